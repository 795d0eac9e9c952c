/*
 * Reflection helpers behind BaseVmActivity. Both walk up the superclass chain to find a generic
 * type argument of a required kind. injectViewModel creates the view model through Koin's global
 * container and keeps it in the owner's ViewModelStore.
 */
package com.bradafen.base.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import org.koin.core.context.GlobalContext
import java.lang.reflect.ParameterizedType

/** 沿父类查找泛型参数中的ViewBinding类型 */
fun Class<*>.getBindingType(): Class<*>? = findTypeArgument(this, ViewBinding::class.java)

/** 取owner泛型参数中的ViewModel类型，由Koin创建并存入owner的ViewModelStore */
fun injectViewModel(owner: ViewModelStoreOwner): Any {
    val vmClass = findTypeArgument(owner.javaClass, ViewModel::class.java)
        ?: throw IllegalStateException("No ViewModel type argument on ${owner.javaClass.name}")
    val factory = object : ViewModelProvider.Factory {
        // ViewModelProvider calls this only when the store has no instance of the class, so Koin
        // builds one per store.
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            GlobalContext.get().get(modelClass.kotlin, null, null)
    }
    @Suppress("UNCHECKED_CAST")
    return ViewModelProvider(owner, factory).get(vmClass as Class<ViewModel>)
}

private fun findTypeArgument(start: Class<*>, bound: Class<*>): Class<*>? {
    var clazz: Class<*>? = start
    // The walk stops at Object. For class A : BaseVmActivity<ABinding, AVm>, the first step reads
    // those arguments and returns ABinding for the ViewBinding bound.
    while (clazz != null && clazz != Any::class.java) {
        val type = clazz.genericSuperclass
        if (type is ParameterizedType) {
            type.actualTypeArguments.forEach {
                // Arguments that are not plain classes, such as type variables, are skipped.
                if (it is Class<*> && bound.isAssignableFrom(it)) return it
            }
        }
        clazz = clazz.superclass
    }
    return null
}
