/*
 * Shows one relay's control settings and lets the user change them. The control type can be
 * manual, by time, by temperature or by input, and the screen shows one matching page for that
 * type. RelaySettingsFragment owns the view binding, the time-event list adapter and the click
 * listeners. Each user choice is sent to RelaySettingsViewModel, and the view is redrawn only from
 * the LiveData that the view model publishes. Dialogs read the current settings with
 * getRelaySettingsValue() and cast them to the subtype for the visible page, so each dialog needs
 * that page's type to be active.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.TeplocomProvider;
import ru.fenbenex.teplocomcloud.Utils;
import ru.fenbenex.teplocomcloud.connection.ControllerConstants;
import ru.fenbenex.teplocomcloud.databinding.FragmentRelaySettingsBinding;
import ru.fenbenex.teplocomcloud.entity.ContactSensor;
import ru.fenbenex.teplocomcloud.entity.RelaySettings;
import ru.fenbenex.teplocomcloud.entity.TemperatureSensor;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.RelaySettingsViewModel;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;
import ru.fenbenex.teplocomcloud.ui.adapters.RelaySettingTimeAdapter;

/**
 * A fragment whose views are rebuilt in onCreateView and released in onDestroyView; the view model
 * outlives those views.
 */
public class RelaySettingsFragment extends Fragment {

    /**
     * Holds a value only between onCreateView and onDestroyView; observers and listeners use it
     * without checking for null.
     */
    private FragmentRelaySettingsBinding mBinding;
    private RelaySettingsViewModel mViewModel;
    /**
     * Shows the by-time actions; it is emptied whenever the control type is not 2.
     */
    private RelaySettingTimeAdapter mByTimeAdapter;

    /**
     * Shared click-debounce timestamp; the delete, sensor and input dialogs all read it, so a
     * click on one blocks the others for 300 ms.
     */
    private long mLastClickTime;

    public static RelaySettingsFragment newInstance() {
        return new RelaySettingsFragment();
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The binding must exist before the toolbar, list and listeners below are set up, because
        // each of them reads views from it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_relay_settings, container, false);
        // The cast requires that the host activity is a MainActivity.
        final MainActivity main = (MainActivity) getActivity();
        Utils.initToolbar(main, mBinding.toolbar);

        // The view model is scoped to this fragment, so its state survives the view being rebuilt.
        mViewModel = ViewModelProviders.of(this).get(RelaySettingsViewModel.class);

        // initRv must run before setupListeners, which registers a click listener on
        // mByTimeAdapter and would otherwise find it null.
        initRv();
        setupListeners();
        observeViewModel();

        SharedViewModel.startKeepAlive();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed view hierarchy is not kept alive; observers tied to
        // getViewLifecycleOwner stop at the same time.
        mBinding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any dialog that ResourceProvider still has open once the fragment itself goes
        // away.
        ResourceProvider.forceCloseDialog();
    }

    private void initRv() {
        mByTimeAdapter = new RelaySettingTimeAdapter(getContext());
        mBinding.timeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.timeRv.setAdapter(mByTimeAdapter);
    }

    /**
     * Wires every control to a dialog or a view-model call; nothing here changes the view directly
     * except the switches and the FAB animation.
     */
    private void setupListeners() {
        // Opens the type picker with the type currently held by the view model, so the right radio
        // button starts checked.
        mBinding.typeControlLo.setOnClickListener(v -> showChooseTypeDialog(mViewModel.getControlTypeValue()));
        // The cast assumes the current settings are RelaySettings.ByTime.
        mBinding.timeAddFab.setOnClickListener(v -> {
            // at most 50 time events per relay
            if(((RelaySettings.ByTime)mViewModel.getRelaySettingsValue()).getActions().size() < 50)
                showByTimeEventDialog(null);
            else
                ResourceProvider.showLongToast(getContext(), R.string.relay_event_too_much);
            
        });
        // Hides the add button while the list scrolls down and shows it again while it scrolls up.
        mBinding.timeRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Tracks the last requested state, so the animation starts only when the direction
            // flips and not on every scroll event.
            private boolean isFabVisible = true;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy < 0 && !isFabVisible) {
                    isFabVisible = true;
                    setByTimeFabVisibility(true);
                } else if (dy > 0 && isFabVisible) {
                    isFabVisible = false;
                    setByTimeFabVisibility(false);
                }
            }
        });
        // A tap on a list row opens a popup anchored to that row, with edit and delete for its
        // action.
        mByTimeAdapter.setOnItemClickListener((view, position, action) -> {
            showByTimeItemMenuDialog(action, view);
        });
        mBinding.tempSensorLo.setOnClickListener(v -> showByTempSensorDialog());
        mBinding.tempTargetLo.setOnClickListener(v -> showByTempTargetDialog());
        mBinding.tempHystLo.setOnClickListener(v -> showByTempHystDialog());
        // Tapping the row flips the switch, which fires the switch's listener below, so the row
        // and the switch share one code path.
        mBinding.tempRelayModeLo.setOnClickListener(v -> mBinding.tempRelayModeSw.setChecked(!mBinding.tempRelayModeSw.isChecked()));
        // Both mode switches write the same view-model value, and the NC observer later keeps both
        // switches in step.
        mBinding.tempRelayModeSw.setOnCheckedChangeListener((v, b) -> mViewModel.setUseNormalCloseMode(b));
        mBinding.applyBtn.setOnClickListener(v -> mViewModel.applyByTempSettings());
        mBinding.inNumLo.setOnClickListener(v -> showByInNumDialog());
        mBinding.inRelayModeLo.setOnClickListener(v -> mBinding.inRelayModeSw.setChecked(!mBinding.inRelayModeSw.isChecked()));
        mBinding.inRelayModeSw.setOnCheckedChangeListener((v, b) -> mViewModel.setUseNormalCloseMode(b));
        mBinding.inApplyBtn.setOnClickListener(v -> mViewModel.applyByTempIn());
        // Shows static help text built from an HTML string resource; it needs no view-model state.
        mBinding.helpBtn.setOnClickListener(v ->  TeplocomProvider.showCustomTextViewFromHtmlDialog(
                getContext(), R.string.relay_settings_title, R.string.dialog_relay_help, R.string.ok, null));
    }

    /**
     * Every observer uses getViewLifecycleOwner, so callbacks arrive only while mBinding is
     * non-null.
     */
    private void observeViewModel() {

        // While loading, every type page is hidden and the type choice is blocked. A false value
        // only hides the progress, and a page comes back when showTypePage or the by-time branch
        // makes one visible again. A null value changes nothing.
        mViewModel.getLoadingVisibilityLiveData().observe(getViewLifecycleOwner(), b -> {
            if(b != null && b) {
                mBinding.typeControlLo.setClickable(false);
                mBinding.manualHint.setVisibility(View.GONE);
                mBinding.timeLo.setVisibility(View.GONE);
                mBinding.tempLo.setVisibility(View.GONE);
                mBinding.inLo.setVisibility(View.GONE);
                mBinding.progress.setVisibility(View.VISIBLE);
            }
            else if(b != null) {
                mBinding.typeControlLo.setClickable(true);
                mBinding.progress.setVisibility(View.GONE);
            }
        });

        // Maps the numeric control type to its label: 0, 2, 4 and 6 use entries 0 to 3 of the
        // types array. For example, type 4 shows typeNames[2]. Any other value shows the
        // not-available text.
        mViewModel.getControlTypeLiveData().observe(getViewLifecycleOwner(), controlType -> {
            if(controlType != null) {
                final String[] typeNames = getResources().getStringArray(R.array.relay_settings_types_array);
                final String typeName;
                switch (controlType) {
                    case 0: // manual
                        typeName = typeNames[0];
                        break;
                    case 2: // by time
                        typeName = typeNames[1];
                        break;
                    case 4: // by temperature
                        typeName = typeNames[2];
                        break;
                    case 6: // by input
                        typeName = typeNames[3];
                        break;
                    default:
                        typeName = getString(R.string.not_available);
                        break;
                }
                // Clears the time list for every type other than 2, so old actions do not stay in
                // the adapter after a type switch.
                if(controlType != 2) {
                    mByTimeAdapter.setData(new ArrayList<>());
                    mByTimeAdapter.notifyDataSetChanged();
                }
                mBinding.typeControl.setText(typeName);
                showTypePage(controlType);
            }
        });

        // Fills the page that matches the settings subtype; the type code chooses the cast, and a
        // type with no case, such as manual, leaves the view as it is.
        mViewModel.getRelaySettingsLiveData().observe(getViewLifecycleOwner(), relaySettings -> {
            if(relaySettings != null) {
                switch (relaySettings.getType()) {
                    case 6:
                        final RelaySettings.ByIn byIn = (RelaySettings.ByIn) relaySettings;
                        boolean hasSensor = false;
                        // Takes the first contact sensor whose number equals the configured input;
                        // if none matches, not-available is shown.
                        for (final ContactSensor sensor : mViewModel.getContactSensors()) {
                            if(sensor.getNum() == byIn.getInNum()) {
                                hasSensor = true;
                                mBinding.inNumTv.setText(sensor.getDescription());
                                break;
                            }
                        }
                        if(!hasSensor)
                            mBinding.inNumTv.setText(R.string.not_available);
                        break;
                    case 4:
                        final RelaySettings.ByTemp byTemp = (RelaySettings.ByTemp) relaySettings;
                        final boolean hasTempSensor;

                        boolean hasTemp = false;
                        // There is no break, so every matching sensor writes its description and
                        // the last match is the one that stays shown.
                        for (final TemperatureSensor sensor :
                                mViewModel.getTempSensors()) {
                            if(sensor.getSlotNum() == byTemp.getTempSensorSlot()) {
                                mBinding.tempSensorTv.setText(sensor.getDescription());
                                hasTemp = true;
                            }
                        }
                        hasTempSensor = hasTemp;
                        if(!hasTempSensor)
                            mBinding.tempSensorTv.setText(R.string.not_available);

                        // Formats to one decimal digit plus the degree string, with US locale so
                        // the separator is a dot; for example, 21.5 becomes "21.5" followed by the
                        // degree text. Any space in the result is replaced by "0".
                        mBinding.tempTargetTv.setText(String.format(Locale.US, "%.1f%s",
                                byTemp.getTargetTemp(), getString(R.string.degree)).replace(" ", "0"));
                        mBinding.tempHystTv.setText(String.format(Locale.US, "%.1f%s",
                                byTemp.getHystTemp(), getString(R.string.degree)).replace(" ", "0"));

                        break;
                    case 2:
                        final RelaySettings.ByTime byTime = (RelaySettings.ByTime) relaySettings;
                        // An empty action list swaps the list out for the empty-state text.
                        if(byTime.getActions().size() == 0) {
                            mBinding.timeRv.setVisibility(View.GONE);
                            mBinding.timeEmptyTv.setVisibility(View.VISIBLE);
                        }
                        else {
                            mBinding.timeRv.setVisibility(View.VISIBLE);
                            mBinding.timeEmptyTv.setVisibility(View.GONE);
                        }
                        mByTimeAdapter.setData(byTime.getActions());
                        mByTimeAdapter.notifyDataSetChanged();
                        // Shows the time page again if a loading phase hid it, without replaying
                        // the fade-in from showTypePage.
                        if(mBinding.timeLo.getVisibility() == View.GONE)
                            mBinding.timeLo.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Calls setChecked only when the value differs. A real change fires the switch listener,
        // which passes the same value back to setUseNormalCloseMode.
        mViewModel.getRelayModeNCLiveData().observe(getViewLifecycleOwner(), nc -> {
            if(nc != null && mBinding.tempRelayModeSw.isChecked() != nc)
                mBinding.tempRelayModeSw.setChecked(nc);
            if(nc != null && mBinding.inRelayModeSw.isChecked() != nc)
                mBinding.inRelayModeSw.setChecked(nc);
        });

        // The view model sends a string resource id, which is shown as a short toast.
        mViewModel.getOnErrorLiveData().observe(getViewLifecycleOwner(), messageResId -> {
            if(messageResId != null)
                ResourceProvider.showToast(getContext(), messageResId);
        });

        // While by-temperature settings are being applied, the type choice and every temperature
        // control are locked; false unlocks them.
        mViewModel.getByTempLoadingLiveData().observe(getViewLifecycleOwner(), loading -> {
            if(loading != null) {
                mBinding.typeControlLo.setClickable(!loading);
                mBinding.tempSensorLo.setClickable(!loading);
                mBinding.tempTargetLo.setClickable(!loading);
                mBinding.tempRelayModeLo.setClickable(!loading);
                mBinding.tempRelayModeSw.setClickable(!loading);
                mBinding.tempHystLo.setClickable(!loading);
                mBinding.applyBtn.setEnabled(!loading);
            }
        });

        // Same locking as the temperature page, for the input page's controls.
        mViewModel.getByInLoadingLiveData().observe(getViewLifecycleOwner(), loading -> {
            if(loading != null) {
                mBinding.typeControlLo.setClickable(!loading);
                mBinding.inNumLo.setClickable(!loading);
                mBinding.inRelayModeLo.setClickable(!loading);
                mBinding.inRelayModeSw.setClickable(!loading);
                mBinding.inApplyBtn.setEnabled(!loading);
            }
        });
    }

    /**
     * The selected position is the key and the control type is the value, so indexOfValue then
     * keyAt turns a type into a list position.
     */
    private void showChooseTypeDialog(final int currentType) {
        // map the control type value to its position in the types list
        final int currentChoose = ControllerConstants.relaySettings.keyAt(
                ControllerConstants.relaySettings.indexOfValue(currentType));
        // On OK, get(result) turns the chosen position back into a control type and passes it to
        // the view model.
        ResourceProvider.showRadioButtonDialog(
                getContext(), R.string.relay_settings_title, R.string.ok, R.string.cancel,
                currentChoose, result ->
                        mViewModel.setType(ControllerConstants.relaySettings.get(result)),
                R.array.relay_settings_types_array);
    }

    /**
     * Hides the other three pages and fades the selected one in from zero opacity. A type outside
     * 0, 2, 4 and 6 changes no visibility.
     */
    private void showTypePage(final int type) {
        switch (type) {
            case 0: // manual
                mBinding.timeLo.setVisibility(View.GONE);
                mBinding.tempLo.setVisibility(View.GONE);
                mBinding.inLo.setVisibility(View.GONE);
                mBinding.manualHint.setAlpha(0f);
                mBinding.manualHint.setVisibility(View.VISIBLE);
                // Alpha is set to 0 before the view becomes visible, so the 200 ms fade starts
                // from transparent and does not flash.
                mBinding.manualHint.animate().alpha(1f).setDuration(200).start();
                break;
            case 2: // by time
                mBinding.manualHint.setVisibility(View.GONE);
                mBinding.tempLo.setVisibility(View.GONE);
                mBinding.inLo.setVisibility(View.GONE);
                mBinding.timeLo.setAlpha(0f);
                mBinding.timeLo.setVisibility(View.VISIBLE);
                mBinding.timeLo.animate().alpha(1f).setDuration(200).start();
                break;
            case 4: // by temperature
                mBinding.timeLo.setVisibility(View.GONE);
                mBinding.manualHint.setVisibility(View.GONE);
                mBinding.inLo.setVisibility(View.GONE);
                mBinding.tempLo.setAlpha(0f);
                mBinding.tempLo.setVisibility(View.VISIBLE);
                mBinding.tempLo.animate().alpha(1f).setDuration(200).start();
                break;
            case 6: // by input
                mBinding.timeLo.setVisibility(View.GONE);
                mBinding.manualHint.setVisibility(View.GONE);
                mBinding.tempLo.setVisibility(View.GONE);
                mBinding.inLo.setAlpha(0f);
                mBinding.inLo.setVisibility(View.VISIBLE);
                mBinding.inLo.animate().alpha(1f).setDuration(200).start();
                break;
        }
    }

    /**
     * Slides the button 200 px down to hide it and back to its place to show it; the view stays
     * visible the whole time.
     */
    private void setByTimeFabVisibility(boolean visible) {
        if(visible)
            mBinding.timeAddFab.animate().translationY(0f).setDuration(200).start();
        else
            mBinding.timeAddFab.animate().translationY(200f).setDuration(200).start();
    }

    /**
     * Passing null opens the dialog for a new action; passing an action opens it for editing that
     * action.
     */
    private void showByTimeEventDialog(final RelaySettings.ByTime.Action editAction) {
        TeplocomProvider.showRelaySettingsDialog(
                getContext(),
                editAction,
                result -> {
                    // first: true for a new action, false for an edited one
                    if (result.first)
                        mViewModel.addRelaySettingsByTime(result.second);
                    else
                        mViewModel.editRelaySettingsByTime(result.second);
                });
    }

    /**
     * Asks for confirmation before removing the given action from the by-time settings.
     */
    private void showByTimeDeleteDialog(final RelaySettings.ByTime.Action action) {
        // ignore repeated clicks within 300 ms
        if(mLastClickTime + 300 > System.currentTimeMillis())
            return;
        // Stamps the shared debounce time before the dialog opens, so quick repeated taps cannot
        // stack confirmations.
        mLastClickTime = System.currentTimeMillis();
        ResourceProvider.showAlertDialog(
                getContext(),
                R.string.dialog_relay_delete_title, R.string.dialog_relay_delete_msg,
                R.string.yes, R.string.cancel,
                () -> {
                    // Brings the add button back into view before the action is removed.
                    setByTimeFabVisibility(true);
                    mViewModel.removeRelaySettingsByTime(action);
                }, null);
    }

    /**
     * The popup menu ids decide the action: delete goes through the confirmation dialog, and edit
     * reopens the event dialog with this action.
     */
    private void showByTimeItemMenuDialog(final RelaySettings.ByTime.Action action, final View view) {
        ResourceProvider.showPopupDialog(getContext(), view, R.menu.menu_popup, itemId -> {
            switch (itemId) {
                case R.id.action_delete:
                    showByTimeDeleteDialog(action);
                    break;
                case R.id.action_edit:
                    showByTimeEventDialog(action);
                    break;
            }
        });
    }

    /**
     * Uses the shared 300 ms debounce, then stops quietly if the fragment is detached and has no
     * context.
     */
    private void showByTempSensorDialog() {
        if(mLastClickTime + 300 > System.currentTimeMillis())
            return;
        mLastClickTime = System.currentTimeMillis();
        if(getContext() == null)
            return;

        // With no temperature sensors there is nothing to pick, so a long toast explains why
        // instead of an empty dialog.
        if(mViewModel.getTempSensors().size() == 0) {
            ResourceProvider.showLongToast(getContext(), R.string.relay_temp_sensor_abs);
            return;
        }

        // The cast requires that the current settings are RelaySettings.ByTemp.
        final RelaySettings.ByTemp byTemp = (RelaySettings.ByTemp) mViewModel.getRelaySettingsValue();
        // Becomes the list position of the sensor whose slot equals the configured slot; the loop
        // stops at the first match.
        int currentItem = 0;
        for(final TemperatureSensor sensor : mViewModel.getTempSensors()) {
            if(byTemp.getTempSensorSlot() == sensor.getSlotNum())
                break;
            currentItem++;
        }

        // Dialog labels follow the sensor list order, so position i in the dialog is sensor i.
        final String[] tempArray = new String[mViewModel.getTempSensors().size()];
        for (int i = 0; i < mViewModel.getTempSensors().size(); i++)
            tempArray[i] = mViewModel.getTempSensors().get(i).getDescription();
        ResourceProvider.showRadioButtonDialog(
                getContext(), R.string.dialog_relay_temp_pick_sensor_title,
                R.string.ok, R.string.cancel, currentItem,
                result -> {
                    // Checks the chosen position against the current list size before reading it,
                    // then stores that sensor's slot number, not its position.
                    if(mViewModel.getTempSensors().size() > result)
                        mViewModel.setByTempSensorNum(
                                mViewModel.getTempSensors().get(result).getSlotNum());
                },
                tempArray);
    }

    /**
     * Whole-degree picker from 5 to 90 in steps of 1.
     */
    private void showByTempTargetDialog() {
        final RelaySettings.ByTemp byTemp = (RelaySettings.ByTemp) mViewModel.getRelaySettingsValue();
        // The starting value is the target cast to int, which truncates; for example, 21.7 starts
        // the picker at 21.
        TeplocomProvider.showNumberPickerDialogInt(
                getContext(),
                R.string.dialog_relay_target,
                ResourceProvider.NO_RESOURCE_ID,
                5, 90, 1, (int)byTemp.getTargetTemp(), R.string.ptn_temp_int,
                target -> mViewModel.setByTempTargerTemp(target));
    }

    /**
     * Hysteresis picker from 0.2 to 10.0 in steps of 0.1, starting at the current hysteresis
     * value.
     */
    private void showByTempHystDialog() {
        final RelaySettings.ByTemp byTemp = (RelaySettings.ByTemp) mViewModel.getRelaySettingsValue();
        TeplocomProvider.showNumberPickerDialog(
                getContext(),
                R.string.dialog_relay_hyst,
                ResourceProvider.NO_RESOURCE_ID,
                0.2f, 10.0f, 0.1f, byTemp.getHystTemp(), R.string.ptn_temp,
                target -> mViewModel.setByTempHystTemp(target));
    }

    /**
     * Follows the same steps as the temperature sensor picker: debounce, context check, empty-list
     * toast, then a radio dialog. It works on contact sensors and their numbers.
     */
    private void showByInNumDialog() {
        if(mLastClickTime + 300 > System.currentTimeMillis())
            return;
        mLastClickTime = System.currentTimeMillis();
        if(getContext() == null)
            return;

        // With no contact sensors, a short toast replaces the dialog.
        if(mViewModel.getContactSensors().size() == 0) {
            ResourceProvider.showToast(getContext(), R.string.relay_contact_sensor_abs);
            return;
        }

        final RelaySettings.ByIn byIn = (RelaySettings.ByIn) mViewModel.getRelaySettingsValue();
        // Position of the contact sensor whose number equals the configured input number; the loop
        // stops at the first match.
        int currentItem = 0;
        for(final ContactSensor sensor : mViewModel.getContactSensors()) {
            if(byIn.getInNum() == sensor.getNum())
                break;
            currentItem++;
        }

        final String[] tempArray = new String[mViewModel.getContactSensors().size()];
        for (int i = 0; i < mViewModel.getContactSensors().size(); i++) {
            final ContactSensor sensor = mViewModel.getContactSensors().get(i);
            // Labels show the number plus one; for example, a sensor with number 0 and description
            // "Door" appears as "1: Door".
            tempArray[i] = (sensor.getNum() + 1) + ": " + sensor.getDescription();
        }
        ResourceProvider.showRadioButtonDialog(
                getContext(), R.string.dialog_relay_temp_pick_sensor_title,
                R.string.ok, R.string.cancel, currentItem,
                result -> {
                    // Stores the chosen sensor's number, not its list position, after checking the
                    // position against the current list size.
                    if(mViewModel.getContactSensors().size() > result)
                        mViewModel.setByInNum(
                                mViewModel.getContactSensors().get(result).getNum());
                },
                tempArray);
    }
}
