/*
 * Synchronized FIFO of pending writes; each WriteModel holds an order name, the payload and split
 * settings.
 */
package com.bravalia.module.device.work.utils;

import java.util.LinkedList;

/**
 * 写命令队列：队首是正在写的命令，写完后 next() 移除它并给出下一条
 */
public class WriteQueue {

    public static class WriteModel {
        public final String order;
        public final byte[] datas;
        public final boolean isSplit;
        public final int splitNum;
        /**
         * The custom UUIDs are the only mutable fields and stay null unless they are assigned
         * after construction.
         */
        public String customServiceUUId;
        public String customWireUUId;

        public WriteModel(String order, byte[] datas, boolean isSplit, int splitNum) {
            this.order = order;
            this.datas = datas;
            this.isSplit = isSplit;
            this.splitNum = splitNum;
        }
    }

    private final LinkedList<WriteModel> queue = new LinkedList<>();

    public synchronized void add(String order, byte[] datas, boolean isSplit, int splitNum) {
        queue.add(new WriteModel(order, datas, isSplit, splitNum));
    }

    public synchronized int size() {
        return queue.size();
    }

    public synchronized WriteModel get() {
        // Does not remove the head; returns null when the queue is empty.
        return queue.peek();
    }

    public synchronized WriteModel next() {
        // Removes the current head and returns the new one; returns null once the queue is empty,
        // including when it was already empty.
        queue.poll();
        return queue.peek();
    }
}
