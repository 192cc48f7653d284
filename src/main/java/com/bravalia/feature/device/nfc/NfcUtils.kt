/*
 * Wraps the default NfcAdapter for an activity; adapter is null on a device without NFC, and the
 * dispatch calls then do nothing. NfcAdapter requires foreground dispatch to be turned off before
 * the activity pauses, so enable and disable are called from onResume and onPause.
 */
package com.bravalia.feature.device.nfc

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.provider.Settings
import androidx.appcompat.app.AlertDialog

/**
 * 手机 NFC：前台调度、把门禁卡名称写入贴近的标签、打开系统 NFC 设置
 */
class NfcUtils(activity: Activity) {

    private val adapter: NfcAdapter? = NfcAdapter.getDefaultAdapter(activity)

    fun enableForegroundDispatch(activity: Activity) {
        // SINGLE_TOP delivers a tag to the running instance's onNewIntent instead of starting
        // another copy of the activity.
        val intent = Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // FLAG_MUTABLE lets the system add the tag extras to this intent; null filters and tech
        // lists send every tag to this activity.
        val pending = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE)
        adapter?.enableForegroundDispatch(activity, pending, null, null)
    }

    fun disableForegroundDispatch(activity: Activity) {
        adapter?.disableForegroundDispatch(activity)
    }

    /** 写入失败时抛出异常 */
    fun writeNFCToTag(text: String, intent: Intent) {
        val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG) ?: throw IllegalStateException("no tag")
        val ndef = Ndef.get(tag) ?: throw IllegalStateException("tag is not NDEF")
        // Closed in finally even when the write throws; the exception still reaches the caller.
        ndef.connect()
        try {
            ndef.writeNdefMessage(NdefMessage(NdefRecord.createTextRecord(null, text)))
        } finally {
            ndef.close()
        }
    }

    fun showSettingDailog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage(com.bravalia.feature.device.R.string.nfc_turn_on)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ -> activity.startActivity(Intent(Settings.ACTION_NFC_SETTINGS)) }
            .show()
    }
}
