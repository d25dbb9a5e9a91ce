/*
 * Wraps a Function0 so that invoking the wrapper runs the wrapped callback and then returns
 * kotlin.Unit; PermissionHelper hands it to the rationale dialog.
 */
package app.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SettingCallback extends Lambda<kotlin.Unit> implements Function0<kotlin.Unit> {
    final Function0<kotlin.Unit> callback;

    public final void invokeCallback() {
        this.callback.invoke();
    }

    @Override
    public kotlin.Unit invoke() {
        invokeCallback();
        return kotlin.Unit.INSTANCE;
    }

    SettingCallback(Function0 function0) {
        // Passes an arity of 0, matching Function0's no-argument invoke.
        super(0);
        this.callback = function0;
    }
}
