/*
 * Carries the card number for the card-information query and copies five reply fields into a
 * ResponseCardInfo, such as support status, bank number, bank name, card type and last card
 * digits.
 */
package com.velrorio.pay.httpModel.request;

import com.velrorio.pay.util.FieldMapper;
import com.velrorio.pay.httpModel.response.ResponseCardInfo;

import java.util.Map;

import org.json.JSONObject;

public class ModelQryCrdInfo extends BaseModel<ModelQryCrdInfo.Request, ModelQryCrdInfo.Response> {
    public ModelQryCrdInfo() {
        request = new Request();
        response = new Response();
    }

    /**
     * 请求参数
     */
    public class Request {
        public String crdNo;

        public Map<String, String> toMap() {
            return FieldMapper.fieldsToMap(this);
        }
    }

    /**
     * 响应参数
     */
    public class Response {

        /**
         * Created up front, so it is never null before parsing.
         */
        public ResponseCardInfo responseCardInfo = new ResponseCardInfo();

        /**
         * Each value is read with optString, so a missing key becomes an empty string; isSupport
         * stays a string and is not turned into a boolean here.
         */
        public void parseResponseParams(JSONObject jsonObject) {

            responseCardInfo.setIsSupport(jsonObject.optString("isSupport"));
            responseCardInfo.setBnkNo(jsonObject.optString("bnkNo"));
            responseCardInfo.setBnkName(jsonObject.optString("bnkName"));
            responseCardInfo.setCrdTyp(jsonObject.optString("crdTyp"));
            responseCardInfo.setCrdNoLast(jsonObject.optString("crdNoLast"));
        }
    }
}
