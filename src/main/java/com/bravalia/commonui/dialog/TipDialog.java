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
 * What the common tip dialogs share: a title, a text and buttons from buttons[0] (left) and
 * buttons[1] (right); a single button is the right one. Either button closes the dialog first,
 * then calls onLeft or onRight. The picture and the extra tip stay hidden unless shown.
 */
abstract class TipDialog extends BaseDialog<DialogCommonTipBinding> {

    private final int gravity;

    TipDialog(Context context, String title, String content, String[] buttons, int gravity) {
        super(context, R.style.BaseDialog);
        this.gravity = gravity;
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

    abstract void onLeft();

    abstract void onRight();

    @Override
    public void initViews() {
        super.initViews();
        mBinding.tvCancel.setOnClickListener(v -> {
            dismiss();
            onLeft();
        });
        mBinding.tvConfirm.setOnClickListener(v -> {
            dismiss();
            onRight();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(gravity);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (gravity == Gravity.BOTTOM) {
            window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
            window.setLayout(getContext().getResources().getDisplayMetrics().widthPixels, window.getAttributes().height);
        }
    }
}
