/*
 * Shows the stored user profile and lets the user edit its avatar, nickname, gender, birthday,
 * height, weight, step goal, exercise duration and activity count. initViews loads the user from
 * UserDao into userModel, renders it with uploadView, and wires each row to a sub-activity result
 * launcher or a SetHrDialog picker. Every edited value goes through updateByUserInfo, which writes
 * one field of the shared userModel by a numeric type code and asks the view model to save the
 * whole model. addObserve handles the save result: on success it sends a BLE command to the
 * device, on failure it reloads the user from UserDao, and in both cases it re-renders. A new
 * avatar is uploaded first and only then enters the same save path as type 3.
 */
package com.bravalia.feature.user.info

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.android.material.snackbar.Snackbar
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.oss.OssService
import com.bravalia.common.permissions.PermissionGroup
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.common.storage.AppConfigManager
import com.bravalia.common.storage.UserDao
import com.bravalia.common.storage.model.UserModel
import com.bravalia.common.temp.event.RefreshUserInfoEvent
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.ToastUtils
import com.bravalia.commonui.dialog.SetHrDialog
import com.bravalia.commonui.utils.ImageUtil
import com.bravalia.commonui.utils.PermissTipHelper
import com.bravalia.commonui.utils.UnitConvertUtils
import com.bravalia.commonui.utils.pictureselector.PictureSelectorUtil
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.bi.PageEventConstants
import com.bravalia.commponent.module.bi.PageEventManager
import com.bravalia.commponent.module.ble.BleOrderManager
import com.bravalia.feature.user.R
import com.bravalia.feature.user.databinding.ActivityUserinfoBinding
import com.bravalia.feature.user.viewmodel.UserInfoViewModel
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import org.greenrobot.eventbus.EventBus

class UserInfoActivity : BaseActivity<UserInfoViewModel,ActivityUserinfoBinding>() {

    /**
     * Working copy of the user, assigned first thing in initViews; updateByUserInfo edits it
     * before the save result is known, and addObserve replaces it from UserDao when a save fails.
     */
    private lateinit var userModel: UserModel

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Read once from the launching intent and defaulting to false; picks which page constant
     * onResume and onPause report, so both calls always use the same one.
     */
    private val isFromEar by lazy {
        intent.getBooleanExtra("isFromEar", false)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Must run before uploadView and before any click handler, since all of them read the
        // lateinit userModel.
        userModel = UserDao.getUser()
        uploadView()
        mBinding.mTopBar.setCallBack {
            finish()
        }
        mBinding.llAvatar.setOnClickListener {
            PictureSelectorUtil.selectAvatar(this@UserInfoActivity, true, object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    // Only the first selected item is used; the cut path is taken when the image
                    // was cropped, otherwise the real path.
                    val medias = result!![0]
                    val realPath = if (medias!!.isCut) medias.cutPath else medias.realPath
                    // Only the bare file name is kept; uploadAvatar appends it to the object key
                    // prefix.
                    val name = FileUtils.getFileName(realPath)
                    uploadAvatar(name, realPath)
                }

                override fun onCancel() {
                }
            }, object : OnPermissionsInterceptListener {
                override fun requestPermission(
                    fragment: Fragment?,
                    permissionArray: Array<out String>?,
                    call: OnRequestPermissionListener?
                ) {
                    // Requests the fixed camera permission group whatever array the picker passes
                    // in; the picker's callback is invoked only on grant, so a denial leaves the
                    // picker waiting without a result.
                    PermissionsManager.queryPermission(object :
                        PermissionsManager.Callback {
                        override fun onGranted() {
                            call?.onCall(permissionArray, true)
                        }

                        override fun onDenied() {
                        }

                        override fun onShowDesc(): Snackbar? {
                            // The permission description snackbar is attached to the top
                            // activity's decor view; with no top activity no description is shown.
                            val topActivity = ActivityUtils.getTopActivity() ?: return null
                            val view = topActivity.window.decorView
                            return PermissTipHelper.showDesc(view, "FILE", "CAMERA")
                        }
                    }, *PermissionGroup.CAMERA_PERMISSIONS)
                }

                override fun hasPermissions(
                    fragment: Fragment?,
                    permissionArray: Array<out String>?
                ): Boolean {
                    // Checks the same fixed camera group, ignoring permissionArray, so the answer
                    // matches what requestPermission asks for.
                    return PermissionsManager.checkPermission(*PermissionGroup.CAMERA_PERMISSIONS)
                }
            })
        }
        mBinding.llNickName.setOnClickListener {
            nickNameActivityResultLauncher.launch(
                Intent(
                    this,
                    SetNickNameActivity::class.java
                ).putExtra("nickName", userModel.nickname)
            )
        }
        mBinding.llSex.setOnClickListener {
            sexActivityResultLauncher.launch(
                Intent(
                    this,
                    SetSexActivity::class.java
                ).putExtra("gender", userModel.gender)
            )
        }
        mBinding.llBirthday.setOnClickListener {
            birthdayActivityResultLauncher.launch(
                Intent(
                    this,
                    SetBirthdayActivity::class.java
                ).putExtra("birthday", userModel.birthday)
            )
        }
        mBinding.llHeight.setOnClickListener {
            heightActivityResultLauncher.launch(
                Intent(
                    this, SetHeightActivity::class.java
                ).putExtra("height", userModel.height).putExtra("weight", userModel.weight)
            )
        }
        // Weight has no screen of its own: the height row's handler opens SetHeightActivity, which
        // edits both values.
        mBinding.llWeight.setOnClickListener {
            mBinding.llHeight.callOnClick()
        }
        mBinding.llAims.setOnClickListener {
            motionActivityResultLauncher.launch(
                Intent(this, SetMotionActivity::class.java).putExtra(
                    "goalNum", userModel.goalNum
                )
            )
        }
        mBinding.llExerciseDuration.setOnClickListener {
            // Lists the options from the string array with the unit label, marking the current
            // goal; the chosen item is saved as type 13, which addObserve sends as the dedicated
            // exercise duration command.
            SetHrDialog.show(context, resources.getStringArray(R.array.user_exercise_duration), getString(R.string.tip_21_1216_02),userModel.goalExerciseTime) { item ->
                updateByUserInfo(13, "$item")
            }
        }
        mBinding.llNumActivities.setOnClickListener {
            // Same picker for the activity count; saved as type 14, which gets its own device
            // command in addObserve.
            SetHrDialog.show(context, resources.getStringArray(R.array.user_num_activities), getString(R.string.youxiaohuodong_ci),userModel.goalExerciseCount) { item ->
                updateByUserInfo(14, "$item")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        PageEventManager.get().onPageStart(if (isFromEar) PageEventConstants.PAGE_EAR_MINE_INFO else PageEventConstants.PAGE_MINE_INFO)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get()
            .onPageEnd(if (isFromEar) PageEventConstants.PAGE_EAR_MINE_INFO else PageEventConstants.PAGE_MINE_INFO)
    }

    /**
     * The launchers are property initializers, so they are registered while the activity is
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val nickNameActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == RESULT_OK) {
                val data = activityResult.data
                // Only RESULT_OK results are applied; a null or empty string is then dropped by
                // updateByUserInfo.
                updateByUserInfo(2, data!!.getStringExtra("result"))
            }
        }

    private val sexActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == RESULT_OK) {
                val data = activityResult.data
                // Gender comes back as an Int, defaulting to 0, and is turned into a string
                // because updateByUserInfo only takes strings and parses it back with toInt.
                updateByUserInfo(4, data!!.getIntExtra("gender", 0).toString())
            }
        }

    private val birthdayActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == RESULT_OK) {
                val data = activityResult.data
                updateByUserInfo(5, data!!.getStringExtra("result"))
            }
        }

    private val motionActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == RESULT_OK) {
                val data = activityResult.data
                updateByUserInfo(8, data!!.getStringExtra("result"))
            }
        }

    private val heightActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == RESULT_OK) {
                val data = activityResult.data
                // Height and weight are saved as two separate updates, so there are two save
                // requests and two observer callbacks, each sending the full user info to the
                // device.
                updateByUserInfo(6, data!!.getStringExtra("height"))
                updateByUserInfo(7, data.getStringExtra("weight"))
            }
        }

    private fun uploadView() {
        // The step goal row is hidden when AppConfigManager reports a headset.
        mBinding.llAims.visibility = if (AppConfigManager.isHeadset()) View.GONE else View.VISIBLE
        ImageUtil.loadHead(mBinding.ivAvatar, userModel.avatar)
        mBinding.tvNickName.text = userModel.nickname
        // A gender of 1 shows R.string.nan; any other value, including 0, shows R.string.nv.
        mBinding.tvSex.text = getString(if (userModel.gender == 1) R.string.nan else R.string.nv)
        // Birthday is stored in seconds and TimeUtils expects milliseconds; for example 86400
        // becomes 86400000 ms, one day after the epoch, formatted in the device time zone.
        mBinding.tvBirthdayStr.text =
            TimeUtils.millis2String(userModel.birthday * 1000L, "yyyy-MM-dd")
        mBinding.tvHeight.text = String.format("%scm", userModel.height.toString())
        mBinding.tvWeight.text = getWeightStr(userModel)
        mBinding.tvGoalNum.text = String.format("%s%s", userModel.goalNum, getString(R.string.set_bu))
        mBinding.tvExerciseDuration.text = String.format("%s%s", userModel.goalExerciseTime, getString(R.string.tip_21_1216_02))
        mBinding.tvNumActivities.text = String.format("%s%s", userModel.goalExerciseCount, getString(R.string.youxiaohuodong_ci))
    }

    private fun getWeightStr(userModel: UserModel): String {
        val weight = userModel.weight
        // Weight is stored in kg; a unit of 1 shows it as is, and any other unit shows it
        // converted to pounds.
        return if (userModel.unit == 1) {
            String.format("%skg", weight)
        } else {
            UnitConvertUtils.kgToLb(weight).toString() + getString(R.string.lb)
        }
    }

    private fun updateByUserInfo(type: Int, value: String?) {
        // Null or empty values are dropped without saving, so the non-null assertions below never
        // see null; a non-numeric string would still throw in toInt or toFloat.
        if (TextUtils.isEmpty(value)) return
        // Type codes: 2 nickname, 3 avatar, 4 gender, 5 birthday, 6 height, 7 weight, 8 step goal,
        // 13 exercise duration, 14 activity count; any other code changes nothing but still
        // triggers a save.
        when (type) {
            2 -> userModel.nickname = value
            3 -> userModel.avatar = value
            4 -> userModel.gender = value!!.toInt()
            // Reverses the display conversion: the yyyy-MM-dd text is parsed to a Date and its
            // milliseconds are divided by 1000 to store seconds.
            5 -> userModel.birthday = DateUtil.String2Data(value, "yyyy-MM-dd").time / 1000
            6 -> userModel.height = value!!.toInt()
            7 -> userModel.weight = value!!.toFloat()
            8 -> userModel.goalNum = value!!.toInt()
            13 -> userModel.goalExerciseTime = value!!.toInt()
            14 -> userModel.goalExerciseCount = value!!.toInt()
        }
        // The whole model is sent along with the type, and the result echoes the type so
        // addObserve can choose which device command to send.
        mViewModel.userAllInfoUpdate(userModel, type)
    }

    override fun addObserve() {
        // The result is a pair of success flag and the type code passed to userAllInfoUpdate.
        mViewModel.userAllInfoUpdateResult.observe(this) {
            if (it.first) {
                val deviceService = ServiceManager.getDeviceService()
                when (it.second) {
                    // Types 13 and 14 send single-value commands; every other type sends the full
                    // user info, with birthday converted back to milliseconds and the energy unit
                    // read from preferences with a default of 1.
                    13 -> deviceService.sendData(
                        BleOrderManager.getWatchService().exerciseDuration(userModel.goalExerciseTime)
                    )
                    14 -> deviceService.sendData(
                        BleOrderManager.getWatchService().numberOfActivities(userModel.goalExerciseCount)
                    )
                    else -> {
                        deviceService.sendData(
                            BleOrderManager.getWatchService().sendUserInfo(
                                userModel.unit,
                                userModel.temperatureUnit,
                                userModel.birthday * 1000,
                                userModel.height,
                                userModel.weight,
                                userModel.goalNum,
                                userModel.gender,
                                SPUtils.getInstance().getInt("select_energy_unit", 1)
                            )
                        )
                        // Only full-profile updates broadcast RefreshUserInfoEvent; the two
                        // goal-only types do not.
                        EventBus.getDefault().post(RefreshUserInfoEvent(1))
                    }
                }
            } else {
                ToastUtils.showToast(getString(R.string.ke_21_8_25_10))
                // Reloading from UserDao discards the failed edit and every other unsaved change
                // in memory, including avatarLocalFile.
                userModel = UserDao.getUser()
            }
            // Runs after success and after failure, so the screen always shows userModel as it
            // stands after the result.
            uploadView()
        }
    }

    /**
     * Uploads the file under a key built from the fixed prefix and name; on success the returned
     * string completes the public URL, which is saved as type 3, and on failure the result is only
     * logged.
     */
    fun uploadAvatar(name: String, path: String) {
        OssService.asyncPut(
            "cdn/example/$name",
            path,
            "example-bucket"
        ) { isOk, s ->
            LogUtils.i(TAG, "invoke isOk = $isOk s = $s")
            // The model and views are changed only inside runOnUiThread, and avatarLocalFile is
            // set first so it goes out in the same save as the new URL.
            if (isOk) runOnUiThread {
                userModel.avatarLocalFile = path
                updateByUserInfo(3, "https://example-bucket.oss.example/$s")
            }
        }
    }

}
