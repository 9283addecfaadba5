/*
 * Draws each menu and information page from render, which switches on GameCanvasJlet.pageId and
 * reads selections, flags and scores from GameController, GameState and
 * GameCanvasJlet.resourceTable. The four ImageBank sheets start empty in the constructor and are
 * drawn from by index, so loadSheets has to run before the first render. Pages are built back to
 * front: a tiled or flat background, then framed panels, text and sprites, and last the soft-key
 * boxes from drawLabel. Screen size is cached at construction, widths above 176 select wider
 * layouts, and animation offsets come from GameCanvasJlet.frameCount taken modulo 4 or 5.
 */
import javax.microedition.lcdui.Graphics;

public final class Ui {
    /**
     * Sheet for most sprites here, addressed by index; loadSheets passes it a count of 125 and the
     * highest index drawn from it in this class is 113.
     */
    public ImageBank menuSheet;
    /**
     * Static, so every constructor call replaces it for all users; drawOptions is the only reader
     * here and uses only entry 23, below the count of 24 that loadSheets passes.
     */
    public static ImageBank menu2Sheet;
    public ImageBank titleSheet;
    public ImageBank etcSheet;
    /**
     * Copied from GameCanvasJlet once in the constructor, so a later change there is not seen
     * through these two fields; drawDialog and drawTiles partly read GameCanvasJlet's values
     * directly instead.
     */
    private static int screenWidth;
    public static int screenHeight;
    /**
     * Points at the most recently constructed Ui; the constructor sets it before creating any
     * sheet.
     */
    public static Ui instance = null;
    /**
     * Number of rows drawOptions draws; only rows 0 and 1 get a name and value, and a row with an
     * empty name gets no side sprites.
     */
    public static int optionCount = 2;
    /**
     * Both logo fields stay null until drawLogo first runs and keep their value afterwards, so
     * each file name is passed to e.a at most once per successful call.
     */
    private static org.kwis.msp.lcdui.e logoSmall = null;
    private static org.kwis.msp.lcdui.e logoPattern = null;
    /**
     * Written on every drawMenuList call from its local count: 5 or 4 for menu 100 depending on
     * Config.extraItem, 4 for menu 200, and -1 for any other menu id.
     */
    public int itemCount = -1;
    /**
     * menuX and menuY use -1 as "not yet computed"; drawMenuList fills them on its first call,
     * centring sprite 30 horizontally and fixing the top at -10.
     */
    private int menuX = -1;
    private int menuY = -1;
    /**
     * Number of list lines drawMenuList shows at once; the scroll logic only steps the window by
     * one item past this, so lists longer than visibleRows + 1 are not reached.
     */
    private int visibleRows = 4;
    /**
     * Relies on declaration order: visibleRows is initialised first, so lastVisibleItem starts at 4.
     * Placed above visibleRows, the forward reference through this would read the default 0
     * instead.
     */
    private int lastVisibleItem = this.visibleRows;
    /**
     * One-based item drawn on the first list line; after a forward scroll it is lastVisibleItem -
     * visibleRows + 1, for example 2 when lastVisibleItem is 5.
     */
    private int firstVisibleItem = 1;
    /**
     * Selection seen on the previous drawMenuList call; a scroll step happens only when the
     * current selection differs, so holding a selection over many frames scrolls once.
     */
    private int lastSelect = 0;
    /**
     * Starts at -1 so the first drawMenuList call, whichever menu it draws, resets the window to
     * items 1 to visibleRows.
     */
    private int lastMenu = -1;
    /**
     * Last animated arrow offset from drawSettingsPanel, 0 to 4 once set; non-animated calls reuse
     * it, and its initial -1 shifts both side arrows one pixel inward.
     */
    private int arrowPhase = -1;
    /**
     * Width used for the tab buttons and as the base of the cursor x positions in
     * drawSettingsPanel; with 65 the first cursor column lands at x 80.
     */
    private int panelWidth = 65;

    /**
     * Constructing a Ui publishes it as instance and replaces the shared menu2Sheet, so
     * constructing a second one changes what an earlier instance draws from that sheet.
     */
    public Ui() {
        instance = this;
        this.menuSheet = new ImageBank();
        menu2Sheet = new ImageBank();
        this.titleSheet = new ImageBank();
        this.etcSheet = new ImageBank();
        screenWidth = GameCanvasJlet.screenWidth;
        screenHeight = GameCanvasJlet.screenHeight;
    }

    /**
     * Must run before render, since every page draws from these sheets by index; each count passed
     * is above the highest index this class draws from that sheet (113, 23, 2 and 0).
     */
    public final void loadSheets() {
        this.menuSheet.loadImages("menu", 125);
        menu2Sheet.loadImages("menu2", 24);
        this.titleSheet.loadImages("title", 9);
        this.etcSheet.loadImages("etc", 16);
    }

    /**
     * Draws the page for GameCanvasJlet.pageId; ids with no case draw nothing. Soft-key labels are
     * drawn after each page body so they overlay it, with side 0 on the left and side 1 on the
     * right.
     */
    public final void render() {
        switch (GameCanvasJlet.pageId) {
            case 100: {
                this.drawMenuList(100);
                return;
            }
            case 200: {
                this.drawMenuList(200);
                return;
            }
            case 800: {
                // shopTab 1 picks the item group of drawSettings; any other value shows the slot
                // group.
                if (GameController.shopTab == 1) {
                    this.drawSettings(true);
                } else {
                    this.drawSettings(false);
                }
                Ui.drawLabel(0, CoordUtil.commandText(1));
                Ui.drawLabel(1, CoordUtil.commandText(4));
                return;
            }
            case 600: {
                int dialogX = screenWidth / 2 - 91;
                this.drawTiles(13543548);
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.indexedText(168, 0), screenWidth - Config.textWidth(0, CoordUtil.indexedText(168, 0)) >> 1, 4, 0);
                Ui.drawDialog(dialogX, 20, 0);
                // The counter box is centred on x screenWidth / 2 and spans 64 pixels from boxX to
                // boxX + 64 and 18 pixels down from boxY, the vertical middle of the screen.
                int boxX = screenWidth / 2 - 30;
                int boxY = screenHeight / 2;
                // The outer outline is split into straight edges plus single-pixel corner dots one
                // step inside, which gives the box cut corners.
                GameCanvasJlet.screenInfo.drawVLine(boxX, boxY + 2, boxY + 16, 5724244);
                GameCanvasJlet.screenInfo.drawVLine(boxX + 59 + 5, boxY + 2, boxY + 16, 5724244);
                GameCanvasJlet.screenInfo.drawVLine(boxX + 1, boxY + 1, boxY + 1, 5724244);
                GameCanvasJlet.screenInfo.drawVLine(boxX + 58 + 5, boxY + 1, boxY + 1, 5724244);
                GameCanvasJlet.screenInfo.drawVLine(boxX + 1, boxY + 17, boxY + 17, 5724244);
                GameCanvasJlet.screenInfo.drawVLine(boxX + 58 + 5, boxY + 17, boxY + 17, 5724244);
                GameCanvasJlet.screenInfo.drawHLine(boxX + 2, boxY, boxX + 57 + 5, 5724244);
                GameCanvasJlet.screenInfo.drawHLine(boxX + 2, boxY + 18, boxX + 57 + 5, 5724244);
                // Filled after the outline lines so it covers the inside; the two vertical lines
                // that follow restore the left and right edges the fill overlaps.
                GameCanvasJlet.screenInfo.fillRect(boxX + 2, boxY + 1, boxX + 57 + 5, boxY + 17, 11711151);
                GameCanvasJlet.screenInfo.drawVLine(boxX + 1, boxY + 2, boxY + 16, 11711151);
                GameCanvasJlet.screenInfo.drawVLine(boxX + 58 + 5, boxY + 2, boxY + 16, 11711151);
                GameCanvasJlet.screenInfo.drawHLine(boxX + 11, boxY + 3, boxX + 48 + 5, 15263970);
                GameCanvasJlet.screenInfo.drawVLine(boxX + 11, boxY + 3, boxY + 14, 15263970);
                GameCanvasJlet.screenInfo.drawHLine(boxX + 12, boxY + 15, boxX + 48 + 5, 5724244);
                GameCanvasJlet.screenInfo.drawVLine(boxX + 49 + 5, boxY + 4, boxY + 14, 5724244);
                // Slices of sprites 24 and 22 sit at the inner left and right edges, outside the
                // inner panel that starts at boxX + 11 and ends at boxX + 54.
                GameCanvasJlet.screenInfo.drawRegion(boxX + 2, boxY + 3, 0, 0, 7, 5, this.menuSheet, 24);
                GameCanvasJlet.screenInfo.drawRegion(boxX + 51 + 5, boxY + 3, 7, 0, 14, 7, this.menuSheet, 24);
                GameCanvasJlet.screenInfo.drawRegion(boxX + 4, boxY + 9, 0, 0, 4, 7, this.menuSheet, 22);
                GameCanvasJlet.screenInfo.drawRegion(boxX + 52 + 5, boxY + 9, 4, 0, 11, 7, this.menuSheet, 22);
                GameCanvasJlet.screenInfo.fillRect(boxX + 12, boxY + 4, boxX + 48 + 5, boxY + 14, 9407886);
                // two-digit hole numbers start further left
                if (ByteUtil.digitCount(GameController.levelNumber) > 1) {
                    ShotRenderer.drawNumber(boxX + 12, boxY + 5, GameController.levelNumber, 0);
                } else {
                    ShotRenderer.drawNumber(boxX + 17, boxY + 5, GameController.levelNumber, 0);
                }
                // HOLE is drawn at a fixed boxX + 25, so the number placed at boxX + 12 or boxX +
                // 17 sits to its left whatever its digit count.
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "HOLE", boxX + 25, boxY + 5, 0);
                Ui.drawLabel(0, CoordUtil.commandText(1));
                Ui.drawLabel(1, CoordUtil.commandText(4));
                return;
            }
            case 300: {
                this.drawHeader(false, true, false);
                // Example with a 208-high screen: textY = 104 - (208 - 101) / 2 = 104 - 53 = 51,
                // since the division truncates.
                int textX = screenWidth / 2 - 10;
                int textY = screenHeight / 2 - (screenHeight - 101) / 2;
                // The percentage steps every 5 frames from frame 1; frame 0 and frames above 50
                // show only the header, frames 40 to 45 show 90%, and frames 46 to 50 show 100%.
                if (GameCanvasJlet.frameCount < 5 && GameCanvasJlet.frameCount > 0) {
                    GameCanvasJlet.screenInfo.drawString(textX, textY, "10%", 16777215);
                    return;
                }
                if (GameCanvasJlet.frameCount >= 5 && GameCanvasJlet.frameCount < 10) {
                    GameCanvasJlet.screenInfo.drawString(textX, textY, "20%", 16777215);
                    return;
                }
                if (GameCanvasJlet.frameCount >= 10 && GameCanvasJlet.frameCount < 15) {
                    GameCanvasJlet.screenInfo.drawString(textX, textY, "30%", 16777215);
                    return;
                }
                if (GameCanvasJlet.frameCount >= 15 && GameCanvasJlet.frameCount < 20) {
                    GameCanvasJlet.screenInfo.drawString(textX, textY, "40%", 16777215);
                    return;
                }
                if (GameCanvasJlet.frameCount >= 20 && GameCanvasJlet.frameCount < 25) {
                    GameCanvasJlet.screenInfo.drawString(textX, textY, "50%", 16777215);
                    return;
                }
                if (GameCanvasJlet.frameCount >= 25 && GameCanvasJlet.frameCount < 30) {
                    GameCanvasJlet.screenInfo.drawString(textX, textY, "60%", 16777215);
                    return;
                }
                if (GameCanvasJlet.frameCount >= 30 && GameCanvasJlet.frameCount < 35) {
                    GameCanvasJlet.screenInfo.drawString(textX, textY, "70%", 16777215);
                    return;
                }
                if (GameCanvasJlet.frameCount >= 35 && GameCanvasJlet.frameCount < 40) {
                    GameCanvasJlet.screenInfo.drawString(textX, textY, "80%", 16777215);
                    return;
                }
                if (GameCanvasJlet.frameCount >= 40 && GameCanvasJlet.frameCount < 46) {
                    GameCanvasJlet.screenInfo.drawString(textX, textY, "90%", 16777215);
                    return;
                }
                if (GameCanvasJlet.frameCount < 46 || GameCanvasJlet.frameCount > 50) {
                    return;
                }
                GameCanvasJlet.screenInfo.drawString(textX, textY, "100%", 16777215);
                return;
            }
            case 500: {
                // Pages 500 and 510 draw the same stat panel with arrows frozen at arrowPhase, and
                // differ only in their two soft-key texts.
                this.drawSettingsPanel(false);
                this.drawHeader(true, true, false);
                Ui.drawLabel(0, CoordUtil.commandText(1));
                Ui.drawLabel(1, CoordUtil.commandText(4));
                return;
            }
            case 510: {
                this.drawSettingsPanel(false);
                this.drawHeader(true, true, false);
                Ui.drawLabel(0, CoordUtil.getText(179));
                Ui.drawLabel(1, CoordUtil.getText(180));
                return;
            }
            case 1900: {
                // Builds the same double outline as drawHeaderAt, but from y 18 to 111 under a top
                // bar, and fills it with a panel body and a list instead of drawPanel.
                this.drawTiles(13543548);
                Ui.drawTopBar();
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.getText(224), screenWidth / 2 - 32, 4, 0);
                GameCanvasJlet.screenInfo.drawHLine(screenWidth / 2 - 59, 18, screenWidth / 2 + 58, 1135636);
                GameCanvasJlet.screenInfo.drawHLine(screenWidth / 2 - 58, 19, screenWidth / 2 + 57, 1210132);
                GameCanvasJlet.screenInfo.drawHLine(screenWidth / 2 - 58, 110, screenWidth / 2 + 57, 1210132);
                GameCanvasJlet.screenInfo.drawHLine(screenWidth / 2 - 59, 111, screenWidth / 2 + 58, 1135636);
                GameCanvasJlet.screenInfo.drawVLine(screenWidth / 2 - 59, 19, 111, 1135636);
                GameCanvasJlet.screenInfo.drawVLine(screenWidth / 2 - 58, 20, 110, 1210132);
                GameCanvasJlet.screenInfo.drawVLine(screenWidth / 2 + 57, 20, 110, 1210132);
                GameCanvasJlet.screenInfo.drawVLine(screenWidth / 2 + 58, 19, 111, 1135636);
                Graphics2.drawStrip(screenWidth / 2 - 57, 20, 114, 86, 6998840);
                CoordUtil.drawPanelBody(GameCanvasJlet.displayable.getGraphics(), screenWidth / 2 - 82 + 25, 20, 0, false);
                CoordUtil.drawPanelList(GameCanvasJlet.displayable.getGraphics(), screenWidth / 2 - 82 + 25, 20, 0, 0, 113);
                Ui.drawLabel(1, CoordUtil.commandText(4));
                return;
            }
            case 400: {
                this.drawSettingsPanel(true);
                // Both flags are read by the choice indices every frame, so itemChoice and
                // slotChoice must be valid for itemUnlocked and slotUnlocked before this page is
                // shown.
                byte secondFlag = GameCanvasJlet.resourceTable.slotUnlocked[GameController.slotChoice];
                byte firstFlag = GameCanvasJlet.resourceTable.itemUnlocked[GameController.itemChoice];
                // The OK label is offered only when both selections have a nonzero flag.
                // itemChoice and slotChoice must index their flag arrays.
                if (secondFlag != 0 && firstFlag != 0) {
                    Ui.drawLabel(0, CoordUtil.commandText(1));
                }
                Ui.drawLabel(1, CoordUtil.commandText(4));
                return;
            }
            case 900: {
                this.drawHeader(true, true, true);
                Ui.drawLabel(0, CoordUtil.getLabel(29));
                Ui.drawLabel(1, CoordUtil.getLabel(30));
                return;
            }
            case 1000: {
                // menuPage drives both the dialog text and which of the four records is printed;
                // values outside 0 to 3 give an empty dialog and no record number.
                this.drawTiles(13543548);
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.indexedText(168, 0), screenWidth - Config.textWidth(0, CoordUtil.indexedText(168, 0)) >> 1, 4, 0);
                Ui.drawDialog(screenWidth / 2 - 33, CoordUtil.layoutY(60) - 10, GameController.menuPage);
                // The band is 1 + 2 + 42 + 2 pixels tall below bandY, and the record, choice and
                // slot lines are stacked inside it one font height apart from layoutY(167).
                int bandY = CoordUtil.layoutY(155);
                GameCanvasJlet.screenInfo.drawHLine(0, bandY, screenWidth, 16643940);
                Graphics2.drawStrip(0, bandY + 1, screenWidth, 2, 16777215);
                Graphics2.drawStrip(0, bandY + 3, screenWidth, 42, 16243563);
                Graphics2.drawStrip(0, bandY + 3 + 42, screenWidth, 2, 11965203);
                GameCanvasJlet.screenInfo.drawHLine(0, bandY + 3 + 42, screenWidth, 14200597);
                // The record number is drawn right after the title, so textX is the title's right
                // edge, titleX + textWidth.
                String title = new StringBuffer().append(CoordUtil.getText(203)).append(": ").toString();
                int textWidth = Config.textWidth(0, title);
                int lineHeight = Config.fontHeight(0);
                int titleX = screenWidth - textWidth >> 1;
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, title, titleX, CoordUtil.layoutY(167), 0);
                int textX = titleX + textWidth;
                if (GameController.menuPage == 0) {
                    ShotRenderer.drawNumber(textX, CoordUtil.layoutY(167) + 1, GameState.firstRecord, 0);
                } else if (GameController.menuPage == 1) {
                    ShotRenderer.drawNumber(textX, CoordUtil.layoutY(167) + 1, GameState.secondRecord, 0);
                } else if (GameController.menuPage == 2) {
                    ShotRenderer.drawNumber(textX, CoordUtil.layoutY(167) + 1, GameState.thirdRecord, 0);
                } else if (GameController.menuPage == 3) {
                    ShotRenderer.drawNumber(textX, CoordUtil.layoutY(167) + 1, GameState.fourthRecord, 0);
                }
                Ui.drawLabel(0, CoordUtil.commandText(1));
                Ui.drawLabel(1, CoordUtil.commandText(4));
                int choiceSprite;
                int choiceOffset;
                // subMode 1 animates the choice arrows with sprite 13 and an outward offset of 0
                // to 4 pixels; subMode 2 does the same for the slot arrows below.
                if (GameController.subMode != 1) {
                    choiceSprite = 1;
                    choiceOffset = 0;
                } else {
                    choiceSprite = 13;
                    choiceOffset = GameCanvasJlet.frameCount % 5;
                }
                int choiceY = CoordUtil.layoutY(167) + lineHeight + 1;
                // The text index runs in the opposite direction to subChoice: 0 shows entry 2 of
                // 186, 1 shows entry 1 and 2 shows entry 0. Outside 0 to 2, textX and textWidth
                // keep the title values, so the arrows frame the title width.
                if (GameController.subChoice == 0) {
                    String choice = CoordUtil.indexedText(186, 2);
                    textWidth = Config.textWidth(0, choice);
                    textX = screenWidth - textWidth >> 1;
                    Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, choice, textX, choiceY, 0);
                } else if (GameController.subChoice == 1) {
                    String choice = CoordUtil.indexedText(186, 1);
                    textWidth = Config.textWidth(0, choice);
                    textX = screenWidth - textWidth >> 1;
                    Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, choice, textX, choiceY, 0);
                } else if (GameController.subChoice == 2) {
                    String choice = CoordUtil.indexedText(186, 0);
                    textWidth = Config.textWidth(0, choice);
                    textX = screenWidth - textWidth >> 1;
                    Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, choice, textX, choiceY, 0);
                }
                // The arrows sit 2 pixels outside the centred text plus the animation offset: the
                // left one is 8 wide and starts at textX - 10 - offset, the right one starts at
                // textX + textWidth + 2 + offset.
                GameCanvasJlet.screenInfo.drawRegion(textX - 8 - 2 - choiceOffset, choiceY, 0, 0, 8, 11, this.menuSheet, choiceSprite);
                GameCanvasJlet.screenInfo.drawRegion(textX + textWidth + 2 + choiceOffset, choiceY, 8, 0, 16, 11, this.menuSheet, choiceSprite);
                int slotY = CoordUtil.layoutY(167) + (lineHeight << 1) + 2;
                String slotName;
                // slotIndex 3 has its own label 24; slots 0 to 2 map to labels 31, 32 and 33.
                if (GameController.slotIndex == 3) {
                    slotName = CoordUtil.getLabel(24);
                } else {
                    slotName = CoordUtil.getLabel(31 + GameController.slotIndex);
                }
                int slotWidth = Config.textWidth(0, slotName);
                int slotX = screenWidth - slotWidth >> 1;
                int slotSprite;
                int slotOffset;
                if (GameController.subMode != 2) {
                    slotSprite = 1;
                    slotOffset = 0;
                } else {
                    slotSprite = 13;
                    slotOffset = GameCanvasJlet.frameCount % 5;
                }
                GameCanvasJlet.screenInfo.drawRegion(slotX + slotWidth + 2 + slotOffset, slotY, 8, 0, 16, 11, this.menuSheet, slotSprite);
                GameCanvasJlet.screenInfo.drawRegion(slotX - 8 - 2 - slotOffset, slotY, 0, 0, 8, 11, this.menuSheet, slotSprite);
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, slotName, screenWidth / 2 - Config.textWidth(0, slotName) / 2, slotY, 0);
                return;
            }
            case 1600: {
                GameCanvasJlet.screenInfo.clear(0);
                // Frames up to 75 show the logo screen; from frame 76 on the title sprite 2 is
                // drawn centred on the black screen.
                if (GameCanvasJlet.frameCount <= 75) {
                    Ui.drawLogo();
                    return;
                }
                Graphics2.drawImage(screenWidth - this.titleSheet.getImageWidth(2) >> 1, screenHeight - this.titleSheet.getImageHeight(2) >> 1, this.titleSheet, 2);
                return;
            }
            case 1200: {
                this.drawOptions(0, 0, true, true);
                return;
            }
            case 1100: {
                this.drawHeader(true, true, true);
                GameCanvasJlet.screenInfo.drawString(40, 185, CoordUtil.getText(31), 16777215);
                return;
            }
            case 1460: {
                this.drawHeader(true, true, true);
                Ui.drawLabel(1, CoordUtil.commandText(4));
                if (screenWidth <= 176) {
                    return;
                }
                break;
            }
            case 1470: {
                // The whole screen is filled first because drawHeader is called without its
                // background step here.
                Graphics2.drawStrip(0, 0, screenWidth, screenHeight, 13543548);
                this.drawHeader(true, false, false);
                Ui.drawLabel(0, CoordUtil.commandText(7));
                Ui.drawLabel(1, CoordUtil.commandText(8));
                return;
            }
            case 1450:
            case 1490: {
                this.drawHeader(true, true, true);
                Ui.drawLabel(0, CoordUtil.getLabel(29));
                Ui.drawLabel(1, CoordUtil.getLabel(30));
                if (screenWidth <= 176) {
                    return;
                }
                break;
            }
            case 2100: {
                this.drawHeader(true, true, true);
                Ui.drawLabel(1, CoordUtil.commandText(4));
                return;
            }
            case 1495: {
                this.drawHeader(true, true, true);
                // Without a target at targetIndex, only the back label is shown.
                if (Config.targets[Config.targetIndex] != null) {
                    Ui.drawLabel(1, CoordUtil.commandText(4));
                    Ui.drawLabel(0, CoordUtil.commandText(2));
                } else {
                    Ui.drawLabel(1, CoordUtil.commandText(4));
                }
                if (screenWidth <= 176) {
                    return;
                }
                break;
            }
            default: {
                return;
            }
        }
    }

    /**
     * offsetX moves the highlight, the text and the side sprites sideways; offsetY is only tested
     * against zero, choosing a row shift of -60 instead of -75. The back label is drawn at the end
     * whatever the options.
     */
    public final void drawOptions(int offsetX, int offsetY, boolean decorated, boolean framed) {
        int extra;
        // On screens wider than 176 the rows move 70 pixels down; for example on a narrow screen
        // with offsetY 0 and font height 12, row 0 is at 87 - 75 = 12 and row 1 at 27.
        if (screenWidth > 176) {
            extra = 70;
        } else {
            extra = 0;
        }
        // When framed, the header gets no panel, and decorated switches both its background fill
        // and its footer sprite.
        if (framed) {
            this.drawHeaderAt(offsetX, offsetY, false, decorated, decorated);
        }
        int rowShift;
        if (offsetY != 0) {
            rowShift = -60;
        } else {
            rowShift = -75;
        }
        int count = Ui.optionCount;
        int top = extra + 67 + 20;
        int rowHeight = Config.fontHeight(0) + 3;
        for (int row = 0; row < count; row++) {
            if (GameController.optionsRow == row) {
                CoordUtil.drawHighlight(screenWidth / 2 - 55 - 2 + offsetX, top + row * rowHeight + rowShift - 1, Config.fontHeight(0) + 3, 113);
            }
            String name = "";
            String value = "";
            switch (row) {
                case 0: {
                    name = CoordUtil.getText(238);
                    // soundFlag above 0 shows text 228, and zero or negative shows 230.
                    if (GameController.soundFlag > 0) {
                        value = CoordUtil.getText(228);
                    } else {
                        value = CoordUtil.getText(230);
                    }
                    break;
                }
                case 1: {
                    name = CoordUtil.getText(226);
                    // speedLevel 1 shows text 232 and 15 shows 234; every other level shares text
                    // 236.
                    if (GameController.speedLevel == 1) {
                        value = CoordUtil.getText(232);
                    } else if (GameController.speedLevel == 15) {
                        value = CoordUtil.getText(234);
                    } else {
                        value = CoordUtil.getText(236);
                    }
                    break;
                }
                default:
                    break;
            }
            Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, name, screenWidth / 2 - 55 + offsetX, top + row * rowHeight + rowShift, 20);
            // Centres the value in a 51-pixel column starting at screenWidth / 2 + 4, then draws
            // it 4 pixels left of that; a 31-pixel value gives (51 - 31) >> 1 = 10, so x =
            // screenWidth / 2 + 10 + offsetX.
            int valueX = screenWidth / 2 + 4 + (51 - Config.textWidth(0, value) >> 1);
            Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, value, valueX + offsetX - 4, top + row * rowHeight + rowShift, 20);
            // The selected row uses slices 0 to 8 of menu2Sheet entry 23 and other rows use slices
            // 8 to 16, placed at the row's left and right ends 55 pixels apart.
            if (GameController.optionsRow == row) {
                if (!name.equals("")) {
                    GameCanvasJlet.screenInfo.drawRegion(screenWidth / 2 + offsetX - 4, top + row * rowHeight + 6 + rowShift, 0, 0, 4, 7, Ui.menu2Sheet, 23);
                    GameCanvasJlet.screenInfo.drawRegion(screenWidth / 2 + 55 + offsetX - 4, top + row * rowHeight + 6 + rowShift, 4, 0, 8, 7, Ui.menu2Sheet, 23);
                }
            } else if (!name.equals("")) {
                GameCanvasJlet.screenInfo.drawRegion(screenWidth / 2 + offsetX - 4, top + row * rowHeight + 6 + rowShift, 8, 0, 12, 7, Ui.menu2Sheet, 23);
                GameCanvasJlet.screenInfo.drawRegion(screenWidth / 2 + 55 + offsetX - 4, top + row * rowHeight + 6 + rowShift, 12, 0, 16, 7, Ui.menu2Sheet, 23);
            }
        }
        Ui.drawLabel(1, CoordUtil.commandText(4));
    }

    /**
     * Clears to white, then draws logoSmall centred and logoPattern along the top and bottom
     * edges. A call to e.a that throws leaves the freshly constructed object in the field, and
     * that object is drawn instead.
     */
    private static void drawLogo() {
        GameCanvasJlet.screenInfo.clear(16777215);
        if (Ui.logoSmall == null) {
            Ui.logoSmall = new org.kwis.msp.lcdui.e();
            try {
                Ui.logoSmall = org.kwis.msp.lcdui.e.a("/logo_small.png");
            } catch (Exception ignored) {
            }
        }
        if (Ui.logoPattern == null) {
            Ui.logoPattern = new org.kwis.msp.lcdui.e();
            try {
                Ui.logoPattern = org.kwis.msp.lcdui.e.a("/logo_pattern.png");
            } catch (Exception ignored) {
            }
        }
        GameCanvasJlet.displayable.drawImage(Ui.logoSmall, screenWidth - Ui.logoSmall.a() >> 1, screenHeight - Ui.logoSmall.b() >> 1, 0);
        // The copy count is screenWidth / a() + 1 and copy i goes to x = i * a(); with a() of 50
        // on a 176-wide screen that is 4 copies at 0, 50, 100 and 150, the last one running past
        // the edge.
        int tiles = screenWidth / Ui.logoPattern.a() + 1;
        for (int tile = 0; tile < tiles; tile++) {
            GameCanvasJlet.displayable.drawImage(Ui.logoPattern, tile * Ui.logoPattern.a(), 0, 0);
        }
        for (int tile = 0; tile < tiles; tile++) {
            GameCanvasJlet.displayable.drawImage(Ui.logoPattern, tile * Ui.logoPattern.a(), screenHeight - Ui.logoPattern.b(), 0);
        }
    }

    /**
     * Draws the frame at the screen's own position, with no sideways offset.
     */
    private void drawHeader(boolean withPanel, boolean withBackground, boolean withFooter) {
        this.drawHeaderAt(0, 0, withPanel, withBackground, withFooter);
    }

    /**
     * Draws a fixed double outline from y 3 to 107 around a 114 by 101 strip centred on the
     * screen; offsetX shifts the frame and the optional panel, and there is no vertical offset.
     */
    private void drawHeaderAt(int offsetX, int offsetY, boolean withPanel, boolean withBackground, boolean withFooter) {
        if (withBackground) {
            if (Config.demo) {
                Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "DEMO", 2, 0, 0);
            }
            Ui.fillBackground();
        }
        // The footer sprite 63 starts 45 pixels left of centre, 9 pixels above the bottom edge.
        if (withFooter) {
            Graphics2.drawImage(screenWidth / 2 - 45, screenHeight - 9, this.menuSheet, 63);
        }
        // The outer lines use the darker first colour and the inner ones the second colour, one
        // pixel inside on every side.
        GameCanvasJlet.screenInfo.drawHLine(screenWidth / 2 - 59 + offsetX, 3, screenWidth / 2 + 58, 1135636);
        GameCanvasJlet.screenInfo.drawHLine(screenWidth / 2 - 58 + offsetX, 4, screenWidth / 2 + 57, 1210132);
        GameCanvasJlet.screenInfo.drawHLine(screenWidth / 2 - 58 + offsetX, 106, screenWidth / 2 + 57, 1210132);
        GameCanvasJlet.screenInfo.drawHLine(screenWidth / 2 - 59 + offsetX, 107, screenWidth / 2 + 58, 1135636);
        GameCanvasJlet.screenInfo.drawVLine(screenWidth / 2 - 59 + offsetX, 4, 107, 1135636);
        GameCanvasJlet.screenInfo.drawVLine(screenWidth / 2 - 58 + offsetX, 5, 106, 1210132);
        GameCanvasJlet.screenInfo.drawVLine(screenWidth / 2 + 57 + offsetX, 5, 106, 1210132);
        GameCanvasJlet.screenInfo.drawVLine(screenWidth / 2 + 58 + offsetX, 4, 107, 1135636);
        Graphics2.drawStrip(screenWidth / 2 - 57 + offsetX, 5, 114, 101, 6998840);
        // The panel starts at screenWidth / 2 - 57, the same x as the filled strip, one pixel
        // inside the inner outline.
        if (withPanel) {
            CoordUtil.drawPanel(GameCanvasJlet.displayable.getGraphics(), screenWidth / 2 - 82 + 25 + offsetX, 5, 0);
        }
    }

    /**
     * Draws menu 100 or 200 as a scrolling list of visibleRows lines. The scroll state lives in
     * lastVisibleItem, firstVisibleItem, lastSelect and lastMenu.
     */
    private void drawMenuList(int menu) {
        // itemCount and selected stay -1 for a menu id other than 100 or 200, so nothing is
        // highlighted in range and the label text stays empty.
        Graphics graphics = GameCanvasJlet.displayable.getGraphics();
        int itemCount = -1;
        int selected = -1;
        // Switching between the two menus resets the window to the top before the selection is
        // mapped, so a window scrolled in one menu does not carry into the other.
        if (menu != this.lastMenu) {
            this.lastVisibleItem = this.visibleRows;
            this.firstVisibleItem = 1;
        }
        switch (menu) {
            case 100: {
                selected = GameController.menuIndex;
                // Menu 100 gets a fifth item only while Config.extraItem is set, which is what
                // makes the list scroll.
                if (Config.extraItem != null) {
                    itemCount = 5;
                } else {
                    itemCount = 4;
                }
                break;
            }
            case 200: {
                selected = GameController.optionIndex;
                itemCount = 4;
                break;
            }
            default: {
                break;
            }
        }
        this.itemCount = itemCount;
        Ui.fillBackground();
        // The menu art is centred once, using sprite 30's width at the time of the first call;
        // later size changes do not move it.
        if (this.menuX == -1) {
            this.menuX = screenWidth - this.menuSheet.getImageWidth(30) >> 1;
        }
        if (this.menuY == -1) {
            this.menuY = -10;
        }
        GameCanvasJlet.screenInfo.drawRegion(this.menuX, this.menuY, 0, 0, this.menuSheet.getImageWidth(30), this.menuSheet.getImageHeight(30), this.menuSheet, 30);
        // Maps the selection into the visible window. Selections are 1-based, so while lastVisibleItem
        // equals visibleRows the row equals the selection, and row 1 is the first drawn line
        // (highlight at 44 + fontHeight, text at 47 + fontHeight).
        int row = selected - this.lastVisibleItem + this.visibleRows;
        // scroll the visible window when the selection leaves it
        switch (row) {
            // Scrolls back only when lastVisibleItem is 5, so the window moves up by at most one item.
            // Example: lastVisibleItem 5 and selection 1 give row 0; lastVisibleItem becomes 4, firstVisibleItem 1
            // and row 1. The lastSelect check keeps an unchanged selection from scrolling again on
            // the next frame.
            case 0: {
                if (this.lastSelect != selected && this.lastVisibleItem == 5) {
                    this.lastVisibleItem--;
                    this.firstVisibleItem = 1;
                    row = selected - this.lastVisibleItem + this.visibleRows;
                }
                break;
            }
            // Example: lastVisibleItem 4 and selection 5 give row 5; lastVisibleItem becomes 5, firstVisibleItem 2,
            // and the recomputed row is 4, the bottom line.
            case 5: {
                if (this.lastSelect != selected) {
                    this.lastVisibleItem++;
                    this.firstVisibleItem = this.lastVisibleItem - this.visibleRows + 1;
                    row = selected - this.lastVisibleItem + this.visibleRows;
                }
                break;
            }
            default:
                break;
        }
        // The highlight is one font height tall and as wide as the screen; with font height 12,
        // row 1 puts it at y 56, 3 pixels above the first text line at 59.
        CoordUtil.drawHighlight(0, 44 + Config.fontHeight(0) * row, Config.fontHeight(0), screenWidth);
        // The scroll marker is drawn only when the list is longer or shorter than the window; its
        // slice of sprite 24 depends on whether the window still starts at item 1, and it sits 2
        // pixels below the fourth line.
        if (itemCount != this.visibleRows) {
            if (this.lastVisibleItem == this.visibleRows) {
                GameCanvasJlet.screenInfo.drawRegion(screenWidth / 2, 44 + Config.fontHeight(0) * 5 + 2, 7, 0, 14, 5, this.menuSheet, 24);
            } else {
                GameCanvasJlet.screenInfo.drawRegion(screenWidth / 2 - 6, 44 + Config.fontHeight(0) * 5 + 2, 0, 0, 7, 5, this.menuSheet, 24);
            }
        }
        int itemY = 47 + Config.fontHeight(0);
        String label = "";
        // Draws visibleRows lines starting at firstVisibleItem; each line reuses the last label
        // when its item has no text, so out-of-range items repeat the previous line.
        int item = this.firstVisibleItem;
        for (int line = 0; line < this.visibleRows; line++) {
            switch (menu) {
                case 100: {
                    switch (item) {
                        case 1: {
                            // Text ids are not in item order: item 2 uses 189 and item 3 uses 188.
                            label = CoordUtil.getText(187);
                            break;
                        }
                        case 2: {
                            label = CoordUtil.getText(189);
                            break;
                        }
                        case 3: {
                            label = CoordUtil.getText(188);
                            break;
                        }
                        case 4: {
                            label = CoordUtil.commandText(3);
                            break;
                        }
                        case 5: {
                            label = CoordUtil.commandText(11);
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                case 200: {
                    switch (item) {
                        case 1: {
                            label = CoordUtil.getText(193);
                            break;
                        }
                        case 2: {
                            label = CoordUtil.getText(194);
                            break;
                        }
                        case 3: {
                            label = CoordUtil.getText(196);
                            break;
                        }
                        case 4: {
                            label = CoordUtil.getText(197);
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                default:
                    break;
            }
            Config.drawText(graphics, 0, label, screenWidth - Config.textWidth(0, label) >> 1, itemY, 0);
            itemY += Config.fontHeight(0);
            item++;
        }
        // Footer and demo text are drawn after the list so they sit over it.
        Graphics2.drawImage(screenWidth / 2 - 45, screenHeight - 9, this.menuSheet, 63);
        if (Config.demo) {
            Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, "DEMO", 2, 0, 0);
        }
        switch (menu) {
            case 100: {
                Ui.drawLabel(0, CoordUtil.commandText(1));
                Ui.drawLabel(1, CoordUtil.getText(192));
                break;
            }
            case 200: {
                Ui.drawLabel(0, CoordUtil.commandText(1));
                Ui.drawLabel(1, CoordUtil.commandText(4));
                break;
            }
            default:
                break;
        }
        // Saved last, after the scroll decision, so the next frame compares against this frame's
        // selection.
        this.lastSelect = selected;
        this.lastMenu = menu;
    }

    /**
     * Shows the item or slot at GameController.itemIndex with its cost, four bonus numbers and the
     * points total, plus a message overlay when a purchase is refused. firstGroup chooses the item
     * arrays (itemCosts, itemUnlocked) or the slot arrays (slotCosts, slotUnlocked), both indexed
     * by itemIndex.
     */
    private void drawSettings(boolean firstGroup) {
        this.drawTiles(13543548);
        Ui.drawTopBar();
        GameCanvasJlet.screenInfo.drawHLine(0, 66, screenWidth, 16643940);
        Graphics2.drawStrip(0, 67, screenWidth, 2, 16777215);
        Graphics2.drawStrip(0, 69, screenWidth, 43, 16243563);
        Graphics2.drawStrip(0, 112, screenWidth, 2, 11965203);
        GameCanvasJlet.screenInfo.drawHLine(0, 112, screenWidth, 14200597);
        String title = CoordUtil.getText(196);
        int titleX = screenWidth - Config.textWidth(0, title) >> 1;
        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, title, titleX, 4, 0);
        // 0 to 3 pixels of outward movement for whichever arrows are active.
        int wobble = GameCanvasJlet.frameCount % 4;
        // cursorMode 0 animates only the top arrow, on the right for the item group and on the
        // left for the slot group, with the pair at y 50 still; any other mode holds the top arrow
        // still and animates the lower pair.
        if (GameController.cursorMode == 0) {
            if (!firstGroup) {
                GameCanvasJlet.screenInfo.drawRegion(10 - wobble, 20, 0, 0, 8, 11, this.menuSheet, 13);
            } else {
                GameCanvasJlet.screenInfo.drawRegion(screenWidth - 17 + wobble, 20, 8, 0, 16, 11, this.menuSheet, 13);
            }
            GameCanvasJlet.screenInfo.drawRegion(10, 50, 0, 0, 8, 11, this.menuSheet, 1);
            GameCanvasJlet.screenInfo.drawRegion(screenWidth - 17, 50, 8, 0, 16, 11, this.menuSheet, 1);
        } else {
            if (!firstGroup) {
                GameCanvasJlet.screenInfo.drawRegion(10, 20, 0, 0, 8, 11, this.menuSheet, 1);
            } else {
                GameCanvasJlet.screenInfo.drawRegion(screenWidth - 17, 20, 8, 0, 16, 11, this.menuSheet, 1);
            }
            GameCanvasJlet.screenInfo.drawRegion(10 - wobble, 50, 0, 0, 8, 11, this.menuSheet, 13);
            GameCanvasJlet.screenInfo.drawRegion(screenWidth - 17 + wobble, 50, 8, 0, 16, 11, this.menuSheet, 13);
        }
        // (20 - width) >> 1 plus 20 centres each left label on x 30; a 16-pixel label lands at x
        // 22.
        String label = CoordUtil.getText(199);
        int labelX = 20 - Config.textWidth(0, label) >> 1;
        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, label, labelX + 20, 70, 0);
        label = CoordUtil.getText(201);
        labelX = 20 - Config.textWidth(0, label) >> 1;
        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, label, labelX + 20, 93, 0);
        label = CoordUtil.getText(200);
        // Right-hand labels are centred on screenWidth - 40; a 16-pixel label on a 176-wide screen
        // starts at 128.
        labelX = screenWidth - 40 - (Config.textWidth(0, label) >> 1);
        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, label, labelX, 70, 0);
        label = CoordUtil.getText(202);
        labelX = screenWidth - 40 - (Config.textWidth(0, label) >> 1);
        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, label, labelX, 93, 0);
        String heading;
        if (firstGroup) {
            heading = CoordUtil.indexedText(25, 0);
        } else {
            heading = CoordUtil.indexedText(25, 1);
        }
        int headingX = screenWidth / 2 - (Config.textWidth(0, heading) >> 1);
        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, heading, headingX, 20, 0);
        int upperLeft = 0;
        int upperRight = 0;
        int lowerLeft = 0;
        int lowerRight = 0;
        String itemName = "";
        // Each itemIndex from 0 to 5 has its own four bonus values per group; any other index
        // leaves all four at 0 and the name empty.
        if (!firstGroup) {
            if (GameController.itemIndex == 0) {
                upperLeft = 0;
                upperRight = 5;
                lowerLeft = 0;
                lowerRight = 0;
                itemName = CoordUtil.getLabel(72);
            } else if (GameController.itemIndex == 1) {
                upperLeft = 0;
                upperRight = 10;
                lowerLeft = 5;
                lowerRight = 0;
                itemName = CoordUtil.getLabel(73);
            } else if (GameController.itemIndex == 2) {
                upperLeft = 5;
                upperRight = -10;
                lowerLeft = 10;
                lowerRight = -10;
                itemName = CoordUtil.getLabel(74);
            } else if (GameController.itemIndex == 3) {
                upperLeft = -5;
                upperRight = 10;
                lowerLeft = 10;
                lowerRight = -10;
                itemName = CoordUtil.getLabel(75);
            } else if (GameController.itemIndex == 4) {
                upperLeft = 5;
                upperRight = 10;
                lowerLeft = -5;
                lowerRight = 10;
                itemName = CoordUtil.getLabel(28);
            } else if (GameController.itemIndex == 5) {
                upperLeft = 5;
                upperRight = -5;
                lowerLeft = 10;
                lowerRight = -10;
                itemName = CoordUtil.getLabel(76);
            }
        } else {
            if (GameController.itemIndex == 0) {
                upperLeft = 0;
                upperRight = 0;
                lowerLeft = 0;
                lowerRight = 0;
                itemName = CoordUtil.getLabel(72);
            } else if (GameController.itemIndex == 1) {
                upperLeft = -5;
                upperRight = 0;
                lowerLeft = 10;
                lowerRight = 0;
                itemName = CoordUtil.getLabel(73);
            } else if (GameController.itemIndex == 2) {
                upperLeft = 5;
                upperRight = -5;
                lowerLeft = 5;
                lowerRight = 5;
                itemName = CoordUtil.getLabel(74);
            } else if (GameController.itemIndex == 3) {
                upperLeft = 0;
                upperRight = 15;
                lowerLeft = 5;
                lowerRight = 0;
                itemName = CoordUtil.getLabel(75);
            } else if (GameController.itemIndex == 4) {
                upperLeft = -5;
                upperRight = 5;
                lowerLeft = 0;
                lowerRight = 10;
                itemName = CoordUtil.getLabel(28);
            } else if (GameController.itemIndex == 5) {
                upperLeft = 10;
                upperRight = -10;
                lowerLeft = 5;
                lowerRight = -5;
                itemName = CoordUtil.getLabel(76);
            }
        }
        // The slot group reads slotCosts with itemIndex, the same index the item group uses.
        int cost;
        if (firstGroup) {
            cost = GameController.itemCosts[GameController.itemIndex];
        } else {
            cost = GameController.slotCosts[GameController.itemIndex];
        }
        int fillColor = 11131304;
        int sideColor = 6010203;
        int cornerColor = 2660392;
        int borderColor = 1210132;
        byte flag;
        if (firstGroup) {
            flag = GameCanvasJlet.resourceTable.itemUnlocked[GameController.itemIndex];
        } else {
            flag = GameCanvasJlet.resourceTable.slotUnlocked[GameController.itemIndex];
        }
        // A nonzero unlock flag swaps all four box colours for the second set.
        if (flag != 0) {
            fillColor = 10592673;
            sideColor = 7895160;
            cornerColor = 5921370;
            borderColor = 5131854;
        }
        // With a font height of 14 the box is ((14 - 4) << 1) + 1 = 21 high, and its outline runs
        // from (20, 42) to (screenWidth - 20, 66).
        int boxHeight = (Config.fontHeight(0) - 4 << 1) + 1;
        int boxWidth = screenWidth - 40;
        GameCanvasJlet.screenInfo.drawRect(20, 42, boxWidth + 20, boxHeight + 43 + 2, borderColor);
        GameCanvasJlet.screenInfo.fillRect(21, 43, boxWidth + 20 - 1, boxHeight + 43 + 1, fillColor);
        GameCanvasJlet.screenInfo.drawVLine(21, 43, boxHeight + 43 + 1, sideColor);
        GameCanvasJlet.screenInfo.drawVLine(boxWidth + 20 - 1, 43, boxHeight + 43 + 1, sideColor);
        GameCanvasJlet.screenInfo.drawVLine(21, 43, 43, cornerColor);
        GameCanvasJlet.screenInfo.drawVLine(21, boxHeight + 43 + 1, boxHeight + 43 + 1, cornerColor);
        GameCanvasJlet.screenInfo.drawVLine(boxWidth + 20 - 1, 43, 43, cornerColor);
        GameCanvasJlet.screenInfo.drawVLine(boxWidth + 20 - 1, boxHeight + 43 + 1, boxHeight + 43 + 1, cornerColor);
        GameCanvasJlet.screenInfo.drawVLine(22, boxHeight + 43 + 1, boxHeight + 43 + 1, sideColor);
        GameCanvasJlet.screenInfo.drawVLine(boxWidth + 20 - 2, 43, 43, sideColor);
        GameCanvasJlet.screenInfo.drawVLine(boxWidth + 20 - 2, boxHeight + 43 + 1, boxHeight + 43 + 1, sideColor);
        GameCanvasJlet.screenInfo.drawVLine(22, 43, 43, sideColor);
        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, itemName, screenWidth - Config.textWidth(0, itemName) >> 1, 44, 0);
        ShotRenderer.drawNumber(30, 54, cost, 6);
        int pad;
        if (upperLeft != 0) {
            pad = 0;
        } else {
            pad = -10;
        }
        // x = ((20 - (digitCount(cost) * 7 + pad + 2)) >> 1) + 22, measured on the cost's digits,
        // not the bonus; a 3-digit cost gives (20 - 23) >> 1 = -2, so x 20, and a zero bonus uses
        // pad -10 for (20 - 13) >> 1 = 3, so x 25.
        ShotRenderer.drawNumber((20 - (ByteUtil.digitCount(cost) * 7 + pad + 2) >> 1) + 20 + 2, 80, upperLeft, 7);
        if (lowerLeft != 0) {
            pad = 0;
        } else {
            pad = -10;
        }
        ShotRenderer.drawNumber((20 - (ByteUtil.digitCount(cost) * 7 + pad + 2) >> 1) + 20 + 2, 103, lowerLeft, 7);
        if (upperRight != 0) {
            pad = 0;
        } else {
            pad = 10;
        }
        // On the right the pad is +10 for a zero value; with a 3-digit cost on a 176-wide screen a
        // nonzero value lands at 176 - (-2 + 40) = 138 and a zero at 176 - (-7 + 40) = 143.
        int numberWidth = ByteUtil.digitCount(cost) * 7 + pad + 2;
        ShotRenderer.drawNumber(screenWidth - ((20 - numberWidth >> 1) + 40), 80, upperRight, 7);
        if (lowerRight != 0) {
            pad = 0;
        } else {
            pad = 10;
        }
        numberWidth = ByteUtil.digitCount(cost) * 7 + pad + 2;
        ShotRenderer.drawNumber(screenWidth - ((20 - numberWidth >> 1) + 40), 103, lowerRight, 7);
        // The points string is built twice from the same parts, once to measure and once to draw,
        // centred at y 30.
        int pointsX = screenWidth / 2 - (Config.textWidth(0, new StringBuffer().append(CoordUtil.getText(101)).append(" ").append(GameState.points).toString()) >> 1);
        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, new StringBuffer().append(CoordUtil.getText(101)).append(" ").append(GameState.points).toString(), pointsX, 30, 0);
        // The overlay draws over the whole page; the heading variable is reused to hold the
        // message text.
        if (GameController.notEnoughPoints || GameController.alreadyOwned) {
            ShotRenderer.drawMenuFrame();
            // alreadyOwned is checked second, so its text wins when both are set.
            if (GameController.notEnoughPoints) {
                heading = CoordUtil.getText(99);
            }
            if (GameController.alreadyOwned) {
                heading = CoordUtil.getText(100);
            }
            // Wraps to 100 pixels; one line is centred at (100 - fontHeight) >> 1, two lines are
            // placed half a line above and half a line plus 5 below it, and any third line is not
            // drawn.
            String[] lines = CoordUtil.wrapText(heading, 100, 0);
            int messageY = 100 - Config.fontHeight(0) >> 1;
            if (lines.length == 1) {
                GameCanvasJlet.screenInfo.drawCenteredString(messageY, heading, 255);
                return;
            }
            int halfLine = Config.fontHeight(0) >> 1;
            GameCanvasJlet.screenInfo.drawCenteredString(messageY - halfLine, lines[0], 255);
            GameCanvasJlet.screenInfo.drawCenteredString(messageY + halfLine + 5, lines[1], 255);
        }
    }

    /**
     * Covers the whole screen, so anything drawn before it is overdrawn.
     */
    private static void fillBackground() {
        Graphics2.drawStrip(0, 0, screenWidth, screenHeight, 12841463);
    }

    /**
     * Shows the stats of golfer golferIndex with the bonuses of itemChoice and slotChoice, followed
     * by the two selector rows for those selections.
     */
    private void drawSettingsPanel(boolean animate) {
        // Layout constants: top moves down 3 on screens taller than 150, and extra shifts the
        // table by 32 and the selector rows by 48 on screens wider than 176.
        int top = 57;
        if (screenHeight > 150) {
            top += 3;
        }
        int extra;
        if (screenWidth > 176) {
            extra = 16;
        } else {
            extra = 0;
        }
        int firstWobble;
        int secondWobble;
        // The animated phase is kept in arrowPhase, so a later non-animated call freezes the side
        // arrows at that phase. Before any animated call arrowPhase is -1, which moves both arrows
        // one pixel inward.
        if (animate) {
            int wobble = GameCanvasJlet.frameCount % 5;
            firstWobble = GameCanvasJlet.frameCount % 5;
            secondWobble = GameCanvasJlet.frameCount % 5;
            this.arrowPhase = wobble;
        } else {
            firstWobble = this.arrowPhase;
            secondWobble = this.arrowPhase;
        }
        this.drawTiles(4083475);
        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.indexedText(168, 1), screenWidth - Config.textWidth(0, CoordUtil.indexedText(168, 1)) >> 1, 4, 0);
        int left = screenWidth / 2 - 48;
        int type = GameController.golferIndex;
        int y = 8 + (extra << 1);
        // With a font height of 14 the name bar content is 9 high; after the +3 below each table
        // row is 12 high and rows are 14 apart.
        int rowHeight = Config.fontHeight(0) - 5;
        GameCanvasJlet.screenInfo.fillRect(left + 1, y, left + 98, y + rowHeight + 4, 16201010);
        GameCanvasJlet.screenInfo.drawVLine(left, y + 1, y + rowHeight + 4, 16201010);
        GameCanvasJlet.screenInfo.drawVLine(left + 98 + 1, y + 1, y + rowHeight + 4, 16201010);
        GameCanvasJlet.screenInfo.fillRect(left + 10, y + 2, left + 98 - 1, y + 2 + rowHeight, 16777215);
        String typeName = "";
        switch (type) {
            case 0:
                typeName = CoordUtil.getLabel(55);
                break;
            case 1:
                typeName = CoordUtil.getLabel(56);
                break;
            case 2:
                typeName = CoordUtil.getLabel(71);
                break;
            default:
                break;
        }
        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, typeName, left + 17, y - 1, 20);
        rowHeight += 3;
        int offset = rowHeight + 2;
        // Example with row height 12: offset is 14, the table body 57 high, and after the +3 the
        // rows start at offsets 17, 31, 45 and 59.
        int tableHeight = rowHeight * 4 + 9;
        GameCanvasJlet.screenInfo.fillRect(left + 1, y + offset, left + 98, y + offset + 1, 15263970);
        GameCanvasJlet.screenInfo.fillRect(left + 1, y + offset + tableHeight + 2, left + 98, y + offset + tableHeight + 3, 15263970);
        GameCanvasJlet.screenInfo.fillRect(left, y + offset, left + 1, y + offset + tableHeight + 2, 15263970);
        GameCanvasJlet.screenInfo.fillRect(left + 98, y + offset, left + 98 + 1, y + offset + tableHeight + 2, 15263970);
        GameCanvasJlet.screenInfo.drawRect(left + 2, y + offset + 2, left + 98 - 1, y + offset + tableHeight + 1, 5724244);
        GameCanvasJlet.screenInfo.drawVLine(left + 45, y + offset + 3, y + offset + tableHeight, 5724244);
        GameCanvasJlet.screenInfo.drawVLine(left + 55, y + offset + 3, y + offset + tableHeight, 5724244);
        offset += 3;
        int row1 = offset + rowHeight + 2;
        int row2 = offset + (rowHeight << 1) + 4;
        int row3 = offset + rowHeight * 3 + 6;
        GameCanvasJlet.screenInfo.drawHLine(left + 2, y + row1 - 1, left + 98 - 1, 5724244);
        GameCanvasJlet.screenInfo.drawHLine(left + 2, y + row2 - 1, left + 98 - 1, 5724244);
        GameCanvasJlet.screenInfo.drawHLine(left + 2, y + row3 - 1, left + 98 - 1, 5724244);
        GameCanvasJlet.screenInfo.fillRect(left + 3, y + offset, left + 45 - 1, y + offset + rowHeight, 16761537);
        GameCanvasJlet.screenInfo.fillRect(left + 3, y + row1, left + 45 - 1, y + row1 + rowHeight, 16248720);
        GameCanvasJlet.screenInfo.fillRect(left + 3, y + row2, left + 45 - 1, y + row2 + rowHeight, 13365927);
        GameCanvasJlet.screenInfo.fillRect(left + 3, y + row3, left + 45 - 1, y + row3 + rowHeight, 12309493);
        // Text is drawn one pixel lower than the row fills; the decrement restores offset before
        // the bar positions are computed from it.
        offset++;
        Graphics graphics = GameCanvasJlet.displayable.getGraphics();
        String statName = CoordUtil.indexedText(69, 0).toLowerCase();
        Config.drawText(graphics, 0, statName, left + 4, y + offset + 0 - 2, 20);
        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.indexedText(69, 1).toLowerCase(), left + 4, y + offset + rowHeight, 20);
        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.indexedText(69, 2).toLowerCase(), left + 4, y + offset + (rowHeight << 1) + 2, 20);
        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.indexedText(69, 3).toLowerCase(), left + 4, y + offset + rowHeight * 3 + 4, 20);
        offset--;
        // Uses the same spacing as row1 to row3, so bar1 to bar3 equal those rows; the increments
        // below then put the bars one pixel inside them.
        int bar1 = offset + rowHeight + 2;
        int bar2 = offset + (rowHeight << 1) + 4;
        int bar3 = offset + rowHeight * 3 + 6;
        GameCanvasJlet.screenInfo.fillRect(left + 45 + 1, y + offset, left + 55 - 1, y + offset + rowHeight, 16777215);
        GameCanvasJlet.screenInfo.fillRect(left + 45 + 1, y + bar1, left + 55 - 1, y + bar1 + rowHeight, 16777215);
        GameCanvasJlet.screenInfo.fillRect(left + 45 + 1, y + bar2, left + 55 - 1, y + bar2 + rowHeight, 16777215);
        GameCanvasJlet.screenInfo.fillRect(left + 45 + 1, y + bar3, left + 55 - 1, y + bar3 + rowHeight, 16777215);
        GameCanvasJlet.screenInfo.fillRect(left + 55 + 1, y + offset, left + 98 - 2, y + offset + rowHeight, 5724244);
        GameCanvasJlet.screenInfo.fillRect(left + 55 + 2, y + bar1 + 1, left + 98 - 3, y + bar1 + rowHeight - 1, 16777215);
        GameCanvasJlet.screenInfo.fillRect(left + 55 + 2, y + bar2 + 1, left + 98 - 3, y + bar2 + rowHeight - 1, 16777215);
        GameCanvasJlet.screenInfo.fillRect(left + 55 + 2, y + bar3 + 1, left + 98 - 3, y + bar3 + rowHeight - 1, 16777215);
        GameCanvasJlet.screenInfo.drawRect(left + 55 + 1, y + bar1, left + 98 - 2, y + bar1 + rowHeight, 11711151);
        GameCanvasJlet.screenInfo.drawRect(left + 55 + 1, y + bar2, left + 98 - 2, y + bar2 + rowHeight, 11711151);
        GameCanvasJlet.screenInfo.drawRect(left + 55 + 1, y + bar3, left + 98 - 2, y + bar3 + rowHeight, 11711151);
        bar1++;
        bar2++;
        bar3++;
        // The tick loop offsets from bar1 by line * (rowHeight + 2), which equals bar2 and bar3,
        // so each of the three bar rows gets 4 pairs of tick marks 10 pixels apart.
        for (int line = 0; line < 3; line++) {
            for (int tick = 0; tick < 4; tick++) {
                int lineOffset = line * (rowHeight + 2);
                GameCanvasJlet.screenInfo.drawVLine(left + 55 + 6 + tick * 10, y + lineOffset + bar1, y + lineOffset + bar1 + 2, 11711151);
                GameCanvasJlet.screenInfo.drawVLine(left + 55 + 6 + tick * 10, y + lineOffset + bar1 + rowHeight - 4, y + lineOffset + bar1 + rowHeight - 2, 11711151);
                GameCanvasJlet.screenInfo.drawVLine(left + 55 + 11 + tick * 10, y + lineOffset + bar1, y + lineOffset + bar1 + 4, 11711151);
                GameCanvasJlet.screenInfo.drawVLine(left + 55 + 11 + tick * 10, y + lineOffset + bar1 + rowHeight - 6, y + lineOffset + bar1 + rowHeight - 2, 11711151);
            }
        }
        int[] barLengths = new int[3];
        int[] grades = new int[4];
        int[] stats = new int[5];
        // grades: 0 = A ... 4 = E, 5 = S
        if (type == 0) {
            for (int n = 0; n < 5; n++) {
                stats[n] = GameCanvasJlet.resourceTable.firstStats[n];
            }
            for (int n = 0; n < 4; n++) {
                stats[n] += GameState.firstStatBonus[GameController.itemChoice][n];
                stats[n] += GameState.secondStatBonus[GameController.slotChoice][n];
                // Capping at 275 keeps the total inside the top grade, since anything over 250
                // already grades 5.
                if (stats[n] > 275) {
                    stats[n] = 275;
                }
            }
            Graphics2.drawImage(left + 107, y, this.menuSheet, 2);
            for (int n = 0; n < 4; n++) {
                // Grade bands, upper bound inclusive: up to 150 gives 4, 151 to 175 gives 3, 176
                // to 200 gives 2, 201 to 225 gives 1, 226 to 250 gives 0, above 250 gives 5. For
                // example 180 + 20 + 10 = 210 gives 1.
                if (stats[n] <= 150) {
                    grades[n] = 4;
                } else if (stats[n] > 150 && stats[n] <= 175) {
                    grades[n] = 3;
                } else if (stats[n] > 175 && stats[n] <= 200) {
                    grades[n] = 2;
                } else if (stats[n] > 200 && stats[n] <= 225) {
                    grades[n] = 1;
                } else if (stats[n] > 225 && stats[n] <= 250) {
                    grades[n] = 0;
                } else if (stats[n] > 250) {
                    grades[n] = 5;
                }
            }
            // For golfers 0 and 1 the grade of stats[0] moves stats[4] by -10, 0, +10, +20, +30 or
            // +40 from grade 4 up through 5; grade 3 leaves it unchanged.
            if (grades[0] == 4) {
                stats[4] -= 10;
            } else if (grades[0] == 2) {
                stats[4] += 10;
            } else if (grades[0] == 1) {
                stats[4] += 20;
            } else if (grades[0] == 0) {
                stats[4] += 30;
            } else if (grades[0] == 5) {
                stats[4] += 40;
            }
            // Bars exist only for stats 1 to 3; lengths are 5, 10, 15, 20, 25 and 30 pixels from
            // grade 4 through grade 5, so a stat of 210 draws 20 pixels.
            for (int n = 0; n < 3; n++) {
                if (grades[n + 1] == 5) {
                    barLengths[n] = 30;
                } else if (grades[n + 1] == 0) {
                    barLengths[n] = 25;
                } else if (grades[n + 1] == 1) {
                    barLengths[n] = 20;
                } else if (grades[n + 1] == 2) {
                    barLengths[n] = 15;
                } else if (grades[n + 1] == 3) {
                    barLengths[n] = 10;
                } else if (grades[n + 1] == 4) {
                    barLengths[n] = 5;
                }
            }
        } else if (type == 1) {
            // Sprite 3 appears only from unlockLevel 7; below that, sprite 112 is drawn in its
            // place.
            if (GameState.unlockLevel >= 7) {
                Graphics2.drawImage(left + 99, y, this.menuSheet, 3);
            } else {
                Graphics2.drawImage(left + 99, y, this.menuSheet, 112);
            }
            for (int n = 0; n < 5; n++) {
                stats[n] = GameCanvasJlet.resourceTable.secondStats[n];
            }
            for (int n = 0; n < 4; n++) {
                stats[n] += GameState.firstStatBonus[GameController.itemChoice][n];
                stats[n] += GameState.secondStatBonus[GameController.slotChoice][n];
                if (stats[n] > 275) {
                    stats[n] = 275;
                }
            }
            for (int n = 0; n < 4; n++) {
                if (stats[n] <= 150) {
                    grades[n] = 4;
                } else if (stats[n] > 150 && stats[n] <= 175) {
                    grades[n] = 3;
                } else if (stats[n] > 175 && stats[n] <= 200) {
                    grades[n] = 2;
                } else if (stats[n] > 200 && stats[n] <= 225) {
                    grades[n] = 1;
                } else if (stats[n] > 225 && stats[n] <= 250) {
                    grades[n] = 0;
                } else if (stats[n] > 250) {
                    grades[n] = 5;
                }
            }
            if (grades[0] == 4) {
                stats[4] -= 10;
            } else if (grades[0] == 2) {
                stats[4] += 10;
            } else if (grades[0] == 1) {
                stats[4] += 20;
            } else if (grades[0] == 0) {
                stats[4] += 30;
            } else if (grades[0] == 5) {
                stats[4] += 40;
            }
            for (int n = 0; n < 3; n++) {
                if (grades[n + 1] == 5) {
                    barLengths[n] = 30;
                } else if (grades[n + 1] == 0) {
                    barLengths[n] = 25;
                } else if (grades[n + 1] == 1) {
                    barLengths[n] = 20;
                } else if (grades[n + 1] == 2) {
                    barLengths[n] = 15;
                } else if (grades[n + 1] == 3) {
                    barLengths[n] = 10;
                } else if (grades[n + 1] == 4) {
                    barLengths[n] = 5;
                }
            }
        } else {
            // Every golferIndex other than 0 and 1 lands here and uses thirdStats. Sprite 4 needs
            // unlockLevel 8; below that, sprite 113 is drawn.
            if (GameState.unlockLevel >= 8) {
                Graphics2.drawImage(left + 109, y, this.menuSheet, 4);
            } else {
                Graphics2.drawImage(left + 109, y, this.menuSheet, 113);
            }
            for (int n = 0; n < 5; n++) {
                stats[n] = GameCanvasJlet.resourceTable.thirdStats[n];
            }
            for (int n = 0; n < 4; n++) {
                stats[n] += GameState.firstStatBonus[GameController.itemChoice][n];
                stats[n] += GameState.secondStatBonus[GameController.slotChoice][n];
                if (stats[n] > 275) {
                    stats[n] = 275;
                }
            }
            for (int n = 0; n < 4; n++) {
                if (stats[n] <= 150) {
                    grades[n] = 4;
                } else if (stats[n] > 150 && stats[n] <= 175) {
                    grades[n] = 3;
                } else if (stats[n] > 175 && stats[n] <= 200) {
                    grades[n] = 2;
                } else if (stats[n] > 200 && stats[n] <= 225) {
                    grades[n] = 1;
                } else if (stats[n] > 225 && stats[n] <= 250) {
                    grades[n] = 0;
                } else if (stats[n] > 250) {
                    grades[n] = 5;
                }
            }
            // For any golfer other than 0 and 1 the steps are one level higher: 0, +10, +20, +30,
            // +40 and +50 from grade 4 through grade 5.
            if (grades[0] == 4) {
                stats[4] = stats[4];
            } else if (grades[0] == 3) {
                stats[4] += 10;
            } else if (grades[0] == 2) {
                stats[4] += 20;
            } else if (grades[0] == 1) {
                stats[4] += 30;
            } else if (grades[0] == 0) {
                stats[4] += 40;
            } else if (grades[0] == 5) {
                stats[4] += 50;
            }
            for (int n = 0; n < 3; n++) {
                if (grades[n + 1] == 5) {
                    barLengths[n] = 30;
                } else if (grades[n + 1] == 0) {
                    barLengths[n] = 25;
                } else if (grades[n + 1] == 1) {
                    barLengths[n] = 20;
                } else if (grades[n + 1] == 2) {
                    barLengths[n] = 15;
                } else if (grades[n + 1] == 3) {
                    barLengths[n] = 10;
                } else if (grades[n + 1] == 4) {
                    barLengths[n] = 5;
                }
            }
        }
        // Each bar is a base strip one pixel shorter than the row with a one-pixel top and bottom
        // line over it, in three colour sets, one per stat.
        Graphics2.drawStrip(left + 55 + 2, y + bar1, barLengths[0], rowHeight - 1, 14200597);
        Graphics2.drawStrip(left + 55 + 2, y + bar1, barLengths[0], 1, 15917093);
        Graphics2.drawStrip(left + 55 + 2, y + bar1 + rowHeight - 2, barLengths[0], 1, 12616468);
        Graphics2.drawStrip(left + 55 + 2, y + bar2, barLengths[1], rowHeight - 1, 1210132);
        Graphics2.drawStrip(left + 55 + 2, y + bar2, barLengths[1], 1, 2660392);
        Graphics2.drawStrip(left + 55 + 2, y + bar2 + rowHeight - 2, barLengths[1], 1, 1135636);
        Graphics2.drawStrip(left + 55 + 2, y + bar3, barLengths[2], rowHeight - 1, 1716198);
        Graphics2.drawStrip(left + 55 + 2, y + bar3, barLengths[2], 1, 1341164);
        Graphics2.drawStrip(left + 55 + 2, y + bar3 + rowHeight - 2, barLengths[2], 1, 1190764);
        this.menuSheet.getImageHeight(7);
        String grade = "A";
        int gradeRow = offset;
        // Letters go at left + 47 in the first row for stat 0 and in the bar rows for stats 1 to
        // 3; stats[4] itself is printed as a number in the first row at left + 68.
        for (int n = 0; n < 4; n++) {
            if (grades[n] == 0) {
                grade = "A";
            } else if (grades[n] == 1) {
                grade = "B";
            } else if (grades[n] == 2) {
                grade = "C";
            } else if (grades[n] == 3) {
                grade = "D";
            } else if (grades[n] == 4) {
                grade = "E";
            } else if (grades[n] == 5) {
                grade = "S";
            }
            if (n == 1) {
                gradeRow = bar1;
            } else if (n == 2) {
                gradeRow = bar2;
            } else if (n == 3) {
                gradeRow = bar3;
            }
            Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, grade, left + 47, y + gradeRow, 0);
        }
        this.menuSheet.getImageHeight(8);
        ShotRenderer.drawNumber(left + 68, y + offset + (rowHeight - 9 >> 1), stats[4], 1);
        int firstSprite = 13;
        int secondSprite = 1;
        // The active selector keeps its wobble and sprite 13 while the other gets sprite 1 and no
        // wobble; an activeSelector other than 1 or 2 keeps sprite 13 on the first row and wobble
        // on both.
        if (GameController.activeSelector == 1) {
            firstSprite = 13;
            secondSprite = 1;
            secondWobble = 0;
        } else if (GameController.activeSelector == 2) {
            firstSprite = 1;
            secondSprite = 13;
            firstWobble = 0;
        }
        int firstIndex = GameController.itemChoice;
        // On a narrow, 150-high-or-less screen top is 57, so the first row is at y 76 and the
        // second at 89; the side arrows use fixed y values 82 or 85 and 94 or 97.
        int firstY = top + extra * 3 + 19;
        int firstBounce = GameCanvasJlet.frameCount % 4;
        this.drawTabButton(50, firstY - 10, firstIndex);
        int lineHeight = Config.fontHeight(0);
        // The label area from x 11 to 50 is filled black for a locked choice and with the panel's
        // background colour for an unlocked one, then the row title is drawn over it.
        if (GameCanvasJlet.resourceTable.itemUnlocked[firstIndex] == 0) {
            GameCanvasJlet.screenInfo.fillRect(11, firstY + 4, 50, firstY + 3 + lineHeight, 0);
        } else {
            GameCanvasJlet.screenInfo.fillRect(11, firstY + 4, 50, firstY + 3 + lineHeight, 4083475);
        }
        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.indexedText(25, 0), -1 + (this.panelWidth - Config.textWidth(0, CoordUtil.indexedText(25, 0)) >> 1), firstY + 6, 0);
        // With panelWidth 65 this is 84. The visible count is (screenWidth - 93) / 29, which is 2
        // on a 176-wide screen, and scrolling starts once index + 1 exceeds it. After the -4
        // below, entry i sits at 80 + (i - scroll) * 29.
        int firstCursorX = this.panelWidth + 6 + 11 + 2;
        int firstVisible = (screenWidth - (firstCursorX + 8 + 3) + 2) / 29;
        int firstScroll = 0;
        // Example on a 176-wide screen with index 3: two entries fit, scroll is 3 + 1 - 2 = 2, and
        // the cursor is drawn for slot 1 at x 80 + 29 = 109.
        if (firstIndex + 1 > firstVisible) {
            firstScroll = firstIndex + 1 - firstVisible;
        }
        int firstCursorSprite;
        // Only the active row's cursor uses sprite 9 and bounces; the other uses sprite 16 with
        // its bounce zeroed.
        if (GameController.activeSelector != 1) {
            firstCursorSprite = 16;
            firstBounce = 0;
        } else {
            firstCursorSprite = 9;
        }
        firstCursorX -= 4;
        // Four 8-pixel corners form the cursor: top pair at y + 1, bottom pair at y + 25, and the
        // right pair 24 pixels across; bounce moves each corner diagonally outward.
        GameCanvasJlet.screenInfo.drawRegion(firstCursorX + 0 + (firstIndex - firstScroll) * 29 - firstBounce, firstY + 1 - firstBounce, 0, 0, 8, 8, this.menuSheet, firstCursorSprite);
        GameCanvasJlet.screenInfo.drawRegion(firstCursorX + 0 + 24 + (firstIndex - firstScroll) * 29 + firstBounce, firstY + 1 - firstBounce, 8, 0, 16, 8, this.menuSheet, firstCursorSprite);
        GameCanvasJlet.screenInfo.drawRegion(firstCursorX + 0 + (firstIndex - firstScroll) * 29 - firstBounce, firstY + 25 + firstBounce, 16, 0, 24, 8, this.menuSheet, firstCursorSprite);
        GameCanvasJlet.screenInfo.drawRegion(firstCursorX + 0 + 24 + (firstIndex - firstScroll) * 29 + firstBounce, firstY + 25 + firstBounce, 24, 0, 32, 8, this.menuSheet, firstCursorSprite);
        if (screenHeight > 150) {
            GameCanvasJlet.screenInfo.drawRegion(3 - firstWobble, 85, 0, 0, 8, 11, this.menuSheet, firstSprite);
            GameCanvasJlet.screenInfo.drawRegion(screenWidth - 11 + firstWobble, 85, 8, 0, 16, 11, this.menuSheet, firstSprite);
        } else {
            GameCanvasJlet.screenInfo.drawRegion(3 - firstWobble, 82, 0, 0, 8, 11, this.menuSheet, firstSprite);
            GameCanvasJlet.screenInfo.drawRegion(screenWidth - 11 + firstWobble, 82, 8, 0, 16, 11, this.menuSheet, firstSprite);
        }
        int secondIndex = GameController.slotChoice;
        int secondY = top + 32 + extra * 3;
        int secondBounce = GameCanvasJlet.frameCount % 4;
        this.drawTabButton(50, secondY - 10, secondIndex);
        lineHeight = Config.fontHeight(0);
        // Mirrors the first row, one pixel lower, using slotChoice with slotUnlocked and entry 1
        // of text 25; entries scroll the same way as in the first row.
        if (GameCanvasJlet.resourceTable.slotUnlocked[secondIndex] == 0) {
            GameCanvasJlet.screenInfo.fillRect(11, secondY + 5, 50, secondY + 4 + lineHeight, 0);
        } else {
            GameCanvasJlet.screenInfo.fillRect(11, secondY + 5, 50, secondY + 4 + lineHeight, 4083475);
        }
        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, CoordUtil.indexedText(25, 1), -1 + (this.panelWidth - Config.textWidth(0, CoordUtil.indexedText(25, 1)) >> 1), secondY + 6, 0);
        int secondCursorX = this.panelWidth + 6 + 11 + 2;
        int secondVisible = (screenWidth - (secondCursorX + 8 + 3) + 2) / 29;
        int secondScroll = 0;
        if (secondIndex + 1 > secondVisible) {
            secondScroll = secondIndex + 1 - secondVisible;
        }
        int secondCursorSprite;
        if (GameController.activeSelector != 2) {
            secondCursorSprite = 16;
            secondBounce = 0;
        } else {
            secondCursorSprite = 9;
        }
        secondCursorX -= 4;
        GameCanvasJlet.screenInfo.drawRegion(secondCursorX + 0 + (secondIndex - secondScroll) * 29 - secondBounce, secondY + 1 - secondBounce, 0, 0, 8, 8, this.menuSheet, secondCursorSprite);
        GameCanvasJlet.screenInfo.drawRegion(secondCursorX + 0 + 24 + (secondIndex - secondScroll) * 29 + secondBounce, secondY + 1 - secondBounce, 8, 0, 16, 8, this.menuSheet, secondCursorSprite);
        GameCanvasJlet.screenInfo.drawRegion(secondCursorX + 0 + (secondIndex - secondScroll) * 29 - secondBounce, secondY + 25 + secondBounce, 16, 0, 24, 8, this.menuSheet, secondCursorSprite);
        GameCanvasJlet.screenInfo.drawRegion(secondCursorX + 0 + 24 + (secondIndex - secondScroll) * 29 + secondBounce, secondY + 25 + secondBounce, 24, 0, 32, 8, this.menuSheet, secondCursorSprite);
        if (screenHeight > 150) {
            GameCanvasJlet.screenInfo.drawRegion(3 - secondWobble, 97, 0, 0, 8, 11, this.menuSheet, secondSprite);
            GameCanvasJlet.screenInfo.drawRegion(screenWidth - 11 + secondWobble, 97, 8, 0, 16, 11, this.menuSheet, secondSprite);
            return;
        }
        GameCanvasJlet.screenInfo.drawRegion(3 - secondWobble, 94, 0, 0, 8, 11, this.menuSheet, secondSprite);
        GameCanvasJlet.screenInfo.drawRegion(screenWidth - 11 + secondWobble, 94, 8, 0, 16, 11, this.menuSheet, secondSprite);
    }

    /**
     * A 1-pixel line, a band and another line; the band is 14 high, or 23 on screens wider than
     * 176, so the bottom line is at y 15 or 24.
     */
    private static void drawTopBar() {
        int extra;
        if (screenWidth > 176) {
            extra = 3;
        } else {
            extra = 0;
        }
        Graphics2.drawStrip(0, 0, screenWidth, 1, 5665428);
        Graphics2.drawStrip(0, 1, screenWidth, 14 + extra * 3, 5474249);
        Graphics2.drawStrip(0, 15 + extra * 3, screenWidth, 1, 5665428);
    }

    /**
     * Draws a bevelled button with the name of entry kind; kinds 0 to 5 have their own colour set
     * and name, and any other kind draws with every colour 0 and uses the name of kind 5.
     */
    private void drawTabButton(int x, int y, int kind) {
        int borderColor = 0;
        int fillColor = 0;
        int lightColor = 0;
        int shadeColor = 0;
        switch (kind) {
            case 0: {
                borderColor = 4735806;
                fillColor = 9407886;
                lightColor = 13092807;
                shadeColor = 6908011;
                break;
            }
            case 1: {
                borderColor = 1210132;
                fillColor = 6010203;
                lightColor = 11131304;
                shadeColor = 2660392;
                break;
            }
            case 2: {
                borderColor = 12616468;
                fillColor = 15917093;
                lightColor = 16184751;
                shadeColor = 14200597;
                break;
            }
            case 3: {
                borderColor = 10558225;
                fillColor = 16740977;
                lightColor = 16761537;
                shadeColor = 15938098;
                break;
            }
            case 4: {
                borderColor = 167061;
                fillColor = 54503;
                lightColor = 10810102;
                shadeColor = 30596;
                break;
            }
            case 5: {
                borderColor = 0;
                fillColor = 2631720;
                lightColor = 5724244;
                shadeColor = 1579032;
                break;
            }
            default:
                break;
        }
        int lineHeight = Config.fontHeight(0);
        // The outline spans x + 1 to x + panelWidth + 2 and starts 14 pixels below y, so
        // drawSettingsPanel passes y - 10 to put its top at the row's y + 4.
        GameCanvasJlet.screenInfo.drawRect(x + 1, y + 14, x + this.panelWidth + 2, y + 14 + lineHeight, borderColor);
        GameCanvasJlet.screenInfo.fillRect(x + 3, y + 16, x + this.panelWidth, y + 12 + lineHeight, fillColor);
        GameCanvasJlet.screenInfo.drawHLine(x + 3, y + 15, x + this.panelWidth, lightColor);
        GameCanvasJlet.screenInfo.drawHLine(x + 3, y + 13 + lineHeight, x + this.panelWidth, shadeColor);
        GameCanvasJlet.screenInfo.drawVLine(x + 2, y + 16, y + 12 + lineHeight, lightColor);
        GameCanvasJlet.screenInfo.drawVLine(x + this.panelWidth + 1, y + 16, y + 12 + lineHeight, shadeColor);
        // Single-pixel touches at the corners soften the outline against the bevel colours.
        GameCanvasJlet.screenInfo.drawHLine(x + this.panelWidth + 1, y + 15, x + this.panelWidth + 1, fillColor);
        GameCanvasJlet.screenInfo.drawHLine(x + this.panelWidth + 1, y + 13 + lineHeight, x + this.panelWidth + 1, borderColor);
        GameCanvasJlet.screenInfo.drawHLine(x + 2, y + 13 + lineHeight, x + 2, fillColor);
        String name;
        if (kind == 0) {
            name = CoordUtil.getLabel(72);
        } else if (kind == 1) {
            name = CoordUtil.getLabel(73);
        } else if (kind == 2) {
            name = CoordUtil.getLabel(74);
        } else if (kind == 3) {
            name = CoordUtil.getLabel(75);
        } else if (kind == 4) {
            name = CoordUtil.getLabel(28);
        } else {
            name = CoordUtil.getLabel(76);
        }
        // The name is centred in panelWidth, then shifted 3 pixels right of x.
        int nameX = this.panelWidth - Config.textWidth(0, name) >> 1;
        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, name, x + nameX + 3, y + 16, 0);
    }

    /**
     * Draws a boxed soft-key text at the bottom corner: side 0 on the left, any other value on the
     * right.
     */
    public static void drawLabel(int side, String text) {
        // The box is 2 pixels narrower than the text and the text starts 1 pixel left of x; on a
        // 176-wide screen a 30-pixel text on the right gives x 145 and a box from 142 to 175.
        int width = Config.textWidth(0, text) - 2;
        int lineHeight = Config.fontHeight(0);
        int x;
        if (side == 0) {
            x = 3;
        } else {
            x = screenWidth - width - 3;
        }
        // With screen height 208 and font height 14, y is 195 and the box runs from 193 to 207,
        // the last screen row.
        int y = screenHeight - lineHeight + 1;
        GameCanvasJlet.screenInfo.drawHLine(x - 2, y - 2, x + width + 1, 1135636);
        GameCanvasJlet.screenInfo.drawHLine(x - 2, y + lineHeight + 1 - 3, x + width + 1, 1135636);
        GameCanvasJlet.screenInfo.drawVLine(x - 3, y - 1, y + lineHeight - 3, 1135636);
        GameCanvasJlet.screenInfo.drawVLine(x + width + 2, y - 1, y + lineHeight - 3, 1135636);
        GameCanvasJlet.screenInfo.fillRect(x - 2, y - 1, x + width + 1, y + lineHeight - 3, 6998840);
        Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, text, x - 1, y, 0);
    }

    /**
     * Centres a one-line box on the screen around the message for kind 0 to 3; kind 1 shows entry
     * 3 of text 185, kind 2 entry 1 and kind 3 entry 2, and other kinds give an empty message.
     */
    private static void drawDialog(int x, int y, int kind) {
        String message = "";
        if (kind == 0) {
            message = CoordUtil.indexedText(185, 0);
        } else if (kind == 1) {
            message = CoordUtil.indexedText(185, 3);
        } else if (kind == 2) {
            message = CoordUtil.indexedText(185, 1);
        } else if (kind == 3) {
            message = CoordUtil.indexedText(185, 2);
        }
        int messageWidth = Config.textWidth(0, message);
        // A 100-pixel message on a 176-wide screen gives boxX 35 and a width of 106, with the text
        // at 38, 3 pixels inside.
        int boxX = GameCanvasJlet.screenWidth / 2 - messageWidth / 2 - 3;
        int boxWidth = messageWidth + 6;
        int boxHeight = Config.fontHeight(0);
        // text wider than the screen gets a two-line box
        if (Config.textWidth(0, message) > GameCanvasJlet.screenWidth) {
            messageWidth = Config.textWidth(0, message);
            boxX = 10;
            boxWidth = GameCanvasJlet.screenWidth - 20;
            boxHeight = Config.fontHeight(0) << 1;
        }
        GameCanvasJlet.screenInfo.drawRect(boxX, y + 9, boxX + boxWidth, y + 10 + boxHeight + 2, 1210132);
        GameCanvasJlet.screenInfo.fillRect(boxX + 1, y + 10, boxX + boxWidth - 1, y + 10 + boxHeight + 1, 11131304);
        GameCanvasJlet.screenInfo.drawVLine(boxX + 1, y + 10, y + 10 + boxHeight + 1, 6010203);
        GameCanvasJlet.screenInfo.drawVLine(boxX + boxWidth - 1, y + 10, y + 10 + boxHeight + 1, 6010203);
        GameCanvasJlet.screenInfo.drawVLine(boxX + 1, y + 10, y + 10, 2660392);
        GameCanvasJlet.screenInfo.drawVLine(boxX + 1, y + 10 + boxHeight + 1, y + 10 + boxHeight + 1, 2660392);
        GameCanvasJlet.screenInfo.drawVLine(boxX + boxWidth - 1, y + 10, y + 10, 2660392);
        GameCanvasJlet.screenInfo.drawVLine(boxX + boxWidth - 1, y + 10 + boxHeight + 1, y + 10 + boxHeight + 1, 2660392);
        GameCanvasJlet.screenInfo.drawVLine(boxX + 2, y + 10 + boxHeight + 1, y + 10 + boxHeight + 1, 6010203);
        GameCanvasJlet.screenInfo.drawVLine(boxX + boxWidth - 2, y + 10, y + 10, 6010203);
        GameCanvasJlet.screenInfo.drawVLine(boxX + boxWidth - 2, y + 10 + boxHeight + 1, y + 10 + boxHeight + 1, 6010203);
        GameCanvasJlet.screenInfo.drawVLine(boxX + 2, y + 10, y + 10, 6010203);
        // Text narrower than the screen is drawn as one centred line; otherwise it is wrapped to
        // screenWidth - 10 and handed to drawLines inside the double-height box.
        if (Config.textWidth(0, message) < GameCanvasJlet.screenWidth) {
            Config.drawText(GameCanvasJlet.displayable.getGraphics(), 0, message, GameCanvasJlet.screenWidth / 2 - messageWidth / 2, y + Config.fontHeight(0), 0);
            return;
        }
        String[] lines = CoordUtil.wrapText(message, screenWidth - 10, 0);
        CoordUtil.drawLines(GameCanvasJlet.displayable.getGraphics(), lines, y + Config.fontHeight(0), screenWidth, 0);
    }

    /**
     * Fills the screen with color, then overlays a brick pattern of 60 by 35 steps; the row count
     * uses the height of menuSheet entry 107 in both branches, even where etcSheet entry 0 is the
     * tile.
     */
    private void drawTiles(int color) {
        int shift = 0;
        Graphics2.drawStrip(0, 0, GameCanvasJlet.screenWidth, GameCanvasJlet.screenHeight, color);
        int rows = screenHeight / this.menuSheet.getImageHeight(107);
        // Wide screens draw 5 tiles per row from x -16 and y -3, with the tile picked by pageId;
        // narrow screens draw 3 tiles of etcSheet entry 0 per row from y 10.
        if (screenWidth > 176) {
            for (int row = 0; row < rows; row++) {
                for (int col = 0; col < 5; col++) {
                    if (GameCanvasJlet.pageId == 1000) {
                        Graphics2.drawImage(-16 + col * 60 - shift, -3 + row * 35, this.menuSheet, 107);
                    } else if (GameCanvasJlet.pageId == 600) {
                        Graphics2.drawImage(-16 + col * 60 - shift, -3 + row * 35, this.menuSheet, 109);
                    } else if (GameCanvasJlet.pageId == 800) {
                        Graphics2.drawImage(-16 + col * 60 - shift, -3 + row * 35, this.menuSheet, 110);
                    } else if (GameCanvasJlet.pageId == 1900) {
                        Graphics2.drawImage(-16 + col * 60 - shift, -3 + row * 35, this.menuSheet, 111);
                    } else if (GameCanvasJlet.pageId != 400 || GameState.backgroundFlag == 0) {
                        Graphics2.drawImage(-16 + col * 60 - shift, -3 + row * 35, this.etcSheet, 0);
                    }
                }
                // alternate rows are offset by half a tile
                if (row != 0 && row != 2 && row != 4 && row != 6 && row != 8) {
                    shift = 0;
                } else {
                    shift = 30;
                }
            }
        } else {
            // Here the half-tile shift is added instead of subtracted, and only rows 0, 2 and 4
            // set it for the row below, so the offset applies to rows 1, 3 and 5.
            for (int row = 0; row < rows; row++) {
                for (int col = 0; col < 3; col++) {
                    Graphics2.drawImage(col * 60 + shift, 10 + row * 35, this.etcSheet, 0);
                }
                if (row != 0 && row != 2 && row != 4) {
                    shift = 0;
                } else {
                    shift = 30;
                }
            }
        }
    }
}
