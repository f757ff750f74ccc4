/*
 * Builds a dialog as a scene2d Group: a background sized from the screen, a heading, two buttons
 * placed relative to the background, and an optional message line created on demand. The
 * background must exist first because the heading and buttons read its position and size.
 * Subclasses supply the heading through getHeadingText, which runs inside this constructor, and
 * may swap the button images afterwards. Both button presses go to one PopUpButtonsCallback.
 */
package in.veltafen.Game.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.Text;

import in.veltafen.Game.utility.Assets;
import in.veltafen.Game.utility.Utils;

public abstract class GamePopUps extends Group {

    /**
     * Every other child is positioned from this actor's position and size.
     */
    public EmptyAbstractActorLight popUpBG;
    private EmptyAbstractActorLight okButton;
    private EmptyAbstractActorLight cancelButton;
    private Text popUpHeading;
    private Text popUpMessage;
    private Group headingTextGroup;
    private Group messageTextGroup;
    /**
     * Read on each press rather than when the listeners are created, so it can be set after
     * construction; a press before it is set throws NullPointerException.
     */
    private PopUpButtonsCallback popUpButtonCallBack;

    /**
     * Runs before any subclass constructor body, so getHeadingText is called before subclass
     * fields are initialized; the shown overrides only return static constants.
     */
    public GamePopUps() {
        setUpPopUpBG();
        setUpHeadingText();
        setUpButtons();
    }

    public abstract String getHeadingText();

    public void setButtonCallBack(PopUpButtonsCallback callBack) {
        this.popUpButtonCallBack = callBack;
    }

    public void setUpPopUpBG() {
        popUpBG = Utils.getAbstractRegionImage(Assets.popUpBG);
        // On an 800x480 screen the background is 480x144 at (160,168), horizontally centered with
        // its bottom at 35% of screen height.
        popUpBG.setSize(Utils.getScreenWidth() * 0.6f, Utils.getScreenHeight() * 0.3f);
        popUpBG.setPosition(Utils.getScreenWidth() * 0.5f - popUpBG.getWidth() * 0.5f, Utils.getScreenHeight() * 0.35f);
        popUpBG.setOrigin(Align.center);
        this.addActor(popUpBG);
    }

    public void setUpButtons() {
        okButton = Utils.getAbstractRegionImage(Assets.popUpYesButton);
        // Centers the first button on the background's quarter point and the second on its
        // three-quarter point, both raised by 10% of its height; in the 800x480 example the
        // centers are x=280 and x=520 and the bottoms are at y=182.4. Widths come from the default
        // images and are not recomputed when a texture is swapped.
        okButton.setPosition(popUpBG.getX() + popUpBG.getWidth() * 0.25f - okButton.getWidth() * 0.5f,
                popUpBG.getY() + popUpBG.getHeight() * 0.1f);
        cancelButton = Utils.getAbstractRegionImage(Assets.popUpNoButton);
        cancelButton.setPosition(popUpBG.getX() + popUpBG.getWidth() * 0.5f + popUpBG.getWidth() * 0.25f - cancelButton.getWidth() * 0.5f,
                popUpBG.getY() + popUpBG.getHeight() * 0.1f);
        okButton.addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Fires on press, not on release or tap, and then lets the gesture listener
                // continue its own tracking.
                popUpButtonCallBack.firstButtonClicked();
                super.touchDown(event, x, y, pointer, button);
            }
        });
        cancelButton.addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                popUpButtonCallBack.secondButtonClicked();
                super.touchDown(event, x, y, pointer, button);
            }
        });
        addActor(okButton);
        addActor(cancelButton);
    }

    public void setFirstButtonImage(TextureRegion textureRegion){
        // Changes only the texture, so it needs okButton to exist; subclasses meet this by calling
        // it after the implicit super constructor.
        okButton.setTextureRegion(textureRegion,true);
    }

    public void setSecondButtonImage(TextureRegion textureRegion){
        cancelButton.setTextureRegion(textureRegion,true);
    }

    private void setUpHeadingText() {
        headingTextGroup = new Group();
        // The text box is twice the background width; the 0.5 group scale below brings it back to
        // the background's width on screen.
        popUpHeading = Utils.getTextWithFont(Assets.font2, popUpBG.getWidth() * 2f, popUpBG.getHeight() * 0.1f);
        popUpHeading.setText(getHeadingText());
        // The heading sits at 70% of the background height until a message is shown.
        headingTextGroup.setPosition(popUpBG.getX(), popUpBG.getY() + popUpBG.getHeight() * 0.7f);
        headingTextGroup.addActor(popUpHeading);
        headingTextGroup.setScale(0.5f);
        this.addActor(headingTextGroup);
    }

    private void setUpMessageText() {
        messageTextGroup = new Group();
        popUpMessage = Utils.getTextWithFont(Assets.font2, popUpBG.getWidth() * 2f, popUpBG.getHeight() * 0.1f);
        // Placeholder content: setMessageText overwrites it right after creation.
        popUpMessage.setText(getHeadingText());
        messageTextGroup.setPosition(popUpBG.getX() + popUpBG.getWidth()*0.2f, popUpBG.getY() + popUpBG.getHeight() * 0.5f);
        messageTextGroup.addActor(popUpMessage);
        // A 0.3 scale turns the doubled width into 60% of the background width; starting 20% in,
        // this centers it horizontally.
        messageTextGroup.setScale(0.3f);
        popUpMessage.setOrigin(Align.center);
        this.addActor(messageTextGroup);
    }

    public void setHeadingText(String text) {

        // Replaces the subclass heading; popUpHeading always exists once construction finishes.
        popUpHeading.setText(text);
    }

    public void setMessageText(String text) {
        // Empty text is ignored and leaves the layout unchanged; null throws from length().
        if(text.length()!=0) {
            // the message text is created lazily on first use
            if (popUpMessage == null) {
                setUpMessageText();
            }
            popUpMessage.setText(text);
            // Moves the heading from 70% to 90% of the background height to clear the message at
            // 50%; repeated calls reapply the same position.
            headingTextGroup.setPosition(popUpBG.getX(),popUpBG.getY() + popUpBG.getHeight() * 0.9f);
        }
    }

}
