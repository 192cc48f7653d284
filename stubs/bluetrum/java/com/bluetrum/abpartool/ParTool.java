/*
 * Stand-in for the Bluetrum picture tool (a vendor AAR no registry serves). The real tool packs a
 * bitmap into the device's compressed picture format; this one writes it plain: width and height
 * (2 bytes each, big-endian), then each pixel as RGB565, high byte first (little-endian when
 * littleEndian is set). The alpha and compress flags are accepted and not applied.
 */
package com.bluetrum.abpartool;

import android.graphics.Bitmap;

public class ParTool {

    public static byte[] bitmapToPar(Bitmap bitmap, boolean littleEndian, boolean alpha, boolean compress) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] out = new byte[4 + pixels.length * 2];
        out[0] = (byte) (width >> 8);
        out[1] = (byte) width;
        out[2] = (byte) (height >> 8);
        out[3] = (byte) height;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int rgb565 = ((p >> 8) & 0xF800) | ((p >> 5) & 0x07E0) | ((p >> 3) & 0x001F);
            byte high = (byte) (rgb565 >> 8);
            byte low = (byte) rgb565;
            out[4 + i * 2] = littleEndian ? low : high;
            out[5 + i * 2] = littleEndian ? high : low;
        }
        return out;
    }
}
