/*
 * Renders the game and its menus into one 256x256 RGBA pixmap, one pixel per atom, then uploads
 * that pixmap to a texture and draws it with a sprite batch through an orthographic camera whose
 * origin sits at the view's lower-left corner. drawMe builds a play frame and drawButtonsAndStuff
 * builds a menu screen chosen by an integer view code; on the menu screens the buttons and play
 * worlds update themselves while being drawn. Text is drawn from the factory's atom lists for
 * strings. Keyboard navigation walks the shared gamebuttons list, which the code indexes in step
 * with playworlds and achievement lists.
 */
package com.jalnetor.SmallShooter;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.Random;

/*
 * -selostus
 * xsize - view width in pixels
 * ysize
 * zoomlevel - view to model scaling factor, that means 1 equals 1:1
 * cam - orthographic camera 
 * batch - spritebatch for drawing
 * pixmap - pixmap for textures
 * pixmaptex - texture for drawing
 * ydisplacement - top of screen
 */
public class GameView {
	int xsize;
	/**
	 * Used only to divide the vertical position of the pause text.
	 */
	int zoomlevel=1;
	float shakeIt=0;
	OrthographicCamera cam;						
	SpriteBatch batch;						
	Pixmap pixmap;							
	protected int ysize;
	Texture pixmaptex;						
	Texture background;
	Texture test;
	/**
	 * Set to ysize-256 so the 256-pixel-high texture touches the top of the view; with ysize 300
	 * it is drawn at y 44.
	 */
	protected int ydisplacement;
	/**
	 * Half the view width; the horizontal centre used for centered text and bars.
	 */
	int middlex=0;
	ArrayList<PlayWorld> playworlds; 
	float variKerroin=1;
	/**
	 * Passed to every button's live call; cleared when a world button is hit by other input.
	 */
	public boolean keyboardActive;
    
   
	
    
    
    GameView(){
    }
	/**
	 * All button and sprite lists are created here, so addAllGameButtonsToList and the draw
	 * methods need this constructor, not the empty one.
	 */
	GameView(int xs,int ys,int zl,Factory factory){
		
		test=new Texture("test.png");
		navigationbuttons=new ArrayList<NavigationButton>();
		gamebuttons=new ArrayList<GameButton>();
		achievementbuttons=new ArrayList<GameButton>();
		optionButtons=new ArrayList<OptionButton>();
		sprites=new ArrayList<Sprite>();
		rand=new Random();
	
		this.xsize=xs;
		this.ysize=ys;
		zoomlevel=zl;
		tehdas=factory;
		cam= new OrthographicCamera(xs,ys);		
		// Moves the camera centre to (xs/2, ys/2) so world point (0,0) is the lower-left corner of
		// the view.
		cam.translate(xs/2,ys/2, 0);						
		cam.update();
		middlex=xs/2;
		
		
		batch = new SpriteBatch();
		batch.setProjectionMatrix(cam.combined);			//scales layers to ysize/zoom parameters
		// The drawing surface stays 256x256 whatever the view size; everything drawn through this
		// class lands on it.
		pixmap= new Pixmap(256,256, Pixmap.Format.RGBA8888);
		ydisplacement=ys-256;
		pixmaptex= new Texture(pixmap);
		
		
		playworlds= new ArrayList<PlayWorld>();
		
	}
	/**
	 * Option list with a name, key and box for each entry; showHelp and view 5 read it, so it must
	 * be set before either runs.
	 */
	ArrayList<View.Optio> valinnat;
	/**
	 * Per-frame shake offset set in drawMe and added to entity positions only.
	 */
	float plusx=0,plusy=0;
	/**
	 * Draws on the pixmap after the world layers. The explosion bar at y 20 shortens as the
	 * explosion timer grows, and the disintegrator bar is twice the timer wide, centred.
	 */
	public void drawUi(Model w,float xplus, float yplus){
		if (w.explosionCounter>0) pixmap.drawLine(middlex-10, 20, middlex+11-w.getExplosionTimer(), 20);
		if (w.player1.disintegratorLevel>0){
			pixmap.setColor(1,1, 1,0.5f);
			pixmap.fillRectangle((int)(middlex-w.player1.getPPCTimer()), ysize-8, (int)(w.player1.getPPCTimer()*2), 8);
		}
		if (w.missileTimer>0){
			int y=0,x=0;
			drawCenteredText("missile bonus:", xsize-30, 10, Color.WHITE,0);
			if (w.missileHits>5){
				// nextInt(5)-2 gives -2 to 2, so the bonus text jitters by up to two pixels once
				// more than five missiles hit.
				y=y+rand.nextInt(5)-2;
				x=x+rand.nextInt(5)-2;
			}
			if (w.player1.missilesOutThere==0) {
				drawCenteredText(w.getMissileVolleyBonus(), xsize-30+x, 20+y, Color.GREEN,0);
			}
			else {
				drawCenteredText(w.getMissileVolleyBonus(), xsize-30+x, 20+y, Color.WHITE,0);
			}
		}
		if (w.levelEnd){
			// Lines step 8 pixels down from ysize/2-20; with ysize 80 the lines at 20 and 28 are
			// white and those from 36 on are orange.
			int jj=ysize/2-20;
			for (String s:w.getLevelEndInText()){
				
				if (jj<33){
					drawCenteredText(s,xsize/2,jj,Color.WHITE,0);

				}
				else drawCenteredText(s,xsize/2,jj,Color.ORANGE,0);
				jj=jj+8;
			}
		}
		// showHelp clears the flag itself, so the help list appears only on frames where the flag
		// was set again.
		if (showHelp) showHelp();
		if (w.player1.getState()=="Destroyed"){
			drawCenteredText("Game Over!", middlex, 50, Color.ORANGE,0);
		}
		if (w.pause) drawCenteredText("Paused", xsize/2, ysize/2/zoomlevel, Color.RED,0);
	}
	
	
	/**
	 * Plots each atom at its offset plus the entity position and the shake offset; atoms with
	 * temperature strictly between -6 and 0 are drawn white, the rest in their own colour with the
	 * entity's alpha.
	 */
	public void getTextureForEntity(GameEntity e,Pixmap p){
		float x=e.xx+plusx;
		float y=e.yy+plusy;
		for (Atom a:e.getRep()){
			if (a.temperature>-6 & a.temperature <0 ) p.setColor(Color.WHITE);
			else p.setColor(a.c.r, a.c.g, a.c.b, e.getAlpha());
			p.drawPixel((int)(a.x_coord+x),(int) (a.y_coord+y));
		}
	}
	public void setHelp(ArrayList<String> h){
		help=h;	
	}
	/**
	 * One row per option, 7 pixels apart: the name at the left and the bound key's name near the
	 * right edge, so row 2 sits at y 34.
	 */
	public void showHelp(){
		for (int j=0;j<valinnat.size();j++){
			
			drawText(valinnat.get(j).name,20,20+j*7,Color.GREEN);
			drawText((Input.Keys.toString(valinnat.get(j).key)),xsize-30,20+j*7,Color.GREEN);
		}
		showHelp=false;
	}
	/**
	 * Order sets the layering, since later pixels overwrite earlier ones: residue, then explosions
	 * other than type 2, then entities, then type-2 explosions on top, then UI and labels. Residue
	 * ignores the shake offset.
	 */
	public void drawMe(Model w){
		
		pixmap.setColor(Color.BLACK);
		pixmap.fill();
		
		plusx=0;
		plusy=0;
		if (w.shake>0){
			// Offset lies in [-shake/2, shake/2); a shake of 10 moves entities by up to 5 pixels
			// either way.
			plusx=(rand.nextFloat()-0.5f)*w.shake;
			plusy=(rand.nextFloat()-0.5f)*w.shake;
		}
		for (Atom a:w.getResidue()){
			pixmap.setColor(a.c);
			pixmap.drawPixel((int)a.x_coord,(int) a.y_coord);
		}
		for (Explosion e:w.getExplosions()){
			if (e.explosionType!=2) drawAtoms(e.explosion,e.xx,e.yy);
		}
		for (GameEntity e:w.allEntities){
			if (e.willBeDrawn) getTextureForEntity(e, pixmap);
		}
		for (Explosion e:w.getExplosions()){
			if (e.explosionType==2) drawAtoms(e.explosion,e.xx,e.yy);

		}
		drawUi(w,plusx,plusy);
		drawLabels();
		
		batch.begin();
		// The pixmap must be copied into the texture before the batch draws it, or the previous
		// frame's pixels would show.
		pixmaptex.draw(pixmap,0,0);
		batch.draw(pixmaptex,0,ydisplacement );
		// Sprite.rotate adds to the current angle, so these sprites spin by rotate degrees every
		// frame on top of the pixmap.
		for (GameEntity e:w.allEntities){
			if (e.willBeDrawn & e.rotate!=0){
				e.t.rotate(e.rotate);
				e.t.draw(batch);
			}
		}
		

		batch.end();

	}
	/**
	 * View codes: 2 world picker, 3 game over, 4 credits, 5 key bindings, 6 achievements, 7
	 * congratulations, 8 and 9 option buttons. Navigation buttons update on every view.
	 */
	public void drawButtonsAndStuff(int view,Player p,ArrayList<Achievement> ach,boolean isChosen){
		pixmap.setColor(Color.BLACK);	
		pixmap.fillRectangle(0, 0, 256, 256);
		for (NavigationButton nb: navigationbuttons){			// nappi omaa logiikkaa
			nb.live(keyboardActive,isChosen);
		}
		if (view==2){
			for (int j=0;j<playworlds.size();j++){
				// When a play world's live returns true, nothing more is drawn or uploaded in this
				// call.
				if (playworlds.get(j).live(p,gamebuttons.get(j),keyboardActive,isChosen)){
					return;
				}
				
			}
			for (GameButton g:gamebuttons){
				// A hit moves the keyboard highlight to that button alone and leaves keyboard
				// mode.
				if (g.wasThisHit()){
					for (GameButton gb:gamebuttons) gb.keyboardHighlight=false;
					g.keyboardHighlight=true;
					keyboardActive=false;
						
				}					
			}	
			drawCenteredText(p.howManyUpgradesCanBeBought(), xsize-20, ysize-25, Color.GREEN,0);
			
			drawGameWorldButtons(p);
		}	
		if (view==3){
			drawCenteredText("Game over!",middlex, 30, Color.RED,0);
		}
		if (view==4){
			drawCenteredText("By Jane Doe", middlex, 50, Color.WHITE,0);
			drawCenteredText("version 0.9", middlex, 57, Color.WHITE,0);
			drawCenteredText("released: 12th of october 2015", middlex, 64, Color.WHITE,0);
		}
		if (view==5){
			// The key label is red while highlighted, reads "push the key" while waiting for a new
			// key, then shows the pending key name; otherwise it is white.
			for (View.Optio o:valinnat){
				drawText(o.name,o.box.eka[0],o.box.eka[1],Color.WHITE);
				if (o.box.highlight & !o.box.underChangement) drawText(o.box.nimi,o.box.toka[0],o.box.toka[1],Color.RED);
				else 
				if (o.box.underChangement & o.box.changeNimi==null) drawText("push the key",o.box.toka[0],o.box.toka[1],Color.RED);
				else 
				if (o.box.underChangement & o.box.changeNimi!=null) drawText(o.box.changeNimi,o.box.toka[0],o.box.toka[1],Color.RED);
				else
				if (!o.box.highlight) drawText(o.box.nimi,o.box.toka[0],o.box.toka[1],Color.WHITE);
			}
		}
		if (view==6){
			// Achievements are paired with buttons by index, so ach needs at least as many entries
			// as achievementbuttons.
			for (int j=0;j<achievementbuttons.size();j++){
				GameButton gb=achievementbuttons.get(j);
				Achievement a=ach.get(j);
				gb.live(keyboardActive,isChosen);
				if (a.achieved){
					drawAtoms(gb.repHighlight,gb.x,gb.y);
					if (gb.isHighlighted){
						drawCenteredText(a.unlockedScreenText,middlex,100,Color.GREEN,0);	
					}
				}
				if (!a.achieved){
					drawAtoms(gb.repNormal,gb.x,gb.y);
					if (gb.isHighlighted)drawCenteredText(a.lockedScreenText,middlex,100,Color.RED,0);	
				}
			}
		}
		if (view==7){
			drawCenteredText("congratulations!",middlex,30,Color.RED,0);
		}
		if (view==8){
			for (OptionButton b:optionButtons){
				
				b.Live(p,keyboardActive,isChosen);
				GameButton gb=b.getCurrentButton();
			
					drawButton(gb);
					// Outlines the button's box, whose corners x1,y1 and x2,y2 are relative to the
					// button position.
					if (gb.isHighlighted) pixmap.drawRectangle((int)(gb.x+gb.x1), (int)(gb.y+gb.y1), (int)(gb.x2-gb.x1), (int)(gb.y2-gb.y1));
				
			}
		}
		if (view==9){
			for (OptionButton b:optionButtons){
				b.Live(p,keyboardActive,isChosen);
				drawButton(b.getCurrentButton());
				if (b.getCurrentButton().isHighlighted & b.getCurrentButton().willBeDrawn){
					drawCenteredText(b.getTextForTheCurrent(),middlex,ysize-30,Color.GRAY,0);
					if (!b.maxed){
						// The cost is green when the button is enabled and red when it is not.
						if (b.getCurrentButton().isAbled)drawCenteredText("compound score required: "+b.cost,middlex,ysize-23,Color.GREEN,0);
						else drawCenteredText("compound score required: "+b.cost,middlex,ysize-23,Color.RED,0);
					}
					drawCenteredText(b.text,middlex,ysize-16,Color.GRAY,0);
				}
			}
		}
		
		
		// Labels and navigation buttons are drawn last so they sit above the view's content.
		drawLabels();
		drawButtons();		
	
		batch.begin();
		pixmaptex.draw(pixmap,0,0);
		batch.draw(pixmaptex,0,ydisplacement );
		batch.end();
	}
    /**
     * Each label updates through Live, then draws both atom lists with its alpha; j-- after a
     * removal keeps the loop on the element that shifted into that slot.
     */
    private void drawLabels() {
		for (int j=0;j<tehdas.labels.size();j++){
			Label l= tehdas.labels.get(j);
			l.Live();
			if (l.rep!=null & l.willBeDrawn) for (Atom a:l.rep){
				pixmap.setColor(a.c.r,a.c.g,a.c.b,l.getAlpha());
				pixmap.drawPixel((int)(a.x_coord+l.xx),(int) (a.y_coord+l.yy));
			}
			if( l.repsa !=null & l.willBeDrawn) for (Atom a:l.repsa){
				pixmap.setColor(a.c.r,a.c.g,a.c.b,l.getAlpha());
				pixmap.drawPixel((int)(a.x_coord+l.xx),(int) (a.y_coord+l.yy));
			}
			if (l.remove) tehdas.labels.remove(j--);
		}
		
	}
    public void drawButton(GameButton gb){														// piirtää napin sisällön
		if (gb.willBeDrawn)
   	    for (Atom a:gb.getRep()){													  
    		pixmap.setColor(a.c);
    		// Disabled buttons are darkened by multiplying a copy by gray, leaving the atom's own
    		// colour unchanged.
    		if (!gb.isAbled) pixmap.setColor(a.c.cpy().mul(Color.GRAY));
    		pixmap.drawPixel((int)(a.x_coord+gb.x),(int) (a.y_coord+gb.y));
    }
    }
    /**
     * Appends in this order: navigation buttons, every option of every option button, then
     * achievement buttons. It does not clear the list first, so a second call adds them all again.
     */
    public void addAllGameButtonsToList(){
    	for (NavigationButton nb:navigationbuttons){
    		gamebuttons.add(nb.button);
    	}
    	for (OptionButton ob:optionButtons){
    		for (GameButton gb:ob.options){
    			gamebuttons.add(gb);
    		}
    	}
    	for (GameButton gb:achievementbuttons){
    		gamebuttons.add(gb);
    	}
    }
    /**
     * Clears the current keyboard highlight and moves it to the next or previous drawn button of
     * the same view, wrapping around the list; with no current highlight it marks the first drawn
     * button of the view. The scan covers the whole list, so a lone matching button gets its
     * highlight back.
     */
    public void chooseNextButton(boolean forward, String thisView){
    	GameButton g=null;
    	int b=-1;
    	for (GameButton gb:gamebuttons){
    		b++;
    		if (gb.keyboardHighlight){
    			g=gb;
    			gb.keyboardHighlight=false;
    			break;
    		}
    	}
    	if (g==null){
    		b=-1;
    		for (GameButton gb:gamebuttons){
        		b++;
    			if (gb.viewContext==thisView & gb.willBeDrawn){
    				g=gb;
    				gb.keyboardHighlight=true;
    				return;
    			}
    		}
    	}
    	if (forward){
    		// From the last index the scan restarts at 0; backwards from index 0 it restarts at
    		// the end.
    		if (b==gamebuttons.size()-1) b=-1;
    		for (int k=b+1, n=0;n<gamebuttons.size();k++, n++){
    			if (k==gamebuttons.size()) k=0;
    			if (g!=null & gamebuttons.get(k).viewContext==thisView & gamebuttons.get(k).willBeDrawn){
    				gamebuttons.get(k).keyboardHighlight=true;
        				return;		
    		}
    		}
    	}
    	else {
    		if (b==0) b=gamebuttons.size();
    		for (int k=b-1, n=0;n<gamebuttons.size();k--, n++){
    			if (k==-1) k=(gamebuttons.size()-1);
    			if (g!=null & gamebuttons.get(k).viewContext==thisView & gamebuttons.get(k).willBeDrawn){
    				gamebuttons.get(k).keyboardHighlight=true;
        				return;		
    		}
    		}
    	}
    	
    }
    public void drawButtons(){
		for (NavigationButton nb: navigationbuttons){
			drawButton(nb.button);
		}
    	
	}
    /**
     * Unlike drawAtoms, every atom gets the one colour given.
     */
    public void putTogetherPixmap(Atom[] list,Pixmap p,float x,float y,Color c){
   	 p.setColor(c);
    for (Atom a:list){
   	 p.drawPixel((int)(a.x_coord+x),(int) (a.y_coord+y));
    }
   }
   public void putTogetherPixmap(ArrayList<Atom> list,Pixmap p,float x,float y,Color c){
  	 p.setColor(c);
   for (Atom a:list){
  	 p.drawPixel((int)(a.x_coord+x),(int) (a.y_coord+y));
   }
  }
   /**
    * Always returns 0, so drawStatistic places the colon at x 10.
    */
   public int drawText(String text,float x,float y,Color c){
	   putTogetherPixmap(tehdas.getAtomListForString(text),pixmap,x,y,c);
	   return 0;
   }
   /**
    * Shifts left by half the largest atom x: text reaching x 30 drawn at x 100 starts at 85.
    */
   public void drawCenteredText(String text,float x,float y,Color c,float ymov){
	   ArrayList<Atom> toDraw=tehdas.getAtomListForString(text);
	   float center=getLargestX(toDraw);
	   drawText(text,x-center/2,y,c);
	   
   }
   public void drawAtoms(Atom[] list,float x,float y){
   	 for (Atom a:list){
   		 pixmap.setColor(a.c);
   		 pixmap.drawPixel((int)(a.x_coord+x),(int) (a.y_coord+y));
   	 }
   	}
   public void drawAtoms(Atom[] list,float x,float y,Color c){
	 	 pixmap.setColor(c);
	  	 for (Atom a:list){
	  		
	  		 pixmap.drawPixel((int)(a.x_coord+x),(int) (a.y_coord+y));
	  	 }
	  	}
   /**
    * Returns -1 for an empty list.
    */
   public float getLargestX(ArrayList<Atom>  atoms){
	   float suurin=-1;
	   for (Atom a :atoms) if (a.x_coord>suurin) suurin=a.x_coord;
	   return suurin;
   }
   public void drawStatistic(String stat,int value,float middlex,float y){
	   int plus=drawText(stat,10,y,Color.WHITE);
	   drawText(":",plus+10,y,Color.WHITE);
	   drawText(value+"",xsize-10,y,Color.WHITE);
   }
	/**
	 * Opens its own begin/end pair, so it must not be called while the batch is already drawing.
	 */
	public void drawTexture(Texture title, int x, int y) {
		batch.begin();
		batch.draw(title,x,y);
		batch.end();
	}
	
	
	public void updatePlayWorlds(Player p){
		for (PlayWorld pw:playworlds){
			pw.canThisBeBought(p);
		}
	}
	/**
	 * Headings sit at y 10, 18 and 26; connections are drawn before the worlds so the worlds cover
	 * the line ends.
	 */
	public void drawGameWorldButtons(Player p){
		
		drawCenteredText("Pick a world",xsize/2, 10, Color.WHITE,0);
		drawCenteredText("current score: "+p.getScore(),xsize/2,18,Color.PURPLE,0);
		drawCenteredText("Compound score: "+p.getCompoundScore(),xsize/2,26,Color.ORANGE,0);
		drawConnections();
		for (int j=0;j<playworlds.size();j++){
			GameButton button=gamebuttons.get(j);
			PlayWorld pw= playworlds.get(j);
			pw.drawMe(this,button);
		}
		
	}
	
	/**
	 * Each connected pair is drawn once as a dotted line every 4 pixels from t 1 to below the
	 * distance minus 1; a distance of 20 gives dots at 1, 5, 9, 13 and 17. Green if either world
	 * is unlocked, gray if both are locked, white if either button is highlighted.
	 */
	protected void drawConnections(){
		for (int j=0;j<playworlds.size();j++){
			PlayWorld p1=playworlds.get(j);
			for (int k=j+1;k<playworlds.size();k++){
				PlayWorld p2=playworlds.get(k);
				if (p1.hasConnection(p2)){
					double xv=gamebuttons.get(k).x-gamebuttons.get(j).x;
					double yv=gamebuttons.get(k).y-gamebuttons.get(j).y;
					if (!p1.isLocked |!p2.isLocked) pixmap.setColor(Color.GREEN);
					else pixmap.setColor(Color.GRAY);
					if (gamebuttons.get(j).isHighlighted |gamebuttons.get(k).isHighlighted) pixmap.setColor(Color.WHITE);
					double etaisyys=Math.sqrt(xv*xv+yv*yv);
					xv=xv/etaisyys;
					yv=yv/etaisyys;
					for (int t=1;t<etaisyys-1;t+=4){
						pixmap.drawPixel((int)(gamebuttons.get(j).x+xv*t),(int)(gamebuttons.get(j).y+yv*t));
					}
				}
			}
			
		}
	}
	 float backgroundy=0;

	 /**
	  * Set from outside; drawUi shows the help once and showHelp clears it.
	  */
	 boolean showHelp;
	 ArrayList<NavigationButton> navigationbuttons;
	 ArrayList<GameButton> gamebuttons;
	 ArrayList<OptionButton> optionButtons;
	 ArrayList<GameButton> achievementbuttons;
	 ArrayList<Sprite> sprites;
	 ArrayList<String> help;
	 Random rand;
	 protected Factory tehdas;
	 
	 
}
