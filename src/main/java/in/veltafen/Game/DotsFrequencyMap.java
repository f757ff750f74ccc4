/*
 * Generates new pieces for a level and tracks the level's clear targets. The level's frequency
 * text is parsed once into DotsMap entries, normal ones keyed by dot type and special ones by
 * subtype, each with a spawn cap and a minimum gap between spawns. getNextDotObject then draws one
 * random normal entry per call and, when allowed and eligible, one special entry, updating each
 * entry's counters. Separately, clear targets parsed from a string are advanced by
 * clearPiecesOfType and tested by checkAllDotsAchieved.
 */
package in.veltafen.Game;

import in.veltafen.Game.utility.LevelReader;
import in.veltafen.Game.utility.Utils;

import java.util.ArrayList;
import java.util.Random;

public class DotsFrequencyMap {
    private ArrayList<DotsMap> dotsMapArray;
    private ArrayList<AchieveDots> achievingDotsArray;
    private String[] dotsfrequecyData;
    private String[] normalDotsFrequencyArray;
    private String[] specialDotsFrequencyArray;
    private Random dotsMapRandom;
    int totalSpawnCount = 0;
    /**
     * Reused result: each getNextDotObject call overwrites and returns this same instance, so
     * callers must read it before the next call.
     */
    private DotsObject spawnedDotObject;

    public DotsFrequencyMap(LevelReader levelReader) {
        this.dotsfrequecyData = levelReader.getFrequencyData();
        initVariables();
        parseFrequecyData();
    }

    private void initVariables() {
        dotsMapArray = new ArrayList<DotsMap>();
        achievingDotsArray = new ArrayList<AchieveDots>();
        dotsMapRandom = new Random();
        spawnedDotObject = new DotsObject();
    }

    /**
     * Entry 0 of the frequency data holds normal entries and optional entry 1 holds special
     * entries, both as colon-separated groups of type or subtype number, total spawn count and
     * respawn gap; for example "1,20,0:2,20,0" gives two normal entries, each with a cap of 20 and
     * a gap of 0.
     */
    private void parseFrequecyData() {
        ArrayList<Utils.Dots_Type> dotsTypeArray = new ArrayList<Utils.Dots_Type>();
        ArrayList<Utils.Dots_SubType> dotsSubTypeArray = new ArrayList<Utils.Dots_SubType>();
        ArrayList<String> dotsCountArray = new ArrayList<String>();
        ArrayList<String> dotsRespawnCountArray = new ArrayList<String>();
        this.normalDotsFrequencyArray = dotsfrequecyData[0].split(":");
        if (dotsfrequecyData.length > 1) {
            this.specialDotsFrequencyArray = dotsfrequecyData[1].split(":");
        }
        String[] frequency;
        DotsMap dotsMap;
        for (int count = 0; count < normalDotsFrequencyArray.length; count++) {
            frequency = normalDotsFrequencyArray[count].split(",");
            dotsTypeArray.add(Utils.getDotsTypeByNumber(Integer.parseInt(frequency[0].trim())));
            dotsSubTypeArray.add(Utils.Dots_SubType.NORMAL);
            dotsCountArray.add(frequency[1].trim());
            dotsRespawnCountArray.add(frequency[2].trim());
            dotsMap = new DotsMap(dotsTypeArray.get(count), dotsSubTypeArray.get(count));
            dotsMap.setSpecialDot(false);
            dotsMap.setReSpawnCount(Integer.parseInt(dotsRespawnCountArray.get(count)));
            dotsMap.setTotalSpawnCount(Integer.parseInt(dotsCountArray.get(count)));
            dotsMapArray.add(dotsMap);
        }
        // Clearing keeps index count in the special loop pointing at that loop's own values rather
        // than at the normal entries.
        dotsTypeArray.clear();
        dotsSubTypeArray.clear();
        dotsCountArray.clear();
        dotsRespawnCountArray.clear();
        if (dotsfrequecyData.length > 1) {
            for (int count = 0; count < specialDotsFrequencyArray.length; count++) {
                frequency = specialDotsFrequencyArray[count].split(",");
                // Special entries have no dot type; a spawned special piece takes its colour from
                // a normal entry.
                dotsTypeArray.add(null);
                dotsSubTypeArray.add(Utils.getDotsSubTypeByNumber(Integer.parseInt(frequency[0].trim())));
                dotsCountArray.add(frequency[1].trim());
                dotsRespawnCountArray.add(frequency[2].trim());
                dotsMap = new DotsMap(dotsTypeArray.get(count), dotsSubTypeArray.get(count));
                dotsMap.setSpecialDot(true);
                dotsMap.setReSpawnCount(Integer.parseInt(dotsRespawnCountArray.get(count)));
                dotsMap.setTotalSpawnCount(Integer.parseInt(dotsCountArray.get(count)));
                dotsMapArray.add(dotsMap);
            }
        }
    }

    /**
     * Normal entries are always candidates; a special entry qualifies only when special pieces are
     * requested, it is under its cap and its gap counter has reached its respawn gap. Each entry's
     * counter is checked and then raised by one per call, and chosen entries reset to 0: with a
     * gap of 3, a special entry becomes eligible on the fourth call after it was last chosen, and
     * with a gap of 0 on every call.
     */
    public DotsObject getNextDotObject(boolean includeSpecialPieces) {
        ArrayList<DotsMap> lowProbabilityDotsMap = new ArrayList<DotsMap>();
        ArrayList<DotsMap> highProbabilityDotsMap = new ArrayList<DotsMap>();
        for (DotsMap dotsMap : dotsMapArray) {
            if (!dotsMap.isSpecialDot()) {
                lowProbabilityDotsMap.add(dotsMap);
            } else {
                if (dotsMap.getCurrentSpawnCount() < dotsMap.getTotalSpawnCount() && includeSpecialPieces) {
                    if (dotsMap.getLastRespawnAt() >= dotsMap.getReSpawnCount()) {
                        highProbabilityDotsMap.add(dotsMap);
                    }
                }
            }
            dotsMap.incrementLastRespawnAtBy(1);
        }
        int randomValue;
        DotsMap highProbabDef = null, lowProbabDef;
        // At least one normal entry must exist, since Random.nextInt throws
        // IllegalArgumentException for a bound of 0.
        if (highProbabilityDotsMap.size() == 0) {
            randomValue = dotsMapRandom.nextInt((lowProbabilityDotsMap.size()));
            lowProbabDef = lowProbabilityDotsMap.get(randomValue);
        } else {
            randomValue = dotsMapRandom.nextInt((lowProbabilityDotsMap.size()));
            lowProbabDef = lowProbabilityDotsMap.get(randomValue);
            randomValue = dotsMapRandom.nextInt((highProbabilityDotsMap.size()));
            highProbabDef = highProbabilityDotsMap.get(randomValue);
        }
        if (highProbabDef == null) {
            spawnedDotObject.setDotstype(lowProbabDef.getDotsType());
            spawnedDotObject.setDotsSubtype(lowProbabDef.getDotsSubType());
            // Normal entries count spawns too, but only the special check above compares a count
            // with its cap.
            lowProbabDef.incrementCurrentSpawnCountBy(1);
            lowProbabDef.resetLastRespawnAt();
        } else {
            // A special pick gets its colour from the normal entry and its subtype from the
            // special one, and both entries are counted as spawned.
            spawnedDotObject.setDotstype(lowProbabDef.getDotsType());
            spawnedDotObject.setDotsSubtype(highProbabDef.getDotsSubType());
            highProbabDef.incrementCurrentSpawnCountBy(1);
            highProbabDef.resetLastRespawnAt();
            lowProbabDef.incrementCurrentSpawnCountBy(1);
            lowProbabDef.resetLastRespawnAt();
        }
        return spawnedDotObject;
    }

    /**
     * Parses comma-separated type-count pairs, such as "1-10,3-5" for ten pieces of type 1 and
     * five of type 3. Targets are appended, so a second call adds to the list instead of replacing
     * it.
     */
    public void parseAchievePiecesCount(String dotsString) {
        String[] dotArray = dotsString.split(",");
        for (int count = 0; count < dotArray.length; count++) {
            Utils.Dots_Type type = Utils.getDotsTypeByNumber(Integer.parseInt(dotArray[count].split("-")[0]));
            int achievingCount = Integer.parseInt(dotArray[count].split("-")[1]);
            AchieveDots dots = new AchieveDots(type, achievingCount);
            achievingDotsArray.add(dots);
        }
    }

    /**
     * Adds one to every target whose type matches, so duplicate targets for a type all advance
     * together.
     */
    public void clearPiecesOfType(Utils.Dots_Type dotsType) {
        for (int count = 0; count < achievingDotsArray.size(); count++) {
            AchieveDots defDots = achievingDotsArray.get(count);
            if (defDots.getDotsType() == dotsType) {
                defDots.incrementAchievingCount(1);
            }
        }
    }

    /**
     * True only when each target has reached its count; with no targets parsed it returns true.
     */
    public boolean checkAllDotsAchieved() {
        for (int count = 0; count < achievingDotsArray.size(); count++) {
            AchieveDots defDots = achievingDotsArray.get(count);
            if (defDots.getCurrentAchieveCount() < defDots.getAchievingCount()) {
                return false;
            }
        }
        return true;
    }

    public ArrayList<AchieveDots> getAchievingDotsArray() {
        return achievingDotsArray;
    }
}
