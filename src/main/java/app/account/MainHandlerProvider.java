/*
 * Supplies a Handler bound to the main looper as a no-argument Kotlin function; LoginGuard uses it
 * as a lazy initializer, so the Handler is created once, on first access.
 */
package app.account;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 主线程handler
 */

final class MainHandlerProvider extends Lambda<Handler> implements Function0<Handler> {

    public static final MainHandlerProvider INSTANCE = new MainHandlerProvider();

    @Override
    public final Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }

    MainHandlerProvider() {
        // 0 is the function's arity.
        super(0);
    }
}
