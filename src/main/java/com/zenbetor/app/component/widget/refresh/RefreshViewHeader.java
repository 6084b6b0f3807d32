/*
 * Pull-to-refresh header for a SmartRefreshLayout, built from a title text, an arrow image and a
 * LoadingView. onStateChanged is the main path. Pulling shows the arrow at its resting angle,
 * crossing the release point turns it 180 degrees, and loading or refreshing hides the arrow and
 * shows the spinner. onFinish then sets the finished text. Unlike the footer, it never starts or
 * stops the spinner and only toggles its visibility. setPrimaryColors tints all three child views
 * with one color.
 */
package com.zenbetor.app.component.widget.refresh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.galbetia.viessmanndemo.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.zenbetor.app.component.helper.DisplayHelper;
import com.zenbetor.app.component.widget.loading.LoadingView;

public class RefreshViewHeader extends RelativeLayout implements RefreshHeader {
    private final boolean enableLastTime = true;
    private final TextView titleText;
    private final AppCompatImageView arrowView;
    private final LoadingView progressView;
    private final String textPulling;
    private final String textLoading;
    private final String textRelease;
    private final String textFinish;
    private final String textRefreshing;

    public RefreshViewHeader(@NonNull Context context) {
        this(context, null);
    }

    public RefreshViewHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshViewHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RefreshViewHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        textPulling = context.getString(R.string.refresh_header_pulling);
        textLoading = context.getString(R.string.refresh_header_loading);
        textRelease = context.getString(R.string.refresh_header_release);
        textFinish = context.getString(R.string.refresh_header_finish);
        textRefreshing = context.getString(R.string.refresh_header_refreshing);

        inflate(getContext(), R.layout.widget_refresh_header, this);
        titleText = findViewById(R.id.refresh_header_title);
        arrowView = findViewById(R.id.refresh_header_arrow);
        progressView = findViewById(R.id.refresh_header_progress);

        // In the layout editor preview the title shows the refreshing text instead of the pulling
        // text.
        titleText.setText(isInEditMode() ? textRefreshing : textPulling);
        int padding_16 = DisplayHelper.dp2px(context, 20);
        setPaddingRelative(0, padding_16, 0, padding_16);
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Only the first color is applied, to the text, the spinner and the arrow tint; an empty
        // array is ignored.
        if (colors.length > 0) {
            int color = colors[0];
            titleText.setTextColor(color);
            progressView.setColor(color);
            arrowView.setImageTintList(ColorStateList.valueOf(color));
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Only the text changes; the arrow and spinner keep the visibility set by the last state
        // until a None or PullDownToRefresh state resets them.
        titleText.setText(textFinish);
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only the listed states touch the views; any other state leaves them exactly as they
        // were.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                /* 开始下拉 */
                titleText.setText(textPulling);
                arrowView.setVisibility(View.VISIBLE);
                // Animates from the current angle back to 0, undoing the 180-degree turn made on
                // ReleaseToRefresh.
                arrowView.animate().rotation(0f);
                progressView.setVisibility(View.GONE);
                break;

            case ReleaseToRefresh:
                /* 释放刷新的状态 */
                titleText.setText(textRelease);
                // Only the arrow turns here and its visibility is not set, so this relies on the
                // pulling state having already shown it.
                arrowView.animate().rotation(180f);
                break;

            case Loading:
                /* 加载中 */
                arrowView.setVisibility(View.GONE);
                // The header swaps the arrow for the spinner here even though Loading is the
                // load-more state.
                progressView.setVisibility(View.VISIBLE);
                titleText.setText(textLoading);
                break;

            case Refreshing:
            case RefreshReleased:
                /* 松开刷新/刷新中 */
                titleText.setText(textRefreshing);
                arrowView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return true;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }
}
