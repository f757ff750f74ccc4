package in.veltafen.Game.popUps;

import com.badlogic.gdx.scenes.scene2d.Group;

public class PopUpManager {


    /**
     * Only builds the popup; the caller must add it to a stage or group to show it.
     */
    public static GameLoosePopUp showGameLoosePopUp(PopUpButtonsCallback buttonsCallback){
        GameLoosePopUp loosePopUp = new GameLoosePopUp(buttonsCallback);
        return loosePopUp;
    }

    public static GameWinPopUp showGameWinPopUp(PopUpButtonsCallback buttonsCallback){
        GameWinPopUp winPopUp = new GameWinPopUp(buttonsCallback);
        return winPopUp;
    }

    public static void showGameWinPopUp(Group parentGroup){


    }
}
