/*
 * Opens PersonalExtendActivity with and without the jump_person_extend extra and checks what fills
 * fl_app_constrainer. Without the extra, the activity stays open and holds no fragment. With
 * rbwkq_device_info it hosts DeviceInfoRbWkqFragment for the heat pump stored under device_id_wkq.
 * That page must show the pump's id and send a child-lock change to the cloud.
 */
package com.galbetia.activity;

import static com.zenbetor.app.auth.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.galbetia.fragment.me.DeviceInfoRbWkqFragment;
import com.galbetia.utils.SPUtils;
import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.device.DeviceCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Pair;

/** The device-info pages the current app opens in PersonalExtendActivity. */
@RunWith(RobolectricTestRunner.class)
public class PersonalExtendActivityTest {

    @Test
    public void withoutAPageExtraNothingIsShownAndNothingFails() {
        PersonalExtendActivity activity = Robolectric.buildActivity(PersonalExtendActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), PersonalExtendActivity.class)).setup().get();

        // A missing page extra neither finishes the activity nor throws during setup.
        assertFalse(activity.isFinishing());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fl_app_constrainer));
    }

    @Test
    public void heatPumpInfoShowsTheThermostatAndSwitchesItsChildLock() {
        DeviceCloud.INSTANCE.signIn();
        // Binds a device of product 001002 over the BLE path and returns its cloud id; it is
        // marked online next so the page can control it.
        String id = DeviceCloud.INSTANCE.bindOverBle("001002", "A0:B1:C2:D3:E4:21", "device/pump/bind");
        DeviceCloud.INSTANCE.post("stub/deviceOnline", new Pair<>("deviceId", id), new Pair<>("online", 1));
        // The page takes the device id from this preference, not from the intent.
        SPUtils.setShareData(ApplicationProvider.getApplicationContext(), "device_id_wkq", id);

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PersonalExtendActivity.class)
                .putExtra("jump_person_extend", "rbwkq_device_info");
        // The fragment is added during setup, so it is present as soon as setup returns.
        PersonalExtendActivity activity = Robolectric.buildActivity(PersonalExtendActivity.class, intent).setup().get();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fl_app_constrainer);
        assertTrue(page instanceof DeviceInfoRbWkqFragment);
        TextView deviceId = page.requireView().findViewById(R.id.tv_deviceid);
        // The id is filled in after the detail request answers, so it is polled.
        waitFor(() -> id.equals(deviceId.getText().toString()));

        // One tap on the switch must change the stored childLock to "1" on the cloud.
        page.requireView().findViewById(R.id.childLock_switchview).performClick();
        waitFor(() -> DeviceCloud.INSTANCE.post("device/pump/detail", new Pair<>("deviceId", id)).contains("\"childLock\":\"1\""));
        // The id is still shown after the switch's request, so a refresh did not clear the page.
        assertEquals(id, deviceId.getText().toString());
    }
}
