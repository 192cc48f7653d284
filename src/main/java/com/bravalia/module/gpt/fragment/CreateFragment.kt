/*
 * Shows a screen of creation tools: a horizontal strip of category tags above a list of tool
 * entries. Picking a tag reloads the list from CreateViewModel.getCreateData with that tag's
 * position, and tapping an entry opens the activity mapped to its type. Both adapters are fields,
 * so the tag click handler can refill the entry list. initViews wires the title bar and a button
 * that returns to the host GptActivity, then fills the tag strip before the entry list.
 */
package com.bravalia.module.gpt.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravalia.common.base.BaseFragment
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.viewHolder.SpaceItemDecoration
import com.bravalia.commponent.Navigator
import com.bravalia.module.gpt.R
import com.bravalia.module.gpt.activity.CollectActivity
import com.bravalia.module.gpt.activity.ECommerceActivity
import com.bravalia.module.gpt.activity.FaceBookActivity
import com.bravalia.module.gpt.activity.GptActivity
import com.bravalia.module.gpt.activity.HealthChatActivity
import com.bravalia.module.gpt.activity.HealthDietActivity
import com.bravalia.module.gpt.activity.InstagramActivity
import com.bravalia.module.gpt.activity.RedBookActivity
import com.bravalia.module.gpt.activity.ShortVideoActivity
import com.bravalia.module.gpt.activity.SportPlanActivity
import com.bravalia.module.gpt.activity.TiktokActivity
import com.bravalia.module.gpt.activity.TitleActivity
import com.bravalia.module.gpt.activity.TravelActivity
import com.bravalia.module.gpt.activity.WeeklyActivity
import com.bravalia.module.gpt.adapter.CreateAdapter
import com.bravalia.module.gpt.adapter.CreateTagAdapter
import com.bravalia.module.gpt.databinding.FragmentCreateBinding
import com.bravalia.module.gpt.entity.CreateTypeEntity
import com.bravalia.module.gpt.entity.TagItemBean
import com.bravalia.module.gpt.viewmodel.CreateViewModel

class CreateFragment : BaseFragment<CreateViewModel, FragmentCreateBinding>() {

    /**
     * Entry list adapter; each tag click replaces its data wholesale rather than editing rows in
     * place.
     */
    private val mAdapter = CreateAdapter()
    private val mTagAdapter = CreateTagAdapter()

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        mBinding.ctTitle.setPadding(0, 0, 0, 0)
        mBinding.ctTitle.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                // Back closes the hosting activity, not only this fragment; if the fragment is
                // detached, activity is null and nothing happens.
                activity?.finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                Navigator.start(mContext, CollectActivity::class.java)
            }
        })
        mBinding.textQt.setOnClickListener {
            // Only a GptActivity host can switch fragments, so in any other host the click is
            // ignored; index 0 is passed to switchFragment as is.
            if (activity is GptActivity) {
                (activity as GptActivity).switchFragment(0)
            }
        }

        initType()
        initItem()
    }

    private fun initType() {
        // Tags scroll in one horizontal row, spaced by a 6dp item decoration.
        mBinding.tagFlowLayout.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.tagFlowLayout.addItemDecoration(SpaceItemDecoration(0, UIHelper.dp2px(6f).toInt()))
        mBinding.tagFlowLayout.adapter = mTagAdapter
        // The first tag starts selected, in step with the getCreateData(0) load in initItem; this
        // mutable list is the selection state the click handler below edits.
        val nameList = mutableListOf(
            TagItemBean(getString(R.string.gpt_create_all), true),
            TagItemBean(getString(R.string.gpt_create_hot)),
            TagItemBean(getString(R.string.gpt_create_work)),
            TagItemBean(getString(R.string.gpt_create_entertainment)),
        )
        mTagAdapter.setNewInstance(nameList)
        mTagAdapter.setOnItemClickListener { _, _, position ->
            nameList.forEach { it.setSelect(false) }
            nameList[position].setSelect(true)
            mTagAdapter.notifyDataSetChanged()
            mAdapter.setNewInstance(mViewModel.getCreateData(position))
        }
    }

    private fun initItem() {
        mBinding.rvCreate.addItemDecoration(SpaceItemDecoration(0, UIHelper.dp2px(6f).toInt()))
        mBinding.rvCreate.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as CreateTypeEntity
            // Types 1 to 12 each open one activity; any other type value falls through and the tap
            // does nothing.
            when (item.type) {
                1 -> Navigator.start(mContext, HealthChatActivity::class.java)
                2 -> Navigator.start(mContext, SportPlanActivity::class.java)
                3 -> Navigator.start(mContext, HealthDietActivity::class.java)
                4 -> Navigator.start(mContext, ShortVideoActivity::class.java)
                5 -> Navigator.start(mContext, RedBookActivity::class.java)
                6 -> Navigator.start(mContext, WeeklyActivity::class.java)
                7 -> Navigator.start(mContext, ECommerceActivity::class.java)
                8 -> Navigator.start(mContext, TitleActivity::class.java)
                9 -> Navigator.start(mContext, TravelActivity::class.java)
                10 -> Navigator.start(mContext, TiktokActivity::class.java)
                11 -> Navigator.start(mContext, InstagramActivity::class.java)
                12 -> Navigator.start(mContext, FaceBookActivity::class.java)
            }
        }

        // Loads the first category on start, matching the tag preselected in initType.
        mAdapter.setNewInstance(mViewModel.getCreateData(0))
    }
}
