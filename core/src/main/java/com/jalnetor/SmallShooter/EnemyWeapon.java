package com.jalnetor.SmallShooter;

import com.badlogic.gdx.utils.TimeUtils;

/**
 * A gun of an enemy: fires copies of its bullet downwards from the owner's position
 * plus xDifference and yDifference, numberOfShots at a time, every frequency ms.
 */
public class EnemyWeapon {
	Enemy owner;
	Bullet bullet;
	int type;
	String name;
	float xDifference, yDifference;
	int numberOfShots = 1;
	int frequency = 9990;
	private Animation rep; // a picture of its own for the shots, if any
	private long lastTime = TimeUtils.millis();

	EnemyWeapon(Enemy owner, Bullet bullet, int type, String name, float xDifference, float yDifference) {
		this.owner = owner;
		this.bullet = bullet;
		this.type = type;
		this.name = name;
		this.xDifference = xDifference;
		this.yDifference = yDifference;
	}

	public void addRep(Animation a) {
		rep = a;
	}

	/**
	 * fires when frequency ms have passed since the last shots
	 */
	public void Live() {
		if (TimeUtils.millis() - lastTime > frequency) Shoot();
	}

	public void Shoot() {
		lastTime = TimeUtils.millis();
		for (int j = 0; j < numberOfShots; j++) {
			Bullet b = bullet.copyMe();
			if (rep != null) {
				b.animations.clear();
				b.animations.add(rep.copyMe());
			}
			b.xx = owner.xx + xDifference;
			b.yy = owner.yy + yDifference;
			b.xUnitVector = (j - (numberOfShots - 1) / 2f) / 4f; // more shots spread out
			b.yUnitVector = 1;
			owner.world.AddToAdditions(b);
		}
	}

	public EnemyWeapon copyMe() {
		EnemyWeapon palautus = new EnemyWeapon(owner, bullet, type, name, xDifference, yDifference);
		palautus.numberOfShots = numberOfShots;
		palautus.frequency = frequency;
		palautus.rep = rep;
		return palautus;
	}
}
