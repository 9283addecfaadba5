/**
 * Parses a map resource into per-tile arrays and draws the visible part of the map as 12-pixel
 * tiles taken from its ImageBank. The file can be read in three stages by loadMap, keyed on
 * GameCanvasJlet.frameCount values 30, 35 and 40, or in one pass by loadMapAlt. The staged reader
 * keeps readPos between calls, so stage 30 must run first: it reads the header and allocates the
 * arrays that the later stages fill. drawMapFromTop draws from scrollX and scrollY, while
 * drawMapFromBottom scrolls up from the bottom along the line from startPoint to endPoint.
 * drawCursor colours the aim line by the tile under aimEnd and marks the sum of a run of
 * routeCodes. routeCodes, mapPoints, startPoint and endPoint are static, so every MapView instance
 * shares them.
 */
public final class MapView {

    // 모드(1부터)·스테이지별 테마 값, 모드당 18개
    private static short[] tileIndexTable = {
        0x0182, 0x00bc, 0x0206, 0x018a, 0x0198, 0x01fa, 0x0165, 0x017e,
        0x00a5, 0x0188, 0x0257, 0x01a3, 0x00ad, 0x01ae, 0x01a8, 0x01fe,
        0x0088, 0x0151, 0x019c, 0x0199, 0x01c1, 0x00ae, 0x0238, 0x017a,
        0x00ca, 0x019a, 0x0219, 0x01bb, 0x021c, 0x01b3, 0x00c2, 0x01bc,
        0x00a9, 0x01bd, 0x020c, 0x01d0, 0x01bb, 0x0098, 0x020e, 0x0177,
        0x01b4, 0x01b6, 0x00aa, 0x0248, 0x019b, 0x018a, 0x01b8, 0x01c7,
        0x00c0, 0x01f1, 0x0197, 0x00b2, 0x0166, 0x01fa
    };
    
    /**
     * Indexed as index - 1 + mode * 18 by getPar, so each mode owns a block of 18 entries;
     * the 72 values cover modes 0 to 3.
     */
    static byte[] parTable = {
        0x04, 0x03, 0x04, 0x04, 0x05, 0x04, 0x03, 0x04, 0x05, 0x04, 0x05, 0x04, 0x03, 0x04, 0x04, 0x03,
         0x05, 0x04, 0x04, 0x03, 0x05, 0x04, 0x04, 0x05, 0x04, 0x04, 0x03, 0x04, 0x05, 0x04, 0x03, 0x04,
         0x04, 0x05, 0x03, 0x04, 0x04, 0x04, 0x04, 0x03, 0x05, 0x04, 0x03, 0x04, 0x05, 0x04, 0x05, 0x04,
         0x03, 0x04, 0x03, 0x04, 0x05, 0x04, 0x04, 0x03, 0x05, 0x04, 0x04, 0x04, 0x03, 0x05, 0x04, 0x04,
         0x04, 0x04, 0x03, 0x05, 0x04, 0x03, 0x04, 0x05
    };
    
    /**
     * Holds mapRows - 2 entries, read after both layers; drawCursor sums a tail of them.
     */
    static byte[] routeCodes;
    /**
     * Holds mapPointNum 16-bit values, read after the route codes.
     */
    static short[] mapPoints;
    static int mapPointNum;
    /**
     * Equals mapWidth * mapRows; a tile at column c and row r sits at index c + r * mapWidth in
     * all four tile arrays.
     */
    int tileCount;
    int mapWidth;
    int mapRows;
    /**
     * In mode 0 this is read from the file's two theme bytes; in other modes it comes from
     * tileIndexTable.
     */
    private int mapTheme;
    /**
     * scrollX and scrollY give the top-left visible tile for drawMapFromTop and drawCursor.
     */
    int scrollX;
    int scrollY;
    /**
     * Though static, these are replaced by each constructor call and rewritten by each header
     * parse.
     */
    static Point startPoint;
    static Point endPoint;
    Point aimStart;
    Point aimEnd;
    /**
     * Column shift built up by drawMapFromBottom; each load resets it to 0.
     */
    private int pathOffsetX;
    /**
     * Rows scrolled up by drawMapFromBottom, capped at mapRows - viewTilesY.
     */
    private int stepCount;
    /**
     * Holds the file bytes between stages; set to null after the last stage.
     */
    private byte[] fileData;
    /**
     * Each value v picks image slot v / 10 and source column v % 10, each column 12 pixels wide.
     */
    byte[] tileCodes;
    /**
     * Overlay tile drawn over tileCodes; negative values get 256 added before the same split.
     */
    short[] tileAttrs;
    byte[] tileLayerA;
    byte[] tileLayerB;
    /**
     * Counts the whole 12-pixel tiles that fit the screen, for example 240 / 12 = 20.
     */
    int viewTilesX;
    int viewTilesY;
    /**
     * Only the constructor and loadMapAlt reset it, so each loadMap stage continues where the
     * previous stage stopped.
     */
    private int readPos = 0;   // 파일 읽기 위치

    public ImageBank images;

    public MapView() {
        this.scrollX = 0;
        this.scrollY = 0;
        this.startPoint = new Point();
        this.endPoint = new Point();
        this.aimStart = new Point();
        this.aimEnd = new Point();
        this.viewTilesX = GameCanvasJlet.screenWidth / 12;
        this.viewTilesY = GameCanvasJlet.screenHeight / 12;
        this.readPos = 0;
        this.tileCount = 0;
        this.mapWidth = 0;
        this.mapRows = 0;
        this.images = new ImageBank();
        // Only mode 0 fills the bank here, with 17 images; other modes leave it empty.
        if (GameState.mode == 0) {
            this.images.loadImages("map/sakurayama", 17);  /* 0x11 */
        }
    }

    /** frameCount 단계에 따라 맵 파일을 나누어 읽는다 */
    public final boolean loadMap(String resPath) {
        // Each call reads the whole resource again but parses only the section for the current
        // frameCount. Any other frameCount parses nothing yet still returns true.
        byte[] shortBuf = new byte[2];
        ResourceLoader loader = new ResourceLoader();
        // A size of 0 returns false and leaves all state untouched.
        int fileSize = loader.getResourceSize(resPath);
        if (fileSize != 0) {
            this.pathOffsetX = 0;
            this.stepCount = 0;
            this.fileData = new byte[fileSize];
            this.fileData = loader.readResource(resPath);

            // Header layout: stage, width and rows as one byte each, two theme bytes, then start
            // x, start y, end x and end y. That is 9 bytes before the tileCount tile codes; width
            // 20 and rows 40 give 800 codes.
            if (GameCanvasJlet.frameCount == 30) {  /* 0x1e — 헤더와 타일 코드 */
                GameState.stage = this.fileData[this.readPos];
                this.readPos++;

                this.mapWidth = this.fileData[this.readPos];
                this.readPos++;

                this.mapRows = this.fileData[this.readPos];
                this.readPos++;

                // mapRows must be at least 2 for this size to be valid.
                routeCodes = new byte[this.mapRows - 2];

                if (GameState.mode == 0) {
                    this.mapTheme = ByteUtil.readShort(this.fileData, this.readPos);
                } else {
                    // stage starts at 1 and mode at 1 here, so mode 2, stage 3 reads entry
                    // (2 - 1) * 18 + 3 - 1 = 20.
                    this.mapTheme = tileIndexTable[(GameState.mode - 1) * 18 + GameState.stage - 1];
                }
                // The theme bytes are skipped in both branches so later offsets stay aligned.
                this.readPos += 2;

                this.startPoint.x = this.fileData[this.readPos];
                this.readPos++;

                this.startPoint.y = this.fileData[this.readPos];
                this.readPos++;

                this.endPoint.x = this.fileData[this.readPos];
                this.readPos++;

                this.endPoint.y = this.fileData[this.readPos];
                this.readPos++;

                // The arrays for stages 35 and 40 are allocated only here, so stage 30 must come
                // first.
                this.tileCount = this.mapWidth * this.mapRows;
                this.tileCodes = new byte[this.tileCount];
                this.tileAttrs = new short[this.tileCount];
                this.tileLayerA = new byte[this.tileCount];
                this.tileLayerB = new byte[this.tileCount];

                for (int idx = 0; idx < this.tileCount; idx++) {
                    this.tileCodes[idx] = this.fileData[this.readPos];
                    this.readPos++;
                }
            } else if (GameCanvasJlet.frameCount == 35) {  /* 0x23 — 타일 속성 */
                for (int idx = 0; idx < this.tileCount; idx++) {
                    // A negative byte is passed to ByteUtil.readShort with shortBuf[1] still 0,
                    // since shortBuf is new on each call. A non-negative byte is stored as it is.
                    if (this.fileData[this.readPos] < 0) {
                        this.tileAttrs[idx] = this.fileData[this.readPos];
                        shortBuf[0] = this.fileData[this.readPos];
                        this.tileAttrs[idx] = ByteUtil.readShort(shortBuf, 0);
                    } else {
                        this.tileAttrs[idx] = this.fileData[this.readPos];
                    }
                    this.readPos++;
                }
            } else if (GameCanvasJlet.frameCount == 40) {  /* 0x28 — 레이어, 경로 코드, 맵 포인트 */
                for (int idx = 0; idx < this.tileCount; idx++) {
                    this.tileLayerA[idx] = this.fileData[this.readPos];
                    this.readPos++;
                }
                for (int idx = 0; idx < this.tileCount; idx++) {
                    this.tileLayerB[idx] = this.fileData[this.readPos];
                    this.readPos++;
                }
                for (int idx = 0; idx < this.mapRows - 2; idx++) {
                    routeCodes[idx] = fileData[readPos]; readPos++;
                }

                mapPointNum = ByteUtil.readShort(fileData, readPos); readPos += 2;
                mapPoints = new short[mapPointNum];
                for (int idx = 0; idx < mapPointNum; idx++) {
                    mapPoints[idx] = ByteUtil.readShort(fileData, readPos);
                    readPos += 2;
                }

                this.fileData = null;
                loader.releaseResources();

                CoordUtil.reset();
            }
            return true;
        }
        return false;
    }

    /** 맵 파일 전체를 한 번에 읽는다 */
    public final boolean loadMapAlt(String resPath) {
        // Same layout as the three loadMap stages, parsed in one pass. readPos is reset first, so
        // this may be called repeatedly.
        byte[] shortBuf = new byte[2];
        ResourceLoader loader = new ResourceLoader();
        this.readPos = 0;
        int fileSize = loader.getResourceSize(resPath);
        if (fileSize != 0) {
            this.pathOffsetX = 0;
            this.stepCount = 0;
            this.fileData = new byte[fileSize];
            this.fileData = loader.readResource(resPath);

            // 헤더 파싱 (frameCount==30과 동일)
            GameState.stage = fileData[readPos]; readPos++;
            mapWidth = fileData[readPos]; readPos++;
            mapRows = fileData[readPos]; readPos++;
            routeCodes = new byte[mapRows - 2];

            if (GameState.mode == 0) {
                mapTheme = ByteUtil.readShort(fileData, readPos);
            } else {
                mapTheme = tileIndexTable[(GameState.mode - 1) * 18 + GameState.stage - 1];
            }
            readPos += 2;
            byte[] tmpShort = new byte[2];
            ByteUtil.writeShort((short)mapTheme, tmpShort, 0);

            startPoint.x = fileData[readPos]; readPos++;
            startPoint.y = fileData[readPos]; readPos++;
            endPoint.x = fileData[readPos]; readPos++;
            endPoint.y = fileData[readPos]; readPos++;

            tileCount = mapWidth * mapRows;
            tileCodes = new byte[tileCount];
            tileAttrs = new short[tileCount];
            tileLayerA = new byte[tileCount];
            tileLayerB = new byte[tileCount];

            for (int idx = 0; idx < tileCount; idx++) {
                tileCodes[idx] = fileData[readPos]; readPos++;
            }
            // 타일 속성 파싱 (frameCount==35와 동일)
            for (int idx = 0; idx < tileCount; idx++) {
                if (fileData[readPos] < 0) {
                    tileAttrs[idx] = fileData[readPos];
                    shortBuf[0] = fileData[readPos];
                    tileAttrs[idx] = ByteUtil.readShort(shortBuf, 0);
                } else {
                    tileAttrs[idx] = fileData[readPos];
                }
                readPos++;
            }

            // 레이어 배열 파싱 (frameCount==40과 동일)
            for (int idx = 0; idx < tileCount; idx++) {
                tileLayerA[idx] = fileData[readPos]; readPos++;
            }
            for (int idx = 0; idx < tileCount; idx++) {
                tileLayerB[idx] = fileData[readPos]; readPos++;
            }
            for (int idx = 0; idx < mapRows - 2; idx++) {
                routeCodes[idx] = fileData[readPos]; readPos++;
            }

            mapPointNum = ByteUtil.readShort(fileData, readPos); readPos += 2;
            mapPoints = new short[mapPointNum];
            for (int idx = 0; idx < mapPointNum; idx++) {
                mapPoints[idx] = ByteUtil.readShort(fileData, readPos);
                readPos += 2;
            }

            this.fileData = null;
            CoordUtil.reset();
            loader.releaseResources();
            return true;
        }
        return false;
    }

    /**
     * Draws viewTilesX + 1 by viewTilesY + 1 tiles, walking the tile arrays with one running
     * index. Each tile gets two 12-by-12 drawRegion calls: the base from tileCodes, then the
     * overlay from tileAttrs.
     */
    public final void drawMapFromTop() {
        int tmp = 0;
        int localTick = 0;
        int attrSrcX = 0;
        int baseSrcX = 0;
        int intval = 0;
        int drawX = 0;
        int drawY = 0;

        int limitIdx =
            this.scrollX + this.scrollY * this.mapWidth;
        // A negative start index falls back to the map origin.
        if (limitIdx < 0) {
            this.scrollX = 0;
            this.scrollY = 0;
            limitIdx = this.scrollX + this.scrollY * this.mapWidth;
        }

        if (this.scrollX < 0) {
            this.scrollX = 0;
        }

        GameCanvasJlet.displayable.getGraphics().setColor(4083475);

        int col2;
        // For example, viewTilesX 20 and mapWidth 30 give 21 columns, while a map no wider than
        // the view draws all mapWidth columns.
        if (this.viewTilesX + 1 < this.mapWidth) {
            col2 = this.scrollX + this.viewTilesX + 1;
        } else {
            col2 = this.scrollX + this.mapWidth;
        }

        int row = this.scrollY;
        int voff = 0;

        while (row < this.scrollY + this.viewTilesY + 1) {
            int col = this.scrollX;
            int hoff = 0;

            while (col < col2) {
                // Code 23 gives slot 2 and 3 << 4 = 48, which becomes source x 48 / 16 * 12 = 36.
                int idx1 = this.tileCodes[limitIdx] / 10;
                int idx1b = this.tileCodes[limitIdx] % 10 << 4;
                tmp = this.tileAttrs[limitIdx] < 0
                     ? this.tileAttrs[limitIdx] + 256
                     : this.tileAttrs[limitIdx];
                int idx2 = tmp / 10;
                // In mode 0, attributes 138 and 139 use source columns 0 and 12 instead of 96 and
                // 108, still in slot 13.
                int idx2b = tmp != 138 && tmp != 139 ? tmp % 10 << 4
                     : (GameState.mode == 0 ? (tmp == 138 ? 0 : 16) : tmp % 10 << 4);

                // Shifting by 4 and then scaling by 12 / 16 converts a tile offset to pixels, for
                // example 5 to 60.
                localTick = hoff << 4;
                intval = voff << 4;
                attrSrcX = idx2b / 16 * 12;
                baseSrcX = idx1b / 16 * 12;
                drawX = localTick / 16 * 12;
                drawY = intval / 16 * 12;
                // Tiles in map columns 0 to 2 are drawn only when their x is at most half the
                // screen width.
                if ((limitIdx % this.mapWidth >= 3 || drawX <= GameCanvasJlet.screenWidth / 2)) {
                    GameCanvasJlet.screenInfo.drawRegion(
                        drawX, drawY, baseSrcX, 0, baseSrcX + 12, 12, this.images, idx1);

                    GameCanvasJlet.screenInfo.drawRegion(
                        drawX, drawY, attrSrcX, 0, attrSrcX + 12, 12, this.images, idx2);
                }

                limitIdx++;
                if (limitIdx >= this.tileCount || limitIdx < 0) {
                    break;
                }
                col++;
                hoff++;
            }

            // Skips the columns right of the view, for example 30 - 21 = 9, so the index lands at
            // scrollX on the next row.
            if (this.viewTilesX + 1 < this.mapWidth) {
                limitIdx += this.mapWidth - (this.viewTilesX + 1);
            }

            if (limitIdx >= this.tileCount || limitIdx < 0) {
                break;
            }
            row++;
            voff++;
        }
    }

    /**
     * Each call scrolls up one row until stepCount reaches mapRows - viewTilesY, moving
     * pathOffsetX one column toward endPoint every |dy| / |dx| steps. With start (10, 60) and end
     * (4, 0), the ratio is 10. That quotient is used as a divisor, so |dy| must be at least |dx|
     * and |dx| must be nonzero.
     */
    public final void drawMapFromBottom() {
        int tmp = 0;
        int localTick = 0;
        int attrSrcX = 0;
        int baseSrcX = 0;
        int intval = 0;
        int drawX = 0;
        int drawY = 0;

        if (this.mapRows - this.viewTilesY > this.stepCount) {
            this.stepCount += 1;
            if (this.stepCount %
                (ByteUtil.abs(this.startPoint.y - this.endPoint.y)
                    / ByteUtil.abs(this.startPoint.x - this.endPoint.x))
                 == 0
                && this.startPoint.x > this.endPoint.x) {
                this.pathOffsetX += 1;
            } else if (this.stepCount
                        % (ByteUtil.abs(this.startPoint.y - this.endPoint.y)
                            / ByteUtil.abs(this.startPoint.x - this.endPoint.x))
                     == 0
                    && this.startPoint.x < this.endPoint.x) {
                this.pathOffsetX -= 1;
            }
        }

        // Left view column, centred on startPoint.x and shifted by pathOffsetX; for example 10 -
        // 10 - 1 = -1.
        int limitIdx = this.startPoint.x - (this.viewTilesX >> 1) - this.pathOffsetX;
        // At stepCount 0 the view shows the bottom viewTilesY rows.
        int baseRow = this.mapRows - this.viewTilesY - this.stepCount;

        int currentIdx;
        if ((currentIdx =
                limitIdx +
                baseRow * this.mapWidth)
             < 0) {
            currentIdx = 0;
        }

        GameCanvasJlet.displayable.getGraphics().setColor(4083475);

        int row = baseRow;
        int voff = 0;

        while (row < baseRow + this.viewTilesY + 1) {
            int col = limitIdx;
            int hoff = 0;

            // Each row runs to the map's right edge, not just across the view width.
            while (col < this.mapWidth) {
                int idx1 = this.tileCodes[currentIdx] / 10;
                int idx1b = this.tileCodes[currentIdx] % 10 << 4;
                tmp = this.tileAttrs[currentIdx] < 0
                     ? this.tileAttrs[currentIdx] + 256
                     : this.tileAttrs[currentIdx];
                int idx2 = tmp / 10;
                int idx2b = tmp != 138 && tmp != 139 ? tmp % 10 << 4
                     : (GameState.mode == 0 ? (tmp == 138 ? 0 : 16) : tmp % 10 << 4);

                localTick = hoff << 4;
                intval = voff << 4;
                attrSrcX = idx2b / 16 * 12;
                baseSrcX = idx1b / 16 * 12;
                drawX = localTick / 16 * 12;
                drawY = intval / 16 * 12;
                // Skips tiles in the last three map columns while fewer than four tiles of the row
                // have been drawn.
                if (currentIdx % this.mapWidth <= this.mapWidth - 4 || hoff >= 4) {
                    GameCanvasJlet.screenInfo.drawRegion(
                        drawX, drawY, baseSrcX, 0, baseSrcX + 12, 12, this.images, idx1);

                    GameCanvasJlet.screenInfo.drawRegion(
                        drawX, drawY, attrSrcX, 0, attrSrcX + 12, 12, this.images, idx2);
                }

                currentIdx++;
                if (currentIdx >= this.tileCount || currentIdx < 0) {
                    break;
                }
                col++;
                hoff++;
            }

            // After the row, the index sits at the next row's start; adding the left offset moves
            // it to the next row's left view column.
            if ((currentIdx += this.startPoint.x - (this.viewTilesX >> 1) - this.pathOffsetX) >= this.tileCount
                || currentIdx < 0) {
                break;
            }
            row++;
            voff++;
        }
    }

    public final void drawCursor() {
        int yoff = 4;
        // With aimEnd (30, 50), scroll (0, 0) and mapWidth 20, this gives tile column 3, row 5 and
        // curIdx 3 + 4 * 20 - 1 = 82.
        int curTileX = this.aimEnd.x / 12 + 1;
        int curTileY = ByteUtil.abs(this.aimEnd.y / 12) + 1;

        int curIdx =
            this.scrollX + curTileX + (this.scrollY + curTileY - 1) * this.mapWidth - 1;
        // An out-of-range index or one of 0 or below uses 16777215. So does a tile with attribute
        // 0 and a nonzero code; every other tile uses 16711680.
        if (this.tileCount <= curIdx || curIdx <= 0) {
            Graphics2.drawLine(this.aimStart.x, this.aimStart.y, this.aimEnd.x, this.aimEnd.y, 16777215);

        } else if (this.tileAttrs[curIdx] == 0
                      && (this.tileAttrs[curIdx] != 0 || this.tileCodes[curIdx] != 0)) {
            Graphics2.drawLine(this.aimStart.x, this.aimStart.y, this.aimEnd.x, this.aimEnd.y, 16777215);

        } else {
            Graphics2.drawLine(this.aimStart.x, this.aimStart.y, this.aimEnd.x, this.aimEnd.y, 16711680);
        }

        // Draws the selected club's range times 10 above and left of aimEnd.
        ShotRenderer.drawNumber(this.aimEnd.x - 17, this.aimEnd.y - 10,
            GameCanvasJlet.resourceTable.clubRanges[GameState.clubIndex] * 10, 7);

        // The loop below reads routeCodes between the entry picked from aimEnd.y and the end of
        // the array.
        int lastIdx = this.routeCodes.length - 1;
        int firstIdx;
        // aimEnd.y 35 gives 35 % 16 = 3, so the sum runs from index 2. A remainder of zero or
        // less, including for negative y, keeps yoff at 4.
        if ((firstIdx = this.aimEnd.y % 16) > 0) {
            for (int idx = firstIdx - 1; idx <= lastIdx; idx++) {
                yoff += this.routeCodes[idx];
            }
        }

        // A sum below 4 draws three lines of widths 1, 3 and 5 going down in colour 255; a sum
        // above 4 draws widths 5, 3 and 1 in 16711680. Exactly 4 draws neither.
        if (yoff < 4) {
            Graphics2.drawLine(this.aimEnd.x - 12, this.aimEnd.y - 18, this.aimEnd.x - 12,
                      this.aimEnd.y - 18, 255);

            Graphics2.drawLine(this.aimEnd.x - 11, this.aimEnd.y - 17, this.aimEnd.x - 13,
                      this.aimEnd.y - 17, 255);

            Graphics2.drawLine(this.aimEnd.x - 10, this.aimEnd.y - 16, this.aimEnd.x - 14,
                      this.aimEnd.y - 16, 255);

        } else if (yoff > 4) {
            Graphics2.drawLine(this.aimEnd.x - 10, this.aimEnd.y - 18, this.aimEnd.x - 14,
                      this.aimEnd.y - 18, 16711680);

            Graphics2.drawLine(this.aimEnd.x - 11, this.aimEnd.y - 17, this.aimEnd.x - 13,
                      this.aimEnd.y - 17, 16711680);

            Graphics2.drawLine(this.aimEnd.x - 12, this.aimEnd.y - 16, this.aimEnd.x - 12,
                      this.aimEnd.y - 16, 16711680);
        }

        // When the sum is exactly 4, the number drawn is 0 instead of firstIdx.
        if (yoff == 4) {
            firstIdx = 0;
        }

        ShotRenderer.drawNumber(this.aimEnd.x - 7, this.aimEnd.y - 20, firstIdx, 7);
    }

    /** mapTheme 접근 */
    final int getMapTheme() { return mapTheme; }

    /** parTable[index-1+mode*18] 접근 */
    static int getPar(int index) {
        // index runs from 1 to 18; for example, mode 2 with index 5 reads entry 40.
        return parTable[index - 1 + GameState.mode * 18];
    }
}
