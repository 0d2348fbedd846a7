/*
 * Plain data holder for a login result: id number, user name, account level, authentication flag,
 * mobile number and user number, all strings. After a successful BindUserLogin reply,
 * SDK_MsgLoginActivity reads every one of these getters and copies each value into its data
 * bundle.
 */
package com.velrorio.pay.httpModel.response;

public class ResponseLogin {
	private String idNo;
	private String userName;
	private String accLevel;
	private String authenFlg;
	private String mobileNo;
	private String userNo;

	public String getAccLevel() {
		return accLevel;
	}

	public String getAuthenFlg() {
		return authenFlg;
	}

	public String getIdNo() {
		return idNo;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserNo() {
		return userNo;
	}

	public void setAccLevel(String accLevel) {
		this.accLevel = accLevel;
	}

	public void setAuthenFlg(String authenFlg) {
		this.authenFlg = authenFlg;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

}
