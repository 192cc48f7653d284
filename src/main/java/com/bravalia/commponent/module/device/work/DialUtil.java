/*
 * Installs a watch-face file on the watch by one of two routes and reports stages as DialEvents on
 * EventBus (0 start, 1 with a percent, 2 done, -1 failed). In the chunked route, start registers
 * for device events, switches to high speed and splits the file. pushBytes sends a request
 * describing the chunk at index; a confirmed write of it sends the chunk and arms a 10 s resend.
 * The device's next-index reply loops back until the index passes the last chunk. goInstallRttDial
 * instead hands the file to the watch-face library and maps its broadcasts to the same events.
 */
package com.bravalia.commponent.module.device.work;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.network.entity.device.DialModel;
import com.bravalia.common.storage.DeviceDao;
import com.bravalia.common.storage.DeviceLocalSupports;
import com.bravalia.common.temp.BleUtil;
import com.bravalia.common.temp.event.DialEvent;
import com.bravalia.commponent.R;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.commponent.module.ble.BleOrderModel;
import com.bravalia.commponent.module.device.DeviceState;
import com.bravalia.commponent.module.device.EventType;
import com.bravalia.commponent.module.device.OnEventListener;
import com.sifli.watchfacelibrary.SifliWatchfaceService;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DialUtil {
    private static final String TAG = "DialUtil";
    private Handler handler;
    private Runnable mReqRunnable;
    private List<byte[]> data;
    private int index;
    private String mac;
    private String filePath;
    private DialModel dialModel;
    private int mtu;
    /**
     * Blocks a second concurrent start; cleared by onSuccess, onFail, a watch-face state broadcast
     * or setStart.
     */
    private boolean isStart = false;
    private static DialUtil instance;

    public static synchronized DialUtil getInstance() {
        if (instance == null) {
            instance = new DialUtil();
        }
        return instance;
    }

    private DialUtil() {

    }

    public void start(String mac, DialModel path, String filePath) {
        if (isStart) {
            LogUtils.w(TAG, "安装表盘");
            return;
        }
        isStart = true;
        // Reset so that the 0 posted by enterHighSpeedMode passes the strictly-greater check in
        // onProgressChanged.
        logProgress = -1;
        LogUtils.i(TAG, "开始安装表盘");
        // Must be registered before any order goes out, because write acknowledgements and the
        // device's index reports drive every later step.
        ServiceManager.getDeviceService().registerListener(mCallback,
                EventType.TYPE_DEVICE_STATE,
                EventType.TYPE_DEVICE_WRITE,
                EventType.TYPE_DEVICE_DIAL_TRANSFER);
        this.dialModel = path;
        this.filePath = filePath;
        this.mac = mac;
        mtu = SPUtils.getInstance().getInt("device_mtu");
        // The no-argument Handler binds to the calling thread's Looper, so start must run on a
        // thread that has one; the resend timer fires on that thread.
        handler = new Handler();
        //发送序号超时后重新发送序号
        mReqRunnable = () -> {
            LogUtils.i(TAG, "发送序号超时    重新发送序号");
            pushBytes();
        };
        enterHighSpeedMode();
    }

    //进入高速模式
    private void enterHighSpeedMode() {
        // Posts progress 0 before the start event, then splits and sends at once without waiting
        // for any reply to the speed switch.
        onProgressChanged(0);
        LogUtils.i(TAG, "进入高速模式");

        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(true));
        EventBus.getDefault().post(new DialEvent(0));
        sub1024();

    }


    //回调
    private final OnEventListener mCallback = (type, code, obj) -> {
        if (type == EventType.TYPE_DEVICE_STATE) {
            // Only counts while mac is set; onSuccess and onFail clear mac, so state changes after
            // a run ends are ignored.
            if (code != DeviceState.STATE_CONNECTED && !TextUtils.isEmpty(mac)) {
                LogUtils.i(TAG, "连接设备回调：连接断开");
                onFail("OTA失败：连接断开");
            }
        } else if (type == EventType.TYPE_DEVICE_WRITE) {
            // The order's tag arrives as obj, and code 0 is taken as a successful write.
            handlerWrite((String) obj, code == 0);
        } else if (type == EventType.TYPE_DEVICE_DIAL_TRANSFER) {
            // obj is the chunk index the device wants next.
            handlerIndex((Integer) obj);
        }
    };

    private void handlerWrite(String from, boolean isSuccess) {
        // Writes with any other tag are ignored, including the chunk data and the speed switches.
        if (!"发送表盘市场序号".equals(from)) {
            return;
        }
        if (!isSuccess) {
            LogUtils.i(TAG, from + "失败，重新写入");

            // Resends the same request at once, with no limit on attempts.
            pushBytes();
            return;
        }
        // Armed only once the request is confirmed written, so the timer measures the wait for the
        // device's index reply.
        handler.postDelayed(mReqRunnable, 10 * 1000);//n毫秒获取不到再重新回请求一次
        LogUtils.i(TAG, "发送数据~");
        // The current chunk is cut into MTU-sized pieces by subMtu, and setSplitNum passes the
        // same MTU to the sending side.
        BleOrderModel orderModel = BleOrderManager.getWatchService().sendDialData(BleUtil.subMtu(mtu, data.get(index)));
        orderModel.setSplitNum(mtu);
        ServiceManager.getDeviceService().sendData(orderModel);
    }

    //开始前去获取要发送的数据了
    private void sub1024() {
        try {
            LogUtils.i(TAG, "sub1024");
            // Any exception while splitting, such as an unreadable file, ends the run through
            // onFail.
            data = BleUtil.sub1024(filePath);
            index = 0;
            pushBytes();

        } catch (Exception e) {
            onFail("OTA失败：切割数据异常：" + e.getMessage());
        }
    }

    private void pushBytes() {
        try {
            // Reaching or passing the end, by counting or by a device-reported index past the last
            // chunk, completes the install.
            if (index >= data.size()) {
                onSuccess();
                return;
            }
            // Holds the chunk's byte length; with the CRC, index, last-chunk flag and total size
            // it forms the request sent ahead of each chunk.
            int checkSum = data.get(index).length;//长度（整数）
            int crc = BleUtil.crcTable(data.get(index));
            // With 3 chunks, index 2 gives 1 and indexes 0 and 1 give 0.
            int status = index + 1 == data.size() ? 1 : 0;//1 表示当前包为最后一包

            LogUtils.i(TAG, "发送序号:index = " + index + "    长度 = " + checkSum + "    crc = " + crc + "    status = " + status);

            onProgressChanged();//展示OTA进度
            //发送序号
            BleOrderModel orderModel = BleOrderManager.getWatchService().sendDialReq(checkSum, index, crc, status, getFileSize());
            orderModel.setSplitNum(mtu);
            ServiceManager.getDeviceService().sendData(orderModel);

        } catch (Exception e) {
            // Exceptions here are only printed: isStart stays set and no DialEvent is posted.
            e.printStackTrace();
        }
    }

    /**
     * Sums every chunk length on each request; chunks of 1024, 1024 and 300 bytes give 2348.
     */
    private int getFileSize() {
        int length = 0;
        for (byte[] datum : data) {
            length += datum.length;
        }
        return length;
    }

    private void handlerIndex(int index) {
        // Cancels the pending resend first; the device's index replaces the local one, so chunks
        // can be repeated or skipped.
        handler.removeCallbacks(mReqRunnable);
        this.index = index;
        pushBytes();
    }

    private void removeHandlerCallbacks() {
        LogUtils.i(TAG, "removeHandlerCallbacks");
        ServiceManager.getDeviceService().unregisterListener(mCallback);
        handler.removeCallbacks(mReqRunnable);
        // With handler nulled, only a new start recreates it and the runnable.
        mReqRunnable = null;
        handler = null;
    }

    private int logProgress = -1;

    private void onProgressChanged() {
        // Percent including the chunk about to be sent: with 4 chunks, index 0 gives 25 and index
        // 3 gives 100; with 3 chunks integer division gives 33, 66, 100.
        int result = (index + 1) * 100 / data.size();
        onProgressChanged(result);
    }

    private void onProgressChanged(int num) {
        // Repeats and lower values are not posted, yet logProgress is still set, so a lower value
        // lowers the bar for the next one.
        if (num > logProgress) {
            LogUtils.i(TAG, "onProgressChanged = " + num);
            EventBus.getDefault().post(new DialEvent(1, num));
        }
        logProgress = num;
    }

    private void onSuccess() {
        LogUtils.i(TAG, "表盘安装完成");
        removeHandlerCallbacks();
        // Returns the link to normal speed after the high-speed switch made in enterHighSpeedMode.
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(false));
        isStart = false;
        mac = null;
        EventBus.getDefault().post(new DialEvent(2));
    }

    private void onFail(String msg) {
        LogUtils.i(TAG, msg);
        removeHandlerCallbacks();
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(false));
        isStart = false;
        mac = null;
        EventBus.getDefault().post(new DialEvent(-1));
    }

    public boolean isStart() {
        return isStart;
    }

    /**
     * Only clears the flag, letting start or goInstallRttDial run again; listener and handler are
     * left as they are.
     */
    public void setStart() {
        isStart = false;
    }

    /**
     * Sets isStart without checking it and skips the device listener and Handler; results arrive
     * only through LocalBroadCastReceiver, which must be registered beforehand.
     */
    public void goInstallRttDial(Context context, DialModel path) {
        isStart = true;
        filePath = path.getFilePath();
        dialModel = path;
        int type = 0;
        LogUtils.i(TAG, "表盘安装路径--" + filePath);
        // The library's from-phone mode is enabled only when the current device's stored type is
        // 2.
        boolean isSifLi58 = DeviceLocalSupports.getType(DeviceDao.getCurrentDeviceMac()) == 2;

        SifliWatchfaceService.setUpdateFromPhone(isSifLi58);

        EventBus.getDefault().post(new DialEvent(0));
        SifliWatchfaceService.startActionWatchface(context, filePath, dialModel.getMac(), type);

    }

    public void registerLocalBroadCastReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sifli.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE");
        intentFilter.addAction("com.sifli.watchfacelibrary.broadcast.BROADCAST_PROGRESS");
        LogUtils.d(TAG, "注册--registerDfuLocalBroadCast");

        LocalBroadcastManager.getInstance(context).registerReceiver(LocalBroadCastReceiver, intentFilter);
    }

    public void unRegisterLocalBroadCastReceiver(Context context) {
        LogUtils.i(TAG, "unRegisterLocalBroadCastReceiver - 注销广播");
        LocalBroadcastManager.getInstance(context).unregisterReceiver(LocalBroadCastReceiver);
    }

    BroadcastReceiver LocalBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.sifli.watchfacelibrary.broadcast.BROADCAST_PROGRESS":
                    // A missing extra gives -1, which never exceeds logProgress, so nothing is
                    // posted.
                    int progress = intent.getIntExtra("Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_PROGRESS", -1);
                    onProgressChanged(progress);
                    break;
                case "com.sifli.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE":
                    int state = intent.getIntExtra("Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_STATE", -1);
                    int Response = intent.getIntExtra("Sifli.watchfacelibrary.broadcast.EXTRA_WATCHFACE_RESPONSE", 0);
                    LogUtils.i(TAG, "表盘 dfu log--: " + state + "对端结果 Response = " + Response);

                    isStart = false;
                    // State 0 is success; any other state is failure, and responses 33 or 37 also
                    // show the install tip toast.
                    if (state == 0) {
                        LogUtils.i(TAG, "onEvent: 表盘安装成功");
                        EventBus.getDefault().post(new DialEvent(2));
                    } else {
                        if (Response == 33 || Response == 37) {
                            ToastUtils.showLong(context.getString(R.string.siche_dial_install_tips));
                        }
                        LogUtils.i(TAG, "onEvent: 表盘安装失败" + Response);
                        EventBus.getDefault().post(new DialEvent(-1));
                    }
                    isStart = false;
                    break;
                default:

                    LogUtils.w(TAG, "啥也不是--: " + action);
            }


        }
    };
}
