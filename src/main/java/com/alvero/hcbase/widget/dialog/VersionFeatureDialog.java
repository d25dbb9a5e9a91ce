/*
 * Bottom sheet that lists version features read from a JSON file in the app assets. The view
 * binding is inflated lazily on the first getBinding call, and onCreateView returns its root.
 * onViewCreated then themes the title, background and close button, registers the item binder
 * returned by createAdapter, and loads the list. Subclasses can override createAdapter to bind
 * rows differently.
 */
package com.alvero.hcbase.widget.dialog;

import com.drakeet.multitype.MultiTypeAdapter;

import databinding.VersionFeatureBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ResourceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvero.hcbase.entities.VersionFeatureEntity;

import res.Drawables;

import java.lang.reflect.Type;
import java.util.List;

import adapter.VersionFeatureAdapter;

import app.config.ThemeColors;
import app.config.ThemeManager;

public class VersionFeatureDialog extends BaseBottomSheetDialogFragment {

    /**
     * Holds no members.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Inflated once per fragment instance, without a parent; every later getBinding call returns
     * the same views.
     */
    private final Lazy binding = LazyKt.lazy(new Function0<VersionFeatureBinding>() {
        /**
         * 返回绑定对象
         * @return 绑定对象
         */
        public final VersionFeatureBinding invoke() {
            return VersionFeatureBinding.inflate(VersionFeatureDialog.this.getLayoutInflater());
        }
    });

    /**
     * A single adapter for the life of the fragment; the list loaded from the asset replaces its
     * items.
     */
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();

    @Override
    @Nullable
    public LinearLayout onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");


        // The container is not used because the lazy binding inflates without a parent.
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private final void initView() {
        getBinding().getRoot().setBackgroundResource(ThemeManager.INSTANCE.isDarkMode() ? Drawables.dialog_background_dark : Drawables.dialog_background);
        TextView textView = getBinding().titleView;
        ThemeColors themeColors = ThemeColors.INSTANCE;
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // requireContext throws if the fragment is not attached, which cannot happen while a view
        // is being created.
        textView.setTextColor(themeColors.getAccentColor(context));
        getBinding().closeButton.setImageResource(ThemeManager.INSTANCE.isDarkMode() ? Drawables.close_icon_dark : Drawables.close_icon);
        getBinding().closeButton.setOnClickListener((view) -> {
            onCloseClick(this, view);
        });
        // Registration must come before loading, so the adapter has a binder for
        // VersionFeatureEntity when items arrive.
        adapter.register(VersionFeatureEntity.class, createAdapter());
        getBinding().recyclerView.setAdapter(adapter);
        loadFeatureList();
    }

    private static final void onCloseClick(VersionFeatureDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    private void loadFeatureList() {
        try {
            Gson gson = new Gson();


            // The path is relative to the assets folder.
            String json = ResourceUtils.readAssets2String("version_feature/feature_list.json");
            // A named subclass keeps the generic element type at runtime, where a plain List class
            // would lose it.
            TypeToken<List<? extends VersionFeatureEntity>> typeToken = new FeatureListTypeToken();

            Type type = typeToken.getType();
            Object fromJson = gson.fromJson(json, type);
            List data = (List<VersionFeatureEntity>)fromJson;

            // Any failure to read or parse the asset lands in the catch block, and the previous
            // items stay in place.
            this.adapter.setItems(data);
            // Redraws all rows with the newly set list.
            this.adapter.notifyDataSetChanged();
        } catch (Exception pe) {
            pe.printStackTrace();
        }
    }

    /**
     * The first call triggers inflation through the lazy delegate.
     */
    public final VersionFeatureBinding getBinding() {
        return (VersionFeatureBinding)this.binding.getValue();
    }

    public VersionFeatureAdapter createAdapter() {
        return new VersionFeatureAdapter();
    }

    public static final class Companion {
        /**
         * Delegates to the private constructor; the marker argument is not used.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
