/*
 * Walks the Start screen. Hovering at (90,105) highlights the first navigation button, clicks at
 * (90,105), (90,135) and (90,120) open the map, keys and achievements screens, and (20,230) is the
 * back button.
 */
package com.jalnetor.SmallShooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class StartTest {

	@Test
	void startScreenButtonsHighlightAndLeadToTheirScreens() {
		Harness h = new Harness();
		h.frames(3);
		assertEquals("Start", h.view().views);
		h.mouse(90, 105);
		assertTrue(h.view().piirtaja.navigationbuttons.get(0).button.isHighlighted);
		h.click(90, 105);
		assertEquals("map", h.view().views);
		h.click(20, 230);
		assertEquals("Start", h.view().views);
		h.click(90, 135);
		assertEquals("keys", h.view().views);
		h.click(20, 230);
		h.click(90, 120);
		assertEquals("achievements", h.view().views);
	}
}
