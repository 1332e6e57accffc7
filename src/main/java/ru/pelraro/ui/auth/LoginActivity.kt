/*
 * Login screen whose layout, setup and fragment all come from the design that AuthDesignFactory
 * picks at creation. The layout is set before setup and before the fragment replaces
 * R.id.fragment_container, which must exist in that layout. As the login-flow receiver it keeps
 * the latest handed-on input in lastInput, null included.
 */
package ru.pelraro.ui.auth

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import com.my.mail.R
import ru.pelraro.ui.auth.universal.authDesign.AuthDesign
import ru.pelraro.ui.auth.universal.authDesign.AuthDesignFactory

class LoginActivity : FragmentActivity(), TwoStepAuthPresenter.LoginFlowInitiator {
    lateinit var design: AuthDesign
        private set

    /**
     * The last input handed on by the login screen, for the sign-in flow.
     */
    var lastInput: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        design = AuthDesignFactory(this).createDesign()
        setContentView(design.getLayoutId())
        design.setup()
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, design.createFragment()).commit()
    }

    override fun onLoginInput(input: String?) {
        lastInput = input
    }
}
