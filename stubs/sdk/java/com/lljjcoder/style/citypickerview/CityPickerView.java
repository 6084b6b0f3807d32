// Stand-in for lljjcoder citypicker's CityPickerView: a dialog of province/city/district wheels over the region tree the cloud
// serves (system/region/tree at the setting app.cloud.host).
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONObject;


import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CityPickerView {

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /** Loads the region tree, then shows the wheels; a failed load ends as a cancel. */
    public void showCityPicker() {
        new Thread(() -> {
            String host = System.getProperty("app.cloud.host", "http://localhost:8080/");
            JSONArray tree;
            try (Response r = new OkHttpClient().newCall(new Request.Builder()
                    .url((host.endsWith("/") ? host : host + "/") + "system/region/tree").build()).execute()) {
                tree = new JSONObject(r.body().string()).getJSONArray("data");
            } catch (Exception e) {
                Log.w("CityPickerView", "region tree: " + e);
                // A failed fetch, or a reply without a data array, ends in onCancel with no user
                // action; the library has no such load step.
                main.post(() -> {
                    if (listener != null) listener.onCancel();
                });
                return;
            }
            main.post(() -> show(visible(tree)));
        }, "citypicker").start();
    }

    private JSONArray visible(JSONArray list) {
        if (config.showGAT) return list;
        JSONArray out = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            String name = list.optJSONObject(i).optString("name");
            if (!name.contains("香港") && !name.contains("澳门") && !name.contains("台湾")) out.put(list.optJSONObject(i));
        }
        return out;
    }

    private static JSONArray children(JSONArray list, int index) {
        JSONObject o = list.optJSONObject(index);
        JSONArray c = o == null ? null : o.optJSONArray("children");
        return c == null ? new JSONArray() : c;
    }

    private static int indexOf(JSONArray list, String name) {
        for (int i = 0; i < list.length(); i++) if (list.optJSONObject(i).optString("name").equals(name)) return i;
        return 0;
    }

    private static void fill(NumberPicker picker, JSONArray list, int selected, boolean cyclic) {
        String[] names = new String[Math.max(1, list.length())];
        names[0] = "";
        for (int i = 0; i < list.length(); i++) names[i] = list.optJSONObject(i).optString("name");
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(Math.min(selected, names.length - 1));
        picker.setWrapSelectorWheel(cyclic);
    }

    private void show(final JSONArray provinces) {
        if (context == null) return;
        final boolean withCity = config.wheelType != CityConfig.WheelType.PRO;
        final boolean withDistrict = config.wheelType == CityConfig.WheelType.PRO_CITY_DIS;
        // Platform NumberPickers in an AlertDialog stand in for the library's own wheel views, so
        // the wheel styling options of CityConfig have no effect here.
        final NumberPicker p = new NumberPicker(context), c = new NumberPicker(context), d = new NumberPicker(context);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (NumberPicker n : new NumberPicker[]{p, c, d}) {
            n.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(n, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        c.setVisibility(withCity ? android.view.View.VISIBLE : android.view.View.GONE);
        d.setVisibility(withDistrict ? android.view.View.VISIBLE : android.view.View.GONE);

        int pi = indexOf(provinces, config.defaultProvince);
        JSONArray cities = children(provinces, pi);
        int ci = indexOf(cities, config.defaultCity);
        fill(p, provinces, pi, config.provinceCyclic);
        fill(c, cities, ci, config.cityCyclic);
        fill(d, children(cities, ci), indexOf(children(cities, ci), config.defaultDistrict), config.districtCyclic);
        p.setOnValueChangedListener((picker, old, now) -> {
            fill(c, children(provinces, now), 0, config.cityCyclic);
            fill(d, children(children(provinces, now), 0), 0, config.districtCyclic);
        });
        c.setOnValueChangedListener((picker, old, now) ->
                fill(d, children(children(provinces, p.getValue()), now), 0, config.districtCyclic));

        TextView title = new TextView(context);
        title.setText(config.title);
        title.setTextSize(config.titleTextSize);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        title.setTextColor(Color.parseColor(config.titleTextColor));
        title.setBackgroundColor(Color.parseColor(config.titleBackgroundColor));

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setView(wheels)
                .setPositiveButton(config.confirmText, (dlg, which) -> {
                    if (listener == null) return;
                    JSONObject po = provinces.optJSONObject(p.getValue());
                    JSONArray cs = children(provinces, p.getValue());
                    JSONObject co = withCity ? cs.optJSONObject(c.getValue()) : null;
                    JSONObject dob = withDistrict ? children(cs, c.getValue()).optJSONObject(d.getValue()) : null;
                    listener.onSelected(po == null ? null : new ProvinceBean(po.optString("id"), po.optString("name")),
                            co == null ? null : new CityBean(co.optString("id"), co.optString("name")),
                            dob == null ? null : new DistrictBean(dob.optString("id"), dob.optString("name")));
                })
                .setNegativeButton(config.cancelText, (dlg, which) -> {
                    if (listener != null) listener.onCancel();
                })
                .create();
        if (!config.showBackground && dialog.getWindow() != null) dialog.getWindow().setDimAmount(0f);
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(config.confirmTextColor));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(config.confirmTextSize);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(config.cancelTextColor));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(config.cancelTextSize);
    }
}
