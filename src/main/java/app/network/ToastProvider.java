/*
 * Factory given to LazyKt.lazy for NetworkManager's toast field; it creates a ToastUtils through
 * ToastUtils.make() on first use.
 */
package app.network;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ToastProvider extends Lambda implements Function0 {
    public static final ToastProvider INSTANCE = new ToastProvider();

    ToastProvider() {
        super(0);
    }

    @Override
    public final ToastUtils invoke() {
        return ToastUtils.make();
    }
}
