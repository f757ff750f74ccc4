/*
 * Keeps shared text as public static strings: headings for popups, start and end messages for each
 * game mode, and the name of a preferences store with its key strings for high scores and the
 * level reached.
 */
package in.veltafen.Game.utility;

public class StringUtils {
	public static String LoosePopUpStringHeading = "You Loose";
	public static String WinPopUpStringHeading ="You Win";
	public static String QuitUPopUpStringHeading ="Do You Want\nto Quit ?";
	public static String ExitPopUpStringHeading ="Do You Want\nto Exit ?";
	public static String GameOverPopUpStringHeading ="Game Over";
	/**
	 * Start messages contain \n so each shows on two lines; the matching end messages below stay
	 * on one line.
	 */
	public static String popUp_StartMessage_EndLess_Mode_Message = "Try to beat\nyour own score";
	public static String popUp_StartMessage_Moves_Mode_Message = "Smash your\nown score!!";
	public static String popUp_StartMessage_Timer_Mode_Message = "Race againt\nyour own time!";
	
	public static String popUp_EndMessage_EndLess_Mode_Message = "Try to beat your own score";
	public static String popUp_EndMessage_Moves_Mode_Message = "Moves Over";
	public static String popUp_EndMessage_Timer_Mode_Message = "Times Up!";
	
	/**
	 * Store name, not shown text; the four values after it are key strings used within that store.
	 */
	public static String PrefrencesGameName = "dotsConnect";
	public static String EndLess_HighScore = "endless_highscore";
	public static String Moves_HighScore = "moves_highscore";
	public static String Timer_HighScore = "timer_highscore";
	public static String LevelsReached = "maxLevelsReached";
	
}
