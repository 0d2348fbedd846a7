/*
 * Generic pair of one request object and one response object for a single HTTP call.
 */
package com.velrorio.pay.httpModel.request;

/**
 * http请求实体基类,T为请求类，K为响应类
 */
public class BaseModel<T,K> {
    public T request;
    public K response;
}
