/*
 * Offers three fixed device types in a two-column grid and lets the user select at most one of
 * them. Tapping an item clears the others and toggles it, and refreshBtn restyles the next button
 * and rebinds its click to that item. Next only acts while the item is selected: it stores the
 * item's id under "lastHomeType" through CacheManager, opens the "/appPage/main" route and
 * finishes.
 */
package com.bravalia.fit.view

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.UserDao
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.viewHolder.GridSpacingItemDecoration
import com.bravalia.commponent.Navigator
import com.bravalia.feature.user.viewmodel.UserInfoViewModel
import com.bravalia.fit.R
import com.bravalia.fit.databinding.ActivitySelectBindDeviceBinding
import com.bravalia.fit.model.entity.BindDeviceBean
import com.bravalia.fit.view.adapter.BindDeviceAdapter

class SelectBindDeviceActivity : BaseActivity<UserInfoViewModel, ActivitySelectBindDeviceBinding>() {
    private val mAdapter = BindDeviceAdapter()
    override fun initViews() {
        super.initViews()
        mBinding.selectBDRv.adapter = mAdapter
        mBinding.selectBDRv.addItemDecoration(
            GridSpacingItemDecoration(
                2, UIHelper.dp2px(0f), 0
            )
        )
        mBinding.selectBDRv.layoutManager = GridLayoutManager(this, 2)

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as BindDeviceBean
            // Walks every bean so only the tapped one flips and all others are cleared; tapping
            // the selected item again leaves nothing selected.
            for (i in mAdapter.data) {
                if (i.id == item.id) {
                    item.select = !item.select
                    // Runs on each tap, so the next button always shows and acts on the most
                    // recently tapped item.
                    refreshBtn(item)
                } else {
                    i.select = false
                }
            }

            // Rebinds every cell because a single tap can change the selection of two items at
            // once.
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun loadData() {
        super.loadData()
        // The ids 0, 4 and 7 given here are the values the next button stores as the last home
        // type.
        val list = ArrayList<BindDeviceBean>()
        list.add(
            BindDeviceBean(
                0,
                getString(R.string.d_smart_watch),
                R.drawable.ic_s_b_d_watch_n,
                R.drawable.ic_s_b_d_watch
            )
        )
        list.add(
            BindDeviceBean(
                4,
                getString(R.string.d_smart_phone_a),
                R.drawable.ic_s_b_d_helper_n,
                R.drawable.ic_s_b_d_helper
            )
        )
        list.add(
            BindDeviceBean(
                7,
                getString(R.string.d_smart_headset),
                R.drawable.ic_s_b_d_headset_n,
                R.drawable.ic_s_b_d_headset
            )
        )

        mAdapter.setList(list)
    }

    private fun refreshBtn(item: BindDeviceBean) {
        mBinding.btnNext.background =
            ContextCompat.getDrawable(context, if (item.select) R.drawable.shape_24d1bd_r20 else R.drawable.shape_d7d7d7_r20)
        mBinding.btnNext.setOnClickListener {
            // Covers the case where the tapped item was just deselected: the button keeps a
            // listener but does nothing.
            if (!item.select)
                return@setOnClickListener

            UserDao.getUser()
            LogUtils.i(TAG, "btnNext save ${item.id}")
            CacheManager.saveInt("lastHomeType", item.id)
            Navigator.start(context, "/appPage/main")
            finish()
        }
    }
}
