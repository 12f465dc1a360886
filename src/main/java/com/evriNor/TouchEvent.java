/*
 * Carries one input record (position, key code, action and flags) to a Handler as message what 2,
 * the code GameHandler reads; sendDelayed uses a zero delay, so both methods queue the message at
 * once.
 */
package com.evriNor;

import android.os.Handler;

final class TouchEvent{
	private static int longPressMs = 500;
	private static int doubleTapMs = 800;
	
	public static long lastEventTime = 0;
	public static boolean touchEnabled = true;
	
	public int posX;
	public int posY;
	public int keyCode;
	public int action;
	public int flags;
	
	public TouchEvent(int posX, int posY, int keyCode, int action, int flags){
		this.posX = posX;
		this.posY = posY;
		this.keyCode = keyCode;
		this.action = action;
		this.flags = flags;
	}
	
	public final void sendDelayed(Handler handler){
		handler.sendMessageDelayed(handler.obtainMessage(2, this), 0);
	}
	
	public final void send(Handler handler){
		handler.sendMessage(handler.obtainMessage(2, this));
	}
}
