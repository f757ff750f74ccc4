/*
 * A base for the game's screens: a scene2d Stage that also serves as a libGDX Screen, so each
 * screen is its own stage of actors. Construction loads a background texture and puts a
 * full-screen image of it first in the stage, beneath anything subclasses add. show makes the
 * stage the input processor and routes Back or Escape to keyBackPressed, which subclasses
 * override. render clears the screen, then acts and draws the stage.
 */
package in.veltafen.Game.Screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Game.utility.Assets;
import in.veltafen.Game.utility.Utils;

public class MainScreen extends Stage implements Screen {
	
	public Image backgroundImage;
	private Texture backgroundTexture;
	
	public MainScreen(){
		addBG();
	}
	private void addBG(){
		// The texture is owned by this screen and released in dispose.
		backgroundTexture = new Texture("data/background.jpg");
		backgroundImage = new Image(new TextureRegion(backgroundTexture));
		backgroundImage.setSize(getScreenWidth(),getScreenHeight());
		addActor(backgroundImage);
	}
	public void keyBackPressed(){
		System.out.println("MainScreen.keyBackPressed()");
	}
	
	public void addBackButton(){
		// On Android, the hardware Back key reaches keyBackPressed through show's listener, so the
		// on-screen button is added only on other platforms.
		if (Gdx.app.getType() != Application.ApplicationType.Android) {
			EmptyAbstractActorLight backButton = Utils.getAbstractRegionImage(Assets.screenBackButton);
			backButton.setPosition(Utils.getScreenWidth()*0.03f, Utils.getScreenHeight() * 0.03f);
			addActor(backButton);
			backButton.addListener(new ActorGestureListener(){

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					// This call is dispatched to the subclass override, so the button does the
					// same as Back.
					keyBackPressed();
				}
				
			});
		}
	}
	
	@Override
	public void show() {
		// Catching the back key keeps Android from leaving the app; the listener below routes BACK
		// (Escape on the desktop) to keyBackPressed.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(this);
		addListener(new ClickListener(){

			@Override
			public boolean keyDown(InputEvent event, int keyCode) {
				if(keyCode == Keys.BACK || keyCode == Keys.ESCAPE){
					keyBackPressed();
					return true;
				}
				return super.keyDown(event, keyCode);
			}
			
		});
	}

	@Override
	public void render(float delta) {
		// Clear framebuffer
		Gdx.gl.glClearColor(0.1f, 0.1f, 0.1f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// act runs the actors' actions, such as moves and effects, before draw, so each frame
		// shows the updated state.
		act(delta);
		draw();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {
		super.dispose();
		backgroundTexture.dispose();
	}
	/**
	 * Get Screen Width
	 * 
	 * @return Screen Width
	 */
	public float getScreenWidth() {
		return AppSettings.SCREEN_W;
	}

	/**
	 * Get Screen Height
	 * 
	 * @return Screen Height
	 */
	public float getScreenHeight() {
		return AppSettings.SCREEN_H;
	}
}
