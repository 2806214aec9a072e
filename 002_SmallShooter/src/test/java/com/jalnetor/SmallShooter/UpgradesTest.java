package com.jalnetor.SmallShooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The upgrades screen, reached from the map. Normal shots are at (25,200), powershots
 * at (73,200); a new player has normal shots at level 0 and no powershots.
 */
public class UpgradesTest {

	@Test
	void anAffordableUpgradeIsBoughtByClicking() throws ReflectiveOperationException {
		Harness h = new Harness();
		h.click(90, 105);
		h.click(160, 230);
		assertEquals("upgrades", h.view().views);
		Player p = h.model().player1;
		int cost = p.getCompoundScoreToUnlockNext("normalshots");
		// This is 500 over the first level's price, which leaves 500 after buying.
		p.setCompoundScore(cost + 500);

		h.click(73, 200); // powershots are not unlocked: nothing to buy
		assertEquals(0, p.superShotLevel);
		h.click(25, 200);
		assertEquals(1, p.normalShotLevel);
		assertEquals(500, p.getCompoundScore());
		// The first upgrade unlocks achievement 2.
		assertTrue(h.model().tila.checkAchievement("2"));
		h.click(25, 200); // the next level costs more than is left
		assertEquals(1, p.normalShotLevel);

		h.click(20, 230);
		assertEquals("map", h.view().views);
	}
}
