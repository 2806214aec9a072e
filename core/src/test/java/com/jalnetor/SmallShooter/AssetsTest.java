package com.jalnetor.SmallShooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.audio.Wav;
import com.badlogic.gdx.files.FileHandle;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

public class AssetsTest {

	/**
	 * the program opens its images and the data file at start (a missing one throws), and its
	 * sounds, which the headless audio does not read: each is read here as the desktop reads it
	 */
	@Test
	void everyFileTheProgramOpensIsPresentAndLoads() throws Exception {
		Harness.keys.clear(); // the headless backend is set up first
		Audio real = Gdx.audio;
		ArrayList<FileHandle> sounds = new ArrayList<FileHandle>();
		// Records every file handed to the audio, then lets the real backend load it.
		Gdx.audio = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class[] { Audio.class }, (p, m, a) -> {
			if (a != null && a[0] instanceof FileHandle) sounds.add((FileHandle) a[0]);
			return m.invoke(real, a);
		});
		try {
			Harness h = new Harness();
			assertEquals(23, sounds.size());
			// Each header is parsed here, because the headless audio accepts sounds without
			// reading them.
			for (FileHandle f : sounds) new Wav.WavInputStream(f).close();
			Factory tehdas = h.model().getTehdas();
			for (Atom[][] letter : tehdas.labelReps.values()) assertTrue(letter[0].length > 0);
			for (Atom[] button : tehdas.buttonReps.values()) assertTrue(button.length > 0);
			assertEquals(19, tehdas.enemyBluePrints.size());
		} finally {
			// Gdx.audio is static, so it is put back even when an assertion fails. Otherwise later
			// tests would record too.
			Gdx.audio = real;
		}
	}

	@Test
	void aWeaponsLinesSetItsTypeItsBulletsAndItsDirection() throws Exception {
		Harness h = new Harness();
		Factory tehdas = h.model().getTehdas();
		AssetsReader reader = new AssetsReader();
		// Uses an empty path. The lines below are fed one by one as if read from the file, and the
		// weapon they build is checked as the last one added.
		reader.readAssets(h.model(), "", tehdas);
		for (String line : new String[] { "## Weapon twin", "type = 2", "bullettype = 3", "direction x = 2", "direction y = 5", "end" })
			reader.processAssets(line);
		EnemyWeapon twin = tehdas.enemyWeapons.get(tehdas.enemyWeapons.size() - 1);
		assertEquals(2, twin.type);
		assertEquals("3", twin.bullet.type);
		assertEquals(2f, twin.xDifference);
		assertEquals(5f, twin.yDifference);
	}
}
