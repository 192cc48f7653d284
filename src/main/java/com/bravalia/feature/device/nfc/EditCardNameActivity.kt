/*
 * Lets the user edit a card name and returns the trimmed result to the caller.
 */
package com.bravalia.feature.device.nfc

import android.app.Activity
import android.content.Intent
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.feature.device.databinding.ActivityEditCardNameBinding

/**
 * 修改门禁卡名称：收到 "nickName"，保存时以 "result" 带回
 */
class EditCardNameActivity : BaseActivity<BaseViewModel, ActivityEditCardNameBinding>() {

    override fun initViews() {
        mBinding.mTopBar.setCallBack { finish() }
        mBinding.etName.setText(intent.getStringExtra("nickName"))
        mBinding.btnSave.setOnClickListener {
            val name = mBinding.etName.text.toString().trim()
            // A name that is empty after trimming keeps the page open with no result, so the
            // caller never receives a blank name.
            if (name.isNotEmpty()) {
                setResult(Activity.RESULT_OK, Intent().putExtra("result", name))
                finish()
            }
        }
    }
}
