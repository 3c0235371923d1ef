/*
 * Inflates one TextView card per row from adapter_card and fills in the Parse's name at bind time.
 * deleteMode is read only while binding, so rows need rebinding, for example through
 * notifyDataSetChanged, before a change to it shows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.bean.Parse;
import com.tornerix.android.tv.ui.activity.SettingPlayerActivity;
import com.tornerix.tudou.tv.R;

import java.util.List;

/**
 * The parses shown on SettingPlayerActivity, one card each. A long-click goes to LongClickHandler
 * kind 1, which puts host's adapter in delete mode; its cards are then drawn red.
 */
public final class DeletableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final SettingPlayerActivity host;
    public boolean deleteMode;
    /**
     * Kept as given and not copied; getItemCount reads its size on each call, so changes to the
     * list need the adapter notified.
     */
    private final List<Parse> items;

    public DeletableAdapter(SettingPlayerActivity host, List<Parse> items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; the layout's root
        // must be a TextView or the cast fails.
        TextView card = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_card, parent, false);
        // One handler is made per holder when it is created, so recycled cards keep it.
        card.setOnLongClickListener(new LongClickHandler(this, 1));
        return new RecyclerView.ViewHolder(card) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView card = (TextView) holder.itemView;
        card.setText(items.get(position).getName());
        card.setBackgroundResource(deleteMode ? R.drawable.card_delete : R.drawable.card);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
