/*
 * Lets objects register callbacks that run each time the screen starts.
 */
package ru.pelraro.access

interface ScreenLifecycle {
    fun addOnStartListener(listener: () -> Unit)
}
