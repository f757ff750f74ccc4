/*
 * Tracks progress toward one level goal: how many pieces of one dot type must be cleared (the
 * target) and how many have been cleared so far. The target is set at construction, while progress
 * starts at zero and grows through increments.
 */
package in.veltafen.Game;

import in.veltafen.Game.utility.Utils;

public class AchieveDots {
    private Utils.Dots_Type dotsType;
    private int AchievingCount;
    private int currentAchieveCount;

    public AchieveDots(Utils.Dots_Type currentDots, int achievingCount) {
        setDotsType(currentDots);
        setAchievingCount(achievingCount);
    }

    public Utils.Dots_Type getDotsType() {
        return dotsType;
    }

    public void setDotsType(Utils.Dots_Type dotsType) {
        this.dotsType = dotsType;
    }

    public int getAchievingCount() {
        return AchievingCount;
    }

    public void setAchievingCount(int achievingCount) {
        AchievingCount = achievingCount;
    }

    public int getCurrentAchieveCount() {
        return currentAchieveCount;
    }

    /**
     * Adds to current progress, not to the target, despite the method name.
     */
    public void incrementAchievingCount(int inc) {
        this.currentAchieveCount += inc;
    }

    public void setCurrentAchieveCount(int currentAchieveCount) {
        this.currentAchieveCount = currentAchieveCount;
    }
}
