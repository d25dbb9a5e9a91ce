/*
 * Holds the immutable outcome of a playback attempt: a success flag, a required message and an
 * optional error code.
 */
package app.tts;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlayResult {
    private final boolean success;
    private final String message;
    private final PlayErrorCode errorCode;

    public PlayResult(boolean success, String message, PlayErrorCode errorCode) {
        // A null message throws, while a null errorCode is accepted.
        Intrinsics.checkNotNullParameter(message, "message");
        this.success = success;
        this.message = message;
        this.errorCode = errorCode;
    }

    // Default-argument constructor: bit 4 of the mask means errorCode was omitted
    public PlayResult(boolean success, String message, PlayErrorCode errorCode, int mask, DefaultConstructorMarker marker) {
        // The mask value 4 marks the third argument. With mask 4 the given errorCode is ignored
        // and null is stored, while with mask 0 the given errorCode is kept.
        this(success, message, (mask & 4) != 0 ? null : errorCode);
    }

    public final PlayErrorCode getErrorCode() {
        return this.errorCode;
    }

    public final boolean isSuccess() {
        return this.success;
    }
}
