/*
 * Parses device-information replies from a watch over BLE, choosing the handler by the value at
 * index 4 of each frame, and keeps the results in the DeviceInfoDao record for that MAC. The
 * version frame (146) builds a fresh record, and the second info frame (155), the license reply
 * (203) and the audio-MAC frames (161, 166) load and update that stored record, so the version
 * frame must come first. Two stored flags carry state between frames: is_new_firmware decides
 * whether the 155 frame finishes setup, and isSupportAudi, written on command 32, gates the 166
 * frame. Setup ends in handleDeviceInfo, which is reached directly, after the license reply, or
 * after the 155 frame, depending on byte 11 of the version frame.
 */
package com.bravalia.module.device.work.analyzer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.bravalia.common.DeviceFeatures;
import com.bravalia.common.GlobalLiveDataManager;
import com.bravalia.common.PreferencesUtils;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.storage.CacheManager;
import com.bravalia.common.storage.DeviceDao;
import com.bravalia.common.storage.DeviceInfoDao;
import com.bravalia.common.storage.model.DeviceInfoModel;
import com.bravalia.common.storage.model.DeviceModel;
import com.bravalia.common.temp.BleUtil;
import com.bravalia.common.utils.ByteUtils;
import com.bravalia.common.utils.ClsUtils;
import com.bravalia.common.utils.RxTimerUtil;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.commponent.module.device.BleDevice;
import com.bravalia.commponent.module.device.BleOrderAnalyzer;
import com.bravalia.commponent.module.device.DeviceState;
import com.bravalia.commponent.module.device.work.GetDeviceDataBiz;
import com.bravalia.module.device.lib.BleManager;
import com.bravalia.module.device.work.DeviceEventMgr;
import com.bravalia.module.device.work.DeviceManager;

import java.util.List;
import java.util.Locale;

/**
 * Description: 获取手环版本信息等解析器
 */
public class DeviceInfoAnalyzer implements BleOrderAnalyzer {

    private final static String TAG = "DeviceInfoAnalyze";

    @Override
    public void analyzeOrder(String mac, byte[] data, List<Integer> datas) {
        // Every branch is chosen by index 4, so frames too short to hold it are dropped here.
        if (datas.size() < 5) {
            return;
        }
        switch (datas.get(4)) {
            case 146:
                analyzeInfo(mac, datas, data);
                break;

            case 155:
                analyzeInfo2(mac, datas, data);
                break;
            case 161:
                // 延迟2秒解析音频蓝牙MAC，期间重复收到则重新计时
                if (myRunnable != null) {
                    ThreadUtils.getMainHandler().removeCallbacks(myRunnable);
                }
                myRunnable = new MyRunnable(mac, data, datas);
                ThreadUtils.getMainHandler().postDelayed(myRunnable, 2000L);
                break;
            case 166:
                //解析设备返回的音频蓝牙MAC地址
                if (CacheManager.INSTANCE.getBoolean("isSupportAudi")) {
                    toAnalyzeAudioMac(mac, datas, data);
                }
                break;

            case 203:
                // 获取设备license 标识
                getLicenseNum(mac, data);
                break;
            case 32:
                //获取设备是否支持音频蓝牙
                getIsSupportAudio(datas, mac);
                break;
            default:
                break;
        }
    }

    /**
     * Support is bit 1 of value 7, e.g. 0x06 gives (6 >> 1) & 1 = 1, so true, while 0x05 gives 0.
     * Frames shorter than 9 values store false.
     */
    private void getIsSupportAudio(List<Integer> datas, String mac) {
        if (datas.size() >= 9) {
            boolean isSupport = ((datas.get(7) >> 1) & 1) == 1;
            CacheManager.INSTANCE.saveBoolean("isSupportAudi", isSupport);
        } else {
            CacheManager.INSTANCE.saveBoolean("isSupportAudi", false);
        }
    }

    /**
     * Holds the pending delayed audio-MAC parse, so that only the newest 161 frame is parsed once
     * the 2 second wait ends.
     */
    private MyRunnable myRunnable;

    /**
     * 获取手环版本信息
     */
    private void analyzeInfo(String mac, List<Integer> datas, byte[] data) {
        int tag;
        // Byte 11 equal to 1 stores "0", which analyzeInfo2 reads as its signal to finish setup.
        // Tag 1 therefore defers handleDeviceInfo to the 155 frame.
        if (datas.size() > 11 && datas.get(11) == 1) {
            PreferencesUtils.putString("is_new_firmware", "0");
            tag = 1;
        } else {
            PreferencesUtils.putString("is_new_firmware", "1");
            tag = 0;
        }

        DeviceInfoModel deviceInfoModel = getBandVersionInfo(mac, datas, data);

        LogUtils.i(TAG, "analyzeInfo: " + deviceInfoModel);
        // "1" is the marker that getBandVersionInfo sets when byte 11 is 2 and a license request
        // has been sent. Setup then waits for the 203 reply handled by getLicenseNum.
        if ("1".equals(deviceInfoModel.getLicense())) {
            DeviceInfoDao.save(deviceInfoModel);
            return;
        }
        deviceInfoModel.setLicense(null);
        DeviceInfoDao.save(deviceInfoModel);

        // Tag 0 covers every byte 11 value except 1 and 2, so setup finishes straight from the
        // version frame.
        if (tag == 0) {
            handleDeviceInfo(deviceInfoModel);
        }
    }

    /**
     * 获取第二段手环版本信息
     */
    private void analyzeInfo2(String mac, List<Integer> datas, byte[] data) {

        // Needs the record saved by analyzeInfo for this MAC. If the 146 frame hasn't been
        // handled, the 155 frame is ignored.
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        if (deviceInfoModel == null) {
            LogUtils.e(TAG, "analyzeInfo2 deviceInfoModel is null");
            return;
        }
        // Absent positions are stored as -1, the same default getBandVersionInfo uses.
        deviceInfoModel.setInfo2Byte5(datas.size() > 5 ? datas.get(5) : -1);
        deviceInfoModel.setInfo2Byte6(datas.size() > 6 ? datas.get(6) : -1);
        deviceInfoModel.setInfo2Byte7(datas.size() > 7 ? datas.get(7) : -1);

        try {
            String tag = PreferencesUtils.getString("is_new_firmware");
            // Only the new-firmware path saves the record, so otherwise the info2 values set above
            // stay unsaved.
            if (tag.equals("0")) {
                String responseStr = ByteUtils.bytesToHexStr(data);
                // 设备编码
                if (responseStr.length() >= 28) {
                    // The offsets count characters of the hex string, not byte positions in the
                    // frame.
                    String equipmentCode = responseStr.substring(16, 28);
                    LogUtils.i(TAG, "新固件 equipmentCode =" + equipmentCode);
                    deviceInfoModel.setEquipmentCode(equipmentCode);
                    // 获取支持的自定义表盘数量
                    if (responseStr.length() >= 30) {
                        String watchBgNumStr = responseStr.substring(29, 30);
                        LogUtils.i(TAG, "支持的自定义表盘数量 watchBgNum = " + watchBgNumStr);
                        // Parsed as a hex digit, so counts of 10 or more read as letters.
                        deviceInfoModel.setWatchfaceBgNum(Integer.parseInt(watchBgNumStr, 16));
                    }
                    LogUtils.i(TAG, "手环版本信息2:" + deviceInfoModel);
                    DeviceInfoDao.save(deviceInfoModel);
                    handleDeviceInfo(deviceInfoModel);
                }
            }
        } catch (Exception e) {
            // Any failure in the block, such as a watch-face digit that isn't hex, skips both the
            // save and handleDeviceInfo.
            e.printStackTrace();
        }
    }


    /**
     * 获取手环版本信息
     *
     * @return DeviceInfoModel
     */
    private static DeviceInfoModel getBandVersionInfo(String mac, List<Integer> datas, byte[] data) {
        DeviceInfoModel deviceInfoModel = new DeviceInfoModel();
        deviceInfoModel.setMac(mac);
        String name = BleManager.getInstance().getBleName(mac);
        // The " Call" suffix is removed here and in handleDeviceInfo so that both stored names
        // match.
        deviceInfoModel.setBleName(name.contains(" Call") ? name.replace(" Call", "") : name);
        if (datas.size() > 7) {
            int majorVer  = datas.get(6);
            double minorVer  = datas.get(7);
            // Major 2 and minor 5 give 2.05, formatted as "2.05". A minor of 123 gives 3.23,
            // spilling into the major part.
            double versionCode = majorVer + minorVer / 100.0;
            String otaVersionCode = String.format(Locale.ENGLISH, "%.2f", versionCode);
            deviceInfoModel.setOtaVersionCode(otaVersionCode);
        }

        if (data.length > 10) {
            int bandVersionCode;
            // Two zero bytes at positions 9 and 10 mean the one-value code at index 8 is used.
            // Otherwise a two-byte code is built.
            if((data[9] == 0) && (data[10] == 0)) {
                bandVersionCode = datas.get(8);
            } else {
                // The top bit of byte 9 is masked off, so byte 9 = 0x01 and value 10 = 44 give 256
                // + 44 = 300.
                int dotCode = (data[9] & 127) * 256;
                bandVersionCode = dotCode + datas.get(10);
            }
            deviceInfoModel.setBandVersionCode(bandVersionCode);
        } else {
            // Short frames take index 8 when present and 0 otherwise.
            int bandVersionCode = datas.size() > 8 ? datas.get(8) : 0;
            deviceInfoModel.setBandVersionCode(bandVersionCode);
        }
        if (datas.size() > 11) {
            // Byte 11 equal to 2 asks the device for its license, and the reply comes back as
            // command 203.
            if (datas.get(11) == 2) {
                LogUtils.i(TAG, "需要获取license号");
                // 需要获取 license 号
                deviceInfoModel.setLicense("1");
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setSendLicenseNum());
            }
            deviceInfoModel.setByte11(datas.get(11));
        }

        // Missing positions default to -1.
        deviceInfoModel.setByte12(datas.size() > 12 ? datas.get(12) : -1);
        deviceInfoModel.setByte15(datas.size() > 15 ? datas.get(15) : -1);
        deviceInfoModel.setByte16(datas.size() > 16 ? datas.get(16) : -1);
        deviceInfoModel.setByte17(datas.size() > 17 ? datas.get(17) : -1);
        deviceInfoModel.setByte18(datas.size() > 18 ? datas.get(18) : -1);

        return deviceInfoModel;
    }

    private void getLicenseNum(String mac, byte[] data) {
        // The frame must hold at least 13 bytes, because bytes 5 to 12 are copied with no length
        // check.
        byte[] bytes = new byte[]{data[5], data[6], data[7], data[8], data[9], data[10], data[11], data[12]};
        String licenseNum = ByteUtils.bytesToHexStr(bytes).replace(" ", "")
                .toUpperCase(Locale.ROOT);
        LogUtils.i(TAG, "获取设备 LICENSE---" + licenseNum);
        DeviceInfoModel deviceInfoModel = DeviceInfoDao
                .getDeviceInfoModel(mac);
        if (deviceInfoModel == null) {
            LogUtils.w(TAG, "getLicenseNum deviceInfoModel is null");
            return;
        }
        // This replaces the "1" marker set while waiting and completes the setup that analyzeInfo
        // deferred.
        deviceInfoModel.setLicense(licenseNum);
        DeviceInfoDao.save(deviceInfoModel);
        handleDeviceInfo(deviceInfoModel);
    }

    /**
     * Keeps the frame from a 161 reply until the delayed run on the main handler, which then hands
     * it to analyzeAudioMac.
     */
    private final class MyRunnable implements Runnable {
        private String mac;
        private byte[] bytes;
        private List<Integer> datas;

        public MyRunnable(String mac, byte[] bytes, List<Integer> datas) {
            this.mac = mac;
            this.bytes = bytes;
            this.datas = datas;
        }

        @Override
        public void run() {
            analyzeAudioMac(mac, datas, bytes);
        }

    }

    /**
     * 新版本手环音频连接
     */
    private void toAnalyzeAudioMac(String mac, List<Integer> datas, byte[] data) {
        ThreadUtils.getCpuPool().execute(() -> {
            //是否连接0 未连接 1已连接
            int isConnect = datas.get(6);
            //解析MAC
            byte[] audioMac = BleUtil.subBytes(data, 7, 6);
            int isOpen = 0;
            if (datas.size() >= 14) {
                //音频是否开启 0 未开启  1开启
                isOpen = datas.get(13);
            }
            StringBuilder s = new StringBuilder();
            // Bytes are read in reverse, so frame bytes 11 22 33 44 55 66 read as
            // 66:55:44:33:22:11, with a colon added after each byte.
            for (int i = audioMac.length - 1; i >= 0; i--) {
                s.append(ByteUtils.byteToHex(audioMac[i]));
                s.append(":");
            }
            // Drops the trailing colon left by the loop.
            s.deleteCharAt(s.length() - 1);
            //解析蓝牙MAC地址
            String audioMacStr = s.toString().toUpperCase();
            LogUtils.i(TAG, "isConnect:" + isConnect +
                    " audioMac:" + audioMacStr + " isOpen:" + isOpen);
            //保存音频蓝牙mac地址及状态到数据库
            DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
            if (deviceInfoModel != null) {
                if (!TextUtils.isEmpty(audioMacStr)) {
                    deviceInfoModel.audioMac = audioMacStr;
                    deviceInfoModel.isAudioDeviceConnected = isConnect == 1;
                    deviceInfoModel.isAudioDeviceOpen = isOpen == 1;
                    DeviceInfoDao.save(deviceInfoModel);
                    // postValue is used because this runs on a pool thread and not on the main
                    // thread.
                    GlobalLiveDataManager.Companion.getInstance().getRepeatBtLiveData().postValue(deviceInfoModel);
                }
            }
        });
    }

    /**
     * 解析蓝牙mac
     */
    private void analyzeAudioMac(String mac, List<Integer> datas, byte[] data) {
        // In this frame the MAC starts at byte 6, one byte earlier than in the 166 frame, where
        // byte 6 holds the connection flag.
        ThreadUtils.getFixedPool(5).execute(() -> {
            //解析MAC
            byte[] audioMac = BleUtil.subBytes(data, 6, 6);
            StringBuilder s = new StringBuilder();
            for (int i = audioMac.length - 1; i >= 0; i--) {
                s.append(ByteUtils.byteToHex(audioMac[i]));
                s.append(":");
            }
            s.deleteCharAt(s.length() - 1);
            //解析蓝牙MAC地址
            String audioMacStr = s.toString().toUpperCase();
            LogUtils.i(TAG, " audioMac:" + audioMacStr);
            //保存音频蓝牙mac地址到数据库
            DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
            // Pairing is still attempted when no record exists, because pairAudioBle looks up its
            // own record.
            if (deviceInfoModel != null) {
                if (!TextUtils.isEmpty(audioMacStr)) {
                    deviceInfoModel.audioMac = audioMacStr;
                    DeviceInfoDao.save(deviceInfoModel);
                }
            }
            //配对音频蓝牙
            pairAudioBle();
        });
    }

    /**
     * 配对音频
     */
    private void pairAudioBle() {
        //查询数据库
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(DeviceManager.getInstance().getConnectingMac());
        // The record is read for the MAC currently connecting, not for the MAC in the frame.
        if (deviceInfoModel != null && !TextUtils.isEmpty(deviceInfoModel.audioMac)) {
            RxTimerUtil rxTimerUtil = new RxTimerUtil();
            //延迟2秒发起配对
            rxTimerUtil.timer(2000, l -> {
                //再次保存数据库
                DeviceInfoDao.save(deviceInfoModel);
                //然后再发起配对
                try {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    // getRemoteDevice throws for a malformed address, which the catch below logs.
                    BluetoothDevice btDevice = adapter.getRemoteDevice(deviceInfoModel.audioMac);
                    // No new bond is started while one is in progress or already exists.
                    if (btDevice.getBondState() == BluetoothDevice.BOND_BONDING || btDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                        //不调起配对
                        LogUtils.i(TAG, "音频蓝牙已配对过:" + btDevice.getAddress() + " bondState：" + btDevice.getBondState());
                    } else {
                        LogUtils.i(TAG, "未配对过调起音频蓝牙配对:" + btDevice.getAddress());
                        ClsUtils.createBond(btDevice.getClass(), btDevice);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "调起音频蓝牙配对失败:" + e.getLocalizedMessage());
                }
            });
        } else {
            LogUtils.i(TAG, "音频蓝牙不需要发起配对");
        }
    }

    /**
     * 处理获取到的设备信息：本地没有该设备时新增临时设备，保存最后连接的设备mac，并通知已连接
     */

    public void handleDeviceInfo(DeviceInfoModel deviceInfoModel) {
        LogUtils.i(TAG, "handle deviceInfo start");
        //获取音频蓝牙mac
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService()
                .getAudioBleMac());
        // 判断本地数据库有没有该设备，有就不处理
        DeviceModel deviceModelLocal = DeviceDao.getDevice(deviceInfoModel.getMac());
        // 没有则新增该临时设备
        if (deviceModelLocal == null) {
            LogUtils.i(TAG, "临时设备");
            // A new record takes its name and MAC from the connected BleDevice, not from the info
            // record.
            BleDevice bleDevice = BleManager.getInstance().getConnectedDevice();
            DeviceModel deviceModel = new DeviceModel();
            final String name = bleDevice.getName();
            deviceModel.setName(name.contains(" Call") ? name.replace(" Call", "") : name);
            deviceModel.setMac(bleDevice.getMac());
            // The device code is the band version as text, e.g. 300 becomes "300".
            deviceModel.setCode(String.valueOf(deviceInfoModel.getBandVersionCode()));
            deviceModel.setSupports(DeviceFeatures.createInitSupport());
            deviceModel.setBluetoothName(bleDevice.getName());
            deviceModel.setVersion(deviceInfoModel.getOtaVersionCode());
            deviceModel.setUrl("");
            deviceModel.setDescribed("");
            // Marks the device as added automatically on connect rather than chosen from the
            // catalog.
            deviceModel.setTemp(true);
            DeviceDao.addDevice(deviceModel);
        }
        LogUtils.i(TAG, "手环版本信息:" + deviceInfoModel.toString());

        // 保存最后一次连接的设备mac
        DeviceDao.saveLastDeviceMac(deviceInfoModel.getMac());
        GetDeviceDataBiz.deviceInfoBiz(deviceInfoModel);
        LogUtils.i(TAG, "handle deviceInfo end");
        // The connected state is sent last, after the device row, last MAC and device-info
        // handling are stored.
        DeviceEventMgr.sendState(DeviceState.STATE_CONNECTED);
    }


}
