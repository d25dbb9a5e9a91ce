/*
 * Checks with libphonenumber whether a national number string is valid for a given country calling
 * code.
 */
package app.util;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public abstract class PhoneUtils {
    public static final boolean isValidPhoneNumber(PhoneNumberUtil phoneUtil, String phone, Integer countryCode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phoneUtil, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phone, "phone");
        // A missing country code means the number cannot be validated, so the result is false
        // without parsing.
        if(countryCode == null) {
            return false;
        }
        try {
            // Long.parseLong accepts only an optional sign and digits, so input with spaces or a
            // leading "+" throws and ends as false. Leading zeros are dropped; e.g. "0123" becomes
            // 123.
            return phoneUtil.isValidNumber(new Phonenumber.PhoneNumber().setCountryCode(countryCode.intValue()).setNationalNumber(Long.parseLong(phone)));
        } catch(Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
