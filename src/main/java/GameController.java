/**
 * Runs the menus and the loading sequence as a state machine that is driven by key presses. Each
 * call to processInput branches on GameCanvasJlet.pageId and reads GameCanvasJlet.lastKey. It then
 * updates public static selection fields, which other classes read, and moves between pages
 * through navigator.showPage. On confirmation, pages 100 and 200 only set a flag and reset
 * frameCount, and the actual move happens on a later call once frameCount has advanced, so
 * processInput must be called once per frame. Page 300 spreads the loading steps over fixed frame
 * counts. The constructor must run first, because it sets navigator and stage and loads the saved
 * settings.
 */
public final class GameController {

    /**
     * Created in the constructor; processInput ends every call with stage.render(), and cycleIndex
     * uses stage.itemCount as its wrap bound.
     */
    public Ui stage;
    /**
     * Static so that the static checkDebugKeys can reach it, yet assigned by each constructor
     * call, so building another controller redirects every page change of all instances to the new
     * canvas.
     */
    private static GameCanvasJlet navigator;
    /**
     * Wraps within 0..2 on page 400, is restored from save byte 8 together with GameState.mode,
     * and gates starting a round on GameState.unlockLevel when it is 1 or 2.
     */
    public static int golferIndex;
    /**
     * Kept within 0..5 on page 400 and used there as the index into resourceTable.itemUnlocked
     * when checking whether a round may start.
     */
    public static int itemChoice;
    /**
     * Kept within 0..5 on page 400 and used there as the index into resourceTable.slotUnlocked
     * when checking whether a round may start.
     */
    public static int slotChoice;
    private static int savedFlagA;
    private static int savedFlagB;
    /**
     * Wraps within 1..18 on page 600 and is copied into GameState.currentLevel when that page is
     * confirmed.
     */
    public static int levelNumber;
    /**
     * On page 400, decides whether keys -3 and -4 change golferIndex (0), itemChoice (1) or
     * slotChoice (2).
     */
    public static int activeSelector;
    /**
     * One-based choice on page 100, wrapped by cycleIndex within 1..stage.itemCount; values 1 to 5
     * each route to their own page.
     */
    public static int menuIndex;
    /**
     * One-based choice on page 200; it keeps its shifted value after routing, is written to record
     * 1 at frame 50 of page 300, and on page 400 decides where key -8 returns.
     */
    public static int optionIndex;
    public static int slotIndex;
    /**
     * Restored from save byte 121 when resuming.
     */
    public static int pieceIndex;
    /**
     * Shop tab on page 800: 1 buys from itemCosts/itemUnlocked and 2 buys from
     * slotCosts/slotUnlocked.
     */
    public static int shopTab;
    /**
     * Page 800 cursor row: 0 makes -3 and -4 switch tabs, 1 makes them move itemIndex; keys -1 and
     * -2 toggle between the two.
     */
    public static int cursorMode;
    /**
     * Shop entry on page 800, wrapping within 0..5 and reset to 0 on every tab switch.
     */
    public static int itemIndex;
    /**
     * Read by page 300: 0 restores the save from record 1, anything else zeroes the scores and
     * calls Roster.reset; page 400 sets it to 1 and leaving page 500 by key -8 sets it back to 0.
     */
    public static int freshStart;
    /**
     * Wraps within 0..3 on page 1000 under subMode 0; confirming page 1000 proceeds only while it
     * is 0.
     */
    public static int menuPage;
    public static int modeFlag;
    /**
     * Selected row on page 1200, wrapping within 0..Ui.optionCount-1; row 0 toggles sound and row
     * 1 cycles speedLevel.
     */
    public static int optionsRow;
    /**
     * Page 1000 row selector: 0 moves menuPage, 1 moves subChoice, 2 moves slotIndex; keys -1 and
     * -2 cycle it between 1 and 2.
     */
    public static int subMode;
    /**
     * Wraps within 0..2 on page 1000; page 510 maps it to GameState.startOption and resets it to
     * 0.
     */
    public static int subChoice;
    /**
     * These three defaults hold only until the constructor overwrites them from record 3; page
     * 1200 saves them back with saveSettings.
     */
    public static int soundFlag = 0;
    public static int trackA = 1;
    /**
     * Takes the values 1, 15 and 30 on page 1200, where -4 and -3 cycle through them in opposite
     * orders.
     */
    public static int speedLevel = 1;
    /**
     * Set by a confirm key on pages 100 and 200; while it is set, navigation there is frozen until
     * the delayed route runs and clears it.
     */
    private static boolean sequenceDone = false;
    /**
     * Set by key -8 on page 200; after the same frame delay as a confirm, it returns to page 100
     * and is cleared.
     */
    private static boolean pendingExit = false;
    /**
     * Toggled by keys -3 and -4 on page 1100 and set back to true when leaving pages 1100, 1450,
     * 1460, 1490 and 1495.
     */
    private static boolean blinkOn = true;
    /**
     * Replaced by the array that loadRecord(3) returns, so this initial three-byte array is used
     * only until the constructor runs.
     */
    private static byte[] savedBytes = new byte[3];
    /**
     * Record 0, read when page 100 routes: byte 0 equal to 1 sends menu choice 1 to page 900, byte
     * 1 restores optionIndex during a resume load, and byte 2 becomes resumeState on page 900.
     */
    public static byte[] lastLoadedBytes = new byte[3];
    /**
     * Costs are stored as negative numbers: a purchase needs points >= -cost and then adds the
     * cost. For example, entry 2 with 250 points succeeds and leaves 50; entry 0 is free.
     */
    public static int[] slotCosts = {0, -100, -200, -300, -400, -500};
    public static int[] itemCosts = {0, -100, -200, -300, -400, -500};
    /**
     * While either flag is set, page 800 only accepts the keys that dismiss the message, so a
     * press cannot also trigger a purchase.
     */
    public static boolean alreadyOwned = false;
    public static boolean notEnoughPoints = false;
    /**
     * Set at the end of the page 300 load; the next time page 100 starts at frame 0, the images
     * loaded for play are released and the flag is cleared once a choice routes.
     */
    public static boolean autoMode = false;
    /**
     * 0 while the swing gauge still follows the power bar; set by the round once the swing is
     * under way.
     */
    public static int swingState;
    
  
    /**
     * Reloads the stage's image sheets through Ui.loadSheets.
     */
    public final void updateStage() {
        stage.loadSheets();
    }
    
    /**
     * Stores the canvas before anything else, gives every selector its starting value and then
     * applies the saved sound, track and speed bytes. Reading indexes 0 to 2 requires record 3 to
     * hold at least three bytes.
     */
    public GameController(GameCanvasJlet canvas){
    	byte[] settings = null;
        navigator = canvas;
        this.stage = new Ui();
        activeSelector = 1;
        subMode = 1;
        cursorMode = 0;
        golferIndex = 0;
        itemChoice = 0;
        slotChoice = 0;
        savedFlagA = 0;
        savedFlagB = 0;
        levelNumber = 1;
        menuIndex = 1;
        optionIndex = 1;
        slotIndex = 0;
        pieceIndex = 0;
        shopTab = 1;
        itemIndex = 0;
        freshStart = 0;
        menuPage = 0;
        modeFlag = 1;
        subChoice = 0;
        // record 3 holds the sound, track and speed settings
        settings = GameCanvasJlet.resourceTable.loadRecord(3);
        // The byte values are sign-extended into the int fields, so a stored byte above 127 would
        // read back negative.
        GameController.savedBytes = settings;
        GameController.soundFlag = GameController.savedBytes[0];
        GameController.trackA = GameController.savedBytes[1];
        GameController.speedLevel = GameController.savedBytes[2];
        CoordUtil.refresh();
    }
    
    
	/**
	 * Handles one key for the current page. Every case ends by leaving the outer switch, so each
	 * call then runs the debug keys, clears the key so it is not handled again on the next call,
	 * and renders. A page id with no case changes nothing but still renders.
	 */
	public void processInput(){
		int tempVal = 0;
        byte[] saveData = null;
        switch (GameCanvasJlet.pageId) {
            case 100: {
                // Coming back from play, on the page's first frame, this frees the images built
                // during the page 300 load before the title sound starts.
                if (GameCanvasJlet.frameCount == 0 && GameController.autoMode) {
                    ShotRenderer.uiSprites.releaseImages();
                    GameCanvasJlet.gameState.navigator.putterSprites.releaseImages();
                    GameCanvasJlet.gameState.navigator.ballIcon.releaseImages();
                    GameCanvasJlet.gameState.navigator.level.m_Image_Bank.releaseImages();
                    GameCanvasJlet.gameState.navigator.level.background.releaseImages();
                    GameState.map.images.releaseImages();
                }
                if (GameCanvasJlet.frameCount == 0) {
                    GameThread.playSound("sk.mmf");
                }
                switch (GameCanvasJlet.lastKey) {
                    case -7: {
                        break;
                    }
                    // Key -8 opens page 1490 only while no choice is pending.
                    case -8: {
                        if (GameController.sequenceDone) break;
                        GameController.navigator.showPage(1490);
                        break;
                    }
                    // Confirm keys record the choice and restart frameCount, then fall through
                    // into the shared break, which is harmless.
                    case 53:
                    case -6:
                    case -5: {
                        GameController.sequenceDone = true;
                        GameCanvasJlet.frameCount = 0;
                    }
                    case -1:
                    case -2:
                    case -3:
                    case -4:
                    case -9:
                    case -10:
                    case -11:
                    case -30: {
                        break;
                    }
                }
                // Navigation is skipped once a choice is confirmed, so menuIndex cannot change
                // during the delay.
                if (!GameController.sequenceDone) {
                    menuIndex = cycleIndex(GameCanvasJlet.lastKey, menuIndex);
                }
                // The route runs only on a later call, once frameCount has grown past the 0 set by
                // the press; this delays the page change by at least one frame.
                if (GameCanvasJlet.frameCount <= 0 || !GameController.sequenceDone) break;
                GameController.autoMode = false;
                // Record 0 is reloaded on every route, so the page 900 check and the later resume
                // reads see its current contents.
                GameController.lastLoadedBytes = GameCanvasJlet.resourceTable.loadRecord(0);
                // Each route clears sequenceDone, so the page starts unconfirmed when it is shown
                // again.
                if (GameController.menuIndex == 1) {
                    if (GameController.lastLoadedBytes[0] == 1) {
                        GameController.navigator.showPage(900);
                    } else {
                        GameController.navigator.showPage(200);
                    }
                    GameController.sequenceDone = false;
                    break;
                }
                if (GameController.menuIndex == 2) {
                    GameController.navigator.showPage(1200);
                    GameController.sequenceDone = false;
                    break;
                }
                if (GameController.menuIndex == 3) {
                    GameController.navigator.showPage(2100);
                    GameController.sequenceDone = false;
                    break;
                }
                if (GameController.menuIndex == 4) {
                    GameController.navigator.showPage(1460);
                    GameController.sequenceDone = false;
                    break;
                }
                if (GameController.menuIndex != 5) break;
                GameController.navigator.showPage(1450);
                GameController.sequenceDone = false;
                break;
            }
            case 200: {
                switch (GameCanvasJlet.lastKey) {
                    case -7: {
                        break;
                    }
                    case -8: {
                        // Key -8 does not leave at once; like a confirm, it waits for the frame
                        // delay below.
                        GameController.pendingExit = true;
                        GameCanvasJlet.frameCount = 0;
                        break;
                    }
                    case 53:
                    case -6:
                    case -5: {
                        GameController.sequenceDone = true;
                        GameCanvasJlet.frameCount = 0;
                    }
                    case -1:
                    case -2:
                    case -3:
                    case -4:
                    case -9:
                    case -10:
                    case -11:
                    case -30: {
                        break;
                    }
                }
                // Both pending states freeze optionIndex, so the choice that was confirmed is the
                // one that gets routed.
                if (!GameController.sequenceDone && !GameController.pendingExit) {
                    optionIndex = cycleIndex(GameCanvasJlet.lastKey, optionIndex);
                }
                // Routing waits until frameCount exceeds 3, so at least four frames after the
                // press, which is longer than page 100 waits.
                if (GameCanvasJlet.frameCount <= 3 || !(GameController.sequenceDone || GameController.pendingExit)) break;
                // sequenceDone is checked first, so a pending confirm takes priority over a
                // pending exit.
                if (GameController.sequenceDone) {
                    GameController.sequenceDone = false;
                    // Shifts every choice above 1 up by one: visible choice 1 stays 1 and goes to
                    // page 1000, 2 becomes 3 (page 600), 3 becomes 4 (page 800) and 4 becomes 5
                    // (page 1900), so the value 2 never results here.
                    if (GameController.optionIndex > 1) {
                        GameController.optionIndex += 1;
                    }
                    if (GameController.optionIndex == 3) {
                        GameController.navigator.showPage(600);
                        break;
                    }
                    if (GameController.optionIndex == 1) {
                        // When Config.redirectEnabled is set, choices 1 and 4 both go to page 1495
                        // instead of their normal pages.
                        if (Config.redirectEnabled) {
                            GameController.navigator.showPage(1495);
                            break;
                        }
                        GameController.navigator.showPage(1000);
                        break;
                    }
                    if (GameController.optionIndex == 4) {
                        if (Config.redirectEnabled) {
                            GameController.navigator.showPage(1495);
                                break;
                        }
                        GameController.navigator.showPage(800);
                        break;
                    }
                    if (GameController.optionIndex != 5) break;
                    GameController.navigator.showPage(1900);
                    break;
                }
                if (!GameController.pendingExit) break;
                GameController.pendingExit = false;
                GameController.navigator.showPage(100);
                break;
            }
            case 300: {
                // loading runs in steps spread over several frames
                if (GameCanvasJlet.frameCount == 5) {
                    // The title sheet is released before the save is read, so its images are gone
                    // before the later load steps allocate more.
                    stage.titleSheet.releaseImages();
                    // freshStart is 0 when resuming, so the save is restored. Any other value
                    // starts fresh with zeroed scores.
                    if (GameController.freshStart == 0) {
                        // restore the saved game from record 1
                        saveData = GameCanvasJlet.resourceTable.loadRecord(1);
                        // Record 1 layout: an int at bytes 0-3, single bytes 4-10, three blocks of
                        // eight per-row bytes at 11, 19 and 27, eight ints at 35-66, three blocks
                        // of eighteen per-level bytes at 67, 85 and 103, and single bytes 121-125.
                        // The record therefore needs at least 126 bytes.
                        GameState.runningTotal = ByteUtil.readInt(saveData, 0);
                        Roster.table[8][0] = saveData[4];
                        // Chained assignment: byte 5 goes to both GameState.totalScore and row 8,
                        // column 3 of the roster.
                        Roster.table[8][3] = GameState.totalScore = saveData[5];
                        Roster.table[8][4] = saveData[6];
                        GameController.modeFlag = saveData[7];
                        GameController.golferIndex = GameState.mode = saveData[8];
                        GameState.scoreSum = saveData[9];
                        GameState.currentLevel = saveData[10];
                        tempVal = 0;
                        while (tempVal < 8) {
                            Roster.table[tempVal][1] = saveData[tempVal + 11];
                            Roster.table[tempVal][0] = saveData[tempVal + 19];
                            Roster.table[tempVal][3] = saveData[tempVal + 27];
                            // tempVal << 2 multiplies by four to step over 4-byte ints: row 0
                            // reads bytes 35-38 and row 7 reads bytes 63-66.
                            Roster.table[tempVal][5] = ByteUtil.readInt(saveData, 35 + (tempVal << 2));
                            ++tempVal;
                        }
                        tempVal = 0;
                        while (tempVal < 18) {
                            GameState.levelScores[tempVal] = saveData[tempVal + 67];
                            GameState.levelStats[tempVal] = saveData[tempVal + 85];
                            GameState.levelFlags[tempVal] = saveData[tempVal + 103];
                            ++tempVal;
                        }
                        // Recomputed from the level scores, replacing the byte 9 value: with
                        // currentLevel 3, it sums levelScores[0], [1] and [2].
                        GameState.scoreSum = 0;
                        tempVal = 0;
                        while (tempVal < GameState.currentLevel) {
                            GameState.scoreSum += GameState.levelScores[tempVal];
                            ++tempVal;
                        }
                        GameController.pieceIndex = saveData[121];
                        GameController.itemChoice = saveData[122];
                        GameController.slotChoice = saveData[123];
                        GameState.startOption = saveData[124];
                        GameState.savedOption = saveData[125];
                        // Called after all the static fields above are restored.
                        GameState.session.restore();
                        // Byte 1 of record 0, read when page 100 last routed, replaces the current
                        // optionIndex.
                        GameController.optionIndex = GameController.lastLoadedBytes[1];
                    } else {
                        // A fresh start zeroes only the totals and column 3 of rows 0 to 7; row 8
                        // and the other columns are left as they were until Roster.reset at frame
                        // 10.
                        GameState.totalScore = 0;
                        GameState.runningTotal = 0;
                        tempVal = 0;
                        while (tempVal < 8) {
                            Roster.table[tempVal][3] = 0;
                            ++tempVal;
                        }
                    }
                    CoordUtil.refresh();
                    break;
                }
                // Each step runs only on the call where frameCount equals its value; calls in
                // between do nothing. Here the menu sheet is released and the game state prepared,
                // and the roster is reset only on a fresh start.
                if (GameCanvasJlet.frameCount == 10) {
                    stage.menuSheet.releaseImages();
                    GameCanvasJlet.gameState.prepare();
                    if (GameController.freshStart != 0) {
                        Roster.reset();
                    }
                    CoordUtil.refresh();
                    break;
                }
                if (GameCanvasJlet.frameCount == 15) {
                    // Frames 15, 20 and 25 create the level, build the play objects and create the
                    // map view, in that order, so GameState.map exists before the loads at frames
                    // 30 to 40.
                    GameCanvasJlet.gameState.navigator.level = new Level();
                    CoordUtil.refresh();
                    break;
                }
                if (GameCanvasJlet.frameCount == 20) {
                    GameCanvasJlet.gameState.navigator.build();
                    CoordUtil.refresh();
                    break;
                }
                if (GameCanvasJlet.frameCount == 25) {
                    GameState.map = new MapView();
                    CoordUtil.refresh();
                    break;
                }
                if (GameCanvasJlet.frameCount == 30) {
                    // Runs only when resumeState is 0; with currentLevel 7, the path is
                    // /data/map/sakura/7.dat. The steps at frames 35 and 40 issue the same load.
                    if (GameState.resumeState == 0) {
                    	GameState.map.loadMap(new StringBuffer().append("/data/map/sakura/").append(GameState.currentLevel).append(".dat").toString());
                    }
                    CoordUtil.refresh();
                    break;
                }
                if (GameCanvasJlet.frameCount == 35) {
                    if (GameState.resumeState == 0) {
                    	GameState.map.loadMap(new StringBuffer().append("/data/map/sakura/").append(GameState.currentLevel).append(".dat").toString());
                    }
                    CoordUtil.refresh();
                    break;
                }
                if (GameCanvasJlet.frameCount == 40) {
                    if (GameState.resumeState == 0) {
                    	GameState.map.loadMap(new StringBuffer().append("/data/map/sakura/").append(GameState.currentLevel).append(".dat").toString());
                    }
                    CoordUtil.refresh();
                    break;
                }
                // The last step stops the music, resets the resource table, stores optionIndex and
                // resumeState in record 1, switches to play and sets autoMode so that page 100
                // frees these images on the next return.
                if (GameCanvasJlet.frameCount == 50) {
                    ShotRenderer.firstRun = true;
                    GameThread.stopSound();
                    GameCanvasJlet.resourceTable.reset();
                    GameCanvasJlet.resourceTable.writeRecord(1, GameController.optionIndex, GameState.resumeState);
                    GameController.navigator.setPlayState(100);
                    GameCanvasJlet.setScreen(200);
                    GameController.autoMode = true;
                    CoordUtil.refresh();
                    break;
                }
                break;
            }
            case 400: {
                switch (GameCanvasJlet.lastKey) {
                    // Keys -7, -9, -10 and -11 fall through to the -30 break and are ignored.
                    case -7: {
                    }
                    case -9: {
                    }
                    case -10: {
                    }
                    case -11: {
                    }
                    case -30: {
                        break;
                    }
                    // Returns to the page that page 200 routed from: optionIndex 1 came through
                    // page 1000 and 3 through page 600.
                    case -8: {
                        if (GameController.optionIndex == 1) {
                            GameController.navigator.showPage(1000);
                            break;
                        }
                        if (GameController.optionIndex != 3) break;
                        GameController.navigator.showPage(600);
                        break;
                    }
                    case -5:
                    case -6: {
                        // Starting needs the chosen slot and item to be unlocked; golfer 1 also
                        // needs unlockLevel of at least 7 and golfer 2 at least 8, while golfer 0
                        // has no level gate. For example, golfer 2 with unlockLevel 7 is refused.
                        if (GameCanvasJlet.resourceTable.slotUnlocked[GameController.slotChoice] == 1 && GameCanvasJlet.resourceTable.itemUnlocked[GameController.itemChoice] == 1 && (GameController.golferIndex != 1 || GameState.unlockLevel >= 7) && (GameController.golferIndex != 2 || GameState.unlockLevel >= 8)) {
                            // optionIndex 1, 2 and 3 all lead to the same result, a fresh start on
                            // page 500; any other value does nothing.
                            if (GameController.optionIndex == 2) {
                                GameController.freshStart = 1;
                                GameController.navigator.showPage(500);
                                break;
                            }
                            if (GameController.optionIndex == 3) {
                                GameController.navigator.showPage(500);
                                GameController.freshStart = 1;
                                break;
                            }
                            if (GameController.optionIndex != 1) break;
                            GameController.navigator.showPage(500);
                            GameController.freshStart = 1;
                        }
                        break;
                    }
                    // golferIndex wraps around from 0 to 2. itemChoice and slotChoice are held
                    // between 0 and 5.
                    case -4: {
                        if (GameController.activeSelector == 0) {
                            if (++GameController.golferIndex != 3) break;
                            GameController.golferIndex = 0;
                            break;
                        }
                        if (GameController.activeSelector == 1) {
                            if (++GameController.itemChoice != 6) break;
                            GameController.itemChoice = 5;
                            break;
                        }
                        if (GameController.activeSelector != 2 || ++GameController.slotChoice != 6) break;
                        GameController.slotChoice = 5;
                        break;
                    }
                    case -3: {
                        if (GameController.activeSelector == 0) {
                            if (--GameController.golferIndex != -1) break;
                            GameController.golferIndex = 2;
                            break;
                        }
                        if (GameController.activeSelector == 1) {
                            if (--GameController.itemChoice != -1) break;
                            GameController.itemChoice = 0;
                            break;
                        }
                        if (GameController.activeSelector == 2 && --GameController.slotChoice == -1) {
                            GameController.slotChoice = 0;
                            break;
                        }
                        break;
                    }
                    // activeSelector only cycles between 1 and 2 here, so the golferIndex branch for
                    // selector 0 cannot be reached through these keys.
                    case -2: {
                        if (++GameController.activeSelector <= 2) break;
                        GameController.activeSelector = 1;
                        break;
                    }
                    case -1: {
                        if (--GameController.activeSelector >= 1) break;
                        GameController.activeSelector = 2;
                        break;
                    }
                }
                break;
            }
            case 500: {
                switch (GameCanvasJlet.lastKey) {
                    case -7: {
                        break;
                    }
                    // Backing out to page 400 also restores modeFlag and clears the fresh-start
                    // request set there.
                    case -8: {
                        GameController.navigator.showPage(400);
                        GameController.modeFlag = 1;
                        GameController.freshStart = 0;
                        break;
                    }
                    // After showing page 510, control falls out of the switch, and the key still
                    // goes on to dispatchMenuKey.
                    case -6:
                    case -5: {
                        GameController.navigator.showPage(510);
                    }
                }
                // Every key is forwarded, so -3 and -4 also scroll on this page.
                GameController.dispatchMenuKey(GameCanvasJlet.lastKey);
                break;
            }
            case 510: {
                switch (GameCanvasJlet.lastKey) {
                    // Key -7 starts the load with modeFlag 0 and start option 0.
                    case -7: {
                        GameController.modeFlag = 0;
                        GameState.startOption = 0;
                        GameController.subChoice = 0;
                        GameController.navigator.showPage(300);
                        break;
                    }
                    // Maps subChoice to a start: 0 gives start option 0, 1 gives 1, and 2 gives
                    // option 2 with currentLevel forced to 10. Every case resets subChoice and
                    // opens page 300; a subChoice above 2 keeps the current startOption.
                    case -6: {
                        GameController.modeFlag = 1;
                        if (GameController.subChoice == 0) {
                            GameState.startOption = 0;
                            GameController.subChoice = 0;
                            GameController.navigator.showPage(300);
                            break;
                        }
                        if (GameController.subChoice == 1) {
                            GameState.startOption = 1;
                            GameController.subChoice = 0;
                            GameController.navigator.showPage(300);
                            break;
                        }
                        if (GameController.subChoice == 2) {
                            GameState.currentLevel = 10;
                            GameState.startOption = 2;
                        }
                        GameController.subChoice = 0;
                        GameController.navigator.showPage(300);
                        break;
                    }
                }
                GameController.dispatchMenuKey(GameCanvasJlet.lastKey);
                break;
            }
            case 600: {
                switch (GameCanvasJlet.lastKey) {
                    case -8: {
                        GameController.navigator.showPage(200);
                        break;
                    }
                    // Key 49 counts up and wraps from 18 to 1; key 51 counts down and wraps from 1
                    // to 18.
                    case 49: {
                        if (++GameController.levelNumber != 19) break;
                        GameController.levelNumber = 1;
                        break;
                    }
                    case 51: {
                        if (--GameController.levelNumber != 0) break;
                        GameController.levelNumber = 18;
                        break;
                    }
                    // Confirming clears resumeState, so page 300 loads the map for the chosen
                    // level.
                    case -5: {
                        GameController.navigator.showPage(400);
                        GameState.resumeState = 0;
                        GameState.currentLevel = GameController.levelNumber;
                    }
                }
                break;
            }
            case 800: {
                if (GameController.notEnoughPoints || GameController.alreadyOwned) {
                    // a message is shown; only dismiss it
                    switch (GameCanvasJlet.lastKey) {
                        // Keys -8 and -5 clear both messages and fall into the shared break; all
                        // other keys are ignored while a message is shown.
                        case -8:
                        case -5: {
                            GameController.notEnoughPoints = false;
                            GameController.alreadyOwned = false;
                        }
                        case -1:
                        case -2:
                        case -3:
                        case -4:
                        case -6:
                        case -7:
                        case -9:
                        case -10:
                        case -11:
                        case -30: {
                            break;
                        }
                    }
                    // Leaving the page's switch here keeps the dismissing press from also acting
                    // in the shop below.
                    break;
                }
                switch (GameCanvasJlet.lastKey) {
                    case -8: {
                        GameController.navigator.showPage(200);
                        break;
                    }
                    case -5: {
                        // shopTab 1 buys items and 2 buys slots. Both use itemIndex as the
                        // array index.
                        if (GameController.shopTab == 1) {
                            // An unlock value of 0 means not owned. For example, itemIndex 3 costs
                            // 300: with 300 points it unlocks and leaves 0, while with 299 points
                            // it only sets notEnoughPoints.
                            if (GameCanvasJlet.resourceTable.itemUnlocked[GameController.itemIndex] == 0) {
                                if (GameState.points >= -itemCosts[GameController.itemIndex]) {
                                    GameCanvasJlet.resourceTable.itemUnlocked[GameController.itemIndex] = 1;
                                    GameState.points+=GameController.itemCosts[GameController.itemIndex];
                                    // Saving right after the unlock and deduction keeps the
                                    // purchase stored.
                                    GameCanvasJlet.resourceTable.save();
                                    break;
                                }
                                GameController.notEnoughPoints = true;
                                break;
                            }
                            GameController.alreadyOwned = true;
                            break;
                        }
                        // Reached only for shopTab 2, using the slot arrays with the same cost
                        // rule.
                        if (GameCanvasJlet.resourceTable.slotUnlocked[GameController.itemIndex] == 0) {
                            if (GameState.points >= -slotCosts[GameController.itemIndex]) {
                                GameCanvasJlet.resourceTable.slotUnlocked[GameController.itemIndex] = 1;
                                GameState.points+=GameController.slotCosts[GameController.itemIndex];
                                GameCanvasJlet.resourceTable.save();
                                break;
                            }
                            GameController.notEnoughPoints = true;
                            break;
                        }
                        GameController.alreadyOwned = true;
                        break;
                    }
                    // With cursorMode 0, -4 moves only from tab 1 to tab 2 and -3 only from tab 2
                    // to tab 1, resetting itemIndex; with cursorMode 1, they move itemIndex,
                    // wrapping between 5 and 0.
                    case -4: {
                        if (GameController.cursorMode == 0) {
                            if (GameController.shopTab != 1) break;
                            GameController.shopTab = 2;
                            GameController.itemIndex = 0;
                            break;
                        }
                        if (GameController.cursorMode != 1 || ++GameController.itemIndex != 6) break;
                        GameController.itemIndex = 0;
                        break;
                    }
                    case -3: {
                        if (GameController.cursorMode == 0) {
                            if (GameController.shopTab != 2) break;
                            GameController.shopTab = 1;
                            GameController.itemIndex = 0;
                            break;
                        }
                        if (GameController.cursorMode != 1 || --GameController.itemIndex != -1) break;
                        GameController.itemIndex = 5;
                        break;
                    }
                    // Both keys toggle cursorMode between 0 and 1.
                    case -2: {
                        if (++GameController.cursorMode != 2) break;
                        GameController.cursorMode = 0;
                        break;
                    }
                    case -1: {
                        if (--GameController.cursorMode != -1) break;
                        GameController.cursorMode = 1;
                    }
                }
                break;
            }
            case 900: {
                switch (GameCanvasJlet.lastKey) {
                    case -7: {
                    }
                    case -9: {
                    }
                    case -10: {
                    }
                    case -11: {
                    }
                    case -30: {
                        break;
                    }
                    case -8: {
                        GameController.navigator.showPage(200);
                        break;
                    }
                    // Takes resumeState from byte 2 of record 0 and starts the load on page 300
                    // with freshStart as it currently stands.
                    case -5:
                    case -6: {
                        GameState.resumeState = GameController.lastLoadedBytes[2];
                        GameController.navigator.showPage(300);
                    }
                }
                GameController.dispatchMenuKey(GameCanvasJlet.lastKey);
                break;
            }
            case 1000: {
                switch (GameCanvasJlet.lastKey) {
                    case -7: {
                        break;
                    }
                    case -8: {
                        GameController.navigator.showPage(200);
                        break;
                    }
                    // Proceeds to page 400 only while menuPage is 0, clearing resumeState so the
                    // chosen level loads fresh.
                    case -5: {
                        if (GameController.menuPage != 0) break;
                        GameState.resumeState = 0;
                        GameController.navigator.showPage(400);
                        break;
                    }
                    // -4 and -3 move whichever value subMode selects: menuPage wraps within 0..3,
                    // subChoice within 0..2 and slotIndex within 0..3.
                    case -4: {
                        if (GameController.subMode == 0) {
                            if (++GameController.menuPage <= 3) break;
                            GameController.menuPage = 0;
                            break;
                        }
                        if (GameController.subMode == 1) {
                            if (++GameController.subChoice <= 2) break;
                            GameController.subChoice = 0;
                            break;
                        }
                        if (GameController.subMode != 2 || ++GameController.slotIndex != 4) break;
                        GameController.slotIndex = 0;
                        break;
                    }
                    case -3: {
                        if (GameController.subMode == 0) {
                            if (--GameController.menuPage >= 0) break;
                            GameController.menuPage = 3;
                            break;
                        }
                        if (GameController.subMode == 1) {
                            if (--GameController.subChoice >= 0) break;
                            GameController.subChoice = 2;
                            break;
                        }
                        if (GameController.subMode != 2 || --GameController.slotIndex != -1) break;
                        GameController.slotIndex = 3;
                        break;
                    }
                    // Keys -2 and -1 wrap subMode within 1..2.
                    case -2: {
                        if (++GameController.subMode <= 2) break;
                        GameController.subMode = 1;
                        break;
                    }
                    case -1: {
                        if (--GameController.subMode >= 1) break;
                        GameController.subMode = 2;
                    }
                }
                break;
            }
            case 1100: {
                switch (GameCanvasJlet.lastKey) {
                    // Keys -8 and 50 reset blinkOn before returning; keys 49 and -5 return without
                    // changing it.
                    case -8:
                    case 50: {
                        GameController.blinkOn = true;
                        GameController.navigator.showPage(100);
                        break;
                    }
                    case 49:
                    case -5: {
                        GameController.navigator.showPage(100);
                        break;
                    }
                    case -3:
                    case -4: {
                        if (GameController.blinkOn) {
                        	GameController.blinkOn = false;
                            break;
                        }
                        GameController.blinkOn = true;
                        break;
                    }
                }
                break;
            }
            case 1200: {
                switch (GameCanvasJlet.lastKey) {
                    case -7: {
                        break;
                    }
                    // Leaving plays the title sound, returns to page 100 and saves the three
                    // settings, then falls into the -6 break.
                    case -8: {
                        GameThread.playSound("sk.mmf");
                        GameController.navigator.showPage(100);
                        GameCanvasJlet.resourceTable.saveSettings(GameController.soundFlag, GameController.trackA, GameController.speedLevel);
                    }
                    case -6: {
                        break;
                    }
                    case -2: {
                        GameThread.playSound("keymove.mmf");
                        // Each move plays a key sound and wraps optionsRow within
                        // 0..Ui.optionCount-1.
                        if (++GameController.optionsRow != Ui.optionCount) break;
                        GameController.optionsRow = 0;
                        break;
                    }
                    case -1: {
                        GameThread.playSound("keymove.mmf");
                        if (--GameController.optionsRow != -1) break;
                        GameController.optionsRow = Ui.optionCount - 1;
                        break;
                    }
                    case -4: {
                    	// Row 0 turns the music on or off and then plays a confirmation sound in
                    	// either case; afterwards the row test below ends the case.
                    	if(GameController.optionsRow == 0) {
                    		if(GameController.soundFlag == 0) {
                    			GameController.soundFlag = 1;
                    			GameThread.playSound("sk.mmf");
                    		} else {
                    			GameController.soundFlag = 0;
                    			GameThread.stopSound();
                    		}
                    		GameThread.playSound("goalin.mmf");
                    	}
                    
                    	
                        if (GameController.optionsRow != 1) break;
                        // -4 cycles 1 to 30 to 15 to 1, the reverse of -3; a value other than
                        // these three, such as one loaded from record 3, is left unchanged.
                        if (GameController.speedLevel == 1) {
                        	GameController.speedLevel = 30;
                        } else if (GameController.speedLevel == 15) {
                        	GameController.speedLevel = 1;
                        } else if (GameController.speedLevel == 30) {
                        	GameController.speedLevel = 15;
                        }
                        break;
                    }
                    case -3: {
                    	if(GameController.optionsRow == 0) {
                    		if(GameController.soundFlag == 0) {
                    			GameController.soundFlag = 1;
                    			GameThread.playSound("sk.mmf");
                    		} else {
                    			GameController.soundFlag = 0;
                    			GameThread.stopSound();
                    		}
                    		GameThread.playSound("goalin.mmf");
                    	}
                    	
                        if (GameController.optionsRow != 1) break;
                        // -3 cycles 1 to 15 to 30 to 1.
                        if (GameController.speedLevel == 1) {
                        	GameController.speedLevel = 15;
                       	} else if (GameController.speedLevel == 15) {
                       		GameController.speedLevel = 30;
                       	} else if (GameController.speedLevel == 30) {
                       		GameController.speedLevel = 1;
                       	}
                        break;
                    }
                }
                break;
            }
            case 1450: {
                switch (GameCanvasJlet.lastKey) {
                    case -7: {
                    	break;
                    }
                    case -5: {
                    	// Key -5 clears the key and asks the canvas to exit through exitRequested,
                    	// then falls into the shared break.
                    	GameController.blinkOn = true;
                        GameCanvasJlet.clearKey();
                        GameController.navigator.exitRequested = true;
                    }
                    case -11: 
                    case -30: 
                    case -6: {
                    	break;
                    }
                    // Key -8 returns to page 100; the key then also reaches dispatchMenuKey.
                    case -8: {
                    	GameController.blinkOn = true;
                         GameController.navigator.showPage(100);
                    }
                }
                GameController.dispatchMenuKey(GameCanvasJlet.lastKey);
                
                break;
            }
            case 1460: {
                switch (GameCanvasJlet.lastKey) {
                    case -8:
                    case 50: {
                    	GameController.blinkOn = true;
                        GameController.navigator.showPage(100);
                        break;
                    }
                }
                GameController.dispatchMenuKey(GameCanvasJlet.lastKey);
                break;
            }
            case 1470: {
                switch (GameCanvasJlet.lastKey) {
                    // Both answers lead to page 1600; a confirm key turns sound on and key -8
                    // turns it off.
                    case -6:
                    case -5: {
                    	GameController.soundFlag = 1;
                        GameController.navigator.showPage(1600);
                        break;
                    }
                    case -8: {
                    	GameController.soundFlag = 0;
                        GameController.navigator.showPage(1600);
                    }
                }
                break;
            }
            case 1475: {
                // Leaves for page 1470 on the first call after frameCount passes 0, so the page
                // lasts at least one frame.
                if (GameCanvasJlet.frameCount <= 0) break;
                GameController.navigator.showPage(1470);
                break;
            }
            case 1490: {
                switch (GameCanvasJlet.lastKey) {
                    case -7: {
                        break;
                    }
                    case 50:
                    case -8: {
                    	GameController.blinkOn = true;
                        GameController.navigator.showPage(100);
                        break;
                    }
                    // Keys 49, -6 and -5 call CoordUtil.confirm without changing page.
                    case 49:
                    case -6:
                    case -5: {
                        GameController.blinkOn = true;
                        CoordUtil.confirm();
                        break;
                    }
                }
                GameController.dispatchMenuKey(GameCanvasJlet.lastKey);
                break;
            }
            case 1495: {
                switch (GameCanvasJlet.lastKey) {
                    case 50:
                    case -8: {
                        GameController.blinkOn = true;
                        GameController.navigator.showPage(200);
                        break;
                    }
                    case 49:
                    case -6:
                    case -5: {
                        // Nothing happens when the selected target is null; otherwise the target
                        // is opened with CoordUtil.open and page 200 is shown.
                        if (Config.targets[Config.targetIndex] == null) break;
                        GameController.blinkOn = true;
                        CoordUtil.open(Config.targets[Config.targetIndex]);
                        GameController.navigator.showPage(200);
                    }
                }
                GameController.dispatchMenuKey(GameCanvasJlet.lastKey);
                break;
            }
            case 1600: {
                // Returns to page 100 by itself at frame 150.
                if (GameCanvasJlet.frameCount == 150) {
                    GameThread.playSound("sk.mmf");
                	GameController.navigator.showPage(100);
                }
                if (GameCanvasJlet.lastKey == -5) {
                    // the first press only skips ahead, a later one leaves
                    if (GameCanvasJlet.frameCount <= 75) {
                        // 76 is just past the 75 limit, so the next -5 press leaves: a press at
                        // frame 40 jumps to 76, and a press at frame 80 returns to page 100.
                        GameCanvasJlet.frameCount = 76;
                    } else {
                        GameThread.playSound("sk.mmf");
                        GameController.navigator.showPage(100);
                    }
                }
                break;
            }
            case 1900: {
                switch (GameCanvasJlet.lastKey) {
                    case -7: {
                        break;
                    }
                    // Keys -2 and -4 fall through to the -1/-3 break, so no directional key
                    // changes anything here before dispatchMenuKey scrolls.
                    case -2:
                    case -4: {
                    }
                    case -1: 
                    case -3: {
                    	break;
                    }
                    case -8: {
                        GameController.navigator.showPage(200);
                    }
                }
                GameController.dispatchMenuKey(GameCanvasJlet.lastKey);
                break;
            }
            case 2100: {
                switch (GameCanvasJlet.lastKey) {
                    case -7: {
                        break;
                    }
                    case -8: {
                         GameController.navigator.showPage(100);
                         
                        break;
                    }
                }
                // As the last case, this falls straight to the common ending without a break.
                GameController.dispatchMenuKey(GameCanvasJlet.lastKey);
            }
        }
       // Debug keys run before clearKey because they read lastKey.
       checkDebugKeys();
       GameCanvasJlet.clearKey();
       stage.render();
    }
    
    /**
     * Acts only when CoordUtil.debugMode is set. Key 48 sets unlockLevel to 8, which meets both
     * golfer gates on page 400; key 55 sets play state 1900; key 57 sets GameCanvasJlet.enabled.
     * Each clears the key first.
     */
    public static void checkDebugKeys() {
    	if (!CoordUtil.debugMode) {
            return;
        }
        switch (GameCanvasJlet.lastKey) {
            case 48: {
                GameCanvasJlet.clearKey();
                GameState.unlockLevel = 8;
                break;
            }
            case 55: {
                GameCanvasJlet.clearKey();
                GameController.navigator.setPlayState(1900);
                break;
            }
            case 57: {
                GameCanvasJlet.clearKey();
                GameCanvasJlet.enabled = true;
                break;
            }
        }
    }
    
    /**
     * Maps -3 to CoordUtil.scrollPrevious and -4 to CoordUtil.scrollNext and ignores all other
     * keys; pages call it after their own handling, so the same key can act twice.
     */
    public static void dispatchMenuKey(int key) {
        switch (key) {
            case -3: {
                CoordUtil.scrollPrevious();
                break;
            }
            case -4: {
                CoordUtil.scrollNext();
                break;
            }
        }
    }
    
    /**
     * Wraps a one-based index within 1..stage.itemCount: -2 moves forward and -1 moves back, and
     * any other key returns the index unchanged. With itemCount 5, -2 on 5 gives 1 and -1 on 1
     * gives 5.
     */
    private int cycleIndex(int key, int index) {
    	switch(key) {
    	 	case -2: {
                if (++index == stage.itemCount + 1) {
                    index = 1;
                    break;
                }
                break;
            }
            case -1: {
                if (--index == 0) {
                    index = stage.itemCount;
                    break;
                }
                break;
            }
    	}
    	return index;
    }
    
}
