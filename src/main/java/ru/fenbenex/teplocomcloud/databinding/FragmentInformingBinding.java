/*
 * Exposes the 35 views of the fragment_informing layout, mostly switches, frame layouts, titles
 * and progress bars, as public final fields. It holds an InformingViewModel in the bindable field
 * mModel. setModel is left abstract, and getModel reads the field back. Static inflate and bind
 * methods create the binding from the layout id through ViewDataBinding, and the non-deprecated
 * forms supply DataBindingUtil's default component. The concrete binding chosen for that layout id
 * passes every view into the constructor.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.InformingViewModel;

public abstract class FragmentInformingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout balanceLo;

  @NonNull
  public final TextView balanceValue;

  @NonNull
  public final FrameLayout batteryCallLo;

  @NonNull
  public final FrameLayout batterySmsLo;

  /**
   * Every switch is a separate field from every frame layout. Code that reads a setting's state
   * must use the SwitchCompat field, not the FrameLayout field.
   */
  @NonNull
  public final SwitchCompat boilerOtBeep;

  @NonNull
  public final FrameLayout boilerOtBeepLo;

  @NonNull
  public final SwitchCompat boilerOtCall;

  @NonNull
  public final FrameLayout boilerOtCallLo;

  @NonNull
  public final SwitchCompat boilerOtSms;

  @NonNull
  public final FrameLayout boilerOtSmsLo;

  @NonNull
  public final SwitchCompat boilerSensorBeep;

  @NonNull
  public final FrameLayout boilerSensorBeepLo;

  @NonNull
  public final SwitchCompat boilerSensorCall;

  @NonNull
  public final FrameLayout boilerSensorCallLo;

  @NonNull
  public final SwitchCompat boilerSensorSms;

  @NonNull
  public final FrameLayout boilerSensorSmsLo;

  @NonNull
  public final ImageView helpBtn;

  @NonNull
  public final SwitchCompat informBatteryCall;

  @NonNull
  public final SwitchCompat informBatterySms;

  @NonNull
  public final SwitchCompat informPowerOffSms;

  @NonNull
  public final TextView informingBalanceCardTitle;

  @NonNull
  public final TextView informingControlCardTitle;

  @NonNull
  public final FrameLayout informingControlEnableLo;

  @NonNull
  public final SwitchCompat informingEnable;

  @NonNull
  public final ProgressBar lockProgress;

  @NonNull
  public final SwitchCompat powerOffCall;

  @NonNull
  public final FrameLayout powerOffCallLo;

  @NonNull
  public final FrameLayout powerOffSmsLo;

  @NonNull
  public final SwitchCompat powerOnCall;

  @NonNull
  public final FrameLayout powerOnCallLo;

  @NonNull
  public final SwitchCompat powerOnSms;

  @NonNull
  public final FrameLayout powerOnSmsLo;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This class reads the field only in getModel and never assigns it, so it stays null until
   * something sets it through setModel.
   */
  @Bindable
  protected InformingViewModel mModel;

  /**
   * Many parameters share a type, such as SwitchCompat or FrameLayout, so passing them in the
   * wrong order would still compile and silently swap views. Keep the order in step with the
   * subclass that calls this constructor.
   */
  protected FragmentInformingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull FrameLayout balanceLo, @NonNull TextView balanceValue,
      @NonNull FrameLayout batteryCallLo, @NonNull FrameLayout batterySmsLo,
      @NonNull SwitchCompat boilerOtBeep, @NonNull FrameLayout boilerOtBeepLo,
      @NonNull SwitchCompat boilerOtCall, @NonNull FrameLayout boilerOtCallLo,
      @NonNull SwitchCompat boilerOtSms, @NonNull FrameLayout boilerOtSmsLo,
      @NonNull SwitchCompat boilerSensorBeep, @NonNull FrameLayout boilerSensorBeepLo,
      @NonNull SwitchCompat boilerSensorCall, @NonNull FrameLayout boilerSensorCallLo,
      @NonNull SwitchCompat boilerSensorSms, @NonNull FrameLayout boilerSensorSmsLo,
      @NonNull ImageView helpBtn, @NonNull SwitchCompat informBatteryCall,
      @NonNull SwitchCompat informBatterySms, @NonNull SwitchCompat informPowerOffSms,
      @NonNull TextView informingBalanceCardTitle, @NonNull TextView informingControlCardTitle,
      @NonNull FrameLayout informingControlEnableLo, @NonNull SwitchCompat informingEnable,
      @NonNull ProgressBar lockProgress, @NonNull SwitchCompat powerOffCall,
      @NonNull FrameLayout powerOffCallLo, @NonNull FrameLayout powerOffSmsLo,
      @NonNull SwitchCompat powerOnCall, @NonNull FrameLayout powerOnCallLo,
      @NonNull SwitchCompat powerOnSms, @NonNull FrameLayout powerOnSmsLo,
      @NonNull ProgressBar progressbar, @NonNull ScrollView scrollView, @NonNull Toolbar toolbar) {
    // The views are assigned one-to-one by parameter position. A field receives exactly the view
    // passed in its matching parameter.
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceLo = balanceLo;
    this.balanceValue = balanceValue;
    this.batteryCallLo = batteryCallLo;
    this.batterySmsLo = batterySmsLo;
    this.boilerOtBeep = boilerOtBeep;
    this.boilerOtBeepLo = boilerOtBeepLo;
    this.boilerOtCall = boilerOtCall;
    this.boilerOtCallLo = boilerOtCallLo;
    this.boilerOtSms = boilerOtSms;
    this.boilerOtSmsLo = boilerOtSmsLo;
    this.boilerSensorBeep = boilerSensorBeep;
    this.boilerSensorBeepLo = boilerSensorBeepLo;
    this.boilerSensorCall = boilerSensorCall;
    this.boilerSensorCallLo = boilerSensorCallLo;
    this.boilerSensorSms = boilerSensorSms;
    this.boilerSensorSmsLo = boilerSensorSmsLo;
    this.helpBtn = helpBtn;
    this.informBatteryCall = informBatteryCall;
    this.informBatterySms = informBatterySms;
    this.informPowerOffSms = informPowerOffSms;
    this.informingBalanceCardTitle = informingBalanceCardTitle;
    this.informingControlCardTitle = informingControlCardTitle;
    this.informingControlEnableLo = informingControlEnableLo;
    this.informingEnable = informingEnable;
    this.lockProgress = lockProgress;
    this.powerOffCall = powerOffCall;
    this.powerOffCallLo = powerOffCallLo;
    this.powerOffSmsLo = powerOffSmsLo;
    this.powerOnCall = powerOnCall;
    this.powerOnCallLo = powerOnCallLo;
    this.powerOnSms = powerOnSms;
    this.powerOnSmsLo = powerOnSmsLo;
    this.progressbar = progressbar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable InformingViewModel model);

  @Nullable
  public InformingViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentInformingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the inflater uses root only for layout params,
    // following LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInformingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed to ViewDataBinding along with fragment_informing's layout
    // id, which selects the binding class.
    return ViewDataBinding.<FragmentInformingBinding>inflateInternal(inflater, R.layout.fragment_informing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInformingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInformingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a parent means the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentInformingBinding>inflateInternal(inflater, R.layout.fragment_informing, null, false, component);
  }

  public static FragmentInformingBinding bind(@NonNull View view) {
    // This forwards to the deprecated overload using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInformingBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for a view that is already inflated, chosen by the
    // layout id. The cast returns it as this type.
    return (FragmentInformingBinding)bind(component, view, R.layout.fragment_informing);
  }
}
