/*
 * Marker interface with no methods to implement.
 */
package ru.pelraro.logic.content

interface AccessibilityErrorDelegate
