package com.jalnetor.SmallShooter;

import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;

/**
 * Frames of atoms shown one after another at fps frames a second.
 * Type 3 is an animation that has to finish before another starts.
 */
public class Animation {
	private ArrayList<Atom[]> frames = new ArrayList<Atom[]>();
	public String state = "default";
	public int fps = 5;
	public int type = 1;
	public int current = 0;
	float xPlus, yPlus;
	private long lastTime = TimeUtils.millis();

	Animation() {
	}

	Animation(Atom[] frame) {
		addFrame(frame);
	}

	public void addFrame(Atom[] frame) {
		frames.add(frame);
	}

	public void setPlusses(float x, float y) {
		xPlus = x;
		yPlus = y;
	}

	/**
	 * steps to the next frame when its time has come, while running is true
	 */
	public void Live(boolean running) {
		if (!running || fps <= 0) return;
		if (TimeUtils.millis() - lastTime >= 1000 / fps) {
			current = (current + 1) % frames.size();
			lastTime = TimeUtils.millis();
		}
	}

	public Atom[] getCurrent() {
		return frames.get(current);
	}

	public boolean isRewound() {
		return current == 0;
	}

	public Animation copyMe() {
		Animation palautus = new Animation();
		for (Atom[] frame : frames)
			palautus.addFrame(Entity.copyRep(frame));
		palautus.state = state;
		palautus.fps = fps;
		palautus.type = type;
		palautus.setPlusses(xPlus, yPlus);
		return palautus;
	}
}
