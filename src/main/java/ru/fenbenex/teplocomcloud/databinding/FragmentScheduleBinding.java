/*
 * Gives a fragment typed, direct access to the 19 views that carry ids in the fragment_schedule
 * layout. Among them are a LineChart from a charting library, a MultiSlider, a NumberPicker,
 * previous and next day buttons, apply and save buttons, a progress bar, and an app bar with a
 * toolbar. A concrete subclass supplies the views to the protected constructor, which stores each
 * in a final field. Callers obtain an instance through the static inflate or bind methods, all of
 * which use the fragment_schedule layout id.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;

import io.apptik.widget.MultiSlider;

import ru.fenbenex.teplocomcloud.R;

public abstract class FragmentScheduleBinding extends ViewDataBinding {
  /**
   * Each field is final and set once in the constructor, so it stays bound to the tree this
   * binding was made for.
   */
  @NonNull
  public final Button applyBtn;

  @NonNull
  public final TextView curDayTv;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView eveningTv;

  @NonNull
  public final ImageView helpBtn;

  /**
   * Typed as the chart class itself, so callers reach the chart's own API without a cast.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView morningTv;

  /**
   * Held as the library's MultiSlider type rather than as a plain View.
   */
  @NonNull
  public final MultiSlider multiSlider;

  @NonNull
  public final ImageButton nextDayBtn;

  @NonNull
  public final TextView nightTv;

  @NonNull
  public final NumberPicker numPicker;

  @NonNull
  public final ImageButton prevDayBtn;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final AppBarLayout scheduleAbl;

  @NonNull
  public final LinearLayout scheduleBtnLo;

  @NonNull
  public final LinearLayout scheduleDaysLo;

  @NonNull
  public final LinearLayout scheduleDaysPartsTimeLo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Views come in alphabetical field order, applyBtn first and toolbar last, so arguments are
   * matched to fields by position, not by layout order.
   */
  protected FragmentScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button applyBtn, TextView curDayTv, TextView dayTv, TextView eveningTv, ImageView helpBtn,
      LineChart lineChart, TextView morningTv, MultiSlider multiSlider, ImageButton nextDayBtn,
      TextView nightTv, NumberPicker numPicker, ImageButton prevDayBtn, ProgressBar progress,
      Button saveBtn, AppBarLayout scheduleAbl, LinearLayout scheduleBtnLo,
      LinearLayout scheduleDaysLo, LinearLayout scheduleDaysPartsTimeLo, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyBtn = applyBtn;
    this.curDayTv = curDayTv;
    this.dayTv = dayTv;
    this.eveningTv = eveningTv;
    this.helpBtn = helpBtn;
    this.lineChart = lineChart;
    this.morningTv = morningTv;
    this.multiSlider = multiSlider;
    this.nextDayBtn = nextDayBtn;
    this.nightTv = nightTv;
    this.numPicker = numPicker;
    this.prevDayBtn = prevDayBtn;
    this.progress = progress;
    this.saveBtn = saveBtn;
    this.scheduleAbl = scheduleAbl;
    this.scheduleBtnLo = scheduleBtnLo;
    this.scheduleDaysLo = scheduleDaysLo;
    this.scheduleDaysPartsTimeLo = scheduleDaysPartsTimeLo;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false the parent only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated; the base class inflates fragment_schedule and returns its concrete binding, and
    // the component may be null.
    return ViewDataBinding.<FragmentScheduleBinding>inflateInternal(inflater, R.layout.fragment_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout parameters yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentScheduleBinding>inflateInternal(inflater, R.layout.fragment_schedule, null, false, component);
  }

  public static FragmentScheduleBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_schedule, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base method's general ViewDataBinding result to this type.
    return (FragmentScheduleBinding)bind(component, view, R.layout.fragment_schedule);
  }
}
