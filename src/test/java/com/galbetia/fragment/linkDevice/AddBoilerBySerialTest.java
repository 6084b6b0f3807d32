/*
 * Drives adding a boiler from a typed 16-character serial on the scan screen, against the shared
 * DeviceCloud stub and local device stubs. serialEntry and enter reach and submit the manual
 * entry; with ADD_DEVICE_TYPE 1 an unbound serial opens LinkDeviceActivity's hotspot steps, walked
 * by hotspotSteps, and with 2 it opens LinkNewDeviceActivity's gateway steps, walked by
 * gatewaySteps. joinHotspot fakes the phone joining the device's hotspot and sendHomeWiFi hands
 * over the home network. Stubs that never call in, or bindCannotReachTheCloud, steer the flow to
 * its error pages, and next drains started activities to find the screen that opened.
 */
package com.galbetia.fragment.linkDevice;

import static com.zenbetor.app.auth.CloudTestSupport.click;
import static com.zenbetor.app.auth.CloudTestSupport.idle;
import static com.zenbetor.app.auth.CloudTestSupport.oldRepliesDelivered;
import static com.zenbetor.app.auth.CloudTestSupport.top;
import static com.zenbetor.app.auth.CloudTestSupport.type;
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
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.galbetia.application.MyApplication;
import com.galbetia.utils.SPUtils;
import com.galbetia.viessmanndemo.LinkDeviceActivity;
import com.galbetia.viessmanndemo.LinkNewDeviceActivity;
import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.device.DeviceCloud;
import com.zenbetor.app.device.config.bind.DeviceBindActivity;
import com.zenbetor.app.repository.api.ClientRequest;
import com.zenbetor.app.repository.api.Constant;
import com.zenbetor.app.repository.data.model.DeviceType;

import com.galbetia.constant.linkDevice.AutoLinkDeviceFragment;
import com.galbetia.constant.linkDevice.LinkFailFragment;
import com.galbetia.constant.linkDevice.LinkingFragment;
import com.galbetia.constant.linkDevice.NewDeviceLinkingFragment;
import com.galbetia.constant.linkDevice.NewDeviceWiFiErrorListFragment;
import com.galbetia.constant.linkDevice.NewDeviceWiFiLinkFragment;
import com.galbetia.constant.linkDevice.NewDeviceWifiOpThreeFragment;
import com.galbetia.constant.linkDevice.WiFiErrorFragment;
import com.galbetia.constant.linkDevice.WifiOperationFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.Closeable;
import java.net.InetAddress;
import java.net.ServerSocket;

import kotlin.Pair;
import lib_zxing.activity.CaptureActivity;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import stubs.cloud.CloudServer;
import stubs.gateway.FakeGateway;
import stubs.hotspot.HotspotDevice;

/** Adding a boiler by its serial: the scan screen's manual entry, the bind check, then the hotspot chain. */
@RunWith(RobolectricTestRunner.class)
public class AddBoilerBySerialTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void signIn() {
        DeviceCloud.INSTANCE.signIn();
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.NEARBY_WIFI_DEVICES);
        // The field is static and some tests set it to 2, so resetting it here starts every test
        // on the hotspot path.
        MyApplication.ADD_DEVICE_TYPE = 1;
        // The phone is on vibrate, so the scan screen loads no beep.
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
    }

    /** The scan screen with the manual entry open, as the "input" link on it opens it. */
    private Fragment serialEntry() {
        // The manual entry opens from the tv_input link and must be a DeviceNumFragment in
        // fl_zxing_container.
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
        // The button must already be enabled for any text used here, including the eight-character
        // serial in aSerialShorterThanSixteenIsNotLookedUp.
        assertTrue(root.findViewById(R.id.next).isEnabled());
        root.findViewById(R.id.next).performClick();
    }

    private static String dialogText() {
        // With no dialog the result is empty, which aSerialShorterThanSixteenIsNotLookedUp checks
        // against.
        if (ShadowDialog.getLatestDialog() == null) return "";
        StringBuilder all = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), all);
        return all.toString();
    }

    /**
     * Walks the view tree depth first, appending each TextView's text and a newline, so a dialog's
     * message can be matched wherever it sits.
     */
    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void anUnboundSerialIsKeptAndOpensTheHotspotSteps() {
        // Seven fixed digits plus nanoTime modulo 10^9 padded to nine make 16 characters, e.g. 42
        // gives "7722126000000042"; every test's prefix differs, so serials from different tests
        // cannot match.
        String serial = "7722126" + String.format("%09d", System.nanoTime() % 1_000_000_000L);
        enter(serialEntry(), serial);

        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next(LinkDeviceActivity.class)) != null);
        Intent link = started[0];
        // The hotspot steps are started with link_first in jump_person_extend, and the serial is
        // saved under device_num.
        assertEquals("link_first", link.getStringExtra("jump_person_extend"));
        assertEquals(serial, SPUtils.getShareData(context, "device_num"));

        LinkDeviceActivity activity = Robolectric.buildActivity(LinkDeviceActivity.class, link).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WifiOperationFragment);
    }

    /** One port for the boiler's hotspot in this run: the app reads the setting once. */
    private static int hotspotPort;

    /**
     * Zero means no port chosen yet: ServerSocket(0) lets the OS pick a free port, the socket
     * closes, and boiler.hotspot.url is set once; later tests in the run reuse that port because
     * the app reads the setting only once.
     */
    private static synchronized int hotspotPort() throws Exception {
        if (hotspotPort == 0) {
            try (ServerSocket free = new ServerSocket(0)) {
                hotspotPort = free.getLocalPort();
            }
            System.setProperty("boiler.hotspot.url", "http://127.0.0.1:" + hotspotPort + "/");
        }
        return hotspotPort;
    }

    /** The serial entered on the scan screen, up to the hotspot steps' "yes, the boiler shows its hotspot". */
    private ActivityController<LinkDeviceActivity> hotspotSteps(String serial) {
        enter(serialEntry(), serial);
        Intent[] link = new Intent[1];
        waitFor(() -> (link[0] = next(LinkDeviceActivity.class)) != null);
        ActivityController<LinkDeviceActivity> controller = Robolectric.buildActivity(LinkDeviceActivity.class, link[0]).setup();
        View screen = controller.get().findViewById(R.id.container);
        // Two yes answers, 500 ms apart, lead to AutoLinkDeviceFragment, where each caller picks
        // its own branch.
        click(screen, R.id.yes_btn);
        idle(500);
        click(screen, R.id.yes_btn);
        idle(500);
        assertTrue(top(controller.get()) instanceof AutoLinkDeviceFragment);
        return controller;
    }

    /** The hotspot's list pops up by itself; the user picks the home network and sends its password. */
    private static void sendHomeWiFi(FragmentActivity activity) {
        // Hotspot flows reach WiFiLinkFragment and gateway flows NewDeviceWiFiLinkFragment; both
        // share the list dialog and the fields used below.
        waitFor(() -> top(activity) instanceof WiFiLinkFragment || top(activity) instanceof NewDeviceWiFiLinkFragment);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.list_wifi) != null);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_wifi);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The first row is taken; every stub in these tests is given only the network "Home", so
        // that row is the home network.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        type(top(activity).requireView(), R.id.wifi_password, "secret123");
        click(top(activity).requireView(), R.id.connect_btn);
    }

    @Test
    public void theHotspotStepsGiveTheBoilerTheHomeWiFiThenItIsBoundAndRenamed() throws Exception {
        String serial = "7722129" + String.format("%09d", System.nanoTime() % 1_000_000_000L);
        // Given the cloud server, the stub calls in to it after joining; stubs given id -> { }
        // instead never call in.
        HotspotDevice boiler = new HotspotDevice(serial, DeviceCloud.INSTANCE.getServer()).addNetwork("Home", "secret123", -45).start(hotspotPort());
        ActivityController<LinkDeviceActivity> controller = hotspotSteps(serial);
        LinkDeviceActivity activity = controller.get();
        // btn_yesap is the branch that shows WifiOpThreeFragment, after which the phone must join
        // the boiler's hotspot.
        click(activity.findViewById(R.id.container), R.id.btn_yesap);
        idle(500);
        assertTrue(top(activity) instanceof WifiOpThreeFragment);
        joinHotspot(controller, "ZENBETOR-3456");
        sendHomeWiFi(activity);

        waitFor(() -> top(activity) instanceof com.galbetia.app.devices.LinkSuccessFragment);
        assertEquals("Home", boiler.joinedSsid());
        // next drains the started queue, so this finds EmpowerText2Activity only because nothing
        // read the queue since it started.
        assertEquals(serial, next(com.galbetia.viessmanndemo.EmpowerText2Activity.class).getStringExtra("physicsIdToServer"));
        type(top(activity).requireView(), R.id.et_nick_name, "客厅锅炉");
        click(top(activity).requireView(), R.id.bt_immediately_use);
        // Use-now saves the nickname and finishes the activity; the cloud's detail for the serial
        // must then hold it as boilerAlias.
        waitFor(activity::isFinishing);
        assertTrue(DeviceCloud.INSTANCE.post("api/device/detail", new Pair<>("physicsId", serial)).contains("\"boilerAlias\":\"客厅锅炉\""));
    }

    /** The user leaves the app, joins the device's hotspot in the system settings and comes back. */
    private void joinHotspot(ActivityController<?> controller, String ssid) {
        // Pausing and stopping first, then changing the SSID, puts the hotspot network in place
        // before onRestart and onResume run.
        controller.pause().stop();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        controller.restart().resume();
    }

    /** A boiler that joins the home network but never calls in: the countdown ends, then fail_next. */
    private LinkDeviceActivity toTheFailPage(String serial) throws Exception {
        HotspotDevice boiler = new HotspotDevice(serial, id -> { }).addNetwork("Home", "secret123", -45).start(hotspotPort());
        LinkDeviceActivity activity = hotspotSteps(serial).get();
        click(activity.findViewById(R.id.container), R.id.btn_devicelinkednext);
        sendHomeWiFi(activity);
        waitFor(() -> "Home".equals(boiler.joinedSsid()) && top(activity) instanceof LinkingFragment);
        // Idles 61 seconds so the linking countdown can run out while the boiler stays silent.
        idle(61_000);
        waitFor(() -> top(activity) instanceof WiFiErrorFragment);
        click(top(activity).requireView(), R.id.fail_next);
        idle(500);
        return activity;
    }

    @Test
    public void aBoilerThatNeverCallsInEndsOnTheFailPage() throws Exception {
        String serial = "7722132" + String.format("%09d", System.nanoTime() % 1_000_000_000L);
        LinkDeviceActivity activity = toTheFailPage(serial);
        assertTrue(top(activity) instanceof LinkFailFragment);
        // The cloud's getDeviceIsBind check must answer code 0 for a serial that never called in.
        assertTrue(DeviceCloud.INSTANCE.post("api/3/device/getDeviceIsBind", new Pair<>("physicsId", serial)).contains("\"code\":0"));
    }

    @Test
    public void againOnTheFailPageShowsTheFirstStepAlone() throws Exception {
        LinkDeviceActivity activity = toTheFailPage("7722133" + String.format("%09d", System.nanoTime() % 1_000_000_000L));
        // Again must remove the fail page rather than cover it, and return to
        // WifiOperationFragment.
        click(top(activity).requireView(), R.id.bt_again_add);
        idle(500);
        for (Fragment left : activity.getSupportFragmentManager().getFragments()) assertFalse(left instanceof LinkFailFragment);
        assertTrue(top(activity) instanceof WifiOperationFragment);
    }

    /** The gateway steps that the entered serial opens, through their three "yes". */
    private ActivityController<LinkNewDeviceActivity> gatewaySteps() {
        Intent[] link = new Intent[1];
        waitFor(() -> (link[0] = next(LinkNewDeviceActivity.class)) != null);
        ActivityController<LinkNewDeviceActivity> controller = Robolectric.buildActivity(LinkNewDeviceActivity.class, link[0]).setup();
        // The three yes answers, 500 ms apart, lead to the step where the phone joins the
        // gateway's hotspot.
        for (int step = 0; step < 3; step++) {
            click(controller.get().findViewById(R.id.container), R.id.yes_btn);
            idle(500);
        }
        return controller;
    }

    /** While open, app.cloud.host is a relay to the cloud that drops the connection of every bind request. */
    private static Closeable bindCannotReachTheCloud() throws Exception {
        CloudServer cloud = DeviceCloud.INSTANCE.getServer();
        // Called before the host property changes, so ClientRequest stays on the cloud itself;
        // only clients built after the change go through the relay.
        ClientRequest.with(); // its Retrofit stays on the host it is built with
        MockWebServer relay = new MockWebServer();
        relay.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only bindDevice paths are cut, with the connection dropped before any response;
                // every other request is passed to the cloud's own dispatcher.
                return request.getPath().startsWith("/api/device/bindDevice")
                        ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START) : cloud.dispatch(request);
            }
        });
        // Port 0 takes any free local port; the relay's URL on it becomes the cloud host.
        relay.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(Constant.PROPERTY_CLOUD_HOST, relay.url("/").toString());
        // Closing puts the cloud's URL back and shuts the relay down, which is why callers open it
        // in try-with-resources.
        return () -> {
            System.setProperty(Constant.PROPERTY_CLOUD_HOST, cloud.url());
            relay.shutdown();
        };
    }

    /** The user closes the hotspot's list and types the home network's name instead of picking it. */
    @Test
    public void aHomeNetworkTypedByHandIsTheOneTheBoilerJoins() throws Exception {
        String serial = "7722138" + String.format("%09d", System.nanoTime() % 1_000_000_000L);
        HotspotDevice boiler = new HotspotDevice(serial, id -> { }).addNetwork("Home", "secret123", -45).start(hotspotPort());
        try {
            LinkDeviceActivity activity = hotspotSteps(serial).get();
            click(activity.findViewById(R.id.container), R.id.btn_devicelinkednext);
            // list_cancle closes the network list, leaving wifi_name to be typed by hand.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.list_cancle) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.list_cancle).performClick();
            type(top(activity).requireView(), R.id.wifi_name, "Home");
            type(top(activity).requireView(), R.id.wifi_password, "secret123");
            click(top(activity).requireView(), R.id.connect_btn);

            waitFor(() -> top(activity) instanceof LinkingFragment);
            assertEquals("Home", boiler.joinedSsid());
        } finally {
            // Stops the stub even when the flow fails partway.
            boiler.stop();
        }
    }

    /** The boiler calls in, but its bind to the family cannot reach the cloud: the Wi-Fi error page, not a resend loop. */
    @Test
    public void aBindThatCannotReachTheCloudEndsOnTheWiFiErrorPage() throws Exception {
        String serial = "7722135" + String.format("%09d", System.nanoTime() % 1_000_000_000L);
        // This boiler calls in to the cloud; only its bind request fails, through the relay.
        new HotspotDevice(serial, DeviceCloud.INSTANCE.getServer()).addNetwork("Home", "secret123", -45).start(hotspotPort());
        try (Closeable relay = bindCannotReachTheCloud()) {
            LinkDeviceActivity activity = hotspotSteps(serial).get();
            click(activity.findViewById(R.id.container), R.id.btn_devicelinkednext);
            sendHomeWiFi(activity);
            waitFor(() -> top(activity) instanceof WiFiErrorFragment);
        }
    }

    /** ADD_DEVICE_TYPE 2: the serial opens the gateway steps, started with no device type. */
    @Test
    public void aGatewayBoilerThatNeverCallsInEndsOnTheWiFiErrorList() throws Exception {
        // @Before sets this back to 1 for the next test.
        MyApplication.ADD_DEVICE_TYPE = 2;
        String serial = "7722134" + String.format("%09d", System.nanoTime() % 1_000_000_000L);
        // Sends the app's broadcasts to the local machine, where FakeGateway answers; cleared in
        // finally so later tests do not inherit it.
        System.setProperty("vicommunication.broadcastAddress", "127.0.0.1");
        // Built without a serial or cloud, this gateway never calls in.
        try (FakeGateway gateway = new FakeGateway().addNetwork("Home", "secret123", 90)) {
            enter(serialEntry(), serial);
            ActivityController<LinkNewDeviceActivity> controller = gatewaySteps();
            LinkNewDeviceActivity activity = controller.get();
            assertTrue(top(activity) instanceof NewDeviceWifiOpThreeFragment);
            joinHotspot(controller, "Zenbetor-3456");
            sendHomeWiFi(activity);
            waitFor(() -> top(activity) instanceof NewDeviceLinkingFragment);

            // Idles 61 seconds so the linking countdown can run out before the error list is
            // expected.
            idle(61_000);
            waitFor(() -> top(activity) instanceof NewDeviceWiFiErrorListFragment);
        } finally {
            System.clearProperty("vicommunication.broadcastAddress");
        }
    }

    /** A touch-screen boiler entered on the current app's bind screen calls in, but its bind to the family cannot reach the cloud: the error list, not a resend loop. */
    @Test
    public void aTouchScreenBoilerWhoseBindCannotReachTheCloudEndsOnTheWiFiErrorList() throws Exception {
        String serial = "6600000" + String.format("%09d", System.nanoTime() % 1_000_000_000L);
        System.setProperty("vicommunication.broadcastAddress", "127.0.0.1");
        // Resources close in reverse order: the gateway first, then the relay, which restores the
        // cloud host.
        try (Closeable relay = bindCannotReachTheCloud();
             FakeGateway gateway = new FakeGateway(serial, DeviceCloud.INSTANCE.getServer()).addNetwork("Home", "secret123", 90)) {
            DeviceBindActivity entry = Robolectric.buildActivity(DeviceBindActivity.class, new Intent(context, DeviceBindActivity.class)
                    .putExtra("mode", DeviceBindActivity.MODE_INPUT_DEVICE_ID).putExtra("device_type", DeviceType.BOILER_2.name())).setup().get();
            idle(1_000);
            ((TextView) entry.findViewById(R.id.config_network_input_editor)).setText(serial);
            idle(1_000);
            entry.findViewById(R.id.boiler_config_network_confirm).performClick();
            ActivityController<LinkNewDeviceActivity> controller = gatewaySteps();
            LinkNewDeviceActivity activity = controller.get();
            // substring(12) takes the last four characters of the 16-character serial, e.g.
            // "6600000123456789" gives "Zenbetor-6789".
            joinHotspot(controller, "Zenbetor-" + serial.substring(12));
            sendHomeWiFi(activity);
            waitFor(() -> top(activity) instanceof NewDeviceWiFiErrorListFragment);
        } finally {
            System.clearProperty("vicommunication.broadcastAddress");
        }
    }

    @Test
    public void aBoundSerialShowsTheCloudsReason() {
        String serial = "7722127" + String.format("%09d", System.nanoTime() % 1_000_000_000L);
        // Marking the serial online and binding it directly leaves it already bound before the
        // entry checks it.
        DeviceCloud.INSTANCE.post("stub/online", new Pair<>("physicsId", serial));
        DeviceCloud.INSTANCE.post("api/device/bindDevice", new Pair<>("physicsId", serial));
        enter(serialEntry(), serial);

        // Waits for the cloud's already-bound message in the dialog, then checks that no hotspot
        // steps started.
        waitFor(() -> dialogText().contains("该设备已绑定"));
        assertTrue(next(LinkDeviceActivity.class) == null);
    }

    @Test
    public void aSerialShorterThanSixteenIsNotLookedUp() {
        // Eight characters, short of the sixteen a serial has.
        enter(serialEntry(), "77221281");

        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertFalse(dialogText().isEmpty());
        // Half a second more lets any late lookup start an activity before checking that none did.
        idle(500);
        assertTrue(next(LinkDeviceActivity.class) == null);
    }

    /** ADD_DEVICE_TYPE 2: back is pressed before the bind check answers; the answer opens nothing. */
    @Test
    public void aBindCheckThatAnswersAfterBackOpensNothing() {
        MyApplication.ADD_DEVICE_TYPE = 2;
        ActivityController<CaptureActivity> capture = Robolectric.buildActivity(CaptureActivity.class).setup();
        idle(100);
        capture.get().findViewById(R.id.tv_input).performClick();
        idle(100);
        enter(capture.get().getSupportFragmentManager().findFragmentById(R.id.fl_zxing_container),
                "7722137" + String.format("%09d", System.nanoTime() % 1_000_000_000L));
        // Back and destroy come before the bind check is delivered; oldRepliesDelivered then lets
        // the pending answer reach the destroyed screen.
        capture.get().onBackPressed();
        capture.pause().stop().destroy();
        oldRepliesDelivered();
        assertTrue(next(LinkNewDeviceActivity.class) == null);
    }

    /**
     * Pops started intents until one targets cls, dropping the others; null means none was found.
     */
    private Intent next(Class<?> cls) {
        Intent i;
        while ((i = shadowOf((Application) context).getNextStartedActivity()) != null)
            if (cls.getName().equals(i.getComponent().getClassName())) return i;
        return null;
    }
}
