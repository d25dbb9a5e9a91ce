/*
 * Shows login methods as pages of a ViewPager with a TabLayout, and a single login button that
 * submits whichever page is selected. A subclass supplies the pages through initFragments and can
 * add their titles to the list from getTitles; it can also adjust the views in initViews. On
 * submit, the page's fields are checked in order, and the first empty one shows a dialog with a
 * numeric code; if none is empty, one of four loginWith methods runs. Activity results are passed
 * down to every fragment, including nested child fragments.
 */
package login;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.zalveno.accountui.ui.fragment.EmailMessageFragment;
import com.zalveno.accountui.ui.fragment.EmailPasswordFragment;
import com.zalveno.accountui.ui.fragment.PhoneMessageFragment;
import com.zalveno.accountui.ui.fragment.PhonePasswordFragment;
import com.alvero.hcbase.entities.ThirdAuthItem;

import app.base.BoolRes;
import binding.LoginTabsBinding;
import app.common.DialogUtils;
import app.config.ThemeColors;
import app.config.ThemeManager;
import app.theme.LoginTheme;

import java.util.ArrayList;
import java.util.List;

public abstract class LoginTabsActivity extends BaseLoginActivity {
    /**
     * Pages in tab order. An index in titles must point to a fragment at the same index here,
     * because the adapter reads both lists by position.
     */
    private final ArrayList fragments = new ArrayList();
    private ArrayList titles = new ArrayList();
    public LoginTabsBinding viewBinding;
    private PagerAdapter pagerAdapter;
    /**
     * Read from the "auth_user_info" intent extra in onCreate; it stays null when that extra is
     * absent.
     */
    private ThirdAuthItem thirdAuthItem;

    /**
     * Serves pages from the outer activity's lists on each call instead of copying them, so both
     * lists must be filled before the adapter is set.
     */
    public final class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        }

        /**
         * The page count comes from titles, not fragments. More titles than fragments makes
         * getItem throw IndexOutOfBoundsException, and extra fragments without a title are never
         * shown.
         */
        public int getCount() {
            return LoginTabsActivity.this.getTitles().size();
        }

        public Fragment getItem(int i) {
            Object obj = LoginTabsActivity.this.fragments.get(i);
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            return (Fragment) obj;
        }

        public CharSequence getPageTitle(int i) {
            Object obj = LoginTabsActivity.this.getTitles().get(i);
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            return (CharSequence) obj;
        }
    }

    private final void checkEmailCode(String str, String str2) {
        if (str.length() == 0) {
            DialogUtils.showProgress(this, 0, false);
        } else if (str2.length() == 0) {
            DialogUtils.showProgress(this, 33, false);
        } else {
            loginWithEmailCode(str, str2);
        }
    }

    /**
     * Same pattern as checkEmailCode, but an empty password shows code 1 instead of 33.
     */
    private final void checkEmailPassword(String str, String str2) {
        if (str.length() == 0) {
            DialogUtils.showProgress(this, 0, false);
        } else if (str2.length() == 0) {
            DialogUtils.showProgress(this, 1, false);
        } else {
            loginWithEmailPassword(str, str2);
        }
    }

    /**
     * The country code is passed through unchecked, even when empty. Only the phone number (code
     * 32) and the verification code (code 33) must be non-empty.
     */
    private final void checkPhoneCode(String str, String str2, String str3) {
        if (str2.length() == 0) {
            DialogUtils.showProgress(this, 32, false);
        } else if (str3.length() == 0) {
            DialogUtils.showProgress(this, 33, false);
        } else {
            loginWithPhoneCode(str, str2, str3);
        }
    }

    /**
     * Like checkPhoneCode, the country code is not checked; an empty password shows code 1.
     */
    private final void checkPhonePassword(String str, String str2, String str3) {
        if (str2.length() == 0) {
            DialogUtils.showProgress(this, 32, false);
        } else if (str3.length() == 0) {
            DialogUtils.showProgress(this, 1, false);
        } else {
            loginWithPhonePassword(str, str2, str3);
        }
    }

    // Delivers the result to the fragment and, recursively, to all of its child fragments.
    private final void dispatchActivityResult(Fragment fragment, int i, int i2, Intent intent) {
        fragment.onActivityResult(i, i2, intent);
        List<Fragment> fragments2 = fragment.getChildFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments2, "getFragments(...)");
        // Nulls in a child manager's list are skipped so that the recursion never calls
        // onActivityResult on null.
        for (Fragment fragment2 : fragments2) {
            if (fragment2 != null) {
                dispatchActivityResult(fragment2, i, i2, intent);
            }
        }
    }

    // Validates and submits the input of the fragment on the currently selected tab.
    private static final void onSubmitClick(LoginTabsActivity loginTabsActivity, View view) {
        Intrinsics.checkNotNullParameter(loginTabsActivity, "this$0");
        // The selected pager index picks the fragment. With pages [PhoneMessageFragment,
        // EmailPasswordFragment] and item 1 selected, the email/password check runs. A fragment of
        // any other type makes the click do nothing.
        Object obj = loginTabsActivity.fragments.get(loginTabsActivity.getViewBinding().viewPager.getCurrentItem());
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        Fragment fragment = (Fragment) obj;
        if (fragment instanceof PhoneMessageFragment) {
            PhoneMessageFragment phoneMessageFragment = (PhoneMessageFragment) fragment;
            String phoneNumber = phoneMessageFragment.getPhoneNumber();
            String verifyCode = phoneMessageFragment.getVerifyCode();
            loginTabsActivity.checkPhoneCode(phoneMessageFragment.getCountryCode(), phoneNumber, verifyCode);
        } else if (fragment instanceof EmailPasswordFragment) {
            EmailPasswordFragment emailPasswordFragment = (EmailPasswordFragment) fragment;
            loginTabsActivity.checkEmailPassword(emailPasswordFragment.getEmail(), emailPasswordFragment.getPassword());
        } else if (fragment instanceof EmailMessageFragment) {
            EmailMessageFragment emailMessageFragment = (EmailMessageFragment) fragment;
            loginTabsActivity.checkEmailCode(emailMessageFragment.getEmail(), emailMessageFragment.getVerifyCode());
        } else if (fragment instanceof PhonePasswordFragment) {
            PhonePasswordFragment phonePasswordFragment = (PhonePasswordFragment) fragment;
            String phoneNumber2 = phonePasswordFragment.getPhoneNumber();
            String password = phonePasswordFragment.getPassword();
            loginTabsActivity.checkPhonePassword(phonePasswordFragment.getCountryCode(), phoneNumber2, password);
        }
    }

    /**
     * One button serves every tab; onSubmitClick works out at click time which form to read.
     */
    private final void setupTabClick() {
        getViewBinding().loginButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                LoginTabsActivity.onSubmitClick(LoginTabsActivity.this, view);
            }
        });
    }

    public final ArrayList getTitles() {
        return this.titles;
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException when called before onCreate assigns the
     * binding, so views must not be touched earlier. The return null after it is never reached.
     */
    public final LoginTabsBinding getViewBinding() {
        LoginTabsBinding loginTabsBinding = this.viewBinding;
        if (loginTabsBinding != null) {
            return loginTabsBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        return null;
    }

    public final void setViewBinding(LoginTabsBinding loginTabsBinding) {
        this.viewBinding = loginTabsBinding;
    }

    /**
     * Called once from onCreate with the empty page list. In this class it adds nothing, so a
     * subclass that overrides it supplies the pages.
     */
    public void initFragments(ArrayList<Fragment> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "fragments");
    }

    /**
     * Receives the binding after inflation, before pages are added or the pager is set up.
     */
    public void initViews(LoginTabsBinding loginTabsBinding) {
        Intrinsics.checkNotNullParameter(loginTabsBinding, "viewBinding");
    }

    @Override
    protected boolean isImmerseBarEnable() {
        return true;
    }

    /**
     * Calls the base theme first, then applies the logo drawable as background, the login theme's
     * button colour to the title, and a fixed unselected colour plus the themed selected colour to
     * the tab texts.
     */
    public void loadTheme() {
        super.loadTheme();
        setRootBackground(ThemeManager.INSTANCE.getLogoDrawable());
        ThemeManager instance = ThemeManager.INSTANCE;
        getViewBinding().titleView.setTextColor(instance.getTheme("login_theme", LoginTheme.class).getButtonColor());
        getViewBinding().tabLayout.setTabTextColors(Color.parseColor("#acacac"), ThemeColors.INSTANCE.getColor(BoolRes.tabSelectedColor));
    }

    /**
     * Reached only after both fields pass checkEmailCode. In this class it only rejects nulls, so
     * a subclass override has to carry out the login.
     */
    public void loginWithEmailCode(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "email");
        Intrinsics.checkNotNullParameter(str2, "verifyCode");
    }

    public void loginWithEmailPassword(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "email");
        Intrinsics.checkNotNullParameter(str2, "password");
    }

    public void loginWithPhoneCode(String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str, "countryCode");
        Intrinsics.checkNotNullParameter(str2, "phoneNumber");
        Intrinsics.checkNotNullParameter(str3, "verifyCode");
    }

    public void loginWithPhonePassword(String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str, "countryCode");
        Intrinsics.checkNotNullParameter(str2, "phoneNumber");
        Intrinsics.checkNotNullParameter(str3, "password");
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        // The size is read once and the list is fetched again on each iteration; each non-null
        // top-level fragment then passes the result down through its own children.
        int size = supportFragmentManager.getFragments().size();
        for (int i3 = 0; i3 < size; i3++) {
            Fragment fragment = supportFragmentManager.getFragments().get(i3);
            if (fragment != null) {
                dispatchActivityResult(fragment, i, i2, intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding is stored before anything else reads it, since initViews, the tab setup and
        // the click handler all go through getViewBinding.
        LoginTabsBinding binding = LoginTabsBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        setViewBinding(binding);
        setDefaultContentView(getViewBinding().getRoot(), true);
        this.thirdAuthItem = (ThirdAuthItem) getIntent().getParcelableExtra("auth_user_info");
        initViews(getViewBinding());
        initFragments(this.fragments);
        // A single page needs no tab bar.
        if (this.fragments.size() <= 1) {
            getViewBinding().tabLayout.setVisibility(View.GONE);
        }
        // With autoRefresh false, the TabLayout builds its tabs when the adapter is set on the
        // next lines instead of watching later data changes.
        getViewBinding().tabLayout.setupWithViewPager(getViewBinding().viewPager, false);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        this.pagerAdapter = new TabPagerAdapter(supportFragmentManager);
        getViewBinding().viewPager.setAdapter(this.pagerAdapter);
        int i = 0;
        // Writes each title again onto the tab at its index; getTabAt returns null when there are
        // fewer tabs, and such titles are skipped. For example, titles ["Phone", "Email"] set tab
        // 0 to "Phone" and tab 1 to "Email". The negative-index check could only trigger after
        // more than Integer.MAX_VALUE items.
        for (Object obj : this.titles) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            String str = (String) obj;
            TabLayout.Tab tabAt = getViewBinding().tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setText(str);
            }
            i = i2;
        }
        setupTabClick();
    }
}
