/*
 * A plain view that records which lifecycle callback its host last forwarded to it, and holds
 * overlay objects in a list until clear empties the list and asks for a redraw.
 */
package com.torsavio.library.dmap

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The app's map view. The map engine inside it is a renderer and is not rebuilt here: this plain
 * view keeps the lifecycle state it was driven to, and what was drawn on it until [clear].
 */
class MapViewWrapper(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    enum class State { CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED }

    /**
     * Starts at CREATED, and each on method sets it directly with no check of the current state,
     * so callbacks in any order are simply recorded.
     */
    var state = State.CREATED
        private set

    /** What is drawn on the map: markers, lines and the like. */
    val overlays = mutableListOf<Any>()

    fun clear() {
        overlays.clear()
        // Asks for a redraw only after the list is empty.
        invalidate()
    }

    fun onStart() {
        state = State.STARTED
    }

    fun onResume() {
        state = State.RESUMED
    }

    fun onPause() {
        state = State.PAUSED
    }

    fun onStop() {
        state = State.STOPPED
    }

    fun onDestroy() {
        state = State.DESTROYED
    }
}
