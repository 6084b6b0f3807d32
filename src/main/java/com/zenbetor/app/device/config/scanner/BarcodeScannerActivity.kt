/*
 * Runs a camera-based code scan for device setup and routes each accepted code to a
 * device-specific check or bind request chosen by options.deviceType. After the camera permission
 * flow succeeds, startCameraScanner feeds preview frames to an ML Kit MlKitAnalyzer, draws a box
 * for the first barcode, and hands the content through setBarcodeScannerResult to
 * handleScannerResult. The isKeepScanner and barcodeScannerResult fields gate that path: analysis
 * is dropped while a dialog is up or a result is latched. Each bind method reports success through
 * options.notifyBarcodeScannerResult and finishes, while every failure shows a dialog whose
 * dismissal unlatches the result after 800 ms.
 */
package com.zenbetor.app.device.config.scanner

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.MenuItem
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.MutableCreationExtras

import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ActivityBarcodeScannerBinding
import com.galbetia.widget.CommonLoadingView
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.zenbetor.app.common.CountDownTimeTask
import com.zenbetor.app.component.alert.showMsgAlert
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.IUiProvider
import com.zenbetor.app.component.helper.DeviceHelper
import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.component.helper.TextHelper
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.logger.logD
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.component.permission.OnPermissionCallback
import com.zenbetor.app.component.permission.PermissionCompatHelper
import com.zenbetor.app.device.config.scanner.viewmodel.BarcodeViewModel
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.Boiler4GDeviceBindResult
import com.zenbetor.app.repository.data.model.DeviceType

import java.util.concurrent.Executor

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BarcodeScannerActivity : AppCompatActivity(), IUiProvider {
    private var barcodeScanner: BarcodeScanner? = null
    private var loadingView: CommonLoadingView? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Gate read on every analysed frame; when false, frames are ignored. Only checkScannerAlert
     * clears and restores it, around the temperature-controller dialog.
     */
    private var isKeepScanner: Boolean = true
    /**
     * Latch for the content currently being handled; while non-empty, the analyzer stops drawing
     * new boxes and setBarcodeScannerResult drops repeats of the same content.
     * clearBarcodeScannerResult and the purchase dialog reset it to allow a new scan.
     */
    private var barcodeScannerResult = ""
    /**
     * Read here at construction and again in onCreate, so the value used by the views is the one
     * BarcodeCore holds when the activity is created.
     */
    private var options: BarcodeOptions = BarcodeCore.getOptions()
    private val viewModel: BarcodeViewModel by lazy {
        // ViewModel 只能在主线程创建
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        // The creation extras carry this activity under LIFECYCLE_OWNER_KEY so the factory can tie
        // the BarcodeViewModel to this owner.
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(BarcodeViewModel::class.java, extras)
    }
    private val binding: ActivityBarcodeScannerBinding by lazy {
        ActivityBarcodeScannerBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Re-read after setContentView so that onInitView, onResume and every scan branch see the
        // options current at creation time.
        options = BarcodeCore.getOptions()
        logD("扫码-设备类型：${options.deviceType}")
        onInitView()
        onInitData()
    }

    /**
     * 初始化页面view
     */
    override fun onInitView() {
        setOnBackPressedDispatcher()
        loadingView = CommonLoadingView(this, binding.root)
        binding.barcodeScannerTips.text = options.getTopTips()
        binding.barcodeScannerTips.visibility = if (TextHelper.isNotEmpty(options.getTopTips())) View.VISIBLE else View.GONE

        binding.barcodeScannerBottomTipsText.text = options.getBottomTips()
        binding.barcodeScannerBottomTipsText.visibility = if (TextHelper.isNotEmpty(options.getBottomTips())) View.VISIBLE else View.GONE

        binding.barcodeScannerBottomIcon.setImageResource(options.bottomIcon)
        binding.barcodeScannerBottomIcon.visibility = if (options.bottomIcon != 0) View.VISIBLE else View.GONE

        binding.barcodeScannerBottomTips.visibility = if (TextHelper.isNotEmpty(options.getBottomTips())) View.VISIBLE else View.GONE
        // Tapping the bottom tips does not finish the activity; it only forwards to the callback
        // held by options.
        binding.barcodeScannerBottomTips.setSingleClick {
            options.notifyInputDeviceIDCallback()
        }
    }


    /**
     * 返回监听
     */
    private fun setOnBackPressedDispatcher() {
        setSupportActionBar(binding.barcodeScannerToolBar)
        supportActionBar?.apply {
            title = "扫一扫"
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // For OT_TEMPERATURE, back only notifies the cancel callback and does not call
                // finish here; every other type closes the screen directly.
                if (options.deviceType == DeviceType.OT_TEMPERATURE) {
                    options.notifyCancelBackCallback()
                } else {
                    finish()
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Same split as the back callback: OT_TEMPERATURE notifies cancel, other types go
            // through onBackPressedDispatcher, and both paths then call finish.
            if (options.deviceType == DeviceType.OT_TEMPERATURE) {
                options.notifyCancelBackCallback()
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // For BOILER_VP the prompt depends on how many serials BarcodeCore already holds: none
        // shows the first-step tip and icon, otherwise the second-step tip and icon, so returning
        // to the screen shows the step that is actually pending.
        if(options.deviceType == DeviceType.BOILER_VP){
            if(BarcodeCore.getVpBoilerSerial().isEmpty()){
                binding.barcodeScannerTips.text = options.getTopTips()
                binding.barcodeScannerBottomIcon.setImageResource(R.drawable.icon_vp_boiler_scanner_1)
            }else{
                binding.barcodeScannerTips.text = "扫描壁挂炉正面左下角贴纸上的二维码或条形码贴纸进行设备序列号绑定"
                binding.barcodeScannerBottomIcon.setImageResource(R.drawable.icon_vp_boiler_scanner_2)
            }
        }
    }

    override fun onInitData() {
        // All three permissions are checked together; the camera only starts through
        // checkScannerAlert, and otherwise the user first sees an explanation dialog before any
        // system request.
        if (PermissionCompatHelper.isGranted(this, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            checkScannerAlert()
        } else {
            showPermissionUseDescAlertDialog()
        }
        // The beep player is prepared whether or not permissions are granted, so it is ready by
        // the time a scan can happen.
        setScannerCodeAlertAudio()
    }

    /**
     * 权限申请说明
     */
    private fun showPermissionUseDescAlertDialog() {
        showMsgAlert {
            setTitle("授权说明")
            setMessageGravity(Gravity.CENTER)
            setMessage(getString(R.string.Permission_desc1))

            // Declining only closes the dialog, leaving the screen open without a camera preview.
            setOnCancelListener(getString(R.string.Permission_no)) {
                it.dismissAllowingStateLoss()
            }
            setOnConfirmListener(getString(R.string.Permission_ok)) {
                it.dismissAllowingStateLoss()
                requestCameraPermission()
            }
        }
    }

    /**
     * 相机权限申请
     */
    private fun requestCameraPermission() {
        PermissionCompatHelper
            .with().permission(Manifest.permission.CAMERA)
            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                // Partial grants (allGranted false) are handled like a denial and lead to the
                // settings dialog.
                override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
                    if (allGranted) {
                        checkScannerAlert()
                    } else {
                        showPermissionSettingDescAlertDialog()
                    }
                }

                override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
                    showPermissionSettingDescAlertDialog()
                }
            })
    }

    /**
     * 相机权限手动申请弹窗
     */
    private fun showPermissionSettingDescAlertDialog() {
        showMsgAlert {
            setMessageGravity(Gravity.CENTER)
            setMessage("相机或位置权限申请被拒绝，导致无法正常扫码，我们需要您手动开启相机或位置权限")
            setOnCancelListener("取消") {
                it.dismissAllowingStateLoss()
            }

            setOnConfirmListener("授予") {
                it.dismissAllowingStateLoss()
                // Opens this app's permission settings page; the scan does not restart on its own
                // when the user returns.
                DeviceHelper.startCurrentAppPermissionSettingActivity(this@BarcodeScannerActivity)
            }
        }
    }

    /**
     * 扫码音频
     */
    private fun setScannerCodeAlertAudio() {
        try {
            // If MediaPlayer.create fails and returns null, the following calls throw, the catch
            // leaves mediaPlayer null, and handleScannerResult then skips the beep.
            val player = MediaPlayer.create(this, R.raw.beep)
            player.apply {
                setAudioAttributes(AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build())
                setVolume(1.0f, 1.0f)
                // Rewinds to the start after each play so the next start plays the full beep
                // again.
                setOnCompletionListener {
                    seekTo(0)
                }
            }
            mediaPlayer = player
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 检测扫码弹窗
     */
    private fun checkScannerAlert() {
        // The camera is started through CountDownTimeTask with 300L instead of immediately; for
        // OT_TEMPERATURE analysis is paused until OTTempBindBoilerAlert is dismissed, so no code
        // is handled while that dialog is visible.
        CountDownTimeTask.startCountDownTimeTask(this, 300L) {
            //开启相机扫码
            startCameraScanner()
            //温控器需要弹窗提示
            if (options.deviceType == DeviceType.OT_TEMPERATURE) {
                isKeepScanner = false
                OTTempBindBoilerAlert().showDialog<OTTempBindBoilerAlert>(
                    supportFragmentManager, OTTempBindBoilerAlert::class.java.simpleName, null
                ).setOnDismissClickListener {
                    isKeepScanner = true
                }
            }
        }
    }


    @SuppressLint("RestrictedApi")
    private fun startCameraScanner() {
        // The main executor runs both the analysis and the result callback, so the callback can
        // touch views and the fields shared with the dialogs without extra thread hand-off.
        val executor: Executor = ContextCompat.getMainExecutor(this)
        val cameraController = LifecycleCameraController(baseContext)
        cameraController.setImageCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
        // BOILER_2 limits detection to 2D formats plus Codabar; every other device type also
        // accepts the linear 1D formats such as Code 128, EAN and UPC.
        barcodeScanner = when(options.deviceType) {
            DeviceType.BOILER_2 -> {
                BarcodeScanning.getClient(
                    BarcodeScannerOptions.Builder().apply {
                        setBarcodeFormats(
                            Barcode.FORMAT_QR_CODE,
                            Barcode.FORMAT_AZTEC,
                            Barcode.FORMAT_PDF417,
                            Barcode.FORMAT_DATA_MATRIX,
                            Barcode.FORMAT_CODABAR
                        )
                    }.build()
                )
            }
            else -> {
                BarcodeScanning.getClient(
                    BarcodeScannerOptions.Builder().apply {
                        setBarcodeFormats(
                            Barcode.FORMAT_QR_CODE,
                            Barcode.FORMAT_AZTEC,
                            Barcode.FORMAT_PDF417,
                            Barcode.FORMAT_DATA_MATRIX,
                            Barcode.FORMAT_CODABAR,
                            Barcode.FORMAT_CODE_39,
                            Barcode.FORMAT_CODE_93,
                            Barcode.FORMAT_CODE_128,
                            Barcode.FORMAT_EAN_8,
                            Barcode.FORMAT_EAN_13,
                            Barcode.FORMAT_ITF,
                            Barcode.FORMAT_UPC_A,
                            Barcode.FORMAT_UPC_E
                        )
                    }.build()
                )
            }
        }

        // VIEW_REFERENCED coordinates make the barcode bounds line up with the preview view, which
        // is what the overlay box is drawn against.
        cameraController.setImageAnalysisAnalyzer(
            executor, MlKitAnalyzer(
                listOf(barcodeScanner),
                ImageAnalysis.COORDINATE_SYSTEM_VIEW_REFERENCED,
                executor
            ) { result: MlKitAnalyzer.Result? ->
                if (!isKeepScanner) {
                    return@MlKitAnalyzer
                }
                barcodeScanner?.let {
                    val barcodeResults = result?.getValue(it)

                    // A frame with no barcode clears the overlay, so a stale box disappears once
                    // the code leaves the frame.
                    if (barcodeResults == null || barcodeResults.firstOrNull() == null) {
                        binding.viewFinder.overlay.clear()
                        return@MlKitAnalyzer
                    }
                    //如果已经扫描到，就不再进行识别
                    if (barcodeScannerResult.isNotEmpty()) {
                        return@MlKitAnalyzer
                    }
                    // Only the first detected barcode of a frame is used; any others in the same
                    // frame are ignored.
                    val barcode: Barcode = barcodeResults.firstOrNull() ?: return@MlKitAnalyzer

                    // Update the UI
                    val graphic = BarcodeDataModel(barcode) {
                        setBarcodeScannerResult(it)
                    }

                    val barcodeGraphic = BarcodeBoundingBox(graphic)
                    binding.viewFinder.overlay.clear()
                    binding.viewFinder.overlay.add(barcodeGraphic)
                }
            })

        // Binding to this activity's lifecycle lets the camera start and stop with it; the
        // controller must be set on viewFinder for the preview to show.
        cameraController.bindToLifecycle(this)
        binding.viewFinder.controller = cameraController
    }

    /**
     * 扫描到数据
     */
    private fun setBarcodeScannerResult(barcodeResult: BarcodeResult) {
        // Empty content is ignored without latching, so the next frame can still be accepted.
        if (barcodeResult.content.isEmpty()) {
            return
        }
        //如果同一条码则不需要重复判断
        if (barcodeScannerResult == barcodeResult.content) {
            return
        }
        // The content is latched before any branch runs, so later frames are dropped while a
        // request or dialog is pending.
        barcodeScannerResult = barcodeResult.content

        // Only text and URL barcodes are processed; any other value type is unlatched after the
        // 800 ms delay and scanning simply goes on.
        when (barcodeResult.valueType) {
            Barcode.TYPE_TEXT -> {
                // The text or url field is read from the content through JSONHelper, and that
                // extracted string is what the device checks see.
                val value = JSONHelper.getValue(barcodeResult.content, "text")
                handleScannerResult(value)
            }
            Barcode.TYPE_URL -> {
                val value = JSONHelper.getValue(barcodeResult.content, "url")
                handleScannerResult(value)
            }
            else -> clearBarcodeScannerResult()
        }
    }

    /**
     * 处理扫描结果
     */
    private fun handleScannerResult(value: String) {
        logD("扫码-扫描到的结果：$value")
        val mediaPlayer = mediaPlayer
        // The beep is not restarted while it is still playing, so quick consecutive results do not
        // cut it off.
        if (mediaPlayer != null && !mediaPlayer.isPlaying) {
            mediaPlayer.start()
        }
        //振动提示一下
        playVibrateAlert()
        val deviceType = options.deviceType
        // 如果是CNS 网关，扫描到的码为设备的唯一标识id
        if (value.isNotEmpty() && deviceType == DeviceType.GATEWAYS) {
            bindGatewaysDevice(options.roomId, value)
            return
        }

        if (value.isNotEmpty() && deviceType == DeviceType.BOILER_4G) {
            bind4GBoilerDevice(value)
            return
        }
        if (value.isNotEmpty() && deviceType == DeviceType.BOILER_VP) {
            bindVpBoilerDevice(value)
            return
        }

        // For every remaining type a value shorter than 16 characters is rejected here, so a
        // 15-character code never reaches the type checks below.
        if (value.length < 16) {
            showAlertDialog(msg = "未扫描出设备信息,请重新扫描")
            return
        }


        //是壁挂炉的二维码
        if ((deviceType == DeviceType.BOILER_1 || deviceType == DeviceType.BOILER_2) && value.startsWith(
                "http://zenbetor-cic.com.cn/usercenter/Home/Index?id=")
        ) {
            val deviceID = value.substring("http://zenbetor-cic.com.cn/usercenter/Home/Index?id=".length)
            if (viewModel.verifyDeviceType(deviceID)) {
                showBoilerAlertDialog()
                return
            }
            showAlertDialog(msg = "很抱歉，您的壁挂炉不支持安装WiFi模块，无法使用本App进行远程控制。")
            return
        }

        if (deviceType == DeviceType.BOILER_1) {
            if (value.isEmpty()) {
                showAlertDialog("二维码有误", "扫描了错误的二维码，请重新扫描!")
                return
            }

            // BOILER_1 expects a plain device code, so https values are rejected; BOILER_2 below
            // requires the opposite.
            if (value.startsWith("https")) {
                showAlertDialog("二维码有误", "扫描了错误的二维码，请重新扫描!")
                return
            }

            // The id is the text before the first '#': for example, "0123456789ABCDEF#extra" gives
            // "0123456789ABCDEF", which then must be exactly 16 characters and pass
            // verifySignificantDigits.
            val deviceId = value.split("#").firstOrNull() ?: ""

            if (deviceId.length != 16 || !viewModel.verifySignificantDigits(deviceId)) {
                showAlertDialog(msg = "未扫描出设备信息,请重新扫描")
                return
            }

            logD("扫码-识别到设备码为非触屏壁挂炉，设备ID：$deviceId")
            // Both the extracted id and the full scanned value are passed on, so the final notify
            // reports them both.
            getBoilerDeviceBindStatus(deviceId, value, DeviceType.BOILER_1)
            return
        }

        if (deviceType == DeviceType.BOILER_2) {
            if (value.isEmpty()) {
                showAlertDialog("二维码有误", "扫描了错误的二维码，请重新扫描!")
                return
            }

            if (!value.startsWith("https")) {
                showAlertDialog("二维码有误", "扫描了错误的二维码，请重新扫描!")
                return
            }

            // The view model pulls the device id out of the https value; an empty result or any
            // length other than 16 is treated as unreadable.
            val deviceID = viewModel.findTouchScreenBoilerDeviceIDByBarcodeResult(value)
            if (deviceID.isEmpty() || deviceID.length != 16) {
                showAlertDialog(msg = "未扫描出设备信息,请重新扫描")
                return
            }

            logD("扫码-识别到设备码为触屏壁挂炉，设备ID：$deviceID")
            getBoilerDeviceBindStatus(deviceID, value, DeviceType.BOILER_2)
            return
        }

        //如果是温控器 则需要判断二维码或者序列号
        if (deviceType == DeviceType.OT_TEMPERATURE) {
            if (value.isEmpty()) {
                showAlertDialog("条形码有误", "扫描了错误的条形码，请重新扫描!")
                return
            }

            // A URL from one of the three accepted hosts longer than 16 characters is read through
            // its id query parameter; otherwise the raw value itself must be the 16-character id.
            if ((value.startsWith("http://zenbetor-cic.com.cn")
                || value.startsWith("https://zenbetor-cic.com.cn")
                || value.startsWith("https://vplus.zenbetor.cn")) && value.length > 16
            ) {
                val deviceID = viewModel.getQueryParameter(value, "id")
                if (deviceID.length == 16 && viewModel.verifySignificantDigits(deviceID)) {
                    bindBoilerToOTempDevice(deviceID)
                    return
                }
                showAlertDialog("二维码有误", "扫描了错误的二维码，请重新扫描!")
                return
            }

            // Because of the earlier length check, a raw value reaching here has at least 16
            // characters, so only exactly 16 with valid digits is accepted.
            if (value.length == 16 && viewModel.verifySignificantDigits(value)) {
                bindBoilerToOTempDevice(value)
                return
            }

            showAlertDialog("条形码有误", "扫描了错误的条形码，请重新扫描!")
            return
        }

        //燃气热水器
        if (viewModel.verifySignificantDigits(value) && deviceType == DeviceType.GAS_WATER_HEATER) {
            checkGasWaterHeaterSerialNumber(value)
            return
        }

        showAlertDialog("二维码有误", "扫描了错误的二维码，请重新扫描!")
    }

    /**
     * 振动提醒
     */
    private fun playVibrateAlert() {
        // Android S and later reach the vibrator through VibratorManager; older versions use the
        // deprecated VIBRATOR_SERVICE lookup.
        val vibratorService: Vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            getSystemService(VIBRATOR_SERVICE) as Vibrator
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A 200 ms one-shot at amplitude 1, the lowest non-zero amplitude; below Android O
            // only the duration can be set.
            vibratorService.vibrate(VibrationEffect.createOneShot(200, 1))
        } else {
            @Suppress("DEPRECATION")
            vibratorService.vibrate(200)
        }
    }


    /**
     * 绑定网关设备到指定房间下
     */
    private fun bindGatewaysDevice(roomId: Int, uniqueId: String) {
        viewModel.bindGatewaysDevice(roomId, uniqueId, object : OnRequestCallbacks<ResultBody<Pair<String, String>>> {
            override fun onLoading() {
                loadingView?.show()
            }

            override fun onSuccess(result: ResultBody<Pair<String, String>>) {
                loadingView?.dismiss()
                // The first element of the result pair is used as the device id and sent as both
                // id and value; a missing result sends empty strings.
                val deviceID = result.result?.first ?: ""
                options.notifyBarcodeScannerResult(DeviceType.GATEWAYS, deviceID, deviceID)
                finish()
            }

            override fun onFailure(e: ResponseException?) {
                loadingView?.dismiss()
                // Failure keeps the screen open; dismissing the dialog unlatches the result so the
                // code can be scanned again.
                val msg = e?.msg ?: "绑定CNS智能网关设备失败"
                showAlertDialog(msg = msg)
            }
        })
    }

    /**
     * 绑定4G壁挂炉设备
     */
    private fun bind4GBoilerDevice(mobileSerial: String) {
        viewModel.bind4GBoilerDevice(mobileSerial,
            object : OnRequestCallbacks<ResultBody<Boiler4GDeviceBindResult>> {
                override fun onLoading() {
                    loadingView?.show()
                }

                override fun onSuccess(result: ResultBody<Boiler4GDeviceBindResult>) {
                    loadingView?.dismiss()
                    // The server's physicsId is reported together with the scanned serial; a
                    // missing result reports an empty physicsId.
                    val physicsId = result.result?.physicsId ?: ""
                    options.notifyBarcodeScannerResult(DeviceType.BOILER_4G, physicsId, mobileSerial)
                    finish()
                }

                override fun onFailure(e: ResponseException?) {
                    loadingView?.dismiss()
                    val msg = e?.msg ?: "绑定4G壁挂炉设备失败"
                    showAlertDialog(msg = msg)
                }
            })
    }

    /**
     * 绑定VP壁挂炉设备
     */
    private fun bindVpBoilerDevice(serial: String) {
        // Serials arrive either as a URL from an accepted host longer than 16 characters, whose id
        // query parameter is taken, or as the raw value itself.
        val boilerDeviceID = if (
            (serial.startsWith("http://zenbetor-cic.com.cn")
            || serial.startsWith("https://zenbetor-cic.com.cn")
            || serial.startsWith("https://vplus.zenbetor.cn"))
            && serial.length > 16
        ) {
            viewModel.getQueryParameter(serial, "id")
        } else {
            serial
        }
        logD("扫码-识别到设备码为VP壁挂炉，设备ID：$boilerDeviceID")

        // Scanning a serial that is already stored shows a hint instead of storing it twice, so
        // two distinct serials are needed.
        if(BarcodeCore.getVpBoilerSerial().contains(boilerDeviceID)){
            showAlertDialog(msg =  "序列号已扫描，请继续扫描下一个序列号")
            return
        }

        // Two serials are collected across scans: the first is stored and the prompt switches to
        // the second step; the second is stored and triggers the bind. For example, scanning S1
        // gives [S1] and a prompt, then scanning S2 gives [S1, S2] and the request.
        if(BarcodeCore.getVpBoilerSerial().size >= 2){
            bindVpBoilerDevice()
        }else{
            BarcodeCore.setVpBoilerSerial(boilerDeviceID)
            if(BarcodeCore.getVpBoilerSerial().size <= 1){
                binding.barcodeScannerTips.text = "扫描壁挂炉正面左下角贴纸上的二维码或条形码贴纸进行设备序列号绑定"
                binding.barcodeScannerBottomIcon.setImageResource(R.drawable.icon_vp_boiler_scanner_2)
                showAlertDialog(msg =  "请继续扫描下一个序列号")
            }else{
                bindVpBoilerDevice()
            }
        }
    }

    private fun bindVpBoilerDevice() {

        // Missing entries become empty strings, so the request is still sent if fewer than two
        // serials are stored.
        val mobileSerial = BarcodeCore.getVpBoilerSerial().getOrNull(0) ?: ""
        val secondSerial = BarcodeCore.getVpBoilerSerial().getOrNull(1) ?: ""

        viewModel.bindVpBoilerDevice(mobileSerial, secondSerial,
            object : OnRequestCallbacks<ResultBody<Boiler4GDeviceBindResult>> {
                override fun onLoading() {
                    // Stored serials are cleared as soon as the request starts, so after a failure
                    // the user restarts from the first serial, matching the first-step tip and
                    // icon restored in onFailure.
                    BarcodeCore.clearVpBoilerSerialData()
                    loadingView?.show()
                }

                override fun onSuccess(result: ResultBody<Boiler4GDeviceBindResult>) {
                    loadingView?.dismiss()
                    val physicsId = result.result?.physicsId ?: ""
                    options.notifyBarcodeScannerResult(DeviceType.BOILER_4G, physicsId, mobileSerial)
                    finish()
                }

                override fun onFailure(e: ResponseException?) {
                    loadingView?.dismiss()
                    binding.barcodeScannerTips.text = options.getTopTips()
                    binding.barcodeScannerBottomIcon.setImageResource(R.drawable.icon_vp_boiler_scanner_1)
                    val msg = e?.msg ?: "绑定VP壁挂炉设备失败"
                    showAlertDialog(msg = msg)
                }
            })
    }

    private fun getBoilerDeviceBindStatus(deviceId: String, value: String, deviceType: DeviceType) {
        viewModel.getBoilerDeviceBindStatus(deviceId, value, deviceType,
            object : OnRequestCallbacks<ResultBody<Triple<String, String, DeviceType>>> {
                override fun onLoading() {
                    loadingView?.show()
                }

                override fun onSuccess(result: ResultBody<Triple<String, String, DeviceType>>) {
                    loadingView?.dismiss()
                    // Whatever bind state the server returns, the scanned id and value are
                    // reported and the screen closes; only a request failure keeps it open.
                    logD("扫码-获取壁挂炉绑定状态成功：${JSONHelper.toJson(result)}")
                    //不管是否绑定过了，直接通知页面
                    options.notifyBarcodeScannerResult(deviceType, deviceId, value)
                    finish()
                }

                override fun onFailure(e: ResponseException?) {
                    loadingView?.dismiss()
                    val msg = e?.msg ?: "获取设备状态失败"
                    logD("扫码-获取壁挂炉绑定状态失败：$msg")
                    showAlertDialog(msg = msg)
                }
            })
    }

    private fun showBoilerAlertDialog() {
        val string = getString(R.string.A)
        // The span starts one past the base text and ends one before the end, so it covers only
        // the four characters between the appended quote marks. That clickable word resets the
        // latch, opens the purchase page in a new task, and finishes this screen.
        val spannableStringBuilder = SpannableString(string + "\"前往购买\"")
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                barcodeScannerResult = ""
                val intent = Intent(Intent.ACTION_VIEW)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse("https://detail.tmall.com/item.htm?spm=a220m.1000862.1000725.31.4132581cLDr8cA&id=576696319212&areaId=110100&is_b=1&cat_id=2&rn=d6efcc21562b79810ae7bcd86ff42136")
                startActivity(intent)
                finish()
            }
        }, string.length + 1, spannableStringBuilder.length - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        //壁挂炉跳转购买
        showMsgAlert {
            setMessage(spannableStringBuilder)
            setOnCancelListener("取消") {
                it.dismissAllowingStateLoss()
                //清空条码
                clearBarcodeScannerResult()
            }

            setOnConfirmListener("确定") {
                it.dismissAllowingStateLoss()
                barcodeScannerResult = ""
                finish()
            }
        }
    }

    /**
     * 绑定房间设备
     */
    private fun bindBoilerToOTempDevice(boilerPhysicalId: String) {
        // The temperature controller id comes from options, not from the scan; the scanned value
        // is the boiler id.
        val otTempDeviceID = options.deviceId
        //保存绑定后的壁挂炉设备id
        getSharedPreferences("ot_temp_bind_boiler_device_id", Context.MODE_PRIVATE)?.edit {
            putString("last_bind_boiler_device_id", boilerPhysicalId)
        }
        viewModel.bindBoilerToOTempDevice(otTempDeviceID, boilerPhysicalId, object : OnRequestCallbacks<ResultBody<String>> {
            override fun onLoading() {
                loadingView?.show()
            }

            override fun onSuccess(result: ResultBody<String>) {
                loadingView?.dismiss()
                options.notifyBarcodeScannerResult(DeviceType.OT_TEMPERATURE, otTempDeviceID, boilerPhysicalId)
                finish()
            }

            override fun onFailure(e: ResponseException?) {
                loadingView?.dismiss()
                val msg = e?.msg ?: "获取设备状态失败"
                showAlertDialog(msg = msg)
            }
        })
    }


    private fun checkGasWaterHeaterSerialNumber(value: String) {
        viewModel.checkGasWaterHeaterSerialNumber(value, object : OnRequestCallbacks<ResultBody<String>> {
            override fun onLoading() {
                loadingView?.show()
            }

            override fun onSuccess(result: ResultBody<String>?) {
                loadingView?.dismiss()
                // A successful response can still carry code 500, which is treated as an invalid
                // serial and shows the server message or a default one.
                if (result != null && result.code == 500) {
                    val msg = result.message
                    showAlertDialog(msg = msg ?: "无效的设备序列号！")
                } else {
                    // On acceptance the serial number returned by the server, not the scanned
                    // value, is reported as both id and value.
                    val serialNumber = result?.result ?: ""
                    options.notifyBarcodeScannerResult(DeviceType.GAS_WATER_HEATER, serialNumber, serialNumber)
                    finish()
                }
            }

            override fun onFailure(e: ResponseException?) {
                loadingView?.dismiss()
                val msg = e?.msg ?: "设备序列号验证失败"
                showAlertDialog(msg = msg)
            }
        })
    }

    /**
     * The title defaults to empty, and every dialog shown here unlatches the result once
     * dismissed, which is what lets scanning resume after any error.
     */
    private fun showAlertDialog(title: String = "", msg: String) {
        showMsgAlert {
            setTitle(title)
            setMessage(msg)
            setMessageGravity(Gravity.CENTER)
            setOnNeutralListener("确定") {
                it.dismissAllowingStateLoss()
                //清空条码
                clearBarcodeScannerResult()
            }
        }
    }

    private fun clearBarcodeScannerResult() {
        // The latch is kept for 800 ms after the dialog closes, so frames analysed in that window
        // are still dropped by the duplicate checks before a new result can be accepted.
        lifecycleScope.launch {
            delay(800)
            barcodeScannerResult = ""
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The scanner and the player are released only here; both may be null if setup never ran
        // or failed.
        barcodeScanner?.close()
        mediaPlayer?.release()
    }
}
