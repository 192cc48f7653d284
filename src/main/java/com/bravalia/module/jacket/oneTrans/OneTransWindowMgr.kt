/*
 * Manages a single overlay window for one-key translation. showFloatingWindow inflates it only
 * once and only with overlay permission, then registers a translation callback and fills in the
 * languages and the voice icon. removeFloatingWindow undoes both steps. The binding field doubles
 * as the shown flag, so a show while already shown, or a remove while already removed, does
 * nothing. Translation events arrive through the callback and change the text and the loading icon
 * by posting to the window's view.
 */
package com.bravalia.module.jacket.oneTrans

import android.content.Context
import android.graphics.PixelFormat
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.bravalia.common.Constants
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.storage.CacheManager
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ai.AiOneTransCallback
import com.bravalia.module.ai.trans.JacketTransHelper
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.databinding.LayoutOneTransFloatWindowBinding

/**
 * The one-key translate overlay: while its switch is on, it floats above other apps and shows the
 * languages, the recognized text and its translation.
 */
object OneTransWindowMgr {
    /**
     * Non-null exactly while the overlay is attached.
     */
    private var binding: LayoutOneTransFloatWindowBinding? = null

    /**
     * Looked up from the application context on each access instead of being cached.
     */
    private val windowManager: WindowManager
        get() = BaseApplication.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager

    fun showFloatingWindow() {
        val context = BaseApplication.getContext()
        // Without overlay permission, no view is added and no callback is registered.
        if (binding != null || !Settings.canDrawOverlays(context)) return
        val view = LayoutOneTransFloatWindowBinding.inflate(LayoutInflater.from(context))
        binding = view
        view.ivClose.setOnClickListener {
            // The saved switch is turned off before the window is removed, and JacketTransHelper
            // is then told to read it again.
            CacheManager.saveBoolean(Constants.SPKey.JACKET_ONE_TRANS_WINDOW_SWITCH, false)
            removeFloatingWindow()
            JacketTransHelper.refreshWindowSwitch()
        }
        view.ivVoice.setOnClickListener { JacketTransHelper.refreshBroadcastSwitch() }
        // Full width with wrapped height. The window is neither focusable nor touch modal, so key
        // input and touches outside it still reach the app underneath.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            PixelFormat.RGBA_8888
        )
        windowManager.addView(view.root, params)
        // The callback is registered only after the view is added, so its events find a binding.
        JacketTransHelper.registerTranCallback(callback)
        refreshLang()
        refreshVoice()
    }

    fun removeFloatingWindow() {
        val view = binding ?: return
        // The binding is cleared before removeView, so callback events arriving from now on find
        // no binding and change nothing.
        binding = null
        JacketTransHelper.unregisterTranCallback(callback)
        windowManager.removeView(view.root)
    }

    private fun refreshLang() {
        val context = BaseApplication.getContext()
        binding?.tvSource?.text =
            ServiceManager.getAiService().getLanguageStr(context, JacketTransHelper.getSourceLang())
        binding?.tvTrans?.text =
            ServiceManager.getAiService().getLanguageStr(context, JacketTransHelper.getTransLang())
    }

    private fun refreshVoice() {
        binding?.ivVoice?.setImageResource(
            if (JacketTransHelper.isBroadcastSwitch()) R.drawable.ic_ja_voice else R.drawable.ic_ja_voice_mute
        )
    }

    private fun showText(text: String) {
        // Posting moves the update to the view's thread. The binding is read again inside the
        // post, so text that arrives after removal is dropped.
        binding?.root?.post { binding?.tvOneTranWindowContent?.text = text }
    }

    private fun showLoading(isLoading: Boolean) {
        binding?.root?.post {
            binding?.ivLoading?.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    private val callback = object : AiOneTransCallback {
        override fun onRecordStart(isFromDevice: Boolean) {
            showLoading(true)
            showText(BaseApplication.getContext().getString(R.string.sound_record_tip))
        }

        // The countdown, a record timeout and low energy leave the window unchanged.
        override fun onRecordCountDown(second: String) {}

        override fun onRecordFinish() = showLoading(false)

        override fun onRecordSuccess(result: String) = showText(result)

        override fun onTranStart() = showText(BaseApplication.getContext().getString(R.string.trans_progress_ing))

        // With the display switch on only the translation shows, otherwise both texts.
        override fun onTranSuccess(source: String, trans: String) = showText(
            if (JacketTransHelper.isDisplayTransSwitch() && trans.isNotEmpty()) trans
            else listOf(source, trans).filter { it.isNotEmpty() }.joinToString("\n")
        )

        override fun onRecordTimeout() {}

        override fun onRecordFail(msg: String?) = showLoading(false)

        // A failed translation clears the text.
        override fun onTranFail() = showText("")

        override fun onEnergyLess() {}

        override fun onBroadcastSwitch() = refreshVoice()

        override fun onRefreshLanguage(sourceLan: AiLanguage, transLan: AiLanguage) = refreshLang()
    }
}
