package ru.pelraro.ui

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import com.my.mail.R
import kotlin.math.abs

internal class SwipeTouchHandler(context: Context) {
    private var downEvent: MotionEvent? = null
    private var deltaX: Float = 0f
    private var deltaY: Float = 0f
    private var maxX: Float = 0f
    private var maxY: Float = 0f
    private var startX: Float = 0f
    private var startY: Float = 0f
    private var currentX: Float = 0f
    private var currentY: Float = 0f
    private var swiping: Boolean = false
    private var startedBelowBar: Boolean = false
    private val swipeZones = SwipeZones()
    private val paddingForSwipe = context.resources.getDimensionPixelSize(R.dimen.bottom_bar_padding_for_swipe)
    private var bounds: Rect = Rect()
    fun setBounds(value: Rect) {
        value.set(value.left, value.top, value.right, value.bottom - paddingForSwipe)
        swipeZones.setBounds(value.left, value.top, value.right, value.bottom)
        this.bounds = value
    }


    fun consumeRelease(event: MotionEvent?): Boolean {
        return dispatchTouch(event) && event?.action == MotionEvent.ACTION_UP
    }

    fun dispatchTouch(event: MotionEvent?): Boolean {
        if (event != null) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                startedBelowBar = bounds.bottom < event.rawY.toInt()
            }

            if (bounds.bottom > event.rawY.toInt() && !startedBelowBar) {
                return handleSwipeGesture(event)
            }
        }
        return false
    }

    private fun handleSwipeGesture(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downEvent = MotionEvent.obtain(event)
                swiping = false
                startX = event.x
                startY = event.y
                maxX = 0f
                maxY = 0f
            }
            MotionEvent.ACTION_UP -> {
                val swiped = swiping
                swiping = false
                startX = 0f
                startY = 0f
                return swiped
            }
            MotionEvent.ACTION_MOVE -> {
                val down = downEvent
                if (!swiping && down != null) {
                    currentX = event.x
                    currentY = event.y
                    if (maxX < currentX) {
                        maxX = currentX
                    } else {
                        startX = maxX
                        maxX = 0F
                    }
                    if (maxY < currentY) {
                        maxY = currentY
                    } else {
                        startY = maxY
                        maxY = 0F
                    }

                    deltaX = currentX - startX
                    deltaY = currentY - startY
                    if (abs(deltaX) > abs(deltaY)) {
                        if (abs(deltaX) > swipeThreshold) {
                            if (deltaX > 0)
                                swipeZones.dispatchSwipeRight(down)
                            else
                                swipeZones.dispatchSwipeLeft(down)
                            swiping = true
                        }
                    } else {
                        if (abs(deltaY) > swipeThreshold) {
                            if (deltaY > 0)
                                swipeZones.dispatchSwipeDown(down)
                            else
                                swipeZones.dispatchSwipeUp(down)
                            swiping = true
                        }
                    }
                }
            }
            else -> {
                return false
            }
        }


        return true
    }

    fun setLeftSwipeCallback(swipeCallback: SwipeCallbacks) {
        swipeZones.setLeftCallback(swipeCallback)
    }

    fun setRightSwipeCallback(swipeCallback: SwipeCallbacks) {
        swipeZones.setRightCallback(swipeCallback)
    }

    // Splits the bar area into a left and a right half, each with its own callbacks.
    private class SwipeZones {
        private var leftZone: SwipeZone? = SwipeZone()
        private var rightZone: SwipeZone? = SwipeZone()

        fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
            leftZone?.setBounds(left, top, right / 2, bottom)
            rightZone?.setBounds(right / 2, top, right, bottom)
        }

        fun setLeftCallback(swipeCallback: SwipeCallbacks) {
            leftZone?.setCallback(swipeCallback)
        }

        fun setRightCallback(swipeCallback: SwipeCallbacks) {
            rightZone?.setCallback(swipeCallback)
        }

        fun dispatchSwipeRight(e: MotionEvent) {
            leftZone?.dispatchSwipeRight(e)
            rightZone?.dispatchSwipeRight(e)
        }

        fun dispatchSwipeLeft(e: MotionEvent) {
            leftZone?.dispatchSwipeLeft(e)
            rightZone?.dispatchSwipeLeft(e)
        }

        fun dispatchSwipeUp(e: MotionEvent) {
            leftZone?.dispatchSwipeUp(e)
            rightZone?.dispatchSwipeUp(e)
        }

        fun dispatchSwipeDown(e: MotionEvent) {
            leftZone?.dispatchSwipeDown(e)
            rightZone?.dispatchSwipeDown(e)
        }
    }

    companion object {
        private var swipeThreshold = 15
    }

    private class SwipeZone {
        private val bounds: Rect = Rect()
        private var callback: SwipeCallbacks? = null

        fun setCallback(swipeCallback: SwipeCallbacks) {
            callback = swipeCallback
        }

        fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
            bounds.set(left, top, right, bottom)
        }

        fun dispatchSwipeRight(e: MotionEvent) {
            if (bounds.contains(e.rawX.toInt(), e.rawY.toInt())) {
                callback?.onSwipeRight()
            }
        }

        fun dispatchSwipeLeft(e: MotionEvent) {
            if (bounds.contains(e.rawX.toInt(), e.rawY.toInt())) {
                callback?.onSwipeLeft()
            }
        }

        fun dispatchSwipeUp(e: MotionEvent) {
            if (bounds.contains(e.rawX.toInt(), e.rawY.toInt())) {
                callback?.onSwipeUp()
            }
        }

        fun dispatchSwipeDown(e: MotionEvent) {
            if (bounds.contains(e.rawX.toInt(), e.rawY.toInt())) {
                callback?.onSwipeDown()
            }
        }
    }
}
