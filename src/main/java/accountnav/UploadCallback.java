package accountnav;

/** Hears an upload to the object store: when it starts, and the stored object's path once it is there. */
public interface UploadCallback {
    void onStart();

    void onSuccess(String ossUrl);
}
