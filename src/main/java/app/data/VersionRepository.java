/*
 * Requests this app's version details from the cloud API as a GET, identifying the app by its
 * package name and the platform as Android.
 */
package app.data;

import api.VersionRequest;
import app.cloud.CloudRequest;
import app.cloud.CloudResponse;
import app.cloud.HttpMethod;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

import com.blankj.utilcode.util.AppUtils;
import com.alvero.hcbase.entities.VersionDetailsEntity;

import java.util.Map;

/**
 * Fetches the version details of this app.
 */
public final class VersionRepository {

    /**
     * Java form of a suspending call: the result reaches the caller through the given
     * Continuation, and the returned Object is whatever awaitRequest returns.
     */
    public Object fetchVersionDetails(Continuation<? super CloudResponse<VersionDetailsEntity>> continuation) {
        VersionRequest request = new VersionRequest();
        Map<String, String> params = MapsKt.mapOf(new Pair[]{
                TuplesKt.to("appId", AppUtils.getAppPackageName()),
                TuplesKt.to("os", "Android")
        });
        return CloudRequest.INSTANCE.awaitRequest(
                request,
                VersionDetailsEntity.class,
                params,
                HttpMethod.GET,
                false,
                false,
                continuation
        );
    }
}
