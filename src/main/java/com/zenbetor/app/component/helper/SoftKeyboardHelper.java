package com.zenbetor.app.component.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

public class SoftKeyboardHelper {
    private static final float KEYBOARD_VISIBLE_THRESHOLD_DP = 100F;

    /**
     * Helper to hide the keyboard
     *
     * @param activity to get the decor view from. Pass a {@link Fragment#requireActivity()} to get
     *                 the view hierarchy of any attached {@link Fragment}.
     */
    public static void hideSoftInput(Activity activity) {
        hideSoftInput(activity.getWindow().getDecorView());
    }

    /**
     * Helper to hide the keyboard
     *
     * @param fragment to get the root view from.
     */
    public static void hideSoftInput(Fragment fragment) {
        // requireView throws IllegalStateException when the fragment has no view yet or no longer
        // has one.
        hideSoftInput(fragment.requireView());
    }

    /**
     * Helper to hide the keyboard
     *
     * @param view to get the {@link Context} for retrieve the {@link InputMethodManager} and clear
     *             the focus.
     */
    public static void hideSoftInput(View view) {
        view.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) view
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS does not close a keyboard that was opened with SHOW_FORCED.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Helper to show the keyboard.
     *
     * @param view to retrieve the {@link InputMethodManager} in order to open the virtual keyboard
     *             as soon as the view is focused. The default delay is set to 100ms.
     * @see #showSoftInput(View, long)
     */
    public static void showSoftInput(View view) {
        showSoftInput(view, 100L);
    }

    /**
     * Helper to show the keyboard
     *
     * @param view  to retrieve the {@link InputMethodManager} in order to open the virtual
     *              keyboard as soon as the view is focused.
     * @param delay in milliseconds before the keyboard is shown for the focused view.
     */
    public static void showSoftInput(final View view, long delay) {
        // Nothing is scheduled when the view refuses focus, so the keyboard is only requested for
        // a focused view.
        if (view.requestFocus()) {
            // Showing is delayed so the request comes after focus has settled in the window.
            view.postDelayed(() -> {
                InputMethodManager inputMethodManager = (InputMethodManager) view
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_IMPLICIT lets the later HIDE_NOT_ALWAYS call close this keyboard.
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }, delay);
        }
    }

    public static boolean isKeyboardVisible(final Activity activity) {
        final Rect rect = new Rect();
        final View activityRoot = getActivityRoot(activity);

        // Convert the dp to pixels.
        float estimatedKeyboardHeight = DisplayHelper.dp2px(activity,
                KEYBOARD_VISIBLE_THRESHOLD_DP);

        // Round the threshold value to full pixels.
        final float visibleThreshold = Math.round(estimatedKeyboardHeight);

        // Determine current visible height
        activityRoot.getWindowVisibleDisplayFrame(rect);
        // The difference also includes system bars, so the 100dp threshold must exceed them. For
        // example, if dp2px returns 262.5, the threshold becomes 263px.
        final int heightDiff = activityRoot.getRootView().getHeight() - rect.height();
        return heightDiff > visibleThreshold;
    }

    public static void setOnKeyboardVisibilityEventListener(final Activity activity,
                                                      final Consumer<Pair<Boolean, Integer>> consumer) {
        final View activityRoot = getActivityRoot(activity);
        // Each call registers another listener, so repeated calls produce one report per call.
        OnKeyboardViewTreeObserver observer = new OnKeyboardViewTreeObserver(activityRoot, consumer);

        activityRoot.getViewTreeObserver().addOnGlobalLayoutListener(observer);
    }

    private static View getActivityRoot(Activity activity) {
        ViewGroup contentViewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        // Requires setContentView to have run first; otherwise the first child is null and the
        // callers fail on it.
        return contentViewGroup.getChildAt(0);
    }

    private static class OnKeyboardViewTreeObserver implements ViewTreeObserver.OnGlobalLayoutListener {
        private final View activityRoot;
        private final Consumer<Pair<Boolean, Integer>> consumer;
        private final float visibleThreshold;
        private final Rect rect = new Rect();
        private boolean wasOpened = false;

        public OnKeyboardViewTreeObserver(View activityRoot, Consumer<Pair<Boolean, Integer>> consumer) {
            this.activityRoot = activityRoot;
            this.consumer = consumer;

            // Convert the dp to pixels.
            float estimatedKeyboardHeight = DisplayHelper.dp2px(activityRoot.getContext(),
                    KEYBOARD_VISIBLE_THRESHOLD_DP);

            // Round the threshold value to full pixels.
            visibleThreshold = Math.round(estimatedKeyboardHeight);
        }

        @Override
        public void onGlobalLayout() {
            activityRoot.getWindowVisibleDisplayFrame(rect);
            final int heightDiff = activityRoot.getRootView().getHeight() - rect.height();
            final boolean isOpen = heightDiff > visibleThreshold;
            // wasOpened starts false, so a layout with the keyboard closed reports nothing; only a
            // transition in either direction reaches the consumer.
            if (isOpen == wasOpened) return; // no status change
            wasOpened = isOpen;

            // With a null consumer the listener stays registered and keeps tracking state without
            // reporting anything.
            if (consumer != null) {
                consumer.accept(Pair.create(isOpen, heightDiff));
            }
        }
    }
}
