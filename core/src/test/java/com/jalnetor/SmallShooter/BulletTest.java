/*
 * Runs shots against enemies through Model.checkAllCollisions in a level started by Harness, with
 * allEntities emptied first so that only the entities a test adds can meet.
 */
package com.jalnetor.SmallShooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The rules of the shots, run through the program's own collision check.
 */
public class BulletTest {
	Model m;

	@BeforeEach
	void setUp() throws ReflectiveOperationException {
		m = new Harness().play(0);
		m.allEntities.clear();
	}

	Enemy enemy(float x, float y) {
		Enemy e = m.getCopyOfEnemy(1, x, y, 0, false, -1);
		// With timer 0, one Live ends the Dormant state, so the enemy is drawn and collides.
		e.Live();
		return e;
	}

	@Test
	void aMissileHitsOnlyItsTarget() {
		Enemy other = enemy(90, 100), target = enemy(90, 100);
		Bullet missile = new Bullet("missile", 90, 100, m.player1);
		missile.world = m;
		missile.target = target;
		m.allEntities.add(other);
		m.allEntities.add(target);
		m.allEntities.add(missile);
		m.checkAllCollisions();
		assertEquals("Playing", other.state);
		assertEquals("About to be destroyed", target.state);
		// Bullet.youWereHit ends a missile on its first hit, whatever shields it has left.
		assertFalse(missile.isAlive());
	}

	@Test
	void theBeamCollidesOnlyWhileFired() {
		Enemy e = enemy(m.player1.xx, m.player1.yy - 40);
		m.getTehdas().makePPC(m, m.player1);
		m.allEntities.add(e);
		// Only Bullet.Live copies player1.ppc into the beam's checkCollisions, so the pieces are
		// lived before each check.
		for (GameEntity b : m.allEntities) if (b.isBullet) b.Live();
		m.checkAllCollisions();
		assertEquals("Playing", e.state);
		m.player1.ppc = true;
		for (GameEntity b : m.allEntities) if (b.isBullet) b.Live();
		m.checkAllCollisions();
		assertEquals("About to be destroyed", e.state);
		assertEquals(2, e.boom.explosionType); // smoke
	}

	@Test
	void shotsDieOffTheField() {
		Bullet shot = m.getTehdas().getCopyOfBullet("2", m.player1);
		shot.yUnitVector = -1;
		shot.xx = 90;
		// Bullet.Live ends a shot once yy < -10; starting at 2 leaves 12 px, which one step must
		// stay inside and six steps must cross.
		shot.yy = 2;
		shot.Live();
		assertTrue(shot.isAlive());
		for (int j = 0; j < 5; j++) shot.Live();
		assertFalse(shot.isAlive());
	}
}
