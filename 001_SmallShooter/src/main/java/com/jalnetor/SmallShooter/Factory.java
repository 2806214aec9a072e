/*
 * Keeps blueprint lists and lookup maps for enemies, bullets, brains, enemy weapons, explosions
 * and glyph atom sets, and builds new game objects from them. getCopyOfEnemy is the main path: it
 * finds the matching enemy blueprint, rebuilds its atoms, then attaches an explosion looked up by
 * type, a brain, animation copies and weapons, each weapon with its own bullet copy. Text labels
 * are assembled from per-character atom sets in labelReps and appended to labels. The maps and
 * lists must be filled before these lookups run; several lookups return null or fall back to
 * defaults when nothing matches.
 */
package com.jalnetor.SmallShooter;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Factory creates entities that are copies of other entities.
 */
public class Factory {
	HashMap<String,Player> zoo = new HashMap<String,Player>();
	ArrayList<Enemy> enemyBluePrints = new ArrayList<Enemy>();
	ArrayList<Bullet> bulletBluePrints = new ArrayList<Bullet>();
	ArrayList<Brain> brainBluePrints = new ArrayList<Brain>();
	ArrayList<EnemyWeapon> enemyWeapons;
	/**
	 * Keyed by explosion number; entitiesAndExplosions maps an entity type, as a string, to that
	 * number for getExplosion.
	 */
	HashMap<Integer,Explosion> explosionBluePrints;
	HashMap<String,Integer> entitiesAndExplosions;
	HashMap<String,Atom[][]> labelReps;
	HashMap<String, Texture> textures;
	HashMap<String, Atom[]> buttonReps = new HashMap<String, Atom[]>();
	HashMap<String,Animation> animations;
	ArrayList<Label> labels;
	ArrayList<Wave> waves;;
	/**
	 * Passed to setCoordLimits on every player made by createNewPlayer.
	 */
	int playerXplus;
	int playerYplus;
	
	Factory()
	{
		explosionBluePrints = new HashMap<Integer,Explosion>();
		entitiesAndExplosions = new HashMap<String,Integer>();
		enemyWeapons = new ArrayList<EnemyWeapon>();
		labelReps =  new HashMap<String, Atom[][]>();
		animations = new HashMap<String,Animation>();
		labels = new ArrayList<Label>();
		waves = new ArrayList<Wave>();
	}

	/**
	 * j is a list index into enemyBluePrints, not an enemy type.
	 */
	public void unlockEnemy(int j) {
		enemyBluePrints.get(j).isLocked = false;
	}
	
	public Atom[] getButtonRep(String nimi)
	{
		return buttonReps.get(nimi);
	}
	
	/**
	 * Points of the first blueprint whose type equals enemy, or -1 when none does.
	 */
	public long getPointForEnemy(int enemy)
	{
		for(Enemy e:enemyBluePrints)
		{
			if(enemy == e.type)
				return e.points;
		}
		return -1;
	}
	
	/**
	 * Unlocks every locked wave whose threshold is at most points; true only if at least one
	 * changed in this call.
	 */
	public boolean unlockWave(int points) {
		boolean palautus = false;
		for (Wave v:waves)
		{
			if(v.pointsToUnlock <= points && v.locked)
			{
				v.locked = false;
				palautus = true;
			}
				
		}
		return palautus;
	}

	/**
	 * The loop does not stop at a match, so when several blueprints match, the last one wins; null
	 * when none match. Boss blueprints get no rep here, and brain -1 gives a default move brain.
	 */
	public Enemy getCopyOfEnemy(int t,float x,float y,int timer,int brain,Model w) {

		Atom[] uusi = null;
		Enemy palautus = null;
		for(Enemy e:enemyBluePrints)
		{
			if(e.typeMatches(t))
			{
				int currentIndex = 0;
				palautus = new Enemy(x,y,timer,w,t,e.noDefaultWave,e.isLocked);
				if(!e.isBoss)
				{
					uusi = new Atom[e.rep.length];
					for(Atom a : e.rep)
					{
						uusi[currentIndex] = new Atom(a.x_coord,a.y_coord,a.c);
						currentIndex++;
					}
					palautus.setRep(uusi);
				}
				// Explosion is keyed by the type number as text, so t=3 looks up "3".
				palautus.boom = getExplosion(t+"");
				palautus.setCoordLimits(e.getxPlus(), e.getyPlus());
				palautus.speed = e.speed;
				if(brain == -1)
					palautus.setBrain(new Brain(new Idea("Move",new float[] {0,50})));
				else
					palautus.setBrain(getBrain(brain));
				palautus.stickToParent = e.stickToParent;
				for(Animation a : e.animations)
				{
					palautus.addAnimation(a.copyMe());
					palautus.changeAnimation("default");
				}
					
				for(EnemyWeapon ew : e.weapons)
				{
					// Weapons whose name matches no weapon blueprint are skipped.
					EnemyWeapon news = getEnemyWeapon(ew.name,palautus,ew.xDifference,ew.yDifference);
					if(news!=null)
						palautus.weapons.add(news);
				}
				palautus.setPoints(e.getPoints());
				palautus.setShields(e.shields);
				palautus.setDestinationToMiddle();
				
			}
		}
		return palautus;
	}

	private Explosion getExplosion(String t) {
		// An entity type with no entry here makes get return null, and unboxing it throws
		// NullPointerException; a number without a blueprint instead gets a default Explosion.
		int explosionType = entitiesAndExplosions.get(t);
		if(explosionBluePrints.get(explosionType)==null)
			return new Explosion();
		return explosionBluePrints.get(explosionType).copyMe();
	}


	/**
	 * Copy of the first brain blueprint of that type, otherwise a fresh brain with a Move idea of
	 * {0,10}.
	 */
	Brain getBrain(int type)
	{
		for(Brain b: brainBluePrints)
		{
			if(b.type == type)
				return b.copyMe();
		}
		return new Brain(new Idea("Move",new float[] {0,10}));
	}
	
	public EnemyWeapon getEnemyWeapon(String name,Enemy owner,float x,float y) {
		
		for(EnemyWeapon ew : enemyWeapons)
		{
			// String.matches treats name as a regular expression that must match the whole name.
			if(ew.name.matches(name))
			{
				EnemyWeapon palautus = ew.copyMe();
				palautus.owner = owner;
				palautus.bullet = getBullet(ew.bullet.type).copyMe();
				palautus.bullet.originator = owner;
				palautus.yDifference = y;
				palautus.xDifference = x;
				return palautus;
			}
		}
		return null;
	}

	
	/**
	 * Returns the blueprint itself, not a copy; callers copy it.
	 */
	private Bullet getBullet(String type) {
		for(Bullet b:bulletBluePrints)
		{
			if(b.type.matches(type))
					return b;
		}
		return null;
	}


	/**
	 * Needs a "Player1" entry in zoo; slot 1 uses bullet "2", slot 2 bullet "3".
	 */
	public Player createNewPlayer(Model w)
	{
		Player palautus = zoo.get("Player1").copyMe(w);
		Bullet b1 = getCopyOfBullet("2",palautus);
		palautus.setWeapon(1, new Weapon(palautus,b1,-1,4,true));
		Bullet b2 = getCopyOfBullet("3",palautus);
		palautus.setWeapon(2, new Weapon(palautus,b2,50,6,false));
		makePPC(w,palautus);
		palautus.setCoordLimits(playerXplus,playerYplus);
		palautus.setWorld(w);
		return palautus;
	}
	
	public ArrayList<Animation> getAnimationForPlayer()
	{
		ArrayList<Animation> palautus = new  ArrayList<Animation>();
		for(Animation a : zoo.get("Player1").animations )
			palautus.add(a.copyMe());
		return palautus;
	}
	
	public void makePPC(Model w,Player p)
	{
		// With a world height of 100, j runs 95, 85 … 15, placing nine segments before the
		// starting piece at 10.
		for(int j=w.getYsize()-5;j>10;j-=10)
		{
				Bullet pala = getCopyOfBullet("ppc",p);
				pala.yVector = j;
				pala.world = w;
				pala.shields = 500;
				// Each piece goes to the front of allEntities.
				w.allEntities.add(0, pala);
				pala.explosionType = 2;
		}
		Bullet alkupala = getCopyOfBullet("alkupala",p);
		alkupala.yVector = 10;
		alkupala.world = w;
		alkupala.type = "ppc";
		alkupala.shields = 500;
		alkupala.explosionType = 2;
		w.allEntities.add(0, alkupala);
	}
	
	/**
	 * Uses contains, so "2" matches any type containing it, and the last match wins; null when
	 * nothing matches. originator is written on the blueprint before copyMe.
	 */
	public Bullet getCopyOfBullet(String type,GameEntity orig)
	{
		Bullet eb = null;
		for(Bullet b:bulletBluePrints)
		{
			if(b.type.contains(type))
			{
				b.originator = orig;
				eb = b.copyMe();
			}
		}
		return eb;
	}
	
	/**
	 * Shifts atoms by half the largest x and y and moves the enemy by the same amount, keeping its
	 * drawn position; with largest x 20, atoms move -10 and xx +10.
	 */
	public void normalizeAtoms(Enemy newEnemy)
	{
		float suurinX = -100;
		float suurinY = -100;
				
		for(Atom a : newEnemy.getRep())
		{
			if(a.x_coord > suurinX)
				suurinX = a.x_coord;
			if(a.y_coord > suurinY)
				suurinY = a.y_coord;
		}
		
		for(Atom a : newEnemy.getRep())
		{
			a.x_coord -= suurinX/2;
			a.y_coord -= suurinY/2;
		}
		newEnemy.xx += suurinX/2;
		newEnemy.yy += suurinY/2;
		
	}
	public boolean isEnemyAvailable(int type)
	{
		// Returns true for every type.
		return true;
	}

	public void addLabel(String string, float xx, float yy, int i,Player p,int flowUp) {
		Label l = new Label(getAtomListForString(string),xx,yy,i,p,flowUp);
		// Centres the text on xx: widest atom at 30 shifts all atoms by -15.
		float suurinX = 0;
		for(Atom a : l.rep)
		{
			if(a.x_coord > suurinX)
				suurinX = a.x_coord;
		}
		
		for(Atom a : l.rep)
		{
			a.x_coord -= suurinX/2;
		}
		labels.add(l);
	}
	
	public void addLabel(String name, float xx, float yy, int ttl) {
		ArrayList<Atom> atoms = new ArrayList<Atom>();
		// Uses the buttonReps image named name+".png", without centring.
		for(Atom a : Entity.copyRep(buttonReps.get(name+".png")))
			atoms.add(a);
		labels.add(new Label(atoms,xx,yy,ttl,null,0));
	}
	
	public void addLabelInColor(String string, float xx, float yy, int i,Player p,int flowUp,Color c) {
		Label l = new Label(getAtomListForString(string),xx,yy,i,p,flowUp);
		float suurinX = 0;
		for(Atom a : l.rep)
		{
			if(a.x_coord > suurinX)
				suurinX = a.x_coord;
			a.c = c;
		}
		
		for(Atom a : l.rep)
		{
			a.x_coord -= suurinX/2;
		}
		labels.add(l);
	}
	
	/**
	 * Input is lowercased; each character, spaces included, advances the cursor by its glyph width
	 * plus one, so widths 3 then 4 place glyphs at 0 and 4.
	 */
	public ArrayList<Atom> getAtomListForString(String s)
	{
		Atom[] a;
		ArrayList<Atom> p = new ArrayList<Atom>();
		s = s.toLowerCase();
		float laskuri = 0;
		if(s.length()>0 && s!=null)
		{
			for(char c:s.toCharArray())
			{
				a = getLabelRep(c);
				if (c!=' ')
				{
					for(Atom aa:a)
					{
						aa.x_coord += laskuri;
						p.add(aa);
					}
				}
				laskuri+= (getWidth(a)+1);
			}
		}
		return p;
		
	}
	
	public Atom[] getLabelRep(char a)
	{
		if(a == ':')
			return Entity.copyRep(labelReps.get("colon.png")[0]);
		if(a == '*')
			return Entity.copyRep(labelReps.get("asterisk.png")[0]);
		if(a == '?')
			return Entity.copyRep(labelReps.get("questionmark.png")[0]);
		if(a == '+')
			return Entity.copyRep(labelReps.get("plus.png")[0]);
		if(a == '%')
			return Entity.copyRep(labelReps.get("percent.png")[0]);
		if(a == '-')
			return Entity.copyRep(labelReps.get("minus.png")[0]);
		// Other characters use char+".png", falling back to "_.png"; only frame 0 is used.
		if(labelReps.containsKey(a+".png"))
			return Entity.copyRep(labelReps.get(a+".png")[0]);
		else
			return Entity.copyRep(labelReps.get("_.png")[0]);
	}
	/**
	 * Inclusive span: x from 0 to 2 gives 3; needs a non-empty array.
	 */
	public int getWidth(Atom[] atoms)
	{
		float suurin,pienin;
		suurin = atoms[0].x_coord;
		pienin = atoms[0].x_coord;
		for(Atom a:atoms)
		{
			if(a.x_coord>suurin)
				suurin = a.x_coord;
			if(a.x_coord<pienin)
				pienin = a.x_coord;
		}
		return (int) (suurin - pienin+1);
	}

	public void addExplodingLabel(int x, int y,Color c) {
		// Each highlight atom is copied ten times and recoloured, giving ten particles per point.
		Atom[] atoms = new Atom[buttonReps.get("playworldHL.png").length*10];
		int laskuri = 0;
		for(Atom a : buttonReps.get("playworldHL.png"))
		{
			for(int k=0;k<10;k++)
			{
				atoms[laskuri] = a.copyMe();
				atoms[laskuri].c = c;
				laskuri++;
			}
		}
		// md 10 becomes massDampening 0.85 + 90/2000 = 0.895, with a 2000 ms life.
		Explosion boom = new Explosion(10,0,10,15,5,1,0,2000,5); 
		boom.explosionType = 5;
		labels.add(new Label(atoms,x,y,120,boom));
		
	}
	
}
