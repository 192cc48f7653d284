/*
 * Sends a profile update built from the user model and an update type. The user is saved locally
 * only when the request succeeds. Either way, a pair of the outcome and that same type is posted,
 * so observers can tell which kind of update finished.
 */
package com.bravalia.feature.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.storage.UserDao
import com.bravalia.common.storage.model.UserModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Declared open, so subclasses inherit userAllInfoUpdate and its result LiveData.
 */
open class UserInfoViewModel : BaseViewModel() {

    /** (saved, updateType) after each userAllInfoUpdate. */
    val userAllInfoUpdateResult = MutableLiveData<Pair<Boolean, Int>>()

    /** Sends the profile with its updateType; the user is stored only once the server accepts it. */
    fun userAllInfoUpdate(user: UserModel, type: Int) {
        // type goes into the request body through toChangeString and comes back in the result
        // pair. The error branch posts false without touching UserDao, leaving the stored profile
        // as it was.
        launchOnlyResult(
            block = {
                val body = user.toChangeString(type)
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                RetrofitManager.getInstance().apiUser.userAllInfoUpdate(body)
            },
            success = {
                UserDao.editUser(user)
                userAllInfoUpdateResult.value = Pair(true, type)
            },
            error = { userAllInfoUpdateResult.value = Pair(false, type) },
        )
    }
}
