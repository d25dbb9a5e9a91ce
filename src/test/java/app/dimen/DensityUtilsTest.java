/*
 * Under the xhdpi qualifier the screen density is 2, so dpToPx turns 10 dp into 20 px.
 */
package app.dimen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DensityUtilsTest {
    @Test
    @Config(qualifiers = "xhdpi")
    public void dpToPxScalesByTheScreenDensity() {
        assertEquals(20, DensityUtils.dpToPx(10f));
    }
}
