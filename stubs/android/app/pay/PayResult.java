package app.pay;

/** Stand-in for the app's Alipay pay result: the status code the pay task ended with. */
public class PayResult {
    /** Alipay's "user did not pay" status. */
    public static final String STATUS_NOT_PAID = "6001";

    private final String resultStatus;

    public PayResult(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
