package zensalio.validate;

import java.util.regex.Pattern;

/**
 * Checks of what the sign-in and registration forms take: an account is 11 digits, a mobile
 * number is a mainland-China one (1, then 3-9, then 9 more digits).
 */
public final class ValidateUtils {
    private static final Pattern ACCOUNT = Pattern.compile("\\d{11}");
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    private ValidateUtils() {
    }

    public static boolean isValidAccount(String account) {
        return account != null && ACCOUNT.matcher(account).matches();
    }

    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }
}
