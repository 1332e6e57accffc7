/*
 * Base presenter that holds an optional view and the receiver of login input. showStep and
 * setInputEmpty do nothing until attachView has been called. handleInput forwards any text, null
 * included, to the receiver at once. Subclasses choose when to call these.
 */
package ru.pelraro.ui.auth

import android.content.Context

abstract class TwoStepAuthPresenterImpl(
    protected val appContext: Context,
    private val loginFlowInitiator: TwoStepAuthPresenter.LoginFlowInitiator,
    val theme: TwoStepAuthPresenter.View.Theme
) : TwoStepAuthPresenter {
    protected val authCodeStep = TwoStepAuthPresenter.View.Step.AUTH_CODE
    private var view: TwoStepAuthPresenter.View? = null

    fun attachView(view: TwoStepAuthPresenter.View) {
        this.view = view
    }

    protected fun showStep(step: TwoStepAuthPresenter.View.Step) {
        view?.showStep(step)
    }

    protected fun setInputEmpty(isEmpty: Boolean) {
        view?.setInputEmpty(isEmpty)
    }

    protected fun handleInput(text: String?) {
        loginFlowInitiator.onLoginInput(text)
    }
}
