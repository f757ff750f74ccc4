/*
 * Reads one level description from the internal levels folder and turns it into grid dimensions,
 * colour frequencies, an objective, a move or time limit and a target. The constructor splits the
 * file on "---" into five sections: target text, grid, frequencies, game data and target data.
 * Every section after the first is then split into fields on "||". All parsing happens in the
 * constructor, except grid cells, which are parsed again on each lookup. A missing section or a
 * non-numeric field makes the constructor throw.
 */
package in.veltafen.Game.utility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import in.veltafen.Game.utility.Utils.GameModes;
import in.veltafen.Game.utility.Utils.GameObjectives;
import in.veltafen.Game.utility.Utils.LevelModes;

public class LevelReader {


	/**
	 * Each gridData entry is one row string of comma-separated cells of the form "type:subtype".
	 */
	private String gridData[],frequencyData[];
	private int rowCount=0,colCount=0;
	private Utils.GameObjectives gameObjective;
	private Utils.LevelModes levelMode;
	private int movesCount=0,timerCount=0,targetCount=0;
	private String GameTargetText;
	private String AchievePiecesString;
	private int levelNumber;
	
	/**
	 * The level number chooses the file: for example, 3 reads levels/Challenges/level_3.txt.
	 */
	public LevelReader(int levelNumber) {
		String GameModeFolderString = "Challenges";
		
		this.levelNumber = levelNumber;
		
		String levelPath ="levels/"+GameModeFolderString+"/"+"level_"+levelNumber+".txt";

		FileHandle fileHandle = Gdx.files.internal(levelPath);
		// Trimming the whole file keeps a trailing newline out of the last section.
		String data = fileHandle.readString().trim();
		
		// Sections: target text, grid, frequencies, game data, target data
		String mainData[] = data.split("---");
		
		// The target text is stored untrimmed, so any newlines around it are kept.
		setGameTargetText(mainData[0]);
		
		// split takes a regex in which | means alternation, so it is escaped. "1:0,2:0||3:0,1:1"
		// gives two rows.
		gridData = mainData[1].trim().split("\\|\\|");	
		frequencyData = mainData[2].trim().split("\\|\\|");
		
		String gameData[] 		= mainData[3].trim().split("\\|\\|");
		String targetData[] 	= 	mainData[4].trim().split("\\|\\|");
		
		// parseTargetData reads the gameObjective that parseGameData sets, so parseGameData must
		// run first.
		parseGridData();
		parseGameData(gameData);
		parseTargetData(targetData);
	}
	
	/**
	 * The mode only chooses the folder and always loads level_1. Any mode other than Endless or
	 * TimerLimit uses Moves, and levelNumber stays 0.
	 */
	public LevelReader(GameModes gameModes){
		String GameModeFolderString = "";
		if(gameModes==GameModes.Endless)
			GameModeFolderString = "Endless";
		else if(gameModes==GameModes.TimerLimit)
			GameModeFolderString = "Timer";
		else
			GameModeFolderString = "Moves";
		
		String levelPath ="levels/"+GameModeFolderString+"/"+"level_1.txt";

		FileHandle fileHandle = Gdx.files.internal(levelPath);
		String data = fileHandle.readString().trim();
		
		String mainData[] = data.split("---");
		
		setGameTargetText(mainData[0]);
		
		gridData = mainData[1].trim().split("\\|\\|");	
		frequencyData = mainData[2].trim().split("\\|\\|");
		
		String gameData[] 		= mainData[3].trim().split("\\|\\|");
		String targetData[] 	= 	mainData[4].trim().split("\\|\\|");
		
		parseGridData();
		parseGameData(gameData);
		parseTargetData(targetData);
	}
	
	private void parseGridData(){
		setRowCount(gridData.length);
		// The column count comes from the first row only, so every row is expected to have the
		// same width. "1:0, 2:0, 3:1" gives 3.
		setColCount(gridData[0].trim().split(",").length);
	}
	/**
	 * Returns the stored array itself, holding the raw "||"-split strings without any parsing.
	 */
	public String[] getFrequencyData(){
		return frequencyData;
	}
	
	/**
	 * Field 0 is the objective code, field 1 the limit code, and field 2 the limit value, read
	 * only for FixedMoves or FixedTime. "1||1||20" gives Achieve_Score with 20 moves. NoLimit
	 * leaves both counts at 0.
	 */
	private void parseGameData(String[] gameData){
		setGameObjective(getGameObjectivebyNumber(Integer.parseInt(gameData[0].trim())));
		setLevelMode(getLevelModeByNumber(Integer.parseInt(gameData[1].trim())));
		if(levelMode==LevelModes.FixedMoves){
			setMovesCount(Integer.parseInt(gameData[2].trim()));
		}else if(levelMode==LevelModes.FixedTime){
			setTimerCount(Integer.parseInt(gameData[2].trim()));
		}
	}
	
	/**
	 * targetData[0] is trimmed like the other sections' fields, so a space before "||" is allowed.
	 */
	private void parseTargetData(String[] targetData){
		// For a pieces-count objective the target stays text and targetCount stays 0; every other
		// objective needs an integer.
		if(gameObjective!=GameObjectives.Achieve_Pieces_Count)
			setTargetCount(Integer.parseInt(targetData[0].trim()));
		else
			setAchievePiecesString(targetData[0].trim());
	}
	
	public int getLevelNumber(){
		return levelNumber;
	}
	
	public GameObjectives getGameObjectives(){
		return gameObjective;
	}
	
	public void setGameObjective(GameObjectives gameObjective) {
		this.gameObjective = gameObjective;
	}
	
	/**
	 * Any code other than 0 to 4 maps to Move_Fruit_Down, the same as code 3.
	 */
	private GameObjectives getGameObjectivebyNumber(int i){
		switch (i) {
		case 0:
			return GameObjectives.Clear_All_Jellies;
		case 1:
			return GameObjectives.Achieve_Score;
		case 2:
			return GameObjectives.Achieve_Pieces_Count;
		case 3:
			return GameObjectives.Move_Fruit_Down;
		case 4:
			return GameObjectives.Clear_All_Stone;
		default:
			return GameObjectives.Move_Fruit_Down;
		}
		
	}
	
	/**
	 * Any code other than 0 to 2 falls back to NoLimit.
	 */
	private LevelModes getLevelModeByNumber(int i){
		switch (i) {
		case 0:
			return LevelModes.NoLimit;
		case 1:
			return LevelModes.FixedMoves;
		case 2:
			return LevelModes.FixedTime;
		default:
			return LevelModes.NoLimit;
		}
		
	}

	public int getRowCount() {
		return rowCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public int getColCount() {
		return colCount;
	}

	public void setColCount(int colCount) {
		this.colCount = colCount;
	}

	public LevelModes getLevelMode() {
		return levelMode;
	}

	public void setLevelMode(LevelModes levelMode) {
		this.levelMode = levelMode;
	}

	public int getMovesCount() {
		return movesCount;
	}

	public void setMovesCount(int movesCount) {
		this.movesCount = movesCount;
	}

	public int getTimerCount() {
		return timerCount;
	}

	public void setTimerCount(int timerCount) {
		this.timerCount = timerCount;
	}

	public int getTargetCount() {
		return targetCount;
	}

	public void setTargetCount(int targetCount) {
		this.targetCount = targetCount;
	}
	
	/**
	 * The row is split again on every call. Cell " 2:1" is trimmed to "2:1" and gives type 2. A
	 * row or column out of range throws.
	 */
	public int getDotTypeNumberFor(int row, int column){
		return Integer.parseInt(gridData[row].split(",")[column].trim().split(":")[0]);
	}
	
	/**
	 * Takes the part after the colon; a cell without one throws ArrayIndexOutOfBoundsException.
	 */
	public int getDotSubTypeNumberFor(int row, int column){
		return Integer.parseInt(gridData[row].split(",")[column].trim().split(":")[1]);
	}

	public String getGameTargetText() {
		return GameTargetText;
	}

	public void setGameTargetText(String gameTargetText) {
		GameTargetText = gameTargetText;
	}

	public String getAchievePiecesString() {
		return AchievePiecesString;
	}

	public void setAchievePiecesString(String achievePiecesString) {
		AchievePiecesString = achievePiecesString;
	}
}
