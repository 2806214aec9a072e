/*
 * Renders the game and its menus into one 256 by 256 pixmap, copies that into a texture, and draws
 * the texture through a SpriteBatch. The batch's camera puts the origin at the lower-left of an
 * xsize by ysize view. Entities, labels, buttons and text are all made of atoms: point lists
 * offset by an owner's position and plotted one pixel at a time, with text coming from the
 * Factory's atom font. drawMe paints one game frame with screen shake and the HUD, while
 * drawButtonsAndStuff paints whichever menu view number is active. Each frame clears the pixmap
 * first, so the drawing order decides which pixels end up on top.
 */
package com.jalnetor.SmallShooter;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.Random;

public class GameView {
/**
 * Key-binding options; both showHelp and menu view 5 read this list, so it must be set before
 * either runs.
 */
ArrayList<View.Optio>valinnat;
ArrayList<NavigationButton> navigationbuttons;
ArrayList<GameButton> gamebuttons;
ArrayList<GameButton> achievementbuttons;
ArrayList<String> help;
Random rand;
int xsize;
int zoomlevel = 1;
float shakeIt = 0;
OrthographicCamera cam;
SpriteBatch batch;
Pixmap pixmap;
protected int ysize;
Texture pixmaptex;
Texture background;
protected int ydisplacement;
int middlex =0;
/**
 * Matched to gamebuttons by index: world j is driven and drawn with gamebuttons.get(j), so both
 * lists need the same order and at least as many buttons as worlds.
 */
ArrayList<PlayWorld> playworlds;
float backgroundy = 0;
boolean showHelp;
protected Factory tehdas;
float variKerroin = 1;
GameView() {
}


	
	GameView(int xsize, int ysize, int zoomlevel, Factory f) {
		navigationbuttons = new ArrayList<NavigationButton>();
		gamebuttons = new ArrayList<GameButton>();
		achievementbuttons = new ArrayList<GameButton>();
		rand = new Random();
		this.xsize = xsize;
		this.ysize = ysize;
		this.zoomlevel = zoomlevel; 
		tehdas = f;
		cam = new OrthographicCamera(xsize, ysize);
		// Translating by half the view size moves the camera centre so that world (0,0) sits at
		// the bottom-left corner. The batch projection is then taken from the camera once.
		cam.translate(xsize/2, ysize/2, 0);
		cam.update();
		middlex = xsize/2;
		batch = new SpriteBatch();
		batch.setProjectionMatrix(cam.combined);
		pixmap = new Pixmap(256, 256, Pixmap.Format.RGBA8888);
		// the 256x256 pixmap is drawn aligned to the top of the screen
		ydisplacement = ysize - 256;
		// The texture is created once and refreshed from the pixmap on every frame.
		pixmaptex = new Texture(pixmap);
		playworlds = new ArrayList<PlayWorld>();
	}
	

	
	/**
	 * HUD positions are pixmap coordinates, where y grows downward, so ysize-6 puts text near the
	 * bottom. The disintegrator bar is twice the PPC timer wide and centred on middlex: a timer of
	 * 20 spans middlex-20 to middlex+20.
	 */
	public void drawUi(Model w) {
		drawCenteredText(w.player1.getScore()+"", middlex,  10, Color.WHITE, 0);
		if (w.player1.hasSuperShots) drawText("" + w.player1.getShot2Amount(), 0, ysize-6, Color.WHITE);
		if (w.player1.contFire) drawText("[C]", 0, ysize-14, Color.RED);
		if (w.player1.hasDisintegratorRay) {
			drawCenteredText("disintegrator", middlex, ysize-7, Color.WHITE, 0); 
			pixmap.setColor(1,1,1,0.5f);
			pixmap.fillRectangle((int)(middlex-w.player1.getPPCTimer()), ysize-8, 
					(int)(w.player1.getPPCTimer()*2), 8);
		}
		if (w.player1.hasMissiles) {
			if (w.player1.missileVolleys == 1) drawText("M", 40, ysize-6, Color.WHITE);
			if (w.player1.missileVolleys == 2) drawText("MM", 40, ysize-6, Color.WHITE);
		}
		
	variKerroin += 0.02;
	if (variKerroin > 1) variKerroin = 0; //slowly ramps up and wraps back to zero

	
	// With more than five missile hits, the bonus text jitters by -2 to 2 pixels on each axis
	// every frame. It turns green once no missiles remain in flight.
	if (w.missileTimer > 0){
		int y = 0, x = 0;
		drawCenteredText("missile bonus:", xsize-30, 10, Color.WHITE, 0);
		if (w.missileHits > 5) {
			y += rand.nextInt(5)-2;
			x += rand.nextInt(5)-2;
		}
		if (w.player1.missilesOutThere == 0)
			drawCenteredText(w.getMissileVolleyBonus(), xsize-30+x, 20+y, Color.GREEN, 0);
		else drawCenteredText(w.getMissileVolleyBonus(), xsize-30+x, 20+y, Color.WHITE, 0);
	}
	 if (w.levelEnd ) {
		// Level-end lines stack 8 pixels apart, starting 20 above the middle. Lines above y 33 are
		// white and the rest orange. With ysize 100 the first line sits at 30 in white and the
		// second at 38 in orange.
		int jj = ysize/2-20;
		 for (String s: w.getLevelEndInText()) {
			 if (jj < 33) drawCenteredText(s, xsize/2, jj, Color.WHITE, 0);
			 else drawCenteredText(s, xsize/2, jj, Color.ORANGE, 0);
		jj += 8;
		 }

	}
	// showHelp clears the flag after drawing, so help appears only on frames where the flag has
	// been set again.
	if (showHelp) showHelp();
	if (w.player1.getState() == "Destroyed")  {
		drawCenteredText("Game Over!", middlex, 50, Color.ORANGE, 0);}
	if (w.pause) drawCenteredText("Paused", xsize/2, ysize/2/zoomlevel, Color.RED,  0);
	}
	
	public void getTextureForEntity(GameEntity e, Pixmap p) {
		for (Atom a: e.getRep()) {
			// Every atom uses the entity's alpha, so a fade or explosion dims the entity as a
			// whole.
			p.setColor(a.c.r, a.c.g, a.c.b, e.getAlpha()); 
		p.drawPixel( (int)(a.x_coord+e.xx), (int)(a.y_coord+ e.yy));	}
	}
	

public void setHelp(ArrayList<String> h) {
	this.help = h;
}
	public void showHelp() {
		// Rows sit 7 pixels apart from y 20, with the option name on the left and the bound key's
		// name at xsize-30.
		for (int j = 0; j < valinnat.size(); j++) {
			drawText(valinnat.get(j).name, 20, j*7+20, Color.GREEN);
			drawText(Input.Keys.toString(valinnat.get(j).key), xsize-30, j*7+20, Color.GREEN);
		}
		showHelp = false;
	}
	/**
	 * Order: clear to black, then residue, explosions, visible entities, HUD and labels, then
	 * upload. Later layers overwrite earlier ones.
	 */
	public void drawMe(Model w) {
		pixmap.setColor(Color.BLACK);
		pixmap.fill();
		float plusx = 0, plusy = 0;
		// Shake moves the whole texture rather than single pixels. nextFloat()-0.5 lies in [-0.5,
		// 0.5), so a shake of 10 gives offsets up to about ±5.
		if (w.shake >0) {
			plusx = (rand.nextFloat()-0.5f)*w.shake;
			plusy = (rand.nextFloat()-0.5f)*w.shake;
		}
		for (Atom a: w.getResidue()) {
			pixmap.setColor(a.c);
			pixmap.drawPixel((int)a.x_coord, (int)a.y_coord);
		}
		for (GameEntity e: w.getExplosions()) getTextureForEntity(e, pixmap);	
		for (GameEntity e: w.allEntities) if (e.willBeDrawn)
				getTextureForEntity(e, pixmap);
			drawUi(w);	
			drawLabels();
		batch.begin();
		pixmaptex.draw(pixmap, 0, 0);  //pixmap uudelleenkäyttö otainteeseen.
		// Drawn at ydisplacement so that the texture's top row meets the top of the view.
		batch.draw(pixmaptex, plusx, ydisplacement+plusy);
		
		
		batch.end();
	}
	
	/**
	 * The view number picks the screen: 2 worlds, 3 game over, 4 credits, 5 options, 6
	 * achievements, 7 congratulations. Navigation buttons live on every view.
	 */
	public void drawButtonsAndStuff(int view, Player p, ArrayList<Achievement> ach) {
		pixmap.setColor(Color.BLACK);
		pixmap.fillRectangle(0, 0, 256, 256);
		drawLabels();
		
		for (NavigationButton nb : navigationbuttons) {
			nb.live();
		}

		if (view ==2) { //pelimaailmanappulat
			for (int j = 0; j < playworlds.size(); j++) {
				// If any world's live call returns true, the method returns before the buttons and
				// the upload, so that frame's pixmap is never shown.
				if (playworlds.get(j).live(p, gamebuttons.get(j))) return;
			}
			drawGameWorldButtons(p);
		}

		if (view ==3) { //pelin lopetus
			drawCenteredText("Game over!", middlex, 30, Color.RED, 0);
		}
		if (view == 4) {
			drawCenteredText("By Jussi Lehtonen", middlex, 50, Color.WHITE, 0);
			drawCenteredText("version 1.4", middlex, 57, Color.WHITE, 0);
			drawCenteredText("released: 3rd of july 2015", middlex, 64, Color.WHITE, 0);
		}
		if (view == 7) { //pelin lopetus
			drawCenteredText("congratulations!", middlex, 30, Color.RED, 0);
		   }
	
				     
		if (view == 5) {  //OPTIOT
			for (View.Optio o: valinnat) {
				drawText(o.name, o.box.eka[0], o.box.eka[1], Color.WHITE);
				// Option rows show the bound key in red while highlighted, "push the key" while
				// waiting for input, the pending key name once one is pressed, and white
				// otherwise.
				if (o.box.highlight & ! o.box.underChangement)
					drawText(o.box.nimi, o.box.toka[0], o.box.toka[1], Color.RED);
				else if (o.box.underChangement & o.box.changeNimi == null)
					drawText("push the key", o.box.toka[0], o.box.toka[1], Color.RED);
				else if (o.box.underChangement & o.box.changeNimi != null)
					drawText(o.box.changeNimi, o.box.toka[0], o.box.toka[1], Color.RED);
				else if (!o.box.highlight)
					drawText(o.box.nimi, o.box.toka[0], o.box.toka[1], Color.WHITE);
			
			}
		}
		if (view ==6) { //achievementit
			// Each achievement button is matched to ach by index, so ach needs at least as many
			// entries. The highlighted button shows the unlocked or locked text at y 100.
			for (int j = 0; j < achievementbuttons.size(); j++) {
				GameButton gb = achievementbuttons.get(j);
				Achievement a = ach.get(j);
				gb.live();
				if (a.achieved){
				drawAtoms(gb.repHighlight, gb.x, gb.y);
				if (gb.isHighlighted)  
					drawCenteredText(a.unlockedScreenText, middlex, 100, Color.GREEN, 0);}
				if (!a.achieved) {
					drawAtoms(gb.repNormal, gb.x, gb.y);
				if (gb.isHighlighted) 
					drawCenteredText(a.lockedScreenText, middlex, 100, Color.RED, 0);
				}
			}
			
			
		
		}
		drawButtons();
		
		batch.begin();
		pixmaptex.draw(pixmap, 0, 0);
		batch.draw(pixmaptex, 0, ydisplacement);
		
		
		batch.end();
	}
 
	/**
	 * Each label takes one Live step as it is drawn, so labels age once per drawn frame. Both the
	 * list rep and the array repsa are plotted with the label's fade alpha. Removing at j and then
	 * decrementing j keeps the next label from being skipped.
	 */
	private void drawLabels() {
		
		for (int j = 0; j < tehdas.labels.size(); j++) {
			Label l = tehdas.labels.get(j);
			l.Live();
		if (l.rep != null) 
		for (Atom  a : l.rep) {
			
			pixmap.setColor(a.c.r, a.c.g, a.c.b, l.getAlpha());
			pixmap.drawPixel((int) (a.x_coord+l.xx),(int)( a.y_coord+l.yy));
		}
		if (l.repsa != null) 
		for (Atom  a : l.repsa) {
			
			pixmap.setColor(a.c.r, a.c.g, a.c.b, l.getAlpha());
			pixmap.drawPixel((int) (a.x_coord+l.xx),(int)( a.y_coord+l.yy));}
		if (l.remove) tehdas.labels.remove(j--);
		}
	
	}
	public void drawButton(GameButton gb) {
		if (gb.willBeDrawn)
		for (Atom a: gb.getRep()) {
			pixmap.setColor(a.c);
			pixmap.drawPixel((int)(a.x_coord+gb.x), (int)(a.y_coord+gb.y));
		}
	}
	public void drawButtons() {
		for (NavigationButton nb : navigationbuttons) {
			drawButton(nb.button);
			
		}
	}
/**
 * Unlike drawAtoms, all atoms share the one colour passed in.
 */
public void putTogetherPixmap(Atom[] list, Pixmap p, float x, float y, Color c) {
	p.setColor(c);
	for (Atom a:list) {
	p.drawPixel((int) (a.x_coord+x), (int) (a.y_coord+y));
}
}
public void putTogetherPixmap(ArrayList<Atom> list, Pixmap p, float x, float y, Color c) {
	p.setColor(c);
	for (Atom a:list) {
	p.drawPixel((int) (a.x_coord+x), (int) (a.y_coord+y));
}
}

	
	public int drawText(String text, float x, float y, Color c) {
		putTogetherPixmap(tehdas.getAtomListForString(text), pixmap, x, y, c);
		// Always 0, so drawStatistic places its colon at x 10 whatever the stat text's length.
		return 0;
	}
/**
 * Draws the text horizontally centred on x, using the largest atom x coordinate as the text width.
 */

	public void drawCenteredText(String text, float x, float y, Color c, float ymov) {
		// Shifts left by half the largest atom x. Largest x 20 drawn at x 64 starts at 54.
		ArrayList<Atom> toDraw = tehdas.getAtomListForString(text);
		float center = getLargestX(toDraw);
		drawText(text, x-(center)/2, y, c);
	}
	public void drawAtoms(Atom[] list, float x, float y) {
		for (Atom a:list) {
			pixmap.setColor(a.c);
			pixmap.drawPixel((int) (a.x_coord+x), (int) (a.y_coord+y));
	}
	}
	
	public void drawAtoms(Atom[] list, float x, float y, Color c) {
		pixmap.setColor(c);
		for (Atom a:list) {
		pixmap.drawPixel((int) (a.x_coord+x), (int) (a.y_coord+y));
	}
	}
	
	public float getLargestX(ArrayList<Atom> atoms) {
		// Starting at -1 makes an empty list return -1.
		float suurin = -1;
		for (Atom a: atoms) {
			if (a.x_coord > suurin) suurin = a.x_coord;
	}
		return suurin;
	}
	


	
	public void drawStatistic(String stat, int value, float middlex, float y) {
	   // The value is drawn from xsize-10, at the right edge.
	   int plus = drawText(stat, 10, y, Color.WHITE);
	   drawText(":", plus+10, y, Color.WHITE);
	   drawText(""+value, xsize-10, y, Color.WHITE);
	
	}
	
	public void drawTitle(Texture title) {
		// Drawn straight through the batch in camera coordinates, outside the pixmap.
		batch.begin();
		batch.draw(title, 35, 200);
		batch.end();
	}
	public void updatePlayWorlds(Player p) {
		
		for (PlayWorld pw : playworlds) {
			pw.canThisBeBought(p);
		}
	}
	public void drawGameWorldButtons(Player p) {
		  drawCenteredText("Pick a world", xsize/2, 10,
				  Color.WHITE,  0);
		    drawCenteredText("current score: " +p.getScore(), xsize/2, 18,
				  Color.PURPLE, 0);
		    drawCenteredText("Compound score: " +p.getCompoundScore(), xsize/2, 26,
				  Color.ORANGE,  0);
		   drawConnections();
		  for (int j = 0; j < playworlds.size(); j++) {
			  GameButton button = gamebuttons.get(j);
			  PlayWorld pw = playworlds.get(j);
			  pw.drawMe(this, button);
		  }
	}
	/**
	 * Each unordered pair of worlds is checked once, since k starts at j+1. A connected pair gets
	 * a dotted line from button j toward button k, one pixel every 5 units along the unit vector:
	 * grey if both worlds are locked, green otherwise, white if either button is highlighted.
	 * Buttons 20 apart give dots at t = 0, 5, 10 and 15.
	 */
	protected void drawConnections() {
		for (int j = 0; j < playworlds.size(); j++) {
			PlayWorld p1 = playworlds.get(j);
			for (int k= j+1; k < playworlds.size(); k++) {
				PlayWorld p2 = playworlds.get(k);
				if (p1.hasConnection(p2)){
					double xv = gamebuttons.get(k).x - gamebuttons.get(j).x;
					double yv =  gamebuttons.get(k).y - gamebuttons.get(j).y; 
					if (p1.isLocked && p2.isLocked)pixmap.setColor(Color.GRAY);
					else pixmap.setColor(Color.GREEN);
					if (gamebuttons.get(j).isHighlighted | gamebuttons.get(k).isHighlighted) pixmap.setColor(Color.WHITE);
					double etaisyys = Math.sqrt(xv*xv+yv*yv);
					xv = xv/etaisyys;
					yv = yv/etaisyys; //yksikkövektorit
					for (int t = 0; t <etaisyys; t += 5) {
						pixmap.drawPixel((int)(gamebuttons.get(j).x + (xv*t)), (int)(gamebuttons.get(j).y + (yv*t)));
						
					}
				}
			}
		}
	}
	
}
