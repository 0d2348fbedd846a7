/*
 * Carries the parameters for the bind-card payment call. The request turns its fields into a
 * string map through FieldMapper, and the response reads nothing back.
 */
package com.velrorio.pay.httpModel.request;

import com.velrorio.pay.util.FieldMapper;

import java.util.Map;

import org.json.JSONObject;

public class ModelBindCrdPay extends BaseModel<ModelBindCrdPay.Request,ModelBindCrdPay.Response> {

    /**
     * Request and Response are non-static inner classes, so they can only be built from an
     * instance of this class, as done here.
     */
    public ModelBindCrdPay(){
        request = new Request();
        response = new Response();
    }

    /**
     * 请求类
     */
    public class Request {
        public String merchantId;
        public String agrNo;
        public String smsCode;
        public String mercUserNo;
        public String payType;

        public Map<String,String> toMap(){
            return FieldMapper.fieldsToMap(this);
        }
    }

    /**
     * 响应类
     */
    public class Response {
        /**
         * Empty: no fields are read from this call's JSON reply.
         */
        public void parseResponseParams(JSONObject jsonObject) {

        }
    }
}
