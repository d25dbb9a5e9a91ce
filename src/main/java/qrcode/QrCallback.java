package qrcode;

import com.google.zxing.Result;

/** Told on the main thread what QrDecodeTask found: a result, or null when no code was read. */
public interface QrCallback {
    void onResult(Result result);

    void onCancel();
}
