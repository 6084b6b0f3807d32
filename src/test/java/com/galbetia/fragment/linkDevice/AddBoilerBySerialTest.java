package com.galbetia.fragment.linkDevice;

import static com.zenbetor.app.auth.CloudTestSupport.idle;
import static com.zenbetor.app.auth.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.galbetia.application.MyApplication;
import com.galbetia.utils.SPUtils;
import com.galbetia.viessmanndemo.LinkDeviceActivity;
import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.device.DeviceCloud;

import com.galbetia.constant.linkDevice.WifiOperationFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import kotlin.Pair;
import lib_zxing.activity.CaptureActivity;

/** Adding a boiler by its serial: the scan screen's manual entry, the bind check, then the hotspot chain. */
@RunWith(RobolectricTestRunner.class)
public class AddBoilerBySerialTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void signIn() {
        DeviceCloud.INSTANCE.signIn();
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION);
        MyApplication.ADD_DEVICE_TYPE = 1;
        // The phone is on vibrate, so the scan screen loads no beep.
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
    }

    /** The scan screen with the manual entry open, as the "input" link on it opens it. */
    private Fragment serialEntry() {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        idle(100);
        capture.findViewById(R.id.tv_input).performClick();
        idle(100);
        Fragment entry = capture.getSupportFragmentManager().findFragmentById(R.id.fl_zxing_container);
        assertTrue(entry instanceof DeviceNumFragment);
        return entry;
    }

    private static void enter(Fragment entry, String serial) {
        View root = entry.requireView();
        ((TextView) root.findViewById(R.id.get_num)).setText(serial);
        assertTrue(root.findViewById(R.id.next).isEnabled());
        root.findViewById(R.id.next).performClick();
    }

    private static String dialogText() {
        if (ShadowDialog.getLatestDialog() == null) return "";
        StringBuilder all = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), all);
        return all.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void anUnboundSerialIsKeptAndOpensTheHotspotSteps() {
        String serial = "7722126" + String.format("%09d", System.nanoTime() % 1_000_000_000L);
        enter(serialEntry(), serial);

        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next(LinkDeviceActivity.class)) != null);
        Intent link = started[0];
        assertEquals("link_first", link.getStringExtra("jump_person_extend"));
        assertEquals(serial, SPUtils.getShareData(context, "device_num"));

        LinkDeviceActivity activity = Robolectric.buildActivity(LinkDeviceActivity.class, link).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WifiOperationFragment);
    }

    @Test
    public void aBoundSerialShowsTheCloudsReason() {
        String serial = "7722127" + String.format("%09d", System.nanoTime() % 1_000_000_000L);
        DeviceCloud.INSTANCE.post("stub/online", new Pair<>("physicsId", serial));
        DeviceCloud.INSTANCE.post("api/device/bindDevice", new Pair<>("physicsId", serial));
        enter(serialEntry(), serial);

        waitFor(() -> dialogText().contains("该设备已绑定"));
        assertTrue(next(LinkDeviceActivity.class) == null);
    }

    @Test
    public void aSerialShorterThanSixteenIsNotLookedUp() {
        enter(serialEntry(), "77221281");

        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertFalse(dialogText().isEmpty());
        idle(500);
        assertTrue(next(LinkDeviceActivity.class) == null);
    }

    private Intent next(Class<?> cls) {
        Intent i;
        while ((i = shadowOf((Application) context).getNextStartedActivity()) != null)
            if (cls.getName().equals(i.getComponent().getClassName())) return i;
        return null;
    }
}
