/*
 * Each public method picks a context and an icon resource (0 means no icon) and passes them to
 * show. Calls from a background thread are re-posted to the main thread. There, show cancels the
 * toast still on screen and inflates and shows a new one.
 */
package com.galbetia.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.galbetia.viessmanndemo.R;
import com.galbetia.viessmanndemo.databinding.CustomToastLayoutBinding;
import com.zenbetor.app.component.ApplicationWrapper;

/**
 * Short toasts in the custom toast layout (text with an optional icon), shown on the main thread
 * from any thread.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * This is touched only on the main thread, because show re-posts itself before reaching it.
     */
    private static Toast lastToast;

    public static void showToast(String msg) {
        show(ApplicationWrapper.getAppContext(), msg, 0);
    }

    public static void showToast(String msg, int icon) {
        show(ApplicationWrapper.getAppContext(), msg, icon);
    }

    public static void showToast(Context context, String msg) {
        // The given context is replaced by its application context, and a null context falls back
        // to the app-wide one.
        show(context != null ? context.getApplicationContext() : ApplicationWrapper.getAppContext(), msg, 0);
    }

    public static void showErrorToast(String msg) {
        show(ApplicationWrapper.getAppContext(), msg, R.drawable.toast_error);
    }

    public static void showSuccessToast(String msg) {
        show(ApplicationWrapper.getAppContext(), msg, R.drawable.toast_right);
    }

    private static void show(Context context, String msg, int icon) {
        // Null or empty text is dropped here, before any thread hop, so nothing is shown.
        if (msg == null || msg.isEmpty()) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The same arguments are replayed on the main thread, where this check passes.
            MAIN.post(() -> show(context, msg, icon));
            return;
        }
        // A new toast replaces the one still on screen.
        if (lastToast != null) lastToast.cancel();
        CustomToastLayoutBinding binding = CustomToastLayoutBinding.inflate(LayoutInflater.from(context));
        binding.customToastText.setText(msg);
        // Without an icon the image is GONE, so the text alone is centred.
        if (icon != 0) {
            binding.imageView.setImageResource(icon);
            binding.imageView.setVisibility(View.VISIBLE);
        } else {
            binding.imageView.setVisibility(View.GONE);
        }
        Toast toast = new Toast(context);
        toast.setView(binding.getRoot());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The toast is kept so the next call can cancel it.
        lastToast = toast;
        toast.show();
    }
}
