/*
 * Builds the temp-history binding by scanning an inflated view tree: a static table gives each
 * view id a slot, mapBindings fills a 19-slot array from the root, and the constructor casts each
 * slot into the matching parent field. No variables or observable fields exist, so the rebind
 * cycle of invalidateAll, requestRebind and executeBindings only sets and clears one dirty bit.
 * Construction leaves a rebind pending that the first executeBindings pass clears.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;

public class FragmentTempHistoryBindingImpl extends FragmentTempHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Maps each view id to its index in the bindings array
    static {
        // Null because no included sub-layouts need mapping.
        sIncludes = null;
        // Slot 0 is kept for the root view, so the mapped ids run from 1 to 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.message, 2);
        sViewsWithIds.put(R.id.chart, 3);
        sViewsWithIds.put(R.id.temp_history_bottom_view, 4);
        sViewsWithIds.put(R.id.temp_history_circle_blue, 5);
        sViewsWithIds.put(R.id.temp_history_circle_red, 6);
        sViewsWithIds.put(R.id.temp_history_day_picker, 7);
        sViewsWithIds.put(R.id.prev_day_btn, 8);
        sViewsWithIds.put(R.id.day, 9);
        sViewsWithIds.put(R.id.next_day_btn, 10);
        sViewsWithIds.put(R.id.temp_history_boiler_info_lo, 11);
        sViewsWithIds.put(R.id.boiler_info_time, 12);
        sViewsWithIds.put(R.id.boiler_info_time_percent, 13);
        sViewsWithIds.put(R.id.temp_history_boiler_info_title_lo, 14);
        sViewsWithIds.put(R.id.temp_history_arrow_lo, 15);
        sViewsWithIds.put(R.id.prev_sensor, 16);
        sViewsWithIds.put(R.id.sensor_name, 17);
        sViewsWithIds.put(R.id.next_sensor, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentTempHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count: 18 mapped ids plus the root at index 0; adding an id to the table
        // means raising this number too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentTempHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot the table gave its id, e.g. boilerInfoTime takes slot 12
        // from R.id.boiler_info_time; a slot holding another view type would throw
        // ClassCastException here. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.github.mikephil.charting.charts.LineChart) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // The root sits in slot 0 and has no public field of its own, so it is held privately.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups from that view find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x1 is the only flag this class ever sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers use; stays true from construction until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the value is ignored and true is returned for any
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated; clearing the flags is the whole pass. The flag field starts with
            // all bits set and the constructor's invalidateAll narrows it to 0x1.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
