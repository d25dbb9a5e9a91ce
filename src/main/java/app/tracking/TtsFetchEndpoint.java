/*
 * CloudApi subclass constructed with the name "tts/fetch"; its Companion instance has no members.
 */
package app.tracking;

import app.cloud.CloudApi;

public final class TtsFetchEndpoint extends CloudApi {
  public static final Companion Companion = new Companion();

  public TtsFetchEndpoint() {
    super("tts/fetch");
  }

  public static final class Companion {
    private Companion() {}
  }
}
