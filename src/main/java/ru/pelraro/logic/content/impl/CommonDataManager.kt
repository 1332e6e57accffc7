package ru.pelraro.logic.content.impl

import android.content.Context
import android.preference.PreferenceManager
import ru.pelraro.logic.content.FeatureFlags
import ru.pelraro.utils.Locator

/**
 * Reads the feature flags, the active login and the unread counter from the app's preferences;
 * the configuration server, signing in and mail sync write them.
 */
class CommonDataManager(context: Context) {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    val activeLogin: String?
        get() = preferences.getString("active_login", null)

    val unreadCounter: Long
        get() = preferences.getLong("unread_counter", 0)

    fun isFeatureEnabled(flag: FeatureFlags, context: Context): Boolean =
            preferences.getBoolean("feature_" + flag.name, false)

    companion object {
        @JvmStatic
        fun getInstance(context: Context): CommonDataManager = from(context)

        @JvmStatic
        fun from(context: Context): CommonDataManager = Locator.from(context).locate(CommonDataManager::class.java)
    }
}
