/*
 * Runs the game's display and timing. The rendering method a(screen) draws the active screen into
 * an off-screen image and copies it out. The key method a(action, keyCode) maps raw codes by
 * screen and page into lastKey. run, on its own thread, sleeps GameController.speedLevel
 * milliseconds per pass, ticks CoordUtil and counts frames. Most state is static and shared with
 * the other game classes: currentScreen chooses controller input handling (100) or gameState
 * updates (200), while pageId and lastPlayState choose key mapping and texts. hideNotify and c()
 * pause and resume updating, and startApp launches the loop thread only while running is false.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.kwis.msp.lcdui.Jlet;

public final class GameCanvasJlet extends org.kwis.msp.lcdui.f implements Runnable
{
    /**
     * Captured from the first painted screen and kept afterwards; each unpaused frame hands its
     * a() result to CoordUtil.drawFrame.
     */
    public static org.kwis.msp.lcdui.a displayable;
    public static Graphics2 screenInfo;
    public static GameThread threadUtil;
    public static ResourceTable resourceTable;
    public static GameState gameState;
    public static GameController controller;
    /**
     * Set once in the constructor; unlike the height, it is not re-read when painting.
     */
    public static int screenWidth;
    /**
     * Re-read at the start of every paint; a change resizes the back buffer and moves the clip
     * bottom.
     */
    public static int screenHeight;
    /**
     * 100 makes paint run controller input handling and selects page-based key mapping; 200 makes
     * paint update gameState and selects play-state key mapping.
     */
    private static int currentScreen;
    /**
     * Last page given to showPage; page 510 gets its own key translation.
     */
    public static int pageId;
    /**
     * Last state given to setPlayState; key mapping reads it, and hideNotify uses it to decide
     * whether to force state 2400.
     */
    public static int lastPlayState;
    /**
     * Set by setPlayState and consumed by the run loop, which zeroes frameCount again on its own
     * thread.
     */
    private static boolean pendingReset;
    /**
     * Translated code of the latest key; clearKey and hideNotify set it to -1000, setPlayState to
     * 0.
     */
    public static int lastKey;
    /**
     * Counts run-loop passes made while not paused; zeroed by setScreen, showPage and
     * setPlayState, and again through pendingReset.
     */
    public static int frameCount;
    /**
     * Clip rectangle stored as four edges, not as width and height; setClip clamps it into the
     * screen.
     */
    private static int clipLeft = 0;
    private static int clipTop = 0;
    private static int clipRight = 0;
    private static int clipBottom = 0;
    /**
     * Flips each time the translated key code is 48.
     */
    private boolean keyToggle = false;
    private static GameCanvasJlet instance = null;
    public static boolean enabled = false;
    /**
     * When the run loop sees it, it shows Config.exitMessage and ends the loop.
     */
    public boolean exitRequested = false;
    /**
     * Set by the first key after a resume and handled by the run loop, which calls
     * GameThread.cleanup.
     */
    private boolean pendingCleanup = false;
    /**
     * Set by c() and cleared by the next key event.
     */
    private boolean resumePending = false;
    /**
     * Lets the first setPlayState(1400) pass without resetting the round; state 2400 clears it, so
     * the next 1400 counts as first again.
     */
    public boolean firstPlayDone = false;
    /**
     * fpsFrames counts painted frames since fpsStartTime; fps is recomputed once more than a
     * second has gone by.
     */
    private static int fpsFrames;
    private static long lastFrameTime;
    private static long fpsStartTime;
    private static long fps;
    /**
     * Set while hidden; paint then only recopies the last image, and the run loop stops counting
     * frames.
     */
    private boolean paused;
    /**
     * Long.MAX_VALUE means no deadline, because no clock reading exceeds it; only checked while
     * hasDeadline is true.
     */
    private long timeoutAt = Long.MAX_VALUE;
    /**
     * Screen-sized off-screen image; when the height changes it is replaced and backGraphics is
     * fetched again from the new image.
     */
    private Image backBuffer;
    private Graphics backGraphics;
    private Graphics screenGraphics;
    private boolean pendingFlag = false;
    private boolean hasDeadline = false;
    /**
     * Keeps run looping and stops startApp from starting a second thread; it becomes false again
     * after an exit.
     */
    private boolean running = false;

    /**
     * Order matters: the screen size is read before the back buffer and screenInfo are sized, and
     * gameState and controller exist before setScreen and showPage(1470) run.
     */
    public GameCanvasJlet()
    {
        screenInfo = new Graphics2();
        resourceTable = new ResourceTable();
        new ResourceLoader();
        threadUtil = new GameThread();
        a(true);
        frameCount = 0;
        screenWidth = a();
        screenHeight = b();
        fpsFrames = 0;
        fpsStartTime = System.currentTimeMillis();
        GameState.frameIndex = 0;
        // gameState does not exist yet. This works because setPlayState only dereferences
        // gameState for 400 and 1400, and 100 takes the default branch.
        setPlayState(100);
        // The clip starts as the whole screen; before this, its right and bottom edges were 0.
        clipRight = screenWidth;
        clipBottom = screenHeight;
        backBuffer = Image.createImage(screenWidth, screenHeight);
        backGraphics = backBuffer.getGraphics();
        screenInfo.width = screenWidth;
        screenInfo.height = screenHeight;
        CoordUtil.initLayout();
        CoordUtil.initTables();
        gameState = new GameState(this);
        controller = new GameController(this);
        CoordUtil.initMenu();
        setScreen(100);
        // Page 1470 resets gameState, updates the stage, loads assets, applies the language and
        // draws message 9.
        showPage(1470);
    }

    // Paint callback: renders the current screen into the back buffer and copies it to the display
    protected final void a(org.kwis.msp.lcdui.a screen)
    {
        try
        {
            int newHeight;
            // Only the height is re-read. On a change, the clip bottom, screenInfo, Ui and the
            // back buffer all follow, so drawing fits the new size.
            if ((newHeight = b()) != screenHeight)
            {
                screenHeight = newHeight;
                clipBottom = newHeight;
                screenInfo.height = newHeight;
                Ui.screenHeight = newHeight;
                backBuffer = Image.createImage(screenWidth, screenHeight);
                backGraphics = backBuffer.getGraphics();
            }
            // The final copy targets the Graphics returned by screen.a(); backGraphics is passed
            // to screen.a(...) before any drawing.
            screenGraphics = screen.a();
            screen.a(backGraphics);
            // Only the first painted screen is kept; later ones are not stored here.
            if (displayable == null)
            {
                displayable = screen;
            }
            // While paused, nothing is read, updated or drawn, and the previous image is copied
            // out unchanged.
            if (!paused)
            {
                // Screens other than 100 and 200 neither read input nor advance state, but they
                // are still drawn.
                if (currentScreen == 100)
                {
                    controller.processInput();
                }
                if (currentScreen == 200)
                {
                    gameState.update();
                }
                CoordUtil.drawFrame(displayable.a());
                fpsFrames++;
                long elapsed;
                // Example: 25 frames over 1250 ms give fps = 25 * 1000 / 1250 = 20, and the window
                // then restarts at the current time.
                if ((elapsed = (lastFrameTime = System.currentTimeMillis()) - fpsStartTime) > 1000L)
                {
                    fps = fpsFrames * 1000 / elapsed;
                    fpsStartTime = System.currentTimeMillis();
                    fpsFrames = 0;
                }
            }
            // MIDP treats anchor 0 as top-left, so the image covers the screen from (0, 0). An
            // exception anywhere above skips this copy for the frame.
            screenGraphics.drawImage(backBuffer, 0, 0, 0);
        }
        catch (Exception ex)
        {
        }
    }

    public final void run()
    {
        // Loops until the exit branch below clears running.
        while (running)
        {
            // An exception in a pass is dropped, and the loop goes on with the next pass.
            try
            {
                // Once the clock passes timeoutAt, cleanup runs a single time and both fields are
                // reset to disarm the deadline.
                if (hasDeadline)
                {
                    if (System.currentTimeMillis() > timeoutAt)
                    {
                        timeoutAt = Long.MAX_VALUE;
                        GameThread.cleanup();
                        hasDeadline = false;
                    }
                }
                if (pendingCleanup)
                {
                    GameThread.cleanup();
                    pendingCleanup = false;
                }
                // Zeroes frameCount again after a setPlayState, so passes counted between that
                // call and this check are dropped.
                if (pendingReset)
                {
                    frameCount = 0;
                    pendingReset = false;
                }
                try
                {
                    // Each pass lasts GameController.speedLevel milliseconds; an interrupted sleep
                    // just ends early.
                    Thread.sleep(GameController.speedLevel);
                }
                catch (Exception ex)
                {
                }
                d();
                // The tick amount is a fixed 50, whatever speedLevel is.
                CoordUtil.tick(50);
                if (!paused)
                {
                    frameCount++;
                }
                // After the exit message, running is false and the loop ends at its next check. A
                // later startApp can then launch a new thread.
                if (exitRequested)
                {
                    exitRequested = false;
                    CoordUtil.showText(Config.exitMessage);
                    running = false;
                }
            }
            catch (Exception ex)
            {
            }
        }
    }

    /**
     * Clamps each edge only on its outer side: left and top at 0, right and bottom at the screen
     * size. Example on a 240 by 320 screen: (-5, 10, 300, 50) stores (0, 10, 240, 50).
     */
    static void setClip(int left, int top, int right, int bottom)
    {
        if (left < 0)
        {
            left = 0;
        }
        if (top < 0)
        {
            top = 0;
        }
        if (right > screenWidth)
        {
            right = screenWidth;
        }
        if (bottom > screenHeight)
        {
            bottom = screenHeight;
        }
        clipLeft = left;
        clipTop = top;
        clipRight = right;
        clipBottom = bottom;
    }

    // Key callback: maps the raw key code according to the current screen and page
    protected final boolean a(int action, int keyCode)
    {
        // The first key after a resume schedules GameThread.cleanup for the run loop; the key
        // itself is still processed.
        if (resumePending)
        {
            resumePending = false;
            pendingCleanup = true;
        }
        // currentScreen holds one value, so at most one of these mappings applies; any other
        // screen keeps the raw code.
        if (currentScreen == 100)
        {
            switch (pageId)
            {
                // Page 510 uses the full translation with both flags true; every other page of
                // screen 100 uses the basic one.
                case 510:
                    keyCode = CoordUtil.translateKey(keyCode, true, true);
                    break;
                default:
                    keyCode = CoordUtil.translateKeyBasic(keyCode);
                    break;
            }
        }
        if (currentScreen == 200)
        {
            switch (lastPlayState)
            {
                // These four play states use the full translation with the second flag false.
                case 400:
                case 500:
                case 1400:
                case 1500:
                    keyCode = CoordUtil.translateKey(keyCode, true, false);
                    break;
                default:
                    keyCode = CoordUtil.translateKeyBasic(keyCode);
                    break;
            }
        }
        // Holds the translated code until the next key, clearKey or setPlayState replaces it.
        lastKey = keyCode;
        Thread.yield();
        if (keyCode == 48)
        {
            if (keyToggle)
            {
                keyToggle = false;
            }
            else
            {
                keyToggle = true;
            }
        }
        // Always returns false, whatever the key.
        return false;
    }

    public static void clearKey()
    {
        lastKey = -1000;
    }

    private static void showHelpText()
    {
        String text;
        // Joins ten resource strings with two '|' characters between each, the same separator the
        // page texts use. The result is drawn at (115, 95) for play state 2700 and page 2100.
        CoordUtil.drawText(text = new StringBuffer().append(ByteUtil.getString("str4_2")).append('|').append('|').append(ByteUtil.getString("str4_1")).append('|')
            .append('|').append(ByteUtil.getString("str2_1")).append('|').append('|').append(ByteUtil.getString("str2_9")).append('|').append('|')
            .append(ByteUtil.getString("str2_2")).append('|').append('|').append(ByteUtil.getString("str2_5")).append('|').append('|')
            .append(ByteUtil.getString("str3_4")).append('|').append('|').append(ByteUtil.getString("str3_5")).append('|').append('|')
            .append(ByteUtil.getString("str2_10")).append('|').append('|').append(ByteUtil.getString("str2_8")).toString(), 115, 95, 0, true,
            true);
    }

    public final void setPlayState(int state)
    {
        // Only 400 and 1400 touch gameState here, so those states must not be set before the
        // constructor builds it.
        switch (state)
        {
            case 400:
            case 1400:
                gameState.scene.pageIndex = 0;
                break;
            case 2700:
                showHelpText();
                break;
            default:
                break;
        }
        // Asks the run loop to zero frameCount; every path below also zeroes it directly.
        pendingReset = true;
        lastKey = 0;
        lastPlayState = state;
        if (state == 1400)
        {
            // The first 1400 only sets firstPlayDone. Each later one resets position, spin and
            // shot count, calls prepare, and may rescore.
            if (firstPlayDone)
            {
                GameState.posX = 0;
                GameState.posY = 0;
                GameState.posZ = 0;
                GameState.spin = 0;
                GameState.shotCount = 0;
                gameState.prepare();
                int oldValue = GameState.points;
                // Rescoring runs only when scoreReady is already true, and it leaves scoreReady
                // true.
                if (GameState.scoreReady)
                {
                    int base = ByteUtil.scale(GameState.baseValueA, GameState.baseValueB);
                    if (!GameState.randomScore)
                    {
                        // Points become a share of base chosen by the old points: under 40 gives
                        // 10%, 40 to 99 gives 15%, 100 to 199 gives 18%, and 200 or more gives
                        // 24%. Example: base 500 and old points 120 give 500 * 18 / 100 = 90,
                        // truncated by integer division.
                        if (oldValue < 40)
                        {
                            GameState.points = base*10/100;
                        }
                        else if (oldValue < 100 && oldValue >= 40)
                        {
                            GameState.points = base*15/100;
                        }
                        else if (oldValue >= 100 && oldValue < 200)
                        {
                            GameState.points = base*18/100;
                        }
                        else if (oldValue >= 200)
                        {
                            GameState.points = base*24/100;
                        }
                    }
                    else
                    {
                        // Example: draws of 3 and 7 give 100 + 30 + 7 = 137.
                        GameState.points = 100 + ByteUtil.randomInt(10)*10 + ByteUtil.randomInt(10);
                    }
                    GameState.scoreReady = true;
                }
            }
            else
            {
                firstPlayDone = true;
            }
        }
        else
        {
            // 500 and 1500 go on to set a clip; every other state returns here after zeroing
            // frameCount.
            if (state != 500 && state != 1500)
            {
                if (state == 2400)
                {
                    // State 2400 loads the pause icons and menu images and clears firstPlayDone.
                    gameState.scene.pauseIcons.loadImagesIndexed("gameui/3_", 10);
                    Ui.menu2Sheet.loadImages("menu2", 24);
                    firstPlayDone = false;
                }
                frameCount = 0;
                return;
            }
            // The clip is 160 wide and 50 tall, centred vertically on panelY. Example: panelX 40
            // and panelY 200 give (40, 175, 200, 225) before clamping.
            setClip(ShotRenderer.panelX, ShotRenderer.panelY - 25, ShotRenderer.panelX + 160, ShotRenderer.panelY + 25);
        }
        frameCount = 0;
    }

    public static void setScreen(int screen)
    {
        frameCount = 0;
        currentScreen = screen;
    }

    public final void showPage(int page)
    {
        // After setting pageId, each page updates layout or game data and usually draws a text box
        // at (115, 95).
        frameCount = 0;
        pageId = page;
        switch (page)
        {
            case 100:
                GameState.stageId = 7;
                ShotRenderer.hudY = CoordUtil.scaleX(220);
                ShotRenderer.hudBarY = CoordUtil.scaleX(254) - 10;
                ShotRenderer.panelY = CoordUtil.scaleX(272) - 10;
                ShotRenderer.clipTop = CoordUtil.scaleX(10);
                ShotRenderer.readoutY = CoordUtil.scaleX(270);
                ShotRenderer.leftY = CoordUtil.scaleX(187) - 30;
                ShotRenderer.rightY = CoordUtil.scaleX(187) - 30;
                ShotRenderer.shotY = CoordUtil.scaleX(140);
                // Language codes are compared in lower case; en, fr and pt move rankTagX 5 pixels
                // left.
                if (!Config.languageCodes[Config.languageIndex].toLowerCase().equals("en") && !Config.languageCodes[Config.languageIndex].toLowerCase().equals("fr") && !Config.languageCodes[Config.languageIndex].toLowerCase().equals("pt"))
                {
                    ShotRenderer.rankTagX = CoordUtil.scaleY(214);
                    return;
                }
                ShotRenderer.rankTagX = CoordUtil.scaleY(214) - 5;
                return;
            case 200:
                // Example: optionIndex 3 becomes 2, while a value of 1 or less is left as is.
                if (GameController.optionIndex > 1)
                {
                    GameController.optionIndex--;
                    return;
                }
                break;
            case 500:
            {
                String text = "";
                String text1;
                // Options 1 and 2 use captions 34 or 35, then 36, 41, 42 and 43; every other
                // option uses 44, 49, 50 and 51. Each caption is followed by the chosen value, and
                // entries are joined by "||".
                if (GameController.optionIndex != 1 && GameController.optionIndex != 2)
                {
                    String text2;
                    String text3;
                    String text4;
                    String text5;
                	text2 = new StringBuffer().append(text).append(CoordUtil.getText(44)).append(" ").toString();
					// Text 45 is appended only for clubType 0; other types leave the caption bare.
					if (GameState.clubType == 0) {
						text2 = new StringBuffer().append(text2).append(CoordUtil.getText(45))
								.toString();
					}
					text3 = new StringBuffer().append(text2).append("||").append(CoordUtil.getText(49))
							.append(" ").toString();
					// golferIndex 0 and 1 map to labels 55 and 56; any other value maps to 71.
					if (GameController.golferIndex == 0) {
						text4 = new StringBuffer().append(text3).append(CoordUtil.getLabel(55)).toString();
					} else {
						if (GameController.golferIndex == 1) {
							text4 = new StringBuffer().append(text3).append(CoordUtil.getLabel(56))
									.toString();
						} else {
							text4 = new StringBuffer().append(text3).append(CoordUtil.getLabel(71))
									.toString();
						}
					}
					text5 = new StringBuffer().append(text4).append("||").append(CoordUtil.getText(50))
							.append(" ").toString();
					// itemChoice 0 to 5 map to labels 72, 73, 74, 75, 28 and 76; any other value
					// appends nothing after the caption.
					if (GameController.itemChoice == 0) {
						text5 = new StringBuffer().append(text5).append(CoordUtil.getLabel(72)).toString();
					} else {
						if (GameController.itemChoice == 1) {
							text5 = new StringBuffer().append(text5).append(CoordUtil.getLabel(73))
									.toString();
						} else {
							if (GameController.itemChoice == 2) {
								text5 = new StringBuffer().append(text5).append(CoordUtil.getLabel(74))
										.toString();
							} else {
								if (GameController.itemChoice == 3) {
									text5 = new StringBuffer().append(text5).append(CoordUtil.getLabel(75))
											.toString();
								} else {
									if (GameController.itemChoice == 4) {
										text5 = new StringBuffer().append(text5).append(CoordUtil.getLabel(28))
												.toString();
									} else {
										if (GameController.itemChoice == 5) {
											text5 = new StringBuffer().append(text5).append(CoordUtil.getLabel(76))
													.toString();
										}
									}
								}
							}
						}
					}
					text1 = new StringBuffer().append(text5).append("||").append(CoordUtil.getText(51))
							.append(" ").toString();
					// slotChoice uses the same mapping as itemChoice.
					if (GameController.slotChoice == 0) {
						text1 = new StringBuffer().append(text1).append(CoordUtil.getLabel(72)).toString();
					} else {
						if (GameController.slotChoice == 1) {
							text1 = new StringBuffer().append(text1).append(CoordUtil.getLabel(73))
									.toString();
						} else {
							if (GameController.slotChoice == 2) {
								text1 = new StringBuffer().append(text1).append(CoordUtil.getLabel(74))
										.toString();
							} else {
								if (GameController.slotChoice == 3) {
									text1 = new StringBuffer().append(text1).append(CoordUtil.getLabel(75))
											.toString();
								} else {
									if (GameController.slotChoice == 4) {
										text1 = new StringBuffer().append(text1).append(CoordUtil.getLabel(28))
												.toString();
									} else {
										if (GameController.slotChoice == 5) {
											text1 = new StringBuffer().append(text1).append(CoordUtil.getLabel(76))
													.toString();
										}
									}
								}
							}
						}
					}
				}
				else
				{
					String text2;
					String text3;
					String text4;
					String text5;
					if (GameController.optionIndex == 2) {
						text2 = new StringBuffer().append(text).append(CoordUtil.getText(34)).append(" ").toString();
						int textId = -1;
						// pieceIndex 0 and 1 map to texts 152 and 153, and 2 to 7 map to 142 to
						// 147. Any other value leaves textId at -1, which is still passed to
						// getText.
						switch (GameController.pieceIndex) {
							case 0:
								textId = 152;
								break;
							case 1:
								textId = 153;
								break;
							case 2:
								textId = 142;
								break;
							case 3:
								textId = 143;
								break;
							case 4:
								textId = 144;
								break;
							case 5:
								textId = 145;
								break;
							case 6:
								textId = 146;
								break;
							case 7:
								textId = 147;
								break;
							default:
								break;
						}
						text5 = new StringBuffer().append(text2).append(CoordUtil.getText(textId)).toString();
					} else {
						text2 = new StringBuffer().append(text).append(CoordUtil.getText(35)).append(" ").toString();
						// slotIndex 0 to 2 map to labels 31 to 33; any other value maps to 24.
						if (GameController.slotIndex == 0) {
							text5 = new StringBuffer().append(text2).append(CoordUtil.getLabel(31)).toString();
						} else {
							if (GameController.slotIndex == 1) {
								text5 = new StringBuffer().append(text2).append(CoordUtil.getLabel(32)).toString();
							} else {
								if (GameController.slotIndex == 2) {
									text5 = new StringBuffer().append(text2).append(CoordUtil.getLabel(33)).toString();
								} else {
									text5 = new StringBuffer().append(text2).append(CoordUtil.getLabel(24)).toString();
								}
							}
						}
					}
					text3 = new StringBuffer().append(text5).append("||").append(CoordUtil.getText(36)).append(" ").toString();
					if (GameState.clubType == 0) {
						text3 = new StringBuffer().append(text3).append(CoordUtil.getText(37)).toString();
					}
					text4 = new StringBuffer().append(text3).append("||").append(CoordUtil.getText(41)).append(" ").toString();
					if (GameController.golferIndex == 0) {
						text4 = new StringBuffer().append(text4).append(CoordUtil.getLabel(55)).toString();
					} else {
						if (GameController.golferIndex == 1) {
							text4 = new StringBuffer().append(text4).append(CoordUtil.getLabel(56)).toString();
						} else {
							text4 = new StringBuffer().append(text4).append(CoordUtil.getLabel(71)).toString();
						}
					}
					text5 = new StringBuffer().append(text4).append("||").append(CoordUtil.getText(42)).append(" ").toString();
					if (GameController.itemChoice == 0) {
						text5 = new StringBuffer().append(text5).append(CoordUtil.getLabel(72)).toString();
					} else {
						if (GameController.itemChoice == 1) {
							text5 = new StringBuffer().append(text5).append(CoordUtil.getLabel(73)).toString();
						} else {
							if (GameController.itemChoice == 2) {
								text5 = new StringBuffer().append(text5).append(CoordUtil.getLabel(74)).toString();
							} else {
								if (GameController.itemChoice == 3) {
									text5 = new StringBuffer().append(text5).append(CoordUtil.getLabel(75)).toString();
								} else {
									if (GameController.itemChoice == 4) {
										text5 = new StringBuffer().append(text5).append(CoordUtil.getLabel(28)).toString();
									} else {
										if (GameController.itemChoice == 5) {
											text5 = new StringBuffer().append(text5).append(CoordUtil.getLabel(76)).toString();
										}
									}
								}
							}
						}
					}
					text1 = new StringBuffer().append(text5).append("||").append(CoordUtil.getText(43)).append(" ").toString();
					if (GameController.slotChoice == 0) {
						text1 = new StringBuffer().append(text1).append(CoordUtil.getLabel(72)).toString();
					} else {
						if (GameController.slotChoice == 1) {
							text1 = new StringBuffer().append(text1).append(CoordUtil.getLabel(73)).toString();
						} else {
							if (GameController.slotChoice == 2) {
								text1 = new StringBuffer().append(text1).append(CoordUtil.getLabel(74)).toString();
							} else {
								if (GameController.slotChoice == 3) {
									text1 = new StringBuffer().append(text1).append(CoordUtil.getLabel(75)).toString();
								} else {
									if (GameController.slotChoice == 4) {
										text1 = new StringBuffer().append(text1).append(CoordUtil.getLabel(28)).toString();
									} else {
										if (GameController.slotChoice == 5) {
											text1 = new StringBuffer().append(text1).append(CoordUtil.getLabel(76)).toString();
										}
									}
								}
							}
						}
					}
				}
				// Unlike most pages, this summary is drawn with both flags false.
				CoordUtil.drawText(text1, 115, 95, 0, false, false);
				return;
			}
			case 510:
				CoordUtil.drawText(CoordUtil.getText(178), 115, 95, 0, true, true);
				return;
			case 900:
			{
				String text = new StringBuffer().append(CoordUtil.getText(172)).append(" ").append(CoordUtil.getText(173)).append(":")
					.append('|').append('|').toString();
				// The second loaded byte picks the message: 1 maps to text 193, 2 to 195 and 3 to
				// 194; other values add nothing.
				switch (GameController.lastLoadedBytes[1])
				{
					case 1:
						text = new StringBuffer().append(text).append(CoordUtil.getText(193)).toString();
						break;
					case 2:
						text = new StringBuffer().append(text).append(CoordUtil.getText(195)).toString();
						break;
					case 3:
						text = new StringBuffer().append(text).append(CoordUtil.getText(194)).toString();
						break;
					default:
						break;
				}
				String text1;
				CoordUtil.drawText(text1 = new StringBuffer().append(text).append("||").append(CoordUtil.getText(174)).toString(), 115, 95, 0, true,
					true);
				return;
			}
			case 1450:
				CoordUtil.drawText(CoordUtil.getMessage(12), 115, 95, 0, true, true);
				return;
			case 1460:
			{
				String text = "";
				// Config.demo prefixes "DEMO " to the version line, which reads MIDlet-Version
				// from the application properties.
				if (Config.demo)
				{
					text = "DEMO ";
				}
				CoordUtil.drawText(new StringBuffer().append(text).append(CoordUtil.getLabel(78)).append(" ")
					.append(GameJlet.app.getAppProperty("MIDlet-Version")).append("||")
					.append(CoordUtil.getLabel(77)).toString(), 115, 95, 0, true, true);
				return;
			}
			case 1470:
			{
				gameState.reset();
				controller.updateStage();
				// An index past the last language falls back to 0 before setLanguage uses it; with
				// 3 languages, index 5 becomes 0.
				if (Config.languageIndex > Config.languageCount - 1)
				{
					Config.languageIndex = 0;
				}
				GameThread.resetGame();
				CoordUtil.loadAssets();
				CoordUtil.setLanguage(Config.languageIndex);
				Config.setAppClass(GameJlet.app.getClass());
				CoordUtil.drawText(CoordUtil.getMessage(9), 115, 95, 0, true, true);
				return;
			}
			case 1490:
				CoordUtil.drawText(CoordUtil.getMessage(5), 115, 95, 0, true, true);
				return;
			case 1495:
				// Indexes languageNames directly, with no range check here.
				CoordUtil.drawText(Config.languageNames[Config.languageIndex], 115, 95, 0, true, true);
				return;
			case 1900:
			{
				String text = new StringBuffer().append("").append(CoordUtil.getText(52)).append(": +").append(GameState.bonus).append(" ")
					.append(CoordUtil.getText(136)).append('|').append('|').toString();
				String text1 = new StringBuffer().append(text).append(CoordUtil.getText(53)).append(": ").append(GameState.penalty).append(" ")
					.append(CoordUtil.getText(136)).append('|').append('|').toString();
				String text2 = new StringBuffer().append(text1).append(CoordUtil.getText(54)).append('|').append('|').toString();
				String text3 = "";
				// lieType 0 to 4 map to texts 56 to 60; any other value leaves this entry empty.
				if (GameState.lieType == 0)
				{
					text3 = CoordUtil.getText(56);
				}
				else if (GameState.lieType == 1)
				{
					text3 = CoordUtil.getText(57);
				}
				else if (GameState.lieType == 2)
				{
					text3 = CoordUtil.getText(58);
				}
				else if (GameState.lieType == 3)
				{
					text3 = CoordUtil.getText(59);
				}
				else if (GameState.lieType == 4)
				{
					text3 = CoordUtil.getText(60);
				}
				String text4 = new StringBuffer().append(text2).append(CoordUtil.getText(55)).append(": ").append(text3).append('|')
					.append('|').toString();
				// Tenths are split into whole and fractional parts, so 123 shows as "12.3m".
				String text5 = new StringBuffer().append(text4).append(CoordUtil.getText(70)).append(": ").append(GameState.distanceTenths / 10)
					.append(".").append(GameState.distanceTenths % 10).append("m").append('|').append('|').toString();
				// Tenths of a yard are turned into tenths of a metre, e.g. 100 gives (int)91.44 =
				// 91, shown as "9.1m".
				String text6 = new StringBuffer().append(text5).append(CoordUtil.getText(71)).append(": ")
					.append((int) (0.9144*GameState.distanceYards) / 10).append(".").append((int) (0.9144*GameState.distanceYards) % 10).append("m")
					.append('|').append('|').toString();
				int accuracy;
				// A truncated percentage, and 0 when there were no attempts; 7 hits in 9 attempts
				// give 77.
				if (GameState.attempts != 0) {
					accuracy = GameState.hits*100 / GameState.attempts;
				} else {
					accuracy = 0;
				}
				String text7 = new StringBuffer().append(text6).append(CoordUtil.getText(72)).append(": ").append(accuracy).append('|')
					.append('|').toString();
				// Adding 256 before the modulo keeps headings from -256 upward in 0..255, and the
				// result is then shifted by 72. Example: -10 gives 246 - 72 = 174, and 100 gives
				// 28.
				int angle = (GameState.heading + 256) % 256 - 72;
				String text8 = new StringBuffer().append(text7).append(CoordUtil.getText(73)).append(": ").append(angle).append('|')
					.append('|').toString();
				String text9 = new StringBuffer().append(text8).append(CoordUtil.getText(77)).append(": ").append(GameState.bestDrive).append(" ")
					.append(CoordUtil.getText(78)).append('|').append('|').toString();
				String text10 = new StringBuffer().append(text9).append(CoordUtil.getText(85)).append(": ").append(GameState.longestDrive).append(" ")
					.append(CoordUtil.getText(78)).append('|').append('|').toString();
				String text11 = new StringBuffer().append(text10).append(CoordUtil.getText(87)).append(": ").append('|').append('|')
					.toString();
				String text12;
				// This page is drawn higher, at y 90, with both flags false.
				CoordUtil.drawText(text12 = new StringBuffer().append(text11).append(CoordUtil.getText(88)).append(": ").append(GameState.totalStrokes).append(" ")
						.append(CoordUtil.getText(78)).toString(), 115, 90, 0, false, false);
				break;
            }
			case 2100:
				showHelpText();
				return;
			// Other pages, and page 200 when optionIndex is 1 or less, only update pageId and
			// frameCount.
			default:
				break;
        }
    }

    protected final void hideNotify()
    {
        // Hiding during any of these six play states records the state in resumeScreen, switches
        // to state 2400 and clears the key.
        if (lastPlayState == 400 || lastPlayState == 300 || lastPlayState == 1400 || lastPlayState == 2300 || lastPlayState == 500 || lastPlayState == 1500)
        {
            GameState.resumeCount = 0;
            GameState.resumeScreen = lastPlayState;
            setPlayState(2400);
            lastKey = -1000;
        }
        paused = true;
        // Disarms any deadline: with Long.MAX_VALUE the run loop's clock check never fires, even
        // if hasDeadline stays set.
        timeoutAt = Long.MAX_VALUE;
        // The session is saved only when soundFlag is 1.
        if (GameController.soundFlag == 1)
        {
            GameThread.saveSession();
        }
    }

    // Show callback: redraws the last frame and resumes updating
    protected final void c()
    {
        // The next key event turns this into a cleanup on the run loop.
        resumePending = true;
        // Both are null until the first paint, so showing before any paint copies nothing.
        if (screenGraphics != null && backBuffer != null)
        {
            screenGraphics.drawImage(backBuffer, 0, 0, 0);
        }
        // Updates resume only after the old image has been copied back.
        paused = false;
    }

    public final void startApp(Jlet jlet)
    {
        // A RuntimeException thrown before running is set leaves it false, so a later startApp
        // tries again.
        try
        {
            if (!running)
            {
                new AppInit();
                new org.kwis.msp.lcdui.b(Display.getDisplay(jlet));
                org.kwis.msp.lcdui.b.a(this);
                // Set before the thread starts, so run cannot see false and return at once.
                running = true;
                new Thread(this).start();
            }
        }
        catch (RuntimeException ex)
        {
        }
    }

    public static final GameCanvasJlet getInstance()
    {
        // The first call constructs the instance and with it every subsystem; later calls return
        // that same object.
        if (instance == null)
        {
            instance = new GameCanvasJlet();
        }
        return instance;
    }
}
