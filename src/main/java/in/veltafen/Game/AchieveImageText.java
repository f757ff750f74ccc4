/*
 * Pairs one image actor with one text actor so the two travel together as a single value; it only
 * stores the references and does no layout or drawing.
 */
package in.veltafen.Game;

import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.Text;

public class AchieveImageText {
    private EmptyAbstractActorLight imageObject;
    private Text textObject;

    public EmptyAbstractActorLight getImageObject() {
        return imageObject;
    }

    public void setImageObject(EmptyAbstractActorLight imageObject) {
        this.imageObject = imageObject;
    }

    public Text getTextObject() {
        return textObject;
    }

    public void setTextObject(Text textObject) {
        this.textObject = textObject;
    }
}
