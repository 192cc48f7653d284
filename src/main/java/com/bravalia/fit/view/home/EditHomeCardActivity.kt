package com.bravalia.fit.view.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.log.LogUtils
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commonui.viewHolder.SpaceItemDecoration
import com.bravalia.fit.databinding.ActivityEditHomeCardBinding
import com.bravalia.fit.view.home.viewmodel.EditHomeCardViewModel

/**
 * Lets the user arrange home cards in two lists: the upper list holds shown cards and can be
 * reordered by dragging, and the lower list holds hidden ones. Both lists are filled from the view
 * model's showData and noShowData once getCard has run. Tapping a row's icon moves that card to
 * the other list. The menu button sends both adapters' current data to saveData, returns RESULT_OK
 * and closes, while back closes without saving.
 */
class EditHomeCardActivity : BaseActivity<EditHomeCardViewModel, ActivityEditHomeCardBinding>() {
    private val shownAdapter = CustomizeHomeAdapter()
    private val hiddenAdapter = CustomizeHomeAdapter()

    override fun initData() {
        mViewModel.getCard()
    }

    override fun addObserve() {
        mViewModel.showData.observe(this) {
            shownAdapter.setNewInstance(it)
        }
        mViewModel.noShowData.observe(this) {
            hiddenAdapter.setNewInstance(it)
        }
    }

    override fun initViews() {
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {

            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                saveData()
            }
        })
        // Only the shown list can be dragged, and a drag reorders shownAdapter.data, which is the
        // order saveData sends.
        shownAdapter.draggableModule.isDragEnabled = true
        mBinding.recyclerView.adapter = shownAdapter
        mBinding.recyclerView.layoutManager = LinearLayoutManager(mBinding.recyclerView.context)
        mBinding.recyclerView.addItemDecoration(SpaceItemDecoration(1, UIHelper.dp2px(6f)))

        shownAdapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, position: Int) {

            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder,
                from: Int,
                target: RecyclerView.ViewHolder,
                to: Int
            ) {

            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, position: Int) {
                LogUtils.d("onItemDragEnd position = $position")
            }
        })

        mBinding.recyclerview2.adapter = hiddenAdapter
        mBinding.recyclerview2.layoutManager = LinearLayoutManager(mBinding.recyclerview2.context)
        mBinding.recyclerview2.addItemDecoration(SpaceItemDecoration(1, UIHelper.dp2px(6f)))

        shownAdapter.setOnItemChildClickListener { adapter, _, i ->
            val item = shownAdapter.getItem(i)
            // A hidden card gets a negative position one past the end of the hidden list. For
            // example, with 2 hidden cards the moved card gets -3, which also switches its icon to
            // add.
            item.position = -(hiddenAdapter.itemCount + 1)
            shownAdapter.remove(item)
            hiddenAdapter.addData(item)
        }
        hiddenAdapter.setOnItemChildClickListener { adapter, _, i ->
            val item = hiddenAdapter.getItem(i)
            // A shown card gets a positive position one past the end of the shown list. For
            // example, with 4 shown cards the card gets 5 and is appended at the bottom with a
            // delete icon.
            item.position = shownAdapter.itemCount + 1
            shownAdapter.addData(item)
            hiddenAdapter.remove(item)
        }
    }

    private fun saveData() {
        // Both lists are passed in their on-screen order, including any moves and drags made since
        // loading.
        mViewModel.saveData(shownAdapter.data, hiddenAdapter.data)
        setResult(RESULT_OK)
        finish()
    }

}
