/*
 * Edits a nickname in a filtered text field and hands it back to the caller under "result" when
 * the top bar's menu action is pressed.
 */
package com.bravalia.feature.user.info;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.base.NoViewModel;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.commonui.utils.InputFilterUtils;
import com.bravalia.feature.user.R;
import com.bravalia.feature.user.databinding.ActivitySetnicknameBinding;

public class SetNickNameActivity extends BaseActivity<NoViewModel, ActivitySetnicknameBinding> {


    @Override
    public void initViews() {
        String nickName = getIntent().getStringExtra("nickName");
        mBinding.etName.setText(nickName);
        // Four filters from InputFilterUtils constrain what can be typed, one of them built with a
        // limit of 8.
        mBinding.etName.setFilters(new InputFilter[]{InputFilterUtils.getInputFilterWithSpace(),
                InputFilterUtils.getInputFilterWithSpecial(),
                InputFilterUtils.getInputFilterWithEmoji(),
                InputFilterUtils.getInputFilterWithMaxLength(8)
        });


        mBinding.topBar. setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                // An empty field shows the tip9 message and keeps the screen open; text made only
                // of whitespace is not empty by this check.
                if (TextUtils.isEmpty(mBinding.etName.getText().toString())){
                    ToastUtils.showShort(getString(R.string.tip9));
                    return;
                }

                // Only a non-empty name reaches here, and it is returned with RESULT_OK under the
                // key "result".
                Intent intent = new Intent();
                intent.putExtra("result",mBinding.etName.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


}
