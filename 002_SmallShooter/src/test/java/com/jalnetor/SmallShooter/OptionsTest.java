package com.jalnetor.SmallShooter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The Options screen, from Start: one button at (90,20) turns between "less pixels"
 * and "more pixels".
 */
public class OptionsTest {

	@Test
	void itsButtonTogglesThePixelsAndBackReturnsToStart() {
		Harness h = new Harness();
		h.click(90, 165);
		assertEquals("Options", h.view().views);
		OptionButton pixels = Setup.option(h, "pixels");
		assertEquals(0, pixels.currentOption); // less pixels
		// Each click turns to the next option and wraps after the last.
		h.click(90, 20);
		assertEquals(1, pixels.currentOption); // more pixels
		h.click(90, 20);
		assertEquals(0, pixels.currentOption);
		h.click(20, 230);
		assertEquals("Start", h.view().views);
	}
}
