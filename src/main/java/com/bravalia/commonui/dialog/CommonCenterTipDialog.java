package com.bravalia.commonui.dialog;

import android.content.Context;
import android.view.Gravity;

/**
 * A centred tip with a title, a text and one or two buttons: the red (left) one calls onRed, the
 * green (right) one, or the only one, onGreen.
 */
public class CommonCenterTipDialog extends TipDialog {

    public interface OnCommonBottomTipDialogCallBack {
        default void onRed() {
        }

        default void onGreen() {
        }
    }

    private OnCommonBottomTipDialogCallBack callBack;

    public CommonCenterTipDialog(Context context, String title, String content, String[] buttons) {
        super(context, title, content, buttons, Gravity.CENTER);
    }

    public OnCommonBottomTipDialogCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(OnCommonBottomTipDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    void onLeft() {
        if (callBack != null) {
            callBack.onRed();
        }
    }

    @Override
    void onRight() {
        if (callBack != null) {
            callBack.onGreen();
        }
    }
}
