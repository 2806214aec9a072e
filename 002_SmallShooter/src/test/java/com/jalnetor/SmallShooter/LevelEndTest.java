/*
 * Brings world levels to their end without playing every wave. One test shoots, then checks that
 * the shot count is already saved at Level end and that the world's play count and compound score
 * are right once it is Done. The other test finds a world that unlocksMissiles and checks that its
 * volley is granted, costs no compound score and survives exit.
 */
package com.jalnetor.SmallShooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.utils.TimeUtils;

import org.junit.jupiter.api.Test;

/**
 * The level end after the last wave.
 */
public class LevelEndTest {

	/**
	 * Reads the game state file again from disk, independent of the running model.
	 */
	static Gamestate saved() {
		Gamestate g = new Gamestate("gamestate");
		g.readState();
		return g;
	}

	@Test
	void afterTheLastWaveTheLevelEndsAndTheWorldCountsAsPlayed() throws Exception {
		Harness h = new Harness();
		Model m = h.play(0);
		Setup.disarm(m);
		Player p = m.player1;
		h.press(Keys.Z);
		// Firing for 300 ms makes shotsMade positive.
		h.run(300);
		h.release(Keys.Z);
		p.AddScore(40);

		Setup.lastEnemyGone(m);
		h.frames(1);
		assertEquals("Level end", m.getState());
		assertTrue(p.shotsMade > 0);
		// The saved statistic already equals shotsMade, so the save happens by the time Level end
		// begins.
		assertEquals(p.shotsMade, saved().getGlobalStatistics().get("shotsMade"));

		h.run(8200);
		assertEquals("Done", m.getState());
		assertEquals("map", h.view().views);
		PlayWorld first = Setup.world(h, 0);
		assertEquals(1, first.playThroughs);
		// The 40 points become compound score, both on the Player and in playerInfo[0].
		assertEquals(40, p.getCompoundScore());
		assertEquals(40, m.tila.playerInfo[0]);
	}

	@Test
	void theMissilesAWorldUnlocksAreFree() throws Exception {
		Harness h = new Harness();
		int w = 0;
		while (!Setup.world(h, w).unlocksMissiles) w++;
		Model m = h.play(w);
		Setup.disarm(m);
		Player p = m.player1;
		p.setCompoundScore(500);
		Setup.lastEnemyGone(m);
		h.frames(1);
		// Moves Model's private lastTime back 8100 ms, so the next frame ends the level-end wait
		// at once.
		Setup.set(m, "lastTime", TimeUtils.millis() - 8100);
		h.frames(1);
		assertEquals("Done", m.getState());
		// The reward is one volley, and the compound score stays at 500 because nothing is paid
		// for it.
		assertEquals(1, p.maxMissileVolleys);
		assertEquals(500, p.getCompoundScore());
		h.exit();
		assertEquals(1, saved().playerInfo[5]); // kept when the program closes on the map
	}
}
