/*
 * Runs cloud function calls through parameter cleanup, a cache lookup, response building and error
 * handling. callFunctionInnerPre cleans the params and then either answers from CloudCache or
 * returns request params with the local cache-time key removed. When it answers from the cache, it
 * first fires the callback and the toast handling. buildResponse packages a finished call into a
 * CloudResponse, moves the exception's code into responseCode and stores the result in CloudCache.
 * handleErrorToast keeps lastErrorToastTime on the instance, so all calls through one helper share
 * the network-error throttle.
 */
package app.cloud2;

import app.cloud.CloudApi;
import app.cloud.CloudCache;
import app.cloud.CloudCallback;
import app.cloud.CloudResponse;
import app.cloud.Config;
import app.cloud.RefreshListener;
import app.res.Strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Triple;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.parse.ParseException;
import com.zalveno.parse_compat.exception.MojiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CloudRequestHelper {
    public static final Companion companion = new Companion(null);
    /**
     * Built on the first getToast call by ToastFactory and reused afterwards, so every toast from
     * this helper uses the same configured ToastUtils.
     */
    private final Lazy toastUtils = LazyKt.lazy(ToastFactory.INSTANCE);
    /**
     * Wall-clock milliseconds of the last network-error toast. It starts at 0, so the first
     * network error always passes the 2000 ms check.
     */
    private long lastErrorToastTime;

    /**
     * Applies default arguments chosen by mask bits. Bit value 2 resets map to null and bit value
     * 16 resets cloudCallback to null; for example, mask 18 nulls both. A non-null handler throws
     * before any defaults are applied.
     */
    public static /* synthetic */ Triple<Map<String, Object>, Map<String, Object>, CloudResponse<?>> callFunctionInnerPre$default(CloudRequestHelper cloudRequestHelper, CloudApi cloudApi, Map map, boolean notHandleError, boolean alwaysToast, CloudCallback cloudCallback, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: callFunctionInnerPre");
        }
        if ((mask & 2) != 0) {
            map = null;
        }
        if ((mask & 16) != 0) {
            cloudCallback = null;
        }
        return cloudRequestHelper.callFunctionInnerPre(cloudApi, map, notHandleError, alwaysToast, cloudCallback);
    }

    private final String buildApiPath(CloudApi cloudApi) {
        // Cache key used by CloudCache together with the params. For example, servicePath "user"
        // and apiPath "info" give "user/info".
        return cloudApi.getServicePath() + "/" + cloudApi.getApiPath();
    }

    /**
     * Cleans the map in place, so the caller's own map loses null values and empty strings.
     */
    private final void removeInvalidParams(Map<String, Object> param) {
        if (param == null || param.isEmpty()) {
            return;
        }
        // Loops over a copy of the keys so that removing entries while iterating does not throw
        // ConcurrentModificationException.
        for (String key : new ArrayList<String>(param.keySet())) {
            Object obj = param.get(key);
            if (obj == null) {
                param.remove(key);
            } else if ((obj instanceof String) && TextUtils.isEmpty((String) obj)) {
                param.remove(key);
            } else if (obj instanceof HashMap) {
                Map<String, Object> nested = TypeIntrinsics.asMutableMap(obj);
                removeInvalidParams(nested);
            }
        }
    }

    /**
     * Returns the prepared params and a second map with no response when caching is off or the
     * cached entry is not valid; otherwise it returns the response read from CloudCache.
     */
    public final Triple<Map<String, Object>, Map<String, Object>, CloudResponse<?>> callFunctionInnerPre(CloudApi baseCloudAPIs, Map<String, Object> params, boolean notHandleError, boolean alwaysToast, CloudCallback callback) {
        Intrinsics.checkNotNullParameter(baseCloudAPIs, "baseCloudAPIs");
        // For a non-null params this is the same map, already cleaned, so the cache lookup below
        // sees the cleaned entries. A null params is still passed to the cache as null.
        Map<String, Object> prepareParams = prepareParams(params);
        if (!CloudCache.INSTANCE.isCacheEnabled() || !CloudCache.INSTANCE.isCacheValid(buildApiPath(baseCloudAPIs), params)) {
            // Works on a copy so that the first element of the Triple keeps the
            // "com.alvero.LOCAL_CACHE_TIME" entry while the second drops it.
            Map<String, Object> paramsCopy = MapsKt.toMutableMap(prepareParams);
            Map<String, Object> linkedHashMap = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : paramsCopy.entrySet()) {
                if (!Intrinsics.areEqual(entry.getKey(), "com.alvero.LOCAL_CACHE_TIME")) {
                    linkedHashMap.put(entry.getKey(), entry.getValue());
                }
            }
            return new Triple<>(prepareParams, MapsKt.toMutableMap(linkedHashMap), null);
        }
        // The callback only receives the exception when it is a ParseException; any other
        // exception type is passed on as null.
        CloudResponse cloudResponse = CloudCache.INSTANCE.getCloudResponse(buildApiPath(baseCloudAPIs), params);
        if (callback != null) {
            Object exception = cloudResponse.getException();
            if (!(exception instanceof ParseException)) {
                exception = null;
            }
            callback.onResult(cloudResponse, (ParseException) exception);
        }
        // The cached response goes through the same toast rules as a live one.
        handleErrorToast(cloudResponse, notHandleError, alwaysToast);
        return new Triple<>(prepareParams, null, cloudResponse);
    }

    /**
     * Fills responseCode with errorCode first; handleErrorCode may then overwrite it. Every
     * response built here is handed to putCache, whether or not it succeeded.
     */
    public final CloudResponse buildResponse(CloudApi baseCloudAPIs, Map<String, Object> params, Object result, int errorCode, String errorMsg, Exception error, boolean notHandleError, boolean alwaysToast, HashMap headers) {
        Intrinsics.checkNotNullParameter(baseCloudAPIs, "baseCloudAPIs");
        CloudResponse cloudResponse = new CloudResponse(baseCloudAPIs, params);
        cloudResponse.responseCode = errorCode;
        cloudResponse.setMessage(errorMsg);
        cloudResponse.result = result;
        cloudResponse.setException(error);
        cloudResponse.setResponseTime(System.currentTimeMillis());
        cloudResponse.setHeaders(headers);
        // Runs before putCache, so the cached response already carries the error code in
        // place of errorCode.
        handleErrorCode(cloudResponse, error);
        CloudCache.INSTANCE.putCache(buildApiPath(baseCloudAPIs), params, cloudResponse);
        return cloudResponse;
    }

    public final ToastUtils getToast() {
        return (ToastUtils) this.toastUtils.getValue();
    }

    public final void handleErrorToast(CloudResponse response, boolean notHandleError, boolean alwaysToast) {
        Intrinsics.checkNotNullParameter(response, "response");
        Exception exception = response.getException();
        // This branch is only entered when notHandleError is set or the build is in debug. A
        // network failure is either a ParseException with code 100 or 124, or a disabled cache
        // with responseCode 0.
        if (notHandleError || Config.INSTANCE.isDebug()) {
            // Connection failures and timeouts always get the generic network toast
            boolean networkFailure = (exception instanceof ParseException) && (((ParseException) exception).getCode() == 100 || ((ParseException) exception).getCode() == 124);
            if (networkFailure || (!CloudCache.INSTANCE.isCacheEnabled() && response.responseCode == 0)) {
                // Example: a toast at t=10000 and another error at t=11500 differ by 1500, which
                // is not more than 2000, so the second toast is skipped. The method still returns,
                // so no message toast follows either.
                if (System.currentTimeMillis() - this.lastErrorToastTime > 2000) {
                    getToast().show(StringUtils.getString(Strings.networkError), new Object[0]);
                    this.lastErrorToastTime = System.currentTimeMillis();
                }
                return;
            }
        }
        // Outside the network case, a toast appears only if alwaysToast is set, the response is
        // not a success and it carries a non-empty message. Example: alwaysToast false means no
        // toast at all.
        if (!alwaysToast || response.isSuccess() || TextUtils.isEmpty(response.getMessage())) {
            return;
        }
        getToast().show(response.getMessage(), new Object[0]);
    }

    /**
     * Reads a code only from a ParseException, or from a MojiException whose code is non-null; any
     * other error returns with the response left unchanged.
     */
    public final void handleErrorCode(CloudResponse response, Exception error) {
        Intrinsics.checkNotNullParameter(response, "response");
        int code;
        if (error instanceof ParseException) {
            code = ((ParseException) error).getCode();
        } else if (error instanceof MojiException && ((MojiException) error).getCode() != null) {
            code = ((MojiException) error).getCode();
        } else {
            return;
        }
        // Either of these two codes triggers the refresh listener from Config when one is
        // registered, before the code is stored.
        if (code == 209 || code == 206) {
            RefreshListener listener = Config.INSTANCE.getListener();
            if (listener != null) {
                listener.onRefresh();
            }
        }
        // The error's code replaces responseCode; exceptions without a code leave it as it was set.
        response.responseCode = code;
    }

    /**
     * A null param gives a new empty LinkedHashMap; otherwise the same map is cleaned and
     * returned. The flag entry itself stays in the map. Subclasses may override this method.
     */
    public Map<String, Object> prepareParams(Map<String, Object> param) {
        Map<String, Object> linkedHashMap = param == null ? new LinkedHashMap<>() : param;
        Object obj = linkedHashMap.get("remove_invalid_params");
        Boolean bool = (Boolean) (obj instanceof Boolean ? obj : null);
        // Only a Boolean FALSE skips cleaning. A missing flag, TRUE, or the string "false" all
        // still run removeInvalidParams.
        if (!Intrinsics.areEqual(bool, Boolean.FALSE)) {
            removeInvalidParams(linkedHashMap);
        }
        return linkedHashMap;
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Supplies the lazy toast instance: ToastUtils.make() with the gravity taken from
     * Config.getRequestCode() and zero x and y offsets.
     */
    static final class ToastFactory extends Lambda implements kotlin.jvm.functions.Function0 {
        public static final ToastFactory INSTANCE = new ToastFactory();

        ToastFactory() {
            super(0);
        }

        @Override
        public final ToastUtils invoke() {
            return ToastUtils.make().setGravity(Config.INSTANCE.getRequestCode(), 0, 0);
        }
    }
}
