/*
 * Shows a heater device's gas and water usage history as two line charts, switchable between week,
 * month and year modes. onViewCreated binds the views, posts an analytics event, starts in week
 * mode with startDate from GetTimeUtil for the current time, styles both charts and fetches data.
 * The period buttons go through changebtnstatus and updateView(""), which reset startDate for the
 * new mode and refetch. The date row opens a wheel dialog whose confirm writes a date into
 * tvselecttime via setTime and fetches that date. Every fetch result lands in
 * disposeDeviceProperty, which redraws both charts and the totals; dateType, startDate,
 * selectindex and tems are the state these paths share.
 */
package com.galbetia.fragment.me;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbetia.utils.GetTimeUtil;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.WheelView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.zenbetor.app.common.PlatformSdkCore;
import com.zenbetor.app.component.helper.BigDecimalHelper;
import com.zenbetor.app.component.network.exception.ResponseException;
import com.zenbetor.app.repository.DeviceRepository;
import com.zenbetor.app.repository.api.Constant;
import com.zenbetor.app.repository.api.OnRequestCallbacks;
import com.zenbetor.app.repository.data.db.UserDatabase;
import com.zenbetor.app.repository.data.model.GasWaterHeaterChart;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment that handles clicks itself: the three period buttons and the date row all route to
 * onClick below.
 */
public class DeviceInfoHeaterHistoryFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "DeviceInfoHeaterHistoryFragment";

    @BindView(R.id.btn_week)
    Button btnweek;

    @BindView(R.id.btn_month)
    Button btnmonth;

    @BindView(R.id.btn_year)
    Button btnyear;

    @BindView(R.id.rl_datebg)
    RelativeLayout rldatebg;

    @BindView(R.id.tv_selecttime)
    TextView tvselecttime;

    @BindView(R.id.device_gas_chat)
    LineChart device_gas_chat;

    @BindView(R.id.device_humidity_chat)
    LineChart device_water_chat;

    @BindView(R.id.device_gas_data_empty)
    TextView gasDataEmpty;

    @BindView(R.id.device_humidity_data_empty)
    TextView humidityDataEmpty;

    /**
     * The dialog and its wheel are built once, on first use, and reused; tems is rebuilt on every
     * show, and the confirm handler indexes it with the wheel's selected index, so tems and the
     * wheel's data must stay in step.
     */
    private WheelView whelltem;
    private Dialog selectTemDialog;
    private ArrayList<String> tems;

    Unbinder mUnbinder;

    @BindView(R.id.tv_gasvalue)
    TextView tvgasvalue;

    @BindView(R.id.tv_watervalue)
    TextView tvwatervalue;

    /**
     * Created in onViewCreated with the view lifecycle owner, not the fragment itself.
     */
    private DeviceRepository repository;

    /**
     * Anchor date for the current period; setDialogTypeData and setTime read its last two
     * characters as a number in week and month mode, and its whole text as a number in year mode.
     */
    private String startDate;

    /**
     * One of "week", "month" or "year"; sent with each request and used to choose branches in the
     * dialog, setTime and setChartData.
     */
    private String dateType;

    /**
     * "0", "1" or "2", matching week, month and year; onClick uses it to ignore a tap on the mode
     * already selected.
     */
    private String selectindex = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_heaterinfo_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.getActivity().setTitle(R.string.heater_history);
        ((BaseActivity) this.getActivity()).setDisplayHomeAsUpEnabled(true);
        // Must run before any @BindView field is touched; released again in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        repository = new DeviceRepository(getViewLifecycleOwner());

        // Analytics event carrying the user's mobile number and the heater device id read from
        // shared preferences under "device_id_heater".
        Map<String, Object> eventData = new HashMap<>();
        String deviceid = SPUtils.getShareData(this.getActivity(), "device_id_heater");
        eventData.put("mobile", UserDatabase.with().getMobile());
        eventData.put("device_id", deviceid);
        PlatformSdkCore.postEvent("event_gas_water_heater_device_record", eventData);

        // Initial mode is week, matching the default selectindex of "0".
        dateType = "week";
        selectindex = "0";
        startDate = GetTimeUtil.getYMDTimeNew(System.currentTimeMillis(), dateType);
        tvselecttime.setText(startDate);
        btnweek.setOnClickListener(this);
        btnmonth.setOnClickListener(this);
        btnyear.setOnClickListener(this);
        rldatebg.setOnClickListener(this);

        // A single disabled Description is shared by both charts, so neither draws description
        // text.
        Description desc = new Description();
        desc.setEnabled(false);

        // Empty no-data text; the separate gasDataEmpty and humidityDataEmpty views show the empty
        // state instead.
        device_gas_chat.setNoDataText("");
        device_gas_chat.setDragEnabled(true);
        device_gas_chat.setSaveEnabled(false);
        // With touch off, the chart ignores all gestures even though drag is enabled.
        device_gas_chat.setTouchEnabled(false);
        device_gas_chat.setDescription(desc);
        Legend legend = device_gas_chat.getLegend();
        legend.setEnabled(false);
        YAxis rightAxis = device_gas_chat.getAxisRight();
        rightAxis.setEnabled(false);
        device_gas_chat.animateX(500, Easing.Linear);
        // Both charts get identical axis styling from setChartConfiguration.
        setChartConfiguration(device_gas_chat.getXAxis(), device_gas_chat.getAxisLeft());

        device_water_chat.setNoDataText("");
        device_water_chat.setDragEnabled(true);
        device_water_chat.setSaveEnabled(false);
        device_water_chat.setTouchEnabled(false);
        device_water_chat.setDescription(desc);
        Legend humidityLegend = device_water_chat.getLegend();
        humidityLegend.setEnabled(false);
        YAxis humidityRightAxis = device_water_chat.getAxisRight();
        humidityRightAxis.setEnabled(false);
        device_water_chat.animateX(500, Easing.Linear);
        setChartConfiguration(device_water_chat.getXAxis(), device_water_chat.getAxisLeft());

        fetchDeviceProperty(startDate);
    }

    /**
     * Shared styling for one chart's x axis and left y axis; the label count, unit text and axis
     * maximum set here are starting values that setChartData overrides once data arrives.
     */
    private void setChartConfiguration(XAxis xAxis, YAxis leftYAxis) {
        // XAxis
        xAxis.setEnabled(true);
        xAxis.setDrawLabels(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawScale(true);
        xAxis.setAxisLineColor(Color.BLACK);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineWidth(1);
        // Forces 24 evenly spaced labels until setChartData sets the count to the number of
        // returned dates.
        xAxis.setLabelCount(24, true);
        xAxis.setTextSize(8);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setAxisUnit("日");
        xAxis.setAxisUnitTextColor(Color.BLACK);
        xAxis.setAxisUnitTextSize(14);
        xAxis.setDrawScaleShortLine(false);
        xAxis.setAxisBottomLineOverstepSize(getResources().getDimensionPixelSize(R.dimen.x50));
        xAxis.setAxisDrawableSize(getResources().getDimensionPixelSize(R.dimen.x30));
        xAxis.setAxisArrow(ResourcesCompat.getDrawable(getResources(), R.drawable.svg_xaxis_arrow_right, getActivity().getTheme()));
        // LeftYAxis
        leftYAxis.setEnabled(true);
        leftYAxis.setDrawLabels(true);
        leftYAxis.setDrawAxisLine(true);
        leftYAxis.setDrawGridLines(false);
        leftYAxis.setAxisLineColor(Color.BLACK);
        leftYAxis.setTextColor(Color.BLACK);
        leftYAxis.setTextSize(8);
        leftYAxis.setAxisLineWidth(1);
        // The y axis always starts at zero; its maximum is chosen per dataset in setChartData.
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setLabelCount(6, true);
        leftYAxis.setValueFormatter(getYAxisValueFormatter());
        leftYAxis.setAxisStartLineOverstepSize(getResources().getDimensionPixelSize(R.dimen.x40));
        leftYAxis.setAxisDrawableSize(getResources().getDimensionPixelSize(R.dimen.x30));
        leftYAxis.setAxisArrow(ResourcesCompat.getDrawable(getResources(), R.drawable.svg_yaxis_arrow_up, getActivity().getTheme()));
    }

    /**
     * Builds a fresh NumberFormat in the default locale on each call, always showing one decimal
     * place and rounding up: 2.31 becomes "2.4" and 3 becomes "3.0".
     */
    private IAxisValueFormatter getYAxisValueFormatter() {
        return (value, axis) -> {
            NumberFormat formatter;
            formatter = NumberFormat.getNumberInstance();
            formatter.setMaximumFractionDigits(1);
            formatter.setMinimumFractionDigits(1);
            formatter.setRoundingMode(RoundingMode.UP);
            return formatter.format(value);
        };
    }

    /**
     * Reads the device id again on each fetch and sends it with the given date and the current
     * dateType; success draws the result, and failure only shows an error toast, so the previous
     * charts stay on screen.
     */
    private void fetchDeviceProperty(String selectdate) {

        String deviceid = SPUtils.getShareData(this.getActivity(), "device_id_heater"); // heater
        repository.getGasWaterHeaterUseLineChart(deviceid, selectdate, dateType, new OnRequestCallbacks<GasWaterHeaterChart>() {
            @Override
            public void onSuccess(GasWaterHeaterChart result) {
                disposeDeviceProperty(result);
            }

            @Override
            public void onFailure(ResponseException e) {
                ToastUtil.showToast("获取设备信息失败", R.drawable.toast_error);
            }
        });
    }

    /**
     * Draws the charts first, then the totals and empty-state labels for each series.
     */
    private void disposeDeviceProperty(GasWaterHeaterChart result) {
        setChartData(result);

        int totalGas = 0;
        // Empty entries are skipped and every other entry must be a plain integer string for
        // Integer.parseInt; for example ["3", "", "5"] totals 8 and shows "8L".
        for (int i = 0; i < result.gasUseResult.size(); i++) {
            if (!TextUtils.isEmpty(result.gasUseResult.get(i))) {
                totalGas = totalGas + Integer.parseInt(result.gasUseResult.get(i));
            }
        }
        tvgasvalue.setText(totalGas + "L");

        // Empty-state visibility comes from Constant.hasGasWaterHeaterChartData, not from the
        // computed total.
        boolean hasGasData = Constant.hasGasWaterHeaterChartData(result.gasUseResult);
        gasDataEmpty.setVisibility(hasGasData ? View.GONE : View.VISIBLE);

        // Despite its name, totalHum sums the water-use series.
        int totalHum = 0;
        for (int i = 0; i < result.waterUseResult.size(); i++) {
            if (!TextUtils.isEmpty(result.waterUseResult.get(i))) {
                totalHum = totalHum + Integer.parseInt(result.waterUseResult.get(i));
            }

        }
        tvwatervalue.setText(totalHum + "L");

        boolean hasHumData = Constant.hasGasWaterHeaterChartData(result.waterUseResult);
        humidityDataEmpty.setVisibility(hasHumData ? View.GONE : View.VISIBLE);
    }

    /**
     * The first call builds, wires and styles the dialog; later calls only refresh its title and
     * wheel items, because dateType or startDate may have changed since the last show.
     */
    private void selectTemDialog() {
        if (selectTemDialog == null) {
            selectTemDialog = new Dialog(getActivity());
            selectTemDialog.setContentView(R.layout.dialog_select_pretime);
            // Must be assigned before setDialogTypeData, which loads the items into this wheel.
            whelltem = (WheelView) selectTemDialog.findViewById(R.id.wheel_time);

            setDialogTypeData(selectTemDialog);

            selectTemDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectTemDialog.dismiss();
                }
            });

            selectTemDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The wheel index points into the tems list built by the most recent
                    // setDialogTypeData call.
                    String preTime = tems.get(whelltem.getSelectedItemIndex());

                    Log.i(TAG, "preTime = " + preTime);

                    // setTime must run first: updateView then reads the new date back from
                    // tvselecttime. startDate is not changed, so the dialog keeps listing items
                    // for the same period.
                    setTime(preTime);
                    updateView(tvselecttime.getText().toString().trim());
                    selectTemDialog.dismiss();
                }
            });

            // Full-width, bottom-aligned window with a transparent background and a slide
            // animation style.
            selectTemDialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            selectTemDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            selectTemDialog.getWindow().setGravity(Gravity.BOTTOM);
            selectTemDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        } else {
            setDialogTypeData(selectTemDialog);
        }

        selectTemDialog.show();
    }

    /**
     * Builds the chosen date from startDate and the wheel item. In week and month mode the last
     * two characters of startDate are replaced by the item's number, zero-padded when the item is
     * one digit plus its unit character: "6日" gives "...06" and "13日" gives "...13". In year mode
     * the first four characters of the item are used.
     */
    private void setTime(String preTem)
    {
        if (dateType.equals("week")) {
            if (preTem.length() < 3) {
                tvselecttime.setText(startDate.substring(0, startDate.length() - 2) + "0" + preTem.substring(0, 1));
            } else {
                tvselecttime.setText(startDate.substring(0, startDate.length() - 2) + preTem.substring(0, 2));
            }
        } else if (dateType.equals("month")) {
            if (preTem.length() < 3) {
                tvselecttime.setText(startDate.substring(0, startDate.length() - 2) + "0" + preTem.substring(0, 1));
            } else {
                tvselecttime.setText(startDate.substring(0, startDate.length() - 2) + preTem.substring(0, 2));
            }
        } else if (dateType.equals("year")) {
            tvselecttime.setText(preTem.substring(0, 4));
        }
    }

    /**
     * Fills the dialog title and tems for the current mode. Week: day = last two digits of
     * startDate, count = ceil(day / 7), items count down by 7, so day 20 gives 20 % 7 = 6 > 0, 20
     * / 7 + 1 = 3 items: 20, 13, 6, and day 14 gives 14, 7. Items are therefore never below 1.
     * Month: month down to 1, so 05 gives 5 items. Year: the whole startDate parsed as an int, 10
     * items counting down.
     */
    private void setDialogTypeData(Dialog homeSelectTem) {
        int showsize = 0;
        String type = "";
        String dateRe = "";

        TextView tvtitle = (TextView) homeSelectTem.findViewById(R.id.tv_title);
        if (dateType.equals("week")) {
            tvtitle.setText("选择日期");
            dateRe = startDate.substring(startDate.length() - 2);

            int last = Integer.parseInt(dateRe) % 7;
            if (last > 0) {
                showsize = Integer.parseInt(dateRe) / 7 + 1;
            } else {
                showsize = Integer.parseInt(dateRe) / 7;
            }
            type = "日";
        } else if (dateType.equals("month")) {
            tvtitle.setText("选择月份");
            dateRe = startDate.substring(startDate.length() - 2);
            showsize = Integer.parseInt(dateRe);
            type = "月";
        } else if (dateType.equals("year")) {
            tvtitle.setText("选择年份");
            dateRe = startDate;
            showsize = 10;
            type = "年";
        }

        tems = new ArrayList<>();
        for (int i = 0; i < showsize; i++) {
            if (dateType.equals("week")) {
                // The format becomes "%d" plus the unit character, giving items such as "13日";
                // setTime relies on these lengths (2 or 3 characters).
                tems.add(String.format("%d".concat(type), Integer.parseInt(dateRe) - (i * 7)));
            } else {
                tems.add(String.format("%d".concat(type), Integer.parseInt(dateRe) - i));
            }
        }

        // Selects index 0, which is the current period.
        whelltem.setDataWithSelectedItemIndex(tems, 0);
    }

    /**
     * X labels are the last two characters of each dateResult entry, and point i of each series is
     * drawn at x = i. gasUseResult and waterUseResult must be at least as long as dateResult,
     * since both are read at every index. Empty values plot as 0.
     */
    private void setChartData(GasWaterHeaterChart waterHeaterChart) {
        long start = System.currentTimeMillis();

        ArrayList<String> xVals = new ArrayList<>();
        List<Entry> gasEntries = new ArrayList<>();
        List<Float> gasData = new ArrayList<>();
        List<Entry> humidityEntries = new ArrayList<>();
        List<Float> humidityData = new ArrayList<>();
        for (int i = 0; i < waterHeaterChart.dateResult.size(); i++) {
            xVals.add(waterHeaterChart.dateResult.get (i).substring(waterHeaterChart.dateResult.get(i).length() - 2) + "");

            gasEntries.add(new Entry(i, TextUtils.isEmpty(waterHeaterChart.gasUseResult.get(i)) ? 0 : Integer.valueOf(waterHeaterChart.gasUseResult.get(i))));
            gasData.add(TextUtils.isEmpty(waterHeaterChart.gasUseResult.get(i)) ? 0 : Float.valueOf(waterHeaterChart.gasUseResult.get(i)));

            humidityEntries.add(new Entry(i, TextUtils.isEmpty(waterHeaterChart.waterUseResult.get(i)) ? 0 : Integer.valueOf(waterHeaterChart.waterUseResult.get(i))));
            humidityData.add(TextUtils.isEmpty(waterHeaterChart.waterUseResult.get(i)) ? 0 : Float.valueOf(waterHeaterChart.waterUseResult.get(i)));
        }

        // One forced label per date, and each label maps an x index back to its date text.
        if (!xVals.isEmpty()) {
            device_gas_chat.getXAxis().setLabelCount(xVals.size(), true);
            device_gas_chat.getXAxis().setValueFormatter(getXAxisValueFormatter(xVals));
        }
        // The y maximum is the largest value, or 5 when there is no data or all values are zero,
        // so the axis always has a nonzero span: [3, 12, 7] gives 12 and [0, 0] gives 5.
        float maxGasVisibleData = 0;
        if (gasData.size() > 0) {
            maxGasVisibleData = Collections.max(gasData);
        }
        if (maxGasVisibleData > 0) {
            device_gas_chat.getAxisLeft().setAxisMaximum(maxGasVisibleData);
        } else {
            device_gas_chat.getAxisLeft().setAxisMaximum(5);
        }

        // The axis unit label switches to the month character in year mode and the day character
        // otherwise.
        if (dateType.equals("year")) {
            device_gas_chat.getXAxis().setAxisUnit("月");
        } else {
            device_gas_chat.getXAxis().setAxisUnit("日");
        }
        LineData gasLineData = getLineData(gasEntries, "gas", Color.parseColor("#FFF5BA96"), Color.parseColor("#FFE6D3"));
        // Clears the previous dataset before setting the new one and redrawing.
        device_gas_chat.clear();
        device_gas_chat.setData(gasLineData);
        device_gas_chat.invalidate();


        // Same steps as for the gas chart above, applied to the water series.
        if (!xVals.isEmpty()) {
            device_water_chat.getXAxis().setLabelCount(xVals.size(), true);
            device_water_chat.getXAxis().setValueFormatter(getXAxisValueFormatter(xVals));
        }
        float maxHumidityVisibleData = 0;
        if (humidityData.size() > 0) {
            maxHumidityVisibleData = Collections.max(humidityData);
        }
        if (maxHumidityVisibleData > 0) {
            device_water_chat.getAxisLeft().setAxisMaximum(maxHumidityVisibleData);
        } else {
            device_water_chat.getAxisLeft().setAxisMaximum(5);
        }
        if (dateType.equals("year")) {
            device_water_chat.getXAxis().setAxisUnit("月");
        } else {
            device_water_chat.getXAxis().setAxisUnit("日");
        }
        LineData humidityLineData = getLineData(humidityEntries, "water", Color.parseColor("#FF95BCFF"), Color.parseColor("#FFD4E8FF"));
        device_water_chat.clear();
        device_water_chat.setData(humidityLineData);
        device_water_chat.invalidate();

        // Logs how long redrawing both charts took.
        long time = System.currentTimeMillis() - start;
        Log.d("TimeMeasurement", "代码执行时间为：" + time + "毫秒");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings when the view is destroyed.
        mUnbinder.unbind();
    }

    /**
     * X 轴刻度转换
     */
    private IAxisValueFormatter getXAxisValueFormatter(List<String> data) {
        // Casts the axis value to an index. An index past the list's end, or a label that
        // BigDecimalHelper cannot convert, yields an empty label; otherwise the label is shown as
        // its int value.
        return (value, axis) -> {
            int i = (int) value;
            try {
                if (data.size() > i) {
                    return String.valueOf(BigDecimalHelper.format(data.get(i)).intValue());
                }
            } catch (Exception e) {
            }
            return "";
        };
    }

    /**
     * 配置LineData
     */
    private LineData getLineData(List<Entry> valList, String name, int Color, int color) {
        // Builds one dataset with no point circles or value text and a gradient fill. Inside this
        // method "Color" is the int line-colour parameter, which hides android.graphics.Color.
        LineDataSet set = new LineDataSet(valList, name);
        set.setDrawCircleHole(false);
        set.setDrawCircles(false);
        set.setDrawValues(false);
        set.setColor(Color);
        set.setLineWidth(1.5f);
        set.setDrawFilled(true);
        set.setFillDrawable(createDrawable(color));
        set.setMode(LineDataSet.Mode.LINEAR);
        return new LineData(set);
    }

    /**
     * 创建渐变背景
     */
    private Drawable createDrawable(int color) {
        // The fill fades from the given colour at the top to 0, which is fully transparent, at the
        // bottom.
        int[] mColors = {color, 0};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        gradientDrawable.setColors(mColors);
        return gradientDrawable;
    }

    /**
     * Tapping the mode already selected returns early, so nothing is refetched; the date row opens
     * the picker dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_week:
                if (selectindex.equals("0")) {
                    return;
                }
                changebtnstatus("0");
                break;
            case R.id.btn_month:
                if (selectindex.equals("1")) {
                    return;
                }
                changebtnstatus("1");
                break;
            case R.id.btn_year:
                if (selectindex.equals("2")) {
                    return;
                }
                changebtnstatus("2");
                break;
            case R.id.rl_datebg:
                selectTemDialog();
                break;
        }
    }

    /**
     * Resets all three buttons to the unselected style, then highlights the chosen one and sets
     * selectindex and dateType. Any other type leaves all three unselected but still refetches
     * with the old dateType.
     */
    private void changebtnstatus(String type) {
        btnweek.setBackgroundResource(R.drawable.rect_round_btn_left_white);
        btnweek.setTextColor(getResources().getColor(R.color.lls_tip));
        btnmonth.setBackgroundResource(R.drawable.rect_round_btn_top_white);
        btnmonth.setTextColor(getResources().getColor(R.color.lls_tip));
        btnyear.setBackgroundResource(R.drawable.rect_round_btn_right_white);
        btnyear.setTextColor(getResources().getColor(R.color.lls_tip));
        switch (type) {
            case "0":
                selectindex = "0";
                btnweek.setBackgroundResource(R.drawable.rect_round_btn_left);
                btnweek.setTextColor(getResources().getColor(R.color.white));
                dateType = "week";
                break;
            case "1":
                selectindex = "1";
                btnmonth.setBackgroundResource(R.drawable.rect_round_btn_top);
                btnmonth.setTextColor(getResources().getColor(R.color.white));
                dateType = "month";
                break;
            case "2":
                selectindex = "2";
                btnyear.setBackgroundResource(R.drawable.rect_round_btn_right);
                btnyear.setTextColor(getResources().getColor(R.color.white));
                dateType = "year";
                break;
        }
        // An empty date makes updateView reset startDate to the current period for the new mode.
        updateView("");
    }

    /**
     * An empty date recomputes startDate for now in the current mode, shows it and fetches it. A
     * non-empty date is fetched as given and leaves startDate untouched as the anchor for the
     * dialog's items.
     */
    private void updateView(String selectdate) {
        if (TextUtils.isEmpty(selectdate)) {
            startDate = GetTimeUtil.getYMDTimeNew(System.currentTimeMillis(), dateType);
            tvselecttime.setText(startDate);
            fetchDeviceProperty(startDate);
        } else {
            fetchDeviceProperty(selectdate);
        }
    }
}
