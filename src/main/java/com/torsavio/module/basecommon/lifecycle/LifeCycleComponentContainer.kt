/*
 * Fans each lifecycle callback it receives out to a map of tagged components, and lets callers
 * refresh one component by its tag. Components are registered with addComponent or addAll. Only
 * those present when a callback fires receive it; earlier callbacks are not replayed to later
 * additions.
 */
package com.torsavio.module.basecommon.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bralevex.library.log.LogUtil

class LifeCycleComponentContainer<T: LifeCycleComponent> : DefaultLifecycleObserver {

    private var logTag = "OrderFlowSyncOperator"

    /**
     * mutableMapOf keeps insertion order, so components are notified in the order first added;
     * reusing a tag replaces the earlier component but keeps its original slot.
     */
    private val components = mutableMapOf<String, LifeCycleComponent>()

    /**
     * Every lifecycle callback is forwarded to the components.
     */
    override fun onCreate(owner: LifecycleOwner) {
        LogUtil.d(logTag, "onCreate")
        components.forEach {
            if (components.containsKey(it.key)) {
                it.value.onCreate(owner)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        LogUtil.d(logTag, "onDestroy")
        components.forEach {
            if (components.containsKey(it.key)) {
                it.value.onDestroy(owner)
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        LogUtil.d(logTag, "onStart")
        components.forEach {
            if (components.containsKey(it.key)) it.value.onStart(owner)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        LogUtil.d(logTag, "onResume")
        components.forEach {
            if (components.containsKey(it.key)) it.value.onResume(owner)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        LogUtil.d(logTag, "onPause")
        components.forEach {
            if (components.containsKey(it.key)) it.value.onPause(owner)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        LogUtil.d(logTag, "onStop")
        components.forEach {
            if (components.containsKey(it.key)) it.value.onStop(owner)
        }
    }

    /**
     * Entries whose tags already exist overwrite the stored components.
     */
    fun addAll(map: Map<String, T>) {
        components.putAll(map)
    }

    fun addComponent(tag: String, item: T) {
        components[tag] = item
    }

    fun refreshComponent(tag: String) {
        // An unknown tag does nothing because of the safe call.
        components[tag]?.onRefresh()
    }

}
