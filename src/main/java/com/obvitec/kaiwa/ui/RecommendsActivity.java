/*
 * Shows a pull-to-refresh list of recommended apps backed by RecommendsViewModel, which is created
 * on first access through ViewModelLazy and the three getter classes. onCreate sets up the list
 * with RecommendAdapter for RecommendsResult items and wires RefreshCallback to re-fetch. It then
 * observes the view model's LiveData through FunctionObserver wrapping RecommendsObserver, and
 * starts the first fetch. Each emission ends the refresh indicator, drops results without an
 * Android app id and replaces the adapter's items.
 */
package com.obvitec.kaiwa.ui;

import app.recycler.RecommendAdapter;

import appres.AppStrings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drakeet.multitype.MultiTypeAdapter;
import com.zalveno.base.widget.MojiRecyclerView;
import com.obvitec.kaiwa.entities.RecommendsEntity;
import com.obvitec.kaiwa.entities.RecommendsResult;
import com.alvero.hcbase.ui.BaseActivity;
import com.alvero.hcbase.widget.MojiRefreshLoadLayout;

import app.config.ThemeColors;

import databinding.ActivityRecommendsBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.ui.ColorUtilsKt;

import viewmodel.RecommendsViewModel;

import java.util.ArrayList;
import java.util.List;

public final class RecommendsActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;

    /**
     * Inflated on the first getBinding() call, and every later call returns that same instance.
     */
    private final Lazy binding = LazyKt.lazy(new BindingProducer());

    /**
     * The extras getter is given a null producer, so the activity's default creation extras are
     * always used.
     */
    private final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(RecommendsViewModel.class),
            new RecommendsActivity$ViewModelStoreGetter(this), new RecommendsActivity$DefaultFactoryGetter(this),
            new RecommendsActivity$CreationExtrasGetter(null, this));

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Starts this screen from any context with an intent that carries no extras.
         */
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, RecommendsActivity.class));
        }
    }

    public final class BindingProducer extends Lambda implements Function0 {
        public BindingProducer() {
            super(0);
        }

        @Override
        public final ActivityRecommendsBinding invoke() {
            // The content frame is passed only as the parent for layout params; attachToRoot is
            // false, so the view is not added here.
            return ActivityRecommendsBinding.inflate(RecommendsActivity.this.getLayoutInflater(),
                    (ViewGroup) RecommendsActivity.this.findViewById(android.R.id.content), false);
        }
    }

    public final class RecommendsObserver extends Lambda implements Function1 {

        private final MultiTypeAdapter adapter;

        public RecommendsObserver(MultiTypeAdapter adapter) {
            super(1);
            this.adapter = adapter;
        }

        public final void handle(RecommendsEntity recommendsEntity) {
            // Ends the refresh indicator on every emission, whether it came from the first load or
            // from a pull.
            RecommendsActivity.this.getBinding().refreshLayout.finishRefresh();
            List<RecommendsResult> list = recommendsEntity.getList();
            // Only results that carry an Android app id are shown.
            ArrayList arrayList = new ArrayList();
            for (Object obj : list) {
                // For example, of three results where one has an empty app id, two items are
                // shown; an empty result list empties the screen.
                if (((RecommendsResult) obj).getAndroidAppId().length() > 0) {
                    arrayList.add(obj);
                }
            }
            // The whole list is replaced, and notifyDataSetChanged rebinds every row because there
            // is no per-item diff.
            this.adapter.setItems(arrayList);
            this.adapter.notifyDataSetChanged();
        }

        @Override
        public Object invoke(Object obj) {
            handle((RecommendsEntity) obj);
            return Unit.INSTANCE;
        }
    }

    public final class RefreshCallback extends Lambda implements Function0 {
        public RefreshCallback() {
            super(0);
        }

        public final void refresh() {
            // A pull re-requests the data, and the result comes back through the same observer,
            // which then ends the refresh.
            RecommendsActivity.this.getViewModel().fetchRecommends();
        }

        @Override
        public Object invoke() {
            refresh();
            return Unit.INSTANCE;
        }
    }

    private final ActivityRecommendsBinding getBinding() {
        return (ActivityRecommendsBinding) this.binding.getValue();
    }

    private final RecommendsViewModel getViewModel() {
        return (RecommendsViewModel) this.viewModel.getValue();
    }

    @Override
    protected boolean isImmerseBarEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This is the first getBinding() call, so the binding is inflated here before the lookups
        // below.
        setDefaultContentView(getBinding().getRoot(), true);
        ThemeColors themeColors = ThemeColors.instance;
        setRootBackground(ColorUtilsKt.getThemeDrawable(themeColors));
        getDefaultToolbar().setTitle(getString(AppStrings.recommends_title));
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.setItems(CollectionsKt.emptyList());
        adapter.register(RecommendsResult.class, new RecommendAdapter());
        MojiRecyclerView mojiRecyclerView = getBinding().refreshLayout.getMojiRecyclerView();
        // The recycler view may be missing; then list setup is skipped, but refresh and
        // observation are still wired.
        if (mojiRecyclerView != null) {
            mojiRecyclerView.setLayoutManager(new LinearLayoutManager(mojiRecyclerView.getContext()));
            mojiRecyclerView.setAdapter(adapter);
            mojiRecyclerView.setBackgroundColor(themeColors.getBackgroundColor(this));
        }
        MojiRefreshLoadLayout mojiRefreshLoadLayout = getBinding().refreshLayout;
        // Only pull-to-refresh is used, because each fetch replaces the whole list.
        mojiRefreshLoadLayout.setShowLoadMoreFooter(false);
        mojiRefreshLoadLayout.setRefreshCallback(new RefreshCallback());
        // With the activity as lifecycle owner, emissions arrive only while it is started, and the
        // observer is removed at destruction; the same adapter instance receives the filtered
        // items.
        getViewModel().getRecommendsData().observe(this,
                new RecommendsActivity$FunctionObserver(new RecommendsObserver(adapter)));
        // Initial load; without it the list stays empty until the user pulls.
        getViewModel().fetchRecommends();
    }
}
