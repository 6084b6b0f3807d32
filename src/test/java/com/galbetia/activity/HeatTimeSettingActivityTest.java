package com.galbetia.activity;

import static com.zenbetor.app.auth.CloudTestSupport.idle;
import static com.zenbetor.app.auth.CloudTestSupport.waitFor;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.galbetia.utils.SPUtils;
import com.zenbetor.app.device.DeviceCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Pair;

/** The older boiler heat timer: the week plan shown is saved to the boiler. */
@RunWith(RobolectricTestRunner.class)
public class HeatTimeSettingActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void savingTheWeekPlanSendsItToTheBoiler() {
        DeviceCloud.INSTANCE.signIn();
        String physicsId = "7722129" + String.format("%09d", System.nanoTime() % 1_000_000_000L);
        DeviceCloud.INSTANCE.post("stub/online", new Pair<>("physicsId", physicsId));
        DeviceCloud.INSTANCE.post("api/device/bindDevice", new Pair<>("physicsId", physicsId));
        SPUtils.setShareData(context, "device_num", physicsId);
        SPUtils.setShareData(context, "sysMode", "独立运行");
        assertFalse(DeviceCloud.INSTANCE.post("api/3/device/newTimeJobInfo", new Pair<>("physicsId", physicsId)).contains("\"mon\":\"[{"));

        Intent intent = new Intent(context, HeatTimeSettingActivity.class).putExtra("TimeIds", physicsId);
        HeatTimeSettingActivity activity = Robolectric.buildActivity(HeatTimeSettingActivity.class, intent).setup().get();
        idle(1500);
        waitFor(() -> activity.mon != null);
        activity.right.performClick();

        waitFor(() -> DeviceCloud.INSTANCE.post("api/3/device/newTimeJobInfo", new Pair<>("physicsId", physicsId)).contains("\"mon\":\"[{"));
        waitFor(activity::isFinishing);
    }
}
