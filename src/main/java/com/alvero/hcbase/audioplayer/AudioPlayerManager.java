/*
 * Keeps one process-wide audio controller. It forwards play, seek, speed, stop and release
 * requests to a single static AudioPlayer and fans playback events out to registered
 * PlayerListener objects. Playback requests pass through an initialized gate that init sets, and
 * init also stores the application Context; before init, those requests post null to the "privacy"
 * LiveEventBus channel instead of playing. Every event method posts its listener calls to a lazily
 * built main-thread Handler, and stopAll, playWithCallback and stopAndNotify first set all known
 * tags to FALSE in playStateMap. A bound service registers itself as a listener and sets
 * serviceRunning, which playAudio reads to decide whether to start it.
 */
package com.alvero.hcbase.audioplayer;

import app.tts.PlayErrorCode;
import app.tts.PlayEvent;
import app.tts.PlayResult;
import app.tts.SpeechLanguage;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import audio.AudioPlayer;

public final class AudioPlayerManager {
    /**
     * The single shared instance; handleAction routes its actions back through it.
     */
    public static final AudioPlayerManager INSTANCE = new AudioPlayerManager();
    public static Context appContext;
    /**
     * Set to true by init and never cleared here; each gated playback method checks it before
     * touching the player.
     */
    private static boolean initialized;
    private static PlaybackCallback playbackCallback;
    /**
     * Written by bindService and unbindService and read by playAudio; the atomic gives those
     * threads a consistent view.
     */
    private static final AtomicBoolean serviceRunning = new AtomicBoolean(false);
    /**
     * Copy-on-write, so each dispatch loop walks a snapshot and a listener added or removed during
     * a dispatch does not break the loop.
     */
    private static final CopyOnWriteArrayList<PlayerListener> listeners = new CopyOnWriteArrayList<>();
    private static final HashMap<String, PlayList> playListMap = new HashMap<>();
    private static final AudioPlayer player = new AudioPlayer();
    /**
     * The tag that handleAction plays, seeks and pauses with, and the only tag for which isPlaying
     * asks the player itself.
     */
    private static String defaultPlayListTag = "default_play_list_tag";
    /**
     * Per-tag playing flags; isPlaying treats only Boolean.TRUE as playing, and a missing key
     * behaves like FALSE.
     */
    private static final HashMap<String, Boolean> playStateMap = new HashMap<>();
    /**
     * The Handler is built on the first getMainHandler call by HandlerFactory and reused after
     * that.
     */
    private static final Lazy mainHandler$delegate = LazyKt.lazy(HandlerFactory.INSTANCE);

    public interface PlayList {
    }

    public interface PlaybackCallback {
    }

    public interface PlayerListener {
        void onPlayListEnd(String playListTag);

        void onPlayListPrepared(String playListTag);

        void onPlayListStart(String playListTag);

        void onPlayListUpdated(String playListTag, boolean paused);

        void onPlayStop();

        void onSinglePlayDone(String playListTag, boolean success, PlayErrorCode playErrorCode);
    }

    private AudioPlayerManager() {
    }

    /**
     * The notify helpers run on the main thread through posted Runnables, and each one calls every
     * listener in the list in order.
     */
    private static final void notifyAllStopped() {
        Iterator<PlayerListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onPlayStop();
        }
    }

    private static final void notifyPausePlayList(String playListTag, boolean paused) {
        Intrinsics.checkNotNullParameter(playListTag, "$playListTag");
        Iterator<PlayerListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onPlayListUpdated(playListTag, paused);
        }
    }

    private static final void notifyPlayPlayList(String playListTag) {
        Intrinsics.checkNotNullParameter(playListTag, "$playListTag");
        Iterator<PlayerListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onPlayListStart(playListTag);
        }
    }

    private static final void notifyPlayWithCallback(String playListTag, boolean success, PlayErrorCode playErrorCode) {
        Intrinsics.checkNotNullParameter(playListTag, "$playListTag");
        Iterator<PlayerListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onSinglePlayDone(playListTag, success, playErrorCode);
        }
    }

    private static final void notifyStopAndNotify(String playListTag) {
        Intrinsics.checkNotNullParameter(playListTag, "$playListTag");
        Iterator<PlayerListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onPlayListEnd(playListTag);
        }
    }

    /**
     * Reached from stopPlayList, and it dispatches onPlayListPrepared to each listener.
     */
    private static final void notifyStopPlayList(String playListTag) {
        Intrinsics.checkNotNullParameter(playListTag, "$playListTag");
        Iterator<PlayerListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onPlayListPrepared(playListTag);
        }
    }

    public final void onStateReset() {
    }

    /**
     * Marks every known tag as not playing, then tells every listener that playback stopped.
     */
    public final void stopAll() {
        HashMap<String, Boolean> hashMap = playStateMap;
        Set<String> keySet = hashMap.keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "<get-keys>(...)");
        // Replacing the value of an existing key is not a structural change, so writing inside the
        // keySet loop does not throw; tags not yet in the map stay absent.
        for (String key : keySet) {
            playStateMap.put(key, Boolean.FALSE);
        }
        // Because the call is posted, listeners hear of the stop after this method returns and on
        // the main thread, even when this is called from a worker thread.
        getMainHandler().post(new Runnable() {
            @Override
            public final void run() {
                AudioPlayerManager.notifyAllStopped();
            }
        });
    }

    /**
     * Clears every flag as stopAll does, then reports one finished item for the tag, with its
     * success flag and error code.
     */
    public final void playWithCallback(final String playListTag, final boolean success, final PlayErrorCode playErrorCode) {
        Intrinsics.checkNotNullParameter(playListTag, "playListTag");
        HashMap<String, Boolean> hashMap = playStateMap;
        Set<String> keySet = hashMap.keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "<get-keys>(...)");
        for (String key : keySet) {
            playStateMap.put(key, Boolean.FALSE);
        }
        getMainHandler().post(new Runnable() {
            @Override
            public final void run() {
                AudioPlayerManager.notifyPlayWithCallback(playListTag, success, playErrorCode);
            }
        });
    }

    /**
     * Leaves playStateMap unchanged and only posts onPlayListStart for the tag.
     */
    public final void playPlayList(final String playListTag) {
        Intrinsics.checkNotNullParameter(playListTag, "playListTag");
        getMainHandler().post(new Runnable() {
            @Override
            public final void run() {
                AudioPlayerManager.notifyPlayPlayList(playListTag);
            }
        });
    }

    public final void pausePlayList(final String playListTag, final boolean paused) {
        Intrinsics.checkNotNullParameter(playListTag, "playListTag");
        getMainHandler().post(new Runnable() {
            @Override
            public final void run() {
                AudioPlayerManager.notifyPausePlayList(playListTag, paused);
            }
        });
    }

    /**
     * Leaves playStateMap unchanged and posts onPlayListPrepared for the tag.
     */
    public final void stopPlayList(final String playListTag) {
        Intrinsics.checkNotNullParameter(playListTag, "playListTag");
        getMainHandler().post(new Runnable() {
            @Override
            public final void run() {
                AudioPlayerManager.notifyStopPlayList(playListTag);
            }
        });
    }

    /**
     * Before init this plays nothing. After init, the service is started while serviceRunning is
     * false, and that lasts until the service calls bindService, so calls made in between start it
     * again.
     */
    public final void playAudio(String playListTag) {
        Intrinsics.checkNotNullParameter(playListTag, "playListTag");
        if (!initialized) {
            LiveEventBus.get("privacy").post(null);
        } else {
            if (!serviceRunning.get()) {
                getAppContext().startService(new Intent(getAppContext(), MojiAudioPlayService.class));
            }
            player.play(playListTag);
        }
    }

    /**
     * Uses the same init gate as playAudio, but never starts the service.
     */
    public final void playAudioWithOptions(String playListTag, boolean userAction, PlayResult playResult) {
        Intrinsics.checkNotNullParameter(playListTag, "playListTag");
        if (!initialized) {
            LiveEventBus.get("privacy").post(null);
        } else {
            player.playWithOptions(playListTag, userAction, playResult);
        }
    }

    public final void seekPlayList(String playListTag, boolean userAction) {
        Intrinsics.checkNotNullParameter(playListTag, "playListTag");
        if (!initialized) {
            LiveEventBus.get("privacy").post(null);
            return;
        }
        player.seekTo(playListTag, userAction);
    }

    /** Speed of what plays next (1.0 is normal). */
    public final void setPlaybackSpeed(float speed) {
        player.setSpeed(speed);
    }

    public final void setPlaybackCallback(PlaybackCallback playbackCallback2) {
        playbackCallback = playbackCallback2;
    }

    /**
     * The contains check stops a listener from being added twice, so it receives each event only
     * once; bindService relies on this when it adds the service.
     */
    public final void addListener(PlayerListener playerListener) {
        Intrinsics.checkNotNullParameter(playerListener, "listener");
        CopyOnWriteArrayList<PlayerListener> copyOnWriteArrayList = listeners;
        if (copyOnWriteArrayList.contains(playerListener)) {
            return;
        }
        copyOnWriteArrayList.add(playerListener);
    }

    public final void clearQueue() {
        player.clear(null);
    }

    /**
     * Answers true for any tag, because the result of getPlayList does not affect the return
     * value.
     */
    public final boolean canPause(String playListTag) {
        Intrinsics.checkNotNullParameter(playListTag, "playListTag");
        getPlayList(playListTag);
        return true;
    }

    public final boolean canPlay(String playListTag) {
        Intrinsics.checkNotNullParameter(playListTag, "playListTag");
        getPlayList(playListTag);
        return true;
    }

    public final boolean canSeek(String playListTag) {
        Intrinsics.checkNotNullParameter(playListTag, "playListTag");
        getPlayList(playListTag);
        return true;
    }

    public final void removeListener(PlayerListener playerListener) {
        Intrinsics.checkNotNullParameter(playerListener, "listener");
        CopyOnWriteArrayList<PlayerListener> copyOnWriteArrayList = listeners;
        if (!copyOnWriteArrayList.contains(playerListener)) {
            return;
        }
        copyOnWriteArrayList.remove(playerListener);
    }

    /**
     * Clears every flag, then posts onPlayListEnd for the tag.
     */
    public final void stopAndNotify(final String playListTag) {
        Intrinsics.checkNotNullParameter(playListTag, "playListTag");
        HashMap<String, Boolean> hashMap = playStateMap;
        Set<String> keySet = hashMap.keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "<get-keys>(...)");
        for (String key : keySet) {
            playStateMap.put(key, Boolean.FALSE);
        }
        getMainHandler().post(new Runnable() {
            @Override
            public final void run() {
                AudioPlayerManager.notifyStopAndNotify(playListTag);
            }
        });
    }

    /**
     * Registers the service as a listener before marking it running, so it receives events from
     * the moment playAudio stops starting it.
     */
    public final void bindService(MojiAudioPlayService mojiAudioPlayService) {
        Intrinsics.checkNotNullParameter(mojiAudioPlayService, "service");
        addListener(mojiAudioPlayService);
        onServiceCreated(mojiAudioPlayService);
        serviceRunning.set(true);
    }

    /**
     * Throws UninitializedPropertyAccessException while appContext is unset, so init or
     * setAppContext must run before playAudio; the trailing return is never reached.
     */
    public final Context getAppContext() {
        Context context = appContext;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        return null;
    }

    public final int getBufferPercent(String playListTag) {
        Intrinsics.checkNotNullParameter(playListTag, "playListTag");
        getPlayList(playListTag);
        return 100;
    }

    /**
     * TimeUnit.HOURS.toMillis(2) gives 7,200,000 ms, whatever the tag.
     */
    public final long getCacheExpiryMillis(String playListTag) {
        Intrinsics.checkNotNullParameter(playListTag, "playListTag");
        getPlayList(playListTag);
        return TimeUnit.HOURS.toMillis(2);
    }

    public final String getDefaultPlayListTag() {
        return defaultPlayListTag;
    }

    public final Handler getMainHandler() {
        return (Handler) mainHandler$delegate.getValue();
    }

    /**
     * Both lookups are discarded and the method returns null for every tag, so callers must not
     * dereference the result.
     */
    public final PlayList getPlayList(String playListTag) {
        Intrinsics.checkNotNullParameter(playListTag, "playListTag");
        HashMap<String, PlayList> hashMap = playListMap;
        hashMap.get(playListTag);
        hashMap.get("default_play_list_tag");
        return null;
    }

    public final int getPosition(String playListTag) {
        Intrinsics.checkNotNullParameter(playListTag, "playListTag");
        getPlayList(playListTag);
        return 0;
    }

    public final float getPlaybackSpeed(String playListTag) {
        Intrinsics.checkNotNullParameter(playListTag, "playListTag");
        getPlayList(playListTag);
        return 1.0f;
    }

    public final int getVolumeLevel(String playListTag) {
        Intrinsics.checkNotNullParameter(playListTag, "playListTag");
        getPlayList(playListTag);
        return 1;
    }

    /**
     * A null or empty action is ignored, and so is any unknown string. The four known actions act
     * on the default tag, except ACTION_PAUSE, which stops the whole player through
     * pauseAll(false).
     */
    public final void handleAction(String action) {
        if (action == null || action.length() == 0) {
            return;
        }
        switch (action) {
            case "ACTION_NEXT":
                AudioPlayerManager audioPlayerManager = INSTANCE;
                audioPlayerManager.playAudioWithOptions(defaultPlayListTag, true, new PlayResult(true, "service next", null, 4, null));
                return;
            case "ACTION_PLAY":
                INSTANCE.playAudio(defaultPlayListTag);
                return;
            case "ACTION_PAUSE":
                INSTANCE.pauseAll(false);
                return;
            case "ACTION_PLAY_PREVIOUS":
                INSTANCE.seekPlayList(defaultPlayListTag, true);
                return;
            default:
                return;
        }
    }

    /**
     * The flag is set before the context is stored and the player is set up. The player receives a
     * fresh copy of the language array from Arrays.copyOf, and calling init again runs setup
     * again.
     */
    public final void init(Context context, SpeechLanguage... soundLanguage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(soundLanguage, "soundLanguage");
        initialized = true;
        INSTANCE.setAppContext(context);
        player.setup(context, Arrays.copyOf(soundLanguage, soundLanguage.length));
    }

    public final boolean isCached(String playListTag) {
        Intrinsics.checkNotNullParameter(playListTag, "playListTag");
        getPlayList(playListTag);
        return false;
    }

    /**
     * Example: tag "a" mapped to TRUE returns true. Tag "a" that is missing or FALSE returns
     * false, because it is not the default tag. The default tag with no TRUE flag falls through to
     * player.isActive(null).
     */
    public final boolean isPlaying(String playListTag) {
        Intrinsics.checkNotNullParameter(playListTag, "playListTag");
        if (Intrinsics.areEqual(playStateMap.get(playListTag), Boolean.TRUE)) {
            return true;
        }
        if (!TextUtils.equals(playListTag, defaultPlayListTag)) {
            return false;
        }
        return player.isActive(null);
    }

    public final void onServiceCreated(Service service) {
        Intrinsics.checkNotNullParameter(service, "service");
    }

    public final void onServiceState(Service service, PlayEvent playEvent) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(playEvent, "state");
    }

    /**
     * Uses the same gate as playback. The optional reset hook runs first, then every flag is
     * cleared, then the player stops. Unlike stopAll, no listener event is posted.
     */
    public final void pauseAll(boolean resetState) {
        if (!initialized) {
            LiveEventBus.get("privacy").post(null);
            return;
        }
        if (resetState) {
            onStateReset();
        }
        HashMap<String, Boolean> hashMap = playStateMap;
        Set<String> keySet = hashMap.keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "<get-keys>(...)");
        for (String key : keySet) {
            playStateMap.put(key, Boolean.FALSE);
        }
        player.stop();
    }

    /**
     * Not gated by initialized, unlike the playback methods.
     */
    public final void releasePlayer() {
        player.release(null);
    }

    public final void setAppContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        appContext = context;
    }

    /**
     * Marks the service as not running first, so the next playAudio starts it again; then it runs
     * the reset hook and stops sending the service events.
     */
    public final void unbindService(MojiAudioPlayService mojiAudioPlayService) {
        Intrinsics.checkNotNullParameter(mojiAudioPlayService, "service");
        serviceRunning.set(false);
        onStateReset();
        removeListener(mojiAudioPlayService);
    }
}
