/*
 * Turns integer codes into dot colour and subtype enums, picks the texture region for a dot from
 * those two enums, and builds sized scene2d actors for images and text. Texture lookups read
 * static regions held in Assets at call time. Subtype decides the family first (fruit, plain,
 * jelly, stone or bomb), then colour picks the region inside it. Image actors scale the region's
 * pixel size by the world size ratio from AppSettings, and text actors are built non-touchable.
 */
package in.veltafen.Game.utility;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.Text;
import com.moribitotech.mtx.settings.AppSettings;

public class Utils {
	
	public enum GameModes {
		MovesLimit,
		TimerLimit,
		Endless,
		Challenges
	}
	public enum LevelModes {
		FixedMoves,
		FixedTime,
		NoLimit
	}

	public enum GameObjectives {
		Clear_All_Jellies,
		Achieve_Score,
		Achieve_Pieces_Count,
		Move_Fruit_Down,
		Clear_All_Stone
	}
	
	public enum Dots_Type
	{
		GREEN,
		YELLOW,
		RED,
		BLUE,
		VIOLET,
		ORANGE
	}
	
	public enum Dots_SubType
	{
		NORMAL,
		JELLY,
		STONE,
		BOMB,
		FRUIT
	}
	public enum GameStates
	{
		NORMAL,
		LOOSE,
		WIN,
		PopUp
	}
	
	public enum SoldierMovement
	{
		TOP,
		BOTTOM,
		LEFT,
		RIGHT
	}
	
	
	
	/**
	 * Codes 1 to 6 map to colours in an order that differs from the enum declaration (2 gives
	 * VIOLET, not YELLOW); any other code, including 0 or a negative one, also yields YELLOW, the
	 * same as 6.
	 */
	public static Dots_Type getDotsTypeByNumber(int number)
	{
		Dots_Type type;
		switch (number) {
		case 1:
			type = Dots_Type.GREEN;
			break;
		case 2:
			type = Dots_Type.VIOLET;
			break;
		case 3:
			type = Dots_Type.BLUE;
			break;
		case 4:
			type = Dots_Type.ORANGE;
			break;
		case 5:
			type = Dots_Type.RED;
			break;
		case 6:
			type = Dots_Type.YELLOW;
			break;

		default:
			type = Dots_Type.YELLOW;
			break;
		}
		return type;
	}
	
	/**
	 * Codes 1 to 5 follow the enum declaration order; any unknown code falls back to NORMAL, the
	 * same result as code 1.
	 */
	public static Dots_SubType getDotsSubTypeByNumber(int number)
	{
		Dots_SubType type;
		switch (number) {
		case 1:
			type = Dots_SubType.NORMAL;
			break;
		case 2:
			type = Dots_SubType.JELLY;
			break;
		case 3:
			type = Dots_SubType.STONE;
			break;
		case 4:
			type = Dots_SubType.BOMB;
			break;
		case 5:
			type = Dots_SubType.FRUIT;
			break;

		default:
			type = Dots_SubType.NORMAL;
			break;
		}
		return type;
	}
	
	
	
	
	
	public static TextureRegion getDotTextureFromDotType(Dots_Type dotType,Dots_SubType dotsSubtype)
	{
		TextureRegion texture;
		// FRUIT is tested first because it uses one shared image whatever the colour.
		if(dotsSubtype == Dots_SubType.FRUIT)
		{
			texture = Assets.fruitImage;
		}
		else
		if(dotsSubtype == Dots_SubType.NORMAL)
		{			
			// Switching on a null dotType throws NullPointerException; for non-null values the
			// default branch is never reached, since every colour has a case.
			switch (dotType) {
			case GREEN:
				texture = Assets.greenDot;
				break;
			case YELLOW:
				texture = Assets.yellowDot;
				break;
			case RED:
				texture = Assets.redDot;
				break;
			case BLUE:
				texture = Assets.blueDot;
				break;
			case VIOLET:
				texture = Assets.violetDot;
				break;
			case ORANGE:
				texture = Assets.orangeDot;
				break;
			default:
				texture = Assets.yellowDot;
				break;
			}
		}
		else
		{
			// Anything that is not FRUIT, NORMAL, JELLY or STONE falls through to the bomb lookup,
			// so BOMB lands there and so does a null subtype.
			if(dotsSubtype == Dots_SubType.JELLY)
				texture = getDotTextureRegionForJellyFromDotType(dotType);
			else if(dotsSubtype == Dots_SubType.STONE)
				texture = getDotTextureRegionForStoneFromDotType(dotType);
			else
				texture = getDotTextureRegionForBombFromDotType(dotType);
				
			
			
		}
		return texture;
	}
	
	/**
	 * Same colour-to-region mapping as plain dots, but returns the star variant of each colour.
	 */
	public static TextureRegion getStarTextureFromDotType(Dots_Type dotType)
	{
		TextureRegion texture;
		
		switch (dotType) {
		case GREEN:
			texture = Assets.greenDot_star;
			break;
		case YELLOW:
			texture = Assets.yellowDot_star;
			break;
		case RED:
			texture = Assets.redDot_star;
			break;
		case BLUE:
			texture = Assets.blueDot_star;
			break;
		case VIOLET:
			texture = Assets.violetDot_star;
			break;
		case ORANGE:
			texture = Assets.orangeDot_star;
			break;
		default:
			texture = Assets.yellowDot_star;
			break;
		}
		
		return texture;
	}
	
	/**
	 * Each of the three lookups below maps every colour to its own region within one family.
	 */
	public static TextureRegion getDotTextureRegionForJellyFromDotType(Dots_Type dotsType)
	{
		TextureRegion texture;
		switch (dotsType) {
		case GREEN:
			texture = Assets.greenDot_jelly;
			break;
		case YELLOW:
			texture = Assets.yellowDot_jelly;
			break;
		case RED:
			texture = Assets.redDot_jelly;
			break;
		case BLUE:
			texture = Assets.blueDot_jelly;
			break;
		case VIOLET:
			texture = Assets.violetDot_jelly;
			break;
		case ORANGE:
			texture = Assets.orangeDot_jelly;
			break;
		default:
			texture = Assets.yellowDot_jelly;
			break;
		}
		
		return texture;
	}
	public static TextureRegion getDotTextureRegionForStoneFromDotType(Dots_Type dotsType)
	{
		TextureRegion texture;
		switch (dotsType) {
		case GREEN:
			texture = Assets.greenDot_stone;
			break;
		case YELLOW:
			texture = Assets.yellowDot_stone;
			break;
		case RED:
			texture = Assets.redDot_stone;
			break;
		case BLUE:
			texture = Assets.blueDot_stone;
			break;
		case VIOLET:
			texture = Assets.violetDot_stone;
			break;
		case ORANGE:
			texture = Assets.orangeDot_stone;
			break;
		default:
			texture = Assets.yellowDot_stone;
			break;
		}
		
		return texture;
	}
	public static TextureRegion getDotTextureRegionForBombFromDotType(Dots_Type dotsType)
	{
		TextureRegion texture;
		switch (dotsType) {
		case GREEN:
			texture = Assets.greenDot_bomb;
			break;
		case YELLOW:
			texture = Assets.yellowDot_bomb;
			break;
		case RED:
			texture = Assets.redDot_bomb;
			break;
		case BLUE:
			texture = Assets.blueDot_bomb;
			break;
		case VIOLET:
			texture = Assets.violetDot_bomb;
			break;
		case ORANGE:
			texture = Assets.orangeDot_bomb;
			break;
		default:
			texture = Assets.yellowDot_bomb;
			break;
		}
		
		return texture;
	}
	
	/**
	 * Both screen size getters return the fixed values from AppSettings, not the live window size.
	 */
	public static float getScreenWidth()
	{
		return AppSettings.SCREEN_W;
	}
	public static float getScreenHeight()
	{
		return AppSettings.SCREEN_H;
	}
	
	/**
	 * Scales the region's pixel size by the world ratio, so a 64 by 32 region with a ratio of 1.5
	 * gives a 96 by 48 actor; the size goes to the constructor and is set again through setSize.
	 */
	public static EmptyAbstractActorLight getAbstractRegionImage(TextureRegion textureRegion)
	{
		float width = textureRegion.getRegionWidth() * AppSettings.getWorldSizeRatio();
		float height = textureRegion.getRegionHeight() * AppSettings.getWorldSizeRatio();
		EmptyAbstractActorLight image = new EmptyAbstractActorLight(width , height , true);
		image.setSize(width, height);
		image.setTextureRegion(textureRegion, true);
		
		return image;
	}
	
	public static Text getTextWithFont(BitmapFont font , float width,float height)
	{
		Text text = new Text(font , width , height , true);
		text.setSize(width, height);
		// Disabling touch lets input pass through the label to actors behind it.
		text.setTouchable(Touchable.disabled);
		return text;
		
	}
	
	/**
	 * Same as getTextWithFont, but always uses Assets.font1.
	 */
	public static Text getDefaultText(float width,float height)
	{
		Text text = new Text(Assets.font1, width , height , true);
		text.setSize(width, height);
		text.setTouchable(Touchable.disabled);
		return text;
	
		
	}

}
