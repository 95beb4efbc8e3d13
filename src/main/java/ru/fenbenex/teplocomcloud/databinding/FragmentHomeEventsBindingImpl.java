/*
 * Builds the events-screen binding by collecting the inflated views into a six-slot array and
 * handing the typed slots to the base constructor. On the first pass it sets the icons of the
 * three image views. One dirty bit in mDirtyFlags, read and written while synchronized on this,
 * ties invalidateAll, hasPendingBindings and executeBindings together. No variables or observed
 * fields exist, so only invalidateAll can set that bit again.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;

public class FragmentHomeEventsBindingImpl extends FragmentHomeEventsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two views that have ids get fixed slots 4 and 5. Slots 0 to 3 hold the root and the
        // three image views, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.events_message, 4);
        sViewsWithIds.put(R.id.events_rv, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // status bit flags
    private long mDirtyFlags = -1L;
    
    public FragmentHomeEventsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 must match the highest slot index plus one, or the casts in the private
        // constructor would read missing slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentHomeEventsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.clear.setTag(null);
        this.filter.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sort.setTag(null);
        setRootTag(root);
        // This schedules the first executeBindings, which is the only place the icons are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set here, and it is the one bit executeBindings tests. The initial
                // value of -1 also passes that test.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1 before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to store, so the id and the value are ignored and true is still
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a concurrent invalidateAll sets
            // the bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll, dirtyFlags is 1, so all three drawables are loaded through
        // AppCompatResources. A later pass that finds 0 changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.clear, androidx.appcompat.content.res.AppCompatResources.getDrawable(clear.getContext(), R.drawable.ic_delete));
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.filter, androidx.appcompat.content.res.AppCompatResources.getDrawable(filter.getContext(), R.drawable.ic_filter));
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.sort, androidx.appcompat.content.res.AppCompatResources.getDrawable(sort.getContext(), R.drawable.ic_sort));
        }
    }
}
