/*
 * Logs each Android lifecycle callback, and the refresh request, under one shared tag with the
 * runtime subclass name. Subclasses override the callbacks they need and call super to keep this
 * trace.
 */
package com.torsavio.module.basecommon.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bralevex.library.log.LogUtil

open class DefaultLifeCycleComponent : LifeCycleComponent, DefaultLifecycleObserver {

    companion object {
        private var logTag = "LifeCycleComponent"
    }

    override fun onCreate(owner: LifecycleOwner) {
        // javaClass is the concrete subclass, so MapViewLifeCycle logs its own name here.
        LogUtil.d(logTag, "onCreate - ${this.javaClass.simpleName}")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        LogUtil.d(logTag, "onDestroy - ${this.javaClass.simpleName}")
    }

    override fun onPause(owner: LifecycleOwner) {
        LogUtil.d(logTag, "onPause - ${this.javaClass.simpleName}")
    }

    /**
     * No Android event triggers this; LifeCycleComponentContainer.refreshComponent calls it by
     * tag.
     */
    override fun onRefresh() {
        LogUtil.d(logTag, "onRefresh - ${this.javaClass.simpleName}")
    }

    override fun onResume(owner: LifecycleOwner) {
        LogUtil.d(logTag, "onResume - ${this.javaClass.simpleName}")
    }

    override fun onStart(owner: LifecycleOwner) {
        LogUtil.d(logTag, "onStart - ${this.javaClass.simpleName}")
    }

    override fun onStop(owner: LifecycleOwner) {
        LogUtil.d(logTag, "onStop - ${this.javaClass.simpleName}")
    }

}
