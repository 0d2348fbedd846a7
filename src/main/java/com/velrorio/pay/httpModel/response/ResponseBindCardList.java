/*
 * Plain data holder for a bound-card list response, pairing a list of BindCardInfo entries with
 * the string bindCrdrdNum.
 */
package com.velrorio.pay.httpModel.response;

import com.velrorio.pay.httpModel.response.entity.BindCardInfo;

import java.util.ArrayList;

public class ResponseBindCardList {
	private ArrayList<BindCardInfo> datas;
	private String bindCrdrdNum;
	public ArrayList<BindCardInfo> getDatas() {
		return datas;
	}
	public String getBindCrdrdNum() {
		return bindCrdrdNum;
	}
	public void setBindCrdrdNum(String bindCrdrdNum) {
		this.bindCrdrdNum = bindCrdrdNum;
	}
	/**
	 * Keeps the list reference it is given, so later changes the caller makes to that list show
	 * through getDatas.
	 */
	public void setDatas(ArrayList<BindCardInfo> datas) {
		this.datas = datas;
	}
}
