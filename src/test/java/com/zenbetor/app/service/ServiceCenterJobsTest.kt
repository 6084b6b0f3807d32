/*
 * Tests the service center through ServiceCenterViewModel and ServiceCenterActivity. A bound
 * device gets a service card from the distributor list. Its remote-service authorisation is
 * switched off and then on again, and each change is read back through a new view model. The FAQ
 * navigation loads its page in a WebView. cards() turns the view model's LiveData into a blocking
 * read.
 */
package com.zenbetor.app.service

import android.os.Bundle
import com.zenbetor.app.auth.CloudTestSupport
import com.zenbetor.app.component.network.State
import com.zenbetor.app.device.TestOwner
import com.zenbetor.app.family.ManageCloud
import com.zenbetor.app.repository.data.model.DeviceDistributor
import com.zenbetor.app.service.viewmodel.ServiceCenterViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The service cards of the family's devices, the remote-service authorisation switch, the FAQ page. */
@RunWith(RobolectricTestRunner::class)
class ServiceCenterJobsTest {

    private fun cards(viewModel: ServiceCenterViewModel): List<DeviceDistributor> {
        var cards: List<DeviceDistributor>? = null
        // Only SUCCEED states are recorded, so other states leave cards null and the wait keeps
        // polling. The observer is never removed.
        viewModel.distributorListResult.observeForever { if (it.state == State.SUCCEED) cards = it.result?.result }
        viewModel.getDistributorList()
        CloudTestSupport.waitFor { cards != null }
        return cards!!
    }

    @Test
    fun aDevicesServiceCardIsSwitchedOffAndOnForRemoteService() {
        // The family is created with a city argument, and the card's department name is then
        // checked against it.
        val deviceId = ManageCloud.bindPump(ManageCloud.signInWithFamily("上海市"))
        val viewModel = ServiceCenterViewModel(TestOwner())
        val card = cards(viewModel).single { it.physicsId == deviceId }
        assertEquals("上海浦东授权服务中心", card.deptName)

        var switched = 0
        // Counts successful switch results, so waiting for 1 and then 2 tells the two calls apart.
        viewModel.remoteDealerAuthSwitchResult.observeForever { if (it.state == State.SUCCEED) switched++ }
        // The flag is true when the card's status is 2; after this call the status must read 0.
        viewModel.remoteDealerAuthSwitch(0, card.authorizationStatus == 2, deviceId)
        CloudTestSupport.waitFor { switched == 1 }
        assertEquals(0, cards(ServiceCenterViewModel(TestOwner())).single { it.physicsId == deviceId }.authorizationStatus)
        // The second call passes 2 and false, and the status must read 2 again.
        viewModel.remoteDealerAuthSwitch(2, false, deviceId)
        CloudTestSupport.waitFor { switched == 2 }
        assertEquals(2, cards(ServiceCenterViewModel(TestOwner())).single { it.physicsId == deviceId }.authorizationStatus)
    }

    @Test
    fun theFaqPageOpensInTheWebView() {
        ManageCloud.signInWithFamily()
        val activity = Robolectric.buildActivity(ServiceCenterActivity::class.java).setup().get()
        // Navigates with MODE_COMMON_QUESTION and an empty bundle; the idle lets the fragment
        // change complete.
        activity.onNavigation(ServiceCenterActivity.MODE_COMMON_QUESTION, Bundle.EMPTY)
        CloudTestSupport.idle(300)
        val faq = CloudTestSupport.top(activity) as CommonQuestionFragment
        // The WebView is expected to be child 0 of the question container.
        val webView = faq.binding.serviceCommonQuestion.getChildAt(0) as android.webkit.WebView
        // Only the path suffix is compared, so any base URL passes.
        assertTrue(shadowOf(webView).lastLoadedUrl.endsWith("/pages/after-sale/commonProblem"))
    }
}
