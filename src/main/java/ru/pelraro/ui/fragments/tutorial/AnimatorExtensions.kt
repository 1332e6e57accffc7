/*
 * Helpers that attach a single-callback listener to an Animator; each call adds another listener,
 * so calling one twice runs its action twice.
 */
package ru.pelraro.ui.fragments.tutorial

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

fun Animator.onCancel(action: () -> Unit) {
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            action()
        }
    })
}

/**
 * Runs the action only when the animation ends by itself, not after cancel().
 */
fun Animator.onEnd(action: () -> Unit) {
    addListener(object : AnimatorListenerAdapter() {
        private var cancelled = false

        override fun onAnimationStart(animation: Animator) {
            // Reset at each start, so a cancelled earlier run does not block the end of a later
            // one.
            cancelled = false
        }

        // cancel() also delivers onAnimationEnd, and this flag turns that call into a no-op.
        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            if (!cancelled) {
                action()
            }
        }
    })
}
