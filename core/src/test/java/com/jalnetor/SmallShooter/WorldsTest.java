/*
 * Starts a new game in each world of the view's piirtaja list, runs one frame, and asserts the
 * model then holds at least one enemy.
 */
package com.jalnetor.SmallShooter;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

public class WorldsTest {

	@Test
	void aLevelInEveryWorldFillsWithEnemies() throws ReflectiveOperationException {
		Harness h = new Harness();
		for (PlayWorld world : h.view().piirtaja.playworlds) {
			h.view().startNewGame(world);
			h.frames(1);
			// The world's order number in the message tells which world failed.
			assertFalse(h.model().getEnemies().isEmpty(), "world " + world.orderNumber);
		}
	}
}
