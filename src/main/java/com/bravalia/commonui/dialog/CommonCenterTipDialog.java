package com.bravalia.commonui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.bravalia.commonui.R;
import com.bravalia.commonui.databinding.DialogCommonTipBinding;

/**
 * A centred tip with a title, a text and one or two buttons. With two, buttons[0] is the red
 * (left) one and buttons[1] the green (right) one; a single button is the green one. Either
 * button closes the dialog, then calls onRed or onGreen.
 */
public class CommonCenterTipDialog extends BaseDialog<DialogCommonTipBinding> {

    public interface OnCommonBottomTipDialogCallBack {
        default void onRed() {
        }

        default void onGreen() {
        }
    }

    private OnCommonBottomTipDialogCallBack callBack;

    public CommonCenterTipDialog(Context context, String title, String content, String[] buttons) {
        super(context, R.style.BaseDialog);
        mBinding.tvTitle.setText(title);
        mBinding.tvContent.setText(content);
        mBinding.ivImage.setVisibility(View.GONE);
        mBinding.tvTip.setVisibility(View.GONE);
        if (buttons.length > 1) {
            mBinding.tvCancel.setText(buttons[0]);
            mBinding.tvConfirm.setText(buttons[1]);
        } else {
            mBinding.tvCancel.setVisibility(View.GONE);
            mBinding.tvConfirm.setText(buttons.length == 1 ? buttons[0] : "");
        }
    }

    public OnCommonBottomTipDialogCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(OnCommonBottomTipDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void initViews() {
        super.initViews();
        mBinding.tvCancel.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.onRed();
            }
        });
        mBinding.tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.onGreen();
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
}
