/*
 * Starts Kotlin coroutines through a dispatcher-aware resume and sends any start-up failure to a
 * completion continuation. Both start methods intercept the coroutine's continuation and resume it
 * with Unit. If that throws, resumeWithFailure hands the error to the given continuation and then
 * rethrows it, so the caller still sees the exception.
 */
package app.coroutine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

public abstract class CoroutineStarter {
    // 先以失败结果恢复 continuation，再把异常抛出
    private static final void resumeWithFailure(Continuation continuation, Throwable th) {
        continuation.resumeWith(ResultKt.createFailure(th));
        throw sneakyThrow(th);
    }

    public static final void startCoroutineSafely(Continuation startCoroutine, Continuation continuation) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(startCoroutine);
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable th) {
            resumeWithFailure(continuation, th);
        }
    }

    public static final <T> void startCoroutineSafelyWith(Function2 startCoroutine, T t10, Continuation continuation, Function1 lVar) {
        try {
            // The coroutine is created from the two-argument block, with t10 as receiver and
            // continuation as its completion, before interception.
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(startCoroutine, t10, continuation));
            // lVar is passed as the cancellation handler; null means none.
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, lVar);
        } catch (Throwable th) {
            resumeWithFailure(continuation, th);
        }
    }

    public static void startCoroutineSafelyWithDefault$default(Function2 startCoroutine, Object obj, Continuation continuation, Function1 lVar, int i10, Object obj2) {
        // Bit 4 of the mask drops the handler, so the default start has none.
        if ((i10 & 4) != 0) {
            lVar = null;
        }
        startCoroutineSafelyWith(startCoroutine, obj, continuation, lVar);
    }

    // 不声明受检异常地抛出任意 Throwable
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to the inferred type lets a checked exception escape without a throws
        // clause. The method never returns normally; its RuntimeException return type lets callers
        // write throw.
        throw (T) thrown;
    }
}
