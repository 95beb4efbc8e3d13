/*
 * Gives a fragment typed, direct access to the 28 views that carry ids in the
 * fragment_relay_settings layout. These include an app bar with a toolbar and help icon, and a
 * card with a type control row. They also include sections whose field names start with time, temp
 * and in, built from frame or linear layouts, text views, switches and buttons, plus a list, a
 * floating add button and a progress bar. A concrete subclass finds the views in an inflated tree
 * and passes them to the protected constructor, which keeps each in a final field. All static
 * inflate and bind methods lead to the same layout resource id.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.fenbenex.teplocomcloud.R;

public abstract class FragmentRelaySettingsBinding extends ViewDataBinding {
  /**
   * Fields are final and assigned only in the constructor, so they always refer to views of the
   * tree this binding was created for.
   */
  @NonNull
  public final Button applyBtn;

  @NonNull
  public final ImageView helpBtn;

  @NonNull
  public final Button inApplyBtn;

  @NonNull
  public final FrameLayout inLo;

  @NonNull
  public final FrameLayout inNumLo;

  @NonNull
  public final TextView inNumTv;

  @NonNull
  public final LinearLayout inRelayModeLo;

  @NonNull
  public final SwitchCompat inRelayModeSw;

  @NonNull
  public final TextView manualHint;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppBarLayout relaySettingsAbl;

  @NonNull
  public final CardView relaySettingsTypeCard;

  @NonNull
  public final FrameLayout tempHystLo;

  @NonNull
  public final TextView tempHystTv;

  @NonNull
  public final FrameLayout tempLo;

  @NonNull
  public final LinearLayout tempRelayModeLo;

  @NonNull
  public final SwitchCompat tempRelayModeSw;

  @NonNull
  public final FrameLayout tempSensorLo;

  @NonNull
  public final TextView tempSensorTv;

  @NonNull
  public final FrameLayout tempTargetLo;

  @NonNull
  public final TextView tempTargetTv;

  @NonNull
  public final FloatingActionButton timeAddFab;

  @NonNull
  public final TextView timeEmptyTv;

  @NonNull
  public final FrameLayout timeLo;

  /**
   * Only the view reference is held; nothing in this binding sets an adapter or layout manager on
   * the list.
   */
  @NonNull
  public final RecyclerView timeRv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView typeControl;

  @NonNull
  public final FrameLayout typeControlLo;

  /**
   * Parameters run in alphabetical field order, from applyBtn to typeControlLo, not in layout
   * order. A subclass must pass each view in the matching position, or fields receive the wrong
   * views. _localFieldCount is the number of observable fields the base class tracks.
   */
  protected FragmentRelaySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button applyBtn, ImageView helpBtn, Button inApplyBtn, FrameLayout inLo, FrameLayout inNumLo,
      TextView inNumTv, LinearLayout inRelayModeLo, SwitchCompat inRelayModeSw, TextView manualHint,
      ProgressBar progress, AppBarLayout relaySettingsAbl, CardView relaySettingsTypeCard,
      FrameLayout tempHystLo, TextView tempHystTv, FrameLayout tempLo,
      LinearLayout tempRelayModeLo, SwitchCompat tempRelayModeSw, FrameLayout tempSensorLo,
      TextView tempSensorTv, FrameLayout tempTargetLo, TextView tempTargetTv,
      FloatingActionButton timeAddFab, TextView timeEmptyTv, FrameLayout timeLo,
      RecyclerView timeRv, Toolbar toolbar, TextView typeControl, FrameLayout typeControlLo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyBtn = applyBtn;
    this.helpBtn = helpBtn;
    this.inApplyBtn = inApplyBtn;
    this.inLo = inLo;
    this.inNumLo = inNumLo;
    this.inNumTv = inNumTv;
    this.inRelayModeLo = inRelayModeLo;
    this.inRelayModeSw = inRelayModeSw;
    this.manualHint = manualHint;
    this.progress = progress;
    this.relaySettingsAbl = relaySettingsAbl;
    this.relaySettingsTypeCard = relaySettingsTypeCard;
    this.tempHystLo = tempHystLo;
    this.tempHystTv = tempHystTv;
    this.tempLo = tempLo;
    this.tempRelayModeLo = tempRelayModeLo;
    this.tempRelayModeSw = tempRelayModeSw;
    this.tempSensorLo = tempSensorLo;
    this.tempSensorTv = tempSensorTv;
    this.tempTargetLo = tempTargetLo;
    this.tempTargetTv = tempTargetTv;
    this.timeAddFab = timeAddFab;
    this.timeEmptyTv = timeEmptyTv;
    this.timeLo = timeLo;
    this.timeRv = timeRv;
    this.toolbar = toolbar;
    this.typeControl = typeControl;
    this.typeControlLo = typeControlLo;
  }

  @NonNull
  public static FragmentRelaySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; with attachToRoot false the parent only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRelaySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload; the base class inflates fragment_relay_settings and returns the binding
    // built for it, and the component may be null.
    return ViewDataBinding.<FragmentRelaySettingsBinding>inflateInternal(inflater, R.layout.fragment_relay_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRelaySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view carries no container layout parameters until it is
    // added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRelaySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRelaySettingsBinding>inflateInternal(inflater, R.layout.fragment_relay_settings, null, false, component);
  }

  /**
   * Wraps a view inflated earlier from fragment_relay_settings, using the default component.
   */
  public static FragmentRelaySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRelaySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result, which is typed as a general ViewDataBinding, to this layout's binding
    // type.
    return (FragmentRelaySettingsBinding)bind(component, view, R.layout.fragment_relay_settings);
  }
}
