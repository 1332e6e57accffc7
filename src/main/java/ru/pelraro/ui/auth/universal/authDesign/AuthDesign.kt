/*
 * A login screen variant: its layout id, its one-time setup, the fragment to show and its theme
 * changes.
 */
package ru.pelraro.ui.auth.universal.authDesign

import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import ru.pelraro.auth.AuthTheme

interface AuthDesign {
    fun setup()

    fun createFragment(): Fragment

    fun applyTheme(theme: AuthTheme)

    @LayoutRes
    fun getLayoutId(): Int
}
