/*
 * Serializable record describing an available device update: four downloadable parts (main file,
 * config file, patch file and user data), each with a URL String and an int size, plus the next
 * version, two message Strings, a release time, a user-data address and an int forced flag.
 * Accessors store and return fields unchanged; nothing checks that a URL is present when its size
 * is non-zero.
 */
package com.bravalia.common.network.entity.other;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it and makes copies serialized before the change fail to
 * deserialize.
 */
public class DeviceUpdataModel implements Serializable {

    private int confgFileSize;

    private String confgFileUrl;

    private int fileSize;

    private String fileUrl;

    /**
     * forced is an int rather than a boolean; no values are defined or checked for it here.
     */
    private int forced;

    private String nextVersion;

    private String noteMsg;

    private int patchFileSize;

    private String patchFileUrl;

    /**
     * releaseTime is a long with no unit attached in this class.
     */
    private long releaseTime;

    private String updateMsg;

    private String userDataAddress;

    private int userDataSize;

    private String userDataUrl;

    /**
     * Sizes are int, so each tops out at 2,147,483,647 (just under 2 GiB if counted in bytes); the
     * class states no unit.
     */
    public int getConfgFileSize() {
        return confgFileSize;
    }

    public void setConfgFileSize(int confgFileSize) {
        this.confgFileSize = confgFileSize;
    }

    public String getConfgFileUrl() {
        return confgFileUrl;
    }

    public void setConfgFileUrl(String confgFileUrl) {
        this.confgFileUrl = confgFileUrl;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getNextVersion() {
        return nextVersion;
    }

    public void setNextVersion(String nextVersion) {
        this.nextVersion = nextVersion;
    }

    public String getNoteMsg() {
        return noteMsg;
    }

    public void setNoteMsg(String noteMsg) {
        this.noteMsg = noteMsg;
    }

    public int getPatchFileSize() {
        return patchFileSize;
    }

    public void setPatchFileSize(int patchFileSize) {
        this.patchFileSize = patchFileSize;
    }

    public String getPatchFileUrl() {
        return patchFileUrl;
    }

    public void setPatchFileUrl(String patchFileUrl) {
        this.patchFileUrl = patchFileUrl;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public void setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
    }

    /**
     * userDataAddress and userDataUrl are separate Strings; setting one does not touch the other.
     */
    public String getUserDataAddress() {
        return userDataAddress;
    }

    public void setUserDataAddress(String userDataAddress) {
        this.userDataAddress = userDataAddress;
    }

    public int getUserDataSize() {
        return userDataSize;
    }

    public void setUserDataSize(int userDataSize) {
        this.userDataSize = userDataSize;
    }

    public String getUserDataUrl() {
        return userDataUrl;
    }

    public void setUserDataUrl(String userDataUrl) {
        this.userDataUrl = userDataUrl;
    }

    /**
     * Accessors for forced sit last although the field is declared fifth; the order has no effect.
     */
    public int getForced() {
        return forced;
    }

    public void setForced(int forced) {
        this.forced = forced;
    }
}
