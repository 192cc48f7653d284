/*
 * A notice panel built from an inflated binding layout with a title, content, hint text and three
 * buttons. Ignore and close hide the panel before calling the listener; confirm only calls the
 * listener and leaves the panel shown. Setters return this so calls can be chained.
 */
package com.bravalia.commonui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravalia.commonui.R;
import com.bravalia.commonui.databinding.LayoutCommonNotifyBinding;

/**
 * 通用提示页面
 */
public class CommonNotifyView extends FrameLayout {

    private BtnClickListener mClickListener;
    private final LayoutCommonNotifyBinding mBinding;

    public CommonNotifyView(@NonNull Context context) {
        this(context, null);
    }

    public CommonNotifyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CommonNotifyView(@NonNull Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true makes the layout's views children of this FrameLayout; every setter
        // below reaches them through mBinding.
        mBinding = LayoutCommonNotifyBinding.inflate(LayoutInflater.from(context), this, true);
        // Button labels set here override any text in the layout file.
        mBinding.tvIgnore.setText(context.getString(R.string.btn_ignore));
        mBinding.tvClose.setText(context.getString(R.string.btn_no_remind));
        mBinding.tvConfirm.setText(context.getString(R.string.btn_setting));
        mBinding.tvIgnore.setOnClickListener(view -> {
            setVisibility(GONE);
            if (mClickListener != null) {
                mClickListener.onIgnoreClick();
            }
        });
        mBinding.tvClose.setOnClickListener(view -> {
            setVisibility(GONE);
            if (mClickListener != null) {
                mClickListener.onCloseClick();
            }
        });
        // Confirm does not hide the panel; the listener decides what happens next.
        mBinding.tvConfirm.setOnClickListener(view -> {
            if (mClickListener != null) {
                mClickListener.onConfirmClick();
            }
        });
    }

    public CommonNotifyView setTitle(String title) {
        mBinding.tvTitle.setText(title);
        return this;
    }

    /**
     * The int overloads take string resource ids, and a number that is not a valid id makes
     * TextView throw Resources.NotFoundException.
     */
    public CommonNotifyView setTitle(int title) {
        mBinding.tvTitle.setText(title);
        return this;
    }

    public CommonNotifyView setContent(String content) {
        mBinding.tvContent.setText(content);
        return this;
    }

    public CommonNotifyView setContent(int content) {
        mBinding.tvContent.setText(content);
        return this;
    }

    public CommonNotifyView setConfirm(String confirm) {
        mBinding.tvConfirm.setText(confirm);
        return this;
    }

    public CommonNotifyView setConfirm(int content) {
        mBinding.tvConfirm.setText(content);
        return this;
    }

    /**
     * May be null: ignore and close still hide the panel, and no callback runs.
     */
    public CommonNotifyView setBtnClickListener(BtnClickListener btnClickListener) {
        mClickListener = btnClickListener;
        return this;
    }

    /**
     * Hides the ignore button and the hint and shows the content line; it leaves the close and
     * confirm buttons as they are.
     */
    public CommonNotifyView setSportNotifyType() {
        mBinding.tvIgnore.setVisibility(GONE);
        mBinding.tvHint.setVisibility(View.GONE);
        mBinding.tvContent.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonNotifyView setContentHint(String content) {
        mBinding.tvHint.setText(content);
        return this;
    }

    public CommonNotifyView setContentHint(int content) {
        mBinding.tvHint.setText(content);
        return this;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public CommonNotifyView setContentVisible(int visible) {
        mBinding.tvContent.setVisibility(visible);
        return this;
    }

    public CommonNotifyView setContentHintSize() {
        // 12 is in sp, the unit TextView.setTextSize(float) uses.
        mBinding.tvHint.setTextSize(12);
        return this;
    }

    /**
     * Abstract with empty bodies, so callers override only the clicks they handle.
     */
    public static abstract class BtnClickListener {

        public void onIgnoreClick() {
        }

        public void onCloseClick() {
        }

        public void onConfirmClick() {
        }
    }
}
