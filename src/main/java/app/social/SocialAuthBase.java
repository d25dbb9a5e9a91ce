package app.social;

/** A third-party sign-in; its callback hears how the SDK's authorization ended. */
public abstract class SocialAuthBase {
    public interface Callback {
        void onSuccess(AuthResult result);

        void onCancel();

        void onFail();
    }

    /** Told whether the SDK was set up (registered) for a sign-in or a share. */
    public interface LoginConfig {
        void onSuccess();

        void onFail();
    }
}
