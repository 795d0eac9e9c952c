/*
 * Activity base that builds its binding and view model from its own generic arguments by
 * reflection, so a subclass only declares the two types.
 */
package com.bradafen.base.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.bradafen.base.utils.getBindingType
import com.bradafen.base.utils.injectViewModel

/**
 * 由泛型参数创建ViewBinding（onCreate中设为内容）与ViewModel（首次使用时由Koin注入）；路由参数（@Autowired）在onCreate中注入
 */
abstract class BaseVmActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity() {

    lateinit var mBinding: VB

    @Suppress("UNCHECKED_CAST")
    val mViewModel: VM by lazy { injectViewModel(this) as VM }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Route parameters are injected first, so they are already set when subclass code runs
        // after super.onCreate.
        ARouter.getInstance().inject(this)
        // Finds the binding class's static inflate(LayoutInflater) and calls it with this
        // activity's inflater.
        @Suppress("UNCHECKED_CAST")
        mBinding = javaClass.getBindingType()?.getMethod("inflate", LayoutInflater::class.java)
            ?.invoke(null, layoutInflater) as VB
        setContentView(mBinding.root)
    }
}
