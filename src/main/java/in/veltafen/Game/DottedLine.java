package in.veltafen.Game;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import in.veltafen.Game.utility.Utils;

/**
 * A row of three small dots in the first dot's colour, spaced by the distance between two board
 * dots.
 */
public class DottedLine extends Group {
    private Utils.Dots_Type dotType;

    public DottedLine(DOTS dot1, DOTS dot2) {
        this.dotType = dot1.getDotsType();
    }

    public void createLine(DOTS dot1, DOTS dot2) {
        int dotsCount = calculateDotsInLine();
        DOTS firstDot = dot1, secondDot = dot2;
        float firstPosX = firstDot.getX(), firstPosY = firstDot.getY();
        float secondPosX = secondDot.getX(), secondPosY = secondDot.getY();
        float startingX = 0, startingY = 0;
        // The gaps are absolute distances. A step moves only along an axis on which the two dots
        // differ; for example, dots 300 apart across with 3 dots give a 100 gap plus the dot size
        // per step, and no vertical step.
        float horizontalGapWidth = Math.abs(firstPosX - secondPosX) / dotsCount;
        float verticalGapWidth = Math.abs(firstPosY - secondPosY) / dotsCount;
        float posX = startingX, posY = startingY;
        for (int count = 0; count < dotsCount; count++) {
            Image dotsImage = new Image(Utils.getDotTextureFromDotType(dotType, Utils.Dots_SubType.NORMAL));
            dotsImage.setSize(getDotSize(), getDotSize());
            dotsImage.setPosition(posX, posY);
            addActor(dotsImage);
            if (firstPosX != secondPosX) {
                posX += (getDotSize() + horizontalGapWidth);
            }
            if (firstPosY != secondPosY) {
                posY += (getDotSize() + verticalGapWidth);
            }
        }
    }

    /**
     * 2% of screen width, e.g. 9.6 at 480 wide.
     */
    private float getDotSize() {
        return Utils.getScreenWidth() * 0.02f;
    }

    private int calculateDotsInLine() {
        return 3;
    }
}
