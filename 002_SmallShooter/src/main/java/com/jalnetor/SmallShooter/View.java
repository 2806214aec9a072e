/*
 * Runs a libGDX game's screens and input. The constructor builds the shared factory, the drawing
 * view, the model and the key bindings, reads assets, and then creates buttons and the play-world
 * map. start is called once per frame: it picks a screen by the name in views, advances and draws
 * the model on the "Game" screen, and returns to "map" when the model reports "Done". Held keys
 * are polled each frame by processKeyboard(), while processKeyboard(int) handles one key code at a
 * time. The inner Optiot class keeps the rebindable key codes shown on the key-binding screen.
 */
package com.jalnetor.SmallShooter;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Random;

public class View {
	private Model world;
	private Gamestate tila; 
	/**
	 * Name of the current screen. start compares it with fixed literals to choose what to draw,
	 * and button set-up uses the same names.
	 */
	String views;
	/**
	 * Name of a key typed on the "keys" screen, waiting to be applied to the highlighted binding;
	 * null when nothing is pending.
	 */
	String option;
	int xsize,ysize;
	/**
	 * Divisor for the window size; a 640x480 window at zoom 2 gives a 320x240 logical area in
	 * xsize and ysize.
	 */
	int zoomlevel;
	private Hiscoretable taulu;
	private String nimi;
	boolean nameWasEntered;
	boolean changingOption;
	boolean klicka;
	Achievement hoveringAchievement;

	private Optiot valinnat;
	
	int fps;
	
	
	private Random rand;

	Player pl;
	ArrayList<String> tt;
	double laskuri = 0;

	/**
	 * Milliseconds since lastTime, recomputed at the top of every start call; the game-over screen
	 * uses it as its timer.
	 */
	long delta;
	boolean campaignStart = true;

	GameView piirtaja;
	
	private float middleX;
	
	private boolean enterWaspushed = false;
	
	private String assetDirectory;

	private boolean focus;
	Factory tehdas;
	Texture title;
	Texture name;
	MyInputProcessor inputProcessor;
	int mouseY;
	int mouseX;
	String currentAction = "";
	PlayWorld chosenOne ;
	boolean totuus = true;
	
	/**
	 * Stamped while the model is in "Game Over", so delta counts from that moment.
	 */
	long lastTime;
	/**
	 * When set, the next start call turns off keyboard-highlight mode in both this class and the
	 * drawing view.
	 */
	public boolean mouseWasMoved;

	boolean keyboardActive = false;

	/**
	 * Whether the current selection is confirmed. start clears it after drawing, then sets it
	 * again if the left button is held; processKeyboard(int) can also set it, so the draw methods
	 * see the value from the previous frame's input.
	 */
	private boolean isChosen;

	
	/**
	 * Order matters: the factory must exist before the drawing view and the model, which both take
	 * it. Assets and button images are read into the factory before setUpButtons looks them up by
	 * file name.
	 */
	View(int xkoko, int ykoko, int zoom, Gamestate stat,String directory) {
		
		if(directory==null) {
			assetDirectory = "Assets/Official/"; 
		}else{
			assetDirectory=directory;
		}
		
		
		tila = stat;
		
		valinnat = new Optiot(xkoko,ykoko); 
		
		
		zoomlevel=zoom;
		
		// Integer division, e.g. xkoko 800 at zoom 3 gives 266.
		xsize=xkoko/zoomlevel;
		ysize=ykoko/zoomlevel;
		
		views = "Start";
		
		rand = new Random();
		
		// Computed with integer division and then stored as a float, so xsize 267 gives 133.0.
		middleX = xsize/2;
		
		title = new Texture("title.png");
		
		name = new Texture("labels/name.png");
		nimi = "";
		nameWasEntered = false;
		
		Gdx.input.setInputProcessor(new MyInputProcessor(this));
		
		tehdas = new Factory(xsize,ysize);
		
		// On a WebGL (browser) build the HTML5 subclass is used; both get the same size, zoom and
		// factory.
		if(Gdx.app.getType() == ApplicationType.WebGL) piirtaja = new GameViewHtml5(xsize,ysize,zoomlevel,tehdas);
		else piirtaja = new GameView(xsize,ysize,zoomlevel,tehdas);
		
		world = new Model(xsize, ysize, tila,tehdas);
		
		// The drawing view is given the same list object, so rebinding keys changes what it draws.
		piirtaja.valinnat = valinnat.optiot;
		
		AssetsReader assReader = new AssetsReader();

		assReader.readAssets(world,assetDirectory,tehdas);
		
		assReader.readButtons(tehdas);
		assReader.readBackground(piirtaja);
		
		setUpButtons();
		
		
		
			tila.prepareAchievements(tehdas,this,piirtaja);

		delta = 0;
		
	}
	
	private ArrayList<String> getHints() {
		ArrayList<String> palautus = new ArrayList<String>();
		return palautus;
	}

	////////////////////////////////////////////////////
	
	public String getViews() {
		return views;
	}
	
	//////////////////////////////////////////////////////
	//Constant loop for the GameViews
	
	public void start() throws InterruptedException
	{
		delta = TimeUtils.millis() - lastTime;
		
		
			// Screen names are matched as literals; "Achievements" and "achievements" both lead to
			// the achievement screen.
			if(views=="Start") viewStart();
			if(views=="Game Over") viewGameOver();
			if(views=="Hiscoretable") viewHighscoretable();
			if(views =="Achievements") viewAchievements();
			if(views =="upgrades") viewUpgrades();
			if(views=="Options") viewOptions();
			if(views=="Stats") viewStats();
			if(views=="map") viewMap();
			if(views =="keys") viewKeys();
			if(views == "achievements") viewAchievements();
		// matches treats "Game" as a whole-string regular expression, so only exactly "Game"
		// passes, not "Game Over".
		if(views.matches("Game")) {
			
			
			world.Live();
			
			piirtaja.drawMe(world);
			// This runs on every frame while the model stays in "Game Over", so lastTime keeps
			// moving to the present.
			if(world.getState()=="Game Over") {
				lastTime=TimeUtils.millis();
				piirtaja.updatePlayWorlds(world.player1);
			}
			// A finished level returns to the map, and player1 is passed on so the play-world
			// display can be updated.
			if(world.getState()=="Done") {
				views="map";
				piirtaja.updatePlayWorlds(world.player1);
			}
		}
		
		
		isChosen = false;
		// The chained assignment clears all three flags at once.
		if(mouseWasMoved) piirtaja.keyboardActive = keyboardActive = mouseWasMoved = false;
		
		processKeyboard();
		
			if(Gdx.input.isButtonPressed(Input.Buttons.LEFT)) isChosen = true;
		
	}

	private void viewUpgrades() {
		piirtaja.drawButtonsAndStuff(9,world.player1,null,isChosen);
		
		
	}


	private void viewKeys() {
		piirtaja.drawButtonsAndStuff(5,world.player1,null,isChosen);
		
		for(Optio o : valinnat.optiot) {
			
			o.box.didItHitMe(mouseX, mouseY);
			// & does not short-circuit, so isItToBeChanged and changeOption run even when option
			// is null. A click that marks a box for change discards any key typed earlier.
			if(o.box.isItToBeChanged(Gdx.input.isButtonPressed(Input.Buttons.LEFT)) & option != null) option = null;
			if(o.box.changeOption(option,enterWaspushed) & option != null){
				valinnat.changeHighlightedOption(option);
				option=null;
				enterWaspushed = false;
				// Returning stops the loop, so at most one binding changes per frame.
				return;
			}
			
		}
	}

	private void viewMap() {
		

		piirtaja.drawButtonsAndStuff(2, world.player1,null,isChosen);
		
		
	}
	
	public void die() {
		// Persists the game state through tila.
		tila.save();
		
		
	}
	
	private void viewStats() {
		piirtaja.drawButtonsAndStuff(1, world.player1,null,isChosen);
		
		int y = 10;
		
		// Only the compound score is drawn. Its value is cast to int, which truncates, so 1234.9
		// is shown as 1234.
		piirtaja.drawStatistic("compound score", (int)(tila.getGlobalStatistics().get("compound score").floatValue()),10, y);
		
}
	private void viewOptions() {
		piirtaja.drawButtonsAndStuff(8,null,null,isChosen);
		
		
	}
	
	
	
	
	/**
	 * Creates player1 from saved stats, then either builds a new map of play worlds or reuses the
	 * saved one, and finally registers the upgrade, navigation and option buttons. In each
	 * navigation pair the NavigationButton takes one screen name and its GameButton another: the
	 * start button pairs "map" with "Start", and the map's back button pairs "Start" with "map".
	 */
	void setUpButtons() {
	world.createNewPlayer();
	world.player1.getPlayerStatsFromGamestate(tila);
	
	
	// No saved worlds: positions come from a fixed seed of 10, so the layout repeats between runs,
	// but the links use the unseeded rand and so differ each time. The result is stored in tila.
	if(tila.getPlayworlds()==null){
		setUpPlayWorlds(4,4,10);
	

		
		
		for(PlayWorld pw : piirtaja.playworlds) {
			GameButton gb = new GameButton(tehdas.buttonReps.get("playworld.png"),tehdas.buttonReps.get("playworldHL.png"),pw.x,pw.y,"map",this);
			piirtaja.gamebuttons.add(gb);
		}
		
		
		
		for(PlayWorld pw : piirtaja.playworlds) {
			// Worlds with order number 2, 5 or 6 are linked both ways to the first world.
			if(pw.orderNumber==2 | pw.orderNumber==5 | pw.orderNumber==6) {
				pw.addConnections(piirtaja.playworlds.get(0));
				piirtaja.playworlds.get(0).addConnections(pw);
				
				
			}
			// link each world to one or two other random worlds
			int maara = rand.nextInt(2)+1;
			// One or two extra links per world. The same world can be drawn more than once.
			for(int j = 0; j < maara; j++) {
				PlayWorld add = pw;
				// Redraws until it picks a world other than pw, so at least two worlds are needed;
				// the 4x4 grid gives 16.
				while(add==pw) {
					add = piirtaja.playworlds.get(rand.nextInt(piirtaja.playworlds.size()));
				}
				add.addConnections(pw);
				pw.addConnections(add);
			}
			
		}
	
		tila.setPlayWorlds(piirtaja.playworlds);
		
		
		
		
	}else{
		// Saved worlds are reused as they are; only their buttons are rebuilt.
		piirtaja.playworlds = tila.getPlayworlds();
		for(PlayWorld pw : piirtaja.playworlds) {
			GameButton gb = new GameButton(tehdas.buttonReps.get("playworld.png"),tehdas.buttonReps.get("playworldHL.png"),pw.x,pw.y,"map",this);
			piirtaja.gamebuttons.add(gb);
		}
	}
	
	 
	
	// Four upgrade buttons in a row at y 200, at x 25, 73, 112 and 154.
	OptionButton upgradePower = new OptionButton();
	upgradePower.addGameButton(new GameButton(tehdas.buttonReps.get("upgradepower.png"),tehdas.buttonReps.get("upgradepowerHL.png"),73,200,"upgrades",this),"Upgrade powershots");
	piirtaja.optionButtons.add(upgradePower);
	OptionButton upgradeNormal = new OptionButton();
	upgradeNormal.addGameButton(new GameButton(tehdas.buttonReps.get("upgradenormal.png"),tehdas.buttonReps.get("upgradenormalHL.png"),25,200,"upgrades",this),"Upgrade normal shots");
	piirtaja.optionButtons.add(upgradeNormal);
	OptionButton upgradeMissiles = new OptionButton();
	upgradeMissiles.addGameButton(new GameButton(tehdas.buttonReps.get("upgrademissiles.png"),tehdas.buttonReps.get("upgrademissilesHL.png"),112,200,"upgrades",this),"Upgrade missiles");
	piirtaja.optionButtons.add(upgradeMissiles);
	OptionButton upgradedis = new OptionButton();
	upgradedis.addGameButton(new GameButton(tehdas.buttonReps.get("upgradedisintegrator.png"),tehdas.buttonReps.get("upgradedisintegratorHL.png"),154,200,"upgrades",this),"Upgrade disintegrator");
	piirtaja.optionButtons.add(upgradedis);
	
	////////
	
	NavigationButton nb = new NavigationButton("map");
	nb.button = new GameButton(tehdas.buttonReps.get("start1.png"),tehdas.buttonReps.get("start1HL.png"),(int)middleX, 105,"Start",this);
	piirtaja.navigationbuttons.add(nb);
	
	NavigationButton nb4 = new NavigationButton("Start");
	nb4.button = new GameButton(tehdas.buttonReps.get("back.png"),tehdas.buttonReps.get("backHL.png"),20, ysize-10,"map",this);
	piirtaja.navigationbuttons.add(nb4);
	
	
	NavigationButton nb5 = new NavigationButton("keys");
	nb5.button = new GameButton(tehdas.buttonReps.get("keybindings.png"),tehdas.buttonReps.get("keybindingsHL.png"),(int)middleX, 135,"Start",this);
	piirtaja.navigationbuttons.add(nb5);
	NavigationButton nb6 = new NavigationButton("Start");
	nb6.button = new GameButton(tehdas.buttonReps.get("back.png"),tehdas.buttonReps.get("backHL.png"),20, ysize-10,"keys",this);
	piirtaja.navigationbuttons.add(nb6);
	
	
	NavigationButton nb7 = new NavigationButton("Start");
	nb7.button = new GameButton(tehdas.buttonReps.get("back.png"),tehdas.buttonReps.get("backHL.png"),20, ysize-10,"achievements",this);
	piirtaja.navigationbuttons.add(nb7);
	
	NavigationButton nb8 = new NavigationButton("achievements");
	nb8.button = new GameButton(tehdas.buttonReps.get("achievements.png"),tehdas.buttonReps.get("achievementsHL.png"),(int)middleX, 150,"Start",this);
	piirtaja.navigationbuttons.add(nb8);
	
	NavigationButton nb12 = new NavigationButton("Options");
	nb12.button = new GameButton(tehdas.buttonReps.get("options.png"),tehdas.buttonReps.get("optionsHL.png"),(int)middleX, 165,"Start",this);
	piirtaja.navigationbuttons.add(nb12);
	
	NavigationButton nb9 = new NavigationButton("Start");
	nb9.button = new GameButton(tehdas.buttonReps.get("back.png"),tehdas.buttonReps.get("backHL.png"),20, ysize-10,"Options",this);
	piirtaja.navigationbuttons.add(nb9);
	
	NavigationButton nb10 = new NavigationButton("map");
	nb10.button = new GameButton(tehdas.buttonReps.get("back.png"),tehdas.buttonReps.get("backHL.png"),20, ysize-10,"upgrades",this);
	piirtaja.navigationbuttons.add(nb10);
	
	NavigationButton nb11 = new NavigationButton("upgrades");
	// Upgrades button at the bottom right of the map, mirroring the back button at x 20.
	nb11.button = new GameButton(tehdas.buttonReps.get("upgrades.png"),tehdas.buttonReps.get("upgradesHL.png"),xsize-20, ysize-10,"map",this);
	piirtaja.navigationbuttons.add(nb11);
	
	OptionButton howMuchPixels = new OptionButton();
	// Both pixel buttons sit at the same spot, middleX and 20, use the "pixels" label, and take
	// images built from their text.
	howMuchPixels.addGameButton(new GameButton(tehdas.getAtomArrayForString("less pixels"),tehdas.getAtomArrayForString("less pixels"),(int)middleX, 20,"Options",this),"pixels",true);
	howMuchPixels.addGameButton(new GameButton(tehdas.getAtomArrayForString("more pixels"),tehdas.getAtomArrayForString("more pixels"),(int)middleX, 20,"Options",this),"pixels",true);
	piirtaja.optionButtons.add(howMuchPixels);
	
		// Called last so that every button added above is included.
		piirtaja.addAllGameButtonsToList();
	}
	
	
	/**
	 * Lays out xMax by yMax worlds column by column, numbered from 1. With xsize 320 and ysize
	 * 240, the world at j=1, k=1 gets x = 80+30 minus 0..19, which is 91 to 110, and y = 240 -
	 * (48+60 minus 0..9), which is 132 to 141.
	 */
	private void setUpPlayWorlds(int xMax,int yMax,int seed) {
		Random r = new Random(seed);
		
		for(int j = 0; j<xMax; j++) {
			for(int k = 0; k<yMax; k++) {
				
				piirtaja.playworlds.add(new PlayWorld(j+1,k+1,xsize/4*j+30-r.nextInt(20),ysize-(ysize/5*k+60-r.nextInt(10))));
			
			}
		}
		
		// Only the first world added, at grid position (1,1), starts unlocked.
		piirtaja.playworlds.get(0).isLocked = false;
		
	}
	
	
	private void viewAchievements() {
		piirtaja.drawButtonsAndStuff(6, world.player1,tila.getAchievements(),isChosen);
		
	}
	
	
	private void viewHighscoretable() {
		
	}
	
	
	private void viewGameOver() {
		piirtaja.drawButtonsAndStuff(3, world.player1,null,isChosen);
		
		// Returns to the start screen once more than 3000 ms have passed since lastTime.
		if(delta>3000) {
			views = "Start";
			
		}
		
	}
	
	
	public void viewStart() {
		piirtaja.drawButtonsAndStuff(4, world.player1,null,isChosen);
		piirtaja.drawTexture(title,35, 200);
		
		
	}
	
	
	
	
	
	/**
	 * Enter and the current normal-shot key both count as confirming.
	 */
	void checkButtonHighlightChanges(int key) {
		if(key==Input.Keys.ENTER) enterWaspushed =true;
		if(key == valinnat.NORMALSHOT) {
			enterWaspushed = true;
		}
		
	}
	
	////////////////////////////
	//Method for processing keyboard commands
	
	void processKeyboard(){
		// Only acts during play. Direction keys are checked in the order up, down, left, right, so
		// when several are held, setDirection is called for each in that order.
		if(views=="Game") {
		if (Gdx.input.isKeyPressed(valinnat.UP)) {
		    world.player1.setDirection(0,-1);
		}
		if (Gdx.input.isKeyPressed(valinnat.DOWN)) {
			world.player1.setDirection(0,1);
		}
		if (Gdx.input.isKeyPressed(valinnat.LEFT)) {
			world.player1.setDirection(-1,0);
		}
		if (Gdx.input.isKeyPressed(valinnat.RIGHT)) {
			world.player1.setDirection(1,0);;
		}
		
		// Normal fire and the disintegrator are switched off on every frame the key is up. The
		// power shot is only triggered while its key is held.
		if (Gdx.input.isKeyPressed(valinnat.NORMALSHOT)) {
			world.player1.setShoot(true);
		}else{
			world.player1.setShoot(false);
		}
		if (Gdx.input.isKeyPressed(valinnat.POWERSHOT)) {
			world.player1.setShoot2();
		}
		if (Gdx.input.isKeyPressed(valinnat.DISINTEGRATOR)) {
			world.player1.shootPPC(true);
		}else{
			world.player1.shootPPC(false);
		}
		// Help is switched on while the key is held; nothing here switches it off.
		if(Gdx.input.isKeyPressed(valinnat.SHOWHELP)){
			piirtaja.showHelp = true;
			
		}
		
		
		}
		
	}
	
	
	
	
		/**
		 * Handles one key code in a fixed order: actions during play, then menu navigation, then
		 * capture on the key-binding screen, and finally sound keys and continuous fire on any
		 * screen.
		 */
		public void processKeyboard(int key) {
		if(views=="Game") {
		
		
		if (key==valinnat.TOGGLEPAUSE) {
			world.togglePause();
		}
		
		if(key==valinnat.MISSILE) {
			world.player1.shootMissiles();
		}
		
	
		
		
		if(world.getState()=="Game Over") {

			// After game over, the repeat key restarts the last chosen world and any other key
			// returns to the start screen.
			if (key==valinnat.REPEATLEVEL) {
				startNewGame(chosenOne);
			}else{
				views = "Start";
			}
		}
		}
		
		
		// This is checked after the play block, so a key that just changed views from "Game" to
		// "Start" is also treated as menu input in the same call.
		if(views!="Game") {
			piirtaja.keyboardActive = keyboardActive = true;
			if(key == valinnat.DOWN) piirtaja.chooseNextButton(true,views);
			if(key == valinnat.UP) piirtaja.chooseNextButton(false,views);
			boolean tietoJos = false ;
			if(key == Input.Keys.ENTER) tietoJos = true;
			if(key == Input.Keys.SPACE) tietoJos = true;
			if(key == valinnat.NORMALSHOT) tietoJos = true;
			
			// Enter, space or the normal-shot key confirms the selection.
			if(tietoJos) isChosen = true;
		}

		
		if(views == "keys") {
		
			enterWaspushed = false;
			
			// Enter confirms. Any other key's name is stored in option, and viewKeys applies it on
			// its next frame through Input.Keys.valueOf.
			if(key==Input.Keys.ENTER) {
				enterWaspushed = true;
			}else{
				option = Input.Keys.toString(key);
			}
		
		}
		
		// These keys work on every screen, including the menus.
		if(key==valinnat.TOGGLESOUND) world.toggleSound();
		if(key==valinnat.VOLUMEDOWN) {
			world.musa.turnVolumeDown();
			// The label shows the new volume after the change.
			tehdas.addLabel("Volume down "+world.musa.getVolume(), 40, 10, 150,null,0);
			}
		if(key==valinnat.VOLUMEUP) {
			world.musa.turnVolumeUp();
			tehdas.addLabel("Volume up "+world.musa.getVolume(), 40, 10, 150,null,0);
			}

		
		if (key==valinnat.TOGGLECONTFIRE) {
			world.player1.setContFire();
		}
		
		
	}
	

	///////////////////////////
	//Starts a new game in the given play world
	
	public void startNewGame(PlayWorld pw) {
		// Remembered so that the repeat key after game over can restart the same world.
		chosenOne = pw;
		views = "Game";
		world.newGame(0,pw);
	}
	
	
	/**
	 * Keeps only the characters that isLetter accepts, so "ab1c" becomes "abc".
	 */
	private String CheckForLetters(String nimi) {
		String palautus = "";
		for(char c : nimi.toCharArray()) {
			if(isLetter(c)) palautus += c;
		}
		return palautus;
	}

	private boolean isLetter(char eventCharacter) {
		char[] kirjaimet = {'a','b','c','d','e','f','g','h','i','j','k','l','m','n','o','p','q','r','s',
				't','u','v','x','y','\ufffd','\ufffd','\ufffd','A','B','C','D','E','F','G','H','I','J','K','L',
				'M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z','\ufffd','\ufffd','\ufffd'};
		
		// Linear scan of the fixed character array.
		for(char f : kirjaimet) {
			if(eventCharacter==f) return true;
		}
		return false;
	}


	/**
	 * Keeps the current key code for each action in int fields; fields that are never assigned
	 * stay 0. optiot lists the bindable actions in constructor order, each with a box laid out in
	 * a column.
	 */
	public class Optiot{
		int NORMALSHOT,POWERSHOT,MISSILE,DISINTEGRATOR,UP,DOWN,LEFT,RIGHT,TGLDISPLAY,CHGSPEED,CHGWEAPON,TGLQUICKCHANGE,TOGGLECONTFIRE,REPEATLEVEL,HYPERSPACE,FOCUS,TOGGLESOUND,VOLUMEUP,VOLUMEDOWN,SHOWHELP,TOGGLEPAUSE;
		int xSpacing = 0;
		int ySpacing = 0;
	ArrayList<Optio> optiot = new ArrayList<Optio>();
	ArrayList<Optio> twoploptiot = new ArrayList<Optio>();
		
		
		Optiot(int x,int y) {
		// default key codes
		NORMALSHOT = Input.Keys.Z;
		POWERSHOT = Input.Keys.X;
		DISINTEGRATOR = Input.Keys.V;
		MISSILE = Input.Keys.C;
		UP = Input.Keys.UP;
		DOWN = Input.Keys.DOWN;
		LEFT = Input.Keys.LEFT;
		RIGHT = Input.Keys.RIGHT;
		TOGGLEPAUSE = Input.Keys.P;
		TOGGLESOUND = Input.Keys.F1;
		TOGGLECONTFIRE = Input.Keys.SHIFT_LEFT;
		REPEATLEVEL = Input.Keys.R;
		VOLUMEUP = Input.Keys.F2;
		VOLUMEDOWN = Input.Keys.F3;
		SHOWHELP = Input.Keys.TAB;
		optiot.add(new Optio(NORMALSHOT,"Normal Shots",makeBoksi(NORMALSHOT)));
		optiot.add(new Optio(POWERSHOT,"Power Shot",makeBoksi(POWERSHOT)));
		optiot.add(new Optio(MISSILE,"Missiles",makeBoksi(MISSILE)));
		optiot.add(new Optio(DISINTEGRATOR,"DISINTEGRATOR",makeBoksi(DISINTEGRATOR)));
		optiot.add(new Optio(UP,"Move Up",makeBoksi(UP)));
		optiot.add(new Optio(DOWN,"Move Down",makeBoksi(DOWN)));
		optiot.add(new Optio(LEFT,"Move Left",makeBoksi(LEFT)));
		optiot.add(new Optio(RIGHT,"Move Right",makeBoksi(RIGHT)));
		optiot.add(new Optio(TOGGLECONTFIRE,"toggle normal shots",makeBoksi(TOGGLECONTFIRE)));
		optiot.add(new Optio(REPEATLEVEL,"Repeat last level",makeBoksi(REPEATLEVEL)));
		Optio togglePause = new Optio(TOGGLEPAUSE,"Toggle Pause",makeBoksi(TOGGLEPAUSE));
		Optio toggleSound = new Optio(TOGGLESOUND,"Toggle Sound",makeBoksi(TOGGLESOUND));
		Optio volumeUp = new Optio(VOLUMEUP,"Volume Up",makeBoksi(VOLUMEUP));
		Optio volumeDown = new Optio(VOLUMEDOWN,"Volume Down",makeBoksi(VOLUMEDOWN));
		Optio showHelp = new Optio(SHOWHELP,"Show Help",makeBoksi(SHOWHELP));
		optiot.add(togglePause); optiot.add(toggleSound); optiot.add(volumeUp);optiot.add(volumeDown);optiot.add(showHelp);
		
		}
		
		/**
		 * Returns true when a non-highlighted box for player 1 or 2 already shows the key name,
		 * ignoring case; any other pl gives false. Since twoploptiot starts empty, pl 2 gives
		 * false until entries are added.
		 */
		public boolean checkCollisions(String option, int pl) {
			
			if(pl==1) {
				for(Optio o : optiot) {
					if(o.box.nimi.equalsIgnoreCase(option) && !o.box.highlight) return true;
				}
			}
			
			if(pl==2) {
				for(Optio o : twoploptiot) {
					if(o.box.nimi.equalsIgnoreCase(option) && !o.box.highlight) return true;
				}
				
			}
			return false;
		}
		

		/**
		 * Only the first highlighted option changes. Every field equal to its old code is moved to
		 * the new code, so actions sharing a code change together. For example, if Missiles is
		 * bound to C and M is pressed, MISSILE becomes the code for M, and the box shows "M" and
		 * loses its highlight.
		 */
		public void changeHighlightedOption(String key) {
			
			for(Optio o : optiot) {
				
				if(o.box.highlight){
					if(o.key==NORMALSHOT) NORMALSHOT = Input.Keys.valueOf(key);
					
					if(o.key == UP) UP = Input.Keys.valueOf(key);
					if(o.key == DOWN) DOWN = Input.Keys.valueOf(key);
					if(o.key == LEFT) LEFT = Input.Keys.valueOf(key);
					if(o.key == RIGHT) RIGHT = Input.Keys.valueOf(key);
					if(o.key == TGLDISPLAY) TGLDISPLAY = Input.Keys.valueOf(key);
					if(o.key == TGLQUICKCHANGE) TGLQUICKCHANGE = Input.Keys.valueOf(key);
					if(o.key == TOGGLEPAUSE) TOGGLEPAUSE = Input.Keys.valueOf(key);
					if(o.key == POWERSHOT) POWERSHOT = Input.Keys.valueOf(key);
					if(o.key == MISSILE) MISSILE = Input.Keys.valueOf(key);
					if(o.key == DISINTEGRATOR) DISINTEGRATOR = Input.Keys.valueOf(key);
					if(o.key == TOGGLECONTFIRE) TOGGLECONTFIRE = Input.Keys.valueOf(key);
					if(o.key == REPEATLEVEL) REPEATLEVEL = Input.Keys.valueOf(key);
					if(o.key == TOGGLESOUND) TOGGLESOUND = Input.Keys.valueOf(key);
					if(o.key == VOLUMEUP) VOLUMEUP = Input.Keys.valueOf(key);
					if(o.key == VOLUMEDOWN) VOLUMEDOWN = Input.Keys.valueOf(key);
					if(o.key == SHOWHELP) SHOWHELP = Input.Keys.valueOf(key);
					o.key=Input.Keys.valueOf(key);
					o.box.nimi = key;
					o.box.highlight = false;
					return;
				}
				
			}
			
		}
		
		/**
		 * Each call moves ySpacing down by 8 while x stays at 15, with a second point 130 to the
		 * right. The constructor makes 15 boxes, at y 8 through 120.
		 */
		public Boksi makeBoksi(int key) {

			xSpacing = 15;
			ySpacing +=8;
			return new Boksi(Input.Keys.toString(key),new int[]{xSpacing,ySpacing},new int[]{xSpacing+130,ySpacing},"","");
		}
		
		 
	}
	
	
	
	
	/**
	 * Pairs an action's current key code and display name with its box; key is updated when the
	 * action is rebound.
	 */
	public class Optio{
		int key;
		String name;
		Boksi box;
		
		
		Optio(int k,String s,Boksi b) {
			key = k;
			name = s;
			box = b;
		}
		
	}
	
}
