/*
 * Quit confirmation dialog that keeps the default yes and no button images and uses the quit
 * heading from StringUtils.
 */
package in.veltafen.Game.popUps;

import in.veltafen.Game.utility.StringUtils;

public class GameQuitPopUp extends GamePopUps {

    public GameQuitPopUp(PopUpButtonsCallback buttonsCallback){
        setButtonCallBack(buttonsCallback);
    }

    @Override
    public String getHeadingText() {
        return StringUtils.QuitUPopUpStringHeading;
    }
}
