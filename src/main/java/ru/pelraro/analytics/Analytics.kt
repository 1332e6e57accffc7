package ru.pelraro.analytics

/**
 * Marks a method that sends an analytics event.
 */
annotation class Analytics
