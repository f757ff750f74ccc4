/*
 * Holds the spawn rule and counters for one frequency entry, either a normal dot type or a special
 * subtype whose type is null. totalSpawnCount caps how many times a special entry may spawn,
 * reSpawnCount is the minimum number of calls between spawns, lastRespawnAt counts calls since the
 * last spawn, and currentSpawnCount counts spawns so far. DotsFrequencyMap raises lastRespawnAt on
 * each call, compares it with reSpawnCount, and resets it after a spawn.
 */
package in.veltafen.Game;

import in.veltafen.Game.utility.Utils;

public class DotsMap {
    private Utils.Dots_Type dotsType;
    private Utils.Dots_SubType dotsSubType;
    private int currentSpawnCount;
    private int totalSpawnCount;
    private int reSpawnCount;
    private int lastRespawnAt;
    private boolean isSpecialDot;

    public DotsMap(Utils.Dots_Type dotsType, Utils.Dots_SubType dotsSubType) {
        setDotsType(dotsType);
        setDotsSubType(dotsSubType);
    }

    public Utils.Dots_Type getDotsType() {
        return dotsType;
    }

    public void setDotsType(Utils.Dots_Type dotsType) {
        this.dotsType = dotsType;
    }

    public int getCurrentSpawnCount() {
        return currentSpawnCount;
    }

    public void incrementCurrentSpawnCountBy(int inc) {
        this.currentSpawnCount += inc;
    }

    public int getTotalSpawnCount() {
        return totalSpawnCount;
    }

    public void setTotalSpawnCount(int totalSpawnCount) {
        this.totalSpawnCount = totalSpawnCount;
    }

    public int getReSpawnCount() {
        return reSpawnCount;
    }

    public void setReSpawnCount(int reSpawnCount) {
        this.reSpawnCount = reSpawnCount;
    }

    public int getLastRespawnAt() {
        return lastRespawnAt;
    }

    public void incrementLastRespawnAtBy(int inc) {
        this.lastRespawnAt += inc;
    }

    public void resetLastRespawnAt() {
        this.lastRespawnAt = 0;
    }

    public boolean isSpecialDot() {
        return isSpecialDot;
    }

    public void setSpecialDot(boolean isSpecialDot) {
        this.isSpecialDot = isSpecialDot;
    }

    public Utils.Dots_SubType getDotsSubType() {
        return dotsSubType;
    }

    public void setDotsSubType(Utils.Dots_SubType dotsSubType) {
        this.dotsSubType = dotsSubType;
    }
}
