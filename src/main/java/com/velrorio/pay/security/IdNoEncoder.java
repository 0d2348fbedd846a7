/*
 * Hashes an ID number through EncryptUtil.encode, which gives a lowercase MD5 hex string.
 */
package com.velrorio.pay.security;

import com.velrorio.pay.util.EncryptUtil;

public class IdNoEncoder {

    /**
     * 身份证号的单向编码，与服务器返回的 idNo 比对
     */
    public static String encode(String idNo) {
        return EncryptUtil.encode(idNo);
    }
}
