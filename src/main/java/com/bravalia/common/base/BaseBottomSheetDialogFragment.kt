/*
 * Base bottom sheet dialog built from its two generic arguments. onCreateView inflates the view
 * through the binding's static inflate method, or through layoutId() when the second argument is
 * not a concrete ViewBinding. onViewCreated then creates the ViewModel, registers it as a
 * lifecycle observer, and calls initViews, addObserve and initData in that order. isShareVM
 * chooses whether the ViewModel comes from the host activity's store or the dialog's own, and
 * onStart makes the sheet container transparent.
 */
package com.bravalia.common.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bravalia.common.R
import com.bravalia.common.log.LogUtils
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * dialog fragment 基类
 * @param VM viewmodel
 * @param DB viewbinding
 */
abstract class BaseBottomSheetDialogFragment<VM : BaseViewModel, DB : ViewBinding> :
    BottomSheetDialogFragment() {
    /**
     * 根布局
     */
    protected lateinit var mBinding: DB

    /**
     * 日志tag
     */
    protected lateinit var TAG: String

    /**
     * ViewModel
     */
    protected lateinit var mViewModel: VM

    open fun initData() {}

    open fun initViews(savedInstanceState: Bundle?) {}
    open fun addObserve() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before onCreateView, so TAG is ready for every later callback.
        TAG  = this.javaClass.simpleName
        LogUtils.i(TAG,"页面激活-DialogFragment：$TAG")
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        //底部对话框默认有背景，把背景设置为透明
        if (window != null) {
            // design_bottom_sheet is the Material bottom sheet container; a missing view is
            // skipped by the safe call.
            val view = window.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            view?.background = ColorDrawable(Color.TRANSPARENT)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i(TAG,"页面销毁-DialogFragment：$TAG")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // When the layoutId path is used, mBinding is never assigned, and reading it throws
        // UninitializedPropertyAccessException.
        return initBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //开始数据请求和设置
        //生成viewmodel
        mViewModel = createViewModel()
        //绑定生命周期
        lifecycle.addObserver(mViewModel)
        //初始化与 Activity 业务相关的 View 事件
        initViews(savedInstanceState)
        //添加viewModel绑定
        addObserve()
        //初始化与 ViewModel 业务相关的 View 事件监听
        //当前 Activity 绑定的 ViewModel 附加的操作
        initData()
    }

    /**
     * 是否使用与宿主Activity、Fragment共享ViewModel
     */
    open fun isShareVM(): Boolean {
        return false
    }

    private fun createViewModel(): VM {
        var type = this.javaClass.genericSuperclass
        if (type !is ParameterizedType) {
            // Looks one level up when the direct superclass is not parameterized; a type-variable
            // argument falls back to BaseViewModel.
            type = javaClass.superclass!!.genericSuperclass
        }
        val argument: Type = (type as ParameterizedType).actualTypeArguments[0]
        val modelClass: Class<*> = if (argument is Class<*>) argument else BaseViewModel::class.java
        // With sharing on, the instance comes from the activity's store, so the activity and other
        // users of that store get the same object for the same class.
        val store = if (isShareVM()) requireActivity().viewModelStore else this.viewModelStore
        val viewModelProvider = ViewModelProvider(store, defaultViewModelProviderFactory)
        return viewModelProvider[modelClass as Class<BaseViewModel>] as VM
    }

    private fun initBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val type = javaClass.genericSuperclass
        // Only the direct superclass is checked here, so a subclass of a concrete subclass throws
        // this exception even though createViewModel would succeed.
        if (type !is ParameterizedType) throw IllegalArgumentException("Generic error")
        val cls = type.actualTypeArguments[1] as Class<*>
        val view: View
        // 如果ViewBinding
        if (ViewBinding::class.java.isAssignableFrom(cls) && cls != ViewBinding::class.java) {
            val method = cls.getDeclaredMethod("inflate", LayoutInflater::class.java)
            mBinding = method.invoke(null, inflater) as DB
            view = mBinding.root
        } else if (layoutId() != 0) {
            // if you don't use ViewBinding
            // please return resource layout id
            view = inflater.inflate(layoutId(), container, false)
        } else {
            throw java.lang.IllegalArgumentException("If you don't use ViewBinding, you need to override method layoutId")
        }
        return view
    }

    /**
     * 0 means no layout; override this only when not using a concrete ViewBinding.
     */
    open fun layoutId():Int{
        return 0
    }

}
