package ru.fenbenex.teplocomcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;

/**
 * Typed views of fragment_start_start, the first page with its three buttons. Each field is set
 * once in the constructor.
 */
public abstract class FragmentStartStartBinding extends ViewDataBinding {
  @NonNull
  public final Button authBtn;

  @NonNull
  public final Button localConnBtn;

  @NonNull
  public final Button signUpBtn;

  /**
   * Parameters follow field-name order. All three are Buttons, so a swap compiles but wires the
   * wrong button.
   */
  protected FragmentStartStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button authBtn, Button localConnBtn, Button signUpBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authBtn = authBtn;
    this.localConnBtn = localConnBtn;
    this.signUpBtn = signUpBtn;
  }

  @NonNull
  public static FragmentStartStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStartStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStartStartBinding>inflateInternal(inflater, R.layout.fragment_start_start, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStartStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStartStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStartStartBinding>inflateInternal(inflater, R.layout.fragment_start_start, null, false, component);
  }

  /**
   * The view must be the root inflated from fragment_start_start, because the result is cast to
   * this type.
   */
  public static FragmentStartStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStartStartBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStartStartBinding)bind(component, view, R.layout.fragment_start_start);
  }
}
