/*
 * Gson request body with seven string fields. Each field is written under the JSON key in its
 * SerializedName, and the class has plain getters and setters with no checks of its own.
 */
package ru.fenbenex.teplocomcloud.conn_retrofit.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Body of putUser (sign-up). SignupFragment fills every field; SignUpViewModel validates them and
 * rewrites the phone before sending.
 */
public class User {
    /**
     * The annotation string, not the Java field name, is the JSON key. A field can be renamed
     * safely, but editing the string changes what the server receives.
     */
    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("email")
    private String email;

    @SerializedName("login")
    private String login;

    @SerializedName("password")
    private String password;

    /**
     * Sent to the server as its own key. Nothing in this class compares it with password.
     */
    @SerializedName("passwordConfirm")
    private String passwordConfirm;

    /**
     * Holds whatever text setPhone was last given. The class applies no format of its own.
     */
    @SerializedName("phone")
    private String phone;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPasswordConfirm() {
        return passwordConfirm;
    }

    public void setPasswordConfirm(String passwordConfirm) {
        this.passwordConfirm = passwordConfirm;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Stores the value exactly as given, null included. The class keeps no copy of an earlier
     * value.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }
}
