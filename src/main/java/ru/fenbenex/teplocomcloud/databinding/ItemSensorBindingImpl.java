/*
 * Binds one sensor entity to a card list item. The constructor locates the item's views, and
 * `setSensor` or `invalidateAll` set bits in `mDirtyFlags` and request a rebind. `executeBindings`
 * later takes and clears those bits under the object lock, then works out each displayed value and
 * writes it to the views. Besides the input bits 0x1 and 0x2, it sets temporary branch bits so
 * that only the getters a chosen branch needs are called. The type label shows a contact sensor's
 * type string, or otherwise the temperature sensor's charge or empty text. The battery icon shows
 * only for temperature sensors that report a battery.
 */
package ru.fenbenex.teplocomcloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ru.fenbenex.teplocomcloud.R;

public class ItemSensorBindingImpl extends ItemSensorBinding {

    /**
     * Stays null because the layout includes no other layouts, so `mapBindings` has no included
     * bindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have no bound expressions to their slots 5 to 7 of the eight-slot
     * bindings array; slots 0 to 4 hold the card and the views the bindings write to.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv, 5);
        sViewsWithIds.put(R.id.status_tv, 6);
        sViewsWithIds.put(R.id.settings, 7);
    }

    public ItemSensorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // `mapBindings` walks the inflated root and fills an array of 8 views, which the private
        // constructor then hands on by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemSensorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument after `root` is 0 because this binding observes no fields. The casts follow
        // the superclass's parameter order, not slot order; for example, slot 6 (status_tv) comes
        // before slot 3.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the tags by which `mapBindings` found these views, leaving the views' tags unset.
        this.card.setTag(null);
        this.description.setTag(null);
        this.imageBattery.setTag(null);
        this.textTypeSensor.setTag(null);
        this.type.setTag(null);
        setRootTag(root);
        // Schedules a first full bind, so the views get their null/GONE defaults even before a
        // sensor is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means rebind everything and bit 0x1 means the sensor changed;
            // `executeBindings` tests both through the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 3 is the sensor variable, the same id passed to `notifyPropertyChanged`; any other id
        // leaves the binding unchanged and returns false.
        if (3 == variableId) {
            setSensor((ru.fenbenex.teplocomcloud.entity.Sensor) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSensor(ru.fenbenex.teplocomcloud.entity.Sensor Sensor) {
        this.mSensor = Sensor;
        synchronized (this) {
            // Marks only the sensor input dirty; the views change only once the requested rebind
            // runs `executeBindings`.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared together under the lock. A `setSensor` that runs after
        // this snapshot sets fresh bits and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.fenbenex.teplocomcloud.entity.Sensor sensor = mSensor;
        java.lang.String sensorDescription = null;
        java.lang.String sensorTypeString = null;
        java.lang.String contactTypeString = null;
        java.lang.String chargeString = null;
        java.lang.String emptyString = null;
        java.lang.String batteryString = null;
        java.lang.String typeText = null;
        int batteryVisibility = 0;
        int imageBatteryVisibility = 0;
        boolean isContactSensor = false;
        boolean isTemperatureSensor = false;
        boolean hasBattery = false;
        ru.fenbenex.teplocomcloud.entity.ContactSensor contactSensor = null;
        ru.fenbenex.teplocomcloud.entity.TemperatureSensor temperatureSensor = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null sensor, the strings stay null and both `instanceof` tests below are
            // false, so the type label gets the empty branch and the icon is GONE.
            if (sensor != null) {
                // read sensor.description
                sensorDescription = sensor.getDescription();
                // read sensor.sensorType
                sensorTypeString = sensor.getSensorType();
            }

                // read sensor instanceof ru.fenbenex.teplocomcloud.entity.ContactSensor
                isContactSensor = sensor instanceof ru.fenbenex.teplocomcloud.entity.ContactSensor;
                // read sensor instanceof ru.fenbenex.teplocomcloud.entity.TemperatureSensor
                isTemperatureSensor = sensor instanceof ru.fenbenex.teplocomcloud.entity.TemperatureSensor;
            // Chooses which side of the type-label conditional to evaluate: 0x20 reads the contact
            // type string, while 0x10 needs the battery text.
            if ((dirtyFlags & 0x3L) != 0) {
                if (isContactSensor) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // 0x200 means the icon visibility depends on `hasBattery`; 0x100 means the icon is
            // simply GONE.
            if ((dirtyFlags & 0x3L) != 0) {
                if (isTemperatureSensor) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        // 0x20: contact sensor branch, 0x10: battery text branch, 0x200: battery visibility branch
        if ((dirtyFlags & 0x230L) != 0) {

            if ((dirtyFlags & 0x20L) != 0) {

                if (sensor != null) {
                    // read (sensor) (ContactSensor)
                    contactSensor = ((ru.fenbenex.teplocomcloud.entity.ContactSensor) (sensor));
                }


                if (contactSensor != null) {
                    // read (sensor) (ContactSensor).typeString
                    contactTypeString = contactSensor.getTypeString();
                }
            }
            // `hasBattery` is read when either the battery text (0x10) or the icon visibility
            // (0x200) needs it. For example, a temperature sensor with a battery sets 0x10 and
            // 0x200, then 0x8 and 0x80, so `chargeString` is read and the icon is VISIBLE.
            if ((dirtyFlags & 0x210L) != 0) {

                if (sensor != null) {
                    // read (sensor) (TemperatureSensor)
                    temperatureSensor = ((ru.fenbenex.teplocomcloud.entity.TemperatureSensor) (sensor));
                }


                if (temperatureSensor != null) {
                    // read (sensor) (TemperatureSensor).hasBattery
                    hasBattery = temperatureSensor.hasBattery();
                }
                // 0x8 selects the charge getter and 0x4 the empty getter, so only one of them is
                // called.
                if ((dirtyFlags & 0x10L) != 0) {
                    if (hasBattery) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if ((dirtyFlags & 0x200L) != 0) {
                    if (hasBattery) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x200L) != 0) {
                        // read hasBattery ? View.VISIBLE : View.GONE
                        batteryVisibility = ((hasBattery) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }

        // A sensor that is not a temperature sensor always hides the icon, whatever
        // `batteryVisibility` holds.
        if ((dirtyFlags & 0x3L) != 0) {

                // read isTemperatureSensor ? batteryVisibility : View.GONE
                imageBatteryVisibility = ((isTemperatureSensor) ? (batteryVisibility) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x8L) != 0) {

                if (temperatureSensor != null) {
                    // read (sensor) (TemperatureSensor).chargeString
                    chargeString = temperatureSensor.getChargeString();
                }
        }

        if ((dirtyFlags & 0x4L) != 0) {

                if (temperatureSensor != null) {
                    // read (sensor) (TemperatureSensor).empty
                    emptyString = temperatureSensor.getEmpty();
                }
        }

        // The charge or empty text chosen here is used only when the sensor is not a contact
        // sensor.
        if ((dirtyFlags & 0x10L) != 0) {

                // read hasBattery ? chargeString : emptyString
                batteryString = ((hasBattery) ? (chargeString) : (emptyString));
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read isContactSensor ? contactTypeString : batteryString
                typeText = ((isContactSensor) ? (contactTypeString) : (batteryString));
        }
        // All four views are written in one step whenever the sensor changed or a full rebind was
        // requested.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, sensorDescription);
            this.imageBattery.setVisibility(imageBatteryVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTypeSensor, sensorTypeString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.type, typeText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
