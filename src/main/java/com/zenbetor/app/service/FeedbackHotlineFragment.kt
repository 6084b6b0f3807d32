/*
 * Shows the feedback and hotline screen by inflating its layout binding, and adds no view or data
 * setup beyond what BaseFragment does.
 */
package com.zenbetor.app.service

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galbetia.viessmanndemo.databinding.FragmentServiceFeedbackHotlineBinding
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.WidgetMarker

@WidgetMarker(name = "反馈及热线")
class FeedbackHotlineFragment : BaseFragment<FragmentServiceFeedbackHotlineBinding>() {
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentServiceFeedbackHotlineBinding {
        // Passing false leaves the root unattached here, because the fragment machinery adds it to
        // the container itself.
        return FragmentServiceFeedbackHotlineBinding.inflate(inflater, container, false)
    }
}
