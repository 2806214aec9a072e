/*
 * Loads the game's asset definitions and turns them into blueprints and pixel representations for
 * the Factory. acquireAssets reads a text file line by line and passes each line to processAssets.
 * processAssets works as a state machine: a "## ..." header resets defaults and raises a begin
 * flag, key lines fill fields, and an end line raises an end flag. acquireAssets then turns a
 * raised end flag into an Enemy, Wave, Brain or Bullet blueprint and clears the flag. Images
 * become lists of Atom (one per non-skipped pixel with its colour) through acquirePNGAssets and
 * readFromTexture. Both write the shared suurinX/suurinY extents that later centring and
 * coordinate limits read, so the order of lines in a section matters.
 */
package com.jalnetor.SmallShooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.TimeUtils;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

public class AssetsReader {
	private boolean noDefaultWave=false;//switch to see if wave should be added automatically
	private ArrayList<Integer> waveXDiff;
	private ArrayList<Integer> waveYDiff;
	/**
	 * Atoms of the current entity's image, kept in inner list 0; it is reset to a single empty
	 * list after each enemy is built.
	 */
	ArrayList<ArrayList<Atom>> enemy;
	private int rivi;
	private String creature;
	private boolean entityEnd;
	private int entityParent;
	private boolean enemyLock;
	private float entitySpeed;
	private int entityShields;
	private int entityApproximateLevel;
	private int entityInitialAmount;

	private String animationName;
	private int animationFPS;
	private int animationType;
	private int animationFrames;
	private ArrayList<Animation> animations;
	private HashMap<String, ArrayList<Animation>> allAnimations;
	private int waveInitialAmount;
	private float waveIncreaseAmount;
	private int waveSkipLevelsDivisable;
	private int waveType;
	private boolean brainEnd;
	private Brain b;
	private boolean bulletEnd;
	private Animation bulletRep;
	private String bulletType;
	private boolean bulletDeadlyToEnemies;
	private boolean bulletDeadlyToPlayer;
	private int bulletShield;
	private float bulletSpeed;
	private float bulletXVector;
	private int bulletFrames;
	private ArrayList<float[]> bulletDestinations;
	private boolean entityBegin;
	private int entityExplosion;
	/**
	 * Output slot of aqcuireAnimation; callers read it straight after the call, before the next
	 * image is loaded.
	 */
	private Animation animaatio;
	
	private int numberOfDifferentEnemies=0;
	private float explosionMD;
	private int explosionflameMultiplier;
	private int explosionTemp;
	private int explosionMassMult;
	private float explosionStcFactorial;
	private int explosionRndFactorial;
	private int explosionintBetweenFlames;
	private int explosionTimeToLive;
	private boolean explosionBegin;
	private int explosionNumber;
	private boolean waveBegin;
	private boolean waveEnd;
	private ArrayList<Integer> waveEnemies;
	private ArrayList<Integer> waveParents;
	private ArrayList<Integer> waveBrains;
	private int waveMinLevel;
	private int waveMaxLevel;
	private boolean brainBegin;
	private boolean bulletBegin;
	private boolean explosionEnd;
	private Explosion e;
	/**
	 * Largest x and y of the pixels kept from the most recent image read; every image read
	 * overwrites them.
	 */
	private float suurinX;
	private float suurinY;
	private float pieninY;
	private float pieninX;
	private float zoomlevel;
	private boolean entitySticksToParent=false;
	private String entityClass;
	private String assetDirectory;
	private String animationState;
	private int waveBrain;
	private boolean weaponEnd;
	private boolean weaponBegin;
	private int weaponType;
	private String weaponName;
	private ArrayList<EnemyWeapon> enemyWeapons;
	private float weaponXdifference;
	private float weaponYdifference;
	private Animation weaponRep;
	private String weaponBulletType;
	private int weaponShots;
	private int weaponFrequency;
	private Factory tehdas;
	private Model world;
	private boolean demoVersion=false;
	
	/**
	 * enemy starts with one empty inner list so enemy.get(0) works even for an entity whose
	 * section has no plain image.
	 */
	AssetsReader(){
		this.waveEnemies=new ArrayList<Integer>();
		this.allAnimations=new HashMap<String, ArrayList<Animation>>();
		this.enemyWeapons=new ArrayList<EnemyWeapon>();
		this.waveParents=new ArrayList<Integer>();
		this.waveBrains=new ArrayList<Integer>();
		this.waveXDiff=new ArrayList<Integer>();
		this.waveYDiff=new ArrayList<Integer>();
		this.enemy=new ArrayList<ArrayList<Atom>>();
		this.animations=new ArrayList<Animation>();
		enemy.add(new ArrayList<Atom>());
	}
	/**
	 * world and tehdas must be set before readLetters (which fills tehdas) and acquireAssets
	 * (whose coordinate parsing reads world sizes).
	 */
	public void readAssets(Model w, String directory, Factory tehdas) {
		assetDirectory="Official/";
		this.zoomlevel=w.getZoomLevel();
		world=w;
		this.tehdas=tehdas;
		this.readLetters();
		System.out.println("Letters were read. "+TimeUtils.millis());
		acquireAssets("assets", w, demoVersion);
		System.out.println("Number of different type of enemies: "+numberOfDifferentEnemies);
	}
	/**
	 * Each label image is read as one frame centred on half its extents and stored under
	 * "<name>.png" as a one-row Atom array.
	 */
	public void readButtons(Factory v){
		String[] labelNames={"start1","stats","playworld","back","playworldHL","keybindings","achievements","achievement","achievementunlocked","start1HL","backHL","keybindingsHL","achievementsHL","upgrades","upgradesHL","upgradepower","upgradepowerHL","upgradenormal","upgradenormalHL","upgrademissiles","upgrademissilesHL","upgradedisintegrator","upgradedisintegratorHL","achieved","options","optionsHL"};
		 for (String s:labelNames){
			 v.buttonReps.put(s+".png", arrayListToArray(acquirePNGAssets("labels/"+s+".png",1,demoVersion, false))[0]);
		 }
	}
	/**
	 * The texture is owned by GameView from here on.
	 */
	public void readBackground(GameView gw){
		gw.background=new Texture("Official/background.png");
	}
	public boolean isOriginal() throws NoSuchAlgorithmException{
		return true;
		}
	/**
	 * Glyphs are read with isLetter true, so their atoms keep their raw pixel coordinates instead
	 * of being centred.
	 */
	private void readLetters(){
		String[] labelNames={"a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z","1","2","3","4","5","6","7","8","9","0","_",
				",","!",".","=","^","[","]","colon","asterisk","questionmark","plus","percent","minus","slash"};
		 for (String s: labelNames){
			tehdas.labelReps.put(s+".png", arrayListToArray(acquirePNGAssets("letters/"+s+".png",1,demoVersion,true)));
		 }
		 int[] kudos={10,8,12,12,14,-1,18,0,21,14,11,0,8,13,4,13};
		 String s="";
		 for (int j: kudos){
			 if (j!=-1){s+=labelNames[j];} else{s+=" ";}
		 }
	}
	/**
	 * Allocates a single row sized to inner list 0 and fills it with new Atom objects carrying the
	 * same coordinates and colour, so the result shares no Atom with the source; both callers pass
	 * the one-row list from acquirePNGAssets.
	 */
	public Atom[][] arrayListToArray(ArrayList<ArrayList<Atom>> ar){
		Atom[][] palautus=new Atom[1][ar.get(0).size()];
		for (int j=0; j<ar.size(); j++){
			int laskuri=0;
			for (Atom a: ar.get(j)){
				palautus[j][laskuri]=new Atom(a.x_coord,a.y_coord,a.c);
				laskuri++;
			}
		}
		return palautus;
	}
	public Object readAsset(String type){//type = file type
	return null;}
	/**
	 * The regex splits on runs of CR/LF, so blank lines never reach processAssets.
	 */
	public void acquireAssets(String file, Model w, boolean inClassPath){//file = filename
		FileHandle filu = Gdx.files.internal("Official/"+file);
		String content=filu.readString();
		creature="";
		rivi=0;
		for (String line: content.split("[\\r\\n]+")){

			if (line.equals("Assets end")) continue;//skips this line
			processAssets(line);//sends the line for processing
			// The player was already stored in tehdas.zoo when its end line was processed, so only
			// enemy sections are built here; entityEnd stays raised for the player until the next
			// header resets it.
			if ((!creature.matches("Player1")) &&entityEnd){//checks if recently processed part is entity
				Atom[] a=new Atom[enemy.get(0).size()];//converts atoms in enemy to an array, because in this phase enemy is ArrayList
				for (int p=0; p<enemy.get(0).size(); p++){a[p]=enemy.get(0).get(p);}
				// creature is the text after "Enemy" in the header, e.g. "## Enemy 3" gives id 3;
				// a non-numeric id throws NumberFormatException.
				Enemy e=new Enemy(0, 0, 0, w, Integer.parseInt(creature), noDefaultWave, enemyLock);
				e.setRep(a);
				// The cast applies before the division, so extents 31.0 and 15.0 give limits 15
				// and 7; they come from the last image read in the section.
				e.setCoordLimits((int)this.suurinX/2, (int)this.suurinY/2);
				// Animations and weapons are copied so each blueprint owns its own; the shared
				// lists are replaced or cleared at the next header.
				for (Animation aa: animations){e.addAnimation(aa.copyMe());}
				if (entityParent!=0) e.parentIndex=entityParent;
				e.speed=entitySpeed;
				e.shields=entityShields;
				e.approximateLevel=entityApproximateLevel;
				e.initialAmount=entityInitialAmount;
				for (EnemyWeapon ew: enemyWeapons){
					e.weapons.add(ew.copyMe());
				}
				e.classOfShip=entityClass;
				e.isLocked=true;
				if (this.entitySticksToParent) e.stickToParent=true;
				this.tehdas.enemyBluePrints.add(e);
				entityEnd=false;
				// The atom buffer is reset here rather than at the header, because the header does
				// not clear it.
				enemy.clear();
				enemy.add(new ArrayList<Atom>());
				// Only standard-class enemies that do not stick to a parent count as distinct
				// enemy types.
				if (!(e.stickToParent)&&("standard".equals(e.classOfShip))) numberOfDifferentEnemies++;
			}
			// The x and y offset arrays hold one entry fewer than enemies, one per gap between
			// consecutive enemies; a wave with no enemies line makes size-1 negative and throws
			// NegativeArraySizeException.
			if (waveEnd){
				waveEnemies.trimToSize();
				int[] e=new int[waveEnemies.size()];
				int[] xDif=new int[waveEnemies.size()-1];
				int[] yDif=new int[waveEnemies.size()-1];
				int[] parents=new int[waveParents.size()];
				// waveParents and waveBrains grow together with waveEnemies in the enemies branch
				// of processAssets, so sizing by waveParents matches.
				int[] brains=new int[waveParents.size()];
				for (int p=0; p<waveEnemies.size(); p++){
					e[p]=waveEnemies.get(p);
				}
				for (int p=0; p<waveEnemies.size()-1; p++){
					xDif[p]=waveXDiff.get(p);
				}
				for (int p=0; p<waveEnemies.size()-1; p++){
					yDif[p]=waveYDiff.get(p);
				}
				for (int p=0; p<waveParents.size(); p++){
					parents[p]=waveParents.get(p);
				}
				for (int p=0; p<waveEnemies.size(); p++){
					brains[p]=waveBrains.get(p);
				}
				
				tehdas.waves.add(new Wave(e, xDif, yDif, parents, brains, waveMinLevel,waveMaxLevel,waveInitialAmount,waveIncreaseAmount,waveSkipLevelsDivisable, w, waveType));
				waveEnd=false;
			}
			if (brainEnd){
				// The Brain object itself is registered; the next "## Brain" header creates a new
				// one, so later lines do not change it.
				tehdas.brainBluePrints.add(b);
				brainEnd=false;
			}
			if (bulletEnd){
				// This local b is a new Bullet and hides the Brain field b.
				Bullet b=new Bullet(bulletType,bulletDeadlyToEnemies,bulletDeadlyToPlayer,bulletShield,bulletSpeed, bulletRep,null);
				b.xVector=bulletXVector;
				b.world=world;
				for (float[] fd: bulletDestinations){b.addDestination(fd[0], fd[1]);}
				if (this.bulletType.equals("2")) b.increasesPowershots=true;
				b.setCoordLimits((int)this.suurinX/2, (int)this.suurinY/2);
				tehdas.bulletBluePrints.add(b);
				bulletEnd=false;
			}
			rivi=0;
		}
	}
	
	
	public float getFloat(String s){
		return 0;}
	public int getInt(String s){
		return Integer.parseInt(s.split("=")[1].trim());
	}
	/**
	 * Header lines reset defaults and raise a begin flag. End lines are checked in a fixed order
	 * (weapon, bullet, "Brain end", entity, wave, explosion), so one "end" closes only the first
	 * open section in that order. Other lines are matched against the keys of each section whose
	 * begin flag is raised.
	 */
	public void processAssets(String s){
		
		if ((s.matches("^## Enemy .*"))||(s.matches("## Player1.*"))){//# is the definition mark
			entityBegin=true;
			entityEnd=false;
			enemyLock=false;
			entityExplosion=0;
			entitySpeed=0.7f;
			entityParent=0;
			entityShields=1000;
			entityApproximateLevel=1;
			entityInitialAmount=5;
			entityClass="standard";
			animationType=1;
			animationName="default";
			animationFPS=5;
			animationFrames=1;
			entitySticksToParent=false;
			noDefaultWave=false;
			animationState="default";
			animations=new ArrayList<Animation>();
			enemyWeapons.clear();
			if (s.matches("^## Player1.*")){
			creature="Player1";
			}
			else if (s.matches("^## Enemy .*")){creature=s.split("Enemy")[1].trim();
				rivi=0;return;}
		}
		if (s.matches("^## Explosion.*")){
			explosionMD=0.85f;
			explosionflameMultiplier=1;
			explosionTemp=2000;
			explosionMassMult=3;
			explosionStcFactorial=0.4f;
			explosionRndFactorial=14;
			explosionintBetweenFlames=50;
			explosionTimeToLive=3000;
			explosionBegin=true;
			// Index 13 skips "## Explosion ", so "## Explosion 2" gives number 2.
			explosionNumber=Integer.parseInt(s.substring(13).trim());
			return;
		}
		if (s.matches("^## Wave.*")){
			waveXDiff.clear();
			waveYDiff.clear();
			waveEnemies.clear();
			
			waveBegin=true;
			// "## Wave 4" splits into "## W" and " 4", giving type 4.
			waveType=Integer.parseInt(s.split("ave")[1].trim());
			waveBrains.clear();
			waveParents.clear();
			
			return;
		}
		if (s.matches("^## Brain.*")){
			b=new Brain();
			b.type=Integer.parseInt(s.split("rain")[1].trim());
			brainBegin=true;
			return;
		}
		if (s.matches("^## Bullet.*")){
			this.bulletDestinations=new ArrayList<float[]>();
			bulletDeadlyToEnemies=false;
			bulletDeadlyToPlayer=false;
			bulletSpeed=0.5f;
			bulletShield=1000;
			bulletBegin=true;
			bulletEnd=false;
			bulletXVector=0.0f;
			bulletFrames=1;
			// Index 10 skips "## Bullet ", so "## Bullet 2" gives type "2", kept as text.
			bulletType=s.substring(10).trim();
			return;
		}
		if (s.matches("^## Weapon.*")){//when weapon definition begins, this code block initializes those values
			this.weaponBegin=true;
			this.weaponEnd=false;
			weaponType=1;//defaults
			// The weapon name is the text after "eapon", e.g. "## Weapon laser" gives "laser"; the
			// header does not return, so it also runs the weapon key block below.
			weaponName=s.split("eapon")[1].trim();
			this.weaponXdifference=0.0f;
			this.weaponYdifference=0.0f;
			weaponRep=null;
			weaponShots=1;
			weaponFrequency=9990;
			this.weaponBulletType="1";
		}
		if (weaponBegin&&s.matches("end")){
			this.weaponEnd=true;
			weaponBegin=false;
			// The finished weapon goes into tehdas.enemyWeapons; entity sections refer to it later
			// by name in their "weapon type" lines.
			EnemyWeapon ew=new EnemyWeapon(null,new Bullet(this.weaponBulletType),this.weaponType,this.weaponName,this.weaponXdifference,this.weaponYdifference);
			if (weaponRep!=null) ew.addRep(weaponRep);
			ew.numberOfShots=weaponShots;
			ew.frequency=this.weaponFrequency;
			tehdas.enemyWeapons.add(ew);
			return;
		}
		if (this.bulletBegin&&s.matches("end")){
			bulletEnd=true;
			bulletBegin=false;
			return;
		}
		// Brain sections close only on the literal "Brain end"; a bare "end" never closes them.
		if (s.matches("Brain end")){
			brainEnd=true;
			brainBegin=false;
			return;
		}
		if (entityBegin&&(s.matches("end"))){//different types of begins and ends are used to keep count of the status of the readance so lines can be processed accordingly
			entityEnd=true;
			entityBegin=false;
			// Enemies record their explosion type under their id. The player instead stores its
			// half extents as draw offsets and goes into the zoo with copies of its animations.
			if (creature!="Player1") tehdas.entitiesAndExplosions.put(creature, entityExplosion);
			if (creature=="Player1"){
				tehdas.playerXplus=(int)(this.suurinX/2);
				tehdas.playerYplus=(int)(this.suurinY/2);
				Player p=new Player(0,0,null);
				for (Animation a:animations){p.animations.add(a.copyMe());}
				tehdas.zoo.put("Player1", p);
			}
			return;
		}
		// The wave end line is trimmed first, so whitespace around "end" is tolerated here only.
		if (waveBegin&&s.trim().matches("end")){
			waveEnd=true;
			waveBegin=false;
			return;
		}
		if (explosionBegin&&(s.matches("end"))){
			explosionEnd=true;
			explosionBegin=false;
			// This branch does not return; the line falls through, but explosionBegin is already
			// false.
			e=new Explosion(explosionMD,explosionTemp,explosionMassMult,explosionRndFactorial,explosionStcFactorial,explosionflameMultiplier,explosionintBetweenFlames,explosionTimeToLive,explosionNumber);
			tehdas.explosionBluePrints.put(explosionNumber, e);
		}
		if (bulletBegin){
			if (s.matches(".*.png")){
				// The bullet animation uses the current bulletFrames, so a "frames" line must come
				// before the png line; fps is fixed at 10 and type at 1.
				this.aqcuireAnimation(assetDirectory+s, bulletFrames, s, 10, 1, demoVersion);
				bulletRep=animaatio;
			}
			if (s.matches(".*frames.*")){bulletFrames=Integer.parseInt(s.split("=")[1].trim());}
			if (s.matches(".*deadly to enemies.*")) bulletDeadlyToEnemies=true;
			if (s.matches(".*deadly to player.*")) bulletDeadlyToPlayer=true;
			// The fixed offsets assume the "key = value" form: "shields = 5" gives 5 from index 9,
			// "speed = 0.5" gives 0.5 from index 7, and "xdifference = 2" gives 2 from index 13.
			if (s.matches("shields.*")) bulletShield=Integer.parseInt(s.substring(9).trim());
			if (s.matches("speed.*")) bulletSpeed=Float.parseFloat(s.substring(7).trim());
			if (s.matches("xdifference.*")) bulletXVector=Float.parseFloat(s.substring(13).trim());
			if (s.matches("destination.*")){
				// "destination = 10, -5" adds the point {10, -5}; the points are added to the
				// bullet in file order.
				String[] d=s.split("=")[1].trim().split(",");
				bulletDestinations.add(new float[] {Float.parseFloat(d[0].trim()),Float.parseFloat(d[1].trim())});
			}
		}
		if (this.weaponBegin){//this block sets the properties of the weapon in question. For example how many shots the weapon will shot simultaneously
			if (s.matches(".*.png")){//this means that the weapon has special shot animation
				// Weapon shot animations are a single frame with fps 0 and type 1.
				this.aqcuireAnimation(assetDirectory+s, 1, s, 0, 1, demoVersion);
				weaponRep=animaatio;
			}
			// "bullettype" also contains "type", so it is excluded to keep the weapon type from
			// being overwritten.
			if (s.matches(".*type.*")&&!s.matches(".*bullettype.*")){//type = weapon type
			
				this.weaponType=Integer.parseInt(s.split("=")[1].trim());
			}
			if (s.matches(".*bullettype.*")){this.weaponBulletType=s.split("=")[1].trim();}
			if (s.matches(".*frequency.*")){this.weaponFrequency=Integer.parseInt(s.split("=")[1].trim());
			}
			if (s.matches(".*shots.*")){this.weaponShots=Integer.parseInt(s.split("=")[1].trim());}
			
			if (s.matches(".*direction x.*")){this.weaponXdifference=Float.parseFloat(s.split("=")[1].trim());}
			if (s.matches(".*direction y.*")){this.weaponYdifference=Float.parseFloat(s.split("=")[1].trim());}
			if (s.matches(".*shots.*")){this.weaponShots=Integer.parseInt(s.split("=")[1].trim());}
		}
		if (brainBegin){
			// getOrder runs on every brain line, and a line that names no order gives null and
			// adds nothing. Every brain line returns at the end of this block, so the entity, wave
			// and explosion blocks never see it.
			Idea o=this.getOrder(s);
			if (s.matches(".*attachable types.*")){
				// e.g. "attachable types = 1, 4" gives {1, 4}.
				String[] apu=s.split("=")[1].split(",");
				b.attachableTypes=new int[apu.length];
				for (int j=0; j<apu.length; j++){
					b.attachableTypes[j]=Integer.parseInt(apu[j].trim());
				}
			}
			
			// e.g. "Parental order: 3 > Wait 50" gives an Idea named "Parental order: 3" whose
			// payload is the Idea parsed from "Wait 50".
			if (s.matches("^Parental order:.*")){
				String[] apu=s.split(">");
				o=new Idea(apu[0].trim(),getOrder(apu[1].trim()));
			}
			if (o!=null) b.addOrder(o);
			return;
		}
		if (waveBegin){
			// Each enemies line appends the id, parent 0 and a brain placeholder of -1, so later
			// parent and brain lines apply to the most recently listed enemy.
			if (s.matches("enemies.*")){
				waveEnemies.add(Integer.parseInt(s.split("=")[1].trim()));
				waveParents.add(0);//sets the parent as 0 automatically
				waveBrains.add(-1);//adds a dummy brain at the same index as the entity
			}
			if (s.matches("x difference.*")) waveXDiff.add(Integer.parseInt(s.split("=")[1].trim()));
			if (s.matches("y difference.*")) waveYDiff.add(Integer.parseInt(s.split("=")[1].trim()));
			// Padding keeps the offset lists at least one shorter than the enemy list. Example: A,
			// "x difference = 30", B gives [30]. A, B, "x difference = 30" first pads to [0] and
			// then appends 30, and only the first entry is copied into the wave.
			if (waveXDiff.size()<waveEnemies.size()-1){
				
				waveXDiff.add(0);
				}
			if (waveYDiff.size()<waveEnemies.size()-1){
				waveYDiff.add(0);
			}
			if (s.matches("minLevel.*")){
				waveMinLevel=Integer.parseInt(s.split("=")[1].trim());
			}
			if (s.matches("maxLevel.*")){
				waveMaxLevel=Integer.parseInt(s.split("=")[1].trim());
			}
			if (s.matches("initialAmount.*")){
				waveInitialAmount=Integer.parseInt(s.split("=")[1].trim());
			}
			if (s.matches("increaseAmount.*")){
				waveIncreaseAmount=Float.parseFloat(s.split("=")[1].trim());
			}
			if (s.matches("brain.*")){//brain defines the artificial intelligence of the wave
				// This replaces the placeholder of the latest enemy, so a brain line needs a
				// preceding enemies line; otherwise remove(-1) throws.
				waveBrains.remove(waveBrains.size()-1);// removes the dummy brain
				waveBrains.add(Integer.parseInt(s.split("=")[1].trim()));
			}
			if (s.matches("skipLevelsDivisable.*")){
				// Parsing starts at index 22 without trimming, so the line must read exactly
				// "skipLevelsDivisable = N".
				waveSkipLevelsDivisable=Integer.parseInt(s.substring(22));
			}
			if (s.matches("^parent.*")){
				// "parent = 3" gives 3 from index 8 and overwrites the parent of the latest enemy.
				waveParents.set(waveParents.size()-1, Integer.parseInt(s.substring(8).trim()));
			}
		}
		if (entityBegin){
			// An "...Anim.png" line uses the frames, state, fps and type set on earlier lines and
			// then resets them to defaults. Those lines must therefore come before each animation
			// image they belong to.
			if (s.matches(".*Anim.png")){//when the entity definition line tells that this line is a animation
				this.aqcuireAnimation(assetDirectory+s, animationFrames, animationName, animationFPS, animationType, demoVersion);
				animaatio.state=animationState;
				animationType=1;
				animationName="default";
				animationFPS=5;
				animationFrames=1;
				animationState="default";
				animations.add(animaatio);
			}
			else if (s.matches(".*.png")){//enemys file is an png and metadata
				
				// A plain png sets the entity's atoms and the extents that the finished enemy's
				// coordinate limits use, unless a later image in the section overwrites those
				// extents.
				enemy=this.acquirePNGAssets(assetDirectory+s, 1,demoVersion,false);
				
			}
			if (s.matches("^class.*")){
				// A class line clears the lock, so a "locked" line only holds if it comes after
				// the class line.
				enemyLock=false;
				entityClass=s.split("=")[1].trim();
			}
			if (s.matches("^frames.*")){
				animationFrames=Integer.parseInt(s.split("=")[1].trim());
			}
			if (s.matches("^state.*")){
				animationName=s.split("=")[1].trim();
				
				animationState=this.animationName;
			}
			if (s.matches("^fps.*")){
				animationFPS=Integer.parseInt(s.split("=")[1].trim());
			}
			if (s.matches("^animation type.*")){
				animationType=Integer.parseInt(s.split("=")[1].trim());
			}
			if (s.matches("^locked.*")){enemyLock=true;}
			if (s.matches("^explosion type.*")){entityExplosion=Integer.parseInt(s.split("=")[1].trim());}
			if (s.matches("^no default wave.*")){this.noDefaultWave=true;}
			if (s.matches("^speed.*")){
				entitySpeed=Float.parseFloat(s.split("=")[1].trim());
			}
			if (s.matches("^shields.*")){entityShields=Integer.parseInt(s.split("=")[1].trim());}
			if (s.matches("^approximate level.*")){entityApproximateLevel=Integer.parseInt(s.split("=")[1].trim());}
			if (s.matches("^initial amount.*")){entityInitialAmount=Integer.parseInt(s.split("=")[1].trim());}
			if (s.matches("^weapon type.*")){
				// e.g. "weapon type = laser, 5, -3" adds a placeholder weapon named "laser" with
				// offsets 5 and -3, with no bullet or image and type 0.
				enemyWeapons.add(new EnemyWeapon(null,null,0,s.split("=")[1].trim().split(",")[0],Integer.parseInt(s.split(",")[1].trim()),Integer.parseInt(s.split(",")[2].trim())));
			}
			if (s.equalsIgnoreCase("sticks to parent")){
				this.entitySticksToParent=true;
			}
			if (s.matches("end")){//marks the end of the entity declaration
							
			entityEnd=true;
			}
			}
		if (explosionBegin){
			if (s.matches("^massDampening.*")){
				explosionMD=Float.parseFloat(s.split("=")[1].trim());
			}
			if (s.matches("^number of flames.*")){
				explosionflameMultiplier=Integer.parseInt(s.split("=")[1].trim());
			}
			if (s.matches("^temperature.*")){
				explosionTemp=Integer.parseInt(s.split("=")[1].trim());
			}
			if (s.matches("^mass multiplier.*")){
				explosionMassMult=Integer.parseInt(s.split("=")[1].trim());
			}
			if (s.matches("^random factorial.*")){
				explosionRndFactorial=Integer.parseInt(s.split("=")[1].trim());
			}
			if (s.matches("^static factorial.*")){
				// Index 18 skips "static factorial =", so the value must follow that exact key.
				explosionStcFactorial=Float.parseFloat(s.substring(18).trim());
			}
			if (s.matches("^time between flames.*")){
				explosionintBetweenFlames=Integer.parseInt(s.split("=")[1].trim());
			}
			if (s.matches("^time to live.*")){
				explosionTimeToLive=Integer.parseInt(s.split("=")[1].trim());
			}
		}
	}
	/**
	 * Prefixes are tested in a fixed order and the first match wins; a line matching none returns
	 * null.
	 */
	private Idea getOrder(String s){//reads the brains order from given string
		if (s.matches("Follow parent.*")) {return new Idea("Follow parent",null);}
		if (s.matches("Random.*")) {return new Idea("Random",null);}
		if (s.matches("First move.*")){//defines what first move enemy does
			// "First move " is 11 characters, so "First move 10, -4" gives {10, -4}; the parts
			// must be integers, though they are stored as floats.
			String[] apu=s.substring(11).split(",");
			return new Idea("First move",new float[] {Integer.parseInt(apu[0].trim()),Integer.parseInt(apu[1].trim())});
		}
		// "Move to first place" also starts with "Move", so it is excluded here and handled by the
		// next branch, which skips its 20-character prefix.
		if (s.matches("Move.*")&&(!s.matches("Move to first place.*"))){//defines that enemy moves to given location
			String[] apu=s.substring(5).split(",");
			
			return new Idea("Move",new float[] {parseCoords(apu[0],true),parseCoords(apu[1],false)});
		}
		if (s.matches("Move to first place.*")){//defines that enemy moves to given first location
			String[] apu=s.substring(20).split(",");
			return new Idea("Move to first place",new float[] {parseCoords(apu[0],true),parseCoords(apu[1],false)});
		}
		if (s.matches("Change speed.*")){
			// The value follows the first comma, e.g. "Change speed, 1.5" gives 1.5.
			return new Idea("Change speed",Float.parseFloat(s.split(",")[1].trim()));
		}
		if (s.matches("Shoot laser.*")){
			return new Idea("Shoot laser", null);
		}
		if (s.matches("Shoot missile.*")){
			return new Idea("Shoot missile", null);
		}
		// Only the exact word "Shoot" matches, so lines such as "Shoot laser" need their own
		// branches above.
		if (s.matches("Shoot$")){
			return new Idea("Shoot", null);
		}
		if (s.matches("Follow player.*")){
			return new Idea("Follow player", null);
		}
		if (s.matches("Fade in.*")){
			// The third space-separated token is the value, e.g. "Fade in 500" gives 500; "Wait
			// 40" takes the second token and gives 40.
			return new Idea("Fade in",Integer.parseInt(s.split(" ")[2].trim()));
		}
		if (s.matches("Fade out.*")){
			return new Idea("Fade out",Integer.parseInt(s.split(" ")[2].trim()));
		}
		if (s.matches("Wait.*")){
			return new Idea("Wait",Integer.parseInt(s.split(" ")[1].trim()));
		}
		if (s.matches("Stop.*")){
			return new Idea("Stop",null);
		}
		if (s.matches("Skip next.*")){
			return new Idea("Skip",null);
		}
		if (s.matches("change animation.*")){
			return new Idea("change animation",s.split("=")[1].trim());//changes the entity to the animation given after "="
		}
		if (s.matches("Escape.*")){
			return new Idea("Escape",null);
		}
		if (s.matches("Reset.*")){
			return new Idea("Reset",null);
		}
		return null;
	}
	/**
	 * A value beyond plus or minus the world size has the nearest whole multiple of that size
	 * subtracted, and values inside that range are kept. With Xsize 800, 1000 gives 1.25, which
	 * rounds to 1, so the result is 200; 2000 gives 2.5, which rounds to 3, so the result is -400.
	 */
	private float parseCoords(String string, boolean x) {
		float palautus=Float.parseFloat(string.trim());
		float kerroin=0;
		if (x&&palautus>world.getXsize()){kerroin=palautus/world.getXsize();
		palautus=palautus-Math.round(kerroin)*world.getXsize();
		}
		if (x&&palautus<(-world.getXsize())){kerroin=palautus/world.getXsize();
		palautus=palautus-Math.round(kerroin)*world.getXsize();
		}
		if ((!x)&&palautus>world.getYsize()){kerroin=palautus/world.getYsize();
		palautus=palautus-Math.round(kerroin)*world.getYsize();
		}
		if ((!x)&&palautus<(-world.getYsize())){kerroin=palautus/world.getYsize();
		palautus=palautus-Math.round(kerroin)*world.getYsize();
		}
		
		
		return palautus;
	}
	/**
	 * Splits the texture into equal-height frames stacked vertically and centres each frame's
	 * atoms on half of that frame's own extents, since readFromTexture recomputes them for every
	 * frame. The result is left in animaatio, and the texture is disposed once all frames are
	 * read.
	 */
	private void aqcuireAnimation(String file,int frames,String name,int fps, int type, boolean inClassPath){//Reads an animation and adds its state to entity or bullet
		Texture texture = new Texture(Gdx.files.internal(file));
		
		animaatio=new Animation();
		animaatio.setPlusses(suurinX,suurinY);
		animaatio.state=name;
		animaatio.fps=fps;
		animaatio.type=type;
		for (int j=0; j<frames; j++){//for every frame this will create a array of atoms, which is added to the animation state
			ArrayList<Atom> hjelp=readFromTexture(texture, frames, j);
			Atom[] aa=new Atom[hjelp.size()];
			for (int p=0; p<hjelp.size(); p++){
				aa[p]=hjelp.get(p);
				
				// suurinX is a float, so a frame whose largest x is 31 moves every atom left by
				// 15.5.
				aa[p].x_coord-=suurinX/2;
				aa[p].y_coord-=suurinY/2;
			}
			
			animaatio.addFrame(aa);
		}
		texture.dispose();
		}
	/**
	 * Scans column by column and records one Atom per kept pixel plus the largest x and y. It
	 * returns a list holding a single inner list.
	 */
	private ArrayList<ArrayList<Atom>> acquirePNGAssets(String s, int frames, boolean inClassPath, boolean isLetter) {//meant to be used with entity reps and weapons shot animations
		//frames is 1 in this method
		ArrayList<ArrayList<Atom>> palautus=new ArrayList<ArrayList<Atom>>();
		ArrayList<Atom> atoms=new ArrayList<Atom>();
		Texture texture = new Texture(Gdx.files.internal(s));
		texture.getTextureData().prepare();
		Pixmap p=texture.getTextureData().consumePixmap();
		int y=0;
		suurinY=0;
		suurinX=0;
		for (int x=0; x<p.getWidth(); x++){
			for (y=0; y<p.getHeight(); y++){
				if (p.getPixel(x, y)==255) continue;//pixels with the value 255 (opaque black) are ignored
				if (x>suurinX) suurinX=x;
				if (y>suurinY) suurinY=y;
				Atom a=new Atom(x,y,new Color(p.getPixel(x, y)));
				atoms.add(a);
			}
			
			}
		p.dispose();
		texture.dispose();
		// Atoms of images whose path contains a square bracket have their y lowered by 1.
		if (s.contains("[")|s.contains("]")){
			for(Atom a: atoms) a.y_coord-=1;
		}
		// Non-letter images are centred: with largest x 9, each atom moves by 4.5; letters keep
		// their corner-based coordinates.
		if (!isLetter){
			for(Atom a: atoms){
				a.x_coord-=suurinX/2;
				a.y_coord-=suurinY/2;
			}
		}
		palautus.add(atoms);
		
		return palautus;
	}
	
	

	/**
	 * The frame height is the texture height divided by maxFrames in integer division, and frame k
	 * covers rows k*j to (k+1)*j-1. Example: a 64-pixel-high texture with 4 frames gives j=16, so
	 * frame 2 reads rows 32 to 47. y counts every row of the frame, skipped or not, so atoms keep
	 * frame-local positions from 0 to 15.
	 */
	private ArrayList<Atom> readFromTexture(Texture texture, int maxFrames, int frameIndex){
		ArrayList<Atom> atoms=new ArrayList<Atom>();
		int j=texture.getHeight()/maxFrames;
		suurinX=0;
		suurinY=0;
		pieninX=0;
		pieninY=0;
		texture.getTextureData().prepare();
		Pixmap p=texture.getTextureData().consumePixmap();
		int y=0;
		for (int x=0; x<p.getWidth(); x++){
			y=0;
			for (int t=frameIndex*j; t<(frameIndex+1)*j; t++){
				if (p.getPixel(x, t)==255) {y++; continue;}
				if (x>suurinX) suurinX=x;
				if (y>suurinY) suurinY=y;
				Atom a=new Atom(x,y,new Color(p.getPixel(x, t)));
				atoms.add(a);
				y++;
			}
			
			}
		// Only the pixmap is disposed here; the caller owns the texture and disposes it after
		// reading all frames.
		p.dispose();
		return atoms;
	}
}
