/*
 * Shows a list of `SportTypeModel` entries in a floating pop-up near the top of the screen and
 * reports which row was tapped. The constructor stores the list, `initViews` binds it to a
 * `SelectTypeAdapter`, and a tap calls `onItemClick` with the row position and then dismisses.
 * `onCreate` draws a shadow around the container. `onStart` sizes and positions the window each
 * time it is shown.
 */
package com.bravalia.feature.sport.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ShadowUtils
import com.bravalia.common.network.entity.sport.SportTypeModel
import com.bravalia.commonui.dialog.BaseDialog
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.feature.sport.R
import com.bravalia.feature.sport.adapter.SelectTypeAdapter
import com.bravalia.feature.sport.databinding.DialogSelectSportTypeBinding

class SelectSportTypeDialog(
    context: Context,
    list: List<SportTypeModel>,
    private var callback: OnDialogSelectCallBack
) :
    BaseDialog<DialogSelectSportTypeBinding>(
        context, R.style.BaseDialog2
    ) {
    /**
     * Created on first use in `initViews`, so only one adapter is made for the life of the dialog.
     */
    private val adapter: SelectTypeAdapter by lazy { SelectTypeAdapter() }

    private var dataList: List<SportTypeModel> = mutableListOf()

    init {
        // Keeps the caller's list as given and hands it to the adapter in `initViews`.
        dataList = list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shadow size and blur are converted from dp to pixels so they look the same across screen
        // densities.
        ShadowUtils.apply(mBinding.container,  ShadowUtils.Config()
            .setShadowColor(ContextCompat.getColor(context, R.color.color_1A333333))
            .setShadowRadius(UIHelper.dp2px(12f).toFloat()) // shadow blur
            .setShadowSize(UIHelper.dp2px(8f)))
    }

    override fun initViews() {
        super.initViews()
        mBinding.rvDialog.adapter = adapter
        adapter.setList(dataList)

        // The dialog closes after every tap, so the callback fires at most once per tap.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (callback != null) {
                callback!!.onItemClick(position)
            }
            dismiss()
        }
    }

    public interface OnDialogSelectCallBack {
        fun onItemClick(position: Int)
    }

    override fun onStart() {
        super.onStart()
        val window = window!!
        window.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)  //上方居中

        val wm = window.windowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        //通过WindowManager获取
        val width = (dm.widthPixels*0.5).toInt()//设置宽度为屏幕的0.5
        val params = window.attributes
        params.width = width
        // These offsets are in pixels and are applied relative to the top and centre gravity set
        // above.
        params.y = 120
        params.x = 20
        window.setAttributes(params)
        // A transparent window background lets the rounded, shadowed container show without a
        // frame behind it.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


}
