package com.jalnetor.SmallShooter;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Random;

/**
 * Owns the level's entities, explosions and background atoms, and advances them once per frame
 * through Live. The state string moves from Playing to Level end, then to Done, or to Game Over.
 */
public class Model { // keeps track of player, enemies etc, works as the "model" for the screens
	
	// as well as a field for physics
	private ArrayList<Enemy> enemiesList; // list of all enemies on current level

	private ArrayList<GameEntity> additions; // additions are to be added to allEntities at the end of loop
	private ArrayList<GameEntity> explosions; // explosion effects, advanced in getExplosions
	
	ArrayList<GameEntity> allEntities; // allEntities contains player and enemies

	private ArrayList<Atom> residue; // residue contains stars and atoms from destroyed spaceships
	
	Player player1; 
	
	private long explosionTimer = 0;
	private int explosionCounter = 0;
	
	Random r;
	
	int missileHits = 0;
	
	int numberOfEnemies;
	
	private int level = 0;
	
	private String state; // Playing / Level end / Done / Game Over
	
	private Level taso;
	
	private long lastTime;
	private long delta;
	long time;
		
	private int numberOfMiddleShotsInPlay = 0;
	
	private Random rand;
	public int numberOfBossesVanguished = 0;
	
	private int xsize;
	private int ysize;
	
	boolean pause;

	public boolean levelNotClear;
	
	public boolean firstShot = false;
	
	double laskuri = 0;
	
	long deltat;

	Gamestate tila;
	
	Music musa;
	
	public boolean canHaveDrone = false;
	
	public boolean firstPassOnly;
	
	private Factory tehdas;
	
	public boolean inertiaOption;
	public boolean oneShotOption;

	PlayWorld currentPlayWorld; // a certain "theme/world" that the model is in FOR THIS LEVEL
	
	
	boolean levelEnd;
	
	public float missileVolleyBonus; // keeps track of missile volley bonus
	public long missileTimer;
	
	public float shake;

	public Factory getTehdas() {
		return tehdas;
	}
	
	Model(int x, int y, Gamestate gstate, Factory tehdas){
		
		this.tila = gstate;
		this.tehdas = tehdas;
		r = new Random();
		enemiesList = new ArrayList<Enemy>();
		rand = new Random();
		
		pause = false;
		deltat = 0;
		additions = new ArrayList<GameEntity>();
		explosions = new ArrayList<GameEntity>();
		
		allEntities = new ArrayList<GameEntity>();
		residue = new ArrayList<Atom>();
		
		xsize = x;
		ysize = y;
		
		createStarfield();
		
		state = "Playing";
		lastTime = TimeUtils.millis();
		
		/*
		 * Creates some sounds for the explosions etc
		 */
		musa = new Music();
	}
	
	/*
	 * Creates a pretty starfield for our enjoyment
	 */
	private void createStarfield() { 
		for(int j = 0 ; j < 200 ; j++){
			addStarToResidue();
		}
	}
	 /*
	  * Appends a sparkly starfield atom to residue
	  */
	 private void addStarToResidue() {  
		// speed is 0..1499, so a star's vertical speed is 0..0.4997 per frame. Material 99 marks a
		// star, which checkResidue never cools or removes.
		float speed = rand.nextInt(1500);
		Atom a = new Atom(rand.nextInt(xsize) , rand.nextInt(ysize),99 , 0 , speed/3000.0f ,-1);
		
		// grey shade by speed: faster stars are brighter

		float cc = speed/1500.0f;
		a.c = new Color(cc, cc, cc, 1);

		residue.add(a);
	}
	 
	 public boolean isPause() {
		return pause;
	}

	/**
	  * Returns list of enemies
	   */
	  public ArrayList<Enemy> getEnemies() {
			   return enemiesList; 
	  }
	  
	  /*
	   * Meant for returning list of atoms that represent stars and other residue
	   */	  
	  public ArrayList<Atom> getResidue() { 
			   return residue; 
	  }
	  
	  /*
	   * Returns level
	   */
	  public int getLevel() { 
			   return level; 
	  }
	  
	   /*
	    * What it says
	    */
	   public Player getPlayer(int p) { 
			   return player1; 
	   }
	  
	  /*
	   * Return number of destructible enemies counted at level start
	   */
	  public int getNumberOfEnemies() { 
			   return numberOfEnemies;
	  }
	  
	  public void togglePause(){
		  if(pause){
			  pause = false;
		  }else{
			  pause = true;
		  }
		  
		  for(GameEntity e : allEntities){
			  e.togglePause();
	      }
	  }
	   
	  public ArrayList<GameEntity> getAll(){
		  return allEntities;
	  }
	   
	  public void addToResidue(Atom a){
		  residue.add(a);
	  }

	  /*
	   * Score factor as text, at most four characters
	   */
	  public String getScoreFactor(){
		  // Truncates rather than rounds: 12.5678 shows as "12.5" and 1.5 as "1.5".
		  String s = "" + taso.scoreFactor;
		  if(s.length() < 4){
			  return s;
		  }
		  return s.substring(0, 4);
	  }

	  /*
	   * Missile volley bonus as text, at most four characters
	   */
	  public String getMissileVolleyBonus(){
		  String s = "" + missileVolleyBonus;
		  if(s.length() < 4){
			  return s;
		  }
		  return s.substring(0, 4);
	  }

	  /*
	   * Starts a new game after clearing previous one out of memory
	   */
	  public void newGame(int x, PlayWorld chosenOne){
		  pause = false;
		  allEntities.clear();
		  enemiesList.clear();
		  additions.clear();
		  level = 0;
		  numberOfMiddleShotsInPlay = 0;
		  currentPlayWorld = chosenOne;
		  // taso and player1 must both exist before prepareNewLevel, which reads enemies from taso
		  // and calls player1.newLevel().
		  taso = new Level(tehdas.waves, 5, tehdas, this);
		  if(player1 != null && player1.survived){
			  allEntities.add(player1);
			  tehdas.makePPC(this, player1);
		  }else{
			  createNewPlayer();
		  }
		  prepareNewLevel();
		  state = "Playing";
		  levelEnd = false;
		  lastTime = TimeUtils.millis();
	  }
	  

	  /**
	   * Each flame gets the entity's atoms repeated massMplr times, each copy jittered by up to 1
	   * in x and y. With 10 atoms, multiplier 2 and explosionCounter 3, a non-bullet flame holds
	   * 50 atoms.
	   */
	  public void addMassToExplosion(GameEntity e){
		  int massMplr = e.boom.getMassMultiplier();
		  if(!e.isBullet){
			  massMplr += explosionCounter;
			  if(explosionCounter > 20){
				  // shake drops by 0.2 per frame in Live, so 5 lasts about 25 frames.
				  shake = 5;
			  }
		  }
		  
		  ArrayList<Atom[]> atomit = new ArrayList<Atom[] >();	  
		  Atom[] apu = e.getRep();
		  for(int k = 0; k < e.boom.flameMultiplier ; k++){
			  Atom[] al = new Atom[apu.length*massMplr];
			  int laskuri = 0;
			  for(int j = 0 ; j < massMplr ; j++) {
				  for(Atom a : apu){
					  al[laskuri] = new Atom(a.x_coord + r.nextFloat() , a.y_coord + r.nextFloat() , a.material , a.xVector , a.yVector , a.temperature);
					  laskuri++;
				  }
			  }
			  atomit.add(al);
		  }
		  for(int j = 0 ; j < e.boom.flameMultiplier ; j++){
			  explosions.add(0,makeBoomEnemy(e, 0 , 0 ,atomit.get(j), j));
		  }
	  }
	  
	  /**
	   * Chained explosions raise the counter while each comes within (1000 - counter) ms of the
	   * previous one. At counter 20 the window is 980 ms. Any slower gap resets it to 1, and at
	   * 1000 the window is 0, so the counter never exceeds 1000.
	   */
	  public void updateExplosionCounter(){
		  if(TimeUtils.millis() - explosionTimer < (1000 - explosionCounter) ){
			 explosionCounter++;
		  }else{
			  explosionCounter = 1;
		  }
		  explosionTimer = TimeUtils.millis();		 
	  }
	  
	  public Enemy makeBoomEnemy(GameEntity e, float x, float y, Atom[] a, int boomKerroin){
		  // The third argument staggers the flames: flame j uses intervalBetweenFlames*j.
		  Enemy addition = new Enemy(e.xx + x , e.yy + y , e.boom.intervalBetweenFlames*boomKerroin , this , 33 , true , false);
		  addition.boom = e.boom.copyMe();
		  // Integer division: counter 5 adds 2.
		  addition.boom.randomFactorial += (float)(explosionCounter/2);
		  addition.setCoordLimits(e.xPlus, e.yPlus);
  		  addition.addAnimation(new Animation(a));
  		  addition.state = "almost destroyed";
  		  // Flames are kept out of allIsWell, and they live only in explosions, not allEntities.
  		  addition.checkCollisions = false;
  		  return addition;
	  }

 
	  public void Live(){ // this is polled by each frame before display
		  if(pause){
			 return;
		  }
		  // lastTime is refreshed only while Playing, so during Level end delta counts from the
		  // moment the level ended. The 8000 ms exit and the level-end text timings rely on this.
		  delta = (TimeUtils.millis()-lastTime); 
		 
		if(state == "Playing" | state == "Level end"){
			
			checkAllCollisions(); // Check collisions here!!! 
			
			checkResidue(); // cools and moves residue atoms by their velocity, wraps stars back to the bottom

			// Pays the volley bonus once every missile is gone and at least one hit was
			// registered, then resets the hit count.
			if(player1.missilesOutThere == 0 & TimeUtils.millis() - missileTimer > 3000 & missileHits > 0){
				missileTimer = 0;
				player1.AddScore((long)missileVolleyBonus);
				System.out.println(missileHits);
				missileHits = 0;
			}
			
			if(shake > 0){
				shake = (float) (shake -0.2);
			}
			
			/*
			 * First we make all entities live
			 */
			for(GameEntity b : allEntities){	
				b.Live();	
				// Moving to Destroyed right after exploding keeps each entity from exploding
				// twice. explosionType 2 skips debris, the chain counter and sound.
				if(b.state == "About to be destroyed"){
					b.boom.Explode(b.getRep());
					if(b.boom.explosionType !=2 ){
						
						addMassToExplosion(b);
						
						if(!b.isBullet){
							updateExplosionCounter();
						}
						
						musa.playPum(b.getPumType());
					}
					
					b.setState("Destroyed");
				}
			}	
			/*
			 * Then we add additions (eg projectiles shot by player etc) to the allEntities list AFTER the rest
			 * Bullets go to the end, other entities to the middle of the list
			 * Projectiles must be added to list for collisions to work
			 */
			if(additions.size() > 0){
				// Additions are applied after the for-each, because changing allEntities inside it
				// would throw ConcurrentModificationException. The index is computed once: with 7
				// entities, non-bullets all insert at 4, so each later one lands before the
				// earlier ones.
				int puolet =  Math.round(allEntities.size()/2.0f);
				for(GameEntity e : additions){
					if(e.isBullet){
						allEntities.add(e);
					}else{
						allEntities.add(puolet, e);
					}
				}
				additions.clear();
			}

			if(state == "Playing"){
				lastTime = TimeUtils.millis();
			}
		} 
		
		// The state change makes the statistics update run only once per level.
		if(enemiesList.size() == 0  & state == "Playing"){
			state = "Level end";
			levelEnd = true;
			tila.updateGlobalStatisticsForPlayer(player1);
			lastTime = TimeUtils.millis();
		}
		
		if(state == "Level end"){
			if(delta > 8000){
				player1.survived = true;
				currentPlayWorld.playedThrough(this , player1 );
				player1.newLevel(); // after the world's reward, so that the save holds it
				state = "Done";
			}else if(!allEntities.contains(player1)){
				player1.Live();
			}
		}
		
		  // Checked in every state, including Level end. A dead player keeps half of this level's
		  // score.
		  if(!player1.alive){
			  player1.compoundScore += player1.scoreThisLevel / 2;
			  state = "Game Over";
		  }
	  }
	  
	public void firstShotDone(){
		
	}
	  

	public ArrayList<GameEntity> getExplosions() {
		
		
		/*
		  * Advance all explosions and drop the finished ones
		  */
		  for(int j = 0 ; j < explosions.size() ; j++){
			  explosions.get(j).Live();
			  if(!explosions.get(j).alive){
				  explosions.remove(j--);
			  }
		  }	
		  
		return explosions;
	}


	/*
	 * Moves residue atoms, returns stars that leave the top back to the bottom
	 * 
	 * Also cools non-star atoms, changes colors based on temperature and removes cold ones
	 */
	private void checkResidue() {
		// p-- after removal keeps the next atom from being skipped. An atom removed this frame is
		// still moved once.
		for(int p = 0 ; p < residue.size() ; p++){
			Atom a = residue.get(p);
			
			if(a.material != 99){ // only explosion atoms etc are subject to temperature changes
			
			if(a.temperature <= 0){
				residue.remove(p);
				p--;
			} else{ 
				// At 10 per frame, a sparkle starting at 1500 lasts about 150 frames.
				a.temperature -= 10;

			}
			a.setColorToTheTemperature(a.temperature / 2000.0f);
			}
			
			// Material 69 atoms lose about 3% of their velocity per frame.
			if(a.material == 69){
				a.xVector = (float) (a.xVector/1.03);
				a.yVector = (float) (a.yVector/1.03);
			}
			
			a.x_coord +=  (a.getXVector() );
			a.y_coord +=   (a.getYVector() );
			
			if(a.yVector == 0){ // only slow down horizontal movement if there is no y movement
				a.xVector = (float) (a.xVector*0.95);
			}
			
			// Atoms past ysize wrap to y 0. x is never wrapped.
			if(a.y_coord > ysize){
				a.y_coord = 0;
			}
			
		}
	}

	
	/*
	 * plays a sound effect
	 */
	public void playSoundEffect(String s , float x , float y){
		musa.playSoundEffect(s, x , y);
	}
	
	/*
	 * Prepares to take player to next level
	 * Washes other level gamestuff away from gamefield
	 * 
	 * Inits a new level and adds its enemies to enemiesList
	 */
	private void prepareNewLevel() {
		enemiesList.clear();

		levelNotClear = false;
		
		state = "Playing";
		
		// newGame sets level to 0, so the first level played is 1.
		level++;
		
		enemiesList = taso.getEnemies(currentPlayWorld.numberOfEnemies , 1 , currentPlayWorld);
		// Counted before anything else is added, and indestructable enemies are left out.
		numberOfEnemies = countEnemies();
		allEntities.addAll(enemiesList);
		lastTime = TimeUtils.millis();
		firstPassOnly = true;
		player1.newLevel();
	}
	

	
	/*
	 * Sets game state to either paused, playing, game over etc...
	 */
	public void setState(String s) {
		state = s;
	}

	public Player choosePlayer() {
		return player1;
	}
	
	/**
	 * The enemy joins enemiesList at once, so the level cannot end before it is in play. It
	 * reaches allEntities at the end of the frame.
	 */
	public void AddNewEnemyToAdditions(Enemy e){
		enemiesList.add(e);
		additions.add(e);
	}
	
	public void AddToAdditions(GameEntity e){
		additions.add(e);
	}
	
	/*
	 * Collisions ... process: 
	 * Entities whose bounding boxes overlap are compared atom by atom; the first atom that hits
	 * is a collision
	 */
	public void checkAllCollisions() {
		
		/*
		 * iterate through all entities and compare them with each other (or not if checkCollisions is false)
		 */
		for(int k = 0 ; k < allEntities.size() ; k++){
			GameEntity e =  allEntities.get(k); 
			// The player is never removed here, even when dead. k-- keeps the shifted next entity
			// from being skipped.
			if(!e.isAlive() & !e.isPlayer){
				if(e.isEnemy()){
					enemiesList.remove(e);
				}
				if(e.type.matches("missile")){
					// Keeps the missile count in step so the volley bonus can be paid.
					player1.missilesOutThere--;
				}
				allEntities.remove(e);
				k--;
				continue;
			}

			if(e.checkCollisions) {
				// Starting at k+1 checks each pair once. Atoms are offset by ee's position into
				// world coordinates, and only the first hitting atom counts, so one hit per pair
				// per frame.
				for(int j = k+1 ; j < allEntities.size() ; j++){
					GameEntity ee = allEntities.get(j);
					if(allIsWell(e, ee)){
						Atom[] atomit = ee.getRep();
						
						for(Atom a : atomit){
							if(e.didItHit(a.getX() + ee.xx , a.getY() + ee.yy , ee)){
								ee.boom.setHitPoint(a.getX(),a.getY());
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
        

	
	public int getNumberOfMiddleShotsInPlay(){
		return numberOfMiddleShotsInPlay;
	}
	
	public boolean closeEnough(int x ,int y ,  int z ){
		return false ;
	}

	

	


	
	/**
	 * xPlus and yPlus act as half extents of a box around xx and yy. Entities on the same side
	 * never collide, and opposing bullets pass through each other.
	 */
	public boolean allIsWell(GameEntity e , GameEntity ee ){
		
		if(!e.checkCollisions | !ee.checkCollisions){
			return false;
		}
		
		
		
		if(ee.deadlyToEnemies & (e.deadlyToEnemies)){ // if two or more bullets , for example, are out there
			// both players shoot, for example
			return false;
		}
		
		if(ee.deadlyToPlayer & (e.deadlyToPlayer)){
			return false;
		}
		
		// check simple bounding box overlap in both dimensions
		if(e.xx + e.getxPlus() < ee.xx - ee.getxPlus()){ // e is entirely left of ee
			return false;
		}
		if(e.xx - e.getxPlus() > ee.xx  + ee.getxPlus()){
			return false;
		}
		if(e.yy + e.getyPlus() < ee.yy - ee.getyPlus()){
			return false;
		}
		if(e.yy - e.getyPlus() > ee.yy  + ee.getyPlus()){
			return false;
		}

		
		
		if(ee.isBullet & ee.deadlyToPlayer &  e.isBullet & e.deadlyToEnemies ){
			return false;
		}
		if(e.isBullet & e.deadlyToPlayer &  ee.isBullet & ee.deadlyToEnemies){
			return false;
		}
		return true;
	}
	
	/**
	 * Count enemies that player has a chance of hitting (not indestructable like mines or planets or stuff)
	 * @return
	 */
	public int countEnemies() { 
		int palautus = 0;
		for(Enemy e : enemiesList){
			if(!e.indestructable){
				palautus++;
			}
		}
		return palautus;
	}
	
	public int getXsize(){
		return xsize;
	}
	
	public int getYsize(){
		return ysize;
	}
	
	public int getZoomLevel(){
		return 1;
	}
	
	/*
	 * adds the points from enemy to player
	 * counts destroyed enemies and quick kills
	 */
	public void updatePoints(GameEntity player, GameEntity e, int hits) {
		// player must be a Player and e an Enemy, otherwise the casts throw ClassCastException.
		Player p = ((Player) player);
		p.AddScore(((Enemy)e).points*hits);
		// Enemies worth 0 or fewer points add score but do not count as destroyed.
		if(((Enemy)e).points > 0){
			p.destroyedEnemies++;
		}
		if(e.timeInPlay < 20){
			p.addQuickKill(e);
		}
		
	}
	
	/**
	 * Finds a target for a backup ship to target. Returns null if none is free
	 * 
	 * @param p player who needs a target
	 * @return
	 */
	public GameEntity pickTarget(Player p){
		// hunt for the first free enemy
		for(Enemy e : getEnemies()){
			if(e.state != "Destroyed"){
				if(e.getTargeted() == 100 & e.state != "Dormant"){
					// The enemy is claimed before returning, so the next call moves on to another
					// one.
					e.beingTargeted(0);
					
					return e;
				}
			}
		}
		return null;
	}
	
	/*
	 * this is an old version of getting enemy, now we have a factory for those
	 */
	public Enemy getCopyOfEnemy(int t, float x, float y , int timer , boolean bossFragment ,int brain ) {
		return tehdas.getCopyOfEnemy(t, x, y, timer , brain , this); // last two variables here are timeInPlay and what kind of brain
		}

	/*
	 * Creates a new player and adds it to the list of all entities
	 */
	public void createNewPlayer() {
		player1 = tehdas.createNewPlayer(this);
		allEntities.add(player1);
	}

	public ArrayList<String> infoText() {
		ArrayList<String> palautus = new ArrayList<String>();
		if(pause){
			palautus.add("Paused");
		}
		return palautus;
	}

	public ArrayList<String> getLevelEndInText() {
		ArrayList<String> palautus = new ArrayList<String>();
		
		palautus.add("");

		if(delta > 500){
			palautus.add("congratulations!");
			palautus.add("you survived!");
		}
		if(delta > 1000){
			palautus.add("old compound score: " + player1.getCompoundScore() );
		}
		if(delta > 1500){
			palautus.add("score to add: " + player1.scoreThisLevel );
		}
		if(delta > 2000){
			palautus.add("new compound score: " + (player1.getCompoundScore() + player1.scoreThisLevel) );
		}

		return palautus;
	}

	

	/**
	 * An unknown type also counts as available.
	 */
	public boolean isEnemyAvailable(int f) { // returns false if enemy is not unlocked yet
		for(Enemy e : tehdas.enemyBluePrints){
			if(e.type == f & (e.isLocked)){
				return false;
			}
		}
		return true;
	}

	/*
	 * 0 down 1 up
	 */
	public void changeVolume(int i) {
		if(i == 1){
			musa.turnVolumeUp();
		}
		if(i == 0){
			musa.turnVolumeDown();
		}
		
	}

	/*
	 * gets first enemy that is not targeted
	 */
	public Enemy getTarget() { 
		for(Enemy e : enemiesList){
			if(e.targeted == 0 & e.hasEnteredPlayfield & e.shields > 0){
				// Marking it 1 keeps it from being handed out again while targeted stays nonzero.
				e.targeted = 1;
				return e;
			}
		}
		return null;
	}


	public String getState() {
		return state;
	}

	public float getScoreFactorFloat() {
		return taso.scoreFactor;
	}

	/*
	 * adds to multiplier of missile volleys
	 */
	public void registerMissileHit(long points) {
		
		missileHits++;
		if(missileHits == 1){
			missileVolleyBonus = 1;
		}
		// With basePoints 10 and 3 hits, the bonus is 10*1.3^3 = 21.97.
		missileVolleyBonus = (float) (currentPlayWorld.basePoints*Math.pow(1.3 , missileHits));
			
	}

	public void setHyperSpace(int p) {
		if(p == 1){
			player1.engageHyperspaceJump();
		}
		
	}

	public void toggleSound() {
		musa.flipSound();
			if(musa.soundON){
				tehdas.addLabel("SOunds ON" , 40,10,200, null,0);
			}else{
				tehdas.addLabel("SOunds Off" , 40,10,200, null,0);
			}
	}

	/*
	 * down true up false
	 */
	public void addSparkles(GameEntity e, boolean down) {
		// One call in ten adds a sparkle, offset up to 15 in x and 30 in y, at temperature 1500.
		if(rand.nextInt(10) == 5){
			float xv = rand.nextFloat() - 0.5f;
			float yv = -rand.nextFloat();
			if(down){
				residue.add(new Atom(e.xx + xv*30 , e.yy - yv*30 , 69, -xv , yv , 1500));
			}else{
				residue.add(new Atom(e.xx + xv*30 , e.yy + yv*30 , 69, -xv , -yv , 1500));
			}
		}	
	}
	

}
