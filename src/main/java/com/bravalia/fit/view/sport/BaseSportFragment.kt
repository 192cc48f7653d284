/*
 * Hosts the shared home screen for one sport, whose subclasses supply the sport type, the tip text
 * and related ids. A tap on play first asks the view model for unfinished records. The reply in
 * hasUncompletedSportLiveData either offers to resume or discard them, or goes straight into
 * onClickGo. From there a fixed chain runs: step permission, GPS check, location permission,
 * background location permission, and finally goSport. A refusal at any step ends in a dialog that
 * opens settings. Observers registered in addObserve redraw the distance total and the inactivity
 * reminder whenever the view model or the global LiveData emit.
 */
package com.bravalia.fit.view.sport

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.google.android.material.snackbar.Snackbar
import com.bravalia.common.GlobalLiveDataManager
import com.bravalia.common.base.BaseFragment
import com.bravalia.common.location.LocationUtils
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.common.storage.NotifyViewManager
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.NumberUtils
import com.bravalia.commonui.dialog.CommonBottomTipDialog
import com.bravalia.commonui.utils.PermissTipHelper
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.commonui.view.CommonNotifyView
import com.bravalia.commponent.Navigator
import com.bravalia.commponent.module.data.HiDataManager
import com.bravalia.commponent.module.data.SportData
import com.bravalia.commponent.module.sport.SportTypeConstant
import com.bravalia.commponent.module.sport.SportTypeHelp
import com.bravalia.feature.sport.activity.SportActivity
import com.bravalia.feature.sport.activity.SportGoActivity
import com.bravalia.feature.sport.activity.SportListActivity
import com.bravalia.feature.sport.activity.SportSettingActivity
import com.bravalia.feature.sport.activity.music.SportAlbumListActivity
import com.bravalia.fit.R
import com.bravalia.fit.databinding.FragmentBaseSportBinding

abstract class BaseSportFragment : BaseFragment<HomeSportViewModel, FragmentBaseSportBinding>() {
    /**
     * Drives the total query, whether GPS and location are needed, the extras passed to the sport
     * screens, and the category checks for the reminder and for motion records.
     */
    abstract val sportType: Int
    abstract val sportGoIcon: Int
    /**
     * String resource used as the label of the total; tapping that label opens the records list.
     */
    abstract val tipText: Int
    abstract val textAdId: String

    override fun initViews() {
        mBinding.ivPlay.setOnClickListener { requestSportToGo(true) }
        mBinding.tvTotalValueTip.setOnClickListener { goStatisticalRecordsActivity() }
        mBinding.ivMusic.setOnClickListener { Navigator.start(mContext, SportAlbumListActivity::class.java) }
        mBinding.ivSet.setOnClickListener { Navigator.start(mContext, SportSettingActivity::class.java) }
        // Sets the first unit and label text; the total observer calls showTip again after every
        // update.
        showTip()
    }

    /**
     * Opens the records list with a fixed "type" of 0, whatever this subclass's sportType is.
     */
    private fun goStatisticalRecordsActivity() {
        val bundle = Bundle()
        bundle.putInt("type", 0)
        Navigator.start(mContext, SportListActivity::class.java, bundle)
    }

    override fun onResume() {
        super.onResume()
        // Checked again on every resume, so the reminder follows tip settings that changed while
        // the fragment was hidden.
        refreshKeepAliveNotifyView()
    }

    override fun loadData() {
        mViewModel.requestTotalData(sportType)
    }

    /**
     * Starts nothing directly: the answer comes back through hasUncompletedSportLiveData, which
     * calls onClickGo with the same flag.
     */
    fun requestSportToGo(isFromApp: Boolean) {
        mViewModel.hasUncompletedSport(isFromApp)
    }

    fun onClickGo(isFromApp: Boolean) { //启动运动
        requestStepPermission(isFromApp)
    }

    /**
     * 其他全部类型都需要开启步数
     */
    private fun requestStepPermission(isFromApp: Boolean) {
        // Activity recognition is a runtime permission only from Android Q, so older versions skip
        // straight to the next step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !PermissionsManager.checkPermission(
                Manifest.permission.ACTIVITY_RECOGNITION
            )
        ) {
            val step = object : PermissionsManager.Callback {
                override fun onGranted() {
                    // 类型 257 不需要 GPS
                    if (SportTypeConstant.Phone_indoor_running == sportType) {
                        goSport(isFromApp)
                    } else {
                        checkGps(isFromApp)
                    }
                }

                override fun onDenied() {
                    showPermissionTip(getString(R.string.sport_step_permission_title),
                        getString(R.string.sport_step_permission_content))
                }

                override fun onShowDesc(): Snackbar {
                    super.onShowDesc()
                    // Shown while the system prompt is open; the key picks which explanation
                    // PermissTipHelper shows.
                    return PermissTipHelper.showDesc(activity!!.window.decorView, "HEALTH")
                }
            }
            PermissionsManager.queryPermission(step, Manifest.permission.ACTIVITY_RECOGNITION)
        } else {
            // Same branch as the granted callback, so the already-granted path and the
            // just-granted path behave alike.
            if (SportTypeConstant.Phone_indoor_running == sportType) {
                goSport(isFromApp)
            } else {
                checkGps(isFromApp)
            }
        }
    }

    /**
     * 检测GPS
     */
    private fun checkGps(isFromApp: Boolean) {
        // With GPS off the chain stops at a dialog that only opens GPS settings; nothing here
        // continues the chain afterwards.
        if (!LocationUtils.isGpsEnabled()) {
            showGpsTipDialog()
        } else {
            checkPermissions(isFromApp)
        }
    }

    /**
     * 检测位置权限
     */
    private fun checkPermissions(isFromApp: Boolean) {
        val list = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Coarse and fine location must both be granted already to skip the prompt; otherwise both
        // are requested together.
        if (PermissionsManager.checkPermission(*list)) {
            checkBackgroundLocationPermission(isFromApp)
        } else {
            val step = object : PermissionsManager.Callback {
                override fun onGranted() {
                    checkBackgroundLocationPermission(isFromApp)
                }

                override fun onDenied() {
                    showPermissionTip(getString(R.string.sport_location_permission_title),
                        getString(R.string.permission_tip_01))
                }

                override fun onShowDesc(): Snackbar {
                    super.onShowDesc()
                    return PermissTipHelper.showDesc(activity!!.window.decorView, "LOCATION")
                }
            }
            PermissionsManager.queryPermission(step, *list)
        }
    }

    private fun checkBackgroundLocationPermission(isFromApp: Boolean) {
        // Background location is likewise requested only from Q; on older versions foreground
        // location is enough to go on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !PermissionsManager.checkPermission(
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        ) {
            val step = object : PermissionsManager.Callback {
                override fun onGranted() {
                    goSport(isFromApp)
                }

                override fun onDenied() {
                    showPermissionTip(getString(R.string.sport_location_permission_title),
                        getString(R.string.permission_tip_01))
                }

                override fun onShowDesc(): Snackbar {
                    super.onShowDesc()
                    return PermissTipHelper.showDesc(
                        activity!!.window.decorView, "BACK_LOCATION"
                    )
                }
            }
            PermissionsManager.queryPermission(step, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            goSport(isFromApp)
        }
    }

    private fun showPermissionTip(title: String, tip: String) {
        val dialog = CommonBottomTipDialog(
            mContext,
            title,
            tip,
            arrayOf(getString(R.string.tip40), getString(R.string.setting_permission))
        )
        // The callback opens this app's system details page so the user can grant the refused
        // permission by hand.
        dialog.setCallBack(CommonBottomTipDialog.OnCommonBottomTipDialogCallBack { AppUtils.launchAppDetailsSettings() })
        dialog.show()
    }

    /**
     * 启动运动页面
     */
    private fun goSport(isFromApp: Boolean) {
        val bundle = Bundle()
        bundle.putInt("type", sportType)
        bundle.putBoolean("param_1", isFromApp)
        // true (a tap on play) opens SportGoActivity, false opens SportActivity directly; both
        // receive the same type and flag.
        if (isFromApp)
            startActivity(Intent(activity as Context, SportGoActivity::class.java).putExtras(bundle))
        else
            startActivity(Intent(activity as Context, SportActivity::class.java).putExtras(bundle))
    }

    private fun showGpsTipDialog() {
        val dialog = CommonBottomTipDialog(
            requireContext(),
            getString(R.string.tip32),
            getString(R.string.tip31),
            arrayOf(getString(R.string.tip40), getString(R.string.tip33))
        )
        dialog.setCallBack(CommonBottomTipDialog.OnCommonBottomTipDialogCallBack {
            LocationUtils.openGpsSettings()
        })
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this fragment from the process-wide unit LiveData once the fragment is
        // destroyed.
        GlobalLiveDataManager.getInstance().unitLivedata.removeObservers(this)
    }

    private fun showTip() {
        mBinding.tvTotalUnit.text =
            getString(if (UnitConvertUtils.getUnit() == UnitConvertUtils.UNIT_METRIC) R.string.unit_gongli else R.string.mile)
        mBinding.tvTotalValueTip.text = getString(tipText)
    }

    override fun addObserve() {
        super.addObserve()
        GlobalLiveDataManager.getInstance().unitLivedata.observe(this) {
            // A unit change reloads the total so the value is converted again.
            mViewModel.requestTotalData(sportType)
        }
        mViewModel.totalStatisticsLiveData.observe(this) {
            mBinding.tvValue.text =
                NumberUtils.formatNumberToStr(UnitConvertUtils.Km2Mile((it / 1000.0f)), 2)
            showTip()
        }
        GlobalLiveDataManager.getInstance().motionRecordLiveData.observe(this) {
            // Only records in the same category as this screen trigger a reload, and the reload
            // uses the recorded type, not sportType.
            if (SportTypeHelp.getSportCategoryID(
                    sportType
                ) == SportTypeHelp.getSportCategoryID(it)
            ) {
                mViewModel.requestTotalData(it)
            }

        }
        mViewModel.lastSportDataLiveData.observe(this) {
            it?.let {
                // Both times are cut to day start and treated as seconds, matching
                // currentTimeMillis() / 1000, so the gap counts calendar days.
                val timeDifferenceDays = DateUtil.getTimeDifferenceDays(
                    DateUtil.getDayStartTime(it.startTime),
                    DateUtil.getDayStartTime(System.currentTimeMillis() / 1000)
                )
                // A gap of 2 or more days shows the reminder; e.g. a last sport 3 days ago gives
                // 3, and the text receives "2".
                if (timeDifferenceDays >= 2) {
                    mBinding.sportNotifyView.visibility = View.VISIBLE
                    mBinding.sportNotifyView.setSportNotifyType()
                    mBinding.sportNotifyView.setConfirm(getString(R.string.know))
                    mBinding.sportNotifyView.setTitle(getString(R.string.sport_reminder))
                    mBinding.sportNotifyView.setContent(
                        getString(
                            R.string.sport_reminder_content,
                            (timeDifferenceDays - 1).toString()
                        )
                    )
                    mBinding.sportNotifyView.setBtnClickListener(object :
                        CommonNotifyView.BtnClickListener() {
                        override fun onConfirmClick() {
                            // Confirm closes the tip through closeTodaySportTip, while the close
                            // icon uses closeSportTip; both hide the view at once.
                            NotifyViewManager.closeTodaySportTip()
                            mBinding.sportNotifyView.visibility = View.GONE
                        }

                        override fun onCloseClick() {
                            super.onCloseClick()
                            NotifyViewManager.closeSportTip()
                            mBinding.sportNotifyView.visibility = View.GONE
                        }
                    })
                } else {
                    mBinding.sportNotifyView.visibility = View.GONE
                }
            } ?: kotlin.run {
                mBinding.sportNotifyView.visibility = View.GONE
            }
        }
        mViewModel.hasUncompletedSportLiveData.observe(this) {
            // first carries the isFromApp flag through the view model, and second holds the
            // unfinished records.
            if (it.second.isNotEmpty()) {
                val dialog = CommonBottomTipDialog(
                    mContext,
                    getString(R.string.tip144),
                    getString(R.string.sport_uncomplete_tip),
                    arrayOf(getString(R.string.dialog_fangqi), getString(R.string.string_continue))
                )
                dialog.setCallBack(object : CommonBottomTipDialog.OnCommonBottomTipDialogCallBack {
                    override fun onSuccess() {
                        // Resuming uses only the first unfinished record's type and start time to
                        // reopen SportActivity.
                        val intent = Intent(context, SportActivity::class.java)
                        intent.putExtra("type", it.second[0].type)
                        intent.putExtra("timeStamp", it.second[0].startTime)
                        mContext.startActivity(intent)
                    }

                    override fun onFail() {
                        // Discarding deletes every listed record, then starts the normal
                        // permission chain with the original flag.
                        HiDataManager.deleteSportData(it.second)
                        onClickGo(it.first)
                    }
                })
                dialog.show()
                // Keeps the chain from starting while the resume-or-discard dialog is open.
                return@observe
            }
            onClickGo(it.first)
        }
    }

    private fun refreshKeepAliveNotifyView() {
        // When the sport tip is turned off, the reminder stays hidden and no data is requested.
        if (!NotifyViewManager.isOpenSportTip()) {
            mBinding.sportNotifyView.visibility = View.GONE
            return
        }
        // 仅类别 1001 显示运动提醒
        if (SportTypeHelp.getSportCategoryID(sportType) == SportTypeConstant.Category_run) {
            // The result arrives through lastSportDataLiveData, whose observer decides on
            // visibility.
            mViewModel.requestLastSportData()
        } else {
            mBinding.sportNotifyView.visibility = View.GONE
        }
    }
}
