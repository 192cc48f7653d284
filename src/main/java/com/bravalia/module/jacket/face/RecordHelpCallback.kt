package com.bravalia.module.jacket.face

/**
 * What the hold-to-talk buttons of the face-to-face screen do with the record helper's phases:
 * a press records on the pressed side, moving shows the send or cancel hint, a release inside
 * (or the time limit) sends and a release outside cancels.
 */
class RecordHelpCallback(private val activity: FaceTransActivity) : (Int, Int) -> Unit {

    override fun invoke(event: Int, type: Int) {
        if (event == 0) {
            activity.refreshRecordView(0)
            FaceTransHelper.startRecord(activity.TAG, activity.isLeft)
            return
        }
        when (type) {
            1, 2 -> activity.refreshRecordView(type)
            0, 4 -> {
                activity.refreshRecordView(4)
                FaceTransHelper.stopRecord(false)
            }
            3 -> {
                activity.isCancelRecord = true
                activity.refreshRecordView(3)
                FaceTransHelper.stopRecord(true)
            }
        }
    }
}
