/*
 * Shows a full-screen bottom dialog for picking an AiLanguage from languageList, with a letter
 * side bar, a search box and an optional hint about mutual translation. The init block sets
 * mSystemLanguage to 0, 1 or 2 from the system language code, and that value drives grouping,
 * letter extraction, search matching and whether the side bar is shown. initViews builds mList as
 * one section per first letter, or one unnamed section for other languages, and scrolls to the
 * last section that holds a checked item. Searching swaps the adapter's list for a single section
 * of matches, and clearing the search puts mList back. Tapping an enabled item passes it to
 * mCallback and dismisses the dialog.
 */
package com.bravalia.commonui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.utils.SystemUtils
import com.bravalia.commonui.R
import com.bravalia.commonui.adapter.SelLTTTypeAdapter
import com.bravalia.commonui.bean.AiLanguageType
import com.bravalia.commonui.databinding.DialogHsSelectLttdBinding
import com.bravalia.commonui.utils.PinyinUtils
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.view.SideBar
import com.bravalia.commonui.viewHolder.LinearItemDecoration

class HSSelectLTTDialog(
    context: Context,
    private val languageList: List<AiLanguage> = arrayListOf(),
    private val isShowMutual: Boolean = false,
    private val mCallback: ((AiLanguage) -> Unit)? = null,
) : BaseDialog<DialogHsSelectLttdBinding>(
    context,
    R.style.BaseDialog
) {
    /**
     * The adapter reports the section index and the item's index within that section.
     */
    private val mAdapter = SelLTTTypeAdapter{ position,childPosition -> onClick(position,childPosition)}
    private val mList = mutableListOf<AiLanguageType>()
    private var mSystemLanguage = 0


    init {
        val systemLanguage = SystemUtils.getLanguage().language
        // The codes are matched by substring, so "zh" gives 0, "en" gives 1 and e.g. "fr" gives 2.
        mSystemLanguage = when {
            systemLanguage.contains("zh") -> {
                0
            }

            systemLanguage.contains("en") -> {
                1
            }

            else -> {
                2
            }
        }


    }

    override fun initViews() {
        super.initViews()
        with(mBinding.rvLanguage) {
            adapter = mAdapter
        }

        // 根据系统语言，按中文或英文划分
        if (mSystemLanguage == 0 || mSystemLanguage == 1) {
            // groupBy keeps the keys in first-seen order and keeps each group's items in
            // languageList order, so the sort below fixes the section order.
            val groupMap = languageList.groupBy { getFirstLetters(it) }
            groupMap.forEach { (t, u) ->
                mList.add(AiLanguageType(t, u.toMutableList()))
            }
            if (mList.size > 1) {
                // Plain String order puts "#" (code 35) before "A" (code 65), so the no-pinyin
                // section comes first.
                mList.sortBy { it.type }
            }
        } else {
            // 其他语言不按字母分组
            mBinding.sideBar.visibility = View.GONE
            // Other languages get a single section with an empty type, holding languageList's
            // items.
            mList.add(AiLanguageType("", languageList.toMutableList()))
        }

        mAdapter.setList(mList)

        val linearLayoutManager = LinearLayoutManager(mContext)
        with(mBinding.rvLanguage) {
            layoutManager = linearLayoutManager
            addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12F)))
        }
        // 临时记录选中的类型 用来定位
        var selectType = -1
        // 循环倒叙 将选中的类型位置记录下
        mList.listIterator(mList.size).apply {
            // The walk runs backwards, so the highest-indexed section with a checked item wins;
            // after previous() returns index i, nextIndex() is i.
            while (hasPrevious()) {
                // 查找选中的项
                val typeIndex = previous().dataList.indexOfFirst { it.isCheck }
                if (typeIndex >= 0) {
                    selectType = nextIndex()
                    break
                }
            }
        }
        if (selectType < 0) {
            // With no checked item the list starts at the top.
            selectType = 0
        }
        // 滚动到指定位置
        linearLayoutManager.scrollToPositionWithOffset(selectType, 0)

        mBinding.rvLanguage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val llManager = recyclerView.layoutManager as LinearLayoutManager
                // 找到第一个可见的Item的position，更新侧边栏选中的字母
                val firstVisiblePosition = llManager.findFirstVisibleItemPosition()
                // A first visible position past mList would have no letter to show.
                if (firstVisiblePosition >= mList.size) {
                    return
                }
                mBinding.sideBar.setChoose(mList[firstVisiblePosition].type)
            }
        })
        // With an empty languageList, mList is empty and the side bar is left unset.
        if (selectType < mList.size) {
            mBinding.sideBar.setChoose(mList[selectType].type)
        }

        mBinding.sideBar.setOnTouchingLetterChangedListener(object :
            SideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(s: String) {
                findChoose(s)
            }
        })

        mBinding.searchEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
            // Each change to the text, including clearing it, re-runs the filter.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                matchLanguage(s.toString())
            }
        })
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }

        if (isShowMutual) {
            mBinding.languageDescLayout.visibility = View.VISIBLE
            // The hint reads the first string, the collect icon in quotes, a comma, then the
            // second string.
            SpanUtils.with(mBinding.tvLanguageDesc)
                .append(mContext.getString(R.string.mutual_trans_desc_1))
                .append("\"").appendImage(R.drawable.ic_collect_language).append("\"")
                .append("，").append(mContext.getString(R.string.mutual_trans_desc_2))
                .create()
        } else {
            mBinding.languageDescLayout.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        val window = window

        window!!.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(0)
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        // The window is full screen width and height, placed at the bottom with no window
        // animation.
        window.setLayout(dm.widthPixels, dm.heightPixels)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Chinese systems key on the first pinyin letter of the Chinese name, falling back to "#" when
     * no letter comes back; others use the English name's first character, upper-cased. Only codes
     * 0 and 1 call this.
     */
    private fun getFirstLetters(aiLanguage: AiLanguage): String {
        return if (mSystemLanguage == 0) {
            val letter = PinyinUtils.getFirstLetters2(aiLanguage.languageZhName)
            if (TextUtils.isEmpty(letter)) {
                "#"
            } else {
                letter.substring(0, 1).uppercase()
            }
        } else {
            aiLanguage.languageEnName.substring(0, 1).uppercase()
        }
    }

    /**
     * The last section whose type equals key wins; with no match the list does not scroll.
     */
    private fun findChoose(key: String) {
        // 循环倒叙，查询选中的下标
        val findIndex = mList.listIterator(mList.size).run {
            var positionIndex = -1
            while (hasPrevious()) {
                // 查找选中的项
                if (previous().type == key) {
                    positionIndex = nextIndex()
                    break
                }
            }
            positionIndex
        }
        // 找到位置，滚动到指定位置
        if (findIndex >= 0) {
            val llManager = mBinding.rvLanguage.layoutManager as LinearLayoutManager
            llManager.scrollToPositionWithOffset(findIndex, 0)
        }
    }

    /**
     * 点击选择翻译
     */
    private fun onClick(position: Int, i: Int) {
        // Disabled items ignore the tap and the dialog stays open.
        if (!mAdapter.data[position].dataList[i].isEnable) {
            return
        }
        mCallback?.invoke(mAdapter.data[position].dataList[i])
        dismiss()
    }

    private fun matchLanguage(search: String) {
        // An empty search restores every section; for other languages the side bar stays hidden,
        // otherwise the list scrolls back to the side bar's letter and the side bar reappears.
        if (TextUtils.isEmpty(search)) {
            mAdapter.setList(mList)
            if (mSystemLanguage == 2) {
                return
            }
            findChoose(mBinding.sideBar.getChoose())
            mBinding.sideBar.visibility = View.VISIBLE
            return

        }

        // Chinese systems match the Chinese name case-sensitively; all others match the English
        // name case-insensitively, so "ENG" finds "English".
        val matchedLanguages = languageList.filter {
            if (mSystemLanguage == 0) {
                it.languageZhName.contains(search)
            } else {
                it.languageEnName.lowercase().contains(search.lowercase())
            }
        }.toMutableList()
        // Matches are shown as one unnamed section, and the side bar is hidden because its letters
        // no longer map to positions.
        val haveDataList = arrayListOf(AiLanguageType("", matchedLanguages))
        mAdapter.setList(haveDataList)
        mBinding.sideBar.visibility = View.GONE
    }
}
