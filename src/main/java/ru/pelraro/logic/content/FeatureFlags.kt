/*
 * Feature switches; CommonDataManager reads each one from the preference key "feature_" plus its
 * name.
 */
package ru.pelraro.logic.content

enum class FeatureFlags {
    UNIVERSAL_AUTH
}
