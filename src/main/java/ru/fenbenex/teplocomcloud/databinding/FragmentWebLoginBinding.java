/*
 * Exposes the views of the fragment_web_login layout as typed, final fields: the EditTexts loginEt
 * and pswEt, the rememberMe check box, the loginBtn and forgotPswBtn buttons, an ImageView and a
 * toolbar. Static factories inflate the layout or wrap an already inflated view, all ending in
 * ViewDataBinding with R.layout.fragment_web_login; subclasses supply the views through the
 * protected constructor.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;

public abstract class FragmentWebLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button forgotPswBtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final EditText loginEt;

  @NonNull
  public final EditText pswEt;

  @NonNull
  public final AppCompatCheckBox rememberMe;

  @NonNull
  public final Toolbar webLoginToolbar;

  /**
   * The view arguments must keep this order; _localFieldCount passes unchanged to ViewDataBinding.
   */
  protected FragmentWebLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button forgotPswBtn, ImageView imageView, Button loginBtn, EditText loginEt, EditText pswEt,
      AppCompatCheckBox rememberMe, Toolbar webLoginToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgotPswBtn = forgotPswBtn;
    this.imageView = imageView;
    this.loginBtn = loginBtn;
    this.loginEt = loginEt;
    this.pswEt = pswEt;
    this.rememberMe = rememberMe;
    this.webLoginToolbar = webLoginToolbar;
  }

  @NonNull
  public static FragmentWebLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component may be null; with attachToRoot false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and view lookup happen together, so every field is set when this returns.
    return ViewDataBinding.<FragmentWebLoginBinding>inflateInternal(inflater, R.layout.fragment_web_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWebLoginBinding>inflateInternal(inflater, R.layout.fragment_web_login, null, false, component);
  }

  public static FragmentWebLoginBinding bind(@NonNull View view) {
    // The view should be the root of fragment_web_login, since the layout id passed on decides
    // which binding is built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding building the binding registered for this layout id.
    return (FragmentWebLoginBinding)bind(component, view, R.layout.fragment_web_login);
  }
}
