/*
 * Carries the bank number for the protocol query and copies two page and name pairs from the reply
 * into a ResponseQryProtocol: one for the lkl protocol and one for the bank's.
 */
package com.velrorio.pay.httpModel.request;

import com.velrorio.pay.util.FieldMapper;
import com.velrorio.pay.httpModel.response.ResponseQryProtocol;

import java.util.Map;

import org.json.JSONObject;

public class ModelQryProtocol extends BaseModel<ModelQryProtocol.Request, ModelQryProtocol.Response> {
    public ModelQryProtocol() {
        request = new Request();
        response = new Response();
    }

    /**
     * 请求参数
     */
    public class Request {

        public String bnkNo;

        public Map<String, String> toMap() {
            return FieldMapper.fieldsToMap(this);
        }
    }

    /**
     * 响应参数
     */
    public class Response {

        /**
         * Created up front, so callers never see null here.
         */
        public ResponseQryProtocol responseQryProtocol = new ResponseQryProtocol();

        /**
         * Reads two page and name pairs, lkl then bank; a missing key becomes an empty string
         * through optString, so one pair can be filled while the other is empty.
         */
        public void parseResponseParams(JSONObject jsonObject) {

            responseQryProtocol.setLklProtocolPage(jsonObject.optString("lklProtocolPage"));
            responseQryProtocol.setLklProtocolName(jsonObject.optString("lklProtocolName"));

            responseQryProtocol.setBankProtocolPage(jsonObject.optString("bankProtocolPage"));
            responseQryProtocol.setBankProtocolName(jsonObject.optString("bankProtocolName"));

        }
    }
}
