/*
 * Builds the weather-line binding from an inflated tree: ids are mapped to slots 1 to 11,
 * mapBindings fills a 12-slot array, and each slot is cast into the matching parent field. No
 * variables or observable fields are bound, so invalidateAll, requestRebind and executeBindings
 * only set and clear a single dirty bit.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;

public class FragmentWeatherLineBindingImpl extends FragmentWeatherLineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Maps each view id to its index in the bindings array
    static {
        sIncludes = null;
        // Index 0 is not listed; it holds the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.help_btn, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.weather_line_weather_accept_lo, 4);
        sViewsWithIds.put(R.id.accept_btn, 5);
        sViewsWithIds.put(R.id.weather_line_scroll_view, 6);
        sViewsWithIds.put(R.id.chart, 7);
        sViewsWithIds.put(R.id.weather_line_weather_reg_coeff_tv, 8);
        sViewsWithIds.put(R.id.reg_coeff_picker, 9);
        sViewsWithIds.put(R.id.weather_line_weather_coeff_corr_tv, 10);
        sViewsWithIds.put(R.id.coeff_corr, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentWeatherLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: 11 mapped ids plus the root; the count must grow along with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentWeatherLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot its id was given, e.g. chart is slot 7 and coeffCorr slot 11,
        // so a slot holding another view type throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (com.github.mikephil.charting.charts.LineChart) bindings[7]
            , (android.widget.NumberPicker) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.NumberPicker) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops any tag left on the root once mapping has read it, before setRootTag records this
        // binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pending rebind, so hasPendingBindings is true until executeBindings runs.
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
            // No variables exist in this layout, so every id is accepted and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, matching the 0 field count given to the parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; the field's all-ones start value only lasts
            // until the constructor's invalidateAll sets 0x1.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
