/*
 * Builds and hands out the game's objects from blueprint collections that other code fills in:
 * enemies, bullets, enemy weapons, brains, explosions, the player and on-screen labels. Copy
 * methods look up a blueprint by type or name and return a fresh instance wired to the given model
 * or owner. Text is turned into pixel atoms by laying out per-character glyphs from labelReps side
 * by side. The fixed HUD labels are created once in the constructor with no atoms, later filled
 * through updateLabel and updateExplosionCounter, and stored with any added labels in the shared
 * labels list.
 */
package com.jalnetor.SmallShooter;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.ArrayList;
import java.util.HashMap;

public class Factory {
		
	
	/**
	 * Coordinate limits handed to each new player in createNewPlayer; they are only read here, so
	 * they must be set before that call.
	 */
	int playerXplus;
	int playerYplus;

	Label explosionCounter;
	Label score;
	Label powerShots;
	Label missiles;
	Label Disintegrator;
	Label autofire;
	Label numberOfWaves;
	ArrayList<Label> labels;
	HashMap<String,Atom[]> buttonReps;
	ArrayList<Enemy> enemyBluePrints = new ArrayList<>();
	
	HashMap<String,Animation> animations;
	
	HashMap<String,Integer> entitiesAndExplosions;
	ArrayList<Bullet> bulletBluePrints;
	ArrayList<EnemyWeapon> enemyWeapons;
	ArrayList<Brain> brainBluePrints;

	HashMap<Integer, Explosion> explosionBluePrints;
	HashMap<String,Atom[][]> labelReps;
	
	ArrayList<Wave> waves;
	
	HashMap<String,Player> zoo = new HashMap<>();
	HashMap<String,Texture> textures;
	

	
	/**
	 * HUD labels start with a null rep and are placed relative to the screen size, e.g. the wave
	 * count at xsize-20, ysize-6; their text arrives later through updateLabel.
	 */
	Factory(int xsize,int ysize){
		///////////////////////
		// Labels
		///////////////////////
		explosionCounter = new Label(null,xsize/2,22,-1, null,0);
		score = new Label(null,xsize/2,10,-1, null,0);
		powerShots = new Label(null,0,ysize-6,-1, null,0);
		missiles = new Label(null,25,ysize-6,-1, null,0);
		Disintegrator = new Label(null,(xsize/2)-30,ysize-6,-1, null,0);
		autofire = new Label(null, 5,ysize-14,-1, null,0);
		autofire.willBeDrawn = false;
		numberOfWaves = new Label(null, xsize-20, ysize-6, -1, null, 0);
		
		///////////////////////
		// Lists&Hashmaps
		///////////////////////
		bulletBluePrints =  new ArrayList<>();
		brainBluePrints =  new ArrayList<>();
		buttonReps = new HashMap<>();
		explosionBluePrints = new HashMap<>();
		entitiesAndExplosions = new HashMap<>();
		enemyWeapons = new ArrayList<>();	
		labelReps = new HashMap<>();		
		animations = new HashMap<>();
		labels = new ArrayList<>();
		labels.add(explosionCounter);
		labels.add(score);
		labels.add(missiles);
		labels.add(powerShots);
		labels.add(Disintegrator);
		labels.add(autofire);
		labels.add(numberOfWaves);
		
		waves = new ArrayList<>();

	}

	
	public void unlockEnemy(int index){
		enemyBluePrints.get(index).isLocked=false;
	}
	

	public Atom[] getButtonRep(String nimi){
		return buttonReps.get(nimi);
	}

	/**
	 * Returns -1 when no blueprint has the given type.
	 */
	public long getPointForEnemy(int enemy){
		for(Enemy e:enemyBluePrints){
			if(enemy==e.type)return e.points;
		}
		return -1;
	}

	/**
	 * Every matching blueprint is processed, so if several match the last one wins; with no match
	 * the result is null.
	 */
	public Enemy getCopyOfEnemy(int t,float x,float y,int timer,int brain,Model model) {

		
			Enemy palautus=null;
			

			for(Enemy e : enemyBluePrints){

				if (e.typeMatches(t)){

					int currentIndex=0;
					palautus = new Enemy(x, y, timer, model, t, e.isLocked);						
					// Atoms are rebuilt one by one from coordinates and colour, so moving the new
					// enemy's atoms leaves the blueprint's atoms unchanged.
					Atom[] uusi = new Atom[e.rep.length];
					for(Atom a : e.rep){
						
						uusi[currentIndex]=new Atom(a.x_coord,a.y_coord,a.c);
						currentIndex++;
					}									
					palautus.setRep(uusi, model.getZoomLevel());
					
					palautus.boom =  getExplosion(t+"");
					
					palautus.setCoordLimits(e.getxPlus(),e.getyPlus());					
					palautus.speed = e.speed;
					// A brain index of -1 gives a default brain that moves with vector (0,50)
					// instead of a blueprint lookup.
					if(brain==-1){
						palautus.setBrain(new Brain(new Idea("Move",new float[]{0,50})));						
					}	
					else {
						palautus.setBrain(getBrain(brain));
					}
					palautus.stickToParent = e.stickToParent;
					for(Animation a : e.animations){
						
						palautus.addAnimation(a.copyMe());
						palautus.changeAnimation("default");						
					}

					for(EnemyWeapon ew:e.weapons){
						
						// Weapons whose name finds no blueprint come back null and are skipped.
						EnemyWeapon news = getEnemyWeapon(ew.name, palautus, ew.xDifference,ew.yDifference);
						
						if(news!=null)palautus.weapons.add(news);
					}
					palautus.setPoints(e.getPoints());
					palautus.setShields(e.shields);
					palautus.setDestinationToMiddle();
				}
			}				
		
		return palautus;
	}
	
	public  static void splitEnemy(Enemy e,Model model){
	}
	
	/**
	 * The entity type must be a key in entitiesAndExplosions, since unboxing a missing value
	 * throws; a type with no explosion blueprint gets a plain Explosion.
	 */
	private Explosion getExplosion(String t) {
		
		int explosionType = entitiesAndExplosions.get(t);
		if (explosionBluePrints.get(explosionType) == null){
			return new Explosion();
		}		
		return explosionBluePrints.get(explosionType).copyMe();		
	}
	
	/**
	 * Falls back to a brain moving with vector (0,10) when no blueprint has the type.
	 */
	Brain getBrain(int type){
		for(Brain b : brainBluePrints){
			if(b.type==type){
				return b.copyMe();
			}
		}
		return  new Brain(new Idea("Move",new float[]{0,10}));
	}
	
	
	public void hideOrShowUI(boolean show){
		
		score.willBeDrawn = show;
		powerShots.willBeDrawn = show;
		missiles.willBeDrawn = show;
		Disintegrator.willBeDrawn = show;
		numberOfWaves.willBeDrawn = show;
		// autofire is hidden whether show is true or false, and the explosion counter's visibility
		// is left to updateExplosionCounter.
		autofire.willBeDrawn = false;
		
	}
	
	public EnemyWeapon getEnemyWeapon(String name,Enemy owner,float x,float y){
		for(EnemyWeapon ew : enemyWeapons){

			// String.matches treats name as a regular expression that must match the whole weapon
			// name.
			if (ew.name.matches(name)){
				EnemyWeapon palautus = ew.copyMe();				
				palautus.owner = owner;
				// The bullet blueprint must exist for the weapon's bullet type, or copyMe is
				// called on null.
				palautus.bullet = getBullet(ew.bullet.type).copyMe();
				palautus.bullet.originator = owner;
				palautus.xDifference = x;
				palautus.yDifference = y;
				return palautus;			
			}
		}
		return null;
	}
	
	private Bullet getBullet(String type){
		
		for(Bullet b : bulletBluePrints){
			
			if (b.type.matches(type)) return b;		
		}		
		return null;
	}
	
	/**
	 * A "Player1" entry must be in zoo. Weapon slot 1 gets bullet type "2" and slot 2 gets type
	 * "3", looked up by substring in getCopyOfBullet.
	 */
	public Player createNewPlayer(Model model){
		
		Player palautus = zoo.get("Player1").copyMe(model);
	
		Bullet b1 = getCopyOfBullet("2",palautus);		
		palautus.setWeapon(1, new Weapon(palautus,b1,-1,4,true));
		Bullet b2 = getCopyOfBullet("3",palautus);
		palautus.setWeapon(2, new Weapon(palautus,b2,50,6,false));
		
		// This makes the ppc weapon...
		
		makePPC(model,palautus);
		
		palautus.setCoordLimits(playerXplus, playerYplus);
		palautus.setWorld(model);
		
		return palautus;
	}
	
	public ArrayList<Animation> getAnimationForPlayer() {
		
		ArrayList<Animation> palautus = new ArrayList<>();
		for(Animation a : zoo.get("Player1").animations){
			palautus.add(a.copyMe());
		}					
		return palautus;
	}


	/**
	 * Stacks beam segments every 10 units from near the top down: with ysize 100, j runs 95, 85,
	 * ..., 15, giving nine segments, plus a start piece at yVector 10. Each goes to index 0 of
	 * allEntities.
	 */
	public void makePPC(Model model,Player player){

		for(int j=model.getYsize()-5;j>10;j-=10){

			Bullet pala = getCopyOfBullet("ppc",player);						
			pala.yVector=j;
			pala.world=model;
			pala.shields=500;
			model.allEntities.add(0, pala);
			pala.explosionType=2;
		}
	
		Bullet alkupala = getCopyOfBullet("alkupala",player);						
		alkupala.yVector = 10;
		alkupala.world = model;
		// The start piece is built from the "alkupala" blueprint but then typed "ppc" like the
		// other segments.
		alkupala.type = "ppc";
		alkupala.shields=500;
		alkupala.explosionType=2;
		model.allEntities.add(0, alkupala);	

	}
	
	/**
	 * Uses contains, so "2" matches any type containing that character; the last matching
	 * blueprint is used. originator is set on the blueprint before copyMe so the copy carries the
	 * owner.
	 */
	public Bullet getCopyOfBullet(String type,GameEntity orig){
		
		Bullet eb = null;

		for(Bullet b : bulletBluePrints){

			if (b.type.contains(type)){
				b.originator = orig;
				eb = b.copyMe();				
			}			
		}		
		return eb;
	}

	
	/**
	 * Recentres atoms on half the largest x and y: with max x 10 and max y 6 every atom shifts by
	 * (-5,-3) and the enemy position moves by (+5,+3), so the drawn picture stays put.
	 */
	public void normalizeAtoms(Enemy newEnemy) {
	
		float suurinX=-100;
		float suurinY=-100;
		for(Atom a : newEnemy.getRep()){
			
			if (a.x_coord>suurinX) suurinX=a.x_coord;
			if (a.y_coord>suurinY) suurinY=a.y_coord;	
		}
		for(Atom a : newEnemy.getRep()){			
			a.x_coord-=suurinX/2;
			a.y_coord-=suurinY/2;			
		}				
		newEnemy.xx+=suurinX/2;
		newEnemy.yy+=suurinY/2;
		
	}	

	public boolean isEnemyAvailable(int type){
		return true;
	}
	
	/**
	 * After layout, atoms are shifted left by half the largest x so the text is centred
	 * horizontally on xx.
	 */
	public void addLabel(String string, float xx, float yy, int i,Player p, int flowUp) {
		
		Label l = new Label(getAtomListForString(string),xx,yy,i,p, flowUp);
		float suurinX = 0;
		for(Atom a : l.rep){
			if (a.x_coord>suurinX){
				suurinX = a.x_coord;				
			}
		}		
		for(Atom a : l.rep){
			a.x_coord-=suurinX/2;
		}		
		labels.add(l);		
	}
	
	public void addLabel(String name,float xx,float yy,int ttl){
		
		Label l = new Label(Entity.copyRep(buttonReps.get(name+".png")), (int)xx, (int)yy, ttl, null);
		labels.add(l);						
	}

	public void addLabelInColor(String string, float xx, float yy, int i, Player p,
			int flowUp,Color c) {
		
		
		Label l = new Label(getAtomListForString(string),xx,yy,i,p, flowUp);
		float suurinX = 0;
		for(Atom a : l.rep){
			if (a.x_coord>suurinX){
				suurinX = a.x_coord;				
			}
			
			a.c=c;
		}		
		for(Atom a : l.rep){
			a.x_coord-=suurinX/2;
		}		
		labels.add(l);		
	}
	
	/**
	 * Lowercases the text, then places each glyph at a running x offset equal to the total width
	 * of the earlier glyphs plus one gap per glyph. E.g. glyphs 3 and 5 wide put the second at 4
	 * and the third at 10. A space still advances the offset but adds no atoms.
	 */
	public ArrayList<Atom> getAtomListForString(String s) {
			
			ArrayList<Atom> p = new ArrayList<>();
			s=s.toLowerCase();
			
			float laskuri = 0;
			
			if (s.length()>0 && s!=null){
				
				for(char c : s.toCharArray() ){
					
					Atom[] a = getLabelRep(c);
					
					if(c!=' '){
						for(Atom aa : a){
							aa.x_coord=aa.x_coord+laskuri;
							p.add(aa);
						}
					}					
					laskuri+=getWidth(a)+1;
				}
			}
			return p;
		}
	
	public  Atom[] getAtomArrayForString(String s) {
		
		ArrayList<Atom> at = getAtomListForString(s);
		Atom[] palautus =new Atom[at.size()];
		for(int j = 0;j<at.size();j++){
			palautus[j]=at.get(j);
		}
		return palautus;
	}
	
	/**
	 * A handful of punctuation characters map to named glyph files. Any other character uses
	 * "<char>.png", or "_.png" when no such glyph is loaded.
	 */
	public  Atom[] getLabelRep(char ch){
		
		if(ch==':')return Entity.copyRep(labelReps.get("colon.png")[0]);
		if(ch=='*')return Entity.copyRep(labelReps.get("asterisk.png")[0]);
		if(ch=='?')return Entity.copyRep(labelReps.get("questionmark.png")[0]);
		if(ch=='+')return Entity.copyRep(labelReps.get("plus.png")[0]);
		if(ch=='%')return Entity.copyRep(labelReps.get("percent.png")[0]);
		if(ch=='-')return Entity.copyRep(labelReps.get("minus.png")[0]);
		if(ch=='/')return Entity.copyRep(labelReps.get("slash.png")[0]);
		
		if (!labelReps.containsKey(ch+".png")) 
			return  Entity.copyRep(labelReps.get("_.png")[0]);
		
		return  Entity.copyRep(labelReps.get(ch+".png")[0]);

	}
	
	/**
	 * Width is max x minus min x plus one, e.g. atoms at x 0 and 2 give 3. The array must not be
	 * empty.
	 */
	public  int getWidth(Atom[] atoms) {
		
		float suurin = atoms[0].x_coord;
		float pienin = atoms[0].x_coord;
		
		for(Atom a:atoms){
			
			if (a.x_coord>suurin)suurin=a.x_coord;
			if (a.x_coord<pienin)pienin=a.x_coord;			
		}		
		return (int)(suurin-pienin+1);
	}
	
	public void addExplodingLabel(int x, int y, String name, Color c) {

		// Each source atom is repeated ten times in the new colour, giving the explosion ten
		// particles per pixel.
		Atom[] atoms = new Atom[buttonReps.get(name).length*10];
		int laskuri=0;
		for(Atom a : buttonReps.get(name)){			
			for(int k = 0; k<10;k++){
				atoms[laskuri]=a.copyMe();
				atoms[laskuri].c = c;
				laskuri++;
			}
		}
		Explosion boom = new Explosion(10, 0, 10, 15, 5, 1,0, 2000, 5);
		boom.explosionType=5;
		labels.add(new Label(atoms, x, y, 120, boom));		
	}
	
	public int getAmount(int enemyType) {
		
		for(Enemy e : enemyBluePrints){
			
			if(e.type==enemyType){
				return e.initialAmount;
				
			}
		}
		
		return 1;
	}

	public ArrayList<GameEntity> getFragments(float x,float y) {
		
		ArrayList<GameEntity> palautus = new ArrayList<>();				
		for(int j=0;j<10;j++){
			palautus.add(new GameEntity(x,y));
		}		
		return palautus;
	}

	/**
	 * Draws four copies offset by one unit left, right, up and down in the first colour, then the
	 * centred copy in the second colour. Because the centred copy is added last, it sits on top
	 * and the first colour shows as an outline.
	 */
	public void addLabelInTwoColors(String text, float x, float y, int i, Color eka,Color toka) {

		
		addLabelInColor(text,x+1,y, 200, null, 0,eka);
		addLabelInColor(text,x,y+1, 200, null, 0,eka);
		addLabelInColor(text,x-1,y, 200, null, 0,eka);
		addLabelInColor(text,x,y-1, 200, null, 0,eka);

		addLabelInColor(text,x,y, 200, null, 0,toka);

	}


	/**
	 * Names are compared exactly and in lowercase; an unknown name changes nothing.
	 */
	public void updateLabel(String name, String text) {

		if("score".equals(name)){

			score.rep = getAtomListForString(text);		
		}
		if("missiles".equals(name)){

			missiles.rep = getAtomListForString(text);
			
		}
		if("disintegrator".equals(name)){

			Disintegrator.rep = getAtomListForString(text);
			
		}
		if("powershots".equals(name)){

			powerShots.rep = getAtomListForString(text);

		}
		
		if ("numberofwaves".equals(name)){
			
			numberOfWaves.rep = getAtomListForString(text);
		}
		
	}
	
	/**
	 * Splits an enemy's atoms at x = 0 into two 32x32 sprites that fly apart while rotating. Atoms
	 * are offset by 16 to centre them, so only coordinates from -16 to 15 land inside the pixmap.
	 */
	public void breakApart(Enemy e, Model model) {
		
		Enemy leftEnemy = new Enemy(e.xx, e.yy, 0, model, 1,false);
		leftEnemy.setBrain(new Brain(new Idea("Move",new float[]{50f,0})));
		Enemy rightEnemy = new Enemy(e.xx, e.yy, 0, model, 1,false);
		rightEnemy.setBrain(new Brain(new Idea("Move",new float[]{-50f,0})));
		
		
		Pixmap amap = new Pixmap(32,32,Pixmap.Format.RGBA8888);
		Pixmap bmap = new Pixmap(32,32,Pixmap.Format.RGBA8888);
		leftEnemy.setState("breaking up");
		rightEnemy.setState("breaking up");
		ArrayList<Atom> aatoms = new ArrayList<>();
		ArrayList<Atom> batoms = new ArrayList<>();
		
		
		for(Atom aa : e.getRep()){

			if(aa.x_coord>0){
				amap.setColor(aa.c);
				amap.drawPixel((int)(aa.x_coord+16),(int)(aa.y_coord+16));
			}
			else{
				bmap.setColor(aa.c);
				bmap.drawPixel((int)(aa.x_coord+16),(int)(aa.y_coord+16));
				
			}
		}
		leftEnemy.willBeDrawn = true;
		rightEnemy.willBeDrawn = true;

		
		leftEnemy.t = new Sprite(new Texture(amap));	
		rightEnemy.t = new Sprite(new Texture(bmap));	
		// The textures are created before dispose is called, so the pixmaps are no longer needed
		// afterwards.
		amap.dispose();
		bmap.dispose();
		leftEnemy.t.setOrigin(16,16);
		leftEnemy.t.setCenter(leftEnemy.xx, leftEnemy.yy);
		rightEnemy.t.setCenter(rightEnemy.xx, rightEnemy.yy);	
		
	
		leftEnemy.rotate = 1f;
		rightEnemy.rotate = 1f;
		leftEnemy.xVector = 5f;
		rightEnemy.xVector = -5f;
		
		model.AddToAdditions(leftEnemy);		
		model.AddToAdditions(rightEnemy);		
	}
	
	/**
	 * The counter only shows at values above 1; a value of 1 or less hides it.
	 */
	public void updateExplosionCounter(int counter){
		
		if(counter>1){
			explosionCounter.rep=getAtomListForString(counter+"");
			explosionCounter.willBeDrawn=true;
		}
		else explosionCounter.willBeDrawn=false;
		
		
		
	}

}
