/*
 * A board piece drawn as a scene2d group of three actors: the dot image, a small circle badge and
 * a scaled label showing a countdown number. Its type and subtype pick the dot's texture, and
 * changing either one redraws it and resets the countdown to 5 for stones, 6 for bombs and 0 with
 * a hidden badge for any other subtype. Layout happens in setSize, which must run before
 * getRectangle because the hit rectangle is created there. Row, column and blasted flags are plain
 * state for board code to read and write.
 */
package in.veltafen.Game;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.Text;

import in.veltafen.Game.utility.Assets;
import in.veltafen.Game.utility.Utils;

public class DOTS extends Group {
    private Utils.Dots_Type dotsType;
    private Utils.Dots_SubType dotsSubType;
    private EmptyAbstractActorLight dotImage, dotCircleImage;
    private int rowNumber, columnNumber;
    private Rectangle rectangle;
    private boolean isBlasted;
    private Text bombStoneText;
    private Group bombStoneTextGroup;
    private int bombStoneNumber;

    public DOTS(Utils.Dots_Type type, Utils.Dots_SubType dotsSubType) {
        this.dotsType = type;
        this.dotsSubType = dotsSubType;
        createDotImage();
    }

    /**
     * Builds the actors in draw order: dot, then badge circle, then label group on top. The green
     * texture and the count of 5 set here are overwritten by refreshTextureRegion at the end,
     * which derives both from the current type and subtype.
     */
    private void createDotImage() {
        dotImage = Utils.getAbstractRegionImage(Assets.greenDot);
        dotCircleImage = Utils.getAbstractRegionImage(Assets.dotsCircle);
        // The label is sized from the unscaled dot image, and its group is then drawn at 40
        // percent scale.
        bombStoneText = Utils.getDefaultText(dotImage.getWidth(), dotImage.getHeight());
        bombStoneText.setVisible(false);
        bombStoneTextGroup = new Group();
        bombStoneTextGroup.addActor(bombStoneText);
        bombStoneTextGroup.setScale(0.4f);
        bombStoneNumber = 5;
        addActor(dotImage);
        addActor(dotCircleImage);
        addActor(bombStoneTextGroup);
        refreshTextureRegion();
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // Special subtypes draw 40 percent larger, scaling about the origin set below; the origin
        // is re-centred after the resize so it reflects the new size.
        if (isSpecialDot()) {
            dotImage.setScale(1.4f);
        } else {
            dotImage.setScale(1);
        }
        dotImage.setSize(width, height);
        dotImage.setOrigin(Align.center);
        dotCircleImage.setSize(width * 0.75f, height * 0.75f);
        // The badge is 75 percent of the cell, with its left edge at the dot's horizontal middle
        // and its bottom 20 percent of the dot height below the dot; for a 100 by 100 dot at 0,0
        // it measures 75 by 75 and sits at 50,-20.
        dotCircleImage.setPosition(dotImage.getRight() - dotImage.getWidth() * 0.5f, dotImage.getY() - dotImage.getHeight() * 0.2f);
        bombStoneText.setPosition(dotCircleImage.getX() + bombStoneText.getWidth() * 0.3f, dotCircleImage.getTop() + bombStoneText.getHeight() * 0.2f);
        // A new rectangle is made on each resize; getRectangle only moves it, so its size always
        // comes from the latest setSize.
        rectangle = new Rectangle(getX(), getY(), width, height);
    }

    private void refreshTextureRegion() {
        dotImage.setTextureRegion(Utils.getDotTextureFromDotType(dotsType, dotsSubType), true);
        if (dotsSubType == Utils.Dots_SubType.STONE || dotsSubType == Utils.Dots_SubType.BOMB) {
            if (dotsSubType == Utils.Dots_SubType.STONE) {
                bombStoneNumber = 5;
            } else {
                bombStoneNumber = 6;
            }
            bombStoneText.setVisible(true);
            dotCircleImage.setVisible(true);
        } else {
            // Any other subtype shows no badge and counts 0.
            bombStoneNumber = 0;
            bombStoneText.setVisible(false);
            dotCircleImage.setVisible(false);
        }
        refreshBombStoneText();
    }

    public Utils.Dots_Type getDotsType() {
        return dotsType;
    }

    /**
     * Changing the type also resets the countdown, because refreshTextureRegion reassigns it from
     * the subtype.
     */
    public void setDotsType(Utils.Dots_Type type) {
        this.dotsType = type;
        refreshTextureRegion();
    }

    /**
     * Returns the same shared instance each time, moved to the group's current position, so a
     * caller holding it also sees later moves.
     */
    public Rectangle getRectangle() {
        this.rectangle.setPosition(getX(), getY());
        return this.rectangle;
    }

    public void setBlasted(boolean isBlasted) {
        this.isBlasted = isBlasted;
    }

    public boolean isBlasted() {
        return isBlasted;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }

    public int getColumnNumber() {
        return this.columnNumber;
    }

    public void setColumnNumber(int columnNumber) {
        this.columnNumber = columnNumber;
    }

    public EmptyAbstractActorLight getDotImage() {
        return dotImage;
    }

    public Utils.Dots_SubType getDotsSubType() {
        return dotsSubType;
    }

    public void setDotsSubType(Utils.Dots_SubType dotsSubtype) {
        this.dotsSubType = dotsSubtype;
        refreshTextureRegion();
    }

    public void setBombStoneNumber(int bombStoneNumber) {
        this.bombStoneNumber = bombStoneNumber;
        refreshBombStoneText();
    }

    public int getBombStoneNumber() {
        return bombStoneNumber;
    }

    /**
     * Lowers the count by one and updates the label; a new bomb goes from 6 to 5.
     */
    public void decreaseBombStoneCount() {
        bombStoneNumber--;
        refreshBombStoneText();
    }

    private void refreshBombStoneText() {
        bombStoneText.setText("" + bombStoneNumber);
    }

    /**
     * True for bomb, jelly, stone and fruit; this also decides the 1.4 scale in setSize.
     */
    public boolean isSpecialDot() {
        if (dotsSubType == Utils.Dots_SubType.BOMB || dotsSubType == Utils.Dots_SubType.JELLY || dotsSubType == Utils.Dots_SubType.STONE || dotsSubType == Utils.Dots_SubType.FRUIT) {
            return true;
        } else {
            return false;
        }
    }
}
