/*
 * Adds view binding and a view model to BaseFragment. onCreateView inflates the binding resolved
 * from the subclass's VB type and returns its root. The view model is built lazily on the first
 * read of mViewModel. mBinding is a lateinit, so reading it before onCreateView throws.
 */
package com.bradafen.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bradafen.base.utils.getBindingType
import com.bradafen.base.utils.injectViewModel

abstract class BaseVmFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFragment() {

    lateinit var mBinding: VB

    val mViewModel: VM by lazy { createViewModel() }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = createDataBinding(inflater, group)
        return mBinding.root
    }

    // Resolves the binding class from the generic type and calls its static inflate method
    private fun createDataBinding(inflater: LayoutInflater, group: ViewGroup?): VB {
        val type = javaClass.getBindingType()
        val method = type?.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
        // inflate is static, so the receiver is null; passing false means the parent supplies only
        // layout params and the fragment attaches the root itself.
        return method?.invoke(null, inflater, group, false) as VB
    }

    private fun createViewModel(): VM {
        try {
            // Any failure is rethrown with the original exception kept as its cause.
            return injectViewModel(this) as VM
        } catch (e: Exception) {
            throw Exception("ViewModel is not inject", e)
        }
    }
}
