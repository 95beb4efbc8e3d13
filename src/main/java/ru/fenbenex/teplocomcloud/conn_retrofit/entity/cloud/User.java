/*
 * Holds a cloud account's profile (name, phone, email), its MQTT credentials and client id, role
 * and token, and checks the email and phone against regular expressions. The public constructor
 * fills only the three profile fields, so the others stay null until their setters run; copy uses
 * the private constructor to carry all eight fields over. getRoleAsString maps the stored role
 * string through the nested Roles enum to an index into a string-array resource to get a display
 * label.
 */
package ru.fenbenex.teplocomcloud.conn_retrofit.entity.cloud;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.entity.TextFieldValidator;

public class User {
    private String name;
    private String phone;
    private String email;
    private String mqttUsername;
    private String mqttPassword;
    private String role;
    private String token;
    private String mqttClientId;
    public User(String name, String phone, String email) {
        this.name = name;
        this.phone = phone;
        this.email = email;
    }
    private User(String name, String phone, String email, String mqttUsername, String mqttPassword, String role, String token, String mqttClientId) {
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.mqttUsername = mqttUsername;
        this.mqttPassword = mqttPassword;
        this.role = role;
        this.token = token;
        this.mqttClientId = mqttClientId;
    }

    /**
     * Compiles the pattern on every call and uses matches(), so the whole string must fit the
     * pattern, not just some part of it.
     */
    public static boolean isValidEmail(String target) {
        final Pattern pattern = Pattern.compile(TextFieldValidator.EMAIL);
        final Matcher matcher = pattern.matcher(target);
        return matcher.matches();
    }

    /**
     * Returns false for a null email rather than handing null to the static check.
     */
    public boolean isValidEmail() {
        return email != null && isValidEmail(email);
    }

    public static boolean isValidPhoneNumber(String target) {
        // A plus sign followed by 11 to 13 digits and nothing else: "+12345678901" (11 digits)
        // passes, while "+1234567890" (10 digits) and "12345678901" (no plus) fail.
        final Pattern pattern = Pattern.compile("\\+([0-9]){11,13}");
        final Matcher matcher = pattern.matcher(target);
        return matcher.matches();
    }

    public boolean isValidPhoneNumber() {
        return isValidPhoneNumber(phone);
    }

    /**
     * Returns null for null input; the new User shares the same String objects, but strings cannot
     * change, so later setter calls on either user do not affect the other.
     */
    public static User copy(User user) {
        if (user == null)
            return null;
        return new User(user.name, user.phone, user.email, user.mqttUsername, user.mqttPassword, user.role, user.token, user.mqttClientId);
    }
    public String getRoleAsString() {
        if (role == null)
            return ResourceProvider.getString(R.string.no_data);
        // The array order must match the Roles indices: role "user" gives index 1, so
        // staticRoles[1] is returned. A role such as "admin" or "Owner" gives -1 and falls through
        // to the no-data text, because the match is case-sensitive.
        String[] staticRoles = ResourceProvider.getStringArray(R.array.user_role);
        int rolesInd = Roles.getIndx(role);
        if (rolesInd != -1) {
            return staticRoles[rolesInd];
        }
        return ResourceProvider.getString(R.string.no_data);
    }
    public enum Roles{
        OWNER("owner", 0),
        USER("user", 1),
        GUEST("guest", 2),
        NONE(null, 3);
        private String cmd;
        private int indx;
        Roles(String cmd, int indx) {
            this.cmd = cmd;
            this.indx = indx;
        }
        /**
         * Returns null both for NONE's index 3 and for any index that no constant has.
         */
        public static String getRoleConst(int indx) {
            for (Roles role: values()
            ) {
                if (role.indx == indx)
                    return role.cmd;
            }
            return null;
        }
        /**
         * NONE is skipped, so a null cmd never matches and yields -1 like any unknown string; 3 is
         * never returned.
         */
        public static int getIndx(String cmd) {
            for (Roles role:values()
            ) {
                // NONE has no command string
                if (role.cmd != null && role.cmd.equals(cmd))
                    return role.indx;
            }
            return -1;
        }
    }
    public String getEmail() {
        return email;
    }
    /**
     * Reads the same field as getPhone.
     */
    public String getPhoneNumber() {
        return phone;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public String getToken() {
        return token;
    }
    public String getMqttPassword() {
        return mqttPassword;
    }
    public String getMqttUsername() {
        return mqttUsername;
    }
    public String getName() {
        return name;
    }
    public String getRole() {
        return role;
    }
    public void setRole(String role) {
        this.role = role;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public String getPhone() {
        return phone;
    }
    public void setMqttUsername(String mqttUsername) {
        this.mqttUsername = mqttUsername;
    }
    public void setMqttPassword(String mqttPassword) {
        this.mqttPassword = mqttPassword;
    }
    public String getMqttClientId() {
        return mqttClientId;
    }
    public void setMqttClientId(String mqttClientId) {
        this.mqttClientId = mqttClientId;
    }

}
