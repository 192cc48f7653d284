/*
 * Stand-in for the SiFli watch SDK's image packer (a vendor AAR no registry serves). The real one
 * compresses a PNG into the watch's ezip format; this one decodes the PNG and writes it plain:
 * width and height (2 bytes each, big-endian), then one pixel after another as RGB888 (3 bytes)
 * or, for any other colour format, ARGB8888 (4 bytes).
 */
package com.sifli.ezip;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class sifliEzipUtil {

    public static byte[] pngToEzip(byte[] png, String colorFormat, int alpha, int rotation, int boardType) {
        Bitmap bitmap = png == null ? null : BitmapFactory.decodeByteArray(png, 0, png.length);
        if (bitmap == null) {
            return new byte[0];
        }
        boolean rgb = "rgb888".equals(colorFormat);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(width >> 8);
        out.write(width);
        out.write(height >> 8);
        out.write(height);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pixel : pixels) {
            if (!rgb) {
                out.write(pixel >>> 24);
            }
            out.write(pixel >> 16);
            out.write(pixel >> 8);
            out.write(pixel);
        }
        return out.toByteArray();
    }
}
