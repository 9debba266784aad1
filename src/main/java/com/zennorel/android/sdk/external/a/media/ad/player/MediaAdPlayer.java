/*
 * Plays one rewarded video ad inside a host container. load checks a stored wake time; if no init
 * data is stored it runs init, and onResult calls load again once the uuid and init data are
 * saved. Otherwise a RequestTask is started with this player. onMediaRequest builds the player and
 * web views, shows the progress text and downloads the video on a new thread. The helper objects
 * given this player read its package-private fields and call back into its methods.
 * handleCompletion lays the web view over the player, and dismiss or release stop the timer and
 * free the MediaPlayer.
 */
package com.zennorel.android.sdk.external.a.media.ad.player;

import android.app.Activity;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennorel.android.sdk.external.core.config.ApiUrls;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.core.media.util.http.RequestSender;
import com.zennorel.android.sdk.external.core.model.AdData;
import com.zennorel.android.sdk.external.core.util.prefs.PrefsStore;
import com.zennorel.android.sdk.external.core.view.ResourceLoader;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.logging.http.ResultCallback;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Rewarded video ad in a container of the host's layout: load() requests the ad (unless the
 * server's request limit still holds), downloads the video with a progress text, then plays it
 * full size with volume, countdown and stop controls. At the end the ad's page is shown with
 * replay and close buttons. The first load asks the server's init for the uuid and init data
 * every request carries.
 */
public final class MediaAdPlayer implements ResultCallback {
	Activity activity;
	final ViewGroup container;
	final String adLocationId;
	/**
	 * One MediaPlayer per instance; closeMedia releases it, and a released MediaPlayer cannot be
	 * used again.
	 */
	final MediaPlayer mediaPlayer = new MediaPlayer();
	AdData adInfo;
	/**
	 * onMediaRequest sets DOWNLOADING and handleCompletion sets PLAYCOMPLETE; load and a failed
	 * request reset it to NULL.
	 */
	MediaStatus status = MediaStatus.STATUS_NULL;
	VolumeMode volumeMode = VolumeMode.MODE_VOICE;
	FrameLayout playerView;
	View coverView;
	WebView webView;
	TextView progressText;
	TextView countdownText;
	ImageView volumeButton;
	private FrameLayout controls;
	/**
	 * Replaced in updateViews, because a cancelled Timer accepts no new tasks.
	 */
	Timer timer = new Timer();
	int videoWidth;
	int videoHeight;
	long lastInteraction;
	boolean playing;
	boolean finished;
	boolean dismissed;
	boolean cancelled;
	/**
	 * Checked in onResult, so an init reply that arrives after release does not start a load.
	 */
	boolean released;

	public MediaAdPlayer(Activity activity, ViewGroup container, String appKey, String adLocationId) {
		this.activity = activity;
		// init reads the app key back from the preferences, not from a field.
		PrefsStore.save(activity, "media_appKey", appKey);
		this.container = container;
		this.adLocationId = adLocationId;
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnCompletionListener(new CompletionListener(this));
		mediaPlayer.setOnErrorListener(new ErrorListener());
		mediaPlayer.setOnInfoListener(new InfoListener());
		mediaPlayer.setOnSeekCompleteListener(new SeekListener());
		mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener());
	}

	/** Requests the ad; refused while the wake time the server's limit reply set is ahead. */
	public void load() {
		String wakeTime = PrefsStore.getString(activity, "mediawaketime");
		// The wake time is stored as epoch milliseconds in text; while it is ahead of now, for
		// example now plus 60000, the request is refused. A non-numeric value throws
		// NumberFormatException.
		if (wakeTime.length() > 0 && Long.parseLong(wakeTime) > System.currentTimeMillis()) {
			onMediaRequestFailed("达到请求上限");
			return;
		}
		status = MediaStatus.STATUS_NULL;
		// Init runs only while no init data is stored; after a successful init, later loads go
		// straight to the RequestTask.
		if (PrefsStore.getString(activity, "media_initBackData").length() == 0) {
			init();
			return;
		}
		new RequestTask(this, new RequestSender(activity, ApiUrls.getAdRequestUrl())).execute();
	}

	private void init() {
		try {
			String appKey = PrefsStore.getString(activity, "media_appKey");
			JSONObject req = new JSONObject();
			req.put("appKey", appKey);
			req.put("adLocationID", adLocationId);
			req.put("device", AdHelper.getDeviceInfo(activity, false));
			req.put("app", AdHelper.getAppInfo(activity, appKey));
			RequestSender sender = new RequestSender(activity, ApiUrls.getInitUrl());
			sender.setParams(req);
			sender.send(this);
		} catch (Exception e) {
			// Any exception while building or sending the init request is reported as a failed
			// init, and no load follows.
			new InitCallback().onCallBack(false);
		}
	}

	/** The init reply: {"code":"0","uuid","initBackData":{...}} is stored, then the ad is requested. */
	@Override
	public void onResult(String data, String status) {
		boolean success = false;
		try {
			JSONObject res = new JSONObject(data);
			// optString turns a numeric 0 into "0", so both a number and a string code pass. A
			// reply without initBackData throws after the uuid is saved and counts as a failure.
			if ("0".equals(res.optString("code"))) {
				PrefsStore.save(activity, "media_uuid", res.optString("uuid"));
				PrefsStore.save(activity, "media_initBackData", res.getJSONObject("initBackData").toString());
				success = true;
			}
		} catch (Exception e) {
			AdLog.error("MediaAD", "init failed", e);
		}
		new InitCallback().onCallBack(success);
		if (success && !released) {
			load();
		}
	}

	/** Stops everything and frees the player; later replies are dropped. */
	public void release() {
		// Set before anything else, so a pending init reply sees it.
		released = true;
		closeMedia(false);
		container.removeAllViews();
		activity = null;
	}

	// 请求成功：下载视频
	void onMediaRequest(String message) {
		AdLog.info("MediaAD", "请求成功 " + message);
		status = MediaStatus.STATUS_DOWNLOADING;
		playerView = createPlayerView();
		container.addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The web view is created now but joins the container only in handleCompletion.
		webView = AdHelper.createWebView(activity);
		showLoading();
		// adInfo must already be set, since its video URL is read here.
		new Thread(new DownloadTask(this, adInfo.getVideoUrl(), new MediaCallback(this))).start();
	}

	void onMediaRequestFailed(String message) {
		AdLog.info("MediaAD", "请求失败 " + message);
		// Resetting to NULL lets a later load start over.
		status = MediaStatus.STATUS_NULL;
	}

	void onMediaPlay() {
		playing = true;
		// Full screen while playing; displayViews clears the flag again.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	void onMediaStop(boolean completed) {
		playing = false;
		if (completed) {
			// 播放完成后重置，以便重播
			mediaPlayer.reset();
		}
	}

	// 播放完成：展示广告页
	void handleCompletion() {
		status = MediaStatus.STATUS_PLAYCOMPLETE;
		// The parent check keeps a second completion, after a replay, from adding the web view
		// twice, which addView would reject.
		if (webView != null && webView.getParent() == null) {
			container.addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}

	// 播放视图：视频画面与封面
	FrameLayout createPlayerView() {
		FrameLayout view = new FrameLayout(activity);
		view.setBackgroundColor(Color.BLACK);
		SurfaceView surface = new SurfaceView(activity);
		surface.getHolder().addCallback(new SurfaceCallback(this));
		view.addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
		// The prepared listener is replaced each time a player view is built and gets this display
		// and surface.
		mediaPlayer.setOnPreparedListener(new PreparedListener(this, activity.getWindowManager().getDefaultDisplay(), surface));
		// Added after the surface, so it is drawn above the video.
		coverView = new View(activity);
		coverView.setBackgroundColor(Color.BLACK);
		view.addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return view;
	}

	void showLoading() {
		progressText = text("0%");
		playerView.addView(progressText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	// 播放控件：音量、倒计时、停止
	void buildViews() {
		// The old controls are removed first, so rebuilding does not stack a second set.
		if (controls != null) {
			playerView.removeView(controls);
		}
		controls = new FrameLayout(activity);
		volumeButton = new ImageView(activity);
		volumeButton.setOnClickListener(new VolumeClickListener(this));
		controls.addView(volumeButton, new LayoutParams(dp(32), dp(32), Gravity.LEFT | Gravity.BOTTOM));
		countdownText = text("");
		controls.addView(countdownText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
		TextView stop = text("停止");
		stop.setOnClickListener(new StopClickListener(this));
		controls.addView(stop, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM));
		TextView skip = text("跳过");
		skip.setOnClickListener(new SkipClickListener(this));
		controls.addView(skip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP));
		playerView.addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		updateViews();
		new Thread(new AutoHideTask(this)).start();
	}

	// 更新控件：音量图标，开始倒计时
	void updateViews() {
		if (volumeButton != null) {
			// MODE_VOICE shows the voice icon; any other mode shows the muted icon.
			volumeButton.setBackgroundDrawable(ResourceLoader.loadDrawable(
					volumeMode == VolumeMode.MODE_VOICE ? "awead_media_voice" : "awead_media_novoice", activity));
			volumeButton.setVisibility(View.VISIBLE);
		}
		// Counts down only while playing and not finished; the duration in milliseconds becomes
		// whole seconds, for example 30500 ms gives 30.
		if (status == MediaStatus.STATUS_PLAYING && !finished) {
			final CountdownTask countdown = new CountdownTask(this, mediaPlayer.getDuration() / 1000);
			timer.cancel();
			timer = new Timer();
			// Scheduled once with no delay, so the countdown runs on the timer's own thread.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					countdown.run();
				}
			}, 0);
		}
	}

	void setControlsHidden(boolean hidden) {
		if (controls != null) {
			controls.setVisibility(hidden ? View.GONE : View.VISIBLE);
		}
	}

	// 播放完成后的按钮：重播、关闭
	void buildButtons() {
		TextView replay = text("重播");
		replay.setOnClickListener(new PlayClickListener(this));
		// Replay and close go into the container on top of the web view, not into the player view.
		container.addView(replay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM));
		ImageView close = new ImageView(activity);
		close.setImageDrawable(ResourceLoader.loadDrawable("awead_btn_close", activity));
		close.setOnClickListener(new DismissClickListener(this));
		container.addView(close, new LayoutParams(dp(30), dp(30), Gravity.RIGHT | Gravity.TOP));
	}

	// 恢复宿主的系统栏
	void displayViews() {
		if (activity != null) {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	void stopMedia() {
		// Paused only while playing; onMediaStop(false) skips the reset, so playback can continue
		// from where it stopped.
		if (playing) {
			mediaPlayer.pause();
			onMediaStop(false);
		}
	}

	// 关闭：取消下载，停止并释放播放器
	void closeMedia(boolean skipped) {
		AdLog.info("MediaAD", skipped ? "跳过广告" : "关闭广告");
		// finished also stops updateViews from scheduling another countdown.
		cancelled = true;
		finished = true;
		timer.cancel();
		// stop runs only while playing, but release runs in every case.
		if (playing) {
			mediaPlayer.stop();
			playing = false;
		}
		mediaPlayer.release();
	}

	void dismiss() {
		dismissed = true;
		// Unlike release, dismiss also clears the full-screen flag and keeps the activity.
		closeMedia(false);
		displayViews();
		container.removeAllViews();
	}

	private TextView text(String value) {
		TextView view = new TextView(activity);
		view.setText(value);
		view.setTextColor(Color.WHITE);
		// ARGB with alpha 0x80: black at about half opacity behind the white text.
		view.setBackgroundColor(0x80000000);
		view.setPadding(dp(8), dp(4), dp(8), dp(4));
		return view;
	}

	private int dp(int value) {
		// Rounds to the nearest pixel: at density 2.75, 30 dp gives 82.5 + 0.5 = 83.
		return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
	}
}
