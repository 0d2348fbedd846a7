/*
 * Describes one bound card: agreement number, bank number and name, card type, card-number tail,
 * two amount limits and bank phone. All are public strings, filled either directly or from a JSON
 * string.
 */
package com.velrorio.pay.httpModel.response.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class BindCardInfo {
	public String agrNo;
	public String bnkNo;
	public String bnkName;
	public String crdTyp;
	public String crdNoLast;
	public String stokAmtLimit;
	public String dayAmtLimit;
	public String bnkPhone;

	public BindCardInfo() {
	}

	/**
	 * optString turns each key missing from the JSON into an empty string, so no field is null
	 * after this constructor. The amount limits stay as text. Invalid JSON text throws
	 * JSONException.
	 */
	public BindCardInfo(String bankCardInfoString) throws JSONException {
		JSONObject object = new JSONObject(bankCardInfoString);
		this.agrNo = object.optString("agrNo");
		this.bnkNo = object.optString("bnkNo");
		this.bnkName = object.optString("bnkName");
		this.crdTyp = object.optString("crdTyp");
		this.crdNoLast = object.optString("crdNoLast");
		this.stokAmtLimit = object.optString("stokAmtLimit");
		this.dayAmtLimit = object.optString("dayAmtLimit");
		this.bnkPhone = object.optString("bnkPhone");
	}
}
