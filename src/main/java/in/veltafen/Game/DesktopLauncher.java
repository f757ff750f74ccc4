/*
 * Starts the game by giving a new StartScreen to an LWJGL3 desktop application, with the window
 * titled Dots and a portrait 480 by 800 windowed size.
 */
package in.veltafen.Game;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import in.veltafen.Game.Screens.StartScreen;

/**
 * Starts the game in a portrait 480x800 desktop window.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Dots");
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new StartScreen(), config);
	}
}
