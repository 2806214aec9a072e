package com.jalnetor.SmallShooter;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Shared steps of the tests of 002: the program's buttons and worlds, and situations of a
 * level reached without playing up to them (set only where the part under test is not that setup).
 */
class Setup {

	/** the navigation button of the given view that leads to the given view */
	static GameButton nav(Harness h, String from, String to) {
		for (NavigationButton nb : h.view().piirtaja.navigationbuttons)
			if (nb.button.viewContext.equals(from) && nb.whereToGoFromHere.equals(to)) return nb.button;
		throw new AssertionError("no button from " + from + " to " + to);
	}

	/** the option button with the given name */
	static OptionButton option(Harness h, String name) {
		for (OptionButton b : h.view().piirtaja.optionButtons)
			if (b.getName().equals(name)) return b;
		throw new AssertionError("no option " + name);
	}

	/** a world of the map: index 0 is world 1 */
	static PlayWorld world(Harness h, int index) {
		return h.view().piirtaja.playworlds.get(index);
	}

	/** clicks the button of a world on the map */
	static void clickWorld(Harness h, int index) {
		PlayWorld pw = world(h, index);
		h.click(pw.x, pw.y);
	}

	/** a private field, for situations the test does not play up to */
	static void set(Object o, String field, Object value) throws ReflectiveOperationException {
		// getDeclaredField finds only fields declared in the object's own class, not inherited
		// ones.
		Field f = o.getClass().getDeclaredField(field);
		f.setAccessible(true);
		f.set(o, value);
	}

	/** the enemies of the level gone, and the last wave reached */
	static void lastEnemyGone(Model m) throws ReflectiveOperationException {
		set(m, "lastWave", true);
		// The enemies are removed from allEntities first, since the enemies list is what says
		// which entities to remove.
		m.allEntities.removeAll(m.getEnemies());
		m.getEnemies().clear();
	}

	/** the enemies keep their guns off the player, so that a test's ship lives on */
	static void disarm(Model m) {
		// Only their weapons are cleared; the enemies still move.
		for (Enemy e : m.getEnemies()) e.weapons.clear();
	}

	/** whether a label shows the given text, wherever it is centred */
	static boolean shows(Factory f, Label l, String text) {
		ArrayList<Atom> want = f.getAtomListForString(text);
		// x is compared as an offset from the first atom and y as it is, so only horizontal
		// placing may differ: atoms at x 50 and 54 match wanted x 0 and 4.
		if (l.rep == null || l.rep.size() != want.size()) return false;
		for (int j = 0; j < want.size(); j++)
			if (l.rep.get(j).x_coord - l.rep.get(0).x_coord != want.get(j).x_coord - want.get(0).x_coord
					|| l.rep.get(j).y_coord != want.get(j).y_coord) return false;
		return true;
	}
}
