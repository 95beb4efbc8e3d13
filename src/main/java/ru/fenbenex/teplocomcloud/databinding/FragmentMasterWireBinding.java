/*
 * Declares the typed view holder for the fragment_master_wire layout and exposes 25 views as final
 * public fields. Instances come from the static inflate or bind factories, which pass
 * R.layout.fragment_master_wire to ViewDataBinding helpers. The concrete subclass constructs the
 * object and supplies every view through the protected constructor. The root view is not one of
 * the fields; it is reached through getRoot from the base class.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import ru.fenbenex.teplocomcloud.R;

public abstract class FragmentMasterWireBinding extends ViewDataBinding {
  @NonNull
  public final Button applyBtn;

  @NonNull
  public final LinearLayout beepLine;

  @NonNull
  public final SwitchCompat beepSw;

  @NonNull
  public final LinearLayout callLine;

  @NonNull
  public final SwitchCompat callSwitch;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final ImageView helpBtn;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final AppBarLayout masterWireAbl;

  @NonNull
  public final LinearLayout masterWireButtonLo;

  @NonNull
  public final TextView masterWireScanning;

  @NonNull
  public final TextView masterWireTitle;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextInputLayout nameTil;

  @NonNull
  public final LinearLayout smsLine;

  @NonNull
  public final SwitchCompat smsSwitch;

  @NonNull
  public final RelativeLayout step1Container;

  @NonNull
  public final ScrollView step2Container;

  @NonNull
  public final LinearLayout tmaxLine;

  @NonNull
  public final LinearLayout tminLine;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView wireTmax;

  @NonNull
  public final TextView wireTmin;

  @NonNull
  public final TextView wireType;

  @NonNull
  public final LinearLayout wireTypeLine;

  /**
   * Takes the three base arguments and then 25 views in field order. Many parameters share a type:
   * seven LinearLayouts, five TextViews, three SwitchCompats and two Buttons. A caller that swaps
   * two same-typed arguments still compiles but binds the wrong view, so any change to the
   * parameter list must be mirrored exactly in the subclass.
   */
  protected FragmentMasterWireBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button applyBtn, LinearLayout beepLine, SwitchCompat beepSw, LinearLayout callLine,
      SwitchCompat callSwitch, Button deleteBtn, ImageView helpBtn, ProgressBar loading,
      AppBarLayout masterWireAbl, LinearLayout masterWireButtonLo, TextView masterWireScanning,
      TextView masterWireTitle, EditText name, TextInputLayout nameTil, LinearLayout smsLine,
      SwitchCompat smsSwitch, RelativeLayout step1Container, ScrollView step2Container,
      LinearLayout tmaxLine, LinearLayout tminLine, Toolbar toolbar, TextView wireTmax,
      TextView wireTmin, TextView wireType, LinearLayout wireTypeLine) {
    // The base class must be set up before the fields are assigned, and Java requires this call to
    // come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.applyBtn = applyBtn;
    this.beepLine = beepLine;
    this.beepSw = beepSw;
    this.callLine = callLine;
    this.callSwitch = callSwitch;
    this.deleteBtn = deleteBtn;
    this.helpBtn = helpBtn;
    this.loading = loading;
    this.masterWireAbl = masterWireAbl;
    this.masterWireButtonLo = masterWireButtonLo;
    this.masterWireScanning = masterWireScanning;
    this.masterWireTitle = masterWireTitle;
    this.name = name;
    this.nameTil = nameTil;
    this.smsLine = smsLine;
    this.smsSwitch = smsSwitch;
    this.step1Container = step1Container;
    this.step2Container = step2Container;
    this.tmaxLine = tmaxLine;
    this.tminLine = tminLine;
    this.toolbar = toolbar;
    this.wireTmax = wireTmax;
    this.wireTmin = wireTmin;
    this.wireType = wireType;
    this.wireTypeLine = wireTypeLine;
  }

  /**
   * Resolves the default component from DataBindingUtil, which may be null, and delegates to the
   * four-argument form.
   */
  @NonNull
  public static FragmentMasterWireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot true, the new tree is added to root. With attachToRoot
   * false, root only supplies layout parameters and the caller attaches the view later.
   */
  @NonNull
  @Deprecated
  public static FragmentMasterWireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMasterWireBinding>inflateInternal(inflater, R.layout.fragment_master_wire, root, attachToRoot, component);
  }

  /**
   * Delegates with the default component to the two-argument form below.
   */
  @NonNull
  public static FragmentMasterWireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the inflated tree is detached and its root has no parent
   * layout parameters until the caller adds it somewhere.
   */
  @NonNull
  @Deprecated
  public static FragmentMasterWireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMasterWireBinding>inflateInternal(inflater, R.layout.fragment_master_wire, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of creating a new tree, using the default
   * component.
   */
  public static FragmentMasterWireBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from fragment_master_wire. A view from another layout
   * yields a binding of another class or none, not this one.
   */
  @Deprecated
  public static FragmentMasterWireBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMasterWireBinding)bind(component, view, R.layout.fragment_master_wire);
  }
}
