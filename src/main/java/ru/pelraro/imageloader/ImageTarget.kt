/*
 * Base for receivers of a loaded avatar, holding the ImageView they fill.
 */
package ru.pelraro.imageloader

import android.widget.ImageView
import ru.pelraro.filemanager.drawable.AvatarSource

abstract class ImageTarget(protected val imageView: ImageView) {
    abstract fun onResourceReady(avatarSource: AvatarSource)
}
