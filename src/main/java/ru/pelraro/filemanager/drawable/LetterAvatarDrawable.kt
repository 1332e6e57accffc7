/*
 * Draws a login's first character, upper-cased in white and centred on a filled oval, sizing the
 * text from the current bounds at each draw. Copies made from its constant state are rebuilt from
 * the login, so they look the same.
 */
package ru.pelraro.filemanager.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.Shape

/**
 * The login's first letter on a round background.
 */
class LetterAvatarDrawable(private val login: String) : ShapeDrawable(OvalShape()), AvatarSource {
    /**
     * An empty login gives an empty letter, so only the oval shows.
     */
    val letter = login.take(1).uppercase()
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }

    init {
        paint.color = 0xFF3F51B5.toInt()
    }

    override fun onDraw(shape: Shape, canvas: Canvas, paint: Paint) {
        super.onDraw(shape, canvas, paint)
        // Text is half the bounds height, so a 96 px avatar gets 48 px text.
        textPaint.textSize = bounds.height() / 2f
        canvas.drawText(letter, bounds.width() / 2f, bounds.height() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
    }

    /** The image library shows a copy made from this state. */
    override fun getConstantState() = object : ConstantState() {
        override fun newDrawable() = LetterAvatarDrawable(login)

        override fun getChangingConfigurations() = 0
    }
}
