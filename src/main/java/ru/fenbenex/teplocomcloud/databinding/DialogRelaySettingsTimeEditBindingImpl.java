/*
 * Binds the relay time-edit dialog layout by locating its views only: it has no variables or
 * observed fields, so binding just clears its single dirty flag. The static table gives each view
 * id a slot in the array that mapBindings fills. The constructor then hands those slots to the
 * parent's fields in the order the parent expects.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.fenbenex.teplocomcloud.R;

public class DialogRelaySettingsTimeEditBindingImpl extends DialogRelaySettingsTimeEditBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 16 come from view ids, and slot 0 is the RelativeLayout root, so mapBindings
        // is asked for 17 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit_time_lo, 1);
        sViewsWithIds.put(R.id.edit_time_tv, 2);
        sViewsWithIds.put(R.id.dialog_relay_settings_time_edit_days_title, 3);
        sViewsWithIds.put(R.id.dialog_relay_settings_time_edit_days_1_lo, 4);
        sViewsWithIds.put(R.id.day_1, 5);
        sViewsWithIds.put(R.id.day_2, 6);
        sViewsWithIds.put(R.id.day_3, 7);
        sViewsWithIds.put(R.id.day_4, 8);
        sViewsWithIds.put(R.id.dialog_relay_settings_time_edit_days_2_lo, 9);
        sViewsWithIds.put(R.id.day_5, 10);
        sViewsWithIds.put(R.id.day_6, 11);
        sViewsWithIds.put(R.id.day_7, 12);
        sViewsWithIds.put(R.id.dialog_relay_settings_time_edit_action_title, 13);
        sViewsWithIds.put(R.id.dialog_relay_settings_time_edit_action_lo, 14);
        sViewsWithIds.put(R.id.action_on, 15);
        sViewsWithIds.put(R.id.action_off, 16);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogRelaySettingsTimeEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array indexed by the slot
        // numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialogRelaySettingsTimeEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed; the casts must follow the parent
        // constructor's parameter order, so actionOff takes slot 16 and day1 takes slot 5.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later bind() on the same view can find
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag, 0x1, stands for a full rebind; requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, yet every id is reported as set and the value is discarded.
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
            // With no expressions to evaluate, executing the bindings only clears the flags, so
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
