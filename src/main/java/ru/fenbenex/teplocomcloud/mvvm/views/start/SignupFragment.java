/*
 * Collects a sign-up form into a User, hands it to SignUpViewModel.register, and then reflects the
 * view model's LiveData back onto the screen. A loading flag shows or dismisses a shared loading
 * dialog, error resources are set on six TextInputLayouts, and messages become toasts. A
 * successful registration removes this page from StartActivity and shows WebLoginFragment. The
 * license button stacks LicenseFragment over this page, and both buttons share one 300 ms click
 * gate.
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

import com.google.android.material.textfield.TextInputLayout;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.TeplocomProvider;
import ru.fenbenex.teplocomcloud.conn_retrofit.entity.User;
import ru.fenbenex.teplocomcloud.databinding.FragmentStartSignupBinding;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.start.SignUpViewModel;
import ru.fenbenex.teplocomcloud.mvvm.views.LicenseFragment;

public class SignupFragment extends Fragment {
    private SignUpViewModel mViewModel;
    /**
     * Shared by the register and license listeners, so a tap on either one blocks both. For
     * example, register at 1000 ms and then license at 1200 ms gives 1000 + 300 > 1200, so the
     * license tap is ignored.
     */
    private long mLastClickTime;
    private FragmentStartSignupBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_start_signup, container, false);
        mViewModel = ViewModelProviders.of(this).get(SignUpViewModel.class);
        setupListeners();
        observeViewModel();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    private void setupListeners() {
        mBinding.register.setOnClickListener(v -> {
            if (mLastClickTime + 300 > System.currentTimeMillis()) return;
            mLastClickTime = System.currentTimeMillis();

            User user = new User();
            // Every field is trimmed, including both passwords. Each TextInputLayout must hold an
            // EditText, because getEditText() is dereferenced directly.
            user.setFirstName(mBinding.firstNameTil.getEditText().getText().toString().trim());
            user.setLastName(mBinding.surnameTil.getEditText().getText().toString().trim());
            user.setEmail(mBinding.emailTil.getEditText().getText().toString().trim());
            user.setLogin(mBinding.loginTil.getEditText().getText().toString().trim());
            user.setPassword(mBinding.passwordTil.getEditText().getText().toString().trim());
            user.setPasswordConfirm(mBinding.passwordConfirmTil.getEditText().getText().toString().trim());
            user.setPhone(mBinding.phoneTil.getEditText().getText().toString().trim());

            mViewModel.register(user);
        });

        mBinding.license.setOnClickListener(v -> {
            if (mLastClickTime + 300 > System.currentTimeMillis()) return;
            mLastClickTime = System.currentTimeMillis();

            // The cast requires the host to be StartActivity, whose start_root container receives
            // the license page.
            StartActivity activity = (StartActivity) getActivity();
            if (activity == null) return;

            Fragment fragment = LicenseFragment.newInstance();
            // add rather than replace keeps this page and its typed values underneath, and the
            // back-stack entry lets back remove only the license page.
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.start_root, fragment, fragment.getClass().getSimpleName())
                    .addToBackStack(fragment.getClass().getName())
                    .commit();
        });
    }

    private void observeViewModel() {
        mViewModel.getIsLoadingVisibleLiveData().observe(getViewLifecycleOwner(), isVisible -> {
            if (isVisible == null) return;
            // An empty callback is supplied here; unlike the device-adding dialog, no stop action
            // is wired to it.
            if (isVisible) TeplocomProvider.showLoading(getContext(), null, () -> {
            });
            else TeplocomProvider.dismissLoading();
        });

        mViewModel.getSuccessRegisterLiveData().observe(getViewLifecycleOwner(), aVoid -> {
            // The signup page is removed first and WebLoginFragment is then shown through
            // StartActivity.showFragment; the success toast follows, using this fragment's
            // context.
            if (getActivity() != null) {
                ((StartActivity) getActivity()).removeCurrentFragment();
                ((StartActivity) getActivity()).showFragment(WebLoginFragment.newInstance());
                ResourceProvider.showLongToast(getContext(), R.string.sign_up_successful);
            }
        });

        mViewModel.getRegisterMessageLiveData().observe(getViewLifecycleOwner(), msg -> ResourceProvider.showLongToast(getContext(), msg));
        mViewModel.getFirstNameErrorLiveData().observe(getViewLifecycleOwner(), resourceId -> observeErrorOnView(resourceId, mBinding.firstNameTil));
        mViewModel.getLastNameErrorLiveData().observe(getViewLifecycleOwner(), resourceId -> observeErrorOnView(resourceId, mBinding.surnameTil));
        mViewModel.getEmailErrorLiveData().observe(getViewLifecycleOwner(), resourceId -> observeErrorOnView(resourceId, mBinding.emailTil));
        mViewModel.getLoginErrorLiveData().observe(getViewLifecycleOwner(), resourceId -> observeErrorOnView(resourceId, mBinding.loginTil));
        mViewModel.getPasswordErrorLiveData().observe(getViewLifecycleOwner(), resourceId -> observeErrorOnView(resourceId, mBinding.passwordTil));
        mViewModel.getPhoneErrorLiveData().observe(getViewLifecycleOwner(), resourceId -> observeErrorOnView(resourceId, mBinding.phoneTil));
    }

    /**
     * Applies one field's error state. A resource id sets the error text and enables the error;
     * null only disables the error display and sets no text.
     */
    private void observeErrorOnView(Integer resourceId, TextInputLayout til) {
        if (resourceId != null) {
            String error = getString(resourceId);
            til.setError(error);
        }
        til.setErrorEnabled(resourceId != null);
    }
}
