/*
 * Shows the event history with its own HomeEventsViewModel, scoped to this fragment. The view
 * model's event list feeds a RecyclerView adapter. The clear action runs only after a confirm
 * dialog, the filter action edits the current filter in a checkbox dialog, and the sort action
 * toggles sorting directly. The lock state disables clear and filter but not sort.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.main.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.databinding.FragmentHomeEventsBinding;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.HomeEventsViewModel;
import ru.fenbenex.teplocomcloud.ui.adapters.EventsAdapter;

public class HomeEventsFragment extends Fragment {

    private FragmentHomeEventsBinding mBinding;
    private HomeEventsViewModel mViewModel;
    /**
     * Created empty in initRecyclerView and refilled on every event-list emission.
     */
    private EventsAdapter mEventsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_events, container, false);
        mViewModel = ViewModelProviders.of(this).get(HomeEventsViewModel.class);

        // The list must be set up before observers attach, because the event-list observer uses
        // mEventsAdapter.
        initRecyclerView();
        setupListeners();
        observeViewModel();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    @Override
    public void onDestroy() {
        // Closes a clear or filter dialog left open through ResourceProvider.
        ResourceProvider.forceCloseDialog();
        super.onDestroy();
    }

    private void initRecyclerView() {
        mEventsAdapter = new EventsAdapter(new ArrayList<>());
        mBinding.eventsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.eventsRv.setAdapter(mEventsAdapter);
        // The over-scroll effect appears only when the list is long enough to scroll.
        mBinding.eventsRv.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
    }

    private void setupListeners() {
        mBinding.clear.setOnClickListener(view -> showClearDialog());
        mBinding.filter.setOnClickListener(view -> showFilterDialog());
        mBinding.sort.setOnClickListener(view -> mViewModel.changeSorting());
    }

    private void observeViewModel() {
        mViewModel.getLockUiLiveData().observe(getViewLifecycleOwner(), lock -> {
            if (lock != null) {
                mBinding.clear.setEnabled(!lock);
                mBinding.filter.setEnabled(!lock);
            }
        });
        mViewModel.getMessageLiveData().observe(getViewLifecycleOwner(), message
                -> ResourceProvider.showLongToast(getContext(), message));
        mViewModel.getEventListLiveData().observe(getViewLifecycleOwner(), eventList -> {
            if (eventList == null) return;
            // An empty list shows the "no events" message in place of the list; the adapter still
            // receives the empty data.
            if (eventList.size() == 0 ){
                mBinding.eventsMessage.setText(R.string.home_events_empty_list);
                mBinding.eventsMessage.setVisibility(View.VISIBLE);
                mBinding.eventsRv.setVisibility(View.GONE);
            } else {
                mBinding.eventsRv.setVisibility(View.VISIBLE);
                mBinding.eventsMessage.setVisibility(View.GONE);
            }
            mEventsAdapter.setData(eventList);
            // The whole list is redrawn on each emission.
            mEventsAdapter.notifyDataSetChanged();
        });
    }

    private void showClearDialog() {
        // clearHistory runs only on confirmation; cancel has no callback.
        ResourceProvider.showAlertDialog(getContext(), R.string.home_events_clear_title, R.string.home_events_clear_msg, R.string.ok, R.string.cancel,
                () -> mViewModel.clearHistory(), null);
    }

    private void showFilterDialog() {
        // The checkboxes start from the current filter, and the chosen filter is passed back to
        // setFilter.
        ResourceProvider.showCheckBoxDialog(getContext(), R.string.home_events_filter_title, ResourceProvider.NO_RESOURCE_ID, mViewModel.getFilter(), ResourceProvider.getStringArray(R.array.filter_events),
                filter -> mViewModel.setFilter(filter), false);
    }
}
