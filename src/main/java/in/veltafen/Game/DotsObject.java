/*
 * Carries one generated piece's dot type and subtype from the spawner to the board; the spawner
 * reuses one instance and overwrites it on each spawn.
 */
package in.veltafen.Game;

import in.veltafen.Game.utility.Utils;

public class DotsObject {
    private Utils.Dots_Type dotstype;
    private Utils.Dots_SubType dotsSubtype;

    public Utils.Dots_Type getDotstype() {
        return dotstype;
    }

    public void setDotstype(Utils.Dots_Type dotstype) {
        this.dotstype = dotstype;
    }

    public Utils.Dots_SubType getDotsSubtype() {
        return dotsSubtype;
    }

    public void setDotsSubtype(Utils.Dots_SubType dotsSubtype) {
        this.dotsSubtype = dotsSubtype;
    }
}
