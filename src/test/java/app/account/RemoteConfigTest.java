/*
 * Forces RemoteConfig to refresh, then polls in 100 ms steps for up to about ten seconds until the
 * customer-service mail matches what the stub server serves. It then checks that the about-us URL
 * points at the local server and that the config allows use.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.cloud.WithStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest extends WithStubServer {
    @Test
    public void forcedRefreshReadsTheStandInsConfigThroughParse() throws Exception {
        RemoteConfig config = RemoteConfig.getInstance();
        config.refresh(true);
        for (int i = 0; i < 100 && !config.getCustomerServiceMail().equals("support@kaiwa.localhost"); i++) {
            Thread.sleep(100);
        }
        assertEquals("support@kaiwa.localhost", config.getCustomerServiceMail());
        assertTrue(config.getAboutUsUrl(), config.getAboutUsUrl().startsWith("http://127.0.0.1:"));
        assertTrue(config.isAllowed());
    }
}
