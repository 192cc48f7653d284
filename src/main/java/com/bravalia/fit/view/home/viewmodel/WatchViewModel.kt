/*
 * Supplies a home screen through LiveData. It provides a menu list, taken from a same-day,
 * same-language cache or from a two-entry default, and a card list built from the cards shown for
 * the last device. It also loads step data on the IO dispatcher and posts per-card refresh events.
 * load() posts the card list to dataLiveData, and getHealthData later reads that value, so
 * getHealthData does nothing until the card list has arrived. For each requested card type it
 * downloads and loads health data, picks a layout type, and posts (position, entity) pairs through
 * notifyDataLiveData.
 */
package com.bravalia.fit.view.home.viewmodel

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.LanguageUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravalia.common.SingleLiveEvent
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.network.entity.other.HomeMenuEntity
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.HomeCardManager
import com.bravalia.common.storage.MenstrualManager
import com.bravalia.common.storage.UserDao
import com.bravalia.common.storage.model.MenstrualEntity
import com.bravalia.common.utils.DateUtil
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.health.MenstrualUtils
import com.bravalia.fit.R
import com.bravalia.fit.view.home.card.HealthMultiItemEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WatchViewModel : BaseViewModel() {

    companion object {
        private const val CACHE_MENU_KEY = "CACHE_MENU_KEY"
        private const val CACHE_MENU_TIME_KEY = "CACHE_MENU_TIME_KEY"
        private const val CACHE_LANGUAGE_KEY = "CACHE_LANGUAGE_KEY"
        /**
         * Combined with the user id in loadHeartWarnData, so each user has a separate download
         * flag.
         */
        private const val CACHE_HEART_WARN_DATA_KEY = "CACHE_HEART_WARN_DATA_KEY"
    }

    lateinit var menuLiveData: MutableLiveData<List<HomeMenuEntity>>
    lateinit var dataLiveData: MutableLiveData<List<HealthMultiItemEntity>>
    lateinit var stepLiveData: MutableLiveData<List<HealthData>>
    lateinit var deviceRefreshData: MutableLiveData<Boolean>
    /**
     * Each pair holds an index into dataLiveData's list and the entity that should replace the
     * item at that index.
     */
    lateinit var notifyDataLiveData: SingleLiveEvent<List<Pair<Int, HealthMultiItemEntity>>>

    private val homeProxy = HomeProxy()

    init {
        menuLiveData = MutableLiveData()
        dataLiveData = MutableLiveData()
        stepLiveData = MutableLiveData()
        deviceRefreshData = MutableLiveData(false)
        notifyDataLiveData = SingleLiveEvent()
    }

    fun initData(context: Context) {
        loadMenu(context)
    }

    fun load() {
        initCardData()
        getStepList()
        loadHeartWarnData()
    }

    /**
     * A cached menu is posted asynchronously, while the default menu is set synchronously through
     * value, which LiveData allows only on the main thread.
     */
    fun loadMenu(context: Context) {
        val cacheMenu = loadCacheMenu()
        if (CollectionUtils.isNotEmpty(cacheMenu)) {
            menuLiveData.postValue(cacheMenu)
            return
        }
        setDefMenu(context)
    }

    private fun setDefMenu(context: Context) {
        val list = ArrayList<HomeMenuEntity>()
        var title = context.getString(R.string.tip_21_1130_01)
        list.add(createDefMenu(title, "13", R.drawable.ic_healthwarning))
        title = context.getString(R.string.main_yundong)
        list.add(createDefMenu(title, "14", R.drawable.ic_sportrecord))
        menuLiveData.value = list
    }

    private fun createDefMenu(title: String, jumpParam: String, defImg: Int): HomeMenuEntity {
        return HomeMenuEntity("", "", title, "", jumpParam, "", defImg, "")
    }

    fun initCardData(){
        val macAddress = DeviceDao.getLastDeviceMac()
        val cardList = HomeCardManager.getInstance().getShowCards(macAddress)
        val list: MutableList<HealthMultiItemEntity> = ArrayList<HealthMultiItemEntity>()
        for (model in cardList){
            // Card type 0 starts at layout 2 and every other type at layout 1, the same empty
            // layouts getHealthData picks, so a card whose data stays empty is not refreshed.
            if (model.type == 0){
                list.add(HealthMultiItemEntity(model.type, 2))
            }else {
                list.add(HealthMultiItemEntity(model.type, 1))
            }
        }
        // When "annual_report_switch" is on, the type 13 card is inserted at index 1 if there are
        // at least two cards, else at 0. With three cards it becomes the second item; with one
        // card it becomes the first.
        if (CacheManager.getBoolean("annual_report_switch")) {
            list.add(if (list.size > 1) 1 else 0, HealthMultiItemEntity(13, 10))
        }
        // postValue is asynchronous, so dataLiveData.value may still be null right after this call
        // and getHealthData would then return early.
        dataLiveData.postValue(list)
    }

    fun getStepList() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = homeProxy.loadStepData()
            stepLiveData.postValue(list)
        }
    }

    private fun loadHeartWarnData() {
        val value = CacheManager.getBoolean("${UserDao.getUid()}_$CACHE_HEART_WARN_DATA_KEY")
        // The flag is saved only after the loop finishes, so a run interrupted before that repeats
        // on the next load().
        if (!value) {
            viewModelScope.launch(Dispatchers.IO) {
                val dataTypeList = arrayListOf(10013, 10012)
                for (it in dataTypeList) {
                    homeProxy.downloadOssData(it)
                }
                CacheManager.saveBoolean("${UserDao.getUid()}_$CACHE_HEART_WARN_DATA_KEY", true)
            }
        }
    }

    fun saveStep(userId: Int, stepNum: Int, dayNo: Int) {
        launchOnlyResult(block = {
            RetrofitManager.getInstance().apiWake.saveHealthStep(BasicRequest.SaveStep(userId, stepNum, dayNo))
        }, success = {
            Log.i(TAG, "step save success")
        })
    }

    fun getHealthData(vararg cardTypeArray: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val entityList = mutableListOf<Pair<Int, HealthMultiItemEntity>>()
            // Positions come from this snapshot of the card list taken when the coroutine starts.
            val list = dataLiveData.value ?: return@launch
            cardTypeArray.forEach {
                // Negative types and types absent from the card list are skipped without any
                // download.
                if (it < 0) {
                    return@forEach
                }
                val position = list.indexOfFirst { entity -> entity.dataType == it }
                if (position < 0) {
                    return@forEach
                }
                // Types without a mapping, including 0 and 12, are passed here and below as -1.
                homeProxy.downloadOssData(cardTypeToDataType(it))
                val itemEntity = list[position]
                val dataList = homeProxy.loadHealthData(it, cardTypeToDataType(it))
                // Layout table: type 0 gives 2 when empty and 9 otherwise; 1 gives 1 or 3; 7 gives
                // 1 or 7; 12 gives 1 or 8 depending on stored menstrual data. Any other type gives
                // 1 or 0, so type 4 with three records gets layout 0.
                var layoutType = -1
                if (it == 0) {
                    layoutType = if (dataList.isNullOrEmpty()) 2 else 9
                } else if (it == 1) {
                    layoutType = if (dataList.isNullOrEmpty()) 1 else 3
                }else if (it == 7) {
                    layoutType = if (dataList.isNullOrEmpty()) 1 else 7
                }else if (it == 12) {
                    loadMenstrual()
                    layoutType = if (MenstrualManager.getData() == null) 1 else 8
                }else {
                    layoutType =  if (dataList.isNullOrEmpty()) 1 else 0
                }
                // the card already shows this empty layout, nothing to refresh
                if ((layoutType == 2 || layoutType == 1) && itemEntity.type == layoutType) {
                    return@forEach
                }
                LogUtils.i(TAG, "cardType = $it ; layoutType = $layoutType ; list size = ${dataList.size} ; position = $position")
                entityList.add(Pair(position, HealthMultiItemEntity(it, layoutType, dataList.toMutableList())))
            }
            // Nothing is posted when every requested card was skipped, which avoids an empty
            // refresh event.
            if (entityList.isNotEmpty()) notifyDataLiveData.postValue(entityList)
        }

    }

    /**
     * Returns at once if MenstrualManager already has data. Otherwise it requests the current
     * "yyyy-MM" month with the current epoch seconds and saves the reply with a save time in
     * seconds. Any exception is swallowed, so the card then falls back to layout 1.
     */
    private suspend fun loadMenstrual(){
        if (MenstrualManager.hasData()){
            return
        }
        try {
            val month = DateUtil.toString(System.currentTimeMillis(), "yyyy-MM")
            val result = RetrofitManager.getInstance().apiSystem.getMenstruation(month, (System.currentTimeMillis() / 1000L).toInt())
            if (result.isSuccess){
                result.data.run {
                    MenstrualManager.save(MenstrualEntity(MenstrualUtils.getTime(lastDate) ,len, intervals, System.currentTimeMillis() / 1000L))
                }
            }
        }catch (e : Exception){}
    }

    /**
     * 获取当天缓存数据
     */
    private fun loadCacheMenu(): List<HomeMenuEntity> {
        val cacheTime = CacheManager.getLong(CACHE_MENU_TIME_KEY)
        val cacheLanguage = CacheManager.getString(CACHE_LANGUAGE_KEY)
        val curLocalLanguage = LanguageUtils.getAppContextLanguage().toString()
        // The cache counts only if it was saved on today's day start and under the current app
        // language. A menu cached yesterday, or before a language switch, yields an empty list,
        // and loadMenu then uses the default menu.
        return if (cacheTime == DateUtil.getDayStartTime() && curLocalLanguage == cacheLanguage) {
            val cacheString = CacheManager.getString(CACHE_MENU_KEY)
            if (TextUtils.isEmpty(cacheString)) {
                emptyList()
            } else {
                Gson().fromJson<List<HomeMenuEntity>>(
                    cacheString,
                    object : TypeToken<List<HomeMenuEntity>>() {}.type
                )
            }
        } else {
            emptyList()
        }
    }

    /**
     * 存储当前菜单数据
     */
    private fun saveCacheMenu(list: List<HomeMenuEntity>) {
        // Writes the menu, today's day start and the current language together, because
        // loadCacheMenu compares the latter two before reading the menu.
        launchIO {
            CacheManager.saveString(CACHE_MENU_KEY, Gson().toJson(list))
            CacheManager.saveLong(CACHE_MENU_TIME_KEY, DateUtil.getDayStartTime())
            CacheManager.saveString(CACHE_LANGUAGE_KEY, LanguageUtils.getAppContextLanguage().toString())
        }
    }

    /**
     * Maps card types to data types for download and loading. Unmapped card types return -1.
     */
    private fun cardTypeToDataType(cardType: Int): Int {
        return when (cardType) {
            1 -> 10005
            2 -> 10001
            3 -> 10011
            4 -> 10002
            5 -> 10003
            7 -> 10006
            
            else -> -1
        }
    }

    /**
     * Reverses cardTypeToDataType and also maps 30002 to 12, which has no forward mapping. Any
     * unknown data type becomes 10.
     */
    fun datatypeToCardType(dateType: Int): Int {
        return when (dateType) {
            10005 -> 1
            10001 -> 2
            10011 -> 3
            10002 -> 4
            10003 -> 5
            10006 -> 7
            30002 -> 12
            else -> 10
        }
    }
}
