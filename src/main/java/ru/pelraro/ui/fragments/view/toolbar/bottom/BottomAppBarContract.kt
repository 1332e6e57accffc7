/*
 * What the bottom app bar offers its host: opening account selection, and binding to the root
 * view, activity and drawer opener.
 */
package ru.pelraro.ui.fragments.view.toolbar.bottom

import android.app.Activity
import android.view.View
import ru.pelraro.ui.NavDrawerResolver

interface BottomAppBarContract {
    fun openAccountSelection()

    fun onRootViewCreated(root: View, activity: Activity, navDrawerResolver: NavDrawerResolver)
}
