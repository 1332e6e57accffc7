/*
 * Holds three colour resource ids for the top, middle and bottom of the login gradient, and
 * DEFAULT uses the app's default gradient colours.
 */
package ru.pelraro.auth

import android.support.annotation.ColorRes
import com.my.mail.R

data class AuthTheme(
    @ColorRes val topColorRes: Int,
    @ColorRes val middleColorRes: Int,
    @ColorRes val bottomColorRes: Int
) {
    companion object {
        @JvmField
        val DEFAULT = AuthTheme(R.color.default_top_gradient, R.color.default_middle_gradient, R.color.default_bottom_gradient)
    }
}
