/*
 * Checks user-entered text fields (first and last name, phone, passwords, login, access-point
 * name, e-mail, sensor description) and reports the outcome as a CheckResult. The result holds a
 * string resource id for the message and a validity flag. Most checks test length limits and a
 * whitelist regex applied through hasDisallowedChars, returning at the first failure. The order of
 * these checks decides which message the user sees.
 */
package ru.fenbenex.teplocomcloud.entity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.fenbenex.teplocomcloud.R;

public class TextFieldValidator {

    //---Data---
    private static final String NAME_RG ="[A-Za-zа-яА-ЯёЁ\\- ]*+";

    /**
     * The possessive *+ quantifiers in these patterns let the empty string match, so length checks
     * are what reject empty input.
     */
    private static final String APNAME_RG ="[A-Za-z0-9@\\- _.+!;#%^&*()=|№:?~]*+";

    private static final String PSW_RG_WEB = "[A-Za-z0-9]*+";

    private static final String PSW_RG ="[A-Za-z0-9\\-_.@]*+";

    private static final String SENSOR_DESC_RG ="[A-Za-zа-яА-ЯёЁ0-9\\- ]*+";
    public static final String PHONE_PATTERN = "\\+([0-9]){11,13}";
    public static final String EMAIL ="([A-Za-z0-9!#$%&.'*+/=?^_`|{}~-]){1,64}@([A-Za-z0-9-]){1,63}(?:\\.([A-Za-z0-9-]){1,63})+";

    /**
     * The no-argument constructor gives a valid result with a null message; failures carry an
     * R.string id.
     */
    public static class CheckResult{
        private Integer message;

        private boolean isValid = true;

        public CheckResult() {
        }

        public CheckResult(Integer message, boolean isValid) {
            this.message = message;
            this.isValid = isValid;
        }

        public Integer getMessage() {
            return message;
        }

        public void setMessage(Integer message) {
            this.message = message;
        }

        public boolean isValid() {
            return isValid;
        }

        public void setValid(boolean valid) {
            isValid = valid;
        }
    }

    //---Public Methods---
    public static CheckResult checkName(String incoming){
        // Trimming first means input of only spaces counts as length 0 and gets name_too_short;
        // the 1–32 limit applies to the trimmed text.
        incoming = incoming.trim();
        CheckResult checkResult = new CheckResult();
        if(incoming.length() < 1){
            return new CheckResult(R.string.name_too_short, false);
        }else if(incoming.length() > 32){
            return new CheckResult(R.string.name_too_large, false);
        }

        if(hasDisallowedChars(incoming, NAME_RG)){
            return new CheckResult(R.string.name_not_allow_char, false);
        }

        return checkResult;
    }

    public static CheckResult checkLastname(String incoming){
        incoming = incoming.trim();
        CheckResult checkResult = new CheckResult();
        if(incoming.length() < 1){
            return new CheckResult(R.string.surname_too_short, false);
        }else if(incoming.length() > 32){
            return new CheckResult(R.string.surname_too_large, false);
        }

        if(hasDisallowedChars(incoming, NAME_RG)){
            return new CheckResult(R.string.surname_not_allow_char, false);
        }

        return checkResult;
    }

    public static CheckResult checkPhone(String incoming){
        incoming = incoming.trim();
        if(incoming.length() == 0){
            return new CheckResult(R.string.phone_invalide, false);
        }
        // Inner spaces are removed before counting; "8 912 345 67 89" becomes "89123456789", 11
        // characters, all digits, so it passes.
        incoming = incoming.trim().replace(" ", "");
        if(incoming.length() < 11 || incoming.length() > 13){
            return new CheckResult(R.string.phone_invalide, false);
        }
        else
        {
            char[] symbols = incoming.toCharArray();
            for(char c:symbols) {

                // Every character must be a digit, so a leading "+" makes the input fail.
                if (Character.isDigit(c) == false) {
                    return new CheckResult(R.string.phone_invalide, false);
                }
            }
        }
        return new CheckResult(null, true);

    }

    public static CheckResult checkPassword(String incoming){
        CheckResult checkResult = new CheckResult();
        // The character check runs before the length check, so "ab#" reports
        // password_not_allowable, not too short. An empty string passes the whitelist and then
        // fails on length.
        if(hasDisallowedChars(incoming, PSW_RG)){
            return new CheckResult(R.string.password_not_allowable, false);
        }
        if(incoming.length() < 8){
            return new CheckResult(R.string.password_too_short, false);
        }
        return checkResult;
    }

    public static CheckResult checkPasswordForWeb(String incoming){
        CheckResult checkResult = new CheckResult();
        // This check tests length before characters, so empty input reports password_too_short.
        if(incoming.length() < 1){
            return new CheckResult(R.string.password_too_short, false);
        }
        if(hasDisallowedChars(incoming, PSW_RG_WEB)){
            return new CheckResult(R.string.password_not_allowable, false);
        }

        return checkResult;
    }

    public static CheckResult checkLogin(String incoming){
        CheckResult checkResult = new CheckResult();
        // No trim happens here, so a single space counts as a valid login.
        if(incoming.length() < 1){
            return new CheckResult(R.string.login_too_short, false);
        }
        return checkResult;
    }

    public static CheckResult checkApName(String incoming){
        CheckResult checkResult = new CheckResult();
        if(incoming.length() < 1){
            return new CheckResult(R.string.ap_name_too_short, false);
        }

        if(hasDisallowedChars(incoming, APNAME_RG)){
            return new CheckResult(R.string.ap_name_not_allow_char, false);
        }

        return checkResult;
    }

    public static CheckResult checkEmail(String email){
        // The length bound of 1–192 is checked before the regex; the pattern is compiled again on
        // each call.
        if(email.length() < 1 || email.length() > 192){
            return new CheckResult(R.string.email_not_allowable, false);
        }
        Pattern pattern = Pattern.compile(EMAIL);
        Matcher matcher = pattern.matcher(email);

        if(matcher.matches()) {
            return new CheckResult(null, true);
        }
        else {
            return new CheckResult(R.string.email_not_allowable, false);
        }
    }

    public static CheckResult checkSensorDesc(String incoming){
        // Follows checkName's steps with the wider SENSOR_DESC_RG, which also allows digits.
        incoming = incoming.trim();
        CheckResult checkResult = new CheckResult();
        if(incoming.length() < 1){
            return new CheckResult(R.string.home_master_desc_too_short, false);
        }else if(incoming.length() > 32){
            return new CheckResult(R.string.home_master_desc_too_large, false);
        }

        if(hasDisallowedChars(incoming, SENSOR_DESC_RG)){
            return new CheckResult(R.string.home_master_desc_not_allow_char, false);
        }


        return checkResult;
    }

    //---Private Methods---
    private static boolean hasDisallowedChars(String incomming, String template){
        // matches() needs the whole string to fit the template, so one character outside the class
        // makes this return true.
        Pattern pattern = Pattern.compile(template);
        Matcher matcher = pattern.matcher(incomming);

        if(matcher.matches()) return false;
        else return true;

    }
}
