/*
 * Drives the settings flow that moves a boiler to a new Wi-Fi network end to end under
 * Robolectric, against a cloud reached through DeviceCloud and a stub HotspotDevice that plays the
 * boiler's hotspot. Every test first calls handTheBoilerANewWiFi, which prepares a bound device,
 * opens PersonalExtendActivity and clicks through device choice, hotspot join, network pick and
 * password until the waiting page shows. phoneJoins fakes each Wi-Fi change by setting the shadow
 * WifiManager's connection and broadcasting a network-state change. The boiler, token and serial
 * sit in static fields, so the first test to run creates them and later ones restart the same
 * hotspot. Each test then varies what happens once the phone is back on the new network: plain
 * success, a recreate while saving the nickname, a late return after the connect timer, and no
 * internet.
 */
package com.galbetia.fragment.me;

import static com.zenbetor.app.auth.CloudTestSupport.idle;
import static com.zenbetor.app.auth.CloudTestSupport.oldRepliesDelivered;
import static com.zenbetor.app.auth.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.galbetia.activity.PersonalExtendActivity;
import com.galbetia.application.MyApplication;
import com.galbetia.model.LocalDeviceBean;
import com.galbetia.viessmanndemo.R;
import com.google.gson.Gson;
import com.zenbetor.app.device.DeviceCloud;
import com.zenbetor.app.repository.data.db.TokenDatabase;

import galbetia.matrix.MatrixCloud;

import kotlin.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import stubs.hotspot.HotspotDevice;

/** Settings → change the device's Wi-Fi: the phone joins the boiler's hotspot, hands it the new network, then waits for it. */
@RunWith(RobolectricTestRunner.class)
public class ChangeDeviceWiFiTest {

    /**
     * Application context, taken again before each test; phoneJoins reaches the Wi-Fi service and
     * sends its broadcast through it.
     */
    private Context context;

    @Before
    public void onThisTestsPhone() {
        context = ApplicationProvider.getApplicationContext();
    }

    /**
     * The fragment now in the activity's container; the tests follow the flow by checking its
     * type.
     */
    private static Fragment page(PersonalExtendActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_app_constrainer);
    }

    /** The phone is on the given Wi-Fi, and the system says so. */
    private void phoneJoins(String ssid) {
        // Sets the SSID the shadow WifiManager reports, then broadcasts a connected Wi-Fi state so
        // receivers registered for network changes see the join.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        context.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));
    }

    // HttpInterface reads the hotspot's address once per run, so both tests use one boiler and its owner.
    private static HotspotDevice boiler;
    /**
     * Filled together with boiler on the first call and reused by every later call, so all tests
     * work on the same bound device and account.
     */
    private static String token, physicsId;

    /** Settings → change Wi-Fi, up to the page that waits for the boiler on the new network. */
    private PersonalExtendActivity handTheBoilerANewWiFi() throws Exception {
        // Only the first call in a run creates the device: it signs in, marks the serial online on
        // the stub cloud, binds it, and starts the hotspot on port 0 so a free port is chosen.
        if (boiler == null) {
            token = DeviceCloud.INSTANCE.signIn();
            // The serial is seven fixed digits plus nine from the clock, sixteen in all; for
            // nanoTime % 1e9 = 123456789 it is 7722131123456789, and substring(12) later gives
            // 6789.
            physicsId = "7722131" + String.format("%09d", System.nanoTime() % 1_000_000_000L);
            DeviceCloud.INSTANCE.post("stub/online", new Pair<>("physicsId", physicsId));
            DeviceCloud.INSTANCE.post("api/device/bindDevice", new Pair<>("physicsId", physicsId));
            boiler = new HotspotDevice(physicsId, DeviceCloud.INSTANCE.getServer()).addNetwork("NewHome", "secret123", -50);
            boiler.start(0);
            // Records the hotspot's URL so later calls can restart it on the same port.
            System.setProperty("boiler.hotspot.url", boiler.url());
        } else {
            // The boiler is back on its hotspot, at the address HttpInterface read, as after a reset.
            boiler.start(URI.create(System.getProperty("boiler.hotspot.url")).getPort());
        }
        // Saved on every call, not just the first, so each test starts signed in with the shared
        // token.
        TokenDatabase.with().save(token, "");
        MatrixCloud.saveAccount(token, 0, "");
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The cloud's device detail is parsed into LocalDeviceBean and its data becomes the
        // current family device before the activity starts.
        MyApplication.setCurrentFamilyDevice(new Gson().fromJson(DeviceCloud.INSTANCE.post("api/device/detail",
                new Pair<>("physicsId", physicsId)), LocalDeviceBean.class).data);

        // The jump_person_extend extra with "heep_setting" picks the page the activity opens on.
        PersonalExtendActivity activity = Robolectric.buildActivity(PersonalExtendActivity.class,
                new Intent(context, PersonalExtendActivity.class).putExtra("jump_person_extend", "heep_setting")).setup().get();
        page(activity).requireView().findViewById(R.id.change_device_network).performClick();
        waitFor(() -> page(activity) instanceof unBindFragment);
        ListView devices = page(activity).requireView().findViewById(R.id.lv_device_info_list);
        // Picks the first device; the row view is built from the adapter because performItemClick
        // needs one.
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        idle(500);
        page(activity).requireView().findViewById(R.id.next).performClick();
        waitFor(() -> page(activity) instanceof ChangeInfoAutoLinkDeviceFragment);
        // The screen joins the boiler's hotspot, named after the serial's last digits.
        assertEquals("ZENBETOR-" + physicsId.substring(12), ((TextView) page(activity).requireView().findViewById(R.id.tv_devicenum)).getText().toString());
        // Joining a Wi-Fi with the name just shown is what moves the flow on to the Wi-Fi entry
        // page.
        phoneJoins("ZENBETOR-" + physicsId.substring(12));
        waitFor(() -> page(activity) instanceof ChangWiFiFragment);

        // The network picker is a dialog; wait until the latest dialog holds the Wi-Fi list before
        // reading it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.list_wifi) != null);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_wifi);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The first row is taken as the network to send; the later joinedSsid check confirms it
        // was NewHome.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The password typed matches the one the stub hotspot was given for NewHome in addNetwork.
        View wifi = page(activity).requireView();
        ((TextView) wifi.findViewById(R.id.wifi_password)).setText("secret123");
        wifi.findViewById(R.id.connect_btn).performClick();
        waitFor(() -> page(activity) instanceof ChangWiFiLinkFragment);
        // Reaching the waiting page is not enough on its own; the stub must also report that it
        // joined NewHome.
        assertEquals("NewHome", boiler.joinedSsid());
        return activity;
    }

    @Test
    public void thePhoneBackOnTheNewWiFiFindsTheBoilerOnlineAndBindsIt() throws Exception {
        PersonalExtendActivity activity = handTheBoilerANewWiFi();
        // The phone returning to NewHome is enough for the flow to reach the success page.
        phoneJoins("NewHome");
        waitFor(() -> page(activity) instanceof ChangeLinkSuccessFragment);
    }

    @Test
    public void theScreenRecreatedBeforeTheNameIsSavedTakesTheAnswerSafely() throws Exception {
        PersonalExtendActivity activity = handTheBoilerANewWiFi();
        phoneJoins("NewHome");
        waitFor(() -> page(activity) instanceof ChangeLinkSuccessFragment);
        ((TextView) page(activity).requireView().findViewById(R.id.et_nick_name)).setText("Upstairs");
        page(activity).requireView().findViewById(R.id.bt_immediately_use).performClick();
        // Recreating here means the save's reply arrives for a screen that no longer exists.
        activity.recreate(); // before the cloud answers

        // Checks the cloud's record rather than the screen to know the nickname was saved.
        waitFor(() -> DeviceCloud.INSTANCE.post("api/device/detail", new Pair<>("physicsId", physicsId)).contains("Upstairs"));
        oldRepliesDelivered(); // the answer reaches the phone
    }

    @Test
    public void thePhoneBackOnTheNewWiFiAfterTheConnectTimerBindsTheBoilerOnce() throws Exception {
        PersonalExtendActivity activity = handTheBoilerANewWiFi();
        idle(30_000); // the screen's 30 s of connect attempts end first
        phoneJoins("NewHome");
        // Lets the phone's return settle before the replies are forced through in batches.
        idle(1_500);
        // A busy phone takes the answers of its pings, online checks and bind each in one go.
        for (long ms : new long[] {4_500, 2_500, 1_000}) {
            // Each sleep lets wall-clock time pass with the main looper not running, so replies
            // pile up and the following idle handles them together.
            Thread.sleep(ms);
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor(() -> page(activity) instanceof ChangeLinkSuccessFragment);
        idle(1_000);
        FragmentManager pages = activity.getSupportFragmentManager();
        // Counts back stack entries named after the success page.
        int successes = 0;
        for (int i = 0; i < pages.getBackStackEntryCount(); i++)
            if ("ChangeLinkSuccessFragment".equals(pages.getBackStackEntryAt(i).getName())) successes++;
        // Exactly one success entry shows the late return did not bind and navigate twice.
        assertEquals(1, successes);
    }

    @Test
    public void withNoInternetOnThePhoneItEndsOnTheFailPage() throws Exception {
        PersonalExtendActivity activity = handTheBoilerANewWiFi();
        // STUB_INTERNET names a file whose bytes are saved so they can be written back.
        Path internet = Paths.get(System.getenv("STUB_INTERNET"));
        byte[] address = Files.readAllBytes(internet);
        // Deleting the file is how this test takes the phone's internet away; the finally block
        // restores the saved bytes so later tests see it unchanged.
        Files.delete(internet);
        try {
            phoneJoins("NewHome");
            // Advances 61 s of looper time before checking that the error page shows.
            idle(61_000);
            assertTrue(page(activity) instanceof ChangeWiFiErrorFragment);
            // From the error page, the fail_next button leads to the failure page.
            page(activity).requireView().findViewById(R.id.fail_next).performClick();
            idle(500);
            assertTrue(page(activity) instanceof ChangeLinkFailFragment);
        } finally {
            Files.write(internet, address);
        }
    }
}
