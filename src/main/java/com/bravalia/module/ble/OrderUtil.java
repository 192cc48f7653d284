/*
 * Helpers for byte-array BLE commands. handleMessageBytes uses bytesToArrayList to read the first
 * byte as unsigned, and uses addBytes to put an index byte in front of each chunk. It turns an
 * over-long message into a 20-byte title followed by 20-byte frames. string2Int and keepDigital
 * are separate string helpers.
 */
package com.bravalia.module.ble;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 处理大于20字节的蓝牙消息
 */
public class OrderUtil {
    /**
     * 添加命令和参数组成一条完整的命令
     *
     * @param head      命令
     * @param parameter 参数 没有参数传null
     * @return 返回 命令加参数组成一条完整的命令 调用此方法应判断返回的数组大小是否大于等于2
     */
    public static byte[] addBytes(byte[] head, byte[] parameter) {
        // Returns head itself rather than a new array when there are no parameters, so the caller
        // then shares that array.
        byte[] byte_3;
        if (parameter == null || parameter.length == 0)
            return head;
        else {
            byte_3 = new byte[head.length + parameter.length];
            System.arraycopy(head, 0, byte_3, 0, head.length);
            System.arraycopy(parameter, 0, byte_3, head.length, parameter.length);
        }
        return byte_3;
    }

    public static byte[] handleMessageBytes(byte[] byte_3) {
        // Unsigned values are needed so that 0xAB, 0xEA and 0xC4 can match, because a signed Java
        // byte never equals them; an input of 20 bytes or fewer, or with another first byte, comes
        // back unchanged.
        List<Integer> ordeList = OrderUtil.bytesToArrayList(byte_3);
        //当返回大于20个字节的时候,需要组合数据
        if (ordeList.get(0) == 0xAB || ordeList.get(0) == 0xEA || ordeList.get(0) == 0xC4) {
            if (byte_3.length > 20) {
                byte[] byteTitle = new byte[20];
                System.arraycopy(byte_3, 0, byteTitle, 0, 20);
                byte[] bathMessage = new byte[byte_3.length - 20];
                System.arraycopy(byte_3, 20, bathMessage, 0, byte_3.length - 20);
                List<Object> sendOrderList = new ArrayList<>();
                // Cuts the bytes after the title into 19-byte chunks: 25 bytes give 25/19 = 1 full
                // chunk and a second chunk of 25%19 = 6 bytes. When the remainder is zero, the
                // last pass adds an empty chunk.
                for (int i = 0; i < bathMessage.length / 19 + 1; i++) {
                    byte[] orderData = new byte[19];
                    //最后一条数据长度不够 需要重新计算大小
                    byte[] orderLastData = new byte[bathMessage.length % 19];
                    if (i < bathMessage.length / 19) {
                        System.arraycopy(bathMessage, i * 19, orderData, 0, 19);
                        sendOrderList.add(orderData);
                    } else {
                        System.arraycopy(bathMessage, i * 19, orderLastData, 0, bathMessage.length % 19);
                        sendOrderList.add(orderLastData);
                    }
                }
                List<Object> sendBytesList = new ArrayList<>();
                for (int i = 0; i < sendOrderList.size(); i++) {
                    byte addByte[] = new byte[1];
                    addByte[0] = (byte) i;
                    // The index byte (0, 1, ...) turns each 19-byte chunk into a 20-byte frame.
                    sendBytesList.add(addBytes(addByte, (byte[]) sendOrderList.get(i)));
                }
                //构建固定大小的数组数据
                byte[] sendByte = new byte[bathMessage.length / 19 * 20 + 20 + (bathMessage.length % 19 == 0 ? 0 : bathMessage.length % 19 + 1)];
                //对应命令头标题
                System.arraycopy(byteTitle, 0, sendByte, 0, 20);
                for (int i = 0; i < sendBytesList.size(); i++) {
                    // Skips the entry made from an empty last chunk, which holds only its 1-byte
                    // index.
                    if (((byte[]) sendBytesList.get(i)).length >= 2) {
                        if (i < sendBytesList.size() - 1) {
                            System.arraycopy(sendBytesList.get(i), 0, sendByte, (i + 1) * 20, 20);
                        } else {
                            // The last frame is the index plus the remainder; with 6 leftover
                            // bytes it copies 7 bytes to offset 40.
                            System.arraycopy(sendBytesList.get(i), 0, sendByte, (i + 1) * 20, bathMessage.length % 19 + 1);
                        }
                    }
                }
                return sendByte;
            } else {
                return byte_3;
            }
        } else {
            return byte_3;
        }
    }

    /**
     * 把byte数组转换为list<Integer>类型
     *
     * @param byteArray 待转换的byte数组
     * @return 返回list<Integer>类型
     */
    public static List<Integer> bytesToArrayList(byte[] byteArray) {
        List<Integer> bytesList = new ArrayList<>();
        for (byte b : byteArray) {                // 遍历, 将byte转换为Integer
            bytesList.add(b & 0xff);
        }
        return bytesList;
    }

    //每个字符占4位, 低位在前拼成整数, "+"表示10
    public static int string2Int(String s) {
        // Each character is a 4-bit nibble with the first character lowest, so "3+" gives 3 + (10
        // << 4) = 163. A character that is neither a digit nor "+" makes parseInt throw
        // NumberFormatException.
        int result = 0;
        String c = "";
        int n = s.length();
        for (int i = 0; i < n; i++) {
            c = s.substring(i, i + 1);
            if (c.equals("+"))
                result += 10 << i * 4;
            else
                result += Integer.parseInt(c) << i * 4;
        }
        return result;
    }

    /**
     * 去除字符串中全部非数字字符
     */
    public static String keepDigital(String data) {
        StringBuilder sb = new StringBuilder();
        // Joins every digit run in order, so "a1b23" becomes "123".
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(data);
        while (matcher.find()) {
            sb.append(matcher.group());
        }
        return sb.toString();
    }
}
