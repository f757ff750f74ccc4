/*
 * Loads the game's textures, fonts and sounds from internal asset folders into public static
 * fields that the screens read directly. Each group has its own load method, and a field stays
 * null until that method runs, so a screen must call the matching loader before drawing. Each
 * image becomes a TextureRegion that covers one whole Texture. Texture paths are built from the
 * folder prefixes below. Some textures are switched from libGDX's default nearest filtering to
 * linear filtering, so they look smooth when scaled.
 */
package in.veltafen.Game.utility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.moribitotech.mtx.settings.AppSettings;

public class Assets {
	
	/**
	 * Each folder prefix ends in "/", so the texture loaders can append a bare file name; keep the
	 * trailing slash if a folder is renamed.
	 */
	public static String Game_Assets_Path = "gameScreenAssets/";
	public static String Home_Assets_Path = "homeScreenAssets/";
	public static String PopUp_Assets_Path = "popUps/";
	public static String Sound_Assets_Path = "sounds/";
	public static String Tutorials_Assets_Path = "Tutorials/";
	
	/**
	 * Filled by loadSplashImage from the data/ folder, which has no prefix constant.
	 */
	public static TextureRegion splashImage,lockedLevels,unLockedLevels;// Splash Screen
	
	/**
	 * Filled by loadPopUpAssets.
	 */
	public static TextureRegion popUpBG,popUpYesButton,popUpNoButton,popUpHomeButton,popUpReplayButton
	,popUpNextButton,popUpLevelsButton;
	
	// Game Screen Images
	public static TextureRegion blueDot,greenDot,redDot,violetDot,orangeDot,yellowDot;
	/**
	 * The stone, bomb, jelly and star rows each hold one region per dot colour, all filled by
	 * loadGameScreenImages.
	 */
	public static TextureRegion blueDot_stone,greenDot_stone,redDot_stone,violetDot_stone,orangeDot_stone,yellowDot_stone;
	public static TextureRegion blueDot_bomb,greenDot_bomb,redDot_bomb,violetDot_bomb,orangeDot_bomb,yellowDot_bomb;
	public static TextureRegion blueDot_jelly,greenDot_jelly,redDot_jelly,violetDot_jelly,orangeDot_jelly,yellowDot_jelly;
	public static TextureRegion blueDot_star,greenDot_star,redDot_star,violetDot_star,orangeDot_star,yellowDot_star;
	/**
	 * Path-line textures per colour plus the fruit piece, filled alongside the dots.
	 */
	public static TextureRegion greenLine,redLine,blueLine,blackLine,orangeLine,yellowLine,fruitImage;
	public static TextureRegion timerBG,dotsCircle,scoreBG;
	public static TextureRegion scoreTimerBG;
	public static TextureRegion shufflingText;
	// Home Screen Images
	public static TextureRegion gameName,challengesButton,endlessButton,movesButton,timerButton,helpButton;
	public static TextureRegion screenBackButton;
	
	// Fonts 
	public static BitmapFont font1;
	/**
	 * font2 and font3 are rescaled for the world size in loadFonts; font1 keeps its file scale.
	 */
	public static BitmapFont font2; 
	public static BitmapFont font3;

	/**
	 * Like every loader here, creating a Texture uploads it to the GPU, so this needs a live GL
	 * context and must run on the render thread after the application has been created.
	 */
	public static void loadSplashImage(){
		splashImage = new TextureRegion(new Texture("data/splash.jpg"));
		lockedLevels = new TextureRegion(new Texture("data/locked_level.png"));
		unLockedLevels = new TextureRegion(new Texture("data/unlock_level.png"));
	}
	
	// Sounds 
	public static Sound sound1, sound2, sound3, sound4, sound5;
	/**
	 * Calling this again builds a fresh set of textures and points the fields at them.
	 */
	public static void loadGameScreenImages(){
		dotsCircle = new TextureRegion(new Texture(Game_Assets_Path+"circle.png"));
		// Linear min and mag filtering keeps the circle smooth when it is scaled up or down
		// instead of showing blocky pixels.
		addFilter(dotsCircle);
		greenDot = new TextureRegion(new Texture(Game_Assets_Path+"dot_green.png"));
		// A filter set on a texture applies to every region that shares it; here each region owns
		// its own texture, so the call affects this dot image alone.
		greenDot.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		redDot = new TextureRegion(new Texture(Game_Assets_Path+"dot_red.png"));
		blueDot = new TextureRegion(new Texture(Game_Assets_Path+"dot_blue.png"));
		violetDot = new TextureRegion(new Texture(Game_Assets_Path+"dot_voilet.png"));
		orangeDot = new TextureRegion(new Texture(Game_Assets_Path+"dot_greenb.png"));
		yellowDot = new TextureRegion(new Texture(Game_Assets_Path+"dot_yellow.png"));
		
		greenDot_jelly = new TextureRegion(new Texture(Game_Assets_Path+"jelly_green.png"));
		greenDot.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		redDot_jelly = new TextureRegion(new Texture(Game_Assets_Path+"jelly_red.png"));
		blueDot_jelly = new TextureRegion(new Texture(Game_Assets_Path+"jelly_blue.png"));
		violetDot_jelly = new TextureRegion(new Texture(Game_Assets_Path+"jelly_voilet.png"));
		orangeDot_jelly = new TextureRegion(new Texture(Game_Assets_Path+"jelly_green2.png"));
		yellowDot_jelly = new TextureRegion(new Texture(Game_Assets_Path+"jelly_yellow.png"));
		
		greenDot_star = new TextureRegion(new Texture(Game_Assets_Path+"star_green.png"));
		redDot_star = new TextureRegion(new Texture(Game_Assets_Path+"star_red.png"));
		blueDot_star = new TextureRegion(new Texture(Game_Assets_Path+"star_blue.png"));
		violetDot_star = new TextureRegion(new Texture(Game_Assets_Path+"star_voilet.png"));
		orangeDot_star= new TextureRegion(new Texture(Game_Assets_Path+"star_greenb.png"));
		yellowDot_star = new TextureRegion(new Texture(Game_Assets_Path+"star_yellow.png"));
		
		greenDot_stone = new TextureRegion(new Texture(Game_Assets_Path+"stone_green.png"));
		greenDot.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		redDot_stone = new TextureRegion(new Texture(Game_Assets_Path+"stone_red.png"));
		blueDot_stone = new TextureRegion(new Texture(Game_Assets_Path+"stone_blue.png"));
		violetDot_stone = new TextureRegion(new Texture(Game_Assets_Path+"stone_voilet.png"));
		orangeDot_stone = new TextureRegion(new Texture(Game_Assets_Path+"stone_greenb.png"));
		yellowDot_stone = new TextureRegion(new Texture(Game_Assets_Path+"stone_yellow.png"));
		
		greenDot_bomb = new TextureRegion(new Texture(Game_Assets_Path+"bomb_green.png"));
		greenDot.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		redDot_bomb = new TextureRegion(new Texture(Game_Assets_Path+"bomb_red.png"));
		blueDot_bomb = new TextureRegion(new Texture(Game_Assets_Path+"bomb_blue.png"));
		violetDot_bomb = new TextureRegion(new Texture(Game_Assets_Path+"bomb_voilet.png"));
		orangeDot_bomb = new TextureRegion(new Texture(Game_Assets_Path+"bomb_greenb.png"));
		yellowDot_bomb = new TextureRegion(new Texture(Game_Assets_Path+"bomb_yellow.png"));
		
		greenLine = new TextureRegion(new Texture(Game_Assets_Path+"dot_green_line.png"));
		greenLine.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		redLine = new TextureRegion(new Texture(Game_Assets_Path+"dot_red_line.png"));
		blueLine = new TextureRegion(new Texture(Game_Assets_Path+"dot_blue_line.png"));
		blackLine = new TextureRegion(new Texture(Game_Assets_Path+"dot_black_line.png"));
		orangeLine = new TextureRegion(new Texture(Game_Assets_Path+"dot_greenb_line.png"));
		yellowLine = new TextureRegion(new Texture(Game_Assets_Path+"dot_yellow_line.png"));
		
		// The same filtering is done through addFilter after loading. Only scoreBG, timerBG and
		// scoreTimerBG of this group get it; fruitImage and shufflingText keep the default filter.
		fruitImage = new TextureRegion(new Texture(Game_Assets_Path+"fruit.png"));
		timerBG= new TextureRegion(new Texture(Game_Assets_Path+"timer.png"));
		scoreBG= new TextureRegion(new Texture(Game_Assets_Path+"score_space.png"));
		scoreTimerBG = new TextureRegion(new Texture(Game_Assets_Path+"bar.png"));
		shufflingText = new TextureRegion(new Texture(Game_Assets_Path+"shuffling_text.png"));
		addFilter(scoreBG);
		addFilter(timerBG);
		addFilter(scoreTimerBG);
		
	}

	/**
	 * Loads the home-screen title and mode buttons. All of them except screenBackButton are then
	 * given linear filtering.
	 */
	public static void loadHomeScreenImages(){
		gameName = new TextureRegion(new Texture(Home_Assets_Path+"game_title.png"));
		challengesButton = new TextureRegion(new Texture(Home_Assets_Path+"challenges.png"));
		endlessButton = new TextureRegion(new Texture(Home_Assets_Path+"endless.png"));
		movesButton = new TextureRegion(new Texture(Home_Assets_Path+"moves.png"));
		timerButton = new TextureRegion(new Texture(Home_Assets_Path+"timer.png"));
		helpButton = new TextureRegion(new Texture(Home_Assets_Path+"help.png"));
		screenBackButton = new TextureRegion(new Texture(Home_Assets_Path+"prev.png"));
		addFilter(gameName);
		addFilter(challengesButton);
		addFilter(endlessButton);
		addFilter(movesButton);
		addFilter(timerButton);
		addFilter(helpButton);
	}
	
	/**
	 * BitmapFontData.scale adds the amount to the current scale rather than multiplying it. With a
	 * world size ratio of 1.5, font2 goes from 1 to 2.5 and font3 from 1 to 1 + 0.6 = 1.6. Because
	 * each call builds new fonts, calling this again does not stack the scaling.
	 */
	public static void loadFonts(){
		font1 = new BitmapFont(Gdx.files.internal("fonts/headingfont.fnt"));
		font2 = new BitmapFont(Gdx.files.internal("fonts/proxima_40.fnt"));
		font3 = new BitmapFont(Gdx.files.internal("fonts/proxima_40_grey.fnt"));
		// The filter goes on the texture page behind the font's glyph region, so glyphs drawn at
		// the enlarged scale stay smooth.
		font2.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		font2.getData().scale(AppSettings.getWorldSizeRatio());
		font3.getData().scale(AppSettings.getWorldSizeRatio()*0.4f);
		font3.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
	}
	
	/**
	 * Loads the popup background and its buttons. Only the background and the yes and no buttons
	 * are given linear filtering.
	 */
	public static void loadPopUpAssets(){
		popUpBG = new TextureRegion(new Texture(PopUp_Assets_Path+"popup.png"));
		popUpNoButton = new TextureRegion(new Texture(PopUp_Assets_Path+"no.png"));
		popUpYesButton = new TextureRegion(new Texture(PopUp_Assets_Path+"yes.png"));
		popUpReplayButton = new TextureRegion(new Texture(PopUp_Assets_Path+"replay.png"));
		popUpNextButton  = new TextureRegion(new Texture(PopUp_Assets_Path+"next.png"));
		popUpLevelsButton = new TextureRegion(new Texture(PopUp_Assets_Path+"levels.png"));
		popUpHomeButton = new TextureRegion(new Texture(PopUp_Assets_Path+"home.png"));
		addFilter(popUpBG);
		addFilter(popUpNoButton);
		addFilter(popUpYesButton);
	}
	
	
	/**
	 * Tutorial pages, filled by loadTutorialsAssets.
	 */
	public static TextureRegion tut1,tut2,tut3,tut4,tut5;

	/**
	 * The five tutorial pages are loaded as JPEGs and keep the default filter.
	 */
	public static void loadTutorialsAssets(){
		tut1 = new TextureRegion(new Texture(Tutorials_Assets_Path+"tut1.jpg"));
		tut2 = new TextureRegion(new Texture(Tutorials_Assets_Path+"tut2.jpg"));
		tut3 = new TextureRegion(new Texture(Tutorials_Assets_Path+"tut3.jpg"));
		tut4 = new TextureRegion(new Texture(Tutorials_Assets_Path+"tut4.jpg"));
		tut5 = new TextureRegion(new Texture(Tutorials_Assets_Path+"tut5.jpg"));
	}
	
	/**
	 * Gdx.audio.newSound decodes each whole clip into memory, which suits short notes that are
	 * played often.
	 */
	public static void loadSounds(){
		sound1 = Gdx.audio.newSound(Gdx.files.internal(Sound_Assets_Path + "/"+"note1.mp3"));
		sound2 = Gdx.audio.newSound(Gdx.files.internal(Sound_Assets_Path + "/"+"note2.mp3"));
		sound3 = Gdx.audio.newSound(Gdx.files.internal(Sound_Assets_Path + "/"+"note3.mp3"));
		sound4 = Gdx.audio.newSound(Gdx.files.internal(Sound_Assets_Path + "/"+"note4.mp3"));
		sound5 = Gdx.audio.newSound(Gdx.files.internal(Sound_Assets_Path + "/"+"note5.mp3"));
	}
	
	/**
	 * Sets both minification and magnification to Linear on the whole texture behind the region,
	 * not only the region's area.
	 */
	private static void  addFilter(TextureRegion t){
  	 	t.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

}
