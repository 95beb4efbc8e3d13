/*
 * Typed holder for the six views of the local-connection screen, plus static factories that
 * inflate or attach to that layout. The factories route through ViewDataBinding and the registered
 * mapper, which builds the generated subclass whose constructor fills these final fields once.
 * Callers then use the fields directly to show, hide or read the views.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;

/**
 * Typed views of fragment_start_local_conn: the searching layout and the password form that
 * replaces it.
 */
public abstract class FragmentStartLocalConnBinding extends ViewDataBinding {
  /**
   * NonNull holds because the layout contains every one of these ids and the subclass casts each
   * slot.
   */
  @NonNull
  public final Button localEnterBtn;

  @NonNull
  public final LinearLayout localLoginLo;

  @NonNull
  public final EditText localPswEt;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout searchingLo;

  @NonNull
  public final TextView wrongPswErr;

  /**
   * Parameters follow field-name order. localLoginLo and searchingLo are both LinearLayout, so
   * swapping them compiles but shows the wrong layout.
   */
  protected FragmentStartLocalConnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button localEnterBtn, LinearLayout localLoginLo, EditText localPswEt, ProgressBar progress,
      LinearLayout searchingLo, TextView wrongPswErr) {
    // The subclass passes zero here, because the layout watches no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.localEnterBtn = localEnterBtn;
    this.localLoginLo = localLoginLo;
    this.localPswEt = localPswEt;
    this.progress = progress;
    this.searchingLo = searchingLo;
    this.wrongPswErr = wrongPswErr;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil. The overload taking a component
   * is deprecated.
   */
  @NonNull
  public static FragmentStartLocalConnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStartLocalConnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_start_local_conn and lets the registered mapper build the binding for that
    // layout id.
    return ViewDataBinding.<FragmentStartLocalConnBinding>inflateInternal(inflater, R.layout.fragment_start_local_conn, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller attaches the root view itself.
   */
  @NonNull
  public static FragmentStartLocalConnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStartLocalConnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflater ignores the root's layout_ attributes until the view is added
    // to a container.
    return ViewDataBinding.<FragmentStartLocalConnBinding>inflateInternal(inflater, R.layout.fragment_start_local_conn, null, false, component);
  }

  /**
   * The view must be the root inflated from fragment_start_local_conn, because the result is
   * cast to this type.
   */
  public static FragmentStartLocalConnBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated instead of creating a new one, again with the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStartLocalConnBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper picks the binding class from the layout id passed here, so the view must match
    // that layout.
    return (FragmentStartLocalConnBinding)bind(component, view, R.layout.fragment_start_local_conn);
  }
}
