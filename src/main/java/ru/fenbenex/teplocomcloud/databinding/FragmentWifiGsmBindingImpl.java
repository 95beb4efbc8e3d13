/*
 * Locates every view of the Wi-Fi/GSM layout and passes them to FragmentWifiGsmBinding. The layout
 * has no binding expressions, so executeBindings does no view work and only clears the dirty
 * flags. The constructor fills a 28-slot array: slot 0 is the root RelativeLayout and slots 1 to
 * 27 come from the id table. It then calls invalidateAll, which marks a pending binding.
 * invalidateAll, hasPendingBindings and executeBindings coordinate through mDirtyFlags under the
 * object lock.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;

public class FragmentWifiGsmBindingImpl extends FragmentWifiGsmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 1 through 27. Slot 0 is reserved for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.help_btn, 2);
        sViewsWithIds.put(R.id.pb, 3);
        sViewsWithIds.put(R.id.scrollview, 4);
        sViewsWithIds.put(R.id.as_reserve_lo, 5);
        sViewsWithIds.put(R.id.as_reserve_title, 6);
        sViewsWithIds.put(R.id.as_reserve_msg, 7);
        sViewsWithIds.put(R.id.as_reserve_switch, 8);
        sViewsWithIds.put(R.id.rap_name_et, 9);
        sViewsWithIds.put(R.id.rap_psw_et, 10);
        sViewsWithIds.put(R.id.rap_accept, 11);
        sViewsWithIds.put(R.id.ap_name_et, 12);
        sViewsWithIds.put(R.id.ap_psw_et, 13);
        sViewsWithIds.put(R.id.ap_accept_btn, 14);
        sViewsWithIds.put(R.id.phone_1, 15);
        sViewsWithIds.put(R.id.phone_2, 16);
        sViewsWithIds.put(R.id.phone_3, 17);
        sViewsWithIds.put(R.id.phone_accept, 18);
        sViewsWithIds.put(R.id.sms_1, 19);
        sViewsWithIds.put(R.id.sms_2, 20);
        sViewsWithIds.put(R.id.sms_3, 21);
        sViewsWithIds.put(R.id.sms_accept, 22);
        sViewsWithIds.put(R.id.control_1, 23);
        sViewsWithIds.put(R.id.control_2, 24);
        sViewsWithIds.put(R.id.control_3, 25);
        sViewsWithIds.put(R.id.control_accept, 26);
        sViewsWithIds.put(R.id.lock_pb, 27);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentWifiGsmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots are needed: the root plus the 27 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentWifiGsmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order. For example, apAcceptBtn comes first
        // and is read from slot 14, while toolbar comes last and is read from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[25]
            , (android.widget.Button) bindings[26]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[27]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[21]
            , (android.widget.Button) bindings[22]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Slot 0 must be a RelativeLayout; any other root type makes this cast throw
        // ClassCastException.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pending binding. The next executeBindings pass clears it, after which
        // hasPendingBindings returns false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so assignment replaces any earlier state.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no observable fields are registered, so this method
        // always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on data, so the pass only zeroes the flags to mark the binding as up to
        // date.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
