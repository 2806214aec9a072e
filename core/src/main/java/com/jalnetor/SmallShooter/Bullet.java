package com.jalnetor.SmallShooter;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;

/**
 * A shot: the player's normal shots and powershots, missiles and the pieces of the
 * disintegrator beam ("ppc"), and the enemies' shots.
 */
public class Bullet extends GameEntity {
	Enemy target; // the one enemy a missile flies to and hits
	GameEntity originator; // who fired it
	private ArrayList<float[]> destinations = new ArrayList<float[]>(); // places to fly through, relative to where it was fired
	private int destination = 0;
	private float startX, startY;

	/**
	 * a placeholder that only names the bullet type to use
	 */
	Bullet(String type) {
		this.type = type;
		isBullet = true;
	}

	Bullet(String type, boolean deadlyToEnemies, boolean deadlyToPlayer, int shields, float speed, Animation rep, Explosion explosion) {
		this(type);
		this.deadlyToEnemies = deadlyToEnemies;
		this.deadlyToPlayer = deadlyToPlayer;
		this.shields = shields;
		this.speed = speed;
		if (rep != null) animations.add(rep);
		if (explosion != null) boom = explosion;
		state = "Playing";
	}

	/**
	 * a missile fired by the player
	 */
	Bullet(String type, float x, float y, GameEntity owner) {
		this(type, true, false, 100, 2f, null, null);
		xx = x;
		yy = y;
		originator = owner;
		yUnitVector = -1;
		rep = new Atom[] { new Atom(0, -1, Color.WHITE), new Atom(0, 0, Color.ORANGE), new Atom(0, 1, Color.RED) };
	}

	public void addDestination(float x, float y) {
		destinations.add(new float[] { x - xx, y - yy });
	}

	public void setDestination(float x, float y) {
		destinations.clear();
		addDestination(x, y);
	}

	public Bullet copyMe() {
		Bullet palautus = new Bullet(type, deadlyToEnemies, deadlyToPlayer, shields, speed,
				animations.size() > 0 ? animations.get(0).copyMe() : null, null);
		palautus.rep = rep;
		palautus.xx = xx;
		palautus.yy = yy;
		palautus.xUnitVector = xUnitVector;
		palautus.yUnitVector = yUnitVector;
		palautus.xVector = xVector;
		palautus.yVector = yVector;
		palautus.destinations = new ArrayList<float[]>(destinations);
		palautus.originator = originator;
		palautus.target = target;
		palautus.world = world;
		palautus.increasesPowershots = increasesPowershots;
		palautus.explosionType = explosionType;
		palautus.setCoordLimits(xPlus, yPlus);
		return palautus;
	}

	@Override
	public void Live() {
		if (!alive) return;
		if (type.matches("ppc")) { // a piece of the beam stays with the player's ship and works only while fired
			xx = originator.xx;
			yy = originator.yy - yVector;
			willBeDrawn = ((Player) originator).ppc;
			checkCollisions = willBeDrawn;
			return;
		}
		if (timeInPlay == 0) {
			startX = xx;
			startY = yy;
			if (originator instanceof Player) ((Player) originator).shotsMade++;
		}
		timeInPlay++;
		if (target != null && (!target.isAlive() || !target.checkCollisions)) target = null; // the target is gone: fly on
		if (target != null) {
			turnTowards(target.xx, target.yy);
		} else if (destination < destinations.size()) {
			float[] d = destinations.get(destination);
			if (turnTowards(startX + d[0], startY + d[1]) <= speed) destination++;
		}
		moveIt();
		xx += xVector;
		if (xx < -10 || yy < -10 || xx > world.getXsize() + 10 || yy > world.getYsize() + 10)
			setAlive(false);
	}

	/**
	 * points the unit vectors at the given place, returns the distance to it
	 */
	private float turnTowards(float x, float y) {
		float dx = x - xx, dy = y - yy;
		float matka = (float) Math.sqrt(dx * dx + dy * dy);
		if (matka > 0) {
			xUnitVector = dx / matka;
			yUnitVector = dy / matka;
		}
		return matka;
	}

	@Override
	public void youWereHit(GameEntity e, boolean firstHit) {
		super.youWereHit(e, firstHit);
		if (type.matches("ppc")) return; // the beam never wears out
		if (shields <= 0 || type.matches("missile")) setAlive(false);
	}
}
