/*
 * Drives AuthorizeViewModel with a real AuthorizeRepository against the stub server. After a phone
 * login, auth type 0 starts unbound. authorize with a sign-in result for that type binds it, and
 * checkStatus on the bound type then unbinds it. Two polling helpers idle the Robolectric main
 * looper so that values posted to LiveData arrive before the asserts.
 */
package account.viewmodel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.alvero.hcbase.entities.BindAccountItem;
import com.zalveno.base.account.AccountSessionTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.cloud.WithStubServer;
import app.social.AuthResult;
import repository.AuthorizeRepository;

/** Third-party bindings of the account: bind through a sign-in, listed, unbound. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizeViewModelTest extends WithStubServer {
    /**
     * Idles the main looper and sleeps 10 ms, up to 500 times or about five seconds, until the
     * LiveData holds a value. It returns null if none arrives, so the callers' asserts then fail;
     * other tests in this package use it too.
     */
    static <T> T await(LiveData<T> live) throws Exception {
        for (int i = 0; i < 500 && live.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return live.getValue();
    }

    private static BindAccountItem item(AuthorizeViewModel vm, int type) throws Exception {
        List<BindAccountItem> before = vm.getItems().getValue();
        vm.loadItems(null);
        // Compares by reference: the wait ends only when loadItems has posted a different list
        // object. If the list never changes, the loop runs to its limit and the old list is
        // searched.
        for (int i = 0; i < 500 && vm.getItems().getValue() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<BindAccountItem> items = vm.getItems().getValue();
        for (BindAccountItem it : items) {
            if (it.getAccountType() == type) return it;
        }
        // Reached when the loaded list has no entry of the asked type, which fails the test.
        throw new AssertionError("no item of type " + type);
    }

    @Test
    public void weChatIsBoundThroughItsSignInThenUnbound() throws Exception {
        AccountSessionTest.loginByPhone("13700000001");
        AuthorizeViewModel vm = new AuthorizeViewModel(new AuthorizeRepository());
        assertFalse(item(vm, 0).isBind());
        vm.authorize(new AuthResult(0, "wx-code", null, null));
        assertTrue(await(vm.getAuthorizeStatus()));
        assertTrue(item(vm, 0).isBind());
        // On a type that is bound, checkStatus is what unbinds it here; the item lookup after it
        // confirms the change.
        vm.checkStatus(0);
        assertTrue(await(vm.getResult()));
        assertFalse(item(vm, 0).isBind());
    }
}
