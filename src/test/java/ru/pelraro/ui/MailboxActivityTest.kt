/*
 * Robolectric tests of the mailbox screen's bottom bar: its layout, drawer opening by button and
 * by swipe, the analytics event each action logs, the compose intent, the unread counter and the
 * profile avatar. Drawer state is read after driving the drawer's scroll and the main looper by
 * hand. Events are read back from the log under AnalyticsTracker's tag.
 */
package ru.pelraro.ui

import android.content.Intent
import android.preference.PreferenceManager
import android.support.v4.view.GravityCompat.END
import android.support.v4.view.GravityCompat.START
import android.support.v4.widget.DrawerLayout
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.my.mail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import ru.pelraro.analytics.AnalyticsTracker
import ru.pelraro.filemanager.drawable.LetterAvatarDrawable
import ru.pelraro.ui.writemail.WriteActivity

@RunWith(RobolectricTestRunner::class)
class MailboxActivityTest {
    /**
     * These are the preferences CommonDataManager reads, so a value written here shows up on the
     * next start.
     */
    private val preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    private fun start() = Robolectric.setupActivity(MailboxActivity::class.java)

    private fun MailboxActivity.view(id: Int) = findViewById<View>(id)

    /** The drawers open once the drawer animation has settled. */
    private fun MailboxActivity.openDrawers(): List<Int> {
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        // Alternates settling the drawer's scroller and running queued main-looper work for 100
        // rounds before isDrawerOpen is asked.
        repeat(100) {
            drawerLayout.computeScroll()
            ShadowLooper.idleMainLooper()
        }
        // START is checked first, so listOf(START) means that only the folders drawer is open.
        return listOf(START, END).filter { drawerLayout.isDrawerOpen(it) }
    }

    private fun lastEvent() = ShadowLog.getLogsForTag(AnalyticsTracker.TAG).lastOrNull()?.msg

    /** Swipes up from between the buttons of one half of the bar (or from the profile button), [fromTop] px below its top. */
    private fun MailboxActivity.swipeUp(leftHalf: Boolean, fromTop: Int = 20, distance: Float = 40f, onProfile: Boolean = false) {
        val location = IntArray(2).also { view(R.id.coordinator_bottom_app_bar).getLocationOnScreen(it) }
        val fab = view(R.id.fab)
        // x is in screen pixels. For a half, it is the middle of the gap between hamburger and
        // fab, or between fab and profile button. Over the profile button it is 10 px inside the
        // button's left edge. With hamburger right at 100 and fab left at 300, the left half gives
        // 200 plus the bar's screen x.
        val x = location[0] + if (onProfile) view(R.id.bottom_profile).left + 10f else if (leftHalf) (view(R.id.bottom_hamburger).right + fab.left) / 2f else (fab.right + view(R.id.bottom_profile).left) / 2f
        val y = (location[1] + fromTop).toFloat()
        // One down, two moves (half and full distance) and an up, all at one x; with the defaults
        // the swipe starts 20 px below the bar's top and ends 20 px above it.
        listOf(MotionEvent.ACTION_DOWN to y, MotionEvent.ACTION_MOVE to y - distance / 2, MotionEvent.ACTION_MOVE to y - distance,
                MotionEvent.ACTION_UP to y - distance).forEach { (action, eventY) ->
            dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, eventY, 0))
        }
    }

    @Test
    fun barIsInflatedIntoCoordinatorLayoutWithItsButtons() {
        val activity = start()
        assertSame(activity.view(R.id.coordinator_layout), activity.view(R.id.coordinator_bottom_app_bar).parent)
        assertEquals(listOf(true, true, true, true), listOf(R.id.bottom_hamburger, R.id.fab, R.id.bottom_profile, R.id.button_profile)
                .map { activity.view(it).isShown })
    }

    @Test
    fun hamburgerOpensFoldersAndProfileAccounts() {
        // Each case starts a fresh activity, so a drawer left open by the first case cannot affect
        // the second.
        for ((button, drawer, event) in listOf(Triple(R.id.bottom_hamburger, START, "Folders"), Triple(R.id.bottom_profile, END, "Account"))) {
            val activity = start()
            activity.view(button).performClick()
            assertEquals(listOf(drawer), activity.openDrawers())
            assertEquals("BottomAppBar_${event}_Invoke_Action {from=button}", lastEvent())
        }
    }

    @Test
    fun swipeUpOnLeftHalfOpensFoldersAndOnRightHalfAccounts() {
        val left = start()
        left.swipeUp(leftHalf = true)
        assertEquals(listOf(START), left.openDrawers())
        assertEquals("BottomAppBar_Folders_Invoke_Action {from=swipe}", lastEvent())

        val right = start()
        right.swipeUp(leftHalf = false)
        assertEquals(listOf(END), right.openDrawers())
        assertEquals("BottomAppBar_Account_Invoke_Action {from=swipe}", lastEvent())
    }

    @Test
    fun releaseAfterSwipeOverProfileButtonIsNotAClick() {
        val activity = start()
        // Starts 46 px below the bar's top and 10 px into the profile button; the whole log must
        // hold only the swipe event, so the release must not also log the button's click.
        activity.swipeUp(leftHalf = false, fromTop = 46, onProfile = true)
        assertEquals(listOf(END), activity.openDrawers())
        assertEquals(listOf("BottomAppBar_Account_Invoke_Action {from=swipe}"), ShadowLog.getLogsForTag(AnalyticsTracker.TAG).map { it.msg })
    }

    @Test
    fun swipeStartingBelowBarBoundsOrTooShortOpensNothing() {
        val activity = start()
        // Only 10 px long, too short to count as a swipe.
        activity.swipeUp(leftHalf = false, distance = 10f)
        val padding = activity.resources.getDimensionPixelSize(R.dimen.bottom_bar_padding_for_swipe)
        // Starts half the swipe padding above the bar's bottom edge; with a 150 px bar and 20 px
        // padding, that is 140 px below the top.
        activity.swipeUp(leftHalf = true, fromTop = activity.view(R.id.coordinator_bottom_app_bar).height - padding / 2)
        assertEquals(emptyList<Int>(), activity.openDrawers())
        assertNull(lastEvent())
    }

    @Test
    fun composeStartsWriteActivityThroughNewMailAction() {
        val activity = start()
        activity.view(R.id.fab).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(activity.getString(R.string.action_new_mail), intent.action)
        assertEquals(setOf(Intent.CATEGORY_DEFAULT), intent.categories)
        // The intent is implicit, so resolving it through the package manager checks that the
        // declared filter for the new-mail action leads to WriteActivity.
        assertEquals(WriteActivity::class.java.name, activity.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
    }

    @Test
    fun counterShowsUnreadCountOnEveryStart() {
        val controller = Robolectric.buildActivity(MailboxActivity::class.java).setup()
        val counter = controller.get().findViewById<TextView>(R.id.bottom_counter)
        assertEquals(View.GONE, counter.visibility)
        // 999 shows as is, 1000 is capped to 999+, and 0 hides the counter, which is written here
        // as null.
        for ((count, shown) in listOf(999L to "999", 1000L to "999+", 0L to null)) {
            preferences.edit().putLong("unread_counter", count).commit()
            // The full cycle reaches onStart, which reruns the bar's start listener with the newly
            // stored count.
            controller.pause().stop().restart().start().resume()
            assertEquals(shown, if (counter.visibility == View.VISIBLE) counter.text.toString() else null)
        }
    }

    @Test
    fun activeLoginsAvatarIsLoadedIntoProfileIcon() {
        assertNull(start().findViewById<ImageView>(R.id.button_profile).drawable)
        preferences.edit().putString("active_login", "john@example.com").commit()
        val profileIcon = start().findViewById<ImageView>(R.id.button_profile)
        // The image library decodes on its own threads and then posts the drawable to the main looper.
        repeat(500) {
            // Up to 500 rounds of a 10 ms sleep and a looper drain, about 5 s at most; once a
            // drawable arrives, the remaining rounds do nothing.
            if (profileIcon.drawable == null) {
                Thread.sleep(10)
                ShadowLooper.idleMainLooper()
            }
        }
        // The drawable upper-cases the login's first character, so a login that starts with j
        // gives J.
        assertEquals("J", (profileIcon.drawable as LetterAvatarDrawable).letter)
    }

    @Test
    fun openAccountSelectionOpensAccounts() {
        val activity = start()
        activity.bottomAppBar.openAccountSelection()
        assertEquals(listOf(END), activity.openDrawers())
    }
}
