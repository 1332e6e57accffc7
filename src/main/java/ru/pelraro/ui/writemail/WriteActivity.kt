package ru.pelraro.ui.writemail

import android.app.Activity
import android.content.Intent

/**
 * Composing mail is outside this code; the screen is started through the new-mail action.
 */
class WriteActivity : Activity() {
    companion object {
        @JvmStatic
        fun createIntent(action: String) = Intent(action)
    }
}
