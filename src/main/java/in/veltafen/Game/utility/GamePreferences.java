/*
 * Keeps one shared libGDX Preferences store, named by StringUtils.PrefrencesGameName, behind a
 * lazily created singleton. Each setter flushes at once, so a value persists as soon as it is set.
 */
package in.veltafen.Game.utility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GamePreferences {

	static GamePreferences instance;
	static Preferences preferences;
	
	/**
	 * The store is assigned only here, so callers should get the object through this method
	 * instead of using new.
	 */
	public static GamePreferences getInstance(){
		if(instance==null){
			instance = new GamePreferences();
			preferences = Gdx.app.getPreferences(StringUtils.PrefrencesGameName);
		}
		return instance;
	}
	
	public void setString(String key, String value){
		preferences.putString(key, value);
		preferences.flush();
	}

	public String getString(String key){
		return preferences.getString(key);
	}
	
	public int getInteger(String key){
		return preferences.getInteger(key);
	}

	public void setInteger(String key, int value){
		preferences.putInteger(key, value);
		preferences.flush();
	}
	
	/**
	 * Checks the key regardless of the type of value stored under it.
	 */
	public boolean containsString(String key){
		return preferences.contains(key);
	}
}
