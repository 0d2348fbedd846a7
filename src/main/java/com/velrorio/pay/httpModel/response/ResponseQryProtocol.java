/*
 * Holds a page string and a name string for each of two protocols, one pair prefixed bank and one
 * prefixed lkl. Every field is read and written only through plain accessors, with no checks.
 */
package com.velrorio.pay.httpModel.response;

public class ResponseQryProtocol {
	 private String bankProtocolPage;//银行
	 private String bankProtocolName;
	 /**
	  * The lkl pair mirrors the bank pair above: a page string and a name string for the second
	  * protocol.
	  */
	 private String lklProtocolPage;
	 private String lklProtocolName;
	public String getBankProtocolName() {
		return bankProtocolName;
	}
	public String getBankProtocolPage() {
		return bankProtocolPage;
	}
	public String getLklProtocolName() {
		return lklProtocolName;
	}
	public String getLklProtocolPage() {
		return lklProtocolPage;
	}
	public void setBankProtocolName(String bankProtocolName) {
		this.bankProtocolName = bankProtocolName;
	}
	public void setBankProtocolPage(String bankProtocolPage) {
		this.bankProtocolPage = bankProtocolPage;
	}
	public void setLklProtocolName(String lklProtocolName) {
		this.lklProtocolName = lklProtocolName;
	}
	public void setLklProtocolPage(String lklProtocolPage) {
		this.lklProtocolPage = lklProtocolPage;
	}
	 

}
