package ru.pelraro.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import ru.pelraro.filemanager.drawable.LetterAvatarDrawable

class ImageLoaderRepository(context: Context) {

    fun load(login: String) = Request(login)

    class Request(private val login: String) {
        /**
         * Shows the placeholder, if any, until the login's avatar is handed to the target.
         */
        fun into(imageView: ImageView, placeholder: Drawable?, context: Context, target: ImageTarget) {
            placeholder?.let { imageView.setImageDrawable(it) }
            target.onResourceReady(LetterAvatarDrawable(login))
        }
    }
}
