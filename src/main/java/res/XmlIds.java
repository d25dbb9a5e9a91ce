package res;

import com.obvitec.kaiwa.R;

/** Preference screens of the self-help center (release and test servers). */
public final class XmlIds {
    public static int xmlren_release_hc_settings_self_help_center = R.xml.release_hc_settings_self_help_center;
    public static int xmlren_test_hc_settings_self_help_center = R.xml.test_hc_settings_self_help_center;

    private XmlIds() {
    }
}
