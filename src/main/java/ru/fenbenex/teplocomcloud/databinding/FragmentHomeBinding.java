/*
 * Exposes the views of the fragment_home layout as final fields and offers static factories that
 * inflate or bind that layout. Every factory ends in a ViewDataBinding helper called with
 * R.layout.fragment_home, which picks the concrete subclass for that layout. The non-deprecated
 * overloads only add DataBindingUtil's default component. Field values come from the subclass
 * constructor, which finds each view and passes it to the protected constructor here.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.fenbenex.teplocomcloud.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
    /**
     * Each field is filled once in the constructor and never reassigned, so a reference stays the
     * same for as long as the binding exists.
     */
    @NonNull
    public final ImageView help;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout homeAbl;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton homeFab;
    @NonNull
    public final ImageView idc1;
    @NonNull
    public final ImageView idc2;
    @NonNull
    public final ImageView idc3;
    @NonNull
    public final LinearLayout indicatorLo;
    @NonNull
    public final LinearLayout loadingLo;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager viewPager;
    /**
     * View arguments must arrive in this parameter order. _localFieldCount tells the base class
     * how many observable fields the subclass tracks.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView help, AppBarLayout homeAbl, FloatingActionButton homeFab, ImageView idc1
        , ImageView idc2, ImageView idc3, LinearLayout indicatorLo, LinearLayout loadingLo
        , Toolbar toolbar, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.help = help;
        this.homeAbl = homeAbl;
        this.homeFab = homeFab;
        this.idc1 = idc1;
        this.idc2 = idc2;
        this.idc3 = idc3;
        this.indicatorLo = indicatorLo;
        this.loadingLo = loadingLo;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout root's layout parameters are not resolved against
        // any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }
    public static FragmentHomeBinding bind(@NonNull View view) {
        // The view must be the root of an already inflated fragment_home layout, because the
        // binding is looked up by that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
    }
}
