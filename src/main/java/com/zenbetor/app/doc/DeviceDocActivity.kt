/*
 * Hosts the device documentation screens in one fragment container and switches between them by an
 * integer mode. onInitData opens the top-level DeviceDocFragment, and fragments that reach the
 * activity through OnFragmentNavigationCallbacks call onNavigation with a mode and a Bundle to
 * push a document list or a viewer. A destination listener keeps the toolbar title in step with
 * whichever list fragment is showing.
 */
package com.zenbetor.app.doc

import android.os.Bundle
import com.galbetia.viessmanndemo.databinding.ActivityFragmentContainerBinding
import com.zenbetor.app.component.base.BaseActivity
import com.zenbetor.app.component.helper.FragmentNavigator
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.createFragmentNavigator
import com.zenbetor.app.component.helper.findWidgetNameByClass

class DeviceDocActivity :
    BaseActivity<ActivityFragmentContainerBinding>(),
    OnFragmentNavigationCallbacks {
    companion object {
        const val MODE_DEVICE_DOC = 1
        const val MODE_DEVICE_DOC_CHILD = 2
        const val MODE_DEVICE_DOC_CONTENT = 3
        const val EXTRAS_DEVICE_DOC_TITLE = "device_doc_title"
        const val EXTRAS_DEVICE_DOC_CODE = "device_doc_code"
        const val EXTRAS_DEVICE_DOC_BODY = "device_doc_body"
    }

    /**
     * Created on first use; onInitView and onNavigation share this one navigator instance.
     */
    private val fragmentNavigator: FragmentNavigator by lazy { createFragmentNavigator() }

    override fun onCreateViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    override fun onInitView() {
        setToolbar(binding.toolbar)
        // A DeviceDocFragment gets its title from the widget-name lookup on its class, and a
        // DeviceDocChildFragment shows its own docTitle; any other destination, such as the
        // viewer, leaves the current title as it is.
        fragmentNavigator.setOnDestinationChangedListener {
            if (it is DeviceDocFragment) {
                binding.toolbar.title = findWidgetNameByClass(it.javaClass)
            } else if (it is DeviceDocChildFragment) {
                binding.toolbar.title = it.docTitle
            }
        }
    }

    /**
     * DeviceDocChildFragment calls this from onInitData, so the title is set even before the
     * destination listener fires.
     */
    fun setToolBarTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun onInitData() {
        onNavigation(MODE_DEVICE_DOC)
    }

    /**
     * MODE_DEVICE_DOC replaces the container, so the root list has no back stack entry. Modes 2
     * and 3 add on top with a named back stack entry, so Back returns to the list beneath. Any
     * other value does nothing. commitAllowingStateLoss does not throw if the state has already
     * been saved, but the transaction can then be lost on restore.
     */
    override fun onNavigation(mode: Int, args: Bundle) {
        when (mode) {
            MODE_DEVICE_DOC -> {
                fragmentNavigator.replace(
                    binding.container.id, DeviceDocFragment::class.java
                ).commitAllowingStateLoss()
            }

            MODE_DEVICE_DOC_CHILD -> {
                fragmentNavigator.add(
                    binding.container.id, DeviceDocChildFragment::class.java, args
                ).addToBackStack("DeviceDocChildFragment")
                    .setReorderingAllowed(true).commitAllowingStateLoss()
            }

            MODE_DEVICE_DOC_CONTENT -> {
                fragmentNavigator.add(
                    binding.container.id, DeviceDocViewerFragment::class.java, args
                ).addToBackStack("DeviceDocViewerFragment")
                    .setReorderingAllowed(true).commitAllowingStateLoss()
            }
        }
    }
}
