/*
 * Builds the concrete binding for the local-connection screen. The constructor walks the inflated
 * tree into seven slots, gives six of them to the parent's fields and keeps the FrameLayout root.
 * The dirty flag is the only state: it is set by invalidateAll and cleared by executeBindings
 * under the instance lock.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;

/**
 * fragment_start_local_conn declares no variables. Its views are found by id, so a rebind only
 * clears the dirty flags.
 */
public class FragmentStartLocalConnBindingImpl extends FragmentStartLocalConnBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the ids take slots 1 to 6 in layout order.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are the indices the private constructor casts, so they must change
        // together.
        sViewsWithIds.put(R.id.searching_lo, 1);
        sViewsWithIds.put(R.id.local_login_lo, 2);
        sViewsWithIds.put(R.id.local_psw_et, 3);
        sViewsWithIds.put(R.id.wrong_psw_err, 4);
        sViewsWithIds.put(R.id.local_enter_btn, 5);
        sViewsWithIds.put(R.id.progress, 6);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * The FrameLayout root has no id entry and lands in slot 0.
     */
    public FragmentStartLocalConnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the 6 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentStartLocalConnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent parameters are alphabetical, so slots are reordered. For example, bindings[2]
        // (local_login_lo) fills localLoginLo second and bindings[1] (searching_lo) fills
        // searchingLo fifth.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag that mapBindings used to identify the root.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(root);
        // The field initializer has already set all bits. This call narrows them to 0x1 and
        // schedules one rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variables exist.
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
        // Accepts any id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never asks for a rebind, since no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so resetting the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
