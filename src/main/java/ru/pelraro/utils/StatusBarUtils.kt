/*
 * Sets an activity window's status bar colour from a colour int, not a resource id.
 */
package ru.pelraro.utils

import android.app.Activity
import android.support.annotation.ColorInt

object StatusBarUtils {
    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorInt color: Int) {
        activity.window.statusBarColor = color
    }
}
