/*
 * Keeps the running Game in a static field so any screen can switch screens; setGame must run
 * before getGame is used.
 */
package in.veltafen.Game.Screens;

import com.badlogic.gdx.Game;

import in.veltafen.Game.utility.Utils;

public class ScreenHandler {

	private static Game game;
	public static void loadGameScreen(){
		game.setScreen(new GameScreen(Utils.GameModes.Endless,1));
	}
	
	public static Game getGame() {
		return game;
	}

	public static void setGame(Game game) {
		ScreenHandler.game = game;
	}
}
