/*
 * Exercises the weekly-plan screen of a thermostat bound over BLE in the shared DeviceCloud stub,
 * reading results back from the cloud or from the screen. Each test binds a device with its own
 * MAC, marks it online or offline and may seed Monday's plans through thermostatWithMonday, then
 * opens the screen with the id as both device_Id and unique_Id. openMonday waits until the
 * activity's mon list has loaded before entering Monday's editor. The online state decides whether
 * a save is refused.
 */
package com.galbetia.activity;

import static com.zenbetor.app.auth.CloudTestSupport.idle;
import static com.zenbetor.app.auth.CloudTestSupport.toastText;
import static com.zenbetor.app.auth.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galbetia.fragment.temperature.wkqTimeSetting.WkqPlanAdapter;
import com.galbetia.viessmanndemo.R;
import com.swipe.recyclerview.SwipeRecyclerView;
import com.zenbetor.app.device.DeviceCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import kotlin.Pair;

/** The OT thermostat's weekly plan: the comfort temperature raised on the plan page reaches the cloud. */
@RunWith(RobolectricTestRunner.class)
public class WkqTimeSettingActivityTest {

    @Test
    public void aRaisedComfortTemperatureIsSaved() {
        DeviceCloud.INSTANCE.signIn();
        // Each test binds its own MAC, so the tests do not share one device's schedule in the
        // cloud.
        String id = DeviceCloud.INSTANCE.bindOverBle("001001", "A0:B1:C2:D3:E4:41", "system/thermostat/bind");
        DeviceCloud.INSTANCE.post("stub/deviceOnline", new Pair<>("deviceId", id), new Pair<>("online", 1));

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WkqTimeSettingActivity.class)
                .putExtra("device_Id", id).putExtra("unique_Id", id);
        WkqTimeSettingActivity activity = Robolectric.buildActivity(WkqTimeSettingActivity.class, intent).setup().get();
        // The view may not exist until the plan arrives, so both its presence and a loaded comfort
        // value of 21 are waited for.
        waitFor(() -> activity.findViewById(R.id.tv_comfort_system_water_temperature) != null
                && ((TextView) activity.findViewById(R.id.tv_comfort_system_water_temperature)).getText().toString().startsWith("21"));

        // One tap raises 21 to 22 and right saves; the cloud's schedule is then polled until
        // normalDesireTemp reads 22.
        activity.findViewById(R.id.iv_comforn_add).performClick();
        activity.right.performClick();
        waitFor(() -> DeviceCloud.INSTANCE.post("api4/device/deviceScheduleInfo", new Pair<>("deviceId", id))
                .contains("\"normalDesireTemp\":22"));
    }

    @Test
    public void aPlanArrivingWhileTheScreenIsInTheBackgroundShowsOnReturn() {
        DeviceCloud.INSTANCE.signIn();
        String id = DeviceCloud.INSTANCE.bindOverBle("001001", "A0:B1:C2:D3:E4:42", "system/thermostat/bind");

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WkqTimeSettingActivity.class)
                .putExtra("device_Id", id).putExtra("unique_Id", id);
        ActivityController<WkqTimeSettingActivity> controller = Robolectric.buildActivity(WkqTimeSettingActivity.class, intent).setup();
        WkqTimeSettingActivity activity = controller.get();
        idle(200); // the plan is requested; its reply waits on the main thread
        // The user switches away before the reply is handled.
        controller.pause().stop().saveInstanceState(new Bundle());
        waitFor(() -> activity.findViewById(R.id.tv_loading_tip) == null);

        // After coming back, the comfort row must be visible, so the plan handled in the
        // background has reached the view.
        controller.restart().resume();
        idle(100);
        assertTrue(activity.findViewById(R.id.tv_comfort_system_water_temperature).isShown());
    }

    @Test
    public void aReducedPlanConfirmedUnchangedStaysReduced() {
        // Monday holds a single reduced plan from 08:00 to 12:00.
        String id = thermostatWithMonday("A0:B1:C2:D3:E4:43", "{\"op\":0,\"mode\":\"reduced\",\"start\":\"08:00\",\"end\":\"12:00\"}");
        WkqTimeSettingActivity activity = openMonday(id, 1);
        SwipeRecyclerView plans = activity.findViewById(R.id.lv_plan);

        ((View) plans.getChildAt(0).findViewById(R.id.tv_plan_num).getParent()).performClick(); // the row
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_conform).performClick();
        idle(100);
        // The type label must still show the reduced mode's text after the unchanged confirm.
        assertEquals("节能", ((TextView) plans.getChildAt(0).findViewById(R.id.tv_plan_type)).getText().toString());
    }

    @Test
    public void aDayShortenedWhoseSaveFailsKeepsWhatTheUserLeft() {
        String id = thermostatWithMonday("A0:B1:C2:D3:E4:44", "{\"op\":0,\"mode\":\"normal\",\"start\":\"06:00\",\"end\":\"08:00\"},"
                + "{\"op\":0,\"mode\":\"sleep\",\"start\":\"22:00\",\"end\":\"23:00\"}");
        // Marked offline, so the save below is refused.
        DeviceCloud.INSTANCE.post("stub/deviceOnline", new Pair<>("deviceId", id), new Pair<>("online", 0));
        WkqTimeSettingActivity activity = openMonday(id, 2);
        SwipeRecyclerView plans = activity.findViewById(R.id.lv_plan);
        ((WkqPlanAdapter) plans.getOriginAdapter()).removeData(1); // the 22:00 plan's delete menu
        activity.right.performClick(); // 确定
        idle(100);
        activity.right.performClick(); // save, refused: the thermostat is offline
        waitFor(() -> toastText().equals(activity.getString(R.string.save_fail)));

        // Reopening Monday's editor must show the one plan the user left, not the two that were
        // seeded.
        activity.findViewById(R.id.include_plan_one).findViewById(R.id.fl_go_to_next).performClick();
        idle(100);
        assertEquals(1, ((SwipeRecyclerView) activity.findViewById(R.id.lv_plan)).getOriginAdapter().getItemCount());
    }

    /** An online thermostat whose Monday holds these plans. */
    private static String thermostatWithMonday(String mac, String plans) {
        DeviceCloud.INSTANCE.signIn();
        String id = DeviceCloud.INSTANCE.bindOverBle("001001", mac, "system/thermostat/bind");
        DeviceCloud.INSTANCE.post("stub/deviceOnline", new Pair<>("deviceId", id), new Pair<>("online", 1));
        // plans is a comma-joined list of plan objects wrapped as {"mon":[...]}, e.g. the reduced
        // test sends {"mon":[{"op":0,"mode":"reduced","start":"08:00","end":"12:00"}]}.
        DeviceCloud.INSTANCE.post("api4/device/modifydeviceSchedule", new Pair<>("deviceId", id), new Pair<>("setSchedule", "{\"mon\":[" + plans + "]}"));
        return id;
    }

    /** The plan screen, once Monday's plans have loaded, on Monday's editor. */
    private static WkqTimeSettingActivity openMonday(String id, int plans) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WkqTimeSettingActivity.class)
                .putExtra("device_Id", id).putExtra("unique_Id", id);
        WkqTimeSettingActivity activity = Robolectric.buildActivity(WkqTimeSettingActivity.class, intent).setup().get();
        // The count must match the seeded plans, or this wait runs out; once it matches, the
        // editor opens on loaded data.
        waitFor(() -> activity.mon != null && activity.mon.size() == plans);
        activity.findViewById(R.id.include_plan_one).findViewById(R.id.fl_go_to_next).performClick();
        idle(100);
        return activity;
    }
}
