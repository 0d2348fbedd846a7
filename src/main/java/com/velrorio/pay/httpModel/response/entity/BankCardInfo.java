/*
 * Holds a bank number and a bank name, set either directly or by parsing a JSON string.
 */
package com.velrorio.pay.httpModel.response.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardInfo {
	public String bnkNo;// 银行编号
	public String bnkName; // 银行名称

	public BankCardInfo() {
	}

	/**
	 * optString turns a missing key into an empty string, while malformed JSON text makes the
	 * JSONObject constructor throw JSONException.
	 */
	public BankCardInfo(String jsonObj) throws JSONException {
		JSONObject object = new JSONObject(jsonObj);
		this.bnkNo = object.optString("bnkNo");
		this.bnkName = object.optString("bnkName");
	}
}
