/*
 * Shows one booklet as a list of scenes and plays audio for a tapped sentence. The booklet index
 * and title come from intent extras set by Companion.createIntent. onCreate inflates the binding,
 * then initView fills the list from a JSON asset and initObserver listens for audio results. A tap
 * records the sentence in selectedJp and asks the view model for audio. A result is played only if
 * it belongs to that sentence, and the presenter is released in onDestroy.
 */
package com.obvitec.kaiwa.ui;

import app.config.ThemeColors;
import app.recycler.SceneAdapter;
import app.ui.ColorUtilsKt;

import util.AssetUtils;
import booklet.BookletPresenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Triple;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.drakeet.multitype.MultiTypeAdapter;
import com.obvitec.kaiwa.entities.SceneEntity;
import com.alvero.hcbase.ui.BaseActivity;
import com.alvero.hcbase.widget.MojiToolbar;

import viewmodel.BookletViewModel;

import java.lang.reflect.Type;
import java.util.List;

import ui.binding.ActivityBookletContentBinding;

public final class BookletContentActivity extends BaseActivity {
    public static final Companion companion = new Companion(null);
    public static final int $stable = 8;
    /**
     * Set in onCreate before initView reads it; null until then.
     */
    private ActivityBookletContentBinding binding;

    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Read once from the booklet_index extra; if absent it becomes "0_0", so the asset read is
     * booklet/booklet0_0.json.
     */
    private final Lazy bookletIndex = LazyKt.lazy(new Function0() {
        @Override
        public final String invoke() {
            String stringExtra = BookletContentActivity.this.getIntent().getStringExtra("booklet_index");
            return stringExtra == null ? "0_0" : stringExtra;
        }
    });
    /**
     * Title for the toolbar; an absent extra gives an empty title.
     */
    private final Lazy bookletTitle = LazyKt.lazy(new Function0() {
        @Override
        public final String invoke() {
            String stringExtra = BookletContentActivity.this.getIntent().getStringExtra("booklet_title");
            return stringExtra == null ? "" : stringExtra;
        }
    });
    /**
     * Obtained through ViewModelProvider with this activity as owner, so the same view model
     * survives configuration changes.
     */
    private final Lazy viewModel = LazyKt.lazy(new Function0() {
        @Override
        public final BookletViewModel invoke() {
            return new ViewModelProvider(BookletContentActivity.this).get(BookletViewModel.class);
        }
    });

    /**
     * Built by PresenterFactory on first getPresenter call; each activity instance gets its own
     * presenter.
     */
    private final Lazy presenter = LazyKt.lazy(PresenterFactory.INSTANCE);
    /**
     * The sentence tapped last; audio results for any other sentence are dropped. Empty until the
     * first tap.
     */
    private String selectedJp = "";

    @Override
    protected boolean isImmerseBarEnable() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If nothing was ever played, the lazy presenter is created here only to be released.
        getPresenter().release();
    }

    private final void initView() {
        ActivityBookletContentBinding activityBookletContentBinding = this.binding;

        MojiToolbar mojiToolbar = activityBookletContentBinding.toolbar;
        mojiToolbar.showBackIcon();
        mojiToolbar.setTitle(getBookletTitle());
        mojiToolbar.setBackOnclickListener(view -> onBackClicked(this, view));

        RecyclerView recyclerView = activityBookletContentBinding.recyclerView;
        // The scene adapter reports the tapped sentence and a boolean; the sentence is stored
        // before requestAudio so the observer can match the result that comes back.
        adapter.register(SceneEntity.class, new SceneAdapter(new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                String str = (String) o;
                boolean isMain = (Boolean) o1;
                selectedJp = str;
                getViewModel().requestAudio(str, isMain);
                return Unit.INSTANCE;
            }
        }));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingDecoration());

        // SceneListType keeps the generic element type for Gson, which a plain List.class would
        // lose.
        Type type = new SceneListType().getType();
        // The index is pasted into the path as is: index "2_3" reads booklet/booklet2_3.json.
        Object o = GsonUtils.fromJson(
                AssetUtils.INSTANCE.readAsset(this, "booklet/booklet" + getBookletIndex() + ".json"),
                type
        );
        List<SceneEntity> scenes = (List<SceneEntity>) o;

        adapter.setItems(scenes);
        adapter.notifyDataSetChanged();
    }

    private static final void onBackClicked(BookletContentActivity bookletContentActivity, View view) {
        bookletContentActivity.finish();
    }

    private final void initObserver() {
        // ObserverWrapper turns the Kotlin function into a LiveData Observer bound to this
        // activity's lifecycle.
        getViewModel().getAudioResult().observe(this, new ObserverWrapper(new Function1() {
            @Override
            public Object invoke(Object o) {
                Triple trio = (Triple) o;
                // Only play the result for the sentence that was tapped last
                if (Intrinsics.areEqual(trio.getSecond(), selectedJp)) {
                    // The first element is handed to play, the second is compared with selectedJp,
                    // and the third picks the second play argument: 0.8F when true, 1.0F when
                    // false.
                    getPresenter().play((String) trio.getFirst(), ((Boolean) trio.getThird()).booleanValue() ? 0.8F : 1.0F);
                }
                return Unit.INSTANCE;
            }
        }));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityBookletContentBinding inflated = ActivityBookletContentBinding.inflate(getLayoutInflater());
        this.binding = inflated;
        // The binding is assigned before setDefaultContentView and initView, which both depend on
        // it.
        setDefaultContentView(inflated.getRoot(), false);
        setRootBackground(ColorUtilsKt.getThemeDrawable(ThemeColors.instance));
        initView();
        initObserver();
    }

    private final String getBookletIndex() {
        return (String) bookletIndex.getValue();
    }

    private final String getBookletTitle() {
        return (String) bookletTitle.getValue();
    }

    private final BookletPresenter getPresenter() {
        return (BookletPresenter) presenter.getValue();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Puts the two extras the lazy fields read; a null index or title falls back to "0_0" or
         * "" on the reading side.
         */
        public final Intent createIntent(Context context, String indexString, String title) {
            Intent intent = new Intent(context, BookletContentActivity.class);
            intent.putExtra("booklet_index", indexString);
            intent.putExtra("booklet_title", title);
            return intent;
        }
    }


    private BookletViewModel getViewModel() {
        return (BookletViewModel) viewModel.getValue();
    }
}
