/*
 * Shows a five-page tutorial as a horizontal slider built from two panels that swap roles. The
 * panel holding the current page sits centred on screen while the other waits off-screen. A swipe
 * loads the neighbouring page into the waiting panel and slides both; the page index changes only
 * when the outgoing slide ends. A swipe past either end plays a short bounce instead, and the back
 * key returns to a new HomeScreen.
 */
package in.veltafen.Game.Screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Game.utility.Assets;
import in.veltafen.Game.utility.Utils;

public class HelpScreen extends MainScreen{

    /**
     * Refilled on each construction; index i holds page i+1, so with the 1-based
     * currentPopupScreen, page p's image is at p-1.
     */
    private static TextureRegion[] helpScreenImages;

    private Group Popup1, Popup2;
    private EmptyAbstractActorLight popupImage1, popupImage2;

    /**
     * Seconds for a full slide; the end-of-pages bounce spends half going out and half coming
     * back.
     */
    private float duration = 0.2f;

    /**
     * 1-based page on screen, from 1 to 5. Odd pages are shown by Popup1 and even pages by Popup2,
     * which is how moveLeft and moveRight pick the visible and the waiting panel.
     */
    private int currentPopupScreen;

    public HelpScreen() {
        // The images must be stored before addSliderPopUp reads helpScreenImages[0], so
        // addHelpImages runs first.
        setUpScreenElements();
        currentPopupScreen = 1;
    }

    public void setUpScreenElements() {
        addHelpImages();
        addSliderPopUp();
        addSliderListener();
        super.addBackButton();
    }

    // Swipe detection: a horizontal drag of more than 10% of the screen width moves the slider
    private void addSliderListener() {
        addListener(new ClickListener() {
            private float x;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true for pointer 0 makes this listener receive that pointer's touchUp,
                // where the stored x is compared.
                if (pointer == 0) {
                    this.x = x;
                    return true;
                } else return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (pointer == 0) {
                    // Example: with SCREEN_W 720 the threshold is 72, so down at 400 and up at 300
                    // calls moveSlider(false), the next page, while up at 350 does nothing.
                    if (x < this.x - AppSettings.SCREEN_W * 0.1f) moveSlider(false);
                    else if (x > this.x + AppSettings.SCREEN_W * 0.1f) moveSlider(true);
                }
            }

        });
    }

    public void addHelpImages() {
        helpScreenImages = new TextureRegion[5];
        helpScreenImages[0] = Assets.tut1;
        helpScreenImages[1] = Assets.tut2;
        helpScreenImages[2] = Assets.tut3;
        helpScreenImages[3] = Assets.tut4;
        helpScreenImages[4] = Assets.tut5;
    }

    @Override
    public void keyBackPressed() {
        ScreenHandler.getGame().setScreen(new HomeScreen());
    }

    private void addSliderPopUp() {
        Popup1 = new Group();
        popupImage1 = Utils.getAbstractRegionImage(helpScreenImages[0]);
        // Offsetting the image by half its size centres it on the group's origin, so a group's
        // position is its page's centre. Popup1 starts centred on screen and Popup2 half a screen
        // past the right edge.
        popupImage1.setPosition(-popupImage1.getWidth()/2f, -popupImage1.getHeight()*0.5f);
        Popup1.addActor(popupImage1);
        Popup1.setPosition(getScreenWidth()/2f,getScreenHeight()/2f);

        Popup2 = new Group();
        Popup2.setPosition(getScreenWidth()*3f/2f,getScreenHeight()/2f);
        popupImage2 = Utils.getAbstractRegionImage(helpScreenImages[0]);
        popupImage2.setPosition(-popupImage2.getWidth()/2f, -popupImage2.getHeight()*0.5f);
        Popup2.addActor(popupImage2);

        addActor(Popup1);
        addActor(Popup2);

    }

    /**
     * true, from a swipe to the right, goes back a page; false goes forward.
     */
    private void moveSlider(Boolean isleft) {
        if (isleft) moveLeft();
        else moveRight();

    }

    private void moveLeft(){
        Group popupref1,popupref2;
        // The waiting panel gets the previous page's image at index currentPopupScreen-2. From
        // page 3, Popup1 is visible and Popup2 gets helpScreenImages[1], the second page.
        if(currentPopupScreen %2 == 1){
            popupref1 = Popup1;
            popupref2 = Popup2;

            if(currentPopupScreen >= 2){
                popupImage2.setTextureRegion(helpScreenImages[currentPopupScreen-2],true);
            }
        } else {
            popupref1 = Popup2;
            popupref2 = Popup1;

            if(currentPopupScreen >= 2){
                popupImage1.setTextureRegion(helpScreenImages[currentPopupScreen-2],true);
            }
        }

        // Updates the page index once the slide animation has finished
        Action newAct = new Action() {
            @Override
            public boolean act(float delta) {
                if(currentPopupScreen >= 2){
                    currentPopupScreen --;
                }
                return true;
            }
        };

        if(currentPopupScreen >= 2){

            // Clearing both panels drops an unfinished slide together with its pending index
            // update, so a second swipe mid-slide restarts the same move instead of stepping two
            // pages.
            popupref1.clearActions();
            popupref2.clearActions();

            // The incoming panel starts half a screen past the left edge, so it enters from the
            // left while the current page leaves to the right.
            popupref2.setPosition(-(getScreenWidth()/2f),popupref2.getY());

            popupref1.addAction(Actions.sequence(
                    Actions.moveTo(getScreenWidth()*3f/2f,popupref1.getY(),duration),
                    newAct
            ));

            popupref2.addAction(Actions.sequence(
                    Actions.moveTo(getScreenWidth()/2f,popupref2.getY(),duration)
            ));
        } else if (!popupref1.hasActions()) {
            // On the first page there is no previous page. The panel nudges right and returns to
            // its position at swipe time, taking as long as a full slide; a slide still running
            // is left to finish.
            popupref1.addAction(Actions.sequence(
                    Actions.moveTo(getScreenWidth(),popupref2.getY(),duration*0.5f),
                    Actions.moveTo(popupref1.getX(),popupref2.getY(),duration*0.5f)
            ));
        }
    }

    private void moveRight(){
        Group popupref1,popupref2;
        if(currentPopupScreen %2 == 1){
            popupref1 = Popup1;
            popupref2 = Popup2;

            // helpScreenImages[currentPopupScreen] is the next page in 1-based terms; on page 5
            // the check fails and nothing loads.
            if(helpScreenImages.length > currentPopupScreen){
                popupImage2.setTextureRegion(helpScreenImages[currentPopupScreen],true);
            }
        } else {
            popupref1 = Popup2;
            popupref2 = Popup1;

            if(helpScreenImages.length > currentPopupScreen){
                popupImage1.setTextureRegion(helpScreenImages[currentPopupScreen],true);
            }
        }


        // Updates the page index once the slide animation has finished
        Action newAct = new Action() {
            @Override
            public boolean act(float delta) {
                if(helpScreenImages.length > currentPopupScreen){
                    currentPopupScreen ++;
                }
                return true;
            }
        };


        // Example: from page 2, Popup2 slides off to the left, Popup1 enters from the right with
        // the third image, and the index becomes 3, odd again, so Popup1 is then treated as the
        // visible panel.
        if(helpScreenImages.length > currentPopupScreen){

            popupref1.clearActions();
            popupref2.clearActions();

            popupref2.setPosition(getScreenWidth()*3f/2f,popupref2.getY());

            popupref1.addAction(Actions.sequence(
                    Actions.moveTo(-(getScreenWidth()/2f),popupref1.getY(),duration),
                    newAct
            ));

            popupref2.addAction(Actions.sequence(
                    Actions.moveTo(getScreenWidth()/2f,popupref2.getY(),duration)
            ));
        } else if (!popupref1.hasActions()) {
            // On the last page the panel nudges left toward x 0 and springs back; a slide still
            // running is left to finish.
            popupref1.addAction(Actions.sequence(
                    Actions.moveTo(0,popupref2.getY(),duration*0.5f),
                    Actions.moveTo(popupref1.getX(),popupref2.getY(),duration*0.5f)
            ));
        }


    }

}
