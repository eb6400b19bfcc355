package com.beltatro.tracker.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Format checks for the values typed into forms: phone numbers, emails, account names, Chinese
 * resident ID numbers and licence plates. A null value fails every check.
 */
public class IdCardValidator {
    /** Mainland mobile: 11 digits, 1 then 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Landline with area code, the dash optional: 010-12345678, 0755-1234567, 07551234567. */
    private static final Pattern LANDLINE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** Account name: 5-20 letters, digits or underscores, starting with a letter. */
    private static final Pattern USER_NAME = Pattern.compile("^[A-Za-z][A-Za-z0-9_]{4,19}$");
    /**
     * Province character, then the letter of the issuing office, then 5 (ordinary) or 6 (new
     * energy) letters or digits, e.g. 京A12345, 粤B123456.
     */
    private static final Pattern PLATE = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Za-z][A-Za-z0-9]{5,6}$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    private IdCardValidator() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static boolean matches(Pattern pattern, String value) {
        return value != null && pattern.matcher(value).matches();
    }

    public static boolean isPhoneNumber(String value) {
        return matches(MOBILE, value);
    }

    /**
     * Same rule as isPhoneNumber.
     */
    public static boolean isMobileNumber(String value) {
        return isPhoneNumber(value);
    }

    public static boolean isEmail(String value) {
        return matches(EMAIL, value);
    }

    /**
     * An account name rather than a phone or email: 5-20 letters, digits or underscores,
     * starting with a letter. The length matches the user name rule of organization registration.
     */
    public static boolean isValidUser(String value) {
        return matches(USER_NAME, value);
    }

    /**
     * A mobile number or a landline with area code.
     */
    public static boolean validateTel(String value) {
        return isPhoneNumber(value) || matches(LANDLINE, value);
    }

    /**
     * The whole plate, province character included.
     */
    public static boolean isValidPlate(String value) {
        return matches(PLATE, value);
    }

    /**
     * An 18-digit resident ID: a real birth date (yyyyMMdd at positions 7-14, not in the future)
     * and a last character equal to the ISO 7064 MOD 11-2 check code. A lower-case x is accepted.
     */
    public static boolean isValid(String idCard) {
        if (!matches(ID_CARD, idCard)) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date birth = format.parse(idCard.substring(6, 14));
            if (birth.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        char check = ID_CHECK_CODES.charAt(sum % 11);
        return Character.toUpperCase(idCard.charAt(17)) == check;
    }
}
