/*
 * Base for player screens that start and bind PlaybackService, build a PlaybackController
 * asynchronously, and show either the ExoPlayer view or an mpv surface depending on which engine
 * the service is running. setupPlayer starts the binding, onServiceConnected publishes this
 * screen's item to the service, and releasePlayer undoes both. Player callbacks pass through
 * isCurrentItem, so a screen whose URL is not the one playing leaves its UI alone. onDestroy
 * either stops the service or points its session back at the launcher entry. Subclasses supply the
 * views, the current URL, the media item and the UI updates.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.media.MediaDrm;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.CaptioningManager;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Parse;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.player.mpv.MpvView;
import com.tornerix.android.tv.service.PlaybackService;
import com.tornerix.android.tv.ui.custom.CustomSeekView;
import com.tornerix.tudou.tv.R;

import is.xyz.mpv.MPVLib;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public abstract class BasePlayerActivity extends BaseActivity implements PlayerCallback, SubtitleCallback, ServiceConnection {

    /**
     * A single instance is added to service.listeners on connect and removed on release or
     * destroy. Removal works only because the same object is used each time.
     */
    public final ServiceStateListener serviceListener = new ServiceStateListener(this);
    public PlaybackService service;
    public PlaybackController controller;
    public PlayerEventDispatcher controllerFuture;

    /**
     * Set after bindService succeeds in setupPlayer and cleared in releasePlayer, so unbindService
     * runs once per binding.
     */
    public boolean serviceBound;
    /**
     * Written by setSessionActive. onPause pauses the controller only while this is true.
     */
    public boolean paused;

    @Override
    public void setupPlayer(Bundle savedInstanceState) {
        PlayerView playerView = getPlayerView();
        // Uses the user's system caption style when AppUtil.useSystemCaptionStyle says so.
        // Otherwise it uses white text with a black outline on a transparent background and
        // window.
        playerView.getSubtitleView().setStyle(AppUtil.useSystemCaptionStyle() ? CaptionStyleCompat.createFromCaptionStyle(((CaptioningManager) App.instance.getSystemService(CAPTIONING_SERVICE)).getUserStyle()) : new CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_OUTLINE, Color.BLACK, null));
        playerView.getSubtitleView().setApplyEmbeddedStyles(true);
        // Embedded cue styles are kept, but embedded font sizes are ignored, so the size set
        // below, or the view's default, decides text size.
        playerView.getSubtitleView().setApplyEmbeddedFontSizes(false);

        // A failed preference read counts as no saved size
        float textSize = 0.0F;
        float savedSize = 0.0F;
        try {
            savedSize = ShellExecutor.getPrefs().getFloat("subtitle_text_size", 0.0F);
        } catch (Exception e) {
        }
        // Only a nonzero saved fraction overrides the size. A stored 0 keeps the SubtitleView
        // default.
        if (savedSize != 0.0F) {
            SubtitleView subtitleView = playerView.getSubtitleView();
            try {
                textSize = ShellExecutor.getPrefs().getFloat("subtitle_text_size", 0.0F);
            } catch (Exception e) {
            }
            subtitleView.setFractionalTextSize(textSize);
        }

        // startService keeps the service alive past an unbind. bindService with BIND_AUTO_CREATE
        // is what later delivers onServiceConnected.
        startService(new Intent(this, PlaybackService.class));
        bindService(new Intent(this, PlaybackService.class).setAction(PlaybackService.BIND_ACTION), this, BIND_AUTO_CREATE);

        // Builds the session controller asynchronously against the playback service
        ComponentName component = new ComponentName(this, PlaybackService.class);
        ServiceSessionToken token = new ServiceSessionToken(this, component);
        Bundle hints = Bundle.EMPTY;
        Looper looper = MediaUtil.currentOrMainLooper();
        PlayerEventDispatcher future = new PlayerEventDispatcher(looper);
        CachingBitmapLoader bitmapLoader;
        // A caching loader wrapped around a DataBitmapLoader is built only for a legacy session
        // token. Other tokens pass null as the bitmap loader.
        if (token.info.isLegacy()) {
            DataBitmapLoader dataLoader = new DataBitmapLoader(this);
            BitmapLoaderAdapter adapter = new BitmapLoaderAdapter(dataLoader);
            bitmapLoader = new CachingBitmapLoader(adapter, 8);
        } else {
            bitmapLoader = null;
        }
        PlaybackController created = new PlaybackController(this, token, hints, this, looper, future, bitmapLoader);
        // The created controller is set into the future on the chosen looper's handler, run
        // directly or posted as MediaUtil.postOrRun decides.
        MediaUtil.postOrRun(new Handler(looper), new SetControllerTask(future, created, 0));
        controllerFuture = future;
        ActivityRunnable onConnected = new ActivityRunnable(this, 1);
        Executor executor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // API 28 and later use the context's main executor. Older releases post to a
            // main-looper handler, so the connect callback runs on the main thread either way.
            executor = ExecutorHelper.mainExecutor(this);
        } else {
            executor = new HandlerPostExecutor(new Handler(getMainLooper()), 1);
        }
        future.addListener(onConnected, executor);
        serviceBound = true;
    }

    public final void attachView() {
        // Does nothing until onServiceConnected has stored the service.
        if (service == null) return;

        MpvView mpvView = getMpvView();
        // The mpv path is taken only when the service's engine is an MpvEngine and the subclass
        // supplies an MpvView. The ExoPlayer view is then detached and hidden.
        if (service.playerManager.engine instanceof MpvEngine && mpvView != null) {
            getPlayerView().setPlayer(null);
            getPlayerView().setVisibility(View.GONE);
            PlayerEngine engine = service.playerManager.engine;
            if (engine instanceof MpvEngine) {
                MpvPlayer player = ((MpvEngine) engine).player;
                try {
                    player.initMpv();
                    // Release the surface of a previously attached view
                    MpvView previous = player.mpvView;
                    // A different view that held mpv output has its surface callback removed and
                    // its surface detached, with mpv's video output set to null, so only the new
                    // view drives output.
                    if (previous != null && previous != mpvView) {
                        if (previous.hasCallback) {
                            previous.getHolder().removeCallback(previous);
                            previous.hasCallback = false;
                        }
                        if (previous.surfaceReady) {
                            previous.surfaceReady = false;
                            previous.sizeSet = false;
                            MPVLib.setPropertyString("vo", "null");
                            MPVLib.setOptionString("force-window", "no");
                            MPVLib.detachSurface();
                        }
                        previous.pendingUrl = null;
                    }
                    player.mpvView = mpvView;
                    mpvView.setVideoOutput(player.useGpuNext ? "gpu-next" : "gpu");
                    player.mpvView.attach();
                    String url = player.url;
                    // A URL that has not ended or failed is queued on the view. It loads right
                    // away only if the surface is already ready and otherwise stays pending on the
                    // view.
                    if (url != null && !player.ended && player.error == null) {
                        MpvView attached = player.mpvView;
                        attached.pendingUrl = url;
                        if (attached.surfaceReady) {
                            attached.loadFile();
                        }
                    }
                    // stripQuery keeps the URL's query part out of the log.
                    Log.d("TV-MPV", "attach view url=".concat(MpvPlayer.stripQuery(player.url)));
                } catch (Throwable e) {
                    // Any failure during attach is passed to player.onError. dispatchState runs
                    // whether or not attach succeeded.
                    player.onError(e);
                }
                player.dispatchState();
            }
            mpvView.setVisibility(View.VISIBLE);
            return;
        }

        // The ExoPlayer path returns early if a player is already set, so repeated calls do not
        // reset the view.
        if (getPlayerView().getPlayer() != null) return;

        if (mpvView != null) mpvView.setVisibility(View.GONE);
        getPlayerView().setVisibility(View.VISIBLE);
        getPlayerView().setPlayer(service.playerManager.exoPlayer);
    }

    public final void releasePlayer() {
        // Drops the controller future and listener first. Because serviceBound is cleared before
        // unbinding, a second call skips unbindService.
        if (controllerFuture != null) PlaybackController.releaseFuture(controllerFuture);
        if (controller != null) controller.removeListener(this);
        controllerFuture = null;
        controller = null;

        if (!serviceBound) return;
        serviceBound = false;
        if (service != null) service.listeners.remove(serviceListener);
        unbindService(this);
        service = null;
    }

    public final void detachView() {
        getPlayerView().setPlayer(null);
        View mpvView = getMpvView();
        if (mpvView != null) {
            if (service != null) {
                PlayerEngine engine = service.playerManager.engine;
                if (engine instanceof MpvEngine) {
                    MpvPlayer player = ((MpvEngine) engine).player;
                    MpvView current = player.mpvView;
                    // Tears down mpv's surface only when this screen's view is the one mpv is
                    // using, so a view attached by another screen stays untouched.
                    if (current == mpvView && current != null) {
                        if (current.hasCallback) {
                            current.getHolder().removeCallback(current);
                            current.hasCallback = false;
                        }
                        if (current.surfaceReady) {
                            current.surfaceReady = false;
                            current.sizeSet = false;
                            MPVLib.setPropertyString("vo", "null");
                            MPVLib.setOptionString("force-window", "no");
                            MPVLib.detachSurface();
                        }
                        current.pendingUrl = null;
                        player.mpvView = null;
                    }
                }
            }
            mpvView.setVisibility(View.GONE);
        }
    }

    public final boolean isCurrentItem() {
        String url = getCurrentUrl();
        // A screen with no URL counts as current. Otherwise the service must be connected and its
        // player's URL must equal this screen's: a screen on "a" while the service plays "b" gets
        // false and ignores callbacks.
        if (url == null) return true;
        return service != null && url.equals(service.playerManager.getCurrentUrl());
    }

    public void onPlayerReady() {}

    /**
     * Offset is relative to the playing engine's position, read through the controller: at 30000
     * ms an offset of -10000 seeks to 20000 ms. Playback resumes afterwards. Needs the controller.
     */
    public final void seekBy(long offset) {
        controller.seekTo(controller.getCurrentPosition() + offset);
        controller.play();
    }

    public final void setSessionActive(boolean active) {
        // A true argument also publishes a null media item to the service. onResume calls this
        // with false to republish this screen's item and URL.
        paused = active;
        if (service != null) {
            PlaybackInfo info = active ? null : getMediaItem();
            String url = getCurrentUrl();
            service.playbackInfo = info;
            service.currentUrl = url;
        }
    }

    public final void startPlayback(String title, Result result, boolean skipParse, long position, SourceFactory mediaSourceFactory) {
        if (result.getDrm() != null) {
            UUID uuid = result.getDrm().getUUID();
            // Before API 27 ClearKey is only reachable through the common PSSH scheme
            if (!MediaDrm.isCryptoSchemeSupported(Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1 && Objects.equals(uuid, C.CLEARKEY_UUID) ? C.COMMON_PSSH_UUID : uuid)) {
                // An unsupported DRM scheme shows an error and nothing is attached or started.
                showError(ResUtil.getString(R.string.error_play_drm));
                return;
            }
        }
        if (result.hasMsg()) {
            showError(result.getMsg());
            return;
        }
        // Direct play: the URL needs no parsing and skipParse is false. This path and the parse
        // path below both require service to be connected.
        if (!result.needParse() && !skipParse) {
            attachView();
            service.playerManager.start(new PlayItem(title, result.getRealUrl(), result.getHeader(), result.getFormat(), result.getDrm(), result.getSubs(), result.getDanmaku(), mediaSourceFactory), position);
            return;
        }
        attachView();
        PlayerManager manager = service.playerManager;
        // Any earlier parse job is cancelled. A pending item without URL or header is stored for
        // the parse to fill in.
        ParseJob running = manager.parseJob;
        if (running != null) {
            running.cancel();
        }
        manager.parseJob = null;
        manager.pendingItem = new PlayItem(title, null, null, result.getFormat(), result.getDrm(), result.getSubs(), result.getDanmaku(), mediaSourceFactory);
        ParseJob job = new ParseJob(manager);
        // Parse selection runs in order and later steps override earlier ones: skipParse takes the
        // site's current parse or an empty one, a "json:" prefix takes Parse.get(1, rest), and a
        // "parse:" prefix looks up the configured parse by name. For example, "parse:abc" searches
        // for "abc", falling back to an empty Parse.
        if (skipParse) {
            Parse current = SiteConfigHolder.instance.parse;
            job.parse = current == null ? new Parse() : current;
        }
        if (result.getPlayUrl().startsWith("json:")) {
            job.parse = Parse.get(1, result.getPlayUrl().substring(5));
        }
        if (result.getPlayUrl().startsWith("parse:")) {
            SiteConfig config = SiteConfigHolder.instance;
            String name = result.getPlayUrl().substring(6);
            job.parse = (Parse) config.getParses().stream().filter(new NameMatcher(name, 17)).findFirst().orElse(new Parse());
        }
        // A missing or empty parse falls back to Parse.get(0, playUrl) with the whole play URL.
        if (job.parse == null || job.parse.isEmpty()) {
            job.parse = Parse.get(0, result.getPlayUrl());
        }
        job.parse.setHeader(result.getHeader());
        String click = SiteConfigHolder.instance.getSite(result.getKey()).getClick();
        // The site's click setting wins when it is non-empty. Otherwise the result's click is
        // used.
        job.parse.setClick(TextUtils.isEmpty(click) ? result.getClick() : click);
        Future future = job.executor.submit(new ParseTask(job, result, 14));
        // Gives the parse 15 seconds before the timeout task runs
        ParseTask timeout = new ParseTask(job, future, 13);
        AppExecutors.scheduler.schedule(timeout, 15000L, TimeUnit.MILLISECONDS);
        // The job is stored only after both tasks are queued, so the next startPlayback can cancel
        // it.
        manager.parseJob = job;
    }

    @Override
    public final void onPlayerEvent(PlayerEvent event) {
        if (isCurrentItem()) onPlayerEventReceived();
    }

    @Override
    public final void onPlayingChanged(boolean isPlaying) {
        if (!isCurrentItem()) return;
        // The keep-screen-on flag is cleared on pause only when the state is not buffering, so a
        // buffering stall keeps the screen awake. The controller must be set here.
        if (isPlaying) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else if (controller.getPlaybackState() != Player.STATE_BUFFERING) getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        updatePlayPause(isPlaying);
    }

    @Override
    public final void onPlaybackStateUi(int state) {
        if (isCurrentItem()) updatePlaybackState(state);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        detachView();
        if (service != null) {
            // Computed once, before the listener is removed, and reused for every decision below.
            boolean current = isCurrentItem();
            service.listeners.remove(serviceListener);
            if (current) {
                service.playbackInfo = null;
                service.currentUrl = null;
            }
            // No keep-running flag and no other listeners: the service is stopped only if this
            // screen's item is playing and PlaybackService.running is still true. The flag is
            // cleared first so the teardown runs once.
            if (!service.keepRunning && service.listeners.isEmpty()) {
                if (current) {
                    if (PlaybackService.running) {
                        PlaybackService.running = false;
                        service.playerManager.stop();
                        service.wakeLock.release();
                        service.stopSelf();
                    }
                }
            } else {
                // Otherwise the service stays up. If this screen's item was playing, playback
                // stops, the wake lock is released and the foreground notification is removed.
                if (current) {
                    service.playerManager.stop();
                    service.wakeLock.release();
                    service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
                }
                // The session now opens the app's launcher entry
                Intent launchIntent = service.getPackageManager().getLaunchIntentForPackage(service.getPackageName());
                // Falls back to an empty Intent when the package has no launch entry.
                PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, launchIntent == null ? new Intent() : launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                SessionWrapper session = service.session;
                if (session != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && pendingIntent != null) {
                        // On API 31 and later the PendingIntent must target an activity.
                        Utils.checkArgument(Api31Helper.isActivity(pendingIntent));
                    }
                    session.impl.setSessionActivity(pendingIntent);
                }
            }
        }
        // Runs last, after the service fields above are used, because it unbinds and nulls
        // service.
        releasePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses a current item on stop only when the "background" setting reads 0.
        if (isCurrentItem() && ShellExecutor.getInt(2, "background") == 0) {
            if (controller != null) controller.pause();
        }
    }

    public abstract PlayerView getPlayerView();

    public abstract CustomSeekView getSeekView();

    public abstract MpvView getMpvView();

    public abstract String getCurrentUrl();

    public abstract PlaybackInfo getMediaItem();

    public abstract void showError(String message);

    public abstract void updatePlayPause(boolean isPlaying);

    public abstract void refreshControls();

    public abstract void onServiceReady();

    public abstract void onPlayerEventReceived();

    public abstract void updatePlaybackState(int state);

    public abstract void resetControls();

    @Override
    public final void onPause() {
        super.onPause();
        if (paused && controller != null) controller.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        setSessionActive(false);
        // When the service has moved on to another item, this screen releases mpv's surface and
        // calls the onPlayerReady hook.
        if (service != null && !isCurrentItem()) {
            detachView();
            onPlayerReady();
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // The binder must be a PlaybackBinder, the type the service hands out.
        PlaybackService connected = ((PlaybackBinder) binder).service;
        service = connected;
        // The previous owner's hand-off callback runs before this activity takes over
        ActivityRunnable handOff = new ActivityRunnable(this, 0);
        ActivityRunnable previous = connected.onReplaced;
        if (previous != null) previous.run();
        connected.onReplaced = handOff;
        // The session activity reopens this screen's class with its extras. REORDER_TO_FRONT
        // brings an existing instance forward.
        Intent intent = new Intent(this, getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Bundle extras = getIntent().getExtras();
        if (extras != null) intent.putExtras(extras);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        SessionWrapper session = service.session;
        if (session != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && pendingIntent != null) {
                Utils.checkArgument(Api31Helper.isActivity(pendingIntent));
            }
            session.impl.setSessionActivity(pendingIntent);
        }
        // The item, URL and listener are published before onServiceReady, so the subclass hook
        // sees a fully registered service.
        service.playbackInfo = getMediaItem();
        service.currentUrl = getCurrentUrl();
        service.listeners.add(serviceListener);
        onServiceReady();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Only the reference is cleared. serviceBound stays set, so releasePlayer still unbinds.
        service = null;
    }
}
