/*
 * Carries the parameters for the bind-card SMS call: cardholder, phone, card and ID details plus
 * the merchant and user numbers. The request is turned into a string map through FieldMapper; the
 * response reads nothing back.
 */
package com.velrorio.pay.httpModel.request;

import com.velrorio.pay.util.FieldMapper;

import java.util.Map;

import org.json.JSONObject;

public class ModelBindCrdSendSms extends BaseModel<ModelBindCrdSendSms.Request,ModelBindCrdSendSms.Response> {
    public ModelBindCrdSendSms(){
        request = new Request();
        response = new Response();
    }

    /**
     * 请求类
     */
    public class Request {


        public String usrName;
        public String bnkPhone;
        public String crdNo;
        public String crdExpDate;
        public String bnkNo;
        public String cvn2;
        public String crdTyp;
        public String idNo;

        public String mercUserNo;
        public String merchantId;

        /**
         * Builds the parameter map from this object's own fields through FieldMapper.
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
         * Empty: no fields are read from this call's JSON reply.
         */
        public void parseResponseParams(JSONObject jsonObject) {

        }
    }
}
