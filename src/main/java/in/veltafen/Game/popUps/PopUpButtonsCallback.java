/*
 * Receives press events from a dialog's left (first) and right (second) buttons.
 */
package in.veltafen.Game.popUps;

public interface PopUpButtonsCallback {

    void firstButtonClicked();
    void secondButtonClicked();
}
