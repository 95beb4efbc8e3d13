/*
 * Shows device events in a RecyclerView, one row per Event with its time, a name chosen from the
 * event code, and up to two parameter fields. The code is a string from "1" to "9".
 * onBindViewHolder asks the helper methods for the name, whether the parameter block shows, the
 * parameter labels and their values, and each helper switches on the same codes. Unknown codes
 * fall back to an empty string resource or an empty value.
 */
package ru.fenbenex.teplocomcloud.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import ru.fenbenex.teplocomcloud.App;
import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.StorageProvider;
import ru.fenbenex.teplocomcloud.entity.Boiler;
import ru.fenbenex.teplocomcloud.entity.Event;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.EventsViewHolder> {

    /**
     * Held by reference: setData clears and refills this same list, so the list passed to the
     * constructor changes with it.
     */
    private List<Event> mEventList;

    public EventsAdapter(List<Event> mEventList) {
        this.mEventList = mEventList;
    }

    @NonNull
    @Override
    public EventsAdapter.EventsViewHolder onCreateViewHolder
            (@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_events_list,
                parent, false);
        return new EventsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EventsViewHolder holder, int position) {
        Event event = mEventList.get(position);
        holder.time.setText(getTime(event.getTimeStamp()));
        holder.name.setText(getEventName(event.getEventsCode()));
        if (isParamsVisible(event.getEventsCode())) {
            holder.paramsLo.setVisibility(View.VISIBLE);
            holder.firstParamName.setText(getFirstParameterName(event.getEventsCode()));
            holder.firstParam.setText(getFirstParameterValue(event));
            holder.secondParamName.setText(getSecondParameterName(event.getEventsCode()));
            holder.secondParam.setText(getSecondParameterValue(event.getEventsCode(), event.getSecondParams()));
        } else {
            // INVISIBLE rather than GONE keeps the parameter block's space in the layout.
            holder.paramsLo.setVisibility(View.INVISIBLE);
        }
        // If last item than second line is unvisible
        if (position == mEventList.size() - 1) {
            // The last row hides its lower separator line. Other rows must set it back to VISIBLE
            // because holders are reused.
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mEventList != null ? mEventList.size() : 0;
    }

    private int getEventName(String event) {
        switch (event) {
            case "1":
                return R.string.event_pwr_off;
            case "2":
                return R.string.event_pwr_on;
            case "3":
                return R.string.event_battery_low_voltage;
            case "4":
                return R.string.event_temp_above;
            case "5":
                return R.string.event_temp_below;
            case "6":
                return R.string.event_abs_sensor;
            case "7":
                return R.string.event_sensor_triggered;
            case "8":
                return R.string.event_boiler_error;
            case "9":
                return R.string.event_boiler_connection_abs;
            default:
                return R.string.empty;
        }
    }

    /**
     * time is seconds since the epoch, read in UTC. The cast to long comes before the multiply so
     * the milliseconds do not overflow int. %2d pads with spaces, which replace turns into zeros,
     * so time 1 gives "01.01.1970 00:00:01".
     */
    private String getTime(int time) {
        Calendar calFull = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calFull.setTimeInMillis((long) time * 1000);
        return String.format(Locale.US, "%2d.%2d.%2d", calFull.get(Calendar.DAY_OF_MONTH),
                calFull.get(Calendar.MONTH) + 1, calFull.get(Calendar.YEAR)).replace(" ", "0") +
                " " + String.format(Locale.US, "%2d:%2d:%2d", calFull.get(Calendar.HOUR_OF_DAY),
                calFull.get(Calendar.MINUTE), calFull.get(Calendar.SECOND)).replace(" ", "0");
    }

    /**
     * Only codes 4 to 8 show the parameter block, so the parameter helpers are only called for
     * these codes.
     */
    private boolean isParamsVisible(String event) {
        return event.equals("4")
                || event.equals("5")
                || event.equals("6")
                || event.equals("7")
                || event.equals("8");
    }

    private int getFirstParameterName(String event) {
        switch (event) {
            case "6":
            case "7":
            case "5":
            case "4":
                return R.string.event_sensor;
            case "8":
                return R.string.event_error_ot;
            default:
                return R.string.empty;
        }
    }

    private String getFirstParameterValue(Event event) {
        switch (event.getEventsCode()) {
            case "5":
            case "4":
            case "6":
            case "7":
                // A sensor description takes precedence over the slot label. For code 7 the input
                // is numbered from 1, as in the contact wizard, so input 3 shows as "4".
                return (event.getFirstParamDesc() != null) ? event.getFirstParamDesc() :
                        ResourceProvider.getString(R.string.event_sensor_slot)
                                + ((event.getEventsCode().equals("7")) ? (Integer.parseInt(event.getFirstParams()) + 1)
                                : event.getFirstParams());
            // Code 8 reads the stored boiler manufacturer on every bind. A non-zero description
            // means the code is known to that boiler. The first parameter is tried, then the
            // second, and if neither is known the raw first parameter is shown.
            case "8": {
                Boiler boiler = Boiler.createInstance(StorageProvider.getInstance(App.getContext()).
                        getBoilerManufacturer());
                if (boiler.getErrorDescription(event.getFirstParams()) != 0) {
                    return boiler.getErrorCode(event.getFirstParams());
                } else if (boiler.getErrorDescription(event.getSecondParams()) != 0) {
                    return boiler.getErrorCode(event.getSecondParams());
                } else {
                    return String.valueOf(event.getFirstParams());
                }
            }
            default:
                return String.valueOf(event.getFirstParams());
        }
    }

    private int getSecondParameterName(String event) {
        switch (event) {
            case "5":
            case "4":
                return R.string.event_threshold;
            default:
                return R.string.empty;
        }
    }

    private String getSecondParameterValue(String event, String param) {
        switch (event) {
            case "5":
            case "4": {
                try {
                    // The threshold arrives in tenths of a degree, so "235" becomes 23.5 before
                    // formatting. Text that is not an integer gives an empty string.
                    return ResourceProvider.formatFloat(R.string.ptn_temp, Integer.valueOf(param) / 10.0f);
                } catch (NumberFormatException exc) {
                    return "";
                }
            }
        }
        return "";
    }

    /**
     * Looks up each row's views once when the holder is created, so binding only sets text and
     * visibility.
     */
    class EventsViewHolder extends RecyclerView.ViewHolder {

        TextView time, name, firstParamName, secondParamName, firstParam, secondParam;
        View line, paramsLo;

        EventsViewHolder(View itemView) {
            super(itemView);
            name              = itemView.findViewById(R.id.item_events_name);
            time              = itemView.findViewById(R.id.item_events_time);
            firstParamName    = itemView.findViewById(R.id.item_events_first_param_name);
            firstParam        = itemView.findViewById(R.id.item_events_first_param);
            secondParamName   = itemView.findViewById(R.id.item_events_second_param_name);
            secondParam       = itemView.findViewById(R.id.item_events_second_param);
            line              = itemView.findViewById(R.id.item_events_second_line);
            paramsLo          = itemView.findViewById(R.id.item_events_params_lo);
        }
    }

    /**
     * Does not notify the RecyclerView, so the rows change only after the caller triggers a
     * refresh.
     */
    public void setData(List<Event> eventList) {
        mEventList.clear();
        mEventList.addAll(eventList);
    }
}
