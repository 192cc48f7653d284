/*
 * Cuts a byte array into consecutive chunks of at most count bytes and queues them in order, with
 * the first chunk at the head.
 */
package com.bravalia.module.device.lib.bluetooth;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 拆包：把一段数据按固定长度切成多包，最后一包取剩余长度
 */
public class SplitWriter {

    public static Queue<byte[]> splitByte(byte[] data, int count) {
        Queue<byte[]> queue = new LinkedList<>();
        if (data == null || count <= 0) {
            return queue;
        }
        for (int start = 0; start < data.length; start += count) {
            // Example: 45 bytes with count 20 give chunks of 20, 20 and 5.
            int length = Math.min(count, data.length - start);
            byte[] item = new byte[length];
            System.arraycopy(data, start, item, 0, length);
            queue.offer(item);
        }
        return queue;
    }
}
