/*
 * Disposes an RxJava Disposable only when it is non-null and not yet disposed, so callers need no
 * checks of their own.
 */
package app.core.util;

import io.reactivex.disposables.Disposable;

public abstract class DisposableUtil {
    public static void disposeQuietly(Disposable disposable) {
        if (disposable == null || disposable.isDisposed()) {
            return;
        }
        disposable.dispose();
    }
}
