/*
 * Shows and edits boiler settings through OtSettingsViewModel. User actions in listeners, such as
 * rows, switches and picker dialogs, are forwarded to the view model as requests, and the screen
 * is redrawn only from the view model's LiveData observers. Sentinel values carry state:
 * Float.MAX_VALUE or Integer.MAX_VALUE means "not available", and Float.MIN_VALUE on the DHW
 * target means "loading". A lock flag from the view model disables every control while a request
 * is in progress. mBinding is valid only between onCreateView and onDestroyView, and every
 * listener and observer dereferences it.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.main.boiler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.TeplocomProvider;
import ru.fenbenex.teplocomcloud.Utils;
import ru.fenbenex.teplocomcloud.connection.ControllerConstants;
import ru.fenbenex.teplocomcloud.databinding.FragmentOtSettingsBinding;
import ru.fenbenex.teplocomcloud.entity.OpenThermInfo;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.OtSettingsViewModel;
import ru.fenbenex.teplocomcloud.mvvm.views.main.MainActivity;

public class OtSettingsFragment extends Fragment {

    private OtSettingsViewModel mViewModel;
    private FragmentOtSettingsBinding mBinding;

    public static OtSettingsFragment newInstance() {
        return new OtSettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_ot_settings, container, false);
        mViewModel = ViewModelProviders.of(this).get(OtSettingsViewModel.class);
        Utils.initToolbar((MainActivity) getActivity(), mBinding.toolbar);
        // Both calls dereference mBinding and mViewModel, so they must run after the two
        // assignments above.
        setupListeners();
        observeViewModel();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the old view hierarchy is released here. Observers
        // registered with getViewLifecycleOwner stop with the view.
        mBinding = null;
    }

    @Override
    public void onDestroy() {
        // Closes any dialog still shown, since its callbacks call into mViewModel of a fragment
        // that is going away.
        ResourceProvider.forceCloseDialog();
        super.onDestroy();
    }

    private void setupListeners() {
        mBinding.helpBtn.setOnClickListener(v -> TeplocomProvider.showCustomTextViewFromHtmlDialog(
                getContext(),
                R.string.help_title,
                R.string.ot_settings_help,
                R.string.ok, null)
        );

        mBinding.boilerProdLo.setOnClickListener(v -> showDialogBoilerProd());
        // The row does not toggle the switch itself. It asks the view model for the inverted
        // state, and the switch follows when getDhwStateLiveData reports back.
        mBinding.dhwEnableLo.setOnClickListener(v -> mViewModel.setDhwState(!mBinding.dhwEnableSw.isChecked()));
        // setChecked from the observers also fires this listener, so a state coming from the view
        // model is passed once more to setDhwState.
        mBinding.dhwEnableSw.setOnCheckedChangeListener((buttonView, isChecked) -> mViewModel.setDhwState(isChecked));
        mBinding.dhwTargetLo.setOnClickListener(v -> {
            // Editing the target is refused while DHW is off, and only a toast is shown.
            if(!mBinding.dhwEnableSw.isChecked())
                ResourceProvider.showToast(getContext(), R.string.ot_settings_toast_dhw_off);
            else {
                Float val = mViewModel.getDhwTargetLiveData().getValue();
                // A null or "not available" target opens the picker at 40.
                if(val == null || val == Float.MAX_VALUE)
                    val = 40f;
                OpenThermInfo boilerInfo = mViewModel.getOpenThermInfoLiveData().getValue();
                // Without boiler info the picker falls back to the fixed 35..60 range.
                if(boilerInfo == null) {
                    showDhwPickerDialog(val);
                    return;
                }
                // The float bounds are truncated, so bounds of 30.7 and 60.9 give a picker range
                // of 30..60.
                int min = (int) boilerInfo.getMaxTempLowBound();
                int max = (int) boilerInfo.getMaxTempUpBound();
                showDhwPickerDialogBounds(val, min, max);
            }
        });
        mBinding.streetSensorLo.setOnClickListener(v -> mViewModel.useStreetSensor(!mBinding.streetSensorSw.isChecked()));
        mBinding.streetSensorSw.setOnCheckedChangeListener((buttonView, isChecked) -> mViewModel.useStreetSensor(isChecked));
        mBinding.powerLo.setOnClickListener(v -> {
            int currentPower = mViewModel.getBoilerPowerValue();
            showMaxBoilerPowerDialog(currentPower);
        });
        mBinding.heatingLo.setOnClickListener(v -> mViewModel.setHeatingEnable(!mBinding.heatingSw.isChecked()));
        mBinding.heatingSw.setOnCheckedChangeListener((buttonView, isChecked) -> mViewModel.setHeatingEnable(isChecked));
    }

    private void observeViewModel() {
        mViewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), isLoading -> {
            if(isLoading != null) {
                mBinding.loadingPb.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                mBinding.scrollView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
            }
        });

        // isDhwPresent is read only when the lock value changes, so the DHW rows follow it at
        // those moments.
        mViewModel.getLockUiLiveData().observe(getViewLifecycleOwner(), isLocked -> {
            if(isLocked != null) {
                // INVISIBLE keeps the progress bar's space in the layout, so the rows below do not
                // shift while locked.
                mBinding.pb.setVisibility(isLocked ? View.VISIBLE : View.INVISIBLE);
                mBinding.boilerProdLo.setEnabled(!isLocked);

                mBinding.dhwEnableLo.setEnabled(!isLocked && mViewModel.isDhwPresent());
                mBinding.dhwEnableSw.setClickable(!isLocked && mViewModel.isDhwPresent());
                mBinding.dhwTargetLo.setEnabled(!isLocked && mViewModel.isDhwPresent());
                mBinding.dhwTargetTv.setClickable(!isLocked && mViewModel.isDhwPresent());

                mBinding.streetSensorLo.setEnabled(!isLocked);
                mBinding.streetSensorSw.setClickable(!isLocked);

                mBinding.powerLo.setEnabled(!isLocked);
                mBinding.heatingLo.setEnabled(!isLocked);
                mBinding.heatingSw.setClickable(!isLocked);
            }
        });

        // Unlike the other values, messages come through a callback set on the view model, not
        // through observe with the view lifecycle owner.
        mViewModel.setMessageObserver((message) -> ResourceProvider.showToast(getContext(), message));

        mViewModel.getBoilerManufacturerNameLiveData().observe(getViewLifecycleOwner(), stringId -> {
            // A resource id of 0 is treated as "no manufacturer", and the text is left unchanged.
            if(stringId != null && stringId != 0) {
                mBinding.boilerProdTv.setText(stringId);
            }
        });

        mViewModel.getDhwStateLiveData().observe(getViewLifecycleOwner(), state -> {
            if(state != null) {
                // -1 disables and greys out both DHW rows. 0 and 1 mean off and on. Any other
                // value changes nothing.
                switch (state) {
                    case -1:
                        mBinding.dhwEnableSw.setEnabled(false);
                        mBinding.dhwEnableLo.setEnabled(false);
                        mBinding.dhwEnableLo.setClickable(false);

                        mBinding.dhwTargetLo.setEnabled(false);
                        mBinding.dhwTargetLo.setClickable(false);
                        mBinding.dhwTargetTv.setTextColor(getResources().getColor(R.color.textLightGrey));
                        break;
                    case 0:
                    case 1:
                        // For example, state 1 checks the switch, enables the target row and
                        // darkens its text, while state 0 unchecks the switch, disables the row
                        // and turns its text light grey.
                        boolean isChecked = state == 1;
                        mBinding.dhwEnableSw.setChecked(isChecked);

                        mBinding.dhwTargetTv.setTextColor(isChecked ? getResources().getColor(R.color.textDarkGrey) : getResources().getColor(R.color.textLightGrey));

                        mBinding.dhwTargetLo.setEnabled(isChecked);
                        mBinding.dhwTargetLo.setClickable(isChecked);

                        mBinding.dhwEnableSw.setEnabled(true);
                        mBinding.dhwEnableLo.setEnabled(true);
                        mBinding.dhwEnableLo.setClickable(true);
                        break;
                }
            }
        });

        mViewModel.getDhwTargetLiveData().observe(getViewLifecycleOwner(), target -> {
            if(target != null) {
                // Float.MIN_VALUE is the smallest positive float, not the most negative one. Here
                // it marks a value still being loaded.
                if(target == Float.MAX_VALUE) {
                    mBinding.dhwTargetTv.setText(R.string.not_available);
                } else if(target == Float.MIN_VALUE) {
                    mBinding.dhwTargetTv.setText(R.string.loading);
                } else {
                    // Locale.US keeps a dot as the decimal separator, so a target of 45 is shown
                    // as "45.0" followed by the degree string.
                    mBinding.dhwTargetTv.setText(String.format(Locale.US, "%.1f%s", target, getString(R.string.degree)));
                }
            }
        });

        mViewModel.getHeatingEnableLiveData().observe(getViewLifecycleOwner(), isEnabled -> {
            if(isEnabled != null)
                mBinding.heatingSw.setChecked(isEnabled);
        });

        mViewModel.getUseStreetSensorLiveData().observe(getViewLifecycleOwner(), use -> {
            if(use != null)
                mBinding.streetSensorSw.setChecked(use);
        });

        mViewModel.getMaxPowerLiveData().observe(getViewLifecycleOwner(), power -> {
            if(power != null) {
                // Integer.MAX_VALUE marks an unknown power. Otherwise 80 becomes "80" followed by
                // the percent string.
                if(power == Integer.MAX_VALUE) {
                    mBinding.powerTv.setText(R.string.not_available);
                } else {
                    mBinding.powerTv.setText(String.format(Locale.US, "%d%s", power, getString(R.string.percent)));
                }
            }
        });

        mViewModel.getOpenThermInfoLiveData().observe(getViewLifecycleOwner(), info -> {
            if(info != null) {
                // Each reading is checked separately against its MAX_VALUE sentinel. Temperatures
                // get one decimal and a degree sign, pressure gets one decimal with no unit,
                // modulation gets an integer percent, and DHW flow gets two decimals.
                mBinding.infoBoilerTempTv.setText(info.getBoilerTemp() == Float.MAX_VALUE ? getString(R.string.not_available) : String.format(Locale.US, "%.1f%s", info.getBoilerTemp(), getString(R.string.degree)));
                mBinding.infoReturnTempTv.setText(info.getReturnTemp() == Float.MAX_VALUE ? getString(R.string.not_available) : String.format(Locale.US, "%.1f%s", info.getReturnTemp(), getString(R.string.degree)));
                mBinding.infoPressureTv.setText(info.getPressure() == Float.MAX_VALUE ? getString(R.string.not_available) : String.format(Locale.US, "%.1f", info.getPressure()));
                mBinding.infoModulationTv.setText(info.getModulation() == Integer.MAX_VALUE ? getString(R.string.not_available) : String.format(Locale.US, "%d%s", info.getModulation(), getString(R.string.percent)));
                mBinding.infoDhwTempTv.setText(info.getDhwTemp() == Float.MAX_VALUE ? getString(R.string.not_available) : String.format(Locale.US, "%.1f%s", info.getDhwTemp(), getString(R.string.degree)));
                mBinding.infoOutTempTv.setText(info.getOutTemp() == Float.MAX_VALUE ? getString(R.string.not_available) : String.format(Locale.US, "%.1f%s", info.getOutTemp(), getString(R.string.degree)));
                mBinding.infoDhwStreamTv.setText(info.getDhwFlow() == Float.MAX_VALUE ? getString(R.string.not_available) : String.format(Locale.US, "%.2f", info.getDhwFlow()));
            }
        });
    }

    private void showDialogBoilerProd() {
        // The list position picks the manufacturer by index from
        // ControllerConstants.boilerManufacturer, so that list and the boilers string array must
        // have the same order and length.
        List<String> data = Arrays.asList(ResourceProvider.getStringArray(R.array.boilers));
        ResourceProvider.showClickableListDialog(
                getContext(),
                data,
                R.string.ot_settings_boiler_manuf,
                (position) -> mViewModel.setBoilerManufacturer(ControllerConstants.boilerManufacturer.get(position.intValue())),
                R.string.cancel, null
        );
    }

    /**
     * The current value is truncated for the integer picker, so 42.5 opens at 42. The picked
     * integer goes to setDhwTarget.
     */
    private void showDhwPickerDialog(float current) {
        TeplocomProvider.showNumberPickerDialogInt(
                getContext(),
                R.string.ot_settings_dhw_title,
                R.string.ot_settings_dhw_pick_temp,
                35,
                60,
                1,
                (int) current,
                R.string.ptn_temp_int,
                (target) -> mViewModel.setDhwTarget(target));
    }

    /**
     * Same dialog as above, but the range comes from the boiler's reported bounds.
     */
    private void showDhwPickerDialogBounds(float current, int minTemp, int maxTemp) {
        TeplocomProvider.showNumberPickerDialogInt(
                getContext(),
                R.string.ot_settings_dhw_title,
                R.string.ot_settings_dhw_pick_temp,
                minTemp,
                maxTemp,
                1,
                (int) current,
                R.string.ptn_temp_int,
                (target) -> mViewModel.setDhwTarget(target));
    }

    /**
     * Maximum modulation is picked in 1% steps from 0 to 100 and sent to setMaxBoilerPower.
     */
    private void showMaxBoilerPowerDialog(int currentValue) {
        TeplocomProvider.showNumberPickerDialogInt(
                getContext(),
                R.string.ot_settings_max_modulation,
                R.string.ot_settings_pick_max_modulation,
                0,
                100,
                1,
                currentValue,
                R.string.ptn_percent,
                (power) -> mViewModel.setMaxBoilerPower(power));
    }
}
