/*
 * Runs a Looper thread that receives preview frames from CaptureActivityHandler and decodes each
 * one with a single MultiFormatReader. The reader is configured once in the constructor with the
 * requested formats and character set. The thread's Handler is created inside run, so getHandler
 * waits on a latch until run has created it. Each decoded frame sends exactly one reply to the
 * capture handler: success with a Result and a thumbnail, or failure. A QUIT message ends the
 * loop, which also ends the thread.
 */
package lib_zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import lib_zxing.camera.CameraManager;
import com.google.zxing.PlanarYUVLuminanceSource;

/**
 * Looks for a code in preview frames on its own thread and tells the CaptureActivityHandler whether
 * it found one (DECODE_SUCCEEDED with the Result and a picture of the frame) or not (DECODE_FAILED).
 */
final class DecodeThread extends Thread {

    /**
     * Bundle key shared with CaptureActivityHandler for the thumbnail of a decoded frame.
     */
    static final String BARCODE_BITMAP = "barcode_bitmap";

    private final CaptureActivityHandler captureHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Counted down once the handler exists, which lets other threads safely read the handler
     * field.
     */
    private final CountDownLatch handlerReady = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(CaptureActivityHandler captureHandler, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.captureHandler = captureHandler;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // A null or empty format list falls back to QR, Data Matrix and Code 128.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.CODE_128)
                : EnumSet.copyOf(decodeFormats));
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
    }

    Handler getHandler() {
        try {
            // If interrupted, it restores the interrupt flag and may return null, because the
            // latch was not passed.
            handlerReady.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == CaptureActivityHandler.DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                } else if (message.what == CaptureActivityHandler.QUIT) {
                    // Quitting the looper makes Looper.loop return, so run ends and join in
                    // quitSynchronously can finish.
                    Looper.myLooper().quit();
                }
            }
        };
        // Must come after handler is assigned, otherwise getHandler could return null.
        handlerReady.countDown();
        Looper.loop();
    }

    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        // Uses the whole frame as the luminance area, not the framing rectangle.
        PlanarYUVLuminanceSource source = CameraManager.get() != null
                ? CameraManager.get().buildLuminanceSource(data, width, height)
                : new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            // decodeWithState reuses the hints set in the constructor instead of resetting them on
            // each frame.
            rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Clears the reader's state after every frame, whether it decoded or not, so the next
            // frame starts fresh.
            reader.reset();
        }
        if (rawResult != null) {
            Message message = Message.obtain(captureHandler, CaptureActivityHandler.DECODE_SUCCEEDED, rawResult);
            Bundle bundle = new Bundle();
            bundle.putParcelable(BARCODE_BITMAP, toBitmap(source));
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message.obtain(captureHandler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
        }
    }

    private static Bitmap toBitmap(PlanarYUVLuminanceSource source) {
        // renderThumbnail produces a grey image at half the frame size, so a 640 by 480 frame
        // gives 320 by 240 pixels.
        int[] pixels = source.renderThumbnail();
        int width = source.getThumbnailWidth();
        int height = source.getThumbnailHeight();
        return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }
}
