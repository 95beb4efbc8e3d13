/*
 * Lists the scheduled on/off actions of a relay, one row per action with its time, its on or off
 * state and the days it runs on. Short day names are read once in the constructor and picked by
 * the same index as the action's selected-days flags. A long press on a row reports the row and
 * its action to the listener set with setOnItemClickListener.
 */
package ru.fenbenex.teplocomcloud.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.entity.RelaySettings;

public class RelaySettingTimeAdapter extends RecyclerView.Adapter {

    private List<RelaySettings.ByTime.Action> mSettingsList = new ArrayList<>();
    /**
     * Seven short day names; index i labels selectedDays[i].
     */
    private String[] mDaysNameArr;
    private OnItemClickListener mListener;

    public RelaySettingTimeAdapter(Context context) {
        mDaysNameArr = new String[]{context.getString(R.string.days_short_1),
                context.getString(R.string.days_short_2),
                context.getString(R.string.days_short_3),
                context.getString(R.string.days_short_4),
                context.getString(R.string.days_short_5),
                context.getString(R.string.days_short_6),
                context.getString(R.string.days_short_7)};
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relay_settings_time,
                parent, false);
        return new RelaySettingTimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (mSettingsList == null) return;
        RelaySettingTimeViewHolder timeVH = (RelaySettingTimeViewHolder) holder;
        RelaySettings.ByTime.Action action = mSettingsList.get(position);
        // %2d pads with a space that becomes a zero, so 7 and 5 give "07:05".
        timeVH.timeTv.setText(String.format(Locale.US,"%2d:%2d", action.getHour(),
                action.getMinute()).replace(" ", "0"));
        Context context = timeVH.rootView.getContext();
        // On off
        timeVH.isActionOnTv.setText(context.getString(action.isActionOn() ? R.string.on_caps : R.string.off_caps));
        timeVH.isActionOnTv.setTextColor(context.getResources().
                getColor(action.isActionOn() ? R.color.colorAccent : R.color.light_grey_transparent));
        // Days
        StringBuilder daysBuilder = new StringBuilder();
        // Joins the names of the selected days with ", ". Flags set at indexes 0 and 2 give the
        // first and third names, and no selected day gives an empty string.
        for (int i = 0; i < 7; i++) {
            if (action.getSelectedDays()[i]) {
                if (daysBuilder.length() != 0) daysBuilder.append(", ");
                daysBuilder.append(mDaysNameArr[i]);
            }
        }
        timeVH.daysTv.setText(daysBuilder.toString());
        // The listener field is read when the press happens, so a listener set after binding still
        // gets the event. The position is the one captured at bind time.
        timeVH.rootView.setOnLongClickListener(v -> {
            if (mListener != null) mListener.onItemClick(timeVH.rootView, position, action);
            return true;
        });
        // Only the last row hides its separator; other rows set it back because holders are
        // reused.
        if (position == mSettingsList.size() - 1) {
            timeVH.lineView.setVisibility(View.GONE);
        } else {
            timeVH.lineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the actions into the adapter's own list, so later changes to the caller's list are
     * not seen. It does not refresh the RecyclerView itself.
     */
    public void setData(List<RelaySettings.ByTime.Action> actions) {
        mSettingsList.clear();
        mSettingsList.addAll(actions);
    }

    @Override
    public int getItemCount() {
        return mSettingsList != null ? mSettingsList.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    class RelaySettingTimeViewHolder extends RecyclerView.ViewHolder {
        View rootView, lineView;
        TextView daysTv, timeTv, isActionOnTv;

        RelaySettingTimeViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView       = itemView.findViewById(R.id.item_relay_settings_time_root_lo);
            daysTv         = itemView.findViewById(R.id.item_relay_settings_time_days);
            timeTv         = itemView.findViewById(R.id.item_relay_settings_time_time);
            isActionOnTv   = itemView.findViewById(R.id.item_relay_settings_time_action);
            lineView       = itemView.findViewById(R.id.item_relay_settings_line);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, RelaySettings.ByTime.Action action);
    }
}
