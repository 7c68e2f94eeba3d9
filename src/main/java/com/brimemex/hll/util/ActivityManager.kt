package com.brimemex.hll.util

import android.app.Activity

/**
 * 管理已打开的 Activity
 */
class ActivityManager private constructor() {

    private val mActivityList = ArrayList<Activity>()

    fun addActivity(activity: Activity) {
        mActivityList.add(activity)
    }

    fun removeActivity(activity: Activity) {
        mActivityList.remove(activity)
    }

    /**
     * 关闭所有 Activity
     */
    fun finishAllActivity() {
        // A copy, since a finishing activity may remove itself from the list.
        for (activity in ArrayList(mActivityList)) {
            activity.finish()
        }
        mActivityList.clear()
    }

    companion object {
        private val instance = ActivityManager()

        @JvmStatic
        fun getInstance(): ActivityManager {
            return instance
        }
    }
}
