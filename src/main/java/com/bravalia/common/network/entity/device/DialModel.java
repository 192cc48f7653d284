/*
 * Describes a downloadable dial package for a device: its listing data, price fields, file URL and
 * size, package type and version, plus per-download state such as progress, the device MAC and an
 * MD5 result. getFileName derives a local name from id and packageType, and getFilePath prefixes
 * that name with the OTA cache directory from AppPath, so both depend on packageType being set
 * first. getMajorVersion turns the stored version string into an int on each call.
 */
package com.bravalia.common.network.entity.device;

import com.bravalia.common.utils.AppPath;
import com.bravalia.common.utils.NumberUtils;

import java.io.Serializable;

public class DialModel implements Serializable {
    private String createTime;
    /**
     * 版本描述
     */
    private String described;
    private int downNum;
    /**
     * fileSize
     */
    private int fileSize;
    /**
     * fileUrl
     */
    private String fileUrl;
    /**
     * id
     */
    private int id;
    /**
     * imgUrl
     */
    private String imgUrl;
    /**
     * 0 无 ，1 步表盘
     */
    private int isStep;
    /**
     * name
     */
    private String name;
    /**
     * 价格(单位：元)
     */
    private float price;
    private int bonusPrice;

    private float dollar;
    /**
     * 0 ，1 主动下发到设备  2  列表展示
     */
    private int sourceType;
    /**
     * 1 是免费使用，2 是收费
     */
    private int type;

    private int equipmentId;

    /**
     * 文件类型，0未知，1压缩包，2表盘bin
     */
    private int packageType;
    private String majorVersion;

    /**
     * Starts as an empty string rather than null, so getMd5Result returns "" until a result is
     * set.
     */
    private String md5Result = "";

    /**
     * Starts at -1, below any 0 a setter might store, so a caller can tell an untouched model from
     * one whose progress was set to 0.
     */
    private int progress = -1;//进度

    private String mac;//设备mac地址


    public DialModel() {
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDescribed() {
        return this.described;
    }

    public void setDescribed(String described) {
        this.described = described;
    }

    public int getDownNum() {
        return this.downNum;
    }

    public void setDownNum(int downNum) {
        this.downNum = downNum;
    }

    public int getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsStep() {
        return this.isStep;
    }

    public void setIsStep(int isStep) {
        this.isStep = isStep;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return this.price;
    }

    public void setPrice(float price) {
        this.price = price;
    }


    public int getSourceType() {
        return this.sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }


    public int getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(int equipmentId) {
        this.equipmentId = equipmentId;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    /**
     * Returns the stored version string as an int: null gives 0, surrounding spaces are trimmed so
     * " 3 " gives 3, and a NumberFormatException from NumberUtils.parseInt is swallowed so the
     * result stays 0. The getter returns int while the field and setter use a String.
     */
    public int getMajorVersion() {
        int majorNumber = 0;
        if (majorVersion == null) {
            return majorNumber;
        }
        try {
            majorNumber = NumberUtils.parseInt(majorVersion.trim());
        } catch (NumberFormatException ignored) {
        }
        return majorNumber;
    }

    public void setMajorVersion(String majorVersion) {
        this.majorVersion = majorVersion;
    }

    public float getDollar() {
        return dollar;
    }

    public void setDollar(float dollar) {
        this.dollar = dollar;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMd5Result(String md5Result) {
        this.md5Result = md5Result;
    }

    public String getMd5Result() {
        return md5Result;
    }

    public String getFilePath() {
        // Joins the OTA cache path and getFileName with no separator of its own; for a package
        // type outside 1 to 4 the name is empty and the result is the bare directory path.
        return AppPath.getAppOTACache() + getFileName();
    }

    /**
     * 文件名。
     *
     * @return 文件名
     */
    public String getFileName() {
        // Picks the name by packageType: with id 42, type 1 gives "42_1_dial.zip", type 2
        // "42_dial.bin", type 3 "42_3_dial.dial" and type 4 "42_4_dial.zip", so types 1 and 4 stay
        // distinct files through the type in the name.
        switch (getPackageType()) {
            case 1:
                return getId() + "_" + getPackageType() + "_dial.zip";
            case 2:
                return getId() + "_dial.bin";
            case 3:
                return getId() + "_" + getPackageType() + "_dial.dial";
            case 4:
                return getId() + "_" + getPackageType() + "_dial.zip";
        }

        // Package type 0 and any other value fall through to an empty name.
        return "";
    }

    public int getBonusPrice() {
        return bonusPrice;
    }

    public void setBonusPrice(int bonusPrice) {
        this.bonusPrice = bonusPrice;
    }

    /**
     * Prints the raw majorVersion string rather than the parsed int, and leaves out md5Result.
     */
    @Override
    public String toString() {
        return "DialModel{" +
                "createTime='" + createTime + '\'' +
                ", described='" + described + '\'' +
                ", downNum=" + downNum +
                ", fileSize=" + fileSize +
                ", fileUrl='" + fileUrl + '\'' +
                ", id=" + id +
                ", imgUrl='" + imgUrl + '\'' +
                ", isStep=" + isStep +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", bonusPrice=" + bonusPrice +
                ", dollar=" + dollar +
                ", sourceType=" + sourceType +
                ", type=" + type +
                ", equipmentId=" + equipmentId +
                ", packageType=" + packageType +
                ", majorVersion='" + majorVersion + '\'' +
                ", progress=" + progress +
                ", mac='" + mac + '\'' +
                '}';
    }
}
