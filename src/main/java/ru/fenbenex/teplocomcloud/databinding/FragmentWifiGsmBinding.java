/*
 * Holds references to the 27 views of the fragment_wifi_gsm layout and offers static factories
 * that inflate or bind that layout. The views arrive through the protected constructor, which a
 * subclass calls after it has located them in the view hierarchy. Callers get an instance from
 * inflate or bind and then read the public final fields directly. The class declares no bindable
 * variables, so it exposes views only.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;

public abstract class FragmentWifiGsmBinding extends ViewDataBinding {
  @NonNull
  public final Button apAcceptBtn;

  @NonNull
  public final EditText apNameEt;

  @NonNull
  public final EditText apPswEt;

  @NonNull
  public final ConstraintLayout asReserveLo;

  @NonNull
  public final TextView asReserveMsg;

  @NonNull
  public final SwitchCompat asReserveSwitch;

  @NonNull
  public final TextView asReserveTitle;

  /**
   * control1 to control3, phone1 to phone3 and sms1 to sms3 each form a group of three EditText
   * fields, and each group has its own accept Button field.
   */
  @NonNull
  public final EditText control1;

  @NonNull
  public final EditText control2;

  @NonNull
  public final EditText control3;

  @NonNull
  public final Button controlAccept;

  @NonNull
  public final ImageView helpBtn;

  /**
   * lockPb and pb are two separate ProgressBar fields. The implementation fills them from
   * different slots, 27 and 3.
   */
  @NonNull
  public final ProgressBar lockPb;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final EditText phone1;

  @NonNull
  public final EditText phone2;

  @NonNull
  public final EditText phone3;

  @NonNull
  public final Button phoneAccept;

  @NonNull
  public final Button rapAccept;

  @NonNull
  public final EditText rapNameEt;

  @NonNull
  public final EditText rapPswEt;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final EditText sms1;

  @NonNull
  public final EditText sms2;

  @NonNull
  public final EditText sms3;

  @NonNull
  public final Button smsAccept;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The view arguments come in alphabetical field order, so a subclass must pass its views in
   * exactly this order. Swapping two views of the same type would compile but would wire the wrong
   * widget to a field.
   */
  protected FragmentWifiGsmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button apAcceptBtn, EditText apNameEt, EditText apPswEt, ConstraintLayout asReserveLo,
      TextView asReserveMsg, SwitchCompat asReserveSwitch, TextView asReserveTitle,
      EditText control1, EditText control2, EditText control3, Button controlAccept,
      ImageView helpBtn, ProgressBar lockPb, ProgressBar pb, EditText phone1, EditText phone2,
      EditText phone3, Button phoneAccept, Button rapAccept, EditText rapNameEt, EditText rapPswEt,
      ScrollView scrollview, EditText sms1, EditText sms2, EditText sms3, Button smsAccept,
      Toolbar toolbar) {
    // _localFieldCount tells the base class how many observable fields it must track.
    super(_bindingComponent, _root, _localFieldCount);
    this.apAcceptBtn = apAcceptBtn;
    this.apNameEt = apNameEt;
    this.apPswEt = apPswEt;
    this.asReserveLo = asReserveLo;
    this.asReserveMsg = asReserveMsg;
    this.asReserveSwitch = asReserveSwitch;
    this.asReserveTitle = asReserveTitle;
    this.control1 = control1;
    this.control2 = control2;
    this.control3 = control3;
    this.controlAccept = controlAccept;
    this.helpBtn = helpBtn;
    this.lockPb = lockPb;
    this.pb = pb;
    this.phone1 = phone1;
    this.phone2 = phone2;
    this.phone3 = phone3;
    this.phoneAccept = phoneAccept;
    this.rapAccept = rapAccept;
    this.rapNameEt = rapNameEt;
    this.rapPswEt = rapPswEt;
    this.scrollview = scrollview;
    this.sms1 = sms1;
    this.sms2 = sms2;
    this.sms3 = sms3;
    this.smsAccept = smsAccept;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentWifiGsmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWifiGsmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_wifi_gsm under root. The view is attached to root only when
    // attachToRoot is true, as in LayoutInflater.
    return ViewDataBinding.<FragmentWifiGsmBinding>inflateInternal(inflater, R.layout.fragment_wifi_gsm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWifiGsmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, via the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWifiGsmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is left detached for the caller to
    // add.
    return ViewDataBinding.<FragmentWifiGsmBinding>inflateInternal(inflater, R.layout.fragment_wifi_gsm, null, false, component);
  }

  public static FragmentWifiGsmBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component. The view is expected to
    // be the root of fragment_wifi_gsm.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWifiGsmBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this layout's type.
    return (FragmentWifiGsmBinding)bind(component, view, R.layout.fragment_wifi_gsm);
  }
}
