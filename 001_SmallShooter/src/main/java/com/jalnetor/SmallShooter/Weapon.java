/*
 * Keeps a list of bullet templates that are placed at the owner and copied into the owner's world
 * when fired. A cooldown, set by the charge level times a cap factor, limits how often that
 * happens. Upgrades change every template or append copies of the first one, then refresh the
 * cached description strings. The quantity field counts the remaining volleys.
 */
package com.jalnetor.SmallShooter;

import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;

public class Weapon {
    private ArrayList<Bullet> shots;
    private float chargeCapFactorial = 2;
    private int currentChargeLevel = 2;
    private long lastTime;
    private Player owner;
    float quantity;

    /**
     * The given bullet is aimed straight along negative y and becomes the first template, which
     * later Quantity upgrades copy.
     */
    Weapon(Player owner, Bullet b, int quantity, int chargeCap, boolean increasePowerShots) {
        this.owner = owner;
        this.shots = new ArrayList<>();
        b.xUnitVector = 0.0f;
        b.yUnitVector = -1.0f;
        this.shots.add(b);
        this.lastTime = TimeUtils.millis();
        this.quantity = quantity;
        this.chargeCapFactorial = chargeCap;
        updateDescriptionFragments();
    }

    public void setOwner(Player newOwner) {
        this.owner = newOwner;
    }

    public float getTotalCurrentChargeLevel() {
        return currentChargeLevel * chargeCapFactorial;
    }

    public int getCurrentChargeLevel() {
        return currentChargeLevel;
    }

    /**
     * Wraps within 1 to 3: level 3 plus 1 gives 4, which becomes 1, and level 1 minus 1 gives 0,
     * which becomes 3.
     */
    public void updateCurrentChargeLevel(int t) {
        currentChargeLevel += t;
        if (currentChargeLevel > 3) currentChargeLevel = 1;
        if (currentChargeLevel < 1) currentChargeLevel = 3;
    }

    private String Speed, Power, Quantity;

    /**
     * Reads the first template, so it relies on shots never being empty; the constructor always
     * adds one.
     */
    public void updateDescriptionFragments() {
        Speed = shots.get(0).speed + " ";
        Power = shots.get(0).shields / 1000 + " ";
        Quantity = shots.size() + " ";
    }

    public void upgradeWeapon(String quality, int value) {
        // The Speed value is scaled down by 1000, so 500 adds 0.5 to each bullet.
        if (quality.equals("Speed")) for (Bullet b : shots) b.speed += value / 1000f;
        if (quality.equals("Power")) for (Bullet b : shots) b.shields += value;
        if (quality.equals("Size")) {
        }
        if (quality.equals("Quantity")) while (value > 0) {
            Bullet add = shots.get(0).copyMe();
            value--;
            shots.add(add);
        }
        if (quality.equals("Frequency")) {
            // Multiplies the factor by value/1000, so 1500 raises 2 to 3 and shortens the
            // cooldown.
            this.chargeCapFactorial *= (value / 1000f);
        }
        updateDescriptionFragments();
    }

    public float getChargeCapFactorial() {
        return this.chargeCapFactorial;
    }

    public void setChargeCapFactorial(float chargeCapFactorial) {
        this.chargeCapFactorial = chargeCapFactorial;
    }

    public float getAmountOfShots() {
        return this.shots.size();
    }

    public void addToQuantity(float add) {
        this.quantity += add;
    }

    public void Live() {
    }

    public boolean Shoot() {
        // Cooldown in milliseconds is 2000 divided by level times factor; level 2 with factor 2
        // gives 500. The timer restarts even when makeShots fires nothing.
        if (TimeUtils.millis() - lastTime > 2000 / (currentChargeLevel * chargeCapFactorial)) {
            lastTime = TimeUtils.millis();
            return makeShots();
        }
        return false;
    }

    private boolean makeShots() {
        if (quantity == 0 || quantity == .5f) return false;
        int add = 0;
        for (Bullet b : shots) {
            b.xx = owner.xx;
            // Each template sits 8 units further along y, giving offsets 0, 8 and 16 for three
            // bullets; the world gets copies, so the templates can be reused.
            b.yy = owner.yy + (add++ * 8);
            owner.getWorld().AddToAdditions(b.copyMe());
        }
        // A negative quantity is never used up
        if (quantity > 0) quantity--;
        return true;
    }

    public String getDescription() {
        return "Weapon " + Speed + Power + Quantity;
    }

    public float getQuantity() {
        return quantity;
    }


}
