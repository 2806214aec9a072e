package com.jalnetor.SmallShooter;

import com.badlogic.gdx.graphics.Color;

/**
 * One pixel or particle. Its coordinates are relative to the entity that owns it,
 * or absolute for loose atoms such as stars and sparkles.
 */
public class Atom {
	public float x_coord, y_coord;
	public Color c;
	public int material; // 99 star, 69 sparkle
	public int temperature;
	public float xVector, yVector;

	Atom() {
		this(0, 0, Color.WHITE);
	}

	Atom(float x, float y, Color c) {
		x_coord = x;
		y_coord = y;
		this.c = c;
	}

	Atom(float x, float y, int material, float xVector, float yVector, int temperature) {
		this(x, y, Color.WHITE);
		this.material = material;
		this.xVector = xVector;
		this.yVector = yVector;
		this.temperature = temperature;
	}

	public float getX() {
		return x_coord;
	}

	public float getY() {
		return y_coord;
	}

	public float getXVector() {
		return xVector;
	}

	public float getYVector() {
		return yVector;
	}

	public void setXVector(float x) {
		xVector = x;
	}

	public void setYVector(float y) {
		yVector = y;
	}

	/**
	 * hot atoms glow white, then yellow, orange and red as they cool down to dark.
	 * A new colour is made, since atoms may share their colour object.
	 */
	public void setColorToTheTemperature(float alpha) {
		float r = Math.min(1f, Math.max(0f, temperature / 500f));
		float g = Math.min(1f, Math.max(0f, (temperature - 300) / 700f));
		float b = Math.min(1f, Math.max(0f, (temperature - 1000) / 1000f));
		c = new Color(r, g, b, alpha);
	}

	public Atom copyMe() {
		Atom palautus = new Atom(x_coord, y_coord, material, xVector, yVector, temperature);
		palautus.c = c;
		return palautus;
	}
}
