/*
 * Produces the enemies for a level. prepareLevel picks the blueprints whose approximate level is
 * close to the level's order number and resets the timers. Callers then pull single enemies
 * through timeForNewEnemy and getNewEnemy, or whole waves through shouldGetMoreEnemies and
 * getEnemies. Each enemy is copied from the factory, placed by a formation chosen from its type,
 * and given a Brain built by chaining the factory's brain templates. Timing uses TimeUtils.millis
 * throughout.
 */
package com.jalnetor.SmallShooter;

import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class Level {
	protected int bonusLevelInterval;
	boolean boss = false;
	private Factory tehdas;
	private Model world;
	Random r;
	int energyOutput = 0;
	int weaponOutput = 0;
	int shieldOutput = 0;
	int thrusterOutput = 0;
	int formationType = 0;
	float amountKerroin = 1;
	boolean hardWeapon = false;
	boolean hardShotFreq = false;
	boolean hardMovementPattern = false;
	boolean hardFrequencyOfEnemies = false;
	private int enemiesOnLevel;
	private int enemyTypeForThisWave;
	private int timeBetweenEnemies = 250;
	private long time;
	public float scoreFactor;
	protected ArrayList<NewWave> waves;
	protected HashMap<Integer, Integer> levelsAndLevels;
	private NewWave currentWave;
	int maxWavesThisLevel;
	private long lastWaveTime;
	long timeBetweenWaves;
	private boolean aloneEnemy;
	ArrayList<Enemy> enemiesForThisLevel;

	/**
	 * Starts with one hard-coded NewWave, which prepareLevel later takes as the current wave;
	 * levelsAndLevels maps each blueprint type to its approximate level, and a later blueprint of
	 * the same type overwrites an earlier one.
	 */
	Level(ArrayList<Wave> ww, int bonusLevel, Factory tehdas, Model world){
		bonusLevelInterval = bonusLevel;
		this.tehdas = tehdas;
		this.world = world;
		r = new Random();
		waves = new ArrayList<NewWave>();
		enemiesForThisLevel = new ArrayList<Enemy>();
		waves.add(new NewWave(new int[]{10,10,10,50,50,50,50,10}, 1));
		levelsAndLevels = new HashMap<Integer, Integer>();
		fillLevelsAndLevels(levelsAndLevels, tehdas);
	}
	private static void fillLevelsAndLevels(HashMap<Integer, Integer> levelsAndLevels, Factory tehdas) {
		for (Enemy e:tehdas.enemyBluePrints){
			levelsAndLevels.put(e.type, e.approximateLevel);
		}
	}
	/**
	 * Energy is four per level, for example level 3 gives 12; a typeOfEnemies outside 1 to 6
	 * leaves the other outputs as earlier calls set them.
	 */
	public void makeUpOutputs(int level, int typeOfEnemies){
		energyOutput = level*4;
		if (typeOfEnemies == 1){
			shieldOutput = 1;
			thrusterOutput = 2;
			weaponOutput = 2;
		} if (typeOfEnemies == 2){
			weaponOutput = 1;
			thrusterOutput = 2;
			shieldOutput = 2;
		} if (typeOfEnemies == 3){
			weaponOutput = 1;
			shieldOutput = 1;
			thrusterOutput = 2;
			amountKerroin = 2;
		} if (typeOfEnemies == 4){
			thrusterOutput = 1;
			weaponOutput = 2;
			shieldOutput = 2;
		} if (typeOfEnemies == 5){
			thrusterOutput = 1;
			shieldOutput = 1;
			weaponOutput =2;
			amountKerroin = 2;
		} if (typeOfEnemies == 6){
			weaponOutput = 1;
			thrusterOutput = 1;
			shieldOutput = 2;
			amountKerroin = 2;
		}
		System.out.println(" weapons: " + weaponOutput + " Shields: " + shieldOutput + " Thrusters:" + thrusterOutput);
	}
	
	/**
	 * Must run before getNewEnemy or getEnemies, because they rely on the filtered blueprint list,
	 * the current wave and the timers set here.
	 */
	public void prepareLevel(PlayWorld current) {
		enemiesOnLevel = 0;
		maxWavesThisLevel = current.numberOfLevels;
		scoreFactor = 1;
		timeBetweenEnemies = 300;
		timeBetweenWaves = 1000;
		time = TimeUtils.millis();
		enemiesForThisLevel.clear();
		// only enemies whose level is within one of this level's order number
		for (Enemy e:tehdas.enemyBluePrints)
			if (e.approximateLevel-current.orderNumber > -2 & e.approximateLevel-current.orderNumber < 2)
				enemiesForThisLevel.add(e);
		enemyTypeForThisWave = pickEnemyType(current);
		currentWave = waves.get(0);
	}




	

	/**
	 * True once more than timeBetweenEnemies milliseconds have passed since prepareLevel or the
	 * last getNewEnemy.
	 */
	public boolean timeForNewEnemy(){
		if (TimeUtils.millis()-time > timeBetweenEnemies)
			return true;
		return false;
	}
	public Enemy getNewEnemy(PlayWorld current){
		enemiesOnLevel++;
		// The x is random in 10 to xsize-11, which needs a world wider than 20.
		Enemy palautus = tehdas.getCopyOfEnemy(enemyTypeForThisWave, 10+r.nextInt(world.getXsize()-20), -10, 0, 1 ,world);
		palautus.setBrain(makeBrain(enemyTypeForThisWave, current, currentWave));
		makeWeapons(palautus);
		time = TimeUtils.millis();
		// With numberOfEnemies 5, the third enemy gives 3/4 = 0.75 and the fifth gives 1; after
		// that it compounds, so the sixth multiplies by 1.026.
		if (enemiesOnLevel < current.numberOfEnemies)
			scoreFactor = enemiesOnLevel/ (float)(current.numberOfEnemies-1);
		else if (enemiesOnLevel == current.numberOfEnemies)
			scoreFactor = 1;
		else scoreFactor *= 1.02f + enemiesOnLevel/1000f;
		return palautus;
	}


	public ArrayList<Enemy> getEnemies(int difficulty, PlayWorld current) {
		ArrayList<Enemy> palautus = new ArrayList<Enemy>();
		aloneEnemy = false;
		Enemy e = null;
		// Counts down the remaining waves, stopping at zero, and shows the count on the
		// "numberofwaves" label.
		if (maxWavesThisLevel > 0)
			maxWavesThisLevel--;
		tehdas.updateLabel("numberofwaves", maxWavesThisLevel + "");
		int xplace = 10+r.nextInt(world.getXsize()-20);
		int rivilaskuri = 0;

		int enemyType = pickEnemyType(current);
		int amount = tehdas.getAmount(enemyType);

		pickAFormation(enemyType);
		for(int j = 0; j < amount; j++) {
			rivilaskuri++;
			// It is 1000 on the first wave after prepareLevel and 5000 afterwards, because this
			// method resets timeBetweenWaves at its end.
			int timerPlus = (int) timeBetweenWaves;
			if (formationType == 0)
				e = tehdas.getCopyOfEnemy(enemyType, 10+r.nextInt(world.getXsize()-20), 0, timeBetweenEnemies*j+timerPlus, 1 ,world);
			if (formationType == 1)
				e = tehdas.getCopyOfEnemy(enemyType, xplace, 0, timeBetweenEnemies*j+timerPlus, 1 ,world);
			if (formationType == 2)
				e = tehdas.getCopyOfEnemy(enemyType, 10+r.nextInt(world.getXsize()-20), 0, timeBetweenEnemies*3*j+timerPlus, 1 ,world);
			// Five enemies per row, 15 apart, with each new row 15 higher; for example j = 7 gives
			// row 1, column 2, so x = 80 and y = -25.
			if (formationType == 3){
				int x;
				int y = j/5;
				x = j - y*5;
				e = tehdas.getCopyOfEnemy(enemyType, 50+x*15, -y*15-10, 1000+timerPlus, 1 ,world);
				}
			// Enemies come in pairs, one in the left band at 13, 43 or 73 and one at 115, 145 or
			// 175; both members of a pair use the same delay, because the odd index subtracts one.
			if (formationType == 4){
				if (rivilaskuri == 1){
					e = tehdas.getCopyOfEnemy(enemyType, 13+r.nextInt(3)*30, 0, 5*timeBetweenEnemies*j+timerPlus ,1 ,world); }
				if (rivilaskuri == 2){
					e = tehdas.getCopyOfEnemy(enemyType, 115+r.nextInt(3)*30, 0, 5*timeBetweenEnemies*(j-1)+timerPlus ,1 ,world);
					rivilaskuri = 0;}}
			// Overrides the y passed to the factory, putting the enemy 5 beyond its yPlus offset
			// above zero.
			e.yy = -e.yPlus -5;
			e.points = current.basePoints;
			e.speed = (float) (e.speed/1.2);

			// Types 17 and 19 set aloneEnemy, which makes shouldGetMoreEnemies refuse new waves
			// while any enemy remains.
			if (enemyType ==19 | enemyType == 17){
				this.aloneEnemy = true;
				e.appearsAlone = true;
			}
			e.setBrain(makeBrain(enemyType, e.xx, e.yy));
			for (EnemyWeapon ew:e.weapons){
				// Each weapon's frequency is lowered by playThroughs plus orderNumber, except on
				// type 5 enemies.
				if (e.type != 5)
				ew.frequency -= current.playThroughs + current.orderNumber;
				
			}
			palautus.add(e);
		}
		lastWaveTime = TimeUtils.millis();
		timeBetweenWaves = 5000;
		return palautus;
		
	}
	/**
	 * Picks uniformly from the blueprints that prepareLevel kept.
	 */
	private int pickEnemyType(PlayWorld current) {
		int palautus = r.nextInt(enemiesForThisLevel.size());
		return enemiesForThisLevel.get(palautus).type;

	}
	private void pickAFormation(int type) {
		formationType = 0;
		if (type == 4 | type ==3 | type == 7 | type ==5)
			formationType = 1;
		if (type == 9)
			formationType = 3;
		if (type ==17)
			formationType = 4;

	}

	public Enemy makeBoss(int amount, int difficulty, int level, int speedLevel, int firerateLevel){


		int blueprintType = 1;
		
		Enemy palautus = new Enemy();
		return palautus;
	}
	private void makeWeapons(Enemy e){
		for (int t = 0; t < weaponOutput; t++)
				e.weapons.add(tehdas.getEnemyWeapon("1", e, 0, 0));
	}
	/**
	 * The first move goes to the wave's coordinates, followed by a stop, and then templates are
	 * chained from brain type 3; each template's getNextType names the next, 0 ends the chain, and
	 * at most five templates are joined.
	 */
	private Brain makeBrain(int enemyType, PlayWorld current, NewWave nw) {
		Brain palautus = new Brain();
		palautus.addOrder(new Idea("Move to first place", nw.getCoordinates()));
		palautus.addOrder(new Idea("Stop",null));
		
		int typeOfBrain =3;
		Brain next = tehdas.getBrain(typeOfBrain);
		for (int j = 0; j < 5; j++){
			
			for (Idea i: next.getOrders())
				palautus.addOrder(i);
			int nextBrain = next.getNextType();
			if (nextBrain == 0)
				break;
			else
				next = tehdas.getBrain(nextBrain);
		}
		return palautus;
	}
	/**
	 * The first move goes 30 below the spawn point, and another 90 for type 19, before the enemy's
	 * own brain template and up to four chained successors.
	 */
	private Brain makeBrain(int enemyType, float x, float y) {
		Brain palautus = new Brain();
		if (enemyType ==19)
			y += 90;
		palautus.addOrder(new Idea("Move to first place", new float[]{x,30+y}));
		int typeOfBrain = enemyType;
		Brain next = tehdas.getBrain(typeOfBrain);
		for (int j = 0; j < 5; j++){
			for (Idea i: next.getOrders())
				palautus.addOrder(i);
			int nextBrain = next.getNextType();
			if (nextBrain == 0)
				break;
			else
				next = tehdas.getBrain(nextBrain);
		}
		return palautus;
	}
	/**
	 * While a lone enemy is alive no wave is sent; otherwise a wave is due once timeBetweenWaves
	 * has passed since the last one and waves remain.
	 */
	public boolean shouldGetMoreEnemies(int enemies){
		if (aloneEnemy & enemies >0)
			return false;
		if (TimeUtils.millis() - lastWaveTime>  timeBetweenWaves & maxWavesThisLevel > 0)
			return true;
		return false;
	}
}
