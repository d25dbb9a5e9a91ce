/*
 * Shows a country list whose section titles a side bar can jump to, and returns the tapped
 * country. onCreate inflates the binding, wires adapter and side bar in initView, asks the lazily
 * built ProfileListViewModel to load items, then observes its LiveData list. Each emitted list
 * replaces the adapter's items wholesale. The side bar listener and the row click callback both
 * act on the same adapter and layout manager fields that initView fills, so those fields must be
 * set before any touch arrives.
 */
package com.zalveno.accountui.ui;

import adapter.CountryCodeAdapter;
import adapter.CountryTitleAdapter;

import app.data.CountryRepository;
import databinding.SelectCountryBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import profile.edit.ProfileListViewModel;
import profile.ProfileListViewModelFactory;

import app.base.BoolRes;
import account.support.ResourceIds;
import app.config.ThemeColors;
import app.config.ThemeManager;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;
import com.alvero.hcbase.entities.Country;
import com.alvero.hcbase.entities.CountryTitleEntity;
import com.alvero.hcbase.ui.BaseActivity;
import com.alvero.hcbase.widget.MojiToolbar;
import com.alvero.hcbase.widget.SideBar;

import java.util.List;

/**
 * Country picker. The chosen code and name go back as a RESULT_OK (-1) result under the
 * "com.alvero.hcbase.COUNTRY_CODE" and "com.alvero.hcbase.COUNTRY_NAME" extras.
 */
public final class SelectCountryActivity extends BaseActivity {
    /**
     * Holds one flat list that mixes CountryTitleEntity section headers and Country rows.
     * Positions in this list are the positions scrollToLetter scrolls to.
     */
    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Built on first getValue. ViewModelProvider is scoped to this activity, so the factory and
     * its new CountryRepository are only used when no stored ProfileListViewModel exists yet.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(new Function0<ProfileListViewModel>() {
        @Override
        public final ProfileListViewModel invoke() {
            return new ViewModelProvider(SelectCountryActivity.this, new ProfileListViewModelFactory(new CountryRepository())).get(ProfileListViewModel.class);
        }
    });
    private SelectCountryBinding binding;
    /**
     * Created in initView and shared with scrollToLetter, which needs it to move the list.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * Reads binding set in onCreate; if binding were unset, the Intrinsics call throws
     * UninitializedPropertyAccessException naming the property.
     */
    private final void initView() {
        SelectCountryBinding selectCountryBinding = this.binding;
        if (selectCountryBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            selectCountryBinding = null;
        }
        MojiToolbar mojiToolbar = selectCountryBinding.toolbar;
        Intrinsics.checkNotNullExpressionValue(mojiToolbar, "toolbar");
        initMojiToolbar(mojiToolbar);
        // MultiTypeAdapter picks a binder by item class, so headers and rows need separate
        // registrations before items arrive.
        this.adapter.register(CountryTitleEntity.class, new CountryTitleAdapter());
        // The row callback writes code and name into the intent that launched this activity and
        // returns that same intent. Any extras the caller passed in therefore come back in the
        // result too.
        CountryCodeAdapter countryCodeAdapter = new CountryCodeAdapter(new Function2<String, String, Unit>() {
            @Override
            public final Unit invoke(String code, String name) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(name, "name");
                SelectCountryActivity.this.getIntent().putExtra("com.alvero.hcbase.COUNTRY_CODE", code);
                SelectCountryActivity.this.getIntent().putExtra("com.alvero.hcbase.COUNTRY_NAME", name);
                SelectCountryActivity.this.setResult(RESULT_OK, SelectCountryActivity.this.getIntent());
                // Finishing right after setResult ends the picker on the first tap, so a second
                // tap cannot overwrite the result.
                SelectCountryActivity.this.finish();
                return Unit.INSTANCE;
            }
        });
        this.adapter.register(Country.class, countryCodeAdapter);
        this.linearLayoutManager = new LinearLayoutManager(this);
        SelectCountryBinding selectCountryBinding2 = this.binding;
        if (selectCountryBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            selectCountryBinding2 = null;
        }
        RecyclerView recyclerView = selectCountryBinding2.recyclerView;
        LinearLayoutManager linearLayoutManager = this.linearLayoutManager;
        if (linearLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("linearLayoutManager");
            linearLayoutManager = null;
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        SelectCountryBinding selectCountryBinding3 = this.binding;
        if (selectCountryBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            selectCountryBinding3 = null;
        }
        selectCountryBinding3.recyclerView.setAdapter(this.adapter);
        SelectCountryBinding selectCountryBinding4 = this.binding;
        if (selectCountryBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            selectCountryBinding4 = null;
        }
        // Each letter change from the side bar triggers a full scan of the adapter items.
        selectCountryBinding4.sideBar.setOnTouchingLetterChangedListener(letter -> scrollToLetter(this, letter));
        SelectCountryBinding selectCountryBinding5 = this.binding;
        if (selectCountryBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            selectCountryBinding5 = null;
        }
        SideBar sideBar = selectCountryBinding5.sideBar;
        SelectCountryBinding selectCountryBinding6 = this.binding;
        if (selectCountryBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            selectCountryBinding6 = null;
        }
        sideBar.setTextView(selectCountryBinding6.letterTextView);
    }

    /**
     * 滚动到标题与所选字母匹配的位置
     */
    private static final void scrollToLetter(SelectCountryActivity selectCountryActivity, String letter) {
        // Walks every item and counts positions by hand. The loop does not stop at a hit, so each
        // matching title issues its own scroll and the last match sets where the list ends up.
        // Example: items [Title "A", Country, Country, Title "B", Country] with letter "B" match
        // only at index 3, so the "B" header lands at the top.
        int position = 0;
        for (Object next : selectCountryActivity.adapter.getItems()) {
            int nextPosition = position + 1;
            // The counter can only go negative by wrapping past Integer.MAX_VALUE; this stops the
            // scan with an error instead.
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            if (next instanceof CountryTitleEntity) {
                CountryTitleEntity entity = (CountryTitleEntity) next;
                // An exact title match is tried first, then a case-sensitive substring check. A
                // title "AB" also matches letter "B", but "b" does not. A null letter throws at
                // checkNotNull unless the equality check already passed.
                boolean matches = Intrinsics.areEqual(entity.getTitle(), letter);
                if (!matches) {
                    Intrinsics.checkNotNull(letter);
                    matches = StringsKt.contains(entity.getTitle(), letter, false);
                }
                if (matches) {
                    LinearLayoutManager linearLayoutManager = selectCountryActivity.linearLayoutManager;
                    if (linearLayoutManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("linearLayoutManager");
                        linearLayoutManager = null;
                    }
                    // Offset 0 aligns the header with the top edge of the list.
                    linearLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
            position = nextPosition;
        }
    }

    private final void loadCountries() {
        getViewModel().loadItems();
    }

    private final ProfileListViewModel getViewModel() {
        return (ProfileListViewModel) this.viewModelLazy.getValue();
    }

    private final void initObserver() {
        LiveData items = getViewModel().getItems();
        // The list must not be null, since checkNotNull throws on null. notifyDataSetChanged
        // redraws everything because the whole list is swapped, not diffed.
        items.observe(this, object -> {
            List list = (List) object;
            MultiTypeAdapter multiTypeAdapter = this.adapter;
            Intrinsics.checkNotNull(list);
            multiTypeAdapter.setItems(list);
            this.adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initMojiToolbar(MojiToolbar mojiToolbar) {
        Intrinsics.checkNotNullParameter(mojiToolbar, "toolbar");
        super.initMojiToolbar(mojiToolbar);
        mojiToolbar.setTitle(getString(ResourceIds.selectCountryTitle));
    }

    @Override
    protected boolean isImmerseBarEnable() {
        return true;
    }

    @Override
    public void loadTheme() {
        super.loadTheme();
        // Depends on binding having been inflated in onCreate; otherwise the access throws.
        SelectCountryBinding selectCountryBinding = this.binding;
        if (selectCountryBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            selectCountryBinding = null;
        }
        selectCountryBinding.getRoot().setBackground(ThemeManager.instance.getLogoDrawable());
        SelectCountryBinding selectCountryBinding2 = this.binding;
        if (selectCountryBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            selectCountryBinding2 = null;
        }
        selectCountryBinding2.sideBar.setBackgroundDrawable(ThemeColors.instance.getColor(BoolRes.sideBarBackground));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Order matters: the binding must exist before setContentView and initView use it.
        SelectCountryBinding inflate = SelectCountryBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView(inflate.getRoot());
        initView();
        // Loading before observing loses nothing, because LiveData hands its latest value to an
        // observer when it becomes active.
        loadCountries();
        initObserver();
    }
}
