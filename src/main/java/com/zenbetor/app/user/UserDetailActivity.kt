/*
 * Hosts the user-account pages in one container and switches between them by integer mode codes.
 * The launching intent's mode extra picks the first page. Later switches go through the same
 * onNavigation entry point, which hosted fragments reach through OnFragmentNavigationCallbacks.
 * The toolbar title follows whatever page is shown, through a destination-changed listener
 * registered in onInitView.
 */
package com.zenbetor.app.user

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import com.galbetia.viessmanndemo.databinding.ActivityFragmentContainerBinding
import com.zenbetor.app.component.base.BaseActivity
import com.zenbetor.app.component.helper.FragmentNavigator
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.createFragmentNavigator
import com.zenbetor.app.component.helper.findWidgetNameByClass
import com.zenbetor.app.main.PrivacyPolicyFragment

class UserDetailActivity : BaseActivity<ActivityFragmentContainerBinding>(),
    OnFragmentNavigationCallbacks {

    /**
     * Mode codes read from EXTRAS_MODE and passed to onNavigation. A value outside these matches
     * no branch there, so no page is shown.
     */
    companion object {
        const val EXTRAS_MODE = "mode"

        const val MODE_USER_DETAIL = 0x01
        const val MODE_MODIFY_NICKNAME = 0x02
        const val MODE_MODIFY_PASSWORD = 0x03
        const val MODE_DELETE_ACCOUNT = 0x04
        const val MODE_USE_AGREEMENT = 0x05
        const val MODE_PRIVACY_POLICY = 0x06

    }

    /**
     * Built on first use, which is the listener registration in onInitView.
     */
    private val fragmentNavigator: FragmentNavigator by lazy { createFragmentNavigator() }

    override fun onCreateViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    override fun onInitView() {
        setToolbar(binding.toolbar)
        // PrivacyPolicyFragment supplies its own title, since both the agreement and privacy pages
        // use it with different titles. Every other page gets a name that findWidgetNameByClass
        // looks up from its class.
        fragmentNavigator.setOnDestinationChangedListener { f ->
            if (f is PrivacyPolicyFragment) {
                binding.toolbar.title = f.title
            } else {
                binding.toolbar.title = findWidgetNameByClass(f::class.java)
            }
        }
    }

    override fun onInitData() {
        // Missing extras fall back to MODE_USER_DETAIL. Extras that exist but lack the key give
        // getInt's default 0, which matches no mode.
        val mode = intent.extras?.getInt(EXTRAS_MODE) ?: MODE_USER_DETAIL
        // A page restored after a rebuild stays, so it keeps its state (the photo just taken).
        if (supportFragmentManager.findFragmentById(binding.container.id) == null) onNavigation(mode)
    }

    override fun onNavigation(mode: Int, args: Bundle) {
        when (mode) {
            // Replaces the container content without a back-stack entry.
            MODE_USER_DETAIL -> {
                fragmentNavigator.replace(binding.container.id, UserDetailFragment::class.java)
                    .commitAllowingStateLoss()
            }

            // The only mode that adds on top and records a back-stack entry. UserDetailFragment
            // stays underneath, and Back returns to it.
            MODE_MODIFY_NICKNAME -> {
                fragmentNavigator.add(binding.container.id, ModifyNicknameFragment::class.java)
                    .addToBackStack(ModifyNicknameFragment::class.java.simpleName)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }

            // Like MODE_DELETE_ACCOUNT, replaces the current page with no back-stack entry.
            MODE_MODIFY_PASSWORD -> {
                fragmentNavigator.replace(binding.container.id, ModifyPasswordFragment::class.java)
                    .commitAllowingStateLoss()
            }

            MODE_DELETE_ACCOUNT -> {
                fragmentNavigator.replace(binding.container.id, DeleteAccountFragment::class.java)
                    .commitAllowingStateLoss()
            }

            // Both document modes reuse PrivacyPolicyFragment and differ only in the asset URL and
            // title passed under the keys "title" and "privacy_policy".
            MODE_USE_AGREEMENT -> {
                val privacyPolicy = "file:///android_asset/agreement.html"
                fragmentNavigator.replace(
                    binding.container.id,
                    PrivacyPolicyFragment::class.java,
                    bundleOf(
                        "title" to "用户协议",
                        "privacy_policy" to privacyPolicy
                    )
                ).commitAllowingStateLoss()
            }

            MODE_PRIVACY_POLICY -> {
                val privacyPolicy = "file:///android_asset/privacyPolicy.html"
                fragmentNavigator.replace(
                    binding.container.id,
                    PrivacyPolicyFragment::class.java,
                    bundleOf(
                        "title" to "隐私政策",
                        "privacy_policy" to privacyPolicy
                    )
                ).commitAllowingStateLoss()
            }
        }
    }
}
