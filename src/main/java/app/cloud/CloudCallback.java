package app.cloud;

import com.parse.ParseException;

/** Result of an asynchronous cloud request, delivered on the main thread. */
public interface CloudCallback {
    default void onStart() {
    }

    void onResult(CloudResponse response, ParseException e);
}
