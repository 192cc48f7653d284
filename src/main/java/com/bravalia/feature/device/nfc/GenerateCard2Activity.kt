/*
 * Creates a card with a random UID through SearchCCardActivity.openNewCard and closes at once.
 */
package com.bravalia.feature.device.nfc

import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.feature.device.databinding.ActivitySearchCardBinding
import kotlin.random.Random

/**
 * 生成空白门禁卡：随机 4 字节 UID 存为新卡，然后进入编辑
 */
class GenerateCard2Activity : BaseActivity<BaseViewModel, ActivitySearchCardBinding>() {

    override fun initViews() {
        // Each byte becomes two upper-case hex digits, so bytes 10 and -1 give "0AFF"; four bytes
        // always make an 8-character UID.
        SearchCCardActivity.openNewCard(this, Random.nextBytes(4).joinToString("") { "%02X".format(it) })
        finish()
    }
}
