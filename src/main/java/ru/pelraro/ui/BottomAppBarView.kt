package ru.pelraro.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.support.annotation.Keep
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.my.mail.R
import ru.pelraro.access.AccessProcessorState
import ru.pelraro.access.ScreenLifecycle
import ru.pelraro.analytics.Analytics
import ru.pelraro.analytics.AnalyticsTracker
import ru.pelraro.analytics.NoAnalyticsContext
import ru.pelraro.filemanager.drawable.AvatarSource
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.imageloader.ImageTarget
import ru.pelraro.logic.content.AccessibilityErrorDelegate
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.fragments.mailbox.MailboxPresenterFactory
import ru.pelraro.ui.fragments.view.toolbar.bottom.BottomAppBarContract
import ru.pelraro.ui.presenter.BottomAppBarPresenter.BottomAppBarPresenterView
import ru.pelraro.ui.writemail.WriteActivity
import ru.pelraro.utils.Locator

class BottomAppBarView(
    private val activity: Activity,
    lifecycle: ScreenLifecycle,
    accessProcessorState: AccessProcessorState,
    accountSelectionListener: AccountSelectionListener,
    accessibilityErrorDelegate: AccessibilityErrorDelegate?
) : BottomAppBarContract, BottomAppBarPresenterView {

    private val imageLoaderRepository = Locator.from(activity).locate(ImageLoaderRepository::class.java)
    private val commonDataManager: CommonDataManager = CommonDataManager.getInstance(activity)
    private lateinit var profileIcon: ImageView
    private lateinit var counter: TextView
    private val presenter = Locator.from(activity)
        .locate(MailboxPresenterFactory::class.java)
        .createBottomAppBarPresenter(this, lifecycle, accessProcessorState, accountSelectionListener, accessibilityErrorDelegate)

    override fun openAccountSelection() {
        presenter.onAccountClick()
    }


    override fun loadProfileIcon(login: String) {
        imageLoaderRepository.load(login).into(profileIcon, null, activity.applicationContext, ProfileIconTarget(activity.application, profileIcon))
    }

    class ProfileIconTarget(private val app: Application, private val profileIcon: ImageView) : ImageTarget(profileIcon) {
        override fun onResourceReady(avatarSource: AvatarSource) {
            Glide.with(app).load(avatarSource as Drawable).apply(RequestOptions().dontTransform()).into(profileIcon)
        }
    }

    override fun openNewMail() {
        val intent = WriteActivity.createIntent(activity.getString(R.string.action_new_mail)).addCategory(Intent.CATEGORY_DEFAULT)
        activity.startActivity(intent)
    }

    override fun onRootViewCreated(root: View, activity: Activity, navDrawerResolver: NavDrawerResolver) {
        val layoutInflater = activity.layoutInflater
        val rootLayout = root.findViewById<ViewGroup>(R.id.coordinator_layout)

        layoutInflater.inflate(R.layout.bottom_app_bar, rootLayout)

        profileIcon = root.findViewById(R.id.button_profile)
        val coordinatorBottomAppBar = root.findViewById<HiddenBottomCoordinator>(R.id.coordinator_bottom_app_bar)
        coordinatorBottomAppBar.setRightSwipeCallbacks(SwipeCallbacks().apply {
            setUpHandler {
                trackAccountInvoke("swipe")
                navDrawerResolver.openAccounts()
            }
        })
        coordinatorBottomAppBar.setLeftSwipeCallbacks(SwipeCallbacks().apply {
            setUpHandler {
                trackFoldersInvoke("swipe")
                navDrawerResolver.openFolders()
            }
        })

        root.findViewById<View>(R.id.bottom_hamburger).setOnClickListener {
            trackFoldersInvoke("button")
            navDrawerResolver.openFolders()
        }

        root.findViewById<View>(R.id.fab).setOnClickListener {
            presenter.onComposeClick()
        }
        root.findViewById<View>(R.id.bottom_profile).setOnClickListener {
            trackAccountInvoke("button")
            navDrawerResolver.openAccounts()
        }
        counter = root.findViewById(R.id.bottom_counter)
    }

    @Analytics
    private fun trackAccountInvoke(from: String) {
        val params = LinkedHashMap<String, String>()
        params["from"] = from
        if (context !is NoAnalyticsContext) {
            AnalyticsTracker.from(context).trackEvent("BottomAppBar_Account_Invoke_Action", params)
        }
    }

    @Analytics
    private fun trackFoldersInvoke(from: String) {
        val params = LinkedHashMap<String, String>()
        params["from"] = from
        if (context !is NoAnalyticsContext) {
            AnalyticsTracker.from(context).trackEvent("BottomAppBar_Folders_Invoke_Action", params)
        }
    }

    @get:Keep
    private val context: Context
        get() = activity

    override fun onCounterChanged(total: Long) {
        showCounter(total)
    }

    fun showCounter(total: Long) {
        counter.text = if (total > 999) "999+" else total.toString()
        if (total == 0L) {
            counter.visibility = View.GONE
        } else if (counter.visibility == View.GONE) {
            counter.visibility = View.VISIBLE
        }
    }

    companion object
}
