package Q6;

/** Stands in for the QQ open SDK's IUiListener (obfuscated as Q6.c_2): how a QQ request ended. */
public interface c_2 {
    /** onError */
    void a(e_2 error);

    /** onWarning */
    void b(int code);

    /** onComplete, with the SDK's JSON answer */
    void c(Object response);

    void onCancel();
}
