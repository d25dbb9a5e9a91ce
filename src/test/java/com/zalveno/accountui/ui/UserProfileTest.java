/*
 * Logs in by phone, saves a nickname on the server and logs in again, so the user info taken up at
 * login carries that nickname. It then asks LoginGuard to open the profile for the current user
 * id. The intent it starts is checked and launched, and the nickname shown is compared. A click
 * three levels above the title is then checked to start the account center next.
 */
package com.zalveno.accountui.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.obvitec.kaiwa.R;
import com.obvitec.kaiwa.start.StartDriver;
import com.therouter.router.RouteMapKt;
import com.zalveno.base.account.AccountManager;
import com.zalveno.base.account.AccountSessionTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.account.Profile;
import app.account.LoginGuard;
import app.cloud.HttpMethod;
import app.cloud.StubServer;
import app.cloud.WithStubServer;

/** LoginGuard.openProfile opens the logged-in user's profile; a tap there opens the profile editor. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest extends WithStubServer {
    private final StartDriver d = new StartDriver();

    @Test
    public void openProfileShowsTheUserAndEditOpensTheAccountCenter() throws Exception {
        d.startProviders();
        // Waits for the route map so that the guard can resolve the profile route.
        d.settle(() -> !RouteMapKt.isEmptyRouteMap());
        AccountSessionTest.loginByPhone("13800005701");
        StubServer.call(new Profile(), HttpMethod.PUT, "nickname", "Sora");
        // Logging in a second time brings back the user info with the nickname just saved.
        AccountSessionTest.loginByPhone("13800005701");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginGuard.INSTANCE.openProfile(host, 0, new Intent().putExtra("user_id", AccountManager.INSTANCE.getUserId()));
        Intent opened = d.nextStarted();
        assertEquals(UserProfileActivity.class.getName(), opened.getComponent().getClassName());
        UserProfileActivity profile = (UserProfileActivity) d.launch(opened);
        TextView name = profile.findViewById(R.id.title_text);
        assertEquals("Sora", name.getText().toString());
        ((android.view.View) name.getParent().getParent().getParent()).performClick();
        assertEquals(AccountCenterActivity.class.getName(), d.nextStarted().getComponent().getClassName());
    }
}
