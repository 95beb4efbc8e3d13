/*
 * Holds the six views of the item_sensors_contact layout and a bindable ContactSensor, and
 * provides factories to inflate or bind that layout. ItemSensorsContactBindingImpl supplies the
 * views and implements setSensor, which stores the sensor and schedules the text updates.
 * getSensor returns the last value passed to setSensor.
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
import ru.fenbenex.teplocomcloud.entity.ContactSensor;

public abstract class ItemSensorsContactBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  /**
   * Typed as a plain View because only its presence is needed, not any widget behaviour.
   */
  @NonNull
  public final View itemSensorsContactLine;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView type;

  /**
   * Written by setSensor in the subclass and read back by executeBindings there. It is null until
   * the first setSensor call.
   */
  @Bindable
  protected ContactSensor mSensor;

  /**
   * A subclass must pass the views in this alphabetical parameter order.
   */
  protected ItemSensorsContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, View itemSensorsContactLine, ImageView iv, ImageView settings,
      TextView statusTv, TextView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.itemSensorsContactLine = itemSensorsContactLine;
    this.iv = iv;
    this.settings = settings;
    this.statusTv = statusTv;
    this.type = type;
  }

  /**
   * The implementation stores the value, marks the sensor flag dirty and requests a rebind.
   */
  public abstract void setSensor(@Nullable ContactSensor sensor);

  @Nullable
  public ContactSensor getSensor() {
    return mSensor;
  }

  @NonNull
  public static ItemSensorsContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSensorsContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_sensors_contact and attaches it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemSensorsContactBinding>inflateInternal(inflater, R.layout.item_sensors_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSensorsContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached binding, which a caller can then place in a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSensorsContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false to the shared inflation path.
    return ViewDataBinding.<ItemSensorsContactBinding>inflateInternal(inflater, R.layout.item_sensors_contact, null, false, component);
  }

  public static ItemSensorsContactBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated from item_sensors_contact.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSensorsContactBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this layout's binding class.
    return (ItemSensorsContactBinding)bind(component, view, R.layout.item_sensors_contact);
  }
}
