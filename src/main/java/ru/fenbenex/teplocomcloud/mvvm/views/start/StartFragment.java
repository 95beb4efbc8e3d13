/*
 * Shows the start page's authorize, sign-up and local-connection buttons and forwards each tap to
 * StartViewModel. The view model comes from the activity's scope, which is the same instance
 * StartActivity observes, so StartActivity learns of the choice and changes the page. Each
 * listener keeps its own click time and ignores taps within 300 ms of the last accepted one.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.start;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.databinding.FragmentStartStartBinding;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.start.StartViewModel;

public class StartFragment extends Fragment {
    private StartViewModel mStartViewModel;
    private FragmentStartStartBinding mBinding;

    public static StartFragment newInstance() {
        return new StartFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_start_start, container, false);
        // Scoped to the activity rather than to this fragment; a fragment-scoped instance would
        // not be the one StartActivity observes.
        mStartViewModel = ViewModelProviders.of(getActivity()).get(StartViewModel.class);
        setupListeners();
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    private void setupListeners() {
        mBinding.authBtn.setOnClickListener(new View.OnClickListener() {
            // Starts at 0, so the first tap always passes. Each button has its own field, so each
            // button's gate is independent.
            long clickTime;

            @Override
            public void onClick(View v) {
                // Example: a tap accepted at 5000 ms blocks taps until 5300 ms. A tap at 5200 ms
                // is ignored and leaves clickTime unchanged.
                if (System.currentTimeMillis() < clickTime + 300) return;
                clickTime = System.currentTimeMillis();
                mStartViewModel.authorizeClick();
            }
        });

        mBinding.signUpBtn.setOnClickListener(new View.OnClickListener() {
            long clickTime;

            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() < clickTime + 300) return;
                clickTime = System.currentTimeMillis();
                mStartViewModel.signupClick();
            }
        });

        mBinding.localConnBtn.setOnClickListener(new View.OnClickListener() {
            long clickTime;

            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() < clickTime + 300) return;
                clickTime = System.currentTimeMillis();
                mStartViewModel.localConnectionClick();
            }
        });
    }
}
