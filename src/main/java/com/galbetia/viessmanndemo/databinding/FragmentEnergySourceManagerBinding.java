/*
 * Wraps the fragment_energy_source_manager layout in a typed holder for twenty-five child views
 * under a FrameLayout root. They include arrow images, text labels, LinearLayout and
 * ConstraintLayout containers, three SwitchViews, two views typed only as View, a
 * RefreshViewLayout, a DslTabLayout and a CartesianChartView. Both inflate overloads create the
 * tree and pass it to bind, which resolves every id in one fixed sequence and only then runs the
 * constructor. The constructor is private, so bind is the only way a binding comes into existence,
 * and each final field keeps the reference it was given for the binding's lifetime.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;
import com.angcyo.tablayout.DslTabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.patrykandpatrick.vico.views.cartesian.CartesianChartView;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentEnergySourceManagerBinding implements ViewBinding {
  /**
   * rootView is private and reached through getRoot, which returns it already typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Two AppCompatImageView arrows are bound: this one and energySourceNextArrow. The binding
   * attaches no click handling to either.
   */
  @NonNull
  public final AppCompatImageView energySourceBackArrow;

  @NonNull
  public final LinearLayout energySourceContainer;

  /**
   * energySourceCostSavings, its Desc and its Scale are all MaterialTextView, while their
   * container is a ConstraintLayout. The binding only holds these references and sets no text.
   */
  @NonNull
  public final MaterialTextView energySourceCostSavings;

  @NonNull
  public final ConstraintLayout energySourceCostSavingsContainer;

  @NonNull
  public final MaterialTextView energySourceCostSavingsDesc;

  @NonNull
  public final MaterialTextView energySourceCostSavingsScale;

  /**
   * energySourceDatePicker and energySourceDateRange are both plain LinearLayout, so only their
   * ids, energy_source_date_picker and energy_source_date_range, tell them apart.
   */
  @NonNull
  public final LinearLayout energySourceDatePicker;

  @NonNull
  public final LinearLayout energySourceDateRange;

  /**
   * energySourceDateText, energySourceGasUnit, energySourcePowerUnit and
   * energySourceStatisticsChartUnit are typed as TextView rather than MaterialTextView. bind casts
   * each lookup to the declared type, so the view in the layout must be that class or a subclass
   * of it.
   */
  @NonNull
  public final TextView energySourceDateText;

  @NonNull
  public final TextView energySourceGasUnit;

  /**
   * Three SwitchView fields (heating meter, heating season, non-heating season) each sit beside a
   * LinearLayout container of matching name. The switch and its container are separate lookups, so
   * both ids must exist.
   */
  @NonNull
  public final SwitchView energySourceHeatingMeter;

  @NonNull
  public final LinearLayout energySourceHeatingMeterContainer;

  /**
   * Typed as plain View, so only View methods are available on it without a cast;
   * energySourceHeatingSeasonLine is the same.
   */
  @NonNull
  public final View energySourceHeatingMeterLine;

  @NonNull
  public final SwitchView energySourceHeatingSeason;

  @NonNull
  public final LinearLayout energySourceHeatingSeasonContainer;

  @NonNull
  public final View energySourceHeatingSeasonLine;

  @NonNull
  public final AppCompatImageView energySourceNextArrow;

  @NonNull
  public final SwitchView energySourceNonHeatingSeason;

  @NonNull
  public final LinearLayout energySourceNonHeatingSeasonContainer;

  @NonNull
  public final TextView energySourcePowerUnit;

  /**
   * energySourceRefresh is a RefreshViewLayout from an imported widget package. It is required
   * like every other view, so a layout without it fails bind.
   */
  @NonNull
  public final RefreshViewLayout energySourceRefresh;

  /**
   * energySourceStatistics is a DslTabLayout and the chart field below is a CartesianChartView.
   * Both come from imported view libraries and are bound exactly like the framework views.
   */
  @NonNull
  public final DslTabLayout energySourceStatistics;

  @NonNull
  public final CartesianChartView energySourceStatisticsChart;

  @NonNull
  public final TextView energySourceStatisticsChartUnit;

  @NonNull
  public final MaterialTextView energySourceStatisticsTitle;

  /**
   * The constructor takes its views in the same id-alphabetical order in which bind looks them up,
   * and only bind calls it. Many parameters share a type (six LinearLayout, four TextView, four
   * MaterialTextView), so a swapped argument still compiles; the order here and in the call at the
   * end of bind must stay in step.
   */
  private FragmentEnergySourceManagerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView energySourceBackArrow, @NonNull LinearLayout energySourceContainer,
      @NonNull MaterialTextView energySourceCostSavings,
      @NonNull ConstraintLayout energySourceCostSavingsContainer,
      @NonNull MaterialTextView energySourceCostSavingsDesc,
      @NonNull MaterialTextView energySourceCostSavingsScale,
      @NonNull LinearLayout energySourceDatePicker, @NonNull LinearLayout energySourceDateRange,
      @NonNull TextView energySourceDateText, @NonNull TextView energySourceGasUnit,
      @NonNull SwitchView energySourceHeatingMeter,
      @NonNull LinearLayout energySourceHeatingMeterContainer,
      @NonNull View energySourceHeatingMeterLine, @NonNull SwitchView energySourceHeatingSeason,
      @NonNull LinearLayout energySourceHeatingSeasonContainer,
      @NonNull View energySourceHeatingSeasonLine, @NonNull AppCompatImageView energySourceNextArrow,
      @NonNull SwitchView energySourceNonHeatingSeason,
      @NonNull LinearLayout energySourceNonHeatingSeasonContainer,
      @NonNull TextView energySourcePowerUnit, @NonNull RefreshViewLayout energySourceRefresh,
      @NonNull DslTabLayout energySourceStatistics,
      @NonNull CartesianChartView energySourceStatisticsChart,
      @NonNull TextView energySourceStatisticsChartUnit,
      @NonNull MaterialTextView energySourceStatisticsTitle) {
    this.rootView = rootView;
    this.energySourceBackArrow = energySourceBackArrow;
    this.energySourceContainer = energySourceContainer;
    this.energySourceCostSavings = energySourceCostSavings;
    this.energySourceCostSavingsContainer = energySourceCostSavingsContainer;
    this.energySourceCostSavingsDesc = energySourceCostSavingsDesc;
    this.energySourceCostSavingsScale = energySourceCostSavingsScale;
    this.energySourceDatePicker = energySourceDatePicker;
    this.energySourceDateRange = energySourceDateRange;
    this.energySourceDateText = energySourceDateText;
    this.energySourceGasUnit = energySourceGasUnit;
    this.energySourceHeatingMeter = energySourceHeatingMeter;
    this.energySourceHeatingMeterContainer = energySourceHeatingMeterContainer;
    this.energySourceHeatingMeterLine = energySourceHeatingMeterLine;
    this.energySourceHeatingSeason = energySourceHeatingSeason;
    this.energySourceHeatingSeasonContainer = energySourceHeatingSeasonContainer;
    this.energySourceHeatingSeasonLine = energySourceHeatingSeasonLine;
    this.energySourceNextArrow = energySourceNextArrow;
    this.energySourceNonHeatingSeason = energySourceNonHeatingSeason;
    this.energySourceNonHeatingSeasonContainer = energySourceNonHeatingSeasonContainer;
    this.energySourcePowerUnit = energySourcePowerUnit;
    this.energySourceRefresh = energySourceRefresh;
    this.energySourceStatistics = energySourceStatistics;
    this.energySourceStatisticsChart = energySourceStatisticsChart;
    this.energySourceStatisticsChartUnit = energySourceStatisticsChartUnit;
    this.energySourceStatisticsTitle = energySourceStatisticsTitle;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnergySourceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnergySourceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent, if given, only shapes layout params. The addView
    // below attaches when asked, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_energy_source_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnergySourceManagerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // Twenty-five lookups run in the constructor's order. id is reassigned before each one, so
    // whichever lookup first returns null leaves its own id for the message.
    missingId: {
      id = R.id.energy_source_back_arrow;
      // findChildViewById is generic, so the cast to AppCompatImageView happens at this
      // assignment. A view with this id but of an unrelated class throws ClassCastException here
      // rather than producing null.
      AppCompatImageView energySourceBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (energySourceBackArrow == null) {
        break missingId;
      }

      id = R.id.energy_source_container;
      LinearLayout energySourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (energySourceContainer == null) {
        break missingId;
      }

      id = R.id.energy_source_cost_savings;
      MaterialTextView energySourceCostSavings = ViewBindings.findChildViewById(rootView, id);
      if (energySourceCostSavings == null) {
        break missingId;
      }

      id = R.id.energy_source_cost_savings_container;
      ConstraintLayout energySourceCostSavingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (energySourceCostSavingsContainer == null) {
        break missingId;
      }

      id = R.id.energy_source_cost_savings_desc;
      MaterialTextView energySourceCostSavingsDesc = ViewBindings.findChildViewById(rootView, id);
      if (energySourceCostSavingsDesc == null) {
        break missingId;
      }

      id = R.id.energy_source_cost_savings_scale;
      MaterialTextView energySourceCostSavingsScale = ViewBindings.findChildViewById(rootView, id);
      if (energySourceCostSavingsScale == null) {
        break missingId;
      }

      id = R.id.energy_source_date_picker;
      LinearLayout energySourceDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (energySourceDatePicker == null) {
        break missingId;
      }

      id = R.id.energy_source_date_range;
      LinearLayout energySourceDateRange = ViewBindings.findChildViewById(rootView, id);
      if (energySourceDateRange == null) {
        break missingId;
      }

      id = R.id.energy_source_date_text;
      TextView energySourceDateText = ViewBindings.findChildViewById(rootView, id);
      if (energySourceDateText == null) {
        break missingId;
      }

      id = R.id.energy_source_gas_unit;
      TextView energySourceGasUnit = ViewBindings.findChildViewById(rootView, id);
      if (energySourceGasUnit == null) {
        break missingId;
      }

      // The meter switch, its container and its line are three consecutive lookups, so a layout
      // missing the whole group reports only energy_source_heating_meter.
      id = R.id.energy_source_heating_meter;
      SwitchView energySourceHeatingMeter = ViewBindings.findChildViewById(rootView, id);
      if (energySourceHeatingMeter == null) {
        break missingId;
      }

      id = R.id.energy_source_heating_meter_container;
      LinearLayout energySourceHeatingMeterContainer = ViewBindings.findChildViewById(rootView, id);
      if (energySourceHeatingMeterContainer == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view class with this id passes; only its absence fails.
      id = R.id.energy_source_heating_meter_line;
      View energySourceHeatingMeterLine = ViewBindings.findChildViewById(rootView, id);
      if (energySourceHeatingMeterLine == null) {
        break missingId;
      }

      id = R.id.energy_source_heating_season;
      SwitchView energySourceHeatingSeason = ViewBindings.findChildViewById(rootView, id);
      if (energySourceHeatingSeason == null) {
        break missingId;
      }

      id = R.id.energy_source_heating_season_container;
      LinearLayout energySourceHeatingSeasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (energySourceHeatingSeasonContainer == null) {
        break missingId;
      }

      id = R.id.energy_source_heating_season_line;
      View energySourceHeatingSeasonLine = ViewBindings.findChildViewById(rootView, id);
      if (energySourceHeatingSeasonLine == null) {
        break missingId;
      }

      id = R.id.energy_source_next_arrow;
      AppCompatImageView energySourceNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (energySourceNextArrow == null) {
        break missingId;
      }

      id = R.id.energy_source_non_heating_season;
      SwitchView energySourceNonHeatingSeason = ViewBindings.findChildViewById(rootView, id);
      if (energySourceNonHeatingSeason == null) {
        break missingId;
      }

      id = R.id.energy_source_non_heating_season_container;
      LinearLayout energySourceNonHeatingSeasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (energySourceNonHeatingSeasonContainer == null) {
        break missingId;
      }

      id = R.id.energy_source_power_unit;
      TextView energySourcePowerUnit = ViewBindings.findChildViewById(rootView, id);
      if (energySourcePowerUnit == null) {
        break missingId;
      }

      // Ordering example: if both energy_source_refresh and energy_source_statistics_chart are
      // missing, the break here fires first and only energy_source_refresh is named.
      id = R.id.energy_source_refresh;
      RefreshViewLayout energySourceRefresh = ViewBindings.findChildViewById(rootView, id);
      if (energySourceRefresh == null) {
        break missingId;
      }

      id = R.id.energy_source_statistics;
      DslTabLayout energySourceStatistics = ViewBindings.findChildViewById(rootView, id);
      if (energySourceStatistics == null) {
        break missingId;
      }

      // The chart is the twenty-third lookup. It is required, so a layout variant without it
      // cannot be bound through this class.
      id = R.id.energy_source_statistics_chart;
      CartesianChartView energySourceStatisticsChart = ViewBindings.findChildViewById(rootView, id);
      if (energySourceStatisticsChart == null) {
        break missingId;
      }

      id = R.id.energy_source_statistics_chart_unit;
      TextView energySourceStatisticsChartUnit = ViewBindings.findChildViewById(rootView, id);
      if (energySourceStatisticsChartUnit == null) {
        break missingId;
      }

      id = R.id.energy_source_statistics_title;
      MaterialTextView energySourceStatisticsTitle = ViewBindings.findChildViewById(rootView, id);
      if (energySourceStatisticsTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded. The FrameLayout cast then requires
      // that root type and throws ClassCastException for any other.
      return new FragmentEnergySourceManagerBinding((FrameLayout) rootView, energySourceBackArrow,
          energySourceContainer, energySourceCostSavings, energySourceCostSavingsContainer,
          energySourceCostSavingsDesc, energySourceCostSavingsScale, energySourceDatePicker,
          energySourceDateRange, energySourceDateText, energySourceGasUnit,
          energySourceHeatingMeter, energySourceHeatingMeterContainer, energySourceHeatingMeterLine,
          energySourceHeatingSeason, energySourceHeatingSeasonContainer,
          energySourceHeatingSeasonLine, energySourceNextArrow, energySourceNonHeatingSeason,
          energySourceNonHeatingSeasonContainer, energySourcePowerUnit, energySourceRefresh,
          energySourceStatistics, energySourceStatisticsChart, energySourceStatisticsChartUnit,
          energySourceStatisticsTitle);
    }
    // A missing energy_source_statistics_title, for instance, yields a NullPointerException whose
    // message ends in id/energy_source_statistics_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
