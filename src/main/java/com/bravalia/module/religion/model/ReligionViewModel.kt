/*
 * Backs the religion screens. It sends prayer-time reminders to the watch over BLE, fetches tasbih
 * counts and favorites through Retrofit calls wrapped in launchOnlyResult, and reads Koran and
 * prayer-scene text through helper objects. Results reach the UI only through the LiveData fields,
 * so callers observe a field and then call the matching method. Each call overwrites the previous
 * value. The launchOnlyResult callbacks assign value directly, while the GlobalScope blocks run on
 * Dispatchers.IO and must use postValue.
 */
package com.bravalia.module.religion.model

import android.content.Context
import android.location.Address
import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.location.LocationBean
import com.bravalia.common.location.LocationUtils
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.qibla.PraySceneSuraBean
import com.bravalia.common.network.entity.qibla.PrayerTimeBean
import com.bravalia.common.network.entity.qibla.ReligionKoranList
import com.bravalia.common.network.entity.qibla.SceneContentList
import com.bravalia.common.network.entity.qibla.SceneFavoriteBean
import com.bravalia.common.network.entity.qibla.SceneFavoriteList
import com.bravalia.common.network.entity.qibla.TasbihBean
import com.bravalia.common.network.entity.qibla.TasbihHistoryData
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.commponent.module.device.qibla.KoranHelper
import com.bravalia.commponent.module.device.qibla.PraySceneHelper
import com.bravalia.commponent.module.device.qibla.ReligionPrayerTimeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ReligionViewModel : BaseViewModel() {
    val weekData = MutableLiveData<List<TasbihBean>>()
    val dayData = MutableLiveData<List<TasbihBean>>()
    val tasibhTotal = MutableLiveData<Long>()
    val tasibhHistory = MutableLiveData<List<TasbihHistoryData>>()
    val koranList = MutableLiveData<ReligionKoranList>()
    val shareKoranContent = MutableLiveData<String>()
    val shareSceneContent = MutableLiveData<String>()
    val sceneList = MutableLiveData<SceneContentList>()
    val favoriteState = MutableLiveData<Int>()
    val favoriteList = MutableLiveData<SceneFavoriteList>()
    val address = MutableLiveData<Address>()

    /**
     * Splits the prayer list into a times list and an enable-flags list, turns them into a watch
     * command, and hands it to the device service. No outcome is reported back to observers.
     */
    fun sendDeviceRemind(list: List<PrayerTimeBean>) {
        val itemTimes = ReligionPrayerTimeHelper.getItemTimes(list)
        val itemEnables = ReligionPrayerTimeHelper.getItemEnables(list)
        LogUtils.i(TAG, "sendDeviceRemind itemTimes: ", itemTimes.toString(), " itemEnables:", itemEnables)
        ServiceManager.getDeviceService()
            .sendData(BleOrderManager.getWatchService().sendPrayTime(itemTimes, itemEnables))
    }

    /**
     * 数字念珠
     */

    fun getTasbihByWeek(beginTime: Long, endTime: Long) {
        // Both bounds are sent as the request body; the day and total queries build the same
        // two-key map.
        val data: MutableMap<String, Long> = HashMap()
        data["beginTime"] = beginTime
        data["endTime"] = endTime
        launchOnlyResult(
            { RetrofitManager.getInstance().apiReligion.getWeekTasbih(data) },
            {
                weekData.value = it.list
                LogUtils.i(TAG, "getTasbihByWeek ", it.toString())
            },
            {
                // Null on failure lets observers tell a failed request apart from an empty week.
                weekData.value = null
                LogUtils.w(TAG, "getTasbihByWeek err ", it.toString())
            }
        )
    }

    /**
     * Calls the same getWeekTasbih endpoint as the week query; only the target LiveData differs,
     * so the span of data returned depends solely on the beginTime and endTime passed in.
     */
    fun getTasbihByDay(beginTime: Long, endTime: Long) {
        val data: MutableMap<String, Long> = HashMap()
        data["beginTime"] = beginTime
        data["endTime"] = endTime
        launchOnlyResult(
            { RetrofitManager.getInstance().apiReligion.getWeekTasbih(data) },
            {
                dayData.value = it.list
                LogUtils.i(TAG, "getTasbihByWeek ", it.toString())
            },
            {
                dayData.value = null
                LogUtils.w(TAG, "getTasbihByWeek err ", it.toString())
            }
        )
    }

    fun getTasbihTotal(beginTime: Long, endTime: Long) {
        val data: MutableMap<String, Long> = HashMap()
        data["beginTime"] = beginTime
        data["endTime"] = endTime
        launchOnlyResult(
            { RetrofitManager.getInstance().apiReligion.getTasbihTotal(data) },
            {
                tasibhTotal.value = it
                LogUtils.i(TAG, "getTasbihTotal ", it.toString())
            },
            {
                // A failure is published as 0L, which observers cannot distinguish from a real
                // zero total.
                tasibhTotal.value = 0L
                LogUtils.w(TAG, "getTasbihTotal err ", it.toString())
            }
        )
    }

    fun getLastThreeMonthDada(beginTime: Long, endTime: Long) {
        val data: MutableMap<String, Long> = HashMap()
        data["beginTime"] = beginTime
        data["endTime"] = endTime
        launchOnlyResult(
            { RetrofitManager.getInstance().apiReligion.getTasbihHistory(data) },
            {
                // The failure branch below only logs, so after an error tasibhHistory keeps
                // whatever it last held.
                tasibhHistory.value = it
                LogUtils.i(TAG, "getLastThreeMonthDa ", it.toString())
            },
            { LogUtils.w(TAG, "getLastThreeMonthDa err ", it.toString()) }
        )
    }

    /**
     * 古兰经文
     */

    fun getKoranContent(pageNum: Int, suraId: Int) {
        // GlobalScope is not tied to this view model, so the load keeps running after the screen
        // goes away; the page number and sura id are passed to the helper in swapped order
        // relative to this method's parameters.
        GlobalScope.launch(Dispatchers.IO) {
            koranList.postValue(KoranHelper.appGetKoran(suraId, pageNum))
        }
    }

    fun shareKoran(suraId: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            val sceneList: ReligionKoranList? = KoranHelper.getKoranSura(suraId)
            // No return follows this post, so execution continues and a second post is made below;
            // with a null list both posts carry an empty string.
            if (sceneList == null || sceneList.total == 0) {
                shareKoranContent.postValue("")
            }
            val content = StringBuffer()
            sceneList?.list?.forEach {
                // Each verse adds its content immediately followed by its aya value, with no
                // separator between or after entries.
                content.append(it.content+it.aya)
            }
            shareKoranContent.postValue(content.toString())
        }
    }

    fun shareScene(suraId: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            val sceneList = PraySceneHelper.getPraySura(suraId)
            if (sceneList == null || sceneList.total == 0) {
                shareSceneContent.postValue("")
            }

            val content = StringBuffer()
            sceneList?.list?.forEach {
                // Unlike shareKoran, only the content text is joined; no aya value is appended.
                content.append(it.content)
            }
            shareSceneContent.postValue(content.toString())
        }
    }

    /**
     * 经文
     */

    fun getSceneContent(pageNum: Int, suraId: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            sceneList.postValue(PraySceneHelper.appGetScene(suraId, pageNum))
        }
    }

    /**
     * 收藏
     */
    fun favorite(sura: Int, ayaId: Int) {
        val data: HashMap<String, Any?> = HashMap()
        data["sura"] = sura
        data["ayaId"] = ayaId
        launchOnlyResult(
            { RetrofitManager.getInstance().apiReligion.sceneFavorite(data) },
            {
                // The server's integer result is passed through unchanged; -1 below marks a failed
                // request.
                favoriteState.value = it
            },
            {
                favoriteState.value = -1
            }
        )
    }

    fun getMyFavorite() {
        launchOnlyResult(
            { RetrofitManager.getInstance().apiReligion.myFavorite() },
            {
                favoriteList.value = it
            },
            {
                favoriteList.value = null
            }
        )
    }

    /**
     * Returns the locally configured scene entries whose sura appears among the remote favorites,
     * in config order. Duplicates in the favorites list do not duplicate output, and an empty
     * favorites list yields an empty result. Example: config suras 1, 2, 3 with favorites 3, 1, 3
     * returns the entries for 1 and 3. Each contains check scans remoteSuraIds, so the cost grows
     * with config size times favorites count.
     */
    fun filterMyFavoriteByConfig(
        context: Context,
        suraIds: List<SceneFavoriteBean>
    ): MutableList<PraySceneSuraBean> {
        val list: MutableList<PraySceneSuraBean> = ArrayList<PraySceneSuraBean>()
        val praySceneSuraConfig = PraySceneHelper.getPraySceneSuraConfig(context)
        val remoteSuraIds = ArrayList<Int>()
        for (i in suraIds.indices) {
            remoteSuraIds.add(suraIds[i].sura)
        }
        for (i in praySceneSuraConfig) {
            if (remoteSuraIds.contains(i.sura)) {
                list.add(i)
            }
        }
        return list
    }

    fun getLocation(location: LocationBean) {
        GlobalScope.launch(Dispatchers.IO) {
            // A null result is still posted, so observers receive null when no address is
            // resolved.
            val address: Address? = LocationUtils.getAddress(location.lat, location.lon)
            this@ReligionViewModel.address.postValue(address)
        }
    }

    companion object {
        /**
         * Swaps positions 0 and 1 and passes every other value through, e.g. 0 gives 1, 1 gives 0,
         * 5 gives 5.
         */
        fun convertMethodsTag(position: Int): Int {
            return when (position) {
                0 -> 1
                1 -> 0
                else -> position
            }
        }
    }
}
