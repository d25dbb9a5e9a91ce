/*
 * Creates a lazily built view binding for a BaseActivity, and nothing is inflated until the Lazy's
 * value is first read. On that first read, the initializer inflates the binding with the
 * activity's LayoutInflater and installs its root through setDefaultContentView, passing
 * contentViewFlag through. When applyThemeBackground is true, it then sets the root background to
 * ThemeManager's logo drawable.
 */
package app.ui;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.config.ThemeManager;

import com.alvero.hcbase.ui.BaseActivity;

public abstract class ViewBindingKt {
    @NonNull
    public static final <T extends ViewBinding> kotlin.Lazy<T> viewBinding(@NonNull final BaseActivity baseActivity,
                                         @NonNull final kotlin.jvm.functions.Function1<LayoutInflater, T> inflate,
                                         final boolean contentViewFlag,
                                         final boolean applyThemeBackground) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseActivity, "<this>");
        // These checks run when viewBinding is called, not when the binding is first read.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflate, "inflate");
        // Inflates the binding lazily and installs its root as the activity's content view
        final class BindingInitializer extends kotlin.jvm.internal.Lambda<T> implements kotlin.jvm.functions.Function0<T> {
            BindingInitializer() {
                super(0);
            }

            @Override
            public final T invoke() {
                kotlin.jvm.functions.Function1<LayoutInflater, T> inflateFunction = inflate;
                LayoutInflater layoutInflater = baseActivity.getLayoutInflater();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
                // The result of the caller's inflate function must not be null, since getRoot is
                // called on it next.
                T inflated = inflateFunction.invoke(layoutInflater);
                BaseActivity activity = baseActivity;
                boolean setContentFlag = contentViewFlag;
                boolean setBackground = applyThemeBackground;
                T viewBinding = inflated;
                activity.setDefaultContentView(viewBinding.getRoot(), setContentFlag);
                // When applyThemeBackground is false, the activity's root background is not
                // touched.
                if(setBackground){
                    activity.setRootBackground(ThemeManager.INSTANCE.getLogoDrawable());
                }
                return viewBinding;
            }
        }
        // kotlin.lazy without a mode is synchronized, so inflation and installation run once per
        // Lazy after the first successful read.
        return kotlin.LazyKt.lazy(new BindingInitializer());
    }
}
