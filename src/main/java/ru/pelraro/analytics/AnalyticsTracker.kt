package ru.pelraro.analytics

import android.content.Context
import android.util.Log
import ru.pelraro.utils.Locator

/**
 * Stand-in for the analytics service: each event and its params go to the log.
 */
class AnalyticsTracker(context: Context) {

    fun trackEvent(name: String, params: Map<String, String>) {
        Log.i(TAG, "$name $params")
    }

    companion object {
        const val TAG = "Analytics"

        @JvmStatic
        fun from(context: Context): AnalyticsTracker = Locator.from(context).locate(AnalyticsTracker::class.java)
    }
}
