/*
 * Implements the wire-screen binding for a layout with no bound variables. The public constructor
 * maps the inflated tree into a 26-slot array, passes 25 slots to the parent in field order, and
 * keeps slot 0 as a private root. It then marks itself dirty so a rebind is requested. The only
 * shared state is the dirty-flag field: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each inside a lock on this object.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import ru.fenbenex.teplocomcloud.R;

public class FragmentMasterWireBindingImpl extends FragmentMasterWireBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids 1 to 25 take slots in a 26-entry bindings array, and slot 0 holds the root. Only the
        // slot numbers matter, not the order of these calls, and each one must agree with the
        // index read in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.master_wire_abl, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.help_btn, 3);
        sViewsWithIds.put(R.id.step1_container, 4);
        sViewsWithIds.put(R.id.master_wire_scanning, 5);
        sViewsWithIds.put(R.id.step2_container, 6);
        sViewsWithIds.put(R.id.master_wire_title, 7);
        sViewsWithIds.put(R.id.name_til, 8);
        sViewsWithIds.put(R.id.name, 9);
        sViewsWithIds.put(R.id.wire_type_line, 10);
        sViewsWithIds.put(R.id.wire_type, 11);
        sViewsWithIds.put(R.id.tmax_line, 12);
        sViewsWithIds.put(R.id.wire_tmax, 13);
        sViewsWithIds.put(R.id.tmin_line, 14);
        sViewsWithIds.put(R.id.wire_tmin, 15);
        sViewsWithIds.put(R.id.sms_line, 16);
        sViewsWithIds.put(R.id.sms_switch, 17);
        sViewsWithIds.put(R.id.call_line, 18);
        sViewsWithIds.put(R.id.call_switch, 19);
        sViewsWithIds.put(R.id.beep_line, 20);
        sViewsWithIds.put(R.id.beep_sw, 21);
        sViewsWithIds.put(R.id.master_wire_button_lo, 22);
        sViewsWithIds.put(R.id.apply_btn, 23);
        sViewsWithIds.put(R.id.delete_btn, 24);
        sViewsWithIds.put(R.id.loading, 25);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentMasterWireBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 26 must be one more than the highest slot number in the map, or the reads
        // below would go out of bounds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentMasterWireBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order, so the indices jump around.
        // For example, applyBtn is slot 23 and comes first, while the AppBarLayout at slot 1 is
        // the ninth argument. Adding a view needs a new id entry, a larger array size and a new
        // argument in the matching position.
        super(bindingComponent, root, 0
            , (Button) bindings[23]
            , (LinearLayout) bindings[20]
            , (SwitchCompat) bindings[21]
            , (LinearLayout) bindings[18]
            , (SwitchCompat) bindings[19]
            , (Button) bindings[24]
            , (ImageView) bindings[3]
            , (ProgressBar) bindings[25]
            , (AppBarLayout) bindings[1]
            , (LinearLayout) bindings[22]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (EditText) bindings[9]
            , (TextInputLayout) bindings[8]
            , (LinearLayout) bindings[16]
            , (SwitchCompat) bindings[17]
            , (RelativeLayout) bindings[4]
            , (ScrollView) bindings[6]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[14]
            , (Toolbar) bindings[2]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[10]
            );
        // The root is kept privately rather than exposed as a field. Its tag is cleared once the
        // mapping has used it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets a single bit so that hasPendingBindings reports true. requestRebind, called after
        // the lock is released, schedules executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction until the first executeBindings. The field starts with all
     * bits set, and invalidateAll also leaves it non-zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing, since this class has no variable fields to
     * assign.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags. There are no variables or expressions, so a rebind writes nothing to
     * the views.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
