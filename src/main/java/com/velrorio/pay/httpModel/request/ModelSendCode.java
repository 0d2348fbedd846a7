/*
 * Carries the phone, code type, agreement and merchant numbers for the SMS code call; the request
 * is flattened through FieldMapper and nothing is read from the reply.
 */
package com.velrorio.pay.httpModel.request;

import com.velrorio.pay.util.FieldMapper;

import java.util.Map;

import org.json.JSONObject;

public class ModelSendCode extends BaseModel<ModelSendCode.Request,ModelSendCode.Response> {
    public ModelSendCode(){
        request = new Request();
        response = new Response();
    }

    /**
     * 请求类
     */
    public class Request {
        public String mobilelNo;
        public String codeType;
        public String agrNo;
        public String mercUserNo;
        public String merchantId;


        /**
         * Builds the parameter map from this object's fields through FieldMapper.
         */
        public Map<String,String> toMap(){
            return FieldMapper.fieldsToMap(this);
        }
    }

    /**
     * 响应类
     */
    public class Response {
        /**
         * Empty: nothing is kept from this call's reply.
         */
        public void parseResponseParams(JSONObject jsonObject) {

        }
    }
}
