/*
 * Holds one flag, whether login input is required, fixed per theme.
 */
package ru.pelraro.ui.auth

class AuthConfiguration(private val inputRequired: Boolean) {
    fun isInputRequired() = inputRequired
}
