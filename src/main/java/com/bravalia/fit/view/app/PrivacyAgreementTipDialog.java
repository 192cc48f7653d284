/*
 * Shows a dialog whose body text names two documents as coloured, tappable links that open them
 * through the H5 web page service. Its two buttons close the dialog and then report a decline or
 * an accept. The constructor builds the text first and then runs initViews and initListener.
 * setTipText and initListener both use mBinding, so it must already be set when the base
 * constructor returns. The listener is set later with setCallBack and may be absent, in which case
 * the buttons only dismiss.
 */
package com.bravalia.fit.view.app;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bravalia.common.utils.StringUtils;
import com.bravalia.commonui.dialog.BaseDialog;
import com.bravalia.commonui.dialog.CommonTipDialog;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.h5.H5Config;
import com.bravalia.fit.R;
import com.bravalia.fit.databinding.DialogPrivateAgreementTipBinding;

public class PrivacyAgreementTipDialog extends BaseDialog<DialogPrivateAgreementTipBinding>  {


    private CommonTipDialog.OnCommonTipDialogCallBack callBack;
    public PrivacyAgreementTipDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog);
        setTipText(context);
        initViews();
        initListener();
    }

    private void setTipText(Context context) {

        SpannableStringBuilder spannableString = new SpannableStringBuilder();

        // These are the same strings passed as the first and third format arguments below, so they
        // can be searched for in the formatted text.
        String titleXy = StringUtils.getString(R.string.tip69);
        String titleYs = StringUtils.getString(R.string.tip71);
        //拼接字符串
        String string = getContext().getResources().getString(R.string.priavte_tip_content,
               StringUtils.getString(R.string.tip69),
               StringUtils.getString(R.string.tip70),
                StringUtils.getString(R.string.tip71));
        // The builder's text equals string, so indexes found in string are valid span positions in
        // the builder.
        spannableString.append(string);
        //对部分文字设置点击事件
        ClickableSpan xy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ServiceManager.getH5Service().open(context, new H5Config.Builder()
                        .setTitle(StringUtils.getString(R.string.protocol_yonghuxieyi))
                        .setUrl("https://api.example/user_agreement.html")
                        .build());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding without calling super drops ClickableSpan's default link colour and
                // underline; the colour comes from the ForegroundColorSpan added below.
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan xyyszc = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ServiceManager.getH5Service().open(context, new H5Config.Builder()
                        .setTitle(StringUtils.getString(R.string.protocol_yinsizhengce))
                        .setUrl("https://api.example/privacy_policy.html")
                        .build());

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // indexOf finds only the first occurrence. A title missing from the formatted text gives
        // -1, and setSpan then throws. The text names the two documents that open; tip70 is not in it.
        spannableString.setSpan(xy ,string.indexOf(titleXy),string.indexOf(titleXy) + titleXy.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour spans reuse the same start and end pairs, so each link and its colour cover
        // the same characters.
        spannableString.setSpan(xyyszc,string.indexOf(titleYs),string.indexOf(titleYs) + titleYs.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //对部分文字设置颜色
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.color_24D1BD)),string.indexOf(titleXy),string.indexOf(titleXy) + titleXy.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.color_24D1BD)),string.indexOf(titleYs),string.indexOf(titleYs) + titleYs.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mBinding.tvContent.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so the
        // links would not open.
        mBinding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }


    protected void initListener() {
        mBinding.tvRed.setOnClickListener(v-> {
            // The dialog is dismissed before the callback runs, so a callback that shows another
            // dialog or finishes the screen runs after this one is gone.
            dismiss();
            if(callBack != null){
                callBack.onFail();
            }
        });
        mBinding.tvBlue.setOnClickListener(view -> {
            dismiss();
            if(callBack != null){
                callBack.onSuccess();
            }
        });
    }

    public void setCallBack(CommonTipDialog.OnCommonTipDialogCallBack callBack){
        this.callBack = callBack;
    }

    /**
     * onFail has an empty default, so an implementation only has to supply onSuccess.
     */
    public interface OnCommonTipDialogCallBack{
        void onSuccess();
        default void onFail(){

        }
    }
}
