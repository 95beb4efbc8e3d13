/*
 * Implements the start-screen binding for a layout that binds no variables. The public constructor
 * walks the inflated tree once to collect the views, hands them to the parent, and marks the
 * binding dirty. The dirty-flag field is the only state: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it, each under the object's lock. No method here writes to
 * any view.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;

public class FragmentMasterStartBindingImpl extends FragmentMasterStartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each layout id to a slot in the bindings array. Slot 0 is kept for the root and
        // read separately, which is why mapBindings is asked for 8 slots to cover ids 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.master_start_title, 3);
        sViewsWithIds.put(R.id.wire_temp, 4);
        sViewsWithIds.put(R.id.wireless_temp, 5);
        sViewsWithIds.put(R.id.contact, 6);
        sViewsWithIds.put(R.id.search_container, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentMasterStartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMasterStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange returns
        // false. Slot numbers must match the map above: contact is stored at 6 and read from
        // bindings[6].
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[6]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[7]
            , (Toolbar) bindings[1]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        // invalidateAll then schedules the first rebind, which has nothing to set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
