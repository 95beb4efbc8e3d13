/*
 * Mutable holder for the controller's network name and password, with no checks on either value.
 */
package ru.fenbenex.teplocomcloud.entity;

/**
 * Wi-Fi access point settings of the controller: network name and password.
 */
public class AccessPoint {
    private String mName;
    private String mPassword;

    /**
     * Leaves both values null until the setters run.
     */
    public AccessPoint() {
    }

    public AccessPoint(String name, String password) {
        mName = name;
        mPassword = password;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }
}
