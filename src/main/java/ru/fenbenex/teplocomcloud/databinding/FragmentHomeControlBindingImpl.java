/*
 * Wires the home-control layout to a HomeViewModel so that four mode views reflect the model's
 * mode LiveData. The public constructor maps 39 slots, hands them to the superclass and queues a
 * full bind. setModel, and changes to the observed LiveData, set dirty bits and request a rebind.
 * executeBindings takes and clears those bits, re-registers the LiveData in observable slot 0 and
 * converts its value to an int. It marks one of the four mode views active for 10, 20, 30 or 40,
 * or none otherwise; three image views get fixed drawables only on a full bind.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.TeplocomProvider;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.HomeViewModel;

public class FragmentHomeControlBindingImpl extends FragmentHomeControlBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 8–38 hold views found by id. Slots 1–7 are absent because those views carry
        // binding expressions and mapBindings finds them by their binding tags, which the
        // constructor then clears.
        sViewsWithIds.put(R.id.warning_notification, 8);
        sViewsWithIds.put(R.id.temp_lo, 9);
        sViewsWithIds.put(R.id.target_temp_pb, 10);
        sViewsWithIds.put(R.id.target_temp, 11);
        sViewsWithIds.put(R.id.center_temp, 12);
        sViewsWithIds.put(R.id.battery_lo, 13);
        sViewsWithIds.put(R.id.battery_iv, 14);
        sViewsWithIds.put(R.id.balance_lo, 15);
        sViewsWithIds.put(R.id.balance_pb, 16);
        sViewsWithIds.put(R.id.balance_val, 17);
        sViewsWithIds.put(R.id.out_state_lo, 18);
        sViewsWithIds.put(R.id.out_state_mode, 19);
        sViewsWithIds.put(R.id.out_state_iv, 20);
        sViewsWithIds.put(R.id.out_state_pb, 21);
        sViewsWithIds.put(R.id.ot_connected, 22);
        sViewsWithIds.put(R.id.picker_lo, 23);
        sViewsWithIds.put(R.id.num_picker, 24);
        sViewsWithIds.put(R.id.target_done, 25);
        sViewsWithIds.put(R.id.bottom_nav, 26);
        sViewsWithIds.put(R.id.right_temp_lo, 27);
        sViewsWithIds.put(R.id.temp_transf_val, 28);
        sViewsWithIds.put(R.id.boiler_lo, 29);
        sViewsWithIds.put(R.id.boiler_state, 30);
        sViewsWithIds.put(R.id.boiler_target, 31);
        sViewsWithIds.put(R.id.out_lo, 32);
        sViewsWithIds.put(R.id.temp_out_val, 33);
        sViewsWithIds.put(R.id.view, 34);
        sViewsWithIds.put(R.id.alarm_lo, 35);
        sViewsWithIds.put(R.id.ic_alarm, 36);
        sViewsWithIds.put(R.id.alarm_title, 37);
        sViewsWithIds.put(R.id.alarm_summary, 38);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHomeControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 covers slot 0, the seven bound views and the 31 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private FragmentHomeControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, later used for the model's mode LiveData.
        // The casts follow the superclass parameter order, for example alarmLo first from slot 35.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.NumberPicker) bindings[24]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[34]
            , (android.widget.TextView) bindings[8]
            );
        this.centerBgIv.setTag(null);
        this.homeControlTempOutIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.modeAuto.setTag(null);
        this.modeComfort.setTag(null);
        this.modeEco.setTag(null);
        this.modeManual.setTag(null);
        this.rightIconIv.setTag(null);
        // Lets DataBindingUtil.getBinding return this binding from root; invalidateAll then queues
        // the first full bind with flag 0x4.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-bind flag. It also falls inside the 0x7 mask, so a full bind
                // re-reads the mode as well as setting the fixed drawables.
                mDirtyFlags = 0x4L;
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
        // Variable id 2 is the only one this layout accepts. Any other id leaves the binding
        // unchanged and returns false, so the caller knows it was not applied.
        if (2 == variableId) {
            setModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable HomeViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 2 matches the id setVariable accepts, so observers of this binding see the
        // model change. The new model's mode LiveData is only observed once executeBindings runs.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot where executeBindings registers model.mode; no other slot
        // exists, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMode((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMode(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelMode, int fieldId) {
        // A LiveData change arrives with fieldId 0. It sets flag 0x1, and returning true makes the
        // base class request a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving while bindings run sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer modelModeGetValue = null;
        int modelModeJavaLangObjectNullViewModelModeGetValueInt0 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelMode = null;
        boolean modelModeInt20 = false;
        boolean modelModeInt30 = false;
        boolean modelModeInt40 = false;
        boolean modelModeInt10 = false;
        HomeViewModel model = mModel;

        // A mode change (0x1), a new model (0x2) or a full bind (0x4) each lead to the mode being
        // read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.mode
                    modelMode = model.getMode();
                }
                // Runs even when modelMode is null, which drops observation of a previous model's
                // LiveData. Otherwise the new LiveData is observed in slot 0 and its changes reach
                // onFieldChange.
                updateLiveDataRegistration(0, modelMode);


                // A null model, null LiveData or null value leaves modelModeGetValue null, which
                // safeUnbox turns into 0; no comparison below then holds and all four mode views
                // become inactive. With a value of 30, only modelModeInt30 is true.
                if (modelMode != null) {
                    // read model.mode.getValue()
                    modelModeGetValue = modelMode.getValue();
                }


                // read safeUnbox(model.mode.getValue())
                modelModeJavaLangObjectNullViewModelModeGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(modelModeGetValue);


                // read safeUnbox(model.mode.getValue()) == 20
                modelModeInt20 = (modelModeJavaLangObjectNullViewModelModeGetValueInt0) == (20);
                // read safeUnbox(model.mode.getValue()) == 30
                modelModeInt30 = (modelModeJavaLangObjectNullViewModelModeGetValueInt0) == (30);
                // read safeUnbox(model.mode.getValue()) == 40
                modelModeInt40 = (modelModeJavaLangObjectNullViewModelModeGetValueInt0) == (40);
                // read safeUnbox(model.mode.getValue()) == 10
                modelModeInt10 = (modelModeJavaLangObjectNullViewModelModeGetValueInt0) == (10);
        }
        // Only a full bind sets these fixed drawables; setModel and mode changes skip them.
        if ((dirtyFlags & 0x4L) != 0) {

            TeplocomProvider.setImageDrawable(this.centerBgIv, R.drawable.bg_home);
            TeplocomProvider.setImageDrawable(this.homeControlTempOutIcon, R.drawable.ic_snow_sun);
            TeplocomProvider.setImageDrawable(this.rightIconIv, R.drawable.ic_radiator);
        }
        // The mapping is 30 to modeAuto, 20 to modeComfort, 10 to modeEco and 40 to modeManual.
        // All four are set on each pass, so the previously active view is reset.
        if ((dirtyFlags & 0x7L) != 0) {

            TeplocomProvider.setActiveBtn(this.modeAuto, modelModeInt30);
            TeplocomProvider.setActiveBtn(this.modeComfort, modelModeInt20);
            TeplocomProvider.setActiveBtn(this.modeEco, modelModeInt10);
            TeplocomProvider.setActiveBtn(this.modeManual, modelModeInt40);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.mode
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
