/*
 * Holds the seven views of the item_sensors_temp layout and a bindable TemperatureSensor, and
 * offers factories to inflate or bind that layout. A subclass passes the views to the protected
 * constructor and implements setSensor. getSensor returns the last stored sensor, or null if none
 * has been set. Unlike the contact row, the field named type here is an ImageView rather than a
 * TextView.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.entity.TemperatureSensor;

public abstract class ItemSensorsTempBinding extends ViewDataBinding {
  @NonNull
  public final ImageView batteryIv;

  @NonNull
  public final TextView chargeTv;

  @NonNull
  public final TextView description;

  /**
   * Declared as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View itemSensorsTempLine;

  @NonNull
  public final TextView itemSensorsTempTv;

  @NonNull
  public final ImageView settings;

  /**
   * An ImageView, whereas the type field in ItemSensorsContactBinding is a TextView. Code shared
   * between the two row kinds cannot treat type the same way.
   */
  @NonNull
  public final ImageView type;

  /**
   * Written by the subclass's setSensor, and null until that call happens.
   */
  @Bindable
  protected TemperatureSensor mSensor;

  /**
   * The views must be passed in this alphabetical parameter order; swapping views of the same type
   * would compile silently.
   */
  protected ItemSensorsTempBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView batteryIv, TextView chargeTv, TextView description, View itemSensorsTempLine,
      TextView itemSensorsTempTv, ImageView settings, ImageView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryIv = batteryIv;
    this.chargeTv = chargeTv;
    this.description = description;
    this.itemSensorsTempLine = itemSensorsTempLine;
    this.itemSensorsTempTv = itemSensorsTempTv;
    this.settings = settings;
    this.type = type;
  }

  /**
   * A null sensor is permitted by the annotation. The implementation is expected to store it and
   * request a rebind.
   */
  public abstract void setSensor(@Nullable TemperatureSensor sensor);

  @Nullable
  public TemperatureSensor getSensor() {
    return mSensor;
  }

  @NonNull
  public static ItemSensorsTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSensorsTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_sensors_temp and attaches it only when attachToRoot is true.
    return ViewDataBinding.<ItemSensorsTempBinding>inflateInternal(inflater, R.layout.item_sensors_temp, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSensorsTempBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSensorsTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false are passed to the shared inflation path.
    return ViewDataBinding.<ItemSensorsTempBinding>inflateInternal(inflater, R.layout.item_sensors_temp, null, false, component);
  }

  public static ItemSensorsTempBinding bind(@NonNull View view) {
    // Binds an existing root view of item_sensors_temp using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSensorsTempBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result to this layout's binding type.
    return (ItemSensorsTempBinding)bind(component, view, R.layout.item_sensors_temp);
  }
}
