/*
 * Plays levels of world index 0 with disarmed enemies. It checks that normal shots destroy an
 * enemy for the world's basePoints and that the score label shows it. It also checks that the
 * waves count down on the HUD, that the powershot, missile and beam weapons work only once
 * unlocked, that autofire fires, and that ten explosions in one frame show "nice" and shake the
 * screen.
 */
package com.jalnetor.SmallShooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input.Keys;

import org.junit.jupiter.api.Test;

/**
 * A level of world 1, played by the keys.
 */
public class LevelTest {

	/**
	 * True when some living bullet of the given type is among all the entities.
	 */
	static boolean has(Model m, String type) {
		for (GameEntity e : m.allEntities)
			if (e.isBullet && e.type.equals(type) && e.isAlive()) return true;
		return false;
	}

	@Test
	void enemiesEnterAndNormalShotsDestroyThemForTheWorldsPoints() throws Exception {
		Harness h = new Harness();
		Model m = h.play(0);
		Setup.disarm(m);
		// 1300 ms gives at least one enemy time to reach the Playing state.
		h.run(1300);
		Enemy target = null;
		for (Enemy e : m.getEnemies()) if (e.state == "Playing") target = e;
		assertTrue(target != null, "an enemy has left its dormant state");

		Player p = m.player1;
		// The target is placed 30 px above the ship and given a Stop brain, so the shots fired
		// upward reach it.
		target.xx = p.xx;
		target.yy = p.yy - 30;
		target.setBrain(new Brain(new Idea("Stop", null)));
		h.press(Keys.Z);
		h.frames(1);
		assertTrue(has(m, "2"));
		// Shoots for up to 60 frames, stopping as soon as the target dies.
		for (int j = 0; j < 60 && target.isAlive(); j++) h.frames(1);
		h.release(Keys.Z);
		assertFalse(m.getEnemies().contains(target));
		assertEquals(Setup.world(h, 0).basePoints, p.getScore());
		// The HUD score label must show the same number as getScore.
		assertTrue(Setup.shows(m.getTehdas(), m.getTehdas().score, "" + p.getScore()));
	}

	@Test
	void theWavesComeOneAfterAnotherAndTheHudCountsThem() throws Exception {
		Harness h = new Harness();
		Model m = h.play(0);
		Setup.disarm(m);
		Factory f = m.getTehdas();
		int waves = Setup.world(h, 0).numberOfLevels - 1; // the first one is in
		assertEquals("" + waves, m.getNumberOfWaves());
		assertTrue(Setup.shows(f, f.numberOfWaves, "" + waves));
		int enemies = m.getEnemies().size();
		// After 5300 ms the next wave has come in, so the count drops by one and more enemies are
		// in the list.
		h.run(5300);
		assertEquals("" + (waves - 1), m.getNumberOfWaves());
		assertTrue(Setup.shows(f, f.numberOfWaves, "" + (waves - 1)));
		assertTrue(m.getEnemies().size() > enemies);
	}

	@Test
	void powershotsMissilesAndTheBeamOnceUnlocked() throws Exception {
		Harness h = new Harness();
		Player p = h.model().player1;
		p.maxMissileVolleys = 1; // missiles are counted into the level when it starts
		Model m = h.play(0);
		Setup.disarm(m);
		Factory f = m.getTehdas();
		// "M" on the missiles label means a volley is ready.
		assertTrue(Setup.shows(f, f.missiles, "M"));
		h.run(1300);

		h.press(Keys.X);
		h.run(300);
		h.release(Keys.X);
		assertFalse(has(m, "3"), "no powershots before they are unlocked");
		// superShotLevel 1 unlocks the powershots.
		p.superShotLevel = 1;
		h.press(Keys.X);
		h.run(300);
		h.release(Keys.X);
		assertTrue(has(m, "3"));
		// Firing used up some of the stock, so fewer than 50 are left, and the label shows the new
		// count.
		assertTrue(p.getShot2Amount() < 50);
		assertTrue(Setup.shows(f, f.powerShots, "" + p.getShot2Amount()));

		h.type(Keys.C);
		h.frames(1);
		assertTrue(has(m, "missile"));
		assertEquals(0, p.missileVolleys);
		// Firing the only volley empties the missiles label.
		assertTrue(Setup.shows(f, f.missiles, ""));

		h.press(Keys.V);
		// The key alone does not turn the beam on while the disintegrator is locked.
		assertFalse(p.ppc, "no beam before the disintegrator is unlocked");
		p.unlockDisintegrator();
		h.frames(2);
		assertTrue(p.ppc);
		boolean beam = false;
		for (GameEntity e : m.allEntities) if (e.type.equals("ppc") && e.willBeDrawn) beam = true;
		assertTrue(beam);
		h.release(Keys.V);
		assertFalse(p.ppc);

		h.type(Keys.SHIFT_LEFT); // autofire
		assertTrue(f.autofire.willBeDrawn);
		int shots = p.shotsMade;
		// With autofire on, shots are counted in 600 ms without any key held.
		h.run(600);
		assertNotEquals(shots, p.shotsMade);
	}

	@Test
	void tenExplosionsInARowMakeANiceComboThatShakesTheScreen() throws Exception {
		Harness h = new Harness();
		Model m = h.play(0);
		Setup.disarm(m);
		Enemy[] row = new Enemy[10];
		for (int j = 0; j < 10; j++) {
			// Ten enemies in a row 14 px apart, x from 20 to 146, at y 120.
			row[j] = m.getCopyOfEnemy(1, 20 + 14 * j, 120, 0, false, -1);
			m.AddNewEnemyToAdditions(row[j]);
		}
		h.frames(2); // in the game and out of their dormant state
		// A normal shot is placed on each enemy, so all ten explode in the same frame.
		for (Enemy e : row) {
			Bullet shot = m.getTehdas().getCopyOfBullet("2", m.player1);
			shot.xx = e.xx;
			shot.yy = e.yy;
			m.allEntities.add(shot);
		}
		h.frames(1);
		assertEquals(10, m.explosionCounter);
		boolean nice = false;
		// Only labels with a rep are compared with the text "nice".
		for (Label l : m.getTehdas().labels) nice |= l.rep != null && Setup.shows(m.getTehdas(), l, "nice");
		assertTrue(nice);
		assertTrue(m.shake > 0);
	}
}
