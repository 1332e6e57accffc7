/*
 * Builds the redesigned login screen, a layered background of three gradients whose colors
 * cross-fade when the auth theme changes. setup must run first, since it fills the lateinit
 * drawables, the root layout and the radius that every gradient update reads. applyTheme cancels
 * any running animators, then starts three 2-second animators from the stored base colors toward
 * the theme colors. On each frame an animator writes a blended current color and reapplies its
 * gradient. The base colors, the current colors and one shared finished flag carry where a
 * transition ended into the next one.
 */
package ru.pelraro.ui.auth.universal.authDesign

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.support.annotation.ColorInt
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.ColorUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import com.my.mail.R
import kotlin.properties.Delegates
import ru.pelraro.auth.AuthTheme
import ru.pelraro.ui.auth.universal.LeelooLoginFragment
import ru.pelraro.ui.fragments.tutorial.onCancel
import ru.pelraro.ui.fragments.tutorial.onEnd
import ru.pelraro.utils.StatusBarUtils

class LeelooAuthDesign(private val activity: FragmentActivity) : AuthDesign {

    private lateinit var backgroundLayers: LayerDrawable
    private lateinit var topGradient: GradientDrawable
    private lateinit var middleGradient: GradientDrawable
    private lateinit var bottomGradient: GradientDrawable
    private lateinit var rootLayout: FrameLayout

    private var topAnimator: ValueAnimator? = null
    private var middleAnimator: ValueAnimator? = null
    private var bottomAnimator: ValueAnimator? = null

    /**
     * Base colors: where the next animation starts blending from; seeded from default color
     * resources.
     */
    @ColorInt private var topColor: Int = ContextCompat.getColor(activity, R.color.default_top_gradient)
    @ColorInt private var middleColor: Int = ContextCompat.getColor(activity, R.color.default_middle_gradient)
    @ColorInt private var bottomColor: Int = ContextCompat.getColor(activity, R.color.default_bottom_gradient)
    /**
     * Colors actually drawn; update listeners overwrite them each frame and the apply methods read
     * them.
     */
    @ColorInt private var topCurrent: Int = topColor
    @ColorInt private var middleCurrent: Int = middleColor
    @ColorInt private var bottomCurrent: Int = bottomColor

    /**
     * Shared by all three animators: set by whichever ends first, cleared when a new transition
     * starts.
     */
    private var animationFinished = false

    /**
     * Throws if read before setup assigns it.
     */
    private var gradientRadius: Float by Delegates.notNull()
    /**
     * Starts as DEFAULT, so applying DEFAULT before any other theme is a no-op.
     */
    private var theme = AuthTheme.DEFAULT

    override fun setup() {
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        // Half the screen height in pixels, with integer division first: a 1921-pixel-tall display
        // gives 960f.
        gradientRadius = (metrics.heightPixels / 2).toFloat()

        activity.setTheme(R.style.LeelooLogin)
        StatusBarUtils.setStatusBarColor(activity, Color.TRANSPARENT)

        val window = activity.window
        val decorView = window.decorView
        // Lets content lay out behind the navigation bar with stable insets, matching the
        // transparent status bar.
        val flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        decorView.systemUiVisibility = flags

        backgroundLayers =
                (ContextCompat.getDrawable(activity.applicationContext, R.drawable.login_background_gradient) as LayerDrawable)
        topGradient = backgroundLayers.findDrawableByLayerId(R.id.top_gradient) as GradientDrawable
        bottomGradient = backgroundLayers.findDrawableByLayerId(R.id.bottom_gradient) as GradientDrawable
        middleGradient = backgroundLayers.findDrawableByLayerId(R.id.outer_gradient) as GradientDrawable

        rootLayout = activity.findViewById(R.id.picture_background)
        // Paints the default colors into the layers before the drawable becomes the background.
        applyTopGradient()
        applyMiddleGradient()
        applyBottomGradient()
        rootLayout.background = backgroundLayers
    }

    override fun createFragment(): Fragment = LeelooLoginFragment()

    override fun applyTheme(theme: AuthTheme) {
        if (this.theme == theme) {
            return
        }
        this.theme = theme

        // Cancelling first lets the cancel callbacks update the base colors before the new
        // animators read them as start points.
        topAnimator?.cancel()
        middleAnimator?.cancel()
        bottomAnimator?.cancel()

        topAnimator = createTopAnimator(topColor,
                ContextCompat.getColor(activity.applicationContext, theme.topColorRes))
        middleAnimator = createMiddleAnimator(middleColor,
                ContextCompat.getColor(activity.applicationContext, theme.middleColorRes))
        bottomAnimator = createBottomAnimator(bottomColor,
                ContextCompat.getColor(activity.applicationContext, theme.bottomColorRes))
        // Reset after creation so that a later cancel of these animators takes the not-finished
        // branch until one of them ends.
        animationFinished = false

        topAnimator?.start()
        middleAnimator?.start()
        bottomAnimator?.start()
    }

    // A cancelled animation jumps to its target color unless one has already finished;
    // a finished one keeps the blended color as the next start color.
    private fun createTopAnimator(@ColorInt colorFrom: Int,
                                  @ColorInt colorTo: Int): ValueAnimator =
            ValueAnimator.ofFloat(0f, 1f).apply {
                // colorFrom is passed in as topColor, so this keeps the base color; the update
                // listener blends from topColor, not from colorFrom.
                topColor = colorFrom
                onCancel {
                    if (!animationFinished) {
                        topColor = colorTo
                    }
                }
                onEnd {
                    animationFinished = true
                    topColor = topCurrent
                }
                addUpdateListener {
                    // Linear ARGB blend by fraction, with each channel truncated: black to white
                    // at 0.5 gives 0xFF7F7F7F.
                    topCurrent = ColorUtils.blendARGB(topColor, colorTo, animatedValue as Float)
                    applyTopGradient()
                }
                duration = DURATION_ANIMATION
            }

    private fun createMiddleAnimator(@ColorInt colorFrom: Int,
                                  @ColorInt colorTo: Int): ValueAnimator =
            ValueAnimator.ofFloat(0f, 1f).apply {
                // Same scheme as the top animator, writing the middle colors.
                middleColor = colorFrom
                onCancel {
                    if (!animationFinished) {
                        middleColor = colorTo
                    }
                }
                onEnd {
                    animationFinished = true
                    middleColor = middleCurrent
                }
                addUpdateListener {
                    middleCurrent = ColorUtils.blendARGB(middleColor, colorTo, animatedValue as Float)
                    applyMiddleGradient()
                }
                duration = DURATION_ANIMATION
            }

    private fun createBottomAnimator(@ColorInt colorFrom: Int,
                                     @ColorInt colorTo: Int): ValueAnimator =
            ValueAnimator.ofFloat(0f, 1f).apply {
                // Same scheme again, for the bottom colors.
                bottomColor = colorFrom
                onCancel {
                    if (!animationFinished) {
                        bottomColor = colorTo
                    }
                }
                onEnd {
                    animationFinished = true
                    bottomColor = bottomCurrent
                }
                addUpdateListener {
                    bottomCurrent = ColorUtils.blendARGB(bottomColor, colorTo, animatedValue as Float)
                    applyBottomGradient()
                }
                duration = DURATION_ANIMATION
            }

    private fun applyTopGradient() {
        // Relative center at the top-right corner; the color fades to transparent over half the
        // screen height.
        topGradient.setGradientCenter(1f, 0f)
        topGradient.gradientRadius = gradientRadius
        topGradient.colors = intArrayOf(topCurrent, Color.TRANSPARENT)
    }

    private fun applyBottomGradient() {
        // Mirrors the top layer from the bottom-left corner.
        bottomGradient.setGradientCenter(0f, 1f)
        bottomGradient.gradientRadius = gradientRadius
        bottomGradient.colors = intArrayOf(bottomCurrent, Color.TRANSPARENT)
    }

    private fun applyMiddleGradient() {
        // Three equal stops in a linear gradient paint a solid fill of the current middle color.
        middleGradient.colors = intArrayOf(middleCurrent, middleCurrent, middleCurrent)
        middleGradient.gradientType = GradientDrawable.LINEAR_GRADIENT
    }

    /**
     * setup looks up picture_background in the activity and casts it to FrameLayout.
     */
    override fun getLayoutId() = R.layout.login_activity_leeloo

    companion object {
        /**
         * Length of each color transition in milliseconds.
         */
        private const val DURATION_ANIMATION = 2000L
    }
}
