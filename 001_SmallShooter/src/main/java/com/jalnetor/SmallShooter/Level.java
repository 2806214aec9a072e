/*
 * Produces the enemies for a level in two ways. getEnemies builds a whole batch up front, one
 * group per pass of its outer loop, giving each enemy a start position, a timing value and a
 * brain. The streaming path needs prepareLevel first; a caller then polls timeForNewEnemy and
 * takes one enemy at a time from getNewEnemy. Both paths build brains by appending the orders of a
 * chain of factory brains. Fields carry state between calls: formationType from pickAFormation,
 * weaponOutput for makeWeapons and time for the spawn clock.
 */
package com.jalnetor.SmallShooter;

import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;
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
    /**
     * Set by pickAFormation and read by getEnemies: 0 scattered, 1 one shared column, 2 scattered
     * with triple spacing, 3 a five-wide grid, 4 left/right pairs.
     */
    int formationType = 0;
    float amountKerroin = 1f;
    boolean hardWeapon = false;
    boolean hardShotFreq = false;
    boolean hardMovementPattern = false;
    boolean hardFrequencyOfEnemies = false;

    private int enemiesOnLevel;
    private int enemyTypeForThisWave;
    /**
     * Spawn spacing, compared with TimeUtils.millis() by the streaming path and multiplied by the
     * enemy index in getEnemies; prepareLevel raises it to 500.
     */
    private int timeBetweenEnemies = 250;
    private long time;

    public float scoreFactor;


    protected ArrayList<NewWave> waves;
    private NewWave currentWave;

    Level(ArrayList<Wave> ww , int bonusLevel, Factory tehdas, Model world){
        bonusLevelInterval = bonusLevel;
        this.tehdas = tehdas;
        this.world = world;
        this.r = new Random();

        waves = new ArrayList<NewWave>();
        waves.add(new NewWave(new int[] {10,10,10,50,50,50,50,10},1));

    }



    /**
     * Energy is four per level, so level 3 gives 12. Categories 1, 2 and 4 give one system 1 and
     * the other two 2, while 3, 5 and 6 give two systems 1 and set amountKerroin to 2, which
     * nothing here resets; other categories keep earlier values.
     */
    public void makeUpOutputs(int levelx, int typeOfEnemies){
        energyOutput = levelx * 4;
        if (typeOfEnemies == 1){
            shieldOutput = 1;
            thrusterOutput = 2;
            weaponOutput = 2;
        }
        if (typeOfEnemies == 2){
            weaponOutput = 1;
            thrusterOutput = 2;
            shieldOutput = 2;
        }
        if (typeOfEnemies == 3){
            weaponOutput = 1;
            shieldOutput = 1;
            thrusterOutput = 2;
            amountKerroin = 2f;
        }
        if (typeOfEnemies == 4){
            thrusterOutput = 1;
            weaponOutput = 2;
            shieldOutput = 2;
        }
        if (typeOfEnemies == 5){
            thrusterOutput = 1;
            shieldOutput = 1;
            weaponOutput = 2;
            amountKerroin = 2f;
        }
        if (typeOfEnemies == 6){
            weaponOutput = 1;
            thrusterOutput = 1;
            shieldOutput = 2;
            amountKerroin = 2f;
        }

        System.out.println(" weapons: " +weaponOutput + " Shields: " + shieldOutput + " Thrusters:" + thrusterOutput);

    }

    /**
     * Zeroes the spawn count so scoreFactor restarts, stamps the clock so the first enemy waits,
     * rewinds the first wave, and fixes weaponOutput at 1 so each streamed enemy gets one weapon.
     */
    public void prepareLevel(PlayWorld current){
        enemiesOnLevel = 0;
        scoreFactor = 1f;
        enemyTypeForThisWave = pickEnemyType(current);
        timeBetweenEnemies = 500;
        time = TimeUtils.millis();
        currentWave = waves.get(0);
        currentWave.resetNewWave();
        weaponOutput = 1;




    }

    public boolean timeForNewEnemy(){
        if ((TimeUtils.millis() - time) > timeBetweenEnemies){
            return true;
        }
        return false;

    }

    public Enemy getNewEnemy(PlayWorld current){
        enemiesOnLevel++;
        // x falls in 10 to xsize-11 at y -10; the world must be wider than 20 or nextInt throws.
        Enemy palautus = tehdas.getCopyOfEnemy(enemyTypeForThisWave, 10 + r.nextInt(world.getXsize()-20), -10f,
                                                0, 1, world);
        palautus.setBrain(makeBrain(enemyTypeForThisWave, current, currentWave));
        makeWeapons(palautus);
        time = TimeUtils.millis();

        // scoreFactor ramps up, is 1 at the last planned spawn, then compounds: with 5 planned,
        // spawns 1 to 4 give 0.25, 0.5, 0.75, 1.0, the fifth 1, the sixth 1 × 1.026. This branch
        // only runs with a divisor of at least 1.
        if (enemiesOnLevel < current.numberOfEnemies){
            scoreFactor = (float) enemiesOnLevel / (float) (current.numberOfEnemies - 1);

        } else if (enemiesOnLevel == current.numberOfEnemies){
            scoreFactor = 1f;
        }
        else{
            scoreFactor = scoreFactor * (1.02f + enemiesOnLevel / 1000f);
        }



        return palautus;
    }
    public ArrayList<Enemy> getEnemies(int amount, int difficulty, PlayWorld current){
        ArrayList<Enemy> palautus = new ArrayList<Enemy>();
        float kerroin = 1f;
        Enemy e = null;
        for (int k = 0; k < current.numberOfLevels; k++){
            int xplace = 10 + r.nextInt(world.getXsize() - 20);
            int rivilaskuri = 0;
            int enemyType = pickEnemyType(current);

            // These types spawn half again as many: with numberOfEnemies 5 the loop runs while j <
            // 7.5, giving 8.
            if ((enemyType == 4) | (enemyType == 7) |
                    (enemyType == 9) | (enemyType == 10) |
                    (enemyType == 14) | (enemyType == 17)) {
                kerroin = 1.5f;
            }
            else
                kerroin = 1f;
            if (enemyType == 19){
                amount = 1;
            }
            else{
                amount = current.numberOfEnemies;
            }


            pickAFormation(enemyType);
            for (int j = 0; j < amount*kerroin; j++) {
                rivilaskuri++;
                // Later groups are pushed back: k 2 with orderNumber 10 adds 2 × (7000 − 1000) =
                // 12000 to each timing value.
                int timerPlus = k * (7000 - current.orderNumber * 100);
                if (formationType == 0) e = tehdas.getCopyOfEnemy(enemyType, 10 + r.nextInt(world.getXsize()-20), 0f, 1000+ timeBetweenEnemies * j + timerPlus, 1, world);
                if (formationType == 1) e = tehdas.getCopyOfEnemy(enemyType, xplace, 0f, 1000 + timeBetweenEnemies * j + timerPlus, 1, world);
                if (formationType == 2) e = tehdas.getCopyOfEnemy(enemyType, 10 + r.nextInt(world.getXsize()-20),
                                                                    0f, 1000+ timeBetweenEnemies * 3 * j + timerPlus, 1, world);
                if (formationType == 3) {
                    // Five columns 15 apart: j 7 gives row 1, column 2, so x 80 and y -25.
                    int y = j / 5;
                    int x = j - y * 5;
                    e = tehdas.getCopyOfEnemy(enemyType, 50 + x * 15, (float) -y * 15 - 10,
                            1000 + timerPlus, 1, world);
                }
                if (formationType == 4){
                    //Enemies come in pairs: one in a left lane, one in a right lane
                    if (rivilaskuri == 1)e = tehdas.getCopyOfEnemy(enemyType, 13+r.nextInt(3)*30, 0f, 1000 + 5 * timeBetweenEnemies * j + timerPlus, 1, world);
                    // Using j-1 gives the second of a pair the first's timing value; left lanes
                    // are x 13, 43 or 73, right lanes 115, 145 or 175, and the counter resets to
                    // start a new pair.
                    if (rivilaskuri == 2) {
                        e = tehdas.getCopyOfEnemy(enemyType, 115 + r.nextInt(3) * 30, 0f, 1000 + 5 * timeBetweenEnemies * (j - 1) + timerPlus, 1, world);
                        rivilaskuri = 0;
                    }
                }
                e.yy = -e.yPlus - 5; //Enemy starts just outside the visible area.
                e.points = current.basePoints;
                // The first move targets the spawn x and start y plus 30.
                e.setBrain(makeBrain(enemyType, e.xx, e.yy));
                palautus.add(e);
            }
        }
        return palautus;
    }
    private int pickEnemyType(PlayWorld current) {
        // orderNumber plus 0, 1 or 2, and an 18 becomes 19 half the time, so orderNumber 16 can
        // yield 16 to 19.
        int palautus = current.orderNumber + r.nextInt(3);
        if (palautus == 18 && r.nextBoolean()) palautus = 19;
        return palautus;
    }
    private void pickAFormation(int type) {
        // Reset first so unlisted types fall back to scattered placement.
        formationType = 0;
        if ((type == 4 )|| (type == 3) || (type == 7) || (type == 5))
            formationType = 1;
        if ((type == 9)) formationType = 3;
        if (type ==17) formationType = 4;
    }

    public Enemy makeBoss(int amount, int difficulty, int levelx, int levely, int seed){
        int blueprintType = 1;
        Enemy palautus = new Enemy();
        return palautus;
    }

    private void makeWeapons(Enemy e) {
        for(int t = 0; t < weaponOutput; t++){
            e.weapons.add(tehdas.getEnemyWeapon("1", e, 0f, 0f));
        }
    }




    /**
     * Starts with a move to the wave's coordinates and a stop, then appends orders from factory
     * brain 3 and up to four successors, ending early when getNextType returns 0.
     */
    private Brain makeBrain(int enemyType, PlayWorld current, NewWave nw){
        Brain palautus = new Brain();

        palautus.addOrder(new Idea("Move to first place", nw.getCoordinates()));
        palautus.addOrder(new Idea("Stop", null));

        int typeOfBrain = 3;

        Brain next = tehdas.getBrain(typeOfBrain);

        for(int j = 0; j < 5; j++){
            for(Idea i : next.getOrders()){
                palautus.addOrder(i);
            }
            int nextBrain = next.getNextType();
            if (nextBrain == 0) break;
            next = tehdas.getBrain(nextBrain);

        }
        return palautus;
    }

    private Brain makeBrain(int enemyType, float x, float y){

        Brain palautus = new Brain();
        // Type 19 aims its first move 90 further along y.
        if (enemyType == 19) y = y + 90f;
        palautus.addOrder(new Idea("Move to first place", new float[]{x, 30f + y} ));

        int typeOfBrain = enemyType;

        // Same chaining as the wave version, but starting from the brain whose type equals the
        // enemy type.
        Brain next = tehdas.getBrain(typeOfBrain);

        for(int j = 0; j < 5; j++){
            for(Idea i : next.getOrders()){
                palautus.addOrder(i);
            }
            int nextBrain = next.getNextType();
            if (nextBrain == 0) break;
            next = tehdas.getBrain(nextBrain);

        }

        return palautus;
    }

}
