package com.bravalia.commonui.dialog;

import android.content.Context;
import android.view.Gravity;

/**
 * A tip that slides up from the bottom: title, text, an optional picture and extra tip, and two
 * buttons; the left one calls onFail, the right one onSuccess.
 */
public class CommonBottomTipDialog extends TipDialog {

    public interface OnCommonBottomTipDialogCallBack {
        void onSuccess();

        default void onFail() {
        }
    }

    private OnCommonBottomTipDialogCallBack callBack;

    public CommonBottomTipDialog(Context context, String title, String content, String[] buttons) {
        super(context, title, content, buttons, Gravity.BOTTOM);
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
}
