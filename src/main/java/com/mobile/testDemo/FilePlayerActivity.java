/*
 * Plays a single fixed local video file through the MediaPlayer library, with controls for
 * play/pause, stop, sound, snapshot, fast and slow playback, and a seek bar. onCreate creates the
 * player and wires every control to this activity, which is also the surface callback, seek-bar
 * listener and player message callback. While playing, a Timer polls the played time once a second
 * on its own thread and posts it to MyHandler, which updates the label and seek bar. The player's
 * end-of-file message goes through the same handler to stop(). mCurrentPlaybackStatus uses the
 * same 0/1/2 codes that mMediaPlayer.getState() is compared against.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;
import com.mobile.mediaplayer.MediaPlayer;
import com.mobile.mediaplayer.MediaPlayerFactory;
import com.mobile.mediaplayer.MediaPlayerMessageCallback;
import com.yunzhi.management.R;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class FilePlayerActivity extends Activity implements
		View.OnClickListener, Callback, MediaPlayerMessageCallback,
		OnSeekBarChangeListener {
	private final String TAG = "FilePlayerActivity";

	private final String PLAYING_BEGIN_TIME = "00:00:00";

	/**
	 * Message code for end of file; MyHandler tells it apart from UPDATE_PLAYING_TIME (0) by
	 * msg.what.
	 */
	private final int FILE_FINISHED = 1;

	private final int UPDATE_PLAYING_TIME = 0;

	/**
	 * The status codes are compared directly with mMediaPlayer.getState(), so they must match the
	 * player's own numbering.
	 */
	private final int STATUS_STOP = 0;

	private final int STATUS_PLAYING = 1;

	private final int STATUS_PAUSE = 2;

	/**
	 * Period in milliseconds of the played-time poll scheduled in updatePlayingTime.
	 */
	private final int TIMEER_TIME = 1000;

	/**
	 * Wait in milliseconds after a seek, before the poll is restarted in onStopTrackingTouch.
	 */
	private final int SLEEP_TIME = 500;

	/**
	 * 当前播放状态
	 */
	private int mCurrentPlaybackStatus = STATUS_STOP;

	/**
	 * 播放所需时间
	 */
	private long mTotalTime = 0;

	/**
	 * 屏幕相关参数
	 */
	private float mScreenDensity = 0.0f;

	/**
	 * Filled by getScreenInformation; setUpView sizes the video area from it, so it must be read
	 * first.
	 */
	private int mScreenWidth = 0;

	private int mScreenHeight = 0;

	/**
	 * 图像播放
	 */
	private SurfaceView mFilePlayerSurfaceView = null;

	/**
	 * 播放/暂停 按钮
	 */
	private ImageButton mStartPlaybackBtn = null;

	/**
	 * 打开关闭音频的button
	 */
	private ImageButton mAudioImageButton = null;

	/**
	 * 抓拍的button
	 */
	private ImageButton mCaputerImageButton = null;

	/**
	 * 快放的button
	 */
	private ImageButton mFastImageButton = null;

	/**
	 * 放慢的button
	 */
	private ImageButton mSlowImageButton = null;

	/**
	 * 停止播放的button
	 */
	private ImageButton mStopImageButton = null;

	/**
	 * 暂停按钮
	 */
	private ImageButton mPauseImageButton = null;

	/**
	 * 播放时间count
	 */
	private TextView mPlaybackBeginTimeTxt = null;

	/**
	 * 播放总时间count
	 */
	private TextView mPlaybackEndTimeTxt = null;

	/**
	 * 触摸图像播放的surfaceView
	 */
	private RelativeLayout mSurfaceViewLayout = null;

	/**
	 * 设置显示playButton时居中
	 */
	private RelativeLayout mCenterLayout = null;

	/**
	 * 拖动条
	 */
	private SeekBar mPlaybackTimeBar = null;

	/**
	 * Message handler
	 */
	private Handler mMessageHandler = new MyHandler();

	/**
	 * Toast实例
	 */
	private Toast mToast = null;

	/**
	 * time task
	 */
	private TimerTask mTimerTask = null;

	/**
	 * 播放器
	 */
	private MediaPlayer mMediaPlayer = null;

	/**
	 * 是否打开声音
	 */
	private boolean mAudioIsOpen = false;

	/**
	 * Gates the error logs for a null holder, a null player and a null timer task.
	 */
	private boolean DEBUG = true;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demo_file_player);

		removeSystemTitleBar();

		// Must run before setUpView, which reads mScreenWidth to size the video layout.
		getScreenInformation();

		// If creation fails, mMediaPlayer stays null, and the null checks in the handlers keep
		// most actions from running.
		initFilePlayer();

		setUpView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			pressKeyBack();
		}
		return false;
	}

	/*
	 * 去除系统标题栏
	 */
	private void removeSystemTitleBar() {
		Window window = this.getWindow();
		// Adding the full-screen flag and clearing the forced-not-fullscreen flag hides the status
		// bar for this window.
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	}

	/*
	 * 获取屏幕的参数
	 */
	private void getScreenInformation() {
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		mScreenDensity = metric.density;
		mScreenHeight = metric.heightPixels;
		mScreenWidth = metric.widthPixels;
		System.out.println(mScreenWidth);
		System.out.println(mScreenHeight);
		System.out.println(mScreenDensity);
	}

	/**
	 * 初始化文件播放器
	 */
	private void initFilePlayer() {
		// Fixed file URI; on MediaPlayerException the stack trace is printed and mMediaPlayer
		// stays null.
		Uri uri = Uri.parse("file:///mnt/sdcard/player/20121029/no_voice_one.mp4");
		try {
			mMediaPlayer = MediaPlayerFactory.createMediaPlayer(uri);
			Log.e(TAG, "mMediaPlayer is " + mMediaPlayer);
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	private void setUpView() {
		mFilePlayerSurfaceView = (SurfaceView) this
				.findViewById(R.id.file_surface);
		// Registering the callback ties surfaceCreated and surfaceDestroyed below to this view's
		// surface lifetime.
		mFilePlayerSurfaceView.getHolder().addCallback(this);

		mStartPlaybackBtn = (ImageButton) this.findViewById(R.id.btn_file_play);

		mPauseImageButton = (ImageButton) this.findViewById(R.id.btn_file_pause);
		// The pause button starts hidden; play and pause swap visibility so only one of them shows
		// at a time.
		mPauseImageButton.setVisibility(View.INVISIBLE);
		mPauseImageButton.setOnClickListener(this);

		mStartPlaybackBtn.setOnClickListener(this);

		mAudioImageButton = (ImageButton) this.findViewById(R.id.btn_file_audio);
		mAudioImageButton.setOnClickListener(this);

		mCaputerImageButton = (ImageButton) this
				.findViewById(R.id.btn_file_capture);
		mCaputerImageButton.setOnClickListener(this);

		mFastImageButton = (ImageButton) this.findViewById(R.id.btn_file_fast);
		mFastImageButton.setOnClickListener(this);

		mSlowImageButton = (ImageButton) this.findViewById(R.id.btn_file_slow);
		mSlowImageButton.setOnClickListener(this);

		mStopImageButton = (ImageButton) this
				.findViewById(R.id.btn_file_stop);
		mStopImageButton.setOnClickListener(this);

		mPlaybackEndTimeTxt = (TextView) this.findViewById(R.id.file_end_time);
		mPlaybackBeginTimeTxt = (TextView) this
				.findViewById(R.id.file_begin_time);

		mPlaybackTimeBar = (SeekBar) this.findViewById(R.id.file_seek_bar);
		mPlaybackTimeBar.setOnSeekBarChangeListener(this);

		mSurfaceViewLayout = (RelativeLayout) this.findViewById(R.id.file_surface_layout);
		mCenterLayout = (RelativeLayout) this.findViewById(R.id.file_center_layout);
		// The video area is full width with a 4:3 height: a 1080-pixel-wide screen gives 1080 * 3
		// / 4 = 810 pixels, with integer division rounding down.
		mSurfaceViewLayout.setLayoutParams(new LayoutParams(mScreenWidth,
				mScreenWidth * 3 / 4));
		mCenterLayout.setGravity(Gravity.CENTER);

		// Both labels start at zero; start() later replaces the end label with the file length.
		mPlaybackEndTimeTxt.setText(PLAYING_BEGIN_TIME);
		mPlaybackBeginTimeTxt.setText(PLAYING_BEGIN_TIME);
	}

	/*
	 * 处理返回键
	 */
	private void pressKeyBack() {
		// The player is stopped before exitPlayback resets the controls and finish closes the
		// activity.
		if (null != mMediaPlayer) {
			mMediaPlayer.stop();
		}
		exitPlayback();
		finish();
	}

	@Override
	public void onClick(View v) {
		// Each button id dispatches to its handler; any other id is ignored.
		switch (v.getId()) {
		case R.id.btn_file_play:
			play();
			break;

		case R.id.btn_file_pause:
			pause();
			break;

		case R.id.btn_file_audio:
			audio();
			break;

		case R.id.btn_file_capture:
			capture();
			break;

		case R.id.btn_file_fast:
			fast();
			break;

		case R.id.btn_file_slow:
			slow();
			break;

		case R.id.btn_file_stop:
			stop();
			break;
		default:
			break;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (null == holder) {
			if (DEBUG) {
				Log.e(TAG, "surfaceCreated fail, holder is null !");
			}
			return;
		}

		if (null == mMediaPlayer) {
			if (DEBUG) {
				Log.e(TAG, "surfaceCreated fail, mMediaPlayer is null !");
			}
			return;
		}

		// A file that was paused when the surface went away is resumed as soon as a new surface
		// exists, before the player is handed that surface.
		if (STATUS_PAUSE == mCurrentPlaybackStatus) {
			resume();
		}

		try {
			// Hands the new holder to the player for drawing; errors are only printed.
			mMediaPlayer.createViewSurface(holder);
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (null != mMediaPlayer) {
			// Pausing a playing file first also stops the time poll while there is no surface to draw on.
			if (STATUS_PLAYING == mCurrentPlaybackStatus) {
				pause();
			}
			mMediaPlayer.destroyViewSurface();
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// The poll stops while the thumb is dragged, so its setProgress calls don't move the bar
		// under the finger.
		stopTimer();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Example: max 200 and progress 50 give a rate of 0.25. With mTotalTime 200 the position
		// is 50, and setPlayedTime receives 50 * 1000 = 50000. Before start() runs, mTotalTime is
		// 0, so any drag seeks to 0.
		float rate = (float) mPlaybackTimeBar.getProgress()
				/ mPlaybackTimeBar.getMax();

		// 计算拖动条位置所代表的时间
		long position = (long) (mTotalTime * rate);
		if (null != mMediaPlayer && null != seekBar) {
			// A paused player is resumed first, and resume also restarts the poll.
			if (STATUS_PAUSE == mMediaPlayer.getState()) {
				resume();
			}
			try {
				mMediaPlayer.setPlayedTime(position * 1000L, null);
			} catch (MediaPlayerException e) {
				e.printStackTrace();
			} catch (PlayerException e) {
				e.printStackTrace();
			} catch (PNetSDKException e) {
				e.printStackTrace();
			} catch (DNetSDKException e) {
				e.printStackTrace();
			}
			// The UI thread waits 500 ms for the seek to take effect. Then any poll started by
			// resume is cancelled and a fresh one starts, so the first reading comes from the new
			// position.
			SystemClock.sleep(SLEEP_TIME);
			stopTimer();
			updatePlayingTime();
		}
	}

	/**
	 * 播放
	 */
	private void play() {
		if (null == mMediaPlayer) {
			return;
		}

		// The player's own state decides the action, so the button toggles: stopped starts,
		// playing pauses, paused resumes, and any other code does nothing.
		mCurrentPlaybackStatus = mMediaPlayer.getState();
		switch (mCurrentPlaybackStatus) {
		case STATUS_STOP:
			start();
			break;

		case STATUS_PLAYING:
			pause();
			break;

		case STATUS_PAUSE:
			resume();
			break;

		default:
			break;
		}
	}

	/**
	 * 开始视频文件播放
	 */
	private void start() {
		if (null == mFilePlayerSurfaceView) {
			return;
		}

		try {
			// Any of the four failures returns before the status, the total time or the time
			// display is touched.
			mMediaPlayer.start(mFilePlayerSurfaceView);
		} catch (MediaPlayerException e) {
			e.printStackTrace();
			return;
		} catch (PlayerException e) {
			e.printStackTrace();
			return;
		} catch (PNetSDKException e) {
			e.printStackTrace();
			return;
		} catch (DNetSDKException e) {
			e.printStackTrace();
			return;
		}

		// The buttons switch only once start has succeeded.
		mStartPlaybackBtn.setVisibility(View.INVISIBLE);
		mPauseImageButton.setVisibility(View.VISIBLE);

		try {
			// Registering this activity as the message callback is what lets onMessageCallback
			// report the end of the file.
			mMediaPlayer.setMessageCallback(this);

			// 获得文件的总时间
			mTotalTime = mMediaPlayer.getFileLengthOfTime();
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}

		// 更新显示总时间方法
		String playbackEndTime = changeTimeFormat((int) mTotalTime);
		mPlaybackEndTimeTxt.setText(playbackEndTime);

		// 设置拖动条总长
		mPlaybackTimeBar.setMax((int) mTotalTime);

		// 开始更新当前播放时间
		updatePlayingTime();

		// 更改播放标识
		mCurrentPlaybackStatus = STATUS_PLAYING;
	}

	/**
	 * 暂停
	 */
	private void pause() {
		try {
			// Failures are only printed; the timer is stopped and the UI shows paused whatever the
			// outcome.
			mMediaPlayer.pause();
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		} catch (DNetSDKException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}

		// Cancelling the poll keeps the time label and seek bar frozen while paused.
		stopTimer();

		mStartPlaybackBtn
				.setBackgroundResource(R.drawable.ic_player_start);
		mStartPlaybackBtn.setVisibility(View.VISIBLE);
		mPauseImageButton.setVisibility(View.INVISIBLE);

		// 更改播放标识
		mCurrentPlaybackStatus = STATUS_PAUSE;
	}

	/**
	 * 恢复
	 */
	private void resume() {
		try {
			// The once-per-second poll that pause cancelled is restarted below whatever resume's
			// outcome.
			mMediaPlayer.resume();
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		} catch (DNetSDKException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}

		// 更新显示当前播放时间
		updatePlayingTime();

		mStartPlaybackBtn.setVisibility(View.INVISIBLE);
		mPauseImageButton.setVisibility(View.VISIBLE);

		// 更改播放标识
		mCurrentPlaybackStatus = STATUS_PLAYING;
	}

	/*
	 * 声音
	 */
	private void audio() {
		if (null == mMediaPlayer) {
			return;
		}

		// 检查是否处于播放状态
		if (STATUS_PLAYING != mMediaPlayer.getState()) {
			return;
		}

		// The toggle follows mAudioIsOpen, not the player; the icon and the flag change after the
		// call whether or not startAudio threw.
		if (!mAudioIsOpen) {
			try {
				mMediaPlayer.startAudio();
			} catch (PlayerException e) {
				e.printStackTrace();
			} catch (MediaPlayerException e) {
				e.printStackTrace();
			}
			mAudioImageButton
					.setBackgroundResource(android.R.drawable.ic_lock_silent_mode_off);
			mAudioIsOpen = true;
		} else {
			mMediaPlayer.stopAudio();
			mAudioImageButton
					.setBackgroundResource(android.R.drawable.ic_lock_silent_mode);
			mAudioIsOpen = false;
		}
	}

	private void capture() {
		if (null == mMediaPlayer) {
			return;
		}
		// The name is built from the current time, so snapshots taken at different milliseconds
		// get distinct names.
		String pictureName = getPictureName();
		if (null == pictureName) {
			return;
		}

		try {
			// The snapshot is saved under the picture directory from FilePathUtil, then a sound
			// plays and a toast shows; a failure in capture skips both.
			mMediaPlayer.capture(FilePathUtil.getPictureDirPath()
					.getAbsolutePath(), pictureName);
			AudioPlayUtil.playAudioFile(FilePlayerActivity.this,
					com.welvovia.camera.R.attr.actionBarDivider);
			myToast(com.welvovia.camera.R.bool.abc_allow_stacked_button_bar);
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止播放
	 */
	private void stop() {
		if (null == mMediaPlayer) {
			if (DEBUG) {
				Log.e(TAG, "handleStop() fail, mMediaPlayer is null !");
			}
			return;
		}
		// The timer is cancelled before the player stops, so the poll stops posting times over the
		// reset that exitPlayback performs.
		stopTimer();
		mMediaPlayer.stop();

		mCurrentPlaybackStatus = STATUS_STOP;

		// 退出播放
		exitPlayback();
	}

	/*
	 * 快放
	 */
	private void fast() {
		if (null == mMediaPlayer) {
			return;
		}
		// 检查是否处于播放状态
		if (STATUS_PLAYING != mMediaPlayer.getState()) {
			return;
		}

		try {
			// The speed change is left entirely to the player; no speed state is kept here, and
			// exceptions are only printed.
			mMediaPlayer.fast();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		} catch (DNetSDKException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 慢放
	 */
	private void slow() {
		if (null == mMediaPlayer) {
			return;
		}
		// 检查是否处于播放状态
		if (STATUS_PLAYING != mMediaPlayer.getState()) {
			return;
		}

		try {
			mMediaPlayer.slow();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		} catch (DNetSDKException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更改播放时间Text显示文本，时间格式为00:00:00的格式
	 * 
	 * @param time
	 * @return
	 */
	private String changeTimeFormat(int time) {
		// Example: 3725 gives hour 1, minute (3725 - 3600) / 60 = 2 and second 5, so "01:02:05".
		// Hours are not capped, so 360000 seconds prints hour 100.
		int hour = time / 3600;
		int minute = (time - hour * 3600) / 60;
		int second = (time - hour * 3600 - minute * 60) % 60;
		return String.format("%02d:%02d:%02d", hour, minute, second);
	}

	/**
	 * 处理update playing time消息，根据message中携带的时间信息更新当前时间显示
	 * 
	 * @param msg
	 *            携带被处理信息的message
	 */
	private void handleUpdatePlayingTime(Message msg) {

		// arg1 carries the played time narrowed to int by sendMessage. It can set the seek bar
		// directly because start() set the bar's max to the total time in the same units.
		int time = msg.arg1;
		// 以时间格式显示当前时间
		String playbackBeginTime = changeTimeFormat(time);
		mPlaybackBeginTimeTxt.setText(playbackBeginTime);

		// 设置当前播放时间拖动条的位置
		mPlaybackTimeBar.setProgress(time);
	}

	/**
	 * 播放结束
	 */
	private void handlePlaybackFinished() {
		// Reached from the player's finish message through MyHandler, so stop() and its view
		// resets run on the handler's thread.
		stop();
	}

	/**
	 * 退出播放<br>
	 */
	private void exitPlayback() {

		// 设置拖动条不显示播放位置
		mPlaybackTimeBar.setProgress(0);

		// 清空时间显示
		mPlaybackBeginTimeTxt.setText(PLAYING_BEGIN_TIME);
		mPlaybackEndTimeTxt.setText(PLAYING_BEGIN_TIME);

		// 恢复声音初始化状态
		mAudioImageButton
				.setBackgroundResource(android.R.drawable.ic_lock_silent_mode);
		// The audio flag is reset so that the next audio() press opens sound again.
		mAudioIsOpen = false;

		// 恢复播放状态
		mStartPlaybackBtn
				.setBackgroundResource(R.drawable.ic_player_start);
		mStartPlaybackBtn.setVisibility(View.VISIBLE);
		mPauseImageButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * 停止时间显示计时器
	 */
	private void stopTimer() {
		// Both the timer and the task are cancelled and nulled, so a later updatePlayingTime
		// starts from scratch; when nothing is running the call does nothing.
		if (null != mTimer) {
			mTimer.cancel();
			mTimer = null;
		}

		if (null != mTimerTask) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
	}

	/**
	 * 更新timer
	 */
	private static Timer mTimer;

	private void updatePlayingTime() {
		// Timer(true) runs its tasks on a daemon thread.
		mTimer = new Timer(true);
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				// Runs on the timer thread, so it only reads the player and posts a message;
				// MyHandler does the UI work. If getPlayedTime throws, 0 is posted.
				if (null != mMediaPlayer) {
					long time = 0;
					try {
						time = mMediaPlayer.getPlayedTime();
					} catch (MediaPlayerException e) {
						e.printStackTrace();
					} catch (PlayerException e) {
						e.printStackTrace();
					}
					sendMessage(UPDATE_PLAYING_TIME, time);
				}
			}
		};

		if (null == mTimerTask) {
			if (DEBUG) {
				Log.e(TAG, "mTimerTask is " + mTimerTask);
			}
			return;
		}
		// The first poll runs at once, then every TIMEER_TIME (1000) milliseconds.
		mTimer.schedule(mTimerTask, 0, TIMEER_TIME);
	}

	/**
	 * 获取图片名称
	 * 
	 * @return 返回类似于yyyyMMddHHmmssSSS加固定后缀的图片名称
	 */
	private String getPictureName() {
		Calendar calendar = Calendar.getInstance();
		if (null == calendar) {
			Log.e(TAG, "getPictureName, calendar is null");
			return null;
		}
		StringBuilder name = new StringBuilder();
		// Calendar.MONTH counts from 0, hence the + 1. The fields are zero-padded to 4+2+2+2+2+2+3
		// = 17 digits, which go before the fixed suffix.
		String time = String.format("%04d%02d%02d%02d%02d%02d%03d",
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH),
				calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE),
				calendar.get(Calendar.SECOND),
				calendar.get(Calendar.MILLISECOND));
		name.append(time).append("sample042.jpg");
		return name.toString();
	}

	/**
	 * 显示toast
	 * 
	 * @param resId
	 */
	private void myToast(int resId) {
		// A single Toast is reused: the first call creates and centers it, and later calls only
		// swap its text, so rapid calls replace the message rather than stack new ones.
		if (null == mToast) {
			mToast = Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT);
			mToast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			mToast.setText(resId);
		}
		mToast.show();
	}

	/**
	 * 发送message
	 * 
	 * @param message
	 *            消息类型
	 * @param detail
	 *            携带信息
	 */
	private void sendMessage(int message, long detail) {
		Message m = new Message();
		m.what = message;
		// arg1 is an int, so the long detail is narrowed here; a value beyond the int range wraps.
		m.arg1 = (int) detail;
		if (null != mMessageHandler) {
			mMessageHandler.sendMessage(m);
		}
	}

	/**
	 * Created in a field initializer, so it binds to the looper of the thread that constructs the
	 * activity, and its handlers run there.
	 */
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FILE_FINISHED:
				handlePlaybackFinished();
				break;

			case UPDATE_PLAYING_TIME:
				handleUpdatePlayingTime(msg);
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onMessageCallback(int what, int why, int reserved) {
		// 处理视频播放完成
		if (1 == what) {
			sendMessage(FILE_FINISHED, 0);
		}
	}
}
