/*
 * Frame layout that offers every touch event to a swipe handler first and passes it on to its
 * children only when the handler does not consume it. After each layout it hands the handler its
 * rectangle in screen coordinates. The swipe callbacks for the left and right zones are stored on
 * that same handler.
 */
package ru.pelraro.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * The bottom app bar's root: swipes over it go to the left and right zone callbacks.
 */
class HiddenBottomCoordinator(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val swipeTouchHandler = SwipeTouchHandler(context)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val location = IntArray(2)
        getLocationOnScreen(location)
        // A bar at screen position (0, 1800) that is 1080 wide and 150 high gives Rect(0, 1800,
        // 1080, 1950).
        swipeTouchHandler.setBounds(Rect(location[0], location[1], location[0] + width, location[1] + height))
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean =
            swipeTouchHandler.consumeRelease(event) || super.dispatchTouchEvent(event)

    fun setLeftSwipeCallbacks(swipeCallbacks: SwipeCallbacks) {
        swipeTouchHandler.setLeftSwipeCallback(swipeCallbacks)
    }

    fun setRightSwipeCallbacks(swipeCallbacks: SwipeCallbacks) {
        swipeTouchHandler.setRightSwipeCallback(swipeCallbacks)
    }
}
