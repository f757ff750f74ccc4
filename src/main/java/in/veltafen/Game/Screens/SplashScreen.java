/*
 * Replaces the inherited background with the splash image, then after one second a Timer task
 * switches the game to a new HomeScreen.
 */
package in.veltafen.Game.Screens;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;

import in.veltafen.Game.utility.Assets;

public class SplashScreen extends MainScreen{

	public SplashScreen() {
		backgroundImage.setDrawable(new TextureRegionDrawable(Assets.splashImage));
		loadAssets();
	}
	
	private void loadAssets(){
		new Timer().scheduleTask(new Timer.Task(){

			@Override
			public void run() {
				ScreenHandler.getGame().setScreen(new HomeScreen());
			}
		},1);
		
		
	}

}
