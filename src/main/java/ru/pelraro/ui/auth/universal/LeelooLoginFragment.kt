/*
 * The universal login fragment, run with the LEELOO theme instead of LEGACY.
 */
package ru.pelraro.ui.auth.universal

import ru.pelraro.ui.auth.TwoStepAuthPresenter

class LeelooLoginFragment : UniversalLoginScreenFragment() {
    override val theme = TwoStepAuthPresenter.View.Theme.LEELOO
}
