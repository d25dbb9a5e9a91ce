package app.social;

/** A third-party sign-in; its callback hears how the SDK's authorization ended. */
public abstract class SocialAuthBase {
    public interface Callback {
        void onSuccess(AuthResult result);

        void onCancel();

        void onFail();
    }
}
