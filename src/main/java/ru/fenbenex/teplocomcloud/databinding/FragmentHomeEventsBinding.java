/*
 * Gives typed access to the views of the fragment_home_events layout through five public final
 * fields, and offers static inflate and bind entry points that return this type. The short
 * overloads supply DataBindingUtil's default component and then call the deprecated overloads.
 * Those overloads pass the layout id to ViewDataBinding, which builds the concrete binding and
 * hands the views to the constructor.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.fenbenex.teplocomcloud.R;

public abstract class FragmentHomeEventsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clear;

  @NonNull
  public final TextView eventsMessage;

  @NonNull
  public final RecyclerView eventsRv;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final ImageView sort;

  /**
   * Each reference is stored once and never changes afterward. _localFieldCount is the number of
   * observed fields the subclass tracks; FragmentHomeEventsBindingImpl passes zero.
   */
  protected FragmentHomeEventsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView clear, @NonNull TextView eventsMessage, @NonNull RecyclerView eventsRv,
      @NonNull ImageView filter, @NonNull ImageView sort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clear = clear;
    this.eventsMessage = eventsMessage;
    this.eventsRv = eventsRv;
    this.filter = filter;
    this.sort = sort;
  }

  @NonNull
  public static FragmentHomeEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, when root is non-null and attachToRoot is false, the inflater still
    // uses root's layout params but does not add the new view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeEventsBinding>inflateInternal(inflater, R.layout.fragment_home_events, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the new root view is not attached and the caller must add it to a
    // container.
    return ViewDataBinding.<FragmentHomeEventsBinding>inflateInternal(inflater, R.layout.fragment_home_events, null, false, component);
  }

  public static FragmentHomeEventsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeEventsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind uses the layout id to pick the binding class for an already inflated
    // view, and the cast narrows the result to this type.
    return (FragmentHomeEventsBinding)bind(component, view, R.layout.fragment_home_events);
  }
}
