/*
 * Singleton whose three getters each build a fresh PrivilegeBean from fixed arguments (0, null, 3,
 * null) through createState and read one property of it. Nothing is cached, and isActive returns
 * the bean's isExpired result.
 */
package app.state;

import app.account.PrivilegeBean;

public final class StateFacade {

    public static final StateFacade INSTANCE;

    static {
        StateFacade stateFacade = new StateFacade();
        INSTANCE = stateFacade;
    }

    private StateFacade() {

    }

    public final long getValue() {
        return this.createState().getExpiresDate();
    }

    public final PrivilegeBean createState() {
        return new PrivilegeBean(0, null, 3, null);
    }

    public final boolean isEnabled() {
        return this.createState().isActivated();
    }

    public final boolean isActive() {
        return this.createState().isExpired();
    }
}
