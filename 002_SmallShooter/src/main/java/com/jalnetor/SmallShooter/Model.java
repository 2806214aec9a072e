/*
 * Holds and advances the whole play state of one game: the player, enemies, bullets, background
 * star atoms and running explosions. Live is called once per frame. It runs collision checks,
 * moves residue atoms, steps every entity, turns entities marked for destruction into explosions,
 * merges queued additions into the entity list, and then handles the level-end countdown. While
 * allEntities is being iterated, new entities are queued in additions rather than inserted.
 * newGame resets the lists and calls prepareNewLevel; this must happen before Live, which reads
 * taso, player1 and currentPlayWorld. Explosions advance separately, through getExplosions.
 */
package com.jalnetor.SmallShooter;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Random;

public class Model {
	
	/**
	 * Entities created during a frame. Live flushes them into allEntities after its entity loop,
	 * because adding to an ArrayList inside its for-each loop throws
	 * ConcurrentModificationException.
	 */
	private ArrayList<GameEntity> additions;
	/**
	 * Active explosions. getExplosions drops each one once its disperseAtoms reports it finished.
	 */
	private ArrayList<Explosion> explosions;
	
	private Factory tehdas;
	
	public boolean canHaveDrone = false;
	
	/**
	 * Enemies that still count for the level. Each enemy added here also goes into allEntities,
	 * directly or through additions.
	 */
	private ArrayList<Enemy> enemiesList; 
	
	/*All entities in game: player, bullets and enemies*/
	ArrayList<GameEntity> allEntities;
	
	/*Loose atoms such as stars and sparkles*/
	private ArrayList<Atom> residue;

	Player player1;
	
	/**
	 * Time of the last counted explosion; explosionCounter is the combo of explosions each falling
	 * within 1000 - 2*counter ms of the previous one.
	 */
	private long explosionTimer = 0;
	int explosionCounter = 0; 
	
	Random r;
	/**
	 * Hits of the current missile volley; set back to 0 when Live pays out the bonus.
	 */
	int missileHits = 0;
		
	int numberOfEnemies;
	int maxNumberOfEnemies;
	
	/*Zero is loading the game.*/
	private int level = 0;
	
	/*Game state: Playing, Level end or Done*/
	private String state;
	
	private Level taso;
	
	/*General timekeeping*/
	private long lastTime;
	/**
	 * Milliseconds since lastTime. Live refreshes lastTime each frame only while Playing, so
	 * during Level end delta keeps growing and times the end screen.
	 */
	private long delta;
	long time;
	
	/*Number of bullets affected by that particular power-up*/
	private int numberOfMiddleShotsInPlay = 0;
	
	private Random rand;
	
	public int numberOfBossesVanguished = 0;
	
	/*Screen dimensions*/
	private int xsize;
	private int ysize;
	
	boolean pause;
	public boolean levelNotClear;
	
	public boolean firstShot = false;
	
	double laskuri = 0;

	long deltat;
	
	Gamestate tila;
	
	Music musa;
	
	public boolean firstPassOnly;
	
	public boolean inertiaOption;
	public boolean oneShotOption;
	
	PlayWorld currentPlayWorld;
	
	public Factory getTehdas() {
		return tehdas;
	}
	
	boolean levelEnd = false;
		
	/**
	 * x and y are the screen size used for star placement and wrap-around. createStarfield needs
	 * xsize and ysize, so it must run after they are assigned, and middlex centres the combo
	 * labels.
	 */
	Model(int x, int y, Gamestate gstate, Factory tehdas){
		tila = gstate;
		this.tehdas = tehdas;
		r = new Random();
		enemiesList = new ArrayList<Enemy>();
		rand = new Random();
		pause = false;
		deltat = 0;
		additions = new ArrayList<GameEntity>();
		explosions = new ArrayList<Explosion>();
		allEntities = new ArrayList<GameEntity>();
		residue = new ArrayList<Atom>();
		xsize = x;
		ysize = y;
		middlex = xsize/2;
		createStarfield();
		state = "Playing";
		lastTime = TimeUtils.millis();
		musa = new Music();
	}
	
	private void createStarfield(){
		for(int j = 0; j<200; j++){
			addStarToResidue();
		}
	}
	
	private void addStarToResidue(){
		float speed = rand.nextInt(1500);
		// Material 99 marks a star, which checkResidue never cools or removes.
		Atom a = new Atom(rand.nextInt(xsize), rand.nextInt(ysize), 99, 0, speed/3000, -1);
		// Brightness follows speed, so faster stars are brighter: speed 750 gives grey 0.5.
		float cc = speed/1500;
		a.c = new Color(cc, cc, cc, 1);
		residue.add(a);
	}
	
	public boolean isPause() {
		return pause;
	}

	public ArrayList<Enemy> getEnemies() {
		return enemiesList;
	}

	/*Returns the atoms in order to be drawn*/
	public ArrayList<Atom> getResidue() {
		return residue;
	}

	public int getLevel() {
		return level;
	}

	public Player getPlayer(int p) {
		return player1;
	}

	public int getNumberOfEnemies() {
		return numberOfEnemies;
	}

	/**
	 * Pause is forwarded to every entity so each can handle its own timers.
	 */
	public void togglePause() {
		if(pause) pause = false;
		else pause = true;
		for(GameEntity e: allEntities){
			e.togglePause();
		}
	}

	public ArrayList<GameEntity> getAll() {
		return allEntities;
	}

	public void addToResidue(Atom a){
		residue.add(a);
	}
	
	/**
	 * Cuts the score factor to at most four characters, e.g. 1.2345 becomes "1.23".
	 */
	public String getScoreFactor(){
		String s = taso.scoreFactor+"";
		if(s.length()<4) return s;
		else return s.substring(0, 4);
	}
	
	public String getMissileVolleyBonus() {
		String s = missileVolleyBonus+"";
		if(s.length()<4) return s;
		else return s.substring(0, 4);		
	}
	/*initializes a new game. chosenOne is the world to be played*/
	public void newGame(int str, PlayWorld chosenOne){

		pause = false;
		allEntities.clear();
		enemiesList.clear();
		additions.clear();
		level = 0;
		numberOfMiddleShotsInPlay = 0;

		currentPlayWorld = chosenOne;
		
		// taso must exist before prepareNewLevel calls its prepareLevel.
		taso = new Level(
				tehdas.waves,
				5,
				tehdas, this);


		/*Player exists and survived: keep the same player*/
		if(player1 != null && player1.survived){
			// allEntities was just cleared, so the surviving player, with its stats, has to be
			// added back.
			allEntities.add(player1);
			tehdas.makePPC(this, player1);
		}
		/*player is dead*/
		else{
			// createNewPlayer also adds the new player to allEntities.
			createNewPlayer();
			player1.getPlayerStatsFromGamestate(tila);
		}

		// level goes from 0 to 1 here.
		prepareNewLevel();
		state = "Playing";
		levelEnd = false;
		lastTime = TimeUtils.millis();
	}
	
	/**
	 * Fills the entity's explosion with copies of its atoms and registers it. For non-bullets the
	 * combo count sets a mass multiplier, screen shake, wave gap and score factor; e.g. at exactly
	 * 10 explosions the mass is tripled, shake is 5 and the wave gap drops to 4000 ms.
	 */
	public void addMassToExplosion(GameEntity e){	
		int massMplr = e.boom.getMassMultiplier();
		
		if (!e.isBullet){
			// Non-bullet defaults are no bonus and a 5000 ms wave gap. The tiers below override
			// them only at counts of exactly 10, 20 or 30, or above 50, so a count like 15 keeps
			// the defaults.
			scoreFactorial = 0;			
			taso.timeBetweenWaves = 5000;
			
			if(explosionCounter == 10){
				e.boom.setBigOne(explosionCounter); 
				massMplr = massMplr * 3;
				tehdas.addLabelInTwoColors("nice", middlex, 30, 200, Color.BLACK, Color.WHITE);
				scoreFactorial = 1.1;
				shake = 5;
				taso.timeBetweenWaves = 4000;
			}
			if(explosionCounter == 20){
				e.boom.setBigOne(explosionCounter);
				massMplr = massMplr * 4;
				tehdas.addLabelInTwoColors("good", middlex, 30, 200, Color.BLACK, Color.WHITE);
				scoreFactorial = 1.2;
				shake = 10;
				taso.timeBetweenWaves = 3000;
			}
			if(explosionCounter == 30){
				massMplr = massMplr * 5;
				e.boom.setBigOne(explosionCounter);
				shake = 10;
				tehdas.addLabelInTwoColors("great!", middlex, 30, 200, Color.BLACK, Color.WHITE);
				scoreFactorial = 1.3;
				taso.timeBetweenWaves = 2500;
			}			
			if(explosionCounter>50){
				// Above 50 the multiplier is increased by 10 rather than multiplied: mass 2
				// becomes 12.
				massMplr = massMplr + 10;
				e.boom.setBigOne(explosionCounter);	
				taso.timeBetweenWaves = 2000;
				scoreFactorial = 1.5;
				shake = 15;			
				tehdas.addLabelInTwoColors("overload!!", middlex, 30, 200, Color.BLACK, Color.WHITE);
			}
		}
		
		Atom[] apu = e.getRep();
		
		// Each of the flameMultiplier passes builds an array holding massMplr copies of every atom
		// (8 atoms with massMplr 3 give 24) and explodes it at the entity's position. Each pass
		// replaces the previous array.
		for (int k = 0; k<e.boom.flameMultiplier; k++){
			Atom[] al = new Atom[apu.length*massMplr];
			int laskuri = 0;
			for(int j = 0; j<massMplr; j++){
				for(Atom a: apu){
					al[laskuri] = a.copyMe();
					laskuri++;
				}
			}
			e.boom.explosion = al;
			e.boom.xx = e.xx;
			e.boom.yy = e.yy;
			e.boom.Explode(e.boom.explosion);
		}
		
		// The contains check keeps the single Explosion object from being listed twice, however
		// many passes ran.
		for(int j = 0; j<e.boom.flameMultiplier; j++){
			if(!explosions.contains(e.boom)) explosions.add(e.boom);
		}
	}
	
	/**
	 * Returns the elapsed combo time in 50 ms steps. If the window has passed, the counter resets
	 * to 0 and the full window 1000/50 = 20 is returned; otherwise, e.g., 300 ms since the last
	 * explosion gives 6.
	 */
	public int getExplosionTimer(){
		if(TimeUtils.millis()-explosionTimer>1000-explosionCounter*2){
			explosionCounter = 0;
			tehdas.updateExplosionCounter(explosionCounter);
			return (1000-explosionCounter*2)/50;			
		}
		tehdas.updateExplosionCounter(explosionCounter);
		return (int)(TimeUtils.millis()-explosionTimer)/50;
	}
	
	public void updateExplosionCounter(){
		// Extends the combo if this explosion falls inside the window, else starts a new combo at
		// 1. The window shrinks by 2 ms per step, so at counter 50 it is 900 ms.
		if(TimeUtils.millis()-explosionTimer<1000-explosionCounter*2) explosionCounter++;
		else explosionCounter = 1;
		explosionTimer = TimeUtils.millis();
	}

	/*Level preparing is in prepareNewLevel*/
	public void Live(){		

		if(pause) return;

		delta = TimeUtils.millis() - lastTime;

		
		// The simulation keeps running on the level-end screen as well as during play.
		if(state == "Playing" | state == "Level end"){
			checkAllCollisions(); /*enemies vs player and enemy bullets*/
			checkResidue();
			/*Pay out the missile volley bonus once all missiles are gone*/
			if(player1.missilesOutThere == 0 && TimeUtils.millis() - missileTimer >3000 & missileHits>0){
				missileTimer = 0;
				player1.AddScore((long)missileVolleyBonus);
				missileHits = 0;
			}
			
			// Shake decays by 0.2 per frame, so 5 fades out in about 25 frames.
			if(shake>0){
				shake-=0.2;
			}
			/*Updates all entities and explodes the destroyed ones*/
			for(GameEntity b: allEntities){
				b.Live();
				// Each entity marked About to be destroyed is exploded once, then set to Destroyed
				// so it is not exploded again.
				if(b.state == "About to be destroyed" & !b.type.matches("ppc")){
					/*Non-bullet entities count towards the explosion combo*/
					if(!b.type.matches("ppc") & !b.isBullet){
						// Only explosionType 1 counts toward the combo.
						if(b.boom.explosionType == 1){
							updateExplosionCounter();
						}
						if(explosionCounter > 50){
							// Fragments go through additions because allEntities is being
							// iterated.
							additions.addAll(tehdas.getFragments(b.xx, b.yy));							
						}
						
						b.willBeDrawn = false;
					}

					// Types other than 2 get a scaled explosion and a sound. Type 2 gets a plain
					// one-to-one copy of the atoms, with no sound or combo scaling.
					if(b.boom.explosionType != 2){
						addMassToExplosion(b);
						musa.playPum(b.getPumType());
					}
					if(b.boom.explosionType == 2){
						b.boom.explosion = new Atom[b.getRep().length];
						for(int j = 0; j<b.getRep().length; j++){
							b.boom.explosion[j] = b.getRep()[j].copyMe();						
						}
						b.boom.xx = b.xx;
						b.boom.yy = b.yy;
						b.boom.Explode(b.boom.explosion);
						explosions.add(b.boom);				
					}
					b.setState("Destroyed");
				}
			}
			
			
			/*-------LEVEL SPECIFIC PART----------*/
			/*Adds new Enemies to Level*/
			if(taso.shouldGetMoreEnemies(enemiesList.size())){
				ArrayList<Enemy> apu = taso.getEnemies(1, currentPlayWorld);
				additions.addAll(apu);
				enemiesList.addAll(apu);
				// Once the Level has no waves left, lastWave allows the level end below.
				if(taso.maxWavesThisLevel == 0) lastWave = true;
			}
			

			if(additions.size()>0){
				// Non-bullets go in at the middle index and bullets at the end. The index is
				// computed once, so with 10 entities and two new enemies both go in at index 5,
				// the second ahead of the first.
				int puolet = Math.round(allEntities.size()/2f);
				for(GameEntity e: additions){	
					if(!e.isBullet){
						allEntities.add(puolet, e);
					}
					else allEntities.add(e);
				}
				additions.clear();
			}

			

			if(state == "Playing") lastTime = TimeUtils.millis();
		}
		/*------------Level ends-----------*/
		if(lastWave & enemiesList.size()==0 & state == "Playing"){
			state = "Level end";
			levelEnd = true;
			tila.updateGlobalStatisticsForPlayer(player1);
			lastTime = TimeUtils.millis();
		}
		/*---------Level end Code is here------*/
		if(state == "Level end"){
			tehdas.hideOrShowUI(false);

			if(player1.getShot2Amount() > 99){
				player1.openAchievement("3");
			}
			if(player1.getScore() > 10000){
				player1.openAchievement("4");
			}

			// After 8 s on the end screen the world records the playthrough and the state becomes
			// Done.
			if(delta>8000){
				player1.survived = true;
				currentPlayWorld.playedThrough(this, player1);				
				player1.newLevel(); // after the world's reward, so that the save holds it
				state = "Done";
			}
			else if(!allEntities.contains(player1)){
				player1.Live();
			}
		}
	}
	
	
	public void firstShotDone(){
		
	}
	
	/*Runs disperseAtoms for all explosions and drops the finished ones*/
	public ArrayList<Explosion> getExplosions() {
		if(!pause){
			for(int j = 0; j<explosions.size(); j++){
				if(explosions.get(j).disperseAtoms()) {
					explosions.remove(j);
					// Steps back after a removal so the element shifted into slot j is not
					// skipped.
					j--;
				}
			}
		}

		return explosions;
	}
	
	/*Moves all residue that should move, such as non-dead stars
	 * and sparkles.*/
	private void checkResidue(){
		for(int p = 0; p<residue.size(); p++){
			Atom a = residue.get(p);
			// Non-star atoms cool by 10 per frame and are removed at 0, so a sparkle starting at
			// 1500 lasts about 150 frames.
			if(a.material != 99){
				if(a.temperature <= 0){
					residue.remove(p);
					p--;
				}
				else a.temperature -= 10;
				a.setColorToTheTemperature(a.temperature/2000f);
			}
			if(a.material == 69){
				// Material 69 also slows, with its vector divided by 1.03 each frame.
				a.xVector = (float) (a.xVector/1.03);
				a.yVector = (float) (a.yVector/1.03);
			}
			a.x_coord+=a.getXVector();
			a.y_coord+=a.getYVector();	
			
			// An atom with no vertical motion loses 5% of its horizontal speed per frame.
			if(a.yVector == 0) a.xVector *= 0.95;
			
			// Atoms moving past ysize wrap to 0.
			if(a.y_coord>ysize) a.y_coord = 0;
		}
	}
	
	public void playSoundEffect(String s, float x, float y){
		musa.playSoundEffect(s, x, y);
	}
	
	/*--------ALL NEW LEVEL PREPARATION IS DONE HERE----------*/
	public float shake; 
	private boolean lastWave;
	
	/**
	 * Resets per-level state and loads the first enemy batch from the Level, adding it straight to
	 * allEntities.
	 */
	private void prepareNewLevel(){
		enemiesList.clear();
		explosions.clear();
		tehdas.hideOrShowUI(true);
		lastWave = false;
		levelNotClear = false;
		state = "Playing";
		level++;
		taso.prepareLevel(currentPlayWorld);
		
		// Replaces the list object, so a list obtained earlier from getEnemies no longer sees
		// updates.
		enemiesList = taso.getEnemies(1, currentPlayWorld);
		maxNumberOfEnemies = numberOfEnemies = currentPlayWorld.numberOfLevels;
		allEntities.addAll(enemiesList);
		lastTime = TimeUtils.millis();
		firstPassOnly = true;
		player1.newLevel();
	}
		
	public void setState(String s){
		state = s;
	}
	
	public Player choosePlayer(){
		return player1;
	}
	
	public void AddNewEnemyToAdditions(Enemy e){
		enemiesList.add(e);
		additions.add(e);
	}
	
	/*For all enemies, bullets and player*/
	public void AddToAdditions(GameEntity e){
		additions.add(e);
	}
	
	/**
	 * First removes dead non-player entities, updating the enemy count and the player's missile
	 * tally, and steps k back so the next entity is not skipped. Live entities are tested only
	 * against later entities, so each pair is checked once. The first of ee's atoms, offset by
	 * ee's position, that e.didItHit accepts notifies both sides and ends that pair.
	 */
	public void checkAllCollisions(){				
		for(int k = 0; k<allEntities.size(); k++){
			GameEntity e = allEntities.get(k);
			
			/*First if is for dead entities*/
			if(e.isAlive()==false & !e.isPlayer) {
				if(e.isEnemy()) {
					enemiesList.remove(e);
					numberOfEnemies--;
				}
				/*Checks here is some particular missile is clear*/				
				if(e.type.matches("missile")){
					player1.missilesOutThere--;
				}
				allEntities.remove(e);
				k--;
			}
			
			/*Second checks collisions againts all objects*/
			else{
				if(e.checkCollisions) for(int j = k+1; j<allEntities.size(); j++){
					GameEntity ee = allEntities.get(j);
					if(allIsWell(e, ee)){
						for(Atom a: ee.getRep()){
							if(e.didItHit(a.getX() + ee.xx, a.getY() + ee.yy, ee)){
								// The hit point is stored in ee's local atom coordinates.
								ee.boom.setHitPoint(a.getX(), a.getY());
								e.youWereHit(ee, true);
								ee.youWereHit(e, false);	
								break;
							}
						}
					}											
				}					
			}
		}
	}
	
	public int getNumberOfMiddleShotsInPlay() {
		return numberOfMiddleShotsInPlay;
	}
	
	public boolean closeEnough(int x, int y, int threshold){
		return false;
	}
	
	/*This is advanced optimization. For example it does not check if two bullets hit eachother*/
	public boolean allIsWell(GameEntity e, GameEntity ee){
		/*Also checks non-checkable*/
		if(!e.checkCollisions | !ee.checkCollisions) return false;
		// Two entities that are both deadly to enemies, or both deadly to the player, never
		// collide.
		if(ee.deadlyToEnemies & e.deadlyToEnemies) return false;
		if(ee.deadlyToPlayer & e.deadlyToPlayer) return false;
		/*horizontal bounds*/
		if(e.xx + e.getxPlus()<ee.xx-ee.getxPlus()) return false;
		if(e.xx - e.getxPlus()>ee.xx + ee.getxPlus()) return false;
		/*vertical ones*/
		if(e.yy + e.getyPlus()<ee.yy-ee.getyPlus()) return false;
		if(e.yy - e.getyPlus()>ee.yy + ee.getyPlus()) return false;
		/*Player bullets and enemy bullets do not hit each other*/
		if(ee.isBullet & ee.deadlyToPlayer & e.isBullet & e.deadlyToEnemies) return false;
		if(e.isBullet & e.deadlyToPlayer & ee.isBullet & ee.deadlyToEnemies) return false;
		return true;
	}
	
	/**
	 * Counts destructible, non-dormant enemies whose type differs from the given one; -1 counts
	 * every type.
	 */
	public int countEnemies(int type){
		int palautus = 0;
		for(Enemy e: enemiesList){
			if(!e.indestructable & (e.type != type | type == -1) & e.state != "Dormant"){		
				palautus++;
			}
			
		}
		return palautus;
	}
	
	public int getXsize() {
		return xsize;
	}

	public int getYsize() {
		return ysize;
	}
	
	public int getZoomLevel(){ 
		return 1;
	}
	
	/**
	 * Score is points times hits. Only enemies worth more than 0 count as destroyed, and those
	 * with timeInPlay under 20 are also recorded as quick kills.
	 */
	public void updatePoints(GameEntity player, GameEntity e, int hits){
		Player p = (Player)player;
		p.AddScore(((Enemy)e).points*hits);
		if(((Enemy) e).points>0){
			p.destroyedEnemies++;
		}
		if(e.timeInPlay<20){
			p.addQuickKill(e);
		}
	}
		
	/*Picks the first available enemy and marks it as targeted*/
	public GameEntity pickTarget(Player p){
		for(Enemy e: getEnemies()){
			if(e.state != "Destroyed" && e.getTargeted()==100 && e.state!="Dormant"){
				e.beingTargeted(0);
					return e;
			}
		}
		return null;
	}
		
	/*Asks the factory for a copy of the enemy of type t*/
	public Enemy getCopyOfEnemy(int t, float x, float y, int timer, boolean bossFragment, int brain){
		return tehdas.getCopyOfEnemy(t, x, y, timer, brain, this);
	}
	
	public void rockTheWorld(float xx, float yy){
		
	}
	
	public long missileTimer;
	public void setHyperSpace(int p){
		if(p==1) player1.engageHyperspaceJump();
	}
	
	public void createNewPlayer(){
		player1 = tehdas.createNewPlayer(this);
		allEntities.add(player1);
	}
	
	private float middlex;
	
	/*Returns info text to show, such as the pause notice*/
	public ArrayList<String> infoText(){
		ArrayList<String> palautus = new ArrayList<String>();
		if(pause){
			palautus.add("Paused");
		}
		
		return palautus;
	}	
	double scoreFactorial = 0;
	/*Missile volley bonus is added to the player's score
	 * once all missiles of the volley are gone*/
	public float missileVolleyBonus;
	/**
	 * Lines appear gradually: each 500 ms of delta after the level end reveals more, so at 1200 ms
	 * the blank line, both congratulation lines and the old score show. Unlock notices appear only
	 * on the world's first playthrough.
	 */
	public ArrayList<String> getLevelEndInText(){
		ArrayList<String> palautus = new ArrayList<String>();
		palautus.add("");
		if(delta>500){
			palautus.add("congratulations!");
			palautus.add("you survived!");
		}
		if(delta>1000){
			palautus.add("old compound score: "+player1.getCompoundScore());
		}
		if(delta>1500){
			palautus.add("score to add: "+player1.scoreThisLevel);
		}
		if(delta>2000){
			palautus.add("new compound score: "+ (player1.getCompoundScore() + player1.scoreThisLevel));
		}
		
		if(delta>2500 & currentPlayWorld.unlocksMissiles & currentPlayWorld.playThroughs == 0){
			palautus.add("Missiles unlocked!");
		}
		if(delta>2500 & currentPlayWorld.unlocksPowershots & currentPlayWorld.playThroughs == 0){
			palautus.add("powershots unlocked!");
		}
		if(delta>2500 & currentPlayWorld.unlocksDisintegrator & currentPlayWorld.playThroughs == 0){
			palautus.add("disintegrator unlocked!");
		}
		
		
		return palautus;
	}
	
	/**
	 * Returns false if any blueprint of type f is locked; types with no blueprint count as
	 * available.
	 */
	public boolean isEnemyAvailable(int f){
		for(Enemy e: tehdas.enemyBluePrints){
			if(e.type == f & e.isLocked) return false;
		}
		return true;
	}

	/**
	 * 1 raises the volume, 0 lowers it, and any other value does nothing.
	 */
	public void changeVolume(int p){
		if(p == 1) musa.turnVolumeUp();
		if(p == 0) musa.turnVolumeDown();
	}
	
	/**
	 * Claims the first enemy with targeted 0 that has entered the playfield and still has shields,
	 * by setting targeted to 1.
	 */
	public Enemy getTarget(){
		for(Enemy e: enemiesList){
			if(e.targeted == 0 & e.hasEnteredPlayfield & e.shields>0){
				e.targeted = 1;
				return e;
			}
		}
		return null;
	}
	
	public String getState(){
		return state;
	}
	
	public float getScoreFactorFloat(){
		return taso.scoreFactor;
	}
	
	/*Counts missile hits. The volley bonus grows exponentially with the hits.*/
	public void registerMissileHit(long points){
		missileHits++;
		if(missileHits == 1){
			missileVolleyBonus = 1;
		}
		// The bonus is basePoints * 1.3^hits, so with basePoints 100, three hits give about 219.7.
		missileVolleyBonus = (float)(currentPlayWorld.basePoints * Math.pow(1.3, missileHits));
	}
	
	public void toggleSound(){
		musa.flipSound();
		if(musa.soundON) tehdas.addLabel("SOunds ON", 40, 10, 200, null, 0);
		else tehdas.addLabel("SOunds Off", 42, 18, 200, null, 0);
	}
	
	public void addSparkles(GameEntity e, boolean down){
		float xv;
		float yv;
		// Fires on one call in ten. The sparkle starts within 15 px sideways and 30 px vertically
		// of the entity, and down sets the sign of its vertical offset and velocity.
		if(rand.nextInt(10)==5){
			xv = rand.nextFloat()-0.5f;
			yv = -rand.nextFloat();
			if(down) residue.add(new Atom(e.xx+xv*30, e.yy-yv*30, 69, -xv, yv, 1500));
			else residue.add(new Atom(e.xx+xv*30, e.yy+yv*30, 69, -xv, -yv, 1500));						
		}
	}
	
	public String getNumberOfWaves(){
		return (taso.maxWavesThisLevel +"");
	}
}
