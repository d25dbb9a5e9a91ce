package Q6;

/** Stands in for the QQ open SDK's UiError (obfuscated as Q6.e_2); b is its message. */
public class e_2 {
    public final int a;
    public final String b;

    public e_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
