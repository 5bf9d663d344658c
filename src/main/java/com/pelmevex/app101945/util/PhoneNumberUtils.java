package com.pelmevex.app101945.util;

/** Length and form of phone numbers per dialing code ("+86" or "86"). */
public class PhoneNumberUtils {
    /** Mainland China, the code used when the site sets none. */
    public static final String DEFAULT_COUNTRY_CODE = "86";
    public static final String DEFAULT_PREFIX = "+86";

    private static String digits(String countryCode) {
        return countryCode == null ? DEFAULT_COUNTRY_CODE : countryCode.trim().replace("+", "");
    }

    /** Longest national number for the code: 11 for China, 15 (the E.164 limit) elsewhere. */
    public static int getMaxLength(String countryCode) {
        return DEFAULT_COUNTRY_CODE.equals(digits(countryCode)) ? 11 : 15;
    }

    /** A Chinese mobile number is 11 digits starting with 1; other codes take 4..15 digits. */
    public static boolean isValid(String countryCode, String phone) {
        if (phone == null) {
            return false;
        }
        phone = phone.trim();
        if (DEFAULT_COUNTRY_CODE.equals(digits(countryCode))) {
            return phone.matches("1\\d{10}");
        }
        return phone.matches("\\d{4,15}");
    }
}
