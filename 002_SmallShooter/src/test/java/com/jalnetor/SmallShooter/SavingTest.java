/*
 * Changes achievements, a statistic, a world's lock and play count, and the compound score, then
 * exits. A new Harness built with true must read all of these back, and a bought world must start
 * from the map.
 */
package com.jalnetor.SmallShooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * What the game state file keeps when the window is closed and the game started again.
 */
public class SavingTest {

	@Test
	void achievementsStatisticsWorldsAndThePlayerSurviveANewStart() throws Exception {
		Harness h = new Harness();
		Model m = h.model();
		Player p = m.player1;
		p.setCompoundScore(1000);
		Setup.world(h, 1).openThisPlayWorld(p); // pays 871, unlocks achievement 1
		Setup.world(h, 0).playThroughs = 2;
		// Sets the destroyedEnemies statistic to 7, which must come back as 7f.
		m.tila.checkAndUpdateStat("destroyedEnemies", 7f);
		// Exit is where the state is written.
		h.exit();

		Harness again = new Harness(true);
		Model n = again.model();
		assertTrue(n.tila.checkAchievement("1"));
		assertFalse(n.tila.checkAchievement("2"));
		assertEquals(7f, n.tila.getGlobalStatistics().get("destroyedEnemies"));
		assertFalse(Setup.world(again, 1).isLocked);
		// World index 2 was never bought, so it stays locked.
		assertTrue(Setup.world(again, 2).isLocked);
		assertEquals(2, Setup.world(again, 0).playThroughs);
		// For example, 1000 - 871 = 129 is the compound score left after the purchase.
		assertEquals(1000 - Setup.world(h, 1).compoundScoreToUnlock, n.player1.getCompoundScore());
		again.click(90, 105);
		Setup.clickWorld(again, 1); // the saved world is played
		assertEquals("Game", again.view().views);
	}
}
