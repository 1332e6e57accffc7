/*
 * Builds presenters for the mailbox screen. The bottom bar presenter gets its view, lifecycle and
 * account listener from the caller, and gets CommonDataManager from the locator through the stored
 * context. The locator keeps one instance per class, so all presenters built here share that data
 * manager.
 */
package ru.pelraro.ui.fragments.mailbox

import android.content.Context
import ru.pelraro.access.AccessProcessorState
import ru.pelraro.access.ScreenLifecycle
import ru.pelraro.logic.content.AccessibilityErrorDelegate
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.AccountSelectionListener
import ru.pelraro.ui.presenter.BottomAppBarPresenter

class MailboxPresenterFactory(private val context: Context) {

    fun createBottomAppBarPresenter(
        view: BottomAppBarPresenter.BottomAppBarPresenterView,
        lifecycle: ScreenLifecycle,
        accessProcessorState: AccessProcessorState,
        accountSelectionListener: AccountSelectionListener,
        accessibilityErrorDelegate: AccessibilityErrorDelegate?
    ) = BottomAppBarPresenter(view, lifecycle, accountSelectionListener, CommonDataManager.from(context))
}
