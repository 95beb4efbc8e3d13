/*
 * Fills the contact-sensor row from a ContactSensor. setSensor records the sensor and sets the
 * sensor bit, and executeBindings later copies its description, type string and status string into
 * three text views. A separate bit, which only invalidateAll sets, controls applying the settings
 * icon. Because of that, replacing the sensor refreshes the texts but does not set the drawable
 * again. The dirty flags are shared state, guarded by the object lock in every method that touches
 * them.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.TeplocomProvider;

public class ItemSensorsContactBindingImpl extends ItemSensorsContactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only iv and the divider line are located by id, in slots 5 and 6. The views in slots 1
        // to 4 (description, status, settings, type) have their tags cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv, 5);
        sViewsWithIds.put(R.id.item_sensors_contact_line, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemSensorsContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root FrameLayout in slot 0 plus slots 1 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSensorsContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order. For example, description comes from
        // slot 1, the line from slot 6 and type from slot 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.description.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.settings.setTag(null);
        this.statusTv.setTag(null);
        this.type.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, yet executeBindings tests the mask 0x3, so one pass refreshes
                // both the texts and the icon. Trace: 0x2 & 0x3 is nonzero, so the texts are set,
                // and 0x2 & 0x2 is nonzero, so the drawable is set.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the "sensor" variable
        if (3 == variableId) {
            // Any value that is not a ContactSensor or null makes this cast throw
            // ClassCastException.
            setSensor((ru.fenbenex.teplocomcloud.entity.ContactSensor) variable);
        }
        else {
            // Unknown ids are reported as not handled, so the caller can tell the value was
            // ignored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setSensor(@Nullable ru.fenbenex.teplocomcloud.entity.ContactSensor Sensor) {
        // The field is written before the flag is raised, so the next executeBindings reads the
        // new sensor.
        this.mSensor = Sensor;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll. Trace: if the flags are 0x2, then after
            // this line they are 0x3 and the next pass applies both the texts and the icon.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners for id 3, the same id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and zeroed under the lock. A setSensor call that runs during
            // this pass sets the bit again for the following pass.
            mDirtyFlags = 0;
        }
        java.lang.String sensorGetDescription = null;
        // mSensor is read once into a local, so all three strings come from the same sensor even
        // if the field changes during the pass.
        ru.fenbenex.teplocomcloud.entity.ContactSensor sensor = mSensor;
        java.lang.String sensorTypeString = null;
        java.lang.String sensorGetStatusString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null sensor, all three strings stay null and are still written below, so
                // the views do not keep the previous sensor's text.
                if (sensor != null) {
                    // read sensor.description
                    sensorGetDescription = sensor.getDescription();
                    // read sensor.typeString
                    sensorTypeString = sensor.getTypeString();
                    // read sensor.statusString
                    sensorGetStatusString = sensor.getStatusString();
                }
        }
        // The same mask is used as for the reads, so the texts are written exactly when they were
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, sensorGetDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusTv, sensorGetStatusString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.type, sensorTypeString);
        }
        // Only invalidateAll sets 0x2. Trace: with flags 0x1 after setSensor, 0x1 & 0x2 is 0, so
        // the icon is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            TeplocomProvider.setImageDrawable(this.settings, R.drawable.ic_settings);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sensor
        flag 1 (0x2L): null
    flag mapping end*/
}
