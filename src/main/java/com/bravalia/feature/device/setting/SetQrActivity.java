/*
 * Lets the user attach a QR code for one chat or payment service, picked by the "type" intent
 * extra, and push it to the watch. initData reads the type and any code saved earlier under a key
 * built from the user id and type, and it registers for the device's QR-set event. initViews
 * builds the type-specific title and instructions, draws any saved code and wires the listeners.
 * Tapping the image area opens a single-image picker after a permission check; the picked image is
 * decoded, its text is checked against the type, and an accepted code is drawn and saved. The next
 * button sends the code with a numeric type to the device and shows a loading dialog, which either
 * a 10-second timeout or the device's reply dismisses.
 */
package com.bravalia.feature.device.setting;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.UriUtils;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.bravalia.common.PreferencesUtils;
import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.base.BaseViewModel;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.permissions.PermissionGroup;
import com.bravalia.common.permissions.PermissionsManager;
import com.bravalia.common.storage.UserDao;
import com.bravalia.common.utils.StringUtils;
import com.bravalia.common.utils.ToastUtils;
import com.bravalia.commonui.dialog.CommonTipDialog;
import com.bravalia.commonui.dialog.LoadingDialog;
import com.bravalia.commonui.utils.pictureselector.PictureSelectorUtil;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.commponent.module.device.EventType;
import com.bravalia.commponent.module.device.OnEventListener;
import com.bravalia.commponent.module.h5.H5Config;
import com.bravalia.feature.device.R;
import com.bravalia.feature.device.databinding.ActivitySetqrBinding;
import com.king.zxing.util.CodeUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SetQrActivity extends BaseActivity<BaseViewModel, ActivitySetqrBinding> {

    /**
     * Every switch in this class keys on this value; it is read once from the intent in initData.
     */
    private String type;// 聊天类型
    private String qrCode; // 二维码内容
    /**
     * Holds the decoded logo and the generated QR image; both are recycled in onDestroy.
     */
    private Bitmap logo;
    private Bitmap bitmap;

    /**
     * Bound to the main looper, so the timeout runs on the UI thread where it can dismiss the
     * loading dialog.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created on the first send and reused for later sends.
     */
    private Runnable runnable;

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        // The key is "qrCode_" + uid + "_" + type; for example uid 42 with type "QQ" gives
        // "qrCode_42_QQ". showQr writes to the same key, so a code accepted earlier reappears
        // here.
        qrCode = PreferencesUtils.getString("qrCode_" + UserDao.getUid() + "_" + type);
        // Unregistered in onDestroy.
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_SET_QR);
    }

    @Override
    protected void initViews() {
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        mBinding.btnNext.setText(getString(R.string.tip_21_0414_07));
        mBinding.tv3.setText(getString(R.string.tip_21_0414_25));
        mBinding.tv4.setText(Html.fromHtml("<u> " + StringUtils.getString(R.string.tip_21_0414_26) + " </u>"));
        // The text is the opening line, then four numbered steps specific to the type, three line
        // breaks, and then a shared section with a heading and four steps. Under the default
        // branch only the opening line and the shared section appear, and the title is left unset.
        StringBuilder tipBuilder = new StringBuilder();
        tipBuilder.append(getString(R.string.tip_21_0414_16_1));
        switch (type) {
            case "WeChatPay"://微信支付
                tipBuilder.append("\n1、");
                tipBuilder.append(getString(R.string.tip_21_0414_16_2));
                tipBuilder.append("\n2、");
                tipBuilder.append(getString(R.string.tip_21_0414_17));
                tipBuilder.append("\n3、");
                tipBuilder.append(getString(R.string.tip_21_0414_18));
                tipBuilder.append("\n4、");
                tipBuilder.append(getString(R.string.tip_21_0414_19));
                mBinding.mTopBar.setTitle(getString(R.string.tip_21_0414_08));
                break;
            case "AliPay"://支付宝
                tipBuilder.append("\n1、");
                tipBuilder.append(getString(R.string.tip_21_0414_27));
                tipBuilder.append("\n2、");
                tipBuilder.append(getString(R.string.tip_21_0414_28));
                tipBuilder.append("\n3、");
                tipBuilder.append(getString(R.string.tip_21_0414_29));
                tipBuilder.append("\n4、");
                tipBuilder.append(getString(R.string.tip_21_0414_19));
                mBinding.mTopBar.setTitle(getString(R.string.tip_21_0414_09));
                break;
            case "PayPal"://PayPal
                tipBuilder.append("\n1、");
                tipBuilder.append(getString(R.string.tip_21_0414_30));
                tipBuilder.append("\n2、");
                tipBuilder.append(getString(R.string.tip_21_0414_31));
                tipBuilder.append("\n3、");
                tipBuilder.append(getString(R.string.tip_21_0414_32));
                tipBuilder.append("\n4、");
                tipBuilder.append(getString(R.string.tip_21_0414_19));
                mBinding.mTopBar.setTitle(getString(R.string.tip_21_0414_10));
                break;
            case "WeChat"://微信
                tipBuilder.append("\n1、");
                tipBuilder.append(getString(R.string.tip_21_0414_33));
                tipBuilder.append("\n2、");
                tipBuilder.append(getString(R.string.tip_21_0414_34));
                tipBuilder.append("\n3、");
                tipBuilder.append(getString(R.string.tip_21_0414_35));
                tipBuilder.append("\n4、");
                tipBuilder.append(getString(R.string.tip_21_0414_36));
                mBinding.mTopBar.setTitle(getString(R.string.tip_21_0414_11));
                break;
            case "QQ"://QQ
                tipBuilder.append("\n1、");
                tipBuilder.append(getString(R.string.tip_21_0414_37));
                tipBuilder.append("\n2、");
                tipBuilder.append(getString(R.string.tip_21_0414_38));
                tipBuilder.append("\n3、");
                tipBuilder.append(getString(R.string.tip_21_0414_39));
                tipBuilder.append("\n4、");
                tipBuilder.append(getString(R.string.tip_21_0414_36));
                mBinding.mTopBar.setTitle(getString(R.string.tip_21_0414_12));
                break;

            case "FaceBook"://FaceBook
                tipBuilder.append("\n1、");
                tipBuilder.append(getString(R.string.tip_21_0414_40));
                tipBuilder.append("\n2、");
                tipBuilder.append(getString(R.string.tip_21_0414_41));
                tipBuilder.append("\n3、");
                tipBuilder.append(getString(R.string.tip_21_0414_42));
                tipBuilder.append("\n4、");
                tipBuilder.append(getString(R.string.tip_21_0414_36));
                mBinding.mTopBar.setTitle(getString(R.string.tip_21_0414_13));
                break;
            case "WhatsAPP":// WhatsAPP
                tipBuilder.append("\n1、");
                tipBuilder.append(getString(R.string.tip_21_0414_43));
                tipBuilder.append("\n2、");
                tipBuilder.append(getString(R.string.tip_21_0414_44));
                tipBuilder.append("\n3、");
                tipBuilder.append(getString(R.string.tip_21_0414_45));
                tipBuilder.append("\n4、");
                tipBuilder.append(getString(R.string.tip_21_0414_36));
                mBinding.mTopBar.setTitle(StringUtils.getString(R.string.tip_21_0414_14));
                break;
            case "Twitter":// Twitter
                tipBuilder.append("\n1、");
                tipBuilder.append(getString(R.string.tip_21_0414_46));
                tipBuilder.append("\n2、");
                tipBuilder.append(getString(R.string.tip_21_0414_47));
                tipBuilder.append("\n3、");
                tipBuilder.append(getString(R.string.tip_21_0414_48));
                tipBuilder.append("\n4、");
                tipBuilder.append(getString(R.string.tip_21_0414_36));
                mBinding.mTopBar.setTitle(getString(R.string.tip_21_0414_15));
                break;
            default:
                break;
        }
        tipBuilder.append("\n\n\n");
        tipBuilder.append(getString(R.string.tip_21_0414_20));
        tipBuilder.append("\n1、").append(getString(R.string.tip_21_0414_21));
        tipBuilder.append("\n2、").append(getString(R.string.tip_21_0414_22));
        tipBuilder.append("\n3、").append(getString(R.string.tip_21_0414_23));
        tipBuilder.append("\n4、").append(getString(R.string.tip_21_0414_24));
        tipBuilder.append("\n\n");
        mBinding.tv1.setText(tipBuilder.toString());
        // Draws a code loaded from preferences without the upload toast; with no saved code, the
        // image is hidden.
        showQr(false);
        initListener();
    }

    protected void initListener() {
        mBinding.mTopBar.setCallBack(this::finish);
        mBinding.rlImage.setOnClickListener(view -> {
            // The picker opens only after CAMERA_PERMISSIONS is granted; a denial shows the
            // permission tip instead.
            PermissionsManager.queryPermission(new PermissionsManager.Callback() {
                @Override
                public void onGranted() {
                    // Granting permission opens the picker straight away.
                    {
                        // A limit of 1 makes the result a single item, which is why only index 0
                        // is read below. Any preselection comes from the view tag read by
                        // getSelectionData.
                        PictureSelectorUtil.selectPicMultiple(SetQrActivity.this, 1, getSelectionData(),
                                new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        //图片选择结果回调
                                        String path = result.get(0).getRealPath();
                                        LogUtils.i(TAG, "path:" + path);
                                        // The file path is turned into a Uri because analysisQr
                                        // loads the bitmap through the content resolver.
                                        Uri data = UriUtils.file2Uri(new File(path));
                                        LogUtils.i(TAG, "uri:" + data);
                                        //分析二维码code
                                        String qr = analysisQr(data);
                                        LogUtils.i(TAG, "qr:" + qr);
                                        // A null or non-matching code is rejected with a toast,
                                        // leaving qrCode and the displayed image unchanged.
                                        if (!checkQr(qr)) {
                                            ToastUtils.showToast(getString(R.string.tip_21_0414_06));
                                            return;
                                        }
                                        qrCode = qr;
                                        // Passing true makes showQr save the code and show the
                                        // upload toast.
                                        showQr(true);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }

                }

                @Override
                public void onDenied() {
                    CommonTipDialog.showPermissionsTip(context, null);
                }
            }, PermissionGroup.CAMERA_PERMISSIONS);
        });
        mBinding.tv4.setOnClickListener(view -> {
            // Payment types open one help page and chat types another, using the current title as
            // the page title; any other type does nothing.
            switch (type) {
                case "WeChatPay"://微信支付
                case "AliPay"://支付宝
                case "PayPal"://PayPal
                    ServiceManager.getH5Service().open(context, new H5Config.
                            Builder()
                            .setTitle(mBinding.mTopBar.getTvTitle().getText().toString())
                            .setUrl("http://h5.watchapp.example/wallet/zh")
                            .build());
                    break;
                case "WeChat"://微信
                case "QQ"://QQ
                case "FaceBook"://FaceBook
                case "WhatsAPP":// WhatsAPP
                case "Twitter":// Twitter
                    ServiceManager.getH5Service().open(context, new H5Config.
                            Builder()
                            .setTitle(mBinding.mTopBar.getTvTitle().getText().toString())
                            .setUrl("http://h5.watchapp.example/card/zh")
                            .build());
                    break;
            }
        });
        mBinding.btnNext.setOnClickListener(view -> {
            // Checks whatever qrCode currently holds, which is either the saved value from
            // initData or a code just accepted from the picker.
            if (!checkQr(qrCode)) {
                ToastUtils.showToast(StringUtils.getString(R.string.tip_21_0414_06));
                return;
            }
            // Each known type string maps to its own numeric code for the device command; a type
            // not listed here is sent as 0.
            int qrType = 0;
            switch (type) {
                case "WeChatPay"://微信支付
                    qrType = 6;
                    break;
                case "WeChat"://微信
                    qrType = 1;
                    break;
                case "QQ"://QQ
                    qrType = 3;
                    break;
                case "FaceBook"://FaceBook
                    qrType = 2;
                    break;
                case "WhatsAPP":// WhatsAPP
                    qrType = 5;
                    break;
                case "Twitter":// Twitter
                    qrType = 4;
                    break;
                case "AliPay":
                    qrType = 7;
                    break;
                case "PayPal":
                    qrType = 8;
                    break;
            }
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setQr(qrCode, qrType));
            LoadingDialog.showLoading(context, StringUtils.getString(R.string.tip66));
            if (runnable == null) {
                runnable = this::destroyHandler;
            }
            // If the device has not replied within 10000 ms, destroyHandler dismisses the loading
            // dialog. A reply first goes through mCallback, which cancels this pending runnable.
            handler.postDelayed(runnable, 10000);
        });
    }

    /**
     * Returns the List stored as rlImage's tag as the picker's preselection, or a new empty list
     * when the view has no tag.
     */
    private List<LocalMedia> getSelectionData() {
        List<LocalMedia> localMedia = new ArrayList<>();
        if (mBinding.rlImage.getTag() != null) {
            localMedia = (List<LocalMedia>) mBinding.rlImage.getTag();
        }
        return localMedia;
    }

    //图库图片分析
    private String analysisQr(Uri data) {
        String analysisImage = null;
        if (data == null) {
            LogUtils.i(TAG, "analysisQr:data is null");
            return null;
        }
        try {
            // 将相册目录下该图片，转为图片对象。
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data);
            // 创建解码配置器对象HmsScanAnalyzerOptions.Creator并配置解码格式和识别二维码模式。
            HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(
                    HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE
            )
                    .setPhotoMode(true)
                    .create();
            //使用bitmap开始解码
            HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(context, bitmap,
                    options);
            // Only the first decoded code is used, even if the image holds several.
            if (hmsScans != null && hmsScans.length > 0) {
                analysisImage = hmsScans[0].originalValue;
            } else {
                LogUtils.i(TAG, "hmsScans is null:");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "analysisQr==Exception:" + e);
        }
        return analysisImage;
    }

    /**
     * Releases both bitmaps and calls destroyHandler, so no timeout fires and no loading dialog is
     * left after the screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ServiceManager.getDeviceService().unregisterListener(mCallback);
        if (logo != null && !logo.isRecycled()) {
            logo.recycle();
        }
        logo = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
        destroyHandler();
    }

    /**
     * Inside this lambda, type is the event-type parameter, not the field holding the service
     * type. Status 1 means the code is bound; any other status shows the not-bound toast. The
     * loading dialog and timeout are cleared first either way.
     */
    private final OnEventListener mCallback = (type, status, obj) -> {
        if (type == EventType.TYPE_DEVICE_SET_QR) {
            destroyHandler();
            boolean isBond = status == 1;
            if (isBond) {
                ToastUtils.showToast(StringUtils.getString(R.string.qr_is_bind));
            } else {
                ToastUtils.showToast(StringUtils.getString(R.string.qr_not_bind));
            }
        }
    };

    /**
     * An empty code hides the image and returns before anything is saved. Otherwise the logo
     * chosen for the type (the launcher icon for unknown types) is embedded in a QR image of size
     * 400. The code is then written to the same preference key that initData reads.
     */
    private void showQr(boolean isUpdateTip) {
        if (TextUtils.isEmpty(qrCode)) {
            mBinding.ivQr.setVisibility(View.GONE);
            return;
        }
        mBinding.ivQr.setVisibility(View.VISIBLE);
        switch (type) {
            case "WeChatPay"://微信支付
            case "WeChat"://微信
                logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_qritem_wechat);
                break;
            case "QQPay"://QQ
            case "QQ"://QQ
                logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_qritem_qq);
                break;
            case "FaceBook"://FaceBook
                logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_qritem_facebook);
                break;
            case "WhatsAPP":// WhatsAPP
                logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_qritem_whatsapp);
                break;
            case "Twitter":// Twitter
                logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_qritem_twitter);
                break;
            case "AliPay":
                logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_qritem_alipay);
                break;
            case "PayPal":
                logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_qritem_paypal);
                break;
            default:
                logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher
                );
                break;
        }
        bitmap = CodeUtils.createQRCode(qrCode, 400
                , logo);
        mBinding.ivQr.setImageBitmap(bitmap);

        PreferencesUtils.putString("qrCode_" + UserDao.getUid() + "_" + type, qrCode);
        if (isUpdateTip) {
            ToastUtils.showToast(getString(R.string.qr_is_upload));
        }
    }

    /**
     * The text is lower-cased before the substring test, so the match ignores case; for instance,
     * an upper-case code for type "AliPay" still contains "alipay.com" once lowered. Empty text
     * and unknown types give false, and "WhatsAPP" accepts any non-empty text.
     */
    private boolean checkQr(String codeStr) {
        if (TextUtils.isEmpty(codeStr)) {
            return false;
        }
        boolean isCode;
        codeStr = codeStr.toLowerCase();
        switch (type) {
            case "WeChatPay"://微信支付
                isCode = codeStr.contains("wxp:");
                break;
            case "WeChat"://微信
                isCode = codeStr.contains("wechat.com");
                break;
            case "QQ"://QQ
                isCode = codeStr.contains("qm.qq.com");
                break;
            case "QQPay"://QQPay
                isCode = codeStr.contains("qianbao.qq.com");
                break;
            case "FaceBook"://FaceBook
                isCode = codeStr.contains("facebook.com");
                break;
            case "Twitter":// Twitter
                isCode = codeStr.contains("twitter.com");
                break;
            case "AliPay":
                isCode = codeStr.contains("alipay.com");
                break;
            case "PayPal":
                isCode = codeStr.contains("www.paypal.com");
                break;
            case "WhatsAPP":// WhatsAPP
                isCode = true;
                break;
            default:
                isCode = false;
                break;
        }
        return isCode;
    }

    /**
     * Called from the timeout, from the device reply and from onDestroy. Passing null clears every
     * pending runnable and message on this handler.
     */
    private void destroyHandler() {
        LoadingDialog.dismissLoading();
        handler.removeCallbacksAndMessages(null);
    }
}
