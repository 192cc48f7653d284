/*
 * Drives a firmware update of the headset over BLE as a singleton that keeps the whole transfer
 * state in its fields. downLoad fetches the file named by headSetUpdateInfoResult, then announces
 * it to the device with a version, checksum and length command; canUpdate sends a bare query.
 * Device replies come in from ReceiveCommand through handCommand, whose grant branches load the
 * file, cut it at the address the device gives and send the first 512-byte chunk through update.
 * Each status reply of "0" advances index and sends the next chunk until needByte is used up, and
 * mSeqNum keeps counting packets across chunks. headSetUpdateInfoResult must hold a value before
 * downLoad or a grant reply, since both read it.
 */
package com.bravalia.commponent.module.device.headset;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.FileIOUtils;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.network.entity.headset.HeadSetUpdateInfo;
import com.bravalia.common.temp.DownloadHelp;
import com.bravalia.common.temp.event.BleOrderEvent;
import com.bravalia.common.utils.AppPath;
import com.bravalia.common.utils.ByteUtils;

import java.util.Arrays;
import java.util.Collections;

public class HeadSetOtaUtil {
    //主数据
    byte[] dataByte;
    //子数据
    byte[] needByte;
    /**
     * Must be given a value by other code before a grant reply arrives, because the grant branches
     * call getDownLoadFileName on its value directly.
     */
    public MutableLiveData<HeadSetUpdateInfo> headSetUpdateInfoResult = new MutableLiveData<>();
    private static final String TAG = "HeadSetOtaUtil";
    /**
     * Number of the 512-byte chunk of needByte now being sent; each grant resets it to 0 and each
     * "0" status reply raises it by one.
     */
    int index = 0;
    /**
     * Sequence number written into every header and data packet; it keeps counting across chunks
     * and is reset only on a grant, and int2Byte keeps just its low 8 bits, so 256 goes out as 00.
     */
    int mSeqNum = 0;
    /**
     * Offset into the file where the device wants the data to start, decoded from the grant reply.
     */
    int address = 0;
    /**
     * Value from the grant reply that is echoed back in each chunk header; the data packet size
     * comes from mMtuCode instead.
     */
    int blockSize = 0;
    /**
     * Sets the data packet size: each packet carries mMtuCode - 7 bytes, which is 113 with the
     * default of 120.
     */
    int mMtuCode = 120;

    private HeadSetOtaUtil() {

    }

    /**
     * The holder class is initialized only on the first getInstance call, and the JVM runs that
     * initialization once, so every caller shares one instance.
     */
    private static class SingletonHolder {
        private static final HeadSetOtaUtil INSTANCE = new HeadSetOtaUtil();
    }

    public static final HeadSetOtaUtil getInstance() {
        return HeadSetOtaUtil.SingletonHolder.INSTANCE;
    }

    /**
     * Sends the same type string that handCommand maps to its command 0 branch.
     */
    public void canUpdate() {
        String orderString_0141 = "55aa41425100";
        SendCommand.getInstance().sendCommand(orderString_0141);
    }

    /**
     * Maps the event type string to a branch: the two grant types go to 0 and 1 and the status
     * type goes to 2; a type with no matching branch leaves the call without effect.
     */
    public void handCommand(BleOrderEvent bleOrderEvent) {
        int command = -1;
        String statue;
        switch (bleOrderEvent.getType()) {
            case "55aa41425100":
                command = 0;
                break;
            case "55aa41425d00":
                command = 3;
                break;
            case "55aa4142a4":
                command = 2;
                break;
            case "55aa4142a00c":
                command = 1;
                break;
        }
        switch (command) {
            case 0: {
                // Drops the first 12 hex characters (6 bytes); what is left holds 8 hex digits of
                // address, 8 of block size and 2 of a permission flag.
                statue = bleOrderEvent.getValue().substring(12);
                String add = statue.substring(0, 8);
                String size = statue.substring(8, 16);
                int addNum = ByteUtils.convertNum(add);
                // Reverses the byte order of the parsed value so the little-endian field reads as
                // a number; for example, if convertNum gives 0x00100000, the address becomes
                // 0x00001000, which is 4096.
                address = (addNum & 0xFF) << 24 |
                        ((addNum >> 8) & 0xFF) << 16 |
                        ((addNum >> 16) & 0xFF) << 8 |
                        ((addNum >> 24) & 0xFF);
                int blockNum = ByteUtils.convertNum(size);
                blockSize = (blockNum & 0xFF) << 24 |
                        ((blockNum >> 8) & 0xFF) << 16 |
                        ((blockNum >> 16) & 0xFF) << 8 |
                        ((blockNum >> 24) & 0xFF);
                String type = statue.substring(16, 18);
                int t = Integer.parseInt(type, 16);
                // A flag of 00 means the device refuses the update, and nothing is sent.
                if (t == 0) {
                    LogUtils.e("OTA", "不允许升级");
                } else {
                    LogUtils.e("OTA", "允许升级");
                    dataByte = FileIOUtils.readFile2BytesByStream(AppPath.getAppOTACache() + headSetUpdateInfoResult.getValue().getDownLoadFileName());
                    // A reversed value with its top bit set is negative, so address < 0 catches
                    // it, and an address equal to the file length is allowed and gives an empty
                    // needByte. The break leaves the switch with needByte, index and mSeqNum
                    // unchanged.
                    if (dataByte == null || address < 0 || address > dataByte.length || blockSize <= 0) {
                        LogUtils.e("OTA", "升级参数错误");
                        break;
                    }
                    needByte = new byte[dataByte.length - address];
                    System.arraycopy(dataByte, address, needByte, 0, needByte.length);
                    // Each grant restarts the transfer at chunk 0 with sequence 0.
                    mSeqNum = 0;
                    index = 0;
                    update();
                }
            }
            break;
            case 1: {
                // Parses and starts the transfer the same way as the command 0 branch; this branch
                // receives the 0xa1 packets that ReceiveCommand forwards.
                statue = bleOrderEvent.getValue().substring(12);
                String add = statue.substring(0, 8);
                String size = statue.substring(8, 16);
                int addNum = ByteUtils.convertNum(add);
                address = (addNum & 0xFF) << 24 |
                        ((addNum >> 8) & 0xFF) << 16 |
                        ((addNum >> 16) & 0xFF) << 8 |
                        ((addNum >> 24) & 0xFF);
                int blockNum = ByteUtils.convertNum(size);
                blockSize = (blockNum & 0xFF) << 24 |
                        ((blockNum >> 8) & 0xFF) << 16 |
                        ((blockNum >> 16) & 0xFF) << 8 |
                        ((blockNum >> 24) & 0xFF);
                String type = statue.substring(16, 18);
                int t = Integer.parseInt(type, 16);
                if (t == 0) {
                    LogUtils.e("OTA", "不允许升级");
                } else {
                    LogUtils.e("OTA", "允许升级");
                    dataByte = FileIOUtils.readFile2BytesByStream(AppPath.getAppOTACache() + headSetUpdateInfoResult.getValue().getDownLoadFileName());
                    if (dataByte == null || address < 0 || address > dataByte.length || blockSize <= 0) {
                        LogUtils.e("OTA", "升级参数错误");
                        break;
                    }
                    needByte = new byte[dataByte.length - address];
                    System.arraycopy(dataByte, address, needByte, 0, needByte.length);
                    mSeqNum = 0;
                    index = 0;
                    update();
                }
            }
            break;
            case 2:
                Log.e(TAG, "OTA状态返回: " + bleOrderEvent.getValue());
                // The value is the device's status byte as a decimal string; only "0" advances the
                // transfer, and any other status sends nothing more.
                statue = bleOrderEvent.getValue();
                if (statue.equals("0")) {
                    index++;
                    // Stops once the next chunk would start at or past the end; with 1300 bytes,
                    // index 3 gives 1536, so only chunks 0 to 2 are sent. needByte is set only by
                    // a grant branch, so a grant must come before any status reply.
                    if (index * 512 < needByte.length) {
                        update();
                    }
                }
                break;
        }
    }

    /**
     * Returns chunk index of needByte: a full 512 bytes while one fits, otherwise the remainder.
     * For 1300 bytes, chunk 2 is 1300 % 512 = 276 bytes from offset 1024, and an empty needByte
     * gives an empty chunk.
     */
    private byte[] getUpdateData() {
        byte[] byteSub;
        if ((index + 1) * 512 <= needByte.length) {
            byteSub = new byte[512];
            int x = index * 512;
            int y = byteSub.length;
            System.arraycopy(needByte, x, byteSub, 0, y);
        } else {
            byteSub = new byte[needByte.length % 512];
            int x = index * 512;
            int y = byteSub.length;
            System.arraycopy(needByte, x, byteSub, 0, y);
        }
        return byteSub;
    }


    /**
     * The narrowing cast keeps only the low 8 bits, so 300 (0x12c) becomes 0x2c.
     */
    public static byte int2Byte(int i) {
        return (byte) i;
    }

    /**
     * Sends the current chunk as a header packet followed by data packets; each command is built
     * as a hex string and passed to SendCommand.sendCommand2, and mSeqNum goes up after every
     * packet.
     */
    public void update() {
        byte[] updateData = getUpdateData();
        // Address and block size are written least significant byte first, so address 4096 goes
        // out as 00 10 00 00.
        String a1 = String.format("%02x", address >> 0 & 0xFF);
        String b1 = String.format("%02x", address >> 8 & 0xFF);
        String c1 = String.format("%02x", address >> 16 & 0xFF);
        String d1 = String.format("%02x", address >> 24 & 0xFF);
        String a2 = String.format("%02x", blockSize >> 0 & 0xFF);
        String b2 = String.format("%02x", blockSize >> 8 & 0xFF);
        String c2 = String.format("%02x", blockSize >> 16 & 0xFF);
        String d2 = String.format("%02x", blockSize >> 24 & 0xFF);
        String s = "55aa4142a209" + ByteUtils.bytesToHexStr(new byte[]{int2Byte(mSeqNum)}) + a1 + b1 + c1 + d1 + a2 + b2 + c2 + d2;
        SendCommand.getInstance().sendCommand2(s);
        mSeqNum++;
        // This local hides the field: the header above used the field, while the packets below
        // carry mMtuCode - 7 bytes each.
        int blockSize = mMtuCode - 7;
        // A 512-byte chunk with 113-byte packets gives 4 full packets (452 bytes), and the
        // remaining 60 bytes go into a fifth.
        int counts = updateData.length / blockSize;
        for (int i = 0; i < counts; i++) {
            byte[] content = new byte[blockSize];
            int x = i * blockSize;
            System.arraycopy(updateData, x, content, 0, blockSize);
            String hex_Content = ByteUtils.bytesToHexStr(content);
            // The length byte counts the payload plus the sequence byte, so a full 113-byte packet
            // has 114 (0x72).
            String hexString = "55aa4142a3" + ByteUtils.bytesToHexStr(new byte[]{int2Byte(content.length + 1)}) + ByteUtils.bytesToHexStr(new byte[]{int2Byte(mSeqNum)}) + hex_Content;
            SendCommand.getInstance().sendCommand2(hexString);
            mSeqNum++;
        }
        if (updateData.length % blockSize > 0) {
            byte[] lastContent = new byte[updateData.length % blockSize];
            int x = counts * blockSize;
            int y = lastContent.length;
            System.arraycopy(updateData, x, lastContent, 0, y);
            String hex_lastContent = "55aa4142a3" + ByteUtils.bytesToHexStr(new byte[]{int2Byte(lastContent.length + 1)}) + ByteUtils.bytesToHexStr(new byte[]{int2Byte(mSeqNum)}) + ByteUtils.bytesToHexStr(lastContent);
            SendCommand.getInstance().sendCommand2(hex_lastContent);
            mSeqNum++;
        }
    }
    /**
     * Does nothing until headSetUpdateInfoResult has a value; when the download succeeds, the
     * callback sends the announce command for the file.
     */
    public void downLoad() {
        HeadSetUpdateInfo headSetUpdateInfo = headSetUpdateInfoResult.getValue();
        if (headSetUpdateInfo == null) {
            return;
        }
        String fileName = headSetUpdateInfo.getDownLoadFileName();
        new DownloadHelp(new DownloadHelp.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                LogUtils.i(TAG, "onDownloadSuccess");
                String nextVersion = headSetUpdateInfo.getNextVersion();
                String[] list = nextVersion.split("\\.");
                // Arrays.asList is backed by the array, so this reverses list itself: "1.2.3"
                // becomes 3, 2, 1, and the loop below gives "030201". A part above 99 takes three
                // digits, and a part that is not a number makes parseInt throw.
                Collections.reverse(Arrays.asList(list));

                StringBuilder result = new StringBuilder();
                    for (String value : list) {
                        result.append(String.format("%02d", Integer.parseInt(value)));
                    }
                String versionCode = result.toString();
                //获取源文件
                byte[] readBuffer = FileIOUtils.readFile2BytesByStream(AppPath.getAppOTACache() + fileName);

                // Bytes 56 to 59 of the file are sent in reverse order as the checksum field, so
                // the file must be at least 60 bytes long.
                byte a  = readBuffer[56];
                byte a1  = readBuffer[57];
                byte a2  = readBuffer[58];
                byte a3  = readBuffer[59];
                byte[] bytes = {a3,a2,a1,a};

                String crc = ByteUtils.bytesToHexStr(bytes);

                String lengthText =""+ readBuffer.length;

                // The file length is written least significant byte first, so 70000 (0x00011170)
                // gives 70 11 01 00.
                byte[] d = new byte[4];
                d[3] = (byte) (readBuffer.length >> 24 & 0xff);
                d[2] = (byte) (readBuffer.length >> 16 & 0xff);
                d[1] = (byte) (readBuffer.length >> 8 & 0xff);
                d[0] = (byte) (readBuffer.length & 0xff);

                String lengthHex = ByteUtils.bytesToHexStr(d);
                Log.e(TAG, "versionCode:" + versionCode + " crc:"+crc+" length:"+lengthText);
                // The announce command is the fixed prefix followed by the version digits, the
                // checksum and the length, all as hex.
                String orderString = "55aa4142a00c" + versionCode + crc+lengthHex ;
                SendCommand.getInstance().sendCommand2(orderString);

            }

            @Override
            public void onDownloading(int mProgress) {
                LogUtils.i(TAG, "onDownloading:"+mProgress);
            }

            @Override
            public void onDownloadFail() {
                LogUtils.e(TAG, "OTA下载失败");
            }
        }).download(headSetUpdateInfo.getFileUrl(), fileName, AppPath.getAppOTACache());
    }

}
