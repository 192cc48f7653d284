package com.bravalia.commonui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Dialog base: the view binding named by the subclass's type argument is inflated and set as the
 * content in the constructor, so mBinding is ready there. initViews and then initData run once,
 * when the dialog is first shown.
 */
abstract class BaseDialog<VB : ViewBinding>(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    @JvmField
    protected val mContext: Context = context

    protected lateinit var mBinding: VB

    init {
        mBinding = inflateBinding()
        setContentView(mBinding.root)
    }

    /**
     * Walks up from the subclass to the first type argument that is a ViewBinding class and calls
     * its static inflate(LayoutInflater).
     */
    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(): VB {
        var type = javaClass.genericSuperclass
        var cls: Class<*> = javaClass
        while (true) {
            if (type is ParameterizedType) {
                val arg = type.actualTypeArguments.firstOrNull {
                    it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)
                }
                if (arg != null) {
                    val method = (arg as Class<*>).getMethod("inflate", LayoutInflater::class.java)
                    return method.invoke(null, LayoutInflater.from(context)) as VB
                }
            }
            cls = cls.superclass ?: throw IllegalArgumentException("No ViewBinding type argument")
            type = cls.genericSuperclass
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        initData()
    }

    open fun initViews() {}

    open fun initData() {}
}
