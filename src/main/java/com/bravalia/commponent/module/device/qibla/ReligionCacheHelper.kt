/*
 * Keeps religion data in CacheManager under a constant prefix joined with the user uid or a sura
 * number. Stored data covers daily tasbih counts, prayer times, prayer settings, and Koran and
 * scene content with play durations. Saving a tasbih count updates the day map and mirrors today's
 * count. It then uploads nonzero counts in the background. On a 200 reply it prunes old days and
 * posts true to a shared LiveData flag.
 */
package com.bravalia.commponent.module.device.qibla

import com.bravalia.common.GlobalLiveDataManager
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.qibla.PrayerTimeBean
import com.bravalia.common.network.entity.qibla.ReligionKoranList
import com.bravalia.common.network.entity.qibla.SceneContentList
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

class ReligionCacheHelper {

    companion object {

        private const val TAG = "ReligionCacheHelper"

        const val TASBIH_KEY = "TASBIH_KEY"

        const val TODAY_TASBIH_KEY = "TODAY_TASBIH_KEY"

        const val SCHOOL_TYPE = "SCHOOL_TYPE_"

        const val KORAN = "KORAN_"

        const val PRAYER_KORAN_PLAY_DURATION = "PRAYER_KORAN_PLAY_DURATION_"

        const val PRAYER_TIME_LIST = "PRAYER_TIME_LIST_"

        const val PRAYER_TIME_ADJUST_TIME_ENABLE = "PRAYER_TIME_ADJUST_TIME_ENABLE_"
        const val CALCULATION_METHODS = "CALCULATION_METHODS_"
        const val SCENE = "SCENE_"

        /**
         * Sets this day's count in the cached map and keeps the counts stored for other days.
         */
        fun saveDayTasbih(dayNo: Long, iqibla: Int) {
            // Reads the stored map as a mutable copy, or starts an empty one. The new day is added
            // beside earlier days before the whole map is written back.
            val map = CacheManager.getData(UserDao.getUser().uid.toString() + TASBIH_KEY, Tasbih::class.java)
                ?.map?.toMutableMap() ?: mutableMapOf<Long, Int>()
            map[dayNo] = iqibla
            val tasbih = Tasbih(map)
            CacheManager.saveData(UserDao.getUser().uid.toString() + TASBIH_KEY, tasbih)
            // dayNo is compared as a yyyyMMdd number. Only when it equals today's number does the
            // count also go to TODAY_TASBIH_KEY, which the no-argument getDayTasbih reads.
            val today = DateUtil.toString(System.currentTimeMillis(), "yyyyMMdd")
            if (dayNo == today.toLong()) {
                CacheManager.saveInt(UserDao.getUser().uid.toString() + TODAY_TASBIH_KEY, iqibla)
            }
            // The upload runs after both local writes, so the cache keeps the count even if the
            // request fails.
            saveTasibhToServer(dayNo, iqibla)
        }

        fun getDayTasbih(dayNo: Long): Int {
            val tasbih = CacheManager.getData(UserDao.getUser().uid.toString() + TASBIH_KEY, Tasbih::class.java)
            // Returns 0 when no map is stored or the day has no entry.
            if (tasbih?.map != null && tasbih.map[dayNo] != null) {
                return tasbih.map[dayNo]!!
            }
            return 0
        }

        /**
         * Prunes only when dayNo itself has an entry. It removes that day and every smaller day
         * number, keeps later days, then saves. If dayNo has no entry, nothing changes.
         */
        private fun removeDayTasbih(dayNo: Long) {
            val tasbih = CacheManager.getData(UserDao.getUser().uid.toString() + TASBIH_KEY, Tasbih::class.java)
            if (tasbih?.map != null && tasbih.map[dayNo] != null) {
                if (tasbih.map.containsKey(dayNo)) {
                    tasbih.map.remove(dayNo)
                }
                // Loops over a copy so that removing from the live map does not disturb the
                // iteration.
                for (i in tasbih.map.toMap()) {
                    if (i.key < dayNo) {
                        tasbih.map.remove(i.key)
                    }
                }
                CacheManager.saveData(UserDao.getUser().uid.toString() + TASBIH_KEY, tasbih)
            }
        }

        /**
         * This key is not tied to a date, so it returns the count last saved while that day was
         * today.
         */
        fun getDayTasbih(): Int {
            return CacheManager.getInt(UserDao.getUser().uid.toString() + TODAY_TASBIH_KEY)
        }

        fun saveKoranBySura(sura: Int, content: ReligionKoranList) {
            CacheManager.saveData(KORAN + sura, content)
        }

        /**
         * Koran and scene content are keyed by sura only, so every user shares them.
         */
        fun getKoranBySura(sura: Int): ReligionKoranList? {
            return CacheManager.getData(KORAN + sura, ReligionKoranList::class.java)
        }

        fun saveSceneBySura(sura: Int, content: SceneContentList) {
            CacheManager.saveData(SCENE + sura, content)
        }

        fun getSceneBySura(sura: Int): SceneContentList? {
            return CacheManager.getData(SCENE + sura, SceneContentList::class.java)
        }

        //上传到服务器
        private fun saveTasibhToServer(dayNo: Long, iqibla: Int) {
            // A zero count stays in the local cache but is not uploaded.
            if (iqibla == 0) {
                LogUtils.w(TAG, "saveTasibhToServer iqibla is zero")
                return
            }
            val map = HashMap<String, Any?>()
            // The parsed start of dayNo is divided by 1000 to send seconds.
            map["appTime"] = DateUtil.parseStrTime(dayNo.toString(), "yyyyMMdd") / 1000L
            map["dayNo"] = dayNo
            map["iqibla"] = iqibla

            val list = ArrayList<HashMap<String, Any?>>()
            list.add(map)
            LogUtils.i(TAG, "saveTasibhToServer ", list.toString())
            // Runs fire-and-forget on the IO dispatcher. saveDayTasbih returns before the request
            // ends, and the pruning and LiveData post happen on that background thread.
            GlobalScope.launch(Dispatchers.IO) {
                val apiService = RetrofitManager.getInstance().apiReligion
                val saveTasbih = apiService.saveTasbih(list)
                LogUtils.i(TAG, "saveTasibhToServer ", saveTasbih.code)

                if (saveTasbih.code == 200) {
                    // Cut-off: now minus 6 days, moved to that day's start in seconds (hence /1000
                    // then *1000), then formatted as a yyyyMMdd number. Dropping that day and
                    // older ones keeps today and the five days before.
                    val sevenDayMill = DateUtil.addDay(System.currentTimeMillis(), -6)
                    val sevenDayZeroTimeStamp = DateUtil.getDayStartTime(sevenDayMill / 1000L)
                    val sevenDayDate = Date(sevenDayZeroTimeStamp * 1000L)
                    val sevenDayStr = TimeUtils.toString(sevenDayDate, "yyyyMMdd").toLong()
                    removeDayTasbih(sevenDayStr)
                    GlobalLiveDataManager.getInstance().saveTasibh.postValue(true)
                }
            }
        }


        fun savePrayTimeList(prayTimes: List<PrayerTimeBean>) {
            val listPrayTime = ListPrayTime(prayTimes)
            // Prayer keys put the uid after the prefix, while tasbih keys put it before.
            CacheManager.saveData(PRAYER_TIME_LIST + UserDao.getUser().uid, listPrayTime)
        }

        fun getPrayTimeList(): List<PrayerTimeBean>? {
            val data =
                CacheManager.getData(PRAYER_TIME_LIST + UserDao.getUser().uid, ListPrayTime::class.java)
            return data?.list
        }

        fun saveSchoolType(currentSelect: Int) {
            CacheManager.saveInt(SCHOOL_TYPE + UserDao.getUser().uid, currentSelect)
        }

        fun getSchoolType(defaultValue: Int): Int {
            return CacheManager.getInt(SCHOOL_TYPE + UserDao.getUser().uid, defaultValue)
        }

        fun saveMethodType(tag: Int) {
            CacheManager.saveInt(CALCULATION_METHODS + UserDao.getUser().uid, tag)
        }

        fun getMethodType(defaultValue: Int): Int {
            return CacheManager.getInt(CALCULATION_METHODS + UserDao.getUser().uid, defaultValue)
        }

        fun savePrayerTimeEnable(enable: Boolean) {
            CacheManager.saveBoolean(PRAYER_TIME_ADJUST_TIME_ENABLE + UserDao.getUser().uid, enable)
        }

        fun getPrayerTimeEnable(): Boolean {
            return CacheManager.getBoolean(PRAYER_TIME_ADJUST_TIME_ENABLE + UserDao.getUser().uid)
        }

        fun saveKoranPlayDuration(sura: Int, duration: Int) {
            CacheManager.saveInt(PRAYER_KORAN_PLAY_DURATION + sura, duration)
        }

        fun getKoranPlayDuration(sura: Int): Int {
            // Returns -1 when no duration is stored, so it differs from a saved 0.
            return CacheManager.getInt(PRAYER_KORAN_PLAY_DURATION + sura, -1)
        }

    }

    /**
     * These wrappers give CacheManager a single object to store for the map or the list.
     */
    private class Tasbih(val map: MutableMap<Long, Int>)

    private class ListPrayTime(val list: List<PrayerTimeBean>)


}
