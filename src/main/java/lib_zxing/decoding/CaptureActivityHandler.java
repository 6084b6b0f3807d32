/*
 * Runs the scan loop on the main thread and starts a DecodeThread that decodes frames off the main
 * thread. Each round requests one preview frame for the decode thread. A DECODE_FAILED reply
 * requests the next frame, and a DECODE_SUCCEEDED reply passes the Result and its picture to the
 * fragment and stops the loop until restart_preview arrives. Focus requests repeat only while the
 * state is PREVIEW. quitSynchronously must be called before the fragment goes away, so that no
 * late result reaches it.
 */
package lib_zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galbetia.viessmanndemo.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

import lib_zxing.activity.BaseFragment;
import lib_zxing.camera.CameraManager;
import lib_zxing.view.ViewfinderView;

/**
 * Drives a scan: asks the camera for a preview frame, has the decode thread look for a code in it,
 * and either hands the result to the scan fragment or asks for the next frame. R.id.restart_preview
 * starts scanning again after a result.
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * Shared with DecodeThread: DECODE and QUIT go to the decode thread, and the other two come
     * back here.
     */
    static final int DECODE = 1;
    static final int DECODE_SUCCEEDED = 2;
    static final int DECODE_FAILED = 3;
    static final int QUIT = 4;
    private static final int AUTO_FOCUS = 5;

    private enum State {PREVIEW, SUCCESS, DONE}

    private final BaseFragment fragment;
    private final DecodeThread decodeThread;
    private State state;

    public CaptureActivityHandler(BaseFragment fragment, Vector<BarcodeFormat> decodeFormats, String characterSet,
                                  ViewfinderView viewfinderView) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
        decodeThread = new DecodeThread(this, decodeFormats, characterSet);
        decodeThread.start();
        // Starting in SUCCESS makes the guard in restartPreviewAndDecode pass, which begins the
        // first round.
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    /** The handler the decode thread takes frames on (message DECODE: arg1 width, arg2 height, obj NV21 bytes). */
    public Handler getDecodeHandler() {
        // Blocks until the decode thread has created its Handler.
        return decodeThread.getHandler();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == AUTO_FOCUS) {
            // After a success or quit the state is no longer PREVIEW, so the focus loop stops
            // here.
            if (state == State.PREVIEW) {
                CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
            }
        } else if (message.what == DECODE_SUCCEEDED) {
            state = State.SUCCESS;
            // A message without a data Bundle gives a null picture instead of a crash.
            Bitmap barcode = message.getData() == null ? null
                    : (Bitmap) message.getData().getParcelable(DecodeThread.BARCODE_BITMAP);
            fragment.handleDecode((Result) message.obj, barcode);
        } else if (message.what == DECODE_FAILED) {
            // Example: the frame had no code, so the state returns to PREVIEW and one more frame
            // goes to the decode thread; this repeats until a decode succeeds.
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
        }
    }

    public void quitSynchronously() {
        // DONE stops any later restart_preview from restarting the loop, because the guard
        // requires SUCCESS.
        state = State.DONE;
        CameraManager.get().stopPreview();
        Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
        try {
            // Waits at most 500 ms, so a decode still running cannot hold up the caller for
            // longer.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops replies already queued, so handleDecode is not called after quitting.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        // Only acts after a result or at start, so a duplicate restart while previewing does not
        // request a second frame.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
            CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
            fragment.drawViewfinder();
        }
    }
}
