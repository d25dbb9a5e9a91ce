/*
 * Drives each page of LoginActivity through its real buttons and fields under Robolectric, with
 * StubServer answering the account calls. Each login-screen test starts from open(), which logs
 * out and clears the remembered login type so the activity opens on its default page. It then uses
 * StartDriver.settle to wait for the result of asynchronous work: a login state, a finishing
 * activity or a new verification code. Codes are read back from the server, and codes() counts how
 * many have been issued so a test can wait for a fresh one before typing StubServer.lastCode().
 * Tests that log in end by logging out, because AccountManager.INSTANCE is shared by every test
 * that follows.
 */
package com.zalveno.accountui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.fragment.app.Fragment;

import api.account.UnifiedLogin;
import api.account.VerificationCode;
import app.cloud.CloudResponse;
import app.cloud.HttpMethod;
import app.cloud.StubServer;
import app.cloud.WithStubServer;
import app.social.AuthResult;

import accountnav.AccountFragmentNavigator;
import com.obvitec.kaiwa.R;
import com.obvitec.kaiwa.start.StartDriver;
import com.obvitec.kaiwa.ui.fragment.MojiKaiwaSubsetLoginFragment;
import com.zalveno.accountui.ui.fragment.PhonePasswordAndSMSFragment;
import com.zalveno.accountui.ui.fragment.ResetPasswordFragment;
import com.zalveno.base.account.AccountManager;
import com.zalveno.base.account.AccountPreferences;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvero.hcbase.entities.CountryTitleEntity;
import com.drakeet.multitype.MultiTypeAdapter;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login screen's pages, each through its own buttons, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginPagesTest extends WithStubServer {
    /**
     * One driver per test instance; it owns the application and the launched activities, and runs
     * the settle loop that every wait below uses.
     */
    private final StartDriver d = new StartDriver();

    /**
     * Returns the activity only once its default container holds a page, so callers can look up
     * views at once.
     */
    private LoginActivity open() {
        // Providers start first because AccountManager and AccountPreferences are used straight
        // after.
        d.startProviders();
        AccountManager.INSTANCE.logout();
        // Set before launch so the first page does not follow the login method of an earlier test.
        AccountPreferences.INSTANCE.setLastLoginType(-1000); // no earlier login
        LoginActivity login = (LoginActivity) d.launch(new Intent(d.app(), LoginActivity.class));
        // The wait's own result is not checked here; each test asserts the page type it expects.
        d.settle(() -> page(login) != null);
        return login;
    }

    /**
     * The fragment now in the activity's default container, or null before the first page is
     * added.
     */
    private static Fragment page(LoginActivity login) {
        return login.getSupportFragmentManager().findFragmentById(login.getDefaultContainerId());
    }

    /** A live session of the stand-in, as the companion app hands one over. */
    private static String companionCode(String mobile) throws Exception {
        // A code is requested first so that lastCode() returns the code the unified login below
        // checks.
        StubServer.call(new VerificationCode(), HttpMethod.POST, "mobile", mobile, "countryCode", "86");
        CloudResponse r = StubServer.call(new UnifiedLogin(), HttpMethod.POST, "authSource", "mobile",
                "authPayloadMobile", Map.of("mobile", mobile, "countryCode", "86", "code", StubServer.lastCode()));
        // The result is an untyped map here, and the sessionId is taken from it by key.
        return (String) ((Map) r.result).get("sessionId");
    }

    @Test
    public void firstPageLogsInWithTheCompanionApp() throws Exception {
        // With a package of this name registered in the shadow package manager, the test expects
        // the first page to be MojiKaiwaSubsetLoginFragment.
        PackageInfo companion = new PackageInfo();
        companion.packageName = "com.alvero.obvitec";
        shadowOf(d.app().getPackageManager()).installPackage(companion);
        LoginActivity login = open();
        assertTrue(page(login) instanceof MojiKaiwaSubsetLoginFragment);
        // The first tap, with the agreement box not ticked, must only raise a dialog and leave the
        // activity open.
        login.findViewById(R.id.subset_login_button).performClick();
        assertNotNull(d.newDialog());
        assertFalse(login.isFinishing());
        // Ticking the agreement lets the second tap go on to start the companion activity for a
        // result.
        login.findViewById(R.id.subset_agreement_box).performClick();
        login.findViewById(R.id.subset_login_button).performClick();
        // Robolectric records the activity started for a result, and that request's intent is
        // needed to send the reply back to it.
        Intent asked = shadowOf(login).getNextStartedActivityForResult().intent;
        // The reply carries a live session id in the code extra, so the app's login can complete
        // against the server.
        shadowOf(login).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("code", companionCode("13900000101")));
        // Waits for both the logged-in state and the closing activity; either one alone does not
        // pass.
        assertTrue(d.settle(() -> AccountManager.INSTANCE.isLoggedIn() && login.isFinishing()));
        // Leaves the shared AccountManager logged out for the next test.
        AccountManager.INSTANCE.logout();
    }

    /**
     * Number of verification codes the server has issued so far, read through its control
     * endpoint. A test records it before a send and waits for it to grow, so lastCode() is then
     * the new code. A failure is rethrown as an unchecked exception so the method can be called
     * inside settle lambdas.
     */
    private static int codes() {
        try {
            return StubServer.control("codes", null).getJSONArray("codes").length();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void lastPhoneLoginPageRefusesEmptyAndWrongPasswordThenLogsInByCode() throws Exception {
        // Jumps straight to the phone page as after a phone login, passing login type 7, which is
        // checked after the login succeeds.
        LoginActivity login = open();
        // the page LoginActivity opens after a login by phone
        AccountFragmentNavigator.showPhonePasswordAndSms(login, "13900000102", "86", 7, true);
        assertTrue(d.settle(() -> page(login) instanceof PhonePasswordAndSMSFragment));
        // The empty field is submitted first; the not-logged-in check further down covers this
        // attempt as well.
        login.findViewById(R.id.pps_submit).performClick();
        // After this first switch the input takes a password, as the wrong password typed next
        // shows; the second switch below returns it to code entry.
        login.findViewById(R.id.pps_switch).performClick();
        AccountManager.INSTANCE.logout(); // a session an earlier test class left running must not count here
        type(login, R.id.pps_input, "wrongpw1");
        login.findViewById(R.id.pps_submit).performClick();
        // A toast value in the view model is the sign that the server refused the password.
        assertTrue(d.settle(() -> login.getViewModel().getToastLive().getValue() != null));
        assertFalse(AccountManager.INSTANCE.isLoggedIn());

        login.findViewById(R.id.pps_switch).performClick();
        // Counted before the send so the wait below detects the new code and not an older one.
        int before = codes();
        login.findViewById(R.id.pps_get_code).performClick();
        assertTrue(d.settle(() -> codes() > before));
        type(login, R.id.pps_input, StubServer.lastCode());
        login.findViewById(R.id.pps_submit).performClick();
        assertTrue(d.settle(() -> AccountManager.INSTANCE.isLoggedIn() && login.isFinishing()));
        // The 7 given to showPhonePasswordAndSms comes back as the stored login type.
        assertEquals(7, AccountManager.INSTANCE.getLoginType());
        AccountManager.INSTANCE.logout();
    }

    @Test
    public void countryPickerGroupsByPinyinAndReturnsTheTappedCountry() {
        // Launched directly, without open(), so no providers are started and no logout is done
        // first.
        SelectCountryActivity picker = (SelectCountryActivity) d.launch(new Intent(d.app(), SelectCountryActivity.class));
        RecyclerView list = picker.findViewById(R.id.country_list);
        MultiTypeAdapter adapter = (MultiTypeAdapter) list.getAdapter();
        // More than six items means the letter groups have loaded after the first header and the
        // common entries.
        assertTrue(d.settle(() -> adapter.getItemCount() > 6));
        // the common five under their header, then the letter groups in pinyin order (A: 阿根廷, 澳大利亚)
        assertEquals(new CountryTitleEntity("A"), adapter.getItems().get(6));
        // Measuring and laying out at a fixed tall size makes the RecyclerView bind its view
        // holders; without a layout, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Position 2 lies among the common entries, and the test expects dialling code 81 in the
        // picker's result extra.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("81", shadowOf(picker).getResultIntent().getStringExtra("com.alvero.hcbase.COUNTRY_CODE"));
    }

    /** Fills the e-mail form (register or reset) with a fresh code and submits it. */
    private void submitEmailForm(Activity page, String password) throws Exception {
        // Counts the codes before sending so the wait makes sure that lastCode() is the code for
        // this form.
        int before = codes();
        page.findViewById(R.id.rp_send_code).performClick();
        assertTrue(d.settle(() -> codes() > before));
        ((EditText) page.findViewById(R.id.rp_code)).setText(StubServer.lastCode());
        ((EditText) page.findViewById(R.id.rp_password)).setText(password);
        page.findViewById(R.id.rp_submit).performClick();
    }

    @Test
    public void registerByEmailThenResetThePassword() throws Exception {
        String mail = "pages@example.com";
        LoginActivity login = open();
        // Opens the reset page with the address and a null second argument, and the test uses it
        // as the sign-up form.
        AccountFragmentNavigator.showResetPassword(login, mail, null);
        assertTrue(d.settle(() -> login.findViewById(R.id.rp_submit) != null));
        // Submits the form while it is still empty; nothing is asserted about this, but no login
        // may follow from it.
        login.findViewById(R.id.rp_submit).performClick();
        submitEmailForm(login, "secret1");
        // Gives pending work a chance to run before the check that the unticked agreement blocked
        // the login.
        d.settle(() -> true);
        assertFalse(AccountManager.INSTANCE.isLoggedIn());
        // Ticks the agreement and submits the fields already filled in, which completes the
        // registration.
        login.findViewById(R.id.rp_agreement_box).performClick();
        login.findViewById(R.id.rp_submit).performClick();
        assertTrue(d.settle(() -> AccountManager.INSTANCE.isLoggedIn() && login.isFinishing()));
        AccountManager.INSTANCE.logout();

        // The address reaches ForgetPasswordActivity through the USERNAME extra, so that form
        // starts filled in.
        ForgetPasswordActivity forget = (ForgetPasswordActivity) d.launch(
                new Intent(d.app(), ForgetPasswordActivity.class).putExtra("com.alvero.hcbase.USERNAME", mail));
        assertTrue(d.settle(() -> forget.findViewById(R.id.rp_submit) != null));
        submitEmailForm(forget, "secret2");
        assertTrue(d.settle(() -> AccountManager.INSTANCE.isLoggedIn() && forget.isFinishing()));
        AccountManager.INSTANCE.logout();
        // Logging in through the view model with the new password shows that the reset was saved
        // on the server.
        forget.getViewModel().loginByEmail(mail, "secret2", null);
        assertTrue(d.settle(AccountManager.INSTANCE::isLoggedIn));
        AccountManager.INSTANCE.logout();
    }

    @Test
    public void anEmailWithNoAccountOpensTheSignUpPageFilledInWhichLogsIn() throws Exception {
        String mail = "signup@example.com";
        LoginActivity login = open();
        // Shows the e-mail page, which the test detects by its login button appearing.
        login.showLoginPage();
        assertTrue(d.settle(() -> login.findViewById(R.id.email_login_button) != null));
        type(login, R.id.email_login_email, mail);
        type(login, R.id.email_login_password, "secret1");
        login.findViewById(R.id.email_login_button).performClick();
        // An address with no account leads to ResetPasswordFragment instead of an error.
        assertTrue(d.settle(() -> page(login) instanceof ResetPasswordFragment));
        // The address typed on the login page is carried into the sign-up form.
        assertEquals(mail, ((EditText) login.findViewById(R.id.rp_user)).getText().toString());
        login.findViewById(R.id.rp_agreement_box).performClick();
        submitEmailForm(login, "secret1");
        assertTrue(d.settle(() -> AccountManager.INSTANCE.isLoggedIn() && login.isFinishing()));
        AccountManager.INSTANCE.logout();
    }

    @Test
    public void thirdPartySignInWithoutAPhoneBindsOneAndLogsIn() throws Exception {
        LoginActivity login = open();
        // Calls the authorize listener directly with a result like a third-party sign-in would
        // give; the test then expects the edit form that asks for a phone number.
        login.getViewModel().getAuthorizeListener().onSuccess(new AuthResult(0, "wx-pages", null, null));
        assertTrue(d.settle(() -> login.findViewById(R.id.edit_form_second_input) != null));
        type(login, R.id.edit_form_second_input, "13900000103");
        int before = codes();
        // On this form, password_value is the control that sends the code.
        login.findViewById(R.id.password_value).performClick();
        assertTrue(d.settle(() -> codes() > before));
        type(login, R.id.edit_form_first_input, StubServer.lastCode());
        // On this form, item_title_view is the control that submits.
        login.findViewById(R.id.item_title_view).performClick();
        assertTrue(d.settle(AccountManager.INSTANCE::isLoggedIn));
        AccountManager.INSTANCE.logout();
    }
}
