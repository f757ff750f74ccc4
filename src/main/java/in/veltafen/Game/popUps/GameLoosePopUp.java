/*
 * Loss dialog: once the base constructor has built and placed both buttons, it swaps them to the
 * replay and levels images and shows the loss heading.
 */
package in.veltafen.Game.popUps;

import in.veltafen.Game.utility.Assets;
import in.veltafen.Game.utility.StringUtils;

public class GameLoosePopUp extends GamePopUps {

    public GameLoosePopUp(PopUpButtonsCallback buttonsCallback){
        setButtonCallBack(buttonsCallback);
        setFirstButtonImage(Assets.popUpReplayButton);
        setSecondButtonImage(Assets.popUpLevelsButton);
    }

    @Override
    public String getHeadingText() {
        return StringUtils.LoosePopUpStringHeading;
    }
}
