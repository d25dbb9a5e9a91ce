/*
 * Checks version lookup against StubServer, which WithStubServer starts before the class and stops
 * after it. The repository reports version code 2 for this app. A direct request for an unknown
 * app id gets back the response code asserted below.
 */
package app.cloud;

import static org.junit.Assert.assertEquals;

import api.VersionRequest;
import app.data.VersionRepository;

import com.alvero.hcbase.entities.VersionDetailsEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class VersionListTest extends WithStubServer {
    @Test
    public void newestVersionOfThisAppAndNoneOfAnUnknownOne() throws Exception {
        // runBlocking runs the suspending fetch to completion on the test thread and returns its
        // result.
        CloudResponse<?> r = (CloudResponse<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                new VersionRepository().fetchVersionDetails((Continuation) cont));
        assertEquals(2, ((VersionDetailsEntity) r.result).getVersionCode());
        assertEquals(100000001, StubServer.call(new VersionRequest(), HttpMethod.GET, "appId", "no.such.app", "os", "Android").responseCode);
    }
}
