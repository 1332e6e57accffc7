/*
 * Keeps the older login screen: setup titles the activity and loads a picture background into the
 * picture_background ImageView, the fragment is the universal login screen, and theme changes are
 * ignored.
 */
package ru.pelraro.ui.auth.universal.authDesign

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.widget.ImageView
import com.my.mail.R
import ru.pelraro.auth.AuthTheme
import ru.pelraro.ui.PictureBackgroundLoader
import ru.pelraro.ui.auth.universal.UniversalLoginScreenFragment

class LegacyAuthDesign(private val activity: FragmentActivity) : AuthDesign {

    override fun setup() {
        activity.title = activity.resources.getString(R.string.add_your_email)
        PictureBackgroundLoader.create(activity, activity.findViewById<ImageView>(R.id.picture_background), R.color.main_background_color).load()
    }

    override fun createFragment(): Fragment = UniversalLoginScreenFragment()

    override fun getLayoutId() = R.layout.login_activity

    /**
     * Empty, so theme switches leave this design unchanged.
     */
    override fun applyTheme(theme: AuthTheme) {
    }
}
