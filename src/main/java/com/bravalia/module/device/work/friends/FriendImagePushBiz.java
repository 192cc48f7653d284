/*
 * 推送好友头像 means it pushes a friend's avatar to the watch. Glide loads the avatar circle-cropped at
 * 70×70, or uses the default drawable if loading fails. A pool thread then scales it and splits
 * its pixels into byte chunks. The CRC of the first chunk is compared with the CRC the watch sent
 * in integerList. If they match, only a confirmation is sent. If they differ, feature-flagged
 * devices receive a zipped ezip file through SifliWatchfaceService, and the broadcast receiver
 * finishes the job; other devices get a start command and then the chunks in 252-byte packets. All
 * progress lives in singleton fields set by startPush, so pushes overlapping in time share one
 * state.
 */
package com.bravalia.module.device.work.friends;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bravalia.common.DeviceFeatures;
import com.bravalia.common.base.BaseApplication;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.network.entity.friend.FriendUserAllDataBean;
import com.bravalia.common.storage.DeviceDao;
import com.bravalia.common.temp.BleUtil;
import com.bravalia.common.utils.AppPath;
import com.bravalia.common.utils.BitmapUtils;
import com.bravalia.common.utils.FileUtils;
import com.bravalia.common.utils.ZipUtils;
import com.bravalia.commonui.utils.ImageUtils;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.commponent.module.device.DeviceManagerService;
import com.bravalia.module.device.R;
import com.sifli.ezip.sifliEzipUtil;
import com.sifli.watchfacelibrary.SifliWatchfaceService;

import java.util.List;

/**
 * 向设备推送好友头像
 */
public class FriendImagePushBiz {

    private static final String TAG = "FriendImagePushBiz";
    /**
     * Fetched once, when the singleton is built.
     */
    private DeviceManagerService mService = ServiceManager.getDeviceService();
    /**
     * Pixel data as hex-string byte lists, with up to 4096 entries per chunk, built by
     * getSourceList.
     */
    private List<List<String>> sourceList;
    private byte[] currentBytes;
    /**
     * Kept in a field because the broadcast receiver sends it again after a file transfer
     * succeeds.
     */
    private int mHostCrc;
    private int friendIndex;
    /**
     * Data sent by the watch; indices 7 and 8 hold the high and low bytes of the CRC of the avatar
     * the watch has now.
     */
    private List<Integer> integerList;

    private static FriendImagePushBiz instance;

    public synchronized static FriendImagePushBiz getInstance() {
        if (instance == null) {
            instance = new FriendImagePushBiz();
        }
        return instance;
    }

    /**
     * Clears the buffers and drops the singleton, so the next getInstance builds a fresh one.
     */
    public synchronized static void destroy() {
        instance.onDestroy();
        instance = null;
    }

    public void startPush(FriendUserAllDataBean friendUserAllDataBean, int friendIndex, List<Integer> integerList) {
        this.friendIndex = friendIndex;
        this.integerList = integerList;
        // Glide delivers the result on the main thread, so the heavy work is moved to a pool in
        // sendBizHead.
        RequestBuilder<Bitmap> request = Glide.with(Utils.getApp())
                .asBitmap()
                .load(friendUserAllDataBean.getFriendUserBasicData().getUserAvatar())
                .transform(new CircleCrop());
        // Glide decodes to a 70×70 target before the circle crop; the device size is applied
        // later.
        CustomTarget<Bitmap> target = new CustomTarget<Bitmap>(70, 70) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                LogUtils.i(TAG, "图标加载成功");
                sendBizHead(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                LogUtils.w(TAG, "图标加载异常");
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                LogUtils.w(TAG, "头像加载错误");
                // On failure the built-in default avatar is pushed instead, so the watch still
                // gets an image.
                sendBizHead(BitmapFactory.decodeResource(Utils.getApp().getResources(), R.drawable.image_default_avatar));
            }
        };
        request.into(target);
    }

    private void sendBizHead(Bitmap bitmap) {
        // Pixel conversion, zipping and sending run on a pooled thread, away from the Glide
        // callback.
        ThreadUtils.getFixedPool(5).execute(() -> {
            Bitmap cutBitMap;
            // Devices with the IS_SICHE feature take a 68×68 image and the file-based transfer;
            // the others take 40×40 and the packet transfer.
            if (DeviceDao.isSupport(DeviceFeatures.IS_SICHE)) {
                cutBitMap = BitmapUtils.scale(bitmap, 68, 68);
            } else {
                cutBitMap = BitmapUtils.scale(bitmap, 40, 40);
            }
            getBytes(cutBitMap);
        });


    }

    private void getBytes(Bitmap bitmap) {
        sourceList = getSourceList(bitmap, bitmap.getWidth(), bitmap.getHeight());
        int packSize = 0;
        // Sums the byte length of every chunk; this total goes in the start command as the pack
        // size.
        for (int i = 0; i < sourceList.size(); i++) {
            byte[] b = getShouldSend(sourceList, i);
            packSize += b.length;
        }
        // The CRC covers only the first chunk, so it is compared against what the watch reports.
        mHostCrc = BleUtil.crcTable(getShouldSend(sourceList, 0));
        // Example: indices 7 and 8 holding 0x12 and 0x34 give (0x12 << 8) + 0x34 = 0x1234, which
        // is 4660.
        int receiverCrc = (integerList.get(7) << 8) + integerList.get(8);

        LogUtils.i(TAG, "packSize = " + packSize + " ; hostCrc = " + mHostCrc + " ; receiverCrc = " + receiverCrc);
        if (receiverCrc != mHostCrc) {
            if (DeviceDao.isSupport(DeviceFeatures.IS_SICHE)) {
                // Registered before the transfer starts, so no state broadcast arrives before the
                // receiver is listening.
                registerFriendImageBroadCastReceiver(BaseApplication.getContext());
                siCheAvatar(bitmap, mHostCrc);
            }else {
                //通知设备开始进行头像发送
                mService.sendData(BleOrderManager.getWatchService().sendFriendImage(mHostCrc, packSize, friendIndex));
                // The start command and all data packets are queued back to back, with no wait for
                // replies visible here.
                pushBytes();
            }
        } else {
            LogUtils.i(TAG, "不需要上传头像");
            //头像确认不需要上传
            mService.sendData(BleOrderManager.getWatchService().verifyFriendInfo(getInstance().getCurrentFriendIndex(), 1));
        }
    }

    private void siCheAvatar(Bitmap bitmap, int hostCrc) {
        // The PNG bytes are converted to ezip format with the rgb888 option before being written
        // to disk.
        byte[] imageEzipByte = sifliEzipUtil.pngToEzip(ImageUtils.convertBitMapPng(bitmap),
                "rgb888", 0, 1, 0);
        // The file is written as avatar_<index>.bin under sys/app/friends in the OTA cache and
        // zipped with that relative path into sys/avatar.zip.
        String fileName = "avatar_" + this.friendIndex+".bin";
        String zipPath = AppPath.getAppOTACache() + "sys/avatar.zip";
        String pathsString="sys/app/friends/" + fileName;
        String pathString = AppPath.getAppOTACache() + "sys/app/friends/";
        String filePath = FileUtils.createFileWithBytes(imageEzipByte, pathString, fileName);

        LogUtils.i(TAG, "创建的文件路径----" + filePath);
        try {
            ZipUtils.ZipFolder(pathString,zipPath,pathsString);
        } catch (Exception e) {
            // If zipping fails, the receiver is removed and the push ends; high-frequency mode has
            // not been switched on yet at this point.
            e.printStackTrace();
            unRegisterFriendImageBroadCastReceiver(BaseApplication.getContext());
            return;
        }

        // High-frequency mode is switched on before the transfer; the receiver switches it off
        // again when the final state arrives.
        mService.sendData(BleOrderManager.getWatchService().postDataForHighFrequency(true));
        // Hands the zip and the current device MAC to the library; the outcome comes back only
        // through the broadcasts.
        SifliWatchfaceService.startActionWatchface(BaseApplication.getContext(), zipPath, mService.getCurrentDeviceMac(), 3);
    }

    private void pushBytes() {
        // Chunks go out in order; currentBytes holds each chunk for sendImage.
        for (int i = 0; i < sourceList.size(); i++) {
            currentBytes = getShouldSend(sourceList, i);
            sendImage();
        }

    }

    private void sendImage() {
        // Example: a 600-byte chunk gives 600 / 252 = 2 full packets with indices 0 and 1, then a
        // 96-byte tail with index 2.
        int dataLength = 252;
        int length = currentBytes.length;
        // Packet indices restart at 0 for every chunk.
        for (int i = 0; i < length / dataLength; i++) {
            byte[] sendBytes = new byte[dataLength];
            System.arraycopy(currentBytes, i * dataLength, sendBytes, 0, dataLength);
            mService.sendData(BleOrderManager.getWatchService().sendFriendImageData(sendBytes, i));
        }

        // The tail is sent only when the length is not a multiple of 252, and it gets the next
        // index.
        if (length % dataLength > 0) {
            byte[] sendBytes = new byte[length % dataLength];
            System.arraycopy(currentBytes, (length / dataLength) * dataLength, sendBytes, 0, length % dataLength);
            mService.sendData(BleOrderManager.getWatchService().sendFriendImageData(sendBytes, length / dataLength));
        }
    }

    private void onDestroy() {
        sourceList = null;
        currentBytes = null;
    }

    private List<List<String>> getSourceList(Bitmap bitmap, int width, int height) {
        // Pixels are read as ARGB ints, one per pixel, row by row.
        int[] mIntArray = new int[width * height];
        bitmap.getPixels(mIntArray, 0, width, 0, 0, width, height);
        String srcString = BitmapUtils.getHexPixels(mIntArray, width, height);
        srcString = BitmapUtils.hexString_16_to_8(srcString);
        // 4096 hex-string entries per chunk, which becomes 4096 bytes after getShouldSend.
        int sendSize = 4096;
        return BitmapUtils.split(srcString, sendSize);
    }

    private byte[] getShouldSend(List<List<String>> list, int i) {
        List<String> stringList = list.get(i);
        byte[] b = new byte[stringList.size()];
        for (int j = 0; j < stringList.size(); j++) {
            // Each hex string is parsed and cast to a byte, so values above 0x7F become negative
            // bytes while keeping the same bits.
            b[j] = (byte) Integer.parseInt(stringList.get(j), 16);
        }
        return b;
    }

    public int getCurrentFriendIndex() {
        return friendIndex;
    }

    /*SIFLI 头像传输回调*/

    BroadcastReceiver FriendImageBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Listens for the library's transfer broadcasts; it is only registered during a
            // file-based push.
            String action = intent.getAction();
            switch (action) {
                case "com.sifli.watchfacelibrary.broadcast.BROADCAST_PROGRESS":
                    // Progress is only logged.
                    int process = intent.getIntExtra("Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_PROGRESS", -1);
                    LogUtils.i(TAG, "好友头像进度 log--: " + process);
                    break;
                case "com.sifli.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE":
                    int body = intent.getIntExtra("Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_STATE", -1);
                    LogUtils.i(TAG, "头像 dfu log--: " + body);
                    // State 0 counts as success. The avatar index and host CRC are sent, then the
                    // friend is confirmed with flag 1. Any other state is only logged.
                    if (body == 0) {
                        LogUtils.i(TAG, "onEvent: 好友头像传输成功");
                        mService.sendData(BleOrderManager.getWatchService().sendRTTAvatarImgWithIndex(friendIndex,mHostCrc));
                        mService.sendData(BleOrderManager.getWatchService().verifyFriendInfo(FriendImagePushBiz.getInstance().getCurrentFriendIndex(), 1));
                    } else {
                        LogUtils.i(TAG, "onEvent: 头像传输失败" + body);
                    }
                    // Whatever the outcome, high-frequency mode is switched off, the whole sys
                    // cache folder with the zip and bin is deleted, and the receiver is removed.
                    mService.sendData(BleOrderManager.getWatchService().postDataForHighFrequency(false));
                    FileUtils.delete(AppPath.getAppOTACache() + "sys");

                    try {
                        unRegisterFriendImageBroadCastReceiver(BaseApplication.getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    LogUtils.w(TAG, "啥也不是--: " + action);
                    break;
            }

        }
    };

    private void registerFriendImageBroadCastReceiver(Context context) {
        //注册广播
        IntentFilter filter = new IntentFilter();

        filter.addAction("com.sifli.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE");
        filter.addAction("com.sifli.watchfacelibrary.broadcast.BROADCAST_PROGRESS");
        LogUtils.d(TAG, "FriendImageBroadCastReceiver" + " - 注册广播");

        // Registers the singleton's receiver with the app-local broadcast manager, so only
        // broadcasts from inside the app reach it.
        LocalBroadcastManager.getInstance(context).registerReceiver(instance.FriendImageBroadCastReceiver, filter);
    }

    private void unRegisterFriendImageBroadCastReceiver(Context context) {
        LogUtils.i(TAG, "FriendImageBroadCastReceiver" + " - 注销广播");
        // Removes the same receiver instance that was registered, so the current singleton must
        // still be the one that registered it.
        LocalBroadcastManager.getInstance(context)
                .unregisterReceiver(instance.FriendImageBroadCastReceiver);
    }
}
