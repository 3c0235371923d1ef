/*
 * Routes a long press by kind to one of three targets: a history presenter on the home screen, a
 * deletable adapter, or the player settings activity. On the history row, the first long press
 * switches the presenter into delete mode and redraws the items. The next one deletes the
 * session's history and then either rebuilds all rows or removes only the history row. The last
 * case opens the system captioning settings when captioning is supported. Every branch reports the
 * press as consumed except the captioning branch when captioning is unsupported.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;

import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.ui.activity.HomeActivity;
import com.tornerix.android.tv.ui.activity.SettingPlayerActivity;
import com.tornerix.tudou.tv.R;

public final class LongClickHandler implements View.OnLongClickListener {

    public final int kind;

    public final Object target;

    @Override
    public boolean onLongClick(View view) {
        switch (kind) {
            case 0: {
                // The target must be a HistoryPresenter. The delete-mode check reads the
                // activity's own historyPresenter, not the target itself.
                HomeActivity activity = ((HistoryPresenter) target).activity;
                HistoryPresenter presenter = activity.historyPresenter;
                if (presenter.deleteMode) {
                    // resetOnClear selects the full rebuild, which clears and refreshes rows,
                    // hides them and reapplies the config. Otherwise only the row after the
                    // history header is dropped.
                    if (activity.resetOnClear) {
                        History.delete(Session.current());
                        activity.historyPresenter.deleteMode = false;
                        activity.historyAdapter.clear();
                        activity.resetOnClear = false;
                        activity.rowAdapter.clear();
                        activity.refreshRows();
                        activity.toggleRows(false);
                        activity.applyConfig(activity.config);
                    } else {
                        ArrayObjectAdapter adapter = activity.rowAdapter;
                        // Removes the single item just after the home_history string resource,
                        // which rowAdapter holds as an Integer entry.
                        adapter.removeItems(adapter.indexOf(Integer.valueOf(R.string.home_history)) + 1, 1);
                        History.delete(Session.current());
                        activity.historyPresenter.deleteMode = false;
                        activity.historyAdapter.clear();
                    }
                } else {
                    // Entering delete mode only sets the flag and marks every item changed so each
                    // one redraws. Nothing is deleted until the next long press.
                    presenter.deleteMode = true;
                    ArrayObjectAdapter adapter = activity.historyAdapter;
                    adapter.notifyArrayItemRangeChanged(0, adapter.size());
                }
                return true;
            }
            case 1: {
                // The adapter reached through the target's host is switched to delete mode, and
                // every item is marked changed so that all of them rebind.
                DeletableAdapter adapter = ((DeletableAdapter) target).host.adapter;
                adapter.deleteMode = true;
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                return true;
            }
            default: {
                Context context = (SettingPlayerActivity) target;
                if (Utils.isCaptioningSupported()) {
                    Intent intent = new Intent(Settings.ACTION_CAPTIONING_SETTINGS);
                    context.startActivity(intent);
                }
                // The captioning check is repeated as the return value, so the press counts as
                // handled only when the settings screen was started.
                return Utils.isCaptioningSupported();
            }
        }
    }

    public LongClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
