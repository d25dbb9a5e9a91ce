package audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;

import app.tts.PlayResult;
import app.tts.SpeechLanguage;

import com.alvero.hcbase.audioplayer.AudioPlayerManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The player behind AudioPlayerManager: one MediaPlayer over the default play list. play(source)
 * with a play-list tag resumes that list; any other source (a URL or a file path) joins the list
 * and plays at once. Next and previous move along the list. It tells the manager's listeners when
 * playing starts (onPlayListStart), ends or fails (onPlayListEnd) and is paused (onPlayStop).
 */
public final class AudioPlayer {
    private static final String DEFAULT_PLAY_LIST_TAG = "default_play_list_tag";
    private final List<String> queue = new ArrayList<>();
    private int position = -1;
    private float speed = 1.0f;
    private MediaPlayer mediaPlayer;
    private SpeechLanguage[] languages = new SpeechLanguage[0];

    public void setup(Context context, SpeechLanguage[] languages) {
        this.languages = languages;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public boolean isActive(Object tag) {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void play(String source) {
        if (DEFAULT_PLAY_LIST_TAG.equals(source)) {
            if (mediaPlayer != null) {
                mediaPlayer.start();
                AudioPlayerManager.INSTANCE.playPlayList(DEFAULT_PLAY_LIST_TAG);
            } else if (position >= 0) {
                start(queue.get(position));
            }
            return;
        }
        queue.add(source);
        position = queue.size() - 1;
        start(source);
    }

    /** The next source of the list; at its end nothing changes. */
    public void playWithOptions(String playListTag, boolean userAction, PlayResult playResult) {
        if (position + 1 < queue.size()) {
            position++;
            start(queue.get(position));
        }
    }

    /** The previous source of the list; at its start nothing changes. */
    public void seekTo(String playListTag, boolean userAction) {
        if (position > 0) {
            position--;
            start(queue.get(position));
        }
    }

    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            AudioPlayerManager.INSTANCE.stopAll();
        }
    }

    public void release(Object tag) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void clear(Object tag) {
        release(tag);
        queue.clear();
        position = -1;
    }

    private void start(String source) {
        release(null);
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        float playSpeed = speed;
        player.setOnPreparedListener(mp -> {
            if (playSpeed != 1.0f) {
                mp.setPlaybackParams(new PlaybackParams().setSpeed(playSpeed));
            }
            mp.start();
            AudioPlayerManager.INSTANCE.playPlayList(DEFAULT_PLAY_LIST_TAG);
        });
        player.setOnCompletionListener(mp -> AudioPlayerManager.INSTANCE.stopAndNotify(DEFAULT_PLAY_LIST_TAG));
        player.setOnErrorListener((mp, what, extra) -> {
            release(null);
            AudioPlayerManager.INSTANCE.stopAndNotify(DEFAULT_PLAY_LIST_TAG);
            return true;
        });
        try {
            player.setDataSource(source);
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            release(null);
            AudioPlayerManager.INSTANCE.stopAndNotify(DEFAULT_PLAY_LIST_TAG);
        }
    }
}
