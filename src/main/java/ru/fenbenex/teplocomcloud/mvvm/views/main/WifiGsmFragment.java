/*
 * Android fragment for editing a device's network settings: two access-point name/password pairs,
 * a GPRS switch and three groups of three phone numbers. onCreateView inflates the data-binding
 * layout and gets a fragment-scoped WifiGsmViewModel. It then wires click handlers that validate
 * input and call the matching save method, and observes the view model's LiveData to fill fields,
 * toggle progress, lock controls, show toasts or return to the start screen. Data is requested
 * through reloadData only after the observers are attached. The binding exists only while the view
 * does, and open dialogs are force-closed when the view or the fragment is destroyed.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.TeplocomProvider;
import ru.fenbenex.teplocomcloud.Utils;
import ru.fenbenex.teplocomcloud.databinding.FragmentWifiGsmBinding;
import ru.fenbenex.teplocomcloud.entity.TextFieldValidator;
import ru.fenbenex.teplocomcloud.entity.TextFieldValidator.CheckResult;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.WifiGsmViewModel;

public class WifiGsmFragment extends Fragment {

    public static final String TAG = "WifiGsmFragment";

    /**
     * Set in onCreateView and set to null in onDestroyView, so it is only usable while the view
     * exists.
     */
    private FragmentWifiGsmBinding mBinding;
    private WifiGsmViewModel mViewModel;

    /**
     * Cast from getActivity() in onCreateView; a host of any other activity type makes that cast
     * throw ClassCastException.
     */
    private MainActivity mActivity;

    public static WifiGsmFragment newInstance() {
        return new WifiGsmFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_wifi_gsm, container, false);
        mActivity = (MainActivity) getActivity();
        Utils.initToolbar(mActivity, mBinding.toolbar);

        // Scoped to this fragment, so the same view model instance is returned after a
        // configuration change.
        mViewModel = ViewModelProviders.of(this).get(WifiGsmViewModel.class);
        setupListeners();
        observeViewModel();

        // Runs after observeViewModel, so values the view model posts while loading reach fields
        // that are already observed.
        mViewModel.reloadData();

        SharedViewModel.startKeepAlive();

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog callbacks in setupListeners read mBinding, which is cleared right after this
        // call.
        ResourceProvider.forceCloseDialog();
        mBinding = null;
    }

    @Override
    public void onDestroy() {
        ResourceProvider.forceCloseDialog();
        super.onDestroy();
    }

    private void setupListeners() {
        mBinding.rapAccept.setOnClickListener(v -> {
            // Invalid input puts an error on the failing field and no confirmation dialog is
            // shown.
            if (checkAccessPointData(mBinding.rapNameEt, mBinding.rapPswEt)) {
                ResourceProvider.showAlertDialog(getContext(),
                                                R.string.dialog_wifi_gsm_ap_title,
                                                R.string.dialog_wifi_gsm_ap_message,
                                                R.string.ok,
                                                R.string.cancel,
                                                () -> {
                                                    if (checkAccessPointData(mBinding.rapNameEt, mBinding.rapPswEt)) {
                                                        mViewModel.saveRap(mBinding.rapNameEt.getText().toString(),
                                                                mBinding.rapPswEt.getText().toString());
                                                    }
                                                }, null);
            }
        });

        mBinding.apAcceptBtn.setOnClickListener(v -> {
            if (checkAccessPointData(mBinding.apNameEt, mBinding.apPswEt)) {
                ResourceProvider.showAlertDialog(getContext(),
                                                R.string.dialog_wifi_gsm_params_title,
                                                R.string.dialog_wifi_gsm_params_message,
                                                R.string.ok,
                                                R.string.cancel,
                                                () -> {
                                                    // Checked again when confirmed. saveAp runs only if
                                                    // the ap pair passes at that moment.
                                                    if (checkAccessPointData(mBinding.apNameEt, mBinding.apPswEt)) {
                                                        mViewModel.saveAp(mBinding.apNameEt.getText().toString(), mBinding.apPswEt.getText().toString());
                                                    }
                                                }, null);
            }
        });

        // Tapping the row does not flip the switch itself; it sends the opposite of the switch's
        // current state to the view model.
        mBinding.asReserveLo.setOnClickListener(l -> mViewModel.saveGprsEnable(!mBinding.asReserveSwitch.isChecked()));
        // setChecked from the gprsAsReserve observer also triggers this listener whenever it
        // changes the switch state.
        mBinding.asReserveSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> mViewModel.saveGprsEnable(isChecked));

        mBinding.phoneAccept.setOnClickListener(v -> {
            // All three fields are converted before the check below, so every invalid field gets
            // its own error at once. Null marks a failure with a message, while an empty string
            // marks a blank field. For example "+12", "" and a failing entry give "12", "" and
            // null, and nothing is saved.
            String[] data = new String[3];
            data[0] = createPhoneData(mBinding.phone1);
            data[1] = createPhoneData(mBinding.phone2);
            data[2] = createPhoneData(mBinding.phone3);

            // Saving needs all three slots to be non-null; one rejected number cancels the whole
            // group.
            if (data[0] == null || data[1] == null || data[2] == null) return;
            mViewModel.saveCallPhone(data);
        });

        mBinding.smsAccept.setOnClickListener(v -> {
            String[] data = new String[3];
            data[0] = createPhoneData(mBinding.sms1);
            data[1] = createPhoneData(mBinding.sms2);
            data[2] = createPhoneData(mBinding.sms3);

            if (data[0] == null || data[1] == null || data[2] == null) return;
            mViewModel.saveSmsPhone(data);
        });

        // Same flow as the call and SMS groups, sent through saveSmsControlPhone.
        mBinding.controlAccept.setOnClickListener(v -> {
            String[] data = new String[3];
            data[0] = createPhoneData(mBinding.control1);
            data[1] = createPhoneData(mBinding.control2);
            data[2] = createPhoneData(mBinding.control3);

            if (data[0] == null || data[1] == null || data[2] == null) return;
            mViewModel.saveSmsControlPhone(data);
        });

        mBinding.helpBtn.setOnClickListener(v -> TeplocomProvider.showCustomTextViewFromHtmlDialog(getContext(), R.string.help_title, R.string.wifi_gsm_help, R.string.ok, null));

    }

    /**
     * Every observer uses the view lifecycle owner, so no callback runs after onDestroyView has
     * nulled mBinding. Most observers ignore null values, which leaves the current field content
     * in place.
     */
    private void observeViewModel() {
        mViewModel.getRapNameLiveData().observe(getViewLifecycleOwner(), name -> {
            if (name != null) mBinding.rapNameEt.setText(name);
        });
        mViewModel.getRapPasswordLiveData().observe(getViewLifecycleOwner(), password -> {
            if (password != null) mBinding.rapPswEt.setText(password);
        });
        mViewModel.getGprsAsReserve().observe(getViewLifecycleOwner(), gprsAsReserve -> {
            if (gprsAsReserve != null) mBinding.asReserveSwitch.setChecked(gprsAsReserve);
        });
        mViewModel.getApNameLiveData().observe(getViewLifecycleOwner(), name -> {
            if (name != null) mBinding.apNameEt.setText(name);
        });
        mViewModel.getApPasswordLiveData().observe(getViewLifecycleOwner(), password -> {
            if (password != null) mBinding.apPswEt.setText(password);
        });
        mViewModel.getCallPhone1LiveData().observe(getViewLifecycleOwner(), s -> {
                if (s != null) mBinding.phone1.setText(s);
        });
        mViewModel.getCallPhone2LiveData().observe(getViewLifecycleOwner(), s -> {
            if (s != null) mBinding.phone2.setText(s);
        });
        mViewModel.getCallPhone3LiveData().observe(getViewLifecycleOwner(), s -> {
            if (s != null) mBinding.phone3.setText(s);
        });
        mViewModel.getSmsPhone1LiveData().observe(getViewLifecycleOwner(), s -> {
            if (s != null) mBinding.sms1.setText(s);
        });
        mViewModel.getSmsPhone2LiveData().observe(getViewLifecycleOwner(), s -> {
            if (s != null) mBinding.sms2.setText(s);
        });
        mViewModel.getSmsPhone3LiveData().observe(getViewLifecycleOwner(), s -> {
            if (s != null) mBinding.sms3.setText(s);
        });
        // The progress bar and the scroll view swap visibility; INVISIBLE keeps both in the
        // layout, so the screen does not reflow.
        mViewModel.getProgressVisibleLiveData().observe(getViewLifecycleOwner(), visible -> {
            if (visible == null) return;

            if (visible) {
                mBinding.pb.setVisibility(View.VISIBLE);
                mBinding.scrollview.setVisibility(View.INVISIBLE);
            } else {
                mBinding.pb.setVisibility(View.INVISIBLE);
                mBinding.scrollview.setVisibility(View.VISIBLE);
            }
        });
        mViewModel.getBackToStartLiveData().observe(getViewLifecycleOwner(), v -> {
            // Skipped when the fragment is no longer attached, because the message string is read
            // through the context.
            if (getContext() != null) {
                mActivity.returnToStart(getContext().getString(R.string.wifi_gsm_phone_connect_to_device));
            }
        });
        mViewModel.getMessageLiveData().observe(getViewLifecycleOwner(), text -> {
            ResourceProvider.showToast(getContext(), text);
        });
        // Only the lockPb indicator and the input controls react; the full-screen pb/scrollview
        // swap is driven separately by the progress LiveData.
        mViewModel.getIsLockUiLiveData().observe(getViewLifecycleOwner(), isLock -> {
            if (isLock != null) lockUi(isLock);
        });
        mViewModel.getSmsPhoneControl1LiveData().observe(getViewLifecycleOwner(), s -> {
            if (s != null) mBinding.control1.setText(s);
        });
        mViewModel.getSmsPhoneControl2LiveData().observe(getViewLifecycleOwner(), s -> {
            if (s != null) mBinding.control2.setText(s);
        });
        mViewModel.getSmsPhoneControl3LiveData().observe(getViewLifecycleOwner(), s -> {
            if (s != null) mBinding.control3.setText(s);
        });
    }

    /**
     * Text fields are disabled, but accept buttons, the switch and its row are only made
     * non-clickable. The help button is never locked.
     */
    private void lockUi(boolean isLock) {
        mBinding.lockPb.setVisibility(isLock ? View.VISIBLE : View.INVISIBLE);
        mBinding.rapNameEt.setEnabled(!isLock);
        mBinding.rapPswEt.setEnabled(!isLock);
        mBinding.rapAccept.setClickable(!isLock);
        mBinding.asReserveSwitch.setClickable(!isLock);
        mBinding.asReserveLo.setClickable(!isLock);
        mBinding.apNameEt.setEnabled(!isLock);
        mBinding.apPswEt.setEnabled(!isLock);
        mBinding.apAcceptBtn.setClickable(!isLock);
        mBinding.phone1.setEnabled(!isLock);
        mBinding.phone2.setEnabled(!isLock);
        mBinding.phone3.setEnabled(!isLock);
        mBinding.phoneAccept.setClickable(!isLock);
        mBinding.sms1.setEnabled(!isLock);
        mBinding.sms2.setEnabled(!isLock);
        mBinding.sms3.setEnabled(!isLock);
        mBinding.smsAccept.setClickable(!isLock);
        mBinding.control1.setEnabled(!isLock);
        mBinding.control2.setEnabled(!isLock);
        mBinding.control3.setEnabled(!isLock);
        mBinding.controlAccept.setClickable(!isLock);
    }


    /**
     * The name is checked first; on failure its error is set and the password is not checked, so
     * only one error shows at a time. An invalid result that has no message does not count as a
     * failure here, and the method still returns true.
     */
    private boolean checkAccessPointData(EditText nameEt, EditText passwordEt) {
        CheckResult result = TextFieldValidator.checkApName(nameEt.getText().toString());
        if (!result.isValid() && result.getMessage() != null) {
            // getMessage() is used as a string resource id and resolved with getString.
            nameEt.setError(getString(result.getMessage()));
            return false;
        }

        result = TextFieldValidator.checkPassword(passwordEt.getText().toString());
        if (!result.isValid() && result.getMessage() != null) {
            passwordEt.setError(getString(result.getMessage()));
            return false;
        }

        return true;
    }

    /**
     * Returns an empty string for a blank field, the number without a leading plus when valid, or
     * null after setting an error. An invalid result with no message also yields an empty string.
     */
    private String createPhoneData(EditText editText) {
        if (editText.getText().toString().length() == 0) return "";

        String phone = editText.getText().toString();
        // Safe because the blank case already returned, so the text has at least one character.
        String prefix = phone.substring(0,1);
        if (prefix.equals("+")) {
            // The plus is escaped because replaceFirst takes a regular expression; only the first
            // character is removed, so "+12" becomes "12".
            phone = phone.replaceFirst("\\+", "");
        }

        CheckResult result = TextFieldValidator.checkPhone(phone);
        if (result.isValid()) {
            return phone;
        } else if (result.getMessage() != null) {
            editText.setError(getString(result.getMessage()));
            return null;
        } else {
            return "";
        }
    }

}
