/*
 * Runs the same two-step add or edit flow for one temperature sensor, backed by a
 * MasterWirelessViewModel. onCreateView inflates the wireless layout, wires observers and
 * listeners, then reads the arguments. With no serialized sensor it starts scanning on page 1 with
 * a default sensor, and with a sensor it edits a copy on page 2. Sensor LiveData changes are
 * copied into the fields and switches, and user edits go back to the view model. The sensor-added
 * callback returns the activity to the home tab.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.main.home;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import java.util.Locale;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.TeplocomProvider;
import ru.fenbenex.teplocomcloud.Utils;
import ru.fenbenex.teplocomcloud.connection.ControllerConstants;
import ru.fenbenex.teplocomcloud.databinding.FragmentMasterWirelessBinding;
import ru.fenbenex.teplocomcloud.entity.ClickerUtil;
import ru.fenbenex.teplocomcloud.entity.TemperatureSensor;
import ru.fenbenex.teplocomcloud.entity.TextFieldValidator;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.MasterWirelessViewModel;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;
import ru.fenbenex.teplocomcloud.mvvm.views.main.MainActivity;

public class MasterWirelessFragment extends Fragment {
    /**
     * Only one of these keys is filled, depending on which newInstance created the fragment.
     */
    private static final String KEY_SENSOR = "KEY_SENSOR";
    private static final String KEY_SLOTNUM = "KEY_SLOTNUM";

    private MasterWirelessViewModel mViewModel;
    private FragmentMasterWirelessBinding mBinding;
    /**
     * Click listeners check able() on this shared clicker first, except the help button and the
     * switch listeners.
     */
    private ClickerUtil mClicker = new ClickerUtil();

    /**
     * Edit mode. The stored sensor is copied before the view model receives it.
     */
    public static MasterWirelessFragment newInstance(TemperatureSensor sensor) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_SENSOR, sensor);
        MasterWirelessFragment fragment = new MasterWirelessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Create mode. A slot number of -1 means no slot is assigned.
     */
    public static MasterWirelessFragment newInstance(int slotNum) {
        Bundle args = new Bundle();
        args.putInt(KEY_SLOTNUM, slotNum);
        MasterWirelessFragment fragment = new MasterWirelessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_master_wireless, container, false);
        Utils.initToolbar((MainActivity) getActivity(), mBinding.toolbar);
        // The view model belongs to the fragment, not the view, so it may already hold a sensor
        // when the view is recreated.
        mViewModel = ViewModelProviders.of(this).get(MasterWirelessViewModel.class);
        // initViews is not called here, so the inline loading view keeps its layout visibility
        // until showStep runs.
        observeViewModel();
        setupListeners();
        if (getArguments() != null) {
            // An existing sensor in the view model means the view was rebuilt. The arguments are
            // skipped so the current edits stay.
            if (mViewModel.getSensorLiveData().getValue() != null) {
                SharedViewModel.startKeepAlive();
                return mBinding.getRoot();
            }
            Bundle args = getArguments();
            TemperatureSensor sensor;
            if (args.getSerializable(KEY_SENSOR) == null) {
                // New sensors take the FUNC_NOTHING function together with that function's high
                // and low limits.
                ControllerConstants.SensorFunc functionType = ControllerConstants.SensorFunc.FUNC_NOTHING;
                sensor = new TemperatureSensor();
                sensor.setFunction(functionType.getValue());
                sensor.setHigh(functionType.getTMax());
                sensor.setLow(functionType.getTmin());

                mViewModel.setIsNewSensor(true);
                mViewModel.setPage(1);
                // Skipping -1 leaves the sensor's slot at its default.
                if (args.getInt(KEY_SLOTNUM) != -1) {
                    sensor.setSlotNum(args.getInt(KEY_SLOTNUM));
                }
                // Only create mode triggers a scan.
                mViewModel.startScanning();
            } else {
                sensor = (TemperatureSensor) args.getSerializable(KEY_SENSOR);
                if (sensor == null) {
                    ControllerConstants.SensorFunc functionType = ControllerConstants.SensorFunc.FUNC_NOTHING;
                    sensor = new TemperatureSensor();
                    sensor.setFunction(functionType.getValue());
                    sensor.setHigh(functionType.getTMax());
                    sensor.setLow(functionType.getTmin());
                }
                mViewModel.setIsNewSensor(false);
                mViewModel.setPage(2);
            }

            // The view model gets a copy, so changes never reach the sensor object held in the
            // arguments.
            TemperatureSensor clone = new TemperatureSensor();
            clone.makeClone(sensor);
            mViewModel.setSensor(clone);
            // Only this call fills the name field, because the sensor observer does not set it.
            setName(clone.getDescription());
            SharedViewModel.startKeepAlive();
            return mBinding.getRoot();
        }
        // With no arguments the base Fragment view is returned, and the inflated binding root is
        // not used.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view, at the same time the view-lifecycle observers
        // stop.
        mBinding = null;
    }

    @Override
    public void onDestroy() {
        // Closes any TeplocomProvider dialog before the fragment goes away.
        TeplocomProvider.forceCloseDialog();
        super.onDestroy();
    }

    private void setupListeners() {
        // When the name is valid, it is handed to the view model before uploadSensor is called.
        mBinding.applyBtn.setOnClickListener(v -> {
            if (!mClicker.able()) {
                return;
            }
            String desc = getName();
            if(desc!=null) {
                mViewModel.setName(desc);
                mViewModel.uploadSensor();
            }
        });

        mBinding.deleteBtn.setOnClickListener(v -> {
            if (!mClicker.able()) {
                return;
            }
            showDeleteDialog();
        });

        mBinding.tmaxLine.setOnClickListener(v -> {
            if (!mClicker.able()) {
                return;
            }
            // Before setSensor runs the value is null, and the picker is skipped.
            if(mViewModel.getSensorLiveData().getValue() != null) {
                showDialogTMax(mViewModel.getSensorLiveData().getValue().getHigh());
            }
        });

        mBinding.tminLine.setOnClickListener(v -> {
            if (!mClicker.able()) {
                return;
            }
            if(mViewModel.getSensorLiveData().getValue()!=null) {
                showDialogTMin(mViewModel.getSensorLiveData().getValue().getLow());
            }
        });

        mBinding.typeLine.setOnClickListener(v -> {
            if (!mClicker.able()) {
                return;
            }
            showDialogType();
        });

        // setSms, setCall and setBeep change a switch only when its state differs, so these
        // listeners do not fire again for the same value.
        mBinding.smsSw.setOnCheckedChangeListener((buttonView, isChecked) -> mViewModel.setSmsInfo(isChecked));

        mBinding.callSw.setOnCheckedChangeListener((buttonView, isChecked) -> mViewModel.setCallInfo(isChecked));

        // A row tap asks the view model for the opposite state. The switch follows only through
        // the sensor observer.
        mBinding.smsLine.setOnClickListener(v -> {
            if (!mClicker.able()) {
                return;
            }
            mViewModel.setSmsInfo(!mBinding.smsSw.isChecked());
        });

        mBinding.callLine.setOnClickListener(v -> {
            if (!mClicker.able()) {
                return;
            }
            mViewModel.setCallInfo(!mBinding.callSw.isChecked());
        });

        // Unlike the other buttons, help does not go through the clicker check.
        mBinding.helpBtn.setOnClickListener(v -> TeplocomProvider.showCustomTextViewFromHtmlDialog(getContext(), R.string.help_title, R.string.home_master_ts_help_mes, R.string.close, null));

        mBinding.beepLine.setOnClickListener(v -> {
            if (!mClicker.able()) {
                return;
            }
            mViewModel.setBeepInfo(! mBinding.beepSw.isChecked());
        });

        mBinding.beepSw.setOnCheckedChangeListener((buttonView, isChecked) -> mViewModel.setBeepInfo(isChecked));
    }

    private void observeViewModel() {
        // Step 2 shows help and apply, and delete only when the sensor already existed.
        mViewModel.getCurrentStepLiveData().observe(getViewLifecycleOwner(), step -> {
            if(step == null) {
                return;
            }
            showStep(step);
            if (step == 2) {
                mBinding.helpBtn.setVisibility(View.VISIBLE);
                showDoneButton();
                if(! mViewModel.isNewSensor()) {
                    showDeleteButton();
                }
            }
        });

        // A null or false value dismisses the loading dialog.
        mViewModel.getIsLoadingLiveData().observe(getViewLifecycleOwner(),loading -> {
            if(loading!=null && loading) {
                TeplocomProvider.showLoading(getContext(), null, null);
            } else {
                TeplocomProvider.dismissLoading();
            }
        });

        // This callback is not bound to the view lifecycle. It closes loading and then goes home.
        mViewModel.setSensorAddedObservable(() -> {
            TeplocomProvider.dismissLoading();
            returnToHome();
        });

        mViewModel.getSensorLiveData().observe(getViewLifecycleOwner(), sensor -> {
            if(sensor == null) {
                return;
            }
            setFunction(sensor.getFunction());
            setTmax(sensor.getHigh());
            setTmin(sensor.getLow());

            setCall(sensor.isPhoneInfo());
            setSms(sensor.isSmsInfo());
            setBeep(sensor.isBeep());
        });

        // View-model messages are shown as long toasts here.
        mViewModel.getMessageLiveData().observe(getViewLifecycleOwner(), message -> ResourceProvider.showLongToast(getContext(), message));
    }

    private void showDoneButton() {
        mBinding.applyBtn.setVisibility(View.VISIBLE);
    }

    private void showDeleteButton() {
        mBinding.deleteBtn.setVisibility(View.VISIBLE);
    }

    /**
     * An invalid result with a message shows that message and returns null. Any other result
     * clears the error and returns the text, even an invalid result that has no message.
     */
    private String getName() {
        Editable editText = mBinding.name.getText();
        String desc = editText.toString();
        TextFieldValidator.CheckResult checkResult = TextFieldValidator.checkSensorDesc(desc);
        if(!checkResult.isValid() && checkResult.getMessage()!=null) {
            mBinding.nameTil.setError(getString(checkResult.getMessage()));
            mBinding.nameTil.setErrorEnabled(true);
            return null;
        } else {
            mBinding.nameTil.setError("");
            mBinding.nameTil.setErrorEnabled(false);
            return desc;
        }
    }

    private void setName(String name) {
        if(name != null) {
            mBinding.name.setText(name);
        }
    }

    private void setTmax(float tmax) {
        // Locale.US gives a dot separator and two decimals. For example, -3.456f becomes "-3.46".
        String temperatureValue = String.format(Locale.US, "%.2f", tmax);
        mBinding.tmax.setText(temperatureValue);
    }

    private void setTmin(float tmin) {
        String temperatureValue = String.format(Locale.US, "%.2f", tmin);
        mBinding.tmin.setText(temperatureValue);
    }

    private void setFunction(int function) {
        // Maps the stored function number to its enum to show the label resource.
        ControllerConstants.SensorFunc ctrFunc = ControllerConstants.SensorFunc.getByNum(function);
        mBinding.type.setText(ctrFunc.getResourseTypeRes());
    }

    private void setSms(boolean smsInfo) {
        if(mBinding.smsSw.isChecked() != smsInfo) {
            mBinding.smsSw.setChecked(smsInfo);
        }
    }

    private void setCall(boolean callInfo) {
        if( mBinding.callSw.isChecked()!= callInfo) {
            mBinding.callSw.setChecked(callInfo);
        }
    }

    private void setBeep(boolean beepInfo) {
        if( mBinding.beepSw.isChecked()!= beepInfo) {
            mBinding.beepSw.setChecked(beepInfo);
        }
    }

    /**
     * Step -1 shows only the inline loading view, and steps 1 and 2 show their containers. Any
     * other step changes nothing.
     */
    private void showStep(int currentStep) {
        switch (currentStep) {
            case -1:
                mBinding.step1Container.setVisibility(View.GONE);
                mBinding.step2Container.setVisibility(View.GONE);
                mBinding.loading.setVisibility(View.VISIBLE);
                break;
            case 1:
                mBinding.step1Container.setVisibility(View.VISIBLE);
                mBinding.step2Container.setVisibility(View.GONE);
                mBinding.loading.setVisibility(View.GONE);
                break;
            case 2:
                mBinding.step1Container.setVisibility(View.GONE);
                mBinding.step2Container.setVisibility(View.VISIBLE);
                mBinding.loading.setVisibility(View.GONE);
                break;
        }
    }

    private void showDeleteDialog() {
        ResourceProvider.showAlertDialog(getContext(),
                R.string.dialog_master_delete_title,
                R.string.dialog_master_delete_msg,
                R.string.ok,
                R.string.cancel,
                () -> mViewModel.deleteSensor(),
                null);
    }

    /**
     * The limit is truncated to int for the picker, so 30.9 becomes 30. The chosen value is passed
     * to setTmax.
     */
    private void showDialogTMax(float tmax) {
        TeplocomProvider.showNumberPickerDialogInt(getContext(),
                R.string.dialog_master_upper_range,
                ResourceProvider.NO_RESOURCE_ID,
                -55,
                100,
                1,
                (int)tmax,
                R.string.ptn_val,
                (value) -> mViewModel.setTmax(value));
    }

    /**
     * Same picker for the lower limit, with the result going to setTmin.
     */
    private void showDialogTMin(float tmin) {
        TeplocomProvider.showNumberPickerDialogInt(getContext(),
                R.string.dialog_master_lower_range,
                ResourceProvider.NO_RESOURCE_ID,
                -55,
                100,
                1,
                (int)tmin,
                R.string.ptn_val,
                (value) -> mViewModel.setTmin(value));
    }

    private void showDialogType() {
        // Preselects the dialog with getCmd() of the current function. Choosing index i maps back
        // with getByNum(i + 1), so the first entry (i = 0) gives function number 1.
        int functionCode = mViewModel.getFunction().getCmd() ;
        ResourceProvider.showRadioButtonDialog(getContext(),
                R.string.dialog_master_type,
                R.string.ok,
                R.string.cancel,
                functionCode,
                i -> {
                    ControllerConstants.SensorFunc ctrFunc = ControllerConstants.SensorFunc.getByNum(i + 1);
                    mViewModel.setFunction(ctrFunc.getValue());
                },
                R.array.dialog_master_types_arr);
    }

    private void returnToHome() {
        // Does nothing when the fragment is no longer attached to an activity.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity == null) {
            return;
        }
        mainActivity.showFragment(R.id.menu_nav_home);
    }
}
