/*
 * Binds one TemperatureSensor to a list-item layout whose views are reached through an eight-slot
 * bindings array. The public constructor fills that array with mapBindings, the private one passes
 * its slots to the parent, and invalidateAll then schedules the first bind. setSensor and
 * setVariable store the sensor, mark it dirty and request a rebind. executeBindings later takes
 * and clears mDirtyFlags under synchronized(this), pushes the sensor's text and battery visibility
 * to the views, and sets the settings icon only on a full invalidation.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;

public class ItemSensorsTempBindingImpl extends ItemSensorsTempBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // R.id.type is stored at slot 6 and item_sensors_temp_line at slot 7; the private
        // constructor casts those same slots, so the numbers here and the casts there must stay in
        // step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.type, 6);
        sViewsWithIds.put(R.id.item_sensors_temp_line, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemSensorsTempBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is the size of the bindings array, slots 0 to 7, matching the highest index
        // registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSensorsTempBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        // Only views taken from bound slots get their tags cleared; the views at slots 6 and 7,
        // found by id, are left alone.
        this.batteryIv.setTag(null);
        this.chargeTv.setTag(null);
        this.description.setTag(null);
        this.itemSensorsTempTv.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.settings.setTag(null);
        setRootTag(root);
        // The first pass therefore binds everything: with no sensor set yet, all three texts get
        // null and the battery icon and charge text become INVISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with 0x2; because 0x2 lies inside the
                // 0x3 mask, the sensor views are still rebound along with the settings icon.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3, the sensor, is accepted; any other id leaves the binding unchanged
        // and returns false.
        if (3 == variableId) {
            setSensor((ru.fenbenex.teplocomcloud.entity.TemperatureSensor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSensor(@Nullable ru.fenbenex.teplocomcloud.entity.TemperatureSensor Sensor) {
        this.mSensor = Sensor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 3 that setVariable checks.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a setSensor call made while
            // binding sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sensorGetTemperatureString = null;
        java.lang.String sensorGetChargeString = null;
        int batteryIvAndroidVisibilityVISIBLEViewVISIBLE = 0;
        int batteryIvAndroidVisibilityInvisible = 0;
        java.lang.String sensorGetDescription = null;
        // The sensor is read once into a local, so the whole pass uses one object even if
        // setSensor runs meanwhile.
        ru.fenbenex.teplocomcloud.entity.TemperatureSensor sensor = mSensor;
        boolean sensorHasBattery = false;

        // Mask 0x3 is either the sensor bit or the full-invalidation bit; a null sensor leaves the
        // strings null and hasBattery false.
        if ((dirtyFlags & 0x3L) != 0) {
                if (sensor != null) {
                    // read sensor.getChargeString()
                    sensorGetChargeString = sensor.getChargeString();
                    // read sensor.getDescription()
                    sensorGetDescription = sensor.getDescription();
                    // read sensor.getTemperatureString()
                    sensorGetTemperatureString = sensor.getTemperatureString();
                    // read sensor.hasBattery()
                    sensorHasBattery = sensor.hasBattery();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(sensorHasBattery) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read sensor.hasBattery() ? View.VISIBLE : View.INVISIBLE
                batteryIvAndroidVisibilityVISIBLEViewVISIBLE = ((sensorHasBattery) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read sensor.hasBattery() ? View.VISIBLE : View.INVISIBLE
                batteryIvAndroidVisibilityInvisible = ((sensorHasBattery) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The battery icon and the charge text share one visibility, and INVISIBLE keeps their
            // layout space while hiding them.
            this.batteryIv.setVisibility(batteryIvAndroidVisibilityVISIBLEViewVISIBLE);
            this.chargeTv.setVisibility(batteryIvAndroidVisibilityInvisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chargeTv, sensorGetChargeString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, sensorGetDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemSensorsTempTv, sensorGetTemperatureString);
        }
        // Bit 0x2 is set only by invalidateAll, so setSensor alone never touches the settings
        // icon.
        if ((dirtyFlags & 0x2L) != 0) {

            ru.fenbenex.teplocomcloud.TeplocomProvider.setImageDrawable(this.settings, R.drawable.ic_settings);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): sensor
        flag 1 (0x2L): null
        flag 2 (0x4L): sensor.hasBattery() ? View.VISIBLE : View.INVISIBLE
        flag 3 (0x8L): sensor.hasBattery() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
