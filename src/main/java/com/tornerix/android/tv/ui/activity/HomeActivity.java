package com.tornerix.android.tv.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.History;
import com.tornerix.tudou.tv.R;

import unnamed.AppExecutors;
import unnamed.HistoryPresenter;
import unnamed.Session;
import unnamed.SiteConfig;
import unnamed.SiteConfigHolder;

/**
 * The launcher screen. rowAdapter holds the rows: the history header (an Integer string id)
 * followed by a ListRow of the current session's history. The intent's "config" extra names the
 * site config (a URL or a file path); "resetOnClear" set to true rebuilds every row when the
 * history is cleared.
 */
public class HomeActivity extends Activity {

    public final HistoryPresenter historyPresenter = new HistoryPresenter(this);
    public final ArrayObjectAdapter historyAdapter = new ArrayObjectAdapter(historyPresenter);
    public final ArrayObjectAdapter rowAdapter = new ArrayObjectAdapter();
    public String config;
    public boolean resetOnClear;
    private LinearLayout rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        rows = findViewById(R.id.rows);
        ObjectAdapter.DataObserver observer = new ObjectAdapter.DataObserver() {
            @Override
            public void onChanged() {
                showRows();
            }
        };
        rowAdapter.registerObserver(observer);
        historyAdapter.registerObserver(observer);
        config = getIntent().getStringExtra("config");
        resetOnClear = "true".equals(getIntent().getStringExtra("resetOnClear"));
        toggleRows(false);
        applyConfig(config);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshRows();
    }

    /**
     * Loads the current session's history into historyAdapter, and puts the history header and
     * its row into rowAdapter when there is history and they are missing.
     */
    public void refreshRows() {
        java.util.List<History> items = History.get(Session.current());
        historyAdapter.clear();
        historyAdapter.addAll(0, items);
        if (items.isEmpty()) return;
        Integer header = Integer.valueOf(R.string.home_history);
        if (rowAdapter.indexOf(header) < 0) rowAdapter.add(header);
        int index = rowAdapter.indexOf(header) + 1;
        if (index >= rowAdapter.size() || !(rowAdapter.get(index) instanceof ListRow)) rowAdapter.add(index, new ListRow(historyAdapter));
    }

    public void toggleRows(boolean visible) {
        rows.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Starts the config's session and loads the site config in the background into
     * SiteConfigHolder.instance; the rows show again once it is loaded or has failed.
     */
    public void applyConfig(String config) {
        this.config = config;
        Session.start(config);
        if (config == null || config.isEmpty()) {
            toggleRows(true);
            return;
        }
        AppExecutors.execute(() -> {
            try {
                SiteConfigHolder.instance = SiteConfig.load(config);
            } catch (Exception e) {
                Log.e("HomeActivity", "config " + config, e);
            }
            App.post(() -> {
                refreshRows();
                toggleRows(true);
            });
        });
    }

    /**
     * Draws rowAdapter's items: a header for each Integer and a scrolling line of presenter views
     * for each ListRow.
     */
    private void showRows() {
        rows.removeAllViews();
        for (int i = 0; i < rowAdapter.size(); i++) {
            Object row = rowAdapter.get(i);
            if (row instanceof Integer) {
                TextView header = new TextView(this);
                header.setText((Integer) row);
                header.setTextSize(22);
                rows.addView(header);
            } else if (row instanceof ListRow) {
                ObjectAdapter adapter = ((ListRow) row).getAdapter();
                LinearLayout line = new LinearLayout(this);
                for (int j = 0; j < adapter.size(); j++) {
                    Object item = adapter.get(j);
                    Presenter presenter = adapter.getPresenter(item);
                    Presenter.ViewHolder holder = presenter.onCreateViewHolder(line);
                    presenter.onBindViewHolder(holder, item);
                    line.addView(holder.view);
                }
                HorizontalScrollView scroll = new HorizontalScrollView(this);
                scroll.addView(line);
                rows.addView(scroll);
            }
        }
    }
}
