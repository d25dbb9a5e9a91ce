/*
 * Hosts a paged account form. Subclasses supply pages through initFragments and tab labels through
 * the list from getTitles, and a ViewPager with a linked TabLayout shows them. onCreate builds the
 * binding, runs the subclass hooks, wires the pager and tabs, then attaches the confirm button. A
 * confirm tap reads the page at the pager's current position and checks the fields that page
 * needs. If none is empty, it passes them to one of four overridable submit methods. Activity
 * results are forwarded down through every fragment tree held by the support fragment manager.
 */
package com.zalveno.accountui.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import binding.AccountBinding;

import com.google.android.material.tabs.TabLayout;
import com.zalveno.accountui.ui.fragment.EmailMessageFragment;
import com.zalveno.accountui.ui.fragment.EmailPasswordFragment;
import com.zalveno.accountui.ui.fragment.PhoneMessageFragment;
import com.zalveno.accountui.ui.fragment.PhonePasswordFragment;
import com.alvero.hcbase.entities.ThirdAuthItem;

import config.ThemeConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import res.R;

import theme.AppTheme;
import theme.ThemeColors;

import utils.ErrorMessages;

public abstract class BaseAccountActivity extends BaseLoginActivity {
    /**
     * Pages in pager order. initFragments fills it, and both the adapter and onConfirmClicked
     * index it by pager position, so it needs an entry for every title.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels, whose size is the adapter's page count. Nothing in this class adds to it, so
     * subclasses fill it through getTitles() during the onCreate hooks, before the adapter is
     * created.
     */
    private ArrayList<String> titles = new ArrayList<>();
    public AccountBinding viewBinding;
    private PagerAdapter pagerAdapter;
    /**
     * Parcelable read from the launching intent's "auth_user_info" extra; it is null when the
     * extra is absent.
     */
    private ThirdAuthItem authUserInfo;

    public final ArrayList<String> getTitles() {
        return titles;
    }

    /**
     * Throws UninitializedPropertyAccessException until setViewBinding has run in onCreate, so
     * every view access, applyTheme included, must come after that point; the trailing return is
     * never reached.
     */
    public final AccountBinding getViewBinding() {
        AccountBinding accountBinding = viewBinding;
        if (accountBinding != null) {
            return accountBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and installed first because every later step in onCreate reaches
        // views through getViewBinding().
        AccountBinding inflate = AccountBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        setViewBinding(inflate);
        setupContentView(getViewBinding().getRoot(), true);
        authUserInfo = (ThirdAuthItem) getIntent().getParcelableExtra("auth_user_info");
        // The hooks run in this order: onBindingReady sees the installed views, then initFragments
        // fills fragments. Both must finish before the page count is checked and the adapter is
        // built from the lists.
        onBindingReady(getViewBinding());
        initFragments(fragments);
        // With zero or one page the tab strip is hidden, but it is still linked
        // to the pager.
        if (fragments.size() <= 1) {
            getViewBinding().tabLayout.setVisibility(View.GONE);
        }
        // The tabs are linked before the adapter is set, so the TabLayout creates its tabs from
        // the adapter's page titles once setAdapter runs. The false argument turns off automatic
        // refresh when the adapter's data later changes.
        getViewBinding().tabLayout.setupWithViewPager(getViewBinding().viewPager, false);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        pagerAdapter = new AccountPagerAdapter(supportFragmentManager);
        getViewBinding().viewPager.setAdapter(pagerAdapter);
        int i = 0;
        // Relabels each tab from titles by index. getTabAt returns null when there is no tab at
        // that index, and those titles are skipped. Example: titles [A, B] over two pages sets tab
        // 0 to A and tab 1 to B.
        for (Object obj : titles) {
            int i2 = i + 1;
            // Throws instead of letting the index wrap past Integer.MAX_VALUE.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            String title = (String) obj;
            TabLayout.Tab tabAt = getViewBinding().tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setText(title);
            }
            i = i2;
        }
        // The click listener is attached last, when the fragments and the pager already exist.
        bindConfirmButton();
    }

    @Override
    protected boolean useInsetLayout() {
        return true;
    }

    /**
     * Hook called once from onCreate with the installed binding. The default only rejects null.
     */
    public void onBindingReady(AccountBinding root) {
        Intrinsics.checkNotNullParameter(root, "viewBinding");
    }

    /**
     * Hook where subclasses add pages to the shared fragments list. With the default the list
     * stays empty and the tab strip is hidden.
     */
    public void initFragments(ArrayList<Fragment> fragments) {
        Intrinsics.checkNotNullParameter(fragments, "fragments");
    }

    private final void bindConfirmButton() {
        getViewBinding().confirmButton.setOnClickListener(view -> onConfirmClicked(this, view));
    }

    // Submits the input of the login page that is currently shown.
    private static final void onConfirmClicked(BaseAccountActivity baseAccountActivity, View view) {
        Intrinsics.checkNotNullParameter(baseAccountActivity, "this$0");
        // The current pager position indexes fragments directly, so the pager's pages and the list
        // entries must stay in the same order.
        Object obj = baseAccountActivity.fragments.get(baseAccountActivity.getViewBinding().viewPager.getCurrentItem());
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        Fragment fragment = (Fragment) obj;
        // The page type picks the submit path: phone plus code, email plus password, email plus
        // code, or phone plus password. Any other fragment type makes the tap do nothing.
        if (fragment instanceof PhoneMessageFragment) {
            PhoneMessageFragment phoneMessageFragment = (PhoneMessageFragment) fragment;
            String phoneNumber = phoneMessageFragment.getPhoneNumber();
            String verifyCode = phoneMessageFragment.getVerifyCode();
            baseAccountActivity.submitPhoneMessage(phoneMessageFragment.getCountryCode(), phoneNumber, verifyCode);
            return;
        }
        if (!(fragment instanceof EmailPasswordFragment)) {
            if (fragment instanceof EmailMessageFragment) {
                EmailMessageFragment emailMessageFragment = (EmailMessageFragment) fragment;
                baseAccountActivity.submitEmailMessage(emailMessageFragment.getEmail(), emailMessageFragment.getVerifyCode());
                return;
            } else {
                if (fragment instanceof PhonePasswordFragment) {
                    PhonePasswordFragment phonePasswordFragment = (PhonePasswordFragment) fragment;
                    String phoneNumber2 = phonePasswordFragment.getPhoneNumber();
                    String password = phonePasswordFragment.getPassword();
                    baseAccountActivity.submitPhonePassword(phonePasswordFragment.getCountryCode(), phoneNumber2, password);
                    return;
                }
                return;
            }
        }
        EmailPasswordFragment emailPasswordFragment = (EmailPasswordFragment) fragment;
        baseAccountActivity.submitEmailPassword(emailPasswordFragment.getEmail(), emailPasswordFragment.getPassword());
    }

    /**
     * The default submit hooks only reject null arguments, and subclasses override them to act.
     * Each is called only after its matching submit method found no empty required field.
     */
    public void onEmailMessageSubmit(@NotNull String email, @NotNull String verifyCode) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(verifyCode, "verifyCode");
    }

    public void onPhoneMessageSubmit(@NotNull String countryCode, @NotNull String phoneNumber, @NotNull String verifyCode) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(verifyCode, "verifyCode");
    }

    public void onPhonePasswordSubmit(@NotNull String countryCode, @NotNull String phoneNumber, @NotNull String password) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(password, "password");
    }

    public void onEmailPasswordSubmit(@NotNull String email, @NotNull String password) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        // The size is read once and each entry is fetched by index. Every non-null top-level
        // fragment receives the result, and nested fragments receive it through
        // dispatchActivityResult.
        int size = supportFragmentManager.getFragments().size();
        for (int i = 0; i < size; i++) {
            Fragment fragment = supportFragmentManager.getFragments().get(i);
            if (fragment != null) {
                dispatchActivityResult(fragment, requestCode, resultCode, data);
            }
        }
    }

    /**
     * Works depth-first: a fragment receives the result before its child fragments, and each child
     * repeats this for its own children. This reaches every non-null fragment in the tree.
     */
    private final void dispatchActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
        Iterator<Fragment> it = fragments.iterator();
        while (it.hasNext()) {
            Fragment fragment2 = (Fragment) it.next();
            if (fragment2 != null) {
                dispatchActivityResult(fragment2, requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        AppTheme appTheme = AppTheme.instance;
        setRootBackground(appTheme.getRootBackground());
        ThemeConfig themeConfig = (ThemeConfig) appTheme.getThemeConfig("login_theme", ThemeConfig.class);
        getViewBinding().titleView.setTextColor(themeConfig.getTextColor());
        getViewBinding().tabLayout.setTabTextColors(Color.parseColor("#acacac"), ThemeColors.instance.getColor(R.color.accent));
    }

    /**
     * Fields are checked in order and only the first empty one is reported. Example: an empty
     * email with an empty code shows message 0 only, and onEmailMessageSubmit is not called.
     */
    private final void submitEmailMessage(String email, String verifyCode) {
        if (email.length() == 0) {
            ErrorMessages.show(this, 0, false);
        } else if (verifyCode.length() == 0) {
            ErrorMessages.show(this, 33, false);
        } else {
            onEmailMessageSubmit(email, verifyCode);
        }
    }

    /**
     * The country code is passed through unchecked; only the phone number, then the verify code,
     * must be non-empty.
     */
    private final void submitPhoneMessage(String countryCode, String phoneNumber, String verifyCode) {
        if (phoneNumber.length() == 0) {
            ErrorMessages.show(this, 32, false);
        } else if (verifyCode.length() == 0) {
            ErrorMessages.show(this, 33, false);
        } else {
            onPhoneMessageSubmit(countryCode, phoneNumber, verifyCode);
        }
    }

    /**
     * The email is checked before the password, so when both are empty only the email message
     * appears.
     */
    private final void submitEmailPassword(String email, String password) {
        if (email.length() == 0) {
            ErrorMessages.show(this, 0, false);
        } else if (password.length() == 0) {
            ErrorMessages.show(this, 1, false);
        } else {
            onEmailPasswordSubmit(email, password);
        }
    }

    /**
     * The phone number is checked before the password, and the country code is never checked.
     */
    private final void submitPhonePassword(String countryCode, String phoneNumber, String password) {
        if (phoneNumber.length() == 0) {
            ErrorMessages.show(this, 32, false);
        } else if (password.length() == 0) {
            ErrorMessages.show(this, 1, false);
        } else {
            onPhonePasswordSubmit(countryCode, phoneNumber, password);
        }
    }

    public final void setViewBinding(@NotNull AccountBinding accountBinding) {
        Intrinsics.checkNotNullParameter(accountBinding, "<set-?>");
        this.viewBinding = accountBinding;
    }

    /**
     * Adapter over the enclosing activity's lists: the page count comes from titles while the
     * pages come from fragments, so the two lists must line up by index.
     */
    public final class AccountPagerAdapter extends FragmentPagerAdapter {
        public AccountPagerAdapter(@NotNull FragmentManager fm) {
            super(fm);
            Intrinsics.checkNotNullParameter(fm, "fm");
        }

        @Override
        @NotNull
        public Fragment getItem(int position) {
            Object obj = fragments.get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            return (Fragment) obj;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        @NotNull
        public CharSequence getPageTitle(int position) {
            Object obj = titles.get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            return (CharSequence) obj;
        }
    }
}
