/*
 * Exposes the views of the fragment_temp_history layout as typed, final fields and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every inflate
 * and bind overload ends in ViewDataBinding with R.layout.fragment_temp_history, so the layout id
 * decides which concrete object comes back, while subclasses hand the views in through the
 * protected constructor. The fields cover a LineChart, buttons and text views for stepping through
 * days and sensors, and the containers around them.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import ru.fenbenex.teplocomcloud.R;

public abstract class FragmentTempHistoryBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor; the non-null marking holds only if
   * the subclass passes a real view for each one.
   */
  @NonNull
  public final TextView boilerInfoTime;

  @NonNull
  public final TextView boilerInfoTimePercent;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageButton nextDayBtn;

  @NonNull
  public final ImageButton nextSensor;

  @NonNull
  public final ImageButton prevDayBtn;

  @NonNull
  public final ImageButton prevSensor;

  @NonNull
  public final TextView sensorName;

  @NonNull
  public final LinearLayout tempHistoryArrowLo;

  @NonNull
  public final LinearLayout tempHistoryBoilerInfoLo;

  @NonNull
  public final LinearLayout tempHistoryBoilerInfoTitleLo;

  @NonNull
  public final ConstraintLayout tempHistoryBottomView;

  @NonNull
  public final ImageView tempHistoryCircleBlue;

  @NonNull
  public final ImageView tempHistoryCircleRed;

  @NonNull
  public final LinearLayout tempHistoryDayPicker;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The view parameters must arrive in exactly this order, and _localFieldCount goes straight to
   * ViewDataBinding, which sizes its per-field observer storage from it.
   */
  protected FragmentTempHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView boilerInfoTime, TextView boilerInfoTimePercent, LineChart chart, TextView day,
      TextView message, ImageButton nextDayBtn, ImageButton nextSensor, ImageButton prevDayBtn,
      ImageButton prevSensor, TextView sensorName, LinearLayout tempHistoryArrowLo,
      LinearLayout tempHistoryBoilerInfoLo, LinearLayout tempHistoryBoilerInfoTitleLo,
      ConstraintLayout tempHistoryBottomView, ImageView tempHistoryCircleBlue,
      ImageView tempHistoryCircleRed, LinearLayout tempHistoryDayPicker, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boilerInfoTime = boilerInfoTime;
    this.boilerInfoTimePercent = boilerInfoTimePercent;
    this.chart = chart;
    this.day = day;
    this.message = message;
    this.nextDayBtn = nextDayBtn;
    this.nextSensor = nextSensor;
    this.prevDayBtn = prevDayBtn;
    this.prevSensor = prevSensor;
    this.sensorName = sensorName;
    this.tempHistoryArrowLo = tempHistoryArrowLo;
    this.tempHistoryBoilerInfoLo = tempHistoryBoilerInfoLo;
    this.tempHistoryBoilerInfoTitleLo = tempHistoryBoilerInfoTitleLo;
    this.tempHistoryBottomView = tempHistoryBottomView;
    this.tempHistoryCircleBlue = tempHistoryCircleBlue;
    this.tempHistoryCircleRed = tempHistoryCircleRed;
    this.tempHistoryDayPicker = tempHistoryDayPicker;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentTempHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil may be null when none was registered; root
    // supplies layout parameters and, when attachToRoot is true, also becomes the parent of the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTempHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and view lookup happen in one call keyed by the layout id, so the returned object
    // already holds every field.
    return ViewDataBinding.<FragmentTempHistoryBinding>inflateInternal(inflater, R.layout.fragment_temp_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTempHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false, so the layout's root gets no
    // parent-derived layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTempHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTempHistoryBinding>inflateInternal(inflater, R.layout.fragment_temp_history, null, false, component);
  }

  public static FragmentTempHistoryBinding bind(@NonNull View view) {
    // The view is expected to be the root of fragment_temp_history, since the layout id passed
    // along, not the view, picks which binding is built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTempHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTempHistoryBinding)bind(component, view, R.layout.fragment_temp_history);
  }
}
