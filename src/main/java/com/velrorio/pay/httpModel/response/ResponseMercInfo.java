/*
 * Holds a single merchant name string, mercCnm, behind a plain getter and setter.
 */
package com.velrorio.pay.httpModel.response;

public class ResponseMercInfo {
	private String mercCnm;

	public String getMercCnm() {
		return mercCnm;
	}

	public void setMercCnm(String mercCnm) {
		this.mercCnm = mercCnm;
	}

}
