package unnamed;

import androidx.leanback.widget.ListRowPresenter;

/**
 * Presents the ListRows whose items a given presenter type shows.
 */
public class TypedPresenter extends ListRowPresenter {
}
