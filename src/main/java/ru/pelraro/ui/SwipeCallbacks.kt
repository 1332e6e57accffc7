package ru.pelraro.ui

class SwipeCallbacks {
    var rightHandler: (() -> Unit)? = null

    var leftHandler: (() -> Unit)? = null

    var upHandler: (() -> Unit)? = null

    var downHandler: (() -> Unit)? = null

    internal fun onSwipeRight() {
        rightHandler?.invoke()
    }

    internal fun onSwipeLeft() {
        leftHandler?.invoke()
    }

    internal fun onSwipeUp() {
        upHandler?.invoke()
    }

    internal fun onSwipeDown() {
        downHandler?.invoke()
    }

    @JvmName("setUpHandlerFunction")
    fun setUpHandler(func: () -> Unit) {
        upHandler = func
    }
}
