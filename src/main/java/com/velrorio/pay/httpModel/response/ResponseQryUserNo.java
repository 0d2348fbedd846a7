/*
 * Plain data holder for a user-number query result: an existence flag, the user number, name and
 * id number, and a login check value, all kept as strings.
 */
package com.velrorio.pay.httpModel.response;

public class ResponseQryUserNo {
	/**
	 * This has the same key name as the isExist bundle entry that SDK_MsgLoginActivity compares
	 * with "1" when handling the back key.
	 */
	private String isExist;
	private String userNo;
	private String userName;
	private String idNo;
	private String loginChk;

	public String getIdNo() {
		return idNo;
	}

	public String getIsExist() {
		return isExist;
	}

	public String getLoginChk() {
		return loginChk;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserNo() {
		return userNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public void setIsExist(String isExist) {
		this.isExist = isExist;
	}

	public void setLoginChk(String loginChk) {
		this.loginChk = loginChk;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

}
