/*
 * Process-wide message bus keyed by string. The with method returns the same BusLiveData for a key
 * every time, creating it under a lock on the first request. Because it is plain LiveData, each
 * key keeps its last value, and a newly registered observer receives it.
 */
package com.bradafen.base.bus

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 基于LiveData的消息总线，同一个key共用一个LiveData；粘性消息会发给之后注册的观察者
 */
object EventBus {

    private val bus = HashMap<String, BusLiveData<Any?>>()

    @Suppress("UNCHECKED_CAST")
    @JvmName("withType")
    fun <T> with(key: String): BusLiveData<T> = synchronized(bus) {
        bus.getOrPut(key) { BusLiveData() } as BusLiveData<T>
    }

    fun with(key: String): BusLiveData<Any?> = with<Any?>(key)

    class BusLiveData<T> : MutableLiveData<T>() {

        fun postStickyData(value: T) {
            // setValue must run on the main thread, so other threads use postValue. postValue
            // delivers later and keeps only the latest of several quick posts.
            if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
        }

        /** 不受生命周期暂停影响，owner销毁时移除 */
        fun observeForever(owner: LifecycleOwner, observer: Observer<in T>) {
            observeForever(observer)
            // The forever observer ignores pauses, so this lifecycle watcher removes it and itself
            // when the owner is destroyed.
            owner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        removeObserver(observer)
                        source.lifecycle.removeObserver(this)
                    }
                }
            })
        }
    }
}
