/*
 * Supplies BaseBaseActivity's root view for main screens as a DrawerLayout with a left drawer
 * holding a header and menu rows, plus a container holding the subclass's layout from
 * getContentLayoutRes. Every drawer row forwards clicks to the abstract onMenuItemClick, where the
 * subclass tells them apart by view id. The drawer, name and avatar fields are assigned while
 * building the root, so the drawer helpers only work after BaseBaseActivity.onCreate has run.
 */
package com.galbetia.viessmanndemo;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.galbetia.application.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 目的是为了抽取主界面共有的父类
 */
public abstract class BaseMainActivity extends BaseBaseActivity {

    private DrawerLayout root;
    private ImageView drawerIvHead;
    private TextView drawerTvName;
    private View whiteheight;

    //加载抽屉布局和内容布局
    @Override
    protected View getContentLayoutResBase() {
        root = (DrawerLayout) getLayoutInflater().inflate(R.layout.activity_basemain, null);
        //设置抽屉的宽度为总屏幕的2/3单位像素
        LinearLayout ll_drawer = root.findViewById(R.id.ll_drawer);
        // Multiplies before dividing so integer division loses less: a 1080px-wide screen gives
        // 720px.
        ll_drawer.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        drawerIvHead = root.findViewById(R.id.drawer_iv_head);
        drawerTvName = root.findViewById(R.id.drawer_tv_name);
        whiteheight = root.findViewById(R.id.whiteheight);
        int topInset = 0;
        // This call also updates MyApplication.liuhaiheight, which must happen before the line
        // below reads it.
        if (getStatusBarHeight(this) == 0) {
            whiteheight.setVisibility(View.GONE);
        } else {
            whiteheight.setVisibility(View.VISIBLE);
            // The raw height is above 120 in this branch, so 132px gives a 12px inset; when the
            // call returns 0 the inset stays 0.
            topInset = MyApplication.liuhaiheight - 120;
            topInset = topInset > 0 ? topInset : 20;
        }
        LinearLayout ll_root = root.findViewById(R.id.ll_root);
        View view = new View(this);
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        // Inserts a primary-coloured strip of inset height as the first child and pads the root
        // top by the same amount; an inset of 0 adds a zero-height view.
        ll_root.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topInset));
        ll_root.setPadding(0, topInset, 0, 0);

        //1.获取左侧抽屉中的头部和菜单项
        LinearLayout drawer_ll_head = root.findViewById(R.id.drawer_ll_head);
        LinearLayout drawer_ll_menuitem1 = root.findViewById(R.id.drawer_ll_menuitem1);
        LinearLayout drawer_ll_menuitem2 = root.findViewById(R.id.drawer_ll_menuitem2);
        LinearLayout drawer_ll_menuitem3 = root.findViewById(R.id.drawer_ll_menuitem3);
        LinearLayout drawer_ll_menuitem4 = root.findViewById(R.id.drawer_ll_menuitem4);
        LinearLayout drawer_ll_menuitem5 = root.findViewById(R.id.drawer_ll_menuitem5);
        LinearLayout drawer_ll_menuitem6 = root.findViewById(R.id.drawer_ll_menuitem6);
        LinearLayout drawer_ll_menuitem7 = root.findViewById(R.id.drawer_ll_menuitem7);
        LinearLayout drawer_ll_menuitem_gone = root.findViewById(R.id.drawer_ll_menuitem_gone);

        //2.给左侧滑动菜单的组件添加点击监听，根据点击的控件id不同执行不同的点击事件
        drawer_ll_head.setOnClickListener(menyItemClickListener);
        drawer_ll_menuitem1.setOnClickListener(menyItemClickListener);
        drawer_ll_menuitem2.setOnClickListener(menyItemClickListener);
        drawer_ll_menuitem3.setOnClickListener(menyItemClickListener);
        drawer_ll_menuitem4.setOnClickListener(menyItemClickListener);
        drawer_ll_menuitem5.setOnClickListener(menyItemClickListener);
        drawer_ll_menuitem6.setOnClickListener(menyItemClickListener);
        drawer_ll_menuitem7.setOnClickListener(menyItemClickListener);
        drawer_ll_menuitem_gone.setOnClickListener(menyItemClickListener);

        //3.获取用于存放内容界面的容器
        LinearLayout container = root.findViewById(R.id.container_base_main);
        //4.布局填充器把内容转换为view，并添加到容器中
        View contentView = getLayoutInflater().inflate(getContentLayoutRes(), null);
        container.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        return root;
    }

    protected abstract int getContentLayoutRes();

    /**
     * One shared listener serves every drawer row, so onMenuItemClick must branch on v.getId().
     */
    private View.OnClickListener menyItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onMenuItemClick(v);
        }
    };

    protected abstract void onMenuItemClick(View v);

    protected void setUserName(String name){
        if(drawerTvName != null){
            drawerTvName.setText(name);
        }
    }

    protected void setUserIcon(String url) {
        if (drawerIvHead != null) {
            // 不使用磁盘和内存缓存
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
            Glide.with(this).load(url).apply(options).into(drawerIvHead);
        }
    }

    protected void setBack2(String url) {
        if (back2 != null) {
            // 不使用磁盘和内存缓存
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
            // Loads the URL into the toolbar's back2 image, which was created in
            // BaseBaseActivity.onCreate.
            Glide.with(this).load(url).apply(options).into(back2);
        }
    }

    protected void closeDrawer(){
        // Uses root, which is null until getContentLayoutResBase has run.
        root.closeDrawer(Gravity.LEFT, true);
    }

    protected boolean isDrawerOpen(){
        return root.isDrawerOpen(Gravity.LEFT);
    }

    protected void openDrawer(){
        root.openDrawer(Gravity.LEFT, true);
    }
}
