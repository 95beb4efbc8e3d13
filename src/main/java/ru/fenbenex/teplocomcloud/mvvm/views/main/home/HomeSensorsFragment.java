/*
 * Shows temperature and contact sensors in one list and opens the screens for adding a sensor,
 * configuring it or viewing its history. Monitoring starts in onCreateView. The two observers
 * buffer each list and fill the adapter only once both are present, with temperature sensors
 * first. The floating button opens a type-choice dialog whose chosen position comes back through
 * execute, which first asks the master view model for a free slot for wired and wireless sensors.
 * New screens are added on top of the activity's main frame while the current one is hidden.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.main.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.databinding.FragmentHomeSensorsBinding;
import ru.fenbenex.teplocomcloud.entity.ContactSensor;
import ru.fenbenex.teplocomcloud.entity.Sensor;
import ru.fenbenex.teplocomcloud.entity.TemperatureSensor;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.HomeViewModel;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.MasterViewModel;
import ru.fenbenex.teplocomcloud.mvvm.views.main.MainActivity;
import ru.fenbenex.teplocomcloud.ui.adapters.SensorAdapter;

public class HomeSensorsFragment extends Fragment implements ResourceProvider.OnResultExecutable {

    private static final String TAG = "HomeSensorsFragment";

    private SensorAdapter mSensorAdapter;

    private FragmentHomeSensorsBinding mBinding;
    private HomeViewModel mViewModel;
    private MasterViewModel masterViewModel;

    private List<Sensor> tempList;
    private List<Sensor> contactList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_sensors, container, false);

        initAdapters();

        mViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        masterViewModel = ViewModelProviders.of(this).get(MasterViewModel.class);

        observeViewModel();

        mViewModel.startTemperatureMonitoring(true);
        mViewModel.startCsMonitoring(true);
        mViewModel.startParametersMonitoring();

        return mBinding.getRoot();
    }

    private void initAdapters() {

        mSensorAdapter = new SensorAdapter(new ArrayList<>());

        // Picks the setup screen by sensor class: temperature type 1 opens the wired master, type
        // 2 the wireless one, and any other type does nothing; every non-temperature sensor is
        // cast to ContactSensor.
        mSensorAdapter.setOnSettingsClickListener(sensor -> {

            MainActivity activity = (MainActivity) getActivity();
            if (activity == null)
                return;

            Fragment fragment;

            if (sensor instanceof TemperatureSensor) {

                TemperatureSensor temperatureSensor = (TemperatureSensor) sensor;

                if (temperatureSensor.getType() ==  1)

                    fragment = MasterWireFragment.newInstance(temperatureSensor);

                else if (temperatureSensor.getType() == 2)

                    fragment = MasterWirelessFragment.newInstance(temperatureSensor);
                else
                    return;
            }

            else
                fragment = MasterContactFragment.newInstance((ContactSensor) sensor);

            activity.showFragment(R.id.menu_nav_home, fragment);
        });

        // Only temperature sensors react to a tap, opening their history by slot number; contact
        // sensors are ignored.
        mSensorAdapter.setOnItemClickListener(sensor -> {

            MainActivity activity = (MainActivity) getActivity();
            if (activity == null)
                return;

            if (sensor instanceof TemperatureSensor) {
                activity.showFragment(R.id.menu_nav_home, TempHistoryFragment
                        .newInstance(((TemperatureSensor) sensor).getSlotNum()));
            }
        });

        mBinding.contactSensorRv.setAdapter(mSensorAdapter);
        mBinding.contactSensorRv.setLayoutManager(new LinearLayoutManager(getContext()));

        mBinding.floatingBtn.setOnClickListener(view -> {
            List<String> stringList = new ArrayList<>();
            stringList.add(getString(R.string.home_devices_wire));
            stringList.add(getString(R.string.home_devices_wireless));
            stringList.add(getString(R.string.home_devices_contact));

            // The dialog reports the chosen position to execute through this fragment, so the
            // order of the three strings above must match the cases there.
            ResourceProvider.showClickableListDialog(getContext(),stringList, R.string.home_devices_title,
                    this, R.string.cancel, null);
        });
    }

    private void observeViewModel() {

        final int[] hasContactList = {0};
        final AtomicBoolean hasTempList = new AtomicBoolean(false);

        // Each list is copied into a buffer. Whichever arrives second fills the adapter,
        // temperature first with contact appended, then both buffers are cleared so the next
        // refresh again waits for both. E.g. temperature then contact: the first call only
        // buffers, the second sets the list.
        mViewModel.getTempSensorsListLiveData()
                .observe(getViewLifecycleOwner(), sensorList -> {
                    if (sensorList != null) {
                        hasTempList.set(true);
                        // The progress and empty views are hidden as soon as either list arrives,
                        // even an empty one, and before the merged list is shown.
                        setVisibilityForViews(View.GONE, View.GONE, View.VISIBLE);

                        tempList = new ArrayList<>(sensorList);

                        if (contactList != null) {
                            mSensorAdapter.setList(tempList);
                            mSensorAdapter.addList(contactList);
                            tempList = null;
                            contactList = null;
                        }
                    }
                });

        mViewModel.getContactSensorsListLiveData()
                .observe(getViewLifecycleOwner(), sensorList -> {
                    if (sensorList != null) {
                        setVisibilityForViews(View.GONE, View.GONE, View.VISIBLE);
                        contactList = new ArrayList<>(sensorList);

                        if (tempList != null) {
                            hasContactList[0] += 1;
                            mSensorAdapter.setList(tempList);
                            mSensorAdapter.addList(contactList);
                            tempList = null;
                            contactList = null;
                        }
                    }
                });
    }

    /**
     * Argument order is progress bar, empty text, list.
     */
    private void setVisibilityForViews(int progressVisible, int emptyVisible, int rvVisible) {
        mBinding.homeSensorsContactPb.setVisibility(progressVisible);
        mBinding.contactEmptyList.setVisibility(emptyVisible);
        mBinding.contactSensorRv.setVisibility(rvVisible);
    }

    @Override
    public void execute(Object result) {

        // The result is the position picked in the type dialog: 0 is wired (master type 1), 1 is
        // wireless (type 2), and 2 is contact, which needs no slot. Other numbers do nothing, and
        // a non-numeric result throws NumberFormatException.
        switch (Integer.parseInt(result.toString())) {
            case 0:
                tryShowMaster(1);
                break;
            case 1:
                tryShowMaster(2);
                break;
            case 2:
                showFragment(MasterContactFragment.newInstance());
                break;
        }
    }

    private void tryShowMaster(int type) {

        // The callback is registered before the scan starts so its result is not missed; a free
        // slot of -1 means none is left and no screen opens.
        masterViewModel.observeFreeSlot(freeSlot -> {
            if (freeSlot != -1) {
                switch (type) {
                    case 1:
                        showFragment(MasterWireFragment.newInstance(freeSlot));
                        break;
                    case 2:
                        showFragment(MasterWirelessFragment.newInstance(freeSlot));
                        break;
                }
            }
        });

        masterViewModel.scanFreeSlots();
    }

    private void showFragment(Fragment fragment) {

        // commitNow after the state is saved would throw IllegalStateException, so the request is
        // dropped instead.
        if (isStateSaved())
            return;

        FragmentManager fm = getActivity().getSupportFragmentManager();

        // The current fragment of the main frame is hidden rather than replaced, so it keeps its
        // state under the new screen; commitNow applies this synchronously.
        Fragment hideFragment = fm.findFragmentById(R.id.main_root_frame);

        fm.beginTransaction()
                .hide(hideFragment)
                .add(R.id.main_root_frame, fragment)
                .commitNow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onCreateView ran.
        if (masterViewModel != null)
            masterViewModel.removeFreeSlotObserver();
    }
}
