/*
 * Win dialog: once the base constructor has built and placed both buttons, it swaps them to the
 * replay and next images and shows the win heading.
 */
package in.veltafen.Game.popUps;

import in.veltafen.Game.utility.Assets;
import in.veltafen.Game.utility.StringUtils;

public class GameWinPopUp extends GamePopUps {

    public GameWinPopUp(PopUpButtonsCallback buttonsCallback){
        setButtonCallBack(buttonsCallback);
        setFirstButtonImage(Assets.popUpReplayButton);
        setSecondButtonImage(Assets.popUpNextButton);
    }

    @Override
    public String getHeadingText() {
        return StringUtils.WinPopUpStringHeading;
    }
}
