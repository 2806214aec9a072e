package com.jalnetor.SmallShooter;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashSet;

/**
 * Runs the real game headless on the test thread: the headless backend gives natives, files
 * and audio, GL20 is a stand-in that accepts everything, and the input is set by the test and
 * delivered to the program's own input processor.
 */
public class Harness {
	static final int ZOOM = 3;
	static HashSet<Integer> keys = new HashSet<Integer>();
	static boolean button;
	static int mouseX, mouseY; // screen pixels
	static InputProcessor processor;
	SmallShooter game;

	static {
		// Runs once for all tests and sets up files, audio and natives before any game is made.
		new HeadlessApplication(new ApplicationAdapter() {
		});
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] { GL20.class }, (p, m, a) -> {
			String n = m.getName();
			// Reports every shader compile and link as successful so that the program's shaders
			// build.
			if ((n.equals("glGetShaderiv") || n.equals("glGetProgramiv"))
					&& ((int) a[1] == GL20.GL_COMPILE_STATUS || (int) a[1] == GL20.GL_LINK_STATUS))
				((IntBuffer) a[2]).put(0, 1);
			Class<?> r = m.getReturnType();
			// glCreate and glGen return 1, since 0 names no object in GL.
			if (r == int.class) return n.startsWith("glCreate") || n.startsWith("glGen") ? 1 : 0;
			if (r == boolean.class) return false;
			if (r == float.class) return 0f;
			if (r == String.class) return "";
			return null;
		});
		// Answers come from the static fields the test sets. The game's processor is kept so that
		// press and release can call it directly.
		Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class[] { Input.class }, (p, m, a) -> {
			switch (m.getName()) {
			case "isKeyPressed": return keys.contains(a[0]);
			case "isButtonPressed": return button;
			case "isTouched": return button;
			case "getX": return mouseX;
			case "getY": return mouseY;
			case "setInputProcessor": processor = (InputProcessor) a[0]; return null;
			case "getInputProcessor": return processor;
			}
			Class<?> r = m.getReturnType();
			if (r == boolean.class) return false;
			if (r == int.class) return 0;
			if (r == long.class) return 0L;
			if (r == float.class) return 0f;
			return null;
		});
	}

	/**
	 * a new start of the program, without a saved game unless keepSave
	 */
	Harness(boolean keepSave) {
		// Deletes the local saved state so that each start begins fresh.
		if (!keepSave) Gdx.files.local("gamestate").delete();
		keys.clear();
		button = false;
		// A 180x240 field at zoom 3 gives 540x720 screen pixels.
		game = new SmallShooter(180 * ZOOM, 240 * ZOOM, ZOOM);
		game.create();
	}

	Harness() {
		this(false);
	}

	View view() {
		return game.view;
	}

	Model model() throws ReflectiveOperationException {
		// View keeps its Model in a private field.
		java.lang.reflect.Field f = View.class.getDeclaredField("world");
		f.setAccessible(true);
		return (Model) f.get(view());
	}

	/**
	 * starts a level of the world as a click on the map does, one frame in
	 */
	Model play(int world) throws ReflectiveOperationException {
		view().startNewGame(view().piirtaja.playworlds.get(world));
		frames(1);
		return model();
	}

	void frames(int n) {
		for (int j = 0; j < n; j++) game.render();
	}

	/**
	 * runs frames for the given time in ms, about 60 a second
	 */
	void run(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			game.render();
			Thread.sleep(16);
		}
	}

	void press(int key) {
		keys.add(key);
		processor.keyDown(key);
		frames(1);
	}

	void release(int key) {
		keys.remove(key);
		processor.keyUp(key);
		frames(1);
	}

	void type(int key) {
		press(key);
		release(key);
	}

	/**
	 * moves the mouse to a place of the game field
	 */
	void mouse(int x, int y) {
		// Converts field to screen pixels: (10, 20) becomes (31, 61).
		mouseX = x * ZOOM + 1;
		mouseY = y * ZOOM + 1;
		processor.mouseMoved(mouseX, mouseY);
		frames(1);
	}

	void click(int x, int y) {
		mouse(x, y);
		button = true;
		// Holds the button for two frames and releases it for two, so code that polls the button
		// sees both the press and the release.
		frames(2);
		button = false;
		frames(2);
	}

	/**
	 * closes the program as the window's close button does
	 */
	void exit() {
		game.dispose();
	}
}
