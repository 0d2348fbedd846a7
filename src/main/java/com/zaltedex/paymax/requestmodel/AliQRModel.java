/*
 * Holds the request and response for a QR code call: the constructor creates both inner objects,
 * Request maps its fields to parameters and QrResponse reads the returned code.
 */
package com.zaltedex.paymax.requestmodel;

import com.velrorio.pay.util.FieldMapper;
import com.velrorio.pay.httpModel.request.BaseModel;

import java.util.Map;

import org.json.JSONObject;

public class AliQRModel extends BaseModel<AliQRModel.Request, AliQRModel.QrResponse> {
    public AliQRModel() {
        request = new Request();
        response = new QrResponse();
    }

    public class QrResponse {
        public String qrCode;

        public void parseResponse(JSONObject response) {
            // A missing "qrcode" key yields an empty string, not null.
            this.qrCode = response.optString("qrcode");
        }
    }

    public class Request {
        public String token;
        public String openId = "-";
        public String appid = "-";

        /**
         * The token is stored first so it is present when FieldMapper maps this object; openId and
         * appid default to "-".
         */
        public Map<String, String> buildParams(String t) {
            this.token = t;

            return FieldMapper.fieldsToMap(this);
        }
    }
}
