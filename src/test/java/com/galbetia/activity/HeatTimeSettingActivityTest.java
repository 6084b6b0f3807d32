/*
 * Binds a boiler with a new physicsId on the device cloud and stores that id and a system mode in
 * shared preferences. It then edits Monday in HeatTimeSettingActivity and saves the week. After
 * that it waits for the cloud's time-job info to hold a Monday slot and reopens the screen to read
 * the plan back. open starts the activity with the id as the TimeIds extra and returns once the
 * plan list mon is loaded.
 */
package com.galbetia.activity;

import static com.zenbetor.app.auth.CloudTestSupport.idle;
import static com.zenbetor.app.auth.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.galbetia.utils.SPUtils;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.WheelView;
import com.zenbetor.app.device.DeviceCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import kotlin.Pair;

/** The older boiler heat timer: the week plan edited is saved to the boiler and read back. */
@RunWith(RobolectricTestRunner.class)
public class HeatTimeSettingActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void savingTheWeekPlanSendsItToTheBoiler() {
        DeviceCloud.INSTANCE.signIn();
        // Sixteen digits: seven fixed, then nanoTime modulo 10^9 padded to nine, so a remainder of
        // 42 gives 7722129000000042.
        String physicsId = "7722129" + String.format("%09d", System.nanoTime() % 1_000_000_000L);
        DeviceCloud.INSTANCE.post("stub/online", new Pair<>("physicsId", physicsId));
        DeviceCloud.INSTANCE.post("api/device/bindDevice", new Pair<>("physicsId", physicsId));
        // The screen reads the boiler from device_num and the mode from sysMode, not from the
        // intent alone.
        SPUtils.setShareData(context, "device_num", physicsId);
        SPUtils.setShareData(context, "sysMode", "独立运行");
        // Precondition: no Monday slot is stored yet, so the later wait can only pass because of
        // this save.
        assertFalse(DeviceCloud.INSTANCE.post("api/3/device/newTimeJobInfo", new Pair<>("physicsId", physicsId)).contains("\"mon\":\"[{"));

        HeatTimeSettingActivity activity = open(physicsId);
        // Monday's page: a slot 00:00-05:00 is added beside the default 06:00-22:00.
        activity.findViewById(R.id.include_plan_one).findViewById(R.id.fl_go_to_next).performClick();
        // fl_go_to_next on the first plan row opens Monday's day page.
        idle(100);
        activity.findViewById(R.id.tv_plan_add).performClick();
        // The add button opens a slot dialog; index 5 on wheel_stop2 makes the slot end at 05:00,
        // as the reopened screen confirms.
        Dialog slot = ShadowDialog.getLatestDialog();
        ((WheelView) slot.findViewById(R.id.wheel_stop2)).setSelectedItemIndex(5);
        slot.findViewById(R.id.tv_conform).performClick();
        activity.right.performClick(); // the day page goes back to the week
        idle(100);
        activity.right.performClick(); // the week is saved

        // The stored Monday value turns into a JSON array string once the save arrives.
        waitFor(() -> DeviceCloud.INSTANCE.post("api/3/device/newTimeJobInfo", new Pair<>("physicsId", physicsId)).contains("\"mon\":\"[{"));
        waitFor(activity::isFinishing);

        // Opened again, the screen shows the plan the boiler holds.
        HeatTimeSettingActivity again = open(physicsId);
        // The reopened screen loaded its bean for this boiler, not one from an earlier run.
        assertEquals(physicsId, again.timerPlanResutBean.data.physicsId);
        // Monday now has the default slot plus the added one at index 1, while Tuesday keeps only
        // its default.
        assertEquals(2, again.mon.size());
        assertEquals("00:00-05:00", again.mon.get(1).start + "-" + again.mon.get(1).end);
        assertEquals(1, again.tue.size());
    }

    private HeatTimeSettingActivity open(String physicsId) {
        Intent intent = new Intent(context, HeatTimeSettingActivity.class).putExtra("TimeIds", physicsId);
        HeatTimeSettingActivity activity = Robolectric.buildActivity(HeatTimeSettingActivity.class, intent).setup().get();
        // Idles 1.5 s for the request, then polls mon, which is set only once the plan is parsed.
        idle(1500);
        waitFor(() -> activity.mon != null);
        idle(100);
        return activity;
    }
}
