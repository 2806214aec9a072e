package com.jalnetor.SmallShooter;

import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.ArrayList;

/**
 * Anything on the game field that is drawn from atoms: its place, its picture
 * and whether it is drawn and collides.
 */
public class Entity {
	public float xx, yy;
	public boolean willBeDrawn = true;
	public boolean checkCollisions = true;
	public Atom[] rep;
	public ArrayList<Animation> animations = new ArrayList<Animation>();
	int animationIndex = 0; // the animation in use
	public Sprite t; // a rotating picture, drawn by GameView when rotate is set

	/**
	 * the current frame of the current animation, or rep if there is no animation
	 */
	public Atom[] getRep() {
		if (animations.size() > 0)
			return animations.get(animationIndex).getCurrent();
		return rep;
	}

	/**
	 * fresh atoms with the same places and colours, since explosions move the atoms they are handed
	 */
	public static Atom[] copyRep(Atom[] a) {
		Atom[] palautus = new Atom[a.length];
		for (int j = 0; j < a.length; j++)
			palautus[j] = a[j].copyMe();
		return palautus;
	}
}
