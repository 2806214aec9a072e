package com.jalnetor.SmallShooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

/**
 * The achievements screen, and the "achieved" label when one is unlocked in play.
 */
public class AchievementsTest {

	/** whether the game field shows the atoms' own colours at the button's place */
	static boolean drawn(GameView v, GameButton b, Atom[] rep) {
		for (Atom a : rep)
			if (v.pixmap.getPixel((int) (a.x_coord + b.x), (int) (a.y_coord + b.y)) != Color.rgba8888(a.c)) return false;
		return true;
	}

	/**
	 * An achieved label is recognised by a picture with as many atoms as achieved.png's, and by
	 * not yet being removed.
	 */
	static boolean achievedLabel(Factory f) {
		for (Label l : f.labels)
			if (l.repsa != null && l.repsa.length == f.buttonReps.get("achieved.png").length && !l.remove) return true;
		return false;
	}

	/** whether the line of hover text at y 100 has the colour */
	static boolean text(GameView v, Color c) {
		// The text is searched in rows 98 to 107 and the leftmost 180 px.
		for (int y = 98; y < 108; y++)
			for (int x = 0; x < 180; x++)
				if (v.pixmap.getPixel(x, y) == Color.rgba8888(c)) return true;
		return false;
	}

	@Test
	void eachAchievementIsAnIconAndAnUnlockedOneIsHighlighted() throws Exception {
		Harness h = new Harness();
		h.model().player1.openAchievement("2");
		h.click(90, 150);
		assertEquals("achievements", h.view().views);
		GameView v = h.view().piirtaja;
		for (Atom a : v.achievementbuttons.get(0).repHighlight) a.c = Color.GOLD; // the placeholder pictures are alike
		h.frames(1);
		ArrayList<Achievement> all = h.model().tila.getAchievements();
		assertEquals(4, v.achievementbuttons.size());
		for (int j = 0; j < 4; j++) {
			GameButton b = v.achievementbuttons.get(j);
			boolean unlocked = all.get(j).nimi.equals("2");
			// Exactly one picture of each icon is drawn: the highlighted one only for the unlocked
			// achievement 2.
			assertEquals(unlocked, drawn(v, b, b.repHighlight), "icon " + j);
			assertEquals(!unlocked, drawn(v, b, b.repNormal), "icon " + j);
		}
		GameButton second = v.achievementbuttons.get(1), first = v.achievementbuttons.get(0);
		h.mouse(second.x, second.y);
		h.frames(1);
		assertTrue(text(v, Color.GREEN)); // its unlocked text
		h.mouse(first.x, first.y);
		h.frames(1);
		assertTrue(text(v, Color.RED)); // its locked text
		assertFalse(text(v, Color.GREEN));
	}

	@Test
	void anAchievementUnlockedInPlayShowsAnAchievedLabel() throws Exception {
		Harness h = new Harness();
		Model m = h.play(0);
		Factory f = m.getTehdas();
		assertFalse(achievedLabel(f));
		m.player1.setScore(10001); // achievement 4: 10000 points
		m.player1.secondWeapon.quantity = 100; // achievement 3: 100 powershots
		// The level end, reached at once here, is where both achievements are checked.
		Setup.lastEnemyGone(m);
		h.frames(1);
		assertEquals("Level end", m.getState());
		assertTrue(m.tila.checkAchievement("3"));
		assertTrue(m.tila.checkAchievement("4"));
		assertTrue(achievedLabel(f));
	}
}
