/*
 * Checks the level reader, the dot frequency map, the number-to-type lookups in Utils and the
 * board's chain rules, all on the game window that GameHarness starts once. Each board test builds
 * a fresh GameBoard on the render thread with an Events recorder as its frontend. It then drives
 * the board with touch and release, which post touched calls and step act frames so falls and
 * refills end before the asserts. Board state is read through getters, and the chain being built
 * is read by reflection on a private list.
 */
package in.veltafen.Game;

import static in.veltafen.Game.Screens.GameHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import in.veltafen.Game.utility.LevelReader;
import in.veltafen.Game.utility.Utils;
import in.veltafen.Game.utility.Utils.Dots_SubType;
import in.veltafen.Game.utility.Utils.Dots_Type;
import in.veltafen.Game.utility.Utils.GameObjectives;
import in.veltafen.Game.utility.Utils.LevelModes;

/** The rules the play rests on: level files, the spawn map and the board's chain rules. */
class RulesTest {

	/** Records what the board hands to the screen. */
	static class Events implements FrontendEvents {
		/**
		 * score sums every updateScore amount, and checks counts each time the board asks the
		 * screen to test for a win or loss.
		 */
		int score, checks;

		public void checkForGameWinLoose() {
			checks++;
		}

		public void updateScore(int amt) {
			score += amt;
		}
	}

	/**
	 * JUnit 5 makes a new instance for each test method by default, so both counts start at zero
	 * in every test.
	 */
	Events events = new Events();
	/**
	 * Set by board(level); touch, release and selected all act on the board built last.
	 */
	GameBoard board;

	@BeforeAll
	static void startGame() throws Exception {
		// start returns at once if the window already runs, so this class and PlayTest share one
		// window.
		start();
	}

	@Test
	void levelReaderReadsSectionsModesLimitsAndFallbacks() {
		LevelReader score = new LevelReader(901);
		assertTrue(score.getGameTargetText().startsWith("Score 20"));
		assertEquals(6, score.getRowCount());
		assertEquals(6, score.getColCount());
		assertEquals(GameObjectives.Achieve_Score, score.getGameObjectives());
		assertEquals(LevelModes.NoLimit, score.getLevelMode());
		assertEquals(20, score.getTargetCount());

		LevelReader jelly = new LevelReader(905);
		assertEquals(5, jelly.getRowCount());
		assertEquals(GameObjectives.Clear_All_Jellies, jelly.getGameObjectives());
		assertEquals(LevelModes.FixedMoves, jelly.getLevelMode());
		assertEquals(9, jelly.getMovesCount());
		// Frequency data comes back as the level's raw comma strings, one entry per string.
		assertArrayEquals(new String[] { "1,100,0", "2,2,0" }, jelly.getFrequencyData());

		// The timer and moves modes are read by game mode rather than by a level number.
		LevelReader timer = new LevelReader(Utils.GameModes.TimerLimit);
		assertEquals(LevelModes.FixedTime, timer.getLevelMode());
		assertEquals(60, timer.getTimerCount());
		assertEquals(20, new LevelReader(Utils.GameModes.MovesLimit).getMovesCount());

		assertEquals(GameObjectives.Move_Fruit_Down, new LevelReader(904).getGameObjectives());
		LevelReader pieces = new LevelReader(906);
		assertEquals(GameObjectives.Achieve_Pieces_Count, pieces.getGameObjectives());
		assertEquals("1-3", pieces.getAchievePiecesString());
		assertEquals(LevelModes.NoLimit, pieces.getLevelMode());
		// A no-limit level carries zero for both moves and time.
		assertEquals(0, pieces.getMovesCount() + pieces.getTimerCount());
	}

	@Test
	void frequencyMapKeepsSpecialTotalsAndRespawnGaps() {
		DotsFrequencyMap map = new DotsFrequencyMap(new LevelReader(902));
		// Without specials requested, level 902 yields only NORMAL dots across ten calls.
		for (int call = 0; call < 10; call++) {
			assertEquals(Dots_SubType.NORMAL, map.getNextDotObject(false).getDotsSubtype());
		}
		// A fresh map, so the stone positions below are counted from its first call.
		map = new DotsFrequencyMap(new LevelReader(902));
		List<Integer> stones = new ArrayList<Integer>();
		// With specials, all 20 calls give green dots, and a stone comes only on calls 3 and 6.
		for (int call = 1; call <= 20; call++) {
			DotsObject dot = map.getNextDotObject(true);
			assertEquals(Dots_Type.GREEN, dot.getDotstype());
			if (dot.getDotsSubtype() == Dots_SubType.STONE) {
				stones.add(call);
			}
		}
		assertEquals(Arrays.asList(3, 6), stones);
	}

	@Test
	void frequencyMapReachesPiecesGoalsPerColour() {
		DotsFrequencyMap map = new DotsFrequencyMap(new LevelReader(906));
		// Each goal is colour number, then count: 1-2 asks for two of colour 1 and 3-1 for one of
		// colour 3, which the Utils lookups map to GREEN and BLUE.
		map.parseAchievePiecesCount("1-2,3-1");
		map.clearPiecesOfType(Dots_Type.GREEN);
		map.clearPiecesOfType(Dots_Type.GREEN);
		// RED has no goal, so after this call only the BLUE piece is still missing.
		map.clearPiecesOfType(Dots_Type.RED);
		assertFalse(map.checkAllDotsAchieved());
		map.clearPiecesOfType(Dots_Type.BLUE);
		assertTrue(map.checkAllDotsAchieved());
	}

	@Test
	void utilsMapsNumbersToColoursAndSubtypes() {
		Dots_Type[] colours = { Dots_Type.YELLOW, Dots_Type.GREEN, Dots_Type.VIOLET, Dots_Type.BLUE,
				Dots_Type.ORANGE, Dots_Type.RED, Dots_Type.YELLOW };
		// Numbers 0 and 6 both give YELLOW and NORMAL, so both ends of the range share their
		// values.
		for (int number = 0; number <= 6; number++) {
			assertEquals(colours[number], Utils.getDotsTypeByNumber(number));
		}
		Dots_SubType[] subtypes = { Dots_SubType.NORMAL, Dots_SubType.NORMAL, Dots_SubType.JELLY,
				Dots_SubType.STONE, Dots_SubType.BOMB, Dots_SubType.FRUIT, Dots_SubType.NORMAL };
		for (int number = 0; number <= 6; number++) {
			assertEquals(subtypes[number], Utils.getDotsSubTypeByNumber(number));
		}
	}

	@Test
	void chainsJoinOnlySameColourNeighbours() throws Exception {
		DOTS[][] dots = board(901);
		// A single touched dot released on its own makes no move, scores nothing and is not
		// blasted.
		touch(dots[0][5]);
		release();
		assertEquals(0, board.getCurrentMovesCount(), "a single dot is no move");
		assertFalse(dots[0][5].isBlasted(), "a single dot stays on the board");

		touch(dots[2][2]);
		// [2][4] is two columns away from [2][2], so the chain stays at one dot.
		touch(dots[2][4]);
		assertEquals(1, selected());
		touch(dots[3][3]);
		// [3][3] joins as a diagonal neighbour of [2][2], and [3][2] as a straight neighbour of
		// [3][3].
		touch(dots[3][2]);
		assertEquals(3, selected(), "diagonal and straight neighbours join");
		// The recolour runs on the render thread, like every board change in these tests.
		onRender(() -> {
			dots[4][2].setDotsType(Dots_Type.RED);
			return null;
		});
		touch(dots[4][2]);
		assertEquals(3, selected(), "another colour does not join");
		release();
		assertEquals(1, board.getCurrentMovesCount());
		// The three-dot chain scored 30, and the board asked for exactly one win or loss check.
		assertEquals(30, events.score);
		assertEquals(1, events.checks);
	}

	@Test
	void stoneCannotStartAChainCountsDownAndClearsAtZero() throws Exception {
		DOTS[][] dots = boardWithSpecialDot(902);
		DOTS stone = dots[0][0];
		assertEquals(Dots_SubType.STONE, stone.getDotsSubType());

		// A touch that starts on the stone selects nothing.
		touch(stone);
		assertEquals(0, selected());
		release();
		touch(dots[1][0]);
		// Touched from a neighbouring chain, the stone reads 4; after the release it stays visible
		// and is not counted as cleared.
		touch(stone);
		assertEquals(4, stone.getBombStoneNumber());
		release();
		assertTrue(stone.isVisible());
		assertEquals(0, board.getTotalStoneCleared());

		onRender(() -> {
			// With its count set to 1, the next chain that touches the stone takes it to zero, and
			// it then counts as cleared.
			stone.setBombStoneNumber(1);
			return null;
		});
		// [1][1] is a diagonal neighbour of the stone at [0][0].
		touch(dots[1][1]);
		touch(stone);
		release();
		assertEquals(1, board.getTotalStoneCleared());
	}

	@Test
	void fruitCannotBeJoinedAndClearsInTheBottomRow() throws Exception {
		DOTS[][] dots = boardWithSpecialDot(903);
		DOTS fruit = dots[0][0];
		assertEquals(Dots_SubType.FRUIT, fruit.getDotsSubType());
		touch(dots[1][1]);
		// The fruit at [0][0] neighbours [1][1], yet the chain stays at one dot.
		touch(fruit);
		assertEquals(1, selected());
		release();

		// Clearing rows 4 to 1 of column 0 moves the fruit down that column, and it is counted as
		// cleared once.
		touch(dots[4][0]);
		touch(dots[3][0]);
		touch(dots[2][0]);
		touch(dots[1][0]);
		release();
		assertEquals(1, board.getTotalFruitCleared());
	}

	@Test
	void jelliesCountWhenCleared() throws Exception {
		DOTS[][] dots = boardWithSpecialDot(905);
		touch(dots[1][0]);
		touch(dots[0][0]);
		touch(dots[0][1]);
		// All three dots join the chain, but only two cleared jellies are counted, so the count
		// follows the jellies, not the chain length.
		assertEquals(3, selected());
		release();
		assertEquals(2, board.getTotalJellyCleared());
	}

	@Test
	void piecesCountWhenTheirChainClears() throws Exception {
		DOTS[][] dots = board(906);
		// Each single tap is released without making a move, so none of them counts toward the
		// pieces goal.
		for (int j = 0; j < 3; j++) {
			touch(dots[2][j]);
			release();
		}
		assertFalse(board.isAchievePiecesTargetCleared(), "single taps clear no piece");
		touch(dots[2][0]);
		touch(dots[2][1]);
		touch(dots[2][2]);
		// Pieces count only when the chain is released, not while it is being built.
		assertFalse(board.isAchievePiecesTargetCleared());
		release();
		// Level 906's goal is 1-3, and this chain of three dots meets it.
		assertTrue(board.isAchievePiecesTargetCleared());
	}

	@Test
	void straightPairsAloneCountAsAMoveLeftElseTheBoardReshuffles() throws Exception {
		DOTS[][] dots = board(901);
		// On a green and red checkerboard, same colours touch only diagonally, and the board
		// reports no move left, so diagonal pairs do not count in this check.
		onRender(() -> {
			for (int i = 0; i < dots.length; i++) {
				for (int j = 0; j < dots[i].length; j++) {
					dots[i][j].setDotsType((i + j) % 2 == 0 ? Dots_Type.GREEN : Dots_Type.RED);
				}
			}
			return null;
		});
		assertFalse(board.checkIfAnyDotsCombinationExists());
		onRender(() -> {
			// Turning [0][1] green gives it a straight pair with [0][0], which is enough for a
			// move.
			dots[0][1].setDotsType(Dots_Type.GREEN);
			return null;
		});
		assertTrue(board.checkIfAnyDotsCombinationExists());
		onRender(() -> {
			board.collectDOTStoBeShuffled();
			// Ten frames of 0.1 s let the first reshuffle's actions run out, so after the second
			// reshuffle each dot holds a single action.
			for (int frame = 0; frame < 10; frame++) {
				board.act(0.1f);
			}
			board.collectDOTStoBeShuffled();
			return null;
		});
		assertEquals(1, dots[0][0].getActions().size, "a second reshuffle retypes each dot once");
	}

	private DOTS[][] board(int level) throws Exception {
		// Built on the render thread, as every change to the board here is, in Challenges mode for
		// the given level.
		board = onRender(() -> new GameBoard(events, level, Utils.GameModes.Challenges));
		// The board's private dotsArray, read by reflection, so tests can touch and inspect dots
		// by row and column.
		return dots(board);
	}

	/** Clears the first two dots of row 0, so that the level's special dot falls in at [0][0]. */
	private DOTS[][] boardWithSpecialDot(int level) throws Exception {
		// Two-dot chain along row 0, released, with the fall and refill played out.
		DOTS[][] dots = board(level);
		touch(dots[0][0]);
		touch(dots[0][1]);
		release();
		return dots;
	}

	private void touch(DOTS dot) throws Exception {
		onRender(() -> {
			// Aims one unit inside the dot's lower-left corner so the hit lands on that dot; false
			// marks a touch that is not a release.
			board.touched(dot.getX() + 1, dot.getY() + 1, false);
			return null;
		});
	}

	/** Releases the chain and plays the fall and refill to their end. */
	private void release() throws Exception {
		onRender(() -> {
			// true marks the release; the coordinates passed with it are 0,0.
			board.touched(0, 0, true);
			// Twenty frames of 0.1 s give the fall and refill two seconds of actions to finish.
			for (int frame = 0; frame < 20; frame++) {
				board.act(0.1f);
			}
			return null;
		});
	}

	private int selected() throws Exception {
		// The size of the board's private chain list, read by reflection.
		return ((List<?>) field(board, "selectedDots")).size();
	}
}
