package com.evriNor;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.raldanex.lib.l;

/**
 * The view for l.u(0). It hands its surface to the engine the way GameView's renderer hands over
 * its texture.
 */
public class MainView extends SurfaceView implements SurfaceHolder.Callback{
	public MainView(Context context) {
		super(context);
		// Without this registration surfaceCreated never runs and the engine never gets the
		// surface.
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The surface reaches the engine before message 3 is sent, so l.w always runs after l.e.
		l.e(holder.getSurface(), 0, null);
		// Message 3 tells GameHandler to call l.w once the surface is ready.
		GameActivity.handler.sendEmptyMessage(3);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
