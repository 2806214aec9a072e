/*
 * Unlocks achievement "1" in the model and opens the achievements screen, where four icons are
 * shown and the one under the mouse is highlighted. It also unlocks world index 5, exits, and
 * starts a new Harness with true to check that the achievement and the world's lock are read back
 * after the restart.
 */
package com.jalnetor.SmallShooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class AchievementsTest {

	@Test
	void iconsHighlightUnderTheMouseAndAnUnlockedOneSurvivesARestart() throws Exception {
		Harness h = new Harness();
		h.model().tila.unlockAchievement("1", h.model().getTehdas());
		// (90,120) is the Start screen's place for the achievements button in this version.
		h.click(90, 120);
		assertEquals(4, h.view().piirtaja.achievementbuttons.size());
		h.mouse(50, 20);
		assertTrue(h.view().piirtaja.achievementbuttons.get(1).isHighlighted);
		assertFalse(h.view().piirtaja.achievementbuttons.get(0).isHighlighted);
		h.view().piirtaja.playworlds.get(5).isLocked = false;
		h.exit();

		// This Harness is built after exit has run, so every assertion below reads state that had
		// to be stored and loaded.
		h = new Harness(true);
		assertTrue(h.model().tila.checkAchievement("1"));
		assertFalse(h.model().tila.checkAchievement("2"));
		assertFalse(h.view().piirtaja.playworlds.get(5).isLocked);
		assertEquals(4, h.view().piirtaja.achievementbuttons.size());
	}
}
