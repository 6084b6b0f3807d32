/*
 * Overlays an inflated loading layout on the activity content frame found above a given view,
 * showing either a supplied icon or a progress bar, plus optional text. The constructor finds the
 * frame and inflates the layout once. setIcon and setContent only store values, which show applies
 * when it adds the layout, and dismiss removes the layout again.
 */
package com.galbetia.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.component.helper.TextHelper;

public class CommonLoadingView {

    private final Context context;
    private final View childView;

    private View contentView;
    private ViewGroup rootView;

    private ImageView loadingIcon;
    private TextView loadingText;

    private Drawable loadingDrawable;
    private String loadingContent;
    private ProgressBar progressbar;

    public CommonLoadingView(View view) {
        this(view.getContext(), view);
    }

    public CommonLoadingView(Context context, View view) {
        this.context = context;
        this.childView = view;
        prepareLayout();
    }

    /**
     * The parent is passed so the inflated layout gets fitting layout params, while attaching it
     * is left to show.
     */
    private void prepareLayout() {
        //定义父节点
        ViewGroup parentLayout = findSystemContentView();
        //加载子视图
        contentView = LayoutInflater.from(context).inflate(R.layout.widget_loading_view, parentLayout, false);

        //初始化控件
        loadingIcon = contentView.findViewById(R.id.iv_load_icon);
        progressbar = contentView.findViewById(R.id.progressbar);
        loadingText = contentView.findViewById(R.id.tv_loading_tip);
    }

    /**
     * Walks up from the view to the ancestor whose id is android.R.id.content. If the view is not
     * attached or has no such ancestor, rootView stays null and show and dismiss do nothing.
     */
    private ViewGroup findSystemContentView() {

        if (childView.getId() == android.R.id.content) {
            return rootView = (ViewGroup) childView;
        } else {
            ViewParent parent = childView.getParent();
            while (parent instanceof View && ((View) parent).getId() != android.R.id.content) {
                parent = parent.getParent();
            }
            rootView = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            return rootView;
        }
    }

    public CommonLoadingView setIcon(Drawable disPlayICON) {
        this.loadingDrawable = disPlayICON;
        return this;
    }

    public CommonLoadingView setContent(String content) {
        loadingContent = content;
        return this;
    }

    public void show() {
        // Returns early when there is no frame or the layout is already added, so repeated calls
        // add it only once.
        if (rootView == null || contentView.getParent() != null)
            return;

        //设置加载图标
        if (loadingDrawable != null) {
            // A supplied icon replaces the progress bar; without one, the progress bar is shown
            // instead.
            loadingIcon.setImageDrawable(loadingDrawable);
            loadingIcon.setVisibility(View.VISIBLE);
            progressbar.setVisibility(View.GONE);
        } else {
            loadingIcon.setVisibility(View.GONE);
            progressbar.setVisibility(View.VISIBLE);
        }

        //设置加载文字
        if (TextHelper.isNotEmpty(loadingContent)) {
            loadingText.setText(loadingContent);
            loadingText.setVisibility(View.VISIBLE);
        } else {
            loadingText.setVisibility(View.GONE);
        }

        rootView.addView(contentView);
    }

    public void dismiss() {
        if (rootView != null && contentView.getParent() != null) {
            rootView.removeView(contentView);
        }
    }
}
