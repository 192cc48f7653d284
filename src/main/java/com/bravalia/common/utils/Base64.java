package com.bravalia.common.utils;

/**
 * Base64 of the JDK (java.util.Base64), under the name the app imports.
 */
public final class Base64 {

    private Base64() {
    }

    public static java.util.Base64.Decoder getDecoder() {
        return java.util.Base64.getDecoder();
    }
}
