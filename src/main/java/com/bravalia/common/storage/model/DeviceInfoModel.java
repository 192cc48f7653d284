package com.bravalia.common.storage.model;

import com.bravalia.common.utils.ChipHelp;

/**
 * 设备上报的版本与能力信息，按mac保存（见DeviceInfoDao）。byteNN为设备信息帧第NN字节，-1表示帧里没有该字节
 */
public class DeviceInfoModel {

    private String mac;
    private String bleName;
    private String otaVersionCode;
    private int bandVersionCode;
    private String license;
    private String equipmentCode;
    private int watchfaceBgNum;
    private int info2Byte5;
    private int info2Byte6;
    private int info2Byte7;
    private int byte11;
    private int byte12;
    private int byte15;
    private int byte16;
    private int byte17;
    private int byte18;

    /**
     * 与手表配对的通话（经典蓝牙）地址及其状态
     */
    public String audioMac;
    public boolean isAudioDeviceConnected;
    public boolean isAudioDeviceOpen;

    /**
     * 第11字节为2时设备要求先获取license号
     */
    public boolean isLicense() {
        return byte11 == 2;
    }

    /**
     * 第11字节：bit0 有可升级的新固件
     */
    public Byte11 analyzeByte11() {
        return new Byte11(bit(byte11, 0));
    }

    /**
     * 第12字节：bit0 支持支付宝绑定
     */
    public Byte12 analyzeByte12() {
        return new Byte12(bit(byte12, 0));
    }

    /**
     * 第17字节：bit0 支持对话，bit1 支持天气
     */
    public Byte17 analyzeByte17() {
        return new Byte17(bit(byte17, 0), bit(byte17, 1));
    }

    /**
     * 屏幕分辨率 {宽, 高}：设备上报的屏幕尺寸（见ChipHelp.saveScreen）
     */
    public int[] getResolution() {
        int[] screen = ChipHelp.getScreen(mac);
        return new int[]{screen[0], screen[1]};
    }

    /**
     * 屏幕类型：0 圆屏，其余为方屏
     */
    public int getScreenType() {
        return ChipHelp.getScreen(mac)[2];
    }

    private static boolean bit(int value, int index) {
        return value >= 0 && ((value >> index) & 1) == 1;
    }

    public static class Byte11 {
        private final boolean ota;

        Byte11(boolean ota) {
            this.ota = ota;
        }

        public boolean isOta() {
            return ota;
        }
    }

    public static class Byte12 {
        private final boolean alp;

        Byte12(boolean alp) {
            this.alp = alp;
        }

        public boolean isAlp() {
            return alp;
        }
    }

    public static class Byte17 {
        private final boolean hasConverse;
        private final boolean hasWeather;

        Byte17(boolean hasConverse, boolean hasWeather) {
            this.hasConverse = hasConverse;
            this.hasWeather = hasWeather;
        }

        public boolean isHasConverse() {
            return hasConverse;
        }

        public boolean isHasWeather() {
            return hasWeather;
        }
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getBleName() {
        return bleName;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public String getOtaVersionCode() {
        return otaVersionCode;
    }

    public void setOtaVersionCode(String otaVersionCode) {
        this.otaVersionCode = otaVersionCode;
    }

    public int getBandVersionCode() {
        return bandVersionCode;
    }

    public void setBandVersionCode(int bandVersionCode) {
        this.bandVersionCode = bandVersionCode;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public int getWatchfaceBgNum() {
        return watchfaceBgNum;
    }

    public void setWatchfaceBgNum(int watchfaceBgNum) {
        this.watchfaceBgNum = watchfaceBgNum;
    }

    public int getInfo2Byte5() {
        return info2Byte5;
    }

    public void setInfo2Byte5(int info2Byte5) {
        this.info2Byte5 = info2Byte5;
    }

    public int getInfo2Byte6() {
        return info2Byte6;
    }

    public void setInfo2Byte6(int info2Byte6) {
        this.info2Byte6 = info2Byte6;
    }

    public int getInfo2Byte7() {
        return info2Byte7;
    }

    public void setInfo2Byte7(int info2Byte7) {
        this.info2Byte7 = info2Byte7;
    }

    public int getByte11() {
        return byte11;
    }

    public void setByte11(int byte11) {
        this.byte11 = byte11;
    }

    public int getByte12() {
        return byte12;
    }

    public void setByte12(int byte12) {
        this.byte12 = byte12;
    }

    public int getByte15() {
        return byte15;
    }

    public void setByte15(int byte15) {
        this.byte15 = byte15;
    }

    public int getByte16() {
        return byte16;
    }

    public void setByte16(int byte16) {
        this.byte16 = byte16;
    }

    public int getByte17() {
        return byte17;
    }

    public void setByte17(int byte17) {
        this.byte17 = byte17;
    }

    public int getByte18() {
        return byte18;
    }

    public void setByte18(int byte18) {
        this.byte18 = byte18;
    }

    @Override
    public String toString() {
        return "DeviceInfoModel{mac='" + mac + "', bleName='" + bleName + "', otaVersionCode='" + otaVersionCode
                + "', bandVersionCode=" + bandVersionCode + ", byte11=" + byte11 + ", byte12=" + byte12
                + ", byte17=" + byte17 + '}';
    }
}
