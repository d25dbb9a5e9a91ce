/*
 * Shows the booklet of conversation scenes as a themed list read from a bundled JSON asset.
 * onCreateView inflates the binding; onViewCreated fills the list through initView and subscribes
 * to theme changes, and onDestroy unsubscribes. initView colours the title and background from
 * ThemeColors and parses the Traditional or Simplified Chinese asset into BookletSceneEntity items
 * for a MultiTypeAdapter using BookletAdapter. onThemeChange reapplies the same colours and
 * redraws every row.
 */
package com.obvitec.kaiwa.ui.fragment;

import app.recycler.BookletAdapter;

import app.config.ThemeColors;
import app.config.ThemeManager;

import databinding.FragmentBookletBinding;

import app.core.util.LocaleUtil;

import app.ui.ColorUtilsKt;

import util.AssetUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.drakeet.multitype.MultiTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.obvitec.kaiwa.entities.BookletSceneEntity;
import com.alvero.hcbase.widget.LinearLayoutManagerWrapper;

import java.lang.reflect.Type;
import java.util.List;

public final class BookletFragment extends BaseMainCompatFragment implements ThemeManager.ThemeListener {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    private static final String ZH_HANT_TOPIC_ASSET_PATH = "booklet/bookletTopic_hant.json";
    private static final String ZH_HANS_TOPIC_ASSET_PATH = "booklet/bookletTopic_hans.json";
    private FragmentBookletBinding binding;
    /**
     * Kept as a field so onThemeChange can redraw the same rows that initView filled.
     */
    private final MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private final void initView() {
        FragmentBookletBinding fragmentBookletBinding = this.binding;
        // Reading the binding before onCreateView assigns it throws
        // UninitializedPropertyAccessException.
        if (fragmentBookletBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentBookletBinding = null;
        }
        TextView textView = fragmentBookletBinding.title;
        ThemeColors themeColors = ThemeColors.instance;
        Context contextRequireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
        textView.setTextColor(themeColors.getAccentColor(contextRequireContext));
        FragmentBookletBinding fragmentBookletBinding2 = this.binding;
        if (fragmentBookletBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentBookletBinding2 = null;
        }
        // The background comes from getModeResource for the current theme, the same source
        // onThemeChange uses.
        fragmentBookletBinding2.container.setBackground(ContextCompat.getDrawable(requireContext(), ColorUtilsKt.getModeResource(themeColors)));
        // An anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // BookletSceneEntity objects instead of untyped maps.
        Type type = new TypeToken<List<? extends BookletSceneEntity>>() {
        }.getType();
        // Devices using Traditional Chinese get the hant file; every other device gets the hans
        // file.
        String str = LocaleUtil.isTraditionalChineseDevice() ? "booklet/bookletTopic_hant.json" : "booklet/bookletTopic_hans.json";
        AssetUtils assetUtils = AssetUtils.INSTANCE;
        Context contextRequireContext2 = requireContext();
        Intrinsics.checkNotNullExpressionValue(contextRequireContext2, "requireContext(...)");
        // The whole asset is read and parsed on the calling thread; a null parse result fails the
        // check below with an exception.
        Object objFromJson = GsonUtils.fromJson(assetUtils.readAsset(contextRequireContext2, str), type);
        Intrinsics.checkNotNullExpressionValue(objFromJson, "fromJson(...)");
        List list = (List) objFromJson;
        FragmentBookletBinding fragmentBookletBinding3 = this.binding;
        if (fragmentBookletBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentBookletBinding3 = null;
        }
        RecyclerView recyclerView = fragmentBookletBinding3.recyclerView;
        MultiTypeAdapter adapter = this.multiTypeAdapter;
        // The entity class is paired with BookletAdapter before any items are set.
        adapter.register(BookletSceneEntity.class, new BookletAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        // Items are set after the adapter is attached, and the first layout pass reads them.
        adapter.setItems(list);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        FragmentBookletBinding fragmentBookletBindingInflate = FragmentBookletBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(fragmentBookletBindingInflate, "inflate(...)");
        this.binding = fragmentBookletBindingInflate;
        if (fragmentBookletBindingInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentBookletBindingInflate = null;
        }
        ConstraintLayout root = fragmentBookletBindingInflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes so ThemeManager stops calling into this fragment after destruction.
        ThemeManager.instance.removeThemeListener(this);
    }

    @Override
    public void onThemeChange() {
        FragmentBookletBinding fragmentBookletBinding = this.binding;
        if (fragmentBookletBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentBookletBinding = null;
        }
        FragmentBookletBinding fragmentBookletBinding2 = fragmentBookletBinding;
        TextView textView = fragmentBookletBinding2.title;
        ThemeColors themeColors = ThemeColors.instance;
        Context contextRequireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
        textView.setTextColor(themeColors.getAccentColor(contextRequireContext));
        fragmentBookletBinding2.container.setBackground(ContextCompat.getDrawable(requireContext(), ColorUtilsKt.getModeResource(themeColors)));
        // Rebinds every row so items bound under the old theme are bound again.
        this.multiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        initView();
        // Added after initView, so a theme change cannot arrive before the binding and the list
        // are ready.
        ThemeManager.instance.addThemeListener(this);
    }
}
