/*
 * Exposes the two-step sign-in switches kept in the default shared preferences. TwoStepAuth holds
 * the preferences object and rereads its key on each call, so values written later are seen, and a
 * key never written reads as false.
 */
package ru.pelraro.config

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import ru.pelraro.utils.Locator

/**
 * The configuration that the configuration server writes into the app's preferences.
 */
class ConfigurationRepository(context: Context) {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    val configuration = Configuration(TwoStepAuth(preferences))

    class Configuration(val twoStepAuth: TwoStepAuth)

    class TwoStepAuth(private val preferences: SharedPreferences) {
        fun isEnabled() = preferences.getBoolean("two_step_auth_enabled", false)

        fun isRedesignEnabled() = preferences.getBoolean("two_step_auth_redesign_enabled", false)
    }

    companion object {
        @JvmStatic
        fun from(context: Context): ConfigurationRepository = Locator.from(context).locate(ConfigurationRepository::class.java)
    }
}
