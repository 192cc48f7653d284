package com.bravalia.module.religion

import android.app.Activity
import androidx.viewbinding.ViewBinding
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel

/**
 * Base of the religion pages. They lie on the dark religion background with white titles, so the
 * status bar keeps light icons whatever the day or night mode.
 */
abstract class BaseReligionActivity<VM : BaseViewModel, VB : ViewBinding> : BaseActivity<VM, VB>() {

    override fun setAndroidNativeLightStatusBar(activity: Activity, dark: Boolean) {
        super.setAndroidNativeLightStatusBar(activity, true)
    }
}
