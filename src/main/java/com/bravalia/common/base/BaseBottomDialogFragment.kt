/*
 * Bottom-anchored variant of BaseDialogFragment; it only makes gravity() return Gravity.BOTTOM.
 */
package com.bravalia.common.base

import android.view.Gravity
import androidx.viewbinding.ViewBinding

/**
 * 底部dialog弹出
 */
open class BaseBottomDialogFragment<VM : BaseViewModel,VB : ViewBinding> : BaseDialogFragment<VM,VB>() {

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

}
