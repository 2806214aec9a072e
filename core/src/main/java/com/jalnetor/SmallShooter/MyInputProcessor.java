package com.jalnetor.SmallShooter;

import com.badlogic.gdx.InputAdapter;

/**
 * Hands the keyboard and the mouse to the View: key presses, and the mouse position
 * in game field pixels.
 */
public class MyInputProcessor extends InputAdapter {
	private View view;

	MyInputProcessor(View view) {
		this.view = view;
	}

	@Override
	public boolean keyDown(int keycode) {
		view.checkButtonHighlightChanges(keycode);
		view.processKeyboard(keycode);
		return true;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		view.mouseX = screenX / view.zoomlevel;
		view.mouseY = screenY / view.zoomlevel;
		view.mouseWasMoved = true;
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return mouseMoved(screenX, screenY);
	}
}
