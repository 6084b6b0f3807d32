/*
 * Holds typed references to the views of the fragment_boiler_4g_device layout so callers can reach
 * them without their own id lookups. Control flows from either inflate overload, which inflates
 * the layout and may attach it to a parent, into bind. bind looks up each required child by id
 * under the root, casts it, and passes all of them to the private constructor. If any required id
 * has no matching view, bind throws a NullPointerException naming the first missing id instead of
 * returning a partly filled object. The root is a RefreshViewLayout held twice, as rootView and as
 * boilerDeviceRefresh, and every field is final, so the object never changes after bind returns.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;
import com.google.android.material.button.MaterialButton;
import com.zenbetor.app.component.widget.TouchSeekBar;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

/**
 * Implements ViewBinding so code that knows only the interface can still reach the root through
 * getRoot; instances come only from inflate or bind because the constructor is private.
 */
public final class FragmentBoiler4gDeviceBinding implements ViewBinding {
    /**
     * Private reference returned by getRoot; it is the same object as the public
     * boilerDeviceRefresh field, since bind passes the cast root for both.
     */
    @NonNull
    private final RefreshViewLayout rootView;

    /**
     * Each public field below is set once in the constructor to the view bind found for the
     * matching id, such as boiler_device_container here; after a successful bind none is null,
     * which is what the NonNull annotations promise callers.
     */
    @NonNull
    public final LinearLayout boilerDeviceContainer;

    /**
     * Declared as plain View, so bind applies no cast and any view class placed under this id in
     * the layout is accepted.
     */
    @NonNull
    public final View boilerDeviceDeviceLine;

    /**
     * Barrier fields hold ConstraintLayout helpers; bind looks them up like other views and fails
     * if one is absent, whether or not a caller ever uses the field.
     */
    @NonNull
    public final Barrier boilerDeviceEnergyBarrier;

    /**
     * The three control fields of this type and the two travel containers are ConstraintLayout
     * groups found by id like any child; holding a container lets a caller change a whole section,
     * for example its visibility, through one reference.
     */
    @NonNull
    public final ConstraintLayout boilerDeviceEnergyControl;

    @NonNull
    public final AppCompatImageView boilerDeviceEnergyDesc;

    @NonNull
    public final MaterialButton boilerDeviceEnergyEditor;

    @NonNull
    public final AppCompatImageView boilerDeviceEnergyIcon;

    @NonNull
    public final View boilerDeviceEnergyLine;

    @NonNull
    public final TextView boilerDeviceEnergyTitle;

    @NonNull
    public final LinearLayout boilerDeviceHeatingContainer;

    @NonNull
    public final AppCompatImageView boilerDeviceHeatingDesc;

    /**
     * SwitchView comes from com.galbetia.widget; bind casts to it, so a different class under
     * boiler_device_heating_switch would throw ClassCastException rather than the missing-view
     * exception.
     */
    @NonNull
    public final SwitchView boilerDeviceHeatingSwitch;

    @NonNull
    public final Barrier boilerDeviceHotWaterBarrier;

    @NonNull
    public final ConstraintLayout boilerDeviceHotWaterControl;

    @NonNull
    public final AppCompatImageView boilerDeviceHotWaterIcon;

    @NonNull
    public final View boilerDeviceHotWaterLine;

    /**
     * TouchSeekBar comes from the com.zenbetor component library; this field's type must match the
     * class the layout uses under the id for the cast in bind to succeed.
     */
    @NonNull
    public final TouchSeekBar boilerDeviceHotWaterProgress;

    @NonNull
    public final TextView boilerDeviceHotWaterTemp;

    @NonNull
    public final AppCompatImageView boilerDeviceHotWaterTempIcon;

    @NonNull
    public final TextView boilerDeviceHotWaterTitle;

    @NonNull
    public final TextView boilerDeviceHotWaterValue;

    @NonNull
    public final LinearLayout boilerDeviceModeContainer;

    /**
     * Unlike the other fields, this one is not found by id: bind casts the root itself into it, so
     * this field and getRoot return one object.
     */
    @NonNull
    public final RefreshViewLayout boilerDeviceRefresh;

    @NonNull
    public final LinearLayout boilerDeviceRunMode;

    @NonNull
    public final TextView boilerDeviceRunModeText;

    /**
     * MaterialButton fields such as this one come from the Material Components library; bind's
     * cast requires the layout to declare a MaterialButton or a subclass under the matching id.
     */
    @NonNull
    public final MaterialButton boilerDeviceSummerMode;

    @NonNull
    public final Barrier boilerDeviceSystemBarrier;

    @NonNull
    public final ConstraintLayout boilerDeviceSystemControl;

    @NonNull
    public final AppCompatImageView boilerDeviceSystemIcon;

    @NonNull
    public final View boilerDeviceSystemLine;

    @NonNull
    public final TouchSeekBar boilerDeviceSystemProgress;

    @NonNull
    public final AppCompatImageView boilerDeviceSystemProgressIcon;

    @NonNull
    public final TextView boilerDeviceSystemTemp;

    @NonNull
    public final TextView boilerDeviceSystemTitle;

    @NonNull
    public final TextView boilerDeviceSystemValue;

    @NonNull
    public final Barrier boilerDeviceTravelBarrier;

    @NonNull
    public final ConstraintLayout boilerDeviceTravelContainer;

    @NonNull
    public final TextView boilerDeviceTravelDesc;

    @NonNull
    public final TextView boilerDeviceTravelDescAlert;

    @NonNull
    public final ConstraintLayout boilerDeviceTravelDescContainer;

    @NonNull
    public final TextView boilerDeviceTravelDescText;

    @NonNull
    public final TextView boilerDeviceTravelDescText2;

    @NonNull
    public final MaterialButton boilerDeviceTravelFinish;

    @NonNull
    public final AppCompatImageView boilerDeviceTravelIcon;

    @NonNull
    public final MaterialButton boilerDeviceTravelMode;

    @NonNull
    public final MaterialButton boilerDeviceTravelModify;

    @NonNull
    public final TextView boilerDeviceTravelTime;

    @NonNull
    public final LinearLayout boilerDeviceWaterBox;

    @NonNull
    public final MaterialButton boilerDeviceWaterBoxText;

    /**
     * Last field; its id is also the last one checked in bind, so a failure there means every
     * other required view was present.
     */
    @NonNull
    public final MaterialButton boilerDeviceWinterMode;

    /**
     * Private so the only path to an instance is bind, which checks every argument for null first.
     * Parameters follow the field order; many share a type, so swapping two TextView or
     * MaterialButton arguments would still compile yet wire the wrong views. A new view must be
     * added to the fields, this list and the call in bind at the same position.
     */
    private FragmentBoiler4gDeviceBinding(@NonNull RefreshViewLayout rootView,
            @NonNull LinearLayout boilerDeviceContainer,
            @NonNull View boilerDeviceDeviceLine,
            @NonNull Barrier boilerDeviceEnergyBarrier,
            @NonNull ConstraintLayout boilerDeviceEnergyControl,
            @NonNull AppCompatImageView boilerDeviceEnergyDesc,
            @NonNull MaterialButton boilerDeviceEnergyEditor,
            @NonNull AppCompatImageView boilerDeviceEnergyIcon, @NonNull View boilerDeviceEnergyLine,
            @NonNull TextView boilerDeviceEnergyTitle,
            @NonNull LinearLayout boilerDeviceHeatingContainer,
            @NonNull AppCompatImageView boilerDeviceHeatingDesc,
            @NonNull SwitchView boilerDeviceHeatingSwitch,
            @NonNull Barrier boilerDeviceHotWaterBarrier,
            @NonNull ConstraintLayout boilerDeviceHotWaterControl,
            @NonNull AppCompatImageView boilerDeviceHotWaterIcon,
            @NonNull View boilerDeviceHotWaterLine,
            @NonNull TouchSeekBar boilerDeviceHotWaterProgress,
            @NonNull TextView boilerDeviceHotWaterTemp,
            @NonNull AppCompatImageView boilerDeviceHotWaterTempIcon,
            @NonNull TextView boilerDeviceHotWaterTitle, @NonNull TextView boilerDeviceHotWaterValue,
            @NonNull LinearLayout boilerDeviceModeContainer,
            @NonNull RefreshViewLayout boilerDeviceRefresh,
            @NonNull LinearLayout boilerDeviceRunMode, @NonNull TextView boilerDeviceRunModeText,
            @NonNull MaterialButton boilerDeviceSummerMode,
            @NonNull Barrier boilerDeviceSystemBarrier,
            @NonNull ConstraintLayout boilerDeviceSystemControl,
            @NonNull AppCompatImageView boilerDeviceSystemIcon, @NonNull View boilerDeviceSystemLine,
            @NonNull TouchSeekBar boilerDeviceSystemProgress,
            @NonNull AppCompatImageView boilerDeviceSystemProgressIcon,
            @NonNull TextView boilerDeviceSystemTemp, @NonNull TextView boilerDeviceSystemTitle,
            @NonNull TextView boilerDeviceSystemValue, @NonNull Barrier boilerDeviceTravelBarrier,
            @NonNull ConstraintLayout boilerDeviceTravelContainer,
            @NonNull TextView boilerDeviceTravelDesc,
            @NonNull TextView boilerDeviceTravelDescAlert,
            @NonNull ConstraintLayout boilerDeviceTravelDescContainer,
            @NonNull TextView boilerDeviceTravelDescText, @NonNull TextView boilerDeviceTravelDescText2,
            @NonNull MaterialButton boilerDeviceTravelFinish,
            @NonNull AppCompatImageView boilerDeviceTravelIcon,
            @NonNull MaterialButton boilerDeviceTravelMode,
            @NonNull MaterialButton boilerDeviceTravelModify,
            @NonNull TextView boilerDeviceTravelTime, @NonNull LinearLayout boilerDeviceWaterBox,
            @NonNull MaterialButton boilerDeviceWaterBoxText,
            @NonNull MaterialButton boilerDeviceWinterMode) {
        // Kept privately so getRoot can return it with its RefreshViewLayout type.
        this.rootView = rootView;
        this.boilerDeviceContainer = boilerDeviceContainer;
        this.boilerDeviceDeviceLine = boilerDeviceDeviceLine;
        this.boilerDeviceEnergyBarrier = boilerDeviceEnergyBarrier;
        this.boilerDeviceEnergyControl = boilerDeviceEnergyControl;
        this.boilerDeviceEnergyDesc = boilerDeviceEnergyDesc;
        this.boilerDeviceEnergyEditor = boilerDeviceEnergyEditor;
        this.boilerDeviceEnergyIcon = boilerDeviceEnergyIcon;
        this.boilerDeviceEnergyLine = boilerDeviceEnergyLine;
        this.boilerDeviceEnergyTitle = boilerDeviceEnergyTitle;
        this.boilerDeviceHeatingContainer = boilerDeviceHeatingContainer;
        this.boilerDeviceHeatingDesc = boilerDeviceHeatingDesc;
        this.boilerDeviceHeatingSwitch = boilerDeviceHeatingSwitch;
        this.boilerDeviceHotWaterBarrier = boilerDeviceHotWaterBarrier;
        this.boilerDeviceHotWaterControl = boilerDeviceHotWaterControl;
        this.boilerDeviceHotWaterIcon = boilerDeviceHotWaterIcon;
        this.boilerDeviceHotWaterLine = boilerDeviceHotWaterLine;
        this.boilerDeviceHotWaterProgress = boilerDeviceHotWaterProgress;
        this.boilerDeviceHotWaterTemp = boilerDeviceHotWaterTemp;
        this.boilerDeviceHotWaterTempIcon = boilerDeviceHotWaterTempIcon;
        this.boilerDeviceHotWaterTitle = boilerDeviceHotWaterTitle;
        this.boilerDeviceHotWaterValue = boilerDeviceHotWaterValue;
        this.boilerDeviceModeContainer = boilerDeviceModeContainer;
        // Receives the same object as rootView, because bind passes the cast root in both places.
        this.boilerDeviceRefresh = boilerDeviceRefresh;
        this.boilerDeviceRunMode = boilerDeviceRunMode;
        this.boilerDeviceRunModeText = boilerDeviceRunModeText;
        this.boilerDeviceSummerMode = boilerDeviceSummerMode;
        this.boilerDeviceSystemBarrier = boilerDeviceSystemBarrier;
        this.boilerDeviceSystemControl = boilerDeviceSystemControl;
        this.boilerDeviceSystemIcon = boilerDeviceSystemIcon;
        this.boilerDeviceSystemLine = boilerDeviceSystemLine;
        this.boilerDeviceSystemProgress = boilerDeviceSystemProgress;
        this.boilerDeviceSystemProgressIcon = boilerDeviceSystemProgressIcon;
        this.boilerDeviceSystemTemp = boilerDeviceSystemTemp;
        this.boilerDeviceSystemTitle = boilerDeviceSystemTitle;
        this.boilerDeviceSystemValue = boilerDeviceSystemValue;
        this.boilerDeviceTravelBarrier = boilerDeviceTravelBarrier;
        this.boilerDeviceTravelContainer = boilerDeviceTravelContainer;
        this.boilerDeviceTravelDesc = boilerDeviceTravelDesc;
        this.boilerDeviceTravelDescAlert = boilerDeviceTravelDescAlert;
        this.boilerDeviceTravelDescContainer = boilerDeviceTravelDescContainer;
        this.boilerDeviceTravelDescText = boilerDeviceTravelDescText;
        this.boilerDeviceTravelDescText2 = boilerDeviceTravelDescText2;
        this.boilerDeviceTravelFinish = boilerDeviceTravelFinish;
        this.boilerDeviceTravelIcon = boilerDeviceTravelIcon;
        this.boilerDeviceTravelMode = boilerDeviceTravelMode;
        this.boilerDeviceTravelModify = boilerDeviceTravelModify;
        this.boilerDeviceTravelTime = boilerDeviceTravelTime;
        this.boilerDeviceWaterBox = boilerDeviceWaterBox;
        this.boilerDeviceWaterBoxText = boilerDeviceWaterBoxText;
        this.boilerDeviceWinterMode = boilerDeviceWinterMode;
    }

    /**
     * Narrows the View return type declared by ViewBinding to RefreshViewLayout, so callers get
     * refresh-layout methods without casting.
     */
    @Override
    @NonNull
    public RefreshViewLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot to a container
     * itself; with a null parent LayoutInflater does not create layout params from the root's
     * layout_ attributes.
     */
    @NonNull
    public static FragmentBoiler4gDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes attachToParent false, so the null parent never reaches the addView call in the
        // other overload.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because parent.addView is called directly
     * and a null parent would throw NullPointerException there.
     */
    @NonNull
    public static FragmentBoiler4gDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to LayoutInflater so the returned view is the layout root rather
        // than the parent; passing the parent still lets LayoutInflater build fitting layout
        // params for the root before it is added.
        View root = inflater.inflate(R.layout.fragment_boiler_4g_device, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation places the root in the parent while root keeps
            // pointing at the layout's own top view, which is what bind needs.
            parent.addView(root);
        }
        // bind runs even when the view was attached, so a missing child still throws after the
        // root is already inside the parent.
        return bind(root);
    }

    /**
     * rootView must be the top view of this layout: it is cast to RefreshViewLayout, so another
     * view type throws ClassCastException, and each id is searched for among its descendants.
     * Lookups run in field order and stop at the first missing view, so only that one is reported
     * even if several are absent. A view with the right id but the wrong class also throws
     * ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public static FragmentBoiler4gDeviceBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be named in the exception.
        int id;
        // Labelled block: every failed lookup breaks out of it to the throw below, while success
        // ends in return, so code after the block runs only when a view is missing. Example: if
        // boiler_device_energy_line were absent, id would hold that value when break runs, and the
        // message would name it even though the seven earlier lookups succeeded.
        missingId: {
            id = R.id.boiler_device_container;
            // ViewBindings.findChildViewById searches the views below rootView, not rootView
            // itself, and returns null when nothing matches; casting that null succeeds in Java,
            // so the null check after the cast still catches the miss.
            LinearLayout boilerDeviceContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceContainer == null) {
                break missingId;
            }

            id = R.id.boiler_device_device_line;
            View boilerDeviceDeviceLine = ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceDeviceLine == null) {
                break missingId;
            }

            id = R.id.boiler_device_energy_barrier;
            // A Barrier still needs its id present in the layout; a miss breaks out just like a
            // missing visible view.
            Barrier boilerDeviceEnergyBarrier = (Barrier)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceEnergyBarrier == null) {
                break missingId;
            }

            id = R.id.boiler_device_energy_control;
            ConstraintLayout boilerDeviceEnergyControl = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceEnergyControl == null) {
                break missingId;
            }

            id = R.id.boiler_device_energy_desc;
            AppCompatImageView boilerDeviceEnergyDesc = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceEnergyDesc == null) {
                break missingId;
            }

            id = R.id.boiler_device_energy_editor;
            MaterialButton boilerDeviceEnergyEditor = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceEnergyEditor == null) {
                break missingId;
            }

            id = R.id.boiler_device_energy_icon;
            AppCompatImageView boilerDeviceEnergyIcon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceEnergyIcon == null) {
                break missingId;
            }

            id = R.id.boiler_device_energy_line;
            View boilerDeviceEnergyLine = ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceEnergyLine == null) {
                break missingId;
            }

            id = R.id.boiler_device_energy_title;
            TextView boilerDeviceEnergyTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceEnergyTitle == null) {
                break missingId;
            }

            id = R.id.boiler_device_heating_container;
            LinearLayout boilerDeviceHeatingContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceHeatingContainer == null) {
                break missingId;
            }

            id = R.id.boiler_device_heating_desc;
            AppCompatImageView boilerDeviceHeatingDesc = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceHeatingDesc == null) {
                break missingId;
            }

            id = R.id.boiler_device_heating_switch;
            SwitchView boilerDeviceHeatingSwitch = (SwitchView)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceHeatingSwitch == null) {
                break missingId;
            }

            id = R.id.boiler_device_hot_water_barrier;
            Barrier boilerDeviceHotWaterBarrier = (Barrier)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceHotWaterBarrier == null) {
                break missingId;
            }

            id = R.id.boiler_device_hot_water_control;
            ConstraintLayout boilerDeviceHotWaterControl = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceHotWaterControl == null) {
                break missingId;
            }

            id = R.id.boiler_device_hot_water_icon;
            AppCompatImageView boilerDeviceHotWaterIcon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceHotWaterIcon == null) {
                break missingId;
            }

            id = R.id.boiler_device_hot_water_line;
            View boilerDeviceHotWaterLine = ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceHotWaterLine == null) {
                break missingId;
            }

            id = R.id.boiler_device_hot_water_progress;
            TouchSeekBar boilerDeviceHotWaterProgress = (TouchSeekBar)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceHotWaterProgress == null) {
                break missingId;
            }

            id = R.id.boiler_device_hot_water_temp;
            TextView boilerDeviceHotWaterTemp = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceHotWaterTemp == null) {
                break missingId;
            }

            id = R.id.boiler_device_hot_water_temp_icon;
            AppCompatImageView boilerDeviceHotWaterTempIcon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceHotWaterTempIcon == null) {
                break missingId;
            }

            id = R.id.boiler_device_hot_water_title;
            TextView boilerDeviceHotWaterTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceHotWaterTitle == null) {
                break missingId;
            }

            id = R.id.boiler_device_hot_water_value;
            TextView boilerDeviceHotWaterValue = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceHotWaterValue == null) {
                break missingId;
            }

            id = R.id.boiler_device_mode_container;
            LinearLayout boilerDeviceModeContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceModeContainer == null) {
                break missingId;
            }

            // The root is cast instead of looked up, because the child search does not include
            // rootView itself; no null check is needed, and id keeps the previous value since
            // nothing can go missing here. A root that is not a RefreshViewLayout throws
            // ClassCastException at this point, after the twenty-two lookups above have passed.
            RefreshViewLayout boilerDeviceRefresh = (RefreshViewLayout) rootView;

            id = R.id.boiler_device_run_mode;
            LinearLayout boilerDeviceRunMode = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceRunMode == null) {
                break missingId;
            }

            id = R.id.boiler_device_run_mode_text;
            TextView boilerDeviceRunModeText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceRunModeText == null) {
                break missingId;
            }

            id = R.id.boiler_device_summer_mode;
            MaterialButton boilerDeviceSummerMode = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceSummerMode == null) {
                break missingId;
            }

            id = R.id.boiler_device_system_barrier;
            Barrier boilerDeviceSystemBarrier = (Barrier)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceSystemBarrier == null) {
                break missingId;
            }

            id = R.id.boiler_device_system_control;
            ConstraintLayout boilerDeviceSystemControl = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceSystemControl == null) {
                break missingId;
            }

            id = R.id.boiler_device_system_icon;
            AppCompatImageView boilerDeviceSystemIcon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceSystemIcon == null) {
                break missingId;
            }

            id = R.id.boiler_device_system_line;
            View boilerDeviceSystemLine = ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceSystemLine == null) {
                break missingId;
            }

            id = R.id.boiler_device_system_progress;
            TouchSeekBar boilerDeviceSystemProgress = (TouchSeekBar)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceSystemProgress == null) {
                break missingId;
            }

            id = R.id.boiler_device_system_progress_icon;
            AppCompatImageView boilerDeviceSystemProgressIcon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceSystemProgressIcon == null) {
                break missingId;
            }

            id = R.id.boiler_device_system_temp;
            TextView boilerDeviceSystemTemp = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceSystemTemp == null) {
                break missingId;
            }

            id = R.id.boiler_device_system_title;
            TextView boilerDeviceSystemTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceSystemTitle == null) {
                break missingId;
            }

            id = R.id.boiler_device_system_value;
            TextView boilerDeviceSystemValue = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceSystemValue == null) {
                break missingId;
            }

            id = R.id.boiler_device_travel_barrier;
            Barrier boilerDeviceTravelBarrier = (Barrier)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceTravelBarrier == null) {
                break missingId;
            }

            id = R.id.boiler_device_travel_container;
            ConstraintLayout boilerDeviceTravelContainer = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceTravelContainer == null) {
                break missingId;
            }

            id = R.id.boiler_device_travel_desc;
            TextView boilerDeviceTravelDesc = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceTravelDesc == null) {
                break missingId;
            }

            id = R.id.boiler_device_travel_desc_alert;
            TextView boilerDeviceTravelDescAlert = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceTravelDescAlert == null) {
                break missingId;
            }

            id = R.id.boiler_device_travel_desc_container;
            ConstraintLayout boilerDeviceTravelDescContainer = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceTravelDescContainer == null) {
                break missingId;
            }

            id = R.id.boiler_device_travel_desc_text;
            TextView boilerDeviceTravelDescText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceTravelDescText == null) {
                break missingId;
            }

            id = R.id.boiler_device_travel_desc_text2;
            // boiler_device_travel_desc_text2 is looked up separately from
            // boiler_device_travel_desc_text; each is required on its own and either one missing
            // ends bind.
            TextView boilerDeviceTravelDescText2 = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceTravelDescText2 == null) {
                break missingId;
            }

            id = R.id.boiler_device_travel_finish;
            MaterialButton boilerDeviceTravelFinish = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceTravelFinish == null) {
                break missingId;
            }

            id = R.id.boiler_device_travel_icon;
            AppCompatImageView boilerDeviceTravelIcon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceTravelIcon == null) {
                break missingId;
            }

            id = R.id.boiler_device_travel_mode;
            MaterialButton boilerDeviceTravelMode = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceTravelMode == null) {
                break missingId;
            }

            id = R.id.boiler_device_travel_modify;
            MaterialButton boilerDeviceTravelModify = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceTravelModify == null) {
                break missingId;
            }

            id = R.id.boiler_device_travel_time;
            TextView boilerDeviceTravelTime = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceTravelTime == null) {
                break missingId;
            }

            id = R.id.boiler_device_water_box;
            LinearLayout boilerDeviceWaterBox = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceWaterBox == null) {
                break missingId;
            }

            id = R.id.boiler_device_water_box_text;
            MaterialButton boilerDeviceWaterBoxText = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceWaterBoxText == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means every id checked in this block was
            // found.
            id = R.id.boiler_device_winter_mode;
            MaterialButton boilerDeviceWinterMode = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
            if (boilerDeviceWinterMode == null) {
                break missingId;
            }

            // The root is cast again for the rootView argument, and the same object already sits
            // in boilerDeviceRefresh; the argument order must match the constructor's parameter
            // list exactly.
            return new FragmentBoiler4gDeviceBinding((RefreshViewLayout) rootView, boilerDeviceContainer,
                    boilerDeviceDeviceLine, boilerDeviceEnergyBarrier, boilerDeviceEnergyControl,
                    boilerDeviceEnergyDesc, boilerDeviceEnergyEditor, boilerDeviceEnergyIcon,
                    boilerDeviceEnergyLine, boilerDeviceEnergyTitle, boilerDeviceHeatingContainer,
                    boilerDeviceHeatingDesc, boilerDeviceHeatingSwitch, boilerDeviceHotWaterBarrier,
                    boilerDeviceHotWaterControl, boilerDeviceHotWaterIcon, boilerDeviceHotWaterLine,
                    boilerDeviceHotWaterProgress, boilerDeviceHotWaterTemp,
                    boilerDeviceHotWaterTempIcon, boilerDeviceHotWaterTitle,
                    boilerDeviceHotWaterValue, boilerDeviceModeContainer, boilerDeviceRefresh,
                    boilerDeviceRunMode, boilerDeviceRunModeText, boilerDeviceSummerMode,
                    boilerDeviceSystemBarrier, boilerDeviceSystemControl, boilerDeviceSystemIcon,
                    boilerDeviceSystemLine, boilerDeviceSystemProgress, boilerDeviceSystemProgressIcon,
                    boilerDeviceSystemTemp, boilerDeviceSystemTitle, boilerDeviceSystemValue,
                    boilerDeviceTravelBarrier, boilerDeviceTravelContainer, boilerDeviceTravelDesc,
                    boilerDeviceTravelDescAlert, boilerDeviceTravelDescContainer,
                    boilerDeviceTravelDescText, boilerDeviceTravelDescText2, boilerDeviceTravelFinish,
                    boilerDeviceTravelIcon, boilerDeviceTravelMode, boilerDeviceTravelModify,
                    boilerDeviceTravelTime, boilerDeviceWaterBox, boilerDeviceWaterBoxText,
                    boilerDeviceWinterMode);
        }
        // Reached only through a break, with id still holding the failed lookup. getResourceName
        // turns the int into its package:type/entry name so the message is readable; id comes from
        // this module's R class, so it resolves to a name.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException signals the missing view; callers that need to survive a layout
        // mismatch must catch it around inflate or bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
