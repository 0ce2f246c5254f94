/*
 * Drives LifeCycleComponentContainer and MapViewLifeCycle through a Robolectric activity's
 * lifecycle. The first test writes every callback as "<name> <call>" into one shared list, so a
 * single assertion checks both which components were called and in what order. The second test
 * checks the state and overlays of a MapViewWrapper after each step.
 */
package com.torsavio.module.basecommon.lifecycle

import androidx.core.app.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import com.torsavio.library.dmap.MapViewWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LifeCycleComponentTest {
    private val calls = mutableListOf<String>()

    /**
     * Inner, so that record can append to the test instance's calls list.
     */
    private inner class Recorder(private val name: String) : DefaultLifeCycleComponent() {
        override fun onCreate(owner: LifecycleOwner) = record("create")
        override fun onStart(owner: LifecycleOwner) = record("start")
        override fun onResume(owner: LifecycleOwner) = record("resume")
        override fun onPause(owner: LifecycleOwner) = record("pause")
        override fun onStop(owner: LifecycleOwner) = record("stop")
        override fun onDestroy(owner: LifecycleOwner) = record("destroy")
        override fun onRefresh() = record("refresh")
        private fun record(call: String) {
            calls.add("$name $call")
        }
    }

    @Test
    fun containerPassesEveryCallbackInOrderAdded() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java)
        val container = LifeCycleComponentContainer<DefaultLifeCycleComponent>()
        container.addComponent("a", Recorder("a0"))
        // The map lists b before a, yet the expected calls put a first and never mention a0:
        // re-adding key a replaces a0 in place, and b is appended after it.
        container.addAll(mapOf("b" to Recorder("b"), "a" to Recorder("a")))
        // Registered before setup so that the container receives ON_CREATE.
        controller.get().lifecycle.addObserver(container)
        controller.setup()
        container.refreshComponent("b")
        // An unknown key must be ignored, with no callback and no exception.
        container.refreshComponent("unknown")
        controller.pause().resume().pause().stop().destroy()
        // Every event reaches a before b, and refresh reaches only b, between the first resume and
        // the first pause.
        assertEquals(listOf("a create", "b create", "a start", "b start", "a resume", "b resume", "b refresh",
            "a pause", "b pause", "a resume", "b resume", "a pause", "b pause",
            "a stop", "b stop", "a destroy", "b destroy"), calls)
    }

    @Test
    fun mapViewFollowsTheLifecycleAndIsClearedOnDestroy() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java)
        val mapView = MapViewWrapper(controller.get())
        mapView.overlays.add("route")
        controller.get().lifecycle.addObserver(MapViewLifeCycle(mapView))
        controller.setup()
        assertEquals(MapViewWrapper.State.RESUMED, mapView.state)
        controller.pause()
        assertEquals(MapViewWrapper.State.PAUSED, mapView.state)
        controller.stop()
        assertEquals(MapViewWrapper.State.STOPPED, mapView.state)
        // Stopping keeps the overlays; only destroy empties them.
        assertEquals(listOf("route"), mapView.overlays)
        controller.destroy()
        assertEquals(MapViewWrapper.State.DESTROYED, mapView.state)
        assertEquals(emptyList<Any>(), mapView.overlays)
    }
}
