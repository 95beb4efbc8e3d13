/*
 * Shows and edits boiler control settings by binding the fragment_boiler_control layout to a
 * BoilerControlViewModel scoped to this fragment. onCreateView wires click and switch listeners
 * that pass user choices to the view model, mostly through pick dialogs. It then registers
 * observers that push the view model's LiveData back into switches, labels, colours and
 * clickability. Two integer codes drive most branches: control type 100 gets the relay label and
 * any other value the OpenTherm label, while control mode 100 gets the by-air label and any other
 * value the by-transfer label. A lock flag from the view model makes the setting rows unclickable
 * and shows an overlay until it clears.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.main.boiler;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.TeplocomProvider;
import ru.fenbenex.teplocomcloud.Utils;
import ru.fenbenex.teplocomcloud.databinding.FragmentBoilerControlBinding;
import ru.fenbenex.teplocomcloud.entity.ClickerUtil;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.BoilerControlViewModel;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;
import ru.fenbenex.teplocomcloud.mvvm.views.main.MainActivity;

public class BoilerControlFragment extends Fragment
{
    /**
     * Valid only between onCreateView and onDestroyView, which sets it to null; listeners and
     * observers read it freely because they belong to the same view.
     */
    private FragmentBoilerControlBinding mBinding;
    private BoilerControlViewModel mViewModel;
    /**
     * One shared instance gates every guarded click handler below, so each handler returns without
     * acting whenever able() is false.
     */
    private ClickerUtil mClicker = new ClickerUtil();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment returns the root itself and the framework
        // attaches it to the container.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_boiler_control, container, false);
        // Without a lifecycle owner, LiveData expressions in the layout would never refresh.
        mBinding.setLifecycleOwner(this);
        // The view model is scoped to this fragment, so it outlives a view recreation within the
        // same fragment but is dropped when the fragment itself is destroyed.
        mViewModel = ViewModelProviders.of(this).get(BoilerControlViewModel.class);
        mBinding.setModel(mViewModel);
        Utils.initToolbar((MainActivity) getActivity(), mBinding.toolbar);
        // Observers are registered before reloadData so that values emitted by the reload reach
        // the widgets; LiveData would still deliver the latest value later, but this order keeps
        // the first frame consistent.
        initListeners();
        observeViewModel();
        //reloadData
        mViewModel.reloadData();

        // Static call on SharedViewModel, not tied to this fragment's view model.
        SharedViewModel.startKeepAlive();

        // Runs on every view creation, so the warning shows again after returning from a
        // back-stack entry that recreated the view.
        showWarningDialog();

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Drops the reference so the destroyed view tree is not kept alive by the fragment.
        mBinding = null;
    }

    @Override
    public void onDestroy()
    {
        // Closes any dialog held by ResourceProvider before the fragment goes away, so a picker
        // callback cannot reach a view model of a dead fragment.
        ResourceProvider.forceCloseDialog();

        super.onDestroy();
    }

    private void initListeners()
    {
        //control
        mBinding.controlLo.setOnClickListener(v -> {
            // The row toggles by negating the switch's current state rather than a stored flag, so
            // the view model always receives the opposite of what is displayed.
            if(!mClicker.able()) return;

            mViewModel.setControlEnable(!mBinding.controlSwitch.isChecked());
        });

        // Fires for user taps and also for setChecked calls made by the observers below, but only
        // when the checked state actually changes.
        mBinding.controlSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> mViewModel.setControlEnable(isChecked));

        //control_type_lo
        mBinding.controlTypeLo.setOnClickListener(v -> {
            if(!mClicker.able()) return;
            Integer controlType = mViewModel.getControlTypeLiveData().getValue();
            // With no value yet, 200 is passed, which preselects the second radio entry
            // (OpenTherm) in showControlTypeDialog.
            showControlTypeDialog(controlType == null ? 200 : controlType);
        });

        //ot_settings_lo
        mBinding.otSettingsLo.setOnClickListener(v -> {
            if(!mClicker.able()) return;
            // Relay type blocks the OpenTherm settings screen with a toast instead of opening it.
            if(mViewModel.getControlTypeValue() == 100)
                ResourceProvider.showToast(getContext(), R.string.boiler_control_toast_ot_settings_relay);
            else
                showOtSettingsFragment();
        });

        //turn_by_sw_lo
        mBinding.turnByAchieve.setOnClickListener(v -> {
            if(!mClicker.able()) return;
            // Same relay check as above, but the toast text is a fixed string rather than a
            // resource.
            if(100 == mViewModel.getControlTypeValue())
                ResourceProvider.showToast(getContext(), "Недоступно в Релейном режиме");
            else
            {
                // Toggles from the view model's own flag, unlike the control row which toggles
                // from the switch state.
                boolean flag = mViewModel.getOnAchieve();
                mViewModel.setControlByAchieve(!flag);
            }
        });

        //turn_by_sw_sw
        mBinding.controlByAchieve.setOnCheckedChangeListener((buttonView, isChecked) -> mViewModel.setControlByAchieve(isChecked));

        //control_mode_lo
        mBinding.controlModeLo.setOnClickListener(v -> {
            if(!mClicker.able()) return;
            // Maps mode 100 to radio index 0 and every other mode to index 1, the inverse of the
            // mapping in showControlModeDialog.
            showControlModeDialog(mViewModel.getControlModeValue() == 100 ? 0 : 1);
        });

        //otc_mode_lo
        mBinding.otcModeLo.setOnClickListener(v -> {
            if(!mClicker.able()) return;
            // Opens nothing; it only flips the weather-compensation switch state through the view
            // model.
            mViewModel.setOtcEnable(!mBinding.otcModeSwitch.isChecked());
        });

        //otc_mode_switch
        mBinding.otcModeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> mViewModel.setOtcEnable(isChecked));

        //weather_line_lo
        mBinding.weatherLineLo.setOnClickListener(v -> {
            if(!mClicker.able()) return;

            // The weather curve opens only when the mode is not 200 and the OTC switch is checked;
            // each failing condition gets its own toast.
            if(mViewModel.getControlModeValue() == 200)
            {
                ResourceProvider.showToast(getContext(), R.string.boiler_control_toast_weather_mode_boiler);
            }
            else
            {
                if(!mBinding.otcModeSwitch.isChecked())
                {
                    ResourceProvider.showToast(getContext(), R.string.boiler_control_toast_weather);
                }
                else
                {
                    showWeatherLineFragment();
                }
            }
        });

        //eco_lo
        mBinding.ecoLo.setOnClickListener(v -> {
            if(!mClicker.able()) return;
            Float ecoTemp = mViewModel.getEcoTemp().getValue();
            // A missing eco value falls back to 20 as the picker's start value.
            showDialogEcoTemp(ecoTemp == null ? 20 : ecoTemp);
        });

        //comfort_lo
        mBinding.comfortLo.setOnClickListener(v -> {
            if(!mClicker.able()) return;
            Float comfortTemp = mViewModel.getComfortTemp().getValue();
            // A missing comfort value also falls back to 20, independent of the mode ranges
            // applied in the dialog.
            showDialogComfortTemp(comfortTemp == null ? 20 : comfortTemp);
        });

        //info btn
        mBinding.helpBtn.setOnClickListener(v -> TeplocomProvider.showCustomTextViewFromHtmlDialog(
                getContext(),
                R.string.help_title,
                R.string.boiler_control_help,
                R.string.close,
                null));

        //hysteresis_lo
        mBinding.hysteresisLo.setOnClickListener(v -> {
            if(!mClicker.able())  return;

            Float hyst = mViewModel.getHysteresisTemp().getValue();
            // A missing hysteresis value falls back to 1.
            hyst = hyst == null ? 1f : hyst;
            Integer controlMode = mViewModel.getControlModeLiveData().getValue();

            // Hysteresis is editable only in mode 100; the null check avoids unboxing a missing
            // value.
            if(controlMode != null && controlMode == 100)
            {
                showHysteresisDialog(hyst);
            }
            else
            {
                ResourceProvider.showToast(getContext(), R.string.static_hysteresis_error);
            }
        });

        //max_transfer_temp_lo
        mBinding.maxTransfTempLo.setOnClickListener(v -> {
            if(!mClicker.able())  return;

            // No guard here; the min/max ordering is enforced inside the dialog callback.
            showMaxTransferTempDialog(mViewModel.getMaxTransferTempValue());
        });

        //min_transfer_temp_lo
        mBinding.minTransfTempLo.setOnClickListener(v -> {
            if(!mClicker.able())  return;

            // While control by achieve is on, the minimum transfer temperature is locked, matching
            // the inactive background the observer applies to this row.
            if(mViewModel.getOnAchieve())
            {
                ResourceProvider.showToast(getContext(), R.string.boiler_control_toast_on_achieve);
            }
            else
            {
                showMinTransferTempDialog(mViewModel.getMinTransferTempValue());
            }
        });

        //normal_close_lo
        mBinding.normalCloseLo.setOnClickListener(v -> {
            if(!mClicker.able())  return;

            // normalCloseSw is enabled only for control type 100 by the control-type observer, so
            // checking isEnabled here is effectively a relay-type check.
            if(mBinding.normalCloseSw.isEnabled())
            {
                mViewModel.useNormalCloseLogic(!mBinding.normalCloseSw.isChecked());
            }
            else
            {
                ResourceProvider.showToast(getContext(), "Недоступно в режиме \"OpenTherm\"");
            }
        });

        //normal_close_sw
        mBinding.normalCloseSw.setOnCheckedChangeListener((buttonView, isChecked) -> mViewModel.useNormalCloseLogic(isChecked));
    }

    private void observeViewModel()
    {
        //control
        mViewModel.isControlEnable().observe(getViewLifecycleOwner(), isControlEnable -> {
            if(isControlEnable != null)
            {
                mBinding.controlSwitch.setChecked(isControlEnable);
                // Control enabled means unlocked: passing the negation greys the text and icons
                // when control is off.
                setBoilerControlLock(!isControlEnable);
            }
        });

        //turn_by_sw
        mViewModel.getControlByAchieve().observe(getViewLifecycleOwner(), turnBySw -> {

            // The row stays clickable; only its background signals that it is inactive, and the
            // click handler enforces the rule.
            mBinding.minTransfTempLo.setBackgroundColor(
                    turnBySw ?
                            getResources().getColor(R.color.colorInactive) :
                            getResources().getColor(R.color.alpha_0));

            mBinding.controlByAchieve.setChecked(turnBySw);
        });

        //control_mode
        mViewModel.getControlModeLiveData().observe(getViewLifecycleOwner(), controlMode -> {
            if(controlMode != null)
            {
                boolean isAirMode = controlMode == 100;

                mBinding.controlMode.setText(isAirMode
                        ? R.string.boiler_control_mode_by_air
                        : R.string.boiler_control_mode_by_transf);

                //отключим otc mode на уровне логики
                mBinding.otcModeLo.setClickable(isAirMode && mViewModel.getControlEnableValue());
                mBinding.otcModeSwitch.setEnabled(isAirMode && mViewModel.getControlEnableValue());

                // Hysteresis looks active only in mode 100, mirroring the check in its click
                // handler.
                mBinding.hysteresisLo.setBackgroundColor(isAirMode
                        ?   getResources().getColor(R.color.alpha_0)
                        :   getResources().getColor(R.color.colorInactive));
            }
        });

        //control_type
        mViewModel.getControlTypeLiveData().observe(getViewLifecycleOwner(), controlType -> {
            if(controlType == null) return;

            boolean isRelay = controlType == 100;

            //control type change
            mBinding.controlType.setText(isRelay ?
                    R.string.boiler_control_relay : R.string.boiler_control_opentherm);

            //normal_close_lo
            mBinding.normalCloseLo.setBackgroundColor(isRelay ?
                        getResources().getColor(R.color.alpha_0)
                        :   getResources().getColor(R.color.colorInactive));

            // Leaving relay type forces normal-close off; if it was checked, the switch listener
            // then calls useNormalCloseLogic(false).
            if(!isRelay)
                mBinding.normalCloseSw.setChecked(false);

            //ot_settings_lo
            mBinding.otSettingsLo.setBackgroundColor(isRelay ?
                        getResources().getColor(R.color.colorInactive)
                        :   getResources().getColor(R.color.alpha_0));
            // Disabling the row blocks its click listener in non-touch paths, while setClickable
            // in lockUi and unlockUi acts on the same view independently.
            mBinding.otSettingsLo.setEnabled(!isRelay);

            //turn_by_sw_lo
            mBinding.turnByAchieve.setBackgroundColor(isRelay ?
                            getResources().getColor(R.color.colorInactive)
                            :   getResources().getColor(R.color.alpha_0));

            //turn_by_sw_sw
            mBinding.controlByAchieve.setEnabled(!isRelay);
            // Normal-close is enabled only for relay type, and control by achieve only for the
            // other type; the click handlers rely on this pairing.
            mBinding.normalCloseSw.setEnabled(isRelay);
        });

        //otc_mode_sw
        mViewModel.getOtcEnableLiveData().observe(getViewLifecycleOwner(), isOtcEnable -> {
            if(isOtcEnable != null)
                mBinding.otcModeSwitch.setChecked(isOtcEnable);
        });

        // A plain callback rather than LiveData, so errors are not tied to the view lifecycle and
        // use getContext at the moment they fire.
        mViewModel.setErrorObserver(() ->
                ResourceProvider.showToast(getContext(), R.string.response_error));

        // Lock state comes from the view model and overrides clickability until unlockUi restores
        // it.
        mViewModel.isLockUi().observe(getViewLifecycleOwner(), isLock -> {
            if(isLock == null) return;
            if(isLock)
                lockUi();
            else
                unlockUi();
        });

        mViewModel.getUseNormalCloseLogicLiveData().observe(getViewLifecycleOwner(), isNormalClose -> {
            if(isNormalClose != null)
                mBinding.normalCloseSw.setChecked(isNormalClose);
        });
    }

    /**
     * Only clickability changes, not the enabled state, so switches keep their look while the
     * lockUi overlay is shown.
     */
    private void lockUi()
    {
        mBinding.controlSwitch.setClickable(false);
        mBinding.control.setClickable(false);
        mBinding.controlModeLo.setClickable(false);
        mBinding.controlTypeLo.setClickable(false);
        mBinding.otSettingsLo.setClickable(false);
        mBinding.weatherLineLo.setClickable(false);
        mBinding.ecoLo.setClickable(false);
        mBinding.comfortLo.setClickable(false);
        mBinding.otcModeLo.setClickable(false);
        mBinding.otcModeSwitch.setClickable(false);
        mBinding.hysteresisLo.setClickable(false);
        mBinding.maxTransfTempLo.setClickable(false);
        mBinding.minTransfTempLo.setClickable(false);
        mBinding.normalCloseLo.setClickable(false);
        mBinding.normalCloseSw.setClickable(false);
        mBinding.lockUi.setVisibility(View.VISIBLE);
    }

    /**
     * Clickability is restored from current view-model values rather than from saved state; only
     * the control switch and row always become clickable again.
     */
    private void unlockUi()
    {
        mBinding.controlSwitch.setClickable(true);
        mBinding.control.setClickable(true);
        mBinding.controlModeLo.setClickable(mViewModel.getControlEnableValue());
        mBinding.weatherLineLo.setClickable(mViewModel.getControlEnableValue());
        mBinding.otSettingsLo.setClickable(mViewModel.getControlEnableValue());
        mBinding.controlTypeLo.setClickable(mViewModel.getControlEnableValue());
        // OTC follows the same rule as the control-mode observer: control enabled and mode 100.
        mBinding.otcModeLo.setClickable(
                mViewModel.getControlEnableValue()
                    && mViewModel.getControlModeValue() == 100);
        mBinding.otcModeSwitch.setClickable(
                mViewModel.getControlEnableValue()
                    && mViewModel.getControlModeValue() == 100);
        mBinding.hysteresisLo.setClickable(mViewModel.getControlEnableValue());
        mBinding.maxTransfTempLo.setClickable(mViewModel.getControlEnableValue());
        mBinding.minTransfTempLo.setClickable(mViewModel.getControlEnableValue());
        mBinding.normalCloseLo.setClickable(mViewModel.getControlEnableValue());
        mBinding.normalCloseSw.setClickable(mViewModel.getControlEnableValue());
        mBinding.ecoLo.setClickable(mViewModel.getControlEnableValue());
        mBinding.comfortLo.setClickable(mViewModel.getControlEnableValue());

        mBinding.lockUi.setVisibility(View.INVISIBLE);
    }

    /**
     * Adjusts colours and icons to show locked or unlocked, and recomputes OTC clickability; the
     * other rows' clickability is left to lockUi and unlockUi.
     */
    private void setBoilerControlLock(boolean isLock)
    {
        mBinding.otcModeLo.setClickable(!isLock && mViewModel.getControlModeValue() == 100);
        mBinding.otcModeSwitch.setEnabled(!isLock && mViewModel.getControlModeValue() == 100);

        int textColor = isLock ?
                getResources().getColor(R.color.textLightGrey) :
                getResources().getColor(R.color.textDarkGrey);

        mBinding.controlType.setTextColor(textColor);
        mBinding.hysteresisVal.setTextColor(textColor);
        mBinding.minTransfTempVal.setTextColor(textColor);
        mBinding.maxTransfTempVal.setTextColor(textColor);
        mBinding.controlMode.setTextColor(textColor);

        // Eco and comfort values use red when unlocked instead of dark grey, and light grey when
        // locked like the rest.
        int textColorADC = isLock ?
                getResources().getColor(R.color.textLightGrey) :
                getResources().getColor(R.color.textRed);

        //eco
        mBinding.eco.setTextColor(textColorADC);

        //comfort
        mBinding.comfort.setTextColor(textColorADC);

        // Both navigation arrows share one drawable instance for the current state.
        Drawable drawable = isLock ?
                getResources().getDrawable(R.drawable.ic_arrow_right_light_grey) :
                getResources().getDrawable(R.drawable.ic_arrow_right_grey);

        mBinding.otSettingsIv.setImageDrawable(drawable);
        mBinding.weatherLineIv.setImageDrawable(drawable);
    }

    private void showWarningDialog()
    {
        ResourceProvider.showConfirmDialog(
                getContext(),
                R.string.boiler_control_alert_title,
                R.string.boiler_control_alert_text,
                R.string.ok,
                null);
    }

    /**
     * The argument is a radio index, not a mode code; the callback converts back, so index 0 gives
     * 100 and index 1 gives 200.
     */
    private void showControlModeDialog(int controlModeCurrent)
    {
        ResourceProvider.showRadioButtonDialog(
                getContext(),
                R.string.boiler_control_control_type_short,
                R.string.ok,
                R.string.cancel,
                controlModeCurrent,
                which -> {
                    int controlModeNew = which == 0 ? 100 : 200;
                    mViewModel.setControlMode(controlModeNew);
                },
                new String[]{
                        getString(R.string.boiler_control_mode_by_air),
                        getString(R.string.boiler_control_mode_by_transf)
                });
    }

    private void showControlTypeDialog(int controlTypeCurrent)
    {
        ResourceProvider.showRadioButtonDialog(
                getContext(),
                R.string.boiler_control_control_type_short,
                R.string.ok,
                R.string.cancel,
                (controlTypeCurrent == 100 ? 0 : 1),
                which -> {
                    // Index 0 maps to relay code 100 and any other index to 200, so the current
                    // type 100 preselects 0 as above.
                    int controlTypeNew = which == 0
                            ? 100
                            : 200;
                    mViewModel.setControlType(controlTypeNew);
                },
                new String[]{
                        getString(R.string.boiler_control_relay),
                        getString(R.string.boiler_control_opentherm)
                });
    }

    private void showHysteresisDialog(float hyst)
    {
        // In mode 100 the picker allows 0.2 to 5 in steps of 0.1; otherwise it allows 0.2 to 10.
        float maxHyst = mViewModel.getControlModeValue() == 100
                ? 5f
                : 10f;

        TeplocomProvider.showNumberPickerDialog(getContext(),
                R.string.boiler_control_hyst,
                R.string.boiler_control_pick_hyst,
                0.2f,
                maxHyst,
                0.1f,
                hyst,
                R.string.ptn_temp,
                hyst1 -> mViewModel.setHysteresis(hyst1));
    }

    private void showDialogEcoTemp(float ecoTemp)
    {
        // Ranges depend on mode: 5–40 in mode 100, 30–90 otherwise, in 0.5 steps. A default of 20
        // in mode 200 therefore starts below the range.
        boolean isAirMode = mViewModel.getControlModeValue() == 100;

        float min = isAirMode ? 5f : 30f;
        float max = isAirMode ? 40f : 90f;

        TeplocomProvider.showNumberPickerDialog(
                getContext(),
                R.string.boiler_control_mode_eco_title,
                R.string.boiler_control_pick_eco_temp,
                min,
                max,
                0.5f,
                ecoTemp,
                R.string.ptn_temp,
                ecoTemp1 -> mViewModel.setEcoTemp(ecoTemp1));
    }

    private void showDialogComfortTemp(float comfortTemp)
    {
        // Same mode-dependent ranges as the eco dialog, so both temperatures share limits.
        boolean isAirMode = mViewModel.getControlModeValue() == 100;

        float min = isAirMode ? 5f : 30f;
        float max = isAirMode ? 40f : 90f;

        TeplocomProvider.showNumberPickerDialog(
                getContext(),
                R.string.boiler_control_mode_comfort_title,
                R.string.boiler_control_pick_comfort_temp,
                min,
                max,
                0.5f,
                comfortTemp,
                R.string.ptn_temp,
                comfortTemp1 -> mViewModel.setComfortTemp(comfortTemp1));
    }

    private void showOtSettingsFragment()
    {
        AppCompatActivity activity = (AppCompatActivity) getActivity();

        // getActivity returns null once the fragment is detached, so the navigation is skipped
        // instead of failing.
        if(activity == null) return;

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = OtSettingsFragment.newInstance();
        // Whatever fragment currently sits in main_root_frame is hidden rather than replaced, so
        // its state survives; popping the back stack removes the new fragment and shows the hidden
        // one again.
        Fragment parentFragment = fragmentManager.findFragmentById(R.id.main_root_frame);

        // With no fragment in the frame, nothing is committed and the click has no effect.
        if(parentFragment != null)
            fragmentManager.beginTransaction()
                    .hide(parentFragment)
                    .add(R.id.main_root_frame, fragment)
                    .addToBackStack(fragment.getClass().getName())
                    .commit();
    }

    /**
     * Same hide-and-add navigation as showOtSettingsFragment, with the weather line screen.
     */
    private void showWeatherLineFragment()
    {
        AppCompatActivity activity = (AppCompatActivity) getActivity();

        if(activity == null) return;

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = WeatherLineFragment.newInstance();
        Fragment parentFragment = fragmentManager.findFragmentById(R.id.main_root_frame);

        if(parentFragment != null)
        fragmentManager.beginTransaction()
                .hide(parentFragment)
                .add(R.id.main_root_frame, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commit();
    }

    private void showMaxTransferTempDialog(int tempTransfer)
    {
        TeplocomProvider.showNumberPickerDialogInt(
                getContext(),
                R.string.boiler_control_transf_temp,
                R.string.boiler_control_transf_temp_max_msg,
                10,
                90,
                1,
                tempTransfer,
                R.string.ptn_temp_int,
                temp -> {
                    // The new maximum must be strictly above the current minimum: with a minimum
                    // of 40, picking 40 shows a toast and 41 is accepted.
                    if(temp <= mViewModel.getMinTransferTempValue())
                    {
                        ResourceProvider.showToast(getContext(), R.string.boiler_control_transf_temp_max_range);
                    }
                    else
                    {
                        mViewModel.setMaxTransferTemp(temp);
                    }
                });
    }

    /**
     * The picker allows 10 to 90 in steps of 1, the same range as the maximum dialog.
     */
    private void showMinTransferTempDialog(int tempTransfer)
    {
        TeplocomProvider.showNumberPickerDialogInt(
                getContext(),
                R.string.boiler_control_transf_temp,
                R.string.boiler_control_transf_temp_min_msg,
                10,
                90,
                1,
                tempTransfer,
                R.string.ptn_temp_int,
                temp -> {
                    // The new minimum must be strictly below the current maximum: with a maximum
                    // of 70, picking 70 is rejected and 69 is accepted.
                    if(temp >= mViewModel.getMaxTransferTempValue())
                    {
                        ResourceProvider.showToast(getContext(), R.string.home_master_range_error);
                    }
                    else
                    {
                        mViewModel.setMinTransferTemp(temp);
                    }
                });
    }
}
