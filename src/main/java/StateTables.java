/**
 * 14슬롯 상태 테이블
 */
public final class StateTables {

    /**
     * The constructor nulls every array except this one, but allocTables assigns all of them, so
     * every field is non-null once construction ends.
     */
    short[] hitTicks;
    short[] hitBodyFrames;
    short[] hitClubFrames;
    short[] hitLayer2;
    short[] hitLayer3;
    short[] hitLayer4;
    short[] hitLayer1;
    short[] hitLayer5;

    // 좌표 (14슬롯) — Point[] {x,y}
    Point[] hitBodyPos;
    Point[] hitClubPos;
    Point[] hitLayer2Pos;
    Point[] hitLayer3Pos;
    Point[] hitLayer4Pos;
    Point[] hitLayer1Pos;
    Point[] hitLayer5Pos;

    /**
     * The mid set mirrors the hit set field for field, so both can be read with the same slot
     * number.
     */
    short[] midTicks;
    short[] midBodyFrames;
    short[] midClubFrames;
    short[] midLayer2;
    short[] midLayer3;
    short[] midLayer4;
    short[] midLayer1;
    short[] midLayer5;

    // 추가 좌표 (14슬롯)
    Point[] midBodyPos;
    Point[] midClubPos;
    Point[] midLayer2Pos;
    Point[] midLayer3Pos;
    Point[] midLayer4Pos;
    Point[] midLayer1Pos;
    Point[] midLayer5Pos;

    ResourceLoader resourceReader = new ResourceLoader();

    /**
     * Every table comes from allocTables, so a new instance starts with zeroed shorts and fresh
     * points.
     */
    StateTables() {
        hitBodyFrames = null;
        hitClubFrames = null;
        hitLayer2 = null;
        hitLayer3 = null;
        hitLayer4 = null;
        hitLayer1 = null;
        hitLayer5 = null;
        hitBodyPos = null;
        hitClubPos = null;
        hitLayer2Pos = null;
        hitLayer3Pos = null;
        hitLayer4Pos = null;
        hitLayer1Pos = null;
        hitLayer5Pos = null;
        this.allocTables();
    }

    /**
     * Gives each array 14 entries, and each Point slot gets its own instance, so writing one slot
     * never changes another. Short arrays start at 0. The method ends with CoordUtil.reset.
     */
    private void allocTables() {
        int entryCount = 14;
        // 좌표 배열 — Point[] {x,y}
        hitBodyPos = new Point[entryCount];
        hitClubPos = new Point[entryCount];
        hitLayer2Pos = new Point[entryCount];
        hitLayer3Pos = new Point[entryCount];
        hitLayer4Pos = new Point[entryCount];
        hitLayer1Pos = new Point[entryCount];
        hitLayer5Pos = new Point[entryCount];
        // Creating Points in a loop avoids null slots; without it, any read of a position's x or y
        // would throw.
        for (int idx = 0; idx < entryCount; idx++) {
            hitBodyPos[idx] = new Point();
            hitClubPos[idx] = new Point();
            hitLayer2Pos[idx] = new Point();
            hitLayer3Pos[idx] = new Point();
            hitLayer4Pos[idx] = new Point();
            hitLayer1Pos[idx] = new Point();
            hitLayer5Pos[idx] = new Point();
        }

        hitTicks = new short[entryCount];
        hitBodyFrames = new short[entryCount];
        hitClubFrames = new short[entryCount];
        hitLayer2 = new short[entryCount];
        hitLayer3 = new short[entryCount];
        hitLayer4 = new short[entryCount];
        hitLayer1 = new short[entryCount];
        hitLayer5 = new short[entryCount];
        // 추가 좌표 Point[] {x,y}
        midBodyPos = new Point[entryCount];
        midClubPos = new Point[entryCount];
        midLayer2Pos = new Point[entryCount];
        midLayer3Pos = new Point[entryCount];
        midLayer4Pos = new Point[entryCount];
        midLayer1Pos = new Point[entryCount];
        midLayer5Pos = new Point[entryCount];
        for (int idx = 0; idx < entryCount; idx++) {
            midBodyPos[idx] = new Point();
            midClubPos[idx] = new Point();
            midLayer2Pos[idx] = new Point();
            midLayer3Pos[idx] = new Point();
            midLayer4Pos[idx] = new Point();
            midLayer1Pos[idx] = new Point();
            midLayer5Pos[idx] = new Point();
        }

        midTicks = new short[entryCount];
        midBodyFrames = new short[entryCount];
        midClubFrames = new short[entryCount];
        midLayer2 = new short[entryCount];
        midLayer3 = new short[entryCount];
        midLayer4 = new short[entryCount];
        midLayer1 = new short[entryCount];
        midLayer5 = new short[entryCount];

        // Called last, after all 30 arrays exist.
        CoordUtil.reset();
    }
}
