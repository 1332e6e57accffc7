/*
 * Launches the login and mailbox screens under Robolectric and prints each screen's title and view
 * tree. Each view becomes one line with its class, resource entry name, quoted text for a
 * TextView, visibility and size, indented two spaces deeper than its parent.
 */
package ru.pelraro

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.pelraro.ui.MailboxActivity
import ru.pelraro.ui.auth.LoginActivity

/**
 * Not a test: starts each screen in Robolectric and prints what it shows.
 * Run with: mvn -q test -Dtest=ScreenLauncher
 */
@RunWith(RobolectricTestRunner::class)
class ScreenLauncher {

    @Test
    fun start() {
        show(Robolectric.setupActivity(LoginActivity::class.java))
        show(Robolectric.setupActivity(MailboxActivity::class.java))
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}: title \"${activity.title}\"")
        print(activity.window.decorView, "")
    }

    /**
     * Walks depth-first, so each child's line follows its parent and the subtrees of its earlier
     * siblings.
     */
    private fun print(view: View, indent: String) {
        // Views without an id have View.NO_ID, which is -1 and has no entry name, so they print an
        // empty name.
        val id = if (view.id > 0) view.resources.getResourceEntryName(view.id) else ""
        val text = (view as? TextView)?.let { " \"${it.text}\"" } ?: ""
        val shown = if (view.isShown) "visible" else "hidden"
        println("$indent${view.javaClass.simpleName} $id$text $shown ${view.width}x${view.height}")
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).forEach { print(group.getChildAt(it), "$indent  ") } }
    }
}
