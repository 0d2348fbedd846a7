/*
 * Carries the parameters for deleting a bound card, including the payment password. The request is
 * flattened into a string map through FieldMapper; the response reads nothing back.
 */
package com.velrorio.pay.httpModel.request;

import com.velrorio.pay.util.FieldMapper;

import java.util.Map;

import org.json.JSONObject;

public class ModelDeleteBindCrd extends BaseModel<ModelDeleteBindCrd.Request,ModelDeleteBindCrd.Response> {

    public ModelDeleteBindCrd(){
        request = new Request();
        response = new Response();
    }

    /**
     * 请求类
     */
    public class Request {


        public String mercUserNo;
        public String agrNo;
        public String userNo;
        public String bnkNo;
        public String crdTyp;
        public String payPwd;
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
         * Empty: no fields are read from this call's reply.
         */
        public void parseResponseParams(JSONObject jsonObject) {

        }
    }
}
