/*
 * Manages the list of web devices on the start screen: it shows them in a RecyclerView, adds,
 * renames and deletes them, connects to one, and logs out. WebDevicesViewModel supplies the device
 * list and state flags as LiveData, and device updating starts once the adapter, listeners and
 * observers are set up. Adding runs in steps: the add button asks the view model to find a device,
 * a found device opens a password dialog, and the password goes to addDevice while a loading
 * dialog stays up until a result message arrives. A tap on an online device connects, and any
 * connect event finishes the start activity and opens MainActivity.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.TeplocomProvider;
import ru.fenbenex.teplocomcloud.conn_retrofit.entity.WebDevice;
import ru.fenbenex.teplocomcloud.databinding.FragmentWebDevicesBinding;
import ru.fenbenex.teplocomcloud.entity.ClickerUtil;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.start.WebDevicesViewModel;
import ru.fenbenex.teplocomcloud.mvvm.views.main.MainActivity;
import ru.fenbenex.teplocomcloud.ui.adapters.WebDevicesAdapter;

public class WebDevicesFragment extends Fragment {
    private WebDevicesViewModel mViewModel;
    private FragmentWebDevicesBinding mBinding;
    /**
     * Cached in onCreateView by casting the host, which must be StartActivity; logout uses it to
     * navigate back.
     */
    private StartActivity mActivity;
    private WebDevicesAdapter mAdapter;
    /**
     * Given to the adapter when it is created and refilled in place by the devices observer, which
     * calls notifyDataSetChanged after each refill.
     */
    private List<WebDevice> mWebDevices = new ArrayList<>();
    /**
     * Built with 3 * 1000; its able() check decides whether a tap on an online device reaches
     * connect.
     */
    private ClickerUtil mClickerUtil = new ClickerUtil(3 * 1000);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_devices, container, false);
        mActivity = (StartActivity) getActivity();
        mViewModel = ViewModelProviders.of(this).get(WebDevicesViewModel.class);
        initViews();
        setupListeners();
        observeViewModel();
        mViewModel.startDevicesUpdating();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    private void initViews() {
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new WebDevicesAdapter(mWebDevices);
        mBinding.devicesRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.devicesRv.setAdapter(mAdapter);
    }

    public void setupListeners() {
        // Starts a device search; the result arrives through getOnDeviceFoundLiveData.
        mBinding.addDeviceBtn.setOnClickListener(v -> mViewModel.findDevice());

        mAdapter.setOnItemClickListener((position, device) -> {
            // The online check is evaluated before able(), so a tap on an offline device does not
            // pass through the gate. Offline devices never connect.
            if (device.getIsOnline() && mClickerUtil.able()) mViewModel.connect(device);
        });

        // A long press opens the set-alias and delete menu for that device.
        mAdapter.setOnLongClickListener((position, webDevice) -> showDeviceMenu(webDevice));

        mBinding.logoutBtn.setOnClickListener(v -> {
            mViewModel.logout();
            // goBack pops two back-stack entries, or shows the start page when there are none.
            if (mActivity != null) mActivity.goBack();
        });
    }

    public void observeViewModel() {
        mViewModel.getDevicesLiveData().observe(getViewLifecycleOwner(), devices -> {
            // Null is ignored. The list is refilled and the adapter notified before the view
            // chooses between the list and the empty message; for example, zero devices hides the
            // list and shows emptyListErr.
            if (devices != null) {
                mWebDevices.clear();
                mWebDevices.addAll(devices);
                mAdapter.notifyDataSetChanged();

                if (devices.size() == 0) {
                    mBinding.devicesRv.setVisibility(View.GONE);
                    mBinding.emptyListErr.setVisibility(View.VISIBLE);
                } else {
                    mBinding.devicesRv.setVisibility(View.VISIBLE);
                    mBinding.emptyListErr.setVisibility(View.GONE);
                }
            }
        });

        mViewModel.getIsLoadingVisibleLiveData().observe(getViewLifecycleOwner(), isVisible -> {
            if (isVisible == null) return;

            // While loading, the list and the empty message are hidden. When loading ends the list
            // is shown again, but emptyListErr is left as it was.
            mBinding.loadingLo.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            mBinding.devicesRv.setVisibility(isVisible ? View.GONE : View.VISIBLE);
            if (isVisible) mBinding.emptyListErr.setVisibility(View.GONE);
        });

        mViewModel.getIsNetworkErrorLiveData().observe(getViewLifecycleOwner(), isShouldToShow -> {
            // Null is ignored; true shows the network-error snackbar on this fragment's view and
            // false hides it.
            if (isShouldToShow == null) return;

            if (isShouldToShow) ResourceProvider.showSnackBar(getView(), R.string.network_error);
            else ResourceProvider.hideSnackBar();

        });

        mViewModel.getIsConnectLiveData().observe(getViewLifecycleOwner(), parameter -> {
            // The emitted value is not read. Any emission finishes the start activity, taking this
            // page with it, and opens MainActivity.
            StartActivity activity = (StartActivity) getActivity();
            if (activity == null) return;
            Intent intent = new Intent(activity, MainActivity.class);
            activity.finish();
            startActivity(intent);
        });

        mViewModel.getIsAddingVisible().observe(getViewLifecycleOwner(), visible -> {
            if (visible == null) return;
            // The loading dialog shows the adding text and gets a callback that calls
            // stopDeviceAdding.
            if (visible) TeplocomProvider.showLoading(getContext(),
                    ResourceProvider.getString(R.string.adding),
                    () -> mViewModel.stopDeviceAdding());
            else TeplocomProvider.dismissLoading();
        });

        mViewModel.getOnDeviceFoundLiveData().observe(getViewLifecycleOwner(), foundDevice -> {
            if (foundDevice != null) {
                // The prompt names the found device and starts empty. The entered password and
                // that device go to addDevice, and the second callback is null.
                ResourceProvider.showTextInputDialog(
                        getContext(),
                        getString(R.string.dialog_web_devices_found_title),
                        ResourceProvider.format(R.string.ptn_enter_psw, foundDevice.getName()),
                        "",
                        getString(R.string.dialog_web_devices_add_hint),
                        R.string.ok,
                        R.string.cancel,
                        psw -> mViewModel.addDevice(psw, foundDevice),
                        null
                );
            }
        });

        mViewModel.getDeviceAddingResultLiveData().observe(getViewLifecycleOwner(), msg -> {
            // Any adding result closes the loading dialog before its message is shown as a toast.
            TeplocomProvider.dismissLoading();
            ResourceProvider.showLongToast(getContext(), msg);
        });

        mViewModel.getMessageLiveData().observe(getViewLifecycleOwner(),
                msg -> ResourceProvider.showLongToast(getContext(), msg));
    }

    private void showDeviceMenu(WebDevice device) {
        String setAlias = ResourceProvider.getString(R.string.dialog_web_devices_set_alias);
        String delete = ResourceProvider.getString(R.string.dialog_web_devices_delete);
        ResourceProvider.showClickableListDialog(
                getContext(),
                Arrays.asList(setAlias, delete),
                ResourceProvider.NO_RESOURCE_ID,
                p -> {
                    // Index 0 is the set-alias item; every other index, here only 1, means delete.
                    if (p == 0) showDeviceChangeAliasDialog(device);
                    else showDeviceDeleteDialog(device);
                },
                R.string.cancel,
                null);
    }

    private void showDeviceDeleteDialog(WebDevice device) {
        // When the device has no alias, the prompt names it by its serial number.
        String alias = device.getAlias() != null
                ? device.getAlias().toString()
                : device.getSerialNumber();

        // The open menu dialog is closed first. The confirmation is posted to this thread's
        // looper, so it is shown on a later message, after forceCloseDialog has returned.
        ResourceProvider.forceCloseDialog();
        new Handler(Looper.myLooper()).post(() -> ResourceProvider.showAlertDialog(
                getContext(),
                getString(R.string.dialog_web_devices_delete_device_title),
                ResourceProvider.format(
                        R.string.dialog_web_devices_delete_device_msg,
                        alias
                ),
                R.string.yes,
                R.string.cancel,
                () -> mViewModel.deleteDevice(device),
                null
        ));
    }

    private void showDeviceChangeAliasDialog(WebDevice device) {
        // Same close-then-post order as for deletion; the input starts with the current alias, or
        // is empty when there is none.
        ResourceProvider.forceCloseDialog();
        new Handler(Looper.myLooper()).post(() -> ResourceProvider.showTextInputDialog(
                getContext(),
                getString(R.string.dialog_web_devices_alias_title),
                getString(R.string.dialog_web_devices_alias_msg),
                device.getAlias() == null ? "" : device.getAlias().toString(),
                getString(R.string.dialog_web_devices_alias_hint),
                R.string.ok,
                R.string.cancel,
                alias -> mViewModel.renameDevice(device, alias),
                null
        ));
    }
}
