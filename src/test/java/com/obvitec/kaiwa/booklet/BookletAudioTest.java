/*
 * Tests that tapping a sentence in a booklet topic plays its audio. One test goes through a start
 * after the privacy notice was agreed earlier. Another goes through the play service, which must
 * take audio focus and hold a wake lock only while the clip plays. The last drives the service's
 * next and pause actions. The shared AudioPlayerManager is initialised before each test, and each
 * media player Robolectric creates is recorded so that playing can check the newest one. Audio
 * URLs are given media info before a tap because ShadowMediaPlayer needs it for a data source.
 */
package com.obvitec.kaiwa.booklet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cloud.CloudResponse;
import app.cloud.WithStubServer;
import app.remote.TtsRepository;
import app.tts.SpeechLanguage;

import com.alvero.hcbase.audioplayer.AudioPlayerManager;
import com.alvero.hcbase.audioplayer.MojiAudioPlayService;
import com.obvitec.kaiwa.R;
import com.obvitec.kaiwa.entities.TtsFetchJsonData;
import com.obvitec.kaiwa.start.StartDriver;
import com.obvitec.kaiwa.ui.BookletContentActivity;
import com.zalveno.base.account.AccountSessionTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class BookletAudioTest extends WithStubServer {
    private final StartDriver d = new StartDriver();
    /**
     * Filled in creation order by the listener set in setUp, so the last entry is the newest
     * player.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        AudioPlayerManager.INSTANCE.init(RuntimeEnvironment.getApplication(), SpeechLanguage.values());
        // The listener is static on ShadowMediaPlayer, so it is set again before each test to add
        // to this instance's list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private static String playable(String url) {
        // MediaInfo(1000, 0) describes a clip 1000 ms long with no preparation delay, so the
        // player can prepare straight away.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return url;
    }

    private boolean playing(String url) {
        // Only the most recently created player is checked, so an older one still playing doesn't
        // count. With no players yet, the result is false.
        ShadowMediaPlayer last = players.isEmpty() ? null : players.get(players.size() - 1);
        return last != null && last.getDataSource().equals(DataSource.toDataSource(url))
                && last.getState() == ShadowMediaPlayer.State.STARTED;
    }

    /** The stand-in's audio for the sentence these tests tap (topic 0_0, third row). */
    private static String sentenceUrl() throws Exception {
        // The suspend call is bridged from Java by passing runBlocking's continuation through, and
        // runBlocking waits for the response. This way the URL is known before the tap.
        CloudResponse response = (CloudResponse) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                TtsRepository.INSTANCE.fetchTts("お元気ですか。", (Continuation) cont));
        return ((TtsFetchJsonData) response.result).getUrl();
    }

    private RecyclerView sentences(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.booklet_content_list);
        // The condition asks for three sentence rows before the list is used.
        d.settle(() -> list.getChildCount() == 3);
        return list;
    }

    @Test
    public void aStartAfterThePrivacyWasAgreedEarlierPlaysATappedSentence() throws Exception {
        d.start("Agree");
        // The field is reached by reflection because it isn't public. It is static, hence the null
        // target passed to set.
        Field initialized = AudioPlayerManager.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false); // a new process: the player as it loads
        Activity main = d.start("Later");
        AccountSessionTest.loginByPhone("13900000021");
        RecyclerView[] booklets = new RecyclerView[1];
        // The one-slot array lets the lambda keep the list it finds, since a plain local can't be
        // assigned inside it. The null check covers the list not existing yet.
        d.settle(() -> (booklets[0] = main.findViewById(R.id.booklet_list)) != null && booklets[0].getChildCount() == 2);
        booklets[0].getChildAt(0).findViewById(R.id.booklet_header).performClick();
        RecyclerView topics = booklets[0].getChildAt(0).findViewById(R.id.booklet_topic_list);
        d.settle(() -> topics.getChildCount() == 2);
        topics.getChildAt(0).performClick();
        RecyclerView list = sentences(d.launch(d.nextStarted()));
        String url = playable(sentenceUrl());
        // The tap goes to the scene_negative view of the third row.
        list.getChildAt(2).findViewById(R.id.scene_negative).performClick();
        assertTrue(d.settle(() -> playing(url)));
    }

    @Test
    public void aSentenceTapPlaysItsAudioThroughThePlayServiceWhichHoldsFocusAndAWakeLockWhileItPlays() throws Exception {
        String url = sentenceUrl();
        // MediaInfo(1000, 100) describes a clip 1000 ms long with a 100 ms preparation delay, so
        // the player starts only once the looper has advanced 100 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 100));
        Intent intent = BookletContentActivity.companion.createIntent(RuntimeEnvironment.getApplication(), "0_0", "t");
        RecyclerView list = sentences(Robolectric.buildActivity(BookletContentActivity.class, intent).setup().get());
        list.getChildAt(2).findViewById(R.id.scene_negative).performClick();
        Intent[] started = new Intent[1];
        // Any service start requested by the tap is kept in the array for the checks below.
        assertTrue(d.settle(() -> (started[0] = shadowOf(d.app()).getNextStartedService()) != null));
        assertEquals(MojiAudioPlayService.class.getName(), started[0].getComponent().getClassName());
        // Robolectric doesn't run a requested service by itself, so the test builds it from that
        // intent and delivers one start command with start id 1.
        ServiceController<MojiAudioPlayService> service = Robolectric.buildService(MojiAudioPlayService.class, started[0]).create().startCommand(0, 1);
        ShadowAudioManager audio = shadowOf((AudioManager) d.app().getSystemService(Context.AUDIO_SERVICE));
        assertNotNull(audio.getLastAudioFocusRequest());

        // Advancing 100 ms covers the preparation delay, so the newest player must now be started
        // and the wake lock held.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(playing(url));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // Another 1000 ms runs the clip to its end, and the wake lock must then be released.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        list.getChildAt(2).findViewById(R.id.scene_negative).performClick();
        // A second tap creates a second player.
        assertTrue(d.settle(() -> players.size() == 2));
        // The second tap must not request another start while the service is running.
        assertNull("one service for as long as it runs", shadowOf(d.app()).getNextStartedService());
        service.destroy();
        // Destroying the service must abandon the same focus request it made.
        assertEquals(audio.getLastAudioFocusRequest().audioFocusRequest, audio.getLastAbandonedAudioFocusRequest());
    }

    @Test
    public void theServiceNextAndPauseActionsActOnThePlayer() {
        String a = playable("http://127.0.0.1/a.wav");
        String b = playable("http://127.0.0.1/b.wav");
        AudioPlayerManager manager = AudioPlayerManager.INSTANCE;
        manager.playAudio(a);
        manager.playAudio(b);
        // With a and b queued on the default playlist, this seek is expected to start a.
        manager.seekPlayList(manager.getDefaultPlayListTag(), true);
        assertTrue(d.settle(() -> playing(a)));

        ServiceController<MojiAudioPlayService> service = Robolectric.buildService(MojiAudioPlayService.class,
                new Intent().putExtra("AUDIO_PLAY_ACTION", "ACTION_NEXT")).create().startCommand(0, 1);
        assertTrue(d.settle(() -> playing(b)));
        // withIntent reuses the running service and delivers the pause with start id 2.
        service.withIntent(new Intent().putExtra("AUDIO_PLAY_ACTION", "ACTION_PAUSE")).startCommand(0, 2);
        assertEquals(ShadowMediaPlayer.State.PAUSED, players.get(players.size() - 1).getState());
        // The manager must report the default playlist as not playing once the player is paused.
        assertFalse(manager.isPlaying(manager.getDefaultPlayListTag()));
        service.destroy();
    }
}
