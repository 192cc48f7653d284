/*
 * Scan settings made through the nested Builder: a timeout, which defaults to 10000, and an
 * optional single mac to look for.
 */
package com.bravalia.module.device.lib.scan;

/**
 * 扫描规则：超时时间，以及只找某一个 mac 的设备
 */
public class BleScanRuleConfig {

    /**
     * Holds the same default as the Builder, so a config created without the Builder also gets
     * 10000.
     */
    private long scanTimeOut = 10000;
    /**
     * Null unless the Builder was given a mac.
     */
    private String deviceMac;

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public static class Builder {
        private long scanTimeOut = 10000;
        private String deviceMac;

        public Builder setScanTimeOut(long timeOut) {
            this.scanTimeOut = timeOut;
            return this;
        }

        public Builder setDeviceMac(String mac) {
            this.deviceMac = mac;
            return this;
        }

        /**
         * Copies the Builder's current values, so setter calls made later on the Builder do not
         * change configs that are already built.
         */
        public BleScanRuleConfig build() {
            BleScanRuleConfig config = new BleScanRuleConfig();
            config.scanTimeOut = scanTimeOut;
            config.deviceMac = deviceMac;
            return config;
        }
    }
}
