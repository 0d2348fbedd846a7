package com.velrorio.pay.callback;

/**
 * Provider 提供者模式 提供下一步的行为或者活动
 */
public interface Provider<T> {
    /**
     * Returns the next action or activity to move to.
     */
    T next();
}
