/*
 * Carries the merchant ID and merchant user number for the logout call; the reply is not read.
 */
package com.velrorio.pay.httpModel.request;

import com.velrorio.pay.util.FieldMapper;

import java.util.Map;

import org.json.JSONObject;

public class ModelLogoff extends BaseModel<ModelLogoff.Request, ModelLogoff.Response> {
    public ModelLogoff() {
        request = new Request();
        response = new Response();
    }

    /**
     * 请求参数
     */
    public class Request {
        public String merchantId;
        public String mercUserNo;

        public Map<String, String> toMap() {
            return FieldMapper.fieldsToMap(this);
        }
    }

    /**
     * 响应参数
     */
    public class Response {
        /**
         * Empty: nothing from the logout reply is kept.
         */
        public void parseResponseParams(JSONObject jsonObject) {

        }
    }
}
