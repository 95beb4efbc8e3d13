/*
 * Exposes the 21 views of the fragment_master_contact layout as public final fields, among them
 * three SwitchCompat switches with their LinearLayout rows, two Buttons, a ProgressBar and a
 * Toolbar. Static factories either inflate that layout or attach to a view already inflated from
 * it, returning this binding type. The concrete subclass looks the views up and passes them to the
 * protected constructor.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import ru.fenbenex.teplocomcloud.R;

public abstract class FragmentMasterContactBinding extends ViewDataBinding {
  @NonNull
  public final Button applyBtn;

  @NonNull
  public final LinearLayout beepLine;

  @NonNull
  public final SwitchCompat beepSw;

  @NonNull
  public final LinearLayout callLine;

  @NonNull
  public final SwitchCompat callSw;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final ImageView helpBtn;

  @NonNull
  public final TextView inputNum;

  @NonNull
  public final LinearLayout inputNumLine;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final AppBarLayout masterContactAbl;

  @NonNull
  public final LinearLayout masterContactButtonLo;

  @NonNull
  public final TextView masterContactTitle;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextInputLayout nameTil;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout smsLine;

  @NonNull
  public final SwitchCompat smsSw;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView type;

  @NonNull
  public final LinearLayout typeLineLo;

  /**
   * Parameters follow the alphabetical order of the fields. Several share a type (five
   * LinearLayouts, three SwitchCompats, three TextViews), so a subclass that swaps two of them
   * still compiles but wires the wrong views.
   */
  protected FragmentMasterContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button applyBtn, LinearLayout beepLine, SwitchCompat beepSw, LinearLayout callLine,
      SwitchCompat callSw, Button deleteBtn, ImageView helpBtn, TextView inputNum,
      LinearLayout inputNumLine, ProgressBar loading, AppBarLayout masterContactAbl,
      LinearLayout masterContactButtonLo, TextView masterContactTitle, EditText nameEt,
      TextInputLayout nameTil, ScrollView scrollView, LinearLayout smsLine, SwitchCompat smsSw,
      Toolbar toolbar, TextView type, LinearLayout typeLineLo) {
    // The base class keeps the root view and the observed-field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.applyBtn = applyBtn;
    this.beepLine = beepLine;
    this.beepSw = beepSw;
    this.callLine = callLine;
    this.callSw = callSw;
    this.deleteBtn = deleteBtn;
    this.helpBtn = helpBtn;
    this.inputNum = inputNum;
    this.inputNumLine = inputNumLine;
    this.loading = loading;
    this.masterContactAbl = masterContactAbl;
    this.masterContactButtonLo = masterContactButtonLo;
    this.masterContactTitle = masterContactTitle;
    this.nameEt = nameEt;
    this.nameTil = nameTil;
    this.scrollView = scrollView;
    this.smsLine = smsLine;
    this.smsSw = smsSw;
    this.toolbar = toolbar;
    this.type = type;
    this.typeLineLo = typeLineLo;
  }

  @NonNull
  public static FragmentMasterContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, which may be null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMasterContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentMasterContactBinding>inflateInternal(inflater, R.layout.fragment_master_contact, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMasterContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMasterContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<FragmentMasterContactBinding>inflateInternal(inflater, R.layout.fragment_master_contact, null, false, component);
  }

  public static FragmentMasterContactBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_master_contact; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMasterContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_master_contact, so the binding created for it
    // is of this type.
    return (FragmentMasterContactBinding)bind(component, view, R.layout.fragment_master_contact);
  }
}
