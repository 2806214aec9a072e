/*
 * Opens the map and shows both ways of buying a world: world index 1 is paid with compound score,
 * which also unlocks achievement "1", and world index 4 with points. Buying keeps the map on
 * screen, and clicking the open world index 0 later starts its game.
 */
package com.jalnetor.SmallShooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The world map. World 1 (index 0) is open; worlds 2 and 5 (index 1 and 4) are joined
 * to it, world 2 costs compound score and world 5 points.
 */
public class MapTest {

	@Test
	void lockedWorldsAreBoughtByClickingAndTheOpenOneStarts() throws ReflectiveOperationException {
		Harness h = new Harness();
		h.click(90, 105);
		assertEquals("map", h.view().views);
		Player p = h.model().player1;
		PlayWorld second = Setup.world(h, 1), fifth = Setup.world(h, 4);

		Setup.clickWorld(h, 1); // too poor
		assertTrue(second.isLocked);
		assertEquals("map", h.view().views);

		// For example, with a cost of 871 the compound score is 971, and after buying exactly 100
		// is left.
		p.setCompoundScore(second.compoundScoreToUnlock + 100);
		p.setScore(fifth.pointsToUnlock + 50);
		Setup.clickWorld(h, 1);
		assertFalse(second.isLocked);
		assertEquals(100, p.getCompoundScore());
		assertTrue(h.model().tila.checkAchievement("1"));
		// Opening the fifth world takes its pointsToUnlock from the score and leaves 50.
		Setup.clickWorld(h, 4);
		assertFalse(fifth.isLocked);
		assertEquals(50, p.getScore());
		assertEquals("map", h.view().views);

		// (20,230) is the back button from the map to Start.
		h.click(20, 230);
		assertEquals("Start", h.view().views);
		h.click(90, 105);
		Setup.clickWorld(h, 0);
		assertEquals("Game", h.view().views);
		assertSame(Setup.world(h, 0), h.model().currentPlayWorld);
	}
}
