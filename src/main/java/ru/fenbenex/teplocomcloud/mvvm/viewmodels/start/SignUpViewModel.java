/*
 * Validates a sign-up form and sends the user to the server through Retrofit. register runs every
 * field check first, posting a message id or null to each field's error LiveData, and sends the
 * request only when all checks pass. A no-content answer clears stored config and fires
 * mSuccessRegister. Any other answer, or a network failure, posts text to mRegisterMessage. The
 * loading flag is raised just before the request and lowered in both callbacks.
 */
package ru.fenbenex.teplocomcloud.mvvm.viewmodels.start;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.IOException;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.fenbenex.teplocomcloud.App;
import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.conn_retrofit.RetrofitApi;
import ru.fenbenex.teplocomcloud.conn_retrofit.RetrofitInstance;
import ru.fenbenex.teplocomcloud.conn_retrofit.entity.User;
import ru.fenbenex.teplocomcloud.connection.AnswerCode;
import ru.fenbenex.teplocomcloud.entity.TextFieldValidator;
import ru.fenbenex.teplocomcloud.repositories.StorageRepository;

public class SignUpViewModel extends ViewModel {

  private final MutableLiveData<Boolean> mIsLoadingVisible = new MutableLiveData<>();
  /**
   * Carries no data; posting null is itself the success event.
   */
  private final MutableLiveData<Void> mSuccessRegister = new MutableLiveData<>();
  private final MutableLiveData<String> mRegisterMessage = new MutableLiveData<>();
  /**
   * This and the following error fields hold a string resource id, or null when the field passed
   * its last check.
   */
  private final MutableLiveData<Integer> mFirstNameError = new MutableLiveData<>();
  private final MutableLiveData<Integer> mLastNameError = new MutableLiveData<>();
  private final MutableLiveData<Integer> mEmailError = new MutableLiveData<>();
  private final MutableLiveData<Integer> mLoginError = new MutableLiveData<>();
  private final MutableLiveData<Integer> mPasswordError = new MutableLiveData<>();
  private final MutableLiveData<Integer> mPhoneError = new MutableLiveData<>();
  private RetrofitApi mApi;

  public SignUpViewModel() {
    mApi = RetrofitInstance.getApi();
  }

  @Override protected void onCleared() {
  }

  /**
   * When any field fails, it returns before touching the loading flag or sending anything.
   */
  public void register(User user){
    boolean isValidUser = validateUser(user);
    if (!isValidUser) return;

    mIsLoadingVisible.postValue(true);
    mApi.putUser(user).enqueue(new Callback<String>() {
      @Override public void onResponse(Call<String> call, Response<String> response) {
        mIsLoadingVisible.postValue(false);
        // Only the exact no-content code counts as success; every other HTTP code, other 2xx codes
        // included, takes the error branch.
        if (response.code() == AnswerCode.RESPONSE_NO_CONTENT){
          StorageRepository.getInstance().clearConfig();
          mSuccessRegister.postValue(null);
        } else {
          // The server's error body text fills the format. If reading it throws, or the body is
          // null, the numeric code is used instead; for example, a 409 answer yields the message
          // built from "409".
          try {
            mRegisterMessage.postValue(String.format(Locale.US, App.getContext().getString(R.string.sign_up_sign_up_error), response.errorBody().string()));
          } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            mRegisterMessage.postValue(String.format(Locale.US, App.getContext().getString(R.string.sign_up_sign_up_error), String.valueOf(response.code())));
          }
        }
      }

      // Transport failures show the generic network error text instead of a server detail.
      @Override public void onFailure(Call<String> call, Throwable t) {
        mIsLoadingVisible.postValue(false);
        mRegisterMessage.postValue(App.getContext().getString(R.string.network_error));
        t.printStackTrace();
      }
    });
  }

  /**
   * Every check runs even after an earlier one fails, so all invalid fields show their errors at
   * once. It returns false if any check failed.
   */
  private boolean validateUser(User user){
    boolean isValid = true;
    /* ================== Validate first name ================== */
    TextFieldValidator.CheckResult firstNameResult = TextFieldValidator.checkName(user.getFirstName());
    if (!firstNameResult.isValid()){
      isValid = false;
      mFirstNameError.postValue(firstNameResult.getMessage());
    } else mFirstNameError.postValue(null);

    /* ================== Validate last name ================== */
    TextFieldValidator.CheckResult lastNameResult = TextFieldValidator.checkLastname(user.getLastName());
    if (!lastNameResult.isValid()){
      isValid = false;
      mLastNameError.postValue(lastNameResult.getMessage());
    } else mLastNameError.postValue(null);

    /* ================== Validate email ================== */
    TextFieldValidator.CheckResult emailResult = TextFieldValidator.checkEmail(user.getEmail());
    if (!emailResult.isValid()){
      isValid = false;
      mEmailError.postValue(emailResult.getMessage());
    } else mEmailError.postValue(null);

    /* ================== Validate login ================== */
    TextFieldValidator.CheckResult loginResult = TextFieldValidator.checkLogin(user.getLogin());
    if (!loginResult.isValid()){
      isValid = false;
      mLoginError.postValue(loginResult.getMessage());
    } else mLoginError.postValue(null);

    /* ================== Validate phone ================== */
    String phone = user.getPhone();
    // Strips one leading plus and writes the result back into user, so both the phone check and
    // the request see the number without it; "+123456" becomes "123456". A lone "+" is kept,
    // because the length must exceed one.
    if (phone.length() > 1 && phone.substring(0, 1).equals("+"))
      phone = phone.replaceFirst("\\+", "");
    user.setPhone(phone);


    TextFieldValidator.CheckResult phoneResult = TextFieldValidator.checkPhone(user.getPhone());
    if (!phoneResult.isValid()){
      isValid = false;
      mPhoneError.postValue(phoneResult.getMessage());
    } else mPhoneError.postValue(null);

    /* ================== Validate password ================== */
    TextFieldValidator.CheckResult passwordResult = TextFieldValidator.checkPasswordForWeb(user.getPassword());
    // The confirmation is compared only after the password itself passes, so a rejected password
    // shows its own message instead of the mismatch.
    if (!passwordResult.isValid()) {
      isValid = false;
      mPasswordError.postValue(passwordResult.getMessage());
    } else if (!user.getPassword().equals(user.getPasswordConfirm())) {
      isValid = false;
      mPasswordError.postValue(R.string.password_no_equals);
    } else mPasswordError.postValue(null);

    return isValid;
  }

  public MutableLiveData<Boolean> getIsLoadingVisibleLiveData() {
    return mIsLoadingVisible;
  }

  public MutableLiveData<String> getRegisterMessageLiveData() {
    return mRegisterMessage;
  }

  public MutableLiveData<Integer> getFirstNameErrorLiveData() {
    return mFirstNameError;
  }

  public MutableLiveData<Integer> getLastNameErrorLiveData() {
    return mLastNameError;
  }

  public MutableLiveData<Integer> getEmailErrorLiveData() {
    return mEmailError;
  }

  public MutableLiveData<Integer> getLoginErrorLiveData() {
    return mLoginError;
  }

  public MutableLiveData<Integer> getPasswordErrorLiveData() {
    return mPasswordError;
  }

  public MutableLiveData<Integer> getPhoneErrorLiveData() {
    return mPhoneError;
  }

  public MutableLiveData<Void> getSuccessRegisterLiveData() {
    return mSuccessRegister;
  }
}
