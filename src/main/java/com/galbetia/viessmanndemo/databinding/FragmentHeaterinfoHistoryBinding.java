/*
 * Binds the fragment_heaterinfo_history layout, exposing three Buttons, two LineCharts, four
 * TextViews, a LinearLayout and a RelativeLayout as public final fields, plus the root
 * LinearLayout through getRoot. Both inflate overloads inflate the layout and pass the root to
 * bind, and bind can also wrap a tree inflated elsewhere. bind looks up twelve children in a fixed
 * order and throws on the first one it cannot find, naming its resource id. Only a complete set
 * reaches the private constructor, so a binding either has every view or is never created. No
 * state exists beyond these references.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.github.mikephil.charting.charts.LineChart;

public final class FragmentHeaterinfoHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnMonth;

    @NonNull
    public final Button btnWeek;

    @NonNull
    public final Button btnYear;

    /**
     * LineChart is the chart class from com.github.mikephil.charting; the view with this id must
     * be that class, since bind assigns the lookup result straight to this type.
     */
    @NonNull
    public final LineChart deviceGasChat;

    @NonNull
    public final TextView deviceGasDataEmpty;

    @NonNull
    public final LineChart deviceHumidityChat;

    @NonNull
    public final TextView deviceHumidityDataEmpty;

    /**
     * Also a LinearLayout, like the root, but found by its own id below the root, so it is a
     * separate view from the one getRoot returns.
     */
    @NonNull
    public final LinearLayout llDateTab;

    @NonNull
    public final RelativeLayout rlDatebg;

    @NonNull
    public final TextView tvGasvalue;

    @NonNull
    public final TextView tvSelecttime;

    @NonNull
    public final TextView tvWatervalue;

    /**
     * Private so that bind, after checking all twelve lookups, is the only caller; each field is
     * assigned once here and never changes.
     */
    private FragmentHeaterinfoHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnMonth, @NonNull Button btnWeek, @NonNull Button btnYear,
            @NonNull LineChart deviceGasChat, @NonNull TextView deviceGasDataEmpty,
            @NonNull LineChart deviceHumidityChat, @NonNull TextView deviceHumidityDataEmpty,
            @NonNull LinearLayout llDateTab, @NonNull RelativeLayout rlDatebg,
            @NonNull TextView tvGasvalue, @NonNull TextView tvSelecttime,
            @NonNull TextView tvWatervalue) {
        this.rootView = rootView;
        this.btnMonth = btnMonth;
        this.btnWeek = btnWeek;
        this.btnYear = btnYear;
        this.deviceGasChat = deviceGasChat;
        this.deviceGasDataEmpty = deviceGasDataEmpty;
        this.deviceHumidityChat = deviceHumidityChat;
        this.deviceHumidityDataEmpty = deviceHumidityDataEmpty;
        this.llDateTab = llDateTab;
        this.rlDatebg = rlDatebg;
        this.tvGasvalue = tvGasvalue;
        this.tvSelecttime = tvSelecttime;
        this.tvWatervalue = tvWatervalue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view passed into bind, cast to LinearLayout; it is the same object the
        // inflate overloads produced, not a copy.
        return rootView;
    }

    @NonNull
    public static FragmentHeaterinfoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's layout attributes are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHeaterinfoHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only resolves the root's layout parameters; attachToParent true
        // adds the view afterwards and requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_heaterinfo_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHeaterinfoHistoryBinding bind(@NonNull View rootView) {
        // Looks up each required child; breaks out with the id of the first one missing.
        int id;
        // Each step sets id before its lookup, so a break carries the id of the view that was
        // missing; finding all twelve ends in the return below.
        missingId: {
            id = R.id.btn_month;
            Button btnMonth = ViewBindings.findChildViewById(rootView, id);
            if (btnMonth == null) {
                break missingId;
            }

            id = R.id.btn_week;
            Button btnWeek = ViewBindings.findChildViewById(rootView, id);
            if (btnWeek == null) {
                break missingId;
            }

            id = R.id.btn_year;
            Button btnYear = ViewBindings.findChildViewById(rootView, id);
            if (btnYear == null) {
                break missingId;
            }

            id = R.id.device_gas_chat;
            LineChart deviceGasChat = ViewBindings.findChildViewById(rootView, id);
            if (deviceGasChat == null) {
                break missingId;
            }

            id = R.id.device_gas_data_empty;
            TextView deviceGasDataEmpty = ViewBindings.findChildViewById(rootView, id);
            if (deviceGasDataEmpty == null) {
                break missingId;
            }

            id = R.id.device_humidity_chat;
            LineChart deviceHumidityChat = ViewBindings.findChildViewById(rootView, id);
            if (deviceHumidityChat == null) {
                break missingId;
            }

            id = R.id.device_humidity_data_empty;
            TextView deviceHumidityDataEmpty = ViewBindings.findChildViewById(rootView, id);
            if (deviceHumidityDataEmpty == null) {
                break missingId;
            }

            // Lookups search below rootView, so even though this is a LinearLayout like the root,
            // it must be a descendant carrying ll_date_tab.
            id = R.id.ll_date_tab;
            LinearLayout llDateTab = ViewBindings.findChildViewById(rootView, id);
            if (llDateTab == null) {
                break missingId;
            }

            id = R.id.rl_datebg;
            RelativeLayout rlDatebg = ViewBindings.findChildViewById(rootView, id);
            if (rlDatebg == null) {
                break missingId;
            }

            id = R.id.tv_gasvalue;
            TextView tvGasvalue = ViewBindings.findChildViewById(rootView, id);
            if (tvGasvalue == null) {
                break missingId;
            }

            id = R.id.tv_selecttime;
            TextView tvSelecttime = ViewBindings.findChildViewById(rootView, id);
            if (tvSelecttime == null) {
                break missingId;
            }

            id = R.id.tv_watervalue;
            TextView tvWatervalue = ViewBindings.findChildViewById(rootView, id);
            if (tvWatervalue == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here rather than the missing-view error.
            return new FragmentHeaterinfoHistoryBinding((LinearLayout) rootView, btnMonth, btnWeek,
                    btnYear, deviceGasChat, deviceGasDataEmpty, deviceHumidityChat,
                    deviceHumidityDataEmpty, llDateTab, rlDatebg, tvGasvalue, tvSelecttime,
                    tvWatervalue);
        }
        // Reached only by a break; if btn_week is the first missing view, the message reads
        // "Missing required view with ID: com.galbetia.viessmanndemo:id/btn_week". Callers see a
        // NullPointerException, not a null binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
