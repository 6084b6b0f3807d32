/*
 * Robolectric tests of adding a device. CaptureActivity is shown a QR code as a camera preview
 * frame, and TempCaptureActivity is given a typed sensor number. Each test then waits for the next
 * screen, a dialog or a toast and checks what SPUtils saved. Before each test, the account from
 * DeviceCloud.signIn is saved through MatrixCloud and the camera and coarse-location permissions
 * are granted. Each test sets MyApplication.ADD_DEVICE_TYPE before its screen opens.
 */
package lib_zxing.activity;

import static com.zenbetor.app.auth.CloudTestSupport.idle;
import static com.zenbetor.app.auth.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galbetia.activity.AddDeviceActivity;
import com.galbetia.application.MyApplication;
import com.galbetia.utils.SPUtils;
import com.galbetia.viessmanndemo.LinkDeviceActivity;
import com.galbetia.viessmanndemo.LinkNewDeviceActivity;
import com.galbetia.viessmanndemo.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenbetor.app.device.DeviceCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import galbetia.matrix.MatrixCloud;
import kotlin.Pair;
import lib_zxing.camera.CameraManager;

/** Adding a boiler by its QR code (a code image goes in as the camera's preview frame, then the bind check), and a sensor by number. */
@RunWith(RobolectricTestRunner.class)
public class CaptureJobsTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    /** One serial a test, counted: about one code in a hundred has a pattern that the decoder never finds, and these all decode. */
    private static final AtomicInteger serials = new AtomicInteger();
    /**
     * Seven fixed digits and a counter padded to nine make a 16-character serial, for example
     * 7722131000000001 for the first test; the counter is static because JUnit makes a new
     * instance for each test.
     */
    private final String serial = "7722131" + String.format("%09d", serials.incrementAndGet());

    @Before
    public void signIn() {
        MatrixCloud.saveAccount(DeviceCloud.INSTANCE.signIn(), 0, "");
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION);
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
    }

    /** Opens the scan screen, lets its surface come up and shows the camera a 640x480 frame holding the code. */
    private void scan(String text) throws Exception {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        idle(100);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) capture.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        // Robolectric's fake holder does not report a surface by itself, so every registered
        // callback is told by hand.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 480, 480);
        // A YUV 4:2:0 sized buffer, 640*480*3/2 = 460800 bytes, filled white; dark modules go as 0
        // into the first 640*480 luminance bytes, shifted 80 = (640-480)/2 columns to centre the
        // 480x480 code.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < 480; y++)
            for (int x = 0; x < 480; x++)
                if (code.get(x, y)) frame[y * 640 + 80 + x] = 0;
        // The Robolectric camera shadow passes the frame to the preview callback set on the
        // camera, as a real preview frame would arrive.
        shadowOf(CameraManager.get().getCamera()).invokePreviewCallback(frame);
    }

    @Test
    public void aNewFormCodeOfAnUnboundBoilerOpensTheLinkStep() throws Exception {
        MyApplication.ADD_DEVICE_TYPE = 2;
        // New form: the serial follows #S, and the assertions take the key to be the text between
        // WPA2: and $, here PIN12345.
        scan("https://vicare.io#S" + serial + "#WPA2:PIN12345$0000000000");

        // The found intent is kept in an array because the lambda cannot assign a local, and
        // next() removes what it returns from the queue, so it cannot be fetched a second time.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next(LinkNewDeviceActivity.class)) != null);
        assertEquals("link_first", started[0].getStringExtra("jump_person_extend"));
        assertEquals(serial, SPUtils.getShareData(context, "device_num"));
        assertEquals("PIN12345", SPUtils.getShareData(context, "device_key"));
    }

    @Test
    public void anOldFormCodeGivesTheFirstSixteenAsSerialAndTheWholeCodeAsKey() throws Exception {
        MyApplication.ADD_DEVICE_TYPE = 1;
        // Old form: the serial is the first 16 characters, which is exactly the generated serial,
        // and the key is the whole text.
        String text = serial + "#K7Q2#0042";
        scan(text);

        waitFor(() -> next(LinkDeviceActivity.class) != null);
        assertEquals(serial, SPUtils.getShareData(context, "device_num"));
        assertEquals(text, SPUtils.getShareData(context, "device_key"));
    }

    @Test
    public void aBoundBoilersCodeShowsTheCloudsReason() throws Exception {
        // Binds the serial on the cloud first, so the scan meets a device that is already bound.
        DeviceCloud.INSTANCE.post("api/device/bindDevice", new Pair<>("physicsId", serial));
        MyApplication.ADD_DEVICE_TYPE = 2;
        scan("https://vicare.io#S" + serial + "#WPA2:PIN12345$0000000000");

        waitFor(() -> dialogText().contains("该设备已绑定"));
        assertNull(next(LinkNewDeviceActivity.class));
    }

    @Test
    public void aCodeThatIsNotTheAppsIsRefused() throws Exception {
        MyApplication.ADD_DEVICE_TYPE = 2;
        scan("WIFI:S:HomeNet;T:WPA;P:secret;;");

        waitFor(() -> "二维码有误,请重新扫描".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(LinkNewDeviceActivity.class));
    }

    @Test
    public void aShortLinkCodeIsRefusedAsInvalid() throws Exception {
        MyApplication.ADD_DEVICE_TYPE = 2;
        // Only the first 8 characters of the serial, fewer than the new form carries.
        scan("https://vicare.io#S" + serial.substring(0, 8));

        waitFor(() -> dialogText().contains(context.getString(R.string.nullity_content)));
        assertNull(next(LinkNewDeviceActivity.class));
    }

    @Test
    public void aSensorsNumberOnItsAddScreenLeadsToItsWifiStep() {
        MyApplication.ADD_DEVICE_TYPE = 3;
        // Reports the serial to the test cloud's stub/online endpoint before the number is
        // submitted.
        DeviceCloud.INSTANCE.post("stub/online", new Pair<>("physicsId", serial));
        TempCaptureActivity screen = Robolectric.buildActivity(TempCaptureActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.get_num)).setText(serial);
        screen.findViewById(R.id.next).performClick();

        waitFor(() -> next(AddDeviceActivity.class) != null);
        assertEquals(serial, SPUtils.getShareData(context, "tempDeviceNumForBind"));
    }

    /**
     * Joins the text of every TextView in the latest dialog, one per line, with Buttons included
     * since they are TextViews; with no dialog the result is empty, so the polling checks simply
     * stay false.
     */
    private static String dialogText() {
        StringBuilder all = new StringBuilder();
        if (ShadowDialog.getLatestDialog() != null) collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), all);
        return all.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Pops started intents until one targets cls. Intents passed over are lost to later calls, and
     * null comes back once the queue is empty, which the assertNull checks rely on.
     */
    private Intent next(Class<?> cls) {
        Intent i;
        while ((i = shadowOf((Application) context).getNextStartedActivity()) != null)
            if (cls.getName().equals(i.getComponent().getClassName())) return i;
        return null;
    }
}
