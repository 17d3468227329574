/*
 * Checks the two phone input rules in ValidateUtils on boundary cases: lengths of ten and twelve,
 * a letter, null, and the second digit.
 */
package zensalio.validate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidateUtilsTest {
    @Test
    public void mobileNumberIsElevenDigitsStartingWithOneThenThreeToNine() {
        assertTrue(ValidateUtils.isMobileNumber("13812345678"));
        assertTrue(ValidateUtils.isMobileNumber("19912345678"));
        // The second digit is 2, outside 3 to 9, so this number fails the mobile rule.
        assertFalse(ValidateUtils.isMobileNumber("12812345678"));
        assertFalse(ValidateUtils.isMobileNumber("1381234567"));
        assertFalse(ValidateUtils.isMobileNumber("138123456789"));
        assertFalse(ValidateUtils.isMobileNumber("1381234567a"));
        assertFalse(ValidateUtils.isMobileNumber(null));
    }

    @Test
    public void accountIsExactlyElevenDigits() {
        // The same number passes as an account, since only the count of eleven digits is checked.
        assertTrue(ValidateUtils.isValidAccount("12812345678"));
        assertFalse(ValidateUtils.isValidAccount("1281234567"));
        assertFalse(ValidateUtils.isValidAccount("abcdefghijk"));
        // null is rejected rather than causing an exception.
        assertFalse(ValidateUtils.isValidAccount(null));
    }
}
