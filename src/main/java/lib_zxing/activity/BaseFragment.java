/*
 * Declares what a scanning fragment must provide: viewfinder redraw, a Handler, and handling of
 * each decoded result.
 */
package lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.google.zxing.Result;

public abstract class BaseFragment extends Fragment {
    public abstract void drawViewfinder();

    public abstract Handler getHandler();

    public abstract void handleDecode(Result result, Bitmap barcode);
}
