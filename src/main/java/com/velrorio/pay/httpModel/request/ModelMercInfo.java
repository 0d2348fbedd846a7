/*
 * Carries the merchant ID for the merchant-information call and keeps the one reply field it reads
 * in a ResponseMercInfo.
 */
package com.velrorio.pay.httpModel.request;

import com.velrorio.pay.util.FieldMapper;
import com.velrorio.pay.httpModel.response.ResponseMercInfo;

import java.util.Map;

import org.json.JSONObject;

public class ModelMercInfo extends BaseModel<ModelMercInfo.Request, ModelMercInfo.Response> {
    public ModelMercInfo() {
        request = new Request();
        response = new Response();
    }

    /**
     * 请求参数
     */
    public class Request {
        public String merchantId;

        public Map<String, String> toMap() {
            return FieldMapper.fieldsToMap(this);
        }
    }

    /**
     * 响应参数
     */
    public class Response {

        /**
         * Created up front, so callers never get null here.
         */
        public ResponseMercInfo responseMercInfo = new ResponseMercInfo();

        /**
         * Only mercCnm is read; other reply fields are ignored, and a missing key becomes an empty
         * string through optString.
         */
        public void parseResponseParams(JSONObject jsonObject) {

            responseMercInfo.setMercCnm(jsonObject.optString("mercCnm"));

        }
    }
}
