/*
 * Plays the game through its real screens on the shared GameHarness window: start-up, the home
 * buttons, help and level paging, the endless, moves, timer and challenge modes, and the quit and
 * result popups. Each test clears the preferences first, so progress and best scores start empty.
 * It then shows a screen on the render thread, sends taps, drags, keys or dot chains, and waits
 * with fixed sleeps for animations before reading state. Results come from public getters, actors
 * found on the stage, private fields read by reflection, and the preferences file in the harness
 * folder.
 */
package in.veltafen.Game.Screens;

import static in.veltafen.Game.Screens.GameHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import in.veltafen.Game.DOTS;
import in.veltafen.Game.GameBoard;
import in.veltafen.Game.popUps.GameLoosePopUp;
import in.veltafen.Game.popUps.GameOverPopUp;
import in.veltafen.Game.popUps.GamePopUps;
import in.veltafen.Game.popUps.GameQuitPopUp;
import in.veltafen.Game.popUps.GameStartPopUp;
import in.veltafen.Game.popUps.GameWinPopUp;
import in.veltafen.Game.utility.GamePreferences;
import in.veltafen.Game.utility.StringUtils;
import in.veltafen.Game.utility.Utils;

/** The game played on the real window, screen by screen, as a player plays it. */
class PlayTest {

	@BeforeAll
	static void startGame() throws Exception {
		// start returns at once if RulesTest already opened the window.
		start();
	}

	@BeforeEach
	void freshPreferences() throws Exception {
		// Level progress and best scores from earlier tests would change what unlocks and what is
		// shown as best.
		clearPreferences();
	}

	@Test
	void startShowsTheSplashThenHome() {
		// Only the splash and home screens were seen while the game started, in that order.
		assertEquals(Arrays.asList(SplashScreen.class, HomeScreen.class), startScreens);
	}

	@Test
	void homeButtonsOpenTheirScreens() throws Exception {
		assertInstanceOf(LevelsScreen.class, tapHomeButton("challengesButton"));
		// Each of these three buttons opens a GameScreen in its own game mode.
		assertEquals(Utils.GameModes.Endless, ((GameScreen) tapHomeButton("endlessButton")).getGameMode());
		assertEquals(Utils.GameModes.MovesLimit, ((GameScreen) tapHomeButton("movesButton")).getGameMode());
		assertEquals(Utils.GameModes.TimerLimit, ((GameScreen) tapHomeButton("timerButton")).getGameMode());
		HomeScreen home = show(HomeScreen::new);
		// The background texture is taken before the screen is left, so it can be checked after
		// the switch.
		Texture background = ((TextureRegionDrawable) home.backgroundImage.getDrawable()).getRegion().getTexture();
		// the help button is the last actor the home screen adds
		tap(home.getActors().peek());
		assertInstanceOf(HelpScreen.class, screen());
		// A disposed libGDX texture reports handle 0, so the home screen disposed its background
		// when help replaced it.
		assertEquals(0, background.getTextureObjectHandle(), "the screen left releases its background");
	}

	private MainScreen tapHomeButton(String button) throws Exception {
		HomeScreen home = show(HomeScreen::new);
		// Waits 900 ms after showing home before the button is tapped.
		sleep(900);
		tap((Actor) field(home, button));
		return screen();
	}

	@Test
	void backKeyOnHomeAsksToQuitAndNoCloses() throws Exception {
		HomeScreen home = show(HomeScreen::new);
		// ESCAPE acts as the back key.
		key(Keys.ESCAPE);
		GameQuitPopUp popUp = find(home, GameQuitPopUp.class);
		assertNotNull(popUp);
		Actor yes = (Actor) field(popUp, "okButton"), no = (Actor) field(popUp, "cancelButton");
		// The gap from the background's left edge to Yes equals the gap from No to the
		// background's right edge, within 0.01.
		assertEquals(yes.getX() - popUp.popUpBG.getX(), popUp.popUpBG.getRight() - no.getRight(), 0.01f,
				"Yes and No mirror each other");
		tap(no);
		assertNull(find(home, GameQuitPopUp.class));
		assertSame(home, screen());
	}

	@Test
	void helpPagesSwipeAndBackGoesHome() throws Exception {
		HelpScreen help = show(HelpScreen::new);
		// A 100-pixel swipe left moves from page 1 to page 2.
		drag(400, 400, 300, 400);
		sleep(400);
		assertEquals(2, field(help, "currentPopupScreen"));
		// 30 pixels is under 10% of the 480-wide window, that is 48, so the page stays.
		drag(300, 400, 330, 400);
		sleep(400);
		assertEquals(2, field(help, "currentPopupScreen"), "a swipe of 10% of the width or less stays");
		// A 100-pixel swipe right goes back to page 1.
		drag(300, 400, 400, 400);
		sleep(400);
		assertEquals(1, field(help, "currentPopupScreen"));
		key(Keys.ESCAPE);
		assertInstanceOf(HomeScreen.class, screen());
	}

	@Test
	void levelsOpenOnlyWhenUnlockedAndPagesSwipe() throws Exception {
		// With levels reached set to 3, levels 1 to 3 are open.
		GamePreferences.getInstance().setInteger(StringUtils.LevelsReached, 3);
		LevelsScreen levels = show(LevelsScreen::new);
		Array<Group> pages = levels.groupArray;
		assertEquals(3, pages.size);
		Array<Actor> firstPage = pages.get(0).getChildren();
		// Index 3 on the first page is level 4, one past the reached level.
		tap(firstPage.get(3));
		assertSame(levels, screen(), "level 4 is locked");

		long end = System.currentTimeMillis() + 3000;
		// Polls for up to 3 seconds, because the shake may not have begun yet.
		while (firstPage.get(2).getRotation() == 0 && System.currentTimeMillis() < end) {
			sleep(20);
		}
		assertNotEquals(0f, firstPage.get(2).getRotation(), "the highest unlocked level shakes");
		assertFalse(firstPage.get(1).hasActions());

		// A 170-pixel swipe left moves the first page one full window width, to -480.
		drag(470, 584, 300, 584);
		sleep(700);
		assertEquals(-480f, pages.get(0).getX());
		// A swipe right brings the first page back to 0.
		drag(10, 584, 200, 584);
		sleep(700);
		assertEquals(0f, pages.get(0).getX());

		tap(firstPage.get(2));
		// Level 3 opens, since it is within the reached levels.
		assertEquals(3, field(screen(), "levelNumber"));
		// After 2.1 seconds the level 3 button holds no actions, so its shake has stopped now that
		// the levels screen is gone.
		sleep(2100);
		assertFalse(firstPage.get(2).hasActions(), "the shake ends with the screen");
	}

	@Test
	void endlessChainClearsScoresAndRefills() throws Exception {
		GameScreen game = show(() -> new GameScreen(Utils.GameModes.Endless));
		GameBoard board = board(game);
		DOTS[] pair = pair(board);
		chain(game, pair);
		// One pair scores 20 in endless mode.
		assertEquals(20, field(game, "gameScoreAndPiecesCount"));
		assertEquals(1, board.getCurrentMovesCount());
		// After the refill every dot is visible again and none is left blasted.
		for (DOTS[] row : dots(board)) {
			for (DOTS dot : row) {
				assertTrue(dot.isVisible() && !dot.isBlasted());
			}
		}
	}

	@Test
	void movesGameEndsWhenTheMovesRunOutAndKeepsTheBest() throws Exception {
		GameScreen game = show(() -> new GameScreen(Utils.GameModes.MovesLimit));
		GameBoard board = board(game);
		assertEquals(20, board.getTotalMovesCount());
		// Each of the 20 moves is one pair chain; the state must still be NORMAL before each, and
		// the move counter tracks the move number.
		for (int move = 1; move <= 20; move++) {
			assertEquals(Utils.GameStates.NORMAL, game.getGameState(), "move " + move);
			chain(game, pair(board));
			assertEquals(move, field(game, "timerAndMovesCount"));
		}
		assertEquals(Utils.GameStates.LOOSE, game.getGameState());
		GameOverPopUp gameOver = find(game, GameOverPopUp.class);
		assertNotNull(gameOver);

		Properties saved = new Properties();
		// The LWJGL3 backend stores preferences as an XML properties file named after the
		// preferences name, here in the harness folder.
		try (InputStream in = new FileInputStream(prefsDir.resolve(StringUtils.PrefrencesGameName).toFile())) {
			saved.loadFromXML(in);
		}
		// 20 moves of a 20-point pair give the saved best of 400.
		assertEquals("400", saved.getProperty(StringUtils.Moves_HighScore));

		tap((Actor) field(gameOver, "okButton"));
		GameScreen replay = (GameScreen) screen();
		GameStartPopUp startPopUp = find(replay, GameStartPopUp.class);
		// The popUpMessage actor's text field, read by reflection.
		assertEquals("Best Score: 400", field(field(startPopUp, "popUpMessage"), "text"));
		// The replay waits in the PopUp state until its start popup's ok button is tapped.
		assertEquals(Utils.GameStates.PopUp, replay.getGameState());
		tap((Actor) field(startPopUp, "okButton"));
		assertEquals(Utils.GameStates.NORMAL, replay.getGameState());
	}

	@Test
	void timerStartsAtTheFirstDragAndTimeUpEndsTheGame() throws Exception {
		GameScreen left = show(() -> new GameScreen(Utils.GameModes.TimerLimit));
		// One move on this first screen, then quitting through the popup.
		chain(left, pair(board(left)));
		key(Keys.ESCAPE);
		tap((Actor) field(find(left, GameQuitPopUp.class), "okButton"));
		Object countAtQuit = field(left, "timerAndMovesCount");
		// The counter does not change for 1.5 seconds after the quit, so the countdown ended with
		// the screen.
		sleep(1500);
		assertEquals(countAtQuit, field(left, "timerAndMovesCount"), "the countdown ends with the screen");

		GameScreen game = show(() -> new GameScreen(Utils.GameModes.TimerLimit));
		// 1.5 seconds pass with no drag, and the counter is still 0, so the countdown has not
		// begun.
		sleep(1500);
		assertEquals(0, field(game, "timerAndMovesCount"));
		chain(game, pair(board(game)));
		sleep(1000);
		// After one more second the count has ticked but is still under the 60-second limit.
		int ticked = (Integer) field(game, "timerAndMovesCount");
		assertTrue(ticked >= 1 && ticked < 60);
		// Waits up to 70 seconds, above the 60-second limit, for the game to end.
		long end = System.currentTimeMillis() + 70000;
		while (game.getGameState() == Utils.GameStates.NORMAL && System.currentTimeMillis() < end) {
			sleep(500);
		}
		assertEquals(Utils.GameStates.LOOSE, game.getGameState());
		assertNotNull(find(game, GameOverPopUp.class));
		// The single 20-point pair is saved as the timer best.
		assertEquals(20, GamePreferences.getInstance().getInteger(StringUtils.Timer_HighScore));
	}

	@Test
	void challengeWinSavesProgressAndReplays() throws Exception {
		// Level 901 targets a score of 20, so the one pair below wins it.
		GameScreen game = show(() -> new GameScreen(Utils.GameModes.Challenges, 901));
		DOTS[][] dots = dots(board(game));
		chain(game, dots[0][0], dots[0][1]);
		assertEquals(Utils.GameStates.WIN, game.getGameState());
		// Winning level 901 sets the level reached to 902.
		assertEquals(902, GamePreferences.getInstance().getInteger(StringUtils.LevelsReached));
		tap((Actor) field(find(game, GameWinPopUp.class), "okButton"));
		assertNotSame(game, screen());
		// The ok button replays level 901 on a new screen.
		assertEquals(901, field(screen(), "levelNumber"));
	}

	@Test
	void bombAtZeroLosesAndOffersTheLevels() throws Exception {
		GameScreen game = show(() -> new GameScreen(Utils.GameModes.Challenges, 904));
		GameBoard board = board(game);
		DOTS[][] dots = dots(board);
		// Clearing [0][0] and [0][1] brings the level's bomb down into [0][0].
		chain(game, dots[0][0], dots[0][1]);
		DOTS bomb = dots[0][0];
		assertEquals(Utils.Dots_SubType.BOMB, bomb.getDotsSubType());
		assertEquals(5, bomb.getBombStoneNumber(), "the bomb counts down on the move that brought it");
		// Five more moves count the bomb from 4 down to 0, with the game still NORMAL before each
		// move.
		for (int count = 4; count >= 0; count--) {
			assertEquals(Utils.GameStates.NORMAL, game.getGameState());
			chain(game, dots[4][3], dots[4][4]);
			assertEquals(count, bomb.getBombStoneNumber());
		}
		assertEquals(Utils.GameStates.LOOSE, game.getGameState());
		GameLoosePopUp lost = find(game, GameLoosePopUp.class);
		assertNotNull(lost);
		// The cancel button on the lose popup leads to the levels screen.
		tap((Actor) field(lost, "cancelButton"));
		assertInstanceOf(LevelsScreen.class, screen());
	}

	@Test
	void gameBackAsksToQuitAndEndlessKeepsItsScore() throws Exception {
		GameScreen endless = show(() -> new GameScreen(Utils.GameModes.Endless));
		key(Keys.ESCAPE);
		// The second ESCAPE does not close the popup that the first one opened.
		key(Keys.ESCAPE);
		chain(endless, pair(board(endless)));
		assertEquals(0, board(endless).getCurrentMovesCount(), "the board waits behind the popup");
		// Cancel closes the quit popup and play resumes.
		tap((Actor) field(find(endless, GameQuitPopUp.class), "cancelButton"));
		assertNull(find(endless, GameQuitPopUp.class));
		chain(endless, pair(board(endless)));
		key(Keys.ESCAPE);
		tap((Actor) field(find(endless, GameQuitPopUp.class), "okButton"));
		assertInstanceOf(HomeScreen.class, screen());
		// Only the pair chained after the popup closed scored, giving an endless best of 20.
		assertEquals(20, GamePreferences.getInstance().getInteger(StringUtils.EndLess_HighScore));

		GameScreen challenge = show(() -> new GameScreen(Utils.GameModes.Challenges, 901));
		// the on-screen back button sits at the lower left corner
		drag(20, 30, 20, 30);
		// In a challenge, ok on the quit popup leads back to the levels screen rather than home.
		GamePopUps quit = find(challenge, GameQuitPopUp.class);
		tap((Actor) field(quit, "okButton"));
		assertInstanceOf(LevelsScreen.class, screen());
	}

	@Test
	void loadGameScreenOpensEndless() throws Exception {
		onRender(() -> {
			// Called on the render thread, as every screen switch here is.
			ScreenHandler.loadGameScreen();
			return null;
		});
		assertEquals(Utils.GameModes.Endless, ((GameScreen) screen()).getGameMode());
	}
}
