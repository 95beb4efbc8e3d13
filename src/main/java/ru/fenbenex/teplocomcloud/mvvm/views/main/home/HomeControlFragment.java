/*
 * Runs the home control screen, using the HomeViewModel owned by the enclosing HomeFragment.
 * onCreateView wires the binding, then click handlers, then LiveData observers, and only then
 * starts parameter monitoring. Clicks either call into the view model (mode, target temperature,
 * relay output, balance) or switch screens through MainActivity. Observers render the view model's
 * state into the layout. Control mode 100 is handled throughout as a special case: it gives the
 * target picker a fixed 5..40 range over AIR_CONTROL_VALUES indices and swaps which tile shows
 * which sensor. Integer.MAX_VALUE and Float.MIN_VALUE act as "not yet received" markers.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.main.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Locale;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.TeplocomProvider;
import ru.fenbenex.teplocomcloud.connection.ControllerConstants;
import ru.fenbenex.teplocomcloud.databinding.FragmentHomeControlBinding;
import ru.fenbenex.teplocomcloud.entity.Alarm;
import ru.fenbenex.teplocomcloud.entity.TemperatureSensor;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.HomeViewModel;
import ru.fenbenex.teplocomcloud.mvvm.views.main.MainActivity;
import ru.fenbenex.teplocomcloud.repositories.TempSensorRepository;

public class HomeControlFragment extends Fragment {
    private static final String TAG = "HomeControlFragment";

    /**
     * Set in onCreateView and cleared in onDestroyView; every listener and observer below
     * dereferences it.
     */
    private FragmentHomeControlBinding mBinding;
    /**
     * Obtained with HomeFragment as owner, so any other caller using that owner gets this same
     * instance.
     */
    private HomeViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_control, container, false);
        // Lets LiveData-backed binding expressions in the layout update with this fragment's
        // lifecycle.
        mBinding.setLifecycleOwner(this);
        HomeFragment fragment;
        // A non-MainActivity host or a current fragment that is not a HomeFragment throws
        // ClassCastException, and a missing activity throws NullPointerException. Both fall back
        // to the default view with no listeners or observers wired.
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            fragment = (HomeFragment) mainActivity.getCurrentFragment();
            if (fragment == null) return super.onCreateView(inflater, container, savedInstanceState);
        } catch (ClassCastException | NullPointerException e) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        mViewModel = ViewModelProviders.of(fragment).get(HomeViewModel.class);
        mBinding.setModel(mViewModel);
        // setupListeners and observeViewModel both need mViewModel, so they run after it is
        // assigned; monitoring starts last so that observers are already attached.
        setupListeners();
        observeViewModel();
        mViewModel.startParametersMonitoring();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops view references; the observers are tied to getViewLifecycleOwner, so they stop
        // delivering before this point.
        mBinding = null;
    }

    @Override
    public void onDestroy() {
        // Closes a dialog left open through ResourceProvider, such as the alarm info dialog.
        ResourceProvider.forceCloseDialog();
        super.onDestroy();
    }

    private void setupListeners() {
        mBinding.modeAuto.setOnClickListener(view -> mViewModel.setMode(HomeViewModel.MODE_AUTO));
        mBinding.modeComfort.setOnClickListener(view -> mViewModel.setMode(HomeViewModel.MODE_COMFORT));
        mBinding.modeEco.setOnClickListener(view -> mViewModel.setMode(HomeViewModel.MODE_ECO));
        mBinding.modeManual.setOnClickListener(view -> mViewModel.setMode(HomeViewModel.MODE_MANUAL));

        mBinding.targetTemp.setOnClickListener(view -> {
            // A null mode maps to -1, which matches no case; comfort and eco modes also ignore the
            // click.
            int mode = mViewModel.getMode().getValue() == null ? -1 : mViewModel.getMode().getValue();
            switch (mode) {
                case HomeViewModel.MODE_AUTO:
                    showFragmentFromActivity(R.id.menu_nav_schedule);
                    break;
                case HomeViewModel.MODE_MANUAL:
                    showTargetTempPicker();
                    break;
            }
        });

        mBinding.targetDone.setOnClickListener(view -> {
            int value = mBinding.numPicker.getValue();
            // In control mode 100 the picker value is an index, so the label at that index is
            // parsed back to a float. Otherwise the picker value is already the temperature in
            // degrees.
            if (mViewModel.getControlModeValue() == 100) {
                mViewModel.setTargetTemperature(Float.parseFloat(ControllerConstants.AIR_CONTROL_VALUES[value]));
            } else {
                mViewModel.setTargetTemperature(value);
            }
            // Hiding the picker also lets setNumberPickerValue accept incoming target updates
            // again.
            hideTargetTempPicker();
        });

        mBinding.outStateLo.setOnClickListener(view -> {
            // Out-state mode 10 is the one mode without an indicator icon, and only in it does a
            // click toggle the output directly; modes 20, 30 and 40 open the relay screen instead.
            if (mViewModel.getOutStateModeValue() == 10) {
                mViewModel.changeOutState();
            } else {
                showFragmentFromActivity(R.id.menu_nav_relay);
            }

        });

        // Each click fetches the sensor list and opens the history of the outdoor-function sensor;
        // a failed or empty result gives a toast.
        mBinding.outLo.setOnClickListener(view -> TempSensorRepository.getInstance().getSensors(false).observe((success, sensorList) -> {
                    if (success && sensorList != null && sensorList.size() > 0) {
                        showTempHistory(sensorList, ControllerConstants.SensorFunc.FUNC_OUT.getValue());
                    } else {
                        ResourceProvider.showToast(getContext(), R.string.home_sensor_not_exist);
                    }
                }
        ));
        mBinding.rightTempLo.setOnClickListener(view -> TempSensorRepository.getInstance().getSensors(false).observe((success, sensorList) -> {
                    if (success && sensorList != null && sensorList.size() > 0) {
                        // The right tile shows the boiler sensor in control mode 100 and the inner
                        // sensor otherwise. The centre tile below is the reverse, which matches
                        // the icon swap in the control-mode observer.
                        showTempHistory(sensorList, mViewModel.getControlModeValue() == 100 ? ControllerConstants.SensorFunc.FUNC_BOILER.getValue() : ControllerConstants.SensorFunc.FUNC_INNER.getValue());
                    } else {
                        ResourceProvider.showToast(getContext(), R.string.home_sensor_not_exist);
                    }
                }
        ));
        mBinding.boilerLo.setOnClickListener(view -> showFragmentFromActivity(R.id.menu_nav_boiler_control));
        mBinding.centerTemp.setOnClickListener(view -> TempSensorRepository.getInstance().getSensors(false).observe((success, sensorList) -> {
                    if (success && sensorList != null && sensorList.size() > 0) {
                        showTempHistory(sensorList, mViewModel.getControlModeValue() == 100 ? ControllerConstants.SensorFunc.FUNC_INNER.getValue() : ControllerConstants.SensorFunc.FUNC_BOILER.getValue());
                    } else {
                        ResourceProvider.showToast(getContext(), R.string.home_sensor_not_exist);
                    }
                }
        ));

        mBinding.balanceLo.setOnClickListener(view -> {
            // The balance observer later hides the progress bar and shows the value again.
            mViewModel.updateBalance();
            mBinding.balancePb.setVisibility(View.VISIBLE);
            mBinding.balanceVal.setVisibility(View.INVISIBLE);
        });
        mBinding.batteryLo.setOnClickListener(view -> showFragmentFromActivity(R.id.menu_nav_informing));
        mBinding.alarmSummary.setOnClickListener(view -> {
            // Without a stored alarm the click does nothing.
            Alarm alarm = mViewModel.getLastAlarm();
            if (alarm != null) showAlarmInfoDialog(alarm);
        });
    }

    /**
     * Does nothing when the fragment is detached; the cast assumes a MainActivity host.
     */
    private void showFragmentFromActivity(int resId) {
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) return;
        activity.showFragment(resId);
    }

    private void observeViewModel() {
        mViewModel.getBoilerStateLiveData().observe(getViewLifecycleOwner(), boilerState -> {
            if (boilerState == null) return;
            // Codes 100, 200 and 300 select the disabled, on and off boiler icons. Only 200 uses
            // the primary colour, and any other code leaves the views unchanged.
            switch (boilerState) {
                case 100:
                    Glide.with(this).load(R.drawable.ic_boiler_disable).into(mBinding.boilerState);
                    TeplocomProvider.setTintToImage(mBinding.boilerState, R.color.disableGrey);
                    mBinding.boilerTarget.setTextColor(getResources().getColor(R.color.disableGrey));
                    break;
                case 200:
                    Glide.with(this).load(R.drawable.ic_boiler_on).into(mBinding.boilerState);
                    TeplocomProvider.setTintToImage(mBinding.boilerState, R.color.colorPrimary);
                    mBinding.boilerTarget.setTextColor(getResources().getColor(R.color.colorPrimary));
                    break;
                case 300:
                    Glide.with(this).load(R.drawable.ic_boiler_off).into(mBinding.boilerState);
                    TeplocomProvider.setTintToImage(mBinding.boilerState, R.color.disableGrey);
                    mBinding.boilerTarget.setTextColor(getResources().getColor(R.color.disableGrey));
                    break;
            }
        });
        mViewModel.getTargetTempLiveData().observe(getViewLifecycleOwner(), target -> {
            if (target == null) return;
            // The range is set up before the value so that the value lands in the new range.
            // setupNumberPicker may also push an out-of-range target back through the view model.
            setTargetTemperature(target);
            setupNumberPicker();
            setNumberPickerValue(target);
            // These run last only when the limits are known, so the loading state that
            // setupNumberPicker sets for unknown limits stays in place.
            if (isTargetRangeKnown()) {
                mBinding.targetTempPb.setVisibility(View.GONE);
                mBinding.targetTemp.setVisibility(View.VISIBLE);
            }
        });
        mViewModel.getMode().observe(getViewLifecycleOwner(), mode -> {
            if (mode == null) return;
            // Leaving manual mode closes an open picker, because only manual mode lets the user
            // edit the target.
            if (mode != HomeViewModel.MODE_MANUAL) hideTargetTempPicker();
        });
        // setDegreeValue ignores nulls, so a missing reading keeps the last text.
        mViewModel.getCenterTempLiveData().observe(getViewLifecycleOwner(), centerTemp -> setDegreeValue(mBinding.centerTemp, centerTemp));
        mViewModel.getLeftTempLiveData().observe(getViewLifecycleOwner(), leftTemp -> setDegreeValue(mBinding.tempOutVal, leftTemp));
        mViewModel.getRightTempLiveData().observe(getViewLifecycleOwner(), rightTemp -> setDegreeValue(mBinding.tempTransfVal, rightTemp));
        mViewModel.getBalanceLiveData().observe(getViewLifecycleOwner(), balance -> {
            if (balance == null) return;
            mBinding.balanceVal.setText(balance.value);
            // A flagged balance switches the tile to warning colours and shows a fixed warning
            // text; an unflagged one restores the normal style.
            if (balance.needToNotify) {
                mBinding.warningNotification.setVisibility(View.VISIBLE);
                mBinding.warningNotification.setText("Проверьте баланс");
                mBinding.balanceVal.setTextColor(getResources().getColor(R.color.notification_warning));
                mBinding.balanceLo.setBackgroundResource(R.drawable.circle_warning_stroke);
            } else {
                mBinding.warningNotification.setVisibility(View.GONE);
                mBinding.warningNotification.setText("");
                mBinding.balanceVal.setTextColor(getResources().getColor(R.color.colorPrimary));
                mBinding.balanceLo.setBackgroundResource(R.drawable.circle_blue_stroke);
            }
            // Ends the loading state that a balance click starts.
            mBinding.balancePb.setVisibility(View.GONE);
            mBinding.balanceVal.setVisibility(View.VISIBLE);
        });
        mViewModel.getTargetTempLoadingLiveData().observe(getViewLifecycleOwner(), tempLoading -> {
            if (tempLoading == null) return;
            // When loading ends, the text is only revealed once the range is known. Otherwise the
            // spinner set by setupNumberPicker stays visible.
            if (tempLoading) {
                mBinding.targetTempPb.setVisibility(View.VISIBLE);
                mBinding.targetTemp.setVisibility(View.GONE);
            } else if (isTargetRangeKnown()) {
                mBinding.targetTempPb.setVisibility(View.GONE);
                mBinding.targetTemp.setVisibility(View.VISIBLE);
            }
        });
        mViewModel.setMessageObserver(message -> ResourceProvider.showToast(getContext(), message));
        mViewModel.getOutStateLiveData().observe(getViewLifecycleOwner(), outState -> {
            if (outState == null) return;
            int resId;
            if (outState) resId = R.drawable.ic_contact_on;
            else resId = R.drawable.ic_contact_off;
            Glide.with(this).load(resId).into(mBinding.outStateIv);
        });
        mViewModel.getOutStateVisibleLiveData().observe(getViewLifecycleOwner(), visible -> {
            if (visible == null) return;
            // When the state is not visible, a progress bar takes the icon's place.
            if (visible) {
                mBinding.outStateIv.setVisibility(View.VISIBLE);
                mBinding.outStatePb.setVisibility(View.GONE);
            } else {
                mBinding.outStateIv.setVisibility(View.GONE);
                mBinding.outStatePb.setVisibility(View.VISIBLE);
            }
        });
        mViewModel.getOutStateModeLiveData().observe(getViewLifecycleOwner(), outStateMode -> {
            if (outStateMode == null) return;
            // 40, 30 and 20 show the relay, thermometer and clock icons; 10 hides the indicator,
            // and other values leave it as it was.
            switch (outStateMode) {
                case 40:
                    mBinding.outStateMode.setVisibility(View.VISIBLE);
                    Glide.with(this).load(R.drawable.ic_relay).into(mBinding.outStateMode);
                    break;
                case 30:
                    mBinding.outStateMode.setVisibility(View.VISIBLE);
                    Glide.with(this).load(R.drawable.ic_termometr).into(mBinding.outStateMode);
                    break;
                case 20:
                    mBinding.outStateMode.setVisibility(View.VISIBLE);
                    Glide.with(this).load(R.drawable.ic_clock).into(mBinding.outStateMode);
                    break;
                case 10:
                    mBinding.outStateMode.setVisibility(View.GONE);
                    break;
            }
        });
        mViewModel.getBatteryStatus().observe(getViewLifecycleOwner(), batteryIcon -> {
            // -1 means there is no icon to show, so the current image is kept.
            if (batteryIcon == null || batteryIcon == -1) return;
            Glide.with(this).load(batteryIcon).into(mBinding.batteryIv);
        });
        mViewModel.getAlarmMessageLiveData().observe(getViewLifecycleOwner(), alarm -> {
            // A null alarm only clears the title; the summary visibility and icon keep their last
            // state.
            if (alarm == null) mBinding.alarmTitle.setText("");
            else {
                // The summary link is shown only when the alarm has more detail. Its click reads
                // getLastAlarm rather than this value.
                mBinding.alarmSummary.setVisibility(alarm.hasMore() ? View.VISIBLE : View.GONE);
                mBinding.alarmTitle.setText(alarm.getMessage());
                Glide.with(this).load(alarm.getIconId()).into(mBinding.icAlarm);
            }
        });
        mViewModel.getAlarmVisibilityLiveData().observe(getViewLifecycleOwner(), visible -> {
            if (visible == null) return;
            mBinding.alarmLo.setVisibility(visible ? View.VISIBLE : View.GONE);
        });
        mViewModel.getLockUiLiveData().observe(getViewLifecycleOwner(), lock -> {
            if (lock == null) return;
            lockUi(lock);
        });
        mViewModel.getBoilerTargetVisibleLiveData().observe(getViewLifecycleOwner(), visible -> {
            if (visible == null) return;
            mBinding.boilerTarget.setVisibility(visible ? View.VISIBLE : View.GONE);
        });
        mViewModel.getBoilerTargetLiveData().observe(getViewLifecycleOwner(), temp -> setDegreeValue(mBinding.boilerTarget, temp));
        mViewModel.getIsOtConnectedLiveData().observe(getViewLifecycleOwner(), connectionState -> {
            if (connectionState == null) return;
            // 10 tints the indicator with the primary colour, 20 with the error colour, and 30
            // hides it.
            switch (connectionState) {
                case 10:
                    TeplocomProvider.setTintToView(getContext(), mBinding.otConnected, R.color.colorPrimary);
                    mBinding.otConnected.setVisibility(View.VISIBLE);
                    break;
                case 20:
                    TeplocomProvider.setTintToView(getContext(), mBinding.otConnected, R.color.statusError);
                    mBinding.otConnected.setVisibility(View.VISIBLE);
                    break;
                case 30:
                    mBinding.otConnected.setVisibility(View.GONE);
                    break;
            }
        });
        mViewModel.getControlModeLiveData().observe(getViewLifecycleOwner(), controlMode -> {
            if (controlMode == null) return;
            // Control mode 100 puts the home background in the centre and the radiator icon on the
            // right; any other mode swaps them.
            Glide.with(this).load(controlMode == 100 ? R.drawable.bg_home : R.drawable.bg_boiler).into(mBinding.centerBgIv);
            Glide.with(this).load(controlMode == 100 ? R.drawable.ic_radiator : R.drawable.ic_home).into(mBinding.rightIconIv);
        });

    }

    /**
     * Null is ignored and Float.MAX_VALUE shows the "not available" text. Other values get one
     * decimal in Locale.US, so 21.46 becomes "21.5" followed by the degree string.
     */
    private void setDegreeValue(TextView view, Float value) {
        if (value == null) return;
        String text;
        if (value == Float.MAX_VALUE) text = getString(R.string.not_available);
        else text = String.format(Locale.US, "%.1f", value) + getString(R.string.degree);
        view.setText(text);
    }

    /**
     * Only target editing, the relay output and the mode buttons are locked; the sensor, balance,
     * battery and alarm tiles stay clickable.
     */
    private void lockUi(boolean lock) {
        mBinding.targetTemp.setClickable(!lock);
        mBinding.outStateLo.setClickable(!lock);
        mBinding.modeAuto.setClickable(!lock);
        mBinding.modeComfort.setClickable(!lock);
        mBinding.modeEco.setClickable(!lock);
        mBinding.modeManual.setClickable(!lock);
    }

    /**
     * Mode 100 uses the fixed range 5..40; other modes use the view model's transfer limits. If
     * either limit is Integer.MAX_VALUE or the target is absent, a spinner replaces the target
     * text and the picker is left untouched.
     */
    private void setupNumberPicker() {
        ResourceProvider.setNumberPickerFormatting(mBinding.numPicker, false);
        boolean isAirTemp = mViewModel.getControlModeValue() == 100;
        int maxTemp = isAirTemp ? 40 : mViewModel.getMaxTransferTempValue();
        int minTemp = isAirTemp ? 5 : mViewModel.getMinTransferTempValue();
        // A null target becomes Float.MIN_VALUE, which the check below treats as "unknown".
        float targetTemp = mViewModel.getTargetTempLiveData().getValue() == null ? Float.MIN_VALUE : mViewModel.getTargetTempLiveData().getValue();

        if (maxTemp == Integer.MAX_VALUE || minTemp == Integer.MAX_VALUE || targetTemp == Float.MIN_VALUE) {
            mBinding.targetTemp.setVisibility(View.GONE);
            mBinding.targetTempPb.setVisibility(View.VISIBLE);
        } else {
            mBinding.targetTemp.setVisibility(View.VISIBLE);
            mBinding.targetTempPb.setVisibility(View.GONE);

            if (isAirTemp) {
                // The picker runs over indices 0..length-1 and displays the labels at those
                // indices.
                mBinding.numPicker.setMaxValue(ControllerConstants.AIR_CONTROL_VALUES.length - 1);
                mBinding.numPicker.setMinValue(0);
                mBinding.numPicker.setDisplayedValues(ControllerConstants.AIR_CONTROL_VALUES);
            } else {
                // The labels are cleared so that the numeric range is not shown through mode-100
                // labels.
                mBinding.numPicker.setDisplayedValues(null);
                mBinding.numPicker.setMaxValue(maxTemp);
                mBinding.numPicker.setMinValue(minTemp);
            }
            // Raw picker integers are shown with one decimal, for example 22 as "22.0".
            mBinding.numPicker.setFormatter(value -> String.format(Locale.US, "%.1f", (float) value));
            mBinding.numPicker.setWrapSelectorWheel(false);

            // A target outside the range is pushed to the nearest limit. For example, with limits
            // 30..80 a target of 25 becomes 30.
            if (targetTemp < minTemp)
                mViewModel.setTargetTemperature(minTemp);
            else if (targetTemp > maxTemp)
                mViewModel.setTargetTemperature(maxTemp);
        }
    }

    /**
     * Control mode 100 has a fixed range; otherwise both transfer limits must have arrived.
     */
    private boolean isTargetRangeKnown() {
        return mViewModel.getControlModeValue() == 100
                || (mViewModel.getMaxTransferTempValue() != Integer.MAX_VALUE
                && mViewModel.getMinTransferTempValue() != Integer.MAX_VALUE);
    }

    private void setNumberPickerValue(float value) {
        // Skipped while the picker is open, so incoming updates do not overwrite the user's
        // pending choice.
        if (mBinding.pickerLo.getVisibility() == View.VISIBLE) return;
        int control = mViewModel.getControlModeValue();
        // in air mode the picker shows an index into AIR_CONTROL_VALUES
        int pickerValue = control == 100 ? (int) ((value - 5f) * 2) : (int) value;

        // For example, 21.5 in mode 100 gives index (21.5 - 5) * 2 = 33; in other modes 21.7
        // truncates to 21.
        mBinding.numPicker.setValue(pickerValue);
    }

    private void showTempHistory(List<TemperatureSensor> sensorList, int sensorFunc) {
        TemperatureSensor target = null;
        // If several sensors share the function, the last one in the list wins.
        for (TemperatureSensor sensor : sensorList) {
            if (sensor.getFunction() == sensorFunc) {
                target = sensor;
            }
        }
        if (target != null) {
            MainActivity activity = (MainActivity) getActivity();
            if (activity == null) return;
            // Opens the history for the matching sensor's slot under the home menu item.
            activity.showFragment(R.id.menu_nav_home, TempHistoryFragment.newInstance(target.getSlotNum()));
        } else {
            ResourceProvider.showToast(getContext(), R.string.home_sensor_not_exist);
        }
    }

    private void showAlarmInfoDialog(Alarm alarm) {
        // The title is formatted with the alarm's short name and the body shows its longer
        // description; the dialog has only an OK action with no callback.
        ResourceProvider.showConfirmDialog(getContext(), ResourceProvider.format(R.string.ptn_boiler_error, alarm.getShortName()), alarm.getMoreDescription(), R.string.ok, null);
    }

    private void setTargetTemperature(float temperature) {
        String tempVal;
        // Negative temperatures show "-" instead of a number.
        if (temperature < 0)
            tempVal = "-";
        else
            tempVal = String.format(Locale.US, "%.1f", temperature) + getString(R.string.degree);

        mBinding.targetTemp.setText(tempVal);
    }

    private void showTargetTempPicker() {
        // The guard keeps the fade-in from restarting on a picker that is already open. INVISIBLE
        // keeps the temperature block's space in the layout.
        if (mBinding.pickerLo.getVisibility() == View.VISIBLE) return;
        mBinding.tempLo.setVisibility(View.INVISIBLE);
        mBinding.pickerLo.setVisibility(View.VISIBLE);
        mBinding.pickerLo.setAlpha(0f);
        mBinding.pickerLo.animate().alpha(1f).setDuration(200).start();
    }

    private void hideTargetTempPicker() {
        // The guard avoids replaying the fade when the picker is already hidden.
        if (mBinding.pickerLo.getVisibility() == View.GONE) return;
        mBinding.pickerLo.setVisibility(View.GONE);
        mBinding.tempLo.setVisibility(View.VISIBLE);
        mBinding.tempLo.setAlpha(0f);
        mBinding.tempLo.animate().alpha(1f).setDuration(200).start();
    }
}
