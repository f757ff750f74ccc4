package in.veltafen.Game;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

import in.veltafen.Game.utility.Assets;
import in.veltafen.Game.utility.LevelReader;
import in.veltafen.Game.utility.Utils;
import in.veltafen.Game.utility.Utils.Dots_SubType;
import in.veltafen.Game.utility.Utils.Dots_Type;
import in.veltafen.Game.utility.Utils.GameObjectives;
import in.veltafen.Game.utility.Utils.LevelModes;

import java.util.ArrayList;

public class GameBoard extends Group {
	private DOTS[][] dotsArray;
	private ArrayList<DOTS> selectedDots;
	private ArrayList<Actor> dottedLines;
	private ArrayList<FallingDots> fallingDotsLocationArray;
	private Rectangle touchedRectangle;

	private int gridRowCount = 5, gridColumnCount = 5;

	private FrontendEvents frontEndEvents;
	private ArrayList<DOTS> shuffledDotsArray;
	private ArrayList<Sound> soundsArray;
	private LevelReader levelReader;
	private DotsFrequencyMap dotsfrequencyMap;

	private int currentJellyClearedCount;
	private int currentStoneClearedCount;
	private int currentFruitClearedCount;

	private Utils.LevelModes levelModes;
	private Utils.GameObjectives gameObjective;
	private int TargetCount;

	private int totalMovesCount = 0;
	private int totalTimerCount = 0;

	private int currentMovesCount = 0;
	private int currentTimerCount = 0;

	private Utils.GameModes gameMode;
	private int levelNumber;

	public GameBoard(final FrontendEvents frontendEvents, int levelNumber,
			Utils.GameModes gameMode) {
		super();

		this.currentJellyClearedCount = 0;
		this.currentStoneClearedCount = 0;
		this.currentFruitClearedCount = 0;

		this.gameMode = gameMode;
		this.levelNumber = levelNumber;
		// initialising variables and lists
		this.frontEndEvents = frontendEvents;

		initializeVariable();

		// create grid of DOTS
		createDots();
	}

	/**
	 * Initialising dots array and other lists
	 */
	private void initializeVariable() {
		// Must run before the array is built, because the level data overrides the default 5x5
		// size.
		initLevel();

		// Every cell is filled by createDots, and the other loops assume no nulls.
		dotsArray = new DOTS[gridRowCount][gridColumnCount];
		selectedDots = new ArrayList<DOTS>();
		dottedLines = new ArrayList<Actor>();
		fallingDotsLocationArray = new ArrayList<FallingDots>();
		// setting up the initial rectangle touch area
		touchedRectangle = new Rectangle(0, 0, getSpecialDotsSize(),
				getSpecialDotsSize());
		shuffledDotsArray = new ArrayList<DOTS>();

		soundsArray = new ArrayList<Sound>();
		soundsArray.add(Assets.sound1);
		soundsArray.add(Assets.sound2);
		soundsArray.add(Assets.sound3);
		soundsArray.add(Assets.sound4);
		soundsArray.add(Assets.sound5);

	}
	
	private void initLevel() {
		// Challenge levels are read by number; the other modes are read by mode.
		if (gameMode == Utils.GameModes.Challenges) {
			levelReader = new LevelReader(levelNumber);
		} else {
			levelReader = new LevelReader(gameMode);
		}

		setGameObjective(levelReader.getGameObjectives());

		gridRowCount = levelReader.getRowCount();
		gridColumnCount = levelReader.getColCount();

		setLevelModes(levelReader.getLevelMode());

		setGameObjective(levelReader.getGameObjectives());

		setTargetCount(levelReader.getTargetCount());

		setTotalMovesCount(levelReader.getMovesCount());
		setTotalTimerCount(levelReader.getTimerCount());

		dotsfrequencyMap = new DotsFrequencyMap(levelReader);

		// The per-piece targets are parsed only for this objective. isAchievePiecesTargetCleared
		// depends on them.
		if (getGameObjective() == Utils.GameObjectives.Achieve_Pieces_Count) {
			dotsfrequencyMap.parseAchievePiecesCount(levelReader
					.getAchievePiecesString());
		}
	}

	// Getting Nxt Dot object from DotsFrequencyMap Class
	private DotsObject getNextDot(boolean includeSpecialPieces) {
		DotsObject dotObject = dotsfrequencyMap.getNextDotObject(includeSpecialPieces);
		System.out.println("GameBoard.getNextDot() - "
						+ dotObject.getDotstype().toString() + "-"
						+ dotObject.getDotsSubtype().toString());

		return dotObject;
	}

	// Creating Dots on the background stone image
	private void createDots() {
		float startingX = getGridStartingX();
		float startingY = getGridStartingY();
		float horizontalGapWidth = getHorizontalGapWidth();
		float verticalGapWidth = getVerticalGapWidth();
		float tileSize = getDotsSize();
		float tileSizeSpecial = getSpecialDotsSize();

		float posX = startingX;
		float posY = startingY;

		// Row numbers grow downward on screen: posY decreases by one gap plus one tile per row.
		// The neighbour tests and joining lines rely on this.
		for (int i = 0; i < gridRowCount; i++) {
			for (int j = 0; j < gridColumnCount; j++) {
				// false keeps special pieces out of the starting grid.
				DotsObject dotObject = getNextDot(false);
				Dots_Type defDotType = dotObject.getDotstype();
				Dots_SubType defDotSubType = dotObject.getDotsSubtype();
				DOTS dots = new DOTS(defDotType, defDotSubType);
				dots.setPosition(posX, posY);
				if (dots.isSpecialDot()) {
					dots.setSize(tileSizeSpecial, tileSizeSpecial);
				} else {
					dots.setSize(tileSize, tileSize);
				}

				dots.setOrigin(Align.center);
				dots.setRowNumber(i); // Storing ROW number
				dots.setColumnNumber(j); // Storing COLUMN number
				addActor(dots);
				dotsArray[i][j] = dots;
				posX += horizontalGapWidth + tileSize;
			}
			posX = startingX;
			posY -= verticalGapWidth + tileSize;
		}
	}

	private float getPaddingX() {
		return Utils.getScreenWidth() * .1f;
	}

	private float getPaddingY() {
		return Utils.getScreenHeight() * .1f;
	}

	/**
	 * Both gap sizes and the start position depend on the row count only, even for the horizontal
	 * axis. With 5 rows on a 480-wide screen, the start is 76.8, the gap 48 and the tile 28.8, so
	 * columns sit 76.8 apart at 76.8, 153.6, 230.4, 307.2 and 384.
	 */
	private float getHorizontalGapWidth() {
		return (gridRowCount == 5 ? Utils.getScreenWidth() * .1f : Utils
				.getScreenWidth() * .08f);
	}

	/**
	 * The vertical gap is also derived from screen width, not height.
	 */
	private float getVerticalGapWidth() {
		return (gridRowCount == 5 ? Utils.getScreenWidth() * .1f : Utils
				.getScreenWidth() * .08f);
	}

	private float getGridStartingX() {
		return (gridRowCount == 5 ? Utils.getScreenWidth() * .16f : Utils
				.getScreenWidth() * .12f);
	}

	private float getGridStartingY() {
		return (gridRowCount == 5 ? Utils.getScreenHeight() * .6f : Utils
				.getScreenHeight() * .63f);
	}

	private float getDotsSize() {
		return Utils.getScreenWidth() * .06f;
	}

	private float getSpecialDotsSize() {
		return Utils.getScreenWidth() * .06f;
	}

	/**
	 * On Actor Touch event
	 */
	public void touched(float posX, float posY, boolean released) {
		// Down and drag events extend the chain under the finger; the release event decides
		// whether the chain is cleared.
		if (released == false) { // DOWN Event or Dragged
			touchedRectangle.setPosition(posX, posY);
			checkForDotsPostion();
		} else {
			// UP Event
			checkAndClearDots();
		}
	}

	/**
	 * On touch UP event
	 */
	private void checkAndClearDots() {
		// A single dot is not a chain. The selection is dropped without using a move.
		if (selectedDots.size() > 1) {
			// Increasing level MOVE COUNT

			setCurrentMovesCount(getCurrentMovesCount() + 1);
			// For Achieve_Pieces_Count, a piece counts toward the target once its chain is
			// cleared; a stone counted already when its count reached 0.
			if (getGameObjective() == GameObjectives.Achieve_Pieces_Count) {
				for (DOTS dots : selectedDots) {
					if (dots.getDotsSubType() != Dots_SubType.STONE) {
						dotsfrequencyMap.clearPiecesOfType(dots.getDotsType());
					}
				}
			}

			removeDots();
			// Each pass of fillBlastedDots carries only the topmost blasted dot of a run all the
			// way up, so it runs once per row. For example, if rows 3 and 4 of a column are both
			// blasted, the first pass leaves row 4 blasted, and the second pass lifts it.
			for (int i = 0; i < gridRowCount; i++) {
				fillBlastedDots();
			}

			// Must run after the swaps and before createDotsFromTop. The falling animation reads
			// each dot's current X/Y as its landing spot, so those values have to match its new
			// grid cell first.
			refreshDotArray();
			// This callback runs only when the last falling dot has landed. updateScore must come
			// before selectedDots.clear(), because the score is the selection size times 10; for
			// example, a four-dot chain adds 40. Bombs count down once per completed chain.
			createDotsFromTop(new Action() {
				@Override
				public boolean act(float delta) {
					System.out
							.println("GameBoard.checkAndClearDots().new Action() {...}.act()");
					updateScore();
					decreaseBombCount();
					selectedDots.clear();
					checkForGameWinLoose();
					checkIfFruitsReachedDown();
					return true;
				}
			});
			// Runs right away, without waiting for the falling animation.
			clearAllDottedLines();
		} else {
			// The lone dot stays on the board, so it is no longer flagged as blasted.
			for (DOTS dots : selectedDots) {
				dots.setBlasted(false);
			}
			selectedDots.clear();
		}
	}

	/**
	 * Delegates the win/lose check to the FrontendEvents
	 */
	private void checkForGameWinLoose() {
		frontEndEvents.checkForGameWinLoose();
	}

	/**
	 * Checking if the touched Rectangle overlaps with any of the DOTS in the
	 * array
	 */
	private void checkForDotsPostion() {
		// The touch rectangle is one special-dot size, with its lower-left corner at the touch
		// point. It can overlap more than one dot, and every overlapping dot that passes the tests
		// is added in row-major order.
		for (int i = 0; i < gridRowCount; i++) {
			for (int j = 0; j < gridColumnCount; j++) {
				DOTS dots = dotsArray[i][j];
				if (dots.getRectangle().overlaps(touchedRectangle)
						&& checkIfCombinationIsPossible(dots)
						&& !selectedDots.contains(dots)) {
					// A dot still flagged as blasted only has its flag cleared and is not added on
					// this touch.
					if (dots.isBlasted()) {
						dots.setBlasted(false);
					} else {
						// If the DOTS is not already added to the list of DOTS
						// to be selected.

						if (dots.getDotsSubType() == Dots_SubType.STONE) {
							dots.decreaseBombStoneCount(); // Decreasing count
															// of STONE
															// PIECE.
							if (dots.getBombStoneNumber() <= 0) {
								// If the count of STONE PIECE has reached 0.
								if (getGameObjective() == GameObjectives.Achieve_Pieces_Count) {
									// Clearing this DOTS type in the Frequency Map
									dotsfrequencyMap.clearPiecesOfType(dots.getDotsType());
								}
								dots.setBlasted(true);
								currentStoneClearedCount++;
							}
						} else {
							dots.setBlasted(true); // Blasted property - set TRUE
													// while touched
						}
						selectedDots.add(dots);
						playSound();
						animateSelectedDots(dots);
						addJoiningLine();
					}
				}
			}
		}
	}

	/**
	 * Method for playing sound of Blasting Dots
	 */
	private void playSound() {
		// Sound index follows chain length and is capped at the last of the five sounds. For
		// example, the 2nd dot plays sound2, and the 7th and later play sound5.
		if (soundsArray.size() >= selectedDots.size()) {
			soundsArray.get(selectedDots.size() - 1).play();
		} else {
			soundsArray.get(soundsArray.size() - 1).play();
		}
	}

	/**
	 * Method for adding joining lines between Blasted Dots
	 */
	private void addJoiningLine() {
		// Draws a line only between the previously added dot and the newest one.
		int selectedDotSize = selectedDots.size();
		if (selectedDotSize >= 2) {
			DOTS firstDot = selectedDots.get(selectedDotSize - 1);
			DOTS secondDot = selectedDots.get(selectedDotSize - 2);
			// The previous dot is passed as firstDot, so the markers start at it and take its
			// colour.
			createJoiningLineDots(secondDot, firstDot);
		}
	}

	/**
	 * Checking if the newly selected DOTS needs to be included in the selected
	 * DOTS List i.e. [selectedDots]
	 * 
	 * @param currentDot
	 * @return true if the newly selected DOTS is connected to the previous list
	 */
	private boolean checkIfCombinationIsPossible(DOTS currentDot) {

		boolean isPossible = false;
		// No DOTS is selected i.e. Zero DOTS in List
		if (selectedDots.size() == 0) {
			if (!currentDot.isSpecialDot()) {
				isPossible = true; // If it is not a special DOTS.
			}
		} else {
			// At least OneDots is present in the selected DOTS List
			// Cannot connect FRUIT DOTS
			if (currentDot.getDotsSubType() != Dots_SubType.FRUIT) {
				DOTS lastSelectedDot = selectedDots.get(selectedDots.size() - 1);//Getting Last Selected DOTS
				int lastSelectedRowNumber = lastSelectedDot.getRowNumber();
				int lastSelectedColumnNumber = lastSelectedDot.getColumnNumber();
				int currentSelectedRowNumber = currentDot.getRowNumber();
				int currentSelectedColumnNumber = currentDot.getColumnNumber();
				// If the type and colour of DOTS matches
				if (lastSelectedDot.getDotsType() == currentDot.getDotsType()) {
					// Checking for COMBINATION between selected Dots
					Vector2 lastSelectedVector = new Vector2(
							lastSelectedRowNumber, lastSelectedColumnNumber);
					Vector2 currentSelectedVector = new Vector2(
							currentSelectedRowNumber, currentSelectedColumnNumber);
					if (checkIfRowColumnCombinationOccur(lastSelectedVector,
							currentSelectedVector)) {
						isPossible = true;
					}
				}
			}
		}
		return isPossible;
	}

	/**
	 * Checking if the newly selected DOTS is in adjacent direction of previous
	 * selected DOTS
	 * 
	 * @param lastSelectedDot
	 * @param currentSelectedDot
	 * @return true if the Vectors are in HORIZONTAL or VERTICAL or DIAGONAL
	 *         direction.
	 */
	private boolean checkIfRowColumnCombinationOccur(Vector2 lastSelectedDot,
			Vector2 currentSelectedDot) {

		return (checkIfDOTSAreInDiagonalDirection(lastSelectedDot,
				currentSelectedDot)
				|| checkIfDOTSAreInVerticalDirection(lastSelectedDot,
						currentSelectedDot) || checkIfDOTSAreInHorizontalDirection(
					lastSelectedDot, currentSelectedDot));
	}

	/**
	 * Checking if the newly selected Vector is in HORIZONTAL Direction
	 * 
	 * @param firstDot
	 *            - First Vector
	 * @param currentDot
	 *            - Second Vector
	 * @return true if the Vector is in HORIZONTAL direction
	 */
	private boolean checkIfDOTSAreInHorizontalDirection(Vector2 firstDot,
			Vector2 currentDot) {

		// case e.g.

		// (x,y) => (1,1)
		// (1,2)
		int firstTileRow = (int) firstDot.x;
		int secondTileRow = (int) currentDot.x;
		int firstTileCol = (int) firstDot.y;
		int secondTileCol = (int) currentDot.y;

		return (firstTileRow == secondTileRow && ((firstTileCol - secondTileCol) == 1 || (firstTileCol - secondTileCol) == -1));
	}

	/**
	 * Checking if the newly selected Vector is in VERTICAL Direction
	 * 
	 * @param lastSelectedDot
	 *            -First Vector
	 * @param currentSelectedDot
	 *            -Second Vector
	 * @return true if the Vector is in VERTICAL direction
	 */
	private boolean checkIfDOTSAreInVerticalDirection(Vector2 lastSelectedDot,
			Vector2 currentSelectedDot) {

		int firstTileRow = (int) lastSelectedDot.x;
		int secondTileRow = (int) currentSelectedDot.x;

		int firstTileCol = (int) lastSelectedDot.y;
		int secondTileCol = (int) currentSelectedDot.y;

		return (firstTileCol == secondTileCol && ((firstTileRow - secondTileRow) == 1 || (firstTileRow - secondTileRow) == -1));
	}

	/**
	 * Checking if the newly selected Vector is in DIAGONAL Direction
	 * 
	 * @param lastSelectedDot
	 *            -First Vector
	 * @param currentSelectedDot
	 *            -Second Vector
	 * @return true if the Vector is in DIAGONAL direction
	 */
	private boolean checkIfDOTSAreInDiagonalDirection(Vector2 lastSelectedDot,
			Vector2 currentSelectedDot) {
		int firstTileRow = (int) lastSelectedDot.x;
		int secondTileRow = (int) currentSelectedDot.x;

		int firstTileCol = (int) lastSelectedDot.y;
		int secondTileCol = (int) currentSelectedDot.y;

		// Diagonal means the row and the column each differ by exactly one.
		return (((firstTileCol - secondTileCol) == 1 && (firstTileRow - secondTileRow) == 1)
				|| ((firstTileCol - secondTileCol) == -1 && (firstTileRow - secondTileRow) == -1)
				|| ((firstTileCol - secondTileCol) == -1 && (firstTileRow - secondTileRow) == 1) || ((firstTileCol
				- secondTileCol == 1) && (firstTileRow - secondTileRow == -1)));
	}

	private void animateSelectedDots(DOTS actor) {
		float firstScalingFactor = 0.7f;
		float secondScalingFactor = 0.5f;
		// A plain copy of the dot is grown and faded out; addActorBefore draws it beneath the real
		// dot.
		DOTS dots = new DOTS(actor.getDotsType(), Dots_SubType.NORMAL);
		dots.setSize(getDotsSize(), getDotsSize());
		dots.setPosition(actor.getX(), actor.getY());
	
		dots.setOrigin(Align.center);

		dots.getDotImage().addAction(
				Actions.parallel(
						Actions.scaleBy(firstScalingFactor, firstScalingFactor,
								0.1f),
						Actions.scaleBy(secondScalingFactor, secondScalingFactor,
								.5f), Actions.fadeOut(1.0f, Interpolation.circleOut)));
		addActorBefore(actor, dots);
	}

	private void resetScalableValue(Group actor, final Action callBackAction) {
		float firstScalingFactor = -0.4f;
		float secondScalingFactor = 0.2f;
		actor.addAction(Actions.sequence(
				Actions.scaleBy(firstScalingFactor, firstScalingFactor, 0.1f),
				Actions.scaleBy(secondScalingFactor, secondScalingFactor),
				callBackAction));
	}

	/**
	 * Making DOTS visible false - if the DOTS is selected and matched the
	 * criteria
	 */
	private void removeDots() {
		// Jelly is counted for every selected jelly. Only blasted dots are hidden, so stones that
		// still have a count left stay visible.
		for (DOTS dots : selectedDots) {
			if (dots.getDotsSubType() == Dots_SubType.JELLY) {
				currentJellyClearedCount++;
			}

			if (dots.isBlasted()) {
				dots.setVisible(false);
			}
		}
	}

	/**
	 * Method for animating the Dots when it gets cleared
	 */
	private void animateBlastingDots() {

		float scalableValue = -1.1f;
		float scalingDuration = 0.1f;

		for (DOTS dots : selectedDots) {
			dots.addAction(Actions.sequence(Actions.scaleBy(scalableValue,
					scalableValue, scalingDuration)));
		}
	}

	/**
	 * Updating the DOTS arrays after the blasted DOTS are set visible = false
	 * i.e they are removed from grid
	 */
	private void refreshDotArray() {
		float startingX = getGridStartingX();
		float startingY = getGridStartingY();
		float horizontalGapWidth = getHorizontalGapWidth();
		float verticalGapWidth = getVerticalGapWidth();
		float tileSize = getDotsSize();
		float tileSizeSpecial = getSpecialDotsSize();

		float posX = startingX;
		float posY = startingY;

		for (int i = 0; i < gridRowCount; i++) {
			for (int j = 0; j < gridColumnCount; j++) {
				DOTS dots = dotsArray[i][j];

				dots.setPosition(posX, posY);

				if (dots.isSpecialDot()) {
					dots.setSize(tileSizeSpecial, tileSizeSpecial);
				} else {
					dots.setSize(tileSize, tileSize);
				}
				dots.setOrigin(Align.center);

				dots.setRowNumber(i); // Setting Row Number
				dots.setColumnNumber(j); // Setting Column Number
				posX += horizontalGapWidth + tileSize;
			}

			posX = startingX;
			posY -= verticalGapWidth + tileSize;
		}
	}

	/**
	 * Refreshing the DOTS Grid Whenever the Blasted DOTS becomes invisible.
	 * i.e. removed from the grid
	 */
	private void fillBlastedDots() {

		/*
		 * This loop is run traversing from the last row to first row. The
		 * blasted DOTS in a column are filled with DOTS in the upper rows.
		 */
		for (int i = gridRowCount - 1; i >= 0; i--) {
			for (int j = 0; j < gridColumnCount; j++) {
				DOTS currentDot = dotsArray[i][j];
				if (currentDot.isBlasted()) // If the DOTS is blasted i.e. to be
											// filled with the DOTS from the
											// upper grid.
				{
					// Row 0 has no row above it, so a blasted dot that reaches the top row stays
					// there and is refilled by createDotsFromTop.
					if (checkboundaryConditions(i - 1, j)) {
						// If row and column goes into the previous rows.
						currentDot.setBlasted(true);
						fallingDotsLocationArray.add(new FallingDots(i, j));

						DOTS defaultDot = dotsArray[i][j];
						dotsArray[i][j] = dotsArray[i - 1][j];
						dotsArray[i - 1][j] = defaultDot;
					}
				}
			}
		}
	}

	/**
	 * Checking if the positions are within boundary. Grid range of rows and
	 * column positions.
	 * 
	 * @param row
	 *            - i.e. DOTS i
	 * @param column
	 *            - i.e. DOTS j
	 * @return true if the current position is within grid boundaries.
	 */
	private boolean checkboundaryConditions(int row, int column) {
		// The row test comes first, so dotsArray[row] is never read with an out-of-range row.
		return ((row < dotsArray.length && row >= 0)
				&& (column >= 0 && column < dotsArray[row].length));
	}

	/**
	 * After the DOTS are swapped and previous DOTS has been parked at bottom
	 * this method creates blasted DOTS at the top of the screen
	 * 
	 * @param callBack
	 *            - This callback refresh the DOTS grid after the falling
	 *            animation.
	 */
	private void createDotsFromTop(final Action callBack) {
		ArrayList<DOTS> blastedDotsArray = new ArrayList<DOTS>();
		for (int i = gridRowCount - 1; i >= 0; i--) {
			for (int j = 0; j < gridColumnCount; j++) {
				DOTS currentDot = dotsArray[i][j];
				if (currentDot.isBlasted()) {
					blastedDotsArray.add(currentDot);
				}
			}
		}
		// The callback is attached only to the last dot in the list, which is the blasted dot
		// nearest the top row. All falls share the same duration, so it finishes together with the
		// others. When no dot is blasted, the callback is never invoked.
		setBlastedDots(blastedDotsArray, callBack);
	}

	/**
	 * Setting the Blasted Dots animation
	 * 
	 * @param blastedDotsArray
	 *            - List of Blasted DOTS
	 * @param callBack
	 *            - This callback refresh the DOTS grid after the falling
	 *            animation.
	 */
	private void setBlastedDots(ArrayList<DOTS> blastedDotsArray,
			final Action callBack) {
		// Only the final element receives the callback, so it fires once per refill rather than
		// once per dot.
		for (int count = 0; count < blastedDotsArray.size(); count++) {
			DOTS currentDot = blastedDotsArray.get(count);
			if (count == blastedDotsArray.size() - 1) {
				playDotFallingAnimation(currentDot, callBack);
			} else {
				playDotFallingAnimation(currentDot, null);
			}
		}
	}

	/**
	 * Playing the DOTS from the top to fill the blasted spaces Assigning the
	 * next DOTS type instead of previous DOTS type
	 */
	private void playDotFallingAnimation(final DOTS dot, final Action callBack) {
		System.out.println("GameBoard.playDotFallingAnimation()-callback"
				+ callBack);
		float fallingDuration = .2f;

		final float posX = dot.getX();
		final float posY = dot.getY();

		// The reused actor is raised by a tenth of the screen height, given a new type, and then
		// dropped back to its own cell. The row/column numbers set by refreshDotArray stay valid.
		dot.setPosition(posX, posY + (Utils.getScreenHeight() * .1f));

		// Refills may draw special pieces, while the initial grid and reshuffles pass false.
		DotsObject dotsObject = getNextDot(true);
		dot.setDotsType(dotsObject.getDotstype());
		dot.setDotsSubType(dotsObject.getDotsSubtype());

		// Checkingif the current piece is special Dots
		if (dot.isSpecialDot()) {
			dot.setSize(getSpecialDotsSize(), getSpecialDotsSize());
		} else {
			dot.setSize(getDotsSize(), getDotsSize());
		}

		dot.setVisible(true);
		if (callBack == null) {
			dot.addAction(Actions.sequence(Actions.moveTo(posX, posY,
					fallingDuration, Interpolation.bounceOut), new Action() {

				@Override
				public boolean act(float delta) {
					// Clearing the flag on landing makes the dot selectable again. Until then,
					// checkForDotsPostion only resets the flag instead of adding the dot.
					dot.setBlasted(false);
					return true;
				}
			}));
		} else {
			dot.addAction(Actions.sequence(Actions.moveTo(posX, posY,
					fallingDuration, Interpolation.bounceOut), new Action() {

				@Override
				public boolean act(float delta) {
					dot.setBlasted(false);
					return true;
				}
			}, callBack));
		}
	}

	/**
	 * Creating the joining Dots between two points
	 */
	private void createJoiningLineDots(DOTS firstDot, DOTS secondDot) {
		float firstPointX = 0.0f, firstPointY = 0.0f;
		float secondPointX = 0.0f, secondPointY = 0.0f;
		int dotsCount = 4;
		float tileSize = Utils.getScreenWidth() * 0.02f;
		// The three branches compute the same point: the dot's centre shifted by half a marker, so
		// the marker is centred on it.
		if (firstDot.getRowNumber() < secondDot.getRowNumber()) {
			firstPointY = firstDot.getY() + firstDot.getHeight() * 0.5f
					- 0.5f * tileSize;
			secondPointY = secondDot.getY() + secondDot.getHeight() * 0.5f
					- 0.5f * tileSize;
		} else {
			if (firstDot.getRowNumber() > secondDot.getRowNumber()) {
				firstPointY = firstDot.getY() + firstDot.getHeight() * 0.5f
						- 0.5f * tileSize;
				secondPointY = secondDot.getY() + secondDot.getHeight() * 0.5f
						- 0.5f * tileSize;
			} else {
				firstPointY = firstDot.getY() + firstDot.getHeight() * 0.5f
						- 0.5f * tileSize;
				secondPointY = secondDot.getY() + secondDot.getHeight() * 0.5f
						- 0.5f * tileSize;
			}
		}
		if (firstDot.getColumnNumber() < secondDot.getColumnNumber()) {
			firstPointX = firstDot.getX() + firstDot.getWidth() * 0.5f - 0.5f
					* tileSize;
			secondPointX = secondDot.getX() + secondDot.getWidth() * 0.5f
					- 0.5f * tileSize;
		} else {
			if (firstDot.getColumnNumber() > secondDot.getColumnNumber()) {
				firstPointX = firstDot.getX() + firstDot.getWidth() * 0.5f
						- 0.5f * tileSize;
				secondPointX = secondDot.getX() + secondDot.getWidth() * 0.5f
						- 0.5f * tileSize;
			} else {
				firstPointX = firstDot.getX() + firstDot.getWidth() * 0.5f
						- 0.5f * tileSize;
				secondPointX = secondDot.getX() + secondDot.getWidth() * 0.5f
						- 0.5f * tileSize;
			}
		}
		float horizontalGapWidth = Math.abs(firstPointX - secondPointX)
				/ dotsCount;
		float verticalGapWidth = Math.abs(firstPointY - secondPointY)
				/ dotsCount;
		float posX = firstPointX;
		float posY = firstPointY;
		DOTS dots;
		// Four markers of 2% screen width are placed, starting at the first dot's centre. Each
		// step moves by one gap plus one marker size, in the direction of the second dot; the step
		// is skipped on an axis where row or column is equal.
		for (int count = 0; count < dotsCount; count++) {
			dots = new DOTS(firstDot.getDotsType(), Dots_SubType.NORMAL);
			dots.setPosition(posX, posY);
			dots.setSize(tileSize, tileSize);
			dots.setOrigin(Align.center);
			if (firstDot.getRowNumber() < secondDot.getRowNumber()) {
				posY -= verticalGapWidth + tileSize;
			} else {
				if (firstDot.getRowNumber() > secondDot.getRowNumber()) {
					posY += verticalGapWidth + tileSize;
				}
			}
			if (firstDot.getColumnNumber() > secondDot.getColumnNumber()) {
				posX -= horizontalGapWidth + tileSize;
			} else {
				if (firstDot.getColumnNumber() < secondDot.getColumnNumber()) {
					posX += horizontalGapWidth + tileSize;
				}
			}
			addActor(dots);
			dottedLines.add(dots);
		}
	}

	/**
	 * Creating line between two dots in a grid
	 */
	private void createJoiningLineDots2(DOTS firstDot, DOTS secondDot) {

		float posX = 0.0f, posY = 0.0f;
		float lineSizeWidth = 0.0f;

		if (firstDot.getRowNumber() < secondDot.getRowNumber()) {
			posY = firstDot.getY() + firstDot.getHeight() * 0.5f;

		} else {
			if (firstDot.getRowNumber() > secondDot.getRowNumber()) {
				posY = firstDot.getTop();
			} else {
				posY = firstDot.getY();
			}
		}
		if (firstDot.getColumnNumber() < secondDot.getColumnNumber()) {
			posX = firstDot.getRight();
			lineSizeWidth = secondDot.getX() - posX;
		} else {

			if (firstDot.getColumnNumber() > secondDot.getColumnNumber()) {
				posX = firstDot.getX();
				lineSizeWidth = posX - secondDot.getRight();
			} else {
				posX = firstDot.getX();
			}
		}
		EmptyAbstractActorLight lineImage = Utils
				.getAbstractRegionImage(Assets.blackLine);

		lineImage.setOrigin(Align.center);
		lineImage.setSize(lineSizeWidth, (Utils.getScreenHeight() * 0.005f));
		lineImage.setPosition(posX, posY - (lineImage.getHeight() * 0.5f));
		addActor(lineImage);
		dottedLines.add(lineImage);
	}

	/**
	 * Removing all pointed lines after the joining line animation
	 */
	private void clearAllDottedLines() {
		for (Actor dots : dottedLines) {
			dots.remove();
		}
		dottedLines.clear();
	}

	/**
	 * After the swapping of DOTS if any of the Fruits are reached to bottom of
	 * the grid, fruits are removed from the list
	 */
	private void checkIfFruitsReachedDown() {

		boolean fruitFound = false;
		// Only the bottom row is checked. A fruit there also takes any fruit stacked directly
		// above it in the same column.
		int i = gridRowCount - 1;
		for (int j = 0; j < gridColumnCount; j++) {
			DOTS currentDot = dotsArray[i][j];
			if (currentDot.getDotsSubType() == Dots_SubType.FRUIT) {
				fruitFound = true;
				currentDot.setBlasted(true);
				// This runs inside the chain callback after selectedDots was cleared, so the list
				// holds only fruits. The score added is 10 per fruit.
				selectedDots.add(currentDot);
				currentFruitClearedCount++;
				int defRow = i - 1;
				checkIfPreviousRowContainsFruit(defRow, j);
			}
		}
		if (fruitFound) {

			removeDots();

			for (int count = 0; count < gridRowCount; count++) {
				fillBlastedDots();
			}
			refreshDotArray();
			// No callback is passed, so this refill does not run the fruit check, score update or
			// bomb countdown again.
			createDotsFromTop(null);
			clearAllDottedLines();

			updateScore();
			selectedDots.clear();
			checkForGameWinLoose();
		}
	}

	/**
	 * By recursion we are traversing for a list of Fruits reached bottom of the
	 * grid
	 * 
	 * @param row
	 *            - Boundary row
	 * @param col
	 *            - Boundary column
	 */
	private void checkIfPreviousRowContainsFruit(int row, int col) {
		// The recursion stops at the first non-fruit or above row 0, so it goes at most
		// gridRowCount deep.
		if (checkboundaryConditions(row, col)) {
			DOTS currentDot = dotsArray[row][col];
			if (currentDot.getDotsSubType() == Dots_SubType.FRUIT) {
				currentDot.setBlasted(true);
				selectedDots.add(currentDot);
				currentFruitClearedCount++;
				checkIfPreviousRowContainsFruit(row - 1, col);
			}
		}
	}

	/**
	 * Passes the score for the selected DOTS to the FrontendEvents
	 */
	private void updateScore() {
		int scoreIncrementValue = 10;
		int selectedDotsCount = selectedDots.size();
		frontEndEvents.updateScore(selectedDotsCount * scoreIncrementValue);
	}

	/**
	 * Decreasing Stone Count after successfull match of DOTS
	 */
	private void decreaseStoneCount() {
		for (int i = gridRowCount - 1; i >= 0; i--) {
			for (int j = 0; j < gridColumnCount; j++) {
				DOTS currentDot = dotsArray[i][j];
				if (currentDot.getDotsSubType() == Dots_SubType.STONE) {
					currentDot.decreaseBombStoneCount();
				}
			}
		}
	}

	/**
	 * Checking if after random swapping of DOTS if there is a combination
	 * between DOTS
	 * 
	 * @return True if Combination exists.
	 */
	public boolean checkIfAnyDotsCombinationExists() {
		boolean result = true;
		// Only up, down, left and right neighbours count here, although chains also accept
		// diagonal steps. Special dots are compared like any other dot. Returns true at the first
		// matching pair.
		for (int i = 0; i < gridRowCount; i++) {
			for (int j = 0; j < gridColumnCount; j++) {
				DOTS currentDot = dotsArray[i][j];
				DOTS topDot = null, bottomDot = null, leftDot = null, rightDot = null;

				// Checking boundary conditions
				if (checkboundaryConditions(i - 1, j)) { // top
					topDot = dotsArray[i - 1][j];
				}

				if (checkboundaryConditions(i + 1, j)) { // Bottom
					bottomDot = dotsArray[i + 1][j];
				}

				if (checkboundaryConditions(i, j + 1)) { // Right
					rightDot = dotsArray[i][j + 1];
				}

				if (checkboundaryConditions(i, j - 1)) { // Left
					leftDot = dotsArray[i][j - 1];
				}

				if ((topDot != null && currentDot.getDotsType() == topDot
						.getDotsType())
						|| (bottomDot != null && currentDot.getDotsType() == bottomDot
								.getDotsType())
						|| (leftDot != null && currentDot.getDotsType() == leftDot
								.getDotsType())
						|| (rightDot != null && currentDot.getDotsType() == rightDot
								.getDotsType())) {
					return result;
				}
			}
		}
		System.out.println("NOOOO COMBINATION");
		return false;
	}

	/**
	 * Collecting DOTS to be shuffled when the combination not exists on grid
	 */
	public void collectDOTStoBeShuffled() {
		// Only this reshuffle's dots are queued, not those of an earlier one.
		shuffledDotsArray.clear();
		for (int i = 0; i < gridRowCount; i++) {
			for (int j = 0; j < gridColumnCount; j++) {
				DOTS currentDot = dotsArray[i][j];
				// Special dots keep their place and type during a reshuffle.
				if (!currentDot.isSpecialDot()) { // If the DOTS is not special
													// DOTS then add the DOTS to
													// the list.
					shuffledDotsArray.add(currentDot);
				}
			}
		}

		// Assigning new DOTS types to the collected DOTS
		reShuffleDots();
	}

	/**
	 * Assigning new DOTS types to the collected DOTS with a scaling animation
	 */
	private void reShuffleDots() {
		showShuflingText();
		float shuffleTime = .4f;
		for (int count = 0; count < shuffledDotsArray.size(); count++) {
			final DOTS currentDot = shuffledDotsArray.get(count);
		
			// The type is swapped while the dot is scaled to zero, so the change is hidden. Only
			// the type changes; the subtype is kept.
			currentDot.addAction(Actions.sequence(
					Actions.scaleTo(0.0f, 0.0f, shuffleTime), new Action() {

						@Override
						public boolean act(float delta) {
							// Getting the next DOTS each time
							DotsObject defObject = getNextDot(false);
							currentDot.setDotsType(defObject.getDotstype());
							return true;
						}
					}, Actions.scaleTo(1.0f, 1.0f, shuffleTime)));
		}
	}

	/**
	 * Showing animation text for DOTS swapping
	 */
	private void showShuflingText() {
		float movementSpeed = 0.3f;

		final EmptyAbstractActorLight shufflingText = Utils
				.getAbstractRegionImage(Assets.shufflingText);
		addActor(shufflingText);
		// The text enters from the right, holds centred for one second and leaves to the left,
		// then removes itself. The whole run takes 0.3 + 1.0 + 0.3 = 1.6 s.
		shufflingText.setPosition(Utils.getScreenWidth() * 1.2f,
				Utils.getScreenHeight() * 0.05f);
		shufflingText
				.addAction(Actions.sequence(Actions.moveTo(
						Utils.getScreenWidth() * 0.5f
								- (shufflingText.getWidth() * 0.5f),
						shufflingText.getY(), movementSpeed), Actions
						.delay(1.0f), Actions.moveTo(-1.5f
						* Utils.getScreenWidth() - shufflingText.getWidth()
						* 0.5f, shufflingText.getY(), movementSpeed),
						new Action() {

							@Override
							public boolean act(float delta) {
								shufflingText.remove();
								return true;
							}
						}));
	}

	/**
	 * Decreasing BOMB count after the DOTS goes into combination
	 */
	private void decreaseBombCount() {
		for (int i = gridRowCount - 1; i >= 0; i--) {
			for (int j = 0; j < gridColumnCount; j++) {
				DOTS currentDot = dotsArray[i][j];
				if (currentDot.getDotsSubType() == Dots_SubType.BOMB) {
					currentDot.decreaseBombStoneCount();
				}
			}
		}
	}

	/**
	 * Checking if any STONE PIECE is still on the grid
	 * 
	 * @return true if a STONE PIECE remains
	 */
	public boolean checkIfAnyStoneRemains() {
		for (int i = gridRowCount - 1; i >= 0; i--) {
			for (int j = 0; j < gridColumnCount; j++) {
				DOTS currentDot = dotsArray[i][j];
				if (currentDot.getDotsSubType() == Dots_SubType.STONE) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Checking if any BOMB PIECE count has reached zero
	 * 
	 * @return true if a BOMB has blasted
	 */
	public boolean checkIfAnyBombBlasted() {
		for (int i = gridRowCount - 1; i >= 0; i--) {
			for (int j = 0; j < gridColumnCount; j++) {
				DOTS currentDot = dotsArray[i][j];
				// Only an exact zero counts as blasted.
				if (currentDot.getDotsSubType() == Dots_SubType.BOMB && currentDot.getBombStoneNumber()==0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Checking if ACHIEVE PIECES COUNT PIECES are cleared and player wins the
	 * level
	 * 
	 * @return true if Game WIN LEVEL
	 */
	public boolean isAchievePiecesTargetCleared() {
		return dotsfrequencyMap.checkAllDotsAchieved();
	}

	/**
	 * Gets the Game objectives for the level
	 */
	public GameObjectives getGameObjective() {
		return gameObjective;
	}

	/**
	 * Sets the Game objectives for the level
	 */
	public void setGameObjective(GameObjectives gameObjective) {
		this.gameObjective = gameObjective;
	}

	/**
	 * Gets the Game Modes i.e. MOVES,TIMER for the level
	 */
	public LevelModes getLevelModes() {
		return levelModes;
	}

	/**
	 * Sets the Game modes for the level
	 */
	public void setLevelModes(LevelModes levelModes) {
		this.levelModes = levelModes;
	}

	/**
	 * Gets the total cleared JELLY PIECES for the level
	 */
	public int getTotalJellyCleared() {
		return currentJellyClearedCount;
	}

	/**
	 * Gets the total cleared STONE PIECES for the level
	 */
	public int getTotalStoneCleared() {
		return currentStoneClearedCount;
	}

	/**
	 * Gets the total cleared FRUIT PIECES for the level
	 */
	public int getTotalFruitCleared() {
		return currentFruitClearedCount;
	}

	/**
	 * Target count for the level
	 * 
	 */
	public int getTargetCount() {
		return TargetCount;
	}

	/**
	 * SET-Target count for the level
	 * 
	 */
	public void setTargetCount(int targetCount) {
		TargetCount = targetCount;
	}

	/**
	 * Get total moves count for the Level MOVE MODE
	 * 
	 */
	public int getTotalMovesCount() {
		return totalMovesCount;
	}

	/**
	 * SET total moves count for the Level MOVE MODE
	 * 
	 */
	public void setTotalMovesCount(int totalMovesCount) {
		this.totalMovesCount = totalMovesCount;
	}

	/**
	 * Get total timer count for the Level TIMER MODE
	 * 
	 */
	public int getTotalTimerCount() {
		return totalTimerCount;
	}

	/**
	 * SET total time count for the Level TIMER MODE
	 * 
	 */
	public void setTotalTimerCount(int totalTimerCount) {
		this.totalTimerCount = totalTimerCount;
	}

	/**
	 * Get current moves count for the Level MOVE MODE
	 * 
	 */
	public int getCurrentMovesCount() {
		return currentMovesCount;
	}

	/**
	 * SET current moves count for the Level MOVE MODE
	 * 
	 */
	public void setCurrentMovesCount(int currentMovesCount) {
		this.currentMovesCount = currentMovesCount;
	}

	/**
	 * Get current timer count for the Level TIMER MODE
	 * 
	 */
	public int getCurrentTimerCount() {
		return currentTimerCount;
	}

	/**
	 * SET current time count for the Level TIMER MODE
	 * 
	 */
	public void setCurrentTimerCount(int currentTimerCount) {
		this.currentTimerCount = currentTimerCount;
	}

	/**
	 * Getting GameTarget text for the DOTS to be achieved
	 */
	public String getGameTargetText() {
		return levelReader.getGameTargetText();
	}

	public ArrayList<AchieveDots> getAchievingPiecesCountArray() {
		return dotsfrequencyMap.getAchievingDotsArray();
	}
}
