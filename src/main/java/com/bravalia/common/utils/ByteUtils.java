/*
 * Converts between byte arrays, hex text and numbers; two members pass straight through to another
 * class.
 */
package com.bravalia.common.utils;

import java.nio.charset.StandardCharsets;

/**
 * 十六进制串与字节的转换
 */
public class ByteUtils {

    /**
     * 字节转小写十六进制串，无分隔
     */
    public static String bytesToHexStr(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF stops sign extension, so byte -1 prints as ff.
            builder.append(String.format("%02x", b & 0xFF));
        }
        return builder.toString();
    }

    public static byte[] subBytes(byte[] src, int start, int length) {
        return com.bravalia.common.temp.BleUtil.subBytes(src, start, length);
    }

    public static int byte2Short(byte[] bytes) {
        return com.bravalia.common.temp.BleUtil.byte2Short(bytes);
    }

    /**
     * 一个字节的两位小写十六进制
     */
    public static String byteToHex(byte b) {
        return String.format("%02x", b & 0xFF);
    }

    /**
     * 十六进制串转字节，忽略空格，大小写均可
     */
    public static byte[] hexStringToBytes(String hex) {
        hex = hex.replace(" ", "");
        // Only spaces are removed; an odd trailing digit is dropped, and a non-hex pair throws
        // NumberFormatException. Example: "0A ff" gives 0x0A, 0xFF.
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }

    /**
     * 十六进制串按UTF-8解码为文字
     */
    public static String hexStringToString(String hex) {
        // Malformed UTF-8 sequences become replacement characters rather than throwing.
        return new String(hexStringToBytes(hex), StandardCharsets.UTF_8);
    }

    /**
     * 十六进制串（至多8位）转为整数，例如 "0000012c" 为 300
     */
    public static int convertNum(String hex) {
        // Parsed as long so eight-digit values above 7fffffff do not throw; the cast wraps them,
        // so ffffffff gives -1.
        return (int) Long.parseLong(hex, 16);
    }
}
