/*
 * Holds process-wide static state for requests: the headers added to every HTTP request, and the
 * return code and message of the latest answer.
 */
package com.velrorio.http.init;

import android.app.Application;

import java.util.Map;

public class LKL_ApplicationController {
    /**
     * 每个请求带上的请求头
     */
    public static Map<String, String> headers;
    /**
     * 最近一次应答的返回码和信息
     */
    public static ResponseCommon responseCommon = new ResponseCommon("", "");

    /**
     * Only the map reference is stored, so later changes to the caller's map show up in later
     * requests.
     */
    public static void initData(Application application, Map<String, String> headers) {
        LKL_ApplicationController.headers = headers;
    }

    public static class ResponseCommon {
        private final String returnCode;
        private final String message;

        public ResponseCommon(String returnCode, String message) {
            this.returnCode = returnCode;
            this.message = message;
        }

        public String getReturnCode() {
            return returnCode;
        }

        public String getMessage() {
            return message;
        }
    }
}
