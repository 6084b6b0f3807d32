/*
 * Footer for a SmartRefreshLayout that shows load-more progress with a tip text, a LoadingView
 * spinner and two lines that appear only when the layout reports no more data. The layout drives
 * it in several ways. onStateChanged swaps the tip text for each drag or load state.
 * onStartAnimator and onFinish start and stop the spinner. setNoMoreData toggles between the
 * spinner look and the lined end-of-list look. The checkNoMoreData flag is the shared state: while
 * it is set, state changes and finishing leave the tip text alone so the end-of-list text stays
 * visible.
 */
package com.zenbetor.app.component.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galbetia.viessmanndemo.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.zenbetor.app.component.helper.DisplayHelper;
import com.zenbetor.app.component.widget.loading.LoadingView;

public class RefreshViewFooter extends RelativeLayout implements RefreshFooter {

    private final TextView loadingTips;
    private final LoadingView loadingView;
    private final View loadingStartLine;
    private final View loadingEndLine;
    private final String textPulling;
    private final String textRelease;
    private final String textLoading;
    private final String textRefreshing;
    private final String textFinish;
    /**
     * Not final because setText can replace it; it is written into the tip only when setNoMoreData
     * switches into the no-more-data state, or by setText itself while attached.
     */
    private String textNothing;
    /**
     * Holds the last value accepted by setNoMoreData; it starts false, which matches the visible
     * spinner and hidden lines set in the constructor.
     */
    private boolean checkNoMoreData = false;

    public RefreshViewFooter(@NonNull Context context) {
        this(context, null);
    }

    public RefreshViewFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshViewFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RefreshViewFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        textPulling = context.getString(R.string.refresh_footer_pulling);
        textRelease = context.getString(R.string.refresh_footer_release);
        textLoading = context.getString(R.string.refresh_footer_loading);
        textRefreshing = context.getString(R.string.refresh_footer_refreshing);
        textFinish = context.getString(R.string.refresh_footer_finish);
        textNothing = context.getString(R.string.refresh_footer_nothing);

        inflate(getContext(), R.layout.widget_refresh_footer, this);
        loadingTips = findViewById(R.id.refresh_footer_tip);
        loadingView = findViewById(R.id.refresh_footer_loading);
        loadingStartLine = findViewById(R.id.refresh_footer_start_line);
        loadingEndLine = findViewById(R.id.refresh_footer_end_line);

        // The initial look is the loading state, and only setNoMoreData(true) reveals the two
        // lines.
        loadingStartLine.setVisibility(View.GONE);
        loadingEndLine.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

        // Applies 20dp, converted to pixels, as top and bottom padding, while start and end
        // padding stay 0.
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
        // Only the first color is used, and only for the tip text; an empty array changes nothing.
        if (colors.length > 0) {
            int color = colors[0];
            loadingTips.setTextColor(color);
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        loadingView.start();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The spinner stops in every case, but the tip switches to the finished text only when the
        // no-more-data text is not showing.
        loadingView.stop();
        if (!checkNoMoreData) {
            loadingTips.setText(textFinish);
        }
        return 0;
    }

    public RefreshViewFooter setText(String value) {
        textNothing = value;
        // The stored text is always updated. The view is changed at once only when attached;
        // otherwise the new text appears on the next switch into no-more-data.
        if (null != loadingTips && loadingTips.isAttachedToWindow()) {
            loadingTips.setText(value);
        }
        invalidate();
        return this;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Repeating the current value returns false and touches no views; true means the footer
        // switched between the two looks.
        if (checkNoMoreData != noMoreData) {
            checkNoMoreData = noMoreData;
            if (noMoreData) {
                loadingTips.setText(textNothing);
                loadingView.setVisibility(View.INVISIBLE);
                loadingStartLine.setVisibility(View.VISIBLE);
                loadingEndLine.setVisibility(View.VISIBLE);
            } else {
                loadingTips.setText(textPulling);
                loadingView.setVisibility(View.VISIBLE);
                loadingStartLine.setVisibility(View.GONE);
                loadingEndLine.setVisibility(View.GONE);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // While no-more-data is set, every state is ignored so that the end-of-list text is not
        // overwritten.
        if (!checkNoMoreData) {
            // States not listed here, such as None, keep whatever text was last set.
            switch (newState) {
                case PullUpToLoad:
                    loadingTips.setText(textPulling);
                    break;

                case Loading:
                case LoadReleased:
                    loadingTips.setText(textLoading);
                    break;

                case ReleaseToLoad:
                    loadingTips.setText(textRelease);
                    break;

                case Refreshing:
                    loadingTips.setText(textRefreshing);
                    break;
            }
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
        return false;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }
}
