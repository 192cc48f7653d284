/*
 * Keeps one process-wide object whose LiveData fields let separate screens share settings, sport
 * state, user data, and navigation or refresh signals without referencing each other. Code writes
 * a value into a field, and every observer of that field is notified. A MutableLiveData keeps its
 * latest value, so an observer that subscribes later still receives it.
 */
package com.bravalia.common

import androidx.lifecycle.MutableLiveData
import com.bravalia.common.event.MainNavigationEvent
import com.bravalia.common.storage.model.DeviceInfoModel
import com.bravalia.common.storage.model.UserModel

class GlobalLiveDataManager private constructor() {
    companion object {
        val instance = SingletonHolder.instance

        /**
         * The same instance, for callers that ask for it as a function.
         */
        @JvmName("instanceOf")
        fun getInstance(): GlobalLiveDataManager = instance
    }

    /**
     * The holder's instance is built by JVM class initialization, which runs once and is
     * thread-safe, so only one GlobalLiveDataManager is ever created.
     */
    private object SingletonHolder {
        val instance = GlobalLiveDataManager()
    }

    //计步
    val startStepLiveData = MutableLiveData<Boolean>()

    //设置里的英制公制
    val unitLivedata = MutableLiveData<Int>()
    val goalNumLivedata = MutableLiveData<Int>()
    val goalActiveLivedata = MutableLiveData<Int>()
    val goalStrengthLivedata = MutableLiveData<Int>()
    val temperatureUnitLivedata = MutableLiveData<Int>()

    //当前点击的运动
    val sportIndexLiveData = MutableLiveData<Int>()


    /**
     * course 页面数据更新
     */
    val courseUpdateLiveData = MutableLiveData<Boolean>()
    val courseH5ClickLiveData = MutableLiveData<Int>()

    val mainNavigationLiveData = SingleLiveEvent<MainNavigationEvent>()



    //体重
    val weightLiveData = SingleLiveEvent<Float>()

    //运动数据，运动页面用的
    val motionRecordLiveData = MutableLiveData<Int>()
    //开始控制运动
    val sportResponseLiveData = SingleLiveEvent<Pair<Int, Int>>()
    /**
     * Sport control uses SingleLiveEvent fields for requests and responses, while
     * sportStatusLiveData below is a MutableLiveData that keeps the last status posted.
     */
    val startSportLiveData = SingleLiveEvent<Int>()

    //运动状态
    val sportStatusLiveData = MutableLiveData<Int>()
    //运动时断连状态
    val sportDisConnectStatusLiveData = MutableLiveData<Int>()

    //音量调整
    val musicLiveData = SingleLiveEvent<Boolean>()

    //运动设置
    val sportSetLiveData = SingleLiveEvent<Triple<Int,Float,Boolean>>()

    val repeatBtLiveData = SingleLiveEvent<DeviceInfoModel>()

    val myUserInfoLiveData = MutableLiveData<Int>()
    /**
     * Carries a whole UserModel, unlike myUserInfoLiveData above, which only carries an Int.
     */
    val userInfoLiveData = MutableLiveData<UserModel>()

    //tab 切页面
    val switchPrayFragment = SingleLiveEvent<Boolean>()
    //刷新tasibh
    val refreshTasibh = SingleLiveEvent<Boolean>()
    //保存tasibh
    val saveTasibh = SingleLiveEvent<Boolean>()
    //刷新我的页面
    val refreshMeScene = SingleLiveEvent<Boolean>()

    val koranFloatIsShow = SingleLiveEvent<Boolean>()

    // ai 的 loading 状态
    val aiGcLoadingState = SingleLiveEvent<Int>()
}
