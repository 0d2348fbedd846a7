/*
 * Contract for code that receives and handles an Android Message.
 */
package com.velrorio.pay.callback;

import android.os.Message;

/**
 * 处理消息回调
 */
public interface MessageCallback {
    void handleMessage(Message msg);
}
