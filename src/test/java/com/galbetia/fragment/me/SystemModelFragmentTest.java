/*
 * Drives the boiler system-mode list inside the settings activity under Robolectric, then checks
 * what the stub cloud and the shared preferences hold afterwards. Before each test, signIn gives
 * the app a signed-in user. After that, open binds fresh boilers, sets their starting pattern on
 * the cloud, copies their details into the application's current family and the sysMode
 * preference, and clicks from the settings page through to the system-mode fragment. flip clicks
 * one row's checkbox through the list adapter, and pattern reads a boiler's detail back so the
 * assertions can search it for its sysPattern field.
 */
package com.galbetia.fragment.me;

import static com.zenbetor.app.auth.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.galbetia.activity.PersonalExtendActivity;
import com.galbetia.application.MyApplication;
import com.galbetia.model.LocalDeviceBean;
import com.galbetia.model.LocalUserInfoBean;
import com.galbetia.utils.SPUtils;
import com.galbetia.viessmanndemo.R;
import com.google.gson.Gson;
import com.zenbetor.app.device.DeviceCloud;

import java.util.ArrayList;
import java.util.List;

import galbetia.matrix.MatrixCloud;
import kotlin.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The older settings' system mode: the family's boilers run on their own or in parallel. */
@RunWith(RobolectricTestRunner.class)
public class SystemModelFragmentTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private PersonalExtendActivity activity;
    private ListView rows;

    @Before
    public void signIn() {
        // The token from the cloud sign-in is saved as the SDK account, and the user/info reply is
        // parsed into the local user, so the settings screens find a signed-in user before any
        // activity is built.
        String token = DeviceCloud.INSTANCE.signIn();
        MatrixCloud.saveAccount(token, 0, "");
        MyApplication.setLocalUserInfo(new Gson().fromJson(DeviceCloud.INSTANCE.post("user/info"), LocalUserInfoBean.class));
    }

    /** Binds the boilers, keeps them as the old device page does, and opens system mode from the settings. */
    private String[] open(int count, String pattern) {
        String[] ids = new String[count];
        List<LocalDeviceBean.Data> family = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each id is a fixed prefix, then the loop index, then the nanosecond clock modulo ten
            // to the tenth padded to ten digits. For example, i = 1 with a remainder of 42 gives
            // 772211 followed by 0000000042, so ids differ within one call and between runs.
            ids[i] = "77221" + i + String.format("%010d", System.nanoTime() % 10_000_000_000L);
            DeviceCloud.INSTANCE.post("stub/online", new Pair<>("physicsId", ids[i]));
            DeviceCloud.INSTANCE.post("api/device/bindDevice", new Pair<>("physicsId", ids[i]));
        }
        // Only the parallel pattern string calls patternSet; every other pattern calls
        // cancelParallel. Both calls take all the ids joined with commas.
        DeviceCloud.INSTANCE.post("api/systemSet/" + ("并联".equals(pattern) ? "patternSet" : "cancelParallel"), new Pair<>("ids", String.join(",", ids)));
        for (String id : ids)
            family.addAll(new Gson().fromJson(DeviceCloud.INSTANCE.post("api/device/detail", new Pair<>("physicsId", id)), LocalDeviceBean.class).data);
        // The application's current family and the stored sysMode are both set from the cloud's
        // state before the activity below is built.
        MyApplication.setCurrentFamilyDevice(family);
        SPUtils.setShareData(context, "sysMode", pattern);

        Intent intent = new Intent(context, PersonalExtendActivity.class).putExtra("jump_person_extend", "heep_setting");
        activity = Robolectric.buildActivity(PersonalExtendActivity.class, intent).setup().get();
        // Clicking system_model replaces the settings page with SystemModelFragment in the same
        // container, so waitFor polls for it before the list is looked up.
        page().requireView().findViewById(R.id.system_model).performClick();
        waitFor(() -> page() instanceof SystemModelFragment);
        rows = page().requireView().findViewById(R.id.lv_system_model);
        return ids;
    }

    private Fragment page() {
        // The page is whatever fragment currently sits in the container, so the result changes
        // after each navigation.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_app_constrainer);
    }

    private void flip(int row) {
        // Gets a freshly built row view from the adapter, with no recycled view, and clicks its
        // checkbox.
        rows.getAdapter().getView(row, null, rows).findViewById(R.id.item_cb).performClick();
    }

    private String pattern(String physicsId) {
        // Returns the raw JSON of the device detail; the callers search it as text.
        return DeviceCloud.INSTANCE.post("api/device/detail", new Pair<>("physicsId", physicsId));
    }

    @Test
    public void twoBoilersTurnedOnRunInParallel() {
        String[] ids = open(2, "独立运行");
        flip(0);
        // One boiler alone cannot run in parallel: nothing is sent.
        assertEquals("并联至少2台设备,请继续添加", ShadowToast.getTextOfLatestToast());
        assertTrue(pattern(ids[0]).contains("\"sysPattern\":\"独立运行\""));
        flip(1);

        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pattern(ids[0]).contains("\"sysPattern\":\"并联\""));
        assertTrue(pattern(ids[1]).contains("\"sysPattern\":\"并联\""));
        // Once both boilers are on, the cloud, the stored sysMode and the str_mode label all carry
        // the parallel pattern.
        assertEquals("并联", SPUtils.getShareData(context, "sysMode"));
        assertEquals("并联", ((TextView) page().requireView().findViewById(R.id.str_mode)).getText().toString());
    }

    @Test
    public void aRefusedParallelSetKeepsTheBoilerTurnedOffInParallel() {
        String[] ids = open(3, "并联");
        // The third boiler was unbound elsewhere meanwhile.
        DeviceCloud.INSTANCE.post("api/device/v1/unbindDevice", new Pair<>("physicsId", ids[2]));
        flip(0);

        // The null check comes first because no toast may have been shown yet; the wait ends on
        // any toast that starts with the failure text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("操作失败"));
        // patternSet failed, so cancelParallel was never sent for the first boiler.
        assertTrue(pattern(ids[0]).contains("\"sysPattern\":\"并联\""));
        // The stored mode is unchanged too.
        assertEquals("并联", SPUtils.getShareData(context, "sysMode"));
    }
}
