package lib_zxing.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Passes one preview frame to the handler set last, as its message (arg1 width, arg2 height, obj data).
 */
@SuppressWarnings("deprecation")
public final class PreviewCallback implements Camera.PreviewCallback {
    private Handler handler;
    private int message;

    public void setHandler(Handler handler, int message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (handler != null) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            handler.obtainMessage(message, size.width, size.height, data).sendToTarget();
            handler = null;
        }
    }
}
