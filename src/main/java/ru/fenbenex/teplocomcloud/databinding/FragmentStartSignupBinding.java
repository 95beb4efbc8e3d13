/*
 * Typed holder for the sign-up form's nine views: seven text-input layouts and two buttons. Static
 * inflate and bind factories go through ViewDataBinding and the registered mapper, which builds
 * the generated subclass. That subclass fills these final fields once in the constructor, and
 * callers then read the input layouts and attach click handlers to the buttons.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import ru.fenbenex.teplocomcloud.R;

/**
 * Typed views of fragment_start_signup, the registration form. Each field is set once in the
 * constructor.
 */
public abstract class FragmentStartSignupBinding extends ViewDataBinding {
  /**
   * Each field is a TextInputLayout rather than the text field inside it, so callers can both read
   * input and show errors on it.
   */
  @NonNull
  public final TextInputLayout emailTil;

  @NonNull
  public final TextInputLayout firstNameTil;

  /**
   * A Button, like register, and so also exchangeable with it in the constructor without a compile
   * error.
   */
  @NonNull
  public final Button license;

  @NonNull
  public final TextInputLayout loginTil;

  @NonNull
  public final TextInputLayout passwordConfirmTil;

  @NonNull
  public final TextInputLayout passwordTil;

  @NonNull
  public final TextInputLayout phoneTil;

  @NonNull
  public final Button register;

  @NonNull
  public final TextInputLayout surnameTil;

  /**
   * Parameters follow field-name order. The seven TextInputLayouts share one type, so a swap
   * compiles but reads the wrong field.
   */
  protected FragmentStartSignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout emailTil, TextInputLayout firstNameTil, Button license,
      TextInputLayout loginTil, TextInputLayout passwordConfirmTil, TextInputLayout passwordTil,
      TextInputLayout phoneTil, Button register, TextInputLayout surnameTil) {
    // The subclass passes zero local fields, because the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.emailTil = emailTil;
    this.firstNameTil = firstNameTil;
    this.license = license;
    this.loginTil = loginTil;
    this.passwordConfirmTil = passwordConfirmTil;
    this.passwordTil = passwordTil;
    this.phoneTil = phoneTil;
    this.register = register;
    this.surnameTil = surnameTil;
  }

  /**
   * Attaches to root only when attachToRoot is true. Otherwise, root only supplies layout params.
   */
  @NonNull
  public static FragmentStartSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStartSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_start_signup and asks the registered mapper for the binding of that layout
    // id.
    return ViewDataBinding.<FragmentStartSignupBinding>inflateInternal(inflater, R.layout.fragment_start_signup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStartSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent, so the caller must add the root somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStartSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes take effect only once it is added to a
    // container.
    return ViewDataBinding.<FragmentStartSignupBinding>inflateInternal(inflater, R.layout.fragment_start_signup, null, false, component);
  }

  /**
   * The view must be the root inflated from fragment_start_signup, because the result is cast to
   * this type.
   */
  public static FragmentStartSignupBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStartSignupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the mapper built a binding for fragment_start_signup.
    return (FragmentStartSignupBinding)bind(component, view, R.layout.fragment_start_signup);
  }
}
