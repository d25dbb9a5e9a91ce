package com.obvitec.kaiwa.booklet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cloud.CloudResponse;
import app.cloud.StubServer;
import app.remote.TtsRepository;
import app.tts.SpeechLanguage;

import com.alvero.hcbase.audioplayer.AudioPlayerManager;
import com.alvero.hcbase.audioplayer.MojiAudioPlayService;
import com.obvitec.kaiwa.R;
import com.obvitec.kaiwa.entities.TtsFetchJsonData;
import com.obvitec.kaiwa.start.StartDriver;
import com.obvitec.kaiwa.ui.BookletContentActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class BookletAudioTest {
    private final StartDriver d = new StartDriver();
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void setUp() {
        AudioPlayerManager.INSTANCE.init(RuntimeEnvironment.getApplication(), SpeechLanguage.values());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private static String playable(String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return url;
    }

    private boolean playing(String url) {
        ShadowMediaPlayer last = players.isEmpty() ? null : players.get(players.size() - 1);
        return last != null && last.getDataSource().equals(DataSource.toDataSource(url))
                && last.getState() == ShadowMediaPlayer.State.STARTED;
    }

    @Test
    public void aSentenceTapFetchesItsAudioFromTheServerAndPlaysIt() throws Exception {
        CloudResponse response = (CloudResponse) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                TtsRepository.INSTANCE.fetchTts("お元気ですか。", (Continuation) cont));
        String url = playable(((TtsFetchJsonData) response.result).getUrl());
        Intent intent = BookletContentActivity.companion.createIntent(RuntimeEnvironment.getApplication(), "0_0", "t");
        BookletContentActivity screen = Robolectric.buildActivity(BookletContentActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.booklet_content_list);
        d.settle(() -> list.getChildCount() == 3);
        list.getChildAt(2).findViewById(R.id.scene_negative).performClick();
        assertTrue(d.settle(() -> playing(url)));
    }

    @Test
    public void theServiceNextAndPauseActionsActOnThePlayer() {
        String a = playable("http://127.0.0.1/a.wav");
        String b = playable("http://127.0.0.1/b.wav");
        AudioPlayerManager manager = AudioPlayerManager.INSTANCE;
        manager.playAudio(a);
        manager.playAudio(b);
        manager.seekPlayList(manager.getDefaultPlayListTag(), true);
        assertTrue(d.settle(() -> playing(a)));

        ServiceController<MojiAudioPlayService> service = Robolectric.buildService(MojiAudioPlayService.class,
                new Intent().putExtra("AUDIO_PLAY_ACTION", "ACTION_NEXT")).create().startCommand(0, 1);
        assertTrue(d.settle(() -> playing(b)));
        service.withIntent(new Intent().putExtra("AUDIO_PLAY_ACTION", "ACTION_PAUSE")).startCommand(0, 2);
        assertEquals(ShadowMediaPlayer.State.PAUSED, players.get(players.size() - 1).getState());
        assertFalse(manager.isPlaying(manager.getDefaultPlayListTag()));
    }
}
