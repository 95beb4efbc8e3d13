/*
 * Abstract binding for the fragment_date_time layout that only holds references to its views with
 * ids. These are the date, time and timezone rows with their value texts, a sync button, two
 * progress bars, a card, the app bar with its toolbar and title, and a help icon. It declares no
 * variables, so the code using it must put any data on these views directly. Instances come from
 * the static inflate and bind factories, which all use R.layout.fragment_date_time and differ only
 * in the parent and component they pass.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.fenbenex.teplocomcloud.R;

public abstract class FragmentDateTimeBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout dateLo;

  @NonNull
  public final AppBarLayout dateTimeAbl;

  @NonNull
  public final TextView dateTimeTitleTv;

  @NonNull
  public final TextView dateValue;

  @NonNull
  public final ImageView helpBtn;

  @NonNull
  public final ProgressBar lockProgress;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button syncBtn;

  @NonNull
  public final LinearLayout timeLo;

  @NonNull
  public final TextView timeValue;

  @NonNull
  public final LinearLayout timezoneLo;

  @NonNull
  public final TextView timezoneValue;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns views the concrete subclass found in the inflated hierarchy. _localFieldCount goes to
   * ViewDataBinding as the number of observable slots the subclass watches.
   */
  protected FragmentDateTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, LinearLayout dateLo, AppBarLayout dateTimeAbl, TextView dateTimeTitleTv,
      TextView dateValue, ImageView helpBtn, ProgressBar lockProgress, ProgressBar progress,
      Button syncBtn, LinearLayout timeLo, TextView timeValue, LinearLayout timezoneLo,
      TextView timezoneValue, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.dateLo = dateLo;
    this.dateTimeAbl = dateTimeAbl;
    this.dateTimeTitleTv = dateTimeTitleTv;
    this.dateValue = dateValue;
    this.helpBtn = helpBtn;
    this.lockProgress = lockProgress;
    this.progress = progress;
    this.syncBtn = syncBtn;
    this.timeLo = timeLo;
    this.timeValue = timeValue;
    this.timezoneLo = timezoneLo;
    this.timezoneValue = timezoneValue;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot true the inflated hierarchy is added to root; otherwise root only provides
   * layout parameters.
   */
  @NonNull
  public static FragmentDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDateTimeBinding>inflateInternal(inflater, R.layout.fragment_date_time, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDateTimeBinding>inflateInternal(inflater, R.layout.fragment_date_time, null, false, component);
  }

  public static FragmentDateTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding for the fixed layout id to this type, so the view must be the root of a
   * fragment_date_time hierarchy.
   */
  @Deprecated
  public static FragmentDateTimeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDateTimeBinding)bind(component, view, R.layout.fragment_date_time);
  }
}
