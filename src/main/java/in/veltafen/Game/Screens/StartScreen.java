package in.veltafen.Game.Screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Game.utility.Assets;

public class StartScreen extends Game  {

	public StartScreen(){
		
	}
	@Override
	public void create() {
		// Settings and assets load before any screen, because MainScreen sizes its background from
		// AppSettings.
		AppSettings.setUp();
		Assets.loadSplashImage();
		Assets.loadFonts();
		Assets.loadPopUpAssets();
		Assets.loadGameScreenImages();
		Assets.loadHomeScreenImages();
		Assets.loadSounds();
		Assets.loadTutorialsAssets();
		// Must run before SplashScreen is created, since its timer calls ScreenHandler.getGame.
		ScreenHandler.setGame(this);
		
		setScreen(new SplashScreen());
	}

	@Override
	public void setScreen(Screen screen) {
		// Every screen is made anew when it is opened, so the one left is never shown again and
		// releases its resources here.
		Screen leftScreen = getScreen();
		super.setScreen(screen);
		if (leftScreen != null) {
			leftScreen.dispose();
		}
	}
}
