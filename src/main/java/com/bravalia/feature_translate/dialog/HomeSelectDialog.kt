/*
 * Shows a bottom sheet for choosing the language of the left or right side of a translation pair.
 * It reads and writes the pair through LanguageDataMgr's home slots when isHome is true and its
 * text slots otherwise. Tapping a side's label chooses which side the next pick changes. Tapping a
 * list row saves that language to the chosen side. After either tap, refreshView redraws the
 * labels and the list from the stored pair. onStart then pins the window to the bottom at full
 * screen width.
 */
package com.bravalia.feature_translate.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravalia.commonui.dialog.BaseDialog
import com.bravalia.feature_translate.R
import com.bravalia.feature_translate.adapter.HomeLanguageAdapter
import com.bravalia.feature_translate.common.LanguageDataMgr
import com.bravalia.feature_translate.databinding.DialogHomeSelectBinding
import com.bravalia.feature_translate.entity.LanguageEntity

/**
 * isLeft is mutable and names the side that a row tap will replace; the constructor value decides
 * which side is selected when the dialog first opens.
 */
class HomeSelectDialog(
    context: Context,
    var isLeft: Boolean,
    val list: List<LanguageEntity>,
    val isHome: Boolean = true
) : BaseDialog<DialogHomeSelectBinding>(context, R.style.BaseDialog) {

    /**
     * isHome is fixed at construction, while the adapter's isLeft is copied in on every
     * refreshView.
     */
    private val mAdapter: HomeLanguageAdapter = HomeLanguageAdapter(isHome)

    override fun initViews() {
        super.initViews()
        setCancelable(true)
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
        mBinding.tvLeftLanguage.setOnClickListener {
            isLeft = true
            refreshView()
        }
        mBinding.tvRightLanguage.setOnClickListener {
            isLeft = false
            refreshView()
        }

        mBinding.rvLanguage.layoutManager = LinearLayoutManager(context)
        mBinding.rvLanguage.adapter = mAdapter
        // Reads the current opposite side on each tap rather than caching it, so picks made
        // earlier in the same dialog session are respected.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = mAdapter.data[position]
            val theOtherEntity = if(isLeft) getRight() else getLeft()
            // With left id 1 and right id 2 while editing left, tapping id 2 returns here and
            // nothing is saved, so this dialog never sets both sides to the same language.
            if (entity.id == theOtherEntity.id) {
                return@setOnItemClickListener
            }
            if (isLeft) {
                saveLeft(entity)
            } else {
                saveRight(entity)
            }
            refreshView()
        }
        // The first draw uses the isLeft given to the constructor.
        refreshView()
    }

    /**
     * Selected side gets a "select" background and the other an "unselect" one; labels are re-read
     * from LanguageDataMgr so a just-saved pick shows at once.
     */
    private fun refreshView() {
        if (isLeft) {
            mBinding.tvLeftLanguage.setBackgroundResource(R.drawable.drawable_tv_select_normal_left)
            mBinding.tvRightLanguage.setBackgroundResource(R.drawable.drawable_tv_unselect_right)
        } else {
            mBinding.tvLeftLanguage.setBackgroundResource(R.drawable.drawable_tv_unselect_gray)
            mBinding.tvRightLanguage.setBackgroundResource(R.drawable.drawable_tv_select_normal)
        }

        val leftEntity = getLeft()
        val rightEntity = getRight()
        mBinding.tvLeftLanguage.text = LanguageDataMgr.getLanguageStr(leftEntity.id)
        mBinding.tvRightLanguage.text = LanguageDataMgr.getLanguageStr(rightEntity.id)

        mAdapter.isLeft = isLeft
        // Resubmits the same list so rows rebind with the new isLeft and saved pair.
        mAdapter.setList(list)
    }

    private fun getLeft(): LanguageEntity {
        return if(isHome) LanguageDataMgr.homeLeft else LanguageDataMgr.textLeft
    }

    private fun getRight() : LanguageEntity {
        return if(isHome) LanguageDataMgr.homeRight else LanguageDataMgr.textRight
    }

    private fun saveLeft(entity: LanguageEntity) {
        if (isHome) {
            LanguageDataMgr.saveHomeLeft(entity)
        } else {
            LanguageDataMgr.saveTextLeft(entity)
        }
    }

    private fun saveRight(entity: LanguageEntity) {
        if (isHome) {
            LanguageDataMgr.saveHomeRight(entity)
        } else {
            LanguageDataMgr.saveTextRight(entity)
        }
    }

    override fun onStart() {
        super.onStart()
        // Throws if the dialog has no window at this point.
        val window = window!!
        window.run {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.bottom_int_out_dialog_style)
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            //弹窗的宽为屏幕的宽;高为自适应
            setLayout(displayMetrics.widthPixels, attributes.height)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
