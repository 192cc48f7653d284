package com.bravalia.commonui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;

import com.bravalia.commonui.R;
import com.bravalia.commonui.databinding.DialogCommonTipBinding;

/**
 * A tip that slides up from the bottom: title, text, an optional picture and extra tip, and two
 * buttons from buttons[0] (left, onFail) and buttons[1] (right, onSuccess). Either button
 * closes it first.
 */
public class CommonBottomTipDialog extends BaseDialog<DialogCommonTipBinding> {

    public interface OnCommonBottomTipDialogCallBack {
        void onSuccess();

        default void onFail() {
        }
    }

    private OnCommonBottomTipDialogCallBack callBack;

    public CommonBottomTipDialog(Context context, String title, String content, String[] buttons) {
        super(context, R.style.BaseDialog);
        mBinding.tvTitle.setText(title);
        mBinding.tvContent.setText(content);
        mBinding.tvCancel.setText(buttons[0]);
        mBinding.tvConfirm.setText(buttons[1]);
        setImageVisible(android.view.View.GONE);
        setTvTipVisible(android.view.View.GONE);
    }

    public void setCallBack(OnCommonBottomTipDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public void setImageVisible(int visibility) {
        mBinding.ivImage.setVisibility(visibility);
    }

    public void setTvTipVisible(int visibility) {
        mBinding.tvTip.setVisibility(visibility);
    }

    public void setTvTip(String tip) {
        mBinding.tvTip.setText(tip);
    }

    @Override
    public void initViews() {
        super.initViews();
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
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            window.setLayout(dm.widthPixels, window.getAttributes().height);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
