/*
 * Tells DiffUtil how two sensor lists differ, so a RecyclerView can update only the rows that
 * changed. Identity comes from a string key per item, and content equality comes from the fields
 * the sensor card shows. Both callbacks split on the TemperatureSensor subtype, and any other
 * Sensor is cast to ContactSensor.
 */
package ru.fenbenex.teplocomcloud.ui.adapters;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

import ru.fenbenex.teplocomcloud.entity.ContactSensor;
import ru.fenbenex.teplocomcloud.entity.Sensor;
import ru.fenbenex.teplocomcloud.entity.TemperatureSensor;

public class SensorsDiffUtil extends DiffUtil.Callback {

    /**
     * Both lists are held by reference and read by position while DiffUtil computes the diff, so
     * they must not change until it finishes.
     */
    private final List<Sensor> oldList;
    private final List<Sensor> newList;

    public SensorsDiffUtil(List<Sensor> oldList, List<Sensor> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Sensor oldItem = oldList.get(oldItemPosition);
        Sensor newItem = newList.get(newItemPosition);

        // Temperature sensors use getId() as the key, and contact sensors use getNum() as a string
        // (num 3 gives "3"). A temperature sensor with id "3" would therefore match contact sensor
        // 3.
        String id1 = oldItem instanceof TemperatureSensor ? ((TemperatureSensor) oldItem).getId() : ((ContactSensor) oldItem).getNum() + "";
        String id2 = newItem instanceof TemperatureSensor ? ((TemperatureSensor) newItem).getId() : ((ContactSensor) newItem).getNum() + "";

        return Objects.equals(id1, id2);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return super.equals(obj);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Sensor oldItem = oldList.get(oldItemPosition);
        Sensor newItem = newList.get(newItemPosition);

        // XOR is true when exactly one of the two is a TemperatureSensor, so a change of subtype
        // always counts as changed content.
        if ((oldItem instanceof TemperatureSensor) ^ (newItem instanceof TemperatureSensor)) {
            return false;
        }
        if (oldItem instanceof TemperatureSensor) {
            TemperatureSensor oldSensor = (TemperatureSensor) oldItem;
            TemperatureSensor newSensor = (TemperatureSensor) newItem;
            // Compares the formatted temperature strings, so two readings that format the same
            // count as unchanged.
            boolean sameTemperature = oldSensor.getTemperatureString().equals(newSensor.getTemperatureString());
            boolean samePicture = oldSensor.getTypeDrawable() == newSensor.getTypeDrawable();
            return samePicture && sameTemperature;
        }

        ContactSensor oldSensor = (ContactSensor) oldItem;
        ContactSensor newSensor = (ContactSensor) newItem;
        // All three shown fields (icon, status and active flag) must match for the card to count
        // as unchanged.
        boolean samePicture = oldSensor.getIcon() == newSensor.getIcon();
        boolean checked = oldSensor.getStatus() == newSensor.getStatus();
        boolean active = oldSensor.isActive() == newSensor.isActive();
        return samePicture && checked && active;
    }
}
