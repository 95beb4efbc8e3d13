/*
 * Edits one contact sensor, either a new one or one passed in through the arguments, and sends it
 * through MasterContactViewModel. onCreateView inflates the layout, then wires observers and
 * listeners before it seeds the view model with the sensor, so the first sensor value already
 * reaches the observers. Clicks on rows, switches and dialogs write into the view model. Its
 * sensor LiveData pushes the values back into the views, so the view model holds the state the
 * screen shows. A successful upload returns to the home screen, and errors are shown as toasts.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.main.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.TeplocomProvider;
import ru.fenbenex.teplocomcloud.Utils;
import ru.fenbenex.teplocomcloud.databinding.FragmentMasterContactBinding;
import ru.fenbenex.teplocomcloud.entity.ClickerUtil;
import ru.fenbenex.teplocomcloud.entity.ContactSensor;
import ru.fenbenex.teplocomcloud.entity.TextFieldValidator;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.MasterContactViewModel;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;
import ru.fenbenex.teplocomcloud.mvvm.views.main.MainActivity;

public class MasterContactFragment extends Fragment {

    private static final String KEY_SENSOR = "KEY_SENSOR";

    private FragmentMasterContactBinding mBinding;

    private MasterContactViewModel mViewModel;

    private ClickerUtil mClicker = new ClickerUtil();

    /**
     * Stores the sensor as a Serializable argument, so onCreateView opens it as an existing sensor
     * with the delete button shown.
     */
    public static MasterContactFragment newInstance(ContactSensor sensor) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_SENSOR, sensor);
        MasterContactFragment fragment = new MasterContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without arguments, onCreateView builds a fresh sensor of type 2 and marks it as new.
     */
    public static MasterContactFragment newInstance() {
        return new MasterContactFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_master_contact, container, false);
        //noinspection ConstantConditions
        Utils.initToolbar((MainActivity) getActivity(), mBinding.toolbar);

        // Scoped to this fragment, so the view model and its sensor outlive a configuration change
        // of the view.
        mViewModel = ViewModelProviders.of(this).get(MasterContactViewModel.class);

        initViews();

        observeViewModel();

        setupListeners();

        // Three cases: no arguments, or a null sensor argument, create a new type 2 sensor (the
        // latter with num 0 set explicitly); a non-null argument edits that sensor and shows the
        // delete button.
        ContactSensor sensor;
        if (getArguments() != null) {
            sensor = (ContactSensor) getArguments().getSerializable(KEY_SENSOR);
            //noinspection IfCanBeSwitch
            if (sensor == null) {
                sensor = new ContactSensor();
                sensor.setNum(0);
                sensor.setType(2);
                mViewModel.setIsNewSensor(true);
            } else {
                mViewModel.setIsNewSensor(false);
                showDeleteButton();
            }
        } else {
            sensor = new ContactSensor();
            sensor.setType(2);
            mViewModel.setIsNewSensor(true);
        }
        sensor.setPresence(true);
        // After a recreate the view model already holds a sensor, so the edits made so far and the
        // typed name are not overwritten by the argument.
        if (mViewModel.getSensorLiveData().getValue() == null) {
            mViewModel.setSensor(sensor);
            setName(sensor.getDescription());
        }
        SharedViewModel.startKeepAlive();

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding reference once the view is gone; code that touches mBinding must not
        // run after this.
        mBinding = null;
    }

    @Override
    public void onDestroy() {
        // Asks TeplocomProvider to close its dialog before the fragment is destroyed, so one
        // opened from this screen is not left behind.
        TeplocomProvider.forceCloseDialog();
        super.onDestroy();
    }

    private void initViews() {
        mBinding.loading.setVisibility(View.GONE);
    }

    private void setupListeners() {
        mBinding.applyBtn.setOnClickListener(v -> {
            // Each click handler returns early when mClicker.able() is false, so such clicks do
            // nothing.
            if (!mClicker.able()) return;
            String name = getName();
            // getName returns null when validation fails and shows the error in the layout, so
            // nothing is uploaded until the name passes.
            if (name != null) {
                mViewModel.setName(name);
                mViewModel.uploadSensor();
            }
        });

        mBinding.deleteBtn.setOnClickListener(v -> {
            if (!mClicker.able()) return;
            showDeleteDialog();
        });

        mBinding.typeLineLo.setOnClickListener(v -> {
            if (!mClicker.able()) return;
            showTypeDialog();
        });

        mBinding.inputNumLine.setOnClickListener(v -> {
            if (!mClicker.able()) return;
            ContactSensor sensor = mViewModel.getSensorLiveData().getValue();
            if (sensor != null) {
                // The stored num is passed as the preselected index of the dialog; the same index
                // comes back through setInputNum.
                showInputNumDialog(sensor.getNum());
            } else {
                showInputNumDialog(1);
            }
        });

        mBinding.smsSw.setOnCheckedChangeListener((v, b) -> {
            mViewModel.setSmsInfo(b);
        });

        mBinding.smsLine.setOnClickListener(v -> {
            if (!mClicker.able()) return;
            // A row click asks the view model for the opposite of the current switch state; the
            // switch itself then follows through the sensor observer.
            mViewModel.setSmsInfo(!mBinding.smsSw.isChecked());
        });

        mBinding.callSw.setOnCheckedChangeListener((v, b) -> {
            mViewModel.setCallInfo(b);
        });

        mBinding.callLine.setOnClickListener(v -> {
            if (!mClicker.able()) return;
            mViewModel.setCallInfo(!mBinding.callSw.isChecked());
        });

        mBinding.beepLine.setOnClickListener(v -> {
            if (!mClicker.able()) return;
            mViewModel.setBeepInfo(!mBinding.beepSw.isChecked());
        });

        mBinding.beepSw.setOnCheckedChangeListener((v, b) -> {
            mViewModel.setBeepInfo(b);
        });

        mBinding.helpBtn.setOnClickListener(v -> TeplocomProvider.showCustomTextViewFromHtmlDialog(getContext(), R.string.help_title, R.string.home_master_contact_help_mes, R.string.close, null));
    }

    private void observeViewModel() {
        // Null is treated like false and dismisses the loading dialog.
        mViewModel.getIsLoadingLiveData().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean != null && aBoolean) TeplocomProvider.showLoading(getContext(), null, null);
            else TeplocomProvider.dismissLoading();
        });

        mViewModel.setSensorAddedObservable(new MasterContactViewModel.SensorAddedObservable() {
            @Override
            public void onSensorAdded() {
                TeplocomProvider.dismissLoading();
                returnToHome();
            }

            @Override
            public void onError(int messageId) {
                ResourceProvider.showToast(getContext(), messageId);
            }
        });

        mViewModel.getSensorLiveData().observe(getViewLifecycleOwner(), sensor -> {
            if (sensor == null) return;
            setType(sensor.getType());
            setCall(sensor.isPhoneInfo());
            setSms(sensor.isSmsInfo());
            setInputNum(sensor.getNum());
            setBeep(sensor.isBeep());
        });

        mViewModel.getIconLiveData().observe(getViewLifecycleOwner(), integer -> {
        });

        mViewModel.getStepLiveData().observe(getViewLifecycleOwner(), step -> {
            if (step == null) return;
            // Step 0 shows only the loading view; any other step shows the form and apply button,
            // and delete only for an existing sensor.
            mBinding.scrollView.setVisibility(step == 0 ? View.GONE : View.VISIBLE);
            mBinding.loading.setVisibility(step == 0 ? View.VISIBLE : View.GONE);
            mBinding.applyBtn.setVisibility(step == 0 ? View.GONE : View.VISIBLE);
            mBinding.deleteBtn.setVisibility(step == 0 || mViewModel.isNewSensor() ? View.GONE : View.VISIBLE);
        });
    }

    private String getName() {
        String chars = mBinding.nameEt.getText().toString();
        TextFieldValidator.CheckResult result = TextFieldValidator.checkSensorDesc(chars);
        // Text is accepted when it is valid or when the validator gives no message id to show.
        if (result.isValid() || result.getMessage() == null) {
            mBinding.nameTil.setError("");
            mBinding.nameTil.setErrorEnabled(false);
            return chars;
        } else {
            mBinding.nameTil.setError(getString(result.getMessage()));
            mBinding.nameTil.setErrorEnabled(true);
            return null;
        }
    }

    private void setName(String name) {
        if (name != null) mBinding.nameEt.setText(name);
    }

    private void setSms(boolean b) {
        // Only touches the switch when it differs from the sensor value; a real change still fires
        // the listener from setupListeners, which passes the same value back.
        if (mBinding.smsSw.isChecked() != b) mBinding.smsSw.setChecked(b);
    }

    private void setCall(boolean b) {
        if (mBinding.callSw.isChecked() != b) mBinding.callSw.setChecked(b);
    }

    /**
     * Only types 1 and 2 have a label; any other value leaves the previous text.
     */
    private void setType(int type) {
        //noinspection IfCanBeSwitch
        if (type == 1) mBinding.type.setText(R.string.home_master_contact_type_nr);
        else if (type == 2) mBinding.type.setText(R.string.home_master_contact_type_nz);
    }

    private void setBeep(boolean b) {
        if (mBinding.beepSw.isChecked() != b) mBinding.beepSw.setChecked(b);
    }

    @SuppressWarnings("WeakerAccess")
    private void setInputNum(int num) {
        // num is zero-based but shown one-based: num 0 displays "1".
        mBinding.inputNum.setText("" + (num + 1));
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
                null
        );
    }

    private void showTypeDialog() {
        ResourceProvider.showRadioButtonDialog(getContext(),
                R.string.home_master_contact_type,
                R.string.ok,
                R.string.cancel,
                mViewModel.getType() == 2 ? 0 : 1,
                index -> {
                    mViewModel.setType(index == 0 ? 2 : 1);
                },
                new String[]{
                        getString(R.string.dialog_master_contact_type_nz),
                        getString(R.string.dialog_master_contact_type_nr)
                }
        );
    }

    private void showInputNumDialog(int input) {
        ResourceProvider.showRadioButtonDialog(getContext(),
                R.string.home_master_contact_input,
                R.string.ok,
                R.string.cancel,
                input,
                index -> mViewModel.setInputNum(index),
                R.array.input_slot
        );
    }

    private void returnToHome() {
        MainActivity activity = (MainActivity) getActivity();
        // The activity is null when the fragment is no longer attached, and navigation is then
        // skipped.
        if (activity == null) return;
        activity.showFragment(R.id.menu_nav_home);
    }

}
