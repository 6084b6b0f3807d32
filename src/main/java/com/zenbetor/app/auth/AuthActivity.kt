/*
 * Hosts the authentication screens in one container and switches among them by an integer mode,
 * which comes either from the launching intent or from child fragments calling back through
 * OnFragmentNavigationCallbacks. The destination listener keeps the toolbar title and up arrow in
 * step with whichever fragment becomes current. Login replaces the container content, while every
 * other mode adds a fragment on the back stack. The register-editor and reset-password modes first
 * remove the fragment that led to them and add the next one from the removal callback.
 */
package com.zenbetor.app.auth

import android.os.Bundle
import com.galbetia.viessmanndemo.databinding.ActivityFragmentContainerBinding
import com.zenbetor.app.component.base.BaseActivity
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.FragmentNavigator
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.createFragmentNavigator
import com.zenbetor.app.component.helper.findWidgetNameByClass
import com.zenbetor.app.main.PrivacyPolicyFragment

class AuthActivity : BaseActivity<ActivityFragmentContainerBinding>(), OnFragmentNavigationCallbacks {

    companion object {
        /**
         * Intent extra key read in onInitData; its value is expected to be one of the MODE_
         * constants below.
         */
        const val EXTRAS_AUTH_MODE: String = "auth_mode"

        const val MODE_LOGIN : Int = 0x00
        const val MODE_REGISTER: Int = 0x01
        const val MODE_REGISTER_EDITOR: Int = 0x02
        const val MODE_FORGET_PASSWORD: Int = 0x03
        const val MODE_RESET_PASSWORD: Int = 0x04
        const val MODE_PRIVACY_POLICY: Int = 0x05
    }

    /**
     * Built on first access, which in the code here is the listener registration in onInitView.
     */
    private val fragmentNavigator: FragmentNavigator by lazy { createFragmentNavigator(this) }

    override fun onCreateViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    override fun onInitView() {
        setToolbar(binding.toolbar)
        fragmentNavigator.setOnDestinationChangedListener { destination ->
            when (destination) {
                is PrivacyPolicyFragment -> {
                    setDisplayHomeAsUpEnabled(true)
                    binding.toolbar.title = destination.tag
                }
                is BaseFragment<*> -> {
                    // The title comes from a lookup keyed on the fragment's class.
                    val title = destination::class.java.findWidgetNameByClass()
                    binding.toolbar.title = title
                    // Only the login screen hides the up arrow, since it is the root of the flow.
                    setDisplayHomeAsUpEnabled(destination !is LoginFragment)
                }
            }
        }
    }

    override fun onInitData() {
        // A missing extra defaults to 0, which is MODE_LOGIN, so a plain launch opens the login
        // screen.
        onNavigation(intent.getIntExtra(EXTRAS_AUTH_MODE, 0))
    }

    override fun onNavigation(mode: Int, args: Bundle) {
        // Modes outside 0x00 to 0x05 match no branch and do nothing.
        when (mode) {
            MODE_LOGIN -> {
                setDisplayHomeAsUpEnabled(false)
                // Replace without addToBackStack leaves login as the base with nothing to pop back
                // to; commitAllowingStateLoss lets the commit go through even after state was
                // saved, at the cost of losing it if the activity is recreated.
                fragmentNavigator.replace(binding.container.id, LoginFragment::class.java)
                    .commitAllowingStateLoss()
            }
            MODE_REGISTER -> {
                setDisplayHomeAsUpEnabled(true)
                fragmentNavigator.add(binding.container.id, RegisterFragment::class.java)
                    .addToBackStack("RegisterFragment")
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }
            MODE_REGISTER_EDITOR -> {
                setDisplayHomeAsUpEnabled(true)
                // The editor is added from the callback given to remove, with all four animations
                // set to 0, and receives args, from which RegisterEditorFragment reads mobile and
                // password.
                fragmentNavigator.remove(RegisterFragment::class.java) {
                    fragmentNavigator.add(binding.container.id, RegisterEditorFragment::class.java, args,
                        enter = 0, exit = 0, popEnter = 0, popExit = 0)
                        .addToBackStack("RegisterEditorFragment")
                        .setReorderingAllowed(true)
                        .commitAllowingStateLoss()
                }
            }
            MODE_FORGET_PASSWORD -> {
                setDisplayHomeAsUpEnabled(true)
                fragmentNavigator.add(binding.container.id, ForgetPasswordFragment::class.java)
                    .addToBackStack("ForgetPasswordFragment")
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }
            MODE_RESET_PASSWORD -> {
                setDisplayHomeAsUpEnabled(true)
                // Same pattern as the register editor: ForgetPasswordFragment is removed, then
                // ResetPasswordFragment is added with args, which carry the mobile bundled by
                // ForgetPasswordFragment.
                fragmentNavigator.remove(ForgetPasswordFragment::class.java) {
                    fragmentNavigator.add(binding.container.id, ResetPasswordFragment::class.java, args,
                        enter = 0, exit = 0, popEnter = 0, popExit = 0)
                        .addToBackStack("ResetPasswordFragment")
                        .setReorderingAllowed(true)
                        .commitAllowingStateLoss()
                }
            }
            MODE_PRIVACY_POLICY -> {
                setDisplayHomeAsUpEnabled(true)
                // A missing title becomes an empty string; it is set on the toolbar here and also
                // passed to add.
                val title = args.getString("title", "")
                binding.toolbar.title = title
                fragmentNavigator.add(binding.container.id, PrivacyPolicyFragment::class.java, args, title)
                    .addToBackStack("PrivacyPolicyFragment")
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }
        }
    }

}
