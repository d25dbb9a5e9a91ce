package app.ui;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import app.config.ThemeManager;

import com.alvero.hcbase.ui.BaseActivity;

public abstract class ViewBindingKt {
    @NonNull
    public static final F7.h_2 viewBinding(@NonNull final BaseActivity baseActivity,
                                         @NonNull final R7.l_2 inflate,
                                         final boolean contentViewFlag,
                                         final boolean applyThemeBackground) {
        S7.n_2.f(baseActivity, "<this>");
        S7.n_2.f(inflate, "inflate");
        // Inflates the binding lazily and installs its root as the activity's content view
        final class BindingInitializer extends S7.o_2 implements R7.a_2 {
            BindingInitializer() {
                super(0);
            }

            @Override
            public final F1.a_2 invoke() {
                R7.l_2 inflateFunction = inflate;
                LayoutInflater layoutInflater = baseActivity.getLayoutInflater();
                S7.n_2.e(layoutInflater, "getLayoutInflater(...)");
                Object inflated = inflateFunction.invoke(layoutInflater);
                BaseActivity activity = baseActivity;
                boolean setContentFlag = contentViewFlag;
                boolean setBackground = applyThemeBackground;
                // Throws ClassCastException if inflate returns anything other than an F1.a_2.
                F1.a_2 viewBinding = (F1.a_2) inflated;
                // The root is installed on every inflation; contentViewFlag is passed through to
                // the activity, not tested here.
                activity.setDefaultContentView(viewBinding.getRoot(), setContentFlag);
                // The theme drawable is applied only when requested, and only after the root has
                // been installed.
                if(setBackground){
                    activity.setRootBackground(ThemeManager.INSTANCE.getLogoDrawable());
                }
                return viewBinding;
            }
        }
        return F7.i_2.b(new BindingInitializer());
    }
}
