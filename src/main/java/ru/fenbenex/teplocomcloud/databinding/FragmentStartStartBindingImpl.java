/*
 * Builds the concrete binding for the start page. The constructor maps the LinearLayout tree into
 * four slots, hands three buttons to the parent in name order and keeps the root. The only state
 * is the dirty flag, set by invalidateAll and cleared by executeBindings under the instance lock.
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
 * fragment_start_start declares no variables. Its views are found by id, so a rebind only
 * clears the dirty flags.
 */
public class FragmentStartStartBindingImpl extends FragmentStartStartBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the ids take slots 1 to 3 in layout order.
        sViewsWithIds = new SparseIntArray();
        // The slots follow layout order: auth, then sign-up, then local connection.
        sViewsWithIds.put(R.id.auth_btn, 1);
        sViewsWithIds.put(R.id.sign_up_btn, 2);
        sViewsWithIds.put(R.id.local_conn_btn, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The LinearLayout root goes to slot 0, since it has no entry in the id table.
     */
    public FragmentStartStartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the 3 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentStartStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes authBtn, localConnBtn and signUpBtn in that order, so slot 3 comes
        // before slot 2 here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used.
        this.mboundView0.setTag(null);
        // Makes this binding retrievable from the root view through DataBindingUtil.getBinding.
        setRootTag(root);
        // Narrows the all-ones initial flags to 0x1 and schedules one rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit suffices with no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Pending only until executeBindings clears the flag.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False means no rebind is needed. No fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag finishes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
