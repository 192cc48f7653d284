/*
 * Routes navigation requests from ad taps and numeric page ids. Most screens are started directly
 * with an explicit intent. Tab switches are instead posted to a global LiveData that this class
 * observes for its MainActivity. Those events select a tab and optionally start a sport, or start
 * an intent they carry. Posted events wait in the LiveData until an active observer receives them.
 */
package com.bravalia.fit.view

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import com.bravalia.common.GlobalLiveDataManager
import com.bravalia.common.event.MainNavigationEvent
import com.bravalia.common.network.entity.AdModel
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.adv.AdvManger
import com.bravalia.commponent.module.h5.H5Config
import com.bravalia.feature.course.activity.CourseListActivity
import com.bravalia.feature.device.DialMarketActivity
import com.bravalia.feature.health.bloodOxygen.BloodOxygenActivity
import com.bravalia.feature.health.bloodPressure.BloodPressureActivity
import com.bravalia.feature.health.fatigue.FatigueActivity
import com.bravalia.feature.health.heart.HeartActivity
import com.bravalia.feature.health.sleep.SleepActivity
import com.bravalia.feature.health.weight.WeightActivity
import com.bravalia.feature.user.info.SetMotionActivity
import com.bravalia.fit.view.sport.motionRecord.MotionRecordActivity

/**
 * The activity serves both as the observer's lifecycle owner and as the target of the navigation
 * calls.
 */
class MainNavigationManager(val holder: MainActivity) {
    /**
     * Because holder owns the observation, events arrive only while the activity is started, and
     * the observer is removed on destroy. A new observer also receives the latest value already
     * posted.
     */
    init {
        GlobalLiveDataManager.getInstance().mainNavigationLiveData
            .observe(holder, Observer {
                when (it.eventType) {
                    1 -> {
                        holder.selectPage(it.page)
                        // A sportType of 0 means switch tab only; any other value also starts that
                        // sport.
                        if (it.sportType != 0) holder.startSport(it.sportType)
                    }
                    2 -> {
                        holder.startActivity(it.intent)
                    }
                    else -> {
                    }
                }
            })
    }

    companion object {

        //点击广告跳转
        fun advJump(context: Context, model: AdModel) {
            // jumpType 0 opens the ad's url in an H5 page titled with the ad's name. Any other
            // jumpType treats pageId as an in-app page and does nothing when it is null.
            when (model.jumpType) {
                0 -> {
                    val h5Service = ServiceManager.getH5Service()
                    val url = model.url
                    val config = H5Config.Builder()
                        .setTitle(model.name)
                        .setUrl(url)
                        .build()
                    h5Service.open(context, config)
                }
                else -> {
                    // pageId is read again with !! because the null check does not smart-cast this
                    // property.
                    if (model.pageId != null) {
                        goPage(context, model.pageId!!)
                    }
                }
            }
        }

        /**
         * One fresh intent without flags is reused for every screen. Unlisted ids and "22" do
         * nothing.
         */
        fun goPage(context: Context, pageId: String) {
            val intent = Intent()
            when (pageId) {
//                首页健康
                "2" -> {
                    intent.setClass(context, SleepActivity::class.java)
                    context.startActivity(intent)
                }
                "3" -> {
                    intent.setClass(context, HeartActivity::class.java)
                    context.startActivity(intent)
                }
                "4" -> {
                    intent.setClass(context, BloodPressureActivity::class.java)
                    context.startActivity(intent)
                }
                "6" -> {
                    intent.setClass(context, BloodOxygenActivity::class.java)
                    context.startActivity(intent)
                }
                "7" -> {
                    intent.setClass(context, WeightActivity::class.java)
                    context.startActivity(intent)
                }
                "8" -> {
                    intent.setClass(context, FatigueActivity::class.java)
                    context.startActivity(intent)
                }
//                底部
                "14", "15", "16", "17" -> {
                    // Tab ids post an event instead of starting a screen. postValue works off the
                    // main thread, but if several values are posted before delivery, only the last
                    // one reaches the observer.
                    GlobalLiveDataManager.getInstance().mainNavigationLiveData
                        .postValue(MainNavigationEvent.createSelectTab(1))
                }
                "18" -> {
                    GlobalLiveDataManager.getInstance().mainNavigationLiveData
                        .postValue(MainNavigationEvent.createSelectTab(2))
                }
                "19" -> {
                    GlobalLiveDataManager.getInstance().mainNavigationLiveData
                        .postValue(MainNavigationEvent.createSelectTab(3))
                }
                "20" -> {
                    GlobalLiveDataManager.getInstance().mainNavigationLiveData
                        .postValue(MainNavigationEvent.createSelectTab(4))
                    // After requesting tab 4, it also asks AdvManger to load data with 20, the
                    // same number as the page id.
                    AdvManger.instance.loadData(context,20)
                }
                "21" -> {
                    intent.setClass(context, DialMarketActivity::class.java)
                    context.startActivity(intent)
                }
                "22" -> {

                }
//                运动
                "26" -> {
                    intent.setClass(context, MotionRecordActivity::class.java)
                    context.startActivity(intent)
                }
                "27" -> {
                    intent.setClass(context, SetMotionActivity::class.java)
                    context.startActivity(intent)
                }
                "34", "35", "36", "37","38" -> {
                    // All five course ids share one list screen and pass the id on as the "type"
                    // extra, so "36" arrives as type "36".
                    intent.setClass(context, CourseListActivity::class.java)
                    intent.putExtra("type",pageId)
                    context.startActivity(intent)
                }
            }
        }


    }
}
