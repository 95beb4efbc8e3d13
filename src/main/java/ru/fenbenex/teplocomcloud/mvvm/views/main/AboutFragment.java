/*
 * Shows the about screen through data binding backed by AboutViewModel, sets up the toolbar
 * through the host activity and, when the about view is tapped, asks MainActivity to add a
 * LicenseFragment.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.Utils;
import ru.fenbenex.teplocomcloud.databinding.FragmentAboutBinding;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.AboutViewModel;
import ru.fenbenex.teplocomcloud.mvvm.views.LicenseFragment;

public class AboutFragment extends Fragment {
    private FragmentAboutBinding mBinding;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false);
        // Lets LiveData expressions in the layout update while this fragment is active.
        mBinding.setLifecycleOwner(this);

        AboutViewModel viewModel = ViewModelProviders.of(this).get(AboutViewModel.class);
        mBinding.setModel(viewModel);

        // The cast requires the host to be MainActivity; any other activity throws
        // ClassCastException.
        Utils.initToolbar((MainActivity)getActivity(), mBinding.toolbar);

        setupListeners();

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding so the destroyed view hierarchy is not kept alive by the fragment.
        mBinding = null;
    }

    private void setupListeners() {
        mBinding.about.setOnClickListener(view -> {
            MainActivity act = (MainActivity) getActivity();
            // Null once the fragment is detached, so a late click is ignored.
            if (act == null) {
                return;
            }

            act.addFragment(LicenseFragment.newInstance());
        });
    }
}
