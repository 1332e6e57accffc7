package ru.pelraro.analytics

/**
 * A context that sends no analytics events.
 */
interface NoAnalyticsContext
