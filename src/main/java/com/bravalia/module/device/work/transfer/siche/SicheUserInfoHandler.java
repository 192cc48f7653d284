/*
 * Decides whether the watch needs a new avatar before it is sent the user info. pushClient stores
 * the user model and the watch's values, loads the avatar as a circle and scales it. getBytes then
 * computes a CRC over the first pixel chunk and compares it with the CRC the watch reported. If
 * they match, the user info is sent at once. If not, a broadcast receiver is registered, the
 * avatar is encoded, zipped and pushed through SifliWatchfaceService, and the receiver sends the
 * user info after a successful transfer, then cleans up.
 */
package com.bravalia.module.device.work.transfer.siche;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bravalia.common.DeviceFeatures;
import com.bravalia.common.base.BaseApplication;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.storage.DeviceDao;
import com.bravalia.common.storage.model.UserModel;
import com.bravalia.common.utils.AppPath;
import com.bravalia.common.utils.BitmapUtils;
import com.bravalia.common.utils.ChipHelp;
import com.bravalia.common.utils.FileUtils;
import com.bravalia.common.utils.ZipUtils;
import com.bravalia.commonui.utils.CommonUtil;
import com.bravalia.commonui.utils.ImageUtils;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.module.device.R;
import com.sifli.ezip.sifliEzipUtil;
import com.sifli.watchfacelibrary.SifliWatchfaceService;

import java.util.List;

// 思澈用户匹配信息处理
public class SicheUserInfoHandler {

    private static final String TAG = "SicheUserInfoHandler";
    // 用户信息数据
    private UserModel mUserModel;
    /**
     * Values received from the watch; elements 6 and 7 hold its avatar CRC, high byte first.
     */
    private List<Integer> mIntegerList;
    /**
     * Kept in a field so the receiver can send the same CRC after the upload finishes.
     */
    private int mHostCrc;
    private static SicheUserInfoHandler mInstance;

    /**
     * Lazily created singleton; registration and unregistration both use mInstance.mReceiver, so
     * the same receiver object is always removed.
     */
    public synchronized static SicheUserInfoHandler getInstance() {
        if (mInstance == null) {
            mInstance = new SicheUserInfoHandler();
        }
        return mInstance;
    }

    // 接收手机端传过来的数据
    public void pushClient(UserModel userModel, List<Integer> ints) {
        mUserModel = userModel;
        mIntegerList = ints;
        LogUtils.i(TAG, "头像---" + userModel.getAvatar());
        Glide.with(BaseApplication.getContext())
                .asBitmap()
                .load(userModel.getAvatar())
                .transform(new CircleCrop())
                .into(new CustomTarget<Bitmap>(78, 78) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        LogUtils.i(TAG, "图标加载成功");
                        Bitmap scale;
                        // Devices with IS_SICHE get a 68x68 avatar, and all others get 40x40; the
                        // CRC and the uploaded image both come from this scaled bitmap.
                        if (DeviceDao.isSupport(DeviceFeatures.IS_SICHE)) {
                            scale = BitmapUtils.scale(resource, 68, 68);
                        }else {
                            scale =  BitmapUtils.scale(resource, 40, 40);
                        }
                        getBytes(scale);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        LogUtils.w(TAG, "图标加载异常");
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // The default avatar stands in, so the user info still reaches the watch.
                        LogUtils.w(TAG, "图标加载失败");
                        // The default drawable is decoded directly, so it skips Glide's CircleCrop
                        // but still goes through the same scaling and CRC path.
                        onResourceReady(BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), R.drawable.image_default_avatar), null);
                    }
                });

    }

    private void siCheAvatar(Bitmap bitmap) {
        int type = ChipHelp.getType(DeviceDao.getCurrentDeviceMac());
        // 新的用户头像二进制文件地址
        String binPath;
        // 是否使用动态路径
        boolean isDynamic = false;
        // 编码颜色
        int pixeFormatColor = 0;
        // Chip type 4 selects pixel format 1, and type 5 selects format 2 plus the dynamic path;
        // any other type keeps format 0 and the fixed path.
        if (type == 4) {
            pixeFormatColor = 1;
        } else if (type == 5) {
            pixeFormatColor = 2;
            isDynamic = true;
        }

        byte[] ezipBuffer = sifliEzipUtil.pngToEzip(
                ImageUtils.convertBitMapPng(bitmap),
                "rgb888", 0, 1,
                pixeFormatColor);

        String savePath = AppPath.getAppOTACache() + "sys/avatar.zip";
        if (isDynamic) {
            binPath = "/dyn/app/setting/avatar.bin";
        } else {
            binPath = "sys/app/setting/avatar.bin";
        }

        String fileCache = AppPath.getAppOTACache() + "sys/app/setting/";

        // The local file is always written under sys/app/setting/; only the binPath handed to
        // ZipFolder changes with the chip type.
        LogUtils.i(TAG, "创建的文件路径----" + FileUtils.createFileWithBytes(ezipBuffer, fileCache, "avatar.bin"));
        try {
            // The receiver was registered in getBytes before this call, so it is unregistered here
            // because no transfer broadcast will follow a failed zip.
            ZipUtils.ZipFolder(fileCache, savePath, binPath);
        } catch (Exception e) {
            e.printStackTrace();
            unRegisterAvatarBroadCastReceiver(BaseApplication.getContext());
            return;
        }

        // High-frequency mode is turned on before the transfer starts and is turned off again in
        // the receiver once a final state arrives.
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().postDataForHighFrequency(true));
        SifliWatchfaceService.startActionWatchface(BaseApplication.getContext(),
                savePath,
                ServiceManager.getDeviceService().getCurrentDeviceMac(), 3);

    }

    private void getBytes(Bitmap bitmap) {
        // The pixels are turned into hex strings, converted, and split into chunks of 4096
        // entries.
        List<List<String>> sourceList = getSourceList(bitmap, bitmap.getWidth(), bitmap.getHeight());
        int i = 0;
        // 主机上计算得到的CRC校验码
        mHostCrc = CommonUtil.crcTable(getShouldSend(sourceList, i));
        Log.e(TAG, "hostCrc===============" + mHostCrc);
        // 从设备上计算得到的CRC校验码
        int receiverCrc = 0;
        if (mIntegerList != null) {
            // For elements 0x12 and 0x34 this gives (0x12 << 8) + 0x34 = 0x1234 = 4660; with no
            // list the value stays 0, so any nonzero host CRC forces an upload.
            receiverCrc = (mIntegerList.get(6) << 8) + mIntegerList.get(7);
        }
        Log.e(TAG, "receiverCrc===============" + receiverCrc);
        // CRC相等也需要发送userInfo
        if (receiverCrc != mHostCrc) {
            // 手表上的头像和app传输过来的不匹配，需要发送新的头像到手表
            // 注册用户头像更新广播
            registerAvatarBroadCastReceiver(BaseApplication.getContext());
            // The receiver is registered first, so broadcasts from the service started in
            // siCheAvatar are not missed.
            siCheAvatar(bitmap);
        } else {
            // 不需要发送照片
            Log.e(TAG, "不需要上传头像");
            // When the CRCs match, the avatar is skipped and the user info goes out directly with
            // the host CRC and the nickname.
            ServiceManager.getDeviceService().sendData(BleOrderManager
                    .getWatchService()
                    .setSendUserinfoRequest(mHostCrc, mUserModel.getNickname()));
        }
    }

    private List<List<String>> getSourceList(Bitmap bitmap, int width, int height) {

        int[] pixels = new int[width * height];

        // getPixels fills one ARGB int per pixel, row by row, with stride equal to the width.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        String hexPixels = BitmapUtils.getHexPixels(pixels, width, height);

        return BitmapUtils.split(BitmapUtils.hexString_16_to_8(hexPixels), 4096);
    }

    private byte[] getShouldSend(List<List<String>> sourceList, int i) {
        List<String> strings = sourceList.get(i);
        byte[] bytes = new byte[strings.size()];
        for (int j = 0; j < strings.size(); j++) {
            // Each string is parsed as hex and narrowed to a byte, so "ff" becomes 255 and then
            // (byte) -1.
            bytes[j] = (byte) Integer.parseInt(strings.get(j), 16);
        }
        return bytes;
    }

    /**
     * 注册广播接受器
     */
    private void registerAvatarBroadCastReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sifli.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE");
        intentFilter.addAction("com.sifli.watchfacelibrary.broadcast.BROADCAST_PROGRESS");
        LogUtils.d(TAG, "UserImageBroadCastReceiver - 注册广播");
        LocalBroadcastManager.getInstance(context).registerReceiver(mInstance.mReceiver, intentFilter);
    }

    /**
     * 注销广播接收器
     */
    private void unRegisterAvatarBroadCastReceiver(Context context) {
        LogUtils.i(TAG, "UserImageBroadCastReceiver - 注销广播");
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mInstance.mReceiver);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.sifli.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE":
                    // A missing extra yields -1, which falls into the failure branch; only state 0
                    // triggers sending the user info.
                    int state = intent.getIntExtra("Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_STATE", -1);
                    LogUtils.i(TAG, "头像 dfu log--: " + state);
                    if (state == 0) {
                        LogUtils.i(TAG, "onEvent: 用户头像传输成功");
                        ServiceManager.getDeviceService().sendData(BleOrderManager
                                .getWatchService()
                                .setSendUserinfoRequest(mHostCrc, mUserModel.getNickname()));
                    } else {
                        LogUtils.i(TAG, "onEvent: 头像传输失败" + state);
                    }

                    // Cleanup runs on every final state, success or not: high-frequency mode is
                    // turned off and the sys cache folder, which holds both the bin and the zip,
                    // is deleted.
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().postDataForHighFrequency(false));
                    FileUtils.delete(AppPath.getAppOTACache() + "sys");
                    try {
                        unRegisterAvatarBroadCastReceiver(BaseApplication.getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "com.sifli.watchfacelibrary.broadcast.BROADCAST_PROGRESS":
                    // Progress updates are only logged and do not change any state.
                    int exception = intent.getIntExtra("Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_PROGRESS", -1);
                    LogUtils.i(TAG, "用户头像进度 log--: " + exception);
                    break;
                default:
                    LogUtils.w(TAG, "啥也不是--: " + action);
                    break;
            }
        }
    };

}
