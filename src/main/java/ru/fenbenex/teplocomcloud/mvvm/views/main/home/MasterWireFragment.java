/*
 * Drives a two-step screen for adding or editing one temperature sensor, with a
 * MasterWireViewModel holding the working sensor and the current step. onCreateView inflates the
 * binding, attaches observers and listeners, then picks a mode from the arguments. With no
 * serialized sensor it builds a default sensor, starts at page 1 and asks the view model to scan.
 * With a sensor it opens page 2 on a copy. Observers copy every sensor change into the fields and
 * switches, listeners send user edits to the view model, and a successful save switches the
 * activity to the home tab.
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
import ru.fenbenex.teplocomcloud.databinding.FragmentMasterWireBinding;
import ru.fenbenex.teplocomcloud.entity.ClickerUtil;
import ru.fenbenex.teplocomcloud.entity.TemperatureSensor;
import ru.fenbenex.teplocomcloud.entity.TextFieldValidator;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.MasterWireViewModel;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;
import ru.fenbenex.teplocomcloud.mvvm.views.main.MainActivity;

public class MasterWireFragment extends Fragment {
    /**
     * Argument keys. Each instance carries only one of them, depending on which newInstance built
     * it.
     */
    private static final String KEY_SENSOR = "KEY_SENSOR";
    private static final String KEY_SLOTNUM = "KEY_SLOTNUM";

    private MasterWireViewModel mViewModel;
    private FragmentMasterWireBinding mBinding;
    /**
     * Every click listener except the switch listeners returns early when able() is false, so
     * extra taps are ignored for as long as this shared clicker says so.
     */
    private ClickerUtil mClicker = new ClickerUtil();

    /**
     * Edit mode. The sensor is stored serialized, and onCreateView hands the view model a copy of
     * it rather than this object.
     */
    public static MasterWireFragment newInstance(TemperatureSensor sensor) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_SENSOR, sensor);
        MasterWireFragment fragment = new MasterWireFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Create mode. Only the slot number is stored, and -1 leaves the new sensor's slot unset.
     */
    public static MasterWireFragment newInstance(int slotNum) {
        Bundle args = new Bundle();
        args.putInt(KEY_SLOTNUM, slotNum);
        MasterWireFragment fragment = new MasterWireFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_master_wire, container, false);
        Utils.initToolbar((MainActivity) getActivity(), mBinding.toolbar);
        // ViewModelProviders.of(this) scopes the view model to the fragment, so it survives a
        // recreated view and may already hold a sensor by the time of the check below.
        mViewModel = ViewModelProviders.of(this).get(MasterWireViewModel.class);
        // Hides the inline loading view at the start. The step observer shows it again only for
        // step -1.
        initViews();
        observeViewModel();
        setupListeners();
        if (getArguments() != null) {
            // A view model that already holds a sensor means this is a recreated view. The
            // arguments are not applied again, so the current edits and page are kept.
            if (mViewModel.getSensorLiveData().getValue() != null) {
                SharedViewModel.startKeepAlive();
                return mBinding.getRoot();
            }
            TemperatureSensor sensor;
            Bundle args = getArguments();
            if (args.getSerializable(KEY_SENSOR) == null) {
                // A new sensor starts with the FUNC_NOTHING function and takes its high and low
                // limits from that function.
                ControllerConstants.SensorFunc functionType = ControllerConstants.SensorFunc.FUNC_NOTHING;
                sensor = new TemperatureSensor();
                sensor.setFunction(functionType.getValue());
                sensor.setHigh(functionType.getTMax());
                sensor.setLow(functionType.getTmin());

                mViewModel.setIsNewSensor(true);
                mViewModel.setPage(1);
                // The caller passes -1 for "no slot". Then setSlotNum is skipped and the sensor
                // keeps its default slot.
                if (args.getInt(KEY_SLOTNUM) != -1) {
                    sensor.setSlotNum(args.getInt(KEY_SLOTNUM));
                }
                // Scanning starts only in create mode, after page 1 has been requested.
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

            // Edits go to a copy made by makeClone, so the sensor object inside the arguments
            // stays untouched.
            TemperatureSensor clone = new TemperatureSensor();
            clone.makeClone(sensor);
            mViewModel.setSensor(clone);
            // The name is written to the text field only here. The sensor observer never updates
            // it.
            setName(clone.getDescription());
            SharedViewModel.startKeepAlive();
            return mBinding.getRoot();
        }
        // Without arguments the base Fragment view is returned instead of the inflated binding
        // root.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released together with the view. The observers use getViewLifecycleOwner,
        // so they stop at the same time.
        mBinding = null;
    }

    @Override
    public void onDestroy() {
        // Closes any dialog opened through TeplocomProvider so it does not outlive the fragment.
        TeplocomProvider.forceCloseDialog();
        super.onDestroy();
    }

    private void initViews() {
        mBinding.loading.setVisibility(View.GONE);
    }

    private void setupListeners() {
        // Nothing is saved when getName rejects the text. Otherwise the name is passed to the view
        // model before uploadSensor is called.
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
            // The sensor value is null until setSensor has run, and the picker is not opened in
            // that case.
            if(mViewModel.getSensorLiveData().getValue() != null) {
                showDialogTmax(mViewModel.getSensorLiveData().getValue().getHigh());
            }
        });

        mBinding.tminLine.setOnClickListener(v -> {
            if (!mClicker.able()) {
                return;
            }
            if(mViewModel.getSensorLiveData().getValue()!=null) {
                showDialogTmin(mViewModel.getSensorLiveData().getValue().getLow());
            }
        });

        mBinding.wireTypeLine.setOnClickListener(v -> {
            if (!mClicker.able()) {
                return;
            }
            showDialogType();
        });

        // The switch listeners report every checked change. The setSms, setCall and setBeep
        // methods call setChecked only on a real change, so an unchanged value does not fire these
        // listeners again.
        mBinding.smsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> mViewModel.setSmsInfo(isChecked));

        mBinding.callSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> mViewModel.setCallInfo(isChecked));

        // A tap on the row asks the view model for the opposite of the switch state. The switch
        // itself moves only when the sensor observer calls setSms.
        mBinding.smsLine.setOnClickListener(v -> {
            if (!mClicker.able()) {
                return;
            }
            mViewModel.setSmsInfo(!mBinding.smsSwitch.isChecked());
        });

        mBinding.callLine.setOnClickListener(v -> {
            if (!mClicker.able()) {
                return;
            }
            mViewModel.setCallInfo(!mBinding.callSwitch.isChecked());
        });

        mBinding.helpBtn.setOnClickListener(v -> {
            if (!mClicker.able()) {
                return;
            }
            TeplocomProvider.showCustomTextViewFromHtmlDialog(getContext(), R.string.help_title, R.string.home_master_ts_help_mes, R.string.close, null);
        });

        mBinding.beepLine.setOnClickListener(v -> {
            if (!mClicker.able()) {
                return;
            }
            mViewModel.setBeepInfo(! mBinding.beepSw.isChecked());
        });

        mBinding.beepSw.setOnCheckedChangeListener((buttonView, isChecked) -> mViewModel.setBeepInfo(isChecked));
    }

    private void observeViewModel() {
        // Step 2 reveals help and apply, and delete only for an existing sensor. Nothing here
        // hides them again after that.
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

        // A null or false loading value dismisses the loading dialog.
        mViewModel.getIsLoadingLiveData().observe(getViewLifecycleOwner(),loading -> {
            if(loading!=null && loading) {
                TeplocomProvider.showLoading(getContext(), null, null);
            } else {
                TeplocomProvider.dismissLoading();
            }
        });

        // A plain callback, not LiveData, so it is not tied to the view lifecycle. It closes
        // loading before leaving the screen.
        mViewModel.setSensorAddedObservable(() -> {
            TeplocomProvider.dismissLoading();
            returnToHome();
        });

        // Each new sensor value rewrites the function, both limits and all three switches.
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

        mViewModel.getMessageLiveData().observe(getViewLifecycleOwner(), message -> ResourceProvider.showToast(getContext(), message));
    }

    private void showDoneButton() {
        mBinding.applyBtn.setVisibility(View.VISIBLE);
    }

    private void showDeleteButton() {
        mBinding.deleteBtn.setVisibility(View.VISIBLE);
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
     * Returns null and shows the validator's message on nameTil when the text is invalid. An
     * invalid result without a message is accepted, and the text is returned. A valid name clears
     * any earlier error.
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
        // Locale.US keeps a dot as the decimal separator. For example, 25.5f is shown as "25.50".
        String temperatureValue = String.format(Locale.US, "%.2f", tmax);
        mBinding.wireTmax.setText(temperatureValue);
    }

    private void setTmin(float tmin) {
        String temperatureValue = String.format(Locale.US, "%.2f", tmin);
        mBinding.wireTmin.setText(temperatureValue);
    }

    private void setFunction(int function) {
        // Converts the stored function number to its enum so the label resource can be shown.
        ControllerConstants.SensorFunc ctrFunc = ControllerConstants.SensorFunc.getByNum(function);
        mBinding.wireType.setText(ctrFunc.getResourseTypeRes());
    }

    private void setSms(boolean smsInfo) {
        if(mBinding.smsSwitch.isChecked() != smsInfo) {
            mBinding.smsSwitch.setChecked(smsInfo);
        }
    }

    private void setCall(boolean callInfo) {
        if( mBinding.callSwitch.isChecked()!= callInfo) {
            mBinding.callSwitch.setChecked(callInfo);
        }
    }

    private void setBeep(boolean beepInfo) {
        if( mBinding.beepSw.isChecked()!= beepInfo) {
            mBinding.beepSw.setChecked(beepInfo);
        }
    }

    private void showDialogType() {
        // The dialog's current selection comes from getCmd() of the current function. The chosen
        // index i is mapped back with getByNum(i + 1), so the third entry (i = 2) looks up
        // function number 3.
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

    private void showDialogTmax(float tmax) {
        // The float limit is cast to int for the picker, which truncates toward zero: 25.75
        // becomes 25 and -3.5 becomes -3. The picked value goes straight to setTmax.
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

    private void showDialogTmin(float tmin) {
        // Same picker as showDialogTmax, but the result goes to setTmin.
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

    /**
     * Step -1 shows only the inline loading view, and steps 1 and 2 show their own container. Any
     * other value leaves the visibility as it was.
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

    private void returnToHome() {
        // getActivity returns null once the fragment is detached, for example when the added
        // callback arrives after leaving the screen. Then nothing happens.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity == null) {
            return;
        }
        mainActivity.showFragment(R.id.menu_nav_home);
    }

}
