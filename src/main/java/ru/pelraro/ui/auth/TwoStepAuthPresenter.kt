/*
 * Contract between the two-step sign-in presenter, its view and the screen that receives login
 * input. Each Step carries the title string the view shows for it, and each Theme carries the
 * AuthConfiguration used with it.
 */
package ru.pelraro.ui.auth

import android.support.annotation.StringRes
import com.my.mail.R

interface TwoStepAuthPresenter {
    fun onAuthCodeRequired(pushCode: String?)

    fun onSmsStepRequested()

    fun onInputChanged(text: String?)

    interface View {
        fun showStep(step: Step)

        fun setInputEmpty(isEmpty: Boolean)

        enum class Step(@StringRes val titleRes: Int) {
            PASSWORD_WITH_SMS(R.string.step_password_with_sms),
            AUTH_CODE(R.string.step_auth_code)
        }

        enum class Theme(val authConfiguration: AuthConfiguration) {
            /**
             * LEGACY requires input and LEELOO does not; the tests show LEELOO still hands on
             * empty text.
             */
            LEGACY(AuthConfiguration(true)),
            LEELOO(AuthConfiguration(false))
        }
    }

    interface LoginFlowInitiator {
        fun onLoginInput(input: String?)
    }
}
