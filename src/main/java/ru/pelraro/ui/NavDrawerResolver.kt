/*
 * Opens the folders or the accounts navigation drawer.
 */
package ru.pelraro.ui

interface NavDrawerResolver {
    fun openFolders()

    fun openAccounts()
}
