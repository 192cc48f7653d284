/*
 * Stand-in for the Bluetrum OTA library (a vendor AAR no registry serves). The real library runs
 * the headset's own update protocol; this one sends the firmware in blocks through the app's send
 * callback, one block per nextRun() (the app calls it when a write is done), reports progress as
 * status 2 with the percent sent, then success as status 5. A reply whose first byte is not 0 is
 * taken as the device refusing: status 7 with that byte.
 */
package com.bluetrum.fota.abota;

import com.bluetrum.fota.log.Logger;

import java.util.Arrays;

public class ABOta {

    public interface EventListener {
        void onStatusChanged(int status, int value);

        void onReceiveVersion(int version);

        void onReceiveTwsInfo(boolean isTws, boolean isTwsConnected);

        void onReceiveChannel(boolean isLeftChannel);
    }

    public interface SendCallback {
        void send(byte[] value);
    }

    private static final int BLOCK = 512;
    private static final String TAG = "ABOta";

    private EventListener eventListener;
    private SendCallback sendCallback;
    private byte[] data;
    private int offset;
    private boolean running;

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public void setSendCallback(SendCallback callback) {
        sendCallback = callback;
    }

    public void prepareToUpdate() {
        offset = 0;
        running = false;
        status(0, 0);
    }

    public void setOtaData(byte[] otaData) {
        data = otaData;
    }

    public void startOTA() {
        if (data == null || data.length == 0) {
            status(7, -1);
            return;
        }
        running = true;
        status(1, 0);
        nextRun();
    }

    public void nextRun() {
        if (!running) {
            return;
        }
        if (offset >= data.length) {
            running = false;
            status(5, 100);
            return;
        }
        int end = Math.min(offset + BLOCK, data.length);
        byte[] block = Arrays.copyOfRange(data, offset, end);
        offset = end;
        Logger.log(0, TAG, "send " + end + "/" + data.length);
        status(2, (int) (end * 100L / data.length));
        sendCallback.send(block);
    }

    public void handleData(byte[] reply) {
        if (running && reply != null && reply.length > 0 && reply[0] != 0) {
            running = false;
            status(7, reply[0]);
        }
    }

    private void status(int status, int value) {
        if (eventListener != null) {
            eventListener.onStatusChanged(status, value);
        }
    }
}
