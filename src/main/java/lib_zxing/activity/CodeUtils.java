package lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Scan helpers: the callbacks a capture screen reports its result to, and the layout a CaptureFragment
 * should show.
 */
public class CodeUtils {

    /** Result of a scan of an older device's code. */
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }

    /** Adds the result of a scan of a new device's code. */
    public interface NewAnalyzeCallback extends AnalyzeCallback {
        void onScanNewDeviceSuccess(Bitmap bitmap, String result);
    }

    /** Makes the fragment show layoutId (-1: its default layout). */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        if (captureFragment == null || layoutId == -1) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("layout_id", layoutId);
        captureFragment.setArguments(bundle);
    }
}
