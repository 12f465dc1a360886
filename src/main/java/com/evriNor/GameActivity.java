/*
 * Hosts the game. onCreate sets up display scaling, the remote ad config, interstitial and
 * Chartboost ads, an optional Google Games client and two delayed messages. setupView later builds
 * the menu or game view and a top banner. Touches, gestures and dialog input become TouchEvent
 * objects posted to GameHandler, which passes them on to l. The static messageHandler is a command
 * channel keyed by msg.what that relies on instance. Back presses, ad callbacks and the exit
 * dialog share backPressed, exitAfterInterstitial and exitAfterAd, which decide when the exit
 * dialog appears and are cleared on failure or Cancel.
 */
package com.evriNor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.b.a.init.SdkInitializer;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.raldanex.lib.l;
import com.cont.yosbnet.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameUtils;
import com.remote.config.AdConfig;

import java.util.LinkedList;

public class GameActivity extends Activity implements OnGestureListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{
	public static MainView primaryView;
	public static GameView gameView;
	// 更新处理器
	public static GameHandler handler;
	// 文件目录路径
	public static String filesPath;
	// 系统版本号
	public static int sdkVersion;
	/**
	 * Set in onCreate. messageHandler dereferences it for every message except 102, 202 and 205,
	 * so those other messages must not arrive before the first onCreate.
	 */
	public static GameActivity instance;
	/**
	 * Read by setupView: when true, adManager.show() is called right after the overlay is created.
	 */
	public static boolean autoStart = true;
	/**
	 * Gates creation of adManager in setupView and the overlay show and hide on messages 100 and
	 * 102.
	 */
	public static boolean interstitialEnabled = true;
	/**
	 * Read once in onCreate. When it is false, apiClient stays null, and the leaderboard messages,
	 * onStart and onStop skip it.
	 */
	public static boolean googleGamesEnabled = false;
	/**
	 * These layout values are not read in this class; resetStatic restores each of them to the
	 * value given here.
	 */
	public static int defaultThreshold = 10;
	public static int buttonWidth = 150;
	public static int buttonHeight = 150;
	public static int menuMargin = 30;
	public static int menuTop = 170;
	public static int menuBottom = 280;
	public static boolean musicEnabled = true;
	// 按下的键码
	public static int pressedKey = 0;
	// 广告横幅隐藏延迟时间（秒）
	private static int bannerHideDelaySeconds = 30;
	// 设计分辨率，为0时不缩放
	public static float designWidth = 0.0F;
	public static float designHeight = 0.0F;
	/**
	 * Passed unchanged to l.i in onCreate.
	 */
	public static float safeMargin = 0.0F;
	/**
	 * Created in setupView only when interstitialEnabled is true; otherwise it stays null, which
	 * the touch and message paths check.
	 */
	public static OverlayController adManager = null;
	
	// 服务器配置接收
	AdConfig config;
	// 广告控制
	AdView bannerAd;
	InterstitialAd interstitialAd;
	AlertDialog exitDialog;
	/**
	 * Set by Back for exit types 1, 3 and 4; the Chartboost close callbacks open the exit dialog
	 * only when it is set.
	 */
	boolean exitAfterInterstitial = false;
	/**
	 * Set by Back for exit types 2 and 3; InterstitialAdListener.onAdClosed opens the exit dialog
	 * only when it is set.
	 */
	boolean exitAfterAd = false;
	/**
	 * True from the Back press that starts an exit ad until a second Back, Cancel or an ad load
	 * failure.
	 */
	boolean backPressed = false;
	
	public FrameLayout rootLayout = null;
	private GestureDetector gestureDetector;
	private DisplayMetrics displayMetrics = null;
	/**
	 * Chartboost callbacks. Load failures clear the exit flags so that Back works again, and
	 * closing an interstitial or the more-apps screen opens the exit dialog if Back asked for one.
	 */
	private ChartboostDelegate chartboostDelegate = new ChartboostDelegate() {
		@Override
		public void didDisplayInterstitial(String location) {
		}

		@Override
		public void didCacheInterstitial(String location) {
		}

		@Override
		public void didFailToLoadInterstitial(String location,
				CBError.CBImpressionError error) {
			exitAfterInterstitial = false;
			exitAfterAd = false;
			backPressed = false;
		}

		@Override
		public void didDismissInterstitial(String location) {
		}

		@Override
		public void didCloseInterstitial(String location) {
			// The exit dialog is shown only when Back set exitAfterInterstitial (exit ad type 1,
			// 3 or 4). Other interstitials close without it.
			if(exitAfterInterstitial){
				exitDialog = new AlertDialog.Builder(GameActivity.this)
						.setMessage("Are you sure to exit this game?")
						.setPositiveButton("More",new ExitMoreClickListener(GameActivity.this))
						.setNegativeButton("Cancel",new ExitCancelClickListener(GameActivity.this))
						.setNeutralButton("Yes",new ExitYesClickListener(GameActivity.this))
						.create();
				exitDialog.show();
			}
		}

		@Override
		public void didCacheMoreApps(String location) {

		}

		@Override
		public void didDismissMoreApps(String location) {

		}

		@Override
		public void didCloseMoreApps(String location) {
			// Same exit dialog as didCloseInterstitial, here for exit type 4, which shows the
			// more-apps screen.
			if(exitAfterInterstitial){
				exitDialog = new AlertDialog.Builder(GameActivity.this)
							.setMessage("Are you sure to exit this game?")
							.setPositiveButton("More",new ExitMoreClickListener(GameActivity.this))
							.setNegativeButton("Cancel",new ExitCancelClickListener(GameActivity.this))
							.setNeutralButton("Yes",new ExitYesClickListener(GameActivity.this))
							.create();
				exitDialog.show();
			}
		}

		@Override
		public void didFailToLoadMoreApps(String location,
				CBError.CBImpressionError error) {
			exitAfterInterstitial = false;
			exitAfterAd = false;
			backPressed = false;
		}

		@Override
		public void didDisplayMoreApps(String location) {

		}
	};
	
	// 消息间连接器
	public static Handler messageHandler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			// Dispatches on msg.what. 202 resets the static settings. 203 and 204 submit msg.arg1
			// as a score or use it as the leaderboard request code. 201 opens the input dialog.
			// 100 and 101 show a timed or exit ad, 102 hides the overlay and 110 hides the banner.
			// 1 runs the repeating timed ad, and any other value also shows a timed ad.
			switch (msg.what) {
			case 202:
				resetStatic();
				break;
			case 204:
				if(instance.apiClient != null && instance.apiClient.isConnected()){
					instance.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(instance.apiClient, instance.getString(R.string.leaderboard_id)), msg.arg1);
				}
				break;
			case 201:
				instance.showInputDialog();
				break;
			case 203:
				if(instance.apiClient != null && instance.apiClient.isConnected()){
					Games.Leaderboards.submitScore(instance.apiClient, instance.getString(R.string.leaderboard_id), msg.arg1);
				}
				break;
			case 205:
				Log.e("------------", "remove ads");
				break;
			// Shows the overlay and also tries a timed ad, which the adChance roll may skip.
			case 100:
				if(adManager != null && interstitialEnabled){
					adManager.show();
				}
				instance.showAd(1, instance.config.timedAdType);
				break;
			case 102:
				if(adManager != null && interstitialEnabled){
					adManager.hide();
				}
				break;
			case 101:
				instance.showAd(2, instance.config.exitAdType);
				break;
			case 110:
				// Message 110 is sent bannerHideDelaySeconds after onCreate. It assumes setupView
				// has created bannerAd by then.
				instance.bannerAd.setVisibility(View.INVISIBLE);
				break;
			case 1:
				instance.showAd(1, instance.config.timedAdType);
				// Reschedules itself, so an interval of 0 or less stops the loop.
				if(instance.config.adIntervalSeconds > 0){
					// With adIntervalSeconds 45, the next message 1 arrives 45000 ms later.
					messageHandler.sendMessageDelayed(messageHandler.obtainMessage(1), instance.config.adIntervalSeconds * 1000);
				}
				break;
			default:
				instance.showAd(1, instance.config.timedAdType);
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first so that messageHandler and static callers reach this activity.
		instance = this;
		SdkInitializer.init(this);
		filesPath = this.getFilesDir().getAbsolutePath();
		// 获取系统版本
		sdkVersion = android.os.Build.VERSION.SDK_INT;
		// 获取根面板
		rootLayout = new FrameLayout(this);
		// 手势检测器
		gestureDetector = new GestureDetector(getBaseContext(),this);
		// 获取系统分辨率参数
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		handler = new GameHandler();
		// l.m and l.ca receive the game handler and this activity before l.i is called.
		l.m = GameActivity.handler;
		// 设置上下文
		l.ca = this;
		// 配置游戏区域
		float xScale = designWidth == 0 ? 1 : designWidth / displayMetrics.widthPixels;
		float yScale = designHeight == 0 ? 1 : designHeight / displayMetrics.heightPixels;
		pendingTags.add("xxx");
		l.i(getApplicationContext(), displayMetrics.widthPixels, displayMetrics.heightPixels, xScale, yScale, safeMargin);
		// 获取广告配置信息
		config = new AdConfig(this.getString(R.string.config_url), this);
		// Created here but loaded only by requestInterstitial; its listener shows the ad as soon
		// as a load completes.
		this.interstitialAd = new InterstitialAd(this);
		this.interstitialAd.setAdUnitId(this.getString(R.string.interstitial_id));
		this.interstitialAd.setAdListener(new InterstitialAdListener(this));
		// Chartboost is started and given the delegate before showAd(0, ...) below can call into
		// it.
		Chartboost.startWithAppId(this, this.getString(R.string.cb_id), this.getString(R.string.cb_sign));
		Chartboost.setDelegate(chartboostDelegate);
		Chartboost.onCreate(this);
		// Start ad: type 0 skips the adChance roll.
		showAd(0, config.startAdType);
		if(googleGamesEnabled){
			// Only built here; onStart connects it, so the connection begins on the first onStart
			// after onCreate.
			apiClient = new GoogleApiClient.Builder(this)
					.addConnectionCallbacks(this).addOnConnectionFailedListener(this)
					.addApi(Games.API).addScope(Games.SCOPE_GAMES)
					.build();
		}
		// An interval of 0 fires message 1 at once, and since case 1 requires more than 0 to
		// reschedule, it does not repeat; a negative interval never starts the loop.
		if(config.adIntervalSeconds >= 0){
			messageHandler.sendMessageDelayed(messageHandler.obtainMessage(1), config.adIntervalSeconds * 1000);
		}
		// Hides the banner after bannerHideDelaySeconds; with 30 that is a delay of 30000 ms.
		messageHandler.sendMessageDelayed(messageHandler.obtainMessage(110), bannerHideDelaySeconds * 1000);
	}
	
	/**
	 * Starts an AdMob interstitial load; InterstitialAdListener.onAdLoaded shows the ad, so each
	 * load that succeeds puts an interstitial on screen.
	 */
	private void requestInterstitial(){
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("F0B0581BC1C3A09718411D98329D22B4").build();
		if(this.interstitialAd != null)
		interstitialAd.loadAd(adRequest);
	}
	
	/**
	 * type 0 means start, 1 means timed and 2 means exit. Only timed ads are gated by adChance,
	 * which is out of 100: a roll in the range 0 to 99 above adChance skips the ad. network is 1
	 * to 4 as in the cases below; any other value shows nothing.
	 */
	final void showAd(int type, int network){
		// Example: with adChance 30, the ad is shown for rolls 0 to 30, which is 31 chances out of
		// 100; an adChance of 99 or more never skips it.
		if(type == 1 && (int)(Math.random() * 100) > config.adChance){
			return;
		}
		switch (network) {
		// Network 1 shows a cached Chartboost interstitial; if none is cached, it starts caching
		// one and falls back to an AdMob interstitial.
		case 1:
			if(Chartboost.hasInterstitial("Default")){
				Chartboost.showInterstitial("Default");
				return;
			}
			else{
				Chartboost.cacheInterstitial("Default");
			}
			requestInterstitial();
			break;
		case 2:
			requestInterstitial();
			break;
		// A second roll against chartboostChance picks Chartboost. A roll above it, or no cached
		// Chartboost ad, falls through to AdMob; for example, chartboostChance 60 tries Chartboost
		// for rolls 0 to 60.
		case 3:
			if((int)(Math.random() * 100) <= config.chartboostChance){
				if(Chartboost.hasInterstitial("Default")){
					Chartboost.showInterstitial("Default");
					return;
				}
				else{
					Chartboost.cacheInterstitial("Default");
				}
			}
			requestInterstitial();
			break;
		case 4:
			// Uses Chartboost's more-apps screen instead of an interstitial, with the same AdMob
			// fallback.
			if(Chartboost.hasMoreApps("Default")){
				Chartboost.showMoreApps("Default");
				return;
			}
			else{
				Chartboost.cacheMoreApps("Default");
			}
			requestInterstitial();
			break;
		default:
			break;
		}
	}
	
	/**
	 * startType 0 builds the menu view and any other value the game view; either way the view is
	 * added to rootLayout before the banner, so the banner draws on top.
	 */
	public final void setupView(int startType){
		if(startType == 0){
			primaryView = new MainView(this);
			rootLayout.addView(primaryView);
		}
		else{
			gameView = new GameView(this);
			rootLayout.addView(gameView);
		}
		setContentView(rootLayout);
		// 广告横幅
		bannerAd = new AdView(this);
		bannerAd.setAdSize(AdSize.SMART_BANNER);
		bannerAd.setAdUnitId(this.getString(R.string.banner_id));
		// 把广告放在顶部居中
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER | Gravity.TOP;
		// 设置广告横幅信息
		AdRequest adRequest = new AdRequest.Builder()
								.addTestDevice("F0B0581BC1C3A09718411D98329D22B4")
								.build();
		bannerAd.loadAd(adRequest);
		rootLayout.addView(bannerAd, lp);
		bannerAd.setAdListener(new BannerAdListener(this));
		if(interstitialEnabled){
			// The overlay receives GameActivity.handler, so onCreate must have created that
			// handler first.
			adManager = new OverlayController(this, rootLayout, GameActivity.handler, displayMetrics);
		}
		if(autoStart){
			adManager.show();
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Chartboost.onStart(this);
		// Pre-caches both Chartboost ad kinds so that showAd can display them on a later request.
		if(!Chartboost.hasInterstitial("Default")){
			Chartboost.cacheInterstitial("Default");
		}
		if(!Chartboost.hasMoreApps("Default")){
			Chartboost.cacheMoreApps("Default");
		}
		// apiClient is null unless googleGamesEnabled was true in onCreate.
		if(apiClient != null)
			this.apiClient.connect();
	}

	@Override
	public void onStop() {
		super.onStop();
		Chartboost.onStop(this);
		// Disconnecting here pairs with the connect in onStart.
		if(apiClient != null)
			this.apiClient.disconnect();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		l.h();
		if(bannerAd != null)
			bannerAd.pause();
		SdkInitializer.onPause(this);
		Chartboost.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		l.j();
		if(bannerAd != null)
			bannerAd.resume();
		SdkInitializer.onResume(this);
		Chartboost.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the timed-ad loop; the next onCreate starts it again.
		messageHandler.removeMessages(1);
		if(bannerAd !=null)
			bannerAd.destroy();
		Chartboost.onDestroy(this);
	}
	
	@Override
	public void onBackPressed() {
		// 当Chartboost无需处理事件，将该事件交给系统处理（关闭应用）
		if (!Chartboost.onBackPressed())
			super.onBackPressed();
	}
	
	/**
	 * Opened by message 201. OK sends each typed character as a pair of TouchEvents with action 1
	 * and flags 0 then 1; for example, "ab" posts four events with key codes 97 and 98. Clear
	 * posts 49 such pairs with key code 0.
	 */
	public final void showInputDialog(){
		final EditText edit = new EditText(this);
		edit.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
		edit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		new AlertDialog.Builder(this)
		.setTitle("INPUT")
		.setIcon(android.R.drawable.ic_dialog_info)
		.setView(edit)
		.setNeutralButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String content = edit.getText().toString();
				for(int i=0; i<content.length(); i++){
					int keyCode = content.charAt(i);
					new TouchEvent(0, 0, keyCode, 1, 0).sendDelayed(handler);
					new TouchEvent(0, 0, keyCode, 1, 1).sendDelayed(handler);
				}
			}
		})
		.setPositiveButton("Clear", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				for(int i=1;i<50;i++){
					new TouchEvent(0, 0, 0, 1, 0).sendDelayed(handler);
					new TouchEvent(0, 0, 0, 1, 1).sendDelayed(handler);
				}
			}
		})
		.setNegativeButton("CANCEL", null).show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if(KeyEvent.KEYCODE_BACK == keyCode){
			if(!this.backPressed){
				this.backPressed =true;
				showAd(2, config.exitAdType);
				switch(config.exitAdType){
				case 1:
				case 4:
					exitAfterInterstitial = true;
					break;
				case 2:
					exitAfterAd = true;
					break;
				case 3:
					exitAfterInterstitial = true;
					exitAfterAd = true;
					break;
				default:
					// No exit ad is shown, so Back goes to the system.
					backPressed = false;
					result = super.onKeyDown(keyCode, event);
					break;
				}
			}else{
				backPressed = false;
			}
		}
		else{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		// When the overlay is visible and handleTouch returns true, the event gets only the
		// default Activity handling; otherwise it becomes game input.
		if(adManager != null && adManager.visible && adManager.handleTouch(event)){
			result = super.onTouchEvent(event);
		}
		else{
			// Secondary pointer downs go straight to onDown, and ups post action 0 with flags 1.
			// Everything else, including the first down and moves, goes to the gesture detector,
			// which calls onDown and onScroll.
			switch(event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_POINTER_DOWN: {
					result = this.onDown(event);
				}break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP: {
					// Shifting the raw action by ACTION_POINTER_ID_SHIFT gives the pointer index;
					// for example, a raw action of 0x0106 (second pointer up) gives index 1.
					final int pointerIndex = event.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT;
					final int xi = (int)event.getX(pointerIndex);
					final int yi = (int)event.getY(pointerIndex);
					new TouchEvent(xi, yi, pressedKey, 0, 1).send(handler);
				}break;
				default:
					result = gestureDetector.onTouchEvent(event);
			}
		}
		return result;
	}
	
	@Override
	public boolean onDown(MotionEvent event) {
		final int pointerIndex = event.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		final int xi = (int)event.getX(pointerIndex);
		final int yi = (int)event.getY(pointerIndex);
		// Posts action 0 with flags 0 at the touched pointer, carrying the current pressedKey.
		new TouchEvent(xi, yi, pressedKey, 0, 0).send(handler);
		return false;
	}
	
	@Override
	public boolean onScroll(MotionEvent start, MotionEvent current, float distanceX, float distanceY) {
		// Each scroll step posts the current position with key code 0; the distance values are not
		// used.
		new TouchEvent((int)current.getX(), (int)current.getY(), 0, 0, 0).send(handler);
		return false;
	}
	
	@Override
	public boolean onFling(MotionEvent start, MotionEvent current, float velocityX, float velocityY) {
		return false;
	}
	
	@Override
	public void onShowPress(MotionEvent event) {
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}
	
	@Override
	public void onLongPress(MotionEvent event) {
	}
	
	/**
	 * Puts the static settings back to their starting values; the live references stay.
	 */
	public static void resetStatic(){
		autoStart = true;
		interstitialEnabled = true;
		googleGamesEnabled = false;
		defaultThreshold = 10;
		buttonWidth = 150;
		buttonHeight = 150;
		menuMargin = 30;
		menuTop = 170;
		menuBottom = 280;
		musicEnabled = true;
		pressedKey = 0;
		bannerHideDelaySeconds = 30;
		designWidth = 0.0F;
		designHeight = 0.0F;
		safeMargin = 0.0F;
	}
	
	public static void resetState(){}
	
	/**
	 * Runs on the thread that created it in onCreate. It serializes redraw requests (what 1),
	 * surface-ready notices (3) and input events (2, carrying a TouchEvent) into calls on l.
	 */
	public final class GameHandler extends Handler{
		private boolean paused;
		private boolean redrawRequested;
		private boolean updateScheduled = false;
		
		/**
		 * A delay of 0 or less is coalesced: while one immediate update is pending, further
		 * immediate requests are dropped. Positive delays are always queued and leave
		 * updateScheduled unchanged.
		 */
		public final void scheduleUpdate(long delayMillis){
			if(delayMillis <= 0){
				if(!updateScheduled){
					updateScheduled = true;
					sendMessageDelayed(this.obtainMessage(1), delayMillis);
				}
			}
			else{
				sendMessageDelayed(this.obtainMessage(1), delayMillis);
			}
		}
		
		public final void cancelUpdate(){
			this.removeMessages(1);
			updateScheduled = false;
			redrawRequested = false;
		}
		
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 3: // Surface创建完成时
				l.w();
				break;
			case 1: // 刷新画面
				if(paused){
					redrawRequested = true;
				}
				else{
					// Clearing the flag before drawing lets a request made during the draw queue
					// the next frame.
					updateScheduled = false;
					l.a();
				}
				break;
			case 2:
				// msg.obj is the TouchEvent posted by send or sendDelayed.
				TouchEvent e = (TouchEvent)msg.obj;
				l.m(e.posX, e.posY, e.keyCode, e.action, e.flags);
				break;
			}
		}
	}
    
    @Override
    public void onConnected(Bundle bundle) {
	}

	@Override
	public void onConnectionSuspended(int cause) {
		// Reconnects at once whenever the connection is suspended.
		this.apiClient.connect();
	}
	
	private GoogleApiClient apiClient;
	/**
	 * True while a sign-in resolution is open; it blocks further resolution attempts.
	 */
	private boolean signInInProgress = false;
	private static int signInRequestCode = 9001;
	private boolean firstConnectAttempt = true;
	private boolean resolvingError = false;
    private LinkedList<String> pendingTags = new LinkedList<String>();
	
	
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// Returns early when a sign-in is already under way, or when this is neither the first
		// attempt nor a retry being resolved; so by default only the first failure after launch
		// prompts the user.
		if (signInInProgress || !(resolvingError || firstConnectAttempt) ) {
	        return;
	    }
	    firstConnectAttempt = false;
	    resolvingError = false;
	    signInInProgress = true;
	    // The resolution starts with signInRequestCode so that its result comes back through
	    // onActivityResult; a false return means no resolution started.
	    if (!BaseGameUtils.resolveConnectionFailure(this,
		            apiClient, result,
		            signInRequestCode,
		            "There was an issue with sign-in, please try again later.")) {
	        signInInProgress = false;
	    }
	}
	
	@Override
	protected void onActivityResult(int request, int response, Intent data) {
	    if (request == signInRequestCode) {
	        resolvingError = false;
	        signInInProgress = false;
	        // A successful sign-in retries connect; after any other result nothing reconnects
	        // until the next onStart.
	        if (response == Activity.RESULT_OK) {
	            apiClient.connect();
	        } else {
	            BaseGameUtils.showActivityResultError(this,
	                request, response, R.string.sign_in_failed);
	        }
	    }
	}
}
