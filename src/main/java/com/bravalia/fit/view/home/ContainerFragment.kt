/*
 * Hosts one child fragment in fl_content, picked by a product id. initViews reads the "proId"
 * argument, and switchToProId replaces the child with the fragment class mapped to that id. Ids 0
 * and 6 both open WatchFragment, and an id with no entry leaves the current child in place. Each
 * child is built by reflection, so every mapped class needs an accessible no-argument constructor.
 */
package com.bravalia.fit.view.home

import android.os.Bundle
import android.util.Log
import androidx.viewbinding.ViewBinding
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.fit.R
import com.bravalia.fit.databinding.FragmentHomeContainerBinding
import com.bravalia.fit.view.MainUIActivity

class ContainerFragment : BaseFragment<BaseViewModel, FragmentHomeContainerBinding>() {

    private var proId = 0


    private val proIdToFragmentMap = mapOf(
        0 to WatchFragment::class.java,
        6 to WatchFragment::class.java,
        4 to JacketFragment::class.java,
        7 to HeadsetFragment::class.java
        // 可以根据需要添加更多工程ID到界面的映射
    )

    override fun initViews() {
        super.initViews()
        // 初始化视图
        Log.i("ContainerFragment", "ContainerFragment start init...")
        // With no arguments bundle nothing is shown; a bundle without "proId" falls back to 0,
        // which maps to WatchFragment.
        arguments?.let {
            val initialProId = it.getInt("proId", 0)
            switchToProId(initialProId)
        }

    }

    // 根据 proId 切换界面的方法
    fun switchToProId(newProId: Int) {
        Log.i("ContainerFragment", "newProId: $newProId")
        proId = newProId
        showFragmentForProId(proId)

        // The cast throws if the fragment is detached or hosted by another activity, and it runs
        // after the child has already been replaced.
        val mainUIActivity = activity as MainUIActivity
    }

    private fun showFragmentForProId(proId: Int) {
        // 根据 proId 显示相应的界面
        val fragmentClass = proIdToFragmentMap[proId]
        if (fragmentClass != null) {
            try {
                val fragment = fragmentClass.getDeclaredConstructor().newInstance() as BaseFragment<*, *>
                childFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, fragment)
                    .commit()
            } catch (e: Exception) {
                // Reflection or transaction failures are logged and swallowed, so the previous
                // child stays visible.
                LogUtils.i("ContainerFragment", "--> Exception " + e.message)
                e.printStackTrace()
            }
        }

    }

}
