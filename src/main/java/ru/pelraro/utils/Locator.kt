package ru.pelraro.utils

import android.app.Application
import android.content.Context
import ru.pelraro.MailApplication

/**
 * Holds the application's single instance of each located class, made on first use with the
 * application context.
 */
class Locator(private val application: Application) {
    private val instances = HashMap<Class<*>, Any>()

    fun <T : Any> locate(clazz: Class<T>): T = clazz.cast(instances.getOrPut(clazz) {
        clazz.getConstructor(Context::class.java).newInstance(application)
    })

    companion object {
        @JvmStatic
        fun from(context: Context): Locator = (context.applicationContext as MailApplication).locator
    }
}
