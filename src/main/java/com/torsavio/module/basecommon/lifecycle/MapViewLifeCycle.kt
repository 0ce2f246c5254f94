/*
 * Forwards lifecycle callbacks to an optional map view wrapper after the inherited logging, so the
 * map follows its owner's lifecycle; a null wrapper leaves only the logging.
 */
package com.torsavio.module.basecommon.lifecycle

import androidx.lifecycle.LifecycleOwner
import com.torsavio.library.dmap.MapViewWrapper

class MapViewLifeCycle(private val mapView: MapViewWrapper?) : DefaultLifeCycleComponent(){

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The map is cleared before its own onDestroy runs.
        mapView?.clear()
        mapView?.onDestroy()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        mapView?.onPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        mapView?.onResume()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        mapView?.onStart()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        mapView?.onStop()
    }

}
