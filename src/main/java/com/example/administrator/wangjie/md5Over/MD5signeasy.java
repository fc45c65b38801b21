/*
 * Signs a parameter map: it sorts the keys, joins the key=value pairs with & and hashes the result
 * to a 32-character lowercase hex MD5 string.
 */
package com.example.administrator.wangjie.md5Over;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MD5signeasy {
    public static final String Sort(Map<String, String> paramsMap) {
        String result = "";
        List<String> list = new ArrayList<String>();

        Set<Map.Entry<String, String>> entrys = paramsMap.entrySet();
        for (Map.Entry<String, String> entry : entrys) {
            list.add(entry.getKey());
        }
        // Keys sort in String natural order, which is case-sensitive, so "Zeta" comes before
        // "alpha"; the result does not depend on the map's iteration order.
        Collections.sort(list);

        for (String key : list) {
            result = result + key + "=" + paramsMap.get(key) + "&";
        }
        // Drops the trailing &, so {sign=x, nonce=7} becomes "nonce=7&sign=x". An empty map leaves
        // result empty, and substring(0, -1) then throws StringIndexOutOfBoundsException.
        return MD5(result.substring(0, result.length() - 1));
    }

    public static final String MD5(String s) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            // getBytes uses the platform's default charset.
            byte[] strTemp = s.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char hexChars[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The >>> operator binds tighter than &. Byte 0xA3 is -93, widened to 0xFFFFFFA3,
                // shifted to 0x0FFFFFFA and masked to 0xA, giving 'a'; the low nibble then gives
                // '3'.
                hexChars[k++] = hexDigits[byte0 >>> 4 & 0xf];
                hexChars[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(hexChars);
        } catch (Exception e) {
            // Any failure in hashing returns null instead of throwing.
            return null;
        }
    }
}
