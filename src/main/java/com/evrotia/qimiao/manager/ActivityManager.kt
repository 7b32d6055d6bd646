/*
 * Tracks live activities through lifecycle callbacks that init() registers with the application.
 * Each activity is added when created and removed when destroyed, so the list keeps creation
 * order. finishAllActivities walks a copy, so removals made while finishing cannot disturb the
 * loop. init must be called once, before activities start; earlier activities are missed, and a
 * second call would register twice and add duplicates.
 */
package com.evrotia.qimiao.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 *    desc   : Activity 管理类: keeps the open activities, so all of them can be finished at once.
 */
class ActivityManager private constructor() : Application.ActivityLifecycleCallbacks {
    private val activities = ArrayList<Activity>()

    companion object {
        private val instance = ActivityManager()

        @JvmStatic
        fun getInstance() = instance
    }

    fun init(application: Application) = application.registerActivityLifecycleCallbacks(this)

    fun finishAllActivities() = activities.toList().forEach { it.finish() }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
