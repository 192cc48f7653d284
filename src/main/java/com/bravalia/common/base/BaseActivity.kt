/*
 * Base activity that builds its screen from the subclass's two generic arguments. In onCreate it
 * inflates the ViewBinding and sets it as content, obtains the ViewModel from the activity's
 * store, and adds the ViewModel as a lifecycle observer. It then wires the ViewModel's default UI
 * events to showLoading, dismissLoading, toasts and handleEvent, and calls the subclass hooks in a
 * fixed order: initViews(bundle), addObserve, initData, initViews(), loadData. It also fixes the
 * screen to portrait except in one Android 8.0 theme case, sets status bar icons by night mode on
 * every resume, and keeps font scale at 1.
 */
package com.bravalia.common.base

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.bravalia.common.log.LogUtils
import com.bravalia.common.temp.Message
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * activity基类
 * @param VM viewmodel
 * @param VB viewbinding
 */
abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {
    /**
     * 日志tag
     */
    lateinit var TAG: String
        /**
         * Assigned at the start of onCreate from the runtime class's simple name, so reading it
         * before onCreate throws UninitializedPropertyAccessException.
         */
        protected set

    /** The form the subclasses call; the JVM name keeps it apart from TAG's getter. */
    @JvmName("tag")
    fun getTAG(): String = TAG

    /**
     * fragment管理类
     */
    lateinit var mFragmentManager: FragmentManager

    /**
     * ViewModel
     */
    lateinit var mViewModel: VM
        /**
         * Set in onCreate by createViewModel, before any subclass hook runs.
         */
        protected set

    /**
     * ViewBinding
     */
    lateinit var mBinding: VB
        /**
         * Set in onCreate by createViewBinding, before setContentView uses its root.
         */
        protected set
    /**
     * Assigned to this activity in onCreate, after setContentView.
     */
    lateinit var context: Context

    /**
     * 显示加载dialog
     */
    open fun showLoading() {}

    /**
     * 隐藏dialog
     */
    open fun dismissLoading() {}

    /**
     * 添加viewModel绑定
     * 给ViewModel添加UI事件监听
     */
    open fun addObserve() {}

    /**
     * 初始化与 Activity 业务相关的 View 事件

     * @param savedInstanceState
     */
    protected open fun initViews(savedInstanceState: Bundle?) {}

    /**
     * 初始化与 ViewModel 业务相关的 View 事件监听
     */
    protected open fun initViews() {}

    /**
     * 当前 Activity 绑定的 ViewModel 附加的操作
     */
    protected open fun initData() {}

    /**
     * 加载数据
     */
    protected open fun loadData() {}

    /**
     * activity和fragment间的通信处理
     */
    open fun handleEvent(msg: Message) {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first, because the log call below and every later log read TAG.
        TAG  = this.javaClass.simpleName
        LogUtils.i(TAG,"页面激活:$TAG")
        // Only on API 26, and only when the theme is translucent or floating, is the orientation
        // cleared to unspecified instead of forced to portrait.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
            // android 8.0 透明或浮动主题下不固定屏幕方向
            fixOrientation()
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Sets dark status bar icons here; onResume then overwrites the decor view flags according
        // to the current night mode.
        transparentStatusBar()
        setStatusBarColor(true)

        // 创建FragmentManager对象
        mFragmentManager = supportFragmentManager
        //这里初始化并且拿到了ViewBinding
        mBinding = createViewBinding()

        //这里初始化并且拿到了ViewModel
        mViewModel = createViewModel()
        //把ViewBinding绑定到root布局
        setContentView(mBinding.root)
        //设置context
        context = this
        //绑定了viewModel
        lifecycle.addObserver(mViewModel)
        //注册viewModel
        registerDefUIChange()

        //开始数据请求和设置
        //初始化与 Activity 业务相关的 View 事件
        initViews(savedInstanceState)
        //添加viewModel绑定
        //给ViewModel添加UI事件监听
        addObserve()

        //初始化与 ViewModel 业务相关的 View 事件监听
        //当前 Activity 绑定的 ViewModel 附加的操作
        initData()

        // The no-argument initViews runs after initData and before loadData, so it can rely on
        // work done in initData.
        initViews()
        //开启数据请求
        loadData()
    }

    override fun onDestroy() {
        // Logged before super.onDestroy, while the activity is still intact.
        LogUtils.i(TAG,"页面销毁:$TAG")
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so a night mode switch made while paused is
        // applied here.
        setAndroidNativeLightStatusBar(this, getDarkModeStatus(this))
    }

    /**
     * 创建viewModel
     */
    private fun createViewModel(): VM {
        // Index 0 is VM. If it is a type variable rather than a concrete class, for example when
        // the subclass is itself generic, the plain BaseViewModel class is used.
        val type: Type = getType().actualTypeArguments[0]
        val modelClass: Class<*>
        modelClass = if (type is Class<*>) {
            type
        } else {
            BaseViewModel::class.java
        }
        // Scoped to this activity's ViewModelStore, so the same instance is returned after a
        // configuration recreation.
        val viewModelProvider: ViewModelProvider =
            ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)
        return viewModelProvider[modelClass as Class<BaseViewModel>] as VM
    }

    /**
     * 绑定viewbinding
     */
    private fun createViewBinding(): VB {
        // Index 1 is VB. Unlike the ViewModel there is no fallback: a non-Class argument throws
        // ClassCastException here.
        val type: Type = getType().actualTypeArguments[1]
        val cls = type as Class<*>
        // Looks up the static inflate(LayoutInflater) that view binding generates, e.g.
        // ActivityMainBinding.inflate, and invokes it with a null receiver because it is static.
        val method = cls.getDeclaredMethod("inflate", LayoutInflater::class.java)
        return method.invoke(null, layoutInflater) as VB
    }

    /**
     * Searches at most two levels. For class A : BaseActivity<VmA, BindA> the direct superclass is
     * parameterized; for class B : A, A is not, so A's generic superclass is used. A third level
     * fails the cast below.
     */
    private fun getType(): ParameterizedType {
        var type = javaClass.genericSuperclass
        if (type !is ParameterizedType) {
            type = javaClass.superclass!!.genericSuperclass
        }
        return type as ParameterizedType
    }

    override fun onRestoreInstanceState(outState: Bundle) {
        super.onRestoreInstanceState(outState)
        // Only logs after the framework restore; nothing is read back from the bundle.
        LogUtils.i(TAG,"onRestoreInstanceState()  Activity:$TAG  error")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.i(TAG,"onConfigurationChanged")
        // 跟随系统的日间/夜间模式
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * 设置 亮色(浅色) / 暗色(深色) 状态栏
     * @param activity
     * @param dark 是否为暗黑模式
     */
    open fun setAndroidNativeLightStatusBar(activity: Activity, dark: Boolean) {
        Log.d(TAG, "setAndroidNativeLightStatusBar: $dark")
        val decorView = activity.window.decorView
        // The assignments replace all earlier flags. Dark mode leaves LIGHT_STATUS_BAR unset,
        // giving light icons; the other branch sets it for dark icons. Both keep the layout behind
        // the status bar.
        if (dark) {
            decorView.display
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    /**
     * 判断手机日间模式和夜间模式
     * @param context
     * @return true=暗黑模式，false=正常模式
     */
    open fun getDarkModeStatus(context: Context): Boolean {
        // The mask isolates the night bits of uiMode, so unrelated bits such as the UI type do not
        // affect the result.
        val mode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return mode == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * 设置状态栏颜色
     */
    fun setStatusBarColor(isBlack: Boolean) {
        // isBlack = true turns on light status bar mode, which draws dark icons.
        BarUtils.setStatusBarLightMode(this, isBlack)
    }

    /**
     * 透明状态栏
     */
    fun transparentStatusBar() {
        BarUtils.transparentStatusBar(this)
    }

    /**
     * 注册viewModel
     */
    private fun registerDefUIChange() {
        // Each observer is bound to this activity's lifecycle, so events are delivered only while
        // it is at least started.
        mViewModel.getDefUI().showDialog.observe(this) { showLoading() }
        mViewModel.getDefUI().dismissDialog.observe(this) { dismissLoading() }
        mViewModel.getDefUI().toastEvent.observe(this) { ToastUtils.showShort(it)  }
        mViewModel.getDefUI().msgEvent.observe(this) { msg ->
            handleEvent(msg)
        }
    }

    /**
     * 字体大小不随系统设置缩放
     */
    override fun getResources(): Resources {
        val resources: Resources = super.getResources()
        val configuration = resources.configuration
        // With a fontScale of, say, 1.3, it is reset to 1, a configuration context is created, and
        // its resources are returned. At scale 1 the original resources are returned unchanged.
        if (configuration != null && configuration.fontScale != 1.0f) {
            val displayMetrics: DisplayMetrics = resources.getDisplayMetrics()
            configuration.fontScale = 1.0f
            val configurationContext: Context = createConfigurationContext(configuration)
            val res = configurationContext.resources
            // Because fontScale is now 1, scaledDensity equals density: with density 3.0, sp
            // values use 3.0 instead of 3.9.
            displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale
            return res
        }
        return resources
    }

    private fun isTranslucentOrFloating(): Boolean {
        var isTranslucentOrFloating = false
        try {
            // Reads the platform's internal Window styleable attribute array by reflection, then
            // resolves those attributes against this activity's theme.
            val styleableRClass = Class.forName("com.android.internal.R\$styleable")
            val windowField = styleableRClass.getField("Window")
            val ints = windowField[null] as IntArray
            val ta = obtainStyledAttributes(ints)
            // Calls ActivityInfo's static isTranslucentOrFloating with the styled attributes and
            // makes the method accessible first.
            val m =
                ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
            m.isAccessible = true
            isTranslucentOrFloating = m.invoke(null, ta) as Boolean
            ta.recycle()
            m.isAccessible = false
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }

        return isTranslucentOrFloating
    }

    private fun fixOrientation(): Boolean {
        try {
            // Changes the orientation stored in the activity's private mActivityInfo field
            // directly. It returns false after printing the stack trace if the field cannot be
            // read.
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o = field[this] as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }
}
