/*
 * Maps an integer action code to a localized label, and shows that label in a progress indicator
 * that dismisses itself. getLabel reads each label from the context's string resources.
 * showProgress resolves the label against the activity itself and then passes it on to the
 * activity's own auto-dismissing progress display. The isLongText flag does two things: it picks
 * an alternate string for actions 3 and 17, and it picks the numeric argument passed with the
 * progress call.
 */
package app.common;

import android.content.Context;

import com.alvero.hcbase.ui.BaseActivity;

import com.obvitec.kaiwa.R;

public abstract class DialogUtils {
    /**
     * Each call looks the label up again through the context's resources, so the text follows the
     * context's current locale and configuration.
     */
    public static String getLabel(Context context, int action, boolean isLongText) {
        String resource;
        switch(action) {
            case 0:
                resource = context.getResources().getString(R.string.dialog_upload);
                break;
            case 1:
                resource = context.getResources().getString(R.string.dialog_download);
                break;
            case 2:
                resource = context.getResources().getString(R.string.dialog_save);
                break;
            case 3:
                // For action 3, isLongText picks between two login-related strings. For all other
                // actions except 17, the flag has no effect on the label.
                resource = context.getResources().getString(isLongText ? R.string.dialog_account_logion_w : R.string.dialog_account_login);
                break;
            case 4:
                resource = context.getResources().getString(R.string.dialog_submission);
                break;
            case 5:
                resource = context.getResources().getString(R.string.dialog_sync_uploaded);
                break;
            case 6:
                resource = context.getResources().getString(R.string.dialog_sync_downloaded);
                break;
            // No case handles 7, so code 7 falls through to the default and yields an empty
            // string, as does any value outside 0 to 33.
            case 8:
                resource = context.getResources().getString(R.string.dialog_failed_download);
                break;
            case 9:
                resource = context.getResources().getString(R.string.dialog_failed_upload);
                break;
            case 10:
                resource = context.getResources().getString(R.string.dialog_account_logged);
                break;
            case 11:
                resource = context.getResources().getString(R.string.dialog_account_register);
                break;
            case 12:
                resource = context.getResources().getString(R.string.dialog_account_modified);
                break;
            case 13:
                resource = context.getResources().getString(R.string.dialog_account_reset);
                break;
            case 14:
                resource = context.getResources().getString(R.string.dialog_account_reset_complete);
                break;
            case 15:
                resource = context.getResources().getString(R.string.dialog_header_images);
                break;
            case 16:
                resource = context.getResources().getString(R.string.dialog_header_images_cleared);
                break;
            case 17:
                // For action 17, isLongText picks between two sync strings.
                resource = context.getResources().getString(isLongText ? R.string.dialog_sync_synchronized : R.string.dialog_sync_synchronize);
                break;
            case 18:
                resource = context.getResources().getString(R.string.dialog_account_changed);
                break;
            case 19:
                resource = context.getResources().getString(R.string.dialog_daily_less_one);
                break;
            case 20:
                resource = context.getResources().getString(R.string.dialog_account_registered);
                break;
            case 21:
                resource = context.getResources().getString(R.string.dialog_delete);
                break;
            case 22:
                resource = context.getResources().getString(R.string.dialog_apply);
                break;
            case 23:
                resource = context.getResources().getString(R.string.dialog_cancel_);
                break;
            case 24:
                resource = context.getResources().getString(R.string.dialog_remove);
                break;
            case 25:
                resource = context.getResources().getString(R.string.dialog_vocabulary);
                break;
            case 26:
                resource = context.getResources().getString(R.string.dialog_place);
                break;
            case 27:
                resource = context.getResources().getString(R.string.dialog_merge);
                break;
            case 28:
                resource = context.getResources().getString(R.string.dialog_import);
                break;
            case 29:
                resource = context.getResources().getString(R.string.dialog_export);
                break;
            case 30:
                resource = context.getResources().getString(R.string.dialog_create);
                break;
            case 31:
                resource = context.getResources().getString(R.string.dialog_add);
                break;
            case 32:
                resource = context.getResources().getString(R.string.dialog_starred);
                break;
            case 33:
                resource = context.getResources().getString(R.string.dialog_unstarred);
                break;
            // An unknown code gives an empty label instead of an exception, so showProgress still
            // runs and shows an empty message.
            default:
                resource = "";
        }

        return resource;
    }

    /**
     * Nothing is shown when the activity is null or already destroyed, so a late call made after
     * the screen has closed does nothing.
     */
    public static void showProgress(BaseActivity activity, int action, boolean isLongText) {
        if(activity != null && !activity.isDestroyed()) {
            // The value is 3 when isLongText is true and 4 otherwise. It is passed unchanged as
            // the last argument of showProgressWithAutoDismiss.
            int LENGTH_LONG = isLongText ? 3 : 4;
            activity.showProgressWithAutoDismiss(true, getLabel(activity, action, isLongText), LENGTH_LONG);
        }
    }
}
