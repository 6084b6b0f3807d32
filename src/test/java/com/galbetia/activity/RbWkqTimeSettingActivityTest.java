/*
 * Seeds a heat pump's weekly schedule on the cloud, opens RbWkqTimeSettingActivity, and picks a
 * day on the week fragment to load that day's plans into currentPlans. One test makes Monday's
 * second plan start at the same time as the first and checks that the save is refused with a
 * toast. It then moves the plan to 23:30 and waits for the cloud schedule to hold that time. The
 * other test checks that a day missing from the stored JSON opens with an empty list.
 */
package com.galbetia.activity;

import static com.zenbetor.app.auth.CloudTestSupport.idle;
import static com.zenbetor.app.auth.CloudTestSupport.toastText;
import static com.zenbetor.app.auth.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.galbetia.fragment.temperature.rbwkqTimeSetting.rbWkqTimerSettingFragment;
import com.galbetia.utils.SPUtils;
import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.device.DeviceCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Pair;

/** The heat-pump thermostat's weekly plan: loaded from the cloud, a day's plan saved back, one start time per plan. */
@RunWith(RobolectricTestRunner.class)
public class RbWkqTimeSettingActivityTest {

    @Test
    public void aChangedMondayPlanIsSavedAndTwoPlansMayNotStartTogether() {
        DeviceCloud.INSTANCE.signIn();
        String id = DeviceCloud.INSTANCE.bindOverBle("001002", "A0:B1:C2:D3:E4:31", "device/pump/bind");
        DeviceCloud.INSTANCE.post("stub/deviceOnline", new Pair<>("deviceId", id), new Pair<>("online", 1));
        // Monday gets plans at 06:00 and 22:00, and every other day has an empty list.
        DeviceCloud.INSTANCE.post("device/pump/modifydeviceSchedule", new Pair<>("deviceId", id), new Pair<>("schedule",
                "{\"mon\":[{\"temp\":\"20\",\"startTime\":\"06:00\"},{\"temp\":\"17\",\"startTime\":\"22:00\"}],"
                        + "\"tue\":[],\"wed\":[],\"thu\":[],\"fri\":[],\"sat\":[],\"sun\":[]}"));
        SPUtils.setShareData(ApplicationProvider.getApplicationContext(), "device_id_wkq", id);

        RbWkqTimeSettingActivity activity = Robolectric.buildActivity(RbWkqTimeSettingActivity.class).setup().get();
        // Two Monday entries show the seeded schedule was loaded, not a default.
        waitFor(() -> activity.mon != null && activity.mon.size() == 2);
        rbWkqTimerSettingFragment week = (rbWkqTimerSettingFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fl_app_constrainer);
        // Day indexes start at Monday, and the Tuesday test uses 1.
        week.onClick(0);
        idle(100);

        // What the plan page leaves behind after the user moved the evening plan.
        activity.currentPlans.get(1).startTime = "06:00";
        // currentPlans now holds 06:00 twice, which the save must refuse with the toast checked
        // next.
        activity.findViewById(R.id.tv_plan_save).performClick();
        idle(100);
        assertEquals("同一时间点不能有两个计划", toastText());
        assertFalse(schedule(id).contains("23:30"));

        // A time no other plan uses, so this save must go through.
        activity.currentPlans.get(1).startTime = "23:30";
        activity.findViewById(R.id.tv_plan_save).performClick();
        // The stored schedule is re-read until the new time appears.
        waitFor(() -> schedule(id).contains("23:30"));
    }

    @Test
    public void aDayMissingFromTheSavedPlanOpensEmpty() {
        DeviceCloud.INSTANCE.signIn();
        // No online call here: only loading is checked, not a save.
        String id = DeviceCloud.INSTANCE.bindOverBle("001002", "A0:B1:C2:D3:E4:32", "device/pump/bind");
        // A plan saved for Monday only.
        DeviceCloud.INSTANCE.post("device/pump/modifydeviceSchedule", new Pair<>("deviceId", id), new Pair<>("schedule",
                "{\"mon\":[{\"temp\":\"20\",\"startTime\":\"06:00\"}]}"));
        SPUtils.setShareData(ApplicationProvider.getApplicationContext(), "device_id_wkq", id);

        RbWkqTimeSettingActivity activity = Robolectric.buildActivity(RbWkqTimeSettingActivity.class).setup().get();
        // Only Monday is stored, so one entry marks the load as done.
        waitFor(() -> activity.mon != null && activity.mon.size() == 1);
        rbWkqTimerSettingFragment week = (rbWkqTimerSettingFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fl_app_constrainer);
        week.onClick(1); // Tuesday
        idle(100);
        // A missing tue key gives an empty adapter rather than a crash.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.lv_plan)).getAdapter().getItemCount());
    }

    /**
     * Returns the raw response text, so callers check it by substring.
     */
    private static String schedule(String id) {
        return DeviceCloud.INSTANCE.post("device/pump/deviceScheduleInfo", new Pair<>("deviceId", id));
    }
}
