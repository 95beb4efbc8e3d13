package ru.fenbenex.teplocomcloud.entity;

/**
 * App settings kept by StorageRepository as one JSON string (Gson). A new config has remember-me
 * off and no user data.
 */
public class AppConfig {
    private boolean isRememberMe;
    private UserData mUserData;

    public boolean isRememberMe() {
        return isRememberMe;
    }

    public void setRememberMe(boolean rememberMe) {
        isRememberMe = rememberMe;
    }

    public UserData getUserData() {
        return mUserData;
    }

    public void setUserData(UserData userData) {
        mUserData = userData;
    }

    /**
     * Cloud account credentials saved for the web login.
     */
    public static class UserData {
        private String mLogin;
        private String mPassword;

        public UserData(String login, String password) {
            mLogin = login;
            mPassword = password;
        }

        public String getLogin() {
            return mLogin;
        }

        public String getPassword() {
            return mPassword;
        }
    }
}
