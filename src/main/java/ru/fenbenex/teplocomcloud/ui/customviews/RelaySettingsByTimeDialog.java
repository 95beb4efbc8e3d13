/*
 * Dialog for editing one timed relay action: a time of day, a set of weekdays, and whether the
 * relay turns on or off. The private constructor builds the views and wires each control to the
 * state fields mHour, mMinute, mDaysChecked and mIsOn. Each change repaints the matching views.
 * The public constructor then loads an existing action, or keeps the defaults of 00:00, no days
 * and on when the action is null. OK passes the current state to the configure listener, while
 * Cancel only closes the dialog.
 */
package ru.fenbenex.teplocomcloud.ui.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import java.util.Arrays;
import java.util.Locale;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.TeplocomProvider;
import ru.fenbenex.teplocomcloud.databinding.DialogRelaySettingsTimeEditBinding;
import ru.fenbenex.teplocomcloud.entity.RelaySettings;

public class RelaySettingsByTimeDialog extends AlertDialog {
    private DialogRelaySettingsTimeEditBinding mBinding;
    private OnRelayConfiguredListener mListener;
    private int mHour;
    private int mMinute;
    /**
     * One flag per weekday; index i belongs to the view day(i+1). All flags start false.
     */
    private boolean[] mDaysChecked = new boolean[7];
    private TextView[] mDaysTextViews;
    /**
     * Defaults to on, and a null action in the public constructor keeps this default.
     */
    private boolean mIsOn = true;

    private RelaySettingsByTimeDialog(Context context) {
        super(context);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_relay_settings_time_edit, null, false);

        mBinding.editTimeLo.setOnClickListener(v -> {
            @SuppressLint("InflateParams")
            View timeLayout = View.inflate(context, R.layout.time_picker_spinner, null);
            TimePicker timePicker = timeLayout.findViewById(R.id.time_picker_spinner);
            timePicker.setIs24HourView(true);
            // The picker opens at the stored time in 24-hour spinner form.
            timePicker.setCurrentHour(mHour);
            timePicker.setCurrentMinute(mMinute);
            // The picked time is copied to the fields only on OK, together with the time label.
            new Builder(getContext())
                    .setTitle(R.string.dialog_relay_by_time_add_time)
                    .setView(timePicker)
                    .setPositiveButton(R.string.ok,
                            (dialog, which) -> setTime(timePicker.getCurrentHour(), timePicker.getCurrentMinute()))
                    .create()
                    .show();
        });

        mDaysTextViews = new TextView[]{
                mBinding.day1,
                mBinding.day2,
                mBinding.day3,
                mBinding.day4,
                mBinding.day5,
                mBinding.day6,
                mBinding.day7};
        for(int i = 0, len = mDaysTextViews.length; i < len; ++i) {
            // Copies the loop index, because a lambda can capture only effectively final locals.
            int index = i;
            mDaysTextViews[i].setOnClickListener(v -> changeCheckedDays(index));
        }

        mBinding.actionOn.setOnClickListener(v -> {
            mIsOn = true;
            changeSelectedAction(mIsOn);
        });
        mBinding.actionOff.setOnClickListener(v -> {
            mIsOn = false;
            changeSelectedAction(mIsOn);
        });

        // The three calls after createDialog() paint the initial state, so even without an action
        // the label reads 00:00 and On is highlighted.
        createDialog();
        changeSelectedAction(mIsOn);
        setTime(mHour, mMinute);
        setActionOn(mIsOn);
    }

    private void createDialog() {
        setTitle(R.string.dialog_relay_by_time_add_title);
        setView(mBinding.getRoot());
        // The listener receives the dialog's own mDaysChecked array, not a copy.
        setButton(AlertDialog.BUTTON_POSITIVE, getContext().getString(R.string.ok), (dialog, which) -> {
            if (mListener != null) {
                mListener.onConfigured(mHour, mMinute, mDaysChecked, mIsOn);
            }
        });
        setButton(AlertDialog.BUTTON_NEGATIVE, getContext().getString(R.string.cancel), (dialog, which) -> {
        });
    }

    /**
     * Create a new instance of changed RelaySettingsByTimeDialog
     *
     * @param context for new Dialog
     * @param action  relay configure
     */
    public RelaySettingsByTimeDialog(Context context, RelaySettings.ByTime.Action action) {
        this(context);
        // A null action leaves the defaults set by the private constructor.
        if (action == null) {
            return;
        }
        setTime(action.getHour(), action.getMinute());
        setDays(action.getSelectedDays());
        setActionOn(action.isActionOn());
    }

    private void showTime(int hour, int minute) {
        // %2d pads each number to width 2 with spaces, and the spaces then become zeros. For
        // example, 7 and 5 format as " 7: 5" and display as "07:05".
        String time = String.format(Locale.US, "%2d:%2d", hour, minute);
        time = time.replace(" ", "0");
        mBinding.editTimeTv.setText(time);
    }

    private void changeCheckedDays(int number) {
        TextView textView = mDaysTextViews[number];
        // Flips the flag and repaints only that day: checked days get the primary tint with white
        // text, unchecked days the inactive tint with black text.
        mDaysChecked[number] = !mDaysChecked[number];
        changeDaysTextView(textView, mDaysChecked[number]);
    }

    private void changeDaysTextView(TextView textView, boolean checked) {
        if (checked) {
            TeplocomProvider.setTintToView(getContext(), textView, R.color.colorPrimary);
            textView.setTextColor(ResourceProvider.getColor(android.R.color.white));
        } else {
            TeplocomProvider.setTintToView(getContext(), textView, R.color.colorInactive);
            textView.setTextColor(ResourceProvider.getColor(android.R.color.black));
        }
    }

    /**
     * Exactly one of the two action buttons is highlighted; the other gets the inactive look.
     */
    private void changeSelectedAction(boolean isOn) {
        if (isOn) {
            TeplocomProvider.setTintToView(getContext(), mBinding.actionOn, R.color.colorPrimary);
            TeplocomProvider.setTintToView(getContext(), mBinding.actionOff, R.color.colorInactive);
            mBinding.actionOn.setTextColor(ResourceProvider.getColor(android.R.color.white));
            mBinding.actionOff.setTextColor(ResourceProvider.getColor(android.R.color.black));
        } else {
            TeplocomProvider.setTintToView(getContext(), mBinding.actionOn, R.color.colorInactive);
            TeplocomProvider.setTintToView(getContext(), mBinding.actionOff, R.color.colorPrimary);
            mBinding.actionOn.setTextColor(ResourceProvider.getColor(android.R.color.black));
            mBinding.actionOff.setTextColor(ResourceProvider.getColor(android.R.color.white));
        }
    }

    private void setTime(int hour, int minute) {
        // Out-of-range input such as 24:00 or 12:60 is ignored and leaves the previous time and
        // label unchanged.
        if (hour < 0 || hour >= 24 || minute < 0 || minute >= 60) return;
        mHour = hour;
        mMinute = minute;
        showTime(mHour, mMinute);
    }

    private void setDays(boolean[] days) {
        // Stores a new 7-element copy, so later toggles do not change the caller's array. The loop
        // reads days[0..6], so the input needs at least seven entries.
        mDaysChecked = Arrays.copyOf(days, 7);
        for (int i = 0; i < 7; ++i) {
            changeDaysTextView(mDaysTextViews[i], days[i]);
        }
    }

    private void setActionOn(boolean isOn) {
        mIsOn = isOn;
        changeSelectedAction(mIsOn);
    }

    public void setConfigureListener(OnRelayConfiguredListener listener) {
        mListener = listener;
    }

    public interface OnRelayConfiguredListener {
        void onConfigured(int hour, int minute, boolean[] selectedDays, boolean isOn);
    }
}
