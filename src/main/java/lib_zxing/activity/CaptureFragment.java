/*
 * Runs a camera barcode scanner inside a Fragment and routes each decoded text through device
 * checks before reporting it to a caller-supplied callback. onCreate sets up CameraManager and the
 * inactivity timer. onResume opens the camera at once if the preview surface already exists;
 * otherwise it registers for surface callbacks so surfaceCreated opens it. initCamera builds the
 * CaptureActivityHandler that feeds results into handleDecode, and onPause quits that handler and
 * closes the camera driver. handleDecode picks a path from MyApplication.ADD_DEVICE_TYPE: a
 * new-device bind check, a dialog for user-center links, or a server bind check on the first 16
 * characters.
 */
package lib_zxing.activity;

import galbetia.matrix.MatrixCallback;
import galbetia.matrix.MatrixError;
import galbetia.matrix.app.BindManager;
import galbetia.matrix.app.Matrix;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galbetia.application.MyApplication;
import com.galbetia.dataEngine.ServiceDataManager;
import com.galbetia.fragment.linkDevice.DeviceNumFragment;
import com.galbetia.model.CheckBindBean;
import com.galbetia.utils.DialogUtils;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import lib_zxing.camera.CameraManager;
import lib_zxing.decoding.CaptureActivityHandler;
import lib_zxing.decoding.InactivityTimer;
import lib_zxing.view.ViewfinderView;

import org.json.JSONObject;

import tool.L;

/**
 * Initial the camera
 */
public class CaptureFragment extends BaseFragment implements SurfaceHolder.Callback {

    /**
     * Notified by initCamera after each attempt to open the camera: with the thrown exception on
     * failure, or with null on success.
     */
    interface CameraInitCallBack {
        void callBack(Exception e);
    }

    /**
     * Passed to MediaPlayer.setVolume for both left and right channels, so the beep plays at one
     * tenth of full stream volume.
     */
    private static final float BEEP_VOLUME = 0.1f;
    /**
     * Vibration length in milliseconds for each successful decode.
     */
    private static final long VIBRATE_DURATION = 200L;

    //A   入网最新标识
    private List<String> onlyHeadA = new ArrayList<String>() {{
        // Seven-character id heads that showA accepts outright. showA compares only the first
        // seven characters of the id, so an entry of any other length could never match.
        add("7571348");
        add("7571349");
        add("7571350");
        add("7571351");
        add("7571344");
        add("7571345");
        add("7571346");
        add("7571347");
        add("7639516");
        add("7639517");
        add("7639518");
        add("7639519");
        add("7639521");
        add("7639520");
        add("7639529");
        add("7639523");
        add("7639524");
    }};

    /**
     * Created in initCamera and nulled in onPause. While it is null, restartPreviewAfterDelay does
     * nothing and getHandler returns null.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume reads it to choose between
     * opening the camera now and waiting for the surface.
     */
    private boolean hasSurface;
    /**
     * decodeFormats and characterSet are only ever set to null here, so the handler is always
     * built with null for both.
     */
    private Vector<BarcodeFormat> decodeFormats;
    /**
     * Cached from CameraManager after a successful openDriver. surfaceDestroyed uses it to stop
     * the preview.
     */
    private Camera camera;
    private String characterSet;
    /**
     * Poked on every decode and shut down in onDestroy.
     */
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * Cleared in onResume when the ringer is not in normal mode. Both initBeepSound and
     * playBeepSoundAndVibrate check it.
     */
    private boolean playBeep;
    private boolean vibrate;
    /**
     * Receives the outcome of every scan path. When it is null, the join-network path silently
     * drops results.
     */
    private CodeUtils.NewAnalyzeCallback newAnalyzeCallback;
    CameraInitCallBack callBack;
    private ImageView img_back;
    private TextView tv_input;
    /**
     * Looked up in onCreateView and used only by checkBind to query bound status.
     */
    private BindManager mBindManager;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public CaptureFragment() {
    }

    @Override
    public void onCreate(Bundle icicle) {
        // CameraManager.init must run before initCamera and onPause call CameraManager.get().
        super.onCreate(icicle);

        // 初始化 CameraManager
        CameraManager.init(getActivity().getApplication());
        // Starts false so the first onResume waits for surfaceCreated instead of opening the
        // camera without a surface.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBindManager = Matrix.bindManager();
        View view = null;
        // An argument layout id other than -1 replaces the default layout. That layout must still
        // contain the viewfinder_view, preview_view, back and tv_input ids looked up below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            int layoutId = bundle.getInt("layout_id");
            if (layoutId != -1) {
                // 从外部传入的 layout 引入布局
                view = inflater.inflate(layoutId, null);
            }
        }

        if (view == null) {
            // 从默认的 layout 引入布局
            view = inflater.inflate(R.layout.fragment_capture, null);
        }

        viewfinderView = (ViewfinderView) view.findViewById(R.id.viewfinder_view);
        surfaceView = (SurfaceView) view.findViewById(R.id.preview_view);
        // The holder is kept so that onResume can reopen the camera or re-register this fragment
        // as its callback.
        surfaceHolder = surfaceView.getHolder();
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The host activity is cast without a check, so this fragment only works inside a
        // BaseBaseActivity.
        super.onActivityCreated(savedInstanceState);
        ((BaseBaseActivity) getActivity()).hide();
    }

    /**
     * The back icon finishes the host activity. The manual-input text swaps DeviceNumFragment into
     * fl_zxing_container, which the host layout must contain.
     */
    private void initView(View view) {
        img_back = view.findViewById(R.id.back);
        tv_input = view.findViewById(R.id.tv_input);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        tv_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.fl_zxing_container, DeviceNumFragment.class,
                        "DeviceNumFragment", false, false);
            }
        });
    }

    /**
     * 延时重新开始预览
     */
    public void restartPreviewAfterDelay(long delayMS) {
        // Posts restart_preview to the decode handler after delayMS milliseconds; handleDecode
        // passes 3000. Between onPause and the next initCamera the handler is null and the request
        // is dropped.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // If the surface survived the pause, it will not fire surfaceCreated again, so the camera
        // must be opened here.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // 重置 callback，等待 surfaceCreated() 来初始化 camera
            surfaceHolder.addCallback(this);
            // Push-buffer type is required for camera preview on old platform versions and is
            // ignored on newer ones.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        // Silent and vibrate ringer modes turn the beep off, while vibration stays on in every
        // mode.
        AudioManager audioService = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Must run after playBeep is decided, because it builds the player only when beeping is
        // on.
        initBeepSound();
        vibrate = true;
    }

    @Override
    public void onPause() {
        super.onPause();

        // The decode handler is stopped synchronously before the camera driver closes, so decoding
        // has ended before the camera is released. Nulling it lets initCamera build a fresh
        // handler on resume.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }

        CameraManager.get().closeDriver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer and the beep player live for the whole fragment, so they are released here
        // rather than in onPause.
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Handler scan result
     */
    @Override
    public void handleDecode(final Result result, final Bitmap barcode) {
        // Feedback and the 3-second preview restart happen for every decode, before and regardless
        // of the outcome of the checks below.
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        restartPreviewAfterDelay(3000);
        // The callback runs synchronously inside isNewDeviceScan. True leads to the new-device
        // bind check; false leads to the join-network checks.
        isNewDeviceScan(result, barcode, new Callback() {
            @Override
            public void call(boolean isNewDevice) {
                if (isNewDevice) {
                    newdevicecheckBind(barcode, result.getText());
                } else {
                    //判断是不是需要返回
                    if (shouldReturn(result.getText())) {
                        return;
                    }
                    //否则，访问服务端
                    if (result == null || TextUtils.isEmpty(result.getText())) {
                        if (newAnalyzeCallback != null) {
                            newAnalyzeCallback.onAnalyzeFailed();
                        }
                    } else {
                        if (newAnalyzeCallback != null) {
                            //qrcode长度必须>=16，才能请求服务器
                            if (result.getText().length() >= 16) {
                                newcheckBind(result.getText().substring(0, 16), result, barcode);
                            } else {
                                showDialog(getString(R.string.nullity_title), getString(R.string.nullity_content));
                            }
                        }
                    }
                }
            }
        });
    }

    /*
    * 判断是不是首次扫描
    * */
    private void isNewDeviceScan(final Result result, final Bitmap barcode, final Callback callback) {
        //ADD_DEVICE_TYPE为1的时候,为入网传递,ADD_DEVICE_TYPE为2的时候,为首次传递
        if (MyApplication.ADD_DEVICE_TYPE == 1) {
            //入网的时候
            callback.call(false);
        } else if (MyApplication.ADD_DEVICE_TYPE == 2) {
            //首次的时候
            callback.call(true);
        }
    }

    /**
     * 扫到用户中心链接时弹出提示框，并返回 true
     */
    private boolean shouldReturn(String result) {
        // Only text beginning with the fixed user-center prefix qualifies. Everything after the
        // prefix is treated as the id and handed to showA.
        boolean isVisit = result.startsWith("http://vendor-portal.example/usercenter/Home/Index?id=");
        Log.i("shouldReturn", "result = " + result);
        if (isVisit) {
            int idStart = "http://vendor-portal.example/usercenter/Home/Index?id=".length();
            String tempString = result.substring(idStart);
            Log.i("shouldReturn", "substring = " + tempString);
            // showA chooses between two confirm dialogs: string A with an appended clickable link,
            // or plain string B.
            if (showA(tempString)) {
                // 如果满足A条件显示A
                String first = getResources().getString(R.string.A);
                String second = getResources().getString(R.string.link);
                String totalStr = first + second;
                SpannableString span = new SpannableString(totalStr);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Tapping the linked part opens this fixed web address with whatever app
                        // handles ACTION_VIEW.
                        Uri content_url = Uri.parse("https://detail.tmall.com/item.htm?spm=a220m.1000862.1000725.31.4132581cLDr8cA&id=576696319212&areaId=110100&is_b=1&cat_id=2&rn=d6efcc21562b79810ae7bcd86ff42136");
                        intent.setData(content_url);
                        startActivity(intent);

                    }
                };
                // The clickable range skips the first character of the link text and the final
                // character of the whole string. For example, with first 10 characters long and
                // second 6, totalStr has 16 characters and the span covers indexes 11 to 14.
                span.setSpan(clickableSpan, first.length() + 1, totalStr.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // Confirming closes the dialog and finishes the host activity. Cancelling leaves
                // the scanner open.
                DialogUtils.showConfirmDialog(getActivity(), span, new DialogUtils.OnDialogClick() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        getActivity().finish();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                });
            } else {
                // 显示B
                String string = getResources().getString(R.string.B);
                DialogUtils.showConfirmDialog(getActivity(), string, new DialogUtils.OnDialogClick() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        getActivity().finish();

                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                });
            }
            // Once the prefix matched, true is returned whichever dialog was shown, so
            // handleDecode stops there.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Decides dialog A (true) or B (false) from the id's first seven characters. Ids shorter than
     * 7 characters and unknown heads give false, and heads in onlyHeadA give true. Four special
     * heads parse the five characters at indexes 8 to 12, skipping index 7. A value inside that
     * head's range gives false; anything else, including non-digits or an id under 13 characters,
     * gives true.
     */
    private boolean showA(String idText) {

        if (idText.length() >= 7) {
            String head = idText.substring(0, 7);
            if (onlyHeadA.contains(head)) {
                return true;
            }

            // Range 1001 to 1608 gives false. For example, "7639525-01200" yields substring
            // "01200", which is 1200 and falls in range, so the result is false. "7639525-01700"
            // yields 1700 and gives true.
            if (head.equals("7639525")) {
                if (idText.length() >= 13) {
                    String hou = idText.substring(8, 13);
                    try {
                        int hou_int = Integer.parseInt(hou);
                        if (hou_int >= 1001 && hou_int <= 1608) {//B的条件
                            return false;
                        } else {
                            return true;
                        }
                    } catch (NumberFormatException e) {
                    }
                }
                return true;
            } else if (head.equals("7639526")) {
                if (idText.length() >= 13) {
                    String hou = idText.substring(8, 13);
                    try {
                        int hou_int = Integer.parseInt(hou);
                        if (hou_int >= 1001 && hou_int <= 2735) {//B的条件
                            return false;
                        } else {
                            return true;
                        }
                    } catch (NumberFormatException e) {
                    }
                }
                return true;
            } else if (head.equals("7639527")) {
                if (idText.length() >= 13) {
                    String hou = idText.substring(8, 13);
                    try {
                        int hou_int = Integer.parseInt(hou);
                        if (hou_int >= 1001 && hou_int <= 1641) {//B的条件
                            return false;
                        } else {
                            return true;
                        }
                    } catch (NumberFormatException e) {
                    }
                }
                return true;
            } else if (head.equals("7639528")) {
                if (idText.length() >= 13) {
                    String hou = idText.substring(8, 13);
                    try {
                        int hou_int = Integer.parseInt(hou);
                        if (hou_int >= 1001 && hou_int <= 1310) {//B的条件
                            return false;
                        } else {
                            return true;
                        }
                    } catch (NumberFormatException e) {
                    }
                }
                return true;
            } else {
                // Any other seven-character head selects dialog B.
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * On failure the exception goes to callBack and no handler is created, so no decoding runs
     * until the next attempt. On success callBack gets null, and a handler is built only if none
     * exists.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
            camera = CameraManager.get().getCamera();
        } catch (Exception e) {
            if (callBack != null) {
                callBack.callBack(e);
            }
            return;
        }
        if (callBack != null) {
            callBack.callBack(null);
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet, viewfinderView);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated surfaceCreated from opening the camera twice during one
        // surface lifetime.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only stops the preview and detaches the preview and autofocus callbacks' handlers;
        // closing the driver is left to onPause.
        hasSurface = false;

        if (camera != null) {
            if (camera != null && CameraManager.get().isPreviewing()) {
                // A continuous preview callback stays registered on the camera, so it is removed
                // explicitly; a one-shot callback needs no removal.
                if (!CameraManager.get().isUseOneShotPreviewCallback()) {
                    camera.setPreviewCallback(null);
                }
                camera.stopPreview();
                CameraManager.get().getPreviewCallback().setHandler(null, 0);
                CameraManager.get().getAutoFocusCallback().setHandler(null, 0);
                CameraManager.get().setPreviewing(false);
            }
        }
    }

    /**
     * Size and format changes need no handling here.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * 获取 CaptureActivityHandler
     *
     * @return CaptureActivityHandler
     */
    @Override
    public Handler getHandler() {
        // Returns null while paused or when the camera failed to open.
        return handler;
    }

    /**
     * 显示扫描取景框
     */
    @Override
    public void drawViewfinder() {
        // Delegates to the viewfinder view when the decode handler asks for the frame to be
        // redrawn.
        viewfinderView.drawViewfinder();
    }

    /**
     * Builds the player at most once, and only while beeping is on. The asset descriptor is closed
     * once the data source is set. An IOException leaves mediaPlayer null, so later scans simply
     * skip the beep.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // Makes the hardware volume keys adjust the music stream that the beep plays on.
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinding after each play lets the next start() replay the beep from its beginning.
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * vibrate is set true in every onResume and nowhere cleared, so each decode vibrates.
     */
    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            // Vibration requires the VIBRATE permission in the app manifest.
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    public CodeUtils.AnalyzeCallback getNewAnalyzeCallback() {
        return newAnalyzeCallback;
    }

    /**
     * Must be set before results arrive. Without it, join-network scans produce no outcome after
     * the dialog checks.
     */
    public void setNewAnalyzeCallback(CodeUtils.NewAnalyzeCallback newAnalyzeCallback) {
        this.newAnalyzeCallback = newAnalyzeCallback;
    }

    /**
     * 设置 CameraInitCallBack
     */
    public void setCameraInitCallBack(CameraInitCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Both buttons only dismiss, so the scanner stays open and keeps scanning after the 3-second
     * restart.
     */
    private void showDialog(String title, String content) {
        DialogUtils.showHelpDialog(getActivity(), title, content,
                null,
                getString(R.string.confim),
                new DialogUtils.OnDialogClick() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 判断扫到的二维码是否已被绑定
     */
    private void newcheckBind(String codePrefix, final Result result, final Bitmap barcode) {
        // If the 16-character prefix contains "https", the device id is instead characters 19 to
        // 34 of the full text, which needs at least 35 characters. For example, a 40-character
        // text yields substring(19, 35), 16 characters long. Otherwise the prefix itself is the
        // id.
        System.out.println("newcheckBind 11111111  string = " + codePrefix);
        String realDeviceId;
        if (codePrefix.contains("https")) {
            if (result.getText().length() < 35) {
                showDialog(getString(R.string.nullity_title), getString(R.string.nullity_content));
                return;
            }
            realDeviceId = result.getText().substring(19, 35);
        } else {
            realDeviceId = codePrefix;
        }
        Map<String, String> map = new HashMap<>();
        map.put("physicsId", realDeviceId);
        // Failures are only logged. Code 400 shows the server's message in a dialog, and any other
        // code reports the full scanned text as a successful analysis.
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/3/device/getDeviceIsBind"), map, new MyOkHttpUtils.CallBack<CheckBindBean>() {

            @Override
            public void onFailure(Exception e) {
                System.out.println("newcheckBind error" + e.getMessage());
            }

            @Override
            public void onResponse(final CheckBindBean response) {
                System.out.println("newcheckBind onResponse " + response.msg);
                if (response.code == 400) {
                    showDialog(getString(R.string.bind_toast_title),
                            response.msg);
                } else {
                    newAnalyzeCallback.onAnalyzeSuccess(barcode, result.getText());
                }

            }
        });
    }

    /**
     * Uses the same "https" extraction as newcheckBind, but a plain text is sent whole rather than
     * cut to 16 characters. A passing check goes to onScanNewDeviceSuccess instead of
     * onAnalyzeSuccess.
     */
    private void newdevicecheckBind(final Bitmap barcode, final String scanText) {
        System.out.println("newdevicecheckBind 11111111  string = " + scanText);
        final String realDeviceId;
        if (scanText.contains("https")) {
            if (scanText.length() < 35) {
                showDialog(getString(R.string.nullity_title), getString(R.string.nullity_content));
                return;
            }
            realDeviceId = scanText.substring(19, 35);
        } else {
            realDeviceId = scanText;
        }
        System.out.println("newdevicecheckBind deviceid  = " + realDeviceId);
        Map<String, String> map = new HashMap<>();
        map.put("physicsId", realDeviceId);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/3/device/getDeviceIsBind"), map, new MyOkHttpUtils.CallBack<CheckBindBean>() {

            @Override
            public void onFailure(Exception e) {
                System.out.println("newcheckBind error" + e.getMessage());
            }

            @Override
            public void onResponse(final CheckBindBean response) {
                System.out.println("newcheckBind onResponse " + response.msg);
                if (response.code == 400) {
                    showDialog(getString(R.string.bind_toast_title),
                            response.msg);
                } else {
                    newAnalyzeCallback.onScanNewDeviceSuccess(barcode, scanText);
                }
            }
        });
    }

    /**
     * 获取扫码设备有效性
     */
    private void checkRight(final String deviceId, final Result result, final Bitmap barcode) {
        // Wraps the callback-style getDeviceInfo request in a Single and handles its JSON reply on
        // the main thread. A data value of 1 continues to checkBind, 0 shows the not-exist dialog,
        // and any other value does nothing. Request errors reach the empty consumer and are
        // dropped.
        Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> e) throws Exception {
                HashMap<String, Object> param = new HashMap<>();
                param.put("deviceId", deviceId);
                ServiceDataManager.getInstance().requestAsync("getDeviceInfo", param,
                        new MatrixCallback<String>() {
                            @Override
                            public void success(String result) {
                                e.onSuccess(result);
                            }

                            @Override
                            public void error(MatrixError error) {
                                e.onError(error);
                            }
                        });
            }
        })
                .observeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        L.e("flag:" + s);
                        JSONObject jsonObject = new JSONObject(s);
                        int flag = jsonObject.getInt("data");
                        if (flag == 1) {
                            checkBind(deviceId, result, barcode);
                        } else if (flag == 0) {
                            showDialog(getString(R.string.scan_no_exist_title),
                                    getString(R.string.scan_no_exist_content));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }

    /**
     * 判断扫到的二维码是否已被绑定
     */
    private void checkBind(final String deviceId, final Result result, final Bitmap barcode) {
        // Wraps getBoundStatus in an Observable subscribed on a new thread, with the result
        // delivered on the main thread. True shows the already-bound dialog, and false reports the
        // scan as a successful analysis.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> e) throws Exception {
                mBindManager.getBoundStatus(deviceId, new MatrixCallback<Boolean>() {
                    @Override
                    public void success(Boolean result) {
                        e.onNext(result);
                    }

                    @Override
                    public void error(MatrixError error) {
                        // tryOnError does not throw when the stream is already disposed, unlike
                        // onError, which would pass the error to the global handler.
                        e.tryOnError(error);
                    }
                });
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean bindFlag) throws Exception {
                        if (bindFlag) {
                            showDialog(getString(R.string.bind_toast_title),
                                    getString(R.string.bind_toast_content));
                        } else {
                            newAnalyzeCallback.onAnalyzeSuccess(barcode, result.getText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Bound-status errors are only printed, so the user sees no dialog for
                        // them.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Lets isNewDeviceScan hand back which flow the current scan belongs to: true for new-device,
     * false for join-network.
     */
    private interface Callback {
        void call(boolean isNewDevice);
    }



}
