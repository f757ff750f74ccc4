/*
 * Dialog that keeps the base yes and no button images and takes
 * StringUtils.LoosePopUpStringHeading as its heading.
 */
package in.veltafen.Game.popUps;

import in.veltafen.Game.utility.StringUtils;

public class GameExitPopUp extends GamePopUps {

    public GameExitPopUp(PopUpButtonsCallback buttonsCallback){
        setButtonCallBack(buttonsCallback);
    }

    @Override
    public String getHeadingText() {
        return StringUtils.LoosePopUpStringHeading;
    }
}
