/*
 * Fills an ImageView with a solid colour taken from a colour resource. Instances come only from
 * create. load resolves the colour against the activity on each call, so it uses the value for the
 * current configuration.
 */
package ru.pelraro.ui

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import android.widget.ImageView

class PictureBackgroundLoader private constructor(
    private val activity: Activity,
    private val imageView: ImageView,
    @ColorRes private val colorRes: Int
) {

    fun load() {
        imageView.setImageDrawable(ColorDrawable(ContextCompat.getColor(activity, colorRes)))
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity, imageView: ImageView, @ColorRes colorRes: Int) =
                PictureBackgroundLoader(activity, imageView, colorRes)
    }
}
