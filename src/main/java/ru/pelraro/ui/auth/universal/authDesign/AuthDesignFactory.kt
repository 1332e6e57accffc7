/*
 * Chooses the login screen design for an activity: the newer design only when the universal-auth
 * feature flag and both two-step-auth configuration switches are on, and the legacy one otherwise.
 */
package ru.pelraro.ui.auth.universal.authDesign

import android.support.v4.app.FragmentActivity
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.FeatureFlags
import ru.pelraro.logic.content.impl.CommonDataManager

class AuthDesignFactory(private val activity: FragmentActivity) {
    fun createDesign(): AuthDesign =
            if (isFeatureEnabled() && isTwoStepAuthEnabled()) {
                LeelooAuthDesign(activity)
            } else {
                LegacyAuthDesign(activity)
            }

    private fun isFeatureEnabled() =
            activity.applicationContext.let {
                CommonDataManager.from(it).isFeatureEnabled(FeatureFlags.UNIVERSAL_AUTH, it)
            }

    private fun isTwoStepAuthEnabled() =
            ConfigurationRepository.from(activity.applicationContext).configuration.twoStepAuth.let {
                it.isEnabled() && it.isRedesignEnabled()
            }
}
