/*
 * Maps the fragment_ot_settings view tree onto the typed fields of its abstract parent. A static
 * table gives each view id a slot number, mapBindings walks the inflated tree once and fills an
 * array of 27 slots, and the private constructor casts each slot into the parent's fields.
 * setVariable stores nothing and no observable fields are registered. The dirty-flag cycle
 * therefore only records whether a rebind is pending and writes nothing into the views:
 * invalidateAll sets a flag, requestRebind schedules executeBindings, and executeBindings clears
 * it.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;

public class FragmentOtSettingsBindingImpl extends FragmentOtSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 holds the root; for example R.id.help_btn maps to 2, so
        // bindings[2] becomes helpBtn.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.help_btn, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.card_common, 4);
        sViewsWithIds.put(R.id.common_title, 5);
        sViewsWithIds.put(R.id.boiler_prod_lo, 6);
        sViewsWithIds.put(R.id.boiler_prod_tv, 7);
        sViewsWithIds.put(R.id.dhw_enable_lo, 8);
        sViewsWithIds.put(R.id.dhw_enable_sw, 9);
        sViewsWithIds.put(R.id.dhw_target_lo, 10);
        sViewsWithIds.put(R.id.dhw_target_tv, 11);
        sViewsWithIds.put(R.id.heating_lo, 12);
        sViewsWithIds.put(R.id.heating_sw, 13);
        sViewsWithIds.put(R.id.street_sensor_lo, 14);
        sViewsWithIds.put(R.id.street_sensor_sw, 15);
        sViewsWithIds.put(R.id.power_lo, 16);
        sViewsWithIds.put(R.id.power_tv, 17);
        sViewsWithIds.put(R.id.info_boiler_temp_tv, 18);
        sViewsWithIds.put(R.id.info_return_temp_tv, 19);
        sViewsWithIds.put(R.id.info_pressure_tv, 20);
        sViewsWithIds.put(R.id.info_modulation_tv, 21);
        sViewsWithIds.put(R.id.info_dhw_temp_tv, 22);
        sViewsWithIds.put(R.id.info_out_temp_tv, 23);
        sViewsWithIds.put(R.id.info_dhw_stream_tv, 24);
        sViewsWithIds.put(R.id.pb, 25);
        sViewsWithIds.put(R.id.loading_pb, 26);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentOtSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the root slot plus the 26 ids in sViewsWithIds; sIncludes is null, so no included
        // sub-layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentOtSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real view type in the layout, or creation fails with
        // ClassCastException. Arguments follow the parent's alphabetical order, so indices jump:
        // loadingPb takes bindings[26] while pb takes bindings[25].
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ProgressBar) bindings[26]
            , (android.widget.ProgressBar) bindings[25]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Slot 0 is the layout root, a RelativeLayout with no public field of its own.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so a later lookup from that view returns this
        // object.
        setRootTag(root);
        // Called last so every field is set before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock guards mDirtyFlags against executeBindings clearing it at the same
                // time; 0x1 is the only flag bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones start value set on the
            // field.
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
        // No observable fields were registered (local field count 0), so no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables to copy into views, a pass only resets the flags to mark the
            // binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
