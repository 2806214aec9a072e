/*
 * Opens the map and tries to buy the locked world index 1, first without enough compound score and
 * then with it. It checks the payment, achievement "1" and the added labels, and then starts world
 * index 0 by clicking it.
 */
package com.jalnetor.SmallShooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class MapTest {

	@Test
	void aBuyableWorldOpensWhenClickedAndTheOpenWorldStarts() throws ReflectiveOperationException {
		Harness h = new Harness();
		Model m = h.model();
		// (90,105) opens the map from Start.
		h.click(90, 105);
		PlayWorld first = h.view().piirtaja.playworlds.get(0), second = h.view().piirtaja.playworlds.get(1);
		assertTrue(second.isLocked);
		h.click(second.x, second.y);
		assertTrue(second.isLocked); // not yet affordable
		// For example, a cost of 871 gives 971 here, and buying leaves exactly 100.
		m.player1.setCompoundScore(second.compoundScoreToUnlock + 100);
		int labels = m.getTehdas().labels.size();
		h.click(second.x, second.y);
		assertFalse(second.isLocked);
		assertEquals(100, m.player1.getCompoundScore());
		assertTrue(m.tila.checkAchievement("1"));
		assertTrue(m.getTehdas().labels.size() > labels); // the exploding label and the achievement's
		h.click(first.x, first.y);
		assertEquals("Game", h.view().views);
		assertSame(first, m.currentPlayWorld);
	}
}
