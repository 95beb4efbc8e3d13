/*
 * Drives a web login screen through LiveData: the entered credentials, validation error string
 * ids, toast-style messages, the progress dialog flag, the success flag, the email error for
 * password recovery and the remember-me flag. The constructor reads the stored AppConfig and, when
 * remember-me is set and both saved fields are non-empty, starts an automatic login and fills the
 * fields. login validates input, then sends the request asynchronously. On success it either saves
 * the credentials or clears the config, stores the session token and posts success. cancelLogin
 * clears mNeedLogin so that a reply arriving later is ignored. forgotPsw validates an email and
 * requests password recovery.
 */
package ru.fenbenex.teplocomcloud.mvvm.viewmodels.start;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.fenbenex.teplocomcloud.App;
import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.conn_retrofit.RetrofitApi;
import ru.fenbenex.teplocomcloud.conn_retrofit.RetrofitInstance;
import ru.fenbenex.teplocomcloud.conn_retrofit.entity.Login;
import ru.fenbenex.teplocomcloud.conn_retrofit.entity.UserLogin;
import ru.fenbenex.teplocomcloud.connection.AnswerCode;
import ru.fenbenex.teplocomcloud.entity.AppConfig;
import ru.fenbenex.teplocomcloud.entity.TextFieldValidator;
import ru.fenbenex.teplocomcloud.repositories.StorageRepository;

public class WebLoginViewModel extends ViewModel {
    private static final String TAG = WebLoginViewModel.class.getSimpleName();
    private final MutableLiveData<String> mLogin = new MutableLiveData<>();
    private final MutableLiveData<String> mPassword = new MutableLiveData<>();
    private final MutableLiveData<Integer> mLoginErrorMsg = new MutableLiveData<>();
    private final MutableLiveData<Integer> mPasswordErrorMsg = new MutableLiveData<>();
    private final MutableLiveData<String> mMessage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mShowDialog = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mSuccessLogin = new MutableLiveData<>();
    private final MutableLiveData<Integer> mWrongForgotPswEmail = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsRememberMe = new MutableLiveData<>();

    private RetrofitApi mApi;

    /**
     * Set to true by each login call and to false by cancelLogin; both Retrofit callbacks return
     * early while it is false.
     */
    private boolean mNeedLogin = false;

    public WebLoginViewModel() {
        mApi = RetrofitInstance.getApi();
        StorageRepository storage = StorageRepository.getInstance();
        AppConfig.UserData userData = storage.getAppConfig().getUserData();
        if (userData != null
                && storage.getAppConfig().isRememberMe()
                & !userData.getLogin().isEmpty()
                && !userData.getPassword().isEmpty()) {
            // login runs before the fields are filled, so a failed validation of the saved data
            // only posts an error and never sends a request.
            login(userData.getLogin(), userData.getPassword(), true);
            // setValue, unlike postValue, must run on the main thread, so this constructor is
            // expected to run there.
            mLogin.setValue(userData.getLogin());
            mPassword.setValue(userData.getPassword());
            mIsRememberMe.postValue(true);
        }
    }

    public void login(String login, String psw, final boolean rememberMe) {
        if (!checkLoginData(login, psw)) {
            return;
        }

        // The login is sent and saved trimmed, while the password is passed on exactly as typed.
        final String finalLogin = login.trim();
        final String finalPsw = psw;

        // Posted before the request is sent, so the checkbox reflects the choice even if the login
        // fails.
        mIsRememberMe.postValue(rememberMe);

        mNeedLogin = true;
        mShowDialog.postValue(true);
        UserLogin user = new UserLogin(finalLogin, psw);
        mApi.loginUser(user).enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                // A cancelled login has already hidden the dialog in cancelLogin, so nothing more
                // is posted here.
                if (!mNeedLogin) {
                    return;
                }
                mShowDialog.postValue(false);
                // Success needs both the success status code and a non-null body. Any other reply,
                // including server error codes, shows the wrong email or login message rather than
                // the network error.
                if (response.code() == AnswerCode.RESPONSE_SUCCESS && response.body() != null) {
                    if (rememberMe) {
                        // A fresh AppConfig replaces the stored one, so only the remember-me flag
                        // and the user data are written.
                        AppConfig appConfig = new AppConfig();
                        appConfig.setRememberMe(true);
                        appConfig.setUserData(new AppConfig.UserData(finalLogin, finalPsw));
                        StorageRepository.getInstance().saveAppConfig(appConfig);
                    } else {
                        // Unticking remember-me removes any saved credentials, so the next start
                        // of this view model will not log in automatically.
                        StorageRepository.getInstance().clearConfig();
                    }
                    Login loginWeb = response.body();
                    // The session GUID from the body becomes the stored token for later requests.
                    StorageRepository.getInstance().saveToken(loginWeb.getSessionGuid());
                    mSuccessLogin.postValue(true);
                } else {
                    mMessage.postValue(App.getContext()
                            .getString(R.string.web_devices_user_wrong_email_login));
                }
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                if (!mNeedLogin) {
                    return;
                }
                mShowDialog.postValue(false);
                mMessage.postValue(App.getContext().getString(R.string.network_error));

                // Failures such as timeouts or no connectivity reach here, separate from HTTP
                // error codes, which arrive in onResponse.
                Log.d(TAG, Log.getStackTraceString(t));
            }
        });
    }

    public void cancelLogin() {
        mNeedLogin = false;
        mShowDialog.postValue(false);
    }

    public void forgotPsw(String email) {
        // A null email would throw here, before validation.
        email = email.trim();

        TextFieldValidator.CheckResult checkResult = TextFieldValidator.checkEmail(email);

        if (!checkResult.isValid()) {
            // Posts the validator's message id; no request is made for an invalid email.
            mWrongForgotPswEmail.postValue(checkResult.getMessage());
            return;
        }

        mApi.getRequestPasswordRecovery("", "", email).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Log.d(TAG, response.code() + " code");
                // Only RESPONSE_NO_CONTENT counts as an accepted request. Every other status code
                // is reported as an unknown user.
                if (response.code() != AnswerCode.RESPONSE_NO_CONTENT) {
                    mMessage.postValue(App.getContext().getString(R.string.web_devices_user_not_exist));
                } else {
                    mMessage.postValue(App.getContext().getString(R.string.web_devices_forgot_psw_msg));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                mMessage.postValue(App.getContext().getString(R.string.network_error));
                Log.e(getClass().getSimpleName(), Log.getStackTraceString(t));
            }
        });
    }

    /**
     * Returns true only when both checks pass. It validates the trimmed login first and stops at
     * the first failure, so at most one error is posted per call. A null CheckResult is treated as
     * valid.
     */
    private boolean checkLoginData(String login, String psw) {
        login = login.trim();

        TextFieldValidator.CheckResult checkResult = TextFieldValidator.checkLogin(login);
        if (checkResult != null && !checkResult.isValid()) {
            mLoginErrorMsg.postValue(checkResult.getMessage());
            return false;
        }

        checkResult = TextFieldValidator.checkPasswordForWeb(psw);
        if (checkResult != null && !checkResult.isValid()) {
            mPasswordErrorMsg.postValue(checkResult.getMessage());
            return false;
        }

        return true;
    }

    public MutableLiveData<String> getLoginLiveData() {
        return mLogin;
    }

    public MutableLiveData<String> getPasswordLiveData() {
        return mPassword;
    }

    public MutableLiveData<Integer> getLoginErrorMsgLiveData() {
        return mLoginErrorMsg;
    }

    public MutableLiveData<Integer> getPasswordErrorMsgLiveData() {
        return mPasswordErrorMsg;
    }

    public MutableLiveData<String> getMessageLiveData() {
        return mMessage;
    }

    public MutableLiveData<Boolean> getShowDialogLiveData() {
        return mShowDialog;
    }

    public MutableLiveData<Boolean> getSuccessLoginLiveData() {
        return mSuccessLogin;
    }

    public MutableLiveData<Integer> getWrongForgotPswEmailLiveData() {
        return mWrongForgotPswEmail;
    }

    public MutableLiveData<Boolean> getIsRememberMeLiveData() {
        return mIsRememberMe;
    }

    @Override
    protected void onCleared() {

    }
}
