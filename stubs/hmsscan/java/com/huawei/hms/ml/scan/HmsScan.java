/*
 * Stand-in for Huawei's HMS Scan Kit (not served by Maven Central): one decoded code, as the
 * app's scan screens read it. Decoding is done by ScanUtil over ZXing.
 */
package com.huawei.hms.ml.scan;

public class HmsScan {

    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int DATAMATRIX_SCAN_TYPE = 1 << 1;

    public final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    /** The text the code holds. */
    public String getOriginalValue() {
        return originalValue;
    }
}
