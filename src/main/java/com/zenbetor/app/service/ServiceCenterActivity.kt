/*
 * Hosts the service screens in one container. It opens ServiceCenterFragment at launch and stacks
 * the question or hotline fragment on top when onNavigation receives that mode. A
 * FragmentNavigator runs the transactions and reports each new destination, which sets the toolbar
 * title.
 */
package com.zenbetor.app.service

import android.os.Bundle
import com.galbetia.viessmanndemo.databinding.ActivityFragmentContainerBinding
import com.zenbetor.app.component.base.BaseActivity
import com.zenbetor.app.component.base.BaseBottomSheetDialog
import com.zenbetor.app.component.base.BaseDialogFragment
import com.zenbetor.app.component.helper.FragmentNavigator
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.createFragmentNavigator
import com.zenbetor.app.component.helper.findWidgetNameByClass

class ServiceCenterActivity : BaseActivity<ActivityFragmentContainerBinding>(),
    OnFragmentNavigationCallbacks {

    /**
     * These are the values onNavigation accepts. Any other value does nothing, because the when
     * has no else branch.
     */
    companion object {
        const val MODE_SERVICE_CENTER = 0
        const val MODE_COMMON_QUESTION = 1
        const val MODE_FEEDBACK_HOTLINE = 2
    }

    /**
     * The navigator is built on first access rather than during construction.
     */
    private val fragmentNavigator: FragmentNavigator by lazy {
        createFragmentNavigator(this)
    }

    override fun onCreateViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    override fun onInitView() {
        setToolbar(binding.toolbar)
        fragmentNavigator.setOnDestinationChangedListener {
            // Dialog destinations leave the title untouched, so the screen underneath keeps its
            // title. The question page gets a blank title, and every other fragment takes its name
            // from findWidgetNameByClass.
            if (it !is BaseDialogFragment<*> && it !is BaseBottomSheetDialog<*>) {
                if (it is CommonQuestionFragment) {
                    binding.toolbar.title = ""
                } else {
                    binding.toolbar.title = findWidgetNameByClass(it.javaClass)
                }
            }
        }
    }

    override fun onInitData() {
        // Any launch extras are passed to ServiceCenterFragment, and an empty Bundle keeps args
        // non-null when there are none.
        val args = intent.extras ?: Bundle.EMPTY
        onNavigation(MODE_SERVICE_CENTER, args)
    }

    override fun onNavigation(mode: Int, args: Bundle) {
        when (mode) {
            MODE_SERVICE_CENTER -> {
                // replace is not added to the back stack, so this fragment stays as the base
                // screen that the added pages pop back to. commitAllowingStateLoss still commits
                // after the state has been saved, at the cost of possibly losing the transaction.
                fragmentNavigator.replace(
                    binding.container.id, ServiceCenterFragment::class.java, args
                ).commitAllowingStateLoss()
            }

            MODE_COMMON_QUESTION -> {
                // add keeps ServiceCenterFragment underneath, and the back stack entry makes back
                // remove this page again.
                fragmentNavigator.add(binding.container.id, CommonQuestionFragment::class.java)
                    .addToBackStack("CommonQuestionFragment")
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }

            MODE_FEEDBACK_HOTLINE -> {
                fragmentNavigator.add(binding.container.id, FeedbackHotlineFragment::class.java)
                    .addToBackStack("FeedbackHotlineFragment")
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss()
            }
        }
    }
}
