package ru.fenbenex.teplocomcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.AboutViewModel;

/**
 * Binding for fragment_about with one variable, model. appVersion, devVer and guid are filled from
 * it, and the other views are only exposed.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final Button about;

  @NonNull
  public final LinearLayout aboutAppVerLo;

  @NonNull
  public final LinearLayout aboutFwVerLo;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView devVer;

  @NonNull
  public final TextView guid;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView licenseLogo;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Set only through setModel() and null until then. getModel() returns it as is.
   */
  @Bindable
  protected AboutViewModel mModel;

  /**
   * Arguments must come in the order the Impl passes them from its bindings array.
   */
  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button about, LinearLayout aboutAppVerLo, LinearLayout aboutFwVerLo, TextView appVersion,
      TextView devVer, TextView guid, ImageView imageView3, ImageView licenseLogo,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.about = about;
    this.aboutAppVerLo = aboutAppVerLo;
    this.aboutFwVerLo = aboutFwVerLo;
    this.appVersion = appVersion;
    this.devVer = devVer;
    this.guid = guid;
    this.imageView3 = imageView3;
    this.licenseLogo = licenseLogo;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind. The views are not
   * updated within this call.
   */
  public abstract void setModel(@Nullable AboutViewModel model);

  @Nullable
  public AboutViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking errors in Data Binding Library users
   * that are not yet using AndroidX. Use alternative method with DataBindingComponent parameter
   * for AndroidX projects.
   */
  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches.
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking errors in Data Binding Library users
   * that are not yet using AndroidX. Use alternative method with DataBindingComponent parameter
   * for AndroidX projects.
   */
  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  /**
   * The view must be the root inflated from fragment_about.
   */
  public static FragmentAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking errors in Data Binding Library users
   * that are not yet using AndroidX. Use alternative method with DataBindingComponent parameter
   * for AndroidX projects.
   */
  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}
