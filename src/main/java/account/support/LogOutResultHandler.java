/*
 * Receives a Parse logout result and passes its exception to AccountErrorHandler.
 */
package account.support;

import com.parse.LogOutCallback;
import com.parse.ParseException;

public final class LogOutResultHandler implements LogOutCallback {
    @Override // com.parse.LogOutCallback
    public final void done(ParseException it) {
        AccountErrorHandler.handle(it);
    }
}
