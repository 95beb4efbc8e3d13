/*
 * Binds an InformingViewModel to the informing screen by watching two of its LiveData values, a
 * low balance number and a UI lock flag, and writing them into the views. Changes arrive through
 * setModel or onFieldChange. Each of these only sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later reads and clears those bits and updates only the views whose inputs
 * changed. The balance bits drive the text of balanceValue, and the lock bits drive lockProgress
 * visibility and the clickable state of the switches and their layouts. mDirtyFlags is read and
 * written only inside synchronized(this).
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.InformingViewModel;

public class FragmentInformingBindingImpl extends FragmentInformingBinding {

    /**
     * Null means no included layouts are mapped into the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // These views carry no binding expression, so they are found by id and placed in slots
        // 30-35; the lower slots are filled from views tagged in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 30);
        sViewsWithIds.put(R.id.help_btn, 31);
        sViewsWithIds.put(R.id.progressbar, 32);
        sViewsWithIds.put(R.id.scroll_view, 33);
        sViewsWithIds.put(R.id.informing_control_card_title, 34);
        sViewsWithIds.put(R.id.informing_balance_card_title, 35);
    }

    private final android.widget.RelativeLayout mboundView0;
    /**
     * Bits: 0x1 lowBalance value changed, 0x2 lockUi value changed, 0x4 model replaced, 0x8 full
     * invalidation. executeBindings adds 0x10/0x20 and 0x40/0x80 to its local copy to record which
     * branch of a conditional it took. Starting at -1 sets every bit, so hasPendingBindings is
     * true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentInformingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 36-slot array. Slot 0 is the root RelativeLayout,
        // tagged views fill their own slots, and sViewsWithIds places the id-only views at 30-35.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FragmentInformingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 is model.lowBalance and slot 1 is
        // model.lockUi, matching the cases in onFieldChange and the ids given to
        // updateLiveDataRegistration. Each cast must match the view type at its index, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[28]
            , (android.widget.FrameLayout) bindings[27]
            , (androidx.appcompat.widget.SwitchCompat) bindings[26]
            , (android.widget.FrameLayout) bindings[25]
            , (androidx.appcompat.widget.SwitchCompat) bindings[24]
            , (android.widget.FrameLayout) bindings[23]
            , (androidx.appcompat.widget.SwitchCompat) bindings[22]
            , (android.widget.FrameLayout) bindings[21]
            , (androidx.appcompat.widget.SwitchCompat) bindings[20]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.appcompat.widget.SwitchCompat) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ImageView) bindings[31]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.ProgressBar) bindings[29]
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[32]
            , (android.widget.ScrollView) bindings[33]
            , (androidx.appcompat.widget.Toolbar) bindings[30]
            );
        // Clears the tags that mapBindings used to locate these views, so the views hold no
        // binding markers after setup.
        this.balanceLo.setTag(null);
        this.balanceValue.setTag(null);
        this.batteryCallLo.setTag(null);
        this.batterySmsLo.setTag(null);
        this.boilerOtBeep.setTag(null);
        this.boilerOtBeepLo.setTag(null);
        this.boilerOtCall.setTag(null);
        this.boilerOtCallLo.setTag(null);
        this.boilerOtSms.setTag(null);
        this.boilerOtSmsLo.setTag(null);
        this.boilerSensorBeep.setTag(null);
        this.boilerSensorBeepLo.setTag(null);
        this.boilerSensorCall.setTag(null);
        this.boilerSensorCallLo.setTag(null);
        this.boilerSensorSms.setTag(null);
        this.boilerSensorSmsLo.setTag(null);
        this.informBatteryCall.setTag(null);
        this.informBatterySms.setTag(null);
        this.informPowerOffSms.setTag(null);
        this.informingControlEnableLo.setTag(null);
        this.informingEnable.setTag(null);
        this.lockProgress.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.powerOffCall.setTag(null);
        this.powerOffCallLo.setTag(null);
        this.powerOffSmsLo.setTag(null);
        this.powerOnCall.setTag(null);
        this.powerOnCallLo.setTag(null);
        this.powerOnSms.setTag(null);
        this.powerOnSmsLo.setTag(null);
        // Links the root view back to this binding so a binding can be looked up from the root
        // later.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every bound view even before a model is
        // set. With a null model the balance shows no_data and the lock resolves to false, so all
        // listed views are clickable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough because each mask tested in executeBindings (0xd, 0xe, 0xf)
                // includes it. Assigning rather than OR-ing drops older bits, which this one
                // covers anyway.
                mDirtyFlags = 0x8L;
        }
        // Schedules a later run of executeBindings instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the initial -1, means a pass is still owed.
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
        // 2 is the id of the "model" variable
        if (2 == variableId) {
            setModel((InformingViewModel) variable);
        }
        else {
            // Any other id leaves the binding unchanged and is reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable InformingViewModel Model) {
        // Only the dirty bits are guarded by the lock; the field itself is written outside it.
        this.mModel = Model;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so a new model refreshes the balance text and the lock
            // state together and re-registers both LiveData observers.
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners on this binding that variable 2, the model, changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for lowBalance, 1 for
        // lockUi. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelLowBalance((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelLockUi((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelLowBalance(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelLowBalance, int fieldId) {
        // 0 means any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Only the balance bit is set, so the next pass recomputes the text and leaves
                    // the clickable states alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLockUi(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelLockUi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is in 0xe but not 0xd, so a lock change never recomputes the balance
                    // text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelLowBalanceGetResourcesGetStringPtnBalanceModelLowBalance = null;
        boolean modelLowBalanceValueNonNull = false;
        java.lang.String modelLowBalanceGetResourcesGetStringPtnBalanceModelLowBalanceJavaLangStringModelLowBalanceValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelLowBalance = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelLockUi = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelLockUiViewVISIBLEViewINVISIBLE = 0;
        java.lang.Integer modelLowBalanceValueJavaLangIntegerModelLowBalanceValue = null;
        // Reading mModel once keeps both branches on the same instance even if setModel runs
        // during the pass.
        InformingViewModel model = mModel;

        // 0xf covers all four input bits. When none is set, the derived values keep their defaults
        // and only the 0x20 check below could matter.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is lowBalance changed, model replaced, or full invalidation.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.lowBalance
                        modelLowBalance = model.getLowBalance();
                    }
                    // Observes the current lowBalance LiveData under slot 0 and replaces any
                    // earlier registration. A null model passes null, leaving slot 0 with no
                    // source.
                    updateLiveDataRegistration(0, modelLowBalance);


                    if (modelLowBalance != null) {
                        // read model.lowBalance.getValue()
                        modelLowBalanceValueJavaLangIntegerModelLowBalanceValue = modelLowBalance.getValue();
                    }


                    // read model.lowBalance.getValue() != null
                    modelLowBalanceValueNonNull = modelLowBalanceValueJavaLangIntegerModelLowBalanceValue != null;


                    // Records the branch the balance text will take: 0x20 for a present value,
                    // 0x10 for null. The formatted string is then built only when it will be
                    // shown. For example, a value of 150 sets 0x20 and later formats ptn_balance
                    // with 150, while null sets 0x10 and the text becomes no_data.
                    if((dirtyFlags & 0xdL) != 0) {
                        if(modelLowBalanceValueNonNull) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        // read model.lockUi
                        modelLockUi = model.isLockUi();
                    }
                    // Same registration for lockUi, under slot 1, so lock changes reach
                    // onChangeModelLockUi.
                    updateLiveDataRegistration(1, modelLockUi);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.lockUi.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue = androidx.databinding.ViewDataBinding.safeUnbox(modelLockUi != null ? modelLockUi.getValue() : null);

                    if((dirtyFlags & 0xeL) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.lockUi.getValue()) ? View.VISIBLE : View.INVISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxModelLockUiViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.lockUi.getValue()) ? false : true
                    androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue = ((androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue) ? (false) : (true));


                    // read androidx.databinding.ViewDataBinding.safeUnbox(androidx.databinding.ViewDataBinding.safeUnbox(model.lockUi.getValue()) ? false : true)
                    androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            }
        }
        // 0x20 is set above only when the value is non-null, so the Integer passed to the format
        // argument is never null.
        if ((dirtyFlags & 0x20L) != 0) {

            modelLowBalanceGetResourcesGetStringPtnBalanceModelLowBalance = balanceValue.getResources().getString(R.string.ptn_balance, modelLowBalanceValueJavaLangIntegerModelLowBalanceValue);
        }
        // Picks the formatted balance or the no_data string, both read from balanceValue's
        // resources.
        if ((dirtyFlags & 0xdL) != 0) {

                // read model.lowBalance.getValue() != null ? @string/ptn_balance : @string/no_data
                modelLowBalanceGetResourcesGetStringPtnBalanceModelLowBalanceJavaLangStringModelLowBalanceValue = ((modelLowBalanceValueNonNull) ? (modelLowBalanceGetResourcesGetStringPtnBalanceModelLowBalance) : (balanceValue.getResources().getString(R.string.no_data)));
        }
        // Every view in this block gets the same clickable value, so while the lock is on none of
        // these switches or layouts respond to taps.
        if ((dirtyFlags & 0xeL) != 0) {

            this.balanceLo.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            this.batteryCallLo.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            this.batterySmsLo.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            this.boilerOtBeep.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            this.boilerOtBeepLo.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            this.boilerOtCall.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            this.boilerOtCallLo.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            this.boilerOtSms.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            this.boilerOtSmsLo.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            this.boilerSensorBeep.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            this.boilerSensorBeepLo.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            this.boilerSensorCall.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            this.boilerSensorCallLo.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            this.boilerSensorSms.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            this.boilerSensorSmsLo.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            this.informBatteryCall.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            this.informBatterySms.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            this.informPowerOffSms.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            this.informingControlEnableLo.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            this.informingEnable.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            // lockProgress uses the visibility computed before the inversion, so it is shown
            // exactly when the other views become unclickable.
            this.lockProgress.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelLockUiViewVISIBLEViewINVISIBLE);
            this.powerOffCall.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            this.powerOffCallLo.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            this.powerOffSmsLo.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            this.powerOnCall.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            this.powerOnCallLo.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            this.powerOnSms.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
            this.powerOnSmsLo.setClickable(androidxDatabindingViewDataBindingSafeUnboxModelLockUiValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one.
            TextViewBindingAdapter.setText(this.balanceValue, modelLowBalanceGetResourcesGetStringPtnBalanceModelLowBalanceJavaLangStringModelLowBalanceValue);
        }
    }
}
