/*
 * Binds a list of sensors to RecyclerView cards and forwards card and settings taps to optional
 * callbacks. For each sensor it picks an icon and status text by subtype. The adapter keeps the
 * caller's list object itself, so addList and setList change that same list in place. Each bind
 * looks up the sensor, attaches both click listeners and then follows one of two paths. Contact
 * sensors get an alarm or own icon plus a fixed status word, and every other sensor is handled as
 * a temperature sensor.
 */
package ru.fenbenex.teplocomcloud.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.databinding.ItemSensorBinding;
import ru.fenbenex.teplocomcloud.entity.ContactSensor;
import ru.fenbenex.teplocomcloud.entity.Sensor;
import ru.fenbenex.teplocomcloud.entity.TemperatureSensor;

public class SensorAdapter extends RecyclerView.Adapter<SensorAdapter.SensorHolder> {

    /**
     * Stored by reference, not copied, so the adapter and the caller share one list and every
     * mutation here is visible to both.
     */
    private final List<Sensor> list;

    private ResourceProvider.OnResultExecutable<Sensor> onItemClickListener;
    private ResourceProvider.OnResultExecutable<Sensor> onSettingsClickListener;

    public SensorAdapter(List<Sensor> list) {
        this.list = list;
    }

    class SensorHolder extends RecyclerView.ViewHolder {

        final ItemSensorBinding binding;

        SensorHolder(@NonNull ItemSensorBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    @NonNull
    @Override
    public SensorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSensorBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_sensor, parent, false
        );
        return new SensorHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SensorHolder holder, final int position) {
        // Reads the holder's adapter position rather than the position argument. The listeners
        // below capture this sensor, so a tap reports the sensor bound at bind time.
        Sensor sensor = list.get(holder.getAdapterPosition());
        holder.binding.setSensor(sensor);

        // запустить настройки датчика
        holder.binding.settings.setOnClickListener(view -> {
            // The listener field is read at tap time, so a callback set after binding still works
            // for rows already on screen.
            if (onSettingsClickListener != null) {
                onSettingsClickListener.execute(sensor);
            }
        });
        // нажатие на карточку датчика
        holder.binding.card.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.execute(sensor);
            }
        });

        int iv_res;
        if (sensor instanceof ContactSensor) {
            ContactSensor contactSensor = (ContactSensor) sensor;
            // The alarm icon replaces the sensor's own icon only when an icon is set (getIcon() !=
            // -1). With -1, no image is loaded even on error and only the status text changes.
            boolean isError = contactSensor.hasError();

            // если задана иконка
            if (contactSensor.getIcon() != -1) {
                // если обнаружена авария, то ставить стандартную иконку аварии
                // иначе свою иконку датчика
                iv_res = isError ? R.drawable.alert_red : contactSensor.getIcon();
                Glide.with(holder.binding.getRoot().getContext()).load(iv_res).into(holder.binding.iv);
            }

            // показать текст статуса
            holder.binding.statusTv.setText(isError ? "Авария" : "Норма");
            // Returning here keeps the temperature path below from casting a contact sensor.
            return;
        }

        // Any sensor that is not a ContactSensor must be a TemperatureSensor, or this cast throws
        // ClassCastException.
        TemperatureSensor temperatureSensor = (TemperatureSensor) sensor;
        // Alarm when the reading is strictly outside [low, high]. With low 5 and high 25, a
        // reading of 25 is normal, while 26 or 4 raises the alarm.
        boolean isAlarm = temperatureSensor.getTemperature() > temperatureSensor.getHigh()
                || temperatureSensor.getTemperature() < temperatureSensor.getLow();

        iv_res = isAlarm ? R.drawable.alert_red :
                temperatureSensor.getTypeDrawable();
        Glide.with(holder.binding.getRoot().getContext()).load(iv_res).into(holder.binding.iv);

        holder.binding.statusTv.setText(temperatureSensor.getTemperatureString());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void addList(List<Sensor> list) {
        // Appends, then redraws every row without computing a diff.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setList(List<Sensor> list) {
        // Replaces the contents of the same list object. No notify call follows here, so rows
        // redraw only when the adapter is notified elsewhere.
        this.list.clear();
        this.list.addAll(list);
    }

    public void setOnItemClickListener(ResourceProvider.OnResultExecutable<Sensor> listener) {
        this.onItemClickListener = listener;
    }

    public void setOnSettingsClickListener(ResourceProvider.OnResultExecutable<Sensor> listener) {
        this.onSettingsClickListener = listener;
    }
}
