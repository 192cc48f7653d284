/*
 * Shows the dial market home tab as two RecyclerViews: a horizontal category row and a vertical
 * list of dial groups. loadData asks the view model for both data sets, and the observers in
 * addObserve render each result when it arrives. Before the groups are shown, every dial's type is
 * set to 1 when the current device is marked as a free-dial device. Tapping a category, a group's
 * "more" link or a dial opens another screen, but only when no dial is being installed. A dial
 * detail screen that returns RESULT_OK makes the market list reload.
 */
package com.bravalia.feature.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.bravalia.common.DeviceFeatures
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.network.entity.device.DialModel
import com.bravalia.common.network.entity.device.dial.DialMarketGroupModel
import com.bravalia.common.network.entity.device.dial.DialTypeModel
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.FreeDeviceDao
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.feature.device.adapter.DialTypeAdapter
import com.bravalia.feature.device.adapter.MarketTypeDialListAdapter
import com.bravalia.feature.device.databinding.FragmentDialMarketHomeBinding
import com.bravalia.feature.device.viewModel.DialMarketViewModel

class DialMarketHomeFragment : BaseFragment<DialMarketViewModel, FragmentDialMarketHomeBinding>() {

    /**
     * The two requests are independent, and each result is delivered only through the LiveData
     * observed in addObserve.
     */
    override fun loadData() {
        mViewModel.getDialMarketList()
        mViewModel.getAllTypeList()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.dialTypeLiveData.observe(this) {
            showDialType(it)
        }
        mViewModel.dialMarketLiveData.observe(this) {
            // toUpData changes the dial objects in place and returns the same list.
            showDialList(toUpData(it))
        }
    }

    /**
     * 设置表盘列表
     */
    private fun showDialList(list: List<DialMarketGroupModel>) {
        // CollectionUtils treats null as empty, so a null or empty result hides the list.
        if (CollectionUtils.isEmpty(list)) {
            mBinding.rvDial.visibility = View.GONE
        } else {
            mBinding.rvDial.visibility = View.VISIBLE
            // Groups without dials are dropped, but the list stays visible even if every group is
            // filtered out.
            val filterList = list.filter {
                CollectionUtils.isNotEmpty(it.dialList)
            }
            val adapter = MarketTypeDialListAdapter(filterList.toMutableList())
            adapter.listener = object : MarketTypeDialListAdapter.MyClickListener {
                override fun onClickMore(title: String, type: String) {
                    // Group links use the current device MAC, while category clicks use the last
                    // device MAC.
                    jumpToDialMoreListActivity(title, type, DeviceDao.getCurrentDeviceMac(), false)
                }

                override fun onClickItem(dialId: String, areaId: Int) {
                    jumpToDialInfoDetailActivity(dialId, DeviceDao.getCurrentDeviceMac(), areaId)
                }
            }
            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            mBinding.rvDial.layoutManager = layoutManager
            mBinding.rvDial.adapter = adapter
        }
    }

    private fun toUpData(dataList: List<DialMarketGroupModel>): List<DialMarketGroupModel> {
        for (item in dataList) {
            refreshType(item.dialList)
        }
        return dataList
    }

    /**
     * 设置表盘分类
     */
    private fun showDialType(list: MutableList<DialTypeModel>) {
        // The free entry is recognised by id -1, so a repeat emission of the same list does not
        // gain a second one.
        val freeItem = list.firstOrNull { it.id == -1 }
        //特惠
        if (DeviceDao.isSupport(DeviceFeatures.DIAL_MARKET_TYPE_FREE) && freeItem == null) {
            // Appended to the list the view model emitted, so that list itself grows by one entry.
            list.add(DialTypeModel(
                -1, -10, getString(R.string.tip82)
                , "", "", "", R.drawable.ic_dial_free, 0, "", 0, 0))
        }
        if (CollectionUtils.isEmpty(list)) {
            mBinding.rvCategory.visibility = View.GONE
        } else {
            // The first category with typeId 14 has its name and type cached under keys suffixed
            // with the MAC, such as "redeem_now_type_" + mac, so each device keeps its own values.
            val tagItem = list.firstOrNull { it.typeId == 14 }
            if (null != tagItem) {
                val mac = DeviceDao.getCurrentDeviceMac()
                CacheManager.saveString("redeem_now_name_" + mac, tagItem.name)
                CacheManager.saveInt("redeem_now_type_" + mac, tagItem.typeId)
            }
            mBinding.rvCategory.visibility = View.VISIBLE
            val adapter = DialTypeAdapter(list)
            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            mBinding.rvCategory.layoutManager = layoutManager
            mBinding.rvCategory.adapter = adapter
            //设置事件
            adapter.setOnItemClickListener { _, _, position ->
                val item = adapter.data[position]
                // The item is looked up by position in the adapter's current data, so it matches
                // what was tapped.
                val title = item.name
                val typeId = item.typeId.toString()
                val mac = DeviceDao.getLastDeviceMac()
                jumpToDialMoreListActivity(title, typeId, mac, true)
            }
        }
    }

    /**
     * Registered while the fragment is being constructed, because the Activity Result API requires
     * registration before the fragment is started.
     */
    private var resultLaunch: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {

        // Only RESULT_OK reloads the market list; the category list is not requested again.
        if (it.resultCode == Activity.RESULT_OK) {
            mViewModel.getDialMarketList()
        }
    }

    /**
     * 跳转至更多表盘列表
     */
    fun jumpToDialMoreListActivity(name: String, typeId: String, mac: String, isType: Boolean) {
        // While a dial is installing, only a toast is shown and nothing is opened.
        if (ServiceManager.getTransferService().isInstalling()) {
            ToastUtils.showToast(getString(R.string.tip_installing_dial))
        } else {
            val bundle = Bundle()
            bundle.putString("title", name)
            bundle.putString("type", typeId)
            bundle.putString("mac", mac)
            // Started without expecting a result, unlike the detail screen below.
            Navigator.start(mContext, DialMoreListActivity::class.java, bundle)
        }
    }

    /**
     * 跳转至表盘详情
     */
    fun jumpToDialInfoDetailActivity(dialId: String, mac: String, typeId: Int) {
        if (ServiceManager.getTransferService().isInstalling()) {
            ToastUtils.showToast(getString(R.string.tip_installing_dial))
        } else {
            val bundle = Bundle()
            bundle.putString("id", dialId)
            bundle.putString("mac", mac)
            val intent = Intent(context, DialInfoDetailActivity::class.java)
            intent.putExtras(bundle)
            // Launched through resultLaunch so that an OK result from the detail screen refreshes
            // the groups.
            resultLaunch.launch(intent)
        }
    }


    /**
     * The free status is read once per call. When it is false, each item keeps the type it already
     * has; when it is true, every dial passed in gets type 1.
     */
    private fun refreshType(dialModelList: List<DialModel>) {
        val mac = DeviceDao.getCurrentDeviceMac()
        val xian = FreeDeviceDao.isFreeDial(mac)
        for (item in dialModelList) {
            if (xian) {
                item.type = 1
            }
        }
    }

}
