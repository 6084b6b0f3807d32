/*
 * The overlay is inflated once in the constructor and added to a container on show. The container
 * is the activity's content view, or else the content view under the given view's root, or else
 * that view itself when it is a ViewGroup. dismiss removes the overlay from whatever parent holds
 * it.
 */
package com.galbetia.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galbetia.viessmanndemo.R;

/**
 * Loading / result overlay of the older screens, laid over the activity's content container. It shows a
 * spinner (ICON_TYPE.LOADING) or the given icon (ICON_TYPE.RESULT) above a line of text; the setters
 * change what is shown at once, also while it is showing.
 */
public class ReactLoadView {

    public enum ICON_TYPE {LOADING, RESULT}

    private final Context context;
    private final View view;
    private final View contentView;
    private final ImageView icon;
    private final ProgressBar progressbar;
    private final TextView text;
    /**
     * This is remembered so setDisPlayICON can reapply the current mode.
     */
    private ICON_TYPE iconType = ICON_TYPE.LOADING;

    public ReactLoadView(Context context, View view) {
        this.context = context;
        this.view = view;
        contentView = LayoutInflater.from(context).inflate(R.layout.widget_loading_view, null, false);
        // Because the overlay is clickable, it takes the touches, so the views beneath it do not
        // react while it is shown.
        contentView.setClickable(true);
        icon = contentView.findViewById(R.id.iv_load_icon);
        progressbar = contentView.findViewById(R.id.progressbar);
        text = contentView.findViewById(R.id.tv_loading_tip);
        setICONType(ICON_TYPE.LOADING);
    }

    public void setDisPlayContent(String content) {
        text.setText(content);
        // Null or empty text hides the text line entirely.
        text.setVisibility(content == null || content.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setICONType(ICON_TYPE type) {
        iconType = type;
        progressbar.setVisibility(type == ICON_TYPE.LOADING ? View.VISIBLE : View.GONE);
        icon.setVisibility(type == ICON_TYPE.RESULT ? View.VISIBLE : View.GONE);
    }

    public void setDisPlayICON(Drawable drawable) {
        icon.setImageDrawable(drawable);
        // The current mode is reapplied, so a new icon becomes visible only in RESULT mode.
        setICONType(iconType);
    }

    /** Lays the overlay over the screen; does nothing when it is already shown. */
    public void show() {
        if (contentView.getParent() != null) {
            return;
        }
        ViewGroup container = null;
        if (context instanceof Activity) {
            container = ((Activity) context).findViewById(android.R.id.content);
        }
        if (container == null && view != null) {
            container = view.getRootView().findViewById(android.R.id.content);
            if (container == null && view instanceof ViewGroup) {
                container = (ViewGroup) view;
            }
        }
        // When no container is found, nothing is shown and show returns quietly.
        if (container != null) {
            container.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        // This does nothing when the overlay is not shown.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }
}
