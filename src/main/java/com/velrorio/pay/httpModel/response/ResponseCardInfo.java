/*
 * Plain data holder for the result of looking up a card's issuing bank: bank number and name, a
 * support flag, card type and card-number tail, all kept as strings with no validation.
 */
package com.velrorio.pay.httpModel.response;

/**
 * 根据卡号查询开户行
 */
public class ResponseCardInfo {
	private String bnkNo;
	private String bnkName;
	/**
	 * This is a String rather than a boolean, so callers must compare its text rather than test it
	 * as a flag.
	 */
	private String isSupport;
	private String crdTyp;
	private String crdNoLast;

	public String getBnkName() {
		return bnkName;
	}

	public String getBnkNo() {
		return bnkNo;
	}

	public String getCrdNoLast() {
		return crdNoLast;
	}

	public String getCrdTyp() {
		return crdTyp;
	}

	public String getIsSupport() {
		return isSupport;
	}

	public void setBnkName(String bnkName) {
		this.bnkName = bnkName;
	}

	public void setBnkNo(String bnkNo) {
		this.bnkNo = bnkNo;
	}

	public void setCrdNoLast(String crdNoLast) {
		this.crdNoLast = crdNoLast;
	}

	public void setCrdTyp(String crdTyp) {
		this.crdTyp = crdTyp;
	}

	public void setIsSupport(String isSupport) {
		this.isSupport = isSupport;
	}

}
