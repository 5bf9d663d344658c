package com.wangjing.utilslibrary;

/** String checks used across the app. */
public class StringUtils {

    /** True for null, "" and whitespace-only text. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean isNumeric(CharSequence s) {
        if (isEmpty(s)) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** A password is 6 to 16 characters long. */
    public static boolean isValidPassword(String pwd) {
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 16;
    }
}
