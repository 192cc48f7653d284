/*
 * Exposes the download URL, next version and file name through getters only; nothing in the class
 * sets them.
 */
package com.bravalia.common.network.entity.headset;

/**
 * 耳机固件升级：下载地址、新版本号（如"1.2.3"）与保存的文件名
 */
public class HeadSetUpdateInfo {

    private String fileUrl;
    private String nextVersion;
    private String downLoadFileName;

    public String getFileUrl() {
        return fileUrl;
    }

    public String getNextVersion() {
        return nextVersion;
    }

    public String getDownLoadFileName() {
        return downLoadFileName;
    }
}
