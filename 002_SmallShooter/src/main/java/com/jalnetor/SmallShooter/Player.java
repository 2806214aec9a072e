/*
 * Models the player ship: movement with damped velocity kept inside the world, firing through two
 * weapons plus missiles and a charge-limited beam, scoring with kill chains, and an upgrade
 * economy paid from compoundScore. Input methods such as setShoot, setShoot2 and setDirection only
 * set flags or velocity, and Live consumes them on its next update. A hit moves state from
 * "Playing" through destruction to the world's "Game Over" after five seconds. newLevel folds
 * per-level counts into game totals. Stats go to and come from world.tila through six fixed
 * playerInfo slots, and reading them back reapplies weapon upgrades.
 */
package com.jalnetor.SmallShooter;

import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Random;

public class Player extends GameEntity {
	
	// Gameplay variables

	public String endOfLevelText;
	boolean escaped = false;
	
	/**
	 * Index into animations: 0 straight, 1 moving left, 2 moving right, as chosen in getRep.
	 */
	int currentAnimation =0;

	int ticks=0;
	public Weapon firstWeapon;
	public Weapon secondWeapon;
	int howManyFired;
	int howManyHits;
	
	String lastEnemy;
	
	/**
	 * Points gained since the last newLevel, which adds them to compoundScore and zeroes this.
	 */
	int scoreThisLevel;
	/**
	 * Missiles launched by the last volley; shootMissiles refuses a new volley while this is above
	 * 0, and resetGame zeroes it.
	 */
	int missilesOutThere;

	private Model world;

	private int score=0;
	int compoundScore;
	public int finalScore=0;

	boolean start=true;
	private int shot1type = 2;
	private ArrayList<Integer> shots;
	private boolean dash;

	/**
	 * Cleared when the player is hit; resetGame then restores the power shot quantity to 50 and
	 * zeroes score.
	 */
	boolean survived=true;

	public Model getWorld() {
		if(world == null) System.out.println("Hjep!");
		return world;
	}

	// Time since the last scored kill, capped and scaled, together with a screen position near the player
	public float[] getChainTimer() {
		// chainTimer is stamped by AddScore, so the first value is milliseconds since the last
		// score, clamped to 0..750 and divided by 20, giving 0..37.5; a kill 300 ms ago gives 15.
		float tulos = TimeUtils.millis() - chainTimer;
		if(tulos > 750) tulos = 750;
		if(tulos < 0) tulos = 0;
		tulos /= 20;
		return new float[]{tulos, xx*3 + 100, (yy-1)*3};
	}
	
	public Player copyMe(Model w) {
		// The copy starts at one third of the width and four fifths of the height, gets copies of
		// each animation and shares the same firstWeapon object; secondWeapon is not carried over.
		Player r = new Player(w.getXsize()/3, w.getYsize()/5*4, w);

		for(Animation a : animations) {
			r.animations.add(a.copyMe());
		}
		r.firstWeapon = firstWeapon;
		return r;
	}
	
	// Constructor

	public Player(float x, float y, Model w) {
		endOfLevelText = "";
		world = w;
		chainsOnLevel = new ArrayList<Integer>();
		chainsInGame = new ArrayList<ArrayList<Integer>>();
		speed = 2.5f;
		xVector = 0;
		yVector = 0;
		boom = new Explosion(90, 2000, 100, 10, 50, 1, 0, 6000, 2);
		xx = x;
		yy = y;
		// With a null world, xsize and ysize keep their field values until setWorld and a later
		// reset.
		if(world != null) {
			xsize = world.getXsize();
			ysize = world.getYsize();
		}
		howManyHits=0;
		howManyFired=0;
		shots= new ArrayList<Integer>();
		shots.add(shot1type);

		rand = new Random();

		isPlayer = true;

		deadlyToPlayer =false;
		deadlyToEnemies =true;

		checkCollisions = true;



		xVector = 0;
		yVector = 0;

		// Baseline for the first delta computed in Live.
		lastTime = TimeUtils.millis();
		state = "Playing";

	}



@Override
public Atom[] getRep() {
	boolean t=true;
	int currentAnim=0;
	// Switching only happens with at least three animations; a type 3 animation that has not
	// rewound keeps playing, with Live(false), until it has, otherwise the old one is reset to
	// frame 0.
	if(animations.size() > 2) { 
		
		if(moveLeft) currentAnim = 1;
		if(moveRight) currentAnim = 2;
		if(currentAnimation != currentAnim) { 
			
			if(animations.get(currentAnimation).type == 3 && ! animations.get(currentAnimation).isRewound()) {
				t = false;
				currentAnim = currentAnimation;
				
			}
			else {
				animations.get(currentAnimation).current = 0;
				currentAnimation = currentAnim;
			}
			
		}
		animations.get(currentAnim).Live(t);
		// Move flags are cleared here, so they must be set again before each call to turn the
		// ship.
		moveLeft = false;
		moveRight = false;
	}
	if(animations.size() == 0) return rep;
	if(animations.size() == 1) return animations.get(0).getCurrent();
	return animations.get(currentAnim).getCurrent();
	}


	private boolean shot;
	private boolean shot2;


	private boolean moveLeft;


	private boolean moveRight;


	public void engageHyperspaceJump() { 

	}
	private int hyperspacejumptimer=5000;


	@Override
	public void Live() {

		// This creates the usual delta value, from which time dependent decisions can be made.

		delta = TimeUtils.millis() - lastTime;
		// Runs only when hyperspacejumptimer differs from its starting value of 5000.
		if(hyperspacejumptimer != 5000) engageHyperspaceJump();
		if(! isAlive()) return; 
		
		// The first update after a hit disables collisions and changes state, then returns before
		// moving or firing.
		if(isHit && state == "Playing") { 
			state = "About to be destroyed";
			lastTime = TimeUtils.millis();
			checkCollisions = false;
			isHit = false;
			survived = false;
			return;
		}
		
		// This branch returns before lastTime is refreshed, so delta keeps growing from the last
		// full update; once it passes 5000 ms, the game-over steps run on each call.
		if(state == "Destroyed") {
			
			boom.disperseAtoms(getRep());
			
			if(delta > 5000) {
			world.setState("Game Over");
			
			survived = false;
			score = 0;
			world.getTehdas().updateLabel("score", "0");
			world.getTehdas().hideOrShowUI(false);
			
			// score was zeroed just above, so slot 1 stores 0 while compoundScore is kept.
			updatePlayerStatsInGamestate(world.tila);
			
			}
			return;
		}
		

		Move();
		
		// shot is a one-shot request cleared whether or not the weapon fired; contFire keeps
		// firing every update; fired shots count only when Shoot returns true.
		if(shot | contFire) {
			if(firstWeapon.Shoot()) {
			
			howManyFired += firstWeapon.getAmountOfShots();
			world.playSoundEffect("shot", 0, 1f);
			}
			shot=false;
			
		}
		
		// shot2 stays set until secondWeapon actually fires, so a request waits for its recharge.
		if(shot2 && secondWeapon.Shoot()) {
			world.getTehdas().updateLabel("powershots", secondWeapon.getQuantityAsString());
		
			world.playSoundEffect("shot2", 0, 1f);
			shot2 = false;
		}

		// Remember when this update finished, for the next delta.

		lastTime = TimeUtils.millis();
	}
	
	@Override
	public float getAlpha() {
		return 1f;
	}
	
	/**
	 * While held, each call drains 0.2 power and adds 0.01 back, a net 0.19, so a full 20 lasts
	 * about 106 calls; running dry forces power to -5, and 500 calls of refill are needed to reach
	 * 0 again.
	 */
	public void shootPPC(boolean ppc) {
		if(disintegratorLevel == 0 | pause) return;

		this.ppc = ppc;
		if(ppc) {
			
			ppcPower -= 0.2;
			ppcWarmupTimer += 0.1f;
		}
		
		else 
		{
			
			ppcWarmupTimer = 0;
		}
		if(ppcPower < 20) ppcPower += 0.01;
		if(ppc && ppcPower <= 0) {
			this.ppc = false;
			ppcPower = -5;
			ppcWarmupTimer = 0;
		}
		
		
	}
	private int missilesPrimedTimer=-1;
	
	public void shootMissiles() {
		// Needs a missile capacity, no missiles still out and at least one volley left.
		if(maxMissileVolleys == 0 | missilesOutThere > 0 | missileVolleys < 1) return;
		world.playSoundEffect("missiles", 0, 1f);
		missileVolleys--;
		Bullet b = new Bullet("missile", xx,yy,this);
		world.getTehdas().updateLabel("missiles", getMissilesAsString());
		b.target = world.getTarget();
		b.world = world;
		
		missilesOutThere = 1;
		world.AddToAdditions(b);
		// Keeps launching missiles while the previous one got a target; the first missile whose
		// target is null is still added and ends the loop.
		while(b.target != null) {
			world.missileTimer = TimeUtils.millis();
			
			missilesOutThere++;
			b = new Bullet("missile", xx,yy,this);
			
			b.target = world.getTarget();
			b.world = world;
			world.AddToAdditions(b);
		}
		
	}



	public void setShoot(boolean truth) {
		if(!truth && ticks == 0) return;
		
		// ticks is zeroed before the increment, so every true call sets shot and leaves ticks at
		// 1, and a false call changes nothing.
		if(truth == true) { if(ticks < 15) shot = true; ticks = 0; }
		if(truth == true) ticks++;
		
	}

	public int getWeaponRecharge() {
		return firstWeapon.getCurrentChargeLevel();
	}


	public void addShot2Amount() {
		if(superShotLevel > 0) {
			// Half a shot per call; getShot2Amount truncates, so two calls make one whole shot.
			secondWeapon.addToQuantity(.5f);
			world.getTehdas().updateLabel("powershots", secondWeapon.getQuantityAsString());
		}
		
	}

	public void setDirection(float x, float y) {

		// With speed 2.5, full input adds about 0.417 per call; if each Move follows one such
		// call, the 0.75 damping settles velocity at 1.25 per Move.
		xVector += speed/6*x;
		yVector += speed/6*y;

	}


	boolean ppc;
	public void Move() {
		xVector *= 0.75;
		yVector *= 0.75;
		xx += xVector;
		yy += yVector;
		// Clamps keep the position at least xPlus and yPlus from each edge; velocity is left to
		// decay.
		if(xx+xPlus >= xsize) xx = xsize-(xPlus);
		if(xx-xPlus <= 0) xx = xPlus;
		if(yy+yPlus >= ysize) yy = ysize - (yPlus);
		if(yy-yPlus <= 0) yy = yPlus;

	}







	public void setShoot2() {
		if(superShotLevel == 0) return;
		
		shot2 = true;
		
	}

	public int getShot2Amount() {
		if(secondWeapon == null) return 0;
		return (int) secondWeapon.getQuantity();
	}

	public void setScore(int s) {
		score = s;
	}

	public int getScore() {
		return score;
	}

	/**
	 * Slot order 0..5 must match getPlayerStatsFromGamestate.
	 */
	public void updatePlayerStatsInGamestate(Gamestate state) {
		state.playerInfo[0] = compoundScore;
		state.playerInfo[1] = score;
		state.playerInfo[2] = disintegratorLevel;
		state.playerInfo[3] = normalShotLevel;
		state.playerInfo[4] = superShotLevel;
		state.playerInfo[5] = maxMissileVolleys;
		
	}
	public void getPlayerStatsFromGamestate(Gamestate state) {
		compoundScore = state.playerInfo[0];
		score = state.playerInfo[1];
		disintegratorLevel = state.playerInfo[2];
		normalShotLevel = state.playerInfo[3];
		superShotLevel = state.playerInfo[4];
		maxMissileVolleys = state.playerInfo[5];
		
		// Both weapons must already be set; this reapplies power as level × 1000 and shot quantity
		// as level + 1.
		secondWeapon.upgradeWeapon("Power", superShotLevel*1000);
		if(normalShotLevel > 0) firstWeapon.upgradeWeapon("Quantity", normalShotLevel+1);
		if(disintegratorLevel == 2) ppcPower = 15;
		if(disintegratorLevel == 3) ppcPower = 20;
	}
	public void AddScore(long points) {

		// A scoreFactorial of 0 leaves points unscaled.
		if(world.scoreFactorial != 0) points *= world.scoreFactorial;
		score += points;
		scoreThisLevel += points;
		world.getTehdas().updateLabel("score", score+"");
		// After a gap over 750 ms, a chain above 1 is recorded and reset to 0 without counting
		// this kill, while a chain of 1 is left as is; within 750 ms the chain grows. Kills at 0
		// ms and 500 ms, then one at 2000 ms, record a chain of 2.
		if((TimeUtils.millis() - chainTimer > 750) && chains != 0) {
			if((TimeUtils.millis() - chainTimer > 750) && chains > 1) {
				chainsOnLevel.add(chains);
				chains = 0;
			}
		}
		else
		{
			chains++;
		}
		chainTimer = TimeUtils.millis();

	}
	
	public int getLargestChainOnLevel() {
		int suurin=0;
		// Returns 0 when no chain was recorded this level.
		for(int t : chainsOnLevel) if(t > suurin) suurin = t;
		return suurin;
	}

	public void addQuickKill(GameEntity e) {
		quickKillsOnLevel++;
	}

	public void setDash(boolean shift) {
		dash = shift;
	}
	public boolean getDash() {
		return dash;
	}
	public void newLevel() {
		// compoundScore takes this level's score before the stats are saved, and scoreThisLevel is
		// zeroed only afterwards.
		quickKillsInGame += quickKillsOnLevel;
		quickKillsOnLevel = 0;
		// A copy is stored because chainsOnLevel is cleared next.
		chainsInGame.add(new ArrayList<Integer>(chainsOnLevel));
		chainsOnLevel.clear();
		compoundScore += scoreThisLevel;
		updatePlayerStatsInGamestate(world.tila);
		scoreThisLevel = 0;
		missileVolleys = maxMissileVolleys;
		world.getTehdas().updateLabel("missiles", getMissilesAsString());
		if(disintegratorLevel > 1) {
			world.getTehdas().updateLabel("disintegrator", "disintegrator");
		}
		shot2 = false;
		shot = false;
		
	}
	
	/**
	 * Zero volleys give an empty string; more than three give "G".
	 */
	public String getMissilesAsString() {
		String missiles = "";
		if(missileVolleys == 1) missiles = "M";
		if(missileVolleys == 2) missiles = "MM";
		if(missileVolleys == 3) missiles = "MMM";
		if(missileVolleys > 3) missiles = "G";
		return missiles;
	}
	public void resetGame() {
		
		xx = xsize/2;
		yy = (ysize/3)*2;
		
		xVector = 0;
		xUnitVector = 0;
		yVector = 0;
		yUnitVector = 0;
		missilesOutThere = 0;
		
		state = "Playing";
		lastTime = TimeUtils.millis();
		checkCollisions = true;
		willBeDrawn = true;

		if(! survived) {
			secondWeapon.quantity=50f;
			score = 0;
		}
		
		survived=true;
		
		// A fresh explosion replaces the one dispersed during destruction.
		boom = new Explosion(90, 2000, 100, 10, 50, 1, 0, 6000, 2);
		
		
	}

	public int getCurrentChain() {
		
		return chains;
	}

	/**
	 * Any call sets the Destroyed state, which Live handles, and records type as lastEnemy.
	 */
	public void addToDamageTaken(int apu, String type) {
		
		
		
		state="Destroyed";
		lastEnemy=type;
		
	}


	
	public void setWorld(Model w) {
		world = w;
	}

	

	public ArrayList<Integer> chainsOnLevel;

	private long chainTimer;
	
	int chains=0;
	
	public int getCompoundScore() {
		return compoundScore;
	}


	public void setCompoundScore(int i) {
		compoundScore = i;
		
	}


	// Gameplay code
	
	
	int firstWeaponLevel;
	int secondWeaponLevel;
	int shieldsLevel;
	int engineLevel;


	// statistics
	
	public int middleshots=0;
	public int shotsMade=0;
	public int hitsWithFirstWeapon =0;
	public int hitsWithSecondWeapon =0;
	public int hitsWithMissiles =0;
	public long accuracy=0;
	public int destroyedEnemies=0;
	

	public int quickKillsOnLevel=0;
	public int quickKillsInGame=0;
	
	public ArrayList<ArrayList<Integer>> chainsInGame;
	public float getPPCTimer() {
		if(ppcPower < 0) return 0;
		return ppcPower*2;
	}


	float ppcPower=20;
	float ppcWarmupTimer=0;
	
	int ppcBonus;
	public void unlockMissiles() {
		// The first unlock is free; later ones cost the price at the current level, e.g. going
		// from 1 to 2 volleys costs 7410 × 2 = 14820.
		if(maxMissileVolleys > 0) compoundScore -= this.getCompoundScoreToUnlockNext("missiles");
		maxMissileVolleys++;
	}


	public void unlockPowerShots() {
		
		if(superShotLevel > 0) compoundScore -= this.getCompoundScoreToUnlockNext("powershots");
		superShotLevel++;
		if(superShotLevel == 2) secondWeapon.upgradeWeapon("Power", 4000);
		if(superShotLevel == 3) secondWeapon.upgradeWeapon("Power", 4500);
		
	}


	public void unlockDisintegrator() {
		if(disintegratorLevel > 0) compoundScore -= this.getCompoundScoreToUnlockNext("disintegrator");
		disintegratorLevel++;
		if(disintegratorLevel == 2) ppcPower = 15;
		if(disintegratorLevel == 3) ppcPower = 20;
	
	}

	int normalShotLevel=1;
	int maxMissileVolleys = 1;
	public int missileVolleys=maxMissileVolleys;
	int superShotLevel=1;
	int disintegratorLevel=1;
	public void unlockNormalShots() {
		// The price is deducted only while compoundScore is positive; levels 1 to 4 set shot
		// quantity to level + 1.
		if(compoundScore > 0) compoundScore -= this.getCompoundScoreToUnlockNext("normalshots");
		normalShotLevel++;
		if(normalShotLevel == 1) firstWeapon.upgradeWeapon("Quantity", 2);
		if(normalShotLevel == 2) firstWeapon.upgradeWeapon("Quantity", 3);
		if(normalShotLevel == 3) firstWeapon.upgradeWeapon("Quantity", 4);
		if(normalShotLevel == 4) firstWeapon.upgradeWeapon("Quantity", 5);
		
	}

	public void openAchievement(String string) {
		if(! world.tila.checkAchievement(string)) world.tila.unlockAchievement(string, world.getTehdas());
	}

	public void setContFire() { 
		contFire = ! contFire; 
		// Toggles autofire and shows or hides its on-screen element to match.
		world.getTehdas().autofire.willBeDrawn = contFire;  }
	boolean contFire=false;

	public int getCompoundScoreToUnlockNext(String component) {
		// Price is base × 2^level, e.g. normal shots at level 3 cost 1210 × 8 = 9680; unknown
		// names cost 0.
		if(component.matches("normalshots")) return (int) (1210*Math.pow(2, normalShotLevel));
		if(component.matches("powershots")) return (int) (3060*Math.pow(2, superShotLevel));
		if(component.matches("missiles")) return (int) (7410*Math.pow(2, maxMissileVolleys));
		if(component.matches("disintegrator")) return (int) (19504*Math.pow(2, disintegratorLevel));
		return 0;
	}

	public String howManyUpgradesCanBeBought() {
		String palautus = "";
		if(canUpgrade("normalshots")) palautus += "!";
		if(canUpgrade("powershots")) palautus += "!";
		if(canUpgrade("missiles")) palautus += "!";
		if(canUpgrade("disintegrator")) palautus += "!";
		return palautus;
	}

	/**
	 * Needs compoundScore strictly above the price and a level below 4; all but normal shots also
	 * need a level above 0.
	 */
	public boolean canUpgrade(String string) {
		if(string.matches("normalshots")) {
			if(normalShotLevel < 4 & compoundScore > getCompoundScoreToUnlockNext(string)) return true;
			return false;
		}
		if(string.matches("powershots")) {
			if(superShotLevel < 4 & superShotLevel > 0 & compoundScore > getCompoundScoreToUnlockNext(string)) return true;
			return false;
		}
		if(string.matches("missiles")) {
			if(maxMissileVolleys < 4 & maxMissileVolleys > 0 & compoundScore > getCompoundScoreToUnlockNext(string)) return true;
			return false;
		}
		if(string.matches("disintegrator")) {
			if(disintegratorLevel < 4 & disintegratorLevel > 0 & compoundScore > getCompoundScoreToUnlockNext(string)) return true;
			return false;
		}
		return false;
	}

	public void upgrade(String textForTheCurrent) {
		// Achievement "2" is requested on every call, but openAchievement unlocks it only if not
		// yet checked.
		openAchievement("2");
		if(textForTheCurrent.matches("Upgrade normal shots")) {
			unlockNormalShots();
		}
		if(textForTheCurrent.matches("Upgrade powershots")) {
			unlockPowerShots();
		}
		if(textForTheCurrent.matches("Upgrade missiles")) {
			unlockMissiles();
		}
		if(textForTheCurrent.matches("Upgrade disintegrator")) {
			unlockDisintegrator();
		}
		// Saves the new levels and reduced compoundScore at once.
		updatePlayerStatsInGamestate(world.tila);
	}


	public void setWeapon(int n, Weapon w) {
		// Any n other than 1 or 2 is ignored; the weapon gets this player as owner.
		if(n == 1) {
			firstWeapon = w;
			firstWeapon.setOwner(this);
		}
		if(n == 2) {
			secondWeapon = w;
			secondWeapon.setOwner(this);
		}
		
	}

}
