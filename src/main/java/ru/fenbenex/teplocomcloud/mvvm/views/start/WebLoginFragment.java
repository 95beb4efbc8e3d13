/*
 * Shows the web login screen. The login button passes the typed login, password and remember-me
 * flag to WebLoginViewModel. The fragment then turns the view model's LiveData into field errors,
 * snackbars, a cancellable loading dialog and, on success, a switch to WebDevicesFragment. The
 * binding and view model are set up in onCreateView before any listener or observer uses them.
 * Every observer is bound to the view lifecycle, so none runs after onDestroyView drops the
 * binding.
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
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.TeplocomProvider;
import ru.fenbenex.teplocomcloud.Utils;
import ru.fenbenex.teplocomcloud.databinding.FragmentWebLoginBinding;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.start.WebLoginViewModel;

public class WebLoginFragment extends Fragment {

    /**
     * Non-null only between onCreateView and onDestroyView; listeners and observers read it
     * without checks because they cannot run outside that span.
     */
    private FragmentWebLoginBinding mBinding;
    private WebLoginViewModel mViewModel;

    public static WebLoginFragment newInstance() {
        return new WebLoginFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_login, container, false);
        // Scoped to this fragment, so the same view model and its LiveData values survive view
        // re-creation and configuration changes.
        mViewModel = ViewModelProviders.of(this).get(WebLoginViewModel.class);
        setupListeners();
        // LiveData delivers its current value to a new observer, so stored login, password and
        // remember-me values refill the fields each time the view is rebuilt.
        observeViewModel();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the destroyed view hierarchy is not kept; the view-lifecycle observers are
        // removed at the same point, so none touches the null binding.
        mBinding = null;
    }

    private void setupListeners() {
        mBinding.loginBtn.setOnClickListener(v -> {
            mViewModel.login(mBinding.loginEt.getText().toString(),
                    mBinding.pswEt.getText().toString(),
                    mBinding.rememberMe.isChecked());
            Utils.hideKeyboard(getActivity());
        });
        mBinding.forgotPswBtn.setOnClickListener(v -> {
            showForgotPassword();
        });
    }

    private void observeViewModel() {
        mViewModel.getMessageLiveData().observe(getViewLifecycleOwner(), message -> {
            if (message == null) {
                return;
            }
            // The snackbar needs an attached view, so a message that arrives with no view is
            // dropped.
            View view = getView();
            if (view == null) {
                return;
            }
            ResourceProvider.showSnackBar(view, message);
        });
        mViewModel.getLoginErrorMsgLiveData().observe(getViewLifecycleOwner(), badId -> {
            if (badId == null) {
                return;
            }
            // The view model sends a string resource id, resolved to text here with getString.
            mBinding.loginEt.setError(getString(badId));

        });
        mViewModel.getPasswordErrorMsgLiveData().observe(getViewLifecycleOwner(), badId -> {
            if (badId == null) {
                return;
            }
            mBinding.pswEt.setError(getString(badId));

        });
        mViewModel.getShowDialogLiveData().observe(getViewLifecycleOwner(), show -> {
            if (show == null) {
                return;
            }
            if (show) {
                // Cancelling the loading dialog aborts the running login through the view model.
                TeplocomProvider.showLoading(getContext(), null, () -> mViewModel.cancelLogin());
            } else {
                TeplocomProvider.dismissLoading();
            }
        });
        // The emitted value is not checked, so any emission counts as success; the hosting
        // activity must be a StartActivity for the casts below.
        mViewModel.getSuccessLoginLiveData().observe(getViewLifecycleOwner(), success -> {
            if (getActivity() == null) {
                return;
            }
            ((StartActivity) getActivity()).removeCurrentFragment();
            ((StartActivity) getActivity()).showFragment(new WebDevicesFragment());
        });
        mViewModel.getWrongForgotPswEmailLiveData().observe(getViewLifecycleOwner(), badId -> {
            if (badId == null) {
                return;
            }
            ResourceProvider.showLongToast(getContext(), badId);
            // Reopening the reset dialog after the toast lets the user enter another value.
            showForgotPassword();
        });
        mViewModel.getLoginLiveData().observe(getViewLifecycleOwner(), login -> {
            if (login != null) mBinding.loginEt.setText(login);
        });
        mViewModel.getPasswordLiveData().observe(getViewLifecycleOwner(), password -> {
            if (password != null) mBinding.pswEt.setText(password);
        });
        mViewModel.getIsRememberMeLiveData().observe(getViewLifecycleOwner(), isRememberMe -> {
            if (isRememberMe == null) {
                return;
            }
            mBinding.rememberMe.setChecked(isRememberMe);
        });
    }

    /**
     * Opens a text-input dialog with an empty initial value; OK passes the entered text to
     * forgotPsw, and no second callback is given.
     */
    private void showForgotPassword() {
        ResourceProvider.showTextInputDialog(getContext(), getString(R.string.dialog_web_login_pws_reset_title),
                getString(R.string.dialog_web_login_psw_reset_msg), "", getString(R.string.dialog_web_login_psw_reset_hint), R.string.ok, R.string.cancel, value -> {
                    mViewModel.forgotPsw(value);
                }, null);
    }
}
