/*
 * Starts LinkwkqDeviceActivity for a smart socket at link_first and checks that
 * WkqWifiOperationFragment fills the container. It then puts LinkFailFragment in that container
 * with FragmentUtil, and checks that the page's bt_again_add button brings
 * WkqWifiOperationFragment back.
 */
package com.galbetia.constant.linkDevice;

import static com.zenbetor.app.auth.CloudTestSupport.idle;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.galbetia.utils.FragmentUtil;
import com.galbetia.viessmanndemo.LinkwkqDeviceActivity;
import com.galbetia.viessmanndemo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Linking a plug opens at its first step, and "again" on the failure page goes back there. */
@RunWith(RobolectricTestRunner.class)
public class LinkFailFragmentTest {

    @Test
    public void againAfterAFailedLinkReturnsToTheFirstStep() {
        // device_type and link_first pick the socket's first Wi-Fi step; room_id is passed as an
        // int.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LinkwkqDeviceActivity.class)
                .putExtra("device_type", "JD_SMART_SOCKET").putExtra("jump_person_extend", "link_first").putExtra("room_id", 1);
        LinkwkqDeviceActivity activity = Robolectric.buildActivity(LinkwkqDeviceActivity.class, intent).setup().get();
        // setup() has already committed the first step, so it is checked without idling.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WkqWifiOperationFragment);

        // The failure page is placed directly instead of reached through a failed link; idling 500
        // ms lets the replace commit before the container is read.
        FragmentUtil.replaceSupportFragment(activity, R.id.container, LinkFailFragment.class, "LinkFailFragment", true, true);
        idle(500);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LinkFailFragment);

        // After the click and 500 ms more, the first step must be back in the container.
        activity.findViewById(R.id.bt_again_add).performClick();
        idle(500);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WkqWifiOperationFragment);
    }
}
