/*
 * Simulates particle explosions over arrays of Atom. An Explode call stamps the start time and
 * gives each atom a position jitter, velocity and temperature according to explosionType. After
 * that, a disperseAtoms call each frame moves the atoms along their vectors, damps them and cools
 * them. Each disperse call returns true once timeToLive milliseconds have passed since the start.
 * getAlpha fades from the same clock, so Explode must run first; before it, alpha is 0 and
 * dispersing reports finished at once.
 */
package com.jalnetor.SmallShooter;

import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Random;

public class Explosion {
	/**
	 * Set by Explode from TimeUtils.millis(); 0 means the explosion has not started.
	 */
	public long explosionTime=0;
	public boolean secondBoom = true;
	public boolean timeIsNow = true;
	public boolean flash = false;
	public boolean partOfASequence = false;
	public boolean bigOne = false;
	/**
	 * Refreshed only by the disperse methods, so getAlpha's bigOne check sees the elapsed time
	 * from the last disperse call.
	 */
	long delta;
	float massDampening = 0.85f;
	int temperature = 3000;
	int massMultiplier = 8;
	float randomFactorial = 15;
	float staticFactorial = 10;
	int flameMultiplier = 3;
	int intervalBetweenFlames = 30;
	float timeToLive = 1000;
	long hitTime=0;
	float hitCoordX = 0;
	float hitCoordY = 0;
	float xx, yy;
	/**
	 * Chooses which Explode and disperse variants the dispatchers run; the default 3 pairs
	 * Explode3 with disperseAtoms1.
	 */
	protected int explosionType = 3;
	int sampleBufferPos;
	
	public void setHitPoint(float x, float y){
		hitCoordX = x;
		hitCoordY = y;
	}
	
	int type;
	Atom[] explosion;
	
	public int getMassMultiplier() {
		return massMultiplier;
	}

	public void setMassMultiplier(int massMultiplier) {
		this.massMultiplier = massMultiplier;
	}

	public ArrayList<Atom> Explode(ArrayList<Atom> atoms) {
		
		return null;
	}
	
	/**
	 * Overrides several field initialisers, for example timeToLive 2000 instead of 1000.
	 */
	Explosion(){
		massDampening = 0.85f;
		massMultiplier = 8;
		randomFactorial = 20;
		staticFactorial = 2;
		flameMultiplier = 1;
		intervalBetweenFlames = 30;
		timeToLive = 2000;
		rand = new Random();	
	}
	
	/**
	 * Creates rand here as well, because every randomised Explode variant draws from it.
	 */
	Explosion(float md, int temp, int mm, int rf, float sf, int fm, int ibf, int til, int type ){
		if (md<0) md=0;
		if (md>100) md=100;
		massDampening = 0.78f;
		temperature = temp;
		massMultiplier = mm;
		randomFactorial = rf;
		staticFactorial = sf;
		flameMultiplier = fm;
		intervalBetweenFlames = ibf;
		timeToLive = til;
		this.type = type;
		rand= new Random();
	}
	
	/**
	 * Copies the tuning and timing values only; the hit point, delta, bigOne, flash and the
	 * explosion array keep their defaults, and the copy gets its own Random.
	 */
	public Explosion copyMe(){
		Explosion ex = new Explosion();
		ex.massDampening = this.massDampening;
		ex.temperature=this.temperature;
		ex.massMultiplier=this.massMultiplier;
		ex.randomFactorial=this.randomFactorial;
		ex.staticFactorial = this.staticFactorial;
		ex.flameMultiplier = this.flameMultiplier;
		ex.intervalBetweenFlames = this. intervalBetweenFlames;
		ex.timeToLive = this.timeToLive;
		ex.type = this.type;
		ex.explosionTime = this.explosionTime;
		ex.secondBoom = this.secondBoom;
		ex.timeIsNow = this.timeIsNow;
		ex.explosionType = this.explosionType;
		
		return ex;		
	}
	
	public float getMassDampening() {
		return massDampening;
	}


	/**
	 * A counter of 3 adds 300 ms of life and 150 degrees.
	 */
	public void setBigOne(int explosionCounter) {
		this.bigOne = true;
		this.timeToLive += explosionCounter*100;
		this.temperature += explosionCounter*50;
	}

	public void setMassDampening(float massDampening) {
		this.massDampening = massDampening;
	}

	/**
	 * Fades linearly from 1 at the start to 0 at timeToLive and goes negative afterwards; with
	 * timeToLive 2000 and 500 ms elapsed it gives 0.75.
	 */
	public float getAlpha() {
		if (explosionTime==0)
			return 0;
		if (bigOne & delta<500)
			return 0.4f;
		else
		return (timeToLive -((TimeUtils.millis()-explosionTime)))/timeToLive;
	}

	public int getTemperature() {
		return temperature;
	}

	public void setTemperature(int temperature) {
		this.temperature = temperature;
	}

	/**
	 * Types 1 to 4 act on the explosion field; only type 5 uses the passed list.
	 */
	public void Explode(Atom[] list){
		explosionTime = TimeUtils.millis();
		if (explosionType==1) Explode1(explosion);
		if (explosionType==2) Explode2(explosion);
		if (explosionType==3) Explode3(explosion);
		if (explosionType==4) Explode4(explosion);
		if (explosionType==5) Explode5(list);
	}
	
	/**
	 * Types 1, 3, 4 and 5 all move atoms with disperseAtoms1; only type 2 uses its own smoke
	 * motion.
	 */
	public boolean disperseAtoms(Atom[] list){
		if (explosionType==1) return disperseAtoms1(explosion);
		if (explosionType==2) return disperseAtoms2(explosion);
		if (explosionType==3) return disperseAtoms1(explosion);	
		if (explosionType==4) return disperseAtoms1(explosion);
		if (explosionType==5) return disperseAtoms1(list);
		return false;
	}
	
	/**
	 * Temperature falls with speed squared: an atom with vector (1,1) gets 3000/3 = 1000.
	 */
	private void Explode4(Atom[] list) {
		for (Atom a: list){
			a.setXVector((float) Math.tan(a.x_coord/rand.nextFloat())/2);
			a.setYVector((float) Math.tan(a.y_coord/rand.nextFloat())/2);
			a.temperature = (int) (3000/(a.xVector*a.xVector+a.yVector*a.yVector+1));
			a.setColorToTheTemperature(this.getAlpha());
		}
		
	}
	
	/**
	 * Moves each atom first and then damps it, cooling by 5 per call while the temperature is
	 * above 6.
	 */
	public boolean disperseAtoms4(Atom[] atomlist) {
		delta = TimeUtils.millis() - explosionTime;
		float alpha = getAlpha();
		if (alpha<0) alpha=0;
		if (delta<timeToLive){
			for (Atom a: atomlist){	
				if (a.temperature>6) a.temperature-=5;
				a.setColorToTheTemperature(alpha);
				a.x_coord+=a.getXVector();
				a.y_coord+=a.getYVector();
				a.setXVector(a.getXVector()*this.getMassDampening());
				a.setYVector(a.getYVector()*this.getMassDampening());
			}
		return false;
		} else {
			return true;
		}			
	}
	/**
	 * Subtracting the hit point plus up to 1 of jitter makes coordinates relative to the impact.
	 * The speed factor (staticFactorial + r²·randomFactorial)/50 ranges from 0.04 to 0.44 with the
	 * defaults 2 and 20. Heat falls with distance, and outward velocity grows with it.
	 */
	private void Explode3(Atom[] list) {
		float radiusspeed = 0;
		for (Atom a: list) {
			a.x_coord-= (hitCoordX)+rand.nextFloat();
			a.y_coord-= (hitCoordY)+rand.nextFloat();
			double etaisyys = Math.sqrt(a.x_coord*a.x_coord+a.y_coord*a.y_coord);
			radiusspeed = (float) (staticFactorial+Math.pow(rand.nextFloat(),2)*randomFactorial)/50;             
			a.temperature=(int) ((temperature)*(1/etaisyys)/(0.5+radiusspeed));
			a.setColorToTheTemperature(this.getAlpha());
			a.setXVector(a.x_coord*radiusspeed);
			a.setYVector(a.y_coord*radiusspeed);
		}
	}
	
	
	
	/**
	 * Clearing secondBoom arms the one-time second burst in disperseAtoms6; an atom exactly at x 0
	 * is sent left or right at random.
	 */
	public void Explode6(Atom[] atomlist) {
		secondBoom=false;
		for(Atom a:atomlist){
			if (a.x_coord>0) a.xVector=1;
			if (a.x_coord<0) a.xVector=-1;       
			if (a.x_coord==0){
				if (rand.nextBoolean()) a.xVector=1;
				else a.xVector=-1;
			}      
		}		
	}
	
	
	
	
	/**
	 * Applies a fixed 0.95 drag every call. Once, after 500 ms, it re-launches all atoms radially
	 * with ten times the heat and a horizontal speed cut by a further factor of 10.
	 */
	public boolean disperseAtoms6(Atom[] atomlist) {
		delta = TimeUtils.millis()-explosionTime;
		for (Atom a: atomlist){	
			a.setXVector(a.getXVector()*0.95f);
			a.setYVector(a.getYVector()*0.95f);
			a.x_coord+=a.getXVector();
			a.y_coord+=a.getYVector();
		}	
		if ((!secondBoom) &(delta>500)){
			secondBoom = true;
			float radiusspeed=0;
			for(Atom a: atomlist){
				double etaisyys = Math.sqrt(a.x_coord*a.x_coord+a.y_coord*a.y_coord);
				radiusspeed = (float) (staticFactorial+Math.pow(rand.nextFloat(),2)*randomFactorial)/50;             
				a.temperature=(int) (10*(temperature)*(1/etaisyys)/(0.5+radiusspeed));
				a.setColorToTheTemperature(this.getAlpha());
				a.setXVector(a.x_coord*radiusspeed/10);
				a.setYVector(a.y_coord*radiusspeed);				
			}		
		}
		if (delta<timeToLive){
		return false;
		} else {
			return true;
		}			
	}
	
	
	/**
	 * The jitter of up to ±0.5 keeps atoms at the origin from getting zero distance and zero
	 * velocity.
	 */
	public void Explode1(Atom[] atomlist) {
		float radiusspeed = 0;
		for (Atom a: atomlist) {
			a.x_coord+=0.5f-rand.nextFloat();
			a.y_coord+=0.5f-rand.nextFloat();
			double etaisyys = Math.sqrt(a.x_coord*a.x_coord+a.y_coord*a.y_coord);
			radiusspeed = (float) (staticFactorial+Math.pow(rand.nextFloat(),2)*randomFactorial)/50;             
			a.temperature=(int) ((temperature)*(1/etaisyys)/(0.5+radiusspeed));
			a.setColorToTheTemperature(this.getAlpha());
			a.setXVector(a.x_coord*radiusspeed);
			a.setYVector(a.y_coord*radiusspeed);
		}
	}
	
	/**
	 * A bigOne explosion flashes once after 500 ms: its life grows by 1000 ms, its atoms slow down
	 * and heat by 1.4x. While the explosion lives, massDampening is divided by 0.99 each call, so
	 * 0.85 becomes about 0.859 and drag weakens until the factor reaches or passes 1.
	 */
	public boolean disperseAtoms1(Atom[] atomlist) {
		delta = TimeUtils.millis() - explosionTime;
		float alpha = getAlpha();
		if (alpha<0) alpha = 0.01f;
		if ((bigOne & (delta>500)) & !flash){
			flash = true;
			this.timeToLive = this.timeToLive + 1000;
			for (Atom a: atomlist){	
				a.setXVector(a.getXVector()*this.getMassDampening());
				a.setYVector(a.getYVector()*this.getMassDampening());
				a.temperature = (int) (a.temperature * 1.4f);
				a.setColorToTheTemperature(alpha);
			}			
		}
		if (delta<timeToLive){
			if (massDampening<1) massDampening /=0.99f;
			for (Atom a: atomlist){
				if (a.temperature>6) a.temperature-=5;
				if (a.temperature>0)a.setColorToTheTemperature(alpha);
				a.x_coord+=a.getXVector();
				a.setXVector(a.getXVector()*this.getMassDampening());
				a.y_coord+=a.getYVector();
				a.setYVector(a.getYVector()*this.getMassDampening());
			}
			return false;
		} else {
			return true;
		}			
	}
	
	
	/**
	 * A temperature of -1 makes disperseAtoms1 skip recolouring; the divisor of 150 gives a third
	 * of the Explode1 speed.
	 */
	public void Explode5(Atom[] atomlist) {
		float radiusspeed = 0;
		for (Atom a: atomlist) {
			radiusspeed = (float) (staticFactorial+Math.pow(rand.nextFloat(),2)*randomFactorial)/150;             
			a.temperature = -1;
			a.setXVector(a.x_coord*radiusspeed);
			a.setYVector(a.y_coord*radiusspeed);
		}
	}
	
	
	/**
	 * Temperatures run from 0 to 165 and atoms start drifting upward, where negative y is up.
	 */
	public void Explode2(Atom[] list) {
		// Smoke
		for (Atom a: list) {
			a.temperature= rand.nextInt(166);
			a.setYVector(-rand.nextFloat()/30);	
		}
	}
	
	/**
	 * Each atom cools by 10 per call and only moves once below 5, so even the hottest atom waits
	 * 17 calls. After that it speeds upward by up to 0.02 each call.
	 */
	public boolean disperseAtoms2(Atom[] list) {
		delta = TimeUtils.millis()-explosionTime;
		if (delta<timeToLive){
			for (Atom a: list){	
				a.temperature-=10;
				if (a.temperature<5) {
				a.setYVector(a.getYVector()-(rand.nextFloat()/50));
				a.y_coord+=a.getYVector();
				}
			}
			
		return false;
		} else {
			return true;
		}			
	}
	
	
	

	/**
	 * Heat is 2000 divided by the distance to the hit point, so only atoms closer than 5 units
	 * pass the 400 threshold. At distance 0 the cast yields Integer.MAX_VALUE.
	 */
	public void markImpact(Atom[] rep) {
		for (Atom a: rep){
			int b =(int) (2000/(Math.sqrt(Math.pow(a.x_coord-hitCoordX,2)+Math.pow(a.y_coord-hitCoordY,2))));
			if (b>400){
				a.temperature = b;
				a.setColorToTheTemperature(1f);
			}
		}
		
	}

	/**
	 * Dispatches on the stored explosion array, which type 5 also receives as its list.
	 */
	public boolean disperseAtoms(){
		return disperseAtoms(explosion);
	}
	
	

	/**
	 * Shared by all randomised Explode variants and created in both constructors.
	 */
	Random rand;

}
