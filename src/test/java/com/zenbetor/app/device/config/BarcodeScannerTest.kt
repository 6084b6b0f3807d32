/*
 * Runs the code scanner screen with no camera frames. openScanner starts the screen through
 * BarcodeCore from a bare host activity and waits until the preview's camera controller exists.
 * show then reaches into that controller by reflection and hands a built text barcode to the ML
 * Kit analyser's consumer. The scanner's own handling then either reports through the BarcodeCore
 * callback into results and finishes, or shows a MsgAlertDialog. Sign-in, network, permissions and
 * ML Kit setup must come before openScanner. tearDown clears BarcodeCore's state, including the
 * stored VP serials, so the next test starts without them.
 */
package com.zenbetor.app.device.config

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.os.Looper
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.CameraController
import androidx.camera.view.PreviewView
import androidx.core.util.Consumer
import androidx.test.core.app.ApplicationProvider
import com.galbetia.viessmanndemo.R
import com.google.mlkit.common.internal.CommonComponentRegistrar
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.internal.BarcodeRegistrar
import com.google.mlkit.vision.common.internal.VisionCommonRegistrar
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.interfaces.Detector
import com.zenbetor.app.component.alert.MsgAlertDialog
import com.zenbetor.app.device.DeviceCloud
import com.zenbetor.app.device.config.scanner.BarcodeCore
import com.zenbetor.app.device.config.scanner.BarcodeScannerActivity
import com.zenbetor.app.repository.data.model.DeviceType
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Job: add a device by its code. No camera here: the code is handed in where the ML Kit analyser hands its
 * result, and the scanner's own result path decides the next step.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeScannerTest {

    /**
     * Each onResult call appends its device type, device id and raw code, in arrival order.
     */
    private val results = mutableListOf<Triple<DeviceType, String, String>>()
    private lateinit var scanner: ActivityController<BarcodeScannerActivity>

    @Before
    fun signIn() {
        DeviceCloud.signIn()
        connectPhoneToInternet()
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
        // what ML Kit's init provider does when the app process starts, with the registrars its manifest entries name
        MlKitContext.initializeIfNeeded(app, listOf(CommonComponentRegistrar(), VisionCommonRegistrar(), BarcodeRegistrar()))
    }

    @After
    fun tearDown() {
        // Clearing both after each test keeps one test's scanner setup and saved VP serials from
        // reaching the next test.
        BarcodeCore.clear()
        BarcodeCore.clearVpBoilerSerialData()
    }

    private fun openScanner(type: DeviceType) {
        // A plain activity acts as the caller, so the intent that start builds can be read back
        // from its shadow instead of being launched.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BarcodeCore.with(type).setTips("scan").setBottomTips("manual")
            .start(host, object : BarcodeCore.OnBarcodeScannerResultCallbacks {
                override fun onResult(type: DeviceType, deviceId: String, result: String) {
                    results.add(Triple(type, deviceId, result))
                }
            })
        // The scanner is then built by hand from exactly that intent, extras included.
        val intent: Intent = shadowOf(host).nextStartedActivity
        scanner = Robolectric.buildActivity(BarcodeScannerActivity::class.java, intent).setup()
        // the camera (and its analyser) starts 300 ms after the screen
        val end = System.currentTimeMillis() + 5_000
        // Polling covers that delay without a fixed wait. If the controller never appears within 5
        // seconds, show fails on its null controller.
        while (scanner.get().findViewById<PreviewView>(R.id.viewFinder).controller == null && System.currentTimeMillis() < end) {
            idle(100)
            Thread.sleep(20)
        }
        // A further simulated second runs anything the setup posted after setting the controller,
        // before show reads the analyser.
        idle(1_000)
    }

    private fun idle(ms: Long = 0) {
        // idleFor advances the main looper's clock by ms and runs the tasks due by then, so
        // delayed steps fire without real waiting. With 0 it runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** Hands a text code to the analyser's consumer, as ML Kit does for a frame that shows it. */
    @Suppress("UNCHECKED_CAST")
    private fun show(code: String) {
        val controller = scanner.get().findViewById<PreviewView>(R.id.viewFinder).controller!!
        // The analyser, its detectors and its consumer are private fields of CameraX and
        // MlKitAnalyzer, read here by reflection.
        val analyzer = CameraController::class.java.getDeclaredField("mAnalysisAnalyzer")
            .apply { isAccessible = true }.get(controller) as MlKitAnalyzer
        val detectors = MlKitAnalyzer::class.java.getDeclaredField("detectors")
            .apply { isAccessible = true }.get(analyzer) as List<Detector<*>>
        val consumer = MlKitAnalyzer::class.java.getDeclaredField("consumer")
            .apply { isAccessible = true }.get(analyzer) as Consumer<MlKitAnalyzer.Result>
        val barcode = Barcode(textCode(code))
        // Only detectors[0] is given the barcode. The timestamp is 0, and the empty third map
        // means no detector failed.
        consumer.accept(MlKitAnalyzer.Result(mapOf<Detector<*>, Any>(detectors[0] to listOf(barcode)), 0L, emptyMap()))
        val end = System.currentTimeMillis() + 10_000
        // The wait stops at the first outcome: a callback, the screen finishing, or an alert. If
        // none comes within 10 seconds, the test's own asserts report it.
        while (results.isEmpty() && !scanner.get().isFinishing && System.currentTimeMillis() < end) {
            idle(50)
            if (alertShown()) break
            Thread.sleep(20)
        }
    }

    private fun pressAlertButton(text: String) {
        // single() also asserts that exactly one MsgAlertDialog is showing.
        val alert = scanner.get().supportFragmentManager.fragments.filterIsInstance<MsgAlertDialog>().single()
        // Depth-first search of the dialog's views for a visible TextView with exactly this text;
        // the first match in child order wins.
        fun find(v: android.view.View): android.view.View? = when {
            v is android.widget.TextView && v.text.toString() == text && v.isShown -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // If no such button exists, the !! throws and the test fails at the press.
        find(alert.dialog!!.window!!.decorView)!!.performClick()
        idle()
    }

    private fun alertShown() = scanner.get().supportFragmentManager.fragments.any { it is MsgAlertDialog }

    @Test
    fun sixteenDigitBoilerCodeIsCheckedWithTheCloudAndHandedOn() {
        openScanner(DeviceType.BOILER_1)
        // Sixteen digits followed by #WIFI# and more. The expected result takes the sixteen digits
        // as device id and keeps the whole code as the result text.
        show("7788990011223344#WIFI#0012345678")

        assertEquals(listOf(Triple(DeviceType.BOILER_1, "7788990011223344", "7788990011223344#WIFI#0012345678")), results)
        assertTrue(scanner.get().isFinishing)
    }

    @Test
    fun vpBoilerNeedsBothSerialsBeforeItIsBound() {
        openScanner(DeviceType.BOILER_VP)
        // A mobile serial alone gives no result: BarcodeCore stores it and the scanner shows an
        // alert, which is closed below.
        show("VPM000111")
        assertTrue(results.isEmpty())
        assertEquals(listOf("VPM000111"), BarcodeCore.getVpBoilerSerial())
        pressAlertButton("确定")
        idle(1000) // the scanner takes codes again 800 ms after the alert is closed

        show("VPB000222")
        // The pair comes back as BOILER_4G, with the first, mobile serial as the result text,
        // although the scanner was opened for BOILER_VP.
        assertEquals(DeviceType.BOILER_4G, results.single().first)
        assertEquals("VPM000111", results.single().third)
    }

    @Test
    fun codeOfNoKnownFormIsRefused() {
        openScanner(DeviceType.BOILER_1)
        // A URL with no device form gets an alert, and the scanner stays open with no result.
        show("https://example.com/not/a/device/label")

        assertTrue(results.isEmpty())
        assertTrue(alertShown())
        assertTrue(!scanner.get().isFinishing)
    }

    @Test
    fun touchScreenBoilerCodeWithItsDelimiterTooEarlyIsRefused() {
        openScanner(DeviceType.BOILER_2)
        // In Kotlin source the \\ is one backslash, so the value has a backslash and two carets
        // before the sixteen digits.
        show("https://zb.cn/p\\^^7788990011223344")

        assertTrue(results.isEmpty())
        assertTrue(alertShown())
        assertTrue(!scanner.get().isFinishing)
    }

    /**
     * A TEXT-type QR code whose display value, raw value and raw bytes all come from the given
     * text. The typed payloads are null, as for plain text.
     */
    private fun textCode(text: String) = object : BarcodeSource {
        override fun getFormat() = Barcode.FORMAT_QR_CODE
        override fun getValueType() = Barcode.TYPE_TEXT
        override fun getBoundingBox() = Rect(100, 100, 400, 400)
        override fun getCalendarEvent(): Barcode.CalendarEvent? = null
        override fun getContactInfo(): Barcode.ContactInfo? = null
        override fun getDriverLicense(): Barcode.DriverLicense? = null
        override fun getEmail(): Barcode.Email? = null
        override fun getGeoPoint(): Barcode.GeoPoint? = null
        override fun getPhone(): Barcode.Phone? = null
        override fun getSms(): Barcode.Sms? = null
        override fun getUrl(): Barcode.UrlBookmark? = null
        override fun getWifi(): Barcode.WiFi? = null
        override fun getDisplayValue() = text
        override fun getRawValue() = text
        override fun getRawBytes() = text.toByteArray()
        override fun getCornerPoints(): Array<Point>? = null
    }
}
