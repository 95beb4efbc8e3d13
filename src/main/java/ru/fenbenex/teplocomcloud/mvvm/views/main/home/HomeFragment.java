/*
 * Hosts the main screen: a three-page pager (control, sensors, events) with a dot indicator. The
 * pager is built only after the activity-scoped firmware view model reports whether an update
 * exists. Page changes set the toolbar title and help button, store the page in the
 * fragment-scoped view model and drive the indicator. The indicator fades in on each selection;
 * away from the first page, a background thread fades it out again after two seconds.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.main.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.TeplocomProvider;
import ru.fenbenex.teplocomcloud.Utils;
import ru.fenbenex.teplocomcloud.databinding.FragmentHomeBinding;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.FirmwareViewModel;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.HomeViewModel;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;
import ru.fenbenex.teplocomcloud.mvvm.views.main.MainActivity;
import ru.fenbenex.teplocomcloud.ui.adapters.ViewPagerAdapter;

public class HomeFragment extends Fragment {

    private ActionBar mActionBar;
    /**
     * Dot animators from the latest showIndicator call; each call ends them before creating new
     * ones, so two sets never compete for the same alpha.
     */
    private Animator mFirstAnimator;
    private Animator mSecondAnimator;
    private Animator mThirdAnimator;

    private HomeViewModel mHomeViewModel;
    private FirmwareViewModel mFirmwareViewModel;

    /**
     * Pending two-second hide timer; showIndicator interrupts it so an older timer cannot fade out
     * an indicator that was just shown again.
     */
    private Thread mHideIndicatorThread;

    private FragmentHomeBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);

        if (getActivity() != null) {
            Utils.initToolbar((MainActivity) getActivity(), mBinding.toolbar);
            mActionBar = ((MainActivity) getActivity()).getSupportActionBar();
        }

        // Scoped to this fragment, so the saved page outlives a recreated view; the firmware model
        // below is scoped to the activity instead.
        mHomeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        mFirmwareViewModel = ViewModelProviders.of(getActivity()).get(FirmwareViewModel.class);

        observeViewModel();

        // Runs after every observer is attached, so whatever the check posts reaches them; the
        // pager waits for that answer.
        mFirmwareViewModel.checkFwVersion();

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The delayed hide task checks for this null before touching the view.
        mBinding = null;
    }

    private void observeViewModel() {

       // Any value, true or false, reveals the content; true also offers the update. The
       // activity-scoped LiveData redelivers its latest value to a recreated view, so this can run
       // more than once and setupViewPager has to tolerate repeats.
       mFirmwareViewModel.getHasUpdateLiveData().observe(getViewLifecycleOwner(), hasUpdate -> {
            if (hasUpdate != null && hasUpdate)
                TeplocomProvider.showFirmwareDialog(getContext(), getString(R.string.new_device_fw_version),
                        () -> mFirmwareViewModel.startUpdate(getContext()),
                        () -> mFirmwareViewModel.remindMeLater());
            // Navigation setup happens here rather than in onCreateView, so the pager, up button
            // and menu appear only once the firmware answer is known.
            mBinding.loadingLo.setVisibility(View.GONE);
            setupViewPager();
            mActionBar.setDisplayHomeAsUpEnabled(true);
            SharedViewModel.stopKeepAlive();
            SharedViewModel.setMenuVisibility(true);
        });

       // An object of its own for each view: a lambda that captures nothing is one shared object,
       // and LiveData refuses it for a new Home while the replaced Home's view still lives (a
       // sensor wizard returning home replaces Home with Home).
       mFirmwareViewModel.getProgressLiveData().observe(getViewLifecycleOwner(), new Observer<Integer>() {
           @Override
           public void onChanged(Integer value) {
               if (value != null)
                   if (TeplocomProvider.getFirmwareDialog() != null)
                       TeplocomProvider.getFirmwareDialog().setProgress(value);
           }
       });

       // Acts only while a firmware dialog exists: true closes it, shows a toast and sends the
       // activity back to its start screen; false switches the dialog to its error state.
       mFirmwareViewModel.getSuccessUpdatedLiveData().observe(getViewLifecycleOwner(), value -> {
           if (value != null) {
               if (TeplocomProvider.getFirmwareDialog() != null) {
                   if (value) {
                       TeplocomProvider.getFirmwareDialog().dismiss();
                       ResourceProvider.showLongToast(getContext(), R.string.fw_update_finish);
                       ((MainActivity) getActivity()).returnToStart();
                   } else
                       TeplocomProvider.getFirmwareDialog().error();
               }
           }
       });

       mBinding.help.setOnClickListener(view -> showHelpDialog());
    }

    private void setupViewPager() {

        // The early return on an existing adapter makes repeated calls no-ops, so the page
        // listener below is attached only once per view.
        synchronized (mBinding.viewPager) {
            if (mBinding.viewPager.getAdapter() != null)
                return;

            // A limit of 2 keeps all three pages alive from any position, e.g. from page 0 both
            // pages 1 and 2 stay created.
            mBinding.viewPager.setOffscreenPageLimit(2);

            ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
            adapter.addFragment(new HomeControlFragment(), getString(R.string.home_control_title));
            adapter.addFragment(new HomeSensorsFragment(), getString(R.string.home_sensors_title));
            adapter.addFragment(new HomeEventsFragment(), getString(R.string.home_events_title));
            // If the pager rejects the adapter with IllegalStateException, the activity is reset
            // to its start screen and no listener is attached.
            try {
                mBinding.viewPager.setAdapter(adapter);
            } catch (IllegalStateException e) {
                ((MainActivity) getActivity()).returnToStart();
                return;
            }
        }

        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                if (mBinding.viewPager.getAdapter() == null)
                    return;

                // Page 0 is the only page that shows the help button; any index above 1 is treated
                // as the events page.
                if (i == 0) {
                    mActionBar.setTitle(R.string.app_name);
                    mBinding.help.setVisibility(View.VISIBLE);
                }
                else if (i == 1) {
                    mActionBar.setTitle(R.string.home_sensor_list);
                    mBinding.help.setVisibility(View.GONE);
                }
                else {
                    mActionBar.setTitle(R.string.home_events_title);
                    mBinding.help.setVisibility(View.GONE);
                }
                // Stored so a recreated view reopens on this page through setCurrentItem below.
                mHomeViewModel.setCurrentPage(i);

                showIndicator(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // When the saved page is already current (page 0 on a new pager), ViewPager fires no
        // onPageSelected, which is why the indicator is drawn directly next.
        mBinding.viewPager.setCurrentItem(mHomeViewModel.getCurrentPage());

        showIndicator(mHomeViewModel.getCurrentPage());
    }

    private void showIndicator(int current) {

        // Jumps running dot fades to their end values; on the first call all three are null and
        // this is skipped.
        if (mFirstAnimator != null && mSecondAnimator != null && mThirdAnimator != null) {
            mFirstAnimator.end();
            mSecondAnimator.end();
            mThirdAnimator.end();
        }

        // The interrupted thread returns from its sleep without posting the fade.
        if (mHideIndicatorThread != null)
            mHideIndicatorThread.interrupt();

        // The selected dot goes to full alpha and the others to 0.3, e.g. current 1 gives idc1
        // 0.3, idc2 1, idc3 0.3; only pages 1 and 2 schedule the fade-out.
        switch (current) {
            case 0:
                mFirstAnimator = ObjectAnimator.ofFloat(mBinding.idc1, "alpha", 1f);
                mSecondAnimator = ObjectAnimator.ofFloat(mBinding.idc2, "alpha", 0.3f);
                mThirdAnimator = ObjectAnimator.ofFloat(mBinding.idc3, "alpha", 0.3f);
                mBinding.indicatorLo.animate().alpha(1f).setDuration(300).start();
                break;
            case 1:
                mFirstAnimator = ObjectAnimator.ofFloat(mBinding.idc1, "alpha", 0.3f);
                mSecondAnimator = ObjectAnimator.ofFloat(mBinding.idc2, "alpha", 1f);
                mThirdAnimator = ObjectAnimator.ofFloat(mBinding.idc3, "alpha", 0.3f);
                mBinding.indicatorLo.animate().alpha(1f).setDuration(300).start();
                hideIndicator();
                break;
            case 2:
                mFirstAnimator = ObjectAnimator.ofFloat(mBinding.idc1, "alpha", 0.3f);
                mSecondAnimator = ObjectAnimator.ofFloat(mBinding.idc2, "alpha", 0.3f);
                mThirdAnimator = ObjectAnimator.ofFloat(mBinding.idc3, "alpha", 1f);
                mBinding.indicatorLo.animate().alpha(1f).setDuration(300).start();
                hideIndicator();
                break;
            // An index outside 0 to 2 returns before anything starts, leaving the previous,
            // already ended animators in the fields.
            default:
                return;
        }

        mFirstAnimator.setDuration(300);
        mSecondAnimator.setDuration(300);
        mThirdAnimator.setDuration(300);

        mFirstAnimator.start();
        mSecondAnimator.start();
        mThirdAnimator.start();

    }

    private void hideIndicator() {

        // Created on the calling thread, which for both callers is the UI thread, so the posted
        // fade runs on the main looper.
        Handler handler = new Handler();

        // Sleeps two seconds off the UI thread, then posts a 300 ms fade to alpha 0; an interrupt
        // during the sleep cancels the hide.
        mHideIndicatorThread = new Thread(() -> {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                return;
            }

            // The binding is checked both here and inside the posted task because the view may be
            // destroyed during the sleep or before the post runs.
            if (mBinding != null && mBinding.indicatorLo != null)
                handler.post(() -> {
                    if (mBinding != null)
                        mBinding.indicatorLo.animate().alpha(0).setDuration(300).start();
                });

        });
        mHideIndicatorThread.start();
    }

    private void showHelpDialog() {
        ResourceProvider.showCustomViewDialog(getContext(), R.string.help_title,
                View.inflate(getContext(), R.layout.dialog_help_home, null), R.string.ok, null);
    }
}
