/*
 * Exposes the views of the fragment_home_sensors layout as public final fields: a list, a floating
 * action button, a progress bar, an empty-list text and a linear container. Static inflate and
 * bind methods create or attach the binding. The non-deprecated overloads fill in
 * DataBindingUtil's default component and forward the call. The layout id passed to
 * ViewDataBinding decides which concrete binding is built, and that binding's constructor supplies
 * the views.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.fenbenex.teplocomcloud.R;

public abstract class FragmentHomeSensorsBinding extends ViewDataBinding {
  @NonNull
  public final TextView contactEmptyList;

  @NonNull
  public final LinearLayout contactLinear;

  @NonNull
  public final RecyclerView contactSensorRv;

  @NonNull
  public final FloatingActionButton floatingBtn;

  @NonNull
  public final ProgressBar homeSensorsContactPb;

  /**
   * The parameters arrive in a fixed order set by the subclass. The three views with distinct
   * types cannot be swapped silently, but a change to the order still has to be made in both
   * constructors.
   */
  protected FragmentHomeSensorsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView contactEmptyList, @NonNull LinearLayout contactLinear,
      @NonNull RecyclerView contactSensorRv, @NonNull FloatingActionButton floatingBtn,
      @NonNull ProgressBar homeSensorsContactPb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactEmptyList = contactEmptyList;
    this.contactLinear = contactLinear;
    this.contactSensorRv = contactSensorRv;
    this.floatingBtn = floatingBtn;
    this.homeSensorsContactPb = homeSensorsContactPb;
  }

  @NonNull
  public static FragmentHomeSensorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards to the deprecated overload using the application's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeSensorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding.inflateInternal inflates fragment_home_sensors and returns the binding
    // created for that layout id.
    return ViewDataBinding.<FragmentHomeSensorsBinding>inflateInternal(inflater, R.layout.fragment_home_sensors, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeSensorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeSensorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent, so it is not attached and parent layout params are not
    // applied.
    return ViewDataBinding.<FragmentHomeSensorsBinding>inflateInternal(inflater, R.layout.fragment_home_sensors, null, false, component);
  }

  public static FragmentHomeSensorsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeSensorsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding for a view that is already inflated, and the cast returns
    // it as this type.
    return (FragmentHomeSensorsBinding)bind(component, view, R.layout.fragment_home_sensors);
  }
}
