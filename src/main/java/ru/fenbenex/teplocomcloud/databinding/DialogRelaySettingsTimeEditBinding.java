package ru.fenbenex.teplocomcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;

/**
 * Binding for dialog_relay_settings_time_edit. The layout declares no variables, so the class only
 * exposes its views: seven day views, the on and off actions, the titles, their containers and the
 * time field.
 */
public abstract class DialogRelaySettingsTimeEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionOff;

  @NonNull
  public final TextView actionOn;

  @NonNull
  public final TextView day1;

  @NonNull
  public final TextView day2;

  @NonNull
  public final TextView day3;

  @NonNull
  public final TextView day4;

  @NonNull
  public final TextView day5;

  @NonNull
  public final TextView day6;

  @NonNull
  public final TextView day7;

  @NonNull
  public final LinearLayout dialogRelaySettingsTimeEditActionLo;

  @NonNull
  public final TextView dialogRelaySettingsTimeEditActionTitle;

  @NonNull
  public final LinearLayout dialogRelaySettingsTimeEditDays1Lo;

  @NonNull
  public final LinearLayout dialogRelaySettingsTimeEditDays2Lo;

  @NonNull
  public final TextView dialogRelaySettingsTimeEditDaysTitle;

  @NonNull
  public final FrameLayout editTimeLo;

  @NonNull
  public final TextView editTimeTv;

  /**
   * Arguments must come in the order the Impl passes them from its bindings array. Each field is
   * final and set once here.
   */
  protected DialogRelaySettingsTimeEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionOff, TextView actionOn, TextView day1, TextView day2,
      TextView day3, TextView day4, TextView day5, TextView day6, TextView day7,
      LinearLayout dialogRelaySettingsTimeEditActionLo, TextView dialogRelaySettingsTimeEditActionTitle,
      LinearLayout dialogRelaySettingsTimeEditDays1Lo, LinearLayout dialogRelaySettingsTimeEditDays2Lo,
      TextView dialogRelaySettingsTimeEditDaysTitle, FrameLayout editTimeLo, TextView editTimeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionOff = actionOff;
    this.actionOn = actionOn;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.dialogRelaySettingsTimeEditActionLo = dialogRelaySettingsTimeEditActionLo;
    this.dialogRelaySettingsTimeEditActionTitle = dialogRelaySettingsTimeEditActionTitle;
    this.dialogRelaySettingsTimeEditDays1Lo = dialogRelaySettingsTimeEditDays1Lo;
    this.dialogRelaySettingsTimeEditDays2Lo = dialogRelaySettingsTimeEditDays2Lo;
    this.dialogRelaySettingsTimeEditDaysTitle = dialogRelaySettingsTimeEditDaysTitle;
    this.editTimeLo = editTimeLo;
    this.editTimeTv = editTimeTv;
  }

  /**
   * root and attachToRoot behave as in LayoutInflater.inflate, and the default binding component
   * is used.
   */
  @NonNull
  public static DialogRelaySettingsTimeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking errors in Data Binding Library users
   * that are not yet using AndroidX. Use alternative method with DataBindingComponent parameter
   * for AndroidX projects.
   */
  @NonNull
  @Deprecated
  public static DialogRelaySettingsTimeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRelaySettingsTimeEditBinding>inflateInternal(inflater, R.layout.dialog_relay_settings_time_edit, root, attachToRoot, component);
  }

  /**
   * Always inflates without a parent, so the root gets no parent layout params and is not
   * attached.
   */
  @NonNull
  public static DialogRelaySettingsTimeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking errors in Data Binding Library users
   * that are not yet using AndroidX. Use alternative method with DataBindingComponent parameter
   * for AndroidX projects.
   */
  @NonNull
  @Deprecated
  public static DialogRelaySettingsTimeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRelaySettingsTimeEditBinding>inflateInternal(inflater, R.layout.dialog_relay_settings_time_edit, null, false, component);
  }

  /**
   * The view must be the root inflated from dialog_relay_settings_time_edit, and the result is
   * cast to this class.
   */
  public static DialogRelaySettingsTimeEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking errors in Data Binding Library users
   * that are not yet using AndroidX. Use alternative method with DataBindingComponent parameter
   * for AndroidX projects.
   */
  @Deprecated
  public static DialogRelaySettingsTimeEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogRelaySettingsTimeEditBinding)bind(component, view, R.layout.dialog_relay_settings_time_edit);
  }
}
