/*
 * Builds the sensors-screen binding by placing the root in slot 0 and the five id-mapped views in
 * slots 1 to 5, then passing them to the base constructor. mDirtyFlags, guarded by synchronizing
 * on this, records whether a pass is pending. executeBindings only resets it, because this layout
 * has no expressions to apply.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;

public class FragmentHomeSensorsBindingImpl extends FragmentHomeSensorsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers fixed here must match the bindings indexes cast in the private
        // constructor below. For example, home_sensors_contact_pb maps to slot 5, which is cast to
        // ProgressBar.
        sViewsWithIds.put(R.id.floating_btn, 1);
        sViewsWithIds.put(R.id.contact_sensor_rv, 2);
        sViewsWithIds.put(R.id.contact_linear, 3);
        sViewsWithIds.put(R.id.contact_empty_list, 4);
        sViewsWithIds.put(R.id.home_sensors_contact_pb, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // status bit flags
    private long mDirtyFlags = -1L;
    
    public FragmentHomeSensorsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentHomeSensorsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root's tag is cleared. The child views are found through their ids instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A rebind is still requested, but it only clears the dirty bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used, so any nonzero value means a pass is due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial -1 reports pending until the first executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass has nothing to set. It only clears the flags so that hasPendingBindings returns
        // false afterward.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
