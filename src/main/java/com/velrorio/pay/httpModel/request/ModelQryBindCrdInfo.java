/*
 * Carries the parameters for the bound-card list query and turns the reply into a
 * ResponseBindCardList. The count is copied as a string, and each entry of the "data" array is
 * rebuilt as a BindCardInfo from its JSON text.
 */
package com.velrorio.pay.httpModel.request;

import com.velrorio.pay.util.FieldMapper;
import com.velrorio.pay.httpModel.response.ResponseBindCardList;
import com.velrorio.pay.httpModel.response.entity.BindCardInfo;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelQryBindCrdInfo extends BaseModel<ModelQryBindCrdInfo.Request, ModelQryBindCrdInfo.Response> {
    public ModelQryBindCrdInfo() {
        request = new Request();
        response = new Response();
    }

    /**
     * 请求参数
     */
    public class Request {
        public String merchantId;
        public String userNo;
        public String mercUserNo;
        public String qryTyp;
        public String isExistArg;

        public Map<String, String> toMap() {
            return FieldMapper.fieldsToMap(this);
        }
    }

    /**
     * 响应参数
     */
    public class Response {

        /**
         * Created up front, so it is never null, even before parsing.
         */
        public ResponseBindCardList responseBindCardList = new ResponseBindCardList();

        /**
         * The declared JSONException comes from array.get; parsing stops at the first element that
         * fails.
         */
        public void parseResponseParams(JSONObject jsonObject) throws JSONException {

            // Stored as text exactly as sent; nothing here checks it against the number of entries
            // in "data".
            responseBindCardList.setBindCrdrdNum(jsonObject.optString("bindCrdrdNum"));
            ArrayList<BindCardInfo> datas = new ArrayList<BindCardInfo>();

            // optJSONArray gives null when "data" is missing or is not an array, and that case is
            // skipped.
            JSONArray array = jsonObject.optJSONArray("data");
            if (null != array) {
                for (int i = 0; i < array.length(); i++) {

                    // Each element is written back to JSON text and handed to BindCardInfo, which
                    // parses it again; for example an object element becomes its string form.
                    datas.add(new BindCardInfo(array.get(i).toString()));
                }
            }
            // Set even when nothing was added, so callers get an empty list rather than null.
            responseBindCardList.setDatas(datas);
        }
    }
}
