/*
 * Static, mutable SDK settings: the server base URL, the request suffix, and the paths and image
 * suffix used to build resource URLs, plus the SDK version sent in headers and the external
 * storage directory, which is read once when the class loads.
 */
package com.velrorio.pay.config;

import android.os.Environment;

import java.io.File;

public class Config {
    /**
     * sd卡目录
     */
    public static File storageDir = Environment.getExternalStorageDirectory();
    /**
     * 服务器地址
     */
    public static String baseUrl = "https://payment.example/mhc/";
    /**
     * 请求后缀名
     */
    public static String actionSuffix = ".do";
    /**
     * logo路径
     */
    public static String bankLogoPath = "static/bankLogo/";
    /**
     * 模板路径
     */
    public static String protocolTemplatePath = "ProtocolTemplate/";

    /**
     * 图片后缀名
     */
    public static String imageSuffix = ".png";
    /**
     * sdk版本
     */
    public static String sdkVersion = "2.0.1";
    /**
     * 扫一扫地址
     */
    public static String qrPayUrl = "https://payment.example/mca/mrpay/QRCodePaymentCommitSdk.xhtml";
}
