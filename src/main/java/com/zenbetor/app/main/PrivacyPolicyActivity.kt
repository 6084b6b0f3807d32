/*
 * Hosts PrivacyPolicyFragment in a single container and hands it the launching intent's extras as
 * its arguments. Each time the navigator changes destination, the toolbar title is set to whatever
 * findWidgetNameByClass returns for the new fragment's class.
 */
package com.zenbetor.app.main

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import com.galbetia.viessmanndemo.databinding.ActivityFragmentContainerBinding
import com.zenbetor.app.component.base.BaseActivity
import com.zenbetor.app.component.helper.createFragmentNavigator
import com.zenbetor.app.component.helper.findWidgetNameByClass

class PrivacyPolicyActivity : BaseActivity<ActivityFragmentContainerBinding>() {

    private val fragmentNavigator = createFragmentNavigator(this)

    override fun onCreateViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    override fun onInitView() {
        setToolbar(binding.toolbar)
        fragmentNavigator.setOnDestinationChangedListener {
            binding.toolbar.title = findWidgetNameByClass(it.javaClass)
        }
    }

    override fun onInitData() {
        // A null intent or missing extras falls back to an empty bundle, so the fragment then
        // receives no title or URL.
        val bundle = this.intent?.extras ?: Bundle.EMPTY
        fragmentNavigator.replace(binding.container.id, PrivacyPolicyFragment::class.java, bundle)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commitAllowingStateLoss()
    }
}
