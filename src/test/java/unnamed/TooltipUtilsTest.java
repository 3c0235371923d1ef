/*
 * Checks that TooltipUtils.setTooltip puts the given text on a view as its tooltip, read back
 * through View.getTooltipText.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.tornerix.android.tv.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TooltipUtilsTest {

    @Test
    public void setsTooltipOnView() {
        View view = new View(App.instance);
        TooltipUtils.setTooltip(view, "Play");
        assertEquals("Play", view.getTooltipText());
    }
}
