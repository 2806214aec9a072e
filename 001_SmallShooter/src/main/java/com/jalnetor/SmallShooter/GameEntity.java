/*
 * Holds the shared state of every moving thing in the game and the logic for its hit test,
 * collision damage, pause timing and its fade or explosion lifecycle. Live measures delta from
 * lastTime on each tick. A "Label" state switches to "Destroyed" and restarts that clock, and once
 * delta passes the explosion's timeToLive the entity is marked dead. didItHit decides contact and
 * youWereHit then trades shields between the two entities. getAlpha turns state and delta into a
 * drawing opacity.
 */
package com.jalnetor.SmallShooter;

import com.badlogic.gdx.utils.TimeUtils;

import java.util.Random;

public class GameEntity extends Entity {
	/**
	 * Basic description of all entities in game: type, speed, shields, state and the timing
	 * delta, which is used to fade ingame from one state to another.
	 * youWereHit applies the damage of a collision with another entity.
	 */
	
	GameEntity() {
	}

	// ominaisuudet
	protected String type = "";
	protected float speed;
	protected int shields;
	public int hits = 0;
	protected boolean alive = true;
	protected long delta = 0, lastTime;
	protected float xVector, yVector;
	protected String state;
	protected long timer;
	boolean indestructable = false;
	protected Explosion boom;
	public boolean hasEnteredPlayfield = true;
	 protected float xUnitVector, yUnitVector;
	 protected float length;
	 protected Model world;
	 protected int xsize, ysize;
	 boolean deadlyToPlayer, deadlyToEnemies;
	 
	 
	 public int getxPlus() {
		return xPlus;
	}
public int getyPlus() {
	return yPlus;
}
	boolean isPlayer = false;
	 boolean isBullet = false;
	 boolean pause;
	 boolean isHit;
	boolean middleShot= false;
	/**
	 * Half-extents of the box used by the ppc hit test in didItHit; setCoordLimits replaces them.
	 */
	protected int xPlus=1, yPlus=1; //jos entity voi liikkua muuallakin kuin koko näytöllä.
	public int timeInPlay = 0; //how long entity has lived
	public int boomDelayFactor;
	protected int randomSeed;
	protected float explosionRadius;
	long timeToLive;
	boolean increasesPowershots = false;
	int breakdown = 0;
	Random rand;
	int explosionType= 1;
public boolean disintegrate;

	{
		// Runs for every constructor. Entities start alive with collision checking on and drawing
		// enabled, with their own Explosion, a 5000 ms fade timer and a Random.
		setAlive(true);
		willBeDrawn = true;
		boom = new Explosion();	
		timer = 5000;
		rand = new Random();
	}
	public void setCoordLimits(int x, int y) {
		xPlus = x;
		yPlus = y;
	}
	
	/**
	 * A missile only hits the Enemy it targets, and an Enemy only takes a missile aimed at it. A
	 * ppc uses a box of ±xPlus by ±yPlus around (xx, yy). Any other type tests each atom, offset
	 * by the entity position, for a match within 1 unit on both axes, and stores the first
	 * matching atom as the explosion's hit point. Example: an atom at (2,3) on an entity at
	 * (10,10) sits at (12,13), so the point (12.8, 12.2) hits.
	 */
	public boolean didItHit(float x, float y, GameEntity e) {
		  if (this.type.matches("missile") && e.type.startsWith("Enemy")
				  && ((Bullet)this).target != (Enemy) e) return false;
			 else if (type.startsWith("Enemy") && e.type.matches("missile")
					 && ((Bullet)e).target != (Enemy) this) return false;
		  else if (type.matches("ppc")) {
				 if (x <= this.xx + xPlus && x >= this.xx - xPlus 
		          && y <= this.yy + yPlus && y >= this.yy - yPlus )
				 return true;
				 return false;
			 }
		  else
			 for (Atom a: getRep()) {
				float realX = a.x_coord + this.xx;
				float realY = a.y_coord + this.yy;				
		if (realX - x <= 1 && realX - x >= -1 && realY - y <= 1 && realY - y >= -1 ) {
		boom.setHitPoint(a.x_coord, a.y_coord);				
				 return true;}
	 }

		 return false;
	}
	
	public void youWereHit(GameEntity e, boolean firstHit) {  //Kaverin vahinko viettää osa vahinkoa kaveria, jne..
		if (indestructable) return;
		
		isHit = true;
		// e's shields are saved before they are reduced, so this entity loses e's value from
		// before the exchange.
		int apu = e.shields;
		// Only the first hit of a pair trades shields, and only while this entity has shields
		// left. Example: this 30 and e 10 leave e at -20 and this at 20.
		if (firstHit && this.shields > 0) {
			 e.shields -= this.shields;
			 if (!indestructable) this.shields -= apu;
			 
		}
		
			     // An Enemy under 1000 shields is zeroed by any hit and takes the other entity's
			     // explosion type. One with 1000 or more keeps its reduced value. Enemies return
			     // here, so the negative clamp below applies only to other types.
			     if (type.startsWith("Enemy")) {
			    	 if (this.shields < 1000) {
			    		 boom.explosionType = e.explosionType;
			    		 this.shields = 0;
			    	 }
			    	 return;}
				
			   else {
				// A missile reports the points of the Enemy it struck to the world.
				if (type.matches("missile")) //ohjus osui kohteeseen
					world.registerMissileHit(((Enemy)e).points);
					    }
				 if (this.shields < 0) {
					    this.shields = 0;
				}
	}

	public void togglePause() {
		// On resume, lastTime is set back by the last delta, so the elapsed time continues from
		// that value instead of counting the paused span.
		if (pause) {pause = false; lastTime = TimeUtils.millis() - delta; 
		}
		else pause = true;
		
	}
	/**
	 * Fading out goes from 1 to 0 as delta runs from 0 to timer, and fading in is the reverse.
	 * With timer 5000 and delta 1250, fading out gives 0.75 and fading in gives 0.25.
	 */
	public float getAlpha() {
		if (state == "Destroyed")
			return boom.getAlpha();
		else if (state == "Fading out")  return ((float)timer-delta)/(float)timer;
		else if (state == "Fading in")  return 1-((float)timer-delta)/(float)timer;
		else return 1;
	}
	
	public String getState() {
		return state;
	}
	public void setState(String s) {
		this.state = s;
	}
	public double getSpeed() {
		return speed;
	}
	public boolean isAlive(){
		return alive;
	}
	
	public void moveIt() {
		 // Each call steps one unit vector scaled by speed.
		 xx += xUnitVector*speed;
		 yy += yUnitVector*speed;
	}
	
public void Live() {
	
	
	if (!isAlive()) return;
	
	 delta = TimeUtils.millis() - lastTime;
	if (state == "Label") {
		state = "Destroyed";
	    lastTime = TimeUtils.millis();	
	}
	if (delta >boom.timeToLive && state=="Destroyed") {
		alive = false;
		System.out.println("D\ufffdd");}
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
	public void setTimer(long l) {
		timer = l;
	}
	/**
	 * Collision checking always follows the alive flag.
	 */
	public void setAlive(boolean alive) {
		this.alive = alive;
		checkCollisions = alive;
	}
	public int getRandomSeed() {
		return randomSeed;
	}
	public boolean isEnemy() {
		if (type.startsWith("Enemy")) return true;
		return false;
	}
	public int getPumType() {
		// For a non-bullet Enemy, returns the number after "Enemy", so "Enemy3" gives 3. A suffix
		// that is not an integer makes parseInt throw NumberFormatException. Other entities give
		// 0.
		if (type.startsWith("Enemy") &! isBullet) 
			return Integer.parseInt(type.split("Enemy")[1]);
		else return 0;
	}
	
	
	
	


}
