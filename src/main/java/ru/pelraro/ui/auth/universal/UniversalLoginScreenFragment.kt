/*
 * Login fragment that shows a title and one input field and acts as the presenter's view.
 * onCreateView builds the presenter with this fragment's theme and the host activity as input
 * receiver, attaches itself, then reports each change of the field's text. The presenter answers
 * with a step, which sets the title, or with an empty flag, which sets or clears the field's
 * error.
 */
package ru.pelraro.ui.auth.universal

import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.my.mail.R
import ru.pelraro.ui.auth.TwoStepAuthPresenter

open class UniversalLoginScreenFragment : Fragment(), TwoStepAuthPresenter.View {
    /**
     * Read in onCreateView, so a subclass that overrides it picks the presenter's theme.
     */
    protected open val theme = TwoStepAuthPresenter.View.Theme.LEGACY
    lateinit var presenter: UniversalAuthPresenter
        private set
    private lateinit var title: TextView
    private lateinit var input: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.login_fragment, container, false)
        title = view.findViewById(R.id.title)
        input = view.findViewById(R.id.input)
        // Throws ClassCastException unless the host activity implements LoginFlowInitiator.
        presenter = UniversalAuthPresenter(activity.applicationContext, theme,
                activity as TwoStepAuthPresenter.LoginFlowInitiator)
        presenter.attachView(this)
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                presenter.onInputChanged(s?.toString())
            }
        })
        return view
    }

    override fun showStep(step: TwoStepAuthPresenter.View.Step) {
        title.setText(step.titleRes)
    }

    override fun setInputEmpty(isEmpty: Boolean) {
        // Passing null removes the error message from the field.
        input.error = if (isEmpty) getString(R.string.input_empty) else null
    }
}
