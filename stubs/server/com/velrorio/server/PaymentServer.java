package com.velrorio.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.velrorio.pay.config.Config;
import com.velrorio.pay.security.IdNoEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the payment server, on a free loopback port. It answers the actions the SDK posts to
 * Config.baseUrl + action + Config.actionSuffix, and the Alipay QR request to Config.qrPayUrl, as
 * {returnCode, message, responseParams}, computed from the request and the state a run sets up:
 * merchants, users by merchant user number, their bound cards, and the bank of each card number.
 * It issues the SMS codes, which a run can read with smsCode.
 */
public class PaymentServer implements HttpHandler {
    public static final String SUCCESS = "MHC00000";

    /**
     * A payment user, known to merchants by their merchant user numbers.
     */
    public static class User {
        public String userNo;
        public String userName;
        /**
         * IdNoEncoder's encoding of the ID number
         */
        public String idNo;
        public String mobileNo;
        public boolean loggedIn;
        /**
         * a frozen account can't pay
         */
        public boolean frozen;
        public final List<JSONObject> cards = new ArrayList<>();
    }

    private final HttpServer server;
    private final Random random = new Random();
    private final Map<String, String> merchants = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, JSONObject> banks = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Map<String, String>> pendingCards = new HashMap<>();
    private final Map<String, Map<String, String>> lastRequests = new HashMap<>();

    private PaymentServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /**
     * Starts a server and points the SDK's Config at it.
     */
    public static PaymentServer start() throws IOException {
        PaymentServer paymentServer = new PaymentServer();
        String root = "http://127.0.0.1:" + paymentServer.server.getAddress().getPort();
        Config.baseUrl = root + "/mhc/";
        Config.qrPayUrl = root + "/mca/mrpay/QRCodePaymentCommitSdk.xhtml";
        return paymentServer;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void merchant(String merchantId, String name) {
        merchants.put(merchantId, name);
    }

    public synchronized User user(String mercUserNo, String userNo, String userName, String idNo,
                                  String mobileNo, boolean loggedIn) {
        User user = new User();
        user.userNo = userNo;
        user.userName = userName;
        user.idNo = IdNoEncoder.encode(idNo);
        user.mobileNo = mobileNo;
        user.loggedIn = loggedIn;
        users.put(mercUserNo, user);
        return user;
    }

    /**
     * The bank that issues a card number; crdTyp "0" debit, "1" credit. Unknown numbers are not supported.
     */
    public synchronized void card(String cardNo, String bnkNo, String bnkName, String crdTyp, boolean supported) {
        JSONObject bank = new JSONObject();
        try {
            bank.put("bnkNo", bnkNo).put("bnkName", bnkName).put("crdTyp", crdTyp)
                    .put("isSupport", supported ? "1" : "0");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        banks.put(cardNo, bank);
    }

    /**
     * Binds a known card number to the user; returns the agreement number.
     */
    public synchronized String bindCard(String mercUserNo, String cardNo, String bnkPhone) {
        JSONObject bank = banks.get(cardNo);
        String agrNo = "AGR" + (100000 + random.nextInt(900000));
        try {
            users.get(mercUserNo).cards.add(new JSONObject().put("agrNo", agrNo).put("bnkNo", bank.get("bnkNo"))
                    .put("bnkName", bank.get("bnkName")).put("crdTyp", bank.get("crdTyp"))
                    .put("crdNoLast", cardNo.substring(cardNo.length() - 4))
                    .put("stokAmtLimit", "5000").put("dayAmtLimit", "20000").put("bnkPhone", bnkPhone));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return agrNo;
    }

    public synchronized User userOf(String mercUserNo) {
        return users.get(mercUserNo);
    }

    /**
     * The SMS code last issued for a merchant user number, null when none is pending.
     */
    public synchronized String smsCode(String mercUserNo) {
        return smsCodes.get(mercUserNo);
    }

    /**
     * The parameters of the last request of an action.
     */
    public synchronized Map<String, String> lastRequest(String action) {
        return lastRequests.get(action);
    }

    /**
     * The Alipay QR code this server makes for an order token.
     */
    public static String qrCode(String token) {
        return "https://qr.alipay.com/" + Integer.toHexString(token.hashCode());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String action = path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.'));
        byte[] body;
        try {
            Map<String, String> params = parseForm(exchange.getRequestBody());
            JSONObject answer;
            synchronized (this) {
                lastRequests.put(action, params);
                answer = answer(action, params, exchange.getRequestHeaders().getFirst("token"));
            }
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException | GeneralSecurityException e) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private JSONObject answer(String action, Map<String, String> p, String token)
            throws JSONException, GeneralSecurityException {
        String mercUserNo = p.get("mercUserNo");
        User user = users.get(mercUserNo);
        JSONObject result = new JSONObject();
        switch (action) {
            case "QryMercInfo":
                if (!merchants.containsKey(p.get("merchantId"))) {
                    return fail("MHC10001", "商户不存在");
                }
                result.put("mercCnm", merchants.get(p.get("merchantId")));
                break;
            case "GetPaySysUserNo":
                if (user == null) {
                    result.put("isExist", "0");
                } else {
                    result.put("isExist", "1").put("userNo", user.userNo).put("userName", user.userName)
                            .put("idNo", user.idNo).put("loginChk", user.loggedIn ? "0" : "1");
                }
                break;
            case "QryBindCrdInfo":
                List<JSONObject> cards = user == null ? new ArrayList<JSONObject>() : user.cards;
                result.put("bindCrdrdNum", String.valueOf(cards.size())).put("data", new JSONArray(cards));
                break;
            case "QryCrdInfo":
                String crdNo = p.get("crdNo");
                JSONObject bank = banks.get(crdNo);
                result = bank == null ? new JSONObject().put("isSupport", "0") : new JSONObject(bank.toString());
                result.put("crdNoLast", crdNo.substring(crdNo.length() - 4));
                break;
            case "GetProtocolTemplateName":
                result.put("lklProtocolName", "快捷支付服务协议").put("lklProtocolPage", "quickPay.html")
                        .put("bankProtocolName", "银行卡快捷支付业务协议")
                        .put("bankProtocolPage", "bank_" + p.get("bnkNo") + ".html");
                break;
            case "SendSmsCode":
                if ("2".equals(p.get("codeType")) && findCard(user, p.get("agrNo")) == null) {
                    return fail("MHC10003", "银行卡未绑定");
                }
                issueCode(mercUserNo);
                break;
            case "BindUserLogin":
                JSONObject codeError = checkCode(mercUserNo, p.get("smsCode"));
                if (codeError != null) {
                    return codeError;
                }
                User account = findByMobile(p.get("userId"));
                if (account == null) {
                    return fail("MHC10002", "用户不存在");
                }
                account.loggedIn = true;
                users.put(mercUserNo, account);
                result.put("mobileNo", account.mobileNo).put("userName", account.userName).put("authenFlg", "1")
                        .put("accLevel", "1").put("idNo", account.idNo).put("userNo", account.userNo);
                break;
            case "UserLogOutFromSdk":
                if (user != null) {
                    user.loggedIn = false;
                }
                break;
            case "BindQuickCrdSendSms":
                if (!banks.containsKey(decrypt(p.get("crdNo"), token))) {
                    return fail("MHC10005", "暂不支持该银行卡");
                }
                pendingCards.put(mercUserNo, p);
                issueCode(mercUserNo);
                break;
            case "BindQuickCrdPayBySdk":
                return pay(p, user, token);
            case "QRCodePaymentCommitSdk":
                result.put("qrcode", qrCode(p.get("token")));
                break;
            default:
                return fail("MHC99999", "未知交易");
        }
        return new JSONObject().put("returnCode", SUCCESS).put("message", "成功").put("responseParams", result);
    }

    private JSONObject pay(Map<String, String> p, User user, String token)
            throws JSONException, GeneralSecurityException {
        String mercUserNo = p.get("mercUserNo");
        boolean newCard = "1".equals(p.get("payType"));
        if (!newCard && findCard(user, p.get("agrNo")) == null) {
            return fail("MHC10003", "银行卡未绑定");
        }
        JSONObject codeError = checkCode(mercUserNo, p.get("smsCode"));
        if (codeError != null) {
            return codeError;
        }
        if (user != null && user.frozen) {
            return fail("MHC10004", "账户已冻结，请联系客服");
        }
        if (newCard) {
            Map<String, String> card = pendingCards.remove(mercUserNo);
            String bnkPhone = decrypt(card.get("bnkPhone"), token);
            if (user == null) {
                user(mercUserNo, "U" + (100000 + random.nextInt(900000)), card.get("usrName"),
                        decrypt(card.get("idNo"), token), bnkPhone, true);
            }
            bindCard(mercUserNo, decrypt(card.get("crdNo"), token), bnkPhone);
        }
        return new JSONObject().put("returnCode", SUCCESS).put("message", "支付成功").put("responseParams", new JSONObject());
    }

    private void issueCode(String mercUserNo) {
        smsCodes.put(mercUserNo, String.format("%06d", random.nextInt(1000000)));
    }

    /**
     * null when the code is the one issued, which is then used up
     */
    private JSONObject checkCode(String mercUserNo, String code) throws JSONException {
        String issued = smsCodes.get(mercUserNo);
        if (issued == null) {
            return fail("MHC10011", "验证码未获取");
        }
        if (!issued.equals(code)) {
            return fail("BPG03188", "短信验证码错误，请重新输入");
        }
        smsCodes.remove(mercUserNo);
        return null;
    }

    private static JSONObject findCard(User user, String agrNo) {
        if (user != null) {
            for (JSONObject card : user.cards) {
                if (card.optString("agrNo").equals(agrNo)) {
                    return card;
                }
            }
        }
        return null;
    }

    private User findByMobile(String mobileNo) {
        for (User user : users.values()) {
            if (user.mobileNo.equals(mobileNo)) {
                return user;
            }
        }
        return null;
    }

    private static JSONObject fail(String code, String message) throws JSONException {
        return new JSONObject().put("returnCode", code).put("message", message);
    }

    /**
     * The SDK encrypts card fields with AES/CBC, keyed by the order token's last 16 characters.
     */
    private static String decrypt(String field, String token) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(token.substring(token.length() - 16).getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("1111111111111111".getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(field)), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
