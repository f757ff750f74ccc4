/*
 * Builds the main menu: a centred title, four mode buttons that slide in from off-screen one after
 * another, and a help button near the bottom. Tapping a button replaces the game's screen with a
 * new LevelsScreen, HelpScreen or GameScreen in the chosen mode. The back key opens a quit popup
 * whose first button exits the app and whose second closes the popup.
 */
package in.veltafen.Game.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

import in.veltafen.Game.popUps.GameQuitPopUp;
import in.veltafen.Game.popUps.PopUpButtonsCallback;
import in.veltafen.Game.utility.Assets;
import in.veltafen.Game.utility.Utils;

public class HomeScreen extends MainScreen {

    private EmptyAbstractActorLight challengesButton;
    private EmptyAbstractActorLight endlessButton;
    private EmptyAbstractActorLight movesButton;
    private EmptyAbstractActorLight timerButton;

    private GameQuitPopUp popUp;

    public HomeScreen(){
        // createCategoriesButton must run before addListnersOnButton, which attaches listeners to
        // the button fields it assigns.
        createGameName();
        createCategoriesButton();
        addListnersOnButton();
        addHelpScreenButton();
    }

    @Override
    public void keyBackPressed() {
        System.out.println("HomeScreen.keyBackPressed()");
        showGameQuitPopup();
    }

    private void showGameQuitPopup(){
        // One quit popup at a time, so "No" always removes the one on screen.
        if (popUp != null && popUp.hasParent()) {
            return;
        }
        // The callbacks read the popUp field, so the second button removes the popup created here.
        // Once removed it has no parent, and the next back press builds a fresh one.
        popUp = new GameQuitPopUp(new PopUpButtonsCallback() {
            @Override
            public void firstButtonClicked() {
                // Ends the whole application rather than returning to another screen.
                Gdx.app.exit();
            }

            @Override
            public void secondButtonClicked() {
                popUp.remove();
            }
        });
        addActor(popUp);
    }

    private void createGameName() {
        EmptyAbstractActorLight gameName = Utils.getAbstractRegionImage(Assets.gameName);
        // Horizontally centred by subtracting half its width; its bottom edge sits at 70% of the
        // screen height.
        gameName.setPosition(
                Utils.getScreenWidth() * 0.5f - gameName.getWidth() * 0.5f,
                Utils.getScreenHeight() * 0.7f);
        addActor(gameName);
    }

    private void addHelpScreenButton(){
        EmptyAbstractActorLight helpScreenButton = Utils.getAbstractRegionImage(Assets.helpButton);
        // Centred like the title, with its bottom edge at 5% of the screen height.
        helpScreenButton.setPosition(
                Utils.getScreenWidth() * 0.5f - helpScreenButton.getWidth() * 0.5f,
                Utils.getScreenHeight() * 0.05f);
        helpScreenButton.addListener(new ActorGestureListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Each tap builds a new HelpScreen, which starts again on page 1.
                ScreenHandler.getGame().setScreen(new HelpScreen());
            }
        });
        addActor(helpScreenButton);
    }

    private void createCategoriesButton(){
        // Each button starts beyond a screen edge and slides to its spot over aniTime seconds.
        // Delays rise by 0.05 s, so the buttons arrive one after another. Final x alternates
        // between 0.1 and 0.4 of the width, while y steps down from half the height to a fifth.
        // Example: with a width of 480, challengesButton starts at x -720 and ends at 48.
        float aniTime = 0.5f;

        challengesButton = Utils.getAbstractRegionImage(Assets.challengesButton);
        challengesButton.setPosition(
                -(Utils.getScreenWidth() * 1.5f),
                Utils.getScreenHeight() * 0.5f);
        addActor(challengesButton);
        challengesButton.addAction(Actions.sequence(
                Actions.delay(0.05f),
                Actions.moveTo(
                        Utils.getScreenWidth() * 0.1f,
                        Utils.getScreenHeight() * 0.5f,
                        aniTime)
        ));

        endlessButton = Utils.getAbstractRegionImage(Assets.endlessButton);
        // Enters from the right; at 1.4 times the width its left edge already lies past the right
        // edge of the screen.
        endlessButton.setPosition(
                Utils.getScreenWidth() * 1.4f,
                Utils.getScreenHeight() * 0.4f);
        addActor(endlessButton);
        endlessButton.addAction(Actions.sequence(
                Actions.delay(0.1f),
                Actions.moveTo(
                        Utils.getScreenWidth() * 0.4f,
                        Utils.getScreenHeight() * 0.4f,
                        aniTime)
        ));

        movesButton = Utils.getAbstractRegionImage(Assets.movesButton);
        movesButton.setPosition(
                -(Utils.getScreenWidth() * 1.1f),
                Utils.getScreenHeight() * 0.3f);
        addActor(movesButton);
        movesButton.addAction(Actions.sequence(
                Actions.delay(0.15f),
                Actions.moveTo(
                        Utils.getScreenWidth() * 0.1f,
                        Utils.getScreenHeight() * 0.3f,
                        aniTime)
        ));

        timerButton = Utils.getAbstractRegionImage(Assets.timerButton);
        timerButton.setPosition(
                Utils.getScreenWidth() * 1.4f,
                Utils.getScreenHeight() * 0.2f);
        addActor(timerButton);
        timerButton.addAction(Actions.sequence(
                Actions.delay(0.2f),
                Actions.moveTo(
                        Utils.getScreenWidth() * 0.4f,
                        Utils.getScreenHeight() * 0.2f,
                        aniTime)));
    }

    private void addListnersOnButton(){
        // Each button acts on release and replaces the current screen with a newly built one. The
        // three GameScreen buttons differ only in the Utils.GameModes value passed.
        challengesButton.addListener(new ActorGestureListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Challenges opens level selection instead of starting a game directly.
                ScreenHandler.getGame().setScreen(new LevelsScreen());
            }
        });

        endlessButton.addListener(new ActorGestureListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                ScreenHandler.getGame().setScreen(new GameScreen(Utils.GameModes.Endless));
            }
        });

        movesButton.addListener(new ActorGestureListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                ScreenHandler.getGame().setScreen(new GameScreen(Utils.GameModes.MovesLimit));
            }
        });

        timerButton.addListener(new ActorGestureListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                ScreenHandler.getGame().setScreen(new GameScreen(Utils.GameModes.TimerLimit));
            }
        });

    }
}
