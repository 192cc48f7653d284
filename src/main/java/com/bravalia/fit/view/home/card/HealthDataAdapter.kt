/*
 * Binds the home screen's health cards in a list with several view types, choosing how to draw
 * each card from its binding class and the item's dataType. Filled cards are handed to one
 * ShowCardHelper held by the adapter. Empty cards are filled here: initEmpty sets a title, an icon
 * and a "-" placeholder value through setNoneData, which calls format2 when the format takes two
 * values.
 */
package com.bravalia.fit.view.home.card

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.bravalia.common.log.LogUtils
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.StringUtils
import com.bravalia.commonui.viewHolder.BaseMultiAdapter
import com.bravalia.commonui.viewHolder.BaseViewHolder
import com.bravalia.fit.R
import com.bravalia.fit.databinding.ItemBigNoneLayoutBinding
import com.bravalia.fit.databinding.ItemHolderHomeColumnarBinding
import com.bravalia.fit.databinding.ItemHolderMenstrualBinding
import com.bravalia.fit.databinding.ItemHolderNormalBinding
import com.bravalia.fit.databinding.ItemHolderSleepBinding
import com.bravalia.fit.databinding.ItemHolderSportBinding
import com.bravalia.fit.databinding.ItemHolderValidBinding
import com.bravalia.fit.databinding.LayoutNoneBinding
import java.util.Locale

class HealthDataAdapter : BaseMultiAdapter<HealthMultiItemEntity>() {

    /**
     * A single helper serves every bound card, so it is created once per adapter and not once per
     * bind.
     */
    private val showCardHelp = ShowCardHelper()

    /**
     * Each numeric key is paired with one binding inflater. convert tells the cards apart by
     * binding class, not by these keys.
     */
    init {
        addViewBinding(0, ItemHolderNormalBinding::inflate)
        addViewBinding(3, ItemHolderSleepBinding::inflate)
        addViewBinding(4, ItemHolderValidBinding::inflate)
        addViewBinding(1, LayoutNoneBinding::inflate)
        addViewBinding(2, ItemBigNoneLayoutBinding::inflate)
        addViewBinding(7, ItemHolderHomeColumnarBinding::inflate)
        addViewBinding(8, ItemHolderMenstrualBinding::inflate)
        addViewBinding(9, ItemHolderSportBinding::inflate)
    }

    /**
     * Routing happens in two steps: first by binding class, then by item.dataType for the normal
     * and columnar bindings. A dataType with no branch, such as 6 on a normal binding, leaves the
     * recycled view showing whatever it showed before.
     */
    override fun convert(holder: BaseViewHolder<ViewBinding>, item: HealthMultiItemEntity) {
        LogUtils.i("HealthDataAdapter", "data = ${item.entity.size} ; dataType = ${item.dataType} ; type = ${item.type}")
        when (val mBinding = holder.binding) {
            is ItemHolderNormalBinding -> {
                when (item.dataType) {
                    2 -> {
                        showCardHelp.showHeart(mBinding, item)
                    }
                    3 -> {
                        showCardHelp.showWeight(mBinding, item)
                    }
                    4 -> {
                        showCardHelp.showBloodPressure(mBinding, item)
                    }
                    5 -> {
                        showCardHelp.showBloodOxygen(mBinding, item)
                    }
                }
            }
            is ItemHolderSportBinding -> {
                showCardHelp.showSport(mBinding, item)
            }
            is ItemHolderHomeColumnarBinding -> {
                // Only dataType 7 draws anything on the columnar card.
                when (item.dataType) {
                    7 -> {
                        showCardHelp.showPressure(mBinding, item)
                    }
                }
            }
            is ItemHolderMenstrualBinding -> {
                // The menstrual card is drawn without the item, so its content does not depend on
                // item data.
                showCardHelp.showMenstrual(mBinding)
            }
            is ItemHolderSleepBinding -> {
                showCardHelp.showSleep(mBinding, item)
            }
            is LayoutNoneBinding -> {
                initEmpty(mBinding, item.dataType)
            }
            is ItemBigNoneLayoutBinding -> {
                initBigCardEmpty(mBinding, item.dataType)
            }
        }
    }

    /**
     * UI设置无数据时的状态。
     */
    private fun initEmpty(binding: LayoutNoneBinding, type: Int) {
        // The tip always shows today's date from the current clock, never a date from the item.
        val date = DateUtil.toString(System.currentTimeMillis(), "MM/dd")
        binding.tvTip.text = date
        when (type) {
            1 -> {
               // When StringUtils.isAr() is true, only the value text is set, with a single "-" in
               // the sleep format. The title and icon keep their previous contents.
               if (StringUtils.isAr()) {
                    binding.tvValue.text = String.format(context.getString(R.string.sleep_format),"-")
                } else {
                    setNoneData(binding, context.getString(R.string.sleep),
                        R.drawable.iv_sleep_icon, context.getString(R.string.sleep_format), "-", "-")
                }
            }
            2 -> {
                setNoneData(binding, context.getString(R.string.heart_rate),
                    R.drawable.iv_heart_icon, context.getString(R.string.heart_format), "-")
            }
            5 -> {
                setNoneData(binding, context.getString(R.string.home_xueyang),
                    R.drawable.iv_bloodoxygen_icon,
                    context.getString(R.string.bloodoxygen_format), "-")
            }
            4 -> {
                setNoneData(binding, context.getString(R.string.home_xueya),
                    R.drawable.iv_bloodpress_icon, context.getString(R.string.xueya_format), "-", "-")
            }
            7 -> {
                setNoneData(binding, context.getString(R.string.home_pilaodu),
                    R.drawable.iv_press_icon, context.getString(R.string.valid_format), "-")
            }
            3 -> {
                setNoneData(binding, context.getString(R.string.weight),
                    R.drawable.iv_weight_icon, context.getString(R.string.weight_format), "-")
            }
            12 -> {
                // Menstrual reuses the blood oxygen format string for its placeholder.
                setNoneData(binding, context.getString(R.string.menstrual),
                    R.drawable.iv_menstrual_icon,
                    context.getString(R.string.bloodoxygen_format), "-")
            }
        }
    }

    private fun initBigCardEmpty(binding: ItemBigNoneLayoutBinding, type: Int) {
        when(type) {
            // Only type 0 gets a title. Any other type leaves the big empty card untouched.
            0 -> {
                binding.tvTitle.text = context.getString(R.string.home_yundongjilv)
            }
        }
    }

    /**
     * 设置默认数据
     */
    private fun setNoneData(mBinding: LayoutNoneBinding,
                            title: String,
                            icon: Int,
                            desc: String,
                            value1: String,
                            vararg value2: String) {
        // When any value2 is passed, the two-value path runs and writes literal "-" for both
        // slots, ignoring value1 and value2. Otherwise desc is formatted with value1 in the
        // default locale, and the first occurrence of value1 is enlarged and colored.
        mBinding.tvNoneTitle.text = title
        mBinding.ivNoneIcon.setImageResource(icon)
        if (value2.isNotEmpty()) {
            mBinding.tvValue.text = format2(desc, "-", "-")
        } else {
            val builder = SpannableStringBuilder()
            val s = String.format(Locale.getDefault(), desc, value1)
            builder.append(s)
            // value1 must appear in the formatted text. If it does not, indexOf returns -1 and
            // setSpan throws. For a format like "%s bpm" with "-", the result is "- bpm", and the
            // span covers index 0 to 1.
            var start = s.indexOf(value1)
            val end = start + value1.length
            builder.setSpan(
                AbsoluteSizeSpan(26, true),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // This recomputes the same start index as above, so both spans cover the same range.
            start = s.indexOf(value1)
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context,R.color.color_333333)),
                start,
                start + value1.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mBinding.tvValue.text = builder
        }
    }

    /**
     * Formats with the English locale so the digits and separators do not depend on the device
     * locale. A null format throws at the !! operator. The first value is assumed to sit at the
     * start of the text. The second value is found by its last occurrence.
     */
    fun format2(string: String?,value1: String,value2: String): SpannableStringBuilder {
        val s = String.format(Locale.ENGLISH, string!!, value1, value2)
        val builder = SpannableStringBuilder(s)
        builder.setSpan(ForegroundColorSpan(context.getColor(R.color.color_333333)), 0, value1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // With a format like "%s/%s" and "-", "-", the text is "-/-". The first span covers 0 to
        // 1, and min is 2, so the second span covers 2 to 3.
        val min = s.lastIndexOf(value2)
        builder.setSpan(ForegroundColorSpan(context.getColor(R.color.color_333333)), min, min + value2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The true flag makes 26 a size in dip rather than pixels.
        builder.setSpan(AbsoluteSizeSpan(26, true), 0, value1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(AbsoluteSizeSpan(26, true), min, min + value2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

}
