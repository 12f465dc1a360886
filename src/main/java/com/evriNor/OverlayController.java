package com.evriNor;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Owns the overlay in the root layout: a box of buttonWidth x buttonHeight pixels, menuMargin from
 * the left and menuTop from the top. While it shows, touches inside it are kept from the game.
 */
public final class OverlayController{
	/**
	 * Callers read this to decide whether touches are held back; show and hide keep it in step
	 * with the view.
	 */
	public boolean visible = false;
	private final View overlay;

	public OverlayController(GameActivity activity, FrameLayout rootLayout, GameActivity.GameHandler handler, DisplayMetrics displayMetrics) {
		overlay = new View(activity);
		overlay.setBackgroundColor(Color.rgb(33, 150, 243));
		overlay.setVisibility(View.GONE);
		// Size and margins are read once here; later changes to the statics move the box
		// handleTouch checks, but not the drawn view.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(GameActivity.buttonWidth, GameActivity.buttonHeight);
		lp.gravity = Gravity.LEFT | Gravity.TOP;
		lp.leftMargin = GameActivity.menuMargin;
		lp.topMargin = GameActivity.menuTop;
		rootLayout.addView(overlay, lp);
	}

	public void show(){
		overlay.setVisibility(View.VISIBLE);
		visible = true;
	}

	public void hide(){
		overlay.setVisibility(View.GONE);
		visible = false;
	}

	/**
	 * True when the touch falls inside the box.
	 */
	public boolean handleTouch(MotionEvent event){
		// Checks position only, not visibility, so callers test visible first. With menuMargin 10
		// and buttonWidth 150, x from 10 to 159 is inside and 160 is not.
		float x = event.getX() - GameActivity.menuMargin;
		float y = event.getY() - GameActivity.menuTop;
		return x >= 0 && x < GameActivity.buttonWidth && y >= 0 && y < GameActivity.buttonHeight;
	}
}
