/*
 * Binds the about screen's three text views to an AboutViewModel's LiveData for firmware version,
 * device serial and app version. setModel and the LiveData change callbacks set bits in
 * mDirtyFlags. executeBindings takes and clears those bits, re-reads only the sources whose bits
 * are set, re-registers the observers on slots 0 to 2, and pushes text into the views. Firmware
 * version and serial show the loading string while their value is null; app version is set as it
 * comes.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import ru.fenbenex.teplocomcloud.R;

public class FragmentAboutBindingImpl extends FragmentAboutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views 1 to 3 (appVersion, devVer, guid) are found by their binding tags, the ids here
        // fill slots 4 to 9, and slot 0 is the root, giving 10 slots.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.imageView3, 5);
        sViewsWithIds.put(R.id.about_app_ver_lo, 6);
        sViewsWithIds.put(R.id.about_fw_ver_lo, 7);
        sViewsWithIds.put(R.id.license_logo, 8);
        sViewsWithIds.put(R.id.about, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the three LiveData slots used by
        // updateLiveDataRegistration below.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // These tags served only to let mapBindings find the views, so they are cleared once the
        // views are found.
        this.appVersion.setTag(null);
        this.devVer.setTag(null);
        this.guid.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit and is part of all three masks in
                // executeBindings, so every view is refreshed.
                mDirtyFlags = 0x10L;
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
        // 2 is the id of the "model" variable
        if (2 == variableId) {
            setModel((ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.AboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.AboutViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 marks the model itself as changed; it belongs to masks 0x19, 0x1a and 0x1c, so
            // all three views are re-read from the new model.
            mDirtyFlags |= 0x8L;
        }
        // Lets listeners on this binding's own model property hear of the swap.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the LiveData was registered on in executeBindings: 0 is
        // firmware version, 1 is serial and 2 is app version.
        switch (localFieldId) {
            case 0 :
                return onChangeModelGetDevFwVersion((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelGuid((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelAppVersion((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelGetDevFwVersion(androidx.lifecycle.MutableLiveData<java.lang.String> ModelGetDevFwVersion, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; returning true makes the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelGuid(androidx.lifecycle.MutableLiveData<java.lang.String> ModelGuid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAppVersion(androidx.lifecycle.MutableLiveData<java.lang.String> ModelAppVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes that arrive while binding
        // runs set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<String> modelGetDevFwVersion = null;
        String modelGetDevFwVersionGetValue = null;
        boolean modelGetDevFwVersionGetValueIsNull = false;
        String devVerText = null;
        MutableLiveData<String> modelGuid = null;
        String modelGuidGetValue = null;
        boolean modelGuidGetValueIsNull = false;
        String guidText = null;
        MutableLiveData<String> modelAppVersion = null;
        String modelAppVersionGetValue = null;
        ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.AboutViewModel model = mModel;

        // 0x1f covers all five source bits; when none is set, nothing is re-read.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 combines invalidate-all, model and the firmware LiveData. For example, when the
            // serial LiveData posts, only 0x2 is set, so 0x2 & 0x19 is 0: this block is skipped
            // while the 0x1a block runs.
            if ((dirtyFlags & 0x19L) != 0) {

                if (model != null) {
                    // read Model.getDevFwVersion
                    modelGetDevFwVersion = model.getDevFwVersion();
                }
                // Registering on slot 0 replaces any observer from an earlier model, and a null
                // model registers null, which drops the old observer.
                updateLiveDataRegistration(0, modelGetDevFwVersion);

                if (modelGetDevFwVersion != null) {
                    // read Model.getDevFwVersion.getValue()
                    modelGetDevFwVersionGetValue = modelGetDevFwVersion.getValue();
                }

                // read Model.getDevFwVersion.getValue() == null
                modelGetDevFwVersionGetValueIsNull = modelGetDevFwVersionGetValue == null;
                // Bits 0x40 and 0x20 record which branch of the loading-or-value choice was taken;
                // they are written only into the local copy.
                if((dirtyFlags & 0x19L) != 0) {
                    if(modelGetDevFwVersionGetValueIsNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            // 0x1a combines invalidate-all, model and the serial LiveData.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (model != null) {
                    // read Model.guid
                    modelGuid = model.getGuid();
                }
                updateLiveDataRegistration(1, modelGuid);

                if (modelGuid != null) {
                    // read Model.guid.getValue()
                    modelGuidGetValue = modelGuid.getValue();
                }

                // read Model.guid.getValue() == null
                modelGuidGetValueIsNull = modelGuidGetValue == null;
                if((dirtyFlags & 0x1aL) != 0) {
                    if(modelGuidGetValueIsNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            // 0x1c combines invalidate-all, model and the app-version LiveData; unlike the other
            // two, no loading fallback is computed for it.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (model != null) {
                    // read Model.appVersion
                    modelAppVersion = model.getAppVersion();
                }
                updateLiveDataRegistration(2, modelAppVersion);

                if (modelAppVersion != null) {
                    // read Model.appVersion.getValue()
                    modelAppVersionGetValue = modelAppVersion.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
                // read Model.getDevFwVersion.getValue() == null ? @string/loading : Model.getDevFwVersion.getValue()
                devVerText = ((modelGetDevFwVersionGetValueIsNull) ? (devVer.getResources().getString(R.string.loading)) : (modelGetDevFwVersionGetValue));
        }
        // The serial falls back to the loading string while its LiveData holds null, for example
        // one that has never been set.
        if ((dirtyFlags & 0x1aL) != 0) {
                // read Model.guid.getValue() == null ? @string/loading : Model.guid.getValue()
                guidText = ((modelGuidGetValueIsNull) ? (guid.getResources().getString(R.string.loading)) : (modelGuidGetValue));
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // appVersion receives the raw value, null included, so it shows no text until its
            // LiveData holds one.
            TextViewBindingAdapter.setText(this.appVersion, modelAppVersionGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Each view is written only when its own mask matched, so a change to one LiveData
            // leaves the other two views untouched.
            TextViewBindingAdapter.setText(this.devVer, devVerText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.guid, guidText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.getDevFwVersion
        flag 1 (0x2L): model.guid
        flag 2 (0x4L): model.appVersion
        flag 3 (0x8L): model
        flag 4 (0x10L): null
        flag 5 (0x20L): model.getDevFwVersion.getValue() == null ? @string/loading : model.getDevFwVersion.getValue()
        flag 6 (0x40L): model.getDevFwVersion.getValue() == null ? @string/loading : model.getDevFwVersion.getValue()
        flag 7 (0x80L): model.guid.getValue() == null ? @string/loading : model.guid.getValue()
        flag 8 (0x100L): model.guid.getValue() == null ? @string/loading : model.guid.getValue()
    flag mapping end*/
}
