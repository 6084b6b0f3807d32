/*
 * Base activity that builds the shared screen frame of status-bar spacer plus toolbar around a
 * root view supplied by the subclass through getContentLayoutResBase. onCreate sets that view as
 * content, locks portrait orientation, sizes the spacer and inflates the left, title, logo, right,
 * back and back2 pieces into the Toolbar. The public setters then show, hide, label or wire those
 * pieces. Subclasses must call super.onCreate before using title, back, right or the other view
 * fields, because they are null until it runs. The two status-bar-height methods feed the spacer
 * height and MyApplication.liuhaiheight.
 */
package com.galbetia.viessmanndemo;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galbetia.application.MyApplication;

import java.lang.reflect.Method;

public abstract class BaseBaseActivity extends AppCompatActivity {

    protected ImageView back ,back2;
    public TextView title, left;
    public TextView right;
    public ImageView right3;
    public LinearLayout right2;
    private TextView right2Tv;
    private ImageView right2Iv;
    private View status;
    private Toolbar toolbar;
    public ImageView logoImg; // 标题栏中间显示的logo
    private String TAG = "BaseBaseActivity";

    //初始化共有的控件，设置内容视图
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Called before any field of this class is assigned, so a subclass's implementation cannot
        // rely on toolbar, title or back yet.
        View baseView = getContentLayoutResBase();
        setContentView(baseView);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        status = findViewById(R.id.status);
        ViewGroup.LayoutParams layoutParams = status.getLayoutParams();
        // Only the part of the status bar above 120px reaches the spacer: 132px gives a 12px
        // spacer, and 96px gives 0, which collapses it.
        int dpi = getStatusBarHeight();
        layoutParams.height = dpi;
        Log.i("wcvip", "layoutParams.height == " + layoutParams.height);
        status.setLayoutParams(layoutParams);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        // Inflated with the toolbar as parent but not attached, so Toolbar layout params are
        // applied; the views are then added explicitly in the order below.
        logoImg = (ImageView) LayoutInflater.from(this).inflate(R.layout.toolbar_center_title_img, toolbar, false);
        left = (TextView) LayoutInflater.from(this).inflate(R.layout.toolbar_left_title, toolbar, false);
        title = (TextView) LayoutInflater.from(this).inflate(R.layout.toolbar_center_title, toolbar, false);
        right = (TextView) LayoutInflater.from(this).inflate(R.layout.toolbar_right_title, toolbar, false);
        right3 = (ImageView) LayoutInflater.from(this).inflate(R.layout.toolbar_right_title3, toolbar, false);
        right2 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.toolbar_right_title2, toolbar, false);
        right2Tv = (TextView) right2.findViewById(R.id.right2_tv);
        right2Iv = (ImageView) right2.findViewById(R.id.right2_iv);
        back = (ImageView) LayoutInflater.from(this).inflate(R.layout.toolbar_left_back, toolbar, false);
        back2 = (ImageView) LayoutInflater.from(this).inflate(R.layout.toolbar_left_back2, toolbar, false);
        // The addView order fixes the children's order inside the Toolbar.
        toolbar.addView(left);
        toolbar.addView(title);
        toolbar.addView(logoImg);
        toolbar.addView(right);
        toolbar.addView(right2);
        toolbar.addView(right3);
        toolbar.addView(back);
        toolbar.addView(back2);
        // Only left and right are forced hidden; the other pieces keep whatever visibility their
        // own layouts declare.
        left.setVisibility(View.GONE);
        right.setVisibility(View.GONE);
    }

    /**
     * Sets both the window title and the custom centred TextView, so both stay in step.
     */
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        this.title.setText(title);
    }

    public void setDisplayHomeAsUpEnabled(boolean isHomeAsUpShow) {
        if (isHomeAsUpShow) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through onBackPressed, so a subclass that overrides it to block back
                    // also controls this button.
                    onBackPressed();
                }
            });
        } else {
            back.setVisibility(View.GONE);
        }
    }
    /**
     * A null listener hides the back arrow; otherwise the given listener replaces the default
     * onBackPressed behaviour.
     */
    public void setDisplayHomeAsUpEnabled2(View.OnClickListener listener) {
        if (listener != null) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(listener);
        } else {
            back.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the boolean overload, this uses back2 and never hides it, even when the listener is
     * null.
     */
    public void setDisplayHomeAsUpEnabled(View.OnClickListener listener) {
        back2.setVisibility(View.VISIBLE);
        back2.setOnClickListener(listener);
    }

    /**
     * The toolbar and spacer are toggled together so no empty status gap is left behind a hidden
     * toolbar.
     */
    public void show() {
        toolbar.setVisibility(View.VISIBLE);
        status.setVisibility(View.VISIBLE);
    }

    public void hide() {
        toolbar.setVisibility(View.GONE);
        status.setVisibility(View.GONE);
    }

    public void setTitle(int titleId) {
        super.setTitle(titleId);
        title.setText(titleId);
    }

    public void setRight(CharSequence text) {
        // Empty or null text is still stored before hiding, so the old label does not reappear if
        // visibility is later set by setRightVisiable.
        if (TextUtils.isEmpty(text)) {
            right.setText(text);
            right.setVisibility(View.GONE);
        } else {
            right.setText(text);
            right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both setRight2 overloads always make the group visible; the text overload sets the label and
     * the int overload sets the icon background.
     */
    public void setRight2(CharSequence text) {
        right2.setVisibility(View.VISIBLE);
        right2Tv.setText(text);
    }

    public void setRight2(int resId) {
        right2.setVisibility(View.VISIBLE);
        right2Iv.setBackgroundResource(resId);
    }

    public void setRightVisiable(int visiable) {
        right.setVisibility(visiable);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        right.setOnClickListener(listener);
    }

    public void setRight2ClickListener(View.OnClickListener listener) {
        right2.setOnClickListener(listener);
    }

    public void setRight3(int resId, View.OnClickListener listener) {
        // Passing -1 or a null listener hides the icon, and the old resource and listener are left
        // as they were.
        if (resId != -1 && listener != null) {
            right3.setVisibility(View.VISIBLE);
            right3.setBackgroundResource(resId);
            right3.setOnClickListener(listener);
        } else {
            right3.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home item is always consumed, and falls back to onBackPressed only when the
                // superclass did not handle it.
                if (!super.onOptionsItemSelected(item)) {
                    onBackPressed();
                }

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 由子类提供整个页面的根布局
     * @return
     */
    protected abstract View getContentLayoutResBase();

    /**
     * Reads the internal dimen id by reflection. Any failure on the way is caught and yields 0,
     * which collapses the spacer.
     */
    private int getStatusBarHeight() {
        int result = 0;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            result = getResources().getDimensionPixelSize(height);
            // 只保留超出120像素的部分，否则为0
            result = result > 120 ? result - 120 : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads an integer system property through reflection and is true only when it equals 1; any
     * Throwable gives false.
     */
    private static boolean isNotch() {
        boolean hasNotch = false;
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getMethod("getInt", String.class, int.class);
            hasNotch = (Integer) method.invoke(null, "ro.miui.notch", 0) == 1;
        } catch (Throwable ignore) { }
        return hasNotch;
    }

    //水滴屏、刘海屏全面屏设置（对应刘海屏、水滴屏设备）
    protected void setLayoutInDisplayCutoutMode(int layoutMode) {//传入LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER…
        // Only API 28 and above support layoutInDisplayCutoutMode; on earlier versions this does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams  lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = layoutMode;
            getWindow().setAttributes(lp);
        }
    }

    //获取状态栏高度
    public int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen","android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        // Stored before the threshold test so that BaseMainActivity can read the raw height right
        // after this call.
        MyApplication.liuhaiheight = statusBarHeight;
        if (statusBarHeight > 120) {
            return 1;//刘海屏
        }
        return 0;
    }
}
