/*
 * Callbacks for checking win or loss state and adding to the score.
 */
package in.veltafen.Game;

public interface FrontendEvents {
    public void checkForGameWinLoose();

    public void updateScore(int amt);
}
