/**
 * 14슬롯 상태 테이블
 */
public final class StateTables {

    /**
     * Every array has 14 entries, one per slot, all created together by allocTables.
     */
    short[] levels;
    short[] scores;
    short[] timers;
    short[] speeds;
    short[] lives;
    short[] flags;
    short[] coins;
    short[] states;

    // 좌표 (14슬롯) — Point[] {x,y}
    Point[] slotPoints;
    Point[] slotVelocities;
    Point[] slotSizes;
    Point[] slotTargets;
    Point[] slotOrigins;
    Point[] slotEnds;
    Point[] slotBounds;

    short[] ids;
    short[] rows;
    short[] cols;
    short[] gaps;
    short[] counts;
    short[] offsets;
    short[] delays;
    short[] weights;

    // 추가 좌표 (14슬롯)
    Point[] slotAnchors;
    Point[] slotHeads;
    Point[] slotTails;
    Point[] slotPivots;
    Point[] slotOffsets;
    Point[] slotFrames;
    Point[] slotSpans;

    ResourceLoader resourceReader = new ResourceLoader();

    /**
     * Sets every field to null before allocTables refills it, so each array is new and every Point
     * starts at its default.
     */
    StateTables() {
        scores = null;
        timers = null;
        speeds = null;
        lives = null;
        flags = null;
        coins = null;
        states = null;
        slotPoints = null;
        slotVelocities = null;
        slotSizes = null;
        slotTargets = null;
        slotOrigins = null;
        slotEnds = null;
        slotBounds = null;
        this.allocTables();
    }

    /**
     * Each Point slot is filled with its own instance, so writing one slot never changes another
     * and no slot is null.
     */
    private void allocTables() {
        int entryCount = 14;
        // 좌표 배열 — Point[] {x,y}
        slotPoints = new Point[entryCount];
        slotVelocities = new Point[entryCount];
        slotSizes = new Point[entryCount];
        slotTargets = new Point[entryCount];
        slotOrigins = new Point[entryCount];
        slotEnds = new Point[entryCount];
        slotBounds = new Point[entryCount];
        for (int idx = 0; idx < entryCount; idx++) {
            slotPoints[idx] = new Point();
            slotVelocities[idx] = new Point();
            slotSizes[idx] = new Point();
            slotTargets[idx] = new Point();
            slotOrigins[idx] = new Point();
            slotEnds[idx] = new Point();
            slotBounds[idx] = new Point();
        }

        levels = new short[entryCount];
        scores = new short[entryCount];
        timers = new short[entryCount];
        speeds = new short[entryCount];
        lives = new short[entryCount];
        flags = new short[entryCount];
        coins = new short[entryCount];
        states = new short[entryCount];
        // 추가 좌표 Point[] {x,y}
        slotAnchors = new Point[entryCount];
        slotHeads = new Point[entryCount];
        slotTails = new Point[entryCount];
        slotPivots = new Point[entryCount];
        slotOffsets = new Point[entryCount];
        slotFrames = new Point[entryCount];
        slotSpans = new Point[entryCount];
        for (int idx = 0; idx < entryCount; idx++) {
            slotAnchors[idx] = new Point();
            slotHeads[idx] = new Point();
            slotTails[idx] = new Point();
            slotPivots[idx] = new Point();
            slotOffsets[idx] = new Point();
            slotFrames[idx] = new Point();
            slotSpans[idx] = new Point();
        }

        ids = new short[entryCount];
        rows = new short[entryCount];
        cols = new short[entryCount];
        gaps = new short[entryCount];
        counts = new short[entryCount];
        offsets = new short[entryCount];
        delays = new short[entryCount];
        weights = new short[entryCount];

        // Called once every table has been allocated.
        CoordUtil.reset();
    }
}
