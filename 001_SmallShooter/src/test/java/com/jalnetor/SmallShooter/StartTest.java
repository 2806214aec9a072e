package com.jalnetor.SmallShooter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class StartTest {

	@Test
	void startsOnTheStartScreenAndItsButtonLeadsToTheMap() {
		Harness h = new Harness();
		h.frames(3);
		assertEquals("Start", h.view().views);
		h.click(90, 105);
		assertEquals("map", h.view().views);
	}
}
