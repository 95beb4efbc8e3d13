/*
 * Builds the concrete binding for the sign-up form. The constructor maps the ScrollView tree into
 * ten slots, reorders nine of them into the parent's alphabetical parameter list and keeps the
 * root. A single dirty flag, set by invalidateAll and cleared by executeBindings under the
 * instance lock, is all the state there is.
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
 * fragment_start_signup declares no variables. Its views are found by id, so a rebind only
 * clears the dirty flags.
 */
public class FragmentStartSignupBindingImpl extends FragmentStartSignupBinding  {

    /**
     * Null because the layout has no include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the ids take slots 1 to 9 in layout order.
        sViewsWithIds = new SparseIntArray();
        // The slots follow layout order, while the constructor's parameters follow name order, so
        // the two lists differ.
        sViewsWithIds.put(R.id.first_name_til, 1);
        sViewsWithIds.put(R.id.surname_til, 2);
        sViewsWithIds.put(R.id.email_til, 3);
        sViewsWithIds.put(R.id.login_til, 4);
        sViewsWithIds.put(R.id.password_til, 5);
        sViewsWithIds.put(R.id.password_confirm_til, 6);
        sViewsWithIds.put(R.id.phone_til, 7);
        sViewsWithIds.put(R.id.register, 8);
        sViewsWithIds.put(R.id.license, 9);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * Slot 0 receives the ScrollView root, which has no entry in the id table.
     */
    public FragmentStartSignupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the 9 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentStartSignupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the first parameter, emailTil, gets bindings[3] (email_til), and the last,
        // surnameTil, gets bindings[2]. A wrong index still compiles, since most of the casts
        // share one type.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.Button) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.Button) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Removes the root's layout tag once mapping has used it.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding return this binding from the root view.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the single rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever used, since the layout has no variables.
                mDirtyFlags = 0x1L;
        }
        // Defers the pass, so repeated calls before it runs cause one rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True only between invalidateAll and the next executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id but stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this answers false and no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole pass, as there are no binding expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
