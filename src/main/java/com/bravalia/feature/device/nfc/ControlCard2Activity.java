/*
 * Entry screen shown before creating an access card. It shows an agreement line with a tappable,
 * coloured link and a generate button. The link fetches the agreement text through
 * SysNet.getRegulations and opens it in the H5 viewer. Generating requires the agreement checkbox
 * to be ticked and fewer than eight stored cards, and then opens GenerateCard2Activity.
 */
package com.bravalia.feature.device.nfc;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.base.BaseViewModel;
import com.bravalia.common.network.BaseObserver;
import com.bravalia.common.network.net.SysNet;
import com.bravalia.common.storage.CardInfoDao;
import com.bravalia.common.storage.model.CardInfo;
import com.bravalia.common.utils.StringUtils;
import com.bravalia.common.utils.ToastUtils;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.commponent.Navigator;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.h5.H5Config;
import com.bravalia.feature.device.R;
import com.bravalia.feature.device.databinding.ActivityControlCard2Binding;

import java.util.List;

public class ControlCard2Activity extends BaseActivity<BaseViewModel, ActivityControlCard2Binding> {

    private static final String TAG = "ControlCard2Activity";

    /**
     * Sets the status bar colour, wires the button and the title bar, then builds the agreement
     * text.
     */
    @Override
    protected void initData() {
        super.initData();

        setStatusBarColor(false);
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));

        initListener();

        setTipText();
    }


    /**
     * Joins the prompt with the agreement title and its left and right strings, then spans only
     * that agreement part. The start is the first index of s_2_total in the joined string, so for
     * a 10-character prompt and a 6-character agreement part the span covers 10 to 16, end
     * exclusive. The click span and the colour span share this range.
     */
    private void setTipText() {
        SpannableStringBuilder spannableString1 = new SpannableStringBuilder();
        String s_1 = StringUtils.getString(R.string.login_protocol_tip);
        String s_2_left = StringUtils.getString(R.string.device_ac_card_user_left);
        String s_2 = StringUtils.getString(R.string.device_ac_card_user_agreement);
        String s_2_right = StringUtils.getString(R.string.device_ac_card_user_right);
        String s_2_total = s_2_left + s_2 + s_2_right;
        spannableString1.append(s_1 + s_2_total);
        spannableString1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //用户协议
                getRegulations(3);
            }

            // Only the underline is removed; the link colour comes from the separate
            // ForegroundColorSpan below.
            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, (s_1 + s_2_total).indexOf(s_2_total), (s_1 + s_2_total).indexOf(s_2_total) + s_2_total.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_F96623)),
                (s_1 + s_2_total).indexOf(s_2_total),
                (s_1 + s_2_total).indexOf(s_2_total) + s_2_total.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mBinding.tvTip.setText(spannableString1);
        mBinding.tvTip.setMovementMethod(LinkMovementMethod.getInstance());   // 必须要加，否则点击无效。
        //去除点击时点击一栏背景颜色
        mBinding.tvTip.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }


    /**********************
     * 功能： 获取协议
     * <p>
     * 方法详细描述： getRegulations
     */
    private void getRegulations(int type) {
        //获取协议的内容：
        SysNet.getRegulations(type, new BaseObserver<String>() {

            // Shows the server's message as a toast; the screen is otherwise unchanged.
            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            // Opens the returned string as the content of an H5 page titled with the agreement
            // name.
            @Override
            public void onSuccess(String o) {
                //跳转到内嵌的网页界面
                H5Config h5Config = new H5Config.Builder().setTitle(getString(R.string.device_ac_card_user_agreement)).setContent(o).build();
                ServiceManager.getH5Service().open(context, h5Config);
            }
        });
    }


    /**
     * The generate button checks in order: the agreement checkbox first, then the stored card
     * count from CardInfoDao.
     */
    protected void initListener() {

        //生成门禁卡
        mBinding.btnGenerate.setOnClickListener(view -> {
            //生成门禁卡
            boolean chcked1 = mBinding.cbOk.isChecked();
            if (chcked1) {
                //check card size is not > 7 ?? or not
                List<CardInfo> cardInfos = CardInfoDao.queryAllCard();
                // Only a count greater than 7 is blocked. With 7 stored cards the user may still
                // create an eighth; with 8 the limit toast appears and nothing opens.
                if (cardInfos.size() > 7) {
                    //最大支持8张卡片！
                    Toast.makeText(ControlCard2Activity.this, StringUtils.getString(R.string.device_ac_card_enter_limt), Toast.LENGTH_LONG).show();
                    return;
                }
                //跳转到生成门禁卡界面
                Navigator.INSTANCE.start(context, GenerateCard2Activity.class);
            } else {
                Toast.makeText(
                        ControlCard2Activity.this,
                        StringUtils.getString(R.string.device_please_read_user_agreement),
                        Toast.LENGTH_SHORT).show();
            }

        });



        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            // The title bar menu does nothing on this screen.
            @Override
            public void onClickMenu() {

            }
        });
    }


}
