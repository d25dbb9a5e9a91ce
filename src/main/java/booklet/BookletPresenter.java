package booklet;

import com.alvero.hcbase.audioplayer.AudioPlayerManager;

/** Plays a booklet sentence's audio through the app's player, at the speed asked for. */
public final class BookletPresenter {
    public final void play(String url, float speed) {
        AudioPlayerManager.INSTANCE.setPlaybackSpeed(speed);
        AudioPlayerManager.INSTANCE.playAudio(url);
    }

    /** The screen is gone: what it played stops. */
    public final void release() {
        AudioPlayerManager.INSTANCE.pauseAll(false);
    }
}
