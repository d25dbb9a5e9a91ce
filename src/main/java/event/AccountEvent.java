package event;

import app.event.MessageEvent;

/** A message that also carries an account and its token (LoginActivity's sign-up event: the e-mail and password). */
public class AccountEvent extends MessageEvent {
    public final String account;
    public final String token;

    public AccountEvent(String tag, Object data, String account, String token) {
        super(tag, data);
        this.account = account;
        this.token = token;
    }
}
