/*
 * Checks AccountSecurityViewModel's phone verification against the stub server. The test logs in
 * by phone and has a code sent to that number. A wrong code then sets an error message and no
 * route, while the code the server last issued routes to the bind-phone page. It reuses
 * AuthorizeViewModelTest.await to idle the main looper until a LiveData holds a value.
 */
package account.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import api.account.VerificationCode;
import app.cloud.HttpMethod;
import app.cloud.StubServer;
import app.cloud.WithStubServer;

import com.zalveno.base.account.AccountSessionTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Verifying the account before a change: a wrong code is refused, the right one leads on. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityViewModelTest extends WithStubServer {
    @Test
    public void aWrongCodeIsRefusedTheRightOneOpensBindPhone() throws Exception {
        AccountSessionTest.loginByPhone("13700000003");
        AccountSecurityViewModel vm = new AccountSecurityViewModel();
        Thread.sleep(1100);
        StubServer.call(new VerificationCode(), HttpMethod.POST, "mobile", "13700000003", "countryCode", "86");
        vm.verifyPhoneCode("86", "13700000003", "0", "change_phone");
        assertNotNull(AuthorizeViewModelTest.await(vm.getErrorMessage()));
        // Checked right after the error arrives, so the refused code must not have set any route.
        assertNull(vm.getRoutePath().getValue());
        vm.verifyPhoneCode("86", "13700000003", StubServer.lastCode(), "change_phone");
        assertEquals("/Bind/BindPhone", AuthorizeViewModelTest.await(vm.getRoutePath()));
    }
}
