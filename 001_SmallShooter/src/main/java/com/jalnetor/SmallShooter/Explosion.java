package com.jalnetor.SmallShooter;

import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Random;

/**
 * Holds the tuning for one explosion and moves a set of atoms away from a point. explosionType
 * picks which Explode and disperse pair runs.
 */
public class Explosion {

	
	float massDampening = 0.95f; 	// how well does kinetic energy dissipate
	int temperature = 3000;			// initial temperature of the explosion
	int massMultiplier = 1;			// how heavy are the atoms in the explosion compared to the atoms of the source
	float randomFactorial = 15f;	// how much does the speed change chaotically
	float staticFactorial = 10f;	// how much does the speed change depending on the distance from the source coordinates
	int flameMultiplier = 3;		// how big the flame is
	int intervalBetweenFlames = 30;	// how much points are left between successive flames
	
	float timeToLive = 1000f;			// how long does it take to take on average 0 individual temperatures
	long hitTime = 0;
	float hitCoordX = 0;			// point of explosion
	float hitCoordY = 0;			// point of explosion
	int explosionType = 1;		// which explosion form does this instance represent
	
	Random rand;
	int type;
	int sampleBufferPos;
	
	public long explosionTime = 0;		// the time when the explosion occurred
	public boolean secondBoom = true;
	public boolean timeIsNow = true;
	public boolean partOfASequence = false;	// is this explosion part of a sequence
	
	private long delta;
	
	public void setHitPoint(float x,float y)
	{
		hitCoordX = x;
		hitCoordY = y;
	}
	
	
	public int getMassMultiplier() {
		return massMultiplier;
	}
	
	public void setMassMultiplier(int massMultiplier) {
		this.massMultiplier = massMultiplier;
	}
	
	public ArrayList<Atom> Explode(ArrayList<Atom> atoms)
	{
		return null;
	}
	
	Explosion()
	{
		massDampening = 0.95f; 	// how well does kinetic energy dissipate
		 
		massMultiplier = 1;			// how heavy are the atoms in the explosion compared to the atoms of the source
		randomFactorial = 55f;	// how much does the speed change chaotically
		staticFactorial = 2f;	// how much does the speed change depending on the distance from the source coordinates
		flameMultiplier = 1;		// how big the flame is
		intervalBetweenFlames = 30;	// how much points are left between successive flames
		
		timeToLive = 1000f;			// how long does it take to take on average 0 individual temperatures
		
		rand = new Random();
		explosionType = 3;
	}
	
	/**
	 * md is clamped to 0..100 and mapped to a dampening of 0.85 + (100 - md)/2000, so 0 gives
	 * 0.90, 100 gives 0.85 and 10 gives 0.895. The last argument sets type, not explosionType,
	 * which stays 1 unless set afterwards.
	 */
	Explosion(float md,int temp,int mm,int rf,float sf,int fm,int ibf,int til,int type)
	{
		if(md<0) md = 0;
		if(md>100) md= 100;
		float factor = (100f-md)/2000f;
		md = 0.85f + factor;
		massDampening = md; 	// how well does kinetic energy dissipate
		temperature =temp;
		massMultiplier = mm;
		randomFactorial = rf;
		staticFactorial = sf;
		flameMultiplier = fm;
		intervalBetweenFlames = ibf;
		timeToLive = til;
		this.type = type;
		rand = new Random();
	}

	/**
	 * Built from the no-arg constructor, so the hit point keeps its defaults and the copy gets its
	 * own Random. massDampening is copied at its current value, which disperseAtoms1 may already
	 * have raised.
	 */
	public Explosion copyMe()
	{
		Explosion ex = new Explosion();
	
		ex.massDampening = massDampening;
		ex.temperature = temperature;
		ex.massMultiplier = massMultiplier;
		ex.randomFactorial = randomFactorial;
		ex.staticFactorial = staticFactorial;
		ex.flameMultiplier = flameMultiplier;
		ex.intervalBetweenFlames = intervalBetweenFlames;
		ex.timeToLive = timeToLive;
		ex.type = type;
		if(explosionTime != 0)
			ex.explosionTime = explosionTime;
		ex.secondBoom = secondBoom;
		ex.timeIsNow = timeIsNow;
		ex.explosionType = explosionType;
		return ex;
	}
	
	public float getMassDampening() {
		return massDampening;
	}

	public void setMassDampening(float massDampening) {
		this.massDampening = massDampening;
	}
	
	/**
	 * 0 before Explode has run. Full 1 while more than 500 ms remain, then a linear fade:
	 * timeToLive 1000 and delta 800 give 0.4. It goes negative past timeToLive, and delta only
	 * changes in the disperse methods.
	 */
	public float getAlpha()
	{
		if(explosionTime == 0)
			return 0;
		
		if((timeToLive - delta) > 500)
			return 1f;
		
		return (timeToLive - delta)/500f;
	}
	
	public int getTemperature() {
		return temperature;
	}

	public void setTemperature(int temperature) {
		this.temperature = temperature;
	}

	public void Explode(Atom[] list)
	{
		// Set before dispatch so getAlpha and the disperse timers count from this call. Types
		// outside 1..5 leave the atoms untouched.
		explosionTime = TimeUtils.millis();
		if(explosionType == 1)
			Explode1(list);
		if(explosionType == 2)
			Explode2(list);
		if(explosionType == 3)
			Explode3(list);
		if(explosionType == 4)
			Explode4(list);
		if(explosionType == 5)
			Explode5(list);
		
		
	}
	
	/**
	 * True once timeToLive ms have passed since Explode. Types 3, 4 and 5 share disperseAtoms1,
	 * and an unknown type never finishes.
	 */
	public boolean disperseAtoms(Atom[] list)
	{
		if(explosionType == 1)
			return disperseAtoms1(list);
		if(explosionType == 2)
			return disperseAtoms2(list);
		if(explosionType == 3)
			return disperseAtoms1(list);		
		if(explosionType == 4)
			return disperseAtoms1(list);		
		if(explosionType == 5)
			return disperseAtoms1(list);	
		return false;
	}
	
	private void Explode4(Atom[] list)
	{
		for(Atom a : list)
		{
			a.setXVector((float)Math.tan(a.x_coord/rand.nextFloat())/2f);
			a.setYVector((float)Math.tan(a.y_coord/rand.nextFloat())/2f);
			a.temperature = (int)(3000f/(a.xVector*a.xVector+a.yVector*a.yVector+1));
			a.setColorToTheTemperature(getAlpha());
		}
	}
	
	public boolean disperseAtoms4(Atom[] atomlist)
	{
		delta = (TimeUtils.millis() - explosionTime);
    	float alpha = getAlpha();
    	if(alpha < 0)
    		alpha = 0;
		if(delta < timeToLive)
		{
			for(Atom a :atomlist )
			{
				if(a.temperature>6)
					a.temperature -= 5;
				a.setColorToTheTemperature(alpha);

				a.x_coord += a.getXVector();
				a.y_coord += a.getYVector();
				a.setXVector(a.getXVector() * getMassDampening());
				a.setYVector(a.getYVector() * getMassDampening());
			}
			return false;
		}
		return true;
	}
	
	/**
	 * Rewrites the atom coordinates to be relative to the hit point. Heat falls off with
	 * 1/distance, and speed is radial and scales with distance. With the no-arg settings the
	 * radius factor (2 + r²·55)/50 ranges from 0.04 to 1.14.
	 */
	private void Explode3(Atom[] list)
	{
		float explosionRadius = 0f;
		
		
		for(Atom a : list)
		{
			a.x_coord -= hitCoordX;
			a.y_coord -= hitCoordY;
			double etaisyys = Math.sqrt(a.x_coord*a.x_coord+a.y_coord*a.y_coord);
			explosionRadius = (float)(staticFactorial+Math.pow(rand.nextFloat(),2)*randomFactorial)/50f;
			a.temperature = (int)(temperature * (1f/etaisyys)/(0.5+explosionRadius));
			a.setColorToTheTemperature(getAlpha());
			a.setXVector(a.x_coord * explosionRadius );
			a.setYVector(a.y_coord * explosionRadius);
		}
	}

	/**
	 * Expects coordinates already relative to the centre. Dividing by 100 gives half the spread of
	 * type 3, plus jitter in [-0.05, 0.05).
	 */
	public void Explode1(Atom[] atomlist)
	{
		float explosionRadius = 0f;
		
		for(Atom a : atomlist)
		{
			double etaisyys = Math.sqrt(a.x_coord*a.x_coord+a.y_coord*a.y_coord);
			explosionRadius = (float)(staticFactorial+Math.pow(rand.nextFloat(),2)*randomFactorial)/100f;
			a.temperature = (int)(temperature * (1f/etaisyys)/ (0.5 + explosionRadius));
			a.setColorToTheTemperature(getAlpha());
		    a.setXVector((float)(rand.nextFloat()/10f-0.05+a.x_coord * explosionRadius ));
		    a.setYVector((float)(rand.nextFloat()/10f-0.05+a.y_coord * explosionRadius));
		}
	}

	
	public void Explode5(Atom[] atomlist)
	{
		float explosionRadius = 0f;
		
		
		for(Atom a : atomlist)
		{
			explosionRadius = (float)(staticFactorial+Math.pow(rand.nextFloat(),2)*randomFactorial)/50f;
			// A negative temperature means disperseAtoms1 neither cools nor recolours these atoms,
			// so they keep their colour.
			a.temperature = -1;
		    a.setXVector(a.x_coord * explosionRadius);
		    a.setYVector(a.y_coord * explosionRadius);
		}
	}
	
	public void Explode2(Atom[] list)
	{
		for(Atom a :list )
		{
			a.temperature = rand.nextInt(500);
		    a.setYVector(-(rand.nextFloat()/10f));
		}    
	}

	/**
	 * Cools 10 per tick. An atom moves only once it is below 5, and its y speed then grows each
	 * tick.
	 */
	public boolean disperseAtoms2(Atom[] list)
	{
		 delta = TimeUtils.millis() - explosionTime;
		if(delta < timeToLive)
		{
			for(Atom a :list )
			{
			    a.temperature -= 10;

			    if(a.temperature < 5)
			    {
			    	a.setYVector(a.getYVector() -(rand.nextFloat()/5f));
			    	a.y_coord += a.getYVector();
			    }
			}
			return false;
		}
		return true;
	}
	
	public boolean disperseAtoms1(Atom[] atomlist)
	{
		 delta = TimeUtils.millis() - explosionTime;
    	float alpha = getAlpha();
    	if(alpha < 0)
    		alpha = 0.01f;
		if(delta < timeToLive)
		{
			// Drag weakens each tick until dampening reaches 1. Starting at 0.9, it passes 1 after
			// 11 ticks and then stays there, so atoms keep their speed.
			if(massDampening < 1)
				massDampening /= 0.99f;
			for(Atom a :atomlist )
			{
				// Cooling stops above 1, so an atom cooled here never goes below 2. Atoms with
				// zero or negative temperature are not recoloured.
				if(a.temperature>6)
					a.temperature -= 5;
				if(a.temperature > 0)
					a.setColorToTheTemperature(alpha);
				a.x_coord += a.getXVector();
				a.y_coord += a.getYVector();
				a.setXVector(a.getXVector() * getMassDampening());
				a.setYVector(a.getYVector() * getMassDampening());
			}
			return false;
		}
		return true;
	}
	public void markImpact(Atom[] rep) {
		for(Atom a:rep)
		{
			// 2000/distance is over 400 only within 5 units of the hit point. At distance 2 the
			// temperature becomes 1000.
			int b =(int) (2000/Math.sqrt(Math.pow(a.x_coord-hitCoordX, 2)+Math.pow(a.y_coord-hitCoordY, 2)));
			if(b>400)
			{
				a.temperature = b;
				a.setColorToTheTemperature(1f);
			}
		}
	}

	
}
