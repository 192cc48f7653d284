/*
 * Shows and edits the connected device's contact list, with adding stopped at eight entries and
 * one entry marked SOS whenever the list is not empty. The list is parsed from the stored
 * DeviceSettingModel JSON into a ContactAdapter. Each add, delete, SOS change or drag writes the
 * list back through updateCacheData and sends it to the device through SetContactUtil, or also
 * through SetRttContactUtil on IS_SICHE devices. New contacts come from the system phone picker
 * once READ_CONTACTS is granted. A device-service listener reloads the list on setting changes and
 * closes the screen when the device is no longer connected.
 */
package com.bravalia.feature.device.setting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravalia.common.DeviceFeatures
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.DeviceInfoDao
import com.bravalia.common.storage.DeviceSettingDao
import com.bravalia.common.storage.model.DeviceSettingModel
import com.bravalia.common.temp.model.ContactModel
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commonui.dialog.CommonTipDialog
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.bi.PageEventConstants
import com.bravalia.commponent.module.bi.PageEventManager
import com.bravalia.commponent.module.device.DeviceState
import com.bravalia.commponent.module.device.EventType
import com.bravalia.commponent.module.device.OnEventListener
import com.bravalia.commponent.module.device.work.SetContactUtil
import com.bravalia.commponent.module.device.work.SetRttContactUtil
import com.bravalia.feature.device.R
import com.bravalia.feature.device.adapter.ContactAdapter
import com.bravalia.feature.device.databinding.ActivityContactBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ContactActivity : BaseActivity<BaseViewModel, ActivityContactBinding>() {

    private var deviceSettingModel: DeviceSettingModel? = null

    /**
     * Handles the phone picker started by addContact: it reads the number and display name of the
     * picked row, rejects a number already in the list, appends the contact, then pushes it to the
     * device and saves the list.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // 需要有读取联系人权限
                val contactData = it.data!!.data
                // The picked URI is queried for just two columns, and a null cursor ends the
                // callback without any change.
                val cursor: Cursor? = this@ContactActivity.contentResolver.query(
                    contactData!!,
                    arrayOf(
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.Contacts.DISPLAY_NAME
                    ),
                    null,
                    null,
                    null
                )
                if (cursor == null) {
                    return@registerForActivityResult
                }
                // An empty cursor is only closed, so nothing is added.
                if (cursor.moveToFirst()) {
                    // The index comes from the display-name column, and the value read from it
                    // becomes the contact's name.
                    val phoneNumberIndex: Int =
                        cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                    val numberIndex: Int =
                        cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    //拿到的联系人名称
                    val phoneNumber = cursor.getString(phoneNumberIndex)
                    //拿到的联系人号码
                    val number = cursor.getString(numberIndex)
                    // The cursor is closed on this early return too, because the normal close
                    // further down is never reached.
                    if (isExistByContactModels(number!!)) {
                        ToastUtils.showToast(resources.getText(R.string.contact_is_added).toString())
                        cursor.close()
                        return@registerForActivityResult
                    }
                    val model = ContactModel(phoneNumber, number)
                    mAdapter.addData(model)
                    cursor.close()
                    // On IS_SICHE devices the first contact is sent as the whole list, and each
                    // later one is sent alone with argument 1, while onClickDel passes 2 for a
                    // removed contact.
                    if (DeviceDao.isSupport(DeviceFeatures.IS_SICHE)) {
                        if (mAdapter.data.size == 1) {
                            SetContactUtil.getInstance().start(mAdapter.data)
                        } else {
                            // 优化一处一处指令下发
                            SetRttContactUtil.getInstance().start()
                            SetRttContactUtil.getInstance().setRttContact(model, 1)
                        }
                        // 判断是否显示添加按钮
                        mBinding.mTopBar.isShowMenu(mAdapter.data.size < 8)
                    } else {
                        SetContactUtil.getInstance().start(mAdapter.data)
                        // 判断是否显示添加按钮
                        mBinding.mTopBar.isShowMenu(mAdapter.data.size < 8)
                    }
                    // Type 1 saves the list without scheduling the delayed resync.
                    updateCacheData(1)
                } else {
                    cursor.close()
                }
            }
        }

    /**
     * Registered in initViews and unregistered in onDestroy. Any device-state code other than
     * STATE_CONNECTED closes the screen.
     */
    private val listener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type === EventType.TYPE_SICHE_SETTING_CHANGE) {
                refreshData()
            } else if (type === EventType.TYPE_DEVICE_STATE) {
                if (code != DeviceState.STATE_CONNECTED) {
                    finish()
                }
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        mBinding.recyclerView.run {
            // Dragging reorders the adapter's list in place, and onItemDragEnd then saves and
            // resyncs that order.
            mAdapter.draggableModule.isDragEnabled = true
            mAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.iv_del -> {
                        onClickDel(mAdapter.getItem(position))
                    }
                    R.id.iv_sos -> {
                        onClickSOS(position)
                    }
                }
            }
            adapter = mAdapter
        }
        ServiceManager.getDeviceService().registerListener(
            listener,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_SICHE_SETTING_CHANGE
        )
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                onBackPressed()
            }

            override fun onClickMenu() {
                addContact()
            }
        })
        mAdapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {

            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder,
                from: Int,
                target: RecyclerView.ViewHolder,
                to: Int
            ) {
            }

            // The new order is saved first and then sent to the device straight away.
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                updateCacheData(1)
                synchronizeContactModels()
            }
        })
    }

    override fun initData() {
        refreshData()
    }

    override fun onResume() {
        super.onResume()
        // 不足8个时显示添加按钮
        mBinding.mTopBar.isShowMenu(mAdapter.data.size < 8)
        // Paired with onPageEnd in onPause, so each visible period counts as one page session.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_DEVICE_CONTACT)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_DEVICE_CONTACT)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears posts made through this activity's handler so that no notifyDataSetChanged runs
        // after destruction.
        handler.removeCallbacksAndMessages(null)
        ServiceManager.getDeviceService().unregisterListener(listener)
    }

    /**
     * Reads the stored contacts for the connected MAC. When no setting model exists it returns and
     * leaves the adapter as it was.
     */
    private fun refreshData() {
        if (DeviceInfoDao.getDeviceInfoModel(
                ServiceManager.getDeviceService().connectingMac
            ) == null
        ) {
            ToastUtils.showToast(getString(R.string.tip18))
            finish()
        }
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(
            ServiceManager.getDeviceService().connectingMac
        )
        if (deviceSettingModel == null) {
            return
        }
        val listResult = Gson().fromJson<List<ContactModel>>(
            deviceSettingModel!!.contactJson,
            object : TypeToken<ArrayList<ContactModel?>?>() {}.type
        )
        // 首次进来没有sos状态
        val hasSos = listResult.any{it.isSos}
        // For example, a loaded list of three with no SOS flag gets its first entry marked, while
        // an empty list stays empty.
        if (!hasSos && listResult.isNotEmpty()) {
            listResult[0].isSos = true
        }
        mAdapter.setList(listResult)
    }

    private val mAdapter = ContactAdapter()

    // 点击删除的处理
    private fun onClickDel(contactModel: ContactModel) {
        // While SetContactUtil reports isStart, deletes are ignored so the list does not change
        // during a transfer.
        if (SetContactUtil.getInstance().isStart) {
            return
        }
        mAdapter.remove(contactModel)
        if (DeviceDao.isSupport(DeviceFeatures.IS_SICHE)) {
            SetRttContactUtil.getInstance().start()
            SetRttContactUtil.getInstance().setRttContact(contactModel, 2)
            // 判断是否显示添加按钮
            mBinding.mTopBar.isShowMenu(mAdapter.data.size < 8)
        } else {
            SetContactUtil.getInstance().start(mAdapter.data)
            // 判断是否显示添加按钮
            mBinding.mTopBar.isShowMenu(mAdapter.data.size < 8)
        }
        // Type 0 also schedules a full resync one second later, after the save.
        updateCacheData(0)
    }

    // 点击setSos处理
    private fun onClickSOS(pos: Int) {
        // Same guard as onClickDel: SOS changes are ignored while a transfer is running.
        if (SetContactUtil.getInstance().isStart) {
            return
        }
        val iterator = mAdapter.data.iterator()
        var i = 0
        // Sets the flag on every entry, so just the tapped one ends up true. For example, pos 2 in
        // a list of four leaves entries 0, 1 and 3 false.
        while (iterator.hasNext()) {
            iterator.next().isSos = i == pos
            i++
        }
        handler.post { mAdapter.notifyDataSetChanged() }
        synchronizeContactModels()
        updateCacheData(1)
    }

    /**
     * Makes sure a non-empty list has an SOS entry, then stores the list as JSON on the IO
     * dispatcher. Type 0 also triggers a full resync 1000 ms later. Removing the pending runnable first
     * means rapid deletes cause one resync.
     */
    private fun updateCacheData(type: Int) {
        val hasData = mAdapter.data.any{it.isSos}
        if (!hasData) {
            if (mAdapter.data.size > 0) {
                mAdapter.data[0].isSos = true
            }
        }
        // The list is turned into JSON on the calling thread, before the launch, so the IO block
        // writes a fixed snapshot and does not read the adapter's list.
        val contactJson = Gson().toJson(mAdapter.data)
        val model = deviceSettingModel
        GlobalScope.launch(Dispatchers.IO) {
            if (model != null) {
                model.contactJson = contactJson
                DeviceSettingDao.save(model)
            }
            // 判断是否是同步操作
            if (type == 0) {
                // Removing the pending runnable before posting it again means several deletes
                // within one second lead to a single synchronizeContactModels call.
                ThreadUtils.getMainHandler()
                    .removeCallbacks(runnable)
                ThreadUtils.getMainHandler()
                    .postDelayed(runnable, 1000)
            }
        }
        handler.post { mAdapter.notifyDataSetChanged() }
    }

    // 同步联系人最新顺序
    private fun synchronizeContactModels() {
        // On IS_SICHE devices SetRttContactUtil is started and setNull is called before the whole
        // ordered list goes to SetContactUtil.
        if (DeviceDao.isSupport(DeviceFeatures.IS_SICHE)) {
            SetRttContactUtil.getInstance().start()
            SetRttContactUtil.getInstance().setNull()
        }
        SetContactUtil.getInstance()
            .start(mAdapter.data)
    }

    /**
     * A single Runnable instance, so that removeCallbacks in updateCacheData can cancel one posted
     * earlier.
     */
    private val runnable = Runnable { synchronizeContactModels() }
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Starts the contact picker, whose result is handled by activityLauncher, once READ_CONTACTS
     * is granted. If permission is denied, only a tip dialog is shown.
     */
    private fun addContact() {
        // 最多8个无法再添加
        if (mAdapter.data.size == 8) {
            return
        }
        if (SetContactUtil.getInstance().isStart) { // 如果正在下发SOS，无法再添加
            return
        }
        // 申请权限
        PermissionsManager.queryPermission(
            object : PermissionsManager.Callback {
                override fun onGranted() {
                    activityLauncher.launch(
                        Intent(Intent.ACTION_PICK).apply {
                            type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                        }
                    )
                }

                override fun onDenied() {
                    CommonTipDialog.showPermissionsTip(context, null)
                }
            },
            Manifest.permission.READ_CONTACTS
        )
    }

    // 查询list中是否包含phone
    private fun isExistByContactModels(phone: String): Boolean {
        // Matching is an exact string comparison, so "123 4" and "1234" count as different
        // numbers.
        val iterator: Iterator<ContactModel> = mAdapter.data.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().phone!!
                    .contentEquals(phone)) {
                return true
            }
        }
        return false
    }

}
