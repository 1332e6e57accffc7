/*
 * Robolectric tests of the login screen: which design three preference switches pick, what the
 * legacy and Leeloo designs show, how Leeloo's gradient fades between themes, and how input and
 * step events reach the view and the activity. start writes the switches before each launch. The
 * fade tests pause the choreographer and advance the looper clock in 10 ms steps, so frames run in
 * a fixed order.
 */
package ru.pelraro.ui.auth

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Looper
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.my.mail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import ru.pelraro.auth.AuthTheme
import ru.pelraro.ui.auth.universal.LeelooLoginFragment
import ru.pelraro.ui.auth.universal.LogoViewHolder
import ru.pelraro.ui.auth.universal.UniversalLoginScreenFragment
import ru.pelraro.ui.auth.universal.authDesign.LeelooAuthDesign
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val black = AuthTheme(android.R.color.black, android.R.color.black, android.R.color.black)
    private val white = AuthTheme(android.R.color.white, android.R.color.white, android.R.color.white)

    /**
     * twoStepAuth and redesign default to universalAuth, so start(universalAuth = true) turns all
     * three on.
     */
    private fun start(universalAuth: Boolean = false, twoStepAuth: Boolean = universalAuth, redesign: Boolean = universalAuth): LoginActivity {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("feature_UNIVERSAL_AUTH", universalAuth)
                .putBoolean("two_step_auth_enabled", twoStepAuth)
                .putBoolean("two_step_auth_redesign_enabled", redesign)
                .commit()
        return Robolectric.setupActivity(LoginActivity::class.java)
    }

    /**
     * The cast fails unless the container holds the universal fragment or a subclass of it.
     */
    private fun LoginActivity.fragment() = supportFragmentManager.findFragmentById(R.id.fragment_container) as UniversalLoginScreenFragment

    private fun LoginActivity.layers() = findViewById<View>(R.id.picture_background).background as LayerDrawable

    /** The colours of the top, middle and bottom layers as last drawn. */
    private fun LoginActivity.layerColors() = listOf(R.id.top_gradient, R.id.outer_gradient, R.id.bottom_gradient)
            .map { (layers().findDrawableByLayerId(it) as GradientDrawable).colors!![0] }

    /** Lets the clock run [millis] ms, drawing an animation frame every 10 ms on the way. */
    private fun idle(millis: Long) {
        // While paused, the choreographer draws frames only as the looper clock is advanced, here
        // one per 10 ms step; a wait under 10 ms runs nothing.
        ShadowChoreographer.setPaused(true)
        repeat((millis / 10).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }
    }

    @Test
    fun leelooIsChosenOnlyWhenFeatureAndBothTwoStepSettingsAreOn() {
        // Bits 1, 2 and 4 of combination set the feature flag, the two-step switch and the
        // redesign switch. Only 7, with all three on, may give Leeloo; for example, 5 leaves
        // two-step off.
        for (combination in 0..7) {
            val activity = start(combination and 1 != 0, combination and 2 != 0, combination and 4 != 0)
            assertEquals("combination $combination", combination == 7, activity.design is LeelooAuthDesign)
        }
    }

    @Test
    fun legacyDesignShowsTitleBackgroundAndUniversalFragment() {
        val activity = start()
        assertEquals(activity.getString(R.string.add_your_email), activity.title)
        val background = activity.findViewById<ImageView>(R.id.picture_background).drawable as ColorDrawable
        assertEquals(activity.getColor(R.color.main_background_color), background.color)
        assertEquals(UniversalLoginScreenFragment::class.java, activity.fragment().javaClass)
    }

    @Test
    fun leelooDesignDrawsDefaultGradientBehindTransparentStatusBar() {
        val activity = start(universalAuth = true)
        assertEquals(R.style.LeelooLogin, activity.themeResId)
        // Zero is the fully transparent colour.
        assertEquals(0, activity.window.statusBarColor)
        val flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // Only these two flags are compared; other flags may also be set.
        assertEquals(flags, activity.window.decorView.systemUiVisibility and flags)
        assertEquals(listOf(R.color.default_top_gradient, R.color.default_middle_gradient, R.color.default_bottom_gradient)
                .map { activity.getColor(it) }, activity.layerColors())
        val top = activity.layers().findDrawableByLayerId(R.id.top_gradient) as GradientDrawable
        // The top layer's gradient radius is half the screen height, for example 960 px on a 1920
        // px display.
        assertEquals(activity.resources.displayMetrics.heightPixels / 2f, top.gradientRadius)
        assertTrue(activity.fragment() is LeelooLoginFragment)
    }

    @Test
    fun newThemeFadesInOverTwoSecondsAndRepeatingItDoesNotRestart() {
        val activity = start(universalAuth = true)
        val defaults = activity.layerColors()
        activity.design.applyTheme(black)
        idle(1000)
        // Halfway through the two-second fade, each red channel is about half its default, within
        // 8; a default red of 200 gives about 100.
        activity.layerColors().forEachIndexed { layer, color ->
            assertEquals(Color.red(defaults[layer]) / 2f, Color.red(color).toFloat(), 8f)
        }
        // Repeating the current theme must not restart the fade, so 1050 ms more ends on pure
        // black.
        activity.design.applyTheme(black)
        idle(1050)
        assertEquals(List(3) { Color.BLACK }, activity.layerColors())
    }

    @Test
    fun themeChangeDuringFadeStartsFromPreviousTarget() {
        val activity = start(universalAuth = true)
        activity.design.applyTheme(black)
        idle(1000)
        activity.design.applyTheme(white)
        idle(20)
        // 20 ms into the new fade the colours are still near black, so the fade started from the
        // previous target rather than from the halfway colours.
        activity.layerColors().forEach { assertTrue(Color.red(it) < 0x10 && Color.blue(it) < 0x10) }
        // 2100 ms covers a whole two-second fade, so every layer ends white.
        idle(2100)
        assertEquals(List(3) { Color.WHITE }, activity.layerColors())
    }

    @Test
    fun legacyInputReachesLoginActivityUnlessEmpty() {
        val activity = start()
        val input = activity.findViewById<EditText>(R.id.input)
        // setText fires the fragment's watcher at once, so the presenter sees the text before the
        // next line runs.
        input.setText("me@example.com")
        assertEquals(null, input.error)
        assertEquals("me@example.com", activity.lastInput)
        input.setText("")
        assertEquals(activity.getString(R.string.input_empty), input.error)
        // Cleared by hand so that the null call below has to set the error again.
        input.error = null
        // In the legacy theme null counts as empty and is not handed on, so lastInput keeps the
        // earlier text.
        activity.fragment().presenter.onInputChanged(null)
        assertEquals(activity.getString(R.string.input_empty), input.error)
        assertEquals("me@example.com", activity.lastInput)
    }

    @Test
    fun leelooHandsOnEmptyInputToo() {
        val activity = start(universalAuth = true)
        val input = activity.findViewById<EditText>(R.id.input)
        input.setText("me")
        input.setText("")
        assertEquals(activity.getString(R.string.input_empty), input.error)
        // Leeloo shows the empty error but still hands on the empty string.
        assertEquals("", activity.lastInput)
    }

    @Test
    fun stepEventsShowTheirTitles() {
        val activity = start()
        val title = activity.findViewById<TextView>(R.id.title)
        val presenter = activity.fragment().presenter
        presenter.onSmsStepRequested()
        assertEquals(activity.getString(R.string.step_password_with_sms), title.text)
        presenter.onAuthCodeRequired("1234")
        assertEquals(activity.getString(R.string.step_auth_code), title.text)
    }

    @Test
    fun logoViewHolderFindsItsViewsInItemLayout() {
        val item = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.logo_item, null)
        // The holder is built straight from an inflated item, with no list adapter.
        val holder = LogoViewHolder(item)
        assertSame(item, holder.rootView)
        assertSame(item.findViewById(R.id.logo), holder.logoView)
        assertSame(item.findViewById(R.id.text_logo), holder.textView)
    }
}
