/*
 * Holds references to the eight views of the item_sensor layout together with a bindable Sensor,
 * and provides factories to inflate or bind that layout. A subclass supplies the views through the
 * protected constructor and implements setSensor. getSensor returns whatever setSensor last
 * stored. Typical use is inflate, then setSensor, then let the binding refresh the views.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.entity.Sensor;

public abstract class ItemSensorBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageBattery;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView textTypeSensor;

  @NonNull
  public final TextView type;

  /**
   * mSensor is written by the subclass's setSensor. It stays null until that method is called, so
   * getSensor returns null for a fresh binding.
   */
  @Bindable
  protected Sensor mSensor;

  /**
   * The view arguments are in alphabetical field order, and a subclass must pass them in that
   * exact order.
   */
  protected ItemSensorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, TextView description, ImageView imageBattery, ImageView iv, ImageView settings,
      TextView statusTv, TextView textTypeSensor, TextView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.description = description;
    this.imageBattery = imageBattery;
    this.iv = iv;
    this.settings = settings;
    this.statusTv = statusTv;
    this.textTypeSensor = textTypeSensor;
    this.type = type;
  }

  /**
   * Implementations are expected to store the value in mSensor and schedule a rebind. A null
   * sensor is permitted by the annotation.
   */
  public abstract void setSensor(@Nullable Sensor sensor);

  @Nullable
  public Sensor getSensor() {
    return mSensor;
  }

  @NonNull
  public static ItemSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_sensor under root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<ItemSensorBinding>inflateInternal(inflater, R.layout.item_sensor, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSensorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false mean no layout parameters from a parent are applied.
    return ViewDataBinding.<ItemSensorBinding>inflateInternal(inflater, R.layout.item_sensor, null, false, component);
  }

  public static ItemSensorBinding bind(@NonNull View view) {
    // Wraps an already inflated item_sensor root view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSensorBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result to this layout's binding type.
    return (ItemSensorBinding)bind(component, view, R.layout.item_sensor);
  }
}
