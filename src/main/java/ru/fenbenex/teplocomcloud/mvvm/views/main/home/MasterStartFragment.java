/*
 * Offers a choice of three sensor kinds and opens the matching setup screen on top of the current
 * one. For the wired and wireless kinds it first asks MasterViewModel for a free slot while
 * showing a search view. It then opens MasterWireFragment or MasterWirelessFragment with that
 * slot, or shows a toast when none is free. The contact kind opens MasterContactFragment directly,
 * without a slot search. The free slot observer is removed in onDestroy.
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

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.Utils;
import ru.fenbenex.teplocomcloud.databinding.FragmentMasterStartBinding;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.MasterViewModel;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;
import ru.fenbenex.teplocomcloud.mvvm.views.main.MainActivity;

@SuppressWarnings("Convert2Lambda")
public class MasterStartFragment extends Fragment {

    private FragmentMasterStartBinding mBinding;

    private MasterViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_master_start, container, false);

        mViewModel = ViewModelProviders.of(this).get(MasterViewModel.class);

        //noinspection ConstantConditions
        Utils.initToolbar((MainActivity) getActivity(), mBinding.toolbar);

        setListeners();

        SharedViewModel.startKeepAlive();

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    private void setListeners() {
        // The numbers passed to tryShowMaster select the screen in its switch: 1 is wired, 2 is
        // wireless.
        mBinding.wireTemp.setOnClickListener(v -> tryShowMaster(1));
        mBinding.wirelessTemp.setOnClickListener(v -> tryShowMaster(2));
        mBinding.contact.setOnClickListener(v -> showFragment(MasterContactFragment.newInstance()));
    }

    private void tryShowMaster(int type) {
        // The observer is registered before scanFreeSlots() so the result cannot be missed. A
        // free slot of -1 means there is none.
        mViewModel.observeFreeSlot(freeSlot -> {
            if (freeSlot != -1) {
                // A type other than 1 or 2 opens nothing and leaves the search view visible.
                switch (type) {
                    case 1:
                        showFragment(MasterWireFragment.newInstance(freeSlot));
                        // The list is shown again after opening, so it is visible when this
                        // fragment is unhidden.
                        showList();
                        break;
                    case 2:
                        showFragment(MasterWirelessFragment.newInstance(freeSlot));
                        showList();
                        break;
                }
            } else {
                showSlotNotFound();
            }
        });
        mViewModel.scanFreeSlots();
        showSearching();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mViewModel is null when the view was never created, hence the check.
        if (mViewModel != null) mViewModel.removeFreeSlotObserver();
    }

    private void showList() {
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.searchContainer.setVisibility(View.GONE);
    }

    private void showSearching() {
        mBinding.container.setVisibility(View.GONE);
        mBinding.searchContainer.setVisibility(View.VISIBLE);
    }

    private void showSlotNotFound() {
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.searchContainer.setVisibility(View.GONE);
        ResourceProvider.showLongToast(getContext(), R.string.home_master_no_slot);
    }

    private void showFragment(Fragment fragment) {
        // Commits are skipped after the state is saved, since a commit at that point throws
        // IllegalStateException.
        if (isStateSaved()) return;
        //noinspection ConstantConditions
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment toView = fragmentManager.findFragmentById(R.id.main_root_frame);
        // Hides whatever fragment is in main_root_frame and adds the new one on top without a back
        // stack entry; commitNow runs the change at once instead of queueing it.
        fragmentManager
                .beginTransaction()
                .hide(toView)
                .add(R.id.main_root_frame, fragment)
                .commitNow();
    }

}
