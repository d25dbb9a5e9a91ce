package app.paytask;

import android.app.Activity;

import app.pay.PayResult;

/**
 * Stand-in for the app's wrapper around Alipay's PayTask (the Alipay SDK is not served and needs its
 * native parts). No Alipay app is here, so every payment ends unpaid: the callback hears a failure.
 */
public class PayTask {
    public interface Callback {
        void onSuccess(PayResult payResult);

        void onFailure(PayResult payResult);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void pay(Activity activity, String orderInfo) {
        if (callback != null) {
            callback.onFailure(new PayResult(PayResult.STATUS_NOT_PAID));
        }
    }
}
