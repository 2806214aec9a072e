/*
 * Plays world index 0 by the keys. Each test starts from a fresh level, and theFirstEnemy reduces
 * the field to one still, unarmed enemy that the test can place where it needs it. The tests cover
 * moving, normal shots and the score, the powershot, missile and beam weapons, a missile volley's
 * bonus, and the pause and sound keys.
 */
package com.jalnetor.SmallShooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input.Keys;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class LevelTest {
	Harness h;
	Model m;
	Player p;
	PlayWorld first;

	/**
	 * Each test gets its own Harness, already playing world index 0, and keeps the model, ship and
	 * world in fields as shortcuts.
	 */
	@BeforeEach
	void startTheFirstWorld() throws ReflectiveOperationException {
		h = new Harness();
		m = h.play(0);
		first = m.currentPlayWorld;
		p = m.player1;
	}

	/**
	 * waits for the first enemy to enter the field, and leaves only it there, still and unarmed
	 */
	Enemy theFirstEnemy() throws InterruptedException {
		// Runs 20 ms steps, at most 200 of them (about 4 s), until the first enemy is no longer
		// Dormant.
		for (int j = 0; j < 200 && m.getEnemies().get(0).state == "Dormant"; j++) h.run(20);
		Enemy e = m.getEnemies().get(0);
		assertNotEquals("Dormant", e.state);
		// Every other enemy is removed from both lists, so e is the only ship that can be hit.
		m.getEnemies().removeIf(o -> o != e);
		m.allEntities.removeIf(o -> o.isEnemy() && o != e);
		// With no weapons and a Stop brain, the enemy stays where the test puts it and cannot
		// destroy the ship.
		e.weapons.clear();
		e.setBrain(new Brain(new Idea("Stop", null)));
		return e;
	}

	@Test
	void theShipMovesAndShootsAndADestroyedEnemyScores() throws InterruptedException {
		float x = p.xx;
		h.press(Keys.LEFT);
		h.frames(5);
		h.release(Keys.LEFT);
		assertTrue(p.xx < x);
		Enemy e = theFirstEnemy();
		// The enemy is placed 40 px above the ship (a smaller yy), in the path of its normal
		// shots.
		e.xx = p.xx;
		e.yy = p.yy - 40;
		h.press(Keys.Z);
		// Fires in 20 ms steps, up to 100 of them, until the enemy dies.
		for (int j = 0; j < 100 && e.isAlive(); j++) h.run(20);
		h.release(Keys.Z);
		assertFalse(e.isAlive());
		// One kill scores exactly the world's basePoints.
		assertEquals(first.basePoints, p.getScore());
		assertTrue(p.shotsMade > 0);
	}

	@Test
	void powershotsMissilesAndTheBeamOnceUnlocked() throws InterruptedException {
		p.unlockPowerShots();
		p.unlockMissiles();
		p.unlockDisintegrator();
		h.view().startNewGame(first); // a level begins with the missile volleys
		Enemy e = theFirstEnemy();
		e.yy = 60;
		h.press(Keys.X);
		h.frames(3);
		h.release(Keys.X);
		// Type "3" is the powershot that X fires.
		assertTrue(m.allEntities.stream().anyMatch(b -> b.type.equals("3")));
		h.type(Keys.C);
		h.frames(1);
		// The volley fired with C must lock on e, the only enemy left.
		assertTrue(m.allEntities.stream().anyMatch(b -> b.type.equals("missile") && ((Bullet) b).target == e));
		h.press(Keys.V);
		h.frames(3);
		// While V is held, the beam is a ppc entity that is drawn and collides.
		assertTrue(m.allEntities.stream().anyMatch(b -> b.type.equals("ppc") && b.willBeDrawn && b.checkCollisions));
		assertTrue(p.getPPCTimer() < 20);
		h.release(Keys.V);
	}

	@Test
	void aMissileVolleyDestroysItsTargetAndPaysItsBonus() throws InterruptedException {
		p.unlockMissiles();
		h.view().startNewGame(first);
		Enemy e = theFirstEnemy();
		e.yy = 60;
		h.frames(1); // it enters the field
		h.type(Keys.C);
		// 3500 ms lets the volley fly, hit, and count missilesOutThere back to 0.
		h.run(3500);
		assertEquals("Destroyed", e.state);
		assertEquals(0, p.missilesOutThere);
		assertEquals(1, p.hitsWithMissiles);
		// For example, with basePoints 100 the score is 100 + (long) 130.0 = 230; the cast drops
		// any fraction of the bonus.
		assertEquals(first.basePoints + (long) (first.basePoints * 1.3), p.getScore()); // the kill and the bonus
	}

	@Test
	void pauseAndSoundKeys() {
		// P toggles pause on and off; F1 turns sound off, and F2 changes the volume text.
		h.type(Keys.P);
		assertTrue(m.isPause());
		h.type(Keys.P);
		assertFalse(m.isPause());
		h.type(Keys.F1);
		assertFalse(m.musa.soundON);
		String volume = m.musa.getVolume();
		h.type(Keys.F2);
		assertNotEquals(volume, m.musa.getVolume());
	}
}
