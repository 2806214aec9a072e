/*
 * Describes one enemy formation and builds its enemies: the parallel arrays give each member's
 * type, brain index and parent position, plus an offset for every member after the first.
 * populateEnemies fills the enemies list with repeated copies of the formation, scaled by level
 * and by this wave's share of the points, and links members to their parents. getEnemies builds a
 * separate list of a set count. updateScore must run before populateEnemies, because score sets
 * the group count.
 */
package com.jalnetor.SmallShooter;

import java.util.ArrayList;
import java.util.Random;

public class Wave {
	
	protected ArrayList<Enemy> enemies;
	protected ArrayList<Enemy> enemyReps;
	protected ArrayList<String> enemyNames;
	protected int level;
	protected Model world;
	protected int type;
	int xborder;
	int yborder;
	protected Random r;
	protected int timeBetween;
	protected int[] enemys;
	protected int[] xDif;
	protected int[] yDif;
	protected int[] enemyParents;
	protected int[] brains;
	protected int minLevel;
	protected int maxLevel;
	protected int initialAmount;
	protected float increaseAmount;
	protected int skipLevelsDivisable;
	protected long score;
	
	public long getScore() {
		return score;
	}

	protected boolean compoundEnemy = false;
	boolean locked=false;
	long pointsToUnlock=-1;
	/**
	 * enemys, brains and parents need one entry per member; xDifferences and yDifferences are read
	 * at f-1, so they need one fewer.
	 */
	Wave(  int[] enemys, int[] xDifferences, int[] yDifferences, int[] parents, int[] brains, int minLevel, int maxLevel, int initialAmount, float increaseAmount, int skipLevelsDivisable,   Model w, int type) {
		enemies = new ArrayList<Enemy>();
		this.enemys=enemys;
		score = 0;
		this.type = type;
		this.brains=brains;
		xDif=xDifferences;
		yDif=yDifferences;
		enemyParents=parents;
		 this.minLevel = minLevel;
		 this.maxLevel = maxLevel;
		 this.initialAmount = initialAmount;
		 this.increaseAmount = increaseAmount;
		 this.skipLevelsDivisable = skipLevelsDivisable;
		world = w;
		xborder=world.getXsize();
		yborder=world.getYsize();
		
		
		r = new Random();		
	}	
	public int getEnemyAmount(int level) {
		// For example, initial 3, increase 0.5 and level 5 give 3 + (int)2.5 = 5.
		return initialAmount + (int)(increaseAmount*level);
	}
	public boolean hasEnemyType(int type) {
		for (int j:enemys) { 
			if (j == type) return true;
		}
		return false;
	}
	/**
	 * type is matched exactly. "powerpoint" moves to a first place, then alternates Random with
	 * four fixed Move offsets; "laser" waits then fires; any other type only waits.
	 */
	public Brain getBrain(String type) {
		Brain aivo = new Brain();
		if (type.matches("powerpoint")) {
			aivo.addOrder(new Idea("Move to first place", new float[] {0, xborder/2}));
			aivo.addOrder(new Idea("Random", null));
			aivo.addOrder(new Idea("Move", new float[] {50, 10}));
			aivo.addOrder(new Idea("Random", null));
			aivo.addOrder(new Idea("Move", new float[] {50, -10}));
			aivo.addOrder(new Idea("Random", null));
			aivo.addOrder(new Idea("Move", new float[] {-50, 10}));
			aivo.addOrder(new Idea("Random", null));
			aivo.addOrder(new Idea("Move", new float[] {-50, -10}));
			aivo.addOrder(new Idea("Random", null));
			
		} 
		else if (type.matches("laser")) {
			
			aivo.addOrder(new Idea("Wait", 1000));
			aivo.addOrder(new Idea("Shoot laser", 1000));
			
		}
		else {
			
			aivo.addOrder(new Idea("Wait", 1000));
		}
		
		return aivo;
		
	}

	/**
	 * Cycles through the available types until t enemies exist, starting at a random x in
	 * 20..xborder-21 and y -250, with offsets adding up from member to member. The delay is the
	 * current count times time times 50, and time rises by one per enemy: with time 1 the delays
	 * are 0, 100 and 300. If no type is available the list stays empty and the loop ends.
	 */
	public ArrayList<Enemy> getEnemies(int t, int time) {
		ArrayList<Enemy> palautus = new ArrayList<Enemy>();
		if (t > 0) {
			while (palautus.size() < t) {
				int xpaikka = r.nextInt(xborder-40)+20;
				int ypaikka = -250;
				for (int f=0;f<enemys.length;f++) {
					if (world.isEnemyAvailable(enemys[f])) {
						if (f>0) { 
							xpaikka+=xDif[f-1];
							ypaikka+=yDif[f-1];
						}
						Enemy e = world.getCopyOfEnemy(enemys[f], xpaikka, ypaikka, palautus.size()*time*50, false, brains[f]);
						time++;
						palautus.add(e);
						if (palautus.size() == t) break;
					}
				}
				if (palautus.isEmpty()) break;
			}
		}
		return palautus;
		
	}
	public void updateScore(boolean alsoUnlockedOnes) {
		score=0;
		for (int i:enemys) {
			if (world.isEnemyAvailable(i)||alsoUnlockedOnes) {
				score+=world.getTehdas().getPointForEnemy(i);
			}
		}
	}
	/**
	 * Returns 0 without changes if any member type is unavailable. Otherwise the group count is
	 * 10*1.15^level times score/pointsForAllunlockedWaves: at level 2 with half the points that is
	 * 6.6, so seven groups (j 0..6). The return value is the last timer computed.
	 */
	public int populateEnemies( int level, int timeDifference, long pointsForAllunlockedWaves ) {
		
		int timer=0,timerAdd=0;
		for (int t:enemys) {
			if (!world.isEnemyAvailable(t)) {
				return 0;
			}
		}
		this.level=level;
		enemies.clear();
		if (level >= minLevel && (level <= maxLevel || maxLevel==0)) {
			
			float scoreFactorial = (float)score/pointsForAllunlockedWaves;
			float numberOfWaves = (float) (10*Math.pow(1.15, level) * scoreFactorial);
			
			for (int j=0; j < numberOfWaves; j++) {
				// x is a multiple of 8 plus 20. Offsets here are taken from this base, not added
				// up.
				int xpaikka = r.nextInt(xborder/10)*8+20;
				int ypaikka = -300;
				timerAdd+=enemys.length*100;
				Enemy e;
				for (int f=0;f<enemys.length;f++) {
					if (f>0) { 
						// A member with a parent and a zero offset gets 200 ms of extra delay.
						if (xDif[f-1] ==0 && yDif[f-1] ==0 && enemyParents[f]!=0)  timerAdd+=200;
						timer=300*j+timeDifference+timerAdd;
							e = world.getCopyOfEnemy(enemys[f], xpaikka+xDif[f-1], ypaikka+yDif[f-1], timer, false, brains[f]);
						
					}else {
						timer=300*j+timeDifference+timerAdd;
							e = world.getCopyOfEnemy(enemys[f], xpaikka, ypaikka, timer, false, brains[f]);
					}
					if (e == null) System.out.println("We are probably missing an enemy from the enemy list.");
					else enemies.add(e);
				}
			}
			
			// attach each enemy to its parent within the same wave group
			int j=0,kierros=0;
			// enemyParents holds 1-based positions within a group, and kierros shifts to the
			// current group: with three members per group, parent 1 in the second group maps to
			// index 1+1*3-1 = 3. Members without a parent have stickToParent cleared.
			for (Enemy e: this.enemies) {
				if (enemyParents[j]>0) {
					e.setParent(enemies.get(enemyParents[j]+kierros*enemyParents.length-1),true);
				}
				else if (e.stickToParent) e.stickToParent = false;
				
				j++;
				if (j==enemyParents.length) {
					j=0;
					kierros++;
				}
			}
			
		}
		return timer;
	}
}
