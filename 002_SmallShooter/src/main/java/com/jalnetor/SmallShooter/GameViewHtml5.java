/*
 * Draws the game and its menus as grids of coloured points on a ShapeRenderer, with each model
 * atom becoming a zoomlevel-by-zoomlevel block of points, and with model y running downward so
 * every draw flips it with ysize minus y. drawMe and drawButtonsAndStuff open the renderer in
 * Point mode and close it at the end. Helpers such as drawUi and drawGameWorldButtons briefly
 * switch it to Line or Filled mode and must reopen Point mode before returning, since later point
 * draws depend on it. The view number passed to drawButtonsAndStuff picks which menu screen is
 * drawn.
 */
package com.jalnetor.SmallShooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

import java.util.ArrayList;
import java.util.Random;

public class GameViewHtml5 extends GameView {
	
	ShapeRenderer shaperenderer;
	/**
	 * Scratch screen origin for the entity or explosion being drawn, reset before each loop in
	 * drawMe.
	 */
	float x, y;
	
	GameViewHtml5(int xsize, int ysize, int zoomlevel, Factory f) {
		this.gamebuttons = new ArrayList<GameButton>();
		this.navigationbuttons = new ArrayList<NavigationButton>();
		this.achievementbuttons = new ArrayList<GameButton>();
		this.optionButtons = new ArrayList<OptionButton>();
		this.rand = new Random();
		tehdas = f;
		this.xsize = xsize;
		this.ysize = ysize;
		this.zoomlevel = zoomlevel;
		
		// luodaan kamera		
		 cam = new OrthographicCamera(xsize,ysize);
		// Moving the camera by half the screen puts world origin at the bottom-left corner instead
		// of the centre.
		cam.translate(xsize/2, ysize/2, 0);
		cam.update();
		
		middlex = xsize/2;

		
		// luodaan spritebatch renderöinti
		 batch = new SpriteBatch();
		 batch.setProjectionMatrix(cam.combined);
		 
		 ydisplacement = ysize- 256;
		 
		 shaperenderer = new ShapeRenderer();
		 // Scaling lets all drawing use logical game units, each of which covers zoomlevel screen
		 // pixels.
		 shaperenderer.scale(zoomlevel, zoomlevel, 1);
		 
		 playworlds = new ArrayList<PlayWorld>();		
	}
	
	@Override
	public void drawUi(Model w, float plusx, float plusy) {
		
		// Each block below ends the current Point batch, draws in another mode and reopens Point
		// mode, so the caller's point drawing continues unbroken.
		if(w.explosionCounter>0) {
			shaperenderer.end();
			shaperenderer.begin(ShapeType.Line);
			shaperenderer.setColor(1, 1, 1, 1);
			// The bar runs from middlex-10 to middlex+11 minus the timer, so a timer of 0 gives 21
			// units and each timer step shortens it by one from the right.
			shaperenderer.line(middlex-10, ysize-20, middlex+11-(w.getExplosionTimer()), ysize-20);
			shaperenderer.end();
			shaperenderer.begin(ShapeType.Point);
		}
		
		if(w.player1.disintegratorLevel>0) {
			shaperenderer.end();
			shaperenderer.begin(ShapeType.Filled);
			shaperenderer.setColor(1, 1, 1, 0.5f);
			
			// A box centred on middlex, 2 times the timer wide and 8 units high, so it narrows
			// symmetrically as the timer drops.
			shaperenderer.box(middlex-w.player1.getPPCTimer(), 0, 0, w.player1.getPPCTimer()*2, 8, 1);
			
			shaperenderer.end();
			shaperenderer.begin(ShapeType.Point);
		}
		

		if(w.missileTimer>0) {
			int y = 0;
			int x = 0;
			drawCenteredText("missile bonus:", xsize-30, 10, Color.WHITE, 0);
			// After more than five hits the number jitters: nextInt(5)-2 gives an offset from -2
			// to 2 on each axis, new every frame.
			if(w.missileHits>5) {
				y = y + rand.nextInt(5)-2;
				x = x + rand.nextInt(5)-2;
			}
			if(w.player1.missilesOutThere==0)
				drawCenteredText(w.getMissileVolleyBonus(), xsize-30+x, 20+y, Color.GREEN, 0);
			else drawCenteredText(w.getMissileVolleyBonus(), xsize-30+x, 20+y, Color.WHITE, 0);
		}
	
		
		if(w.levelEnd) {
			// Lines stack 8 units apart from just above mid-screen; with ysize 100 the first line
			// sits at 30 and is white, and every line from 38 on is orange.
			int jj = ysize/2 -20;
			for(String s : w.getLevelEndInText()) {
				if(jj < 33)
				drawCenteredText(s,xsize/2, jj, Color.WHITE,0);
				else
					drawCenteredText(s,xsize/2, jj, Color.ORANGE,0);
				jj = jj + 8;
			}			
		}	
		if(showHelp)  	showHelp();	
		if(w.player1.getState() == "Destroyed") { 
			drawCenteredText("Game Over!", middlex, 50, Color.ORANGE,0);
		}
		if(w.pause)
			drawCenteredText("Paused", xsize/2, (ysize/2)/zoomlevel, Color.RED, 0);
	}
	
	
	@Override
	public  void drawMe(Model w) {
		// Shake adds an offset in the range of minus half to plus half the shake value to every
		// atom drawn this frame.
		if(w.shake>0) { // näillä saadaan ruudun tärinää
			 plusx = (rand.nextFloat()-0.5f)*w.shake;
			 plusy = (rand.nextFloat()-0.5f)*w.shake;			 
		}
		
		Gdx.gl.glEnable(GL20.GL_BLEND); 
		shaperenderer.begin(ShapeType.Point);
		
		// Draw order sets layering: residue and ordinary explosions first, then UI and labels,
		// then entities, and type-2 explosions last so they cover everything.
		for(Atom a : w.getResidue()) {
			shaperenderer.setColor(a.c);
			drawPixel(a.x_coord+plusx,ysize - (a.y_coord+plusy));
		}
		
		for(Explosion e : w.getExplosions()) {
			if(e.explosionType!=2) {
				x = e.xx+plusx;
				y = ysize - e.yy + plusy;
			for(Atom a : e.explosion) {
				shaperenderer.setColor(a.c);
				drawPixel(a.x_coord+x, y-a.y_coord);
			}
			}
		}

		
		this.drawUi(w, plusx, plusy);
		drawLabels();
		
		for(GameEntity e : w.getAll()) {
			x = e.xx + plusx;
			y =  ysize - e.yy + plusy;
			if(e.willBeDrawn) {
			for(Atom a : e.getRep()) {
				// Atoms with temperature strictly between -6 and 0 flash white; all others use
				// their own colour with the entity's alpha.
				if(a.temperature>-6 & a.temperature<0)
					shaperenderer.setColor(Color.WHITE);
				else shaperenderer.setColor(a.c.r, a.c.g, a.c.b, e.getAlpha());
				drawPixel(a.x_coord+x,y-a.y_coord);
			} }
		}
		
		for(Explosion e : w.getExplosions()) {
			if(e.explosionType==2) {
				x = e.xx+plusx;
				y = ysize - e.yy + plusy;
				for(Atom a : e.explosion) {
					shaperenderer.setColor(a.c);
					drawPixel(a.x_coord+x, y-a.y_coord);
				}
			}
		}

		shaperenderer.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
		
	}
	
	
	
	private void drawPixel(float px, float py) {
		// Example at zoomlevel 3: points land at offsets 0, 1/3 and 2/3 on each axis, nine points
		// that the renderer scale spreads over three screen pixels each way.
		px += 0.5f;
		float sx = px;
		for(float dx = 0; dx<zoomlevel; dx+=1) {
			sx = px + (dx/zoomlevel);
			for(float dy = 0; dy<zoomlevel; dy+=1) {
				shaperenderer.point(sx, py + (dy/zoomlevel), 0);
			}
		}
	}
	
	public void drawAtomList(Atom[] list, float x, float y) {
		float x2 = x;
		float y2 = ysize-y;
		for(Atom a : list) {
			shaperenderer.setColor(a.c);
			// Casting to int snaps each atom to a whole logical unit before the pixel block is
			// drawn.
			drawPixel((int)(a.x_coord+x2),(int)(y2 - a.y_coord));
		}
	}
	
	public void drawAtomList(Atom[] list, float x, float y, Color c) {
		float x2 = x;
		float y2 = ysize - y;
		shaperenderer.setColor(c);
		for(Atom a : list) {
			
			drawPixel((int)(a.x_coord+x2),(int)( y2 - a.y_coord));
		}		
	}
	
	
	
	public void drawArrayList(ArrayList<Atom> list, float x, float y, Color c, float alpha) {
		float x2 = x;
		float y2 = ysize-y;
		// With a colour given it is set once and the alpha argument is not used; with null each
		// atom keeps its own RGB and takes the given alpha.
		if(c!=null) shaperenderer.setColor(c);
		for(Atom a : list) {
			if(c==null) shaperenderer.setColor(a.c.r, a.c.g, a.c.b, alpha);
			drawPixel((int)(a.x_coord+x2),(int)( y2 - a.y_coord));
		}		
	}
	

	protected void drawConnections(PlayWorld pw, GameButton button1) {
		// playworlds and gamebuttons are matched by index, so both lists must stay the same length
		// and order.
		for(int j = 0; j< playworlds.size();j++) {
			PlayWorld pws = playworlds.get(j);
			if(pw.hasConnection(pws)) {
				GameButton button2 = gamebuttons.get(j);
				// A link is green if either end is unlocked and gray only when both are locked;
				// highlighting either button overrides it to white and makes both shimmer.
				if(!pw.isLocked | !pws.isLocked) shaperenderer.setColor(Color.GREEN);
				else shaperenderer.setColor(Color.GRAY);
				if(button1.isHighlighted | button2.isHighlighted) {
					shaperenderer.setColor(Color.WHITE);
					button1.shimmer = true;
					button2.shimmer = true;
				}
				
				shaperenderer.line(button1.x, ysize-button1.y, button2.x,ysize-button2.y);
			}
		}		
	}
	
	@Override
	public void drawGameWorldButtons(Player p) {
		drawCenteredText("Pick a world",xsize/2, 10, Color.WHITE, 0);
		drawCenteredText("current score: " + p.getScore(), xsize/2, 18, Color.PURPLE, 0);
		drawCenteredText("Compound score: " + p.getCompoundScore(), xsize/2, 26, Color.ORANGE, 0);
		// Connections need Line mode; Point mode is restored before the worlds draw themselves.
		shaperenderer.end();
		shaperenderer.begin(ShapeType.Line);
		for(int j = 0; j< playworlds.size();j++) {
			PlayWorld pw = playworlds.get(j);
			
			drawConnections(pw, gamebuttons.get(j));
			
		}
		shaperenderer.end();
		shaperenderer.begin(ShapeType.Point);
		// Advances by 0.02 per call and wraps to 0 once above 1, a cycle of about fifty frames.
		variKerroin += 0.02;
		if(variKerroin>1) variKerroin = 0;		
		
		for(int j = 0; j< playworlds.size();j++) {
			PlayWorld pw = playworlds.get(j);
			GameButton button = gamebuttons.get(j);
			pw.drawMe(this, button);
		}
	}
	
	@Override
	public int drawText(String text, float x, float y, Color c) {
		this.drawArrayList(tehdas.getAtomListForString(text), x, y, c,1f);
		// Always returns 0.
		return 0;	
	}
	
	private void drawLabels() {
		for(int j = 0 ; j < tehdas.labels.size() ; j++) {
			Label l = tehdas.labels.get(j);
			// Each label advances its own state here, once per draw call.
			l.Live();
			if(l.rep!=null & l.willBeDrawn ) {
				drawArrayList(l.rep, l.xx, l.yy, null, l.getAlpha());
			}
			if(l.repsa!=null  & l.willBeDrawn) {
				drawAtomList(l.repsa, l.xx, l.yy);
			}
			// Decrementing j after removal keeps the label that slides into slot j from being
			// skipped.
			if(l.remove) tehdas.labels.remove(j--);
		}
		
	}
	
	
	@Override
	public void drawButtons() {
		for(NavigationButton nb : navigationbuttons) {
			if(nb.button.willBeDrawn) {
				drawAtomList(nb.button.getRep(), nb.button.x, nb.button.y);
			}
		}
	}
	
	
	@Override
	public void drawButton(GameButton gb) {
		float x2 = gb.x; 
		float y2 = ysize-gb.y;
		if(gb.willBeDrawn) {
			for(Atom a : gb.getRep()) {
				shaperenderer.setColor(a.c);
				// cpy dims a copy, so a disabled button's gray tint leaves the atom's stored
				// colour unchanged.
				if(!gb.isAbled) shaperenderer.setColor(a.c.cpy().mul(Color.GRAY));
				drawPixel((int)(a.x_coord+x2),(int)( y2 - a.y_coord));
			}
		}
	
	}	
	
		@Override
		public void drawAtoms(Atom[] list, float x, float y, Color c) {
			this.drawAtomList(list, x, y, c);
		}
		
	@Override
	public void drawButtonsAndStuff(int view, Player p, ArrayList<Achievement> ach, boolean isChosen) {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		shaperenderer.begin(ShapeType.Point);
		
		this.drawButtons();

		for(NavigationButton nb : this.navigationbuttons) {	
			// Buttons update after they are drawn, so a state change appears from the next frame.
			nb.live(keyboardActive, isChosen);
		}
		
		// View 2 is the world and upgrade screen: option buttons, world selection, upgrade count
		// and the world map.
		if(view == 2) {
			for(OptionButton b : optionButtons) {
				b.Live(p, keyboardActive, isChosen);				
				drawButton(b.getCurrentButton());

				if(b.getCurrentButton().isHighlighted & b.getCurrentButton().willBeDrawn) {
					this.drawCenteredText(b.getTextForTheCurrent(), middlex, ysize-30, Color.GRAY, 0);
					if(b.getCurrentButton().isAbled)
						this.drawCenteredText("compound score required: " + b.cost, middlex, ysize-23, Color.GREEN, 0);
					else this.drawCenteredText("compound score required: " + b.cost, middlex, ysize-23, Color.RED, 0);
					this.drawCenteredText(b.text, middlex, ysize-16, Color.GRAY, 0);
				}
			}
			
			for(int j = 0; j<this.playworlds.size();j++) {
				
				PlayWorld pw = playworlds.get(j);
				
				GameButton gb = gamebuttons.get(j);
				
				// When a world reports true the frame stops here; ending the renderer first keeps
				// begin and end paired, and labels and the map are skipped for this frame.
				if(pw.live(p, gb, keyboardActive, isChosen)) {
					shaperenderer.end();
					return;
				}
			}			
			
			for(GameButton g : gamebuttons) {
				// A hit button takes the keyboard highlight from all others and turns keyboard
				// mode off.
				if(g.wasThisHit()) {
                    for(GameButton gb : gamebuttons) {
                        gb.keyboardHighlight = false;
                    }
                    g.keyboardHighlight = true;
					keyboardActive = false;
				} 
			}
			
			this.drawCenteredText(p.howManyUpgradesCanBeBought(), xsize-20, ysize-25, Color.GREEN, 0);			
			this.drawGameWorldButtons(p);
		}
		if(view == 4) {
			this.drawCenteredText("By Alex Example", middlex, 50, Color.WHITE, 0);
			this.drawCenteredText("version 0.9",middlex, 57, Color.WHITE, 0);
			this.drawCenteredText("released: 12th of october 2015",middlex, 64, Color.WHITE, 0);
		}	
		
		if(view == 3) {
			this.drawCenteredText("Game over!" ,middlex, 30, Color.RED, 0);
		}
		if(view==5) {
			// Each key-binding row shows the bound key normally, red when highlighted, a prompt
			// while waiting for a key, and the new key once one is pressed.
			for(View.Optio o : valinnat) {
				this.drawText(o.name, o.box.eka[0], o.box.eka[1], Color.WHITE);
				if(o.box.highlight & !o.box.underChangement) {
					this.drawText(o.box.nimi, o.box.toka[0], o.box.toka[1], Color.RED);
				}
				else if(o.box.underChangement & o.box.changeNimi==null) {
					this.drawText("push the key", o.box.toka[0], o.box.toka[1], Color.RED);
				}
				else if(o.box.underChangement & o.box.changeNimi!=null) {
					this.drawText(o.box.changeNimi, o.box.toka[0], o.box.toka[1], Color.RED);
				}
				else if(!o.box.highlight) {
					this.drawText(o.box.nimi, o.box.toka[0], o.box.toka[1], Color.WHITE);
				}
			}
		}
		if(view==6) {
			// achievementbuttons and the achievements list are matched by index; an achieved entry
			// shows its highlighted image and unlocked text, otherwise the normal image and locked
			// text.
			for(int j = 0; j<this.achievementbuttons.size();j++) {
				GameButton gb = this.achievementbuttons.get(j);
				Achievement a = ach.get(j);
	
				gb.live(keyboardActive, isChosen);
				if(a.achieved) {
					drawAtomList(gb.repHighlight, gb.x, gb.y);
					if(gb.isHighlighted) {
						this.drawCenteredText(a.unlockedScreenText, middlex, 100, Color.GREEN, 0);
					}
				}
				if(!a.achieved) { 
					drawAtomList(gb.repNormal, gb.x, gb.y);
					if(gb.isHighlighted) {
						this.drawCenteredText(a.lockedScreenText, middlex, 100, Color.RED, 0);
					}
				}
			}
		}
		if(view==9) {
			for(OptionButton b : optionButtons) {
				b.Live(p, keyboardActive, isChosen);				
				drawButton(b.getCurrentButton());

				if(b.getCurrentButton().isHighlighted & b.getCurrentButton().willBeDrawn) {
					this.drawCenteredText(b.getTextForTheCurrent(), middlex, ysize-30, Color.GRAY, 0);
					// Same as view 2 except the cost line is hidden once the option is maxed.
					if(!b.maxed) {
						if(b.getCurrentButton().isAbled) 
							this.drawCenteredText("compound score required: " + b.cost, middlex, ysize-23, Color.GREEN, 0);					
						else this.drawCenteredText("compound score required: " + b.cost, middlex, ysize-23, Color.RED, 0);
					}
					this.drawCenteredText(b.text, middlex, ysize-16, Color.GRAY, 0);
				} 
			}
		}	
		this.drawLabels();
		shaperenderer.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}		
	
	
	
}
