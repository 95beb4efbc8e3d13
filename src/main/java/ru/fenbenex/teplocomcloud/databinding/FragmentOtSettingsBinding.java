/*
 * Gives a fragment typed, direct access to the 26 views that carry ids in the fragment_ot_settings
 * layout, so no findViewById lookups are needed. Among them are switches, text views, frame
 * layouts, two progress bars, a scroll view and a toolbar. The class is abstract: a concrete
 * subclass finds the views in an inflated tree and passes them to the protected constructor, which
 * stores each in a final field. Callers go through the static inflate or bind methods, which all
 * use the same layout resource id and so tie this type to that one layout.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;

public abstract class FragmentOtSettingsBinding extends ViewDataBinding {
  /**
   * Every field is final and set only by the constructor, so the references cannot be swapped
   * after creation and stay tied to the one inflated tree.
   */
  @NonNull
  public final FrameLayout boilerProdLo;

  @NonNull
  public final TextView boilerProdTv;

  @NonNull
  public final CardView cardCommon;

  @NonNull
  public final TextView commonTitle;

  @NonNull
  public final FrameLayout dhwEnableLo;

  @NonNull
  public final SwitchCompat dhwEnableSw;

  @NonNull
  public final FrameLayout dhwTargetLo;

  @NonNull
  public final TextView dhwTargetTv;

  @NonNull
  public final FrameLayout heatingLo;

  @NonNull
  public final SwitchCompat heatingSw;

  @NonNull
  public final ImageView helpBtn;

  @NonNull
  public final TextView infoBoilerTempTv;

  @NonNull
  public final TextView infoDhwStreamTv;

  @NonNull
  public final TextView infoDhwTempTv;

  @NonNull
  public final TextView infoModulationTv;

  @NonNull
  public final TextView infoOutTempTv;

  @NonNull
  public final TextView infoPressureTv;

  @NonNull
  public final TextView infoReturnTempTv;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final FrameLayout powerLo;

  @NonNull
  public final TextView powerTv;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FrameLayout streetSensorLo;

  @NonNull
  public final SwitchCompat streetSensorSw;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments arrive in alphabetical field order, not layout order, so each must be matched to its
   * field by position. _localFieldCount tells the base class how many observable fields it
   * watches; the implementation in this document passes 0.
   */
  protected FragmentOtSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout boilerProdLo, TextView boilerProdTv, CardView cardCommon, TextView commonTitle,
      FrameLayout dhwEnableLo, SwitchCompat dhwEnableSw, FrameLayout dhwTargetLo,
      TextView dhwTargetTv, FrameLayout heatingLo, SwitchCompat heatingSw, ImageView helpBtn,
      TextView infoBoilerTempTv, TextView infoDhwStreamTv, TextView infoDhwTempTv,
      TextView infoModulationTv, TextView infoOutTempTv, TextView infoPressureTv,
      TextView infoReturnTempTv, ProgressBar loadingPb, ProgressBar pb, FrameLayout powerLo,
      TextView powerTv, ScrollView scrollView, FrameLayout streetSensorLo,
      SwitchCompat streetSensorSw, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boilerProdLo = boilerProdLo;
    this.boilerProdTv = boilerProdTv;
    this.cardCommon = cardCommon;
    this.commonTitle = commonTitle;
    this.dhwEnableLo = dhwEnableLo;
    this.dhwEnableSw = dhwEnableSw;
    this.dhwTargetLo = dhwTargetLo;
    this.dhwTargetTv = dhwTargetTv;
    this.heatingLo = heatingLo;
    this.heatingSw = heatingSw;
    this.helpBtn = helpBtn;
    this.infoBoilerTempTv = infoBoilerTempTv;
    this.infoDhwStreamTv = infoDhwStreamTv;
    this.infoDhwTempTv = infoDhwTempTv;
    this.infoModulationTv = infoModulationTv;
    this.infoOutTempTv = infoOutTempTv;
    this.infoPressureTv = infoPressureTv;
    this.infoReturnTempTv = infoReturnTempTv;
    this.loadingPb = loadingPb;
    this.pb = pb;
    this.powerLo = powerLo;
    this.powerTv = powerTv;
    this.scrollView = scrollView;
    this.streetSensorLo = streetSensorLo;
    this.streetSensorSw = streetSensorSw;
    this.toolbar = toolbar;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only lends layout
   * parameters and the caller must add the returned root view itself.
   */
  @NonNull
  public static FragmentOtSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that lets a caller choose the component, which may be null; the base class
   * inflates fragment_ot_settings and returns the concrete binding for it.
   */
  @NonNull
  @Deprecated
  public static FragmentOtSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOtSettingsBinding>inflateInternal(inflater, R.layout.fragment_ot_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no container layout parameters until the caller
   * adds it to one.
   */
  @NonNull
  public static FragmentOtSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOtSettingsBinding>inflateInternal(inflater, R.layout.fragment_ot_settings, null, false, component);
  }

  /**
   * For a view already inflated from fragment_ot_settings; uses the default component.
   */
  public static FragmentOtSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOtSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding; the layout id
    // tells it which binding class to produce.
    return (FragmentOtSettingsBinding)bind(component, view, R.layout.fragment_ot_settings);
  }
}
