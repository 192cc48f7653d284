/*
 * Runs the network chain that creates a guest account and fills in its profile. register saves the
 * returned user and calls refreshUserInfo. That call fetches the profile, overwrites it with fixed
 * values, and passes it to userAllInfoUpdate. userAllInfoUpdate uploads the profile, stores it
 * locally, records the weight and reports through userAllInfoUpdateResult. Each step starts only
 * from the previous step's success callback, so they always run in this order and a failure at any
 * step ends the chain.
 */
package com.bravalia.fit.view.app

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.network.entity.user.UpdateUserResult
import com.bravalia.common.storage.UserDao
import com.bravalia.common.storage.model.UserModel
import com.bravalia.common.utils.DateUtil
import com.bravalia.commonui.utils.ResponseErrorUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.data.HiDataManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Date

class SplashViewModel : BaseViewModel() {

    /**
     * Registers an account. On success it stores the user and chains refreshUserInfo, then
     * userAllInfoUpdate. On failure it logs and shows the error's message; the splash stays open.
     */
    fun register(account: String, code: String, pwd: String, areaId: Int) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiAccount.register(
                BasicRequest.Register(
                    account,
                    areaId.toString(),
                    pwd,
                    code,
                    (Date().time / 1000).toString()
                )
            )
        }, { result->
            UserDao.saveUser(result)
            refreshUserInfo()
        }, { response ->
            LogUtils.e("TAG", "---->>> failed " + response.code.toString() + " " + response.errMsg)
            defUI.toastEvent.postValue(ResponseErrorUtils.getErrorMsg(response.code))
        })
    }

    /**
     * 刷新用户信息
     */
    fun refreshUserInfo() {
        launchOnlyResult({
            RetrofitManager.getInstance().apiUser.getUserInfo((System.currentTimeMillis() / 1000).toString())
        }, { result ->
            result.gender = 1
            result.birthday = DateUtil.getDayStartTime()
            result.height = 170
            result.weight = 60f
            result.goalNum = 5000
            result.areaId = 22
            result.temperatureUnit = 0
            result.goalExerciseCount = 12
            result.goalExerciseTime = 30
            result.token = UserDao.getToken()
            // The type 1 selects what toChangeString serialises and is echoed back in
            // UpdateUserResult.
            userAllInfoUpdate(result, 1)
        }, { response ->
            defUI.toastEvent.postValue(ResponseErrorUtils.getErrorMsg(response.code))
        })
    }

    /**
     * 用户所有信息修改
     * @param userModel 数据源
     * @param type 修改哪个值
     */
    private fun userAllInfoUpdate(userModel: UserModel, type: Int) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiUser.userAllInfoUpdate(
                userModel.toChangeString(type).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            )
        }, {
            userModel.info = 3
            UserDao.editUser(userModel)

            // Local writes happen only after the server accepts the upload; the weight is also
            // recorded as a health sample stamped in seconds with the current device's MAC.
            HiDataManager.saveData(HealthData.create(
                10011,
                System.currentTimeMillis() / 1000, ServiceManager.getDeviceService().getCurrentDeviceMac(),
                userModel.weight
            ))
            LogUtils.i(TAG , "开始请求")
            UserDao.saveUserByInfo(userModel)
            // Posted after all local writes, so the observer's loadUserData finds the stored user.
            userAllInfoUpdateResult.postValue(UpdateUserResult(true, type))
        }, {
            LogUtils.e("info", it.code)
            // On failure nothing is stored and only a false result is posted.
            userAllInfoUpdateResult.postValue(UpdateUserResult(false, type))
        }, isShowDialog = true)
    }

    /**
     * postValue delivers to observers on the main thread whatever thread the callbacks run on.
     */
    val userAllInfoUpdateResult: MutableLiveData<UpdateUserResult> = MutableLiveData()

}
