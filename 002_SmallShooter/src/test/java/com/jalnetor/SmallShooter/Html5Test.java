/*
 * Runs the program as if it were in a browser. Before each test, Gdx.app is swapped for a dynamic
 * proxy that answers getType with WebGL and forwards every other call to the headless application;
 * after each test the real application is put back. The test checks that the view then draws with
 * GameViewHtml5 and that the map and a level still run.
 */
package com.jalnetor.SmallShooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The program as it runs in a browser (WebGL), which draws with GameViewHtml5.
 */
public class Html5Test {
	Application real;

	@BeforeEach
	void browser() throws ClassNotFoundException {
		Class.forName(Harness.class.getName()); // the headless application is up
		real = Gdx.app;
		// The proxy implements Application so it can be assigned to Gdx.app.
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class[] { Application.class }, (p, m, a) -> {
			if (m.getName().equals("getType")) return ApplicationType.WebGL;
			try {
				return m.invoke(real, a);
			} catch (InvocationTargetException e) {
				// Rethrows the cause, so callers see the original exception instead of the
				// reflective wrapper.
				throw e.getCause();
			}
		});
	}

	@AfterEach
	void desktop() {
		// Restoring the real application keeps the later tests on the desktop type.
		Gdx.app = real;
	}

	@Test
	void aBrowserDrawsTheMapAndALevelWithGameViewHtml5() throws Exception {
		Harness h = new Harness();
		assertTrue(h.view().piirtaja instanceof GameViewHtml5);
		h.frames(2);
		h.click(90, 105);
		assertEquals("map", h.view().views);
		h.frames(2);
		Setup.clickWorld(h, 0);
		assertEquals("Game", h.view().views);
		// 1300 ms gives the first enemies time to enter the field.
		h.run(1300);
		Model m = h.model();
		boolean entered = false;
		// |= keeps the flag true once any enemy has left Dormant.
		for (Enemy e : m.getEnemies()) entered |= e.state != "Dormant";
		assertTrue(entered);
	}
}
