/*
 * Holds the outcome of a payment.
 */
package com.zaltedex.paymax;

/**
 * 支付结果：Paymax 返回码、描述、渠道返回码和支付渠道
 */
public class PayResult {
    private int code;
    private String desc;
    private int channelCode;
    private String channel;

    /**
     * Sets only code and channel; desc stays null and channelCode stays 0, as nothing here assigns
     * them.
     */
    public static PayResult makeResult(int code, String channel) {
        PayResult result = new PayResult();
        result.code = code;
        result.channel = channel;
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public int getChannelCode() {
        return channelCode;
    }

    public String getChannel() {
        return channel;
    }
}
