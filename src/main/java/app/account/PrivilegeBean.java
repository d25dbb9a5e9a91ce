package app.account;

/**
 * The account's privilege as the Mine tab's card reads it (through app.state.StateFacade): when it
 * expires (epoch ms, 0 for none), whether it runs now and whether it has run out.
 */
public final class PrivilegeBean {
    private final long expiresDate;

    /**
     * Kotlin's default-argument form, as StateFacade calls it: the expiry date, a second value that
     * no caller names or reads, the mask of the arguments left to their defaults (bit 0: the expiry
     * date, default 0) and Kotlin's marker.
     */
    public PrivilegeBean(long expiresDate, Object unused, int defaults, Object marker) {
        this.expiresDate = (defaults & 1) != 0 ? 0 : expiresDate;
    }

    public long getExpiresDate() {
        return expiresDate;
    }

    public boolean isActivated() {
        return expiresDate > System.currentTimeMillis();
    }

    public boolean isExpired() {
        return expiresDate != 0 && !isActivated();
    }
}
