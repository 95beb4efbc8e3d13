/*
 * Declares the typed view holder for the fragment_master_wireless layout and exposes 26 views as
 * final public fields. Instances come from the static inflate or bind factories, which pass
 * R.layout.fragment_master_wireless to ViewDataBinding helpers. The concrete subclass supplies
 * every view through the protected constructor. Unlike the wire binding, this one also carries a
 * ConstraintLayout field, and its switches are named callSw and smsSw rather than callSwitch and
 * smsSwitch.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import ru.fenbenex.teplocomcloud.R;

public abstract class FragmentMasterWirelessBinding extends ViewDataBinding {
  @NonNull
  public final Button applyBtn;

  @NonNull
  public final LinearLayout beepLine;

  @NonNull
  public final SwitchCompat beepSw;

  @NonNull
  public final LinearLayout callLine;

  @NonNull
  public final SwitchCompat callSw;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final ImageView helpBtn;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final AppBarLayout masterWirelessAbl;

  @NonNull
  public final LinearLayout masterWirelessButtonLo;

  /**
   * The subclass fills this from slot 0 of its bindings array, the same slot the other bindings
   * keep as a private root.
   */
  @NonNull
  public final ConstraintLayout masterWirelessRoot;

  @NonNull
  public final TextView masterWirelessScanning;

  @NonNull
  public final TextView masterWirelessTitle;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextInputLayout nameTil;

  @NonNull
  public final LinearLayout smsLine;

  @NonNull
  public final SwitchCompat smsSw;

  @NonNull
  public final RelativeLayout step1Container;

  @NonNull
  public final ScrollView step2Container;

  /**
   * tmax is a TextView and tmaxLine is a LinearLayout, so the two are not interchangeable. The
   * same holds for tmin and tminLine, and for type and typeLine.
   */
  @NonNull
  public final TextView tmax;

  @NonNull
  public final LinearLayout tmaxLine;

  @NonNull
  public final TextView tmin;

  @NonNull
  public final LinearLayout tminLine;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView type;

  @NonNull
  public final LinearLayout typeLine;

  /**
   * Takes the three base arguments and then 26 views in field order. Several parameters share a
   * type: seven LinearLayouts and five TextViews, among others. Swapping two same-typed arguments
   * compiles but binds the wrong view, so the subclass call must track this list exactly.
   */
  protected FragmentMasterWirelessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button applyBtn, LinearLayout beepLine, SwitchCompat beepSw,
      LinearLayout callLine, SwitchCompat callSw, Button deleteBtn, ImageView helpBtn,
      ProgressBar loading, AppBarLayout masterWirelessAbl, LinearLayout masterWirelessButtonLo,
      ConstraintLayout masterWirelessRoot, TextView masterWirelessScanning,
      TextView masterWirelessTitle, EditText name, TextInputLayout nameTil, LinearLayout smsLine,
      SwitchCompat smsSw, RelativeLayout step1Container, ScrollView step2Container, TextView tmax,
      LinearLayout tmaxLine, TextView tmin, LinearLayout tminLine, Toolbar toolbar, TextView type,
      LinearLayout typeLine) {
    // The base class must be set up before the fields are assigned, and Java requires this call to
    // come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.applyBtn = applyBtn;
    this.beepLine = beepLine;
    this.beepSw = beepSw;
    this.callLine = callLine;
    this.callSw = callSw;
    this.deleteBtn = deleteBtn;
    this.helpBtn = helpBtn;
    this.loading = loading;
    this.masterWirelessAbl = masterWirelessAbl;
    this.masterWirelessButtonLo = masterWirelessButtonLo;
    this.masterWirelessRoot = masterWirelessRoot;
    this.masterWirelessScanning = masterWirelessScanning;
    this.masterWirelessTitle = masterWirelessTitle;
    this.name = name;
    this.nameTil = nameTil;
    this.smsLine = smsLine;
    this.smsSw = smsSw;
    this.step1Container = step1Container;
    this.step2Container = step2Container;
    this.tmax = tmax;
    this.tmaxLine = tmaxLine;
    this.tmin = tmin;
    this.tminLine = tminLine;
    this.toolbar = toolbar;
    this.type = type;
    this.typeLine = typeLine;
  }

  /**
   * Uses the process-wide default component, which may be null, and delegates to the four-argument
   * form.
   */
  @NonNull
  public static FragmentMasterWirelessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true and a non-null root, the inflated tree is added to root. With
   * attachToRoot false, root only provides layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentMasterWirelessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMasterWirelessBinding>inflateInternal(inflater, R.layout.fragment_master_wireless, root, attachToRoot, component);
  }

  /**
   * Delegates with the default component to the overload that inflates without a parent.
   */
  @NonNull
  public static FragmentMasterWirelessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned tree is detached until the caller adds it.
   */
  @NonNull
  @Deprecated
  public static FragmentMasterWirelessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMasterWirelessBinding>inflateInternal(inflater, R.layout.fragment_master_wireless, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component, instead of inflating a new
   * one.
   */
  public static FragmentMasterWirelessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from fragment_master_wireless. A view from another
   * layout does not give this class.
   */
  @Deprecated
  public static FragmentMasterWirelessBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMasterWirelessBinding)bind(component, view, R.layout.fragment_master_wireless);
  }
}
