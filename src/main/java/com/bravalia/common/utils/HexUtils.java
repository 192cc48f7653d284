/*
 * Converts text to UTF-8 bytes and renders a byte as its eight bits, high bit first.
 */
package com.bravalia.common.utils;

import java.nio.charset.StandardCharsets;

/**
 * 文字与位串转字节
 */
public class HexUtils {

    /**
     * 文字的UTF-8字节
     */
    public static byte[] toByteArray(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * 字节转8位二进制串（高位在前），例如 3 为 "00000011"
     */
    public static String byteToBit(byte b) {
        StringBuilder builder = new StringBuilder();
        for (int i = 7; i >= 0; i--) {
            // The & 0x1 keeps a single bit after sign extension, so (byte) -1 gives "11111111".
            builder.append((b >> i) & 0x1);
        }
        return builder.toString();
    }
}
