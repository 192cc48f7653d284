/*
 * Fills the home screen's health cards from a HealthMultiItemEntity, writing each card's title,
 * icon, date tip, styled headline value and chart into a view binding. Each show method works on
 * its own, and the class keeps no state between calls beyond the application context and log tag.
 * Readings arrive as item.entity, a list of HealthData with times in seconds. These are converted
 * to milliseconds for DateUtil and read either as the first element or from a time-sorted copy.
 * The sport card also parses route JSON and attaches a map fragment after the next layout pass,
 * and the menstrual card reads stored cycle data instead of an item.
 */
package com.bravalia.fit.view.home.card

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.MenstrualManager
import com.bravalia.common.storage.UserDao
import com.bravalia.common.storage.model.MenstrualEntity
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.NumberUtils
import com.bravalia.common.utils.StringUtils
import com.bravalia.commonui.chart.BaseBarChart
import com.bravalia.commonui.chart.data.RangeColor
import com.bravalia.commonui.utils.StyleUtils
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.health.MenstrualType
import com.bravalia.commponent.module.health.MenstrualUtils
import com.bravalia.commponent.module.sport.LocationEntity
import com.bravalia.commponent.module.sport.SportTypeHelp
import com.bravalia.feature.sport.map.SportAMapFragment
import com.bravalia.fit.R
import com.bravalia.fit.databinding.ItemHolderHomeColumnarBinding
import com.bravalia.fit.databinding.ItemHolderMenstrualBinding
import com.bravalia.fit.databinding.ItemHolderNormalBinding
import com.bravalia.fit.databinding.ItemHolderSleepBinding
import com.bravalia.fit.databinding.ItemHolderSportBinding

class ShowCardHelper {
    private val TAG = "ShowCardHelper"
    /**
     * Strings, colours and drawables all resolve through the application context; only showSport
     * looks at binding.root.context, and only to find the hosting activity's fragment manager.
     */
    private val context: Context = BaseApplication.getContext()

    /**
     * Draws up to 16 readings as cylinder bars over a grey row of 16 placeholder bars, colours
     * them by band, and shows the newest reading with its date.
     */
    fun showPressure(binding: ItemHolderHomeColumnarBinding, item: HealthMultiItemEntity) {
        binding.tvTitle.text = context.getString(R.string.home_pilaodu)
        binding.ivIcon.setImageResource(R.drawable.iv_press_icon)
        binding.mBarChart.setBarType(BaseBarChart.BAR_TYPE_CYLINDER)
        binding.mBarChart.setCount(16)
        // Every bar and band is lifted by addDay, so a raw 0 still draws a stub 30 high and raw
        // 100 reaches the range top of 130. Raw 45, for example, is drawn at 75 and falls in the
        // band from 59 to 89.
        val addDay = 30f
        binding.mBarChart.setValueRange(0f, 100f + addDay)
        // Bands are the raw edges 0, 29, 59, 79 and 100, each shifted by addDay so they line up
        // with the shifted bar heights.
        binding.mBarChart.addRangeColor(
            RangeColor(
                addDay,
                29f + addDay,
                ContextCompat.getColor(context, R.color.color_3DC976),
                0
            )
        )
        binding.mBarChart.addRangeColor(
            RangeColor(
                29f + addDay,
                59f + addDay,
                ContextCompat.getColor(context, R.color.color_53BBED),
                0
            )
        )
        binding.mBarChart.addRangeColor(
            RangeColor(
                59f + addDay,
                79f + addDay,
                ContextCompat.getColor(context, R.color.color_F9A01E),
                0
            )
        )
        binding.mBarChart.addRangeColor(
            RangeColor(
                79f + addDay,
                100f + addDay,
                ContextCompat.getColor(context, R.color.color_f93336),
                0
            )
        )
        binding.tvTitle.text = context.getString(R.string.home_pilaodu)
        val data = BarData()
        data.barWidth = 0.6f
        val list = ArrayList<BarEntry>()
        // Grey placeholder bars at height addDay (raw zero), so all 16 slots show a stub even when
        // fewer readings exist.
        for (i in 0 until 16) {
            list.add(BarEntry(i.toFloat(), addDay))
        }
        val set = BarDataSet(list, "")
        set.color = ContextCompat.getColor(context, R.color.color_eeeeee)
        data.addDataSet(set)
        val dataList = ArrayList<BarEntry>()
        // keep only the 16 most recent entries, oldest first
        val charNumList = item.entity.sortedBy { it.time }
            .drop(if (item.entity.size >= 16) item.entity.size - 16 else 0)
        // Bar x is the position in the trimmed list. With 20 readings, 4 are dropped and the
        // newest lands at index 15, which is also the only pass that sets the headline. An empty
        // list leaves tvTip and tvValue untouched.
        charNumList.forEachIndexed { index, healthData ->
            dataList.add(BarEntry(index.toFloat(), healthData.value + addDay))
            if (index == charNumList.size - 1) {
                binding.tvTip.text = DateUtil.toString(healthData.time * 1000, "MM/dd")
                binding.tvValue.text = StyleUtils.setNoneData(
                    context, context.getString(
                        R.string.valid_format
                    ), healthData.value.toString(),
                    ContextCompat.getColor(
                        context, R.color.FontTitleColor
                    ), 26
                )
            }
        }
        // Added after the grey set, so the real bars are the second data set on the same x
        // positions.
        data.addDataSet(BarDataSet(dataList, ""))
        data.setDrawValues(false)
        binding.mBarChart.data = data
    }

    /**
     * 血氧
     */
    fun showBloodOxygen(binding: ItemHolderNormalBinding, item: HealthMultiItemEntity) {
        // The chart receives item.entity in its given order, while the headline reads from the
        // time-sorted copy, so the headline always shows the latest reading.
        binding.tvTitle.text = context.getString(R.string.home_xueyang)
        LineChartUtils.initLineChart(context, binding.mLineChart, true)
        binding.ivIcon.setImageResource(R.drawable.iv_bloodoxygen_icon)
        val entityList: List<HealthData> = item.entity.sortedBy { it.time }
        LineChartUtils.showNormalData(
            item.entity,
            binding.mLineChart,
            false,
            Color.parseColor("#41BA41"),
            ContextCompat.getDrawable(
                context,
                R.drawable.shape_bo_chart_fill
            ),
            item.entity.size <= 1, false, item.entity.size
        )
        // Acts only on the last, newest element; with no readings, tip and value keep their
        // earlier text.
        entityList.forEachIndexed { index, data ->
            if (index == entityList.size - 1) {
                binding.tvTip.text = DateUtil.toString(data.time * 1000, "MM/dd")
                binding.tvValue.text = StyleUtils.setNoneData(
                    context, context.getString(
                        R.string.bloodoxygen_format
                    ), data.value.toString(),
                    ContextCompat.getColor(
                        context, R.color.FontTitleColor
                    ), 26
                )
            }
        }
    }

    /**
     * 睡眠
     */
    fun showSleep(binding: ItemHolderSleepBinding, item: HealthMultiItemEntity) {
        // Needs at least one entry, because item.entity[0] throws on an empty list. The first
        // entry's time picks the date shown.
        binding.tvTitle.text = context.getString(R.string.sleep)
        var time = item.entity[0].time * 1000
        val currHourOfDay = DateUtil.getHour(item.entity[0].time)
        // sleep ending before 13:00 belongs to the previous day
        val diffDay = if (currHourOfDay in 0..12) -1 else 0
        binding.tvTip.text =
            DateUtil.toString(DateUtil.addDay(time, diffDay), "MM/dd")
        var totalDurationTime = 0
        // Sums value_duration over all entries whose value_sleep_type isn't 3; entries of type 3
        // add nothing.
        for (data in item.entity) {
            if (data.getValue("value_sleep_type") != 3) {
                totalDurationTime += data.getValue("value_duration")
            }
        }
        // Splits the total by 60, so a total of 425 gives min 7 and sec 5.
        val min = totalDurationTime / 60
        val sec = totalDurationTime % 60
        // In the StringUtils.isAr branch only min is passed and is shown even when 0. The other
        // branch passes both parts and shows "--" for any part that is 0.
        if (StringUtils.isAr()) {
            binding.tvValue.text = StyleUtils.setNoneData(
                context, context.getString(
                    R.string.sleep_format
                ),
                min.toString(),
                ContextCompat.getColor(
                    context, R.color.FontTitleColor
                ), 26
            )
        } else {
            binding.tvValue.text = StyleUtils.setNoneData(
                context, context.getString(
                    R.string.sleep_format
                ),
                if (min > 0) min.toString() else "--",
                ContextCompat.getColor(
                    context, R.color.FontTitleColor
                ), 26, if (sec > 0) sec.toString() else "--"
            )
        }
    }

    /**
     * 血压
     */
    fun showBloodPressure(binding: ItemHolderNormalBinding, item: HealthMultiItemEntity) {
        // Date and headline come from item.entity[0], while the chart gets a time-sorted copy, so
        // the headline shows whichever entry is first in the list as given.
        binding.tvTip.text = DateUtil.toString(item.entity[0].time * 1000, "MM/dd")
        LineChartUtils.initLineChart(context, binding.mLineChart, true)
        binding.ivIcon.setImageResource(R.drawable.iv_bloodpress_icon)
        binding.tvTitle.text = context.getString(R.string.qinyou_xueya)

        LineChartUtils.showBloodData(
            item.entity.sortedBy { healthBloodEntity -> healthBloodEntity.time },
            binding.mLineChart,
            ContextCompat.getColor(context, R.color.color_FFBD31),
            ContextCompat.getColor(context, R.color.color_70E8EE),
            item.entity.size <= 1, true
        )

        // Joins the two readings as systolic over diastolic, e.g. 120 and 80 give "120/80".
        val bloodPre = String.format(
            "%d/%d",
            item.entity[0].getValue("value_systolic"),
            item.entity[0].getValue("value_diastolic")
        )

        binding.tvValue.text = StyleUtils.setNoneData(
            context, context.getString(
                R.string.xueya_format
            ), (bloodPre),
            ContextCompat.getColor(
                context, R.color.FontTitleColor
            ), 26
        )
    }

    /**
     * 体重
     */
    fun showWeight(binding: ItemHolderNormalBinding, item: HealthMultiItemEntity) {
        binding.tvTip.text = DateUtil.toString(item.entity[0].time * 1000, "MM/dd")
        LineChartUtils.initLineChart(context, binding.mLineChart, true)
        binding.ivIcon.setImageResource(R.drawable.iv_weight_icon)
        // The chart gets the list as given; the headline and date use the first entry only.
        LineChartUtils.showPointChart(
            item.entity, binding.mLineChart, true, ContextCompat.getColor(
                context, R.color.color_099CFF
            ), ContextCompat.getDrawable(
                context, R.drawable.shape_94f5ff_5be7ff
            ), true, false, 3
        )

        binding.tvTitle.text = context.getString(R.string.weight_management)

        // For metric, the raw valueF is shown unchanged. Otherwise it goes through kgToLb and is
        // rounded to one decimal before display.
        val baseUnit = UserDao.getUnit()
        var value = item.entity[0].valueF.toFloat()
        if (baseUnit != UnitConvertUtils.UNIT_METRIC) {
            value = NumberUtils.formatNumber(UnitConvertUtils.kgToLb(value), 1).toFloat()
        }
        // The unit string is appended after the styled number and follows the same metric check,
        // so number and unit always agree.
        binding.tvValue.text = StyleUtils.setNoneData(
            context, context.getString(
                R.string.valid_format
            ),
            value.toString(),
            ContextCompat.getColor(
                context, R.color.FontTitleColor
            ), 26
        ).append(context.getString(if (baseUnit == UnitConvertUtils.UNIT_METRIC) R.string.set_gongjin else R.string.lb))
    }

    /**
     * 心率
     */
    fun showHeart(binding: ItemHolderNormalBinding, item: HealthMultiItemEntity) {
        // Headline and date come from the first entry; the chart is drawn from the whole list.
        binding.tvTip.text = DateUtil.toString(item.entity[0].time * 1000, "MM/dd")
        LineChartUtils.initLineChart(context, binding.mLineChart, true)
        binding.ivIcon.setImageResource(R.drawable.iv_heart_icon)
        binding.tvTitle.text = context.getString(R.string.qinyou_xinlv)
        LineChartUtils.showHeartData(
            item.entity, binding.mLineChart, ContextCompat.getColor(
                context, R.color.color_ff645b
            ), ContextCompat.getDrawable(
                context, R.drawable.shape_jb_ff3333_ffffff
            ), 50
        )
        binding.tvValue.text = StyleUtils.setNoneData(
            context, context.getString(
                R.string.heart_format
            ), item.entity[0].valueF.toString(),
            ContextCompat.getColor(
                context, R.color.FontTitleColor
            ), 26
        )
    }

    /**
     * 运动
     */
    fun showSport(binding: ItemHolderSportBinding, item: HealthMultiItemEntity) {
        // This tip is overwritten below by the date read from the entity's own "time" value plus
        // the sport name.
        binding.tvTip.text = DateUtil.toString(item.entity[0].time * 1000, "MM/dd")
        LineChartUtils.initLineChart(context, binding.mLineChart, true)
        // Only the later visibility assignments take effect. The card starts with the chart
        // invisible, the placeholder icon visible and the map container hidden, and only the
        // layout listener further down can reveal the map.
        binding.mLineChart.visibility = View.VISIBLE
        binding.ivHolderIcon.visibility = View.GONE
        binding.tvTitle.isSelected = true

        //无数据状态
        binding.mLineChart.visibility = View.INVISIBLE
        binding.ivHolderIcon.visibility = View.VISIBLE
        binding.cardMapContainer.visibility = View.INVISIBLE

        // Only the first entry is shown. Its fields are keyed values, with "time" in seconds like
        // the other timestamps here.
        var entity: HealthData = item.entity[0]
        val distance = entity.getValueF("distance")
        val time = entity.getValue("time")
        val type = entity.getValue("type")
        val kcal = entity.getValueF("kcal")

        binding.tvTitle.text = context.getString(R.string.home_yundongjilv)
        binding.tvTip.text =
            DateUtil.toString(
                time * 1000L,
                "MM/dd"
            ) + " " + context.getString(SportTypeHelp.getSportIdName(type))

        // Sports with distance show kilometres from the stored metres, e.g. 5230 gives "5.23", or
        // that figure passed through kmToMile for other units. Other sports show kcal to two
        // decimals.
        if (SportTypeHelp.hasSportKm(type)) {
            binding.tvValue1.text = if (UserDao.getUnit() == UnitConvertUtils.UNIT_METRIC) {
                NumberUtils.formatNumberToStr(distance.toDouble() / 1000, 2)
            } else {
                NumberUtils.formatNumberToStr(
                    UnitConvertUtils.kmToMile(distance.toFloat() / 1000), 2
                )
            }
            binding.tvTip1.text =
                if (UserDao.getUnit() == UnitConvertUtils.UNIT_METRIC)
                    context.getString(R.string.unit_gongli)
                else context.getString(R.string.mile)
        } else {
            binding.tvValue1.text = NumberUtils.formatNumber(kcal, 2).toString()
            binding.tvTip1.text = context.getString(R.string.home_qianka)
        }

        // The placeholder image is set per sport type first, so it stays shown whenever there is
        // no route JSON or no BaseActivity host.
        val locationJson = entity.getOtherValueString("locations")
        binding.ivHolderIcon.setImageResource(SportTypeHelp.getSportTypeToBgIcon(type))
        if (!TextUtils.isEmpty(locationJson)) {
            // Routes are stored as a list of segments, each a list of LocationEntity, and are
            // parsed into that nested shape.
            val groupType = object : TypeToken<ArrayList<List<LocationEntity>>>() {}.type
            val locationList = Gson().fromJson<ArrayList<List<LocationEntity>>>(
                locationJson,
                groupType
            )
            val fragmentTag = "sport_home_card_map"
            // A map is attached only when the card's context is a BaseActivity; any other host
            // keeps the placeholder.
            if (binding.root.context is BaseActivity<*, *>) {
                val fragmentManager = (binding.root.context as BaseActivity<*, *>).mFragmentManager
                var isNew = false
                val fragment: SportAMapFragment
                // Reusing the fragment found by tag keeps rebinding from adding a second map. A
                // new one is created only when none is registered.
                if (fragmentManager.findFragmentByTag(fragmentTag) != null) {
                    fragment =
                        fragmentManager.findFragmentByTag(fragmentTag) as SportAMapFragment
                } else {
                    isNew = true
                    fragment =
                        SportAMapFragment()
                }
                // Type and locations are set before the transaction, so a newly added fragment
                // already has its route when it is committed.
                fragment.initType(5)
                fragment.initLocations(locationList)
                // The fragment work waits for the card root's next global layout, and the listener
                // removes itself after its first run, so each bind acts only once.
                binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // A new fragment is committed synchronously into flMapContainer under the
                        // tag, so the next bind finds it. An existing one only refreshes its views
                        // with the locations just set.
                        if (isNew) {
                            val transaction =
                                fragmentManager.beginTransaction()
                            transaction.replace(
                                binding.flMapContainer.id,
                                fragment, fragmentTag
                            )
                            transaction.commitNow()
                        } else {
                            fragment.initViews()
                        }

                        // The map is revealed and the placeholder hidden only after the fragment
                        // has been added or refreshed.
                        binding.cardMapContainer.visibility = View.VISIBLE
                        binding.ivHolderIcon.visibility = View.GONE
                        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }
    }

    /**
     * 月经周期
     */
    fun showMenstrual(binding: ItemHolderMenstrualBinding) {
        // This card ignores any item and reads the stored cycle record each time it is bound.
        val entity: MenstrualEntity = MenstrualManager.getData()
        LogUtils.i(TAG, "showMenstrual entity:$entity")
        // Today in seconds, normalised by MenstrualUtils.getTime; it drives both the date tip and
        // the type calculation.
        val currTime =
            MenstrualUtils.getTime(System.currentTimeMillis() / 1000)
        binding.tvTip.text = DateUtil.toString(currTime * 1000L, "MM/dd")
        val typeData =
            MenstrualUtils.calculationType(currTime, entity)
        // The headline is the day count returned by calculationType, shown as plain digits with no
        // format string.
        binding.tvValue.text = typeData.diffDay.toString()
        when (typeData.type) {
            MenstrualType.TYPE_MENSTRUAL -> {
                // The period's last recorded day is startTime plus severalDay - 1 days, converted
                // to milliseconds for addDay and back to seconds. With severalDay 5, the last day
                // is start + 4. Any later day still classed as menstrual gets the forecast prefix.
                var isForecast =
                    currTime > DateUtil.addDay(
                        entity.startTime * 1000L,
                        entity.severalDay - 1
                    ) / 1000L
                if (isForecast) {
                    binding.tvPre.text =
                        context.getString(R.string.menstrual_forecast_pre)
                } else {
                    binding.tvPre.text =
                        context.getString(R.string.menstrual_title_pre)
                }
            }
            // Types not listed here leave tvPre with its previous text.
            MenstrualType.TYPE_PREGNANT -> binding.tvPre.text =
                context.getString(R.string.menstrual_pregnancy_pre)
            MenstrualType.TYPE_SECURITY -> binding.tvPre.text =
                context.getString(R.string.menstrual_security_pre)
        }
        // The cycle view receives the whole stored record, not just today's type.
        binding.menstrualView.setData(entity)
    }
}
