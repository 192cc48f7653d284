/*
 * Shows the dials downloaded for the current device in a three-column grid and opens
 * DialInfoDetailActivity for a tapped dial. The list is requested again on every onResume, and
 * each downloadData emission replaces the adapter contents. Taps are refused with a toast while
 * the transfer service reports an install in progress.
 */
package com.bravalia.feature.device

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.network.entity.device.DialModel
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.ServiceManager
import com.bravalia.feature.device.adapter.MyDialListAdapter
import com.bravalia.feature.device.databinding.FragmentMyDialsLayoutBinding
import com.bravalia.feature.device.dial.MyDialsViewModel

class MyDialsFragment : BaseFragment<MyDialsViewModel, FragmentMyDialsLayoutBinding>() {
    private var mac: String? = null

    /**
     * Each cell is given one third of the window width, matching the three grid columns. The lazy
     * delegate reads mContext only on first use, not at construction.
     */
    private val downloadAdapter: MyDialListAdapter by lazy { MyDialListAdapter(UIHelper.getWindowWidth(mContext) / 3) }


    override fun initData() {
        mac = DeviceDao.getCurrentDeviceMac()
    }

    override fun initViews() {
        super.initViews()
        mBinding.rvDownload.layoutManager = GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false)
        mBinding.rvDownload.adapter = downloadAdapter

        downloadAdapter.setOnItemClickListener { adapter, view, position ->
            if (ServiceManager.getTransferService().isInstalling()) {
                ToastUtils.showToast(getString(R.string.tip_installing_dial))
                return@setOnItemClickListener
            }
            jumpDial(downloadAdapter!!.data[position])

        }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.getDownloadList()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.downloadData.observe(this) { downloadAdapter.setList(it) }
    }


    private fun jumpDial(dialModel: DialModel) {
        val bundle = Bundle()
        bundle.putString("id", dialModel.id.toString())
        // mac can be null when DeviceDao reports no current device.
        bundle.putString("mac", mac)
        Navigator.start(mContext, DialInfoDetailActivity::class.java, bundle)
    }
}
