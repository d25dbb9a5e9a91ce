/*
 * Follows an avatar upload through the stub server. After a phone-code login, bytes are put under
 * the server's oss tmp path and the inspectUploadedFile_v2 function checks them. The Avatar
 * endpoint then sets the checked path as the avatar, and AvatarStatus reports that version as
 * under audit. One helper reaches CloudRequest typed and suspending; the other calls a cloud
 * function by name with a callback.
 */
package app.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import api.account.Avatar;
import api.account.AvatarStatus;
import api.account.UnifiedLogin;
import api.account.VerificationCode;
import app.config.session.RequestHeaders;

import com.zalveno.base.account.cloud.request.kaiwa.AccountProfileImageJsonData;
import com.zalveno.base.account.cloud.request.kaiwa.AccountProfileImageStatusJsonData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class ProfileImagesTest extends WithStubServer {
    /**
     * A small byte sample that the server's check accepts, unlike the plain text uploaded first.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 1, 2};

    /**
     * Calls awaitRequest with one parameter and the given result class, then casts the result. A
     * result of another type fails with ClassCastException, and a null result comes back as null.
     */
    private static <T> T typed(CloudApi api, Class<T> type, HttpMethod method, String key, Object value) throws Exception {
        HashMap<String, Object> params = new HashMap<>(Map.of(key, value));
        CloudResponse<?> r = (CloudResponse<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                CloudRequest.INSTANCE.awaitRequest(api, type, params, method, false, false, (Continuation) cont));
        return type.cast(r.result);
    }

    private static CloudResponse<?> inspect(String ossPath) throws Exception {
        CloudResponse<?>[] answer = {null};
        HashMap<String, Object> params = new HashMap<>(Map.of("ossPath", ossPath));
        // The loop sleeps and idles the main looper until the callback has stored an answer, for
        // up to about five seconds. If none came, it returns null.
        CloudFunctions.callFunction("inspectUploadedFile_v2", params, (response, e) -> answer[0] = response);
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }

    @Test
    public void uploadedAvatarIsCheckedThenAudited() throws Exception {
        StubServer.call(new VerificationCode(), HttpMethod.POST, "mobile", "13900000000", "countryCode", "86");
        CloudResponse<?> login = StubServer.call(new UnifiedLogin(), HttpMethod.POST, "authSource", "mobile", "authPayloadMobile",
                Map.of("mobile", "13900000000", "countryCode", "86", "code", StubServer.lastCode()));
        RequestHeaders.setSessionToken((String) ((Map<?, ?>) login.result).get("sessionId"));

        // An upload goes to /oss/tmp/ followed by the path later passed as ossPath; text is
        // rejected with 100000012.
        StubServer.send("PUT", "/oss/tmp/avatar/bad.png", "text".getBytes());
        assertEquals(100000012, inspect("avatar/bad.png").responseCode);
        StubServer.send("PUT", "/oss/tmp/avatar/u1.png", PNG);
        CloudResponse<?> checked = inspect("avatar/u1.png");
        assertEquals(200, checked.responseCode);
        // For avatar/u1.png the server answers with target id u1.
        assertEquals("u1", ((Map<?, ?>) ((Map<?, ?>) checked.result).get("result")).get("targetId"));

        // Setting the avatar from the checked path gives version 1 for this account. The status
        // query for that version then shows it still under audit.
        int version = typed(new Avatar(), AccountProfileImageJsonData.class, HttpMethod.PUT, "ossPath", "avatar/u1.png").getVersion();
        assertEquals(1, version);
        assertTrue(typed(new AvatarStatus(), AccountProfileImageStatusJsonData.class, HttpMethod.GET, "version", version).isAuditing());
    }
}
