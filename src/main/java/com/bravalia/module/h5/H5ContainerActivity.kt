/*
 * Hosts either a remote page or inline HTML described by a serialized H5Config, shown in a WebView
 * under a configurable title bar. initData reads and casts the config from the intent. initViews
 * then styles the title bar from the config and calls initWebView, which sets up settings, clients
 * and script interfaces before loading the url or the content. The chrome client moves a page's
 * fullscreen view into flVideo and forces landscape, and restores portrait when that view is
 * hidden; onConfigurationChanged swaps the window's fullscreen flags to match. Back steps through
 * WebView history first, and onDestroy wipes and destroys the WebView.
 */
package com.bravalia.module.h5

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bravalia.common.base.BaseActivity
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.utils.ShareUtils
import com.bravalia.commonui.MyTitleBar
import com.bravalia.commponent.module.h5.H5Config
import com.bravalia.commponent.module.h5.JsApi
import com.bravalia.commponent.module.h5.api.CommonJsApi
import com.bravalia.module.h5.databinding.ActivityH5ContainerBinding

class H5ContainerActivity : BaseActivity<BaseViewModel, ActivityH5ContainerBinding>() {

    /**
     * Because this is lateinit, reading it before initData assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mConfig: H5Config
    /**
     * The built-in interfaces, registered before any from mConfig.apiList; each one is exposed to
     * page scripts under its own name.
     */
    private val mCommonApiList = arrayListOf<JsApi>(CommonJsApi())

    /**
     * Non-null only while a page's fullscreen view sits in flVideo; the show and hide callbacks
     * use it to turn away a second show and to ignore a hide when nothing is shown.
     */
    private var mCustomView: View? = null
    private var mCustomViewCallback: WebChromeClient.CustomViewCallback? = null
    private var mHandler = Handler(Looper.getMainLooper())

    override fun initData() {
        // Null when the extra is absent, as when the activity is started without
        // H5ServiceImpl.open.
        val config = intent.getSerializableExtra("config")
        if (config == null) {
            LogUtils.e(TAG, "initData config is null")
            finish()
            return
        }

        mConfig = config as H5Config
    }


    override fun initViews() {

        if (!TextUtils.isEmpty(mConfig.title)) {
            mBinding.titleBar.setTitle(mConfig.title)
        }

        if (!TextUtils.isEmpty(mConfig.shareText)) {
            // When both shareText and titleImg are set, the titleImg icon below replaces this
            // share icon, but onClickMenu still shares before it handles titleImg.
            mBinding.titleBar.setIvMenu(R.drawable.ic_share_gray_black)
        }

        if (mConfig.titleImg != 0) {
            mBinding.titleBar.setBackgroundColor(Color.WHITE)
            mBinding.titleBar.setIvMenu(mConfig.titleImg)
        }

        // The placeholder view takes the title bar's place.
        if (!mConfig.isShowTitle) {
            mBinding.titleBar.visibility = View.GONE
            mBinding.placeholderView.visibility = View.VISIBLE
        }

        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                // With isFinish set, back closes the activity at once; otherwise onBackPressed
                // first steps back through WebView history.
                if (mConfig.isFinish) {
                    finish()
                } else {
                    onBackPressed()
                }
            }

            override fun onClickMenu() {
                if (!TextUtils.isEmpty(mConfig.shareText)) {
                    // 分享文案不为空则分享文案加链接
                    val sharedTextUrl = mConfig.shareText + mConfig.url
                    ShareUtils.shareTextUrl(context, "", sharedTextUrl);
                }
                // These two titleImg checks exclude each other, so with a menu image a tap either
                // opens jumpClass or closes the page.
                if (mConfig.titleImg != 0 && mConfig.jumpClass != null) {
                    startActivity(Intent(context, mConfig.jumpClass!!))
                }
                if (mConfig.titleImg != 0 && mConfig.jumpClass == null) {
                    // jumpClass为null finish
                    finish()
                }
            }
        })

        initWebView()
    }

    private fun initWebView() {
        val webSettings = mBinding.webView.settings
        /**
         * 用于设置JS是否可以通过window.open()自动打开窗口，默认为false。通常与JS的window.open()配合使用，设置是否允许JSwindow.open()打开窗口。
         */
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        // android 5.0以上默认不支持Mixed Content
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.displayZoomControls = false
        // 设置支持JavaScript交互
        webSettings.javaScriptEnabled = true
        // 开启Dom Storage缓存
        webSettings.domStorageEnabled = true
        // 开启图片显示
        webSettings.loadsImagesAutomatically = true
        //设置加载进来的页面自适应手机屏幕
        webSettings.loadWithOverviewMode = true
        //设置webview推荐使用的窗口，使html界面自适应屏幕
        webSettings.useWideViewPort = true
        webSettings.defaultTextEncodingName = "utf-8"

        webSettings.cacheMode = WebSettings.LOAD_DEFAULT;   //默认缓存

        webSettings.setSupportMultipleWindows(false);

        // Zoom support and its density-based default are applied only when the config asks for
        // them.
        if (mConfig.isSupportZoom) {
            setZoom(webSettings)
        } else {
            //隐藏原生的缩放控件
            webSettings.builtInZoomControls = false
            webSettings.setSupportZoom(false);
        }

        mBinding.webView.webChromeClient = createWebChromeClient()
        mBinding.webView.webViewClient = createWebViewClient()

        // Interfaces are added before the load below so that the first page sees them; onMount
        // hands each one the context and the config.
        mCommonApiList.forEach {
            mBinding.webView.addJavascriptInterface(it, it.name)
            it.onMount(context, mConfig)
        }

        // When apiList is null, only the built-in interfaces are registered.
        mConfig.apiList?.forEach {
            mBinding.webView.addJavascriptInterface(it, it.name)
            it.onMount(context, mConfig)
        }

        // 加载链接
        if (!TextUtils.isEmpty(mConfig.url)) {
            LogUtils.i(TAG, "loadUrl: ${mConfig.url}")
            mBinding.webView.loadUrl(mConfig.url)
        } else if (!TextUtils.isEmpty(mConfig.content)) {
            LogUtils.i(TAG, "loadContent: ${mConfig.content}")
            // With a null base URL, the HTML is loaded with about:blank as its origin.
            mBinding.webView.loadDataWithBaseURL(
                null,
                mConfig.content,
                "text/html",
                "utf-8",
                null
            )
        }
    }

    private fun setZoom(webSettings: WebSettings) {

        //设置支持缩放
        webSettings.setSupportZoom(true)
        //设置出现缩放工具 是否使用WebView内置的缩放组件，由浮动在窗口上的缩放控制和手势缩放控制组成，默认false
        webSettings.builtInZoomControls = true

        val metrics = DisplayMetrics()
        // The default zoom comes from the screen density: 240 dpi (HIGH) gives FAR, 160 gives
        // MEDIUM, and 480 dpi is unlisted, so it falls to MEDIUM.
        windowManager.defaultDisplay.getMetrics(metrics)
        val mDensity = metrics.densityDpi
        when (mDensity) {
            DisplayMetrics.DENSITY_LOW -> webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE)
            DisplayMetrics.DENSITY_MEDIUM -> webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM)
            DisplayMetrics.DENSITY_TV, DisplayMetrics.DENSITY_HIGH, DisplayMetrics.DENSITY_XHIGH -> webSettings.setDefaultZoom(
                WebSettings.ZoomDensity.FAR
            )
            else -> webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM)
        }
    }

    private fun createWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                super.onReceivedTitle(view, title)
                // Only a null config title lets the page title through; an empty config title
                // keeps the bar blank.
                if (mConfig.title == null && !TextUtils.isEmpty(title)) {
                    mBinding.titleBar.setTitle(title)
                }
            }

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                super.onShowCustomView(view, callback)
                LogUtils.i(TAG, "onShowCustomView")
                // A second request while a view is already shown is declined at once through its
                // own callback.
                if (mCustomView != null) {
                    callback.onCustomViewHidden()
                    return
                }

                // The state changes run in this posted block, so mCustomView stays null until the
                // block executes.
                mHandler.post {
                    mCustomView = view
                    mCustomView!!.visibility = View.VISIBLE
                    mCustomViewCallback = callback

                    mBinding.flVideo.addView(mCustomView)
                    mBinding.flVideo.visibility = View.VISIBLE
                    mBinding.titleBar.visibility = View.GONE
                    mBinding.webView.visibility = View.GONE
                    mBinding.flVideo.bringToFront()

                    // Landscape here pairs with the portrait reset in onHideCustomView; the
                    // fullscreen flags follow when the change reaches onConfigurationChanged.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)

                }
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                LogUtils.i(TAG, "onHideCustomView")
                // A hide with nothing shown is ignored.
                if (mCustomView == null) return

                mHandler.post {
                    mCustomView!!.setVisibility(View.GONE)
                    mBinding.flVideo.removeView(mCustomView)
                    mCustomView = null
                    mBinding.flVideo.visibility = View.GONE
                    mBinding.titleBar.visibility = View.VISIBLE
                    mBinding.webView.visibility = View.VISIBLE
                    // Any exception from the callback is swallowed, so the portrait reset below
                    // still runs.
                    try {
                        if (mCustomViewCallback != null)
                            mCustomViewCallback!!.onCustomViewHidden()
                        mCustomViewCallback = null
                    } catch (e: Exception) {
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Orientations other than landscape and portrait leave the flags unchanged.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // 横屏时的布局
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                // 竖屏时的布局
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                this.getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
        }
    }

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            // 非http(s)链接交给系统打开
            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // Returning false lets the WebView load the url itself.
                if (null == url) {
                    return false
                }
                return try {
                    // http and https load in place. Any other scheme, such as tel:, goes to an
                    // ACTION_VIEW intent, and true stops the WebView from loading it. If starting
                    // that intent throws, false hands the url back to the WebView.
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        false
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                        true
                    }
                } catch (e: Exception) {
                    false
                }
            }
        }
    }

    override fun onBackPressed() {
        // Each press pops one history entry; the activity closes only when the history is empty.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
            return
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cache, history and child views are cleared before destroy, after super.onDestroy has
        // run.
        mBinding.webView?.let {
            it.clearCache(true)
            it.clearHistory()
            it.removeAllViews()
            it.destroy()
        }
    }
}
