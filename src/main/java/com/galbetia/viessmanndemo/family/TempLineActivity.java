/*
 * Loads temperature and humidity history for the current sensor and plots it on two LineCharts:
 * lc1 for temperature, lc2 for humidity. initView draws placeholder axes and shows a loading view.
 * initData then resets the lists and min/max tracking and posts the sensor id to
 * api/home/sensorTemHumiCurve. For each record it parses the values, using the record's hour of
 * day as x, and tracks ranges to size each Y axis with 3 units of padding. On success the loading
 * overlay fades out; on failure it shows failure text. The right title button opens
 * TempDeviceDetailActivity for the same sensor.
 */
package com.galbetia.viessmanndemo.family;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.galbetia.application.MyApplication;
import com.galbetia.model.TempLineBean;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.LineChart;
import com.galbetia.widget.ReactLoadView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TempLineActivity extends BaseActivity implements View.OnClickListener {
    private LineChart lc1, lc2;
    private List<PointF> temData, humData;
    private List<Integer> times;
    private SimpleDateFormat simpleDateFormat;
    private TextView tvUnit1, tvUnit2;
    /**
     * These start at the placeholder range 0 to 6 and are overwritten by the first record that
     * parses.
     */
    private double minTemp = 0, maxTemp = 6, minHumi = 0, maxHumi = 6;
    /**
     * Stays true until one record parses fully; records that throw leave it set, so the next good
     * record seeds the ranges.
     */
    private boolean initY = true;
    private ReactLoadView mReactLoadView;
    private TextView loadingPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logoImg.setVisibility(View.GONE);
        setDisplayHomeAsUpEnabled(true);
        setRight("设备信息");
        setRightClickListener(this);
        setTitle("温湿度历史数据");
        initView();
        initData();
    }

    private void initData() {
        // Everything is reset here, so a repeat call rebuilds the lists and ranges from scratch.
        initY = true;
        // Record times must match this pattern; a time that does not parse skips the whole record.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        temData = new ArrayList<>();
        humData = new ArrayList<>();
        times = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("sensorId", MyApplication.getSensorIdForTempLine());
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/home/sensorTemHumiCurve"), params, new MyOkHttpUtils.CallBack<TempLineBean>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(TempLineActivity.this, "获取数据失败");
                showFailPager();
            }

            @Override
            public void onResponse(TempLineBean response) {
                if ("0".equals(response.code)) {
                    showSuccessPager();
                    if (response.data != null && response.data.size() > 0) {
                        for (int i = 0; i < response.data.size(); i++) {//获取时间点和温湿度值的集合
                            TempLineBean.Data data = response.data.get(i);
                            try {
                                float tmp = Float.parseFloat(data.tmp);
                                float hum = Float.parseFloat(data.hum);
                                // Only the hour is kept (Date.getHours, in the device's time
                                // zone), e.g. a time of 14:30:00 gives x = 14. Records with the
                                // same hour on different days share an x value.
                                int time = simpleDateFormat.parse(data.time).getHours();
                                temData.add(new PointF(time, tmp));
                                humData.add(new PointF(time, hum));
                                times.add(time);
                                //获取最大最小值
                                if (initY) {
                                    initY = false;
                                    minTemp = tmp;
                                    maxTemp = tmp;
                                    minHumi = hum;
                                    maxHumi = hum;
                                } else {
                                    if (minTemp > tmp) minTemp = tmp;
                                    if (minHumi > hum) minHumi = hum;
                                    if (maxTemp < tmp) maxTemp = tmp;
                                    if (maxHumi < hum) maxHumi = hum;
                                }
                            } catch (ParseException | NumberFormatException | NullPointerException e) {
                                e.printStackTrace();
                                Log.i("wcvip", "数据解析失败 - " + data.toString());
                            }
                        }
                        // The if guards only the setAlsX call. The Y range and data calls run even
                        // when no record parsed, and then the range is -3 to 9 from the 0 to 6
                        // defaults, with empty data.
                        if (temData.size() > 0)
                            lc1.setAlsX(times);
                        lc1.setAlsY(minTemp - 3, maxTemp + 3);
                        lc1.setDatas(temData, Color.RED);//这是绘制曲线
                        if (humData.size() > 0)
                            lc2.setAlsX(times);
                        lc2.setAlsY(minHumi - 3, maxHumi + 3);
                        lc2.setDatas(humData, Color.RED);//这是绘制曲线
                    } else {
                        ToastUtil.showToast(TempLineActivity.this, "暂无数据");
                    }
                } else {
                    ToastUtil.showToast(TempLineActivity.this, "获取数据失败");
                    showFailPager();
                }
            }
        });
    }

    private void showSuccessPager() {
        mReactLoadView.dismiss();
        // An alpha of 0 means the overlay has already faded, so the animation is not restarted.
        if (loadingPager.getAlpha() == 0) return;
        // Fades the overlay from opaque to transparent over 700 ms; the view stays in the layout
        // at alpha 0.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(loadingPager, "alpha", 1.0f, 0.0f);
        objectAnimator.setDuration(700);
        objectAnimator.start();
    }

    private void showFailPager() {
        mReactLoadView.dismiss();
        // On failure the overlay stays visible and shows failure text instead of fading.
        loadingPager.setText("加载失败...");
    }

    private void initView() {
        lc1 = findViewById(R.id.lc1);
        lc2 = findViewById(R.id.lc2);
        lc1.setAlsY(0, 6);
        // Placeholder X axis of two zero entries, shown until real hours arrive.
        lc1.setAlsX(new ArrayList<Integer>() {
            {
                add(0);
                add(0);
            }
        });
        lc2.setAlsY(0, 6);
        lc2.setAlsX(new ArrayList<Integer>() {
            {
                add(0);
                add(0);
            }
        });
        tvUnit1 = findViewById(R.id.tv_unit1);
        tvUnit2 = findViewById(R.id.tv_unit2);
        loadingPager = findViewById(R.id.loading_pager);

        // Shows a loading view over the root view until a response or failure dismisses it.
        mReactLoadView = new ReactLoadView(this, root);
        mReactLoadView.setDisPlayContent(getString(R.string.data_loading));
        mReactLoadView.show();
    }

    @Override
    public void onClick(View v) {
        // The only listener registered here is the right title button, so any click opens the
        // detail screen; the sensor id reaches it through MyApplication.
        startActivity(new Intent(TempLineActivity.this, TempDeviceDetailActivity.class));
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_temp_line;
    }
}
