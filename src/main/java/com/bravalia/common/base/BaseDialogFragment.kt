/*
 * Base dialog that builds its view binding and ViewModel from the type arguments its subclass
 * supplies, then calls the subclass hooks in a fixed order. onCreateView finds the binding class's
 * static inflate method by reflection. onViewCreated gets the ViewModel from the dialog's own
 * store and runs initViews, addObserve and initData. onStart sizes the window to full width and
 * applies the subclass's gravity.
 */
package com.bravalia.common.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.bravalia.common.log.LogUtils
import java.lang.reflect.ParameterizedType
import java.lang.reflect.TypeVariable

/**
 * dialog fragment 基类
 * @param VM viewmodel
 * @param VB viewbinding
 */
open class BaseDialogFragment<VM : BaseViewModel, VB : ViewBinding> : DialogFragment() {

    protected lateinit var TAG: String

    protected lateinit var mBinding: VB

    protected lateinit var mViewModel: VM

    /**
     * 确认等结果回调
     */
    protected var mDialogListener: OnDialogListener? = null

    fun setListener(listener: OnDialogListener) {
        mDialogListener = listener
    }

    open fun initViews(savedInstanceState: Bundle?) {}

    open fun addObserve() {}

    open fun initData() {}

    /**
     * 窗口位置
     */
    open fun gravity(): Int = Gravity.CENTER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TAG = javaClass.simpleName
        LogUtils.i(TAG, "页面激活-DialogFragment：$TAG")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // VB must resolve to a concrete binding class. Its generated static
        // inflate(LayoutInflater, ViewGroup, boolean) is invoked with a null receiver and
        // attachToParent false, because the fragment adds the root itself.
        val cls = typeArgument(1) as Class<*>
        val method = cls.getDeclaredMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        @Suppress("UNCHECKED_CAST")
        mBinding = method.invoke(null, inflater, container, false) as VB
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val argument = typeArgument(0)
        // A VM that still resolves to a type variable falls back to a plain BaseViewModel.
        val modelClass: Class<*> = if (argument is Class<*>) argument else BaseViewModel::class.java
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)[modelClass as Class<BaseViewModel>] as VM
        // Registered on the fragment's own lifecycle, not the view's.
        lifecycle.addObserver(mViewModel)
        initViews(savedInstanceState)
        addObserve()
        initData()
    }

    override fun onStart() {
        super.onStart()
        // Without a dialog there is no window, so the styling is skipped.
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(gravity())
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i(TAG, "页面销毁-DialogFragment：$TAG")
    }

    private fun typeArgument(index: Int): java.lang.reflect.Type =
        typeArgument(javaClass, BaseDialogFragment::class.java.typeParameters[index])

    /**
     * The type that a type variable of a base class takes in cls, followed down through every
     * generic base between them.
     */
    private fun typeArgument(cls: Class<*>, variable: TypeVariable<*>): java.lang.reflect.Type {
        // Works up from cls to the class that declares the variable, then maps it back down: at
        // each level, a type variable of the superclass is replaced by the argument that cls's
        // generic superclass gives it. Example: C extends A<FooBinding> and A<B> extends
        // BaseDialogFragment<NoViewModel, B>; VB becomes B at A, then FooBinding at C.
        val superclass = cls.superclass!!
        val type = if (superclass == variable.genericDeclaration) variable else typeArgument(superclass, variable)
        val generic = cls.genericSuperclass
        return if (type is TypeVariable<*> && type.genericDeclaration == superclass && generic is ParameterizedType)
            generic.actualTypeArguments[superclass.typeParameters.indexOf(type)] else type
    }

    interface OnDialogListener {
        fun onConfirmClickListener(data: Any?)
    }
}
