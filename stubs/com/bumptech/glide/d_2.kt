// Stand-in for the image library, under the renamed names that BottomAppBarView calls:
// b(context) gives a request, a(Drawable) sets its drawable, a(f) takes the options and
// a(ImageView) puts the drawable into the view.
package com.bumptech.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.f

class d_2 private constructor() {
    private var drawable: Drawable? = null

    fun a(drawable: Drawable) = apply { this.drawable = drawable }

    fun a(options: f) = this

    fun a(view: ImageView) {
        view.setImageDrawable(drawable)
    }

    companion object {
        @JvmStatic
        fun b(context: Context) = d_2()
    }
}
