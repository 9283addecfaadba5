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
    public static int animTime;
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
    public static int clubSlot;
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
    public static int[] gaugeValues;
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
    public static int pageTitle;
    public static int par;
    public static int penalty;
    public static int pitchLeft;
    public static int pitchRight;
    public static int points;
    public static int posX;
    public static int posY;
    public static int posZ;
    public static Point powerGauge;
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
    public static int shotSpeed;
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
    public Point[] ballPath = new Point[50];
    public Navigator navigator = new Navigator();
    private GameCanvasJlet canvas;
    private ShotRenderer renderer;

    public GameState(GameCanvasJlet canvas)
    {
        this.canvas = canvas;
        for (int i = 0; i < ballPath.length; i++)
        {
            ballPath[i] = new Point();
        }
        scene = new Scene();
        records = new Records();
        session = new Session();
        cupPos = new Point();
        flagPos = new Point();
        powerGauge = new Point();
        slopeTable = new int[8][8];
        gaugeValues = new int[5];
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
     * Works out the chosen character's stats with the item and slot bonuses into gaugeValues, and
     * the base of the green bonus. Called from loading page 300, where a fresh round also gets its
     * first hole and clean scores, and again as each green is reached (state 1400).
     */
    public final void prepare()
    {
        int[] base = GameController.gameState == 0 ? GameCanvasJlet.resourceTable.firstStats
            : GameController.gameState == 1 ? GameCanvasJlet.resourceTable.secondStats : GameCanvasJlet.resourceTable.thirdStats;
        for (int n = 0; n < 5; n++)
        {
            gaugeValues[n] = base[n];
            if (n < 4)
            {
                gaugeValues[n] += firstStatBonus[GameController.selectionB][n] + secondStatBonus[GameController.selectionC][n];
                if (gaugeValues[n] > 275)
                {
                    gaugeValues[n] = 275;
                }
            }
        }
        baseValueA = gaugeValues[0];
        baseValueB = gaugeValues[4];
        if (GameCanvasJlet.lastPlayState == 1400)
        {
            return;
        }
        roundMode = GameController.optionIndex;
        courseIndex = 0;
        if (GameController.puzzleSolved != 0)
        {
            if (GameController.optionIndex == 1 && startOption != 2)
            {
                currentLevel = 1;
            }
            scoreSum = 0;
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

    /**
     * One frame of the round.
     */
    public final void update()
    {
        if (renderer != null)
        {
            renderer.drawState();
        }
        GameCanvasJlet.clearKey();
    }
}
