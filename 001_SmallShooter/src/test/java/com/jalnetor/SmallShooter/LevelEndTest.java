/*
 * Empties a running level of enemies so that it reaches Level end. It then waits for Done and the
 * map, and checks the world's play count, the compound score and the saved normal-shot reward.
 */
package com.jalnetor.SmallShooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class LevelEndTest {

	@Test
	void whenEveryEnemyIsGoneTheWorldIsPlayedThroughAndScoresAdd() throws Exception {
		Harness h = new Harness();
		Model m = h.play(0);
		PlayWorld first = m.currentPlayWorld;
		int normalShots = m.tila.playerInfo[3];
		m.player1.AddScore(50);
		// The enemies live both in this list and in allEntities, so both lists are cleared.
		m.getEnemies().clear();
		m.allEntities.removeIf(e -> e.isEnemy());
		h.frames(2);
		assertEquals("Level end", m.getState());
		assertTrue(m.levelEnd);
		// 8200 ms lets the level-end phase run out before the state becomes Done.
		h.run(8200);
		assertEquals("Done", m.getState());
		assertEquals("map", h.view().views);
		assertEquals(1, first.playThroughs);
		assertEquals(50, m.player1.getCompoundScore());
		assertEquals(50f, m.tila.getGlobalStatistics().get("compound score"));
		h.exit();
		// A new Gamestate reads the file that exit wrote, not the model's copy in memory.
		Gamestate saved = new Gamestate("gamestate");
		saved.readState();
		assertEquals(normalShots + 1, saved.playerInfo[3]); // the world's reward, kept when the program closes
	}
}
