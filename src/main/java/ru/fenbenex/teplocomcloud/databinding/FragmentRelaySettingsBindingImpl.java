/*
 * Maps the fragment_relay_settings view tree onto the fields of its abstract parent. A static
 * table assigns each of 28 view ids a slot, and mapBindings walks the inflated tree once to fill a
 * 29-slot array. The private constructor then casts the slots into the parent's fields before
 * tagging the root and scheduling the first rebind. setVariable keeps nothing and no observable
 * fields are registered, so the dirty flag only marks whether a rebind is pending: invalidateAll
 * sets it, executeBindings clears it, and no values are written into views.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;

public class FragmentRelaySettingsBindingImpl extends FragmentRelaySettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers begin at 1 since slot 0 is the ConstraintLayout root; R.id.apply_btn, for
        // instance, maps to 21, so bindings[21] becomes applyBtn.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relay_settings_abl, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.help_btn, 3);
        sViewsWithIds.put(R.id.relay_settings_type_card, 4);
        sViewsWithIds.put(R.id.type_control_lo, 5);
        sViewsWithIds.put(R.id.type_control, 6);
        sViewsWithIds.put(R.id.manual_hint, 7);
        sViewsWithIds.put(R.id.time_lo, 8);
        sViewsWithIds.put(R.id.time_rv, 9);
        sViewsWithIds.put(R.id.time_add_fab, 10);
        sViewsWithIds.put(R.id.time_empty_tv, 11);
        sViewsWithIds.put(R.id.temp_lo, 12);
        sViewsWithIds.put(R.id.temp_sensor_lo, 13);
        sViewsWithIds.put(R.id.temp_sensor_tv, 14);
        sViewsWithIds.put(R.id.temp_target_lo, 15);
        sViewsWithIds.put(R.id.temp_target_tv, 16);
        sViewsWithIds.put(R.id.temp_hyst_lo, 17);
        sViewsWithIds.put(R.id.temp_hyst_tv, 18);
        sViewsWithIds.put(R.id.temp_relay_mode_lo, 19);
        sViewsWithIds.put(R.id.temp_relay_mode_sw, 20);
        sViewsWithIds.put(R.id.apply_btn, 21);
        sViewsWithIds.put(R.id.in_lo, 22);
        sViewsWithIds.put(R.id.in_num_lo, 23);
        sViewsWithIds.put(R.id.in_num_tv, 24);
        sViewsWithIds.put(R.id.in_relay_mode_lo, 25);
        sViewsWithIds.put(R.id.in_relay_mode_sw, 26);
        sViewsWithIds.put(R.id.in_apply_btn, 27);
        sViewsWithIds.put(R.id.progress, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRelaySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 covers the root slot plus the 28 entries in sViewsWithIds; a null sIncludes means no
        // included sub-layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentRelaySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order, so slot numbers jump around: progress,
        // the last slot (28), is the tenth argument. A cast that does not match the layout's real
        // view type fails with ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[21]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[27]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.appcompat.widget.SwitchCompat) bindings[26]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[28]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.appcompat.widget.SwitchCompat) bindings[20]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            );
        // The root has no public field; it is kept only as slot 0.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Must follow all field assignments, because it schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock shared with executeBindings; bit 0x1 is the only flag in
                // use.
                mDirtyFlags = 0x1L;
        }
        // Only schedules the pass; executeBindings runs later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The all-ones start value also counts as pending, so a new binding reports pending
            // work until its first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observed field exists to report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, as there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
