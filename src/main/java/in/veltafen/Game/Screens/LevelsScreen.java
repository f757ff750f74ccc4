/*
 * Builds a paged level-select stage. Levels are split into pages of up to 20. Each page is a
 * screen-sized Group, and the pages sit side by side at multiples of the screen width, each
 * holding a grid of up to 5 rows and 4 columns of locked or numbered buttons. The number of
 * unlocked levels comes from GamePreferences. Tapping an unlocked button opens a GameScreen in
 * Challenges mode, unless a pan began during that touch. A pan on the stage slides every page one
 * screen width left or right, and isSwiping blocks a new slide until the move ends. A row of dots,
 * one per page, sits centered near the bottom.
 */
package in.veltafen.Game.Screens;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.moribitotech.mtx.InputIntent;
import com.moribitotech.mtx.effects.EffectCreator;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.models.base.Text;

import in.veltafen.Game.utility.Assets;
import in.veltafen.Game.utility.GamePreferences;
import in.veltafen.Game.utility.StringUtils;
import in.veltafen.Game.utility.Utils;

public class LevelsScreen extends MainScreen{

	/**
	 * Static, and reset to 45 in the constructor; it sets the page count (45 gives pages of 20, 20
	 * and 5) and the wrap applied to the level number passed to GameScreen.
	 */
	public static int totalLevels = 45;
	Group levelButtons;
	EmptyAbstractActorLight levelsText;
	boolean touchActionCompleted, swipedLeft, swipedRight;
	int ViewIndex = 1;
	float touchDragInterval;
	final int Row = 5;
	final int Column = 4;
	public Camera camera;
	public SmartModel[][] smart;
	InputIntent inputIntent;
	Group groupLevel1, groupLevel2;
	/**
	 * swipedLevelScreen is set once a pan starts during a touch and keeps that touch from opening
	 * a level; isSwiping stays true while a page slide runs.
	 */
	boolean swipedLevelScreen = false, isSwiping = false;
	int indexOfFrontLevelGroup = 0;
	Array<Group> groupArray ;
	Array<EmptyAbstractActorLight> dotsArray;
	Timer.Task shakeTask;
	
	public LevelsScreen() {
		totalLevels = 45;
		groupArray = new Array<Group>();
		dotsArray = new Array<EmptyAbstractActorLight>();
		// Order matters here: inputIntent must exist before the swipe listener uses it, and the
		// pages must be in groupArray before the dots are counted; the back button is added last
		// so it draws above the pages, while the background from MainScreen's constructor stays
		// underneath.
		InitializeScreen();
		calculateLevelGroups();
		createDotsForLevelGroups();
		super.addBackButton();
	}

	public void InitializeScreen() {
		inputIntent = new InputIntent();
		swipedLeft = false;
		swipedRight = false;
		touchActionCompleted = true;
		ViewIndex = 1;
	}

	@Override
	public void keyBackPressed() {
		System.out.println("LevelsScreen.keyBackPressed()");
		// The game's setScreen disposes the screen being left, which runs dispose below.
		ScreenHandler.getGame().setScreen(new HomeScreen());
	}

	@Override
	public void dispose() {
		super.dispose();
		// Stops the repeating shake so it does not keep firing once this screen is left.
		if (shakeTask != null) {
			shakeTask.cancel();
		}
	}

	/**
	 * 0.22 * Column / 4 leaves a column step of 22% of the screen width.
	 */
	float getInterLevelSPaceX() {
		return Utils.getScreenWidth() * 0.22f * Column / 4;
	}

	/**
	 * A row step of 14% of the screen height puts the rows at 80, 66, 52, 38 and 24% of the
	 * height.
	 */
	float getInterLevelSPaceY() {
		return Utils.getScreenHeight() * 0.14f * Row / 5;
	}

	float getPaddingX() {
		// The first column sits at 19% of the width; with the 22% step the columns fall at 19, 41,
		// 63 and 85%.
		return Utils.getScreenWidth() * 0.19f;
	}

	float getPaddingY() {
		return Utils.getScreenHeight() * 0.8f;
	}

	/**
	 * Fills one page row by row, numbering its buttons groupNumber * 20 + k + 1, and adds the page
	 * to the stage when done.
	 */
	public void createLevelButtonsForGroup(Group group, int groupNumber) {

		int paddingX = (int) getPaddingX();
		int x = paddingX;
		int y = (int) getPaddingY();

		int unlockedLevels = GamePreferences.getInstance().getInteger(
				StringUtils.LevelsReached);
		// With no saved progress, the first level is still open.
		if (unlockedLevels == 0) {
			unlockedLevels = 1;
		}
		// The group name holds the number of levels in this group, e.g. "20;"
		int s = Integer.parseInt(group.getName().split(";")[0]), k = 0;
		// Rows and columns for a count of s: 20 gives 5 full rows of 4; 5 gives 2 rows of 4, with
		// the loop stopping after the fifth button; 3 gives 1 row of 3.
		int iCount = s / Column, jCount = s % Column;
		if(iCount == 0){
			iCount = 1;
			jCount = s % Column ;
		}else if(s % Column != 0){
			iCount++;
			jCount = Column;
		}else {
			jCount = Column;
		}
		for (int i = 0; i < iCount; i++) {

			for (int j = 0; j < jCount; j++) {
				final int levelNumber = groupNumber * 20 + (k) + 1;
				
				Group levelButtons;
				// Levels above the reached level get the lock image and no tap listener.
				if(levelNumber > unlockedLevels){
					 levelButtons = getLockedGroup();
				}else{
					 levelButtons = getUnlockedGroup(levelNumber);
				}
				final Group group1 = levelButtons;
				if (levelNumber <= unlockedLevels) {
					levelButtons
							.addListener(new ActorGestureListener() {

								@Override
								public void touchUp(InputEvent event, float x,
										float y, int pointer, int button) {
									// A pan during this touch means the user swiped pages, so the
									// release does not open the level.
									if (!swipedLevelScreen) {

										super.touchUp(event, x, y, pointer,
												button);
										group1.clearActions();
										// (levelNumber - 1) % totalLevels + 1 keeps the number
										// within 1..totalLevels; with 45 levels, every shown
										// number passes through unchanged.
										ScreenHandler
												.getGame()
												.setScreen(
														new GameScreen(
																Utils.GameModes.Challenges,
																(levelNumber - 1)
																		% totalLevels
																		+ 1));
									}
								}
							});
				}
				// The highest unlocked level shakes, first after 1 s and then every 2 s, until the
				// screen is left.
				if (levelNumber == unlockedLevels) {
					// Only one button can match, so shakeTask holds at most one task; if the
					// reached level is above totalLevels, no button shakes.
					shakeTask = Timer.schedule(new Timer.Task() {
						public void run() {
							EffectCreator
									.create_SC_SHK_BTN(group1, 1.1f, 1.1f, 8f,0,0.11f,null,false);
						}
					}, 1f, 2);
				}
				levelButtons.setPosition(x, y);
				group.addActor(levelButtons);

				// This value grows by 0.025 per level, from 0.225 for level 1 to 0.7 for level 20,
				// so the buttons' scale effects are staggered.
				EffectCreator.create_SC_BTN(levelButtons, 1.3f, 1.3f,
						(levelNumber * 0.025f + 0.2f), null, false);

				x = (int) (x + (getInterLevelSPaceX()));
				// On the page's last level, the page is added and the method stops, so a partial
				// last row ends early (5 levels leave one button in row two).
				if (k + 1 == s) {
					addActor(group);
					return;
				}
				k++;
			}
			y -= (int) (getInterLevelSPaceY());
			x = paddingX;
		}
		
		addActor(group);
	}

	/**
	 * A stage-wide listener turns a horizontal pan into one page slide; each touch starts at most
	 * one slide, because isSwiping is cleared only when the move ends or no slide is possible.
	 */
	void addSwipLister() {
		addListener(new ActorGestureListener() {

			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// A fresh touch may open a level again until a pan starts.
				swipedLevelScreen = false;
				super.touchDown(event, x, y, pointer, button);
				inputIntent.setTouchInitials(x, y);
			}

			@Override
			public void pan(InputEvent event, float x, float y, float deltaX,
					float deltaY) {
				super.pan(event, x, y, deltaX, deltaY);
				
				inputIntent.setTouchCurrents(x, y);
				// Only the first pan event seen while no slide runs decides the direction.
				if(!isSwiping){
					swipedLevelScreen = true;
					isSwiping = true;
					if(inputIntent.getDirectionIntent() == InputIntent.DirectionIntent.TOUCH_D_RIGHT){
						loadGroupOnMainView(InputIntent.DirectionIntent.TOUCH_D_RIGHT);
					}else if(inputIntent.getDirectionIntent() == InputIntent.DirectionIntent.TOUCH_D_LEFT){
						loadGroupOnMainView(InputIntent.DirectionIntent.TOUCH_D_LEFT);
					}else{
						// The pan went neither left nor right, so the lock is released and a later
						// pan event in this touch can still slide.
						if(isSwiping){
							isSwiping = false;
						}
					}
					
				}
				
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
						
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}
	
	/**
	 * Slides every page by one screen width. The W spacing is kept because each page takes the x
	 * that the page before it (left) or after it (right) had when the slide began.
	 */
	void loadGroupOnMainView(InputIntent.DirectionIntent direction) {
	
		if(direction == InputIntent.DirectionIntent.TOUCH_D_LEFT){
			// The last page is already in view at x 0, so there is nothing to slide and the lock
			// is released here.
			if(groupArray.get(groupArray.size - 1).getX() == 0){
				isSwiping = false;
				return;
			}else{
			indexOfFrontLevelGroup++;
			// Pages at 0, W and 2W get the targets -W, 0 and W.
			float x = groupArray.get(0).getX() - Utils.getScreenWidth(), y = groupArray.get(0).getY();
			for (Group group : groupArray) {
				addMoveActionToGroup(group, x, y);			
				x = group.getX();
				y = group.getY();
			}
			}
		}else if(direction == InputIntent.DirectionIntent.TOUCH_D_RIGHT){

			float x, y;
			// The first page is already in view, so there is no page further to the left.
			if(groupArray.get(0).getX() == 0){
				isSwiping = false;
				return;
			}else{
				indexOfFrontLevelGroup--;
			}
			// Pages at -W, 0 and W get the targets 0, W and 2W, assigned from the last page back.
			x = groupArray.get(groupArray.size -1).getX() + Utils.getScreenWidth() ;
			y = groupArray.get(0).getY();
			for(int i = groupArray.size - 1; i >= 0; i--){
				addMoveActionToGroup(groupArray.get(i), x, y);
				x = groupArray.get(i).getX();
				y = groupArray.get(i).getY();
			}
		
		}

	}

	
	
	/**
	 * Replaces any running action on the page with a 0.5 s move, followed by an action that clears
	 * isSwiping so the next pan can slide again.
	 */
	public void addMoveActionToGroup(Group group, float destinationX, float destinationY) {
		group.clearActions();
		group.addAction(Actions.sequence(Actions.moveTo(destinationX, destinationY,
				0.5f), new Action() {
			
			@Override
			public boolean act(float delta) {
				
				isSwiping = false;
				return false;
			}
		}));
	}

	void calculateLevelGroups() {
		int totalLevelgroups;
		int positionX = 0;
		// The page count is totalLevels / 20 rounded up; 45 gives 2.25, and so 3.
		float LevelGroups = totalLevels / 20f;
		if (LevelGroups > (int) (LevelGroups))  {
			totalLevelgroups = ((int) LevelGroups + 1);
		} else {
			totalLevelgroups = (int) LevelGroups;
		}
		int c = 0;
		while (totalLevelgroups > 0) {
			Group groups = new Group();
			groups.setPosition(positionX, 0);
			groups.setSize(Utils.getScreenWidth(), Utils.getScreenHeight());
			groups.setOrigin(50, 50);
			
			// These are the levels left for page c, capped at 20; the count reaches
			// createLevelButtonsForGroup through the group's name.
			int levelsInGroup = totalLevels - c * Row * Column;
			if (levelsInGroup >= 20) {
				groups.setName(20 + ";");
			} else {
				groups.setName(levelsInGroup + ";");
			}
			
			groupArray.add(groups);
			createLevelButtonsForGroup(groups, c);
			c++;
			totalLevelgroups--;
			positionX += Utils.getScreenWidth();
		}

		// Added only after all pages exist, since a slide reads groupArray.
		addSwipLister();
	}
	

	Group getLockedGroup(){
		Group lockedGroup = new Group();
		
		EmptyAbstractActorLight levelImage = Utils.getAbstractRegionImage(Assets.lockedLevels);
		// The image is centered on the group's origin, so setPosition on the button places its
		// center.
		levelImage.setPosition(-levelImage.getWidth()/ 2, -levelImage.getHeight() /2);
		lockedGroup.addActor(levelImage);
		
		return lockedGroup;
	}
	
	Group getUnlockedGroup(int levelNumber){
		Group unLockedGroup = new Group();
		
		EmptyAbstractActorLight levelImage = Utils.getAbstractRegionImage(Assets.unLockedLevels);
		
		//Actor
		levelImage.setOrigin(Align.center);
		levelImage.setPosition(-levelImage.getWidth()/ 2, -levelImage.getHeight() /2);
		
		//LevelText
		Group textGroup = new Group();
		Text LevelNumberLabel = Utils.getTextWithFont(Assets.font2, levelImage.getWidth() * 2, levelImage.getHeight() *0.5f);
		LevelNumberLabel.setText(levelNumber + "");
		LevelNumberLabel.setOrigin(Align.center);
		// The label is twice the image width and starts half a width left of it, so it is centered
		// over the image with its bottom at the image top; the 0.55 scale of textGroup, about its
		// origin at the button center, shrinks the label and pulls it toward that center.
		LevelNumberLabel.setPosition(levelImage.getX() - (levelImage.getWidth() * 0.5f) , levelImage.getTop());
		textGroup.setScale(.55f);
		unLockedGroup.setOrigin(Align.center);
		unLockedGroup.addActor(levelImage);
		textGroup.addActor(LevelNumberLabel);
		unLockedGroup.addActor(textGroup);
		
		return unLockedGroup;
	}
	
	/**
	 * One dot per page, each 5% of the screen width with an equal gap, centered across the width
	 * at 10% of the height; the dots belong to the stage, not a page, so they stay put during
	 * slides.
	 */
	void createDotsForLevelGroups(){
		TextureRegion dotImage = new TextureRegion(Assets.unLockedLevels);
		float size = (Utils.getScreenWidth() * 0.05f), inc = size;
		float startingX = calculateDotsStartingPosition(groupArray.size, inc, size);
		float positionY = (Utils.getScreenHeight() * 0.1f), positionX = 0;
		
		for(int i = 0 ; i < groupArray.size; i++){
			EmptyAbstractActorLight dots = Utils.getAbstractRegionImage(Assets.unLockedLevels);
			dots.setSize(size, size);
			dots.setTextureRegion(dotImage,true);
			dots.setPosition(startingX + positionX,positionY);
			dotsArray.add(dots);
			addActor(dots);
			positionX +=  inc + size;
		}
	}
	
	
	/**
	 * Finds the left edge of a centered row: 3 dots of 0.05W with gaps of 0.05W span 0.25W, so the
	 * row starts at 0.375W.
	 */
	float calculateDotsStartingPosition(int count, float gapSize, float dotWidth){
		float startingX = 0;
		float totalLenght = (count * dotWidth);
		totalLenght += ((count - 1) * gapSize);
		startingX = (Utils.getScreenWidth() / 2) - ((totalLenght / 2));
		
		return startingX;
	}
	
	EmptyAbstractActorLight getAbstractImage(TextureRegion region){
		EmptyAbstractActorLight gameButton = new EmptyAbstractActorLight(region.getRegionWidth(), region.getRegionHeight(), true);
		gameButton.setTextureRegion(region, true);
		gameButton.setOrigin(gameButton.getWidth()/2,gameButton.getHeight()/2);
		return gameButton;
	}
}
