/*
 * Callback for a request to let the user choose an account.
 */
package ru.pelraro.ui

interface AccountSelectionListener {
    fun onAccountSelectionRequested()
}
