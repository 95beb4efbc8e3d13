/*
 * Binds the schedule screen's layout. The public constructor walks the inflated tree once into
 * twenty slots, passes nineteen views to the superclass and keeps the ConstraintLayout root here.
 * With no variables or observed fields, mDirtyFlags is the only state: invalidateAll sets it and
 * asks for a rebind, hasPendingBindings reads it, and executeBindings clears it, each under the
 * instance lock.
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

/**
 * fragment_schedule has no variables: every view is found by id, and a rebind only clears the
 * dirty flags.
 */
public class FragmentScheduleBindingImpl extends FragmentScheduleBinding  {

    /**
     * Null because the layout has no include tags, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the 19 ids take slots 1 to 19 in layout order.
        sViewsWithIds = new SparseIntArray();
        // Each number here is the array index the private constructor casts. Moving an id to
        // another slot means changing the matching cast, or a ClassCastException or a wrong view
        // results.
        sViewsWithIds.put(R.id.schedule_abl, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.help_btn, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.schedule_days_lo, 5);
        sViewsWithIds.put(R.id.prev_day_btn, 6);
        sViewsWithIds.put(R.id.cur_day_tv, 7);
        sViewsWithIds.put(R.id.next_day_btn, 8);
        sViewsWithIds.put(R.id.line_chart, 9);
        sViewsWithIds.put(R.id.multi_slider, 10);
        sViewsWithIds.put(R.id.schedule_days_parts_time_lo, 11);
        sViewsWithIds.put(R.id.morning_tv, 12);
        sViewsWithIds.put(R.id.day_tv, 13);
        sViewsWithIds.put(R.id.evening_tv, 14);
        sViewsWithIds.put(R.id.night_tv, 15);
        sViewsWithIds.put(R.id.num_picker, 16);
        sViewsWithIds.put(R.id.schedule_btn_lo, 17);
        sViewsWithIds.put(R.id.apply_btn, 18);
        sViewsWithIds.put(R.id.save_btn, 19);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * mapBindings visits the root's tree once and returns an Object array, with each view placed
     * at the slot its id maps to.
     */
    public FragmentScheduleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root plus the 19 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the slots to the superclass in its own parameter order, not slot order. For example,
     * bindings[18] (apply_btn) goes first and bindings[2] (toolbar) goes last.
     */
    private FragmentScheduleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (com.github.mikephil.charting.charts.LineChart) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (io.apptik.widget.MultiSlider) bindings[10]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.NumberPicker) bindings[16]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.Button) bindings[19]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // The root takes slot 0 because it is in the tree but has no entry in sViewsWithIds.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag the library reads to recognise the layout's root, so that tag is not seen
        // again later.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding can return it from
        // the view later.
        setRootTag(root);
        // Queues the first and only real pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the single flag this binding uses, since there are no variables
                // needing bits of their own.
                mDirtyFlags = 0x1L;
        }
        // Schedules executePendingBindings for later instead of running it now, so several
        // invalidations collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, pending work exists only while the flag is set, between
            // invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as set while storing nothing, because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the library that a change needs no rebind. No fields are
        // registered here, in any case.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is the whole pass, since there are no expressions
            // to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
