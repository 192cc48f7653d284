package com.bravalia.module.jacket.face

import com.bravalia.commonui.dialog.CommonCenterTipDialog

/** The delete-conversation tip: confirming clears the kept talk and the list on the screen. */
class DeleteTipCallback(
    private val dialog: CommonCenterTipDialog,
    private val activity: FaceTransActivity
) : CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {

    override fun onRed() {
        dialog.dismiss()
    }

    override fun onGreen() {
        FaceTransHelper.clearFaceTransList()
        activity.mAdapter.setList(FaceTransHelper.getFaceTransList())
        dialog.dismiss()
    }
}
