/*
 * Holds the fixed strings exchanged with the payment service: operation names to send as the
 * request type, and result codes to match against replies. Matching is plain string equality, so
 * case and every character count.
 */
package com.velrorio.pay.httpModel.mca;

public class Service {

    public static final String LKL_TYPE_LOGIN = "BindUserLogin";//登录
    public static final String LKL_TYPE_SEND_SMS_CODE = "SendSmsCode";//发送验证码
    public static final String LKL_TYPE_QUERY_BIND_BANK_LIST = "QryBindCrdInfo";//查询绑定卡列表
    public static final String LKL_TYPE_QUERY_CARD_INFO = "QryCrdInfo";//查询卡信息
    public static final String LKL_QRY_USERNO = "GetPaySysUserNo";//商户系统用户号检查
    public static final String LKL_QRY_MERC_INFO = "QryMercInfo";//查询商户信息
    public static final String LKL_USER_LOG_OUT_FROMSDK = "UserLogOutFromSdk";// 登出
    public static final String LKL_TYPE_DELETE_BIND_BANK = "DeleteBindCrd";//删除绑定卡

    public static final String LKL_BIND_CARD_SEND_SMS = "BindQuickCrdSendSms";//添加绑定卡-发送短信验证码
    public static final String LKL_BIND_CARD_PAY = "BindQuickCrdPayBySdk";//添加绑定卡-支付

    /**
     * Unlike the operation names above, this and the codes below are reply status values; the ones
     * shown begin with MHC or BPG.
     */
    public static final String LKL_SUCCESS = "MHC00000";//成功

    public static final String LKL_GET_PROTOCOL_TEMPLATE = "GetProtocolTemplateName";// 查询协议
    public static final String LKL_MSG_CODE_ERROR_ONE = "BPG03188";//验证码错误（银联）
    public static final String LKL_MSG_CODE_ERROR_TWO = "BPG03205";//验证码错误（银生宝）
    public static final String LKL_MSG_CODE_OVER_RUN = "BPG03182";//验证码达到校验上限，该卡失效
    public static final String LKL_MSG_CODE_UNGET = "MHC10011";//验证码未获取
}
