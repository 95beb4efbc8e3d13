/*
 * Drives the local-connection start screen: it sends the typed password to LocalConnViewModel and
 * turns the view model's LiveData into layout changes. One stream switches between a searching
 * layout and a login layout, another swaps the enter button for a progress bar, and a third shows
 * or hides a password error. A ConnectionStateObserver handed to the view model handles connection
 * events: a connect finishes this activity and opens MainActivity, a message becomes a long toast,
 * and an error becomes a snackbar whose action opens a dialog. The binding and view model must be
 * set before listeners and observers are attached, because both use them.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.snackbar.Snackbar;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.Utils;
import ru.fenbenex.teplocomcloud.databinding.FragmentStartLocalConnBinding;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.start.LocalConnViewModel;
import ru.fenbenex.teplocomcloud.mvvm.views.main.MainActivity;

public class LocalConnFragment extends Fragment {
    private LocalConnViewModel mViewModel;
    private FragmentStartLocalConnBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_start_local_conn, container, false);
        mViewModel = ViewModelProviders.of(this).get(LocalConnViewModel.class);
        setupListeners();
        observeViewModel();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view; the LiveData observers are tied to getViewLifecycleOwner, so they
        // stop with the same view lifecycle that owns this binding.
        mBinding = null;
    }

    private void setupListeners() {
        mBinding.localEnterBtn.setOnClickListener(v -> {
            // The password is passed untrimmed, exactly as typed, and the keyboard is hidden only
            // after the view model has been told.
            mViewModel.onEnterClick(mBinding.localPswEt.getText().toString());
            Utils.hideKeyboard(getActivity());
        });
    }

    private void observeViewModel() {
        mViewModel.isLoginVisibleLiveData().observe(getViewLifecycleOwner(), visible -> {
            // A null value leaves whichever layout is shown unchanged.
            if (visible == null) return;

            if (visible) {
                showLoginLo();
            } else {
                showSearchingLo();
            }
        });

        mViewModel.isEnterProgressVisibleLiveData().observe(getViewLifecycleOwner(), visible -> {
            if (visible == null) return;

            if (visible) {
                mBinding.localEnterBtn.setVisibility(View.GONE);
                mBinding.progress.setVisibility(View.VISIBLE);
            } else {
                mBinding.localEnterBtn.setVisibility(View.VISIBLE);
                mBinding.progress.setVisibility(View.GONE);
            }
        });

        mViewModel.getPasswordErrorLiveData().observe(getViewLifecycleOwner(), resId -> {
            // Null clears the error. INVISIBLE rather than GONE keeps the message's space, so the
            // form does not shift when an error appears.
            if (resId == null) mBinding.wrongPswErr.setVisibility(View.INVISIBLE);
            else {
                mBinding.wrongPswErr.setText(getString(resId));
                mBinding.wrongPswErr.setVisibility(View.VISIBLE);
            }
        });

        mViewModel.setConnStateObserver(new LocalConnViewModel.ConnectionStateObserver() {
            @Override
            public void onConnect() {
                Activity activity = getActivity();
                if (activity == null) return;
                Intent intent = new Intent(activity, MainActivity.class);
                // Finishing the start activity removes it from the task, so back from MainActivity
                // does not return here.
                activity.finish();
                startActivity(intent);
            }

            @Override
            public void onMessage(String msg) {
                ResourceProvider.showLongToast(getContext(), msg);
            }

            @Override
            public void onError(String msg) {
                // Snackbar.make needs a view to anchor to, so an error that arrives when there is
                // no view is dropped.
                if (getView() != null) {
                    ResourceProvider.showCustomSnackbar(Snackbar.make(
                            getView(),
                            msg,
                            Snackbar.LENGTH_LONG)
                            .setActionTextColor(getResources().getColor(android.R.color.white))
                            .setAction(R.string.more, v -> showConnErrorDialog()));
                }
            }
        });
    }

    private void showConnErrorDialog() {
        ResourceProvider.showConfirmDialog(
                getContext(),
                R.string.local_conn_error_title,
                R.string.local_conn_error_msg,
                R.string.ok,
                null
        );
    }

    private void showLoginLo() {
        // If the layout is already shown there is nothing to do, so repeated true values do not
        // restart the fade.
        if (mBinding.localLoginLo.getVisibility() == View.VISIBLE)
            return;

        mBinding.searchingLo.setVisibility(View.GONE);
        mBinding.localLoginLo.setVisibility(View.VISIBLE);
        // Alpha is reset to 0 after the swap, so the layout fades in from transparent to opaque
        // over 200 ms.
        mBinding.localLoginLo.setAlpha(0.f);
        mBinding.localLoginLo.animate()
                .alpha(1.f)
                .setDuration(200)
                .start();
    }

    private void showSearchingLo() {
        if (mBinding.searchingLo.getVisibility() == View.VISIBLE)
            return;

        mBinding.localLoginLo.setVisibility(View.GONE);
        mBinding.searchingLo.setVisibility(View.VISIBLE);
        mBinding.searchingLo.setAlpha(0.f);
        mBinding.searchingLo.animate()
                .alpha(1.f)
                .setDuration(200)
                .start();
    }
}
