/*
 * CloudApi subclass constructed with the name "feedback"; its Companion instance has no members.
 */
package app.tracking;

import app.cloud.CloudApi;

public final class FeedbackEndpoint extends CloudApi {
  public static final Companion Companion = new Companion();

  public FeedbackEndpoint() {
    super("feedback");
  }

  public static final class Companion {
    private Companion() {}
  }
}
