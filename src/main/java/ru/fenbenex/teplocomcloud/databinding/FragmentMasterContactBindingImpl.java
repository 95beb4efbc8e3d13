/*
 * Implements the master contact binding with no expressions to evaluate: every view is found by id
 * and handed to the parent constructor. Dirty-flag handling exists only so hasPendingBindings
 * turns false after the first pass, which clears the flag and updates nothing.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;

public class FragmentMasterContactBindingImpl extends FragmentMasterContactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each view is located by id into slots 1-21, and slot 0 is the root ConstraintLayout,
        // which gives the 22 slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.master_contact_abl, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.help_btn, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.master_contact_title, 5);
        sViewsWithIds.put(R.id.name_til, 6);
        sViewsWithIds.put(R.id.nameEt, 7);
        sViewsWithIds.put(R.id.type_line_lo, 8);
        sViewsWithIds.put(R.id.type, 9);
        sViewsWithIds.put(R.id.input_num_line, 10);
        sViewsWithIds.put(R.id.input_num, 11);
        sViewsWithIds.put(R.id.sms_line, 12);
        sViewsWithIds.put(R.id.sms_sw, 13);
        sViewsWithIds.put(R.id.call_line, 14);
        sViewsWithIds.put(R.id.call_sw, 15);
        sViewsWithIds.put(R.id.beep_line, 16);
        sViewsWithIds.put(R.id.beep_sw, 17);
        sViewsWithIds.put(R.id.master_contact_button_lo, 18);
        sViewsWithIds.put(R.id.apply_btn, 19);
        sViewsWithIds.put(R.id.delete_btn, 20);
        sViewsWithIds.put(R.id.loading, 21);
    }

    private final ConstraintLayout mboundView0;
    /**
     * -1 keeps hasPendingBindings true until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentMasterContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FragmentMasterContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so no LiveData or observable is watched. Slots are passed in the
        // parent's parameter order, not slot order: slot 19 (apply_btn) goes first as applyBtn and
        // slot 20 (delete_btn) sixth as deleteBtn.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[19]
                , (android.widget.LinearLayout) bindings[16]
                , (androidx.appcompat.widget.SwitchCompat) bindings[17]
                , (android.widget.LinearLayout) bindings[14]
                , (androidx.appcompat.widget.SwitchCompat) bindings[15]
                , (android.widget.Button) bindings[20]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[11]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.ProgressBar) bindings[21]
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.TextView) bindings[5]
                , (android.widget.EditText) bindings[7]
                , (com.google.android.material.textfield.TextInputLayout) bindings[6]
                , (android.widget.ScrollView) bindings[4]
                , (android.widget.LinearLayout) bindings[12]
                , (androidx.appcompat.widget.SwitchCompat) bindings[13]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.LinearLayout) bindings[8]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after it has been used to locate it.
        this.mboundView0.setTag(null);
        // Links the root view back to this binding so a binding can be looked up from the root
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because executeBindings never inspects which bits are set.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Nothing is stored; any id returns true.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields no change can arrive, so a rebind is never requested from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on data, so clearing the flag is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
