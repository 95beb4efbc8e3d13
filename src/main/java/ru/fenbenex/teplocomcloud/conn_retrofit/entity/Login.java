/*
 * Gson model of the login response; @Expose has no effect here, because
 * GsonConverterFactory.create() uses a default Gson that ignores it.
 */
package ru.fenbenex.teplocomcloud.conn_retrofit.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Login {

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("sessionGuid")
    @Expose
    private String sessionGuid;

    public String getSessionGuid() {
        return sessionGuid;
    }

    public void setSessionGuid(String sessionGuid) {
        this.sessionGuid = sessionGuid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
