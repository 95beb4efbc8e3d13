/*
 * Renders a settings screen of on/off switches and a low-balance threshold picker, all backed by
 * InformingViewModel. User input flows one way into the view model: tapping a row sends the
 * inverse of its switch's current state, and toggling a switch sends its new state. Values come
 * back through LiveData observers that set the switches, so a row tap moves its switch only after
 * the view model publishes the value. The master switch's value also enables or disables every
 * other control, and a progress flag swaps the scrolling content for a spinner. The binding is
 * usable only between onCreateView and onDestroyView.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.TeplocomProvider;
import ru.fenbenex.teplocomcloud.Utils;
import ru.fenbenex.teplocomcloud.databinding.FragmentInformingBinding;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.InformingViewModel;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;

public class InformingFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view and must not be touched then.
     */
    private FragmentInformingBinding mBinding;
    /**
     * Taken from the fragment's own ViewModelStore, so the same instance, with its loaded
     * settings, outlives view recreation and configuration changes.
     */
    private InformingViewModel mViewModel;

    /**
     * The framework re-creates fragments reflectively, which needs this public no-argument
     * constructor.
     */
    public InformingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_informing, container, false);
        // Without a lifecycle owner, LiveData expressions inside the layout would not refresh the
        // views they are bound to.
        mBinding.setLifecycleOwner(this);
        mViewModel = ViewModelProviders.of(this).get(InformingViewModel.class);
        mBinding.setModel(mViewModel);
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // MainActivity.
        Utils.initToolbar((MainActivity) getActivity(), mBinding.toolbar);
        // Listeners and observers are attached before reloadData, so the reload's values, progress
        // flag and messages reach a fully wired screen.
        setupListeners();
        observeViewModel();
        mViewModel.reloadData();
        SharedViewModel.startKeepAlive();

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed view hierarchy while the fragment instance itself may live on,
        // for example in the back stack.
        mBinding = null;
    }

    @Override
    public void onDestroy() {
        // Dismisses any dialog left open through ResourceProvider before the fragment is torn
        // down.
        ResourceProvider.forceCloseDialog();
        super.onDestroy();
    }

    private void setupListeners() {
        // By the time the click fires, the switch has already toggled, so isChecked is the new
        // state; the change listener below also reports that same value.
        mBinding.informingEnable.setOnClickListener(
                v -> {
                    mViewModel.setIsInformingEnable(mBinding.informingEnable.isChecked());
                }
        );

        // Row taps never touch the switch directly. Example: switch off, tap row, setter receives
        // true, observer then calls setChecked(true) and the switch flips.
        mBinding.informingControlEnableLo.setOnClickListener(
                v -> mViewModel.setIsInformingEnable(!mBinding.informingEnable.isChecked())
        );
        mBinding.batterySmsLo.setOnClickListener(
                v -> mViewModel.setIsBatterySms(!mBinding.informBatterySms.isChecked())
        );
        mBinding.batteryCallLo.setOnClickListener(
                v -> mViewModel.setIsBatteryCall(!mBinding.informBatteryCall.isChecked())
        );
        mBinding.powerOffSmsLo.setOnClickListener(
                v -> mViewModel.setIsPowerOffSms(!mBinding.informPowerOffSms.isChecked())
        );
        mBinding.powerOffCallLo.setOnClickListener(
                v -> mViewModel.setIsPowerOffCall(!mBinding.powerOffCall.isChecked())
        );
        mBinding.powerOnSmsLo.setOnClickListener(
                v -> mViewModel.setIsPowerOnSms(!mBinding.powerOnSms.isChecked())
        );
        mBinding.powerOnCallLo.setOnClickListener(
                v -> mViewModel.setIsPowerOnCall(!mBinding.powerOnCall.isChecked())
        );
        mBinding.boilerOtCallLo.setOnClickListener(
                v -> mViewModel.setIsOtCall(!mBinding.boilerOtCall.isChecked())
        );
        mBinding.boilerOtSmsLo.setOnClickListener(
                v -> mViewModel.setIsOtSms(!mBinding.boilerOtSms.isChecked())
        );
        mBinding.boilerOtBeepLo.setOnClickListener(
                v -> mViewModel.setIsOtBeep(!mBinding.boilerOtBeep.isChecked())
        );
        mBinding.boilerSensorCallLo.setOnClickListener(
                v -> mViewModel.setIsSensorCall(!mBinding.boilerSensorCall.isChecked())
        );
        mBinding.boilerSensorSmsLo.setOnClickListener(
                v -> mViewModel.setIsSensorSms(!mBinding.boilerSensorSms.isChecked())
        );
        mBinding.boilerSensorBeepLo.setOnClickListener(
                v -> mViewModel.setIsSensorBeep(!mBinding.boilerSensorBeep.isChecked())
        );

        // Fires for direct toggles and also when an observer calls setChecked with a different
        // value; CompoundButton notifies only on an actual change, so such an echo hands the view
        // model the value it just published.
        mBinding.informingEnable.setOnCheckedChangeListener(
                (compoundButton, isChecked) -> mViewModel.setIsInformingEnable(isChecked)
        );
        mBinding.informBatterySms.setOnCheckedChangeListener(
                (compoundButton, isChecked) -> mViewModel.setIsBatterySms(isChecked)
        );
        mBinding.informBatteryCall.setOnCheckedChangeListener(
                (compoundButton, isChecked) -> mViewModel.setIsBatteryCall(isChecked)
        );
        mBinding.informPowerOffSms.setOnCheckedChangeListener(
                (compoundButton, isChecked) -> mViewModel.setIsPowerOffSms(isChecked)
        );
        mBinding.powerOffCall.setOnCheckedChangeListener(
                (compoundButton, isChecked) -> mViewModel.setIsPowerOffCall(isChecked)
        );
        mBinding.powerOnSms.setOnCheckedChangeListener(
                (compoundButton, isChecked) -> mViewModel.setIsPowerOnSms(isChecked)
        );
        mBinding.powerOnCall.setOnCheckedChangeListener(
                (compoundButton, isChecked) -> mViewModel.setIsPowerOnCall(isChecked)
        );
        mBinding.boilerOtCall.setOnCheckedChangeListener(
                (compoundButton, isChecked) -> mViewModel.setIsOtCall(isChecked)
        );
        mBinding.boilerOtSms.setOnCheckedChangeListener(
                (compoundButton, isChecked) -> mViewModel.setIsOtSms(isChecked)
        );
        mBinding.boilerOtBeep.setOnCheckedChangeListener(
                (compoundButton, isChecked) -> mViewModel.setIsOtBeep(isChecked)
        );
        mBinding.boilerSensorSms.setOnCheckedChangeListener(
                (compoundButton, isChecked) -> mViewModel.setIsSensorSms(isChecked)
        );
        mBinding.boilerSensorCall.setOnCheckedChangeListener(
                (compoundButton, isChecked) -> mViewModel.setIsSensorCall(isChecked)
        );
        mBinding.boilerSensorBeep.setOnCheckedChangeListener(
                (compoundButton, isChecked) -> mViewModel.setIsSensorBeep(isChecked)
        );

        // The picker opens preselected at the view model's current threshold.
        mBinding.balanceLo.setOnClickListener(
                v -> showBalanceDialog(mViewModel.getLowBalanceThresholdValue())
        );
        mBinding.helpBtn.setOnClickListener(
                v -> TeplocomProvider.showCustomTextViewFromHtmlDialog(
                        getContext(),
                        R.string.help_title,
                        R.string.informing_help,
                        R.string.ok,
                        null)
        );
    }

    private void observeViewModel() {
        mViewModel.isInformingEnable().observe(
                getViewLifecycleOwner(),
                isEnable -> {
                    // A null value, as before anything is posted, is skipped so the switch and the
                    // enabled state keep their layout defaults.
                    if (isEnable == null) return;

                    mBinding.informingEnable.setChecked(isEnable);
                    // The master value gates every other control; turning it off disables all
                    // option switches, their rows and the balance row.
                    enableUi(isEnable);
                }
        );

        mViewModel.getIsBatterySmsLiveData().observe(
                getViewLifecycleOwner(),
                aBoolean -> safeCheckSwitch(aBoolean, mBinding.informBatterySms)
        );

        mViewModel.getIsBatteryCallLiveData().observe(
                getViewLifecycleOwner(),
                aBoolean -> safeCheckSwitch(aBoolean, mBinding.informBatteryCall)
        );

        mViewModel.getIsPowerOffSmsLiveData().observe(
                getViewLifecycleOwner(),
                aBoolean -> safeCheckSwitch(aBoolean, mBinding.informPowerOffSms)
        );

        mViewModel.getIsPowerOffCallLiveData().observe(
                getViewLifecycleOwner(),
                aBoolean -> safeCheckSwitch(aBoolean, mBinding.powerOffCall)
        );

        mViewModel.getIsPowerOnSmsLiveData().observe(
                getViewLifecycleOwner(),
                aBoolean -> safeCheckSwitch(aBoolean, mBinding.powerOnSms)
        );

        mViewModel.getIsPowerOnCallLiveData().observe(
                getViewLifecycleOwner(),
                aBoolean -> safeCheckSwitch(aBoolean, mBinding.powerOnCall)
        );

        mViewModel.getIsProgressVisibleLiveData().observe(
                getViewLifecycleOwner(),
                aBoolean -> {
                    if (aBoolean == null) return;

                    // INVISIBLE keeps the scroll view's layout space while loading, whereas the
                    // spinner is GONE and takes no space when hidden.
                    mBinding.scrollView.setVisibility(aBoolean ? View.INVISIBLE : View.VISIBLE);
                    mBinding.progressbar.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                }
        );

        // Each posted message becomes a toast; as with any LiveData, the last held value is
        // delivered again when a recreated view starts observing.
        mViewModel.getMessageLiveData().observe(
                getViewLifecycleOwner(),
                message -> ResourceProvider.showToast(getContext(), message)
        );

        mViewModel.getIsOtCallLiveData().observe(
                getViewLifecycleOwner(),
                aBoolean -> safeCheckSwitch(aBoolean, mBinding.boilerOtCall)
        );
        mViewModel.getIsOtSmsLiveData().observe(
                getViewLifecycleOwner(),
                aBoolean -> safeCheckSwitch(aBoolean, mBinding.boilerOtSms)
        );
        mViewModel.getIsOtBeepLiveData().observe(
                getViewLifecycleOwner(),
                aBoolean -> safeCheckSwitch(aBoolean, mBinding.boilerOtBeep)
        );
        mViewModel.getIsSensorCallLiveData().observe(
                getViewLifecycleOwner(),
                aBoolean -> safeCheckSwitch(aBoolean, mBinding.boilerSensorCall)
        );
        mViewModel.getIsSensorSmsLiveData().observe(
                getViewLifecycleOwner(),
                aBoolean -> safeCheckSwitch(aBoolean, mBinding.boilerSensorSms)
        );
        mViewModel.getIsSensorBeepLiveData().observe(
                getViewLifecycleOwner(),
                aBoolean -> safeCheckSwitch(aBoolean, mBinding.boilerSensorBeep)
        );
    }

    /**
     * Shared by every per-option observer: null means no value has been posted yet, so the switch
     * stays as it is.
     */
    private void safeCheckSwitch(Boolean isChecked, SwitchCompat swc) {
        if (isChecked == null) return;

        swc.setChecked(isChecked);
    }

    /**
     * Each option switch is disabled together with its row, so neither a direct toggle nor a row
     * tap can change an option while informing is off.
     */
    private void enableUi(boolean isEnable) {
        mBinding.balanceLo.setEnabled(isEnable);
        // getContext is null when the fragment is detached; only the color change is skipped then,
        // and the enabled flags below are still applied.
        if (getContext() != null) {
            mBinding.balanceValue.setTextColor(
                    getContext().getResources().getColor(
                            isEnable
                                    ? R.color.textDarkGrey
                                    : R.color.textLightGrey
                    )
            );
        }

        mBinding.informBatterySms.setEnabled(isEnable);
        mBinding.batterySmsLo.setEnabled(isEnable);

        mBinding.informBatteryCall.setEnabled(isEnable);
        mBinding.batteryCallLo.setEnabled(isEnable);

        mBinding.informPowerOffSms.setEnabled(isEnable);
        mBinding.powerOffSmsLo.setEnabled(isEnable);

        mBinding.powerOffCall.setEnabled(isEnable);
        mBinding.powerOffCallLo.setEnabled(isEnable);

        mBinding.powerOnSms.setEnabled(isEnable);
        mBinding.powerOnSmsLo.setEnabled(isEnable);

        mBinding.powerOnCall.setEnabled(isEnable);
        mBinding.powerOnCallLo.setEnabled(isEnable);

        mBinding.boilerSensorCall.setEnabled(isEnable);
        mBinding.boilerSensorCallLo.setEnabled(isEnable);

        mBinding.boilerSensorSms.setEnabled(isEnable);
        mBinding.boilerSensorSmsLo.setEnabled(isEnable);

        mBinding.boilerSensorBeep.setEnabled(isEnable);
        mBinding.boilerSensorBeepLo.setEnabled(isEnable);

        mBinding.boilerOtCall.setEnabled(isEnable);
        mBinding.boilerOtCallLo.setEnabled(isEnable);

        mBinding.boilerOtSms.setEnabled(isEnable);
        mBinding.boilerOtSmsLo.setEnabled(isEnable);

        mBinding.boilerOtBeep.setEnabled(isEnable);
        mBinding.boilerOtBeepLo.setEnabled(isEnable);
    }

    private void showBalanceDialog(int initialValue) {
        // The chosen value goes straight to setLowBalanceThreshold through the method reference,
        // with no extra checking in this fragment; the three integer literals are passed unchanged
        // to the picker helper.
        TeplocomProvider.showNumberPickerDialogInt(
                getContext(),
                R.string.dialog_informing_low_balance_title,
                R.string.dialog_informing_low_balance_msg,
                0,
                150,
                5,
                initialValue,
                R.string.ptn_balance_short,
                mViewModel::setLowBalanceThreshold
        );
    }
}
