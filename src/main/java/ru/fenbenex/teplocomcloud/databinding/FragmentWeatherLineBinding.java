/*
 * Exposes the views of the fragment_weather_line layout as typed, final fields, with static
 * factories that inflate the layout or wrap a view already inflated from it. All overloads end in
 * ViewDataBinding with R.layout.fragment_weather_line, and subclasses pass the views in through
 * the protected constructor. The fields include a LineChart, two NumberPickers, a ProgressBar, an
 * accept button and the ScrollView and containers around them.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import ru.fenbenex.teplocomcloud.R;

/**
 * Only declares the views; a subclass supplies them once, after locating them in the inflated
 * tree.
 */
public abstract class FragmentWeatherLineBinding extends ViewDataBinding {
  @NonNull
  public final Button acceptBtn;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final NumberPicker coeffCorr;

  @NonNull
  public final ImageView helpBtn;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final NumberPicker regCoeffPicker;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ScrollView weatherLineScrollView;

  @NonNull
  public final FrameLayout weatherLineWeatherAcceptLo;

  @NonNull
  public final TextView weatherLineWeatherCoeffCorrTv;

  @NonNull
  public final TextView weatherLineWeatherRegCoeffTv;

  /**
   * Arguments must follow this exact order; _localFieldCount is handed to ViewDataBinding
   * unchanged.
   */
  protected FragmentWeatherLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button acceptBtn, LineChart chart, NumberPicker coeffCorr, ImageView helpBtn,
      ProgressBar progress, NumberPicker regCoeffPicker, Toolbar toolbar,
      ScrollView weatherLineScrollView, FrameLayout weatherLineWeatherAcceptLo,
      TextView weatherLineWeatherCoeffCorrTv, TextView weatherLineWeatherRegCoeffTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptBtn = acceptBtn;
    this.chart = chart;
    this.coeffCorr = coeffCorr;
    this.helpBtn = helpBtn;
    this.progress = progress;
    this.regCoeffPicker = regCoeffPicker;
    this.toolbar = toolbar;
    this.weatherLineScrollView = weatherLineScrollView;
    this.weatherLineWeatherAcceptLo = weatherLineWeatherAcceptLo;
    this.weatherLineWeatherCoeffCorrTv = weatherLineWeatherCoeffCorrTv;
    this.weatherLineWeatherRegCoeffTv = weatherLineWeatherRegCoeffTv;
  }

  @NonNull
  public static FragmentWeatherLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null; with attachToRoot true the
    // inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeatherLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step keyed by the layout id, so every field is filled on return.
    return ViewDataBinding.<FragmentWeatherLineBinding>inflateInternal(inflater, R.layout.fragment_weather_line, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWeatherLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeatherLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWeatherLineBinding>inflateInternal(inflater, R.layout.fragment_weather_line, null, false, component);
  }

  public static FragmentWeatherLineBinding bind(@NonNull View view) {
    // The view is expected to be this layout's root, as the layout id passed along decides what
    // binding is built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWeatherLineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when ViewDataBinding builds the binding registered for fragment_weather_line.
    return (FragmentWeatherLineBinding)bind(component, view, R.layout.fragment_weather_line);
  }
}
