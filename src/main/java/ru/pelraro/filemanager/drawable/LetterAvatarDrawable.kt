package ru.pelraro.filemanager.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * The login's first letter on a round background.
 */
class LetterAvatarDrawable(login: String) : Drawable(), AvatarSource {
    val letter = login.take(1).uppercase()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    override fun draw(canvas: Canvas) {
        val radius = minOf(bounds.width(), bounds.height()) / 2f
        paint.color = BACKGROUND_COLOR
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint)
        paint.color = Color.WHITE
        paint.textSize = radius
        canvas.drawText(letter, bounds.exactCenterX(), bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    companion object {
        private const val BACKGROUND_COLOR = 0xFF3F51B5.toInt()
    }
}
