/**
 * State of the game: the round, the hole and the shot under way, the scores, the player's
 * profile values and statistics. Almost everything is static; the one instance, made by the
 * canvas, runs the round in update() while the canvas shows screen 200.
 */
public final class GameState
{
    public static int activePanel;
    public static boolean activePanelLeft;
    public static boolean activePanelMid;
    public static int aimAngle;
    public static int aimTarget;
    public static int aimX;
    public static int gaugePos;
    public static int attempts;
    public static int backgroundFlag;
    public static int ballDrawX;
    public static int ballDrawY;
    public static int ballOffsetX;
    public static int ballOffsetY;
    public static int baseValueA;
    public static int baseValueB;
    public static int bestDrive;
    public static int bonus;
    public static int clubIndex;
    public static int clubKind;
    public static int powerShotsShown;
    public static int clubType;
    public static int courseIndex;
    public static Point cupPos;
    public static int currentLevel;
    public static int distance;
    public static int distanceTenths;
    public static int distanceYards;
    public static int firstRecord;
    public static Point flagPos;
    public static int fourthRecord;
    public static int frameIndex;
    public static int[] stats;
    public static int heading;
    public static boolean highLoft;
    public static int hits;
    public static int[] holeDiffs;
    public static int holeLength;
    public static int holeNumber;
    public static int[] holeScores;
    public static int holeTotal;
    public static int[] levelFlags;
    public static int[] levelScores;
    public static int[] levelStats;
    public static int liePercent;
    public static int lieType;
    public static int longestDrive;
    public static boolean lowLoft;
    public static MapView map;
    public static int menuCursor;
    public static int mode;
    public static int nameIndex;
    public static int netScore;
    public static int now;
    public static int offsetScore;
    public static int pageA;
    public static int pageB;
    public static int pageScroll;
    public static int roundPointsShown;
    public static int par;
    public static int penalty;
    public static int pitchLeft;
    public static int pitchRight;
    public static int points;
    public static int posX;
    public static int posY;
    public static int posZ;
    public static Point closeUpBall;
    public static boolean powerShot;
    public static boolean randomScore;
    public static int rankIndex;
    public static Records records;
    public static int resultKind;
    public static int resumeCount;
    public static int resumeScreen;
    public static int resumeState;
    public static boolean reversed;
    public static int roundMode;
    public static int runningTotal;
    public static int savedOption;
    public static Scene scene;
    public static byte scoreIndex;
    public static boolean scoreReady;
    public static int scoreSum;
    public static int scrollPos;
    public static int scrollSpeed;
    public static int secondRecord;
    public static Session session;
    public static int shotCount;
    public static int shotDeviation;
    public static int shotDistance;
    public static int shotHeight;
    public static int shotPhase;
    public static boolean shotShort;
    public static int clubRange;
    public static int shotType;
    public static boolean showBreakdown;
    public static int[][] slopeTable;
    public static int spin;
    public static boolean spinLeft;
    public static boolean spinRight;
    public static int stage;
    public static int stageId;
    public static int stamp;
    public static int startOption;
    public static int strokes;
    public static int targetScroll;
    public static int thirdRecord;
    public static int totalScore;
    public static int totalStrokes;
    public static int unlockLevel;
    public static int variant;
    public static int windSpeed;
    public static int windType;
    /**
     * Stat bonuses of the six items (firstStatBonus) and the six slots (secondStatBonus), in the
     * order of the four stats on page 400; the shop page shows the same numbers.
     */
    public static int[][] firstStatBonus = {{0, 0, 0, 0}, {-5, 0, 10, 0}, {5, -5, 5, 5}, {0, 15, 5, 0}, {-5, 5, 0, 10}, {10, -10, 5, -5}};
    public static int[][] secondStatBonus = {{0, 5, 0, 0}, {0, 10, 5, 0}, {5, -10, 10, -10}, {-5, 10, 10, -10}, {5, 10, -5, 10}, {5, -5, 10, -10}};
    /**
     * 160 points cover every flight view. update keeps animStep at least 10 points short of the
     * end.
     */
    public Point[] ballPath = new Point[160];
    public Navigator navigator = new Navigator();
    private GameCanvasJlet canvas;
    private ShotRenderer renderer;

    public GameState(GameCanvasJlet canvas)
    {
        this.canvas = canvas;
        // The points are created once and reused; fillPath only rewrites their coordinates.
        for (int i = 0; i < ballPath.length; i++)
        {
            ballPath[i] = new Point();
        }
        scene = new Scene();
        records = new Records();
        session = new Session();
        cupPos = new Point();
        flagPos = new Point();
        closeUpBall = new Point();
        slopeTable = new int[8][8];
        stats = new int[5];
        holeScores = new int[18];
        holeDiffs = new int[18];
        levelScores = new int[18];
        levelStats = new int[18];
        levelFlags = new int[18];
    }

    /**
     * Start-up reset (page 1470): no round is under way. The profile read from the records stays.
     */
    public final void reset()
    {
        resumeState = 0;
        menuCursor = 0;
        scoreReady = false;
    }

    /**
     * Works out the chosen character's stats with the item and slot bonuses into stats, and
     * the base of the green bonus. Called from loading page 300, where a fresh round also gets its
     * first hole and clean scores, and again as each green is reached (state 1400).
     */
    public final void prepare()
    {
        // golferIndex 0 and 1 select the first and second tables; any other value selects the
        // third.
        int[] base = GameController.golferIndex == 0 ? GameCanvasJlet.resourceTable.firstStats
            : GameController.golferIndex == 1 ? GameCanvasJlet.resourceTable.secondStats : GameCanvasJlet.resourceTable.thirdStats;
        for (int n = 0; n < 5; n++)
        {
            stats[n] = base[n];
            // The fifth stat takes no bonus and no cap.
            if (n < 4)
            {
                stats[n] += firstStatBonus[GameController.itemChoice][n] + secondStatBonus[GameController.slotChoice][n];
                // There is only an upper cap. A negative bonus can lower a stat without a floor.
                if (stats[n] > 275)
                {
                    stats[n] = 275;
                }
            }
        }
        baseValueA = stats[0];
        baseValueB = stats[4];
        // On reaching a green only the stats are refreshed. The round set-up below must not run
        // again mid-round.
        if (GameCanvasJlet.lastPlayState == 1400)
        {
            return;
        }
        roundMode = GameController.optionIndex;
        courseIndex = 0;
        if (GameController.freshStart != 0)
        {
            // A fresh start in option 1 restarts at hole 1 unless startOption is 2.
            if (GameController.optionIndex == 1 && startOption != 2)
            {
                currentLevel = 1;
            }
            scoreSum = 0;
            // All five scorecard arrays are cleared together. pauseMenu counts played holes by
            // non-zero levelFlags.
            for (int h = 0; h < 18; h++)
            {
                holeScores[h] = 0;
                holeDiffs[h] = 0;
                levelScores[h] = 0;
                levelStats[h] = 0;
                levelFlags[h] = 0;
            }
        }
    }


    // ------------------------------------------------------------------ the round, frame by frame

    /** Keys after translation. */
    private static final int UP = -1;
    private static final int DOWN = -2;
    private static final int LEFT = -3;
    private static final int RIGHT = -4;
    private static final int FIRE = -5;
    private static final int MENU = -7;
    private static final int BACK = -8;
    /** One map tile is 13 yards; positions and distances are in tenths of a yard. */
    private static final int TILE = 130;
    /** Top of the power gauge, in gauge units (pixels of the bar). */
    private static final int GAUGE_MAX = 60;
    /** Lowest point of the gauge after the top: a third press later than this is forced. */
    private static final int GAUGE_MIN = -14;
    /** aimX that puts the putting marker straight over the cup. */
    private static final int AIM_CENTRE = 89;
    /**
     * Accuracy windows of the third press, in gauge units as drawPanel draws them: sweet from,
     * sweet to, good from, good to; rows woods, irons, wedges; four rows each for stats[2]
     * above 225, 176..225, 125..175 and below 125.
     */
    private static final int[][] ZONES = {{-4, 3, -13, 12}, {-4, 0, -13, 9}, {-4, 0, -10, 9}, {-2, 0, -6, 5}, {-7, 6, -13, 12}, {-7, 3, -13, 9},
        {-7, 3, -10, 9}, {-4, 2, -8, 6}, {-10, 9, -13, 12}, {-10, 6, -13, 9}, {-10, 6, -10, 9}, {-6, 4, -9, 7}};
    /** Lowest lie percentage per shotType (index); the tee (shotType 2 on the tee) is always 100. */
    private static final int[] LIE_LOW = {100, 100, 98, 80, 50, 95, 100};
    /** Prize money by final place, for 18 holes; nine-hole rounds pay half. */
    private static final int[] PRIZES = {1000, 600, 400, 300, 200, 150, 100, 60, 30};

    /** Ball and cup, in tenths of a yard on the map (x across, y down the rows). */
    private int ballX;
    private int ballY;
    private int cupX;
    private int cupY;
    /** Where the shot under way started, for the penalty drop and the drive statistics. */
    private int fromX;
    private int fromY;
    private boolean onTee;
    /** Lie the next shot is played from (a shotType: 2 fairway/tee, 3 rough, 4 bunker, 5 fringe). */
    private int lie;
    private int strokesHole;
    private int holePoints;
    private boolean holed;
    private boolean chipIn;
    /** Where the flight ends up: 0 normal roll, 1 hazard drop (1100), 2 short shot (1300). */
    private int flightKind;
    /**
     * The gauge moves with the clock, not the frame rate: it runs from gaugeFrom in direction
     * gaugeStep (+1 up, -1 down) since gaugeTime, at GAUGE_MAX units per GAUGE_MS.
     */
    private int gaugeStep;
    private int gaugeFrom;
    private long gaugeTime;
    private static final int GAUGE_MS = 1000;
    /** Direction error of the shot under way, in degrees (negative to the left). */
    private int devDeg;
    private int windDir;
    /** Green slope: across (+ falls to the right) and along the putt (+ uphill to the cup). */
    private int slopeAcross;
    private int slopeAlong;
    /** Putt under way: how far it rolls, where it ends against the cup (along and across). */
    private int puttRoll;
    private int puttAlong;
    private int puttAcross;
    private int puttStartAcross;
    private boolean nextHole;
    private int lookY;
    private int lookKeyFrames;
    private int powerShots;
    private int roundPoints;
    private int paintedState;

    /**
     * One frame of the round: acts on the key for the current play state, draws the state once
     * through ShotRenderer.drawState() and clears the key, as processInput does for the menus.
     */
    public final void update()
    {
        try
        {
            // When the round has been left for the menus, nothing is drawn, but the finally block
            // still clears the key.
            if (!step(GameCanvasJlet.lastPlayState, GameCanvasJlet.lastKey, GameCanvasJlet.frameCount))
            {
                return;
            }
            int state = GameCanvasJlet.lastPlayState;
            if (renderer != null && state != 100)
            {
                // && binds tighter than ||, so 2200 shows the map except after a water or
                // out-of-bounds result (shotType 1 or 6).
                if (state == 200 || state == 300 || state == 2200 && shotType != 1 && shotType != 6)
                {
                    drawMap(state);
                }
                else if (groundUnder(state, state != paintedState))
                {
                    // The scenery covers the sky band only; the grass under it is laid here so
                    // that moving sprites leave no trails.
                    GameCanvasJlet.screenInfo.fillRect(0, 0, GameCanvasJlet.screenWidth, GameCanvasJlet.screenHeight, 0x5DA130);
                }
                // Remembered so that groundUnder can tell the first frame of a new state.
                paintedState = state;
                // Keeps the renderer at least 10 points short of the end of ballPath.
                if (ShotRenderer.animStep > ballPath.length - 10)
                {
                    ShotRenderer.animStep = ballPath.length - 10;
                }
                renderer.drawState();
            }
        }
        finally
        {
            // Cleared even when the step or the drawing throws, so each key acts only once.
            GameCanvasJlet.clearKey();
        }
    }

    /**
     * Whether the ground is laid before drawing state: every frame for the states that draw the
     * scenery each frame, the first frame for those that draw over their own last frame.
     */
    private static boolean groundUnder(int state, boolean first)
    {
        switch (state)
        {
            case 500:
                // During a power shot, state 500 lays the ground again every frame.
                return first || powerShot;
            case 1500:
            case 2000:
                return first;
            case 2200:
                return true;
            case 1700:
            case 1900:
            case 2300:
            case 2350:
            case 2900:
                return false;
            default:
                return true;
        }
    }

    /**
     * The play state's logic for this frame; false once the round has been left for the menus.
     */
    private boolean step(int state, int key, int frame)
    {
        switch (state)
        {
            case 100:
                setupHole();
                go(200);
                return true;
            case 200:
                overview(key, frame);
                return true;
            case 300:
                if (key == UP || key == DOWN)
                {
                    // setClub clamps this to clubs 0..12, so the putters 13..15 cannot be chosen
                    // here.
                    setClub(clubIndex + (key == UP ? -1 : 1), 0, 12);
                }
                else if (key == LEFT || key == RIGHT)
                {
                    // Two degrees per press. turnAim refuses a turn that would go more than 60
                    // degrees off the cup.
                    turnAim(key == LEFT ? -2 : 2);
                }
                else if (key == FIRE)
                {
                    go(400);
                }
                else if (key == BACK)
                {
                    go(200);
                }
                return true;
            case 400:
                aimKeys(key);
                return true;
            case 500:
                gauge(key, false);
                return true;
            case 700:
                // Waits until the renderer's animation has reached the end of the 50-point path
                // set in go(700).
                if (ShotRenderer.animStep >= 50)
                {
                    // A carry under 60 yards (flightKind 2) skips the landing views and shows the
                    // short-shot view.
                    go(flightKind == 2 ? 1300 : 800);
                }
                return true;
            case 800:
                if (ShotRenderer.animStep >= 42)
                {
                    go(900);
                }
                return true;
            case 900:
                if (frame >= 8)
                {
                    go(flightKind == 1 ? 1100 : 1000);
                }
                return true;
            case 1000:
            case 1100:
            case 1300:
                // Frames per result view: hazard drop 34, roll 12, short shot 15.
                if (frame >= (state == 1100 ? 34 : state == 1000 ? 12 : 15))
                {
                    // A holed ball goes to the hole-out view; otherwise the result screen waits
                    // for the next stroke.
                    go(holed ? 2900 : 2200);
                }
                return true;
            case 2200:
                // Fire is ignored for the first 10 frames, so the result stays on screen at least
                // that long.
                if (key == FIRE && frame > 10)
                {
                    nextStroke();
                }
                return true;
            case 1400:
                puttKeys(key);
                return true;
            case 1500:
                gauge(key, true);
                return true;
            case 1600:
                if (frame >= 16)
                {
                    // A putt ending within 4 yards along and 3 yards across shows the close-up of
                    // the cup. Any other putt goes straight to 1800.
                    go(ByteUtil.abs(puttAlong) <= 40 && ByteUtil.abs(puttAcross) <= 30 ? 1700 : 1800);
                }
                return true;
            case 1700:
                approach(frame);
                return true;
            case 1800:
                if (frame >= 20)
                {
                    nextStroke();
                }
                return true;
            case 1900:
                if (frame >= 14)
                {
                    go(2100);
                }
                return true;
            case 2100:
            case 2900:
                if (frame >= (state == 2100 ? 24 : 34))
                {
                    finishHole();
                }
                return true;
            case 2000:
                if (key == FIRE && frame > 5)
                {
                    // The card opens on the back nine once hole 10 or later has been played.
                    holeNumber = currentLevel + 1;
                    activePanel = currentLevel > 9 ? 1 : 0;
                    pageA = 0;
                    pageB = 0;
                    go(2300);
                }
                return true;
            case 2300:
                if (key == UP || key == DOWN)
                {
                    activePanel = 1 - activePanel;
                }
                else if (key == LEFT || key == RIGHT)
                {
                    // Adding 2 is one step back modulo 3, so LEFT goes from page 0 to 2 and RIGHT
                    // from 0 to 1.
                    int page = (activePanel == 0 ? pageA : pageB) + (key == LEFT ? 2 : 1);
                    if (activePanel == 0)
                    {
                        pageA = page % 3;
                    }
                    else
                    {
                        pageB = page % 3;
                    }
                }
                else if (key == FIRE)
                {
                    // Option 3 skips the leaderboard. nextHoleOrEnd always treats it as the last
                    // hole.
                    if (GameController.optionIndex == 3)
                    {
                        return nextHoleOrEnd();
                    }
                    standings();
                    pageScroll = 0;
                    go(2350);
                }
                return true;
            case 2350:
                if (key == UP || key == DOWN)
                {
                    pageScroll = 1 - pageScroll;
                }
                else if (key == FIRE)
                {
                    // Places are copied into the roster before the next hole or the end of the
                    // round.
                    for (int p = 0; p < 9; p++)
                    {
                        Roster.table[p][4] = records.totals[p];
                    }
                    return nextHoleOrEnd();
                }
                return true;
            case 2400:
                return pauseMenu(key);
            case 2500:
                if (key == FIRE)
                {
                    // Ball position in map tiles.
                    GameThread.scrollPanel.follow(ballX/TILE, ballY/TILE);
                    go(2600);
                }
                else if (key == BACK)
                {
                    go(2400);
                }
                return true;
            case 2600:
                if (key == UP || key == DOWN)
                {
                    GameThread.scrollPanel.scroll(key == UP ? -1 : 1);
                }
                else if (key == BACK || key == FIRE)
                {
                    go(2400);
                }
                return true;
            case 2700:
                if (key == LEFT)
                {
                    CoordUtil.scrollPrevious();
                }
                else if (key == RIGHT)
                {
                    CoordUtil.scrollNext();
                }
                else if (key == BACK || key == FIRE)
                {
                    go(2400);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * After a shot's result or a missed putt: the hole is picked up at par + 5, else a putt from
     * the green (lie 0, where every putt stays) or the next full shot.
     */
    private void nextStroke()
    {
        // The hole is picked up at par + 5 strokes, penalties included: 9 on a par 4.
        if (strokesHole >= par + 5)
        {
            finishHole();
        }
        else if (lie == 0)
        {
            preparePutt();
            go(1400);
        }
        else
        {
            prepareShot();
            go(300);
        }
    }

    /**
     * Enters a play state, first setting what that state reads on its first frame.
     */
    private void go(int state)
    {
        // Set before setPlayState, so the state's first frame already sees these values.
        switch (state)
        {
            case 300:
            case 1400:
                powerShot = false;
                break;
            case 500:
            case 1500:
                // The gauge starts at zero, rising, timed from this moment.
                gaugePos = 0;
                turnGauge(0, 1);
                shotPhase = 0;
                powerShot = false;
                GameController.swingState = 1;
                break;
            case 700:
                ShotRenderer.frameIndex = 0;
                ShotRenderer.frameCounter = 1;
                ShotRenderer.animStep = 0;
                ShotRenderer.trailOffset = 0;
                scrollPos = 0;
                // Sideways drift of three pixels per degree of error, and a 12-pixel arc over 50
                // points.
                fillPath(0, 0, devDeg*3, -70, 12, 50);
                break;
            case 800:
                ShotRenderer.animStep = 0;
                fillPath(0, 0, 120, -60, 25, 47);
                break;
            case 900:
                ShotRenderer.animStep = 0;
                fillPath(30, 1, 90, 50, -10, 45);
                break;
            case 1000:
                ShotRenderer.animStep = 0;
                // The roll view lengthens with the distance covered: one pixel per 400 tenths (40
                // yards).
                fillPath(34, 0, 34 + targetScroll / 400, 2, 0, 21);
                break;
            case 1100:
                ShotRenderer.animStep = 0;
                ballOffsetX = 0;
                ballOffsetY = 0;
                fillPath(-40, -60, 0, 0, 0, 50);
                // Points past the drop path hold the ball at 32,10, and at 30,0 from point 100 on.
                for (int i = 50; i < ballPath.length; i++)
                {
                    ballPath[i].x = i < 100 ? 32 : 30;
                    ballPath[i].y = i < 100 ? 10 : 0;
                }
                break;
            case 1300:
                ShotRenderer.animStep = 0;
                fillPath(-90, 50, -20, 60, 45, 60);
                break;
            case 1700:
                // The close-up starts offset by the wind and by two pixels per tenth of a yard of
                // the putt's sideways error.
                closeUpBall.x = 1 - 3*windSpeed - 2*puttStartAcross;
                closeUpBall.y = 40;
                break;
            default:
                break;
        }
        canvas.setPlayState(state);
    }

    /**
     * Fills ballPath for the flight view that follows: a straight line from (x0, y0) to (x1, y1)
     * over steps points, lifted by a parabola that peaks at arc pixels halfway; the rest of the
     * path repeats the last point.
     */
    private void fillPath(int x0, int y0, int x1, int y1, int arc, int steps)
    {
        // The arc term arc*4*k*(steps - k)/steps² is 0 at both ends and arc at the middle. Arc 12,
        // steps 50, k 25 gives 30000/2500 = 12. It is subtracted, so the ball rises on screen.
        for (int i = 0; i < ballPath.length; i++)
        {
            // Points after steps repeat the end point.
            int k = i < steps ? i : steps;
            ballPath[i].x = x0 + (x1 - x0)*k/steps;
            ballPath[i].y = y0 + (y1 - y0)*k/steps - arc*4*k*(steps - k)/(steps*steps);
        }
    }

    // ------------------------------------------------------------------ the hole

    /**
     * State 100: the renderer and its banks at the start of a round, then the hole's map,
     * scenery, par, wind, ball on the tee and cup.
     */
    private void setupHole()
    {
        // Any level outside 1..18 starts again at hole 1.
        if (currentLevel < 1 || currentLevel > 18)
        {
            currentLevel = 1;
        }
        // Between holes only the map and scenery are rebuilt. The renderer, sprites, power shots
        // and points carry over.
        if (nextHole)
        {
            loadMap();
            navigator.level = new Level();
            navigator.build();
        }
        else
        {
            if (map == null || map.tileCount == 0)
            {
                loadMap();
            }
            if (renderer == null)
            {
                renderer = new ShotRenderer(this);
                ShotRenderer.loadNumberSprites();
            }
            renderer.drawHole();
            if (ShotRenderer.uiSprites == null || ShotRenderer.uiSprites.images == null)
            {
                ShotRenderer.uiSprites = new ImageBank();
                ShotRenderer.uiSprites.loadImages("gameui", 48);
            }
            if (navigator.ballIcon.images == null)
            {
                navigator.build();
            }
            // Three power shots and zero points, set only on the round's first hole.
            powerShots = 3;
            roundPoints = 0;
            if (GameController.freshStart != 0)
            {
                bestDrive = 0;
                runningTotal = 0;
            }
            standings();
            for (int p = 0; p < 9; p++)
            {
                Roster.table[p][4] = records.totals[p];
            }
        }
        nextHole = false;
        renderer.backdrop = navigator.level;
        renderer.putterSprites = navigator.putterSprites;
        renderer.ballImage = navigator.ballIcon;
        holeNumber = currentLevel;
        stage = currentLevel;
        // parTable holds 18 holes per course.
        par = MapView.parTable[currentLevel - 1 + courseIndex*18];
        // The ball starts at the tile centre in tenths of a yard: tile 5 gives 5*130 + 65 = 715.
        ballX = MapView.startPoint.x*TILE + TILE/2;
        ballY = MapView.startPoint.y*TILE + TILE/2;
        cupX = MapView.endPoint.x*TILE + TILE/2;
        cupY = MapView.endPoint.y*TILE + TILE/2;
        // holeLength is in whole yards.
        holeLength = length(cupX - ballX, cupY - ballY)/10;
        // One hole in four draws wind from 0..14, the others from 0..7.
        windSpeed = ByteUtil.randomInt(4) == 0 ? ByteUtil.randomInt(15) : ByteUtil.randomInt(8);
        // Wind speed 0..3 is type 1, 4..7 type 2, 8..11 type 3 and 12..14 type 4.
        windType = windSpeed < 4 ? 1 : windSpeed < 8 ? 2 : windSpeed < 12 ? 3 : 4;
        // One of eight directions, in steps of 45 degrees.
        windDir = ByteUtil.randomInt(8)*45;
        // Both slopes range from -2 to +2.
        slopeAcross = ByteUtil.randomInt(5) - 2;
        slopeAlong = ByteUtil.randomInt(5) - 2;
        strokesHole = 0;
        holePoints = 0;
        holeTotal = 0;
        roundPointsShown = roundPoints;
        holed = false;
        chipIn = false;
        onTee = true;
        lie = 2;
        lookY = maxLook();
        pitchLeft = 0;
        pitchRight = 0;
        powerShotsShown = powerShots + 1;
        prepareShot();
        // Record 0 says a round is open from the moment it loads, so record 1 holds this round
        // from its first hole on, not an older one.
        GameThread.saveSession();
    }

    /**
     * Loads GameState.map for currentLevel in MapView's three passes, which are keyed on frames
     * 30, 35 and 40.
     */
    private void loadMap()
    {
        // frameCount is borrowed to select MapView's pass and restored afterwards, so the timing
        // of the current state is not disturbed.
        int frame = GameCanvasJlet.frameCount;
        map = new MapView();
        String path = "/data/map/sakura/" + currentLevel + ".dat";
        for (int pass = 30; pass <= 40; pass += 5)
        {
            GameCanvasJlet.frameCount = pass;
            map.loadMap(path);
        }
        GameCanvasJlet.frameCount = frame;
    }

    private int maxLook()
    {
        // Rows the view can scroll through; 0 when the map fits on the screen.
        int rows = map.mapRows - map.viewTilesY;
        return rows > 0 ? rows : 0;
    }

    /**
     * State 200: the view flies from the tee up to the green, then the arrows look around until
     * fire goes to the tee.
     */
    private void overview(int key, int frame)
    {
        // The fly-over ends a little before scene.timeLimit, so the player has frames left to look
        // around.
        int flyEnd = scene.timeLimit - CoordUtil.scaleY(17);
        if (frame <= flyEnd)
        {
            // Moves linearly from the bottom rows at frame 0 to the top at flyEnd.
            lookY = maxLook() - maxLook()*frame/flyEnd;
        }
        else if (key == UP || key == DOWN)
        {
            lookY += key == UP ? -2 : 2;
            pitchLeft = key == UP ? 1 : 2;
            lookKeyFrames = 4;
        }
        else if (key == LEFT || key == RIGHT)
        {
            pitchLeft = key == LEFT ? 3 : 4;
            lookKeyFrames = 4;
        }
        if (lookY < 0)
        {
            lookY = 0;
        }
        if (lookY > maxLook())
        {
            lookY = maxLook();
        }
        // An arrow stays highlighted for 4 frames after the last press.
        if (lookKeyFrames > 0 && --lookKeyFrames == 0)
        {
            pitchLeft = 0;
        }
        // Marks the end the view has reached: 1 top, 2 bottom.
        pitchRight = lookY == 0 ? 1 : lookY == maxLook() ? 2 : 0;
        if (key == FIRE)
        {
            pitchLeft = 0;
            pitchRight = 0;
            go(300);
        }
    }

    /**
     * The hole seen from above, centred across the screen: in 200 at the looked-at rows, in 300
     * and 2200 around the ball, with the ball, the flag and (300) the aimed club range.
     */
    private void drawMap(int state)
    {
        javax.microedition.lcdui.Graphics g = GameCanvasJlet.displayable.getGraphics();
        GameCanvasJlet.screenInfo.fillRect(0, 0, GameCanvasJlet.screenWidth, GameCanvasJlet.screenHeight, 0x1B4D1B);
        // The map is drawn at 12 pixels per tile and centred across the screen.
        int left = (GameCanvasJlet.screenWidth - map.mapWidth*12)/2;
        if (state == 200)
        {
            map.scrollY = lookY;
        }
        else
        {
            // Keeps the ball about 8 rows above the bottom of the view, within the map's limits.
            map.scrollY = ballY/TILE - map.viewTilesY + 8;
            if (map.scrollY > maxLook())
            {
                map.scrollY = maxLook();
            }
            if (map.scrollY < 0)
            {
                map.scrollY = 0;
            }
        }
        map.scrollX = 0;
        // The translation is undone in finally, so a failure while drawing leaves no offset on
        // later drawing.
        g.translate(left, 0);
        try
        {
            map.drawMapFromTop();
            int top = map.scrollY*12;
            // Map pixels from tenths of a yard: 12 pixels per 130.
            Graphics2.drawImage(cupX*12/TILE - 1, cupY*12/TILE - top - 15, ShotRenderer.uiSprites, 14);
            int x = ballX*12/TILE;
            int y = ballY*12/TILE - top;
            if (state == 300)
            {
                // Club ranges are in yards, so *10 gives tenths and *12/TILE gives pixels. 200
                // yards gives 24000/130 = 184.
                int reach = GameCanvasJlet.resourceTable.clubRanges[clubIndex]*12*10/TILE;
                map.aimStart.x = x;
                map.aimStart.y = y;
                // cos and sin are scaled by 1024, which the division removes.
                map.aimEnd.x = x + reach*ByteUtil.cos(aimAngle)/1024;
                map.aimEnd.y = y + reach*sin(aimAngle)/1024;
                map.drawCursor();
            }
            GameCanvasJlet.screenInfo.drawRegion(x - 2, y - 2, 0, 0, 4, 4, ShotRenderer.uiSprites, 13);
        }
        finally
        {
            g.translate(-left, 0);
        }
    }

    // ------------------------------------------------------------------ full shots

    /**
     * Before each full shot: the lie, the distance and direction to the cup, a club that reaches
     * it, and no spin or loft.
     */
    private void prepareShot()
    {
        shotType = lie;
        gaugePos = 0;
        shotPhase = 0;
        distance = length(cupX - ballX, cupY - ballY);
        aimTarget = angleTo(cupX - ballX, cupY - ballY);
        aimAngle = aimTarget;
        spinLeft = false;
        spinRight = false;
        highLoft = false;
        lowLoft = false;
        stamp = 0;
        now = 0;
        // From club 12 down, the first club whose range reaches the cup is taken. If none reaches,
        // club 0 is used.
        int club = 12;
        while (club > 0 && GameCanvasJlet.resourceTable.clubRanges[club]*10 < distance)
        {
            club--;
        }
        // Tee shots on par 4 and par 5 always start with club 0.
        if (onTee && par > 3)
        {
            club = 0;
        }
        setClub(club, 0, 12);
    }

    private void setClub(int club, int low, int high)
    {
        clubIndex = club < low ? low : club > high ? high : club;
        // Clubs 0..3 are kind 8, 4..12 kind 9 and 13..15 kind 10.
        clubKind = clubIndex < 4 ? 8 : clubIndex < 13 ? 9 : 10;
        clubRange = GameCanvasJlet.resourceTable.clubRanges[clubIndex];
    }

    private void turnAim(int degrees)
    {
        // A turn is refused if it would put the aim more than 60 degrees off the cup.
        int off = aimAngle + degrees - aimTarget;
        if (off >= -60 && off <= 60)
        {
            aimAngle += degrees;
        }
        off = aimTarget - aimAngle;
        // now is stamp plus the aim's offset from the cup, capped at ±8.
        now = stamp + (off > 8 ? 8 : off < -8 ? -8 : off);
    }

    /**
     * State 400: left/right turn the aim, up/down (or 2/8) choose a high or low ball, 4/6 a draw
     * or fade, 5 a plain shot; fire starts the gauge, back returns to the clubs.
     */
    private void aimKeys(int key)
    {
        switch (key)
        {
            case LEFT:
            case RIGHT:
                turnAim(key == LEFT ? -2 : 2);
                break;
            case UP:
            case 50:
                // Each option clears the others, and pressing it again turns it off.
                contact(!highLoft, false, false, false);
                break;
            case DOWN:
            case 56:
                contact(false, !lowLoft, false, false);
                break;
            case 52:
                contact(false, false, !spinLeft, false);
                break;
            case 54:
                contact(false, false, false, !spinRight);
                break;
            case 53:
                contact(false, false, false, false);
                break;
            case FIRE:
                go(500);
                break;
            case BACK:
                go(300);
                break;
            case MENU:
                pause(400);
                break;
            default:
                break;
        }
    }

    private void turnGauge(int from, int direction)
    {
        gaugeFrom = from;
        gaugeStep = direction;
        gaugeTime = System.currentTimeMillis();
    }

    private void contact(boolean high, boolean low, boolean left, boolean right)
    {
        highLoft = high;
        lowLoft = low;
        spinLeft = left;
        spinRight = right;
    }

    /**
     * States 500 and 1500: the bar rises to the top and falls back. The first fire sets the
     * power (a putt is then struck); the second, near the start of the bar, sets the accuracy and
     * the ball is hit. A bar that falls back unstopped cancels the swing.
     */
    private void gauge(int key, boolean putt)
    {
        if (key == MENU)
        {
            // Pausing mid-swing ends the swing. Resuming re-enters the gauge state, which go
            // restarts from zero.
            GameController.swingState = 0;
            pause(putt ? 1500 : 500);
            return;
        }
        if (key == FIRE)
        {
            if (shotPhase == 0)
            {
                shotDistance = gaugePos;
                shotPhase = 1;
                turnGauge(gaugePos, -1);
                if (putt)
                {
                    GameController.swingState = 0;
                    strokePutt();
                    go(1600);
                    return;
                }
                // A first press within 2 units of the top spends a power shot, if any are left.
                if (gaugePos >= GAUGE_MAX - 2 && powerShots > 0)
                {
                    powerShot = true;
                    powerShots--;
                    powerShotsShown = powerShots + 1;
                }
            }
            else
            {
                hit(gaugePos);
                return;
            }
        }
        // The position comes from elapsed time: 500 ms rising from 0 gives 500*60/1000 = 30.
        gaugePos = gaugeFrom + gaugeStep*(int) (System.currentTimeMillis() - gaugeTime)*GAUGE_MAX/GAUGE_MS;
        // Only a rising bar turns at the top: once falling, a fast frame that has not yet moved it
        // must not restart its fall.
        if (gaugeStep > 0 && gaugePos >= GAUGE_MAX)
        {
            // Only a rising bar turns at the top.
            gaugePos = GAUGE_MAX;
            turnGauge(GAUGE_MAX, -1);
        }
        // Before the first press, a bar falling back to zero cancels the swing and returns to
        // aiming or putting.
        if (shotPhase == 0 && gaugeStep < 0 && gaugePos <= 0)
        {
            GameController.swingState = 0;
            gaugePos = 0;
            go(putt ? 1400 : 400);
        }
        else if (gaugePos <= GAUGE_MIN)
        {
            // After the first press, a bar falling to GAUGE_MIN forces the hit at that value.
            hit(GAUGE_MIN);
        }
    }

    /**
     * The third press at gauge value v: works out the carry and roll from the club, power,
     * stats, lie, loft, spin and wind, the direction from the accuracy, and where the ball comes
     * to rest on the map; then the swing plays.
     */
    private void hit(int v)
    {
        GameController.swingState = 0;
        shotDeviation = v;
        strokesHole++;
        runningTotal++;
        fromX = ballX;
        fromY = ballY;
        // Accuracy band from stats[2]; exactly 125 still falls in band 2.
        int band = stats[2] > 225 ? 0 : stats[2] > 175 ? 1 : stats[2] >= 125 ? 2 : 3;
        // The row is woods 0..3, irons 4..10 or wedges 11 and up, plus the band.
        int[] zone = ZONES[(clubIndex < 4 ? 0 : clubIndex < 11 ? 4 : 8) + band];
        int dev;
        int quality = 100;
        // Every full shot counts as an attempt; only a sweet-zone press counts as a hit.
        attempts++;
        if (v >= zone[0] && v <= zone[1])
        {
            hits++;
            // The error is a third of a degree per unit from the zone's middle. Zone -4..3 has
            // middle 0 in integer division, so v 3 gives 1.
            dev = (v - (zone[0] + zone[1])/2)/3;
            activePanelLeft = false;
            activePanelMid = shotDistance >= GAUGE_MAX - 3;
        }
        else if (v >= zone[2] && v <= zone[3])
        {
            // The error is 3 degrees plus half a degree per unit outside the sweet zone, with the
            // opposite sign to v. Zone -4..3 with v 9 gives -6.
            dev = v > 0 ? -3 - (v - zone[1])/2 : 3 + (zone[0] - v)/2;
            quality = 95;
            activePanelLeft = false;
            activePanelMid = false;
        }
        else
        {
            // A miss strays 9 to 14 degrees at random.
            dev = v > 0 ? -9 - ByteUtil.randomInt(6) : 9 + ByteUtil.randomInt(6);
            quality = 80;
            activePanelLeft = true;
            activePanelMid = false;
        }
        // Less than half power counts as a short shot.
        shotShort = shotDistance < GAUGE_MAX/2;
        // The lie percentage is random from LIE_LOW up to 100: rough gives 80..100.
        liePercent = onTee ? 100 : LIE_LOW[lie] + ByteUtil.randomInt(101 - LIE_LOW[lie]);
        int range = GameCanvasJlet.resourceTable.clubRanges[clubIndex]*10;
        int carry = range*shotDistance/GAUGE_MAX;
        // Multiplying before each division keeps precision. A 200-yard club at full power with
        // stats[0] 200, lie 100 and quality 100 carries 2000 tenths.
        carry = carry*(750 + stats[0])/950*liePercent/100*quality/100;
        if (powerShot)
        {
            carry = carry*110/100;
        }
        // The roll is a share of the carry: 12% for woods, 8% for irons, 4% for wedges.
        int rollPercent = clubIndex < 4 ? 12 : clubIndex < 11 ? 8 : 4;
        if (highLoft)
        {
            carry = carry*95/100;
            rollPercent /= 3;
        }
        else if (lowLoft)
        {
            carry = carry*92/100;
            rollPercent *= 2;
        }
        else if (spinLeft)
        {
            dev -= 4;
            rollPercent = rollPercent*13/10;
        }
        else if (spinRight)
        {
            dev += 4;
            rollPercent = rollPercent*7/10;
        }
        // Wind blows towards windDir: the share along the shot lengthens or shortens the carry
        // (more for a high ball), the share across pushes it sideways, less for a controlled
        // player.
        int heading = aimAngle + dev;
        // along and across are in wind units, with the 1024 scale removed.
        int along = windSpeed*ByteUtil.cos(windDir - heading)/1024;
        int across = windSpeed*sin(windDir - heading)/1024;
        // Wind 8 straight behind a normal ball lengthens the carry by 8*12/1000, about 9.6%.
        carry += carry*along*(highLoft ? 18 : lowLoft ? 6 : 12)/1000;
        // Across wind 4 with stats[1] 200 pushes the shot 4*200/400 = 2 degrees.
        dev -= across*(400 - stats[1])/400;
        heading = aimAngle + dev;
        devDeg = dev;
        GameState.heading = 72 + dev;
        shotHeight = highLoft ? 20 : lowLoft ? 30 : 40;
        fly(carry, carry*rollPercent/100, heading);
        scrollSpeed = targetScroll/20;
        go(700);
    }

    /**
     * Moves the ball carry tenths of a yard along heading, then lets it roll; sets the lie, the
     * penalty for water or out of bounds, the distance left and the statistics.
     */
    private void fly(int carry, int roll, int heading)
    {
        int dx = ByteUtil.cos(heading);
        int dy = sin(heading);
        int x = fromX + carry*dx/1024;
        int y = fromY + carry*dy/1024;
        int tile = terrain(x, y);
        // A carry under 600 tenths (60 yards) uses the short-shot view.
        flightKind = carry < 600 ? 2 : 0;
        // Landing within 3 tenths of the cup counts as holed.
        holed = length(cupX - x, cupY - y) <= 3;
        // Only rough, fairway, green and tee let the ball roll. Bunker, water and trees keep it
        // where it lands.
        if (tile == 0 || tile == 1 || tile == 4 || tile == 5)
        {
            if (tile == 0)
            {
                roll = roll*2/5;
            }
            else if (tile == 4)
            {
                roll = roll*3/5;
            }
            // The ball rolls in 5-tenth steps. In rough each step uses 15, on top of the shortened
            // roll.
            for (int r = 0; r < roll && !holed; r += 5)
            {
                int nx = x + 5*dx/1024;
                int ny = y + 5*dy/1024;
                int t = terrain(nx, ny);
                // Trees stop the roll before the ball enters them.
                if (t == 6)
                {
                    break;
                }
                x = nx;
                y = ny;
                tile = t;
                // The ball stops inside a bunker or water.
                if (t == 2 || t == 3)
                {
                    break;
                }
                if (t == 0)
                {
                    r += 10;
                }
                // Crossing the cup holes the ball only with at most 60 tenths of roll left.
                holed = length(cupX - x, cupY - y) <= 3 && roll - r <= 60;
            }
        }
        if (holed)
        {
            x = cupX;
            y = cupY;
            tile = 4;
            chipIn = true;
        }
        if (tile == 3 || tile == 6)
        {
            // Water or out of bounds: two penalty strokes and a drop at the last playable point
            // on the line back towards the shot's start.
            shotType = tile == 3 ? 1 : 6;
            // The result view shows the hazard drop.
            flightKind = 1;
            int back = length(x - fromX, y - fromY);
            // Steps back a yard at a time towards the shot's start until the point is neither
            // water nor trees.
            while (back > 0 && (terrain(x, y) == 3 || terrain(x, y) == 6))
            {
                back -= 10;
                x = fromX + back*dx/1024;
                y = fromY + back*dy/1024;
            }
            // The penalty costs two strokes and 10 points.
            strokesHole += 2;
            runningTotal += 2;
            holePoints -= 10;
            penalty += 10;
            holeTotal = holePoints;
            tile = terrain(x, y);
            // After a drop the tee counts as fairway, and anything but fairway, bunker or green
            // becomes rough.
            tile = tile == 1 || tile == 5 ? 1 : tile == 2 ? 2 : tile == 4 ? 4 : 0;
        }
        else
        {
            if (tile == 2)
            {
                flightKind = 1;
            }
            shotType = lieOf(tile, x, y);
        }
        ballX = x;
        ballY = y;
        int covered = length(x - fromX, y - fromY);
        targetScroll = covered;
        distance = length(cupX - x, cupY - y);
        lie = tile == 4 ? 0 : lieOf(tile, x, y);
        lieType = tile == 4 ? 4 : tile == 2 ? 3 : tile == 0 ? 2 : 1;
        // Yards to metres: 1000 tenths of a yard become 914 tenths of a metre.
        distanceTenths = covered*9144/10000;
        distanceYards = distance;
        if (onTee && par > 3)
        {
            // Whole metres: 2500 tenths of a yard give 228.
            int metres = covered*9144/100000;
            if (metres > bestDrive)
            {
                bestDrive = metres;
            }
            if (metres > longestDrive)
            {
                longestDrive = metres;
            }
        }
        onTee = false;
    }

    /**
     * The lie for a tile: green 0, bunker 4, fringe 5 (fairway or rough next to the green), rough
     * 3, fairway or tee 2.
     */
    private int lieOf(int tile, int x, int y)
    {
        if (tile == 4)
        {
            return 0;
        }
        if (tile == 2)
        {
            return 4;
        }
        // A green on the tile itself or any of its eight neighbours makes the lie fringe.
        for (int d = 0; d < 9; d++)
        {
            if (terrain(x + (d%3 - 1)*TILE, y + (d/3 - 1)*TILE) == 4)
            {
                return 5;
            }
        }
        return tile == 0 ? 3 : 2;
    }

    /**
     * Terrain under a point (tile code / 10): 0 rough, 1 fairway, 2 bunker, 3 water, 4 green,
     * 5 tee, 6 trees; off the map counts as trees (out of bounds).
     */
    private int terrain(int x, int y)
    {
        // Off the map counts as trees, so the penalty treats it as out of bounds.
        if (x < 0 || y < 0 || x >= map.mapWidth*TILE || y >= map.mapRows*TILE)
        {
            return 6;
        }
        return map.tileCodes[x/TILE + y/TILE*map.mapWidth]/10;
    }

    // ------------------------------------------------------------------ putting

    /**
     * Before each putt: the putter that reaches the cup, the aim straight at it, the cup and flag
     * on the green grid and the green's slope markers.
     */
    private void preparePutt()
    {
        distance = length(cupX - ballX, cupY - ballY);
        aimTarget = angleTo(cupX - ballX, cupY - ballY);
        shotType = 0;
        gaugePos = 0;
        shotPhase = 0;
        aimX = AIM_CENTRE;
        // Putter 15 up to 10 yards, 14 up to 20 yards, 13 beyond; setClub keeps the choice within
        // 13..15.
        setClub(distance <= 100 ? 15 : distance <= 200 ? 14 : 13, 13, 15);
        placeCup();
        for (int b = 0; b < 7; b++)
        {
            // Columns 1 and 4 show the across slope one step stronger.
            int s = slopeAcross + (b%3 == 1 && slopeAcross != 0 ? (slopeAcross > 0 ? 1 : -1) : 0);
            slopeTable[6][b] = s > 0 ? 1 : 0;
            slopeTable[7][b] = s < 0 ? 1 : 0;
            slopeTable[0][b] = s > 0 ? 2*s : 0;
            slopeTable[1][b] = ByteUtil.abs(s);
            slopeTable[2][b] = s < 0 ? -2*s : 0;
        }
        for (int i = 0; i < 8; i++)
        {
            // Row 3 shrinks towards the far end: 14 times slopeAlong at i 0, 0 at i 7.
            slopeTable[3][i] = (7 - i)*slopeAlong*2;
        }
    }

    /**
     * Puts the cup on the grid drawn for the putter: straight ahead, as far up the grid as the
     * distance is of the putter's reach.
     */
    private void placeCup()
    {
        // Grid depth in pixels for putters 13, 14 and 15.
        int depth = clubIndex == 13 ? 118 : clubIndex == 14 ? 104 : 74;
        int range = GameCanvasJlet.resourceTable.clubRanges[clubIndex]*10;
        // Beyond the putter's reach the cup stays at the top of the grid.
        int d = distance > range ? range : distance;
        cupPos.x = 118;
        // At full reach with putter 13 the cup sits at 207 - 118 + 30 = 119.
        cupPos.y = 207 - depth*d/range + 30;
        flagPos.x = cupPos.x + 2;
        flagPos.y = cupPos.y - 31;
    }

    /**
     * State 1400: left/right move the aim marker, up/down change the putter; fire starts the
     * gauge.
     */
    private void puttKeys(int key)
    {
        if (key == LEFT || key == RIGHT)
        {
            aimX += key == LEFT ? -1 : 1;
            // The marker stays within 40 pixels either side of the centre.
            aimX = aimX < AIM_CENTRE - 40 ? AIM_CENTRE - 40 : aimX > AIM_CENTRE + 40 ? AIM_CENTRE + 40 : aimX;
        }
        else if (key == UP || key == DOWN)
        {
            setClub(clubIndex + (key == UP ? -1 : 1), 13, 15);
            placeCup();
        }
        else if (key == FIRE)
        {
            go(1500);
        }
        else if (key == MENU)
        {
            pause(1400);
        }
    }

    /**
     * The putt: it rolls the putter's reach times the power, less uphill and more downhill, along
     * the aimed line, and the slope across bends it; it drops if it reaches the cup on line
     * without being too strong.
     */
    private void strokePutt()
    {
        strokesHole++;
        runningTotal++;
        int range = GameCanvasJlet.resourceTable.clubRanges[clubIndex]*10;
        int spread = clubIndex == 13 ? 14 : clubIndex == 14 ? 16 : 20;
        // Uphill shortens the roll by 6% per slope step and downhill lengthens it: slope +2 gives
        // 88%.
        puttRoll = range*shotDistance/GAUGE_MAX*(100 - 6*slopeAlong)/100;
        // stats[3] of 200 leaves the roll as it is; higher values lengthen it.
        puttRoll = puttRoll*(900 + stats[3])/1100;
        int aimAtRange = (aimX - AIM_CENTRE)*10/spread*3;
        // The sideways error is measured where the ball passes the cup, or where it stops if it is
        // short.
        int d = puttRoll < distance ? puttRoll : distance;
        // The slope bends the putt one tenth across per 40 tenths rolled, per slope step.
        puttAcross = aimAtRange*d/range + slopeAcross*d/40;
        puttStartAcross = puttAcross;
        // Positive when the putt runs past the cup. With stats[3] 200 a ball up to 19 tenths past
        // still drops.
        puttAlong = puttRoll - distance;
        // The cup is about a tenth of a yard across: a putt that dies at its lip drops, one
        // that arrives too fast runs over it.
        holed = puttAlong >= -1 && puttAlong <= 15 + stats[3]/50 && ByteUtil.abs(puttAcross) <= 3;
        if (!holed)
        {
            // On a miss, the sideways error is taken over the whole roll, since the ball kept
            // going.
            puttAcross = aimAtRange*puttRoll/range + slopeAcross*puttRoll/40;
            // The ball rests off the line to the cup: the next putt is played from there, and
            // one that ran past is now putted back down the slope.
            int heading = aimTarget;
            // Perpendicular to the line to the cup.
            int side = heading + 90;
            ballX = cupX + (puttAlong*ByteUtil.cos(heading) + puttAcross*ByteUtil.cos(side))/1024;
            ballY = cupY + (puttAlong*sin(heading) + puttAcross*sin(side))/1024;
            // A putt past the cup is played back, so both slopes reverse.
            if (puttAlong > 0)
            {
                slopeAlong = -slopeAlong;
                slopeAcross = -slopeAcross;
            }
        }
        distance = length(cupX - ballX, cupY - ballY);
        aimTarget = angleTo(cupX - ballX, cupY - ballY);
    }

    /**
     * State 1700: the close-up of the cup, the ball rolling up to where the putt ends.
     */
    private void approach(int frame)
    {
        int steps = 16;
        int k = frame < steps ? frame : steps;
        int endAcross = holed ? 0 : puttAcross;
        int endY = holed ? 60 : 60 + (puttAlong > 40 ? 40 : puttAlong < -15 ? -15 : puttAlong);
        closeUpBall.x = 1 - 3*windSpeed - 2*(puttStartAcross + (endAcross - puttStartAcross)*k/steps);
        closeUpBall.y = 40 + (endY - 40)*k/steps;
        if (frame >= steps + 6)
        {
            go(holed ? 1900 : 1800);
        }
    }

    // ------------------------------------------------------------------ scores

    /**
     * The hole is over (holed, or picked up at par + 5): its result against par, the points it
     * earned, the scorecard arrays, the running totals and the field's scores for the hole.
     */
    private void finishHole()
    {
        // h is zero-based in the score arrays.
        int h = currentLevel - 1;
        int diff = strokesHole - par;
        offsetScore = diff;
        if (!holed)
        {
            resultKind = 8;
        }
        else if (strokesHole == 1)
        {
            resultKind = 4;
        }
        else if (chipIn)
        {
            resultKind = 7;
        }
        else
        {
            // Against par: 0 is par, 1 birdie, 2 eagle, 3 better, 5 bogey and 6 worse.
            resultKind = diff == 0 ? 0 : diff == -1 ? 1 : diff == -2 ? 2 : diff < -2 ? 3 : diff == 1 ? 5 : 6;
        }
        // Points: ace 100, three under or better 80, eagle 50, birdie 30, par 10. A chip-in adds
        // 20.
        int earned = strokesHole == 1 && holed ? 100 : diff <= -3 ? 80 : diff == -2 ? 50 : diff == -1 ? 30 : diff == 0 ? 10 : 0;
        if (chipIn)
        {
            earned += 20;
        }
        bonus += earned;
        holePoints += earned;
        holeTotal = holePoints;
        roundPoints += holePoints;
        roundPointsShown = roundPoints;
        points += holePoints;
        // points never goes below zero, but holePoints and roundPoints can.
        if (points < 0)
        {
            points = 0;
        }
        holeScores[h] = strokesHole;
        holeDiffs[h] = diff;
        levelScores[h] = strokesHole;
        levelStats[h] = diff;
        // resultKind + 1 is stored so that 0 keeps meaning the hole was not played.
        levelFlags[h] = resultKind + 1;
        totalScore += diff;
        scoreSum += strokesHole;
        Roster.table[8][3] = totalScore;
        for (int p = 0; p < 8; p++)
        {
            // Opponents play the hole too: mostly par, with birdies more likely for the stronger
            // names (lower name codes), on par 5s and on a higher level (Easy to Pro, page 1000).
            int r = ByteUtil.randomInt(100) - (8 - Roster.table[p][1]) - (par == 5 ? 6 : 0) - GameController.slotIndex*5;
            // With name code 8 on a par 4 at slot 0, r is 0..99: r 0 gives -2, 1..17 gives -1 and
            // 18..69 gives par.
            Roster.table[p][3] += r < 1 ? -2 : r < 18 ? -1 : r < 70 ? 0 : r < 93 ? 1 : 2;
        }
        go(2000);
    }

    /**
     * Sorts the field into Roster.order by score against par and puts each player's place in
     * records.totals (ties share a place), with the prize that place would pay in column 5.
     */
    private void standings()
    {
        for (int i = 0; i < 9; i++)
        {
            Roster.order[i].player = i;
        }
        for (int i = 1; i < 9; i++)
        {
            // Insertion sort is stable, so equal scores keep player-index order.
            for (int j = i; j > 0 && Roster.table[Roster.order[j].player][3] < Roster.table[Roster.order[j - 1].player][3]; j--)
            {
                int t = Roster.order[j].player;
                Roster.order[j].player = Roster.order[j - 1].player;
                Roster.order[j - 1].player = t;
            }
        }
        for (int p = 0; p < 9; p++)
        {
            int place = 1;
            for (int q = 0; q < 9; q++)
            {
                // A place is one more than the number of strictly better scores: two tied leaders
                // are both first, and the next player is third.
                if (Roster.table[q][3] < Roster.table[p][3])
                {
                    place++;
                }
            }
            records.totals[p] = place;
            // startOption 0 pays in full and the others pay half, so third place gets 400 or 200.
            Roster.table[p][5] = PRIZES[place - 1]/(startOption == 0 ? 1 : 2);
        }
    }

    /**
     * After the scorecard (and leaderboard): the next hole, or the end of the round after its
     * last hole. False when the round has ended.
     */
    private boolean nextHoleOrEnd()
    {
        // startOption 1 plays 9 holes and the others 18; option 3 always ends after its hole.
        boolean last = GameController.optionIndex == 3 || currentLevel >= (startOption == 1 ? 9 : 18);
        if (!last)
        {
            currentLevel++;
            nextHole = true;
            go(100);
            return true;
        }
        finishRound();
        return false;
    }

    /**
     * The end of the round: best records, progress, prize money and statistics go into the saved
     * profile, record 0 shows no open round, and the menus come back.
     */
    private void finishRound()
    {
        int strokes = 0;
        for (int h = 0; h < 18; h++)
        {
            strokes += holeScores[h];
        }
        totalStrokes = strokes;
        if (GameController.optionIndex == 3)
        {
            fourthRecord = best(fourthRecord, strokes);
        }
        else
        {
            if (startOption == 1)
            {
                secondRecord = best(secondRecord, strokes);
            }
            else if (startOption == 2)
            {
                thirdRecord = best(thirdRecord, strokes);
            }
            else
            {
                firstRecord = best(firstRecord, strokes);
            }
            // Row 8 of the roster is the player, so totals[8] is the player's place.
            int place = records.totals[8];
            points += Roster.table[8][5];
            bonus += Roster.table[8][5];
            if (place <= 3 && unlockLevel < 8)
            {
                // A win moves up two levels while below 7, another top-three place moves up one,
                // and the level never exceeds 8.
                unlockLevel += place == 1 && unlockLevel < 7 ? 2 : 1;
            }
        }
        // The profile is written first, then record 0 is cleared of the open round.
        GameCanvasJlet.resourceTable.save();
        GameCanvasJlet.resourceTable.writeRecord(0, GameController.optionIndex, 0);
        leaveRound();
    }

    private static int best(int record, int strokes)
    {
        // 0 means no record yet, so any score replaces it.
        return record == 0 || strokes < record ? strokes : record;
    }

    /**
     * Back to the main menu; its first frame releases the round's images, and the menu images
     * released by loading come back.
     */
    private void leaveRound()
    {
        // The next round is fresh only if page 400 says so again; a resume from page 900 must
        // find 0 here.
        GameController.freshStart = 0;
        GameController.swingState = 0;
        GameThread.stopSound();
        GameCanvasJlet.controller.stage.loadSheets();
        GameCanvasJlet.setScreen(100);
        canvas.showPage(100);
    }

    // ------------------------------------------------------------------ pause

    private void pause(int state)
    {
        resumeCount = 0;
        resumeScreen = state;
        menuCursor = 0;
        go(2400);
    }

    /**
     * State 2400: up/down over resume, player data, help and quit round; back resumes. Quitting
     * saves the round first so the main menu offers to resume it.
     */
    private boolean pauseMenu(int key)
    {
        if (key == UP || key == DOWN)
        {
            // Adding 3 modulo 4 moves up one: 0 goes to 3.
            menuCursor = (menuCursor + (key == UP ? 3 : 1))%4;
        }
        else if (key == BACK || key == FIRE && menuCursor == 0)
        {
            go(resumeScreen);
        }
        else if (key == FIRE && menuCursor == 1)
        {
            nameIndex = GameController.golferIndex;
            strokes = runningTotal;
            netScore = points;
            int holes = 0;
            for (int h = 0; h < 18; h++)
            {
                holes += levelFlags[h] != 0 ? 1 : 0;
            }
            // The score is scaled to 18 holes: +4 after 9 holes gives 8.
            int handicap = holes == 0 ? 0 : totalScore*18/holes;
            handicap = handicap > 9 ? 9 : handicap < -8 ? -8 : handicap;
            // Handicap 9 gives 0, both 1 and 0 give 8, and -8 gives 16.
            scoreIndex = (byte) (handicap > 0 ? 9 - handicap : 8 - handicap);
            go(2500);
        }
        else if (key == FIRE && menuCursor == 2)
        {
            go(2700);
        }
        else if (key == FIRE && menuCursor == 3)
        {
            // Saved before leaving, so the main menu can offer to resume the round.
            GameThread.saveSession();
            leaveRound();
            return false;
        }
        return true;
    }

    // ------------------------------------------------------------------ geometry

    private static int sin(int degrees)
    {
        // sin(x) is cos(x - 90); cos brings the negative angle back into range.
        return ByteUtil.cos(degrees - 90);
    }

    private static int length(int dx, int dy)
    {
        // Doubles keep the squares from overflowing an int; the root is truncated.
        return (int) Math.sqrt((double) dx*dx + (double) dy*dy);
    }

    /**
     * Direction of (dx, dy) in whole degrees, 270 being up the map.
     */
    private static int angleTo(int dx, int dy)
    {
        int bestAngle = 270;
        // long products avoid overflow when a distance is multiplied by 1024.
        long bestDot = Long.MIN_VALUE;
        for (int a = 0; a < 360; a++)
        {
            // Tries all 360 angles and keeps the best match with (dx, dy). (0, 0) gives 0, since
            // only a strictly larger product replaces the first.
            long dot = (long) dx*ByteUtil.cos(a) + (long) dy*sin(a);
            if (dot > bestDot)
            {
                bestDot = dot;
                bestAngle = a;
            }
        }
        return bestAngle;
    }
}
