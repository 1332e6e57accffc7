package ru.pelraro.filemanager.drawable

/**
 * An avatar made for a login.
 */
interface AvatarSource
