package com.evriNor;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Plays the engine's media on a surface over the game, through l.o, pl, s, pa, r and c.
 */
public class Player{
	private static final String TAG = "Player";
	private SurfaceView surface = null;
	private MediaPlayer player = null;

	/**
	 * Puts the video surface at this rectangle of the root layout.
	 */
	public int open(int x, int y, int width, int height){
		// Each open adds a new view, and close removes only the one from the latest open.
		surface = new SurfaceView(GameActivity.instance);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
		lp.gravity = Gravity.LEFT | Gravity.TOP;
		lp.leftMargin = x;
		lp.topMargin = y;
		GameActivity.instance.rootLayout.addView(surface, lp);
		return 0;
	}

	/**
	 * Writes the data to a file and prepares it; -1 when there is no data or it can't be read.
	 */
	public int load(int engineType, byte[] data){
		if(data == null){
			return -1;
		}
		// Every load writes the same file, overwriting the bytes of any earlier load.
		File file = new File(GameActivity.instance.getFilesDir(), "media");
		try{
			FileOutputStream out = new FileOutputStream(file);
			out.write(data);
			out.close();
			// A new load replaces the media loaded before.
			if(player != null){
				player.release();
			}
			player = new MediaPlayer();
			// A surface opened after this load is not attached to this player.
			if(surface != null){
				player.setDisplay(surface.getHolder());
			}
			player.setDataSource(file.getAbsolutePath());
			// prepare blocks the calling thread until the media is ready.
			player.prepare();
			return 0;
		}catch(IOException e){
			Log.e(TAG, "cannot load media", e);
			return -1;
		}
	}

	/**
	 * start, pause and resume need a successful load first; player is null before that and after
	 * close.
	 */
	public void start(){
		player.start();
	}

	public void pause(){
		player.pause();
	}

	public void resume(){
		player.start();
	}

	public void close(){
		// Each part is released only if present, so close may run twice or before open.
		if(player != null){
			player.release();
			player = null;
		}
		if(surface != null){
			GameActivity.instance.rootLayout.removeView(surface);
			surface = null;
		}
	}
}
