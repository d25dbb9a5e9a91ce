/*
 * Runs third-party sign-in from LoginActivity. open() resets the account, launches the screen and
 * waits for its first fragment. Each test makes the needed app look installed, or leaves it
 * missing. It then calls ShareAuthManager.authorize with an auth item built from a type code and
 * the view model's listener. A success must show ThirdLoginPhoneBindingFragment, with a
 * ThirdAuthItem of that type and a non-empty session token. The Huawei case answers the started
 * activity result by hand. The WeChat case, with no app, expects a toast and no login.
 */
package shareauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.fragment.app.Fragment;

import app.cloud.WithStubServer;
import app.share3.ThirdAuthConfig;
import app.share3.WeChatShareTest;

import com.alvero.hcbase.entities.ThirdAuthItem;
import com.obvitec.kaiwa.start.StartDriver;
import com.zalveno.accountui.ui.LoginActivity;
import com.zalveno.accountui.ui.fragment.ThirdLoginPhoneBindingFragment;
import com.zalveno.base.account.AccountManager;
import com.zalveno.base.account.AccountPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Third-party sign-in from the login screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest extends WithStubServer {
    /**
     * JUnit makes a new instance for each test, so each test gets its own driver.
     */
    private final StartDriver d = new StartDriver();

    private LoginActivity open() {
        d.startProviders();
        AccountManager.INSTANCE.logout();
        // The last login type is reset before the launch, so every test's screen reads the same
        // value whatever an earlier test left.
        AccountPreferences.INSTANCE.setLastLoginType(-1000);
        LoginActivity login = (LoginActivity) d.launch(new Intent(d.app(), LoginActivity.class));
        // The result of settle is not checked here; a screen with no fragment would fail the
        // test's own settle later.
        d.settle(() -> page(login) != null);
        return login;
    }

    private static Fragment page(LoginActivity login) {
        // Returns null until the first fragment is placed in the default container.
        return login.getSupportFragmentManager().findFragmentById(login.getDefaultContainerId());
    }

    @Test
    public void qqSignInIsAcceptedAndAsksToBindAPhone() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // The package is installed before authorize runs, because the QQ check asks the package
        // manager for the QQ or TIM package.
        shadowOf(d.app().getPackageManager()).installPackage(qq);
        LoginActivity login = open();
        ShareAuthManager.authorize(login, ThirdAuthConfig.createAuthItem(2), login.getViewModel().getAuthorizeListener());
        assertTrue(d.settle(() -> page(login) instanceof ThirdLoginPhoneBindingFragment));
        // getValue() is not null here, because the settle above saw the binding page.
        ThirdAuthItem item = (ThirdAuthItem) login.getViewModel().getThirdAuthBind().getValue().getData();
        assertEquals(2, item.getAuthType());
        assertFalse(item.getSessionTokenCache().isEmpty()); // the stand-in server opened a session
    }

    /**
     * Holds the same checks as the QQ test, for the auth types that follow it.
     */
    private void assertBindPageFor(LoginActivity login, int authType) {
        assertTrue(d.settle(() -> page(login) instanceof ThirdLoginPhoneBindingFragment));
        ThirdAuthItem item = (ThirdAuthItem) login.getViewModel().getThirdAuthBind().getValue().getData();
        assertEquals(authType, item.getAuthType());
        assertFalse(item.getSessionTokenCache().isEmpty());
    }

    @Test
    public void weiboSignInIsAcceptedAndAsksToBindAPhone() {
        LoginActivity login = open();
        // Installing after open() is still early enough, because the app is looked up only when
        // authorize runs.
        WeChatShareTest.install(login, "com.sina.weibo");
        ShareAuthManager.authorize(login, ThirdAuthConfig.createAuthItem(4), login.getViewModel().getAuthorizeListener());
        assertBindPageFor(login, 4);
    }

    @Test
    public void huaweiSignInAnswersThroughTheActivityResult() {
        LoginActivity login = open();
        WeChatShareTest.install(login, "com.huawei.hwid");
        ShareAuthManager.authorize(login, ThirdAuthConfig.createAuthItem(8), login.getViewModel().getAuthorizeListener());
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // The started intent is handed back as the result data with RESULT_OK. This stands for the
        // answer from the HMS Core page, and it is what drives the binding page.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, started.intent); // HMS Core's page answers
        assertBindPageFor(login, 8);
    }

    @Test
    public void weChatSignInWithoutWeChatTellsTheUser() {
        LoginActivity login = open();
        // Type 0 is missing from the options for true, yet authorize still accepts an auth item
        // built from it.
        assertFalse(ThirdAuthConfig.getAuthTypeOptions(true).contains(0)); // not on the icon row
        ShareAuthManager.authorize(login, ThirdAuthConfig.createAuthItem(0), login.getViewModel().getAuthorizeListener());
        assertEquals("WeChat is not installed", ShadowToast.getTextOfLatestToast());
        // No bind value is posted and no session is opened when the app is missing.
        assertNull(login.getViewModel().getThirdAuthBind().getValue());
        assertFalse(AccountManager.INSTANCE.isLoggedIn());
    }
}
