/*
 * CloudApi subclass constructed with "metrics"; the Companion instance carries no members.
 */
package app.tracking;

import app.cloud.CloudApi;

public final class MetricsEndpoint extends CloudApi {
  public static final Companion Companion = new Companion();

  public MetricsEndpoint() {
    super("metrics");
  }

  public static final class Companion {
    private Companion() {}
  }
}
