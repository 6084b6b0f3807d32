/*
 * Drives the older device detail screens under Robolectric against DeviceCloud's stub endpoints.
 * Each test signs in, registers and binds a device through the stub and api paths, stores its id
 * in the preference the screen reads, opens the screen, taps it and then checks the device state
 * back through the cloud. Boiler ids end in a nanoTime-based suffix so each run binds a new
 * device. Some tests destroy the screen before the cloud answers and then call oldRepliesDelivered
 * to hand the late reply to the gone screen. Confirmation dialogs here are MsgAlertDialog
 * fragments, looked up in a fragment manager.
 */
package com.galbetia.viessmanndemo;

import static com.zenbetor.app.auth.CloudTestSupport.confirmAlert;
import static com.zenbetor.app.auth.CloudTestSupport.oldRepliesDelivered;
import static com.zenbetor.app.auth.CloudTestSupport.toastText;
import static com.zenbetor.app.auth.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.galbetia.activity.PersonalExtendActivity;
import com.galbetia.fragment.temperature.TemperatureFragment;
import com.galbetia.utils.SPUtils;
import com.zenbetor.app.component.alert.MsgAlertDialog;
import com.zenbetor.app.device.DeviceCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import kotlin.Pair;

/** The older device screens the home page opens: boiler trip mode, smart plug, gas water heater. */
@RunWith(RobolectricTestRunner.class)
public class OldDeviceScreensTest {

    /**
     * Application context for SPUtils, so the tests write the preferences the screens read.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Posts to a DeviceCloud path with one key-value pair and returns the reply body.
     */
    private static String post(String path, String key, Object value) {
        return DeviceCloud.INSTANCE.post(path, new Pair<>(key, value));
    }

    @Test
    public void endingTripModeReturnsTheBoilerToWinter() {
        DeviceCloud.INSTANCE.signIn();
        // The suffix is nanoTime modulo 1_000_000_000, at most nine digits, e.g. 7722123 followed
        // by 456789012.
        String physicsId = "7722123" + (System.nanoTime() % 1_000_000_000L);
        post("stub/online", "physicsId", physicsId);
        post("api/device/bindDevice", "physicsId", physicsId);
        // Sets mode 10, which the temperature screen must then show as trip mode selected.
        DeviceCloud.INSTANCE.post("api/3/sendToDevice/setMode", new Pair<>("physicsIds", physicsId), new Pair<>("mode", 10));
        // device_num points DeviceDetailActivity at this boiler; sysMode and device_running_status
        // are set alongside it before the screen starts.
        SPUtils.setShareData(context, "device_num", physicsId);
        SPUtils.setShareData(context, "sysMode", "");
        SPUtils.setIntShareData(context, "device_running_status", 1);

        DeviceDetailActivity activity = Robolectric.buildActivity(DeviceDetailActivity.class).setup().get();
        Fragment temperature = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(temperature instanceof TemperatureFragment);
        View root = temperature.requireView();
        // The trip panel is selected only after the fetched device state has reached the fragment.
        waitFor(() -> root.findViewById(R.id.rl_trip_modle).isSelected());

        root.findViewById(R.id.bt_stop_trip_mode).performClick();
        waitFor(() -> root.findViewById(R.id.rl_winter_modle).isSelected());
        // Ending trip mode leaves boilerMode at 20, the same value the winter test below sets.
        assertTrue(post("api/device/detail", "physicsId", physicsId).contains("\"boilerMode\":20"));
    }

    @Test
    public void inWinterASecondHotWaterSettingSentBeforeTheFirstIsAnsweredGetsItsOwnAnswer() throws InterruptedException {
        // Mode 20 shows the winter hot-water panel include_life_hot_water; the summer test uses
        // mode 15 with include_summer.
        secondHotWaterSettingGetsItsOwnAnswer(20, R.id.include_life_hot_water);
    }

    @Test
    public void inSummerASecondHotWaterSettingSentBeforeTheFirstIsAnsweredGetsItsOwnAnswer() throws InterruptedException {
        secondHotWaterSettingGetsItsOwnAnswer(15, R.id.include_summer);
    }

    /** Two releases of the hot-water slider, the second while the first is still unanswered; the cloud refuses the second. */
    private void secondHotWaterSettingGetsItsOwnAnswer(int mode, int panel) throws InterruptedException {
        DeviceCloud.INSTANCE.signIn();
        String physicsId = "7722125" + (System.nanoTime() % 1_000_000_000L);
        post("stub/online", "physicsId", physicsId);
        post("api/device/bindDevice", "physicsId", physicsId);
        DeviceCloud.INSTANCE.post("api/3/sendToDevice/setMode", new Pair<>("physicsIds", physicsId), new Pair<>("mode", mode));
        SPUtils.setShareData(context, "device_num", physicsId);
        SPUtils.setShareData(context, "sysMode", "");
        SPUtils.setIntShareData(context, "device_running_status", 1);

        DeviceDetailActivity activity = Robolectric.buildActivity(DeviceDetailActivity.class).setup().get();
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        // Waits until the panel exists and shows the starting temperature beginning with 50.
        waitFor(() -> root.findViewById(panel) != null && ((TextView) root.findViewById(panel)
                .findViewById(R.id.tv_content_temperature)).getText().toString().startsWith("50"));
        SeekBar slider = root.findViewById(panel).findViewById(R.id.seekbar);
        TextView value = root.findViewById(panel).findViewById(R.id.tv_content_temperature);

        release(slider, 0.3f);
        // The label right after the first release holds the value sent to the boiler.
        String accepted = value.getText().toString();
        // The boiler takes the first value; its answer waits (the main thread does not run here).
        long end = System.currentTimeMillis() + 15_000;
        // Polls the stub device until dhwSet equals the label's digits ("42℃" gives "42"); the
        // assertTrue fails once 15 seconds have passed.
        while (!post("stub/device", "deviceId", physicsId).contains("\"dhwSet\":\"" + accepted.replaceAll("\\D", "") + "\"")) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        release(slider, 0.1f); // below the boiler's 35 degrees, so the cloud refuses it

        waitFor(() -> toastText().equals(activity.getString(R.string.xiafa_err)));
        // After the refusal the label must still show the accepted first value.
        assertEquals(accepted, value.getText().toString());
    }

    /** The user lifts the finger at the given fraction of the slider's track. */
    private static void release(SeekBar slider, float fraction) {
        // The x position lies within the track between the paddings; with padding 10 on each side
        // and width 220, fraction 0.3 gives 10 + 0.3 × 200 = 70.
        float x = slider.getPaddingLeft() + fraction * (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight());
        float y = slider.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same point and time make a tap that ends at x rather than a drag.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theSmartPlugSwitchesOn() {
        DeviceCloud.INSTANCE.signIn();
        // bindOverBle returns the new device id, which is then marked online and stored as
        // device_id_wkq for the detail screen.
        String id = DeviceCloud.INSTANCE.bindOverBle("D0F21B", "A0:B1:C2:D3:E4:61", "cloud/device/plug/bind");
        DeviceCloud.INSTANCE.post("stub/deviceOnline", new Pair<>("deviceId", id), new Pair<>("online", 1));
        SPUtils.setShareData(context, "device_id_wkq", id);

        Intent intent = new Intent(context, DeviceWkqDetailActivity.class).putExtra("device_type", 6).putExtra("device_id", id);
        DeviceWkqDetailActivity activity = Robolectric.buildActivity(DeviceWkqDetailActivity.class, intent).setup().get();
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        // The detail has arrived when the title shows the plug's name.
        waitFor(() -> "智能插座".contentEquals(activity.title.getText()));

        // The switch is checked on the cloud's plug detail, polled until power is "1".
        root.findViewById(R.id.btn_wkq_kg).performClick();
        waitFor(() -> post("cloud/device/plug/detail", "deviceId", id).contains("\"power\":\"1\""));
    }

    @Test
    public void removingTheGasWaterHeaterUnbindsIt() {
        String id = bindHeater("A0:B1:C2:D3:E4:71");
        // Points device_id_wkq elsewhere, so only device_id_heater refers to the heater being
        // removed.
        SPUtils.setShareData(context, "device_id_wkq", "another-device");

        PersonalExtendActivity activity = heaterInfo().get();
        Fragment info = activity.getSupportFragmentManager().findFragmentById(R.id.fl_app_constrainer);
        info.requireView().findViewById(R.id.rl_del_device).performClick();
        confirmAlert(info);

        // The detail no longer answering with code 0 means the heater was unbound; the screen then
        // finishes.
        waitFor(() -> !post("device/waterheater/detail", "deviceId", id).contains("\"code\":0"));
        waitFor(activity::isFinishing);
    }

    @Test
    public void leavingTheGasWaterHeaterBeforeItsRemovalIsAnsweredStillUnbindsIt() {
        String id = bindHeater("A0:B1:C2:D3:E4:72");

        ActivityController<PersonalExtendActivity> screen = heaterInfo();
        Fragment info = screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_app_constrainer);
        info.requireView().findViewById(R.id.rl_del_device).performClick();
        // The dialog fragment exists before its Dialog does, so both are waited for before the
        // confirm button is tapped.
        waitFor(() -> removeDialog(info) != null && removeDialog(info).getDialog() != null);
        removeDialog(info).getDialog().findViewById(R.id.msg_alert_confirm).performClick();
        // Back and destroy come before the cloud answers the removal, which must still unbind the
        // heater.
        screen.get().onBackPressed();
        screen.pause().stop().destroy(); // before the cloud answers

        waitFor(() -> !post("device/waterheater/detail", "deviceId", id).contains("\"code\":0"));
        oldRepliesDelivered(); // the answer reaches the phone
    }

    @Test
    public void leavingTheGasWaterHeaterBeforeItsBoostIsRefusedStillTellsTheFailure() {
        String id = bindHeater("A0:B1:C2:D3:E4:73");

        ActivityController<PersonalExtendActivity> screen = heaterInfo();
        Fragment info = screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_app_constrainer);
        // Delivers the detail reply first, so the switch works on loaded state.
        oldRepliesDelivered(); // the detail
        // Marking the heater offline makes the cloud refuse the boost.
        DeviceCloud.INSTANCE.post("stub/deviceOnline", new Pair<>("deviceId", id), new Pair<>("online", 0));
        info.requireView().findViewById(R.id.pressurize_switchview).performClick();
        screen.get().onBackPressed();
        screen.pause().stop().destroy(); // before the cloud answers

        oldRepliesDelivered(); // the refusal reaches the phone
        // The failure toast is shown even though the screen was already destroyed.
        assertEquals("设置失败", toastText());
    }

    @Test
    public void agreeingOnTheServiceProviderPageAuthorisesTheBoiler() {
        DeviceCloud.INSTANCE.signIn();
        String physicsId = "7722124" + (System.nanoTime() % 1_000_000_000L);
        post("stub/online", "physicsId", physicsId);
        post("api/device/bindDevice", "physicsId", physicsId);
        // Starts from authorisation status 0, which the next line checks.
        DeviceCloud.INSTANCE.post("api/device/updateAuthorize", new Pair<>("physicsId", physicsId), new Pair<>("status", 0), new Pair<>("type", 1));
        assertTrue(post("api/device/detail", "physicsId", physicsId).contains("\"authorizationStatus\":0"));

        Intent intent = new Intent(context, EmpowerText2Activity.class).putExtra("physicsIdToServer", physicsId);
        EmpowerText2Activity activity = Robolectric.buildActivity(EmpowerText2Activity.class, intent).setup().get();
        // next_step opens the agreement MsgAlertDialog in the activity's fragment manager.
        activity.findViewById(R.id.next_step).performClick();
        waitFor(() -> agreeDialog(activity) != null && agreeDialog(activity).getDialog() != null);
        agreeDialog(activity).getDialog().findViewById(R.id.msg_alert_confirm).performClick();

        // Confirming sets authorizationStatus to 1 on the cloud, and the activity finishes.
        waitFor(() -> post("api/device/detail", "physicsId", physicsId).contains("\"authorizationStatus\":1"));
        assertTrue(activity.isFinishing());
    }

    /** A gas water heater bound over BLE, as the info screen's device. */
    private String bindHeater(String mac) {
        DeviceCloud.INSTANCE.signIn();
        String id = DeviceCloud.INSTANCE.bindOverBle("001004", mac, "device/waterheater/bind");
        // The info screen reads its device from device_id_heater.
        SPUtils.setShareData(context, "device_id_heater", id);
        return id;
    }

    private ActivityController<PersonalExtendActivity> heaterInfo() {
        // The "heater_device_info" extra makes PersonalExtendActivity show the heater info
        // fragment.
        Intent intent = new Intent(context, PersonalExtendActivity.class).putExtra("jump_person_extend", "heater_device_info");
        return Robolectric.buildActivity(PersonalExtendActivity.class, intent).setup();
    }

    /**
     * Returns the first MsgAlertDialog among the fragment's children, or null before the dialog is
     * shown, which is why callers wait for it.
     */
    private static MsgAlertDialog removeDialog(Fragment info) {
        for (Fragment f : info.getChildFragmentManager().getFragments())
            if (f instanceof MsgAlertDialog) return (MsgAlertDialog) f;
        return null;
    }

    /**
     * Same search as removeDialog, but in the activity's own fragment manager.
     */
    private static MsgAlertDialog agreeDialog(EmpowerText2Activity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof MsgAlertDialog) return (MsgAlertDialog) f;
        return null;
    }
}
