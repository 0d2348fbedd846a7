/*
 * Carries the merchant ID and merchant user number for the user-number check and copies five reply
 * fields into a ResponseQryUserNo.
 */
package com.velrorio.pay.httpModel.request;

import com.velrorio.pay.util.FieldMapper;
import com.velrorio.pay.httpModel.response.ResponseQryUserNo;

import java.util.Map;

import org.json.JSONObject;

public class ModelQryUserNo extends BaseModel<ModelQryUserNo.Request,ModelQryUserNo.Response> {
    public ModelQryUserNo(){
        request = new Request();
        response = new Response();
    }
    
    /**
     * 请求参数
     */
    public class Request{
        public String merchantId;
        public String mercUserNo;
        public Map<String, String> toMap() {
            return FieldMapper.fieldsToMap(this);
        }
    }
    
    /**
     * 响应参数
     */
    public class Response{

        /**
         * Created up front, so it is never null before parsing.
         */
        public ResponseQryUserNo responseQryUserNo = new ResponseQryUserNo();
        /**
         * Flags such as isExist and loginChk are kept as strings, not parsed to booleans; any
         * missing key becomes an empty string through optString.
         */
        public void parseResponseParams(JSONObject jsonObject){
            responseQryUserNo.setUserNo(jsonObject.optString("userNo"));
            responseQryUserNo.setIsExist(jsonObject.optString("isExist"));
            responseQryUserNo.setLoginChk(jsonObject.optString("loginChk"));
            responseQryUserNo.setUserName(jsonObject.optString("userName"));
            responseQryUserNo.setIdNo(jsonObject.optString("idNo"));
        }
    }
}
