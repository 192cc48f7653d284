/*
 * Entry screen for adding an access card, run in one of two modes set by the "from" extra. Mode 0
 * sends the generate button to SearchCCardActivity, and any other value sends it to
 * GenerateCard2Activity. A value of exactly 1 also swaps the note, the button text and the title
 * for the blank-card wording. Generating requires the agreement checkbox and fewer than eight
 * stored cards. The agreement link loads regulations of type 3 and opens them in the H5 viewer.
 */
package com.bravalia.feature.device.nfc;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.base.NoViewModel;
import com.bravalia.common.network.BaseObserver;
import com.bravalia.common.network.net.SysNet;
import com.bravalia.common.storage.CardInfoDao;
import com.bravalia.common.storage.model.CardInfo;
import com.bravalia.common.utils.ToastUtils;
import com.bravalia.commponent.Navigator;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.h5.H5Config;
import com.bravalia.feature.device.R;
import com.bravalia.feature.device.databinding.ActivityControlCardBinding;

import java.util.List;

public class ControlCardActivity extends BaseActivity<NoViewModel, ActivityControlCardBinding> {
    /**
     * Becomes 0 when the extra is absent. It is read in initViews before any click can use it.
     */
    private int from = 0;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        from = getIntent().getIntExtra("from", 0);//0, 1
        initLister();
        setTipText();

        // Only 1 changes the texts. Any other nonzero value keeps the mode-0 wording but still
        // leads to GenerateCard2Activity.
        if (from == 1) {
            mBinding.tvNote.setText(getString(R.string.device_tip_1020));
            mBinding.btnGenerate.setText(getString(R.string.device_tip_1021));
            mBinding.mTopBar.setTitle(getString(R.string.device_enter_blank_access_card));
        }

    }

    private void initLister() {
        //生成门禁卡
        mBinding.btnGenerate.setOnClickListener(view -> {
            //生成门禁卡
            boolean chcked1 = mBinding.cbOk.isChecked();
            if (chcked1) {
                //check card size is not > 7 ?? or not
                List<CardInfo> cardInfos = CardInfoDao.queryAllCard();
                // Blocks only more than 7 cards: at 7 the eighth card may still be added, and at 8
                // the limit toast stops the click.
                if (cardInfos.size() > 7) {
                    //最大支持8张卡片！
                    Toast.makeText(ControlCardActivity.this, getString(R.string.device_ac_card_enter_limt), Toast.LENGTH_LONG).show();
                    return;
                }
                //搜索周边卡或生成门禁卡：
                Navigator.INSTANCE.start(context, from == 0 ? SearchCCardActivity.class : GenerateCard2Activity.class);
            } else {
                ToastUtils.showToast(getString(R.string.device_please_read_user_agreement));
            }

        });


        mBinding.mTopBar.setCallBack(this::finish);
    }


    /**
     * Builds the prompt plus the agreement part, then applies a click span and a colour span over
     * the same range. That range runs from the first index of s_2_total in the joined string to
     * that index plus its length.
     */
    private void setTipText() {
        SpannableStringBuilder spannableString1 = new SpannableStringBuilder();
        String s_1 =getString(R.string.login_protocol_tip);
        String s_2_left = getString(R.string.device_ac_card_user_left);
        String s_2 = getString(R.string.device_ac_card_user_agreement);
        String s_2_right = getString(R.string.device_ac_card_user_right);
        String s_2_total = s_2_left + s_2 + s_2_right;
        spannableString1.append(s_1 + s_2_total);
        spannableString1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //用户协议
                getRegulations();
            }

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
    private void getRegulations() {
        // Always requests type 3. On success the returned text opens as an H5 page titled with the
        // agreement name; on failure the server message is shown as a toast.
        SysNet.getRegulations(3, new BaseObserver<String>() {

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String o) {
                //跳转到内嵌的网页界面
                H5Config h5Config = new H5Config.Builder().setTitle(getString(R.string.device_ac_card_user_agreement)).setContent(o).build();
                ServiceManager.getH5Service().open(context, h5Config);
            }
        });
    }

}
