/*
 * A checked exception that wraps the cause of a failed request.
 */
package com.velrorio.http;

/**
 * 请求失败：服务器不可达或应答无法解析
 */
public class RequestError extends Exception {

    public RequestError(Throwable cause) {
        super(cause);
    }
}
