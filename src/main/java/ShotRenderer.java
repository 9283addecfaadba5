/**
 * Draws every in-round screen, chosen each frame by GameCanvasJlet.lastPlayState in drawState().
 * Much of its state is static (frameIndex, frameCounter, swingStepCount, animStep, trailOffset), so it
 * is shared by all instances and survives between holes until other code resets it.
 */
public final class ShotRenderer {
    /**
     * Per-hole animation tables, rebuilt by drawHole. The hit table drives the full swing and the
     * mid table drives the short swing in case 700, both indexed by frameIndex. This field stays
     * null until drawHole has run once, so case 700 needs drawHole to run first.
     */
    private StateTables animData;
    /**
     * Background level that most in-round states and drawHud and drawStatus render first. It is
     * public and this class never assigns it, so it must hold a Level before drawState reaches any
     * state that calls render on it.
     */
    public Level backdrop;
    private GameState gameState;
    /**
     * Character sheet, filled only when drawHole runs with view mode 0. Image 0 is cut into
     * 29-by-52 body frames placed side by side, so body frame n spans x 29n to 29n + 29. Other
     * indexes are club and overlay sprites chosen by the swing tables, with clubSpriteOffset added
     * for clubs.
     */
    public ImageBank charSprites;
    /**
     * Putter sheet used by the putting states. Image 0 holds 27-by-44 poses at x offsets 0, 27,
     * 54, 81, 108 and 135, picked by frame number in cases 1600, 1800 and 2100. Images 1 to 3 are
     * small overlays drawn a few pixels inside rightX and rightY.
     */
    public ImageBank putterSprites;
    public ImageBank hitSprites;
    /**
     * Shared interface sprite bank, static so that static helpers such as drawFlag and drawLieIcon
     * can use it. Image 13 is cut into 4-by-4 cells and drawn at every ball position in the flight
     * states. Images 44 to 47 are the blinking arrows, cut into halves by drawRegion, with 46 and
     * 47 used for the highlighted variants.
     */
    public static ImageBank uiSprites;
    /**
     * Image drawn by drawBallIcon beside the wind readout. drawHole replaces it with a new, empty
     * bank on every hole.
     */
    public ImageBank ballImage;
    /**
     * Digit strip for the glyph-based number helpers. In image 7 the digits 0 to 9 start at x 0,
     * 6, 12, 19, 26, 33, 39, 45, 51 and 57. The separator sits at 128 and the sign glyphs at 132
     * and 140. The constructor replaces this bank, so loadNumberSprites must run after the last
     * renderer is built.
     */
    private static ImageBank fontSprites;
    public ImageBank miscSprites;
    /**
     * Ranking icons, loaded lazily in cases 2300 and 2350 while firstRun is set. Image 31 is cut
     * into three 5-pixel cells, chosen by comparing records.totals with column 4 of the roster
     * table.
     */
    public ImageBank scoreSprites;
    /**
     * Tile for drawBackground. Image 0 is repeated on a staggered grid.
     */
    public ImageBank backgroundSprites;
    public ImageBank flagSprites;
    /**
     * Current row of the active swing table in case 700. The values 7 and 8 draw the impact line
     * and pick the swing sound. A value of 9 or more runs the flight that moves animStep along
     * ballPath.
     */
    static int frameIndex = 0;
    /**
     * Frames left before frameIndex advances. At 0 it is reloaded from the per-step duration
     * column (hitTicks or midTicks) of the current step.
     */
    static int frameCounter = 1;
    /**
     * Step count read from offset 2 of the last animation file loaded. drawHole reads the hit file
     * first and the mid file second. After a full load this therefore holds the mid count, and
     * both swing branches of case 700 compare frameIndex against it.
     */
    static int swingStepCount = 0;
    /**
     * Chooses the unit branch in drawClubIcon, drawPanel and drawNumberLine. When false, distances
     * are multiplied by 0.9144 and truncated before printing; when true they print as stored. Both
     * branches print an M suffix, only its offset differs.
     */
    static boolean useMetric;
    /**
     * Live gauge position, copied from GameState.gaugePos on every drawPanel call and drawn as the
     * one-pixel-wide moving marker.
     */
    private int powerBarValue = 0;
    /**
     * Gauge value latched while GameState.shotPhase is 0. drawPanel fills the bar from its right
     * end up to this value. The field is package-visible, so other classes can read the latched
     * power.
     */
    int powerBarTarget = 0;
    /**
     * Club number printed beside the club icon for clubIndex 0 to 10, read by drawClubIcon.
     * Indexes 11 and above are handled there by explicit cases, so this array needs exactly 11
     * entries.
     */
    private int[] clubNumbers = new int[] { 1, 3, 4, 5, 3, 4, 5, 6, 7, 8, 9 };
    /**
     * Index into GameCanvasJlet.gameState.ballPath, shared by every flight state (700, 800, 900,
     * 1000, 1100, 1300). Each state adds its own step per frame, from 1 up to 5. The flight
     * drawing in case 700 stops once this index reaches 50.
     */
    static int animStep = 0;
    /**
     * Vertical offset of the one-pixel line drawn under the ball. Case 800 raises it by one per
     * frame once animStep passes 30. Case 900 lowers it by one per frame once animStep passes 25.
     */
    static int trailOffset = 0;
    /**
     * Position anchors handed from one flight state to the next, in unscaled units. Case 800 sets
     * targetX and targetY from the path, and case 900 derives ballX and ballY from them. Case 1000
     * draws relative to ballX and ballY. Case 1100 chains all three pairs, target then ball then
     * hit, in ten-frame legs.
     */
    private int targetX = 0;
    private int targetY = 0;
    private int ballX = 0;
    private int ballY = 0;
    private int hitX = 0;
    private int hitY = 0;
    /**
     * Copy of GameController.golferIndex taken at the start of drawHole. Only the value 0 loads
     * and draws the character and putter frames. The values 1 and 2 only change clubSpriteOffset
     * in case 300.
     */
    private int viewMode;
    /**
     * Set on every frame of case 500. Case 700 clears it at the moment it plays the nice-shot
     * sound.
     */
    private boolean niceShotPending;
    /**
     * Gate for the lazy load of scoreSprites in the two ranking screens. Whichever of 2300 and
     * 2350 runs first while it is true loads the bank and clears the flag. It starts false and
     * this class never sets it true.
     */
    static boolean firstRun = false;
    /**
     * Screen positions scaled once, at class load, through CoordUtil. Only leftX and leftY are
     * recomputed later, in drawHole after the cache flush. The rest keep the values from this
     * first scaling.
     */
    private static int titleX = CoordUtil.scaleX(214);
    static int rankTagX = CoordUtil.scaleX(214);
    static int hudY = CoordUtil.scaleY(220);
    static int hudBarY = CoordUtil.scaleY(254) - 10;
    /**
     * Left edge of the power panel. The reversed fairway profile in drawPanel also uses it as the
     * left limit for its last segment.
     */
    static final int panelX = CoordUtil.scaleX(45);
    static int panelY = CoordUtil.scaleY(272) - 10;
    /**
     * Left end of the distance readout. The flight states pass trailX - 10 and trailX + 30 as the
     * horizontal clip bounds, and move one bound out to the ball whenever the ball lies outside
     * that span.
     */
    private static int trailX = CoordUtil.scaleX(103);
    static int clipTop = CoordUtil.scaleY(10);
    static int readoutY = CoordUtil.scaleY(270);
    private static int leftX = CoordUtil.scaleX(67);
    static int leftY = CoordUtil.scaleY(187) - 30;
    private static int rightX = CoordUtil.scaleX(88) - 7;
    static int rightY = CoordUtil.scaleY(187) - 30;
    private static int shotX = CoordUtil.scaleX(117);
    static int shotY = CoordUtil.scaleY(140);
    /**
     * Offset added to club sprite indexes to reach the second club set. Case 300 sets 15, 14 or 16
     * by viewMode for clubIndex above 3, and 0 otherwise. drawStatus and case 500 add it to base
     * sprite 5, so with offset 15 the resting club is sprite 20.
     */
    private static int clubSpriteOffset = 0;
    /**
     * Records whether the last in-round view was the putting view: drawHud and cases 1400 and 1500
     * set it, while cases 400 and 1900 clear it. The overlay states 2400, 2600 and 2700 read it to
     * redraw the matching view under their menu.
     */
    private boolean isPuttMode = false;
    /**
     * Phase of the wind arrow cycle. drawBallIcon writes it on animated calls with positive wind;
     * it stays -1 until the first such call.
     */
    private int arrowFrame = -1;
    /**
     * Slide positions for the fourteen slope markers in drawGreenGrid. A..G and H..N form two sets,
     * one per row of the grid.
     */
    private int windSlideA = 0;
    private int windSlideB = 0;
    private int windSlideC = 0;
    private int windSlideD = 0;
    private int windSlideE = 0;
    private int windSlideF = 0;
    private int windSlideG = 0;
    private int windSlideH = 0;
    private int windSlideM = 0;
    private int windSlideI = 0;
    private int windSlideJ = 0;
    private int windSlideK = 0;
    private int windSlideL = 0;
    private int windSlideN = 0;
    /**
     * Gates for the slope markers, which work in pairs. A marker of the first set (A to G) moves
     * while the flag of its partner in the second set is true, and sets its own flag when its
     * slide hits a fixed count. That flag then lets the partner move. The second-set flags start
     * true, so the first set moves on the very first frame.
     */
    private boolean windDoneA;
    private boolean windDoneB;
    private boolean windDoneC;
    private boolean windDoneD;
    private boolean windDoneE;
    private boolean windDoneF;
    private boolean windDoneG;
    private boolean windDoneH = true;
    private boolean windDoneI = true;
    private boolean windDoneJ = true;
    private boolean windDoneK = true;
    private boolean windDoneL = true;
    private boolean windDoneM = true;
    private boolean windDoneN = true;
    /**
     * Hole windows of the two scorecard halves in case 2300, each start-inclusive and
     * end-exclusive within a nine-hole half. Page 0 shows indexes 0 to 3, page 1 shows 4 to 7, and
     * page 2 shows 8 with the totals. Only the half selected by activePanel is recomputed each
     * frame; the other keeps its last window.
     */
    private int rowStart = 0;
    private int rowEnd = 4;
    private int rowStart2 = 0;
    private int rowEnd2 = 4;

    /**
     * Keeps the game state and starts a new, empty digit bank. Because fontSprites is static,
     * building a second renderer discards the glyphs of the first until loadNumberSprites runs
     * again.
     */
    public ShotRenderer(final GameState gameState) {
        this.gameState = gameState;
        fontSprites = new ImageBank();
    }

    /**
     * Fills the shared digit bank with 8 images from the number set. Image 7 is the strip the
     * glyph helpers cut digits from, so this must run before any glyph readout is drawn.
     */
    public static void loadNumberSprites() {
        fontSprites.loadImages("number", 8);
    }

    /**
     * Prepares per-hole drawing state. It snapshots the golfer index, builds fresh animation
     * tables and rescales the character anchor. For view mode 0 it also loads the character sheet
     * and both swing tables. Each table file has a 4-byte header with the step count at offset 2,
     * followed by 44-byte records of 22 shorts. For a count of 14, the hit file yields 12 records
     * (bytes 4 to 531) and the mid file 14 records (bytes 4 to 619).
     */
    public final void drawHole() {
        this.viewMode = GameController.golferIndex;
        this.animData = new StateTables();
        // Flushes cached scaled values before rescaling leftX and leftY, so the character anchor
        // follows the current screen size. The other scaled fields keep their class-load values.
        CoordUtil.flushCache();
        leftX = CoordUtil.scaleX(67);
        leftY = CoordUtil.scaleY(187) - 30;
        // For other view modes the new tables stay unfilled and the character banks are not
        // replaced.
        if (this.viewMode == 0) {
            this.charSprites = new ImageBank();
            this.putterSprites = new ImageBank();
            this.hitSprites = new ImageBank();
            this.charSprites.loadImages("character/aya", 25);
            final StateTables hitTables = this.animData;
            final String hitPath = "/data/ani/aya_hit_ani.dat";
            // A zero size means the file is absent. The hit table is then left empty and
            // swingStepCount keeps its previous value.
            if (hitTables.resourceReader.getResourceSize(hitPath) != 0) {
                final byte[] data = hitTables.resourceReader.readResource(hitPath);
                // Bytes 0 and 1 of the header are not read. The count is the short at offset 2,
                // and records begin right after it at offset 4.
                swingStepCount = ByteUtil.readShort(data, 2);
                short offset = 4;
                // Only swingStepCount - 2 records are read from the hit file. Case 700 stops advancing
                // at index swingStepCount - 2, so that index must still hold data.
                for (int k = 0; k < swingStepCount - 2; k++) {
                    // Record layout, one short per field: duration in frames, body frame, body x
                    // and y, club frame, club x and y, then five overlay layers of sprite index, x
                    // and y. A sprite index of -1 makes case 700 skip that part for the step.
                    hitTables.hitTicks[k] = ByteUtil.readShort(data, offset);
                    offset += 2;
                    hitTables.hitBodyFrames[k] = ByteUtil.readShort(data, offset);
                    offset += 2;
                    hitTables.hitBodyPos[k].x = ByteUtil.readShort(data, offset);
                    offset += 2;
                    hitTables.hitBodyPos[k].y = ByteUtil.readShort(data, offset);
                    offset += 2;
                    hitTables.hitClubFrames[k] = ByteUtil.readShort(data, offset);
                    offset += 2;
                    hitTables.hitClubPos[k].x = ByteUtil.readShort(data, offset);
                    offset += 2;
                    hitTables.hitClubPos[k].y = ByteUtil.readShort(data, offset);
                    offset += 2;
                    hitTables.hitLayer1[k] = ByteUtil.readShort(data, offset);
                    offset += 2;
                    hitTables.hitLayer1Pos[k].x = ByteUtil.readShort(data, offset);
                    offset += 2;
                    hitTables.hitLayer1Pos[k].y = ByteUtil.readShort(data, offset);
                    offset += 2;
                    hitTables.hitLayer2[k] = ByteUtil.readShort(data, offset);
                    offset += 2;
                    hitTables.hitLayer2Pos[k].x = ByteUtil.readShort(data, offset);
                    offset += 2;
                    hitTables.hitLayer2Pos[k].y = ByteUtil.readShort(data, offset);
                    offset += 2;
                    hitTables.hitLayer3[k] = ByteUtil.readShort(data, offset);
                    offset += 2;
                    hitTables.hitLayer3Pos[k].x = ByteUtil.readShort(data, offset);
                    offset += 2;
                    hitTables.hitLayer3Pos[k].y = ByteUtil.readShort(data, offset);
                    offset += 2;
                    hitTables.hitLayer4[k] = ByteUtil.readShort(data, offset);
                    offset += 2;
                    hitTables.hitLayer4Pos[k].x = ByteUtil.readShort(data, offset);
                    offset += 2;
                    hitTables.hitLayer4Pos[k].y = ByteUtil.readShort(data, offset);
                    offset += 2;
                    hitTables.hitLayer5[k] = ByteUtil.readShort(data, offset);
                    offset += 2;
                    hitTables.hitLayer5Pos[k].x = ByteUtil.readShort(data, offset);
                    offset += 2;
                    hitTables.hitLayer5Pos[k].y = ByteUtil.readShort(data, offset);
                    offset += 2;
                }
                // Releases the reader's buffer once the records are copied into the tables, and
                // flushes the scaled-value cache so later scaling starts fresh.
                hitTables.resourceReader.releaseResources();
                CoordUtil.flushCache();
            }
            else {
                CoordUtil.flushCache();
            }
            final StateTables midTables = this.animData;
            final String midPath = "/data/ani/aya_mid_ani.dat";
            // Same 44-byte record format as the hit file, but every record is read. This also
            // overwrites swingStepCount, which is then shared with the full-swing branch.
            if (midTables.resourceReader.getResourceSize(midPath) != 0) {
                final byte[] data = midTables.resourceReader.readResource(midPath);
                swingStepCount = ByteUtil.readShort(data, 2);
                short offset = 4;
                // Reads all swingStepCount records, so midTicks and the other mid arrays need at
                // least that many slots; otherwise the store throws
                // ArrayIndexOutOfBoundsException.
                for (int k = 0; k < swingStepCount; k++) {
                    midTables.midTicks[k] = ByteUtil.readShort(data, offset);
                    offset += 2;
                    midTables.midBodyFrames[k] = ByteUtil.readShort(data, offset);
                    offset += 2;
                    midTables.midBodyPos[k].x = ByteUtil.readShort(data, offset);
                    offset += 2;
                    midTables.midBodyPos[k].y = ByteUtil.readShort(data, offset);
                    offset += 2;
                    midTables.midClubFrames[k] = ByteUtil.readShort(data, offset);
                    offset += 2;
                    midTables.midClubPos[k].x = ByteUtil.readShort(data, offset);
                    offset += 2;
                    midTables.midClubPos[k].y = ByteUtil.readShort(data, offset);
                    offset += 2;
                    midTables.midLayer1[k] = ByteUtil.readShort(data, offset);
                    offset += 2;
                    midTables.midLayer1Pos[k].x = ByteUtil.readShort(data, offset);
                    offset += 2;
                    midTables.midLayer1Pos[k].y = ByteUtil.readShort(data, offset);
                    offset += 2;
                    midTables.midLayer2[k] = ByteUtil.readShort(data, offset);
                    offset += 2;
                    midTables.midLayer2Pos[k].x = ByteUtil.readShort(data, offset);
                    offset += 2;
                    midTables.midLayer2Pos[k].y = ByteUtil.readShort(data, offset);
                    offset += 2;
                    midTables.midLayer3[k] = ByteUtil.readShort(data, offset);
                    offset += 2;
                    midTables.midLayer3Pos[k].x = ByteUtil.readShort(data, offset);
                    offset += 2;
                    midTables.midLayer3Pos[k].y = ByteUtil.readShort(data, offset);
                    offset += 2;
                    midTables.midLayer4[k] = ByteUtil.readShort(data, offset);
                    offset += 2;
                    midTables.midLayer4Pos[k].x = ByteUtil.readShort(data, offset);
                    offset += 2;
                    midTables.midLayer4Pos[k].y = ByteUtil.readShort(data, offset);
                    offset += 2;
                    midTables.midLayer5[k] = ByteUtil.readShort(data, offset);
                    offset += 2;
                    midTables.midLayer5Pos[k].x = ByteUtil.readShort(data, offset);
                    offset += 2;
                    midTables.midLayer5Pos[k].y = ByteUtil.readShort(data, offset);
                    offset += 2;
                }
                midTables.resourceReader.releaseResources();
                CoordUtil.flushCache();
            }
            else {
                CoordUtil.flushCache();
            }
        }
        // The ball icon and misc banks are replaced with new, empty banks for every view mode, and
        // nothing here loads images into them.
        this.ballImage = new ImageBank();
        this.miscSprites = new ImageBank();
    }

    /**
     * Draws the putting aim view back to front: backdrop, green grid, power panel, putter idle
     * frame, then the hole and shot readouts, with the aim marker on top. The marker x centres on
     * aimX 86: x = screenWidth / 2 + scaleX(aimX - 86) - 7. For example, aimX 90 places it
     * scaleX(4) - 7 from the centre. Its y depends on whether clubIndex is 13, 14 or another club.
     */
    private void drawHud(final boolean animate) {
        // Marks the putting view, so the pause and menu states redraw this view under their
        // overlays.
        this.isPuttMode = true;
        this.backdrop.render();
        this.drawGreenGrid(102, 207);
        this.drawPanel(panelX, panelY);
        if (this.viewMode == 0) {
            GameCanvasJlet.screenInfo.drawRegion(rightX, rightY, 0, 0, 27, 44, this.putterSprites, 0);
        }
        // The overlay states pass animate as false, which keeps the wind arrow phase still while a
        // menu is shown.
        this.drawShotInfo(animate);
        int markerY;
        if (GameState.clubIndex == 13) {
            markerY = CoordUtil.scaleY(112);
        }
        else if (GameState.clubIndex == 14) {
            markerY = CoordUtil.scaleY(126);
        }
        else {
            markerY = CoordUtil.scaleY(156);
        }
        Graphics2.drawImage((GameCanvasJlet.screenWidth >> 1) + CoordUtil.scaleX(GameState.aimX - 90 + 4) - 7, markerY - 20, uiSprites, 38);
    }

    /**
     * Draws the non-putting aim view: backdrop, the resting character with its club, a bobbing aim
     * marker, then the readouts and the power panel. The marker moves only outside a dead zone of
     * nine units around the target. With aimTarget 25 and aimAngle 10 the gap is 15, so aimShift
     * is (15 - 10) << 2 = 20. The marker then sits scaleX(20) left of its centred spot.
     */
    private void drawStatus(final boolean animate) {
        this.backdrop.render();
        if (this.viewMode == 0) {
            GameCanvasJlet.screenInfo.drawRegion(leftX, leftY, 0, 0, 29, 52, this.charSprites, 0);
            // Sprite 5 is the resting club pose; clubSpriteOffset moves it into the second club
            // set for clubs above 3.
            Graphics2.drawImage(leftX + 29, leftY + 43, this.charSprites, 5 + clubSpriteOffset);
        }
        int aimShift;
        if (GameState.aimTarget - GameState.aimAngle >= 10) {
            aimShift = GameState.aimTarget - GameState.aimAngle - 10 << 2;
        }
        else if (GameState.aimTarget - GameState.aimAngle <= -10) {
            aimShift = GameState.aimTarget - GameState.aimAngle + 10 << 2;
        }
        else {
            aimShift = 0;
        }
        // aimShift is scaled to screen units and subtracted from x, so a positive gap moves the
        // marker left and a negative gap moves it right.
        final int shiftX = CoordUtil.scaleX(aimShift);
        // frameCount & 2 is either 0 or 2, so the marker bobs by two unscaled units, switching
        // every two frames.
        Graphics2.drawImage((GameCanvasJlet.screenWidth >> 1) - 4 - shiftX, CoordUtil.scaleY(120 - (GameCanvasJlet.frameCount & 2)) - 40, uiSprites, 38);
        this.drawShotInfo(animate);
        this.drawPanel(panelX, panelY);
    }

    /**
     * Renders one frame of the screen chosen by GameCanvasJlet.lastPlayState. Each case draws from
     * shared static state and advances the counters it owns: frameIndex, frameCounter, animStep,
     * trailOffset and GameState.scrollPos. Many cases pick poses, sounds and clip rectangles by
     * exact values of GameCanvasJlet.frameCount. An unrecognised state draws nothing.
     */
    final void drawState() {
        // Right edge of the 4-pixel cell cut from ball image 13. The value 4 selects the cell at
        // 0..4, and case 800 switches to 8, the cell at 4..8, during its slow opening steps.
        int ballFrameEnd = 4;
        switch (GameCanvasJlet.lastPlayState) {
            // Hole intro screen. blink runs from 0 to 5, so blink / 3 << 2 is 0 for three frames
            // and 4 for the next three, and each arrow steps 4 pixels toward and away from its
            // screen edge.
            case 200: {
                final int blink = GameCanvasJlet.frameCount % 6;
                // The arrows appear only once frameCount passes scene.timeLimit - scaleY(17).
                // Before that the scene is stopped and only the hole badge and the wind readout
                // are drawn.
                if (GameCanvasJlet.frameCount > GameState.scene.timeLimit - CoordUtil.scaleY(17)) {
                    GameState.scene.start();
                    // pitchLeft 1 to 4 swaps the top, bottom, left or right arrow for its
                    // highlighted image: 47 for the vertical arrows, 46 for the horizontal ones.
                    // Otherwise pitchRight 1 to 4 leaves out that same arrow, in the same order.
                    if (GameState.pitchLeft == 0 && GameState.pitchRight == 0) {
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth / 2 - 3, 5 + (blink / 3 << 2), 0, 0, 7, 5, uiSprites, 45);
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth / 2 - 3, GameCanvasJlet.screenHeight - 10 - (blink / 3 << 2), 7, 0, 14, 5, uiSprites, 45);
                        GameCanvasJlet.screenInfo.drawRegion(5 + (blink / 3 << 2), GameCanvasJlet.screenHeight / 2 - 3, 0, 0, 5, 7, uiSprites, 44);
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth - 10 - (blink / 3 << 2), GameCanvasJlet.screenHeight / 2 - 3, 5, 0, 10, 7, uiSprites, 44);
                    }
                    else if (GameState.pitchLeft == 1) {
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth / 2 - 3, 5 + (blink / 3 << 2), 0, 0, 7, 5, uiSprites, 47);
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth / 2 - 3, GameCanvasJlet.screenHeight - 10 - (blink / 3 << 2), 7, 0, 14, 5, uiSprites, 45);
                        GameCanvasJlet.screenInfo.drawRegion(5 + (blink / 3 << 2), GameCanvasJlet.screenHeight / 2 - 3, 0, 0, 5, 7, uiSprites, 44);
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth - 10 - (blink / 3 << 2), GameCanvasJlet.screenHeight / 2 - 3, 5, 0, 10, 7, uiSprites, 44);
                    }
                    else if (GameState.pitchLeft == 2) {
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth / 2 - 3, 5 + (blink / 3 << 2), 0, 0, 7, 5, uiSprites, 45);
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth / 2 - 3, GameCanvasJlet.screenHeight - 10 - (blink / 3 << 2), 7, 0, 14, 5, uiSprites, 47);
                        GameCanvasJlet.screenInfo.drawRegion(5 + (blink / 3 << 2), GameCanvasJlet.screenHeight / 2 - 3, 0, 0, 5, 7, uiSprites, 44);
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth - 10 - (blink / 3 << 2), GameCanvasJlet.screenHeight / 2 - 3, 5, 0, 10, 7, uiSprites, 44);
                    }
                    else if (GameState.pitchLeft == 3) {
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth / 2 - 3, 5 + (blink / 3 << 2), 0, 0, 7, 5, uiSprites, 45);
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth / 2 - 3, GameCanvasJlet.screenHeight - 10 - (blink / 3 << 2), 7, 0, 14, 5, uiSprites, 45);
                        GameCanvasJlet.screenInfo.drawRegion(5 + (blink / 3 << 2), GameCanvasJlet.screenHeight / 2 - 3, 0, 0, 5, 7, uiSprites, 46);
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth - 10 - (blink / 3 << 2), GameCanvasJlet.screenHeight / 2 - 3, 5, 0, 10, 7, uiSprites, 44);
                    }
                    else if (GameState.pitchLeft == 4) {
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth / 2 - 3, 5 + (blink / 3 << 2), 0, 0, 7, 5, uiSprites, 45);
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth / 2 - 3, GameCanvasJlet.screenHeight - 10 - (blink / 3 << 2), 7, 0, 14, 5, uiSprites, 45);
                        GameCanvasJlet.screenInfo.drawRegion(5 + (blink / 3 << 2), GameCanvasJlet.screenHeight / 2 - 3, 0, 0, 5, 7, uiSprites, 44);
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth - 10 - (blink / 3 << 2), GameCanvasJlet.screenHeight / 2 - 3, 5, 0, 10, 7, uiSprites, 46);
                    }
                    else if (GameState.pitchRight == 1) {
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth / 2 - 3, GameCanvasJlet.screenHeight - 10 - (blink / 3 << 2), 7, 0, 14, 5, uiSprites, 45);
                        GameCanvasJlet.screenInfo.drawRegion(5 + (blink / 3 << 2), GameCanvasJlet.screenHeight / 2 - 3, 0, 0, 5, 7, uiSprites, 44);
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth - 10 - (blink / 3 << 2), GameCanvasJlet.screenHeight / 2 - 3, 5, 0, 10, 7, uiSprites, 44);
                    }
                    else if (GameState.pitchRight == 2) {
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth / 2 - 3, 5 + (blink / 3 << 2), 0, 0, 7, 5, uiSprites, 45);
                        GameCanvasJlet.screenInfo.drawRegion(5 + (blink / 3 << 2), GameCanvasJlet.screenHeight / 2 - 3, 0, 0, 5, 7, uiSprites, 44);
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth - 10 - (blink / 3 << 2), GameCanvasJlet.screenHeight / 2 - 3, 5, 0, 10, 7, uiSprites, 44);
                    }
                    else if (GameState.pitchRight == 3) {
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth / 2 - 3, 5 + (blink / 3 << 2), 0, 0, 7, 5, uiSprites, 45);
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth / 2 - 3, GameCanvasJlet.screenHeight - 10 - (blink / 3 << 2), 7, 0, 14, 5, uiSprites, 45);
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth - 10 - (blink / 3 << 2), GameCanvasJlet.screenHeight / 2 - 3, 5, 0, 10, 7, uiSprites, 44);
                    }
                    else if (GameState.pitchRight == 4) {
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth / 2 - 3, 5 + (blink / 3 << 2), 0, 0, 7, 5, uiSprites, 45);
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth / 2 - 3, GameCanvasJlet.screenHeight - 10 - (blink / 3 << 2), 7, 0, 14, 5, uiSprites, 45);
                        GameCanvasJlet.screenInfo.drawRegion(5 + (blink / 3 << 2), GameCanvasJlet.screenHeight / 2 - 3, 0, 0, 5, 7, uiSprites, 44);
                    }
                }
                else {
                    GameState.scene.stop();
                }
                // Draws the same hole badge as drawHoleInfo, but without the points and wind-type
                // lines that drawHoleInfo adds below it.
                final int holeNumber = GameState.holeNumber;
                final int n6 = 15263970;
                final int n5 = 11711151;
                final int n4 = 6908011;
                final int n3 = 3224120;
                Graphics2.drawLine(1, 2, 1, 15, n4);
                Graphics2.drawLine(2, 2, 2, 14, n6);
                Graphics2.drawLine(3, 2, 3, 14, n5);
                Graphics2.drawLine(4, 2, 4, 14, n4);
                Graphics2.drawLine(5, 2, 5, 15, n3);
                Graphics2.drawLine(2, 15, 4, 15, n3);
                Graphics2.drawLine(2, 1, 3, 1, n4);
                Graphics2.drawLine(4, 1, 4, 1, n3);
                GameCanvasJlet.screenInfo.fillRect(6, 3, 18, 12, 16777215);
                Graphics2.drawLine(6, 2, 18, 2, n4);
                Graphics2.drawLine(6, 13, 18, 13, n4);
                Graphics2.drawLine(6, 3, 6, 12, 15263970);
                Graphics2.drawLine(19, 2, 19, 13, n4);
                // One-digit hole numbers start at x 10 and two-digit ones at x 7, keeping both
                // inside the badge plate.
                if (holeNumber < 10) {
                    drawSmallNumber(10, 3, holeNumber, 0);
                }
                else {
                    drawSmallNumber(7, 3, holeNumber, 0);
                }
                drawPar(22, 2);
                drawHoleLength(20, 11);
                this.drawBallIcon(true, titleX, 1);
                return;
            }
            // Club selection screen. The offset chosen here stays in the static clubSpriteOffset
            // and is used by every later swing and resting pose until this state runs again.
            case 300: {
                // Clubs above index 3 use the second set of club sprites, offset by clubSpriteOffset;
                // lower clubs use the first set.
                if (GameState.clubIndex > 3) {
                    if (this.viewMode == 0) {
                        clubSpriteOffset = 15;
                    }
                    else if (this.viewMode == 1) {
                        clubSpriteOffset = 14;
                    }
                    else if (this.viewMode == 2) {
                        clubSpriteOffset = 16;
                    }
                }
                else {
                    clubSpriteOffset = 0;
                }
                // Starts and resets the scene on each frame this state is shown. drawShotInfo then
                // lifts the club icon, because lastPlayState is 300.
                GameState.scene.start();
                GameState.scene.reset();
                this.drawShotInfo(true);
                Ui.drawLabel(0, CoordUtil.commandText(1));
                return;
            }
            // Aim screen for a full shot. Clearing isPuttMode makes the overlay states redraw
            // drawStatus under their menus.
            case 400: {
                this.isPuttMode = false;
                this.drawStatus(true);
                Ui.drawLabel(1, CoordUtil.commandText(6));
                return;
            }
            // Address screen. The backdrop is rendered on frame 0 and on every frame while a power
            // shot is active; on other frames it is not rendered here.
            case 500: {
                if (GameCanvasJlet.frameCount == 0) {
                    this.backdrop.render();
                }
                if (GameState.powerShot) {
                    this.backdrop.render();
                }
                if (this.viewMode == 0) {
                    GameCanvasJlet.screenInfo.drawRegion(leftX, leftY, 0, 0, 29, 52, this.charSprites, 0);
                    Graphics2.drawImage(leftX + 29, leftY + 43, this.charSprites, 5 + clubSpriteOffset);
                }
                this.drawPanel(panelX, panelY);
                this.drawShotInfo(true);
                // Arms the one-shot nice-shot sound for the swing that follows in case 700.
                this.niceShotPending = true;
                Ui.drawLabel(1, CoordUtil.commandText(6));
                return;
            }
            // This state draws nothing.
            case 600: {
                return;
            }
            // Swing and launch. The first half steps through the swing table chosen by club and
            // gauge. The rest draws the shot-kind badge for the first ten frames, scrolls the
            // distance readout and redraws the readouts. Finally frameIndex selects the impact
            // drawing (7 and 8) or the ball's flight along ballPath (9 and above).
            case 700: {
                this.backdrop.render();
                // Clubs 11 and 12 use the short-swing table (mid file) unless gaugePos is over 80;
                // all other clubs always use the full-swing table (hit file). Each table keeps a
                // duration column and, per layer, a sprite index plus a position; -1 means that
                // layer is not drawn.
                if (GameState.clubIndex != 11 && GameState.clubIndex != 12 || GameState.gaugePos > 80) {
                    // full swing animation
                    int frameWidth = 0;
                    int frameHeight = 0;
                    // Body and club are anchored at the character position computed in drawHole.
                    int baseX = leftX;
                    int baseY = leftY;
                    if (this.viewMode == 0) {
                        frameWidth = 29;
                        frameHeight = 52;
                    }
                    // A counter of 0 means the previous step just ended, so the duration of the
                    // step now current is loaded. Trace from the initial frameCounter of 1: step 0
                    // is drawn once, the counter drops to 0 and frameIndex becomes 1. The next
                    // frame loads hitTicks[1] and shows step 1 for that many frames.
                    if (frameCounter == 0) {
                        frameCounter = this.animData.hitTicks[frameIndex];
                    }
                    // If frameIndex equals the last step index it is set to 10 before drawing.
                    // Only frameIndex changes; the counter keeps its value.
                    if (swingStepCount - 1 == frameIndex) {
                        frameIndex = 10;
                    }
                    // The body frame is cut out of image 0 by its x position, 29 pixels per frame;
                    // frame 3, for example, is the region from x 87 to 116.
                    if (this.animData.hitBodyFrames[frameIndex] != -1) {
                        final short bodyFrame = this.animData.hitBodyFrames[frameIndex];
                        baseX = leftX;
                        baseY = leftY;
                        if (this.viewMode == 0) {
                            GameCanvasJlet.screenInfo.drawRegion(baseX, baseY, bodyFrame * frameWidth, 0, bodyFrame * frameWidth + frameWidth, frameHeight, this.charSprites, 0);
                        }
                    }
                    if (this.animData.hitClubFrames[frameIndex] != -1) {
                        int clubX = 0;
                        int clubY = 0;
                        // clubSpriteOffset is added to the table value, so one table plays both
                        // club sets. A table value of 9 draws sprite 24 when the offset is 15.
                        final int clubFrame = this.animData.hitClubFrames[frameIndex] + clubSpriteOffset;
                        // Club sprites are drawn relative to the body frame. The pairs (9,24),
                        // (6,21), (5,20), (7,22) and (8,23) are the same pose with and without
                        // clubSpriteOffset; any other index is drawn at (0, 0).
                        if (clubFrame == 9 || clubFrame == 24) {
                            clubX = baseX + frameWidth - 2;
                            clubY = baseY + 22;
                        }
                        else if (clubFrame == 6 || clubFrame == 21) {
                            clubX = baseX - 7;
                            clubY = baseY - this.charSprites.getImageHeight(clubFrame);
                        }
                        else if (clubFrame == 5 || clubFrame == 20) {
                            clubX = baseX + frameWidth - 1;
                            clubY = baseY + this.charSprites.getImageHeight(0) - this.charSprites.getImageHeight(clubFrame);
                        }
                        else if (clubFrame == 7 || clubFrame == 22) {
                            clubX = baseX + frameWidth - 1;
                            clubY = baseY + this.charSprites.getImageHeight(0) - this.charSprites.getImageHeight(clubFrame);
                        }
                        else if (clubFrame == 8 || clubFrame == 23) {
                            clubX = baseX - 1;
                            clubY = baseY - this.charSprites.getImageHeight(clubFrame);
                        }
                        if (this.viewMode == 0) {
                            Graphics2.drawImage(clubX, clubY, this.charSprites, clubFrame);
                        }
                    }
                    // The five overlay layers are drawn after body and club, so they sit on top.
                    // Their table positions are unscaled, and each layer adds its own fixed screen
                    // offset: (+5, -30), (0, -10), (0, -25), (0, -12) and (+10, -12).
                    if (this.animData.hitLayer1[frameIndex] != -1 && this.viewMode == 0) {
                        Graphics2.drawImage(CoordUtil.scaleX(this.animData.hitLayer1Pos[frameIndex].x) + 5, CoordUtil.scaleY(this.animData.hitLayer1Pos[frameIndex].y) - 30, this.charSprites, this.animData.hitLayer1[frameIndex]);
                    }
                    if (this.animData.hitLayer2[frameIndex] != -1 && this.viewMode == 0) {
                        Graphics2.drawImage(CoordUtil.scaleX(this.animData.hitLayer2Pos[frameIndex].x), CoordUtil.scaleY(this.animData.hitLayer2Pos[frameIndex].y) - 10, this.charSprites, this.animData.hitLayer2[frameIndex]);
                    }
                    if (this.animData.hitLayer3[frameIndex] != -1 && this.viewMode == 0) {
                        Graphics2.drawImage(CoordUtil.scaleX(this.animData.hitLayer3Pos[frameIndex].x), CoordUtil.scaleY(this.animData.hitLayer3Pos[frameIndex].y) - 25, this.charSprites, this.animData.hitLayer3[frameIndex]);
                    }
                    if (this.animData.hitLayer4[frameIndex] != -1 && this.viewMode == 0) {
                        Graphics2.drawImage(CoordUtil.scaleX(this.animData.hitLayer4Pos[frameIndex].x), CoordUtil.scaleY(this.animData.hitLayer4Pos[frameIndex].y) - 12, this.charSprites, this.animData.hitLayer4[frameIndex]);
                    }
                    if (this.animData.hitLayer5[frameIndex] != -1 && this.viewMode == 0) {
                        Graphics2.drawImage(CoordUtil.scaleX(this.animData.hitLayer5Pos[frameIndex].x) + 10, CoordUtil.scaleY(this.animData.hitLayer5Pos[frameIndex].y) - 12, this.charSprites, this.animData.hitLayer5[frameIndex]);
                    }
                    // The full swing holds on index swingStepCount - 2; frameIndex only advances while
                    // it is below that and the frame counter runs out.
                    if (swingStepCount - 2 != frameIndex && --frameCounter == 0) {
                        ++frameIndex;
                    }
                }
                else {
                    // short swing animation
                    int frameWidth = 0;
                    int frameHeight = 0;
                    // Same drawing as the full swing, but with the mid tables. The anchor here is
                    // fixed at leftX and leftY for every part.
                    final int baseX = leftX;
                    final int baseY = leftY;
                    if (this.viewMode == 0) {
                        frameWidth = 29;
                        frameHeight = 52;
                    }
                    // The duration reload works as in the full swing, but reads midTicks.
                    if (frameCounter == 0) {
                        frameCounter = this.animData.midTicks[frameIndex];
                    }
                    if (swingStepCount - 1 == frameIndex) {
                        frameIndex = 10;
                    }
                    if (this.animData.midBodyFrames[frameIndex] != -1) {
                        final short bodyFrame = this.animData.midBodyFrames[frameIndex];
                        if (this.viewMode == 0) {
                            GameCanvasJlet.screenInfo.drawRegion(baseX, baseY, bodyFrame * frameWidth, 0, bodyFrame * frameWidth + frameWidth, frameHeight, this.charSprites, 0);
                        }
                    }
                    if (this.animData.midClubFrames[frameIndex] != -1) {
                        int clubX = 0;
                        int clubY = 0;
                        final int clubFrame = this.animData.midClubFrames[frameIndex] + clubSpriteOffset;
                        if (clubFrame == 9 || clubFrame == 24) {
                            clubX = baseX + frameWidth - 2;
                            clubY = baseY + 22;
                        }
                        else if (clubFrame == 6 || clubFrame == 21) {
                            clubX = baseX - 7;
                            clubY = baseY - this.charSprites.getImageHeight(clubFrame);
                        }
                        else if (clubFrame == 5 || clubFrame == 20) {
                            clubX = baseX + frameWidth - 1;
                            clubY = baseY + this.charSprites.getImageHeight(0) - this.charSprites.getImageHeight(clubFrame);
                        }
                        else if (clubFrame == 7 || clubFrame == 22) {
                            clubX = baseX + frameWidth - 1;
                            clubY = baseY + this.charSprites.getImageHeight(0) - this.charSprites.getImageHeight(clubFrame);
                        }
                        else if (clubFrame == 8 || clubFrame == 23) {
                            clubX = baseX - 1;
                            clubY = baseY - this.charSprites.getImageHeight(clubFrame);
                        }
                        if (this.viewMode == 0) {
                            Graphics2.drawImage(clubX, clubY, this.charSprites, clubFrame);
                        }
                    }
                    if (this.animData.midLayer1[frameIndex] != -1 && this.viewMode == 0) {
                        Graphics2.drawImage(CoordUtil.scaleX(this.animData.midLayer1Pos[frameIndex].x) + 5, CoordUtil.scaleY(this.animData.midLayer1Pos[frameIndex].y) - 30, this.charSprites, this.animData.midLayer1[frameIndex]);
                    }
                    if (this.animData.midLayer2[frameIndex] != -1 && this.viewMode == 0) {
                        Graphics2.drawImage(CoordUtil.scaleX(this.animData.midLayer2Pos[frameIndex].x), CoordUtil.scaleY(this.animData.midLayer2Pos[frameIndex].y) - 10, this.charSprites, this.animData.midLayer2[frameIndex]);
                    }
                    if (this.animData.midLayer3[frameIndex] != -1 && this.viewMode == 0) {
                        Graphics2.drawImage(CoordUtil.scaleX(this.animData.midLayer3Pos[frameIndex].x), CoordUtil.scaleY(this.animData.midLayer3Pos[frameIndex].y) - 25, this.charSprites, this.animData.midLayer3[frameIndex]);
                    }
                    if (this.animData.midLayer4[frameIndex] != -1 && this.viewMode == 0) {
                        Graphics2.drawImage(CoordUtil.scaleX(this.animData.midLayer4Pos[frameIndex].x), CoordUtil.scaleY(this.animData.midLayer4Pos[frameIndex].y) - 12, this.charSprites, this.animData.midLayer4[frameIndex]);
                    }
                    if (this.animData.midLayer5[frameIndex] != -1 && this.viewMode == 0) {
                        Graphics2.drawImage(CoordUtil.scaleX(this.animData.midLayer5Pos[frameIndex].x) + 10, CoordUtil.scaleY(this.animData.midLayer5Pos[frameIndex].y) - 12, this.charSprites, this.animData.midLayer5[frameIndex]);
                    }
                    // The short swing holds on swingStepCount - 1, one step later than the full swing.
                    if (swingStepCount - 1 != frameIndex && --frameCounter == 0) {
                        ++frameIndex;
                    }
                }
                // For the first ten frames, a cell of image 42 shows the shot kind.
                // activePanelLeft, activePanelMid and shotShort take priority in that order, and
                // the cell at x 0..14 is the fallback.
                if (GameCanvasJlet.frameCount <= 9) {
                    if (GameState.activePanelLeft) {
                        GameCanvasJlet.screenInfo.drawRegion(leftX + CoordUtil.scaleX(40) + 4, leftY - CoordUtil.scaleY(6), 40, 0, 54, 14, uiSprites, 42);
                    }
                    else if (GameState.activePanelMid) {
                        GameCanvasJlet.screenInfo.drawRegion(leftX + CoordUtil.scaleX(40) + 4, leftY - CoordUtil.scaleY(6), 14, 0, 27, 14, uiSprites, 42);
                    }
                    else if (GameState.shotShort) {
                        GameCanvasJlet.screenInfo.drawRegion(leftX + CoordUtil.scaleX(40) + 4, leftY - CoordUtil.scaleY(6), 27, 0, 40, 14, uiSprites, 42);
                    }
                    else {
                        GameCanvasJlet.screenInfo.drawRegion(leftX + CoordUtil.scaleX(40) + 4, leftY - CoordUtil.scaleY(6), 0, 0, 14, 14, uiSprites, 42);
                    }
                }
                // The distance readout scrolls by scrollSpeed / 2 * 11 / 40 per frame, evaluated
                // left to right in integers. A scrollSpeed of 100 gives 50 * 11 / 40 = 13.
                GameState.scrollPos += GameState.scrollSpeed / 2 * 11 / 40;
                this.drawHoleInfo(1, 1, GameState.holeNumber);
                this.drawBallIcon(true, titleX, 1);
                drawLieIcon(108, hudY);
                this.drawClubIcon(1, hudBarY);
                // Impact frame. Spin shots draw a fixed slanted line and ball position on the
                // right or left side. Straight shots draw a vertical line and the ball from
                // ballPath[animStep] and shotHeight. The sound choice runs on every frame drawn
                // while frameIndex is 7, so it repeats for as many frames as that step lasts.
                if (frameIndex == 7) {
                    if (GameState.spinRight) {
                        Graphics2.drawLine(CoordUtil.scaleX(129), CoordUtil.scaleY(167), CoordUtil.scaleX(119), CoordUtil.scaleY(246), 16777215);
                        GameCanvasJlet.screenInfo.drawRegion(CoordUtil.scaleX(127), CoordUtil.scaleY(162), 0, 0, 4, 4, uiSprites, 13);
                    }
                    else if (GameState.spinLeft) {
                        Graphics2.drawLine(CoordUtil.scaleX(109), CoordUtil.scaleY(167), CoordUtil.scaleX(119), CoordUtil.scaleY(246), 16777215);
                        GameCanvasJlet.screenInfo.drawRegion(CoordUtil.scaleX(102), CoordUtil.scaleY(162), 0, 0, 4, 4, uiSprites, 13);
                    }
                    else {
                        Graphics2.drawLine(shotX + 2 + GameCanvasJlet.gameState.ballPath[animStep].x, shotY + 6 - GameCanvasJlet.gameState.ballPath[animStep].y + GameState.shotHeight, shotX + 2 + GameCanvasJlet.gameState.ballPath[animStep].x, shotY + 76 - GameCanvasJlet.gameState.ballPath[animStep].y + GameState.shotHeight, 16777215);
                        GameCanvasJlet.screenInfo.drawRegion(shotX - GameCanvasJlet.gameState.ballPath[animStep].x, shotY - GameCanvasJlet.gameState.ballPath[animStep].y + GameState.shotHeight, 0, 0, 4, 4, uiSprites, 13);
                    }
                    // Sound priority: bunker (shotType 4) first, then power shot. Next comes a
                    // plain shot with no spin or loft, which plays the drive sound for clubKind 8
                    // and the iron sound otherwise. Every other case plays the spin sound.
                    if (GameState.shotType == 4) {
                        GameThread.playSound("bunkershot.mmf");
                    }
                    else if (GameState.powerShot) {
                        GameThread.playSound("power.mmf");
                    }
                    else if (!GameState.spinLeft && !GameState.spinRight && !GameState.highLoft && !GameState.lowLoft) {
                        if (GameState.clubKind == 8) {
                            GameThread.playSound("drive_shot.mmf");
                        }
                        else {
                            GameThread.playSound("iron_shot.mmf");
                        }
                    }
                    else {
                        GameThread.playSound("spin.mmf");
                    }
                }
                // Second impact frame. It draws the same straight line and ball 50 units higher;
                // the spin variants again use fixed positions.
                if (frameIndex == 8) {
                    if (GameState.spinRight) {
                        Graphics2.drawLine(CoordUtil.scaleX(135), CoordUtil.scaleY(97), CoordUtil.scaleX(130), CoordUtil.scaleY(162), 16777215);
                        GameCanvasJlet.screenInfo.drawRegion(CoordUtil.scaleX(133), CoordUtil.scaleY(95), 0, 0, 4, 4, uiSprites, 13);
                    }
                    else if (GameState.spinLeft) {
                        Graphics2.drawLine(CoordUtil.scaleX(104), CoordUtil.scaleY(97), CoordUtil.scaleX(109), CoordUtil.scaleY(162), 16777215);
                        GameCanvasJlet.screenInfo.drawRegion(CoordUtil.scaleX(107), CoordUtil.scaleY(92), 0, 0, 4, 4, uiSprites, 13);
                    }
                    else {
                        Graphics2.drawLine(shotX + 2 + GameCanvasJlet.gameState.ballPath[animStep].x, shotY - 44 - GameCanvasJlet.gameState.ballPath[animStep].y + GameState.shotHeight, shotX + 2 + GameCanvasJlet.gameState.ballPath[animStep].x, shotY - GameCanvasJlet.gameState.ballPath[animStep].y + GameState.shotHeight, 16777215);
                        GameCanvasJlet.screenInfo.drawRegion(shotX - GameCanvasJlet.gameState.ballPath[animStep].x, shotY - 50 - GameCanvasJlet.gameState.ballPath[animStep].y + GameState.shotHeight, 0, 0, 4, 4, uiSprites, 13);
                    }
                }
                // Spin shots draw the flying ball 15 units left of, and 30 units higher than, a
                // straight shot.
                int spinShift;
                if (!GameState.spinLeft && !GameState.spinRight) {
                    spinShift = 0;
                }
                else {
                    spinShift = 30;
                }
                // Flight phase. Drawing stops once animStep reaches 50, so only ballPath entries 0
                // to 49 are read here.
                if (frameIndex >= 9) {
                    if (animStep >= 50) {
                        return;
                    }
                    // The ball in flight, drawn 80 units above shotY plus the path y and offset by
                    // this shot's shotHeight.
                    GameCanvasJlet.screenInfo.drawRegion(shotX + GameCanvasJlet.gameState.ballPath[animStep].x - spinShift / 2, shotY + GameCanvasJlet.gameState.ballPath[animStep].y - 80 - spinShift + GameState.shotHeight, 0, 0, 4, 4, uiSprites, 13);
                    // The nice-shot text needs distance of 57 or more and a deviation of -5..3.
                    // The sound plays once per swing because case 500 re-arms niceShotPending.
                    if (GameState.shotDistance >= 57 && GameState.shotDeviation <= 3 && GameState.shotDeviation >= -5) {
                        if (this.niceShotPending) {
                            this.niceShotPending = false;
                            GameThread.playSound("niceshot.mmf");
                        }
                        final String text = CoordUtil.getText(13);
                        final int textWidth;
                        // The text is centred when it fits. When it is wider than the screen it is
                        // split at spaces, and the first two pieces are centred on two lines, the
                        // first one line above y scaleY(100).
                        if ((textWidth = Config.textWidth(0, text)) < GameCanvasJlet.screenWidth) {
                            Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, text, GameCanvasJlet.screenWidth - textWidth >> 1, CoordUtil.scaleY(100), 0);
                        }
                        else {
                            final String[] splitText = CoordUtil.splitText(text, ' ');
                            final int firstWidth = Config.textWidth(0, splitText[0]);
                            final int lineHeight = Config.fontHeight(0);
                            Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, splitText[0], GameCanvasJlet.screenWidth - firstWidth >> 1, CoordUtil.scaleY(100) - lineHeight, 0);
                            final int secondWidth = Config.textWidth(0, splitText[1]);
                            Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, splitText[1], GameCanvasJlet.screenWidth - secondWidth >> 1, CoordUtil.scaleY(100), 0);
                        }
                    }
                    // Straight shots advance one path step per frame. Spin shots advance two steps
                    // per frame up to frame 30, then one.
                    if (!GameState.spinLeft && !GameState.spinRight) {
                        ++animStep;
                        return;
                    }
                    if (GameCanvasJlet.frameCount > 30) {
                        ++animStep;
                        return;
                    }
                    animStep += 2;
                    return;
                }
                break;
            }
            // Descent toward the landing area. shotHeight 40, 20 or any other value selects a
            // screen offset and a threshold of 12, 11 or 10. At or below the threshold animStep
            // grows by 1 and the 4..8 ball cell is used; above it, animStep grows by 5. With
            // shotHeight 40, animStep goes 1, 2, ... 13 one step at a time, then 18, 23, and so
            // on.
            case 800: {
                int offsetX;
                int offsetY;
                if (GameState.shotHeight == 40) {
                    offsetX = 70;
                    offsetY = 138;
                    if (animStep > 12) {
                        animStep += 5;
                    }
                    else {
                        ++animStep;
                        ballFrameEnd = 8;
                    }
                }
                else if (GameState.shotHeight == 20) {
                    offsetX = 80;
                    offsetY = 118;
                    if (animStep > 11) {
                        animStep += 5;
                    }
                    else {
                        ++animStep;
                        ballFrameEnd = 8;
                    }
                }
                else {
                    offsetX = 100;
                    offsetY = 98;
                    if (animStep > 10) {
                        animStep += 5;
                    }
                    else {
                        ++animStep;
                        ballFrameEnd = 8;
                    }
                }
                this.backdrop.render();
                this.drawHoleInfo(1, 1, GameState.holeNumber);
                this.drawBallIcon(true, titleX, 1);
                // The readout eases toward targetScroll by 11/50 of the remaining gap each frame,
                // in integers. Going from 0 toward 1000 it reads 220, then 391. A negative result
                // is flipped to positive.
                if ((GameState.scrollPos += (GameState.targetScroll - GameState.scrollPos) * 11 / 50) < 0) {
                    GameState.scrollPos = -GameState.scrollPos;
                }
                drawNumberLine(trailX, readoutY, GameState.scrollPos, false);
                // targetX and targetY keep the last descent position, and case 900 starts its
                // bounce from them.
                this.targetX = GameCanvasJlet.gameState.ballPath[animStep].x + offsetX;
                this.targetY = GameCanvasJlet.gameState.ballPath[animStep].y + offsetY;
                // After frame 2 the clip is set from x 40 and clipTop, with the screen size as the
                // far bounds.
                if (GameCanvasJlet.frameCount > 2) {
                    GameCanvasJlet.setClip(40, clipTop, GameCanvasJlet.screenWidth - 40, GameCanvasJlet.screenHeight);
                }
                GameCanvasJlet.screenInfo.drawRegion(CoordUtil.scaleX(this.targetX), CoordUtil.scaleY(this.targetY), ballFrameEnd - 4, 0, ballFrameEnd, 4, uiSprites, 13);
                // After step 30, a one-pixel line is drawn under the ball at a height tied to path
                // entry 47 plus trailOffset, and trailOffset grows by one on each such frame.
                if (animStep > 30) {
                    GameCanvasJlet.screenInfo.drawHLine(this.targetX + 2, GameCanvasJlet.gameState.ballPath[47].y + trailOffset + 68 + 28, this.targetX + 3, 0);
                    ++trailOffset;
                    return;
                }
                break;
            }
            // First bounce. The ball position is the landing point from case 800, plus the current
            // path step, plus a small offset chosen by shotHeight. The clip always covers the
            // distance readout, and extends to the ball when the ball lies outside trailX to
            // trailX + 30.
            case 900: {
                int offsetX;
                int offsetY;
                if (GameState.shotHeight == 40) {
                    offsetX = -30;
                    offsetY = -1;
                }
                else if (GameState.shotHeight == 20) {
                    offsetX = -25;
                    offsetY = -1;
                }
                else {
                    offsetX = -25;
                    offsetY = -3;
                }
                this.backdrop.render();
                this.drawHoleInfo(1, 1, GameState.holeNumber);
                this.drawBallIcon(true, titleX, 1);
                if ((GameState.scrollPos += (GameState.targetScroll - GameState.scrollPos) * 11 / 50) < 0) {
                    GameState.scrollPos = -GameState.scrollPos;
                }
                drawNumberLine(trailX, readoutY, GameState.scrollPos, false);
                // ballX and ballY are stored so that cases 1000 and 1100 can continue from the end
                // of this bounce.
                this.ballX = this.targetX + GameCanvasJlet.gameState.ballPath[animStep].x + offsetX;
                this.ballY = this.targetY + GameCanvasJlet.gameState.ballPath[animStep].y + offsetY;
                if (GameCanvasJlet.frameCount > 2) {
                    if (this.ballX < trailX) {
                        GameCanvasJlet.setClip(this.ballX - 10, clipTop, trailX + 30, readoutY);
                    }
                    else if (this.ballX > trailX + 30) {
                        GameCanvasJlet.setClip(trailX - 10, clipTop, this.ballX + 10, readoutY);
                    }
                    else {
                        GameCanvasJlet.setClip(trailX - 10, clipTop, trailX + 30, readoutY);
                    }
                }
                // animStep moves 5 ahead before the draw, but ballX and ballY were already
                // computed from the earlier step. The new index only affects the next frame's
                // position.
                animStep += 5;
                GameCanvasJlet.screenInfo.drawRegion(CoordUtil.scaleX(this.ballX), CoordUtil.scaleY(this.ballY), 0, 0, 4, 4, uiSprites, 13);
                if (animStep > 25) {
                    --trailOffset;
                }
                GameCanvasJlet.screenInfo.drawHLine(this.ballX + 2, this.ballY + 8 + trailOffset, this.ballX + 3, 0);
                return;
            }
            case 1000: {
                if (GameCanvasJlet.frameCount > 2) {
                    if (this.ballX + GameCanvasJlet.gameState.ballPath[animStep].x - 34 < trailX) {
                        GameCanvasJlet.setClip(this.ballX + GameCanvasJlet.gameState.ballPath[animStep].x - 34 - 10, clipTop, trailX + 30, readoutY);
                    }
                    else if (this.ballX + GameCanvasJlet.gameState.ballPath[animStep].x - 34 > trailX + 30) {
                        GameCanvasJlet.setClip(trailX - 10, clipTop, this.ballX + GameCanvasJlet.gameState.ballPath[animStep].x - 34 + 10, readoutY);
                    }
                    else {
                        GameCanvasJlet.setClip(trailX - 10, clipTop, trailX + 30, readoutY);
                    }
                }
                this.backdrop.render();
                this.drawHoleInfo(1, 1, GameState.holeNumber);
                this.drawBallIcon(true, titleX, 1);
                if ((GameState.scrollPos += (GameState.targetScroll - GameState.scrollPos) * 11 / 50) < 0) {
                    GameState.scrollPos = -GameState.scrollPos;
                }
                drawNumberLine(trailX, readoutY, GameState.scrollPos, false);
                GameCanvasJlet.screenInfo.drawRegion(CoordUtil.scaleX(this.ballX + GameCanvasJlet.gameState.ballPath[animStep].x - 34), CoordUtil.scaleY(this.ballY + GameCanvasJlet.gameState.ballPath[animStep].y), 0, 0, 4, 4, uiSprites, 13);
                GameCanvasJlet.screenInfo.drawHLine(this.ballX + GameCanvasJlet.gameState.ballPath[animStep].x - 34 + 2, this.ballY + GameCanvasJlet.gameState.ballPath[animStep].y + 4, this.ballX + GameCanvasJlet.gameState.ballPath[animStep].x - 34 + 3, 0);
                if (GameCanvasJlet.frameCount < 7) {
                    animStep += 3;
                    return;
                }
                break;
            }
            // Three bounce legs of ten frames each. Frames 0 to 9 place the ball from the path
            // plus ballOffset. Frames 10 to 19 place it from targetX and targetY shifted by (-32,
            // -10), and frames 20 to 29 from ballX and ballY shifted 30 left. From frame 30 the
            // ball stays at hitX, hitY and animStep stops. The path advances 5, 5 and then 4 steps
            // per frame in the three legs.
            case 1100: {
                this.backdrop.render();
                this.drawHoleInfo(1, 1, GameState.holeNumber);
                this.drawBallIcon(true, titleX, 1);
                if ((GameState.scrollPos += (GameState.targetScroll - GameState.scrollPos) * 11 / 50) < 0) {
                    GameState.scrollPos = -GameState.scrollPos;
                }
                drawNumberLine(trailX, readoutY, GameState.scrollPos, false);
                if (GameCanvasJlet.frameCount < 10) {
                    this.targetX = GameCanvasJlet.gameState.ballPath[animStep].x + 156 + GameState.ballOffsetX;
                    this.targetY = GameCanvasJlet.gameState.ballPath[animStep].y + 83 + GameState.ballOffsetY;
                    if (GameCanvasJlet.frameCount > 2 && GameCanvasJlet.frameCount < 10) {
                        if (this.targetX < trailX) {
                            GameCanvasJlet.setClip(this.targetX - 10, clipTop, trailX + 30, readoutY);
                        }
                        else if (this.targetX > trailX + 30) {
                            GameCanvasJlet.setClip(trailX - 10, clipTop, this.targetX + 10, readoutY);
                        }
                        else {
                            GameCanvasJlet.setClip(trailX - 10, clipTop, trailX + 30, readoutY);
                        }
                    }
                    animStep += 5;
                    GameCanvasJlet.screenInfo.drawRegion(CoordUtil.scaleX(this.targetX), CoordUtil.scaleY(this.targetY), 0, 0, 4, 4, uiSprites, 13);
                    return;
                }
                if (GameCanvasJlet.frameCount >= 10 && GameCanvasJlet.frameCount < 20) {
                    this.ballX = this.targetX + GameCanvasJlet.gameState.ballPath[animStep].x - 32;
                    this.ballY = this.targetY + GameCanvasJlet.gameState.ballPath[animStep].y - 10;
                    if (GameCanvasJlet.frameCount >= 10 && GameCanvasJlet.frameCount < 20) {
                        if (this.ballX < trailX) {
                            GameCanvasJlet.setClip(this.ballX - 10, clipTop, trailX + 30, readoutY);
                        }
                        else if (this.ballX > trailX + 30) {
                            GameCanvasJlet.setClip(trailX - 10, clipTop, this.ballX + 10, readoutY);
                        }
                        else {
                            GameCanvasJlet.setClip(trailX - 10, clipTop, trailX + 30, readoutY);
                        }
                    }
                    animStep += 5;
                    GameCanvasJlet.screenInfo.drawRegion(CoordUtil.scaleX(this.ballX), CoordUtil.scaleY(this.ballY), 0, 0, 4, 4, uiSprites, 13);
                    return;
                }
                if (GameCanvasJlet.frameCount >= 20 && GameCanvasJlet.frameCount < 30) {
                    this.hitX = this.ballX + GameCanvasJlet.gameState.ballPath[animStep].x - 30;
                    this.hitY = this.ballY + GameCanvasJlet.gameState.ballPath[animStep].y;
                    if (GameCanvasJlet.frameCount >= 20) {
                        if (this.hitX < trailX) {
                            GameCanvasJlet.setClip(this.hitX - 10, clipTop, trailX + 30, readoutY);
                        }
                        else if (this.hitX > trailX + 30) {
                            GameCanvasJlet.setClip(trailX - 10, clipTop, this.hitX + 10, readoutY);
                        }
                        else {
                            GameCanvasJlet.setClip(trailX - 10, clipTop, trailX + 30, readoutY);
                        }
                    }
                    animStep += 4;
                    GameCanvasJlet.screenInfo.drawRegion(CoordUtil.scaleX(this.hitX), CoordUtil.scaleY(this.hitY), 0, 0, 4, 4, uiSprites, 13);
                    return;
                }
                if (GameCanvasJlet.frameCount >= 20) {
                    if (this.hitX < trailX) {
                        GameCanvasJlet.setClip(this.hitX - 10, clipTop, trailX + 30, readoutY);
                    }
                    else if (this.hitX > trailX + 30) {
                        GameCanvasJlet.setClip(trailX - 10, clipTop, this.hitX + 10, readoutY);
                    }
                    else {
                        GameCanvasJlet.setClip(trailX - 10, clipTop, trailX + 30, readoutY);
                    }
                }
                GameCanvasJlet.screenInfo.drawRegion(CoordUtil.scaleX(this.hitX), CoordUtil.scaleY(this.hitY), 0, 0, 4, 4, uiSprites, 13);
                return;
            }
            // Roll on a fixed anchor: the ball is drawn at ballPath[animStep] plus (190, 80), and
            // the path moves 4 steps per frame.
            case 1300: {
                this.backdrop.render();
                this.drawHoleInfo(1, 1, GameState.holeNumber);
                this.drawBallIcon(true, titleX, 1);
                if ((GameState.scrollPos += (GameState.targetScroll - GameState.scrollPos) * 11 / 50) < 0) {
                    GameState.scrollPos = -GameState.scrollPos;
                }
                drawNumberLine(trailX, readoutY, GameState.scrollPos, false);
                this.targetX = GameCanvasJlet.gameState.ballPath[animStep].x + 190;
                this.targetY = GameCanvasJlet.gameState.ballPath[animStep].y + 80;
                if (GameCanvasJlet.frameCount > 2) {
                    if (this.targetX < trailX) {
                        GameCanvasJlet.setClip(this.targetX - 10, clipTop, trailX + 30, readoutY);
                    }
                    else if (this.targetX > trailX + 30) {
                        GameCanvasJlet.setClip(trailX - 10, clipTop, this.targetX + 10, readoutY);
                    }
                    else {
                        GameCanvasJlet.setClip(trailX - 10, clipTop, trailX + 30, readoutY);
                    }
                }
                GameCanvasJlet.screenInfo.drawRegion(CoordUtil.scaleX(this.targetX), CoordUtil.scaleY(this.targetY), 0, 0, 4, 4, uiSprites, 13);
                animStep += 4;
                return;
            }
            // Putting aim screen, drawn by drawHud with an animated wind arrow.
            case 1400: {
                this.isPuttMode = true;
                this.drawHud(true);
                Ui.drawLabel(1, CoordUtil.commandText(6));
                return;
            }
            // Putter address. The backdrop and grid are drawn only on frame 0, while the panel,
            // readouts and putter frame are redrawn every frame.
            case 1500: {
                this.isPuttMode = true;
                if (GameCanvasJlet.frameCount == 0) {
                    this.backdrop.render();
                    this.drawGreenGrid(102, 207);
                }
                this.drawPanel(panelX, panelY);
                this.drawShotInfo(true);
                if (this.viewMode == 0) {
                    GameCanvasJlet.screenInfo.drawRegion(rightX, rightY, 0, 0, 27, 44, this.putterSprites, 0);
                }
                Ui.drawLabel(1, CoordUtil.commandText(6));
                return;
            }
            // Putting stroke, with a clip that starts at y 30. The putter pose follows frameCount:
            // frames 0 to 4 show the idle pose and frames 5 to 7 the pose at x 27. Frames 8 to 10
            // return to the idle pose, with the putt sound on frame 8, and frame 11 onward shows
            // the pose at x 54. The flag appears from frame 9.
            case 1600: {
                GameCanvasJlet.setClip(0, 30, GameCanvasJlet.screenWidth, GameCanvasJlet.screenHeight);
                this.backdrop.render();
                this.drawGreenGrid(102, 207);
                this.drawPanel(panelX, panelY);
                this.drawShotInfo(true);
                if (GameCanvasJlet.frameCount >= 9) {
                    drawFlag();
                }
                if (GameCanvasJlet.frameCount >= 0 && GameCanvasJlet.frameCount <= 4) {
                    if (this.viewMode == 0) {
                        GameCanvasJlet.screenInfo.drawRegion(rightX, rightY, 0, 0, 27, 44, this.putterSprites, 0);
                        return;
                    }
                    break;
                }
                if (GameCanvasJlet.frameCount >= 5 && GameCanvasJlet.frameCount <= 7) {
                    if (this.viewMode == 0) {
                        GameCanvasJlet.screenInfo.drawRegion(rightX, rightY, 27, 0, 54, 44, this.putterSprites, 0);
                        return;
                    }
                    break;
                }
                if (GameCanvasJlet.frameCount >= 8 && GameCanvasJlet.frameCount <= 10) {
                    if (this.viewMode == 0) {
                        GameCanvasJlet.screenInfo.drawRegion(rightX, rightY, 0, 0, 27, 44, this.putterSprites, 0);
                    }
                    if (GameCanvasJlet.frameCount == 8) {
                        GameThread.playSound("putter_shot.mmf");
                        return;
                    }
                    break;
                }
                if (GameCanvasJlet.frameCount >= 11 && this.viewMode == 0) {
                    GameCanvasJlet.screenInfo.drawRegion(rightX, rightY, 54, 0, 81, 44, this.putterSprites, 0);
                    return;
                }
                break;
            }
            // Close-up of the cup. It draws four rows of 16-pixel tiles from y 20 between two
            // triple-line borders, then the cup image, then the ball image cut to at most 15 rows.
            case 1700: {
                // The ball x starts at 114 and moves 3 units left per unit of windSpeed, corrected
                // by CoordUtil.originOffset.
                final int gaugeX = 114 - GameState.windSpeed * 3 - CoordUtil.originOffset();
                final int tileColumns = GameCanvasJlet.screenWidth / 16;
                for (int row = 0; row < 4; ++row) {
                    for (int col = 0; col < tileColumns; ++col) {
                        Graphics2.drawImage(col << 4, (row << 4) + 20, uiSprites, 15);
                    }
                }
                Graphics2.drawLine(0, 20, GameCanvasJlet.screenInfo.width, 20, 16777215);
                Graphics2.drawLine(0, 21, GameCanvasJlet.screenInfo.width, 21, 0);
                Graphics2.drawLine(0, 22, GameCanvasJlet.screenInfo.width, 22, 16777215);
                final int gaugeY = CoordUtil.scaleY(139);
                Graphics2.drawLine(0, 81, GameCanvasJlet.screenInfo.width, 81, 16777215);
                Graphics2.drawLine(0, 82, GameCanvasJlet.screenInfo.width, 82, 0);
                Graphics2.drawLine(0, 83, GameCanvasJlet.screenInfo.width, 83, 16777215);
                Graphics2.drawImage(GameCanvasJlet.screenInfo.width / 2 - CoordUtil.scaleX(15), CoordUtil.scaleY(74), uiSprites, 16);
                int visibleHeight;
                // Rows shown = 139 - scaleY(139) + closeUpBall.y, capped at 15. When scaleY(139)
                // is 139 and closeUpBall.y is 6, six rows of the ball image appear.
                if ((visibleHeight = 139 - gaugeY + GameState.closeUpBall.y) > 15) {
                    visibleHeight = 15;
                }
                GameCanvasJlet.screenInfo.drawRegion(gaugeX - GameState.closeUpBall.x, gaugeY - CoordUtil.scaleY(GameState.closeUpBall.y), 0, 0, 16, visibleHeight, uiSprites, 17);
                return;
            }
            // Putt follow-through. Frames 0 to 5 show the pose at x 81 with overlay 2, frame 6 the
            // pose at x 108 with overlay 2, and frame 7 onward the pose at x 135 with overlay 3.
            case 1800: {
                this.backdrop.render();
                if (GameCanvasJlet.frameCount == 0) {
                    GameCanvasJlet.setClip(0, 0, GameCanvasJlet.screenWidth, GameCanvasJlet.screenHeight);
                }
                this.drawGreenGrid(102, 207);
                this.drawPanel(panelX, panelY);
                this.drawShotInfo(true);
                drawFlag();
                if (GameCanvasJlet.frameCount <= 5) {
                    if (this.viewMode == 0) {
                        GameCanvasJlet.screenInfo.drawRegion(rightX, rightY, 81, 0, 108, 44, this.putterSprites, 0);
                        Graphics2.drawImage(rightX + 20, rightY + 25, this.putterSprites, 2);
                        return;
                    }
                    break;
                }
                if (GameCanvasJlet.frameCount == 6) {
                    if (this.viewMode == 0) {
                        GameCanvasJlet.screenInfo.drawRegion(rightX, rightY, 108, 0, 135, 44, this.putterSprites, 0);
                        Graphics2.drawImage(rightX + 20, rightY + 25, this.putterSprites, 2);
                        return;
                    }
                    break;
                }
                if (GameCanvasJlet.frameCount >= 7 && this.viewMode == 0) {
                    GameCanvasJlet.screenInfo.drawRegion(rightX, rightY, 135, 0, 162, 44, this.putterSprites, 0);
                    Graphics2.drawImage(rightX + 24, rightY + 26, this.putterSprites, 3);
                    return;
                }
                break;
            }
            // Ball drop in the close-up scene. Frame 0 draws the ball at the cup. Frames 4 to 7
            // show the four cells of image 37 at 17-pixel steps, with the cup sound on frame 4.
            case 1900: {
                this.isPuttMode = false;
                final int tileColumns = GameCanvasJlet.screenWidth / 16;
                for (int row = 0; row < 4; ++row) {
                    for (int col = 0; col < tileColumns; ++col) {
                        Graphics2.drawImage(col << 4, (row << 4) + 20, uiSprites, 15);
                    }
                }
                Graphics2.drawLine(0, 81, GameCanvasJlet.screenInfo.width, 81, 16777215);
                Graphics2.drawLine(0, 82, GameCanvasJlet.screenInfo.width, 82, 0);
                Graphics2.drawLine(0, 83, GameCanvasJlet.screenInfo.width, 83, 16777215);
                Graphics2.drawLine(0, 20, GameCanvasJlet.screenInfo.width, 20, 16777215);
                Graphics2.drawLine(0, 21, GameCanvasJlet.screenInfo.width, 21, 0);
                Graphics2.drawLine(0, 22, GameCanvasJlet.screenInfo.width, 22, 16777215);
                Graphics2.drawImage(GameCanvasJlet.screenInfo.width / 2 - CoordUtil.scaleX(15), CoordUtil.scaleY(74), uiSprites, 16);
                if (GameCanvasJlet.frameCount == 0) {
                    GameCanvasJlet.screenInfo.drawRegion(CoordUtil.scaleX(113), CoordUtil.scaleY(79), 0, 0, 16, 8, uiSprites, 17);
                }
                if (GameCanvasJlet.frameCount == 4) {
                    GameCanvasJlet.screenInfo.drawRegion((GameCanvasJlet.screenWidth >> 1) - CoordUtil.scaleX(15), CoordUtil.scaleY(56) - 4, 0, 0, 17, 18, uiSprites, 37);
                    GameThread.playSound("goalin.mmf");
                    if (GameController.trackA == 1) {
                        return;
                    }
                    break;
                }
                if (GameCanvasJlet.frameCount == 5) {
                    GameCanvasJlet.screenInfo.drawRegion((GameCanvasJlet.screenWidth >> 1) - CoordUtil.scaleX(15), CoordUtil.scaleY(56) - 4, 17, 0, 34, 18, uiSprites, 37);
                    return;
                }
                if (GameCanvasJlet.frameCount == 6) {
                    GameCanvasJlet.screenInfo.drawRegion((GameCanvasJlet.screenWidth >> 1) - CoordUtil.scaleX(15), CoordUtil.scaleY(56) - 4, 34, 0, 51, 18, uiSprites, 37);
                    return;
                }
                if (GameCanvasJlet.frameCount == 7) {
                    GameCanvasJlet.screenInfo.drawRegion((GameCanvasJlet.screenWidth >> 1) - CoordUtil.scaleX(15), CoordUtil.scaleY(56) - 4, 51, 0, 68, 18, uiSprites, 37);
                    return;
                }
                break;
            }
            // Hole result. Frame 0 renders the backdrop; later frames draw the points instead, for
            // resultKind below 5. The kind picks one text. Kinds 0 to 4 also play a sound on frame
            // 1: the par sound for 0 and the birdie sound for 1 to 4.
            case 2000: {
                if (GameCanvasJlet.frameCount == 0) {
                    this.backdrop.render();
                }
                else if (GameState.resultKind < 5) {
                    drawPoints(35, 55, GameState.holeTotal);
                }
                final int center = GameCanvasJlet.screenWidth >> 1;
                switch (GameState.resultKind) {
                    case 0: {
                        final int textX = center - (Config.textWidth(0, CoordUtil.getText(0)) >> 1);
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getText(0), textX, 44, 0);
                        if (GameCanvasJlet.frameCount == 1) {
                            GameThread.playSound("par.mmf");
                        }
                        break;
                    }
                    case 1: {
                        final int textX = center - (Config.textWidth(0, CoordUtil.getText(1)) >> 1);
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getText(1), textX, 44, 0);
                        if (GameCanvasJlet.frameCount == 1) {
                            GameThread.playSound("birdie.mmf");
                        }
                        break;
                    }
                    case 2: {
                        final int textX = center - (Config.textWidth(0, CoordUtil.getText(2)) >> 1);
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getText(2), textX, 44, 0);
                        if (GameCanvasJlet.frameCount == 1) {
                            GameThread.playSound("birdie.mmf");
                        }
                        break;
                    }
                    case 3: {
                        final int textX = center - (Config.textWidth(0, CoordUtil.getText(4)) >> 1);
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getText(4), textX, 44, 0);
                        if (GameCanvasJlet.frameCount == 1) {
                            GameThread.playSound("birdie.mmf");
                        }
                        break;
                    }
                    case 4: {
                        final int textX = center - (Config.textWidth(0, CoordUtil.getText(5)) >> 1);
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getText(5), textX, 44, 0);
                        if (GameCanvasJlet.frameCount == 1) {
                            GameThread.playSound("birdie.mmf");
                        }
                        break;
                    }
                    case 5: {
                        final int textX = center - (Config.textWidth(0, CoordUtil.getText(6)) >> 1);
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getText(6), textX, 44, 0);
                        break;
                    }
                    // Over-par result. A plus sign and offsetScore are drawn left of the text,
                    // moved further left for a two-digit score. An offsetScore of 1 shows the text
                    // alone, centred.
                    case 6: {
                        int textX;
                        if (ByteUtil.digitCount(GameState.offsetScore) == 2) {
                            drawNumber((textX = center - (Config.textWidth(0, CoordUtil.getText(3)) >> 1) + 10) - 23, 44, GameState.offsetScore, 0);
                            Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "+", textX - 35, 44, 0);
                        }
                        else if (GameState.offsetScore != 1) {
                            drawNumber((textX = center - (Config.textWidth(0, CoordUtil.getText(3)) >> 1) + 10) - 12, 44, GameState.offsetScore, 0);
                            Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "+", textX - 25, 44, 0);
                        }
                        else {
                            textX = center - (Config.textWidth(0, CoordUtil.getText(3)) >> 1);
                        }
                        if (GameState.offsetScore != 1) {
                            Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getText(3), textX, 44, 0);
                            break;
                        }
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getText(3), textX, 44, 0);
                        break;
                    }
                    case 7: {
                        final int textX = center - (Config.textWidth(0, CoordUtil.getText(14)) >> 1);
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getText(14), textX, 44, 0);
                        break;
                    }
                    case 8: {
                        final int textX = center - (Config.textWidth(0, CoordUtil.getText(15)) >> 1);
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getText(15), textX, 44, 0);
                        break;
                    }
                    default:
                        break;
                }
                // Running total. The magnitude comes from ByteUtil.abs and the sign is drawn
                // separately: plus for zero or above, minus below zero.
                final int totalX = center - (Config.textWidth(0, CoordUtil.getText(7)) >> 1);
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getText(7), totalX - 3, 84, 0);
                drawNumber(totalX + Config.textWidth(0, CoordUtil.getText(7)) + 7, 84, ByteUtil.abs(GameState.totalScore), 0);
                if (GameState.totalScore >= 0) {
                    Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "+", totalX + Config.textWidth(0, CoordUtil.getText(7)) + 1, 84, 0);
                }
                else {
                    Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "-", totalX + Config.textWidth(0, CoordUtil.getText(7)) + 1, 84, 0);
                }
                Ui.drawLabel(0, CoordUtil.commandText(1));
                return;
            }
            // Alternate follow-through. Frame 0 shows the pose at x 81 with overlay 1, frame 1 the
            // pose at x 108 with overlay 2, and later frames the pose at x 135 with overlay 3.
            case 2100: {
                this.backdrop.render();
                this.drawGreenGrid(102, 207);
                this.drawPanel(panelX, panelY);
                this.drawShotInfo(true);
                drawFlag();
                if (GameCanvasJlet.frameCount == 0) {
                    if (this.viewMode == 0) {
                        GameCanvasJlet.screenInfo.drawRegion(rightX, rightY, 81, 0, 108, 44, this.putterSprites, 0);
                        Graphics2.drawImage(rightX + 24, rightY + 26, this.putterSprites, 1);
                        return;
                    }
                    break;
                }
                if (GameCanvasJlet.frameCount == 1) {
                    if (this.viewMode == 0) {
                        GameCanvasJlet.screenInfo.drawRegion(rightX, rightY, 108, 0, 135, 44, this.putterSprites, 0);
                        Graphics2.drawImage(rightX + 20, rightY + 25, this.putterSprites, 2);
                        return;
                    }
                    break;
                }
                if (this.viewMode == 0) {
                    GameCanvasJlet.screenInfo.drawRegion(rightX, rightY, 135, 0, 162, 44, this.putterSprites, 0);
                    Graphics2.drawImage(rightX + 24, rightY + 26, this.putterSprites, 3);
                    return;
                }
                break;
            }
            // Shot outcome message chosen by shotType. Types 1 and 6 redraw the backdrop and show
            // label 167 followed by +2, and the points. Other types show their text. After frame
            // 10 they also show the remaining distance, centred, plus the four arrows when
            // showBreakdown is set.
            case 2200: {
                final int blink = GameCanvasJlet.frameCount % 6;
                this.drawHoleInfo(1, 1, GameState.holeNumber);
                this.drawBallIcon(true, titleX, 1);
                final int center = GameCanvasJlet.screenWidth >> 1;
                switch (GameState.shotType) {
                    case 0:
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getText(11), center - Config.textWidth(0, CoordUtil.getText(11)) / 2, 40, 0);
                        break;
                    case 1: {
                        this.backdrop.render();
                        this.drawHoleInfo(1, 1, GameState.holeNumber);
                        this.drawBallIcon(true, titleX, 1);
                        final String text = CoordUtil.getText(8);
                        // Text wider than the screen is split at spaces. The two pieces are
                        // centred half a line plus 5 pixels above and below y 40.
                        if (Config.textWidth(0, text) > GameCanvasJlet.screenWidth) {
                            final String[] splitText = CoordUtil.splitText(text, ' ');
                            final int firstX = GameCanvasJlet.screenWidth - Config.textWidth(0, splitText[0]) >> 1;
                            final int halfLine = Config.fontHeight(0) >> 1;
                            Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, splitText[0], firstX, 40 - halfLine - 5, 0);
                            final int secondX = GameCanvasJlet.screenWidth - Config.textWidth(0, splitText[1]) >> 1;
                            Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, splitText[1], secondX, halfLine + 40 + 5, 0);
                        }
                        else {
                            final int textX = GameCanvasJlet.screenWidth - Config.textWidth(0, text) >> 1;
                            Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, text, textX, 40, 0);
                        }
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getLabel(167), center - (Config.textWidth(0, CoordUtil.getLabel(167)) >> 1), 63, 0);
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "+", center + 2, 72, 0);
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "2", center + 10, 72, 0);
                        drawPoints(center - 25, 50, GameState.holeTotal);
                        break;
                    }
                    case 3:
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getText(10), center - Config.textWidth(0, CoordUtil.getText(10)) / 2, 40, 0);
                        break;
                    case 4:
                        drawPoints(center - 30, 77, GameState.holeTotal);
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getText(12), center - Config.textWidth(0, CoordUtil.getText(12)) / 2, 40, 0);
                        break;
                    case 5:
                        drawPoints(center - 30, 77, GameState.holeTotal);
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getText(9), center - Config.textWidth(0, CoordUtil.getText(9)) / 2, 40, 0);
                        break;
                    case 6: {
                        this.backdrop.render();
                        this.drawHoleInfo(1, 1, GameState.holeNumber);
                        this.drawBallIcon(true, titleX, 1);
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.indexedText(18, 0), center - 6, 40, 0);
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.indexedText(18, 1), center + 2, 40, 0);
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getLabel(167), center - (Config.textWidth(0, CoordUtil.getLabel(167)) >> 1), 63, 0);
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "+", center + 2, 72, 0);
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "2", center + 10, 72, 0);
                        drawPoints(center - 30, 50, GameState.holeTotal);
                        break;
                    }
                    default:
                        break;
                }
                if (GameState.shotType != 6 && GameState.shotType != 1 && GameCanvasJlet.frameCount > 10) {
                    Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.indexedText(166, 0), GameCanvasJlet.screenWidth - Config.textWidth(0, CoordUtil.indexedText(166, 0)) >> 1, 53, 0);
                    drawNumberLine(center + 4, Config.fontHeight(0) + 52, GameState.distance, true);
                    if (GameState.showBreakdown) {
                        GameState.scene.start();
                        this.drawHoleInfo(1, 1, GameState.holeNumber);
                        this.drawBallIcon(true, titleX, 1);
                        Graphics2.drawImage(CoordUtil.scaleX(GameState.ballDrawX), CoordUtil.scaleY(GameState.ballDrawY), uiSprites, 38);
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth / 2 - 3, 5 + (blink / 3 << 2), 0, 0, 7, 5, uiSprites, 45);
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth / 2 - 3, GameCanvasJlet.screenHeight - 10 - (blink / 3 << 2), 7, 0, 14, 5, uiSprites, 45);
                        GameCanvasJlet.screenInfo.drawRegion(5 + (blink / 3 << 2), GameCanvasJlet.screenHeight / 2 - 3, 0, 0, 5, 7, uiSprites, 44);
                        GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenWidth - 10 - (blink / 3 << 2), GameCanvasJlet.screenHeight / 2 - 3, 5, 0, 10, 7, uiSprites, 44);
                    }
                }
                Ui.drawLabel(0, CoordUtil.commandText(1));
                return;
            }
            // Scorecard with two stacked halves 53 pixels apart: holes 1 to 9 above and 10 to 18
            // below. Each half shows a window of holes chosen by pageA or pageB, with par, strokes
            // and the per-hole difference; page 2 adds the totals. Screens taller than 130 pixels
            // move the table to left 15 and top 0.
            case 2300: {
                if (firstRun) {
                    this.scoreSprites = new ImageBank();
                    this.scoreSprites.loadImages("name", 32);
                    firstRun = false;
                }
                if (GameCanvasJlet.frameCount == 0) {
                    GameThread.playSound("resultsound.mmf");
                }
                int left = 18;
                if (GameCanvasJlet.screenHeight > 130) {
                    left = 15;
                }
                int top = -7;
                if (GameCanvasJlet.screenHeight > 130) {
                    top = 0;
                }
                final int centerX = GameCanvasJlet.screenInfo.width >> 1;
                final int tableWidth = GameCanvasJlet.screenWidth - 26;
                final int blink = GameCanvasJlet.frameCount % 6;
                int frontPar = 0;
                int frontStrokes = 0;
                GameCanvasJlet.screenInfo.fillRect(0, 0, GameCanvasJlet.screenWidth, GameCanvasJlet.screenHeight, 6998840);
                drawPoints(2, 4, GameState.roundPointsShown);
                // Draws both table frames, moving top down 53 pixels on each pass. The subtraction
                // after the loop returns top to the first half.
                for (int half = 0; half < 2; ++half) {
                    GameCanvasJlet.screenInfo.drawRect(left + 1, top + 21, left + tableWidth - 2, top + 72, 16777215);
                    for (int line = 0; line < 3; ++line) {
                        GameCanvasJlet.screenInfo.drawHLine(left + 1, top + 21 + line * 12, left + tableWidth - 2, 16777215);
                    }
                    GameCanvasJlet.screenInfo.fillRect(left + 2, top + 22, left + tableWidth - 3, top + 32, 16761537);
                    GameCanvasJlet.screenInfo.fillRect(left + 2, top + 34, left + tableWidth - 3, top + 44, 9681137);
                    GameCanvasJlet.screenInfo.fillRect(left + 2, top + 34 + 12, left + tableWidth - 3, top + 59 + 12, 16243559);
                    GameCanvasJlet.screenInfo.drawHLine(left + 1, top + 60, left + tableWidth - 2, 16777215);
                    GameCanvasJlet.screenInfo.drawVLine(left + 37, top + 22, top + 72, 16777215);
                    // Pages 0 and 1 get six column lines at 16-pixel spacing. Page 2 draws lines
                    // only for columns 0, 1 and 3, with column 1 moved 8 pixels right, which
                    // leaves a wider cell for the totals.
                    if (GameState.pageA == 0 && half == 0 || GameState.pageB == 0 && half == 1 || GameState.pageA == 1 && half == 0 || GameState.pageB == 1 && half == 1) {
                        for (int col = 0; col < 6; ++col) {
                            GameCanvasJlet.screenInfo.drawVLine(left + 63 + (col << 4) - 10, top + 22, top + 72, 16777215);
                        }
                    }
                    else {
                        for (int col = 0; col < 4; ++col) {
                            if (col == 1) {
                                GameCanvasJlet.screenInfo.drawVLine(left + 63 + (col << 4) - 2, top + 22, top + 72, 16777215);
                            }
                            else if (col != 2) {
                                GameCanvasJlet.screenInfo.drawVLine(left + 63 + (col << 4) - 10, top + 22, top + 72, 16777215);
                            }
                        }
                    }
                    GameCanvasJlet.screenInfo.drawVLine(left + 213, top + 22, top + 72, 16777215);
                    Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "HOLE", left + 4, top + 23, 0);
                    top += 53;
                }
                top -= 106;
                // The selected half gets moving highlighted side arrows and the other half plain
                // ones. The up and down arrows at centerX + 10 bounce in both cases.
                if (GameState.activePanel == 0) {
                    GameCanvasJlet.screenInfo.drawRegion(7 + blink / 3 * 3, top + 8 + 30, 0, 0, 5, 7, uiSprites, 46);
                    GameCanvasJlet.screenInfo.drawRegion(tableWidth + 20 - blink / 3 * 3, top + 8 + 30, 5, 0, 10, 7, uiSprites, 46);
                    GameCanvasJlet.screenInfo.drawRegion(7, top + 90 + 8, 0, 0, 5, 7, uiSprites, 44);
                    GameCanvasJlet.screenInfo.drawRegion(tableWidth + 20, top + 90 + 8, 5, 0, 10, 7, uiSprites, 44);
                }
                else if (GameState.activePanel == 1) {
                    GameCanvasJlet.screenInfo.drawRegion(7, top + 8 + 30, 0, 0, 5, 7, uiSprites, 44);
                    GameCanvasJlet.screenInfo.drawRegion(tableWidth + 20, top + 8 + 30, 5, 0, 10, 7, uiSprites, 44);
                    GameCanvasJlet.screenInfo.drawRegion(7 + blink / 3 * 3, top + 90 + 8, 0, 0, 5, 7, uiSprites, 46);
                    GameCanvasJlet.screenInfo.drawRegion(tableWidth + 20 - blink / 3 * 3, top + 90 + 8, 5, 0, 10, 7, uiSprites, 46);
                }
                GameCanvasJlet.screenInfo.drawRegion(centerX + 10, top + 10 + blink / 3 * 3, 0, 0, 7, 5, uiSprites, 45);
                if (GameCanvasJlet.screenHeight > 130) {
                    GameCanvasJlet.screenInfo.drawRegion(centerX + 10, top + 70 + 63 - blink / 3 * 3, 7, 0, 14, 5, uiSprites, 45);
                }
                else {
                    GameCanvasJlet.screenInfo.drawRegion(centerX + 10, top + 65 + 63 - blink / 3 * 3, 7, 0, 14, 5, uiSprites, 45);
                }
                // A pageA or pageB value outside 0 to 2 leaves the previous window in place.
                if (GameState.activePanel == 0) {
                    if (GameState.pageA == 0) {
                        this.rowStart = 0;
                        this.rowEnd = 4;
                    }
                    else if (GameState.pageA == 1) {
                        this.rowStart = 4;
                        this.rowEnd = 8;
                    }
                    else if (GameState.pageA == 2) {
                        this.rowStart = 8;
                        this.rowEnd = 9;
                    }
                }
                else if (GameState.activePanel == 1) {
                    if (GameState.pageB == 0) {
                        this.rowStart2 = 0;
                        this.rowEnd2 = 4;
                    }
                    else if (GameState.pageB == 1) {
                        this.rowStart2 = 4;
                        this.rowEnd2 = 8;
                    }
                    else if (GameState.pageB == 2) {
                        this.rowStart2 = 8;
                        this.rowEnd2 = 9;
                    }
                }
                // Holes are laid out 16 pixels apart starting from left + 45. With left 15 and
                // rowStart 4, hole index 5 lands at x 76. A two-digit score starts 5 pixels
                // further left than a one-digit score. A score of 0 leaves the cell empty.
                for (int hole = this.rowStart; hole < this.rowEnd; ++hole) {
                    drawNumber(left + 55 - 10 + 16 * (hole - this.rowStart), top + 23, hole + 1, 0);
                    // parTable holds 18 entries per course, indexed hole + courseIndex * 18.
                    // The front nine reads 0..8 and the back nine 9..17.
                    drawNumber(left + 55 - 10 + 16 * (hole - this.rowStart), top + 35, MapView.parTable[hole + GameState.courseIndex * 18], 0);
                    if (GameState.holeScores[hole] != 0) {
                        if (ByteUtil.digitCount(GameState.holeScores[hole]) == 1) {
                            drawNumber(left + 52 - 10 + 16 * (hole - this.rowStart), top + 48, GameState.holeScores[hole], 0);
                        }
                        else {
                            drawNumber(left + 47 - 10 + 16 * (hole - this.rowStart), top + 48, GameState.holeScores[hole], 0);
                        }
                    }
                }
                // Front-nine par and strokes are summed over all nine holes, whatever page is
                // shown.
                for (int hole = 0; hole < 9; ++hole) {
                    frontPar += MapView.parTable[hole + GameState.courseIndex * 18];
                    frontStrokes += GameState.holeScores[hole];
                }
                // Differences are shown only for holes before holeNumber - 1, so the hole in play
                // and the holes after it stay blank. The sign is drawn separately from the
                // magnitude.
                for (int hole = this.rowStart; hole < Math.min(GameState.holeNumber - 1, this.rowEnd); ++hole) {
                    if (GameState.holeDiffs[hole] > 0) {
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "+", left + 49 - 10 + 16 * (hole - this.rowStart), top + 62, 0);
                    }
                    else if (GameState.holeDiffs[hole] < 0) {
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "-", left + 49 - 10 + 16 * (hole - this.rowStart), top + 62, 0);
                    }
                    drawNumber(left + 56 - 10 + 16 * (hole - this.rowStart), top + 62, ByteUtil.abs(GameState.holeDiffs[hole]), 0);
                }
                // Page 2 of the front half fills the totals column: front par, front strokes
                // (moved 4 pixels right when one digit) and the signed total score.
                if (GameState.pageA == 2) {
                    Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.indexedText(186, 1), left + 101 - 3 - 43, top + 24 - 1, 0);
                    drawNumber(left + 101 - 43, top + 35, frontPar, 0);
                    if (ByteUtil.digitCount(frontStrokes) > 1) {
                        drawNumber(left + 101 - 43, top + 49, frontStrokes, 0);
                    }
                    else {
                        drawNumber(left + 105 - 43, top + 49, frontStrokes, 0);
                    }
                    if (GameState.totalScore > 0) {
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "+", left + 122 - 43, top + 62, 0);
                    }
                    else if (GameState.totalScore < 0) {
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "-", left + 122 - 43, top + 62, 0);
                    }
                    if (ByteUtil.digitCount(ByteUtil.abs(GameState.totalScore)) > 1) {
                        drawNumber(left + 128 - 43, top + 62, ByteUtil.abs(GameState.totalScore), 0);
                    }
                    else {
                        drawNumber(left + 132 - 43, top + 62, ByteUtil.abs(GameState.totalScore), 0);
                    }
                }
                int backPar = 0;
                int totalStrokes = 0;
                // Back half. A window index shows as hole + 10, and par and scores are read at
                // offset 9.
                top += 53;
                for (int hole = this.rowStart2; hole < this.rowEnd2; ++hole) {
                    drawNumber(left + 48 - 10 + 16 * (hole - this.rowStart2), top + 23, hole + 10, 0);
                    drawNumber(left + 55 - 10 + 16 * (hole - this.rowStart2), top + 35, MapView.parTable[hole + 9 + GameState.courseIndex * 18], 0);
                    if (GameState.holeScores[hole + 9] != 0) {
                        drawNumber(left + 52 - 10 + 16 * (hole - this.rowStart2), top + 48, GameState.holeScores[hole + 9], 0);
                    }
                }
                // totalStrokes adds both nines, so the back half's totals show the whole round
                // beside the back-nine par.
                for (int hole = 0; hole < 9; ++hole) {
                    backPar += MapView.parTable[hole + 9 + GameState.courseIndex * 18];
                    totalStrokes = totalStrokes + GameState.holeScores[hole + 9] + GameState.holeScores[hole];
                }
                // This loop runs over absolute hole indexes from 9 up, so the column is computed
                // from hole - 9 - rowStart2.
                for (int hole = this.rowStart2 + 9; hole < Math.min(GameState.holeNumber - 1, this.rowEnd2 + 9); ++hole) {
                    if (GameState.holeDiffs[hole] > 0) {
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "+", left + 49 - 10 + 16 * (hole - 9 - this.rowStart2), top + 62, 0);
                    }
                    else if (GameState.holeDiffs[hole] < 0) {
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "-", left + 49 - 10 + 16 * (hole - 9 - this.rowStart2), top + 62, 0);
                    }
                    drawNumber(left - 10 + 56 + 16 * (hole - 9 - this.rowStart2), top + 62, ByteUtil.abs(GameState.holeDiffs[hole]), 0);
                }
                if (GameState.pageB == 2) {
                    Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.indexedText(186, 0), left + 101 + 1 - 43, top + 24 - 1, 0);
                    drawNumber(left + 101 - 43, top + 35, backPar, 0);
                    if (ByteUtil.digitCount(totalStrokes) > 1) {
                        drawNumber(left + 101 - 43, top + 49, totalStrokes, 0);
                    }
                    else {
                        drawNumber(left + 105 - 43, top + 49, totalStrokes, 0);
                    }
                    if (GameState.totalScore > 0) {
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "+", left + 122 - 43, top + 62, 0);
                    }
                    else if (GameState.totalScore < 0) {
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "-", left + 122 - 43, top + 62, 0);
                    }
                    if (ByteUtil.digitCount(ByteUtil.abs(GameState.totalScore)) > 1) {
                        drawNumber(left + 128 - 43, top + 62, ByteUtil.abs(GameState.totalScore), 0);
                    }
                    else {
                        drawNumber(left + 132 - 43, top + 62, ByteUtil.abs(GameState.totalScore), 0);
                    }
                }
                top -= 53;
                // Row labels are drawn after the numbers: a plus at the totals column on page 2,
                // then three row captions. The middle caption is chosen by rankIndex, from labels
                // 55, 56 or 71.
                for (int half = 0; half < 2; ++half) {
                    if (GameState.pageA == 2 && half == 0 || GameState.pageB == 2 && half == 1) {
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "+", left + 217 - 90 + 2 - 40, top + 24 - 1, 0);
                    }
                    Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getLabel(155), left + 4, top + 63, 0);
                    Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getText(0), left + 4, top + 36 - 1, 0);
                    if (GameState.rankIndex == 0) {
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getLabel(55), left + 4, top + 50, 0);
                    }
                    else if (GameState.rankIndex == 1) {
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getLabel(56), left + 4, top + 50, 0);
                    }
                    else {
                        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getLabel(71), left + 4, top + 50, 0);
                    }
                    top += 53;
                }
                Ui.drawLabel(0, CoordUtil.commandText(1));
                return;
            }
            // Ranking list. When GameController.menuIndex is 3 only the bottom label is drawn.
            // Rows come from Roster.order: ranks 1 to 5 on page 0 and ranks 6 to 9 otherwise, 12
            // pixels apart starting at y 39.
            case 2350: {
                if (firstRun) {
                    this.scoreSprites = new ImageBank();
                    this.scoreSprites.loadImages("name", 32);
                    firstRun = false;
                }
                if (GameCanvasJlet.frameCount == 0) {
                    GameThread.playSound("resultsound.mmf");
                }
                if (GameController.menuIndex != 3) {
                    GameCanvasJlet.screenInfo.fillRect(0, 0, GameCanvasJlet.screenWidth, GameCanvasJlet.screenHeight, 6998840);
                    drawPoints(2, 4, GameState.roundPointsShown);
                    final int blink = GameCanvasJlet.frameCount % 6;
                    final int centerX = GameCanvasJlet.screenInfo.width >> 1;
                    GameCanvasJlet.screenInfo.drawHLine(0, 85, GameCanvasJlet.screenWidth, 2660392);
                    GameCanvasJlet.screenInfo.drawHLine(0, 86, GameCanvasJlet.screenWidth, 1135636);
                    Graphics2.drawStrip(0, 20, GameCanvasJlet.screenWidth, 93, 6998840);
                    Graphics2.drawStrip(1, 26, GameCanvasJlet.screenWidth - 2, 30, 16777215);
                    Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getLabel(51), 3, 28, 0);
                    Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getLabel(52), 15, 28, 0);
                    final int halfWidth53 = Config.textWidth(0, CoordUtil.getLabel(53)) >> 1;
                    Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getLabel(53), GameCanvasJlet.screenWidth - 50 - halfWidth53, 28, 0);
                    final int halfWidth54 = Config.textWidth(0, CoordUtil.getLabel(54)) >> 1;
                    Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getLabel(54), GameCanvasJlet.screenWidth - 15 - halfWidth54, 28, 0);
                    int firstRow;
                    int lastRow;
                    if (GameState.pageScroll == 0) {
                        firstRow = 0;
                        lastRow = 5;
                    }
                    else {
                        firstRow = 5;
                        lastRow = 9;
                    }
                    for (int row = firstRow; row < lastRow; ++row) {
                        GameCanvasJlet.screenInfo.drawRect(1, 39 + (row - firstRow) * 12, GameCanvasJlet.screenWidth - 2, 51 + (row - firstRow) * 12, 2660392);
                        Graphics2.drawStrip(1, 40 + (row - firstRow) * 12, GameCanvasJlet.screenWidth - 2, 11, 11131304);
                        drawNumber(3, 41 + (row - firstRow) * 12, row + 1, 0);
                        // The movement icon compares the player's records total with column 4 of
                        // the roster table. It is not drawn when holeNumber is 2.
                        if (GameState.holeNumber != 2) {
                            if (GameState.records.totals[Roster.order[row].player] > Roster.table[Roster.order[row].player][4]) {
                                GameCanvasJlet.screenInfo.drawRegion(15, 43 + (row - firstRow) * 12, 0, 0, 5, 5, this.scoreSprites, 31);
                            }
                            else if (GameState.records.totals[Roster.order[row].player] == Roster.table[Roster.order[row].player][4]) {
                                GameCanvasJlet.screenInfo.drawRegion(15, 43 + (row - firstRow) * 12, 10, 0, 15, 5, this.scoreSprites, 31);
                            }
                            else if (GameState.records.totals[Roster.order[row].player] < Roster.table[Roster.order[row].player][4]) {
                                GameCanvasJlet.screenInfo.drawRegion(15, 43 + (row - firstRow) * 12, 5, 0, 10, 5, this.scoreSprites, 31);
                            }
                        }
                        if (Roster.order[row].player != 8) {
                            final int nameArea = (GameCanvasJlet.screenWidth / 2 + 2) - 23;
                            // The name label comes from columns 0 and 1 as col0 + 3 * col1, mapped
                            // to a label id by the switch. For example, col0 2 and col1 4 give 14,
                            // which maps to label 40. A code outside 0 to 23 leaves textId at -1.
                            final int nameCode = Roster.table[Roster.order[row].player][0] + Roster.table[Roster.order[row].player][1] * 3;
                            int textId = -1;
                            switch (nameCode) {
                                case 0:
                                    textId = 35;
                                    break;
                                case 1:
                                    textId = 22;
                                    break;
                                case 2:
                                    textId = 46;
                                    break;
                                case 3:
                                    textId = 57;
                                    break;
                                case 4:
                                    textId = 59;
                                    break;
                                case 5:
                                    textId = 60;
                                    break;
                                case 6:
                                    textId = 61;
                                    break;
                                case 7:
                                    textId = 62;
                                    break;
                                case 8:
                                    textId = 63;
                                    break;
                                case 9:
                                    textId = 64;
                                    break;
                                case 10:
                                    textId = 36;
                                    break;
                                case 11:
                                    textId = 37;
                                    break;
                                case 12:
                                    textId = 38;
                                    break;
                                case 13:
                                    textId = 39;
                                    break;
                                case 14:
                                    textId = 40;
                                    break;
                                case 15:
                                    textId = 41;
                                    break;
                                case 16:
                                    textId = 42;
                                    break;
                                case 17:
                                    textId = 43;
                                    break;
                                case 18:
                                    textId = 44;
                                    break;
                                case 19:
                                    textId = 45;
                                    break;
                                case 20:
                                    textId = 47;
                                    break;
                                case 21:
                                    textId = 48;
                                    break;
                                case 22:
                                    textId = 49;
                                    break;
                                case 23:
                                    textId = 50;
                                    break;
                                default: {
                                    break;
                                }
                            }
                            final String name = CoordUtil.getLabel(textId);
                            final int nameX = 23 + (nameArea - Config.textWidth(0, name) >> 1);
                            Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, name, nameX, 41 + (row - firstRow) * 12, 0);
                        }
                        else {
                            // Roster entry 8 takes its label from column 0 alone: 55, 56 or 71,
                            // the same labels case 2300 uses for rankIndex.
                            int textId = -1;
                            switch (Roster.table[8][0]) {
                                case 0:
                                    textId = 55;
                                    break;
                                case 1:
                                    textId = 56;
                                    break;
                                case 2:
                                    textId = 71;
                                    break;
                                default: {
                                    break;
                                }
                            }
                            final int nameX = 23 + ((GameCanvasJlet.screenWidth / 2 + 2) - 23 - Config.textWidth(0, CoordUtil.getLabel(textId)) >> 1);
                            Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getLabel(textId), nameX, 41 + (row - firstRow) * 12, 0);
                        }
                        // Column 3 is placed by its digit count: several digits start at the
                        // centre, 0 at centre + 8, and one digit at centre + 4.
                        if (ByteUtil.digitCount(Roster.table[Roster.order[row].player][3]) > 1) {
                            drawNumber(GameCanvasJlet.screenWidth / 2, 41 + (row - firstRow) * 12, Roster.table[Roster.order[row].player][3], 7);
                        }
                        else if (Roster.table[Roster.order[row].player][3] == 0) {
                            drawNumber(GameCanvasJlet.screenWidth / 2 + 8, 41 + (row - firstRow) * 12, Roster.table[Roster.order[row].player][3], 7);
                        }
                        else {
                            drawNumber(GameCanvasJlet.screenWidth / 2 + 4, 41 + (row - firstRow) * 12, Roster.table[Roster.order[row].player][3], 7);
                        }
                        // Column 5 is right-aligned at 7 pixels per digit, so a two-digit value
                        // starts at screenWidth - 24. Mode 8 adds the sign.
                        byte digits;
                        if (Roster.table[Roster.order[row].player][5] < 0) {
                            digits = ByteUtil.digitCount(-Roster.table[Roster.order[row].player][5]);
                        }
                        else {
                            digits = ByteUtil.digitCount(Roster.table[Roster.order[row].player][5]);
                        }
                        drawNumber(GameCanvasJlet.screenWidth - 10 - digits * 7, 41 + (row - firstRow) * 12, Roster.table[Roster.order[row].player][5], 8);
                    }
                    GameCanvasJlet.screenInfo.drawRegion(centerX - 3, 15 + blink / 3 * 3, 0, 0, 7, 5, uiSprites, 45);
                    GameCanvasJlet.screenInfo.drawRegion(centerX - 3, 105 - blink / 3 * 3, 7, 0, 14, 5, uiSprites, 45);
                }
                Ui.drawLabel(0, CoordUtil.commandText(1));
                return;
            }
            // Pause menu over whichever view was last active, with the wind arrow held still.
            case 2400: {
                if (this.isPuttMode) {
                    this.drawHud(false);
                }
                else {
                    this.drawStatus(false);
                }
                drawMenu();
                Ui.drawLabel(0, CoordUtil.commandText(1));
                Ui.drawLabel(1, CoordUtil.commandText(4));
                return;
            }
            // Statistics panel inside a double border. Screens taller than 150 pixels move every
            // row up 18 pixels, and screens taller than 130 move them up 10.
            case 2500: {
                this.backdrop.render();
                final int width = GameCanvasJlet.screenWidth;
                GameCanvasJlet.screenInfo.drawHLine(width / 2 - 61, 3, width / 2 + 60, 1135636);
                GameCanvasJlet.screenInfo.drawHLine(width / 2 - 60, 4, width / 2 + 59, 1210132);
                GameCanvasJlet.screenInfo.drawHLine(width / 2 - 60, 121, width / 2 + 59, 1210132);
                GameCanvasJlet.screenInfo.drawHLine(width / 2 - 61, 122, width / 2 + 60, 1135636);
                GameCanvasJlet.screenInfo.drawVLine(width / 2 - 61, 3, 121, 1135636);
                GameCanvasJlet.screenInfo.drawVLine(width / 2 - 60, 4, 120, 1210132);
                GameCanvasJlet.screenInfo.drawVLine(width / 2 + 59, 4, 120, 1210132);
                GameCanvasJlet.screenInfo.drawVLine(width / 2 + 60, 3, 121, 1135636);
                Graphics2.drawStrip(width / 2 - 59, 5, 118, 116, 6998840);
                int shiftY = 0;
                if (GameCanvasJlet.screenHeight > 150) {
                    shiftY -= 18;
                }
                else if (GameCanvasJlet.screenHeight > 130) {
                    shiftY -= 10;
                }
                final String rankLine = new StringBuffer().append(CoordUtil.getLabel(132)).append(": ").append(CoordUtil.getLabel(140)).toString();
                final int rankWidth;
                // Caption and value share one line when it is up to 107 pixels wide. A wider line
                // wraps, and the roster number follows the value on the second line.
                if ((rankWidth = Config.textWidth(0, rankLine)) > 107) {
                    final String caption = new StringBuffer().append(CoordUtil.getLabel(132)).append(": ").toString();
                    final String value = CoordUtil.getLabel(140);
                    final int valueWidth = Config.textWidth(0, value);
                    Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, caption, 10, CoordUtil.scaleY(69) + shiftY - 10, 0);
                    Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, value, 10, CoordUtil.scaleY(69) + 12 + shiftY - 10, 0);
                    drawNumber(valueWidth + 10 + 6, CoordUtil.scaleY(69) + 12 - 1 + shiftY - 10, Roster.table[8][4], 0);
                }
                else {
                    Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, rankLine, 10, CoordUtil.scaleY(69) + shiftY, 0);
                    drawNumber(rankWidth + 10 + 3, CoordUtil.scaleY(69) - 1 + shiftY, Roster.table[8][4], 0);
                }
                final String nameLabel = CoordUtil.getLabel(GameState.nameIndex + 2);
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, new StringBuffer().append(CoordUtil.getLabel(133)).append(": ").append(nameLabel).toString(), 10, CoordUtil.scaleY(103) + shiftY, 0);
                // scoreIndex maps symmetrically around 8.5. A value of 9 or more gives scoreIndex
                // - 8 with caption variant 1; below 9 it gives 9 - scoreIndex with variant 0. So
                // 11 and 6 both print 3.
                int variant = 0;
                if (GameState.scoreIndex >= 9) {
                    variant = 1;
                }
                final String scoreCaption = new StringBuffer().append(CoordUtil.indexedText(134, variant)).append(": ").toString();
                final int captionWidth = Config.textWidth(0, scoreCaption);
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, scoreCaption, 10, CoordUtil.scaleY(140) + shiftY, 0);
                final int scoreY = CoordUtil.scaleY(141) + shiftY;
                final byte scoreIndex = GameState.scoreIndex;
                int scoreValue;
                if (scoreIndex >= 9) {
                    scoreValue = scoreIndex - 8;
                }
                else {
                    scoreValue = 9 - scoreIndex;
                }
                drawNumber(captionWidth + 10, scoreY, scoreValue, 0);
                final String strokesCaption = new StringBuffer().append(CoordUtil.getLabel(135)).append(": ").toString();
                final int strokesWidth;
                // The strokes caption wraps in the same way as the rank line when it is wider than
                // 107 pixels.
                if ((strokesWidth = Config.textWidth(0, strokesCaption)) > 107) {
                    Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, strokesCaption, 10, CoordUtil.scaleY(170) + shiftY, 0);
                    drawNumber(10, CoordUtil.scaleY(184) + shiftY + 5, GameState.strokes, 0);
                }
                else {
                    Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, strokesCaption, 10, CoordUtil.scaleY(178) + shiftY, 0);
                    drawNumber(strokesWidth + 10, CoordUtil.scaleY(179) + shiftY, GameState.strokes, 0);
                }
                final String netCaption = new StringBuffer().append(CoordUtil.getLabel(136)).append(": ").toString();
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, netCaption, 10, CoordUtil.scaleY(212) + shiftY + 5, 0);
                drawNumber(10, CoordUtil.scaleY(214) + shiftY + 14, GameState.netScore, 6);
                Ui.drawLabel(0, CoordUtil.commandText(1));
                return;
            }
            // Menu frame over the last view. This state also scrolls the shared panel to (-2,
            // -scaleY(66)).
            case 2600: {
                if (this.isPuttMode) {
                    this.drawHud(false);
                }
                else {
                    this.drawStatus(false);
                }
                drawMenuFrame();
                GameThread.scrollPanel.scrollTo(-2, -CoordUtil.scaleY(66), false, false);
                Ui.drawLabel(1, CoordUtil.commandText(4));
                return;
            }
            // Menu frame with the logo over the last view. This case ends with break, which like
            // return leaves the method.
            case 2700: {
                if (this.isPuttMode) {
                    this.drawHud(false);
                }
                else {
                    this.drawStatus(false);
                }
                drawMenuFrame();
                CoordUtil.drawLogo(GameCanvasJlet.displayable.getGraphics(), 7, 10, 0);
                Ui.drawLabel(1, CoordUtil.commandText(4));
                break;
            }
            // Ball rolling into the cup in the close-up scene. The ball x is screenWidth -
            // scaleX(frameCount) * 5, so it moves left as frames pass. Frames 23 to 25 lower it by
            // one pixel each. Frame 25 also starts the image 37 sequence and plays the cup sound,
            // and frames 26 to 28 show the remaining cells without the ball.
            case 2900: {
                final int tileColumns = GameCanvasJlet.screenWidth / 16;
                for (int row = 0; row < 4; ++row) {
                    for (int col = 0; col < tileColumns; ++col) {
                        Graphics2.drawImage(0 + (col << 4), (row << 4) + 20, uiSprites, 15);
                    }
                }
                Graphics2.drawLine(0, 20, GameCanvasJlet.screenInfo.width, 20, 16777215);
                Graphics2.drawLine(0, 21, GameCanvasJlet.screenInfo.width, 21, 0);
                Graphics2.drawLine(0, 22, GameCanvasJlet.screenInfo.width, 22, 16777215);
                Graphics2.drawLine(0, 81, GameCanvasJlet.screenInfo.width, 81, 16777215);
                Graphics2.drawLine(0, 82, GameCanvasJlet.screenInfo.width, 82, 0);
                Graphics2.drawLine(0, 83, GameCanvasJlet.screenInfo.width, 83, 16777215);
                Graphics2.drawImage(GameCanvasJlet.screenInfo.width / 2 - CoordUtil.scaleX(15), 60, uiSprites, 16);
                if (GameCanvasJlet.frameCount == 23) {
                    Graphics2.drawImage(GameCanvasJlet.screenWidth - CoordUtil.scaleX(GameCanvasJlet.frameCount) * 5, 56, uiSprites, 17);
                    return;
                }
                if (GameCanvasJlet.frameCount == 24) {
                    Graphics2.drawImage(GameCanvasJlet.screenWidth - CoordUtil.scaleX(GameCanvasJlet.frameCount) * 5, 57, uiSprites, 17);
                    return;
                }
                if (GameCanvasJlet.frameCount == 25) {
                    Graphics2.drawImage(GameCanvasJlet.screenWidth - CoordUtil.scaleX(GameCanvasJlet.frameCount) * 5, 58, uiSprites, 17);
                    GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenInfo.width / 2 - CoordUtil.scaleX(15), 49, 0, 0, 17, 18, uiSprites, 37);
                    GameThread.playSound("goalin.mmf");
                    return;
                }
                if (GameCanvasJlet.frameCount == 26) {
                    GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenInfo.width / 2 - CoordUtil.scaleX(15), 49, 17, 0, 34, 18, uiSprites, 37);
                    return;
                }
                if (GameCanvasJlet.frameCount == 27) {
                    GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenInfo.width / 2 - CoordUtil.scaleX(15), 49, 34, 0, 51, 18, uiSprites, 37);
                    return;
                }
                if (GameCanvasJlet.frameCount == 28) {
                    GameCanvasJlet.screenInfo.drawRegion(GameCanvasJlet.screenInfo.width / 2 - CoordUtil.scaleX(15), 49, 51, 0, 68, 18, uiSprites, 37);
                    return;
                }
                Graphics2.drawImage(GameCanvasJlet.screenWidth - CoordUtil.scaleX(GameCanvasJlet.frameCount) * 5, 55, uiSprites, 17);
                return;
            }
            default:
                break;
        }
    }

    /**
     * Pause menu: the frame, a highlight band moved 16 pixels per cursor step, three centred items
     * from labels 156 to 158 spaced 16 pixels from y 26, and label 160 at y 74.
     */
    private static void drawMenu() {
        drawMenuFrame();
        GameCanvasJlet.screenInfo.drawHLine(GameCanvasJlet.screenWidth / 2 - 58, 23 + 16 * GameState.menuCursor, GameCanvasJlet.screenWidth / 2 + 57, 2660392);
        GameCanvasJlet.screenInfo.drawHLine(GameCanvasJlet.screenWidth / 2 - 58, 39 + 16 * GameState.menuCursor, GameCanvasJlet.screenWidth / 2 + 57, 2660392);
        Graphics2.drawStrip(GameCanvasJlet.screenWidth / 2 - 57, 24 + 16 * GameState.menuCursor, GameCanvasJlet.screenWidth / 2 + 50, 15, 1210132);
        for (int item = 0; item < 3; ++item) {
            final int itemX = GameCanvasJlet.screenWidth - Config.textWidth(0, CoordUtil.getLabel(item + 156)) >> 1;
            Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getLabel(item + 156), itemX, 26 + (item << 4), 0);
        }
        final int lastX = GameCanvasJlet.screenWidth - Config.textWidth(0, CoordUtil.getLabel(160)) >> 1;
        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getLabel(160), lastX, 74, 0);
    }

    /**
     * Panel with a two-line border around a 114-by-101 fill, centred horizontally. It is
     * package-visible and static, so other classes in the package can draw it.
     */
    static void drawMenuFrame() {
        GameCanvasJlet.screenInfo.drawHLine(GameCanvasJlet.screenWidth / 2 - 59, 3, GameCanvasJlet.screenWidth / 2 + 58, 1135636);
        GameCanvasJlet.screenInfo.drawHLine(GameCanvasJlet.screenWidth / 2 - 58, 4, GameCanvasJlet.screenWidth / 2 + 57, 1210132);
        GameCanvasJlet.screenInfo.drawHLine(GameCanvasJlet.screenWidth / 2 - 58, 106, GameCanvasJlet.screenWidth / 2 + 57, 1210132);
        GameCanvasJlet.screenInfo.drawHLine(GameCanvasJlet.screenWidth / 2 - 59, 107, GameCanvasJlet.screenWidth / 2 + 58, 1135636);
        GameCanvasJlet.screenInfo.drawVLine(GameCanvasJlet.screenWidth / 2 - 59, 4, 107, 1135636);
        GameCanvasJlet.screenInfo.drawVLine(GameCanvasJlet.screenWidth / 2 - 58, 5, 106, 1210132);
        GameCanvasJlet.screenInfo.drawVLine(GameCanvasJlet.screenWidth / 2 + 57, 5, 106, 1210132);
        GameCanvasJlet.screenInfo.drawVLine(GameCanvasJlet.screenWidth / 2 + 58, 4, 107, 1135636);
        Graphics2.drawStrip(GameCanvasJlet.screenWidth / 2 - 57, 5, 114, 101, 6998840);
    }

    /**
     * Readouts shared by the aim and shot screens: hole badge, wind, lie icon and club column. In
     * the club selection state the club column sits 10 pixels higher on short screens and 4 higher
     * on others. The rank tag shows only for menuIndex 1 or 2 after hole 1, except on hole 9 when
     * roundMode is 2.
     */
    private void drawShotInfo(final boolean animate) {
        this.drawHoleInfo(1, 1, GameState.holeNumber);
        this.drawBallIcon(animate, titleX, 1);
        drawLieIcon(108, hudY);
        if (GameCanvasJlet.lastPlayState == 300) {
            if (GameCanvasJlet.screenHeight < 130) {
                this.drawClubIcon(1, hudBarY - 10);
            }
            else {
                this.drawClubIcon(1, hudBarY - 4);
            }
        }
        else {
            this.drawClubIcon(1, hudBarY);
        }
        if ((GameController.menuIndex == 1 || GameController.menuIndex == 2) && GameState.holeNumber > 1 && (GameState.roundMode != 2 || GameState.holeNumber != 9)) {
            drawNumber(rankTagX, 26, Roster.table[8][4], 9);
        }
    }

    /**
     * Wind readout. cycle is 30 - 2 * windSpeed, so a speed of 5 gives a 20-frame arrow cycle. The
     * phase updates only when animate is true. The image is drawn at (x, y) for positive speed and
     * at (x - 1, y + 2) for zero speed. windType 1 prints a question mark instead of the speed.
     */
    private void drawBallIcon(final boolean animate, final int x, final int y) {
        final int cycle = 30 - (GameState.windSpeed << 1);
        if (GameState.windSpeed > 0) {
            if (animate) {
                this.arrowFrame = GameCanvasJlet.frameCount % cycle;
            }
            Graphics2.drawImage(x, y, this.ballImage, 0);
        }
        else if (GameState.windSpeed == 0) {
            Graphics2.drawImage(x - 1, y + 2, this.ballImage, 0);
        }
        if (GameState.windType != 1) {
            drawNumber(x - 2, y + 15, GameState.windSpeed, 4);
            return;
        }
        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "?", x - 2, y + 15, 0);
        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "M", x + 7, y + 15, 0);
    }

    /**
     * Club column: the club kind image, the club number with its kind suffix, the club's range,
     * and the remaining distance as a tenths readout with a separator after the tens digit.
     */
    private void drawClubIcon(final int x, final int y) {
        int clubNumber = 0;
        // Clubs below 11 come from clubNumbers; 13, 14 and 15 show 3, 2 and 1; 11 and 12
        // show 1 but print a text label instead of the number.
        if (GameState.clubIndex < 11) {
            clubNumber = this.clubNumbers[GameState.clubIndex];
        }
        else if (GameState.clubIndex != 11 && GameState.clubIndex != 12) {
            if (GameState.clubIndex == 13) {
                clubNumber = 3;
            }
            else if (GameState.clubIndex == 14) {
                clubNumber = 2;
            }
            else if (GameState.clubIndex == 15) {
                clubNumber = 1;
            }
        }
        else {
            clubNumber = 1;
        }
        // In the club selection state the icon sits 1 pixel higher and the range 3 pixels higher.
        if (GameCanvasJlet.lastPlayState != 300) {
            Graphics2.drawImage(1, y + 7, uiSprites, GameState.clubKind);
        }
        else {
            Graphics2.drawImage(1, y + 6, uiSprites, GameState.clubKind);
        }
        // clubIndex 11 and 12 print entry 1 or 2 of text table 19 instead of the club number.
        if (GameState.clubIndex != 11 && GameState.clubIndex != 12) {
            drawNumber(1, y - 3, clubNumber, 2);
        }
        else if (GameState.clubIndex == 11) {
            Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.indexedText(19, 1), 1, y - 3, 0);
        }
        else if (GameState.clubIndex == 12) {
            Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.indexedText(19, 2), 1, y - 3, 0);
        }
        if (!useMetric) {
            if (GameCanvasJlet.lastPlayState != 300) {
                drawSmallNumber(0, y + 19 + 7, GameCanvasJlet.resourceTable.clubRanges[GameState.clubIndex], 1);
            }
            else {
                drawSmallNumber(0, y + 19 + 4, GameCanvasJlet.resourceTable.clubRanges[GameState.clubIndex], 1);
            }
        }
        else if (useMetric) {
            if (GameCanvasJlet.lastPlayState != 300) {
                drawSmallNumber(0, y + 19 + 7, GameCanvasJlet.resourceTable.clubRanges[GameState.clubIndex], 4);
            }
            else {
                drawSmallNumber(0, y + 19 + 4, GameCanvasJlet.resourceTable.clubRanges[GameState.clubIndex], 4);
            }
        }
        final int labelY = y - 18;
        final int labelX = 1;
        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getLabel(154), labelX, labelY - 5, 0);
        int distance = GameState.distance;
        final int digitY = labelY + 6;
        int digitX = labelX - 1;
        // Distance is stored in tenths. When useMetric is false it is scaled by 0.9144 and
        // truncated, so 1500 becomes 1371 and prints as 137.1.
        if (!useMetric) {
            distance = (int) (0.9144 * (distance / 10.0) * 10.0);
        }
        short digits;
        // A negative distance gets zero digits, so the digit loop does not run and only the unit
        // letter is drawn.
        if (distance < 0) {
            digits = 0;
        }
        else {
            digits = ByteUtil.digitCount(distance);
        }
        int srcStart = 0;
        int srcEnd = 0;
        // A single digit means a value below 1.0, drawn as 0, the separator, then the tenth.
        if (digits == 1) {
            final int tenth = distance % 10;
            GameCanvasJlet.screenInfo.drawRegion(digitX, digitY, 0, 0, 5, 9, fontSprites, 7);
            GameCanvasJlet.screenInfo.drawRegion(digitX + 5, digitY, 128, 0, 131, 9, fontSprites, 7);
            if (tenth == 0) {
                srcStart = 0;
                srcEnd = 5;
            }
            else if (tenth == 1) {
                srcStart = 6;
                srcEnd = 11;
            }
            else if (tenth == 2) {
                srcStart = 12;
                srcEnd = 18;
            }
            else if (tenth == 3) {
                srcStart = 19;
                srcEnd = 25;
            }
            else if (tenth == 4) {
                srcStart = 26;
                srcEnd = 32;
            }
            else if (tenth == 5) {
                srcStart = 33;
                srcEnd = 38;
            }
            else if (tenth == 6) {
                srcStart = 39;
                srcEnd = 44;
            }
            else if (tenth == 7) {
                srcStart = 45;
                srcEnd = 50;
            }
            else if (tenth == 8) {
                srcStart = 51;
                srcEnd = 56;
            }
            else if (tenth == 9) {
                srcStart = 57;
                srcEnd = 62;
            }
            GameCanvasJlet.screenInfo.drawRegion(digitX + 5 + 5, digitY, srcStart, 0, srcEnd, 9, fontSprites, 7);
            if (!useMetric) {
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "M", digitX + 10 + 2, digitY, 0);
                return;
            }
            if (useMetric) {
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "M", digitX + 10 + 6, digitY, 0);
                return;
            }
        }
        else {
            // Digits are extracted from the highest place down. The tens place draws its digit and
            // the separator and advances 9 pixels; every other place advances 6.
            for (int place = digits; place >= 1; --place) {
                int digit;
                if (place == 1) {
                    digit = distance % 10;
                }
                else {
                    digit = distance / ByteUtil.pow(10, (short) (place - 1)) % 10;
                }
                if (digit == 0) {
                    srcStart = 0;
                    srcEnd = 5;
                }
                else if (digit == 1) {
                    srcStart = 6;
                    srcEnd = 11;
                }
                else if (digit == 2) {
                    srcStart = 12;
                    srcEnd = 18;
                }
                else if (digit == 3) {
                    srcStart = 19;
                    srcEnd = 25;
                }
                else if (digit == 4) {
                    srcStart = 26;
                    srcEnd = 32;
                }
                else if (digit == 5) {
                    srcStart = 33;
                    srcEnd = 38;
                }
                else if (digit == 6) {
                    srcStart = 39;
                    srcEnd = 44;
                }
                else if (digit == 7) {
                    srcStart = 45;
                    srcEnd = 50;
                }
                else if (digit == 8) {
                    srcStart = 51;
                    srcEnd = 56;
                }
                else if (digit == 9) {
                    srcStart = 57;
                    srcEnd = 62;
                }
                if (place == 2) {
                    GameCanvasJlet.screenInfo.drawRegion(digitX, digitY, srcStart, 0, srcEnd, 9, fontSprites, 7);
                    GameCanvasJlet.screenInfo.drawRegion(digitX + 5, digitY, 128, 0, 131, 9, fontSprites, 7);
                    digitX += 9;
                }
                else {
                    GameCanvasJlet.screenInfo.drawRegion(digitX, digitY, srcStart, 0, srcEnd, 9, fontSprites, 7);
                    digitX += 6;
                }
            }
            if (!useMetric) {
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "M", digitX, digitY, 0);
                return;
            }
            if (useMetric) {
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "M", digitX + 1, digitY, 0);
            }
        }
    }

    /**
     * Hole badge: a pole of shaded lines beside a filled plate holding the hole number, with par
     * and hole length to the right. Below it come the points shown and the wind-type line.
     */
    private void drawHoleInfo(final int x, final int y, final int holeNumber) {
        final int n3 = 15263970;
        final int n4 = 11711151;
        final int n5 = 6908011;
        final int n6 = 3224120;
        Graphics2.drawLine(1, 2, 1, 15, n5);
        Graphics2.drawLine(2, 2, 2, 14, n3);
        Graphics2.drawLine(3, 2, 3, 14, n4);
        Graphics2.drawLine(4, 2, 4, 14, n5);
        Graphics2.drawLine(5, 2, 5, 15, n6);
        Graphics2.drawLine(2, 15, 4, 15, n6);
        Graphics2.drawLine(2, 1, 3, 1, n5);
        Graphics2.drawLine(4, 1, 4, 1, n6);
        GameCanvasJlet.screenInfo.fillRect(6, 3, 18, 12, 16777215);
        Graphics2.drawLine(6, 2, 18, 2, n5);
        Graphics2.drawLine(6, 13, 18, 13, n5);
        Graphics2.drawLine(6, 3, 6, 12, 15263970);
        Graphics2.drawLine(19, 2, 19, 13, n5);
        if (holeNumber < 10) {
            drawSmallNumber(10, 3, holeNumber, 0);
        }
        else {
            drawSmallNumber(7, 3, holeNumber, 0);
        }
        drawPar(22, 2);
        drawHoleLength(20, 11);
        final int iconY = 21;
        final int iconX = 1;
        // The points line uses mode 5, and the wind-type line uses mode 3, which appends the wind
        // text chosen from GameState.windType.
        drawNumber(1, iconY + 9, GameState.roundPointsShown, 5);
        drawNumber(iconX, iconY, GameState.windType, 3);
    }

    /**
     * PAR text with GameState.par drawn 23 pixels to its right, in mode 0, so no sign is drawn.
     */
    private static void drawPar(final int x, final int y) {
        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "PAR", x, y, 0);
        drawNumber(x + 23, y, GameState.par, 0);
    }

    /**
     * Hole length in glyphs. Mode 1 scales it by 0.9144 and switches to mode 4.
     */
    private static void drawHoleLength(final int x, final int y) {
        drawSmallNumber(x, y, GameState.holeLength, 1);
    }

    /**
     * Lie indicator for shotType 2 to 5. The marker dot's offset inside the icon is chosen by shot
     * modifier, in order: high loft, low loft, right spin, left spin, then centre. While
     * addressing (state 500) and early in the swing, four arrow pieces are drawn instead of the
     * dot. Early means state 700 before frame 3, or before frame 9 for shotType 4. Outside 700 a
     * fixed value per lie type is shown beside 100; inside 700, liePercent with a percent sign.
     */
    private static void drawLieIcon(final int x, final int y) {
        int dotX;
        int dotY;
        if (GameState.highLoft) {
            dotX = 8;
            dotY = 8;
        }
        else if (GameState.lowLoft) {
            dotX = 8;
            dotY = 12;
        }
        else if (GameState.spinRight) {
            dotX = 10;
            dotY = 10;
        }
        else if (GameState.spinLeft) {
            dotX = 6;
            dotY = 10;
        }
        else {
            dotX = 8;
            dotY = 10;
        }
        // shotType 2 draws its icon, arrows and dot 4 pixels higher than types 3, 4 and 5.
        if (GameState.shotType == 2) {
            Graphics2.drawImage(112, y + 6, uiSprites, 1);
            Graphics2.drawImage(108, y + 17, uiSprites, GameState.shotType);
            if (GameCanvasJlet.lastPlayState != 500 && (GameCanvasJlet.lastPlayState != 700 || GameCanvasJlet.frameCount >= 3)) {
                if (GameCanvasJlet.lastPlayState == 700 && GameCanvasJlet.frameCount >= 3) {
                    Graphics2.drawStrip(dotX + 108, y + dotY, 2, 2, 16711680);
                }
            }
            else {
                GameCanvasJlet.screenInfo.drawRegion(115, y + 6, 0, 0, 5, 5, uiSprites, 43);
                GameCanvasJlet.screenInfo.drawRegion(118, y + 9, 5, 0, 10, 5, uiSprites, 43);
                GameCanvasJlet.screenInfo.drawRegion(111, y + 9, 10, 0, 15, 5, uiSprites, 43);
                GameCanvasJlet.screenInfo.drawRegion(115, y + 13, 15, 0, 20, 5, uiSprites, 43);
            }
        }
        else if (GameState.shotType == 5) {
            Graphics2.drawImage(112, y + 6 + 4, uiSprites, 1);
            Graphics2.drawImage(108, y + 17, uiSprites, GameState.shotType);
            if (GameCanvasJlet.lastPlayState != 500 && (GameCanvasJlet.lastPlayState != 700 || GameCanvasJlet.frameCount >= 3)) {
                if (GameCanvasJlet.lastPlayState == 700 && GameCanvasJlet.frameCount >= 3) {
                    Graphics2.drawStrip(dotX + 108, y + dotY + 4, 2, 2, 16711680);
                }
            }
            else {
                GameCanvasJlet.screenInfo.drawRegion(115, y + 10, 0, 0, 5, 5, uiSprites, 43);
                GameCanvasJlet.screenInfo.drawRegion(118, y + 13, 5, 0, 10, 5, uiSprites, 43);
                GameCanvasJlet.screenInfo.drawRegion(111, y + 13, 10, 0, 15, 5, uiSprites, 43);
                GameCanvasJlet.screenInfo.drawRegion(115, y + 17, 15, 0, 20, 5, uiSprites, 43);
            }
        }
        else if (GameState.shotType == 3) {
            Graphics2.drawImage(112, y + 6 + 4, uiSprites, 1);
            Graphics2.drawImage(108, y + 17, uiSprites, GameState.shotType);
            if (GameCanvasJlet.lastPlayState != 500 && (GameCanvasJlet.lastPlayState != 700 || GameCanvasJlet.frameCount >= 3)) {
                if (GameCanvasJlet.lastPlayState == 700 && GameCanvasJlet.frameCount >= 3) {
                    Graphics2.drawStrip(dotX + 108, y + dotY + 4, 2, 2, 16711680);
                }
            }
            else {
                GameCanvasJlet.screenInfo.drawRegion(115, y + 10, 0, 0, 5, 5, uiSprites, 43);
                GameCanvasJlet.screenInfo.drawRegion(118, y + 13, 5, 0, 10, 5, uiSprites, 43);
                GameCanvasJlet.screenInfo.drawRegion(111, y + 13, 10, 0, 15, 5, uiSprites, 43);
                GameCanvasJlet.screenInfo.drawRegion(115, y + 17, 15, 0, 20, 5, uiSprites, 43);
            }
        }
        else if (GameState.shotType == 4) {
            Graphics2.drawImage(112, y + 6 + 4, uiSprites, 1);
            Graphics2.drawImage(108, y + 17, uiSprites, GameState.shotType);
            if (GameCanvasJlet.lastPlayState != 500 && (GameCanvasJlet.lastPlayState != 700 || GameCanvasJlet.frameCount >= 9)) {
                if (GameCanvasJlet.lastPlayState == 700 && GameCanvasJlet.frameCount >= 3) {
                    Graphics2.drawStrip(dotX + 108, y + dotY + 4, 2, 2, 16711680);
                }
            }
            else {
                GameCanvasJlet.screenInfo.drawRegion(115, y + 10, 0, 0, 5, 5, uiSprites, 43);
                GameCanvasJlet.screenInfo.drawRegion(118, y + 13, 5, 0, 10, 5, uiSprites, 43);
                GameCanvasJlet.screenInfo.drawRegion(111, y + 13, 10, 0, 15, 5, uiSprites, 43);
                GameCanvasJlet.screenInfo.drawRegion(115, y + 17, 15, 0, 20, 5, uiSprites, 43);
            }
        }
        // Outside the swing state, the fixed value 98, 95, 80 or 50 is drawn by lie type (2, 5, 3,
        // 4), next to 100 and two glyphs cut from the digit strip.
        if (GameCanvasJlet.lastPlayState != 700) {
            if (GameState.shotType == 2) {
                drawSmallNumber(91, y - 4, 98, 0);
            }
            else if (GameState.shotType == 5) {
                drawSmallNumber(91, y - 4, 95, 0);
            }
            else if (GameState.shotType == 3) {
                drawSmallNumber(91, y - 4, 80, 0);
            }
            else if (GameState.shotType == 4) {
                drawSmallNumber(91, y - 4, 50, 0);
            }
            drawSmallNumber(108, y - 4, 100, 0);
            GameCanvasJlet.screenInfo.drawRegion(101, y - 4, 156, 0, 163, 9, fontSprites, 7);
            GameCanvasJlet.screenInfo.drawRegion(121, y - 4, 148, 0, 155, 9, fontSprites, 7);
            return;
        }
        drawNumber(103, y + 25, GameState.liePercent, 0);
        // A three-digit 100 pushes the percent sign 2 pixels further right.
        if (GameState.liePercent < 100) {
            Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "%", 120, y + 25, 0);
            return;
        }
        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "%", 122, y + 25, 0);
    }

    /**
     * Power panel and the profile above it. It draws the bar frame, the latched target fill, the
     * live marker, the tick marks, the power-shot box and count, and the club range at full and
     * half. The profile type is chosen from lastPlayState, or from resumeScreen while paused, so
     * the paused view matches the screen beneath.
     */
    private void drawPanel(final int x, final int y) {
        GameCanvasJlet.screenInfo.fillRect(x + 2, y + 1, x + 69, y + 7, 0);
        GameCanvasJlet.screenInfo.drawRect(x + 1, y, x + 69 + 1, y + 7 + 1, 16777215);
        Graphics2.drawLine(x, y + 1, x, y + 7, 16777215);
        Graphics2.drawLine(x + 69 + 2, y + 1, x + 69 + 2, y + 7, 16777215);
        // The target tracks the gauge only while shotPhase is 0, so it keeps the last value from
        // that phase once the swing moves on. With swingState 0 the marker snaps back to it.
        if (GameState.shotPhase == 0) {
            this.powerBarTarget = GameState.gaugePos;
        }
        this.powerBarValue = GameState.gaugePos;
        if (GameController.swingState == 0 && this.powerBarValue != this.powerBarTarget) {
            this.powerBarValue = this.powerBarTarget;
        }
        // Both fills grow leftward from x + 61, so a gauge of 30 puts the live marker at x + 31.
        GameCanvasJlet.screenInfo.fillRect(x + 69 - 8 - this.powerBarTarget, y + 1, x + 69 - 7, y + 7, 11965203);
        Graphics2.drawLine(x + 69 - 8, y + 1, x + 69 - 7, y + 1, 13092807);
        GameCanvasJlet.screenInfo.fillRect(x + 69 - 8, y + 2, x + 69 - 7, y + 7, 16777215);
        Graphics2.drawLine(x + 69 - 8, y + 7, x + 69 - 7, y + 7, 13092807);
        GameCanvasJlet.screenInfo.fillRect(x + 69 - 8 - this.powerBarValue, y + 1, x + 69 - 7 - this.powerBarValue, y + 7, 16643940);
        // Nine short ticks every 6 pixels along the top edge, and three longer ticks every 15
        // pixels along the bottom.
        for (int tick = 0; tick < 9; ++tick) {
            Graphics2.drawLine(x + 1 + 6 + tick * 6, y + 1, x + 1 + 6 + tick * 6, y + 1, 16777215);
        }
        for (int tick = 0; tick < 3; ++tick) {
            Graphics2.drawLine(x + 1 + 15 + tick * 15, y + 8, x + 1 + 15 + tick * 15, y + 7, 16777215);
        }
        if (GameState.powerShot) {
            GameCanvasJlet.screenInfo.drawRegion(x + 69 - 1, y - 17, GameCanvasJlet.frameCount % 3 * 17, 0, 17 + GameCanvasJlet.frameCount % 3 * 17, 23, uiSprites, 36);
            GameCanvasJlet.screenInfo.fillRect(x + 69 + 3, y + 1, x + 69 + 11, y + 7, 16711935);
        }
        else {
            GameCanvasJlet.screenInfo.fillRect(x + 69 + 3, y + 1, x + 69 + 11, y + 7, 3224120);
        }
        // Range labels: the club range at the left and half of it at x + 25, converted through
        // mode 1 when useMetric is false.
        if (!useMetric) {
            drawSmallNumber(x - 5, y + 8, GameCanvasJlet.resourceTable.clubRanges[GameState.clubIndex], 1);
            drawSmallNumber(x + 25, y + 8, GameCanvasJlet.resourceTable.clubRanges[GameState.clubIndex] >> 1, 1);
        }
        else if (useMetric) {
            drawSmallNumber(x - 5, y + 8, GameCanvasJlet.resourceTable.clubRanges[GameState.clubIndex], 4);
            drawSmallNumber(x + 25, y + 8, GameCanvasJlet.resourceTable.clubRanges[GameState.clubIndex] >> 1, 4);
        }
        GameCanvasJlet.screenInfo.drawRect(x + 69 + 3, y, x + 69 + 11, y + 7 + 1, 0);
        Graphics2.drawLine(x + 69 + 3, y - 1, x + 69 + 11, y - 1, 16777215);
        Graphics2.drawLine(x + 69 + 3, y + 7 + 2, x + 69 + 11, y + 7 + 2, 16777215);
        Graphics2.drawLine(x + 69 + 2, y, x + 69 + 2, y + 7 + 1, 16777215);
        Graphics2.drawLine(x + 69 + 12, y, x + 69 + 12, y + 7 + 1, 16777215);
        // Shows powerShotsShown - 1 inside the power box.
        drawNumber(x + 69 + 4, y - 1, GameState.powerShotsShown - 1, 0);
        int playState;
        if (GameCanvasJlet.lastPlayState == 2400) {
            playState = GameState.resumeScreen;
        }
        else {
            playState = GameCanvasJlet.lastPlayState;
        }
        // The accuracy window below the bar narrows with clubIndex (below 4, 4..10, other) and
        // widens with stats[2] in bands: above 225, 176..225, 125..175. Below 125 nothing is
        // drawn.
        if (playState < 1400 || playState > 2100) {
            if (GameState.clubIndex < 4) {
                if (GameState.stats[2] > 225) {
                    GameCanvasJlet.screenInfo.fillRect(x + 57 + 1, y + 10, x + 65 + 1, y + 11, 16158689);
                    GameCanvasJlet.screenInfo.fillRect(x + 48 + 1, y + 10, x + 56 + 1, y + 11, 10558225);
                    GameCanvasJlet.screenInfo.fillRect(x + 66 + 1, y + 10, x + 74 + 1, y + 11, 10558225);
                }
                else if (GameState.stats[2] > 175 && GameState.stats[2] <= 225) {
                    GameCanvasJlet.screenInfo.fillRect(x + 60 + 1, y + 10, x + 65 + 1, y + 11, 16158689);
                    GameCanvasJlet.screenInfo.fillRect(x + 51 + 1, y + 10, x + 59 + 1, y + 11, 10558225);
                    GameCanvasJlet.screenInfo.fillRect(x + 66 + 1, y + 10, x + 74 + 1, y + 11, 10558225);
                }
                else if (GameState.stats[2] <= 175 && GameState.stats[2] >= 125) {
                    GameCanvasJlet.screenInfo.fillRect(x + 60 + 1, y + 10, x + 65 + 1, y + 11, 16158689);
                    GameCanvasJlet.screenInfo.fillRect(x + 51 + 1, y + 10, x + 59 + 1, y + 11, 10558225);
                    GameCanvasJlet.screenInfo.fillRect(x + 66 + 1, y + 10, x + 71 + 1, y + 11, 10558225);
                }
            }
            else if (GameState.clubIndex >= 4 && GameState.clubIndex < 11) {
                if (GameState.stats[2] > 225) {
                    GameCanvasJlet.screenInfo.fillRect(x + 54 + 1, y + 10, x + 68 + 1, y + 11, 16158689);
                    GameCanvasJlet.screenInfo.fillRect(x + 48 + 1, y + 10, x + 53 + 1, y + 11, 10558225);
                    GameCanvasJlet.screenInfo.fillRect(x + 69 + 1, y + 10, x + 74 + 1, y + 11, 10558225);
                }
                else if (GameState.stats[2] <= 225 && GameState.stats[2] > 175) {
                    GameCanvasJlet.screenInfo.fillRect(x + 57 + 1, y + 10, x + 68 + 1, y + 11, 16158689);
                    GameCanvasJlet.screenInfo.fillRect(x + 51 + 1, y + 10, x + 56 + 1, y + 11, 10558225);
                    GameCanvasJlet.screenInfo.fillRect(x + 69 + 1, y + 10, x + 74 + 1, y + 11, 10558225);
                }
                else if (GameState.stats[2] <= 175 && GameState.stats[2] >= 125) {
                    GameCanvasJlet.screenInfo.fillRect(x + 57 + 1, y + 10, x + 68 + 1, y + 11, 16158689);
                    GameCanvasJlet.screenInfo.fillRect(x + 51 + 1, y + 10, x + 56 + 1, y + 11, 10558225);
                    GameCanvasJlet.screenInfo.fillRect(x + 69 + 1, y + 10, x + 71 + 1, y + 11, 10558225);
                }
            }
            else if (GameState.stats[2] > 225) {
                GameCanvasJlet.screenInfo.fillRect(x + 51 + 1, y + 10, x + 71 + 1, y + 11, 16158689);
                GameCanvasJlet.screenInfo.fillRect(x + 48 + 1, y + 10, x + 50 + 1, y + 11, 10558225);
                GameCanvasJlet.screenInfo.fillRect(x + 72 + 1, y + 10, x + 74 + 1, y + 11, 10558225);
            }
            else if (GameState.stats[2] <= 225 && GameState.stats[2] > 175) {
                GameCanvasJlet.screenInfo.fillRect(x + 54 + 1, y + 10, x + 71 + 1, y + 11, 16158689);
                GameCanvasJlet.screenInfo.fillRect(x + 51 + 1, y + 10, x + 53 + 1, y + 11, 10558225);
                GameCanvasJlet.screenInfo.fillRect(x + 72 + 1, y + 10, x + 74 + 1, y + 11, 10558225);
            }
            else if (GameState.stats[2] <= 175 && GameState.stats[2] >= 125) {
                GameCanvasJlet.screenInfo.fillRect(x + 54 + 1, y + 10, x + 71 + 1, y + 11, 16158689);
                GameCanvasJlet.screenInfo.fillRect(x + 51 + 1, y + 10, x + 53 + 1, y + 11, 10558225);
            }
        }
        // Slope profile built from row 3 of slopeTable, with values halved, drawn right to left
        // from the right edge of a scaleX(118) gauge. Club 13 draws a first segment of 16 then six
        // of 17; club 14 draws 26 then four of 23; other clubs draw 40 then two of 39. Each set
        // adds up to 118 unscaled.
        if (playState >= 1400 && playState <= 2100) {
            // green slope profile while putting
            final int baseY = y - 12;
            final int baseX = x + 3;
            int climb = 0;
            final int gaugeWidth = CoordUtil.scaleX(118);
            final int lineX = baseX + gaugeWidth - 1;
            int lineY = baseY + 9 - (GameState.slopeTable[3][7] >> 1);
            int rise;
            if (GameState.clubIndex == 13) {
                rise = (GameState.slopeTable[3][6] >> 1) - (GameState.slopeTable[3][7] >> 1);
                Graphics2.drawLine(lineX, lineY, lineX - CoordUtil.scaleX(16), lineY - rise, 16711680);
            }
            else if (GameState.clubIndex == 14) {
                rise = (GameState.slopeTable[3][6] >> 1) - (GameState.slopeTable[3][7] >> 1);
                Graphics2.drawLine(lineX, lineY, lineX - CoordUtil.scaleX(26), lineY - rise, 16711680);
            }
            else {
                rise = (GameState.slopeTable[3][6] >> 1) - (GameState.slopeTable[3][7] >> 1);
                Graphics2.drawLine(lineX, lineY, lineX - CoordUtil.scaleX(40), lineY - rise, 16711680);
            }
            // The target marker is drawn only when distance is within ten times the club range.
            // Its offset is evaluated left to right. With range 10, distance 50 and gauge width
            // 118: 117 * 50 / 10 * 10 / 100 = 58 pixels from the right end.
            if (GameState.distance <= GameCanvasJlet.resourceTable.clubRanges[GameState.clubIndex] * 10) {
                final int markerOffset = (gaugeWidth - 1) * GameState.distance / GameCanvasJlet.resourceTable.clubRanges[GameState.clubIndex] * 10 / 100;
                int segment;
                // climb adds the quarter differences of the profile for each 60 units of distance
                // covered. When the first segment is flat (rise 0), the quarter value at the
                // reached column is used instead.
                for (segment = 0; segment < GameState.distance / 60; ++segment) {
                    climb += (GameState.slopeTable[3][5 - segment] >> 2) - (GameState.slopeTable[3][6 - segment] >> 2);
                }
                if (rise == 0) {
                    climb = GameState.slopeTable[3][6 - segment] >> 2;
                }
                drawFlagMarker(lineX - markerOffset, lineY - climb + 1 - 5);
            }
            if (GameState.clubIndex == 13) {
                int segmentX = lineX - CoordUtil.scaleX(16);
                for (int segment = 0; segment < 6; ++segment) {
                    lineY -= rise;
                    rise = (GameState.slopeTable[3][5 - segment] >> 1) - (GameState.slopeTable[3][6 - segment] >> 1);
                    Graphics2.drawLine(segmentX, lineY, segmentX - CoordUtil.scaleX(17), lineY - rise, 16711680);
                    segmentX -= CoordUtil.scaleX(17);
                }
            }
            else if (GameState.clubIndex == 14) {
                int segmentX = lineX - CoordUtil.scaleX(26);
                for (int segment = 0; segment < 4; ++segment) {
                    lineY -= rise;
                    rise = (GameState.slopeTable[3][5 - segment] >> 1) - (GameState.slopeTable[3][6 - segment] >> 1);
                    Graphics2.drawLine(segmentX, lineY, segmentX - CoordUtil.scaleX(23), lineY - rise, 16711680);
                    segmentX -= CoordUtil.scaleX(23);
                }
            }
            else {
                int segmentX = lineX - CoordUtil.scaleX(40);
                for (int segment = 0; segment < 2; ++segment) {
                    lineY -= rise;
                    rise = (GameState.slopeTable[3][5 - segment] >> 1) - (GameState.slopeTable[3][6 - segment] >> 1);
                    Graphics2.drawLine(segmentX, lineY, segmentX - CoordUtil.scaleX(39), lineY - rise, 16711680);
                    segmentX -= CoordUtil.scaleX(39);
                }
            }
            return;
        }
        // fairway height profile along the shot
        final int baseY = y - 12;
        final int baseX = x + 3;
        int segmentCount = 0;
        final int gaugeWidth = CoordUtil.scaleX(118);
        // One profile entry covers 16 units of hole length, so holeSegments counts the entries for
        // the whole hole.
        final int holeSegments = GameState.holeLength / 16;
        int angle;
        // angle is the deviation from 270, so cos gives the forward share of clubRange. The result
        // is divided by 1024 and then by 16 to count segments.
        if (GameState.aimAngle > 270) {
            angle = GameState.aimAngle - 270;
        }
        else {
            angle = 270 - GameState.aimAngle;
        }
        int reachSegments = GameState.clubRange * ByteUtil.cos(angle) / 1024 / 16;
        int startIndex;
        // The start entry counts back from the end of MapView.routeCodes. With 20 entries,
        // holeLength 320 and distance 1600, startIndex is 19 - (20 - 10) = 9. It is then clamped
        // to the range 1 to length - 1.
        if ((startIndex = MapView.routeCodes.length - 1 - (holeSegments - GameState.distance / 160)) == 0 || startIndex < 0) {
            startIndex = 1;
        }
        // The reach is capped at startIndex so the profile never reads below index 0. It is then
        // raised to at least 1, so the step division below is defined.
        if (reachSegments > startIndex) {
            reachSegments = startIndex;
        }
        if (startIndex >= MapView.routeCodes.length) {
            startIndex = MapView.routeCodes.length - 1;
        }
        int lineX = baseX + gaugeWidth - 1;
        int lineY = baseY + 9 - MapView.routeCodes[startIndex];
        int rise = MapView.routeCodes[startIndex - 1] / 2;
        if (reachSegments == 0) {
            reachSegments = 1;
        }
        // The step is rounded up when gaugeWidth does not divide evenly, and drops by one after
        // remainder loop segments. Spreading 118 over 5 segments gives step 24 and remainder 3. An
        // exact division sets remainder to -1, so the drop never happens.
        int step = gaugeWidth / reachSegments;
        int remainder;
        if ((remainder = gaugeWidth - step * reachSegments) != 0) {
            ++step;
        }
        else {
            remainder = -1;
        }
        if (step < 0) {
            step = -step;
        }
        Graphics2.drawLine(lineX, lineY, lineX - step, lineY - rise, 16711680);
        int endIndex;
        if ((endIndex = startIndex - reachSegments) < 0) {
            endIndex = 0;
        }
        // Same range check and offset formula as on the green. The height adds the profile values
        // from startIndex - 1 down to endIndex + 1 to a base of 4.
        if (GameState.distance <= GameCanvasJlet.resourceTable.clubRanges[GameState.clubIndex] * 10) {
            final int markerOffset = (gaugeWidth - 1) * GameState.distance / GameCanvasJlet.resourceTable.clubRanges[GameState.clubIndex] * 10 / 100;
            int climb = 4;
            for (int index = startIndex - 1; index > endIndex; --index) {
                climb += MapView.routeCodes[index];
            }
            drawFlagMarker(baseX + (gaugeWidth - 1) - markerOffset, baseY + 5 - climb);
        }
        // Each segment starts where the previous one ended, and its rise is half the profile value
        // of the entry it reaches.
        if (!GameState.reversed) {
            for (int index = startIndex - 1; index > endIndex; --index) {
                lineX -= step;
                lineY -= rise;
                rise = MapView.routeCodes[index] / 2;
                Graphics2.drawLine(lineX, lineY, lineX - step, lineY - rise, 16711680);
                if (++segmentCount == remainder) {
                    --step;
                }
            }
        }
        else {
            // When reversed, profile values are read from endIndex downward. A segment that would
            // pass left of panelX is cut at panelX + 3, and the drawing ends there.
            int profileIndex = endIndex;
            for (int index = startIndex - 1; index < endIndex; ++index) {
                lineX -= step;
                lineY -= rise;
                rise = MapView.routeCodes[profileIndex] / 2;
                if (panelX > lineX - step) {
                    Graphics2.drawLine(lineX, lineY, panelX + 3, lineY - rise, 16711680);
                    return;
                }
                Graphics2.drawLine(lineX, lineY, lineX - step, lineY - rise, 16711680);
                if (++segmentCount == remainder) {
                    --step;
                }
                --profileIndex;
            }
        }
    }

    /**
     * Points use mode 6, which draws a plus or minus and appends label 136.
     */
    private static void drawPoints(final int x, final int y, final int value) {
        drawNumber(x, y, value, 6);
    }

    /**
     * Draws a value in the text font with an optional sign and a suffix chosen by mode. Mode 1
     * first scales by 0.9144, truncates, and becomes mode 4. A minus is drawn for modes 5 and 7 (6
     * px) and 6 and 8 (8 px). A plus is drawn for nonzero positives in mode 7 (6 px) and modes 6
     * and 8 (8 px). Suffixes by mode: 2 club kind, 3 wind text, 4 M, 5 entry 0 of table 19, 6
     * label 136, 9 rank text.
     */
    public static void drawNumber(final int x, final int y, int value, int mode) {
        int negative = 0;
        if (mode == 1) {
            value = (int) (0.9144 * value);
            mode = 4;
        }
        // The sign is removed before printing, so in modes without a sign glyph a negative value
        // prints as its magnitude.
        if (value < 0) {
            negative = 1;
            value = -value;
        }
        int drawX = x;
        final int drawY = y;
        if (negative != 0) {
            if (mode == 5) {
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "-", drawX, drawY, 0);
                drawX += 6;
            }
            else if (mode == 7) {
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "-", drawX, drawY, 0);
                drawX += 6;
            }
            else if (mode == 6 || mode == 8) {
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "-", drawX, drawY, 0);
                drawX += 8;
            }
        }
        else if (value != 0) {
            if (mode != 6 && mode != 8) {
                if (mode == 7) {
                    Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "+", drawX, drawY, 0);
                    drawX += 6;
                }
            }
            else {
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "+", drawX, drawY, 0);
                drawX += 8;
            }
        }
        final String digits = Integer.toString(value);
        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, digits, drawX, drawY, 0);
        final int endX = drawX + Config.textWidth(0, digits);
        if (mode == 1) {
            Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "M", endX + 2, drawY, 0);
            return;
        }
        if (mode == 2) {
            if (GameState.clubKind == 8) {
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "W", endX, drawY, 0);
                return;
            }
            if (GameState.clubKind == 9) {
                if (GameState.clubIndex != 11 && GameState.clubIndex != 12) {
                    Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "I", endX + 1, drawY, 0);
                    return;
                }
            }
            else if (GameState.clubKind == 10) {
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.indexedText(19, 0), endX, drawY, 0);
                return;
            }
        }
        else {
            if (mode == 3) {
                final int windType = GameState.windType;
                int textIndex;
                // windType 4 or more uses entry 3. Below that, windType - 1 is used, clamped at 0,
                // so windType 2 gives entry 1 and windType 0 or 1 give entry 0.
                if (windType >= 4) {
                    textIndex = 3;
                }
                else {
                    textIndex = windType % 4 - 1;
                }
                if (textIndex < 0) {
                    textIndex = 0;
                }
                // The wind text is the selected entry, a space, then entry 4 of the same table.
                final String text = new StringBuffer().append(CoordUtil.indexedText(17, textIndex)).append(" ").append(CoordUtil.indexedText(17, 4)).toString();
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, text, endX + 1, drawY, 0);
                return;
            }
            if (mode == 4) {
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "M", endX + 2, drawY, 0);
                return;
            }
            if (mode == 5) {
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.indexedText(19, 0), endX + 3, drawY, 0);
                return;
            }
            if (mode == 6) {
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getLabel(136), endX + 2, drawY, 0);
                return;
            }
            // Mode 9 maps Roster.table[8][4] to an entry of table 17 with the same clamp as the
            // wind text.
            if (mode == 9) {
                final int rank = Roster.table[8][4];
                int textIndex;
                if (rank >= 4) {
                    textIndex = 3;
                }
                else {
                    textIndex = rank % 4 - 1;
                }
                if (textIndex < 0) {
                    textIndex = 0;
                }
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.indexedText(17, textIndex), endX + 1, drawY, 0);
            }
        }
    }

    /**
     * Glyph version of drawNumber, with the same sign rules: digits are cut from the digit strip
     * and placed 5 pixels apart. Mode 5 appends label 136 here rather than the table 19 entry that
     * drawNumber uses.
     */
    private static void drawSmallNumber(final int x, final int y, int value, int mode) {
        int negative = 0;
        if (mode == 1) {
            value = (int) (0.9144 * value);
            mode = 4;
        }
        if (value < 0) {
            negative = 1;
            value = -value;
        }
        // Digits come out from the highest place down using ByteUtil.pow, so 207 is drawn as 2, 0,
        // 7.
        final short digits = ByteUtil.digitCount(value);
        int drawX = x;
        final int drawY = y;
        int srcStart = 0;
        int srcEnd = 0;
        if (negative != 0) {
            if (mode == 5) {
                GameCanvasJlet.screenInfo.drawRegion(drawX, drawY, 140, 0, 147, 9, fontSprites, 7);
                drawX += 6;
            }
            else if (mode == 7) {
                GameCanvasJlet.screenInfo.drawRegion(drawX, drawY, 140, 0, 147, 9, fontSprites, 7);
                drawX += 6;
            }
            else if (mode == 6 || mode == 8) {
                GameCanvasJlet.screenInfo.drawRegion(drawX, drawY, 140, 0, 147, 9, fontSprites, 7);
                drawX += 8;
            }
        }
        else if (value != 0) {
            if (mode != 6 && mode != 8) {
                if (mode == 7) {
                    GameCanvasJlet.screenInfo.drawRegion(drawX, drawY, 132, 0, 139, 9, fontSprites, 7);
                    drawX += 6;
                }
            }
            else {
                GameCanvasJlet.screenInfo.drawRegion(drawX, drawY, 132, 0, 139, 9, fontSprites, 7);
                drawX += 8;
            }
        }
        for (int place = digits; place >= 1; --place) {
            int digit;
            if (place == 1) {
                digit = value % 10;
            }
            else {
                digit = value / ByteUtil.pow(10, (short) (place - 1)) % 10;
            }
            if (digit == 0) {
                srcStart = 0;
                srcEnd = 5;
            }
            else if (digit == 1) {
                srcStart = 6;
                srcEnd = 11;
            }
            else if (digit == 2) {
                srcStart = 12;
                srcEnd = 18;
            }
            else if (digit == 3) {
                srcStart = 19;
                srcEnd = 25;
            }
            else if (digit == 4) {
                srcStart = 26;
                srcEnd = 32;
            }
            else if (digit == 5) {
                srcStart = 33;
                srcEnd = 38;
            }
            else if (digit == 6) {
                srcStart = 39;
                srcEnd = 44;
            }
            else if (digit == 7) {
                srcStart = 45;
                srcEnd = 50;
            }
            else if (digit == 8) {
                srcStart = 51;
                srcEnd = 56;
            }
            else if (digit == 9) {
                srcStart = 57;
                srcEnd = 62;
            }
            GameCanvasJlet.screenInfo.drawRegion(drawX, drawY, srcStart, 0, srcEnd, 9, fontSprites, 7);
            drawX += 5;
        }
        if (mode == 1) {
            Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "M", drawX + 1, drawY, 0);
            return;
        }
        // clubKind 8 appends the glyph at 99..109, and clubKind 9 the glyph at 109..115 unless
        // clubIndex is 11 or 12. clubKind 10 appends entry 0 of table 19.
        if (mode == 2) {
            if (GameState.clubKind == 8) {
                GameCanvasJlet.screenInfo.drawRegion(drawX, drawY, 99, 0, 109, 9, fontSprites, 7);
                return;
            }
            if (GameState.clubKind == 9) {
                if (GameState.clubIndex != 11 && GameState.clubIndex != 12) {
                    GameCanvasJlet.screenInfo.drawRegion(drawX + 1, drawY, 109, 0, 115, 9, fontSprites, 7);
                    return;
                }
            }
            else if (GameState.clubKind == 10) {
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.indexedText(19, 0), drawX, drawY, 0);
                return;
            }
        }
        else {
            if (mode == 3) {
                final int windType = GameState.windType;
                int textIndex;
                if (windType >= 4) {
                    textIndex = 3;
                }
                else {
                    textIndex = windType % 4 - 1;
                }
                if (textIndex < 0) {
                    textIndex = 0;
                }
                final String text = new StringBuffer().append(CoordUtil.indexedText(17, textIndex)).append(" ").append(CoordUtil.indexedText(17, 4)).toString();
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, text, drawX + 1, drawY, 0);
                return;
            }
            if (mode == 4) {
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "M", drawX + 1, drawY, 0);
                return;
            }
            if (mode == 5) {
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getLabel(136), drawX + 5, drawY, 0);
                return;
            }
            if (mode == 6) {
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getLabel(136), drawX + 2, drawY, 0);
                return;
            }
            if (mode == 9) {
                final int rank = Roster.table[8][4];
                int textIndex;
                if (rank >= 4) {
                    textIndex = 3;
                }
                else {
                    textIndex = rank % 4 - 1;
                }
                if (textIndex < 0) {
                    textIndex = 0;
                }
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.indexedText(17, textIndex), drawX + 1, drawY, 0);
            }
        }
    }

    /**
     * Public entry point that always draws at the given position, never centred.
     */
    public static void drawNumberLine(final int x, final int y, final int value) {
        drawNumberLine(x, y, value, false);
    }

    /**
     * Tenths readout in the text font. The value, scaled by 0.9144 when useMetric is false, is
     * printed with a point after the tens digit and an M. When centered, x is (screenWidth - 7 *
     * (digits + 1)) / 2. Four digits on a 176-pixel screen start at 70.
     */
    private static void drawNumberLine(final int x, final int y, int value, final boolean centered) {
        if (!useMetric) {
            value = (int) (0.9144 * (value / 10.0) * 10.0);
        }
        short digits;
        if (value < 0) {
            digits = 0;
        }
        else {
            digits = ByteUtil.digitCount(value);
        }
        int drawX = x;
        final int drawY = y;
        if (centered) {
            drawX = GameCanvasJlet.screenWidth - 7 * (digits + 1) >> 1;
        }
        // A single digit means a value below 1.0, printed as 0, a point and the tenth.
        if (digits == 1) {
            final String tenth = Integer.toString(value % 10);
            Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "0", drawX, drawY, 0);
            Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, ".", drawX + 8, drawY, 0);
            Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, tenth, drawX + 7 + 5, drawY, 0);
            if (useMetric) {
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "M", drawX + 14 + 6, drawY, 0);
                return;
            }
            Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "M", drawX + 14 + 6, drawY, 0);
        }
        else {
            for (int place = digits; place >= 1; --place) {
                int digit;
                if (place == 1) {
                    digit = value % 10;
                }
                else {
                    digit = value / ByteUtil.pow(10, (short) (place - 1)) % 10;
                }
                final String digitText = Integer.toString(digit);
                if (place == 2) {
                    Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, digitText, drawX, drawY, 0);
                    Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, ".", drawX + 8, drawY, 0);
                    drawX += 12;
                }
                else {
                    Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, digitText, drawX, drawY, 0);
                    drawX += 6;
                }
            }
            if (!useMetric) {
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "M", drawX + 2, drawY, 0);
                return;
            }
            if (useMetric) {
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "M", drawX + 2, drawY, 0);
            }
        }
    }

    /**
     * Flag at GameState.flagPos. It is lifted 7 pixels on 160-pixel-tall screens and 4 pixels on
     * heights from 129 to 159.
     */
    private static void drawFlag() {
        int shiftY = 0;
        if (GameCanvasJlet.screenHeight == 160) {
            shiftY = -7;
        }
        if (GameCanvasJlet.screenHeight > 128 && GameCanvasJlet.screenHeight < 160) {
            shiftY = -4;
        }
        Graphics2.drawImage(CoordUtil.scaleX(GameState.flagPos.x) + 5 - 7, CoordUtil.scaleY(GameState.flagPos.y) - 15 + shiftY, uiSprites, 14);
    }

    /**
     * Perspective grid and slope markers for the putting views. The lines at y 207, 175 and 151
     * are always drawn; clubIndex 13, 14 and 15 add upper rows and set depth, spread and inset.
     * Eight lines run from x 15 + 30i at the bottom to 71 + spread * i - inset at the far edge.
     * The far edge meets the top row: for club 14 that is 64 to 176 at y 103. Afterwards the
     * markers move and the cup box is drawn.
     */
    private void drawGreenGrid(final int x, final int y) {
        final Point topLeft = new Point();
        final Point bottomRight = new Point();
        int depth = 0;
        int spread = 0;
        int inset = 0;
        GameCanvasJlet.screenInfo.drawHLine(CoordUtil.scaleX(30), CoordUtil.scaleY(175), CoordUtil.scaleX(210), 9697111);
        GameCanvasJlet.screenInfo.drawHLine(CoordUtil.scaleX(41), CoordUtil.scaleY(151), CoordUtil.scaleX(199), 9697111);
        if (GameState.clubIndex == 13) {
            GameCanvasJlet.screenInfo.drawHLine(CoordUtil.scaleX(68), CoordUtil.scaleY(94), CoordUtil.scaleX(172), 9697111);
            GameCanvasJlet.screenInfo.drawHLine(CoordUtil.scaleX(64), CoordUtil.scaleY(103), CoordUtil.scaleX(176), 9697111);
            GameCanvasJlet.screenInfo.drawHLine(CoordUtil.scaleX(57), CoordUtil.scaleY(117), CoordUtil.scaleX(183), 9697111);
            GameCanvasJlet.screenInfo.drawHLine(CoordUtil.scaleX(51), CoordUtil.scaleY(133), CoordUtil.scaleX(189), 9697111);
            depth = 118;
            spread = 14;
            inset = 0;
        }
        else if (GameState.clubIndex == 14) {
            GameCanvasJlet.screenInfo.drawHLine(CoordUtil.scaleX(64), CoordUtil.scaleY(103), CoordUtil.scaleX(176), 9697111);
            GameCanvasJlet.screenInfo.drawHLine(CoordUtil.scaleX(58), CoordUtil.scaleY(117), CoordUtil.scaleX(182), 9697111);
            GameCanvasJlet.screenInfo.drawHLine(CoordUtil.scaleX(51), CoordUtil.scaleY(133), CoordUtil.scaleX(189), 9697111);
            depth = 104;
            spread = 16;
            inset = 7;
        }
        else if (GameState.clubIndex == 15) {
            GameCanvasJlet.screenInfo.drawHLine(CoordUtil.scaleX(51), CoordUtil.scaleY(133), CoordUtil.scaleX(189), 9697111);
            depth = 74;
            spread = 20;
            inset = 21;
        }
        GameCanvasJlet.screenInfo.drawHLine(CoordUtil.scaleX(15), CoordUtil.scaleY(207), CoordUtil.scaleX(225), 9697111);
        GameCanvasJlet.screenInfo.drawHLine(CoordUtil.scaleX(71), CoordUtil.scaleY(207 - depth), CoordUtil.scaleX(169), 9697111);
        for (int line = 0; line < 8; ++line) {
            Graphics2.drawLine(CoordUtil.scaleX(15 + line * 30), CoordUtil.scaleY(207), CoordUtil.scaleX(71 + line * spread - inset), CoordUtil.scaleY(207 - depth), 9697111);
        }
        // The marker on row 207 starts from the left edge when slopeTable[6][6] exceeds
        // slopeTable[7][6], and otherwise from the mirrored right edge. Each following block does
        // the same for one row, with columns 6 down to 0 matching rows 207, 175, 151, 133, 117,
        // 103 and 94.
        if (this.windDoneH) {
            int edgeX;
            if (GameState.slopeTable[6][6] > GameState.slopeTable[7][6]) {
                edgeX = CoordUtil.scaleX(16);
            }
            else {
                edgeX = GameCanvasJlet.screenWidth - CoordUtil.scaleX(16);
            }
            this.windSlideA = advanceSlide(ByteUtil.abs(edgeX), CoordUtil.scaleY(207), this.windSlideA);
            if (this.windSlideA == 80) {
                this.windDoneA = true;
            }
        }
        if (this.windDoneI) {
            int edgeX;
            if (GameState.slopeTable[6][5] > GameState.slopeTable[7][5]) {
                edgeX = CoordUtil.scaleX(33);
            }
            else {
                edgeX = GameCanvasJlet.screenWidth - CoordUtil.scaleX(33);
            }
            this.windSlideB = advanceSlide(ByteUtil.abs(edgeX), CoordUtil.scaleY(175), this.windSlideB);
            if (this.windSlideB == 74) {
                this.windDoneB = true;
            }
        }
        if (this.windDoneJ) {
            int edgeX;
            if (GameState.slopeTable[6][4] > GameState.slopeTable[7][4]) {
                edgeX = CoordUtil.scaleX(42);
            }
            else {
                edgeX = GameCanvasJlet.screenWidth - CoordUtil.scaleX(42);
            }
            this.windSlideC = advanceSlide(ByteUtil.abs(edgeX), CoordUtil.scaleY(151), this.windSlideC);
            if (this.windSlideC == 72) {
                this.windDoneC = true;
            }
        }
        if (this.windDoneK) {
            int edgeX;
            if (GameState.slopeTable[6][3] > GameState.slopeTable[7][3]) {
                edgeX = CoordUtil.scaleX(50);
            }
            else {
                edgeX = GameCanvasJlet.screenWidth - CoordUtil.scaleX(50);
            }
            this.windSlideD = advanceSlide(ByteUtil.abs(edgeX), CoordUtil.scaleY(133), this.windSlideD);
            if (this.windSlideD == 68) {
                this.windDoneD = true;
            }
        }
        if (this.windDoneL) {
            int edgeX;
            if (GameState.slopeTable[6][2] > GameState.slopeTable[7][2]) {
                edgeX = CoordUtil.scaleX(58);
            }
            else {
                edgeX = GameCanvasJlet.screenWidth - CoordUtil.scaleX(58);
            }
            // Rows 117 and 103 exist only for clubs 13 and 14, and row 94 only for club 13. Their
            // slides therefore advance only for those clubs, matching the grid rows drawn above.
            if (GameState.clubIndex == 14 || GameState.clubIndex == 13) {
                this.windSlideE = advanceSlide(ByteUtil.abs(edgeX), CoordUtil.scaleY(117), this.windSlideE);
            }
            if (this.windSlideE == 62) {
                this.windDoneE = true;
            }
        }
        if (this.windDoneM) {
            int edgeX;
            if (GameState.slopeTable[6][1] > GameState.slopeTable[7][1]) {
                edgeX = CoordUtil.scaleX(64);
            }
            else {
                edgeX = GameCanvasJlet.screenWidth - CoordUtil.scaleX(64);
            }
            if (GameState.clubIndex == 14 || GameState.clubIndex == 13) {
                this.windSlideF = advanceSlide(ByteUtil.abs(edgeX), CoordUtil.scaleY(103), this.windSlideF);
            }
            if (this.windSlideF - this.windSlideL == 60) {
                this.windDoneF = true;
            }
        }
        if (this.windDoneN) {
            int edgeX;
            if (GameState.slopeTable[6][0] > GameState.slopeTable[7][0]) {
                edgeX = CoordUtil.scaleX(68);
            }
            else {
                edgeX = GameCanvasJlet.screenWidth - CoordUtil.scaleX(68);
            }
            if (GameState.clubIndex == 13) {
                this.windSlideG = advanceSlide(ByteUtil.abs(edgeX), CoordUtil.scaleY(94), this.windSlideG);
            }
            if (ByteUtil.abs(this.windSlideG - this.windSlideN) == 60) {
                this.windDoneG = true;
            }
        }
        // Second marker set on the same rows. Each is started by the done flag of its partner in
        // the first set.
        if (this.windDoneA) {
            int edgeX;
            if (GameState.slopeTable[6][6] > GameState.slopeTable[7][6]) {
                edgeX = CoordUtil.scaleX(16);
            }
            else {
                edgeX = GameCanvasJlet.screenWidth - CoordUtil.scaleX(16);
            }
            this.windSlideH = advanceSlide(ByteUtil.abs(edgeX), CoordUtil.scaleY(207), this.windSlideH);
            if (this.windSlideH == 80) {
                this.windDoneH = true;
            }
        }
        if (this.windDoneB) {
            int edgeX;
            if (GameState.slopeTable[6][5] > GameState.slopeTable[7][5]) {
                edgeX = CoordUtil.scaleX(33);
            }
            else {
                edgeX = GameCanvasJlet.screenWidth - CoordUtil.scaleX(33);
            }
            this.windSlideM = advanceSlide(ByteUtil.abs(edgeX), CoordUtil.scaleY(175), this.windSlideM);
            if (this.windSlideM == 80) {
                this.windDoneI = true;
            }
        }
        if (this.windDoneC) {
            int edgeX;
            if (GameState.slopeTable[6][4] > GameState.slopeTable[7][4]) {
                edgeX = CoordUtil.scaleX(42);
            }
            else {
                edgeX = GameCanvasJlet.screenWidth - CoordUtil.scaleX(42);
            }
            this.windSlideI = advanceSlide(ByteUtil.abs(edgeX), CoordUtil.scaleY(151), this.windSlideI);
            if (this.windSlideI == 72) {
                this.windDoneJ = true;
            }
        }
        if (this.windDoneD) {
            int edgeX;
            if (GameState.slopeTable[6][3] > GameState.slopeTable[7][3]) {
                edgeX = CoordUtil.scaleX(50);
            }
            else {
                edgeX = GameCanvasJlet.screenWidth - CoordUtil.scaleX(50);
            }
            this.windSlideJ = advanceSlide(ByteUtil.abs(edgeX), CoordUtil.scaleY(133), this.windSlideJ);
            if (this.windSlideJ == 68) {
                this.windDoneK = true;
            }
        }
        if (this.windDoneE) {
            int edgeX;
            if (GameState.slopeTable[6][2] > GameState.slopeTable[7][2]) {
                edgeX = CoordUtil.scaleX(58);
            }
            else {
                edgeX = GameCanvasJlet.screenWidth - CoordUtil.scaleX(58);
            }
            if (GameState.clubIndex == 14 || GameState.clubIndex == 13) {
                this.windSlideK = advanceSlide(ByteUtil.abs(edgeX), CoordUtil.scaleY(117), this.windSlideK);
            }
            if (this.windSlideK == 62) {
                this.windDoneL = true;
            }
        }
        if (this.windDoneF) {
            int edgeX;
            if (GameState.slopeTable[6][1] > GameState.slopeTable[7][1]) {
                edgeX = CoordUtil.scaleX(64);
            }
            else {
                edgeX = GameCanvasJlet.screenWidth - CoordUtil.scaleX(64);
            }
            if (GameState.clubIndex == 14 || GameState.clubIndex == 13) {
                this.windSlideL = advanceSlide(ByteUtil.abs(edgeX), CoordUtil.scaleY(103), this.windSlideL);
            }
            if (this.windSlideF - this.windSlideL == 60) {
                this.windDoneM = true;
            }
        }
        if (this.windDoneG) {
            int edgeX;
            if (GameState.slopeTable[6][0] > GameState.slopeTable[7][0]) {
                edgeX = CoordUtil.scaleX(68);
            }
            else {
                edgeX = GameCanvasJlet.screenWidth - CoordUtil.scaleX(68);
            }
            if (GameState.clubIndex == 13) {
                this.windSlideN = advanceSlide(ByteUtil.abs(edgeX), CoordUtil.scaleY(94), this.windSlideN);
            }
            if (ByteUtil.abs(this.windSlideG - this.windSlideN) == 60) {
                this.windDoneN = true;
            }
        }
        // At most one slide is wrapped to 0 per frame: the first in this order that has passed its
        // row limit. The others wait for later frames.
        if (this.windSlideA >= 208) {
            this.windSlideA = 0;
        }
        else if (this.windSlideB >= 174) {
            this.windSlideB = 0;
        }
        else if (this.windSlideC >= 155) {
            this.windSlideC = 0;
        }
        else if (this.windSlideD >= 135) {
            this.windSlideD = 0;
        }
        else if (this.windSlideE >= 121) {
            this.windSlideE = 0;
        }
        else if (this.windSlideF >= 109) {
            this.windSlideF = 0;
        }
        else if (this.windSlideG >= 102) {
            this.windSlideG = 0;
        }
        else if (this.windSlideH >= 208) {
            this.windSlideH = 0;
        }
        else if (this.windSlideM >= 174) {
            this.windSlideM = 0;
        }
        else if (this.windSlideI >= 155) {
            this.windSlideI = 0;
        }
        else if (this.windSlideJ >= 135) {
            this.windSlideJ = 0;
        }
        else if (this.windSlideK >= 121) {
            this.windSlideK = 0;
        }
        else if (this.windSlideL >= 109) {
            this.windSlideL = 0;
        }
        else if (this.windSlideN >= 102) {
            this.windSlideN = 0;
        }
        // Cup box: a rectangle 14 units wide and 12 high around cupPos, drawn 30 units higher,
        // with a filled cup mark inside.
        topLeft.x = CoordUtil.scaleX(GameState.cupPos.x - 7 + 2);
        topLeft.y = CoordUtil.scaleY(GameState.cupPos.y - 8 + 2 - 30);
        bottomRight.x = CoordUtil.scaleX(GameState.cupPos.x + 11 - 2);
        bottomRight.y = CoordUtil.scaleY(GameState.cupPos.y + 8 - 2 - 30);
        GameCanvasJlet.screenInfo.drawRect(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y, 16777215);
        GameCanvasJlet.screenInfo.fillRect(CoordUtil.scaleX(GameState.cupPos.x), CoordUtil.scaleY(GameState.cupPos.y - 30), CoordUtil.scaleX(GameState.cupPos.x + 4), CoordUtil.scaleY(GameState.cupPos.y + 1 - 30), 0);
    }

    /**
     * Fills the screen with color and tiles image 0 of backgroundSprites at 60-pixel columns and
     * 35-pixel rows: 4 by 9 on screens wider than 176, otherwise 3 by 7. The shift set after each
     * even row offsets the next, odd row by 30 pixels, which staggers the pattern.
     */
    final void drawBackground(final int color) {
        int rowShift = 0;
        Graphics2.drawStrip(0, 0, GameCanvasJlet.screenWidth, GameCanvasJlet.screenHeight, color);
        if (GameCanvasJlet.screenWidth > 176) {
            for (int row = 0; row < 9; ++row) {
                for (int col = 0; col < 4; ++col) {
                    Graphics2.drawImage(5 + col * 60 + rowShift, 10 + row * 35, this.backgroundSprites, 0);
                }
                if (row != 0 && row != 2 && row != 4 && row != 6 && row != 8) {
                    rowShift = 0;
                }
                else {
                    rowShift = 30;
                }
            }
        }
        else {
            for (int row = 0; row < 7; ++row) {
                for (int col = 0; col < 3; ++col) {
                    Graphics2.drawImage(5 + col * 60 + rowShift, 10 + row * 35, this.backgroundSprites, 0);
                }
                if (row != 0 && row != 2 && row != 4) {
                    rowShift = 0;
                }
                else {
                    rowShift = 30;
                }
            }
        }
    }

    /**
     * Moves one slope marker along its row and returns the new slide position. The row y selects a
     * column band of slopeTable: up to 65 is band 0, 67 to 73 is band 1, and 74, 85, 98, 114 and
     * 134 start bands 2 to 6. A y of 66 keeps band 0. Rows 0 and 1 at that column set the
     * direction, and rows row and row + 1 set the speed.
     */
    private static int advanceSlide(final int x, final int y, int position) {
        int band = 0;
        if (y <= 65) {
            band = 0;
        }
        else if (y > 66 && y < 74) {
            band = 1;
        }
        else if (y >= 74 && y < 85) {
            band = 2;
        }
        else if (y >= 85 && y < 98) {
            band = 3;
        }
        else if (y >= 98 && y < 114) {
            band = 4;
        }
        else if (y >= 114 && y < 134) {
            band = 5;
        }
        else if (y >= 134) {
            band = 6;
        }
        int row;
        if (GameState.slopeTable[0][band] > GameState.slopeTable[1][band]) {
            row = ByteUtil.abs(x + position) / 22;
        }
        else {
            row = ByteUtil.abs(x - position) / 22;
        }
        // row collapses to 0 or 1, since any nonzero quotient becomes 1, so only slopeTable rows 0
        // to 2 are read below.
        if (row - 1 != -1) {
            row = 1;
        }
        // Equal neighbours advance the slide by one with no dot. Otherwise the slide grows by the
        // difference plus one, and a one-pixel dot is drawn at x - position or x + position. For
        // example, values 3 and 5 advance it by 3 and place the dot left of x.
        if (GameState.slopeTable[row][band] == GameState.slopeTable[row + 1][band]) {
            ++position;
        }
        else if (GameState.slopeTable[row][band] < GameState.slopeTable[row + 1][band]) {
            position += ByteUtil.abs(GameState.slopeTable[row][band] - GameState.slopeTable[row + 1][band]) + 1;
            GameCanvasJlet.screenInfo.fillRect(x - position, y - 1, x + 1 - position, y, 16777215);
        }
        else if (GameState.slopeTable[row][band] > GameState.slopeTable[row + 1][band]) {
            position += ByteUtil.abs(GameState.slopeTable[row][band] - GameState.slopeTable[row + 1][band]) + 1;
            GameCanvasJlet.screenInfo.fillRect(x + position, y - 1, x + 1 + position, y, 16777215);
        }
        else {
            position += 2;
        }
        return position;
    }

    /**
     * Six-pixel pole rising from (x, y), with a three-pixel flag of two lines near its top.
     */
    private static void drawFlagMarker(final int x, final int y) {
        Graphics2.drawLine(x, y, x, y - 5, 0);
        Graphics2.drawLine(x + 1, y - 4, x + 3, y - 4, 16711680);
        Graphics2.drawLine(x + 1, y - 3, x + 3, y - 3, 16711680);
    }
}
