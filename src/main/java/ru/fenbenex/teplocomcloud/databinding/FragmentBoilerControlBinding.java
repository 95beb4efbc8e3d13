/*
 * Abstract data-binding class for the fragment_boiler_control layout. It holds a final reference
 * to each view with an id that the bound code needs, plus two bindable variables: a
 * BoilerControlViewModel and a Boiler. Callers get an instance from the static inflate or bind
 * factories, which use the fixed layout id and return the concrete subclass the data binding
 * library registers for it. The subclass implements setModel and setBoiler and decides how setting
 * them refreshes the views; the getters here only return the last stored values.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.entity.Boiler;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.BoilerControlViewModel;

public abstract class FragmentBoilerControlBinding extends ViewDataBinding {
  @NonNull
  public final TextView boilerControlControlCardTitle;

  @NonNull
  public final TextView comfort;

  @NonNull
  public final FrameLayout comfortLo;

  @NonNull
  public final TextView control;

  @NonNull
  public final SwitchCompat controlByAchieve;

  @NonNull
  public final CardView controlCard;

  @NonNull
  public final FrameLayout controlLo;

  @NonNull
  public final TextView controlMode;

  @NonNull
  public final FrameLayout controlModeLo;

  @NonNull
  public final SwitchCompat controlSwitch;

  @NonNull
  public final TextView controlType;

  @NonNull
  public final FrameLayout controlTypeLo;

  @NonNull
  public final TextView eco;

  @NonNull
  public final FrameLayout ecoLo;

  @NonNull
  public final ImageView helpBtn;

  @NonNull
  public final FrameLayout hysteresisLo;

  @NonNull
  public final TextView hysteresisVal;

  @NonNull
  public final ProgressBar lockUi;

  @NonNull
  public final FrameLayout maxTransfTempLo;

  @NonNull
  public final TextView maxTransfTempVal;

  @NonNull
  public final FrameLayout minTransfTempLo;

  @NonNull
  public final TextView minTransfTempVal;

  @NonNull
  public final CardView modeCard;

  @NonNull
  public final LinearLayout normalCloseLo;

  @NonNull
  public final SwitchCompat normalCloseSw;

  @NonNull
  public final ImageView otSettingsIv;

  @NonNull
  public final LinearLayout otSettingsLo;

  @NonNull
  public final FrameLayout otcModeLo;

  @NonNull
  public final SwitchCompat otcModeSwitch;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout turnByAchieve;

  @NonNull
  public final ImageView weatherLineIv;

  @NonNull
  public final LinearLayout weatherLineLo;

  /**
   * The view model whose LiveData fields drive the texts, clickability and visibility in this
   * layout. It is written by the subclass's setModel and is null until then.
   */
  @Bindable
  protected BoilerControlViewModel mModel;

  /**
   * The boiler variable stored by setBoiler. The getter returns whatever was last stored, or null
   * by default.
   */
  @Bindable
  protected Boiler mBoiler;

  /**
   * Receives views the subclass has already located in the inflated hierarchy, in parameter order.
   * _localFieldCount is the number of observable slots the subclass watches and is passed straight
   * to ViewDataBinding.
   */
  protected FragmentBoilerControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView boilerControlControlCardTitle, TextView comfort, FrameLayout comfortLo, TextView control,
      SwitchCompat controlByAchieve, CardView controlCard, FrameLayout controlLo, TextView controlMode,
      FrameLayout controlModeLo, SwitchCompat controlSwitch, TextView controlType, FrameLayout controlTypeLo,
      TextView eco, FrameLayout ecoLo, ImageView helpBtn, FrameLayout hysteresisLo, TextView hysteresisVal,
      ProgressBar lockUi, FrameLayout maxTransfTempLo, TextView maxTransfTempVal, FrameLayout minTransfTempLo,
      TextView minTransfTempVal, CardView modeCard, LinearLayout normalCloseLo, SwitchCompat normalCloseSw,
      ImageView otSettingsIv, LinearLayout otSettingsLo, FrameLayout otcModeLo, SwitchCompat otcModeSwitch,
      ProgressBar progress, Toolbar toolbar, LinearLayout turnByAchieve, ImageView weatherLineIv,
      LinearLayout weatherLineLo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boilerControlControlCardTitle = boilerControlControlCardTitle;
    this.comfort = comfort;
    this.comfortLo = comfortLo;
    this.control = control;
    this.controlByAchieve = controlByAchieve;
    this.controlCard = controlCard;
    this.controlLo = controlLo;
    this.controlMode = controlMode;
    this.controlModeLo = controlModeLo;
    this.controlSwitch = controlSwitch;
    this.controlType = controlType;
    this.controlTypeLo = controlTypeLo;
    this.eco = eco;
    this.ecoLo = ecoLo;
    this.helpBtn = helpBtn;
    this.hysteresisLo = hysteresisLo;
    this.hysteresisVal = hysteresisVal;
    this.lockUi = lockUi;
    this.maxTransfTempLo = maxTransfTempLo;
    this.maxTransfTempVal = maxTransfTempVal;
    this.minTransfTempLo = minTransfTempLo;
    this.minTransfTempVal = minTransfTempVal;
    this.modeCard = modeCard;
    this.normalCloseLo = normalCloseLo;
    this.normalCloseSw = normalCloseSw;
    this.otSettingsIv = otSettingsIv;
    this.otSettingsLo = otSettingsLo;
    this.otcModeLo = otcModeLo;
    this.otcModeSwitch = otcModeSwitch;
    this.progress = progress;
    this.toolbar = toolbar;
    this.turnByAchieve = turnByAchieve;
    this.weatherLineIv = weatherLineIv;
    this.weatherLineLo = weatherLineLo;
  }

  /**
   * The subclass implements this to store the model and schedule the views to be rebound from it.
   */
  public abstract void setModel(@Nullable BoilerControlViewModel model);

  @Nullable
  public BoilerControlViewModel getModel() {
    return mModel;
  }

  public abstract void setBoiler(@Nullable Boiler boiler);

  @Nullable
  public Boiler getBoiler() {
    return mBoiler;
  }

  /**
   * Inflates the layout with the default binding component. With attachToRoot true the new
   * hierarchy is added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentBoilerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inflation path reached by the first overload. The component argument is passed unchanged
   * to ViewDataBinding.inflateInternal along with the fixed layout id.
   */
  @NonNull
  @Deprecated
  public static FragmentBoilerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBoilerControlBinding>inflateInternal(inflater, R.layout.fragment_boiler_control, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view has no layout parameters from a container
   * until it is added somewhere.
   */
  @NonNull
  public static FragmentBoilerControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoilerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBoilerControlBinding>inflateInternal(inflater, R.layout.fragment_boiler_control, null, false, component);
  }

  public static FragmentBoilerControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds against the fixed layout id and casts the result to this type, so the view passed in
   * must be the root of a fragment_boiler_control hierarchy.
   */
  @Deprecated
  public static FragmentBoilerControlBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBoilerControlBinding)bind(component, view, R.layout.fragment_boiler_control);
  }
}
