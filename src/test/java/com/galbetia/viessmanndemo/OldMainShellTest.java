/*
 * Starts the older main activity and its services under Robolectric against the stub cloud. The
 * tests check the family and weather, sign-out, the update download, push handling, device
 * unbinding, maintenance booking and the empty device grid. signIn seeds a user, logs it into the
 * SDK, saves the token for the HTTP calls and adds one family. signedInWithABoiler builds on
 * signIn to bind a fresh boiler into that family. Each test waits with waitFor on views, toasts or
 * cloud replies.
 */
package com.galbetia.viessmanndemo;

import static com.zenbetor.app.auth.CloudTestSupport.cloud;
import static com.zenbetor.app.auth.CloudTestSupport.newPhone;
import static com.zenbetor.app.auth.CloudTestSupport.started;
import static com.zenbetor.app.auth.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galbetia.service.NotificationBroadcastReceiver;
import com.galbetia.service.PushIntentService;
import com.galbetia.service.UpdateSersionService;
import com.galbetia.utils.SPUtils;
import com.zenbetor.app.device.DeviceCloud;
import com.zenbetor.app.repository.data.db.TokenDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;

import galbetia.matrix.MatrixCloud;
import galbetia.matrix.app.Matrix;
import kotlin.Pair;
import stubs.cloud.CloudServer;

/** The older generation's main shell: family and weather, sign-out, the update download, and a push back into the splash. */
@RunWith(RobolectricTestRunner.class)
public class OldMainShellTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    /** Lets ButterKnife's click debouncer re-arm before the looper is reset for the next test. */
    @After
    public void settle() {
        com.zenbetor.app.auth.CloudTestSupport.idle(100);
    }

    /** A user signed in to the cloud SDK and to the HTTP calls, with one family in the given city. */
    private void signIn(CloudServer server, String city) {
        String phone = newPhone();
        server.seedUser(phone, "secret1", "Old");
        // A one-element array lets the callback set a flag that the waitFor lambda reads.
        final boolean[] done = {false};
        Matrix.accountManager().login(phone, "secret1", new galbetia.matrix.MatrixCallback<galbetia.matrix.model.User>() {
            public void success(galbetia.matrix.model.User u) { done[0] = true; }
            public void error(galbetia.matrix.MatrixError e) { throw new AssertionError(e); }
        });
        waitFor(() -> done[0]);
        // Saving the SDK's token lets the DeviceCloud HTTP calls that follow run as this user.
        TokenDatabase.with().save(MatrixCloud.account("token"), "");
        // The family takes the city passed in, which the weather test pairs with the stub weather
        // it seeds.
        DeviceCloud.INSTANCE.post("api/family/add", new Pair<>("familyName", "老家"), new Pair<>("province", "浙江省"), new Pair<>("city", city));
    }

    @Test
    public void theShellShowsTheFamilyWithItsWeatherAndSignsOut() {
        CloudServer server = cloud();
        server.setWeather("杭州", "晴", "21", "35");
        signIn(server, "杭州市");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView family = activity.findViewById(R.id.right2_tv);
        // right2_tv shows the family name once the family list has loaded; out_t then shows the
        // weather text.
        waitFor(() -> "老家".contentEquals(family.getText()));
        TextView weather = activity.findViewById(R.id.out_t);
        waitFor(() -> "天气晴".contentEquals(weather.getText()));

        // Tapping this drawer item and confirming its dialog must start login and leave the SDK
        // logged out.
        activity.findViewById(R.id.drawer_ll_menuitem6).performClick();
        OldAccountScreensTest.confirmDialog();
        assertTrue(started(LoginActivity.class));
        assertFalse(Matrix.accountManager().isLogin());
    }

    @Test
    public void anOfferedUpdateIsDownloaded() {
        CloudServer server = cloud();
        signIn(server, "杭州市");
        server.publishAppVersion("99.0.0", 2, "新版本");
        // Grants storage permissions, builds the update service and registers its binder, so a
        // bind for that intent connects to this instance.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        UpdateSersionService service = Robolectric.setupService(UpdateSersionService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, UpdateSersionService.class),
                new ComponentName(app, UpdateSersionService.class), service.onBind(null));
        Robolectric.buildActivity(MainActivity.class).setup();
        // The update offer is ready when the latest dialog contains its confirm view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_conform) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_conform).performClick();

        File apk = new File(app.getCacheDir(), "update.apk");
        // After confirming, the latest dialog is the progress dialog, and the wait ends when its
        // message shows the download-complete text.
        waitFor(() -> {
            Dialog progress = ShadowDialog.getLatestDialog();
            TextView msg = progress.findViewById(R.id.tv_dialog_msg);
            return msg != null && "下载完成准备更新".contentEquals(msg.getText());
        });
        assertTrue(apk.exists());
        // The file must be exactly as long as the expected payload string, so a partial write
        // fails.
        assertEquals("stand-in package 99.0.0".length(), apk.length());
    }

    @Test
    public void aTappedPushBringsBackTheSplash() throws Exception {
        String body = "{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":{\"title\":\"设备故障\",\"text\":\"锅炉报警\"}}";
        PushIntentService service = Robolectric.setupService(PushIntentService.class);
        // Delivers a notification-type push carrying a title and text; exactly one notification
        // must be posted, with the pushed text.
        service.onMessage(app, new Intent().putExtra("body", body));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("锅炉报警", shadowOf(n).getContentText().toString());

        // Reports the app's process as cached, the state in which tapping the notification must
        // start the splash.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(app.getApplicationInfo().processName, 1, null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(background));
        // Feeds the notification's saved content intent straight to the receiver; the splash must
        // start and the notification must be cleared.
        new NotificationBroadcastReceiver().onReceive(app, shadowOf(n.contentIntent).getSavedIntent());
        assertTrue(started(SplashActivity.class));
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }
    /** Signs in and binds a boiler that has called in to the user's family, as the old add chain binds it: on the
     * app cloud (the SDK has no binding of its own). Its serial. */
    private String signedInWithABoiler() {
        signIn(cloud(), "杭州市");
        // The greedy leading .* with DOTALL makes the regex capture the last familyId in the text,
        // with quotes optional, so "familyId":"57" and "familyId":57 both give 57.
        String familyId = DeviceCloud.INSTANCE.post("api/family/list").replaceAll("(?s).*\"familyId\":\"?(\\d+).*", "$1");
        String physicsId = "7722126" + (System.nanoTime() % 1_000_000_000L);
        DeviceCloud.INSTANCE.post("stub/online", new Pair<>("physicsId", physicsId));
        // Passing the familyId binds the boiler into that family.
        DeviceCloud.INSTANCE.post("api/device/bindDevice", new Pair<>("physicsId", physicsId), new Pair<>("familyId", familyId));
        return physicsId;
    }

    @Test
    public void aBoundBoilerIsUnboundFromTheSettings() {
        String physicsId = signedInWithABoiler();
        // The device list of the shell is what the settings offer to unbind.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The shell loads the current family's devices into the application; a size of exactly one
        // means the new boiler has arrived.
        waitFor(() -> com.galbetia.application.MyApplication.getCurrentFamilyDevice() != null
                && com.galbetia.application.MyApplication.getCurrentFamilyDevice().size() == 1);

        Intent intent = new Intent(app, com.galbetia.activity.PersonalExtendActivity.class).putExtra("jump_person_extend", "heep_setting");
        com.galbetia.activity.PersonalExtendActivity settings = Robolectric.buildActivity(com.galbetia.activity.PersonalExtendActivity.class, intent).setup().get();
        settings.getSupportFragmentManager().findFragmentById(R.id.fl_app_constrainer).requireView().findViewById(R.id.unbind).performClick();
        com.zenbetor.app.auth.CloudTestSupport.idle(100);
        android.widget.ListView list = settings.getSupportFragmentManager().findFragmentById(R.id.fl_app_constrainer).requireView().findViewById(R.id.lv_device_info_list);
        // Clicks the first row of the device list, which holds the only bound boiler, then
        // confirms the unbind.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        OldAccountScreensTest.confirmDialog();
        waitFor(() -> app.getString(R.string.submit_success).equals(com.zenbetor.app.auth.CloudTestSupport.toastText()));
        // After the success toast, the container is back on SettingFragment and the cloud reports
        // the boiler as no longer bound.
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.fl_app_constrainer) instanceof com.galbetia.fragment.me.SettingFragment);
        assertTrue(DeviceCloud.INSTANCE.post("matrix/isDeviceBound", new Pair<>("physicsId", physicsId)).contains("false"));
    }

    @Test
    public void aMaintenanceReminderIsAnsweredAndTheCloudHoldsTheWish() {
        CloudServer server = cloud();
        String physicsId = signedInWithABoiler();
        // offerMaintenance returns the id of the offer it creates on the stub.
        int maintainId = server.offerMaintenance(physicsId);
        // The reminder push opens the shell with the offer's id and text, its dialog flag raised.
        Intent push = new Intent(app, MainActivity.class).putExtra("jump_person_extend", "Maintenance_reminder")
                .putExtra("maintainId", String.valueOf(maintainId)).putExtra("msg_content", "锅炉已到保养时间");
        // opendialog is static, so the finally block resets it even if setup throws, keeping it
        // out of later tests.
        MainActivity.opendialog = true;
        try {
            Robolectric.buildActivity(MainActivity.class, push).setup();
        } finally {
            MainActivity.opendialog = false;
        }
        // Other dialogs may be showing, so all shown dialogs are searched for the one whose
        // message is the pushed text; get() fails if none matches.
        Dialog offer = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(android.R.id.message) != null
                && "锅炉已到保养时间".contentEquals(((TextView) d.findViewById(android.R.id.message)).getText())).findFirst().get();
        // No wish is recorded before the positive button is pressed; afterwards it must be 1.
        assertEquals("", server.maintainWish(physicsId));
        ((android.app.AlertDialog) offer).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "预约成功".equals(com.zenbetor.app.auth.CloudTestSupport.toastText()));
        assertEquals("1", server.maintainWish(physicsId));
    }

    @Test
    public void aFamilyWithoutDevicesOffersOnlyTheAddTile() throws Exception {
        signIn(cloud(), "杭州市");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.widget.GridView grid = activity.findViewById(R.id.lv_device_list);
        // A family with no devices gives a grid with a single null item, the add tile.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        assertEquals(null, grid.getAdapter().getItem(0));
        // The add view on that tile opens SelectAddDeviceTypeActivity.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.device_list_add2).performClick();
        assertTrue(started(com.galbetia.activity.SelectAddDeviceTypeActivity.class));

        // Settings → about shows the app's version.
        Intent intent = new Intent(app, com.galbetia.activity.PersonalExtendActivity.class).putExtra("jump_person_extend", "heep_setting");
        com.galbetia.activity.PersonalExtendActivity settings = Robolectric.buildActivity(com.galbetia.activity.PersonalExtendActivity.class, intent).setup().get();
        settings.findViewById(R.id.about_developer).performClick();
        com.zenbetor.app.auth.CloudTestSupport.idle(100);
        androidx.fragment.app.Fragment about = settings.getSupportFragmentManager().findFragmentById(R.id.fl_app_constrainer);
        assertTrue(about instanceof com.galbetia.fragment.me.AboutViessFragment);
        // The about fragment's root TextView must end with a newline followed by the installed
        // versionName.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertTrue(((TextView) about.requireView()).getText().toString().endsWith("\n" + version));
    }
}
