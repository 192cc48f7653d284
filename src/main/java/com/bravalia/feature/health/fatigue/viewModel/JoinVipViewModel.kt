/*
 * Loads VIP membership data from the user API and exposes it through LiveData for the UI to
 * observe. Each method hands two or three blocks to BaseViewModel's launchOnlyResult: a request
 * block, then a block that stores the response in the matching LiveData, and optionally an error
 * block. The purchase request builds its parameter map from the clock, the device language and the
 * stored user id.
 */
package com.bravalia.feature.health.fatigue.viewModel

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.network.entity.user.VipPayModel
import com.bravalia.common.network.entity.user.VipPriceModel
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.SystemUtils
import com.bravalia.common.utils.ToastUtils

/**
 * Des：加入VIP
 */
class JoinVipViewModel : BaseViewModel() {

    /**
     * Set to the list of membership kinds when getMembersKindList succeeds.
     */
    val membersKindListData = MutableLiveData<List<VipPriceModel>>()
    private val openVipData = MutableLiveData<VipPayModel>()
    val memberAgreementData = MutableLiveData<String>()

    /**
     * 获取会员类型列表
     */
    fun getMembersKindList() {
        launchOnlyResult({
            RetrofitManager.instance.apiUser.getMembersKindList(BasicRequest.MembersUserInfo())
        }, {
            membersKindListData.value = it
        })
    }

    /**
     * 开通会员
     */
    private fun openVip(membersKindId: Int, membersTypeId: Int, payType: String) {
        launchOnlyResult({
            // appTime is in whole seconds: the integer division drops the milliseconds, so
            // 1700000000123 becomes 1700000000.
            val params = mapOf(
                "appTime" to System.currentTimeMillis() / 1000,
                "clientType" to 2,
                "locale" to SystemUtils.getLanguage().language,
                "membersKindId" to membersKindId,
                "membersTypeId" to membersTypeId,
                "payType" to payType,
                "userId" to UserDao.uid
            )
            RetrofitManager.instance.apiUser.openVip(
                params
            )
        }, {
            openVipData.value = it
        }, {
            // Here a failure shows its errMsg as a toast; the other requests in this class pass no
            // such block.
            ToastUtils.showToast(it.errMsg)
        })
    }

    fun getMemberAgreement() {
        launchOnlyResult({
            RetrofitManager.instance.apiUser.getMemberAgreement(BasicRequest.MembersUserInfo())
        }, {
            memberAgreementData.value = it
        })
    }
}
