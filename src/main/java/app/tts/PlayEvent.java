/*
 * Names the stages that playback reports: a list starting, advancing, changing and finishing, and
 * a single item preparing, downloading its source and completing, as well as stopping.
 */
package app.tts;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlayEvent {
    PLAY_LIST_START,
    PLAY_LIST_NEXT,
    PLAY_STOP,
    SINGLE_PLAY_DONE,
    PLAY_LIST_DONE,
    SINGLE_PLAY_PREPARED,
    PLAY_LIST_CHANGE,
    SINGLE_SOURCE_DOWNLOAD_START,
    SINGLE_SOURCE_DOWNLOAD_END;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(PlayEvent.values());
}
