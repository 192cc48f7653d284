/*
 * Base fragment that creates its view binding and ViewModel from the type arguments of its direct
 * subclass, wires the ViewModel's toast and message events to the view, and runs the subclass
 * hooks in a fixed order. A lazy-load hook fires on the first resume while the fragment is not
 * hidden, and is armed again each time the view is destroyed.
 */
package com.bravalia.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.bravalia.common.log.LogUtils
import com.bravalia.common.temp.Message
import java.lang.reflect.ParameterizedType

/**
 * fragment基类
 * @param VM viewmodel
 * @param VB viewbinding
 */
abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    protected lateinit var TAG: String

    lateinit var mViewModel: VM
        protected set

    lateinit var mBinding: VB
        protected set

    lateinit var mContext: Context

    /**
     * 是否已执行过懒加载
     */
    private var isLoaded = false

    open fun initViews(savedInstanceState: Bundle?) {}

    open fun initViews() {}

    open fun addObserve() {}

    open fun initData() {}

    open fun loadData() {}

    /**
     * 首次可见（第一次onResume）时加载
     */
    open fun lazyLoadData() {}

    /**
     * 是否使用宿主Activity的ViewModel
     */
    open fun isShareVM(): Boolean = false

    open fun handleEvent(msg: Message) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TAG = javaClass.simpleName
        LogUtils.i(TAG, "页面激活-Fragment：$TAG")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Reads VB from the class that directly extends BaseFragment. That class must name a
        // concrete binding, whose static inflate is then invoked reflectively.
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
        mViewModel = createViewModel()
        lifecycle.addObserver(mViewModel)
        registerDefUIChange()
        initViews(savedInstanceState)
        addObserve()
        initData()
        // Both initViews overloads run: the Bundle one before addObserve and initData, this one
        // after them, and loadData last.
        initViews()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // A fragment that is hidden at resume stays unloaded. Nothing here reacts to it being
        // shown later, so loading waits for a later resume.
        if (!isLoaded && !isHidden) {
            isLoaded = true
            lazyLoadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Re-arms the lazy load for the next view.
        isLoaded = false
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i(TAG, "页面销毁-Fragment：$TAG")
    }

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): VM {
        val argument = typeArgument(0)
        val modelClass: Class<*> = if (argument is Class<*>) argument else BaseViewModel::class.java
        // With the activity's store, every fragment asking for the same class shares one instance
        // with the host activity.
        val store = if (isShareVM()) requireActivity().viewModelStore else viewModelStore
        return ViewModelProvider(store, defaultViewModelProviderFactory)[modelClass as Class<BaseViewModel>] as VM
    }

    /**
     * 沿父类向上找到给BaseFragment定下类型实参的那一层
     */
    private fun typeArgument(index: Int): java.lang.reflect.Type {
        var cls: Class<*> = javaClass
        // Unlike the dialog base, this does not resolve type variables through generic
        // intermediates; a type variable comes back unchanged.
        while (cls.superclass != BaseFragment::class.java) {
            cls = cls.superclass!!
        }
        return (cls.genericSuperclass as ParameterizedType).actualTypeArguments[index]
    }

    private fun registerDefUIChange() {
        // Bound to viewLifecycleOwner, so these observers go away with the view. SingleLiveEvent
        // hands each value to one observer only, so a shared ViewModel's toast reaches just one of
        // the pages observing it.
        mViewModel.getDefUI().toastEvent.observe(viewLifecycleOwner) { ToastUtils.showShort(it) }
        mViewModel.getDefUI().msgEvent.observe(viewLifecycleOwner) { handleEvent(it) }
    }
}
