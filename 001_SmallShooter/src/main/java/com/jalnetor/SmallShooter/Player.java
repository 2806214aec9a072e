package com.jalnetor.SmallShooter;

import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Random;

public class Player extends GameEntity {

	// state information for animation
	public String endOfLevelText;
	boolean escaped=false,survived=true;
	int currentAnimation=0;

	// shot information
	private boolean shot,shot2;
	private int hyperspacejumptimer=5000;
	
	// shot timing and accuracy measurement
	int ticks=0;
	public Weapon firstWeapon,secondWeapon;
	int howManyFired,howManyHits;

	// general gameplay information
	private int score=0;
	int compoundScore;
	public int finalScore=0;
	boolean start=true;
	private int shot1type;
	private ArrayList<Integer> shots;
	private boolean dash;
	private Model world;
	private boolean moveLeft,moveRight;
	private int missilesPrimedTimer=-1;
	// accuracy measurement
	public int middleshots=0,shotsMade=0,hitsWithFirstWeapon=0,hitsWithSecondWeapon=0
			,hitsWithMissiles=0;
	public long accuracy=0;

	// game statistics
	public int destroyedEnemies=0,quickKillsOnLevel=0,quickKillsInGame=0;
	public ArrayList<Integer> chainsOnLevel;
	public ArrayList<ArrayList<Integer>> chainsInGame;
	private long chainTimer;
	int chains=0;

	// upgrade levels
	int firstWeaponLevel,secondWeaponLevel,shieldsLevel,engineLevel;

	// calculated values
	String lastEnemy;
	boolean ppc,hasMissiles=false,hasDisintegratorRay=false,hasSuperShots=false;;
	float ppcPower=20.0f, ppcWarmupTimer=0f;
	int ppcBonus,scoreThisLevel,missilesOutThere;

	// upgrade levels gained from played-through playworlds.
	// 0 means they don't have those traits.
	private int normalShotLevel=0;
	private int maxMissileVolleys=0;
	/**
	 * This starts at 0 because maxMissileVolleys is still 0 here. newLevel refills it.
	 */
	public int missileVolleys = maxMissileVolleys;
	private int superShotLevel=0;
	private int disintegratorLevel=0;
	boolean contFire=false;
	/**
	 * returns the world that this player is playing to.
	 * @return
	 */
	public Model getWorld() {
		if(world==null)
			System.out.println("Hjep!");
		return world;
	}
	/**
	 * meter of the current hit chain.
	 * @return
	 * 		time since the latest hit, capped at 750 ms and divided by 20 (0-37.5),
	 * 		and the screen position of the chain display
	 */
	public float[] getChainTimer() {
		// A hit 400 ms ago gives 400/20=20. Negative gaps count as 0.
		float tulos=TimeUtils.millis()-chainTimer;
		if(tulos>750)
			tulos=750;
		if(tulos<0)
			tulos=0;

		tulos=tulos/20;	
		return new float[] {tulos,xx*3+100,(yy-1)*3};
	}
/**
 * sets correct weapon
 * @param n
 * 		number of weapon currently 1 or 2
 * @param w
 * 		the weapon to be placed inside the wepons slot
 */
	public void setWeapon(int n,Weapon w) {
		if(n==1) {
			firstWeapon=w;firstWeapon.setOwner(this);
		}
		if(n==2) {
			secondWeapon=w;secondWeapon.setOwner(this);
		}
	}

	public void engageHyperspaceJump() {

	}

	/**
	 * The animations are copied, but the same first weapon object is shared.
	 */
	public Player copyMe(Model w) {
		Player p=new Player(w.getXsize()/3,(w.getYsize()/5)*4,w);
		for(Animation animation:this.animations)
			p.animations.add(animation.copyMe());
		p.firstWeapon=this.firstWeapon;
		return p;
	}
	/**
	 * creates the player ship
	 * @param x
	 * 		x coordinate initial placement
	 * @param y
	 * 		y coordinate initial placement
	 * @param w
	 * 		world the player plays in, also gives the screen size
	 */
	public Player (float x,float y,Model w) {
		this.endOfLevelText="";
		shot1type=2;
		this.world=w;
		chainsOnLevel=new ArrayList<Integer>();
		chainsInGame=new ArrayList<ArrayList<Integer>>();
		speed=2.5f;
		xVector=0;
		yVector=0;
		boom=new Explosion(90f,2000,100,10,50f,1,0,6000,2);
		xx=x;yy=y;

		// Without a world, xsize and ysize keep their defaults.
		if(world!=null) {
			 xsize=world.getXsize();
			 ysize=world.getYsize();
		}
		howManyHits=0;howManyFired=0;shots=new ArrayList<Integer>();
		shots.add(shot1type);
		rand=new Random();
		isPlayer=true;
		deadlyToPlayer=false;
		deadlyToEnemies=true;
		checkCollisions=true;
		xVector=0f;yVector=0f;
		lastTime = TimeUtils.millis();
		state = "Playing";
	}

	@Override
	public Atom[] getRep() {
		int currentAnim= 0;
		boolean t=true;
		// With three or more animations, 0 is idle, 1 is left and 2 is right. A type 3 animation
		// that has not rewound finishes before the switch. The move flags are cleared on each
		// call.
		if(animations.size()>2) {//has movement animations
			if(moveLeft)
				currentAnim=1;
			if(moveRight)
				currentAnim=2;
			if(currentAnimation!=currentAnim) {
					if(animations.get(currentAnimation).type==3
							&&!animations.get(currentAnimation).isRewound()) {
						currentAnim=currentAnimation;
						t=false;
					}	
					else {
						animations.get(currentAnimation).current=0;
						currentAnimation=currentAnim;
					}	
			}
			animations.get(currentAnim).Live(t);
			moveLeft=false;
			moveRight=false;
		}
		if(animations.size()==0)
			return rep;
		if(animations.size()==1)
			return animations.get(0).getCurrent();
		return animations.get(currentAnim).getCurrent();
	}

	@Override
	public void Live() {
		delta=TimeUtils.millis()-lastTime;	
		if(hyperspacejumptimer!=5000) 
			engageHyperspaceJump();	
		if(!this.isAlive())
			return;
		// State is compared with ==, so it must be assigned from these same string literals.
		if(isHit&state=="Playing") {
			state = "About to be destroyed";
			lastTime = TimeUtils.millis();
			checkCollisions=false;
			isHit = false;
			survived=false;
			return;
		}
		// The return before lastTime is updated keeps lastTime fixed, so delta counts time since
		// destruction. Game over comes after 5000 ms.
		if(state == "Destroyed") {
			boom.disperseAtoms(this.getRep());
			if(delta > 5000 ) 
				this.world.setState("Game Over");
			return;
		}
		this.Move();
		if(shot | contFire) {// FIRE WEAPON!
			if(this.firstWeapon.Shoot()) { 
				howManyFired+=
						this.firstWeapon.getAmountOfShots();  // count of fired bullets
				this.world.playSoundEffect("shot",0f,1f);
			}
			// The primary shot request is dropped even if the weapon did not fire. shot2 stays
			// pending until it fires.
			shot=false;
		}
		if(shot2) { // fire secondary weapon
			if(this.secondWeapon.Shoot()) { // FIRE SECONDARY WEAPON
				this.world.playSoundEffect("shot2",0f,1f);
				shot2=false;
			}
		}
		lastTime = TimeUtils.millis();
	}

	@Override
	public float getAlpha() {
		return 1f;
	}
	
	/**
	 * disintegrator ray logic.
	 * power drains while the ray is fired and slowly recharges,
	 * when power runs out the ray stops and power drops below zero.
	 * @param state
	 * 		whether the ray is being fired
	 */
	public void shootPPC(boolean state) {
		if(!hasDisintegratorRay|pause) return;
		ppc=state;
		if(ppc)
		{
			// Firing drains 0.2 and recharge adds 0.01, a net -0.19 per call, so full power of 20
			// lasts about 106 calls.
			ppcPower=(float) (ppcPower-0.2);
			ppcWarmupTimer+=0.1f;
		}
		else ppcWarmupTimer=0;
		if(ppcPower<20f)
			ppcPower=(float) (ppcPower+0.01);
		// Running dry drops power to -5, which takes 500 non-firing calls to climb back to 0.
		// Firing below 0 resets it to -5.
		if(ppc&ppcPower<=0) {
			ppc=false;
			ppcPower=-5.0f;
			ppcWarmupTimer=0.0f;
		}
	}

	public void shootMissiles() {
		// No new volley starts while any missile is still out.
		if(!hasMissiles|missilesOutThere>0||this.missileVolleys<1) return;
		world.playSoundEffect("missiles",0f,1f);
		missileVolleys--;
		Bullet b=new Bullet("missile",xx,yy,this);
		b.target=world.getTarget();
		b.world=world;
		missilesOutThere=1;
		world.AddToAdditions(b);
		// One missile per target until getTarget returns null. The first missile, and the last
		// one, can have a null target.
		while(b.target!=null) {
			world.missileTimer=TimeUtils.millis();
			missilesOutThere++;
			b=new Bullet("missile",xx,yy,this);
			b.target=world.getTarget();
			b.world=world;
			world.AddToAdditions(b);
		}
	}

	public void setShoot(boolean truth) {
		if((!truth)&(ticks==0))	return;
		if(truth) {
			if(ticks<15)
				shot=true;
			ticks=0;
		}
		if(truth)
			ticks++;
		if((ticks>15)&hasSuperShots) {
			shot2=true;
		}
	}

	public int getWeaponRecharge() {
		return this.firstWeapon.getCurrentChargeLevel();
	}

	public void addShot2Amount() {
		secondWeapon.addToQuantity(1/2f);
	}

	public void setDirection(float x,float y) {
		xVector+=((speed/6) * x);
		yVector+=((speed/6) * y);
	}

	/**
	 * Speed is damped by 0.75 per call. Steady input settles at 3*(2.5/6)=1.25 per call. The
	 * clamps keep the ship's half-size inside the screen.
	 */
	public void Move() {
		xVector*=0.75;yVector*=0.75;
		xx+=xVector;yy+=yVector;
		if(xx+xPlus>=xsize) xx=xsize-xPlus; // don't go outside screen
		if(xx-xPlus<=0) xx=xPlus;
		if(yy+yPlus>=ysize) yy=ysize-yPlus;
		if(yy-yPlus<=0) yy=yPlus;
	}

	public void setShoot2() {
		if(!hasSuperShots) return;
		shot2=true;
	}

	public int getShot2Amount() {
		if (secondWeapon==null) return 0;
		return (int) this.secondWeapon.getQuantity();
	}

	public void setScore(int s) {
		score=s;
	}

	public int getScore() {
		return score;
	}

	/**
	 * The index order must match getPlayerStatsFromGamestate. Missile volleys are not among the
	 * stored values.
	 */
	public void updatePlayerStatsInGamestate(Gamestate state) {
		state.playerInfo[0]=compoundScore;
		state.playerInfo[1]=score;
		state.playerInfo[2]=disintegratorLevel;
		state.playerInfo[3]=normalShotLevel;
		state.playerInfo[4]=superShotLevel;
	}
	public void getPlayerStatsFromGamestate(Gamestate state) {
		compoundScore=state.playerInfo[0];
		score=state.playerInfo[1];
		disintegratorLevel=state.playerInfo[2];
		normalShotLevel=state.playerInfo[3];
		superShotLevel=state.playerInfo[4];
	}
	public void AddScore(long points) {
		// += narrows the long to int implicitly.
		score+=points;
		scoreThisLevel+=points;
		// A hit more than 750 ms after the last one closes the chain. Only chains above 1 are
		// recorded; a chain of 1 carries over.
		if(((TimeUtils.millis()-chainTimer)>750)&&(chains!=0)) {
			if(((TimeUtils.millis()-chainTimer)>750)&&chains>1)
			{
				chainsOnLevel.add(chains);
				chains=0;
			}
		}
		else
			chains++;
		chainTimer=TimeUtils.millis();
	}
/**
 * get the longest chain in the level
 * @return
 * 		largest chain found
 */
	public int getLargestChainOnLevel() {
		int suurin=0;
		for(int t:chainsOnLevel)
			if(t>suurin)
				suurin=t;
		return suurin;
	}
/**
 * counts a quick kill on this level.
 * @param e
 * 		the enemy killed
 */
	public void addQuickKill(GameEntity e) {
		quickKillsOnLevel++;
	}
	public void setDash(boolean shift) {
		dash=shift;
	}
	public boolean getDash() {
		return dash;
	}
	public void newLevel() {
		quickKillsInGame+=quickKillsOnLevel;
		quickKillsOnLevel=0;
		chainsInGame.add(new ArrayList<Integer>(chainsOnLevel));
		chainsOnLevel.clear();
		// This must run before scoreThisLevel is zeroed. Factor 1.5 and 200 level points add 300
		// on top of the 200 AddScore already gave. The float result is truncated.
		score+=world.getScoreFactorFloat()*scoreThisLevel;
		compoundScore+=scoreThisLevel;
		// Saved after both scores are updated.
		updatePlayerStatsInGamestate(world.tila);
		scoreThisLevel=0;
		missileVolleys=maxMissileVolleys;
		shot2=false;
		shot=false;
	}

	public void resetGame() {
		xx=xsize/2;yy=(ysize/3)*2;
		engineLevel=0;
		shieldsLevel=0;
		secondWeaponLevel=0;
		firstWeaponLevel=0;
		xVector=0;xUnitVector = 0;yVector=0; yUnitVector=0;
		missilesOutThere=0;
		state="Playing";
		lastTime = TimeUtils.millis();
		this.checkCollisions=true;
		this.willBeDrawn=true;
		// A player who was hit restarts with 50 second-weapon shots and zero score.
		if(!survived)
		{
			secondWeapon.quantity=50;
			score=0;
		}
		survived=false;
		boom=new Explosion(90f,2000,100,10,50f,1,0,6000,2);
	}

	public int getCurrentChain() {
		return chains;
	}

	public void addToDamageTaken(int apu,String type) {
		// Any call destroys the ship, whatever the amount.
		state="Destroyed";
		lastEnemy=type;	
	}
	public void setWorld(Model w) {
		world=w;
		
	}
	public int getCompoundScore() {
		return compoundScore;
	}
	public void setCompoundScore(int i) {
		this.compoundScore=i;
	}
	
	public float getPPCTimer() {
		if(ppcPower<0f)
			return 0;
		return ppcPower; 
	}
	/**
	 * unlock methods give the player a weapon trait
	 * or raise its level by one.
	 * some levels also upgrade the weapon itself.
	 */
	public void unlockMissiles() {
		this.hasMissiles=true;
		this.maxMissileVolleys++;
	}
	/**
	 * Level 1 grants the trait; levels 2 and 3 also upgrade the weapon, which must already be set.
	 */
	public void unlockPowerShots() {
		this.hasSuperShots=true;
		superShotLevel++;
		if(superShotLevel==2)
			this.secondWeapon.upgradeWeapon("Power", 1);
		if(superShotLevel==3)
			this.secondWeapon.upgradeWeapon("Power", 1);
	};
	public void unlockDisintegrator() {
		this.hasDisintegratorRay=true;
		disintegratorLevel++;
		if(disintegratorLevel==2)
			ppcPower=15f;
		if(disintegratorLevel==3)
			ppcPower=20f;
	};
	public void unlockNormalShots() {
		normalShotLevel++;
		if(normalShotLevel==2)
			this.firstWeapon.upgradeWeapon("Quantity", 1);
		if(normalShotLevel==3)
			this.firstWeapon.upgradeWeapon("Quantity", 1);
	};
	/**
	 * unlocks the achievement in the game state if it is not unlocked yet
	 * @param string
	 * 		name of achievement
	 */
	public void openAchievement(String string) {
		// Checked first so each achievement is unlocked once.
		if(!world.tila.checkAchievement(string))
			world.tila.unlockAchievement(string,world.getTehdas());
	}
	public void setContFire() {
		this.contFire=!contFire;
	}

}
