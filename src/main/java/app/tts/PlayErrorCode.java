/*
 * Lists the reasons a speech or audio playback attempt can fail, and marks which of those failures
 * are worth retrying.
 */
package app.tts;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlayErrorCode {
    UNKNOWN,
    NET_ERROR,
    FETCH_URL_FAILED,
    FETCHED_URL_IS_EMPTY,
    FILE_CONTENT_IS_EMPTY,
    FILE_DOWNLOAD_FAILED,
    FILE_NOT_EXIST,
    TEXT_IS_EMPTY,
    URL_IS_EMPTY,
    AUDIO_PLAY_ERROR,
    NOT_SUPPORT_LANG,
    ACCOUNT_BALANCE_NOT_ENOUGH,
    ACCOUNT_NOT_LOGIN,
    TTS_PLAY_ERROR,
    TTS_INIT_FAIL,
    TTS_ENGINE_NOT_INSTALLED,
    TTS_ENGINE_NOT_SUPPORT_LANG;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(PlayErrorCode.values());

    /**
     * Only the five network, fetch and download failures return true; NET_ERROR gives true, for
     * example. UNKNOWN and the playback, language, account and engine failures return false;
     * TTS_INIT_FAIL gives false, for example.
     */
    public final boolean isRetryable() {
        switch (this) {
            case NET_ERROR:
            case FETCH_URL_FAILED:
            case FETCHED_URL_IS_EMPTY:
            case FILE_CONTENT_IS_EMPTY:
            case FILE_DOWNLOAD_FAILED:
                return true;
            default:
                return false;
        }
    }
}
