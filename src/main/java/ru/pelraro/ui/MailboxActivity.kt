/*
 * Mailbox screen that holds the folders and accounts drawers and the bottom app bar, and serves
 * the bar as drawer opener, account-selection listener and start lifecycle. onCreate sets the
 * layout and finds the drawer layout before it builds the bar, because the bar receives that
 * drawer layout as its root. Start listeners run on every onStart, in the order they were added.
 */
package ru.pelraro.ui

import android.app.Activity
import android.os.Bundle
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import com.my.mail.R
import ru.pelraro.access.AccessProcessorState
import ru.pelraro.access.ScreenLifecycle

class MailboxActivity : Activity(), NavDrawerResolver, AccountSelectionListener, ScreenLifecycle {
    private val startListeners = ArrayList<() -> Unit>()
    private lateinit var drawerLayout: DrawerLayout
    lateinit var bottomAppBar: BottomAppBarView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mailbox_activity)
        drawerLayout = findViewById(R.id.drawer_layout)
        bottomAppBar = BottomAppBarView(this, this, AccessProcessorState(), this, null)
        bottomAppBar.onRootViewCreated(drawerLayout, this, this)
    }

    override fun onStart() {
        super.onStart()
        startListeners.forEach { it() }
    }

    override fun addOnStartListener(listener: () -> Unit) {
        startListeners.add(listener)
    }

    /**
     * Folders open from the START edge and accounts from the END edge.
     */
    override fun openFolders() {
        drawerLayout.openDrawer(GravityCompat.START)
    }

    override fun openAccounts() {
        drawerLayout.openDrawer(GravityCompat.END)
    }

    override fun onAccountSelectionRequested() {
        openAccounts()
    }
}
