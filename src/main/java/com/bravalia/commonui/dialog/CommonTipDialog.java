package com.bravalia.commonui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.bravalia.commonui.R;
import com.bravalia.commonui.databinding.DialogCommonTipBinding;

/**
 * A centred tip with a title, a text and two buttons. Either button closes it; the right one
 * calls onSuccess, the left one onFail.
 */
public class CommonTipDialog extends BaseDialog<DialogCommonTipBinding> {

    public interface OnCommonTipDialogCallBack {
        void onSuccess();

        default void onFail() {
        }
    }

    private final String title;
    private final String content;
    private final String[] buttons;
    private OnCommonTipDialogCallBack callBack;

    public CommonTipDialog(Context context, String title, String content, String[] buttons) {
        super(context, R.style.BaseDialog);
        this.title = title;
        this.content = content;
        this.buttons = buttons;
    }

    public void setCallBack(OnCommonTipDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void initViews() {
        super.initViews();
        mBinding.tvTitle.setText(title);
        mBinding.tvContent.setText(content);
        mBinding.ivImage.setVisibility(View.GONE);
        mBinding.tvTip.setVisibility(View.GONE);
        mBinding.tvCancel.setText(buttons[0]);
        mBinding.tvConfirm.setText(buttons[1]);
        mBinding.tvCancel.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.onFail();
            }
        });
        mBinding.tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.onSuccess();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
