/*
 * Static factories that construct the loss and win dialogs wired to a callback. Each returned
 * Group still has to be added to a scene by the caller.
 */
package in.veltafen.Game.popUps;

import com.badlogic.gdx.scenes.scene2d.Group;

public class PopUpManager {


    public static GameLoosePopUp showGameLoosePopUp(PopUpButtonsCallback buttonsCallback){
        return new GameLoosePopUp(buttonsCallback);
    }

    public static GameWinPopUp showGameWinPopUp(PopUpButtonsCallback buttonsCallback){
        return new GameWinPopUp(buttonsCallback);
    }

    public static void showGameWinPopUp(Group parentGroup){


    }
}
