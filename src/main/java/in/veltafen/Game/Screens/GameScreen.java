/*
 * Runs one play session: it builds a GameBoard, a header strip of counters above it, and the
 * popups that start, quit and end a game. Touch input reaches the board only while gameState is
 * NORMAL, and popups switch that state to PopUp and back. As the board's FrontendEvents receiver,
 * this screen takes score reports in updateScore and end checks in checkForGameWinLoose; both
 * refresh the header and feed the win and loss tests. gameEND stops the countdown, records level
 * progress or a high score, and shows a popup whose buttons replace the screen. Construction order
 * matters: the header layout reads the board's level mode and objective, and each counter is
 * placed relative to the header background.
 */
package in.veltafen.Game.Screens;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.Text;

import in.veltafen.Game.AchieveDots;
import in.veltafen.Game.AchieveImageText;
import in.veltafen.Game.FrontendEvents;
import in.veltafen.Game.GameBoard;
import in.veltafen.Game.popUps.GameLoosePopUp;
import in.veltafen.Game.popUps.GameOverPopUp;
import in.veltafen.Game.popUps.GameQuitPopUp;
import in.veltafen.Game.popUps.GameStartPopUp;
import in.veltafen.Game.popUps.GameWinPopUp;
import in.veltafen.Game.popUps.PopUpButtonsCallback;
import in.veltafen.Game.popUps.PopUpManager;
import in.veltafen.Game.utility.Assets;
import in.veltafen.Game.utility.GamePreferences;
import in.veltafen.Game.utility.StringUtils;
import in.veltafen.Game.utility.Utils;

import java.util.ArrayList;

/**
 * Passes itself to the GameBoard it creates and implements FrontendEvents, taking score reports in
 * updateScore and end checks in checkForGameWinLoose.
 */
public class GameScreen extends MainScreen implements FrontendEvents {
    private GameBoard board;
    private Utils.GameModes gameMode;
    private GameQuitPopUp gameQuitPopUp;
    private int levelNumber;
    /**
     * Gates input: drags and releases reach the board only while NORMAL; popups set PopUp and
     * gameEND sets WIN or LOOSE.
     */
    private Utils.GameStates gameState;
    private Group infoGroup;
    private Text scoreAndPiecesCountText;
    private Text timerAndMovesCountText;
    private GameStartPopUp gameStartPopUp;
    /**
     * Parallel to board.getAchievingPiecesCountArray(): entry i holds the image and text for board
     * entry i, and refreshAchievingText pairs them by that index.
     */
    private ArrayList<AchieveImageText> achievingTextArray;

    /**
     * In Challenges with a jelly, stone or fruit objective this copies the board's cleared total;
     * otherwise it adds up the score deltas passed to updateScore.
     */
    private int gameScoreAndPiecesCount;
    /**
     * Counts elapsed seconds in FixedTime levels and checkForGameWinLoose calls in FixedMoves
     * levels; the header shows the level total minus this.
     */
    private int timerAndMovesCount;
    /**
     * Ensures the countdown is scheduled once, on the first forwarded drag, not when the screen
     * opens.
     */
    private boolean isTimerStarted;
    private EmptyAbstractActorLight infoBG;
    /**
     * Created only in addTimerInfo, so it stays null unless the level mode is FixedTime.
     */
    private Timer gameTimer;


    /**
     * Mode and level must be set before the board is built, and addGameModeObjects reads the
     * board's level mode and objective, so createPlayBoard must come first. The start popup is
     * added after the board and header, and it may switch the state to PopUp.
     */
    public GameScreen(Utils.GameModes mode, int levelNumber) {
        this.gameMode = mode;
        this.levelNumber = levelNumber;
        gameState = Utils.GameStates.NORMAL;
        achievingTextArray = new ArrayList<AchieveImageText>();
        addTouchListner();
        createPlayBoard();
        addGameModeObjects();
        super.addBackButton();
        showGameStartPopUp();
    }

    /**
     * Same setup without a level number, so levelNumber keeps its default of 0 when the board is
     * built.
     */
    public GameScreen(Utils.GameModes mode) {
        this.gameMode = mode;
        gameState = Utils.GameStates.NORMAL;
        achievingTextArray = new ArrayList<AchieveImageText>();
        addTouchListner();
        createPlayBoard();
        addGameModeObjects();
        super.addBackButton();
        showGameStartPopUp();
    }


    /**
     * Hands this screen, the level and the mode to the board; it must run before any method that
     * queries board.
     */
    private void createPlayBoard() {
        board = new GameBoard(this, levelNumber, gameMode);
        addActor(board);
    }


    @Override
    public void keyBackPressed() {
        System.out.println("GameScreen.keyBackPressed()");
        showGameQuitPopUp();
    }

    private void addTouchListner() {
        this.addListener(new ClickListener() {
            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                // Input is ignored in any state other than NORMAL, which covers the start and quit
                // popups and the end of the game.
                if (gameState == Utils.GameStates.NORMAL) {
                    board.touched(x, y, false);
                    if (gameMode == Utils.GameModes.TimerLimit && !isTimerStarted) {
                        isTimerStarted = true;
                        startTimer();
                    }
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (gameState == Utils.GameStates.NORMAL) {
                    // A release sends no position: the board gets (0, 0) with the flag true, which
                    // separates it from a drag.
                    board.touched(0, 0, true);
                }
            }
        });
    }

    @Override
    public void render(float delta) {
        super.render(delta);
    }

    public Utils.GameStates getGameState() {
        return gameState;
    }

    /**
     * Setting the state here also changes whether touch input reaches the board.
     */
    public void setGameState(Utils.GameStates gameState) {
        this.gameState = gameState;
    }

    public Utils.GameModes getGameMode() {
        return gameMode;
    }

    public void setGameMode(Utils.GameModes gameMode) {
        this.gameMode = gameMode;
    }

    /**
     * Builds the header: infoGroup covers the top fifth of the screen (0.2 of the height, placed
     * at 0.8). The background goes in first because every counter is positioned from infoBG. A
     * moves or time counter appears only for FixedMoves or FixedTime levels. A pieces objective
     * gets one counter per target dot type, and any other objective gets the single score line.
     */
    private void addGameModeObjects() {
        infoGroup = new Group();
        infoGroup.setSize(getScreenWidth(), getScreenHeight() * 0.2f);
        infoGroup.setPosition(0, getScreenHeight() * 0.8f);
        addActor(infoGroup);
        addInfoBG();
        if (board.getLevelModes() == Utils.LevelModes.FixedMoves) {
            addMovesInfo();
        } else if (board.getLevelModes() == Utils.LevelModes.FixedTime) {
            addTimerInfo();
        }
        if (board.getGameObjective() == Utils.GameObjectives.Achieve_Pieces_Count) {
            addPiecesCountText();
        } else {
            addScoreAndPiecesCountText();
        }
    }

    private void addMovesInfo() {

        addTimerMovesCountText();
    }

    private void addInfoBG() {
        infoBG = Utils.getAbstractRegionImage(Assets.scoreTimerBG);
        // Centers the background horizontally and lifts it by a tenth of the header height; for
        // example, a screen 720 wide and an image 600 wide give x = 60.
        infoBG.setPosition(Utils.getScreenWidth() * 0.5f - infoBG.getWidth() * 0.5f, infoGroup.getHeight() * 0.1f);
        infoGroup.addActor(infoBG);
    }

    /**
     * Lays the counters out in a row: the first at 26% of the background's width, each next one
     * 20% further right. A 500-wide background at x 0 puts the groups at x 130, 230, 330 and so
     * on. The loop follows the board's array order, which keeps achievingTextArray aligned with
     * it.
     */
    private void addPiecesCountText() {
        float referenceX=infoBG.getX()+infoBG.getWidth()*0.26f;
        float referenceY=infoBG.getY()+infoBG.getHeight()*0.4f;
        float offset=infoBG.getWidth()*0.2f;
        float xtemp=referenceX;

        for(int i=0;i<board.getAchievingPiecesCountArray().size();i++){
            createPiecesClearedInfo(board.getAchievingPiecesCountArray().get(i),xtemp,referenceY);
            xtemp+=offset;
        }

    }

    /**
     * Reads each target again from the board, using the same index. Once a target is met, the dot
     * image becomes that type's star and the text is emptied. Otherwise the text shows progress;
     * for example, 3 of 5 gives "3/5".
     */
    private void refreshAchievingText() {
        for (int i = 0; i < achievingTextArray.size(); i++) {
            Text text = achievingTextArray.get(i).getTextObject();
            AchieveDots achieveDots= board.getAchievingPiecesCountArray().get(i);
            int current = achieveDots.getCurrentAchieveCount();
            int target = achieveDots.getAchievingCount();
            if (current >= target) {
                EmptyAbstractActorLight defImage = achievingTextArray.get(i).getImageObject();
                defImage.setTextureRegion(Utils.getStarTextureFromDotType(achieveDots.getDotsType()), true);
                text.setText("");
            } else {
                text.setText(current + "/" + target);
            }
        }
    }

    /**
     * Builds one dot-plus-count group. The text is three dot-widths wide and half a dot tall, and
     * it starts one dot-width left of the dot. scaleBy(-0.6f) takes the group's scale from 1 to
     * 0.4. Only the image and text are kept, in an AchieveImageText, so refreshAchievingText can
     * change them later.
     */
    private void createPiecesClearedInfo(AchieveDots achieveDots,float refX,float refY){
        Group g=new Group();
        EmptyAbstractActorLight dotImage = Utils.getAbstractRegionImage(Utils.getDotTextureFromDotType(achieveDots.getDotsType(), Utils.Dots_SubType.NORMAL));
        Text countText = Utils.getDefaultText((dotImage.getWidth()*3), dotImage.getHeight()/2f);
        countText.setText(achieveDots.getCurrentAchieveCount()+"/"+achieveDots.getAchievingCount());
        countText.setPosition(dotImage.getX()-dotImage.getWidth(), countText.getY());
        g.addActor(dotImage);
        g.addActor(countText);
        g.setPosition(refX,refY);
        g.scaleBy(-0.6f);
        AchieveImageText achieveImageText= new AchieveImageText();
        achieveImageText.setImageObject(dotImage);
        achieveImageText.setTextObject(countText);
        achievingTextArray.add(achieveImageText);
        infoGroup.addActor(g);

    }

    /**
     * Timer levels get the same counter text as moves levels, plus the Timer that startTimer
     * schedules on.
     */
    private void addTimerInfo() {
        addTimerMovesCountText();
        gameTimer = new Timer();
    }

    private void startTimer() {
        // Runs at once and then every second, so the counter reads 1 right after the first drag.
        // When the counter equals the level total, the task runs the end check and cancels itself.
        // With a total of 60, the 60th run leaves checkForGameLoose no time left, so unless the
        // objective is met the game is lost. The repeat limit of total + 1 only bounds the task
        // beyond that point.
        Timer.Task countdownTask = new Timer.Task() {
            @Override
            public void run() {
                timerAndMovesCount++;
                refreshTimerAndMovesCountText();
                if (timerAndMovesCount == board.getTotalTimerCount()) {
                    checkForGameWinLoose();
                    cancel();
                }
            }

        };
        gameTimer.scheduleTask(countdownTask, 0, 1, board.getTotalTimerCount() + 1);
    }

    /**
     * gameTimer exists only for FixedTime levels.
     */
    private void stopTimer() {
        if (gameTimer != null) {
            gameTimer.clear();
        }
    }

    /**
     * The text is laid out half the background's width and a tenth of the screen tall before the
     * group is scaled to 0.3. It is filled before being added, so the header shows the full total
     * from the start.
     */
    private void addTimerMovesCountText() {
        Group g = new Group();
        timerAndMovesCountText = Utils.getTextWithFont(Assets.font2, infoBG.getWidth() * 0.5f, Utils.getScreenHeight() * 0.1f);
        timerAndMovesCountText.setOrigin(Align.center);
        refreshTimerAndMovesCountText();
        g.addActor(timerAndMovesCountText);
        g.setPosition(infoBG.getX() + infoBG.getWidth() * 0.03f, infoBG.getY() + infoBG.getHeight() * 0.67f);
        g.setScale(0.3f);
        infoGroup.addActor(g);
    }

    /**
     * The score text is laid out 1.3 screen-widths wide and then halved by the group scale about
     * its centered origin.
     */
    private void addScoreAndPiecesCountText() {
        Group g = new Group();
        scoreAndPiecesCountText = Utils.getTextWithFont(Assets.font3, getScreenWidth() * 1.3f, Utils.getScreenHeight() * 0.1f);
        scoreAndPiecesCountText.setOrigin(Align.center);
        refreshScoreText();
        g.addActor(scoreAndPiecesCountText);
        g.setPosition(infoBG.getX() + infoBG.getWidth() * 0.2f, infoBG.getY() + infoBG.getHeight() * 0.62f);
        g.setOrigin(Align.center);
        g.setScale(0.5f);
        infoGroup.addActor(g);

    }

    /**
     * Challenges show the objective's label with progress over the target; for example, 4 jellies
     * cleared of 10 gives "Jelly: 4/10". Any objective other than score, jelly or stone gets the
     * fruit label. Other modes show the bare score.
     */
    private void refreshScoreText() {
        if (gameMode == Utils.GameModes.Challenges) {
            Utils.GameObjectives gameObjective = board.getGameObjective();
            String tempText;
            if (gameObjective == Utils.GameObjectives.Achieve_Score) {
                tempText = "Score: ";
            } else if (gameObjective == Utils.GameObjectives.Clear_All_Jellies) {
                tempText = "Jelly: ";
            } else if (gameObjective == Utils.GameObjectives.Clear_All_Stone) {
                tempText = "Stones: ";
            } else {
                tempText = "Fruits: ";
            }
            scoreAndPiecesCountText.setText(tempText + gameScoreAndPiecesCount + "/" + board.getTargetCount());
        } else {
            String tempText = "Score: ";
            scoreAndPiecesCountText.setText(tempText + gameScoreAndPiecesCount);
        }
    }

    /**
     * Shows what remains, the total minus the counter, never below 0; for example, 20 moves with 7
     * counted shows "Moves" over 13.
     */
    private void refreshTimerAndMovesCountText() {
        if (board.getLevelModes() == Utils.LevelModes.FixedMoves) {
            String tempText = "Moves\n";
            int remainingMoves = board.getTotalMovesCount() - timerAndMovesCount;
            if (remainingMoves < 0) {
                timerAndMovesCountText.setText(tempText + "0");
            } else {
                timerAndMovesCountText.setText(tempText + remainingMoves);
            }
        } else if (board.getLevelModes() == Utils.LevelModes.FixedTime) {
            String tempText = "Time\n";
            int remainingTime = board.getTotalTimerCount() - timerAndMovesCount;
            if (remainingTime < 0) {
                timerAndMovesCountText.setText("Moves\n0");
            } else {
                timerAndMovesCountText.setText(tempText + remainingTime);
            }
        }
    }

    @Override
    public void updateScore(int score) {
        if (gameMode == Utils.GameModes.Challenges) {
            if (board.getGameObjective() == Utils.GameObjectives.Achieve_Score) {
                gameScoreAndPiecesCount += score;
                refreshScoreText();
            } else if (board.getGameObjective() == Utils.GameObjectives.Clear_All_Jellies) {
                gameScoreAndPiecesCount = board.getTotalJellyCleared();
                refreshScoreText();
            } else if (board.getGameObjective() == Utils.GameObjectives.Clear_All_Stone) {
                gameScoreAndPiecesCount = board.getTotalStoneCleared();
                refreshScoreText();
            } else if (board.getGameObjective() == Utils.GameObjectives.Move_Fruit_Down) {
                gameScoreAndPiecesCount = board.getTotalFruitCleared();
                refreshScoreText();
            }
        } else {
            gameScoreAndPiecesCount += score;
            refreshScoreText();
        }
    }

    private void showGameQuitPopUp() {
        // One quit popup at a time; while it is up the board takes no input, and "No" gives back
        // the state it found.
        if (gameQuitPopUp != null && gameQuitPopUp.hasParent()) {
            return;
        }
        // Captured before switching to PopUp. If the quit popup opened over the start popup, for
        // example, cancelling leaves input blocked until that popup is answered.
        final Utils.GameStates stateBehindPopUp = gameState;
        gameState = Utils.GameStates.PopUp;
        gameQuitPopUp = new GameQuitPopUp(new PopUpButtonsCallback() {
            @Override
            public void secondButtonClicked() {
                gameQuitPopUp.remove();
                gameState = stateBehindPopUp;
            }

            @Override
            public void firstButtonClicked() {
                // Leaving saves a high score only in Endless mode; Challenges go back to the level
                // list, and the other modes go home.
                if (gameMode == Utils.GameModes.Challenges) {
                    ScreenHandler.getGame().setScreen(new LevelsScreen());
                } else {
                    if (gameMode == Utils.GameModes.Endless) {
                        saveScoreInPrefrences();
                    }
                    ScreenHandler.getGame().setScreen(new HomeScreen());
                }
            }
        });
        addActor(gameQuitPopUp);
    }

    /**
     * Setting WIN or LOOSE stops the board from taking further input. The popup is then chosen by
     * the result and the mode.
     */
    private void gameEND(boolean isWinGame) {
        // The game is over, so the countdown stops and cannot end it a second time.
        stopTimer();
        if (!isWinGame) {
            gameState = Utils.GameStates.LOOSE;
        } else {
            gameState = Utils.GameStates.WIN;
            // Progress is recorded as soon as the win is known, before any popup button is
            // pressed.
            updateTotalLevelsCompleted();
        }
        if (isWinGame) {
            GameWinPopUp gameWinPopUp = PopUpManager.showGameWinPopUp(new PopUpButtonsCallback() {
                @Override
                public void secondButtonClicked() {
                    // Next goes to the following level in Challenges, or home after the last level
                    // (LevelsScreen.totalLevels). Other modes start a fresh game.
                    if (gameMode == Utils.GameModes.Challenges) {
                        if (levelNumber == LevelsScreen.totalLevels) {
                            ScreenHandler.getGame().setScreen(new HomeScreen());
                        } else {
                            ScreenHandler.getGame().setScreen(new GameScreen(gameMode, levelNumber + 1));
                        }
                    } else {
                        ScreenHandler.getGame().setScreen(new GameScreen(gameMode));
                    }
                }

                @Override
                public void firstButtonClicked() {
                    // Replay restarts the same level in Challenges and starts a fresh game in
                    // other modes.
                    if (gameMode == Utils.GameModes.Challenges) {
                        ScreenHandler.getGame().setScreen(new GameScreen(gameMode, levelNumber));
                    } else {
                        ScreenHandler.getGame().setScreen(new GameScreen(gameMode));
                    }
                }
            });
            addActor(gameWinPopUp);
        } else {
            // A lost Challenge offers a retry of the same level or the level list; other modes get
            // a game-over popup with the final score.
            if (gameMode == Utils.GameModes.Challenges) {
                GameLoosePopUp gameLoosePopUp = PopUpManager.showGameLoosePopUp(new PopUpButtonsCallback() {
                    @Override
                    public void secondButtonClicked() {
                        ScreenHandler.getGame().setScreen(new LevelsScreen());
                    }

                    @Override
                    public void firstButtonClicked() {
                        ScreenHandler.getGame().setScreen(new GameScreen(gameMode, levelNumber));
                    }
                });
                addActor(gameLoosePopUp);
            } else {
                GameOverPopUp gameOverPopUp = new GameOverPopUp(new PopUpButtonsCallback() {
                    @Override
                    public void secondButtonClicked() {
                        ScreenHandler.getGame().setScreen(new HomeScreen());
                    }

                    @Override
                    public void firstButtonClicked() {
                        ScreenHandler.getGame().setScreen(new GameScreen(gameMode));
                    }
                });

                // Each non-challenge mode sets its own heading and saves its high score;
                // Challenges never reach this branch.
                if (gameMode == Utils.GameModes.Endless) {
                    gameOverPopUp.setMessageText("Your Score: " + gameScoreAndPiecesCount);
                    gameOverPopUp.setHeadingText(StringUtils.popUp_EndMessage_EndLess_Mode_Message);
                    saveScoreInPrefrences();
                } else if (gameMode == Utils.GameModes.MovesLimit) {
                    gameOverPopUp.setMessageText("Your Score: " + gameScoreAndPiecesCount);
                    gameOverPopUp.setHeadingText(StringUtils.popUp_EndMessage_Moves_Mode_Message);
                    saveScoreInPrefrences();
                } else if (gameMode == Utils.GameModes.TimerLimit) {
                    gameOverPopUp.setMessageText("Your Score: " + gameScoreAndPiecesCount);
                    gameOverPopUp.setHeadingText(StringUtils.popUp_EndMessage_Timer_Mode_Message);
                    saveScoreInPrefrences();
                }
                addActor(gameOverPopUp);
            }
        }
    }

    /**
     * Stores the next level as reached only when that raises the stored value: with 5 stored,
     * winning level 3 leaves 5, while winning level 5 stores 6.
     */
    private void updateTotalLevelsCompleted() {
        int levelsCompleted = GamePreferences.getInstance().getInteger(StringUtils.LevelsReached);
        if (levelsCompleted < levelNumber + 1) {
            GamePreferences.getInstance().setInteger(StringUtils.LevelsReached, levelNumber + 1);
        }
    }

    /**
     * Shown only when checkPrefrencesToShowStartPopUp allows it, which it never does in
     * Challenges. While the popup is up the state is PopUp. The first button restores NORMAL and
     * removes the popup, and the second goes home. The heading and best score follow the mode.
     */
    private void showGameStartPopUp() {
        if (checkPrefrencesToShowStartPopUp()) {
            gameState = Utils.GameStates.PopUp;
            gameStartPopUp = new GameStartPopUp(new PopUpButtonsCallback() {
                @Override
                public void secondButtonClicked() {
                    ScreenHandler.getGame().setScreen(new HomeScreen());
                }

                @Override
                public void firstButtonClicked() {
                    gameState = Utils.GameStates.NORMAL;
                    gameStartPopUp.remove();
                }
            });
            if (gameMode == Utils.GameModes.Endless) {
                gameStartPopUp.setHeadingText(StringUtils.popUp_StartMessage_EndLess_Mode_Message);
                gameStartPopUp.setMessageText("Best Score: " + GamePreferences.getInstance().getInteger(StringUtils.EndLess_HighScore));
            } else if (gameMode == Utils.GameModes.MovesLimit) {
                gameStartPopUp.setHeadingText(StringUtils.popUp_StartMessage_Moves_Mode_Message);
                gameStartPopUp.setMessageText("Best Score: " + GamePreferences.getInstance().getInteger(StringUtils.Moves_HighScore));
            } else if (gameMode == Utils.GameModes.TimerLimit) {
                gameStartPopUp.setMessageText("Best Score: " + GamePreferences.getInstance().getInteger(StringUtils.Timer_HighScore));
                gameStartPopUp.setHeadingText(StringUtils.popUp_StartMessage_Timer_Mode_Message);
            }
            addActor(gameStartPopUp);
        }
    }

    /**
     * Returns false for Challenges. Otherwise it returns GamePreferences.containsString for the
     * mode's high-score key, with the timer key covering any mode other than Endless and
     * MovesLimit.
     */
    private boolean checkPrefrencesToShowStartPopUp() {
        boolean result = false;
        if (gameMode == Utils.GameModes.Challenges) {
            result = false;
        } else {
            String key;
            if (gameMode == Utils.GameModes.Endless) {
                key = StringUtils.EndLess_HighScore;
            } else if (gameMode == Utils.GameModes.MovesLimit) {
                key = StringUtils.Moves_HighScore;
            } else {
                key = StringUtils.Timer_HighScore;
            }
            result = GamePreferences.getInstance().containsString(key);
        }
        return result;
    }

    /**
     * Picks the mode's high-score key, using the timer key for any mode other than Endless or
     * MovesLimit. It overwrites only with a higher score: with 300 stored and 250 scored, 300
     * stays.
     */
    private void saveScoreInPrefrences() {
        String key;
        if (gameMode == Utils.GameModes.Endless) {
            key = StringUtils.EndLess_HighScore;
        } else if (gameMode == Utils.GameModes.MovesLimit) {
            key = StringUtils.Moves_HighScore;
        } else {
            key = StringUtils.Timer_HighScore;
        }
        int storedScore = GamePreferences.getInstance().getInteger(key);
        if (storedScore < gameScoreAndPiecesCount) {
            GamePreferences.getInstance().setInteger(key, gameScoreAndPiecesCount);
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // The countdown belongs to this screen and ends with it.
        stopTimer();
    }

    @Override
    public void checkForGameWinLoose() {
        if (board.getLevelModes() == Utils.LevelModes.FixedMoves) {
            timerAndMovesCount++;
            refreshTimerAndMovesCountText();
        }
        if (board.getGameObjective() == Utils.GameObjectives.Achieve_Pieces_Count) {
            refreshAchievingText();
        }
        if (checkForGameWin()) {
            gameEND(true);
        } else if (checkForGameLoose()) {
            gameEND(false);
        }
    }

    private boolean checkForGameLoose() {
        // Starts as lost and is cleared only by the checks below. When no combination is left,
        // Endless ends at once; other modes have the board collect dots to be shuffled and go on.
        boolean result = true;
        if (!board.checkIfAnyDotsCombinationExists()) {
            if (gameMode == Utils.GameModes.Endless) {
                return result;
            } else {
                board.collectDOTStoBeShuffled();
                System.out.println("GameScreen.checkForGameLoose()");
            }
        }
        // Any bomb blast keeps the result lost. Otherwise a FixedMoves level survives while the
        // board's own move count is below the total, and a FixedTime level survives while seconds
        // remain. Any other level mode is not lost here. For example, 20 of 20 moves used gives a
        // loss.
        if (!board.checkIfAnyBombBlasted()) {
            if (board.getLevelModes() == Utils.LevelModes.FixedMoves) {
                if (board.getCurrentMovesCount() < board.getTotalMovesCount()) {
                    result = false;
                }
            } else if (board.getLevelModes() == Utils.LevelModes.FixedTime) {
                if (timerAndMovesCount < board.getTotalTimerCount()) {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Compares the objective's progress with the board's target: the screen's score for
     * Achieve_Score, the board's cleared totals for jelly, stone and fruit, and the board's own
     * check for pieces. Any other objective never wins here. The objective comes from the board,
     * whatever the game mode.
     */
    private boolean checkForGameWin() {
        boolean result = false;
        if (board.getGameObjective() == Utils.GameObjectives.Achieve_Score) {
            if (gameScoreAndPiecesCount >= board.getTargetCount()) {
                result = true;
            }
        } else if (board.getGameObjective() == Utils.GameObjectives.Clear_All_Jellies) {
            if (board.getTotalJellyCleared() >= board.getTargetCount()) {
                result = true;
            }
        } else if (board.getGameObjective() == Utils.GameObjectives.Clear_All_Stone) {
            if (board.getTotalStoneCleared() >= board.getTargetCount()) {
                result = true;
            }
        } else if (board.getGameObjective() == Utils.GameObjectives.Move_Fruit_Down) {
            if (board.getTotalFruitCleared() >= board.getTargetCount()) {
                result = true;
            }
        } else if (board.getGameObjective() == Utils.GameObjectives.Achieve_Pieces_Count) {
            result = board.isAchievePiecesTargetCleared();
        }

        return result;
    }
}
