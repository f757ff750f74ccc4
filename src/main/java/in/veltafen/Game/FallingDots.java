package in.veltafen.Game;

/**
 * Row and column of a dot that falls to fill the board.
 */
public class FallingDots {
    private int row;
    private int column;

    public FallingDots(int row, int column) {
        this.row = row;
        this.column = column;
    }
}
