/*
 * Shows a list of MenuBean items in a small window anchored at the top right. BaseDialog inflates
 * DialogHomeTopBinding. initViews runs when the dialog is first created and fills the RecyclerView
 * through a BaseQuickAdapter; onStart positions the window each time it is shown.
 */
package com.bravalia.commonui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravalia.commonui.R
import com.bravalia.commonui.databinding.DialogHomeTopBinding
import com.bravalia.commonui.utils.UIHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The menu that drops from a title bar's top right corner. A tap on an item closes the menu and
 * reports the item's position.
 */
class HomeTopDialog(
    context: Context,
    private val menus: List<MenuBean>,
    private val callback: (Int) -> Unit
) : BaseDialog<DialogHomeTopBinding>(context, R.style.BaseDialog) {

    /**
     * An icon of 0 shows the name alone.
     */
    class MenuBean(val name: String, @DrawableRes val icon: Int)

    override fun initViews() {
        super.initViews()
        /**
         * Given a mutable copy of menus, so the adapter never writes to the caller's list.
         */
        val adapter = object : BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.item_home_top_menu, menus.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: MenuBean) {
                holder.setText(R.id.tv_menu, item.name)
                val icon = holder.getView<ImageView>(R.id.iv_menu)
                // Visibility is set on every bind because holders are reused; otherwise a hidden
                // icon could stay hidden for a later item that has one.
                icon.isVisible = item.icon != 0
                if (item.icon != 0) icon.setImageResource(item.icon)
            }
        }
        /**
         * Closes the menu before reporting the position, so whatever the callback opens appears
         * with this dialog already dismissed.
         */
        adapter.setOnItemClickListener { _, _, position ->
            dismiss()
            callback(position)
        }
        mBinding.rvDialog.layoutManager = LinearLayoutManager(mContext)
        mBinding.rvDialog.adapter = adapter
    }

    fun showMenuDialog() {
        show()
    }

    override fun onStart() {
        super.onStart()
        val window = window ?: return
        window.setGravity(Gravity.TOP or Gravity.END)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = window.attributes
        // With TOP and END gravity, x is measured in from the right edge and y down from the top.
        // y therefore clears the status bar height plus dp2px(44f).
        lp.x = UIHelper.dp2px(12f)
        lp.y = UIHelper.getStatusBarHeight() + UIHelper.dp2px(44f)
        window.attributes = lp
    }
}
