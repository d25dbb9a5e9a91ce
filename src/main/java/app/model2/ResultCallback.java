/*
 * Receives a Metadata object and a message string when a result is delivered.
 */
package app.model2;

public interface ResultCallback {
    void onResult(Metadata metadata, String message);
}
