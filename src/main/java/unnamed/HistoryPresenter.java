/*
 * Inflates one text card per History, showing the name and remarks on two lines. deleteMode is
 * read only when a card is bound, so after changing it the cards must be rebound to switch between
 * the normal and delete backgrounds.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.ui.activity.HomeActivity;
import com.tornerix.tudou.tv.R;

/**
 * A card per History on HomeActivity. Long-clicks go to LongClickHandler kind 0; in delete mode
 * the cards are drawn red.
 */
public final class HistoryPresenter extends Presenter {

    public final HomeActivity activity;
    /**
     * Read in onBindViewHolder; setting it alone does not redraw cards that are already bound.
     */
    public boolean deleteMode;

    public HistoryPresenter(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        TextView card = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_card, parent, false);
        // The listener is attached once per inflated card and holds this presenter, so it stays
        // valid when the card is rebound to another History.
        card.setOnLongClickListener(new LongClickHandler(this, 0));
        return new ViewHolder(card);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        History history = (History) item;
        TextView card = (TextView) holder.view;
        card.setText(history.getVodName() + "\n" + history.getVodRemarks());
        card.setBackgroundResource(deleteMode ? R.drawable.card_delete : R.drawable.card);
    }

    /**
     * Nothing is released here, since the listener stays with the view for reuse.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
    }
}
