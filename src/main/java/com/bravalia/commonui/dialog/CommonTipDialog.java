package com.bravalia.commonui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;

import com.bravalia.commonui.R;

/**
 * A centred tip with a title, a text and two buttons: the left one calls onFail, the right one
 * onSuccess.
 */
public class CommonTipDialog extends TipDialog {

    public interface OnCommonTipDialogCallBack {
        void onSuccess();

        default void onFail() {
        }
    }

    private OnCommonTipDialogCallBack callBack;

    public CommonTipDialog(Context context, String title, String content, String[] buttons) {
        super(context, title, content, buttons, Gravity.CENTER);
    }

    public void setCallBack(OnCommonTipDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    void onLeft() {
        if (callBack != null) {
            callBack.onFail();
        }
    }

    @Override
    void onRight() {
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    /**
     * Tells that a permission was refused. Its settings button opens this app's system settings,
     * where the permission can be granted, then calls onSuccess; cancel calls onFail.
     */
    public static CommonTipDialog showPermissionsTip(Context context, OnCommonTipDialogCallBack callBack) {
        CommonTipDialog dialog = new CommonTipDialog(context,
                context.getString(R.string.permission_tip_title),
                context.getString(R.string.permission_tip_content),
                new String[]{context.getString(R.string.dialog_quxiao), context.getString(R.string.permission_tip_setting)});
        dialog.setCallBack(new OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onFail() {
                if (callBack != null) {
                    callBack.onFail();
                }
            }
        });
        dialog.show();
        return dialog;
    }
}
