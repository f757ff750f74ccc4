/*
 * Starts one libGDX LWJGL3 window on a daemon thread for the whole JVM and runs test jobs on its
 * render thread. start must come first. It creates a temporary preferences folder, launches a
 * StartScreen as the desktop launcher does, and polls the current screen until HomeScreen appears,
 * recording each new screen class in startScreens. onRender is the only way onto the render
 * thread, and every other helper goes through it to switch screens, feed synthetic touches and
 * keys to a Stage or the game screen, or read private fields by reflection.
 */
package in.veltafen.Game.Screens;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.Game.DOTS;
import in.veltafen.Game.GameBoard;
import in.veltafen.Game.utility.StringUtils;

/**
 * One real game window for the whole test run, started as the desktop launcher starts it but with
 * preferences in a folder of its own. The tests drive the current screen on the render thread.
 */
public class GameHarness {

	/**
	 * Also serves as the started flag: null until start has run, and later calls return at once.
	 */
	public static Path prefsDir;
	/** The screens seen from the start until the home screen. */
	public static final List<Class<?>> startScreens = new ArrayList<Class<?>>();

	/**
	 * synchronized, so test classes starting at the same time cannot open two windows.
	 */
	public static synchronized void start() throws Exception {
		if (prefsDir != null) {
			return;
		}
		prefsDir = Files.createTempDirectory("dots-prefs");
		// The application gets its own thread because the LWJGL3 application constructor runs the
		// render loop and does not return while the window is open.
		Thread thread = new Thread(() -> {
			Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
			config.setWindowedMode(480, 800);
			// Preferences go to an absolute path in the temporary folder, which PlayTest also
			// reads as a file.
			config.setPreferencesConfig(prefsDir.toString(), FileType.Absolute);
			new Lwjgl3Application(new StartScreen(), config);
		});
		// A daemon thread, so the open window does not keep the JVM alive after the tests.
		thread.setDaemon(true);
		thread.start();
		// Polls for at most 30 seconds; if HomeScreen never appears, start returns anyway, and the
		// startScreens check in PlayTest fails.
		long end = System.currentTimeMillis() + 30000;
		while (!startScreens.contains(HomeScreen.class) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			// Gdx.app is set only once the application has started, and onRender cannot post
			// before that.
			if (Gdx.app == null) {
				continue;
			}
			// Null while the game or its first screen is not set yet.
			Class<?> seen = onRender(() -> ScreenHandler.getGame() == null || ScreenHandler.getGame().getScreen() == null
					? null : ScreenHandler.getGame().getScreen().getClass());
			// Keeps the order of first appearance, with each class listed only once.
			if (seen != null && !startScreens.contains(seen)) {
				startScreens.add(seen);
			}
		}
	}

	/**
	 * Posts the job to the render thread and blocks the caller until it finishes. A failure comes
	 * back wrapped in an ExecutionException, and after 20 seconds a TimeoutException is thrown.
	 * Called from the render thread itself, it would wait on its own queue until the timeout.
	 */
	public static <T> T onRender(Callable<T> job) throws Exception {
		CompletableFuture<T> result = new CompletableFuture<T>();
		Gdx.app.postRunnable(() -> {
			try {
				result.complete(job.call());
			} catch (Throwable t) {
				result.completeExceptionally(t);
			}
		});
		return result.get(20, TimeUnit.SECONDS);
	}

	public static void clearPreferences() throws Exception {
		onRender(() -> {
			Gdx.app.getPreferences(StringUtils.PrefrencesGameName).clear();
			// flush writes the emptied preferences to the file in the temporary folder.
			Gdx.app.getPreferences(StringUtils.PrefrencesGameName).flush();
			return null;
		});
	}

	public static <T extends MainScreen> T show(Callable<T> screen) throws Exception {
		return onRender(() -> {
			T created = screen.call();
			// Switches to the new screen on the render thread and returns it, so the caller can
			// keep it for later checks.
			ScreenHandler.getGame().setScreen(created);
			return created;
		});
	}

	public static MainScreen screen() throws Exception {
		return onRender(() -> current());
	}

	private static MainScreen current() {
		// Must run on the render thread; screen() wraps it for callers outside that thread.
		return (MainScreen) ScreenHandler.getGame().getScreen();
	}

	public static void sleep(long millis) throws InterruptedException {
		Thread.sleep(millis);
	}

	/** A touch down and up at the centre of the actor, as the player taps it. */
	public static void tap(Actor actor) throws Exception {
		onRender(() -> {
			// The actor's centre, converted to stage coordinates.
			Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
			touch(actor.getStage(), point.x, point.y, point.x, point.y);
			return null;
		});
	}

	/** A touch from one stage point to another, released there. */
	public static void drag(float fromX, float fromY, float toX, float toY) throws Exception {
		onRender(() -> {
			touch(current(), fromX, fromY, toX, toY);
			return null;
		});
	}

	private static void touch(Stage stage, float fromX, float fromY, float toX, float toY) {
		// Stage input methods take screen coordinates, so stage points are converted first.
		Vector2 from = stage.stageToScreenCoordinates(new Vector2(fromX, fromY));
		Vector2 to = stage.stageToScreenCoordinates(new Vector2(toX, toY));
		stage.touchDown((int) from.x, (int) from.y, 0, 0);
		// Equal points send a plain down and up, as a tap does.
		if (!from.equals(to)) {
			stage.touchDragged((int) to.x, (int) to.y, 0);
		}
		stage.touchUp((int) to.x, (int) to.y, 0, 0);
	}

	public static void key(int keyCode) throws Exception {
		onRender(() -> {
			// Sends a down and an up for the key straight to the current screen.
			current().keyDown(keyCode);
			current().keyUp(keyCode);
			return null;
		});
	}

	/** Drags a chain through the dots on the game screen, releases it, and waits for the refill. */
	public static void chain(GameScreen gameScreen, DOTS... dots) throws Exception {
		onRender(() -> {
			// Touches down on the first dot, drags over every dot including the first, and
			// releases at the first dot's point, all in one render job.
			Vector2 first = dotPoint(dots[0]);
			gameScreen.touchDown((int) first.x, (int) first.y, 0, 0);
			for (DOTS dot : dots) {
				Vector2 point = dotPoint(dot);
				gameScreen.touchDragged((int) point.x, (int) point.y, 0);
			}
			gameScreen.touchUp((int) first.x, (int) first.y, 0, 0);
			return null;
		});
		// The 800 ms sleep gives the render thread frames to play the fall and refill before the
		// caller checks the board.
		sleep(800);
	}

	private static Vector2 dotPoint(DOTS dot) {
		// A point two units inside the dot's lower-left corner, converted to screen coordinates.
		Vector2 point = dot.localToStageCoordinates(new Vector2(2, 2));
		return dot.getStage().stageToScreenCoordinates(point);
	}

	public static GameBoard board(GameScreen gameScreen) throws Exception {
		return (GameBoard) field(gameScreen, "board");
	}

	public static DOTS[][] dots(GameBoard board) throws Exception {
		return (DOTS[][]) field(board, "dotsArray");
	}

	/** Two normal dots of one colour that touch, straight or diagonally. */
	public static DOTS[] pair(GameBoard board) throws Exception {
		DOTS[][] dots = dots(board);
		for (int i = 0; i < dots.length; i++) {
			for (int j = 0; j < dots[i].length; j++) {
				// Looks only to the right in the same row or at the three columns below-adjacent
				// in the next row. The k > i || l > j check skips the dot itself and the left
				// neighbour, so each neighbouring pair is checked once. Rows and columns scan from
				// 0 upward, so the first match in that order is returned.
				for (int k = i; k < dots.length && k <= i + 1; k++) {
					for (int l = Math.max(0, j - 1); l < dots[k].length && l <= j + 1; l++) {
						if ((k > i || l > j) && !dots[i][j].isSpecialDot() && !dots[k][l].isSpecialDot()
								&& dots[i][j].getDotsType() == dots[k][l].getDotsType()) {
							return new DOTS[] { dots[i][j], dots[k][l] };
						}
					}
				}
			}
		}
		// Thrown when no two neighbouring normal dots share a colour.
		throw new AssertionError("no pair on the board");
	}

	@SuppressWarnings("unchecked")
	public static <T extends Actor> T find(Stage stage, Class<T> type) throws Exception {
		return onRender(() -> {
			// Looks only at the stage's root actors, not inside groups, and returns the first of
			// the type, or null if there is none.
			for (Actor actor : stage.getActors()) {
				if (type.isInstance(actor)) {
					return (T) actor;
				}
			}
			return null;
		});
	}

	public static Object field(Object owner, String name) throws Exception {
		// Walks up the superclasses, so fields declared in a parent screen class are found too.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
				// looked up in the superclass next
			}
		}
		// Thrown when no class in the chain declares the field.
		throw new NoSuchFieldException(name);
	}
}
