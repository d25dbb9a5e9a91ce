/*
 * Checks two content endpoints on the stub server. The text-to-speech request goes through
 * TtsRepository and returns a URL whose first bytes are read back. Feedback posts are limited per
 * day by the server.
 */
package app.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.remote.TtsRepository;
import app.tracking.FeedbackEndpoint;

import com.obvitec.kaiwa.entities.TtsFetchJsonData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class ContentRequestsTest extends WithStubServer {
    private static CloudResponse tts(String text) throws Exception {
        return (CloudResponse) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                TtsRepository.INSTANCE.fetchTts(text, (Continuation) cont));
    }

    @Test
    public void ttsGivesAnAudioUrlAndNeedsText() throws Exception {
        TtsFetchJsonData data = (TtsFetchJsonData) tts("おはよう").result;
        try (InputStream in = new URL(data.getUrl()).openStream()) {
            // Reads only the first four bytes and compares them, as ASCII, with the RIFF header;
            // this is enough to show the URL serves a RIFF file.
            assertEquals("RIFF", new String(in.readNBytes(4), "US-ASCII"));
        }
        // Empty text is refused with 100000001.
        assertEquals(100000001, tts("").responseCode);
    }

    @Test
    public void feedbackIsLimitedPerDay() throws Exception {
        // Five posts succeed and the sixth gets 100000003, so the test expects the sixth post of
        // the day to be refused.
        for (int i = 0; i < 5; i++) {
            assertTrue(StubServer.call(new FeedbackEndpoint(), HttpMethod.POST, "content", "n" + i, "type", 1).isSuccess());
        }
        assertEquals(100000003, StubServer.call(new FeedbackEndpoint(), HttpMethod.POST, "content", "more").responseCode);
    }
}
