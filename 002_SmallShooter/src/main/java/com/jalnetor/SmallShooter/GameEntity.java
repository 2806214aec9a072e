/*
 * GameEntity holds the state of a moving object built from atoms, extending Entity with velocity,
 * shields, a countdown timer, an explosion and a state string. Each Live call measures elapsed
 * milliseconds, moves the object and wears down its timer and shields, killing it when either runs
 * out or it leaves positive coordinates. didItHit tests one point against the object's atoms, or
 * against a box for "ppc". youWereHit then trades shields between the two objects and decides
 * whether an enemy explodes. getAlpha reads the state and elapsed time to give a fade value.
 */
package com.jalnetor.SmallShooter;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.Random;

public class GameEntity extends Entity {
	
protected String type = "";

protected float speed;
protected int shields;
public int hits = 0;
protected boolean alive = true;
protected long delta = 0; 
protected long lastTime;
Sprite sprite;
public float rotate = 0;
public int hitTimer = 0;
protected float xVector;
protected float yVector;
protected String state;
protected long timer;
boolean indestructable = false;
protected Explosion boom;
public boolean hasEnteredPlayfield = true;
protected float xUnitVector;
protected float yUnitVector;
protected float length;
protected Model world;
protected int xsize;
protected int ysize;
boolean deadlyToPlayer;
boolean deadlyToEnemies;


public int getxPlus() {
	return xPlus;
}

public int getyPlus() {
	return yPlus;
}


boolean  isPlayer = false;
boolean isBullet = false;
boolean pause;
boolean isHit;
boolean middleShot = false;
/**
 * Half-extents of the object: the "ppc" hit box and the cooling radius in didItHit both use them.
 */
protected int xPlus = 1;
protected int yPlus = 1;

public int timeInPlay = 0;
public int boomDelayFactor;


protected int randomSeed;
long timeToLive;
boolean increasesPowershots = false;
int breakdown = 0;
Random rand;
int explosionType = 1;
public boolean disintegrate;

GameEntity(){
	setAlive(true);
	willBeDrawn = true;
	boom = new Explosion();
	timer = 5000;
	rand = new Random();
}

GameEntity(float x, float y){
	
	rand = new Random();
	rep = new Atom[1];
	rep[0] = new Atom();
	boom = new Explosion();
	willBeDrawn = true;
	shields = 1000;
	xx = x;
	yy = y;
	// Random heading: the x step falls in [-2, 2) and the y step in [-1.6, 2.4), so upward-biased
	// motion is more likely.
	xUnitVector =  4*(rand.nextFloat()- 0.5f);
	yUnitVector =  4*(rand.nextFloat()- 0.4f);
	deadlyToEnemies = true;
	deadlyToPlayer = false;
	checkCollisions = true;
	timer = 120;
	speed = 1.0f;

}

public void setCoordLimits(int x, int y) {
	this.xPlus = x;
	this.yPlus = y;
}

// collision check
public boolean didItHit(float x, float y, GameEntity e) {
	// A missile only collides with the enemy it targets; the casts require missile types to be
	// Bullets and "Enemy" types to be Enemies.
	if ((type.matches("missile") & e.type.startsWith("Enemy"))) {
		if (((Bullet)this).target != (Enemy)e) //only interact with own selected target, if any
			return false;
	}
	
	if ((type.startsWith("Enemy") & e.type.matches("missile"))) {
		if (((Bullet)e).target != (Enemy)this) //only interact with own selected target, if any
			return false;
	}
	
	// Box test, edges inclusive: with xx=50 and xPlus=4, any x from 46 to 54 hits.
	if (this.type.matches("ppc")) {
		if ((x <= this.xx + this.xPlus & x >= this.xx - this.xPlus &
				y <= this.yy + this.yPlus & y >= this.yy - this.yPlus))
			return true;
		else return false;
	}
	
	for (Atom atom : this.getRep()) {
		float realX = atom.x_coord + this.xx;
		float realY = atom.y_coord + this.yy;
		// An atom counts as hit when the point lies within 1 unit of it on both axes.
		if (((realX - x <= 1) & (realX - x >= -1) & (realY - y <= 1) & (realY - y >= -1))) {
			boom.setHitPoint(atom.x_coord, atom.y_coord);
			if (this.shields > 1000) {
				// cool the atoms by their distance from the hit point
				atom.temperature = -3;
				double distance = 0;
				// The diagonal of the 2*xPlus by 2*yPlus box: xPlus=3 and yPlus=4 give 10, so an
				// atom 5 units from the hit cools to -5.
				int maxEt = (int) Math.sqrt(Math.pow((2*this.xPlus), 2) + Math.pow((2*this.yPlus), 2));
				for (Atom at2 : this.getRep()) {
					distance = Math.sqrt(Math.pow((at2.x_coord-atom.x_coord), 2) + 
							Math.pow((at2.y_coord-atom.y_coord), 2));
					at2.temperature =(int)( -10*(distance/maxEt));
					
					
				}
			}
			return true;
		}
	}
	return false;
}

public void doBump() {}

public void youWereHit(GameEntity e, boolean firstHit) {
	if (indestructable) return;
	
	isHit = true;
	int otherShields = e.shields;
	// Each side loses the other's shields: 1200 against 300 leaves this at 900 and e at -900.
	if (firstHit & this.shields > 0) {
		e.shields -= this.shields;
		if (!this.indestructable)
				this.shields -= otherShields;
	}
	
	if (this.type.startsWith("Enemy")) {
		if (e.isBullet) {
			// push the enemy away from the shooter
			if (((Bullet)e).originator.xx < this.xx) {
				this.xVector += 0.4;
			} else {
				this.xVector -= 0.4;
			}
		}
		
		hitTimer = 180;
		// Enemies appear to start near 1000 shields, so any net loss or a "ppc" hit zeroes them
		// and picks the attacker's explosion style.
		if (this.shields < 1000 | e.type.matches("ppc")) {
			boom.explosionType = e.explosionType;
			this.shields = 0;
		}
		return;
	} else if (type.matches("missile")) world.registerMissileHit(((Enemy)e).points);
	if (this.shields < 0) {
		this.shields = 0;
	}

}

public void togglePause() {

if (pause) {
	pause = false;
	// Moving lastTime back by the stored delta means the next delta resumes at its pre-pause
	// value, so paused time is not counted.
	lastTime = TimeUtils.millis() - delta;
} else
	pause = true;
}

public float getAlpha() {
	if (state == "Destroyed")
		return boom.getAlpha();
	else if (state == "Fading out")
		return ((float)timer-delta)/timer;
	else if (state == "Fading in")
		return 1-((float)timer-delta)/timer;
	else return 1.0f;
}

public String getState() {
	return state;
}

public void setState(String newState) {
	state = newState;
}

public double getSpeed() {
	return speed;
}

public boolean isAlive() {
	return alive;
}

public void moveIt(){
	xx += xUnitVector*speed;
	yy += yUnitVector*speed;
}

public void Live() {

if (!isAlive()) return;

delta = TimeUtils.millis() - lastTime;

// "Label" turns into "Destroyed" on the next call and restarts the clock for the explosion.
if (state == "Label") {
	state = "Destroyed";
	lastTime = TimeUtils.millis();
}

if ((delta > boom.timeToLive & state == "Destroyed")) {
	this.alive = false;
	System.out.println("D\ufffdd");
}

moveIt();

this.timer--;
// From the 1000 set by the position constructor, shields pass below zero on the 51st call, well
// before the 120-call timer ends.
this.shields -= 20;
if (timer <= 0|xx < 0|yy <0 | shields<0)
	alive = false;
}

public int getShields() {
	return shields;
}

public String getType() {
	return type;
}

public long getTimer() {
	return timer;
}

public void setTimer(long value) {
	timer=value;
}

public void setAlive(boolean alive) {
	this.alive = alive;
	// Dead objects also stop taking part in collision checks.
	this.checkCollisions = alive;
}

public int getRandomSeed() {
	return randomSeed;
}

public boolean isEnemy(){
	if (this.type.startsWith("Enemy"))
			return true;
	else return false;
}

public int getPumType(){
	if (this.type.startsWith("Enemy") & !this.isBullet  )
		return Integer.parseInt(this.type.split("Enemy")[1]);
	else return 0;
}

}
