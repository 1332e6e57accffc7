/*
 * Application subclass that owns the app's single Locator, built with itself.
 */
package ru.pelraro

import android.app.Application
import ru.pelraro.utils.Locator

class MailApplication : Application() {
    val locator = Locator(this)
}
