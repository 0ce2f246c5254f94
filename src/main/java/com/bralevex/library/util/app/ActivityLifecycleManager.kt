/*
 * Lifecycle callbacks, registered by BaseApplication, keep a stack of live activities in creation
 * order and a count of started ones. The app counts as foreground while at least one activity is
 * started. The stack is used to find the previous activity and to finish all of them.
 */
package com.bralevex.library.util.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Stack

/**
 * Keeps the app's open activities, the newest on top, and counts the started ones.
 */
class ActivityLifecycleManager private constructor() : Application.ActivityLifecycleCallbacks {
    private val activityStack = Stack<Activity>()
    private var startedCount = 0

    /**
     * Going from A to B starts B before A is stopped, so the count goes 1, 2, 1 and never drops to
     * 0 between screens.
     */
    fun isForeground() = startedCount > 0

    fun getActivityStack(): Stack<Activity> = activityStack

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Activities are pushed when created, so the order is creation order, not the order they
        // were last shown.
        activityStack.push(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        startedCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // remove finds the activity anywhere in the stack, not only at the top.
        activityStack.remove(activity)
    }

    companion object {
        val INSTANCE = ActivityLifecycleManager()

        /**
         * The activity opened before the given one, or null when it is the first.
         */
        fun getLastActivity(activity: Activity): Activity? {
            val index = INSTANCE.activityStack.indexOf(activity)
            // For a stack [A, B, C], C gives B and A gives null; an activity not in the stack has
            // index -1 and also gives null.
            return if (index > 0) INSTANCE.activityStack[index - 1] else null
        }

        fun finishAllActivity() {
            // The loop runs over a copy, so onActivityDestroyed can remove entries from the stack
            // without disturbing the loop.
            INSTANCE.activityStack.toList().forEach { it.finish() }
        }
    }
}
