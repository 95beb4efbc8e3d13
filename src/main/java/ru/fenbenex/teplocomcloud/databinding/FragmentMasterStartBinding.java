/*
 * Declares the typed view holder for the fragment_master_start layout. A caller gets an instance
 * from one of the inflate or bind factories. Each factory ends in a ViewDataBinding helper keyed
 * by R.layout.fragment_master_start, and the caller then reads the seven public view fields. The
 * constructor fills the fields once and they are final, so they point at the same views for the
 * whole life of the binding. The concrete subclass supplies the views and the rebinding behaviour.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;

public abstract class FragmentMasterStartBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contact;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView masterStartTitle;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout wireTemp;

  @NonNull
  public final FrameLayout wirelessTemp;

  /**
   * Stores each view exactly as passed. The subclass must put every view in the right position:
   * contact, wireTemp and wirelessTemp are all FrameLayouts, so swapping two of them still
   * compiles but wires the wrong view.
   */
  protected FragmentMasterStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contact, ConstraintLayout container, TextView masterStartTitle,
      LinearLayout searchContainer, Toolbar toolbar, FrameLayout wireTemp,
      FrameLayout wirelessTemp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contact = contact;
    this.container = container;
    this.masterStartTitle = masterStartTitle;
    this.searchContainer = searchContainer;
    this.toolbar = toolbar;
    this.wireTemp = wireTemp;
    this.wirelessTemp = wirelessTemp;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil, which is null unless one was
   * set.
   */
  @NonNull
  public static FragmentMasterStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot true, the inflated tree is added to root. With
   * attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentMasterStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMasterStartBinding>inflateInternal(inflater, R.layout.fragment_master_start, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMasterStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the new tree is not attached anywhere until the caller adds
   * it.
   */
  @NonNull
  @Deprecated
  public static FragmentMasterStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMasterStartBinding>inflateInternal(inflater, R.layout.fragment_master_start, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one. The cast in the overload
   * below assumes the view came from fragment_master_start.
   */
  public static FragmentMasterStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMasterStartBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMasterStartBinding)bind(component, view, R.layout.fragment_master_start);
  }
}
