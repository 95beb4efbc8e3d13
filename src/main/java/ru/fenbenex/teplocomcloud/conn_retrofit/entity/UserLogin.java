/*
 * Request body for loginUser, which Gson sends as a JSON object with login and password fields.
 */
package ru.fenbenex.teplocomcloud.conn_retrofit.entity;

import com.google.gson.annotations.SerializedName;

public class UserLogin {
    @SerializedName("login")
    public String login;

    @SerializedName("password")
    public String password;

    public UserLogin(String login, String password) {
        this.login = login;
        this.password = password;
    }
}
