/*
 * Binds a BoilerControlViewModel to the boiler control screen. Seven LiveData fields on the model
 * drive the comfort, eco and hysteresis temperature texts, the minimum and maximum transfer
 * temperature texts, which setting rows are clickable, and whether the cards or the progress bar
 * are shown. Setting the model, or a change in an observed LiveData, sets a bit in mDirtyFlags;
 * setModel then asks for a rebind. executeBindings later takes and clears those bits and reruns
 * only the sections whose masks they hit. Each section re-reads its LiveData from the model and
 * re-registers it in its local slot, so onFieldChange hears of later value changes. Every access
 * to mDirtyFlags is under the instance lock.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;

public class FragmentBoilerControlBindingImpl extends FragmentBoilerControlBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their index in the bindings array for views that have an id but no binding
     * expression. Indices 0 to 16 hold the views tagged for binding, which are found by tag
     * instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 17);
        sViewsWithIds.put(R.id.help_btn, 18);
        sViewsWithIds.put(R.id.boiler_control_control_card_title, 19);
        sViewsWithIds.put(R.id.control_lo, 20);
        sViewsWithIds.put(R.id.control, 21);
        sViewsWithIds.put(R.id.control_switch, 22);
        sViewsWithIds.put(R.id.control_mode, 23);
        sViewsWithIds.put(R.id.control_type, 24);
        sViewsWithIds.put(R.id.ot_settings_lo, 25);
        sViewsWithIds.put(R.id.ot_settings_iv, 26);
        sViewsWithIds.put(R.id.turn_by_achieve, 27);
        sViewsWithIds.put(R.id.normal_close_lo, 28);
        sViewsWithIds.put(R.id.normal_close_sw, 29);
        sViewsWithIds.put(R.id.hysteresis_lo, 30);
        sViewsWithIds.put(R.id.otc_mode_lo, 31);
        sViewsWithIds.put(R.id.otc_mode_switch, 32);
        sViewsWithIds.put(R.id.weather_line_iv, 33);
        sViewsWithIds.put(R.id.lock_ui, 34);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the inflated hierarchy and fills an array of 35 entries, indices 0 to 34,
     * matching the highest index put in sViewsWithIds.
     */
    public FragmentBoilerControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentBoilerControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local observable slots, one per watched LiveData, numbered 0 to 6
        // as in onFieldChange. Each following argument casts the view at its index in the bindings
        // array, in the order the superclass constructor expects.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ProgressBar) bindings[34]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.appcompat.widget.SwitchCompat) bindings[29]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[31]
            , (androidx.appcompat.widget.SwitchCompat) bindings[32]
            , (android.widget.ProgressBar) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[17]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Clears the binding tags that marked these views during inflation, now that each view is
        // held in a field.
        this.comfort.setTag(null);
        this.comfortLo.setTag(null);
        this.controlByAchieve.setTag(null);
        this.controlCard.setTag(null);
        this.controlModeLo.setTag(null);
        this.controlTypeLo.setTag(null);
        this.eco.setTag(null);
        this.ecoLo.setTag(null);
        this.hysteresisVal.setTag(null);
        this.maxTransfTempLo.setTag(null);
        this.maxTransfTempVal.setTag(null);
        // The root RelativeLayout is kept only here, since the superclass has no public field for
        // it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.minTransfTempLo.setTag(null);
        this.minTransfTempVal.setTag(null);
        this.modeCard.setTag(null);
        this.progress.setTag(null);
        this.weatherLineLo.setTag(null);
        // Marks the root view so this binding can be found from it later, then forces a first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is, after a change and before executeBindings
     * has taken the bits.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setModel((ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.BoilerControlViewModel) variable);
        }
        else if (1 == variableId) {
            setBoiler((ru.fenbenex.teplocomcloud.entity.Boiler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets flag 0x80, notifies observers of property 2 and schedules a rebind.
     * The next executeBindings sees 0x80, which is in every section mask, so each LiveData is
     * fetched from the new model and re-registered, replacing observers registered on the previous
     * model's fields.
     */
    public void setModel(@Nullable ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.BoilerControlViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // id of the model variable
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Only stores the boiler. No dirty flag is set and no rebind is requested, so this call
     * refreshes no view.
     */
    public void setBoiler(@Nullable ru.fenbenex.teplocomcloud.entity.Boiler Boiler) {
        this.mBoiler = Boiler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelMaxTransfTemp((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelHysteresisTemp((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 2 :
                return onChangeModelEcoTemp((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 3 :
                return onChangeModelControlEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelMinTransfTemp((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeModelComfortTemp((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 6 :
                return onChangeModelProgressVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 stands for the whole value changing, which is how a LiveData change arrives. It
     * sets bit 0x1, so only the maximum transfer temperature text is rebuilt.
     */
    private boolean onChangeModelMaxTransfTemp(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelMaxTransfTemp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which rebuilds only the hysteresis text.
     */
    private boolean onChangeModelHysteresisTemp(androidx.lifecycle.MutableLiveData<java.lang.Float> ModelHysteresisTemp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, which rebuilds only the eco temperature text.
     */
    private boolean onChangeModelEcoTemp(androidx.lifecycle.MutableLiveData<java.lang.Float> ModelEcoTemp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8, which reapplies the clickable state of the seven setting rows.
     */
    private boolean onChangeModelControlEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelControlEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10, which rebuilds only the minimum transfer temperature text.
     */
    private boolean onChangeModelMinTransfTemp(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelMinTransfTemp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x20, which rebuilds only the comfort temperature text.
     */
    private boolean onChangeModelComfortTemp(androidx.lifecycle.MutableLiveData<java.lang.Float> ModelComfortTemp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x40, which reapplies the visibility of both cards and the progress bar.
     */
    private boolean onChangeModelProgressVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the dirty bits under the lock in one step. A change that arrives while
        // the views are being updated therefore sets fresh bits for another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model field once, so every section below works from the same instance.
        ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.BoilerControlViewModel model = mModel;
        // These locals keep their null, false or 0 defaults when a section is skipped. The
        // matching setter further down is skipped too, because it tests the same mask.
        java.lang.String maxTransfTempValGetResourcesGetStringRString = null;
        java.lang.String comfortTemp = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelMaxTransfTemp = null;
        java.lang.String hysteresisVal = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> modelHysteresisTemp = null;
        java.lang.String ecoTemp = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> modelEcoTemp = null;
        boolean controlEnableInt0 = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelControlEnable = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelMinTransfTemp = null;
        java.lang.String minTransfTempVal = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> modelComfortTemp = null;
        boolean modelOnAchieve = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelProgressVisible = null;
        boolean modelProgressVisibleGetValue = false;
        int modelProgressVisibleViewGONEViewVISIBLE = 0;
        java.lang.Float modelHysteresisTempGetValue = null;
        java.lang.Integer modelMaxTransfTempGetValue = null;
        java.lang.Boolean modelProgressVisibleGetValue1 = null;
        java.lang.Integer modelMinTransfTempGetValue = null;
        java.lang.Boolean controlEnableGetValue = null;
        java.lang.Float modelEcoTempGetValue = null;
        int modelProgressVisibleViewVISIBLEViewGONE = 0;
        java.lang.Float modelComfortTempGetValue = null;

        // Mask 0x2ff covers flags 0 to 7 plus invalidate-all 0x200; if none is set, nothing is
        // computed. For example, a change only in comfortTemp gives 0x20: it passes here and then
        // only the 0x2a0 test, so only the comfort text is read and set.
        if ((dirtyFlags & 0x2ffL) != 0) {


            // Mask 0x281 matches invalidate-all, a new model, or a change in maxTransfTemp.
            if ((dirtyFlags & 0x281L) != 0) {

                    if (model != null) {
                        // read model.maxTransfTemp
                        modelMaxTransfTemp = model.getMaxTransfTemp();
                    }
                    // Registering slot 0 observes this LiveData and drops the observer on whatever
                    // was registered there before. With a null model, null is passed and the slot
                    // is left unobserved.
                    updateLiveDataRegistration(0, modelMaxTransfTemp);


                    // If the model or its LiveData is null, the value stays null and is passed to
                    // the ptn_temp_int format string as null.
                    if (modelMaxTransfTemp != null) {
                        // read model.maxTransfTemp.getValue()
                        modelMaxTransfTempGetValue = modelMaxTransfTemp.getValue();
                    }

                    // read @string/ptn_temp_int
                    maxTransfTempValGetResourcesGetStringRString = maxTransfTempVal.getResources().getString(R.string.ptn_temp_int,
                
                modelMaxTransfTempGetValue);
            }
            // Only invalidate-all or a new model refreshes onAchieve. It is read through a plain
            // getter, not LiveData, so later changes to it are not observed.
            if ((dirtyFlags & 0x280L) != 0) {

                    // read (model != null) ? model.getOnAchieve() : false
                    modelOnAchieve = (model != null) ? model.getOnAchieve() : false;
            }
            if ((dirtyFlags & 0x282L) != 0) {

                    if (model != null) {
                        // read model.hysteresisTemp
                        modelHysteresisTemp = model.getHysteresisTemp();
                    }
                    // Slot 1. The hysteresis, eco and comfort values are Floats formatted with
                    // ptn_temp, while the transfer temperatures are Integers formatted with
                    // ptn_temp_int.
                    updateLiveDataRegistration(1, modelHysteresisTemp);


                    if (modelHysteresisTemp != null) {
                        // read model.hysteresisTemp.getValue()
                        modelHysteresisTempGetValue = modelHysteresisTemp.getValue();
                    }

                    // read @string/ptn_temp
                    hysteresisVal = this.hysteresisVal.getResources().getString(R.string.ptn_temp, modelHysteresisTempGetValue);
            }
            if ((dirtyFlags & 0x284L) != 0) {

                    if (model != null) {
                        // read model.ecoTemp
                        modelEcoTemp = model.getEcoTemp();
                    }
                    updateLiveDataRegistration(2, modelEcoTemp);


                    if (modelEcoTemp != null) {
                        // read model.ecoTemp.getValue()
                        modelEcoTempGetValue = modelEcoTemp.getValue();
                    }

                    // read @string/ptn_temp
                    ecoTemp = eco.getResources().getString(R.string.ptn_temp, modelEcoTempGetValue);
            }
            if ((dirtyFlags & 0x288L) != 0) {

                    if (model != null) {
                        // read model.controlEnable
                        modelControlEnable = model.isControlEnable();
                    }
                    updateLiveDataRegistration(3, modelControlEnable);


                    // safeUnbox below turns a null Boolean into false, so the rows stay
                    // unclickable until controlEnable holds true.
                    if (modelControlEnable != null) {
                        // read model.controlEnable.getValue()
                        controlEnableGetValue = modelControlEnable.getValue();
                    }


                    // read model.controlEnable.getValue()
                    controlEnableInt0 = ViewDataBinding.safeUnbox(controlEnableGetValue);
            }
            if ((dirtyFlags & 0x290L) != 0) {

                    if (model != null) {
                        // read model.minTransfTemp
                        modelMinTransfTemp = model.getMinTransfTemp();
                    }
                    updateLiveDataRegistration(4, modelMinTransfTemp);


                    if (modelMinTransfTemp != null) {
                        // read model.minTransfTemp.getValue()
                        modelMinTransfTempGetValue = modelMinTransfTemp.getValue();
                    }

                    // read @string/ptn_temp_int
                    minTransfTempVal = this.minTransfTempVal.getResources().getString(R.string.ptn_temp_int,
                
                modelMinTransfTempGetValue);
            }
            if ((dirtyFlags & 0x2a0L) != 0) {

                    if (model != null) {
                        // read model.comfortTemp
                        modelComfortTemp = model.getComfortTemp();
                    }
                    updateLiveDataRegistration(5, modelComfortTemp);


                    if (modelComfortTemp != null) {
                        // read model.comfortTemp.getValue()
                        modelComfortTempGetValue = modelComfortTemp.getValue();
                    }

                    // read @string/ptn_temp
                    comfortTemp = comfort.getResources().getString(R.string.ptn_temp, modelComfortTempGetValue);
            }
            if ((dirtyFlags & 0x2c0L) != 0) {

                    if (model != null) {
                        // read model.progressVisible
                        modelProgressVisible = model.isProgressVisible();
                    }
                    updateLiveDataRegistration(6, modelProgressVisible);


                    // For example, a value of true gives GONE for both cards and VISIBLE for the
                    // progress bar. False, or a null value unboxed to false, gives the reverse.
                    if (modelProgressVisible != null) {
                        // read model.progressVisible.getValue()
                        modelProgressVisibleGetValue1 = modelProgressVisible.getValue();
                    }


                    // read model.progressVisible.getValue()
                    modelProgressVisibleGetValue = ViewDataBinding.safeUnbox(modelProgressVisibleGetValue1);
                if((dirtyFlags & 0x2c0L) != 0) {
                    if(modelProgressVisibleGetValue) {
                            dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                    }
                }
                    // read model.progressVisible.getValue() ? View.GONE : View.VISIBLE
                    modelProgressVisibleViewGONEViewVISIBLE = ((modelProgressVisibleGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read model.progressVisible.getValue() ? View.VISIBLE : View.GONE
                    modelProgressVisibleViewVISIBLEViewGONE = ((modelProgressVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each setter runs only when its section ran, so a view keeps its previous content unless
        // its source was marked dirty.
        if ((dirtyFlags & 0x2a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comfort, comfortTemp);
        }
        // One controlEnable value sets the clickable state of all seven setting rows at once.
        if ((dirtyFlags & 0x288L) != 0) {

            this.comfortLo.setClickable(controlEnableInt0);
            this.controlModeLo.setClickable(controlEnableInt0);
            this.controlTypeLo.setClickable(controlEnableInt0);
            this.ecoLo.setClickable(controlEnableInt0);
            this.maxTransfTempLo.setClickable(controlEnableInt0);
            this.minTransfTempLo.setClickable(controlEnableInt0);
            this.weatherLineLo.setClickable(controlEnableInt0);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            // CompoundButtonBindingAdapter.setChecked skips the call when the switch already has
            // that state, which avoids firing its change listener needlessly.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.controlByAchieve, modelOnAchieve);
        }
        // The cards and the progress bar get opposite visibility, so one is shown while the other
        // is hidden.
        if ((dirtyFlags & 0x2c0L) != 0) {

            this.controlCard.setVisibility(modelProgressVisibleViewGONEViewVISIBLE);
            this.modeCard.setVisibility(modelProgressVisibleViewGONEViewVISIBLE);
            this.progress.setVisibility(modelProgressVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eco, ecoTemp);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hysteresisVal, hysteresisVal);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.maxTransfTempVal, maxTransfTempValGetResourcesGetStringRString);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minTransfTempVal, minTransfTempVal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.maxTransfTemp
        flag 1 (0x2L): model.hysteresisTemp
        flag 2 (0x4L): model.ecoTemp
        flag 3 (0x8L): model.controlEnable
        flag 4 (0x10L): model.minTransfTemp
        flag 5 (0x20L): model.comfortTemp
        flag 6 (0x40L): model.progressVisible
        flag 7 (0x80L): model
        flag 8 (0x100L): boiler
        flag 9 (0x200L): invalidate all
        flags 10-13 (0x400L-0x2000L): model.progressVisible.getValue() branches
    flag mapping end
    */
}
