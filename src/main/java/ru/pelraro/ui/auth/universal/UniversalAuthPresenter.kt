/*
 * Specializes the two-step auth presenter: the auth-code and SMS callbacks jump straight to fixed
 * steps, and each input change updates the empty state before deciding whether the text reaches
 * the inherited input handling.
 */
package ru.pelraro.ui.auth.universal

import android.content.Context
import ru.pelraro.ui.auth.TwoStepAuthPresenter
import ru.pelraro.ui.auth.TwoStepAuthPresenterImpl

class UniversalAuthPresenter(appContext: Context,
            currentTheme: TwoStepAuthPresenter.View.Theme,
            loginFlowInitiator: TwoStepAuthPresenter.LoginFlowInitiator) : TwoStepAuthPresenterImpl(appContext, loginFlowInitiator, currentTheme) {

    override fun onAuthCodeRequired(pushCode: String?) {
        showStep(authCodeStep)
    }

    override fun onSmsStepRequested() {
        showStep(TwoStepAuthPresenter.View.Step.PASSWORD_WITH_SMS)
    }

    override fun onInputChanged(text: String?) {
        val isPasswordFieldEmpty = text.isNullOrEmpty()
        setInputEmpty(isPasswordFieldEmpty)
        // Null counts as empty; empty or null text is still forwarded when the configuration does
        // not require input.
        if (theme.authConfiguration.isInputRequired() && isPasswordFieldEmpty) {
            return
        }
        handleInput(text)
    }

}
