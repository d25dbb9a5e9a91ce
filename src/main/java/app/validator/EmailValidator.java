package app.validator;

import java.util.regex.Pattern;

/** E-mail checks of the account forms. */
public final class EmailValidator {
    private static final Pattern VALID = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s.]{2,}$");

    private EmailValidator() {
    }

    public static boolean isValid(String email) {
        return email != null && VALID.matcher(email.trim()).matches();
    }

    /** An address with a name before its "@" whose domain part is unusable. */
    public static boolean isRestricted(String email) {
        int at = email == null ? -1 : email.indexOf('@');
        return at > 0 && !isValid(email);
    }
}
