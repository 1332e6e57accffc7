/*
 * Bottom app bar presenter that, on each screen start, loads the profile icon for the stored
 * active login, if there is one, and pushes the unread count to the view. The start listener is
 * added in the constructor, so a presenter built after the first start acts only from the next
 * start. Account clicks go to the listener.
 */
package ru.pelraro.ui.presenter

import ru.pelraro.access.ScreenLifecycle
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.AccountSelectionListener

class BottomAppBarPresenter(
    private val view: BottomAppBarPresenterView,
    lifecycle: ScreenLifecycle,
    private val accountSelectionListener: AccountSelectionListener,
    commonDataManager: CommonDataManager
) {

    init {
        lifecycle.addOnStartListener {
            commonDataManager.activeLogin?.let { view.loadProfileIcon(it) }
            view.onCounterChanged(commonDataManager.unreadCounter)
        }
    }

    fun onComposeClick() {
        view.openNewMail()
    }

    fun onAccountClick() {
        accountSelectionListener.onAccountSelectionRequested()
    }

    interface BottomAppBarPresenterView {
        fun loadProfileIcon(login: String)

        fun openNewMail()

        fun onCounterChanged(total: Long)
    }
}
