/*
 * Screen for viewing and editing a controller's date, time and time zone. onCreateView binds the
 * layout, obtains DateTimeViewModel, wires the listeners and observers, then asks the view model
 * to load data and starts the keep-alive in SharedViewModel. Observers switch between the card and
 * the progress view, render time, date and zone name, show messages and lock the editable rows.
 * The date and time pickers change the ControllerTime object taken from the LiveData in place and
 * hand it back through setTime. Picking a zone passes its list position to
 * TimeZone.createTimeZone.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.main;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import java.util.Locale;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.TeplocomProvider;
import ru.fenbenex.teplocomcloud.Utils;
import ru.fenbenex.teplocomcloud.databinding.FragmentDateTimeBinding;
import ru.fenbenex.teplocomcloud.entity.ControllerTime;
import ru.fenbenex.teplocomcloud.entity.TimeZone;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.DateTimeViewModel;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;

public class DataTimeFragment extends Fragment {
    private FragmentDateTimeBinding mBinding;

    private DateTimeViewModel mViewModel;

    /**
     * Holds only the latest time zone dialog, so onDestroy can dismiss it if it is still showing.
     */
    private AlertDialog mTimezoneDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_date_time, container, false);

        Utils.initToolbar((MainActivity)getActivity(), mBinding.toolbar);

        mViewModel = ViewModelProviders.of(this).get(DateTimeViewModel.class);

        setupListeners();
        observeViewModel();

        // Called after the observers are registered, so the loaded values reach the UI.
        mViewModel.loadData();

        SharedViewModel.startKeepAlive();

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    @Override
    public void onDestroy() {
        if (mTimezoneDialog != null) {
            mTimezoneDialog.dismiss();
        }

        ResourceProvider.forceCloseDialog();
        super.onDestroy();
    }

    private void setupListeners() {
        mBinding.syncBtn.setOnClickListener(view -> mViewModel.syncTimes());

        mBinding.dateLo.setOnClickListener(view -> {
            // Taps are ignored until the view model has posted a time.
            if (mViewModel.getTimeLiveData().getValue() != null) {
                showDateDialog(mViewModel.getTimeLiveData().getValue());
            }
        });

        mBinding.timeLo.setOnClickListener(view -> {
            if (mViewModel.getTimeLiveData().getValue() != null) {
                showTimeDialog(mViewModel.getTimeLiveData().getValue());
            }
        });

        mBinding.timezoneLo.setOnClickListener(view -> showTimeZoneDialog());

        mBinding.helpBtn.setOnClickListener(view -> TeplocomProvider
                .showCustomTextViewFromHtmlDialog(getContext(), R.string.time_settings_title,
                        R.string.time_settings_help, R.string.ok, null));
    }

    private void observeViewModel() {
        mViewModel.getProgressVisibleLiveData().observe(getViewLifecycleOwner(),
                progressVisible -> {
            if (progressVisible == null) {
                return;
            }

            // INVISIBLE rather than GONE keeps the layout size fixed while it toggles.
            if (progressVisible) {
                mBinding.card.setVisibility(View.INVISIBLE);
                mBinding.progress.setVisibility(View.VISIBLE);
            } else {
                mBinding.card.setVisibility(View.VISIBLE);
                mBinding.progress.setVisibility(View.INVISIBLE);
            }
        });

        mViewModel.getTimeLiveData().observe(getViewLifecycleOwner(),
                controllerTime -> {
            if (controllerTime == null) {
                return;
            }

            setTime(controllerTime);
            setDate(controllerTime);
        });

        mViewModel.getTimeZoneLiveData().observe(getViewLifecycleOwner(),
                contTimeZone -> {
            if (contTimeZone != null) {
                mBinding.timezoneValue.setText(contTimeZone.getName());
            }
        });

        mViewModel.getMessageLiveData().observe(getViewLifecycleOwner(), message -> {
            if (message != null) {
                ResourceProvider.showToast(getContext(), message);
            }
        });

        mViewModel.getLockUiLiveData().observe(getViewLifecycleOwner(), lockUi -> {
            if (lockUi != null) {
                lockUi(lockUi);
            }
        });
    }

    private void lockUi(final boolean lock) {
        mBinding.lockProgress.setVisibility(lock ? View.VISIBLE : View.INVISIBLE);
        // Locking blocks the time value and the date and time rows only; the sync, help and time
        // zone buttons stay active.
        mBinding.timeValue.setClickable(!lock);
        mBinding.dateLo.setClickable(!lock);
        mBinding.timeLo.setClickable(!lock);
    }

    private void setTime(ControllerTime controllerTime) {
        // %2d pads with a space, which the replace turns into a zero: hour 9 and minute 5 give "
        // 9: 5" and then "09:05".
        String strTime = String.format(Locale.US,
                "%2d:%2d", controllerTime.hour, controllerTime.minute).replace(" ", "0");
        mBinding.timeValue.setText(strTime);
    }

    private void setDate(ControllerTime controllerTime) {
        String strDate = String.format(Locale.US,
                "%2d.%2d.%4d", controllerTime.day, controllerTime.month + 1, controllerTime.year).replace(" ", "0");
        mBinding.dateValue.setText(strDate);
    }

    private void showDateDialog(ControllerTime time) {
        if (getContext() == null) {
            return;
        }

        int year;
        int month;
        int day;

        // A year before 2000 falls outside the picker's allowed range, so the picker opens at that
        // range's first day instead.
        if (time.year < 2000) {
            year = 2000;
            month = 0;
            day = 1;
        } else {
            year = time.year;
            month = time.month;
            day = time.day;
        }

        int theme;
        // The app's own dialog style is applied only from Lollipop on; older devices get the
        // default light theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            theme = R.style.AlertDialog;
        } else {
            theme = AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
        }

        DatePickerDialog dialog = new DatePickerDialog(getContext(),
                theme,
                (datePicker, i, i1, i2) -> {
                    // The values are read back from the DatePicker rather than from the callback
                    // arguments.
                    int d = datePicker.getDayOfMonth();
                    int m = datePicker.getMonth();
                    int y = datePicker.getYear();

                    // Changes the same ControllerTime object held by the view model's LiveData
                    // before passing it back.
                    time.setDay(y, m, d);

                    mViewModel.setTime(time);
                }, year, month, day);

        // Selectable range: 2000-01-01 .. 2099-12-31 (UTC)
        dialog.getDatePicker().setMaxDate(4102358400000L);
        dialog.getDatePicker().setMinDate(946684800000L);
        dialog.show();
    }

    private void showTimeDialog(ControllerTime time) {
        if (getContext() == null) {
            return;
        }

        int hours = time.hour;
        int minutes = time.minute;

        int theme;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            theme = R.style.AlertDialog;
        } else {
            theme = AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
        }

        // The final true argument opens the picker in 24-hour mode, matching the HH:MM display.
        TimePickerDialog dialog = new TimePickerDialog(getContext(),
                theme, (timePicker, i, i1) -> {
            time.setTime(timePicker.getCurrentHour(), timePicker.getCurrentMinute());

            mViewModel.setTime(time);
        }, hours, minutes, true);

        dialog.show();
    }

    private void showTimeZoneDialog() {
        if (getContext() == null) {
            return;
        }

        ListView lv = new ListView(getContext());

        lv.setAdapter(new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_1, TimeZone.timeZones));

        // A new dialog is built on each tap, replacing the field.
        mTimezoneDialog = new AlertDialog.Builder(getContext())
                .setView(lv)
                .setTitle(R.string.time_pick_timezone)
                .create();

        lv.setOnItemClickListener((adapterView, view, i, l) -> {
            // The clicked position is passed as the index, so createTimeZone must use the same
            // order as TimeZone.timeZones.
            mViewModel.setTimeZone(TimeZone.createTimeZone(i));
            mTimezoneDialog.dismiss();
        });

        mTimezoneDialog.show();
    }
}
