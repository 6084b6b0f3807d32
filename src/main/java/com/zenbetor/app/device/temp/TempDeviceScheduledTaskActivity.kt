/*
 * An activity that only inflates the shared fragment-container layout as its binding, adding no
 * views, data loading or menu.
 */
package com.zenbetor.app.device.temp

import com.galbetia.viessmanndemo.databinding.ActivityFragmentContainerBinding
import com.zenbetor.app.component.base.BaseActivity

class TempDeviceScheduledTaskActivity : BaseActivity<ActivityFragmentContainerBinding>() {

    override fun onCreateViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }


}
