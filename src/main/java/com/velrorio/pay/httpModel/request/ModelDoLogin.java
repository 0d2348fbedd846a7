/*
 * Carries the parameters for the login call and turns its JSON reply into a ResponseLogin. The
 * caller fills Request, sends toMap(), then passes the reply object to parseResponseParams, which
 * copies six fields into responseLogin.
 */
package com.velrorio.pay.httpModel.request;

import com.velrorio.pay.util.FieldMapper;
import com.velrorio.pay.httpModel.response.ResponseLogin;

import java.util.Map;

import org.json.JSONObject;

public class ModelDoLogin extends BaseModel<ModelDoLogin.Request,ModelDoLogin.Response> {
    public ModelDoLogin(){
        request = new Request();
        response = new Response();
    }

    /**
     * 请求类
     */
    public class Request {
        public String merchantId;
        public String userId;
        public String logTyp;
        public String smsCode;
        public String mercUserNo;
        public Map<String,String> toMap(){
            return FieldMapper.fieldsToMap(this);
        }
    }

    /**
     * 响应类
     */
    public class Response {

        /**
         * Created up front, so it is never null; until parsing runs it holds only what
         * ResponseLogin starts with.
         */
        public ResponseLogin responseLogin = new ResponseLogin();
        /**
         * optString returns an empty string for a missing key, so an absent field becomes ""
         * rather than null and throws nothing.
         */
        public void parseResponseParams(JSONObject jsonObject) {
            responseLogin.setMobileNo(jsonObject.optString("mobileNo"));
            responseLogin.setUserName(jsonObject.optString("userName"));
            responseLogin.setAuthenFlg(jsonObject.optString("authenFlg"));
            responseLogin.setAccLevel(jsonObject.optString("accLevel"));
            responseLogin.setIdNo(jsonObject.optString("idNo"));
            responseLogin.setUserNo(jsonObject.optString("userNo"));
        }
    }
}
