/*
 * Fires volleys of bullets for its owning player, paced by charge level times a charge factor and
 * limited by an ammunition count. The bullet list holds templates: upgradeWeapon edits or rebuilds
 * it, and each successful Shoot moves them to the owner's position and hands copies to the owner's
 * world.
 */
package com.jalnetor.SmallShooter;

import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;

public class Weapon {
	
	// charging
	private float chargeCapFactorial = 2;
	private int currentChargeLevel = 2;

	private ArrayList<Bullet> shots;
	private long lastTime;
	private Player owner;
	float quantity;
	private String Speed;
	private String Power;
	private String Shots;
	private String Quantity;
	
	/**
	 * The given bullet gets unit vector (0, -1) and becomes the only template; lastTime starts
	 * now, so the first shot waits a full interval.
	 */
	Weapon(Player owner, Bullet b, int quantity, int chargeCap, boolean increasePowerShots) {
		this.owner = owner;
		this.shots = new ArrayList<Bullet>();
		b.xUnitVector = 0;
		b.yUnitVector = -1;
		this.shots.add(b);
		lastTime = TimeUtils.millis();
		this.quantity = quantity;
		this.chargeCapFactorial = chargeCap;
		this.updateDescriptionFragments();
	}
	
	public void setOwner(Player newOwner) {
		this.owner = newOwner;
	}
	
	public float getTotalCurrentChargeLevel() {
		return currentChargeLevel*chargeCapFactorial;
	}
	
	public int getCurrentChargeLevel() {
		return currentChargeLevel;
	}
	
	/**
	 * Out-of-range levels wrap around, so 3 plus 1 becomes 1 and 1 minus 1 becomes 3.
	 */
	public void updateCurrentChargeLevel(int change) {
		this.currentChargeLevel += change;
		
		if(this.currentChargeLevel > 3) {
			this.currentChargeLevel = 1;
		}
		
		if(this.currentChargeLevel < 1) {
			this.currentChargeLevel = 3;
		}
	}

	public void updateDescriptionFragments() {
		// update description
		this.Speed = this.shots.get(0).speed + " ";
		this.Power = this.shots.get(0).shields/1000 + " ";
		this.Quantity = this.shots.size() + " ";
	}

	public void upgradeWeapon(String quality, int value) {

		if(quality.equals("Speed")) {
			for(Bullet b : this.shots) {
				b.speed = (value/1000f);
			}
		}
		
		if(quality.equals("Power")) {
			for(Bullet b : this.shots) {
				 b.shields = value;
			}
		}
		
		if(quality.equals("Size")) {

		}
		// Rebuilds the volley as value copies of the first template, discarding all other
		// templates.
		if(quality.equals("Quantity")) {
			Bullet add = this.shots.get(0).copyMe();
			this.shots.clear();
			while(value > 0) {
				value--;
				this.shots.add(add.copyMe());
			}

			// spread the shots symmetrically around the centre line
			float t = -this.shots.size()/2 - 1;
			if(this.shots.size() % 2 == 0) {
				t+=0.5f;
			}
			for(Bullet k : this.shots) {
				t+=1f;
				k.setDestination(k.xx+t, k.yy-5f);
			}

		}
		if(quality.equals("Frequency")) {
			this.chargeCapFactorial = this.chargeCapFactorial*(value/1000f);
		}		
		this.updateDescriptionFragments();
	}
	
	
	public float getChargeCapFactorial() {
		return chargeCapFactorial;
	}

	public void setChargeCapFactorial(float chargeCapFactorial) {
		this.chargeCapFactorial = chargeCapFactorial;
	}
	
	public float getAmountOfShots() {
		return shots.size();
	}
	
	public void addToQuantity(float add) {
		this.quantity += add;
	}
	
	public void Live() {
	}
	
	// the weapon is fired by this method, returns true if it succeeds, false if not
	// private method makeShots() might return false
	public boolean Shoot() {
		// Level 2 with factor 2 needs 2000/4 = 500 ms between volleys.
		if(TimeUtils.millis() - lastTime > 2000/(this.currentChargeLevel*this.chargeCapFactorial)) {
			this.lastTime = TimeUtils.millis();
			return makeShots();
		}
		else {
			return false;
		}
	}
	
	private boolean makeShots() {
		// Quantity 0 or 0.5 blocks firing; only a positive quantity is spent, so a negative one
		// never runs down.
		if(this.quantity == 0 | this.quantity == 0.5f) { return false;}
		int add = 0;
			for(Bullet b : this.shots) {
				b.xx = this.owner.xx;
				b.yy = this.owner.yy;
				
				// Copies go to the world, so the templates stay here for the next volley.
				this.owner.getWorld().AddToAdditions(b.copyMe());
			}
		if(this.quantity > 0) {
			this.quantity -= 1f;
		}
		return true;
	}
	
	public String getDescription() {
		return "Weapon " + this.Speed + this.Power + this.Quantity;
	}

	public float getQuantity() {
		return this.quantity;
	}
	
	public String getQuantityAsString() {
		return (int)this.quantity+"";
	}
}
