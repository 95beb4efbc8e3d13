/*
 * Exposes the views of the fragment_web_devices layout as typed, final fields, with static
 * factories that inflate the layout or wrap an already inflated view. Every factory ends in
 * ViewDataBinding with R.layout.fragment_web_devices. Here the root ConstraintLayout itself is a
 * public field, webDevicesRootLo, next to a RecyclerView, an empty-list TextView, a loading
 * container and two buttons.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.fenbenex.teplocomcloud.R;

public abstract class FragmentWebDevicesBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton addDeviceBtn;

  @NonNull
  public final RecyclerView devicesRv;

  @NonNull
  public final TextView emptyListErr;

  @NonNull
  public final LinearLayout loadingLo;

  @NonNull
  public final Button logoutBtn;

  /**
   * This field holds the layout's root view itself, not a child.
   */
  @NonNull
  public final ConstraintLayout webDevicesRootLo;

  @NonNull
  public final FrameLayout webDevicesToolbar;

  /**
   * Arguments must keep this order, which the subclass follows by slot index.
   */
  protected FragmentWebDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton addDeviceBtn, RecyclerView devicesRv, TextView emptyListErr,
      LinearLayout loadingLo, Button logoutBtn, ConstraintLayout webDevicesRootLo,
      FrameLayout webDevicesToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDeviceBtn = addDeviceBtn;
    this.devicesRv = devicesRv;
    this.emptyListErr = emptyListErr;
    this.loadingLo = loadingLo;
    this.logoutBtn = logoutBtn;
    this.webDevicesRootLo = webDevicesRootLo;
    this.webDevicesToolbar = webDevicesToolbar;
  }

  @NonNull
  public static FragmentWebDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null; root gives layout parameters and becomes the parent only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebDevicesBinding>inflateInternal(inflater, R.layout.fragment_web_devices, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, leaving the view detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWebDevicesBinding>inflateInternal(inflater, R.layout.fragment_web_devices, null, false, component);
  }

  public static FragmentWebDevicesBinding bind(@NonNull View view) {
    // The view should be the root of fragment_web_devices, since the layout id, not the view,
    // picks the binding that is built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebDevicesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on ViewDataBinding returning the binding built for that layout id.
    return (FragmentWebDevicesBinding)bind(component, view, R.layout.fragment_web_devices);
  }
}
