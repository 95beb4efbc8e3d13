/*
 * Declares the views and the single data variable of the fragment_home_control layout. The
 * protected constructor receives thirty-eight views from a subclass and stores each in a final
 * field. The model variable lives in mModel: setModel, implemented by a subclass, writes it and
 * getModel reads it. All static inflate and bind overloads funnel into ViewDataBinding helpers
 * called with R.layout.fragment_home_control, which choose the concrete binding, so callers get a
 * wired instance without naming the subclass.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.HomeViewModel;

public abstract class FragmentHomeControlBinding extends ViewDataBinding {
    /**
     * Fields are in alphabetical order, matching the constructor parameters. The subclass passes
     * each view from its own bindings slot in this order, so the order is what ties a field to a
     * view.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout alarmLo;
    @NonNull
    public final android.widget.TextView alarmSummary;
    @NonNull
    public final android.widget.TextView alarmTitle;
    @NonNull
    public final android.widget.FrameLayout balanceLo;
    @NonNull
    public final android.widget.ProgressBar balancePb;
    @NonNull
    public final android.widget.TextView balanceVal;
    @NonNull
    public final android.widget.ImageView batteryIv;
    @NonNull
    public final android.widget.FrameLayout batteryLo;
    @NonNull
    public final RelativeLayout boilerLo;
    @NonNull
    public final ImageView boilerState;
    @NonNull
    public final TextView boilerTarget;
    @NonNull
    public final LinearLayout bottomNav;
    @NonNull
    public final ImageView centerBgIv;
    @NonNull
    public final TextView centerTemp;
    @NonNull
    public final ImageView homeControlTempOutIcon;
    @NonNull
    public final ImageView icAlarm;
    /**
     * modeAuto, modeComfort, modeEco and modeManual are the four views whose state the subclass
     * switches from the model's mode value.
     */
    @NonNull
    public final TextView modeAuto;
    @NonNull
    public final TextView modeComfort;
    @NonNull
    public final TextView modeEco;
    @NonNull
    public final TextView modeManual;
    @NonNull
    public final android.widget.NumberPicker numPicker;
    @NonNull
    public final android.widget.ImageView otConnected;
    @NonNull
    public final RelativeLayout outLo;
    @NonNull
    public final android.widget.ImageView outStateIv;
    @NonNull
    public final android.widget.FrameLayout outStateLo;
    @NonNull
    public final android.widget.ImageView outStateMode;
    @NonNull
    public final android.widget.ProgressBar outStatePb;
    @NonNull
    public final LinearLayout pickerLo;
    @NonNull
    public final ImageView rightIconIv;
    @NonNull
    public final RelativeLayout rightTempLo;
    @NonNull
    public final TextView targetDone;
    @NonNull
    public final TextView targetTemp;
    @NonNull
    public final ProgressBar targetTempPb;
    @NonNull
    public final FrameLayout tempLo;
    @NonNull
    public final TextView tempOutVal;
    @NonNull
    public final TextView tempTransfVal;
    /**
     * Typed as a plain View, so widget-specific methods need a cast.
     */
    @NonNull
    public final View view;
    @NonNull
    public final TextView warningNotification;
    @Bindable
    protected HomeViewModel mModel;
    /**
     * _localFieldCount is the number of observable slots the subclass watches; the remaining
     * arguments are views in field order.
     */
    protected FragmentHomeControlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout alarmLo, android.widget.TextView alarmSummary, android.widget.TextView alarmTitle, android.widget.FrameLayout balanceLo
        , android.widget.ProgressBar balancePb, android.widget.TextView balanceVal, android.widget.ImageView batteryIv, android.widget.FrameLayout batteryLo
        , RelativeLayout boilerLo, ImageView boilerState, TextView boilerTarget, LinearLayout bottomNav
        , ImageView centerBgIv, TextView centerTemp, ImageView homeControlTempOutIcon, ImageView icAlarm
        , TextView modeAuto, TextView modeComfort, TextView modeEco, TextView modeManual
        , android.widget.NumberPicker numPicker, android.widget.ImageView otConnected, RelativeLayout outLo, android.widget.ImageView outStateIv
        , android.widget.FrameLayout outStateLo, android.widget.ImageView outStateMode, android.widget.ProgressBar outStatePb, LinearLayout pickerLo
        , ImageView rightIconIv, RelativeLayout rightTempLo, TextView targetDone, TextView targetTemp
        , ProgressBar targetTempPb, FrameLayout tempLo, TextView tempOutVal, TextView tempTransfVal
        , View view, TextView warningNotification) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alarmLo = alarmLo;
        this.alarmSummary = alarmSummary;
        this.alarmTitle = alarmTitle;
        this.balanceLo = balanceLo;
        this.balancePb = balancePb;
        this.balanceVal = balanceVal;
        this.batteryIv = batteryIv;
        this.batteryLo = batteryLo;
        this.boilerLo = boilerLo;
        this.boilerState = boilerState;
        this.boilerTarget = boilerTarget;
        this.bottomNav = bottomNav;
        this.centerBgIv = centerBgIv;
        this.centerTemp = centerTemp;
        this.homeControlTempOutIcon = homeControlTempOutIcon;
        this.icAlarm = icAlarm;
        this.modeAuto = modeAuto;
        this.modeComfort = modeComfort;
        this.modeEco = modeEco;
        this.modeManual = modeManual;
        this.numPicker = numPicker;
        this.otConnected = otConnected;
        this.outLo = outLo;
        this.outStateIv = outStateIv;
        this.outStateLo = outStateLo;
        this.outStateMode = outStateMode;
        this.outStatePb = outStatePb;
        this.pickerLo = pickerLo;
        this.rightIconIv = rightIconIv;
        this.rightTempLo = rightTempLo;
        this.targetDone = targetDone;
        this.targetTemp = targetTemp;
        this.targetTempPb = targetTempPb;
        this.tempLo = tempLo;
        this.tempOutVal = tempOutVal;
        this.tempTransfVal = tempTransfVal;
        this.view = view;
        this.warningNotification = warningNotification;
    }
    /**
     * Implemented by the subclass, which stores the model, marks it dirty and schedules a rebind.
     */
    public abstract void setModel(@Nullable HomeViewModel model);
    @Nullable
    public HomeViewModel getModel() {
        // Returns whatever was last passed to setModel, or null before any call or after
        // setModel(null).
        return mModel;
    }
    @NonNull
    public static FragmentHomeControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The result is added to root only when attachToRoot is true; otherwise root just supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHomeControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component argument is an Object here and is handed to inflateInternal unchanged.
        return ViewDataBinding.<FragmentHomeControlBinding>inflateInternal(inflater, R.layout.fragment_home_control, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHomeControlBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout root's parameters are not applied against a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHomeControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Like the inflater-only overload but with an explicit component: root is null and
        // attachToRoot is false.
        return ViewDataBinding.<FragmentHomeControlBinding>inflateInternal(inflater, R.layout.fragment_home_control, null, false, component);
    }
    public static FragmentHomeControlBinding bind(@NonNull View view) {
        // Wraps an already inflated fragment_home_control view. The lookup is by layout id, so the
        // view must come from that layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHomeControlBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id passed to bind selects this binding type.
        return (FragmentHomeControlBinding)bind(component, view, R.layout.fragment_home_control);
    }
}
