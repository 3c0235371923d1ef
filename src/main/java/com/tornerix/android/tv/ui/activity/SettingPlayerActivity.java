/*
 * Shows the player choice from the "player" preference and flips it on each click. It also hooks a
 * long-press handler on the caption entry and lists the site config's parses in a horizontal
 * RecyclerView. showPlayer looks up the label by indexing R.array.select_player with the
 * preference value, so the array's order must match the stored numbers.
 */
package com.tornerix.android.tv.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.tudou.tv.R;

import unnamed.DeletableAdapter;
import unnamed.LongClickHandler;
import unnamed.ShellExecutor;
import unnamed.SiteConfigHolder;

/**
 * Player settings: the player entry (a click switches the "player" preference between ExoPlayer,
 * 0, and mpv, 1), the caption entry (a long-press opens the system's captioning settings) and the
 * site config's parses.
 */
public class SettingPlayerActivity extends Activity {

    public DeletableAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_player);
        TextView player = findViewById(R.id.player);
        showPlayer(player);
        player.setOnClickListener(view -> {
            // 1 minus the current value swaps the two choices: 0 becomes 1 and 1 becomes 0.
            // apply() writes in the background, but the in-memory value changes at once, so
            // showPlayer below reads the new value.
            ShellExecutor.getPrefs().edit().putInt("player", 1 - ShellExecutor.getInt(0, "player")).apply();
            showPlayer(player);
        });
        findViewById(R.id.caption).setOnLongClickListener(new LongClickHandler(this, 2));
        RecyclerView parse = findViewById(R.id.parse);
        parse.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // SiteConfigHolder.instance must already be loaded when this screen is created.
        adapter = new DeletableAdapter(this, SiteConfigHolder.instance.getParses());
        parse.setAdapter(adapter);
    }

    public void showPlayer(TextView view) {
        view.setText(getString(R.string.setting_player, getResources().getStringArray(R.array.select_player)[ShellExecutor.getInt(0, "player")]));
    }
}
