/*
 * Sets the tooltip text of a view by passing it to View.setTooltipText.
 */
package unnamed;

import android.view.View;

public abstract class TooltipUtils
{
    public static void setTooltip(final View view, final CharSequence tooltipText) {
        view.setTooltipText(tooltipText);
    }
}
