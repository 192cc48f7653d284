/*
 * Turns the text returned by a scan activity into an in-app action. analysis escapes and parses
 * the text as a URI. A "version=v2.0" link goes to jumpRule, which routes by app_id. A link
 * carrying both Mac and Name is rebuilt as device JSON. Any other text is treated as JSON: a help
 * code (one with a tag) is resolved by a server request and shown in an H5 page. Everything else
 * goes to the connect path, which checks the device, BLE permissions and Bluetooth state before
 * opening the connect page. All methods are static and share no state.
 */
package com.bravalia.commponent.module.temp;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.bravalia.common.network.BaseObserver;
import com.bravalia.common.network.Host;
import com.bravalia.common.network.NetworkScheduler;
import com.bravalia.common.network.RetrofitManager;
import com.bravalia.common.network.entity.other.QrCodeInfo;
import com.bravalia.common.permissions.PermissionGroup;
import com.bravalia.common.permissions.PermissionsManager;
import com.bravalia.common.storage.DeviceDao;
import com.bravalia.common.temp.model.DeviceHelpQrModel;
import com.bravalia.common.temp.model.DeviceQrModel;
import com.bravalia.common.utils.BleUtils;
import com.bravalia.common.utils.StringUtils;
import com.bravalia.common.utils.ToastUtils;
import com.bravalia.commonui.dialog.CommonTipDialog;
import com.bravalia.commponent.Navigator;
import com.bravalia.commponent.R;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.h5.H5Config;
import com.bravalia.commponent.module.h5.H5Service;
import com.bravalia.commponent.module.h5.api.CourseJsApi;

public class QRHandler {

    private static final String TAG = "QRHandler";

    public static void analysis(Context context, ActivityResult result) {
        if (result == null || result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            LogUtils.w(TAG, "analysis result error");
            return;
        }
        String content = result.getData().getStringExtra("SCAN_RESULT");
        LogUtils.i(TAG, "analysis content: " + content);
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(context.getString(R.string.tip73));
            return;
        }
        // getQueryParameter decodes '+' as a space, so a literal plus is escaped first. The JSON
        // fallback below parses the original text.
        String uriContent = content.replace("+", "%2B");
        try {
            Uri uri = Uri.parse(uriContent);
            String version = uri.getQueryParameter("version");
            if ("v2.0".equals(version)) {
                jumpRule(context, uri);
                return;
            }
            // Query keys are case-sensitive, and both values must be non-empty. The pair is
            // serialized into DeviceQrModel JSON so that tryAnalysisConnectQr only has to parse
            // one input format.
            String mac = uri.getQueryParameter("Mac");
            String name = uri.getQueryParameter("Name");
            LogUtils.i(TAG, "Mac is :" + mac + ">>>>>>Name is :" + name);
            if (!TextUtils.isEmpty(mac) && !TextUtils.isEmpty(name)) {
                DeviceQrModel qrModel = new DeviceQrModel();
                qrModel.setName(name);
                qrModel.setMac(mac);
                content = GsonUtils.toJson(qrModel);
                tryAnalysisConnectQr(context, content);
                return;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        // A parsed "tag" field selects the help path.
        if (isHelpQr(content)) {
            tryAnalysisHelpQr(context, content);
        } else {
            tryAnalysisConnectQr(context, content);
        }
    }

    /**
     * Requires a non-empty type and tag, then asks the server about the pair through the qrcode
     * call. On success it opens an H5 page: a result type of 1 means the content is inline page
     * content, and any other type means it is a URL. On failure it shows the server's message. The
     * try block only catches errors raised while building the request; the callbacks run later,
     * outside it.
     */
    private static void tryAnalysisHelpQr(Context context, String content) {
        try {
            DeviceHelpQrModel model = GsonUtils.fromJson(content, DeviceHelpQrModel.class);
            if (model == null || TextUtils.isEmpty(model.getType()) || TextUtils.isEmpty(model.getTag())) {
                ToastUtils.showToast(context.getString(R.string.tip73));
                return;
            }
            RetrofitManager.Companion.getInstance()
                    .getApiWake()
                    .qrcode(Host.getQrScan(), model.getType(), model.getTag())
                    .compose(NetworkScheduler.INSTANCE.compose())
                    .subscribe(new BaseObserver<QrCodeInfo>() {
                        @Override
                        public void onSuccess(QrCodeInfo data) {
                            H5Service h5Service = ServiceManager.getH5Service();
                            H5Config.Builder builder = new H5Config.Builder()
                                    .setTitle(getTitle(model, data));
                            // The course tag also adds CourseJsApi to the page, and it changes the
                            // fallback title chosen in getTitle.
                            if (isCourse(model)) {
                                builder.addApi(new CourseJsApi());
                            }
                            if (data.type == 1) {
                                builder.setContent(data.content);
                            } else {
                                builder.setUrl(data.content);
                            }
                            h5Service.open(context, builder.build());
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            ToastUtils.showToast(msg);
                        }
                    });
        } catch (Exception e) {
            LogUtils.e(TAG, "tryAnalysisHelpQr error: " + e.getMessage());
            ToastUtils.showToast(StringUtils.getString(R.string.tip73));
        }
    }

    /**
     * Any non-null tag counts, including an empty one, which tryAnalysisHelpQr then rejects with a
     * toast. Text that is not JSON, or that does not fit the model, throws here and returns false,
     * so it falls through to the connect path.
     */
    private static boolean isHelpQr(String content) {
        try {
            DeviceHelpQrModel model = new Gson().fromJson(content, DeviceHelpQrModel.class);
            return model != null && model.getTag() != null;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isCourse(DeviceHelpQrModel model) {
        // The comparison ignores case. A null tag makes equalsIgnoreCase return false rather than
        // throw.
        return "KC0426".equalsIgnoreCase(model.getTag());
    }

    /**
     * The title is picked in priority order: a non-empty server title, then the course title, then
     * the generic help title.
     */
    private static String getTitle(DeviceHelpQrModel model, QrCodeInfo info) {
        if (!TextUtils.isEmpty(info.title)) {
            return info.title;
        }
        if (isCourse(model)) {
            return Utils.getApp().getString(R.string.course_tip_100);
        }
        return Utils.getApp().getString(R.string.app_help);
    }

    /**
     * Rejects JSON that lacks a MAC or name with tip73. A MAC already stored in DeviceDao gets
     * tip_1111_1 instead of a second connect. Otherwise it requests the BLE permission group, and
     * a denial shows the permission tip dialog.
     */
    private static void tryAnalysisConnectQr(Context context, String content) {
        try {
            Gson gson = new Gson();
            DeviceQrModel deviceModel = gson.fromJson(content, DeviceQrModel.class);
            if (deviceModel == null || TextUtils.isEmpty(deviceModel.getMac()) || TextUtils.isEmpty(deviceModel.getName())) {
                ToastUtils.showToast(StringUtils.getString(R.string.tip73));
                return;
            }
            if (DeviceDao.getDevice(deviceModel.getMac()) != null) {
                ToastUtils.showToast(StringUtils.getString(R.string.tip_1111_1));
                return;
            }
            PermissionsManager.queryPermission(new PermissionsManager.Callback() {
                        @Override
                        public void onGranted() {
                            // When Bluetooth is off, the method asks to enable it and returns in
                            // both cases, so the user has to scan again once it is on. The toast
                            // appears only if the enable request reports failure.
                            if (!BleUtils.isBlueEnable()) {
                                boolean state = BleUtils.openBle(context);
                                if (!state)
                                    ToastUtils.showToast(context.getString(R.string.device_not_open_tip));
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("mac", deviceModel.getMac());
                            bundle.putString("bleName", deviceModel.getName());
                            bundle.putBoolean("isScan", true);
                            Navigator.start(context, "/devicePage/connect", bundle);
                        }

                        @Override
                        public void onDenied() {
                            CommonTipDialog.showPermissionsTip(context, null);
                        }
                    }, PermissionGroup.BLE_PERMISSIONS
            );
        } catch (Exception e) {
            LogUtils.w(TAG, "tryAnalysisConnectQr error: " + e.getMessage());
            ToastUtils.showToast(StringUtils.getString(R.string.tip73));
        }
    }

    /**
     * app_id picks the destination and type must equal the value expected for that id. A
     * mismatched type ends in break, with no toast and no navigation. Call, Wallet and CardCase
     * first require the device named by Mac to be connected; if it is not, they show a fixed
     * message and stop. Wallet and CardCase share the qrList page, told apart by type 0 and 1.
     */
    private static void jumpRule(Context context, Uri uri) {
        try {
            String appId = uri.getQueryParameter("app_id");
            String type = uri.getQueryParameter("type");
            String mac = uri.getQueryParameter("Mac");
            LogUtils.i(TAG, "jumpRule appId: " + appId + ", type: " + type + ", mac: " + mac);
            // A missing app_id ends silently, unlike unknown ids, which reach the default toast.
            if (TextUtils.isEmpty(appId)) return;
            switch (appId) {
                case "HR":
                    if ("data".equals(type)) {
                        Navigator.start(context, "/health/heart");
                    }
                    break;
                case "BP":
                    if ("data".equals(type)) {
                        Navigator.start(context, "/health/bp");
                    }
                    break;
                case "SPO2":
                    if ("data".equals(type)) {
                        Navigator.start(context, "/health/bo");
                    }
                    break;
                case "Sleep":
                    if ("data".equals(type)) {
                        Navigator.start(context, "/health/sleep");
                    }
                    break;
                case "Friends":
                    if ("main".equals(type)) {
                        Navigator.start(context, "/walkietalkie/home");
                    }
                    break;
                case "Sports":
                    if ("data".equals(type)) {
                        Navigator.start(context, "/sportPage/list");
                    }
                    break;
                case "Call":
                    if (!ServiceManager.getDeviceService().isConnected(mac)) {
                        ToastUtils.showToast("当前未绑定该设备，请前往绑定再进行操作");
                        return;
                    }
                    if ("contacts".equals(type)) {
                        Navigator.start(context, "/devicePage/contact");
                    }
                    break;
                case "Wallet":
                    if (!ServiceManager.getDeviceService().isConnected(mac)) {
                        ToastUtils.showToast("当前未绑定该设备，请前往绑定再进行操作");
                        return;
                    }
                    if ("main".equals(type)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
                        Navigator.start(context, "/devicePage/qrList", bundle);
                    }
                    break;
                case "CardCase":
                    if (!ServiceManager.getDeviceService().isConnected(mac)) {
                        ToastUtils.showToast("当前未绑定该设备，请前往绑定再进行操作");
                        return;
                    }
                    if ("main".equals(type)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        Navigator.start(context, "/devicePage/qrList", bundle);
                    }
                    break;
                case "Guide":
                    // Only type "CZZY" with tag "CZ0000" opens the help page. Its jump class is
                    // loaded by name, so if that class is absent, Class.forName throws and the
                    // outer catch shows tip73. Any other pair is serialized as help JSON and
                    // handled by tryAnalysisHelpQr, which toasts if type or tag is empty.
                    String tag = uri.getQueryParameter("tag");
                    if ("CZZY".equals(type) && "CZ0000".equals(tag)) {
                        String url = Host.getHelp();
                        H5Service h5Service = ServiceManager.getH5Service();
                        h5Service.open(context, new H5Config.Builder()
                                .setTitle(context.getString(R.string.help_bangzhuyufankui))
                                .setUrl(url)
                                .setTitleImg(R.drawable.icon_help_cs)
                                .setJumpClass(Class.forName("com.bravalia.fit.view.app.help.EditHelpActivity"))
                                .build());
                    } else {
                        DeviceHelpQrModel deviceHelpQrModel = new DeviceHelpQrModel();
                        deviceHelpQrModel.setType(type);
                        deviceHelpQrModel.setTag(tag);
                        tryAnalysisHelpQr(context, new Gson().toJson(deviceHelpQrModel));
                    }
                    break;
                default:
                    // "Common" and unknown app ids are not handled
                    ToastUtils.showToast(StringUtils.getString(R.string.tip73));
                    break;
            }
        } catch (Exception exception) {
            ToastUtils.showToast(StringUtils.getString(R.string.tip73));
        }
    }
}
