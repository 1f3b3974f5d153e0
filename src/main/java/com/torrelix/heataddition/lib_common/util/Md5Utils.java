/*
 * Computes an MD5 digest of a string and renders the bytes as lowercase hexadecimal, two
 * characters per byte.
 */
package com.torrelix.heataddition.lib_common.util;

import java.security.MessageDigest;

public class Md5Utils {

    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    public static String toHexString(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            sb.append(byteToHex(bytes[i]));
        }
        return sb.toString();
    }

    private static String byteToHex(byte b) {
        int n = b;
        // Java bytes are signed, so adding 256 maps -128..-1 to 128..255; for example, byte -1
        // becomes 255, giving d1 = 15 and d2 = 15, which is "ff".
        if (n < 0)
            n += 256;
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    public static String md5(String text) {
        String result = null;
        try {
            MessageDigest dig = MessageDigest.getInstance("MD5");
            // The string is encoded with the platform default charset, and the 16-byte digest
            // becomes 32 hex characters. Any exception is printed and null is returned.
            result = toHexString(dig.digest(text.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
