/*
 * Implements the wireless-screen binding for a layout with no bound variables. The public
 * constructor maps the inflated tree into 26 slots and hands all of them to the parent, including
 * slot 0, which becomes the public masterWirelessRoot field. It then marks itself dirty. The
 * dirty-flag field is the only shared state: invalidateAll sets it, hasPendingBindings reads it
 * and executeBindings clears it, each under a lock on this object.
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

public class FragmentMasterWirelessBindingImpl extends FragmentMasterWirelessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids 1 to 25 take slots in a 26-entry array. Slot 0 is left for the root and has no entry
        // here, even though it is exposed as masterWirelessRoot. Each slot number must agree with
        // the index read in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.master_wireless_abl, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.help_btn, 3);
        sViewsWithIds.put(R.id.step1_container, 4);
        sViewsWithIds.put(R.id.master_wireless_scanning, 5);
        sViewsWithIds.put(R.id.step2_container, 6);
        sViewsWithIds.put(R.id.master_wireless_title, 7);
        sViewsWithIds.put(R.id.name_til, 8);
        sViewsWithIds.put(R.id.name, 9);
        sViewsWithIds.put(R.id.type_line, 10);
        sViewsWithIds.put(R.id.type, 11);
        sViewsWithIds.put(R.id.tmax_line, 12);
        sViewsWithIds.put(R.id.tmax, 13);
        sViewsWithIds.put(R.id.tmin_line, 14);
        sViewsWithIds.put(R.id.tmin, 15);
        sViewsWithIds.put(R.id.sms_line, 16);
        sViewsWithIds.put(R.id.sms_sw, 17);
        sViewsWithIds.put(R.id.call_line, 18);
        sViewsWithIds.put(R.id.call_sw, 19);
        sViewsWithIds.put(R.id.beep_line, 20);
        sViewsWithIds.put(R.id.beep_sw, 21);
        sViewsWithIds.put(R.id.master_wireless_button_lo, 22);
        sViewsWithIds.put(R.id.apply_btn, 23);
        sViewsWithIds.put(R.id.delete_btn, 24);
        sViewsWithIds.put(R.id.loading, 25);
    }

    public FragmentMasterWirelessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentMasterWirelessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order. For example, tmax (slot 13)
        // comes before tmaxLine (slot 12), and bindings[0] goes eleventh as masterWirelessRoot.
        // Adding a view means a new id entry, a larger array size and a new argument in the
        // matching position.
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
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (EditText) bindings[9]
            , (TextInputLayout) bindings[8]
            , (LinearLayout) bindings[16]
            , (SwitchCompat) bindings[17]
            , (RelativeLayout) bindings[4]
            , (ScrollView) bindings[6]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[14]
            , (Toolbar) bindings[2]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[10]
            );
        // Uses the inherited field instead of a private root copy, because slot 0 was already
        // passed up. This only works after super has assigned it.
        this.masterWirelessRoot.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one bit so that pending bindings are reported. requestRebind runs after the
                // lock is released and schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, because the field starts
        // with all bits set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, since this class has no variable fields to assign.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, because there are no expressions and therefore nothing to write
        // to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
