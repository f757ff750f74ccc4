/*
 * Game-over dialog whose buttons show the replay and home images. These are swapped in after the
 * base constructor has built and positioned both buttons.
 */
package in.veltafen.Game.popUps;

import in.veltafen.Game.utility.Assets;
import in.veltafen.Game.utility.StringUtils;

public class GameOverPopUp extends GamePopUps{

public GameOverPopUp(PopUpButtonsCallback buttonsCallback){
    setButtonCallBack(buttonsCallback);
    setFirstButtonImage(Assets.popUpReplayButton);
    setSecondButtonImage(Assets.popUpHomeButton);
}
    @Override
    public String getHeadingText() {
        return StringUtils.GameOverPopUpStringHeading;
    }
}
