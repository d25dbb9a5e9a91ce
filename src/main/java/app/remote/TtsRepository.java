/*
 * Fetches speech data for a piece of text by POSTing it, with a fixed voiceId, to the TTS
 * endpoint. The response is parsed as TtsFetchJsonData.
 */
package app.remote;

import app.cloud.CloudRequest;
import app.cloud.HttpMethod;

import kotlin.coroutines.Continuation;

import app.tracking.TtsFetchEndpoint;

import com.obvitec.kaiwa.entities.TtsFetchJsonData;

import java.util.HashMap;
import java.util.Map;

public final class TtsRepository {
   public static final TtsRepository INSTANCE = new TtsRepository();

   private TtsRepository() {
   }

   /**
    * Takes a Kotlin Continuation and returns the awaitRequest result directly. Callers therefore
    * see either the parsed data or a suspension marker, with the continuation resumed later.
    */
   public final Object fetchTts(String text, Continuation continuation) {
      Map params = new HashMap();
      params.put("text", text);
      // Each request uses this same literal voiceId, since no parameter lets a caller choose
      // another.
      params.put("voiceId", "f009");
      return CloudRequest.INSTANCE.awaitRequest(new TtsFetchEndpoint(), TtsFetchJsonData.class, params, HttpMethod.POST, false, false, continuation);
   }
}
