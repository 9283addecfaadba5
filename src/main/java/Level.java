/*
 * Loads the level's scenery layers and draws them.
 */

public final class Level
{

    /**
     * Image bank filled in the constructor only when GameState.variant is 1, from images indexed
     * under the "background/0_" prefix.
     */
    public ImageBank background;
    /**
     * Entries read from the "2.dat" resource in loadLevel or from the file given to loadFile. Each
     * entry holds an icon type plus X and Y, and m_Count_HardWall holds how many are valid.
     */
    public DirectionStruct[] m_Direction_Struct;
    /**
     * Entries read from the "0.dat" resource, with Count_0 valid entries. In the path where both
     * layers are used, render draws this layer after layer 1.
     */
    private DirectionStruct[] m_Direction_Struct_0;
    /**
     * Entries read from the "1.dat" resource, with Count_1 valid entries. Under variant 0 some
     * icon types are remapped while they are read.
     */
    private DirectionStruct[] m_Direction_Struct_1;
    /**
     * Raw bytes of the resource parsed most recently; each load step replaces them before reading
     * its records.
     */
    private byte[] data;

    /**
     * Number of valid layer-0 entries. loadFile resets it to 0, and a loadLevel call whose "0.dat"
     * is absent leaves it and the array as a previous load left them.
     */
    private int Count_0;
    /**
     * Number of valid layer-1 entries, kept under the same rules as Count_0. Render also uses it
     * to choose between its two hard-wall paths.
     */
    private int Count_1;
    /**
     * Number of valid entries in m_Direction_Struct. Zero makes render use its first branch, which
     * draws only layers 1 and 0.
     */
    private int m_Count_HardWall;
    private static int timer = 0;
    /**
     * Reset to 0 at the start of every render call.
     */
    public static int drawCount = 0;
    /**
     * Holds the images for every layer's icon types, indexed by icon type. Each load step adds the
     * types it reads after the whole bank has been released at the start of the load.
     */
    public ImageBank m_Image_Bank;

    // Marks which of the icon types 62..66 were already drawn this frame.
    private boolean[] isTree = new boolean[5];

    public Level()
    {
        // Starts with no hard-wall entries, so a render before any load takes the branch that
        // depends only on Count_1 and Count_0, which are both zero here.
        m_Count_HardWall = 0;

        // Created empty; images are only added by the load methods through loadImagesSparse.
        m_Image_Bank = new ImageBank();
        background = new ImageBank();

        // Only variant 1 preloads the separate background bank.
        if (GameState.variant == 1)
            background.loadImagesIndexed("background/0_", 1);
    }

    /**
     * Reads three resources, ResName+"2.dat", "1.dat" and "0.dat", in that order, into the
     * hard-wall, layer-1 and layer-0 arrays. Each starts with a 2-byte count n, followed by n
     * records of three 2-byte values (type, X, Y), so a file is 2 + 6n bytes long; n = 3 gives 20
     * bytes. After parsing each layer, its types are loaded into the shared image bank.
     */
    public boolean loadLevel(String ResName)
    {
        boolean Flag = false;
        int num = 0;
        int Count_Total = 0;
        int DataIndex = 0;
        // The hard-wall layer comes from the name ending in "2.dat".
        String Name = ResName + "2.dat";
        ResourceLoader loader = new ResourceLoader();
        // A size of 0 is taken to mean the resource is absent.
        int len = loader.getResourceSize(Name);

        // Released before any layer loads, so the bank ends up holding only the types that this
        // call's layers request.
        m_Image_Bank.releaseImages();
        // A missing "2.dat" skips this layer, leaving m_Direction_Struct and m_Count_HardWall as
        // they were.
        if (len != 0)
        {
            data = new byte[len];
            data = loader.readResource(Name);

            // The count is kept in m_Count_HardWall because render reads it to choose its drawing
            // branch and to bound its loops.
            Count_Total = m_Count_HardWall = ByteUtil.readShort(data, DataIndex);
            DataIndex += 2;

            // Collects the icon types in record order so the image bank can load just the types
            // this layer uses.
            short[] loadArray = new short[Count_Total];
            m_Direction_Struct = new DirectionStruct[Count_Total];
            for (int i = 0; i < Count_Total; i++)
            {
                m_Direction_Struct[i] = new DirectionStruct();
                // Record i starts at byte 2 + 6i. Its type is at that offset, X at +2 and Y at +4;
                // for i = 1 these are bytes 8, 10 and 12.
                m_Direction_Struct[i].iDirIconType = ByteUtil.readShort(data, DataIndex);

                DataIndex = DataIndex + 2;

                loadArray[i] = m_Direction_Struct[i].iDirIconType;
                m_Direction_Struct[i].iIconX = ByteUtil.readShort(data, DataIndex);
                DataIndex = DataIndex + 2;

                m_Direction_Struct[i].iIconY = ByteUtil.readShort(data, DataIndex);
                DataIndex = DataIndex + 2;
            }

            // The parsed values already live in the structs, so the loader's resources are
            // released before the images are requested.
            loader.releaseResources();

            // Loads only the images whose types appear in loadArray, from the "background" prefix.
            m_Image_Bank.loadImagesSparse("background", 138, loadArray, Count_Total);

        }
        int DataIndex_0 = 0;
        String Name_0 = ResName + "1.dat";

        int len0;
        // Layer 1 is read the same way, with its own running byte offset starting at 0.
        if ((len0 = loader.getResourceSize(Name_0)) != 0)
        {
            data = new byte[len0];
            data = loader.readResource(Name_0);

            // Count_1 is set only when "1.dat" exists; render's hard-wall branch draws all three
            // layers only when this is above 0.
            Count_1 = ByteUtil.readShort(data, DataIndex_0);
            DataIndex_0 += 2;

            short[] loadArray0 = new short[Count_1];
            m_Direction_Struct_1 = new DirectionStruct[Count_1];
            for (int i = 0; i < Count_1; i++)
            {
                m_Direction_Struct_1[i] = new DirectionStruct();
                m_Direction_Struct_1[i].iDirIconType = ByteUtil.readShort(data, DataIndex_0);

                // Under variant 0, types 13 and 20 become 7, 10 becomes 9 and 12 becomes 8 before
                // the type is put into loadArray. The bank therefore loads the remapped images,
                // and render never sees the original types for this layer; a file type of 20 is
                // stored and drawn as 7.
                if (GameState.variant == 0)
                {
                    if (m_Direction_Struct_1[i].iDirIconType == 13)
                    {
                        m_Direction_Struct_1[i].iDirIconType = 7;
                    }
                    else if (m_Direction_Struct_1[i].iDirIconType == 20)
                    {
                        m_Direction_Struct_1[i].iDirIconType = 7;
                    }
                    else if (m_Direction_Struct_1[i].iDirIconType == 10)
                    {
                        m_Direction_Struct_1[i].iDirIconType = 9;
                    }
                    else if (m_Direction_Struct_1[i].iDirIconType == 12)
                    {
                        m_Direction_Struct_1[i].iDirIconType = 8;
                    }

                }
                // The offset advances past the type only after the remap, so remapping never
                // shifts where X and Y are read.
                DataIndex_0 = DataIndex_0 + 2;

                loadArray0[i] = m_Direction_Struct_1[i].iDirIconType;
                m_Direction_Struct_1[i].iIconX = ByteUtil.readShort(data, DataIndex_0);
                DataIndex_0 = DataIndex_0 + 2;

                m_Direction_Struct_1[i].iIconY = ByteUtil.readShort(data, DataIndex_0);
                DataIndex_0 = DataIndex_0 + 2;
            }
            loader.releaseResources();
            // Adds layer 1's types to the same bank; types also used by the hard-wall layer are
            // requested again.
            m_Image_Bank.loadImagesSparse("background", 138, loadArray0, Count_1);

        }

        int DataIndex_1 = 0;
        // Layer 0 is read last, from the name ending in "0.dat", with no type remapping.
        String Name_1 = ResName + "0.dat";
        int len1;
        if ((len1 = loader.getResourceSize(Name_1)) != 0)
        {
            data = new byte[len1];
            data = loader.readResource(Name_1);

            // Count_0 is set only when "0.dat" exists.
            Count_0 = ByteUtil.readShort(data, DataIndex_1);
            DataIndex_1 += 2;

            short[] loadArray1 = new short[Count_0];
            m_Direction_Struct_0 = new DirectionStruct[Count_0];
            for (int i = 0; i < Count_0; i++)
            {
                m_Direction_Struct_0[i] = new DirectionStruct();
                m_Direction_Struct_0[i].iDirIconType = ByteUtil.readShort(data, DataIndex_1);

                DataIndex_1 = DataIndex_1 + 2;

                loadArray1[i] = m_Direction_Struct_0[i].iDirIconType;
                m_Direction_Struct_0[i].iIconX = ByteUtil.readShort(data, DataIndex_1);
                DataIndex_1 = DataIndex_1 + 2;

                m_Direction_Struct_0[i].iIconY = ByteUtil.readShort(data, DataIndex_1);
                DataIndex_1 = DataIndex_1 + 2;
            }
            loader.releaseResources();

            // Adds layer 0's types to the bank, after layer 2's and layer 1's.
            m_Image_Bank.loadImagesSparse("background", 138, loadArray1, Count_0);

        }

        // Returns Flag, which nothing in this method assigns after it is set to false.
        return Flag;
    }

    /**
     * Parses a single file in the same count-plus-records layout as a layer file, but only into
     * the hard-wall array. Returns true when the file has a nonzero size and false otherwise. The
     * image bank is released in both cases, so a false return leaves it empty.
     */
    public boolean loadFile(String filename)
    {
        int num = 0;
        int Count_Total = 0;
        int DataIndex = 0;
        ResourceLoader loader = new ResourceLoader();
        int len = loader.getResourceSize(filename);

        // Released before the size check, so even a missing file clears the bank.
        m_Image_Bank.releaseImages();
        if (len != 0)
        {
            data = new byte[len];
            data = loader.readResource(filename);

            // This count also drives render's branch choice and its hard-wall loops.
            Count_Total = m_Count_HardWall = ByteUtil.readShort(data, DataIndex);
            DataIndex += 2;

            short[] loadArray = new short[Count_Total];
            m_Direction_Struct = new DirectionStruct[Count_Total];
            for (int i = 0; i < Count_Total; i++)
            {
                m_Direction_Struct[i] = new DirectionStruct();
                m_Direction_Struct[i].iDirIconType = ByteUtil.readShort(data, DataIndex);

                DataIndex = DataIndex + 2;

                loadArray[i] = m_Direction_Struct[i].iDirIconType;
                m_Direction_Struct[i].iIconX = ByteUtil.readShort(data, DataIndex);
                DataIndex = DataIndex + 2;

                m_Direction_Struct[i].iIconY = ByteUtil.readShort(data, DataIndex);
                DataIndex = DataIndex + 2;
            }

            loader.releaseResources();

            m_Image_Bank.loadImagesSparse("background", 138, loadArray, Count_Total);
            // Zeroing both counts makes render skip layers 1 and 0. With m_Count_HardWall above 0,
            // render then takes the path that only draws the hard-wall entries when variant is 0.
            Count_0 = 0;
            Count_1 = 0;
            return true;
        }
        return false;
    }

    /**
     * Snapshot of GameState.stamp taken while lastPlayState is 400 or 300. Render subtracts it
     * from GameState.now to get the scroll offset.
     */
    private int stateTimer = 0;

    /**
     * Draws the level in one of three ways, depending on m_Count_HardWall and Count_1. It shifts
     * entries horizontally by a clamped elapsed value, positions most layer-1 and hard-wall
     * entries with per-type offsets, and finally tiles the image of the entry whose bottom edge is
     * lowest.
     */
    public final void render()
    {
        // Clears the per-frame flags so that each of types 62 to 66 can be drawn once again in the
        // hard-wall passes of this frame.
        for (int i = 0; i < isTree.length; i++)
        {
            isTree[i] = false;
        }
        int i = 0;
        int j = 0;
        int k = 0;
        // l keeps the largest bottom edge (y plus image height) found so far, and i1 keeps the
        // type of that entry. Both start at -1, and drawRepeated returns at once when i1 is still
        // -1.
        int l = -1;
        int i1 = -1;

        int elapsed = 0;

        // In states 400 and 300 the timer is refreshed each frame, so in state 400 the offset
        // computed below stays near 0.
        if (GameCanvasJlet.lastPlayState == 400 || GameCanvasJlet.lastPlayState == 300)
        {
            stateTimer = GameState.stamp;
        }

        // Horizontal scroll offset, clamped to -8..8, only in these play states.
        if (GameCanvasJlet.lastPlayState == 400 || GameCanvasJlet.lastPlayState == 500
                || GameCanvasJlet.lastPlayState == 600 || GameCanvasJlet.lastPlayState == 700)
        {
            // The offset is now - stateTimer, clamped to -8..8. A difference of 5 gives 5, a
            // difference of 12 gives 8 and a difference of -20 gives -8; in any other play state
            // elapsed stays 0.
            if (GameState.now - stateTimer < 8 && GameState.now - stateTimer > -8)
            {

                elapsed = GameState.now - stateTimer;

            }
            else if (GameState.now - stateTimer >= 8)
            {
                elapsed = 8;
            }
            else if (GameState.now - stateTimer <= -8)
            {
                elapsed = -8;
            }
        }

        // The counter is cleared each frame before any drawing.
        drawCount = 0;

        if (GameState.variant == 0)
        {
            // Under variant 0, a strip 93 high spanning the screen width is filled with a fixed
            // color before any scenery, so later images draw over it.
            Graphics2.drawStrip(0, 0, GameCanvasJlet.screenWidth, 93, 12841463);
        }

        int x, y, image;
        // With no hard-wall entries, layer 1 is drawn through a type filter and then layer 0 is
        // drawn unfiltered, both at their converted positions with no per-type offsets.
        if (m_Count_HardWall == 0)
        {

            for (i = 0; i < Count_1; i++)
            {
                // The excluded set works out to types 2, 3, 5 through 23, 56 through 66, and 73.
                // Only types such as 0, 1, 4, 24 to 55 and 67 to 72 are drawn from layer 1 here.
                if (m_Direction_Struct_1[i].iDirIconType != 2
                        && m_Direction_Struct_1[i].iDirIconType != 3
                        && m_Direction_Struct_1[i].iDirIconType != 6
                        && m_Direction_Struct_1[i].iDirIconType != 7
                        && m_Direction_Struct_1[i].iDirIconType != 8
                        && m_Direction_Struct_1[i].iDirIconType != 14
                        && m_Direction_Struct_1[i].iDirIconType != 11
                        && m_Direction_Struct_1[i].iDirIconType != 5
                        && m_Direction_Struct_1[i].iDirIconType != 9
                        && m_Direction_Struct_1[i].iDirIconType != 10
                        && m_Direction_Struct_1[i].iDirIconType != 12
                        && m_Direction_Struct_1[i].iDirIconType != 9
                        && m_Direction_Struct_1[i].iDirIconType != 10
                        && m_Direction_Struct_1[i].iDirIconType != 14
                        && m_Direction_Struct_1[i].iDirIconType != 22
                        && (m_Direction_Struct_1[i].iDirIconType < 56 || m_Direction_Struct_1[i].iDirIconType > 66)
                        && m_Direction_Struct_1[i].iDirIconType != 73
                        && (m_Direction_Struct_1[i].iDirIconType < 11 || m_Direction_Struct_1[i].iDirIconType > 23))
                {

                    // Layer 1 scrolls at three times elapsed; at the clamp value 8 the X fed to
                    // toX grows by 24.
                    Graphics2.drawImage(CoordUtil.toX(m_Direction_Struct_1[i].iIconX + (elapsed * 3)),
                            CoordUtil.toY(m_Direction_Struct_1[i].iIconY), m_Image_Bank,
                            m_Direction_Struct_1[i].iDirIconType);

                }

                m_Image_Bank.getImageHeight(m_Direction_Struct_1[i].iDirIconType);
            }

            // Layer 0 is drawn without scroll and with no type filter.
            for (i = 0; i < Count_0; i++)
            {

                Graphics2.drawImage(CoordUtil.toX(m_Direction_Struct_0[i].iIconX),
                        CoordUtil.toY(m_Direction_Struct_0[i].iIconY), m_Image_Bank,
                        m_Direction_Struct_0[i].iDirIconType);

                m_Image_Bank.getImageHeight(m_Direction_Struct_0[i].iDirIconType);
            }

        }
        else
        {

            // Every hard-wall entry is shifted right by 30 before conversion, in both passes.
            int off = 30;
            // With layer-1 entries present, all three layers are drawn and the function returns.
            // Otherwise control falls to the per-type hard-wall loop below.
            if (Count_1 > 0)
            {
                // top starts at the screen height and is lowered to the y of each drawn type-39
                // layer-1 entry. Types 9, 10 and 14 are hidden relative to it, so only type-39
                // entries that come earlier in the array affect them.
                int top = GameCanvasJlet.screenHeight;
                // First hard-wall pass: X scrolls at six times elapsed plus the offset, and each
                // image is raised 40 after conversion.
                for (i = 0; i < m_Count_HardWall; i++)
                {
                    // isFlagged is false for any type outside 62 to 66, so those types are drawn
                    // every time. A type inside that range is drawn only on its first occurrence
                    // this frame.
                    if (!isFlagged(m_Direction_Struct[i].iDirIconType))
                    {
                        Graphics2.drawImage(
                                CoordUtil.toX(m_Direction_Struct[i].iIconX + (elapsed * 6) + off),
                                CoordUtil.toY(m_Direction_Struct[i].iIconY) - 40, m_Image_Bank,
                                m_Direction_Struct[i].iDirIconType);

                        // Marks a type from 62 to 66 as drawn, which blocks its later entries in
                        // both passes.
                        setFlagged(m_Direction_Struct[i].iDirIconType);
                    }
                }

                // The second pass draws a copy 176 further left (240 - 64). Types 62 to 66 are
                // already flagged by the first pass and are skipped; with iIconX 200 and elapsed
                // 0, the two copies go to toX(230) and toX(54).
                for (i = 0; i < m_Count_HardWall; i++)
                {
                    if (!isFlagged(m_Direction_Struct[i].iDirIconType))
                    {
                        Graphics2.drawImage(
                                CoordUtil.toX(((m_Direction_Struct[i].iIconX + (elapsed * 6)) - 240 + 64 + off)),
                                CoordUtil.toY(m_Direction_Struct[i].iIconY) - 40, m_Image_Bank,
                                m_Direction_Struct[i].iDirIconType);

                        setFlagged(m_Direction_Struct[i].iDirIconType);
                    }
                }

                // Layer 1 uses per-type offsets after conversion. sh starts as the entry's type
                // and may be swapped for another image or set to -1 to suppress the common draw at
                // the end.
                for (i = 0; i < Count_1; i++)
                {

                    // y is converted without scroll, while x below carries three times elapsed, as
                    // in the first branch.
                    y = CoordUtil.toY(m_Direction_Struct_1[i].iIconY);

                    x = CoordUtil.toX(m_Direction_Struct_1[i].iIconX + (elapsed * 3));

                    int imageindex = m_Direction_Struct_1[i].iDirIconType;
                    // Image actually drawn, -1 for none.
                    int sh = imageindex;
                    if (imageindex == 0)
                    {
                        x = x - 25;
                        y = y - 34;
                    }
                    else if (imageindex == 1)
                    {
                        x = x - 19;
                        y = y - 40;
                    }
                    else if (imageindex == 2 || imageindex == 3)
                    {
                        // Types 2 and 3 are drawn only at indices divisible by 4 or 5: indices 0,
                        // 4, 5, 8 and 10 draw, while 1, 2, 3, 6 and 7 do not.
                        if (i % 4 == 0 || i % 5 == 0)
                        {
                            x = x - 15;
                            y = y - 40;
                        }
                        else
                        {
                            sh = -1;
                        }
                    }
                    else if (imageindex == 4)
                    {
                        y = y - 45;
                    }
                    else if (imageindex == 5)
                    {
                        x = x - 35;
                        y = y - 40;
                    }
                    else if (imageindex == 7)
                    {
                        y = y - 30;
                        // Entries on the right half move left by 10; on the left half the shift
                        // depends on the stage, and stages 9 and 17 keep x unchanged.
                        if (x > GameCanvasJlet.screenWidth / 2)
                        {
                            x = x - 10;
                        }
                        else if (GameState.stage == 4)
                        {
                            x = x + 10;
                        }
                        else if (GameState.stage == 9 || GameState.stage == 17)
                        {

                        }
                        else if (GameState.stage == 16)
                        {
                            x = x + 10;
                            y = y - 10;
                        }
                        else
                        {
                            x = x - 20;
                        }
                    }
                    else if (imageindex == 8)
                    {
                        x = x - 20;
                        if (GameState.stage == 9 || GameState.stage == 17)
                        {
                            y = y - 25;
                        }
                        else
                        {
                            y = y - 32;
                        }
                    }
                    else if (imageindex == 9)
                    {
                        if (GameState.stage == 9 || GameState.stage == 17)
                        {
                            x = x - 20;
                            y = y - 30;
                        }
                        else if (GameState.stage == 16)
                        {
                            x = x + 28;
                            y = y - 10;

                        }
                        else
                        {
                            x = x - 30;
                            y = y - 40;
                        }
                        // The entry is hidden when its adjusted y is above top minus the height of
                        // image 9. With top 320 and a height of 50, any y below 270 is suppressed.
                        int x1 = top
                                - m_Image_Bank.getImageHeight(9);
                        if (y < x1)
                        {
                            sh = -1;
                        }
                    }
                    else if (imageindex == 10)
                    {
                        x = x - 15;
                        y = y - 20;
                        // Type 10 is drawn with image 9, and it is subject to the same cutoff
                        // against top.
                        sh = 9;

                        int x1 = top
                                - m_Image_Bank.getImageHeight(9);
                        if (y < x1)
                        {
                            sh = -1;
                        }
                    }
                    else if (imageindex == 13)
                    {
                        x = x - 10;
                        y = y - 15;
                        // Type 13 is drawn with image 7; under variant 0 the loader has already
                        // remapped 13, so this case only occurs in other variants.
                        sh = 7;
                    }
                    else if (imageindex == 14)
                    {
                        // In stages 7 and 16 type 14 is hidden outright; elsewhere it is drawn as
                        // image 9, 45 or 30 higher depending on its screen half.
                        if (GameState.stage == 7 || GameState.stage == 16)
                        {
                            sh = -1;
                        }
                        else
                        {
                            if (x > GameCanvasJlet.screenWidth / 2)
                            {
                                y = y - 45;
                            }
                            else
                            {
                                y = y - 30;
                            }
                            x = x - 15;
                            sh = 9;
                        }
                        int x1 = top
                                - m_Image_Bank.getImageHeight(9);
                        if (y < x1)
                        {
                            sh = -1;
                        }
                    }
                    else if (imageindex == 17)
                    {
                        x = x - 30;
                        y = y - 35;
                    }
                    else if (imageindex == 18)
                    {
                        // Type 18 is drawn by drawSprite as lines instead of a bank image, so sh
                        // is set to -1 to skip the common draw.
                        drawSprite(18, x - 30, y - 20 - 15);
                        sh = -1;
                    }
                    else if (imageindex == 20)
                    {
                        x = x - 15;
                        y = y - 25;
                        sh = 7;
                    }
                    else if (imageindex == 22)
                    {
                        x = x - 15;
                        y = y - 25;
                        sh = 9;
                    }
                    else if (imageindex == 27)
                    {
                        x = x - 25;
                        y = y - 35;
                    }
                    else if (imageindex == 28)
                    {
                        x = x - 15;
                        if (GameState.stage == 9 || GameState.stage == 17)
                        {
                            y = y - 40;
                        }
                        else
                        {
                            y = y - 35;
                        }
                    }
                    else if (imageindex == 29)
                    {
                        if (GameState.stage == 7)
                        {
                            x = x - 25;
                            y = y - 37;
                        }
                        else
                        {
                            x = x - 25;
                            y = y - 40;
                        }
                    }
                    else if (imageindex == 30)
                    {
                        y = y - 35;
                        if (x < GameCanvasJlet.screenWidth / 2)
                        {
                            x = x - 35;
                        }
                        else if (GameState.stage == 12 || GameState.stage == 13
                                || GameState.stage == 18)
                        {
                            x = x - 10;
                        }
                        else
                        {
                            x = x - 15;
                        }
                    }
                    else if (imageindex == 31)
                    {
                        // Type 31 is never drawn in this pass, although its height still counts
                        // toward the lowest-edge tracking below.
                        sh = -1;
                    }
                    else if (imageindex == 32)
                    {
                        y = y - 35;

                        if (GameState.stage == 6 || GameState.stage == 9
                                || GameState.stage == 11 || GameState.stage == 12
                                || GameState.stage == 13 || GameState.stage == 15
                                || GameState.stage == 18 || GameState.stage == 17)
                        {
                            x = x - 25;
                        }
                        else
                        {
                            x = x - 15;
                        }
                    }
                    else if (imageindex == 33)
                    {
                        y = y - 35;
                        if (GameState.stage == 11)
                        {
                            x = x - 25;
                        }
                        else
                        {
                            x = x - 15;
                        }
                    }
                    else if (imageindex == 38)
                    {
                        x = x - 15;
                        if (GameState.stage == 9)
                        {
                            y = y - 25;
                        }
                        else
                        {
                            y = y - 32;
                        }
                    }
                    else if (imageindex == 39)
                    {
                        // A type-39 entry that is the last in layer 1 is hidden; any other type-39
                        // entry is drawn and lowers top.
                        if (i != Count_1 - 1)
                        {
                            x = x - 15;
                            if (GameState.stage == 12)
                            {
                                y = y - 30;
                            }
                            else
                            {
                                y = y - 35;
                            }
                        }
                        else
                        {
                            sh = -1;
                        }
                    }
                    else if (imageindex == 40)
                    {
                        if (GameState.stage == 9)
                        {
                            x = x - 25;
                        }
                        else if (GameState.stage == 12)
                        {
                            x = x - 25;
                        }
                        else if (GameState.stage == 11)
                        {
                            if (x > GameCanvasJlet.screenWidth / 2)
                            {
                                x = x - 20;
                            }
                            else
                            {
                                x = x - 25;
                            }
                        }
                        else if (GameState.stage == 18)
                        {
                            if (x > GameCanvasJlet.screenWidth / 2)
                            {
                                x = x - 22;
                            }
                            else
                            {
                                x = x - 25;
                            }
                        }
                        else
                        {
                            x = x - 13;
                        }
                        y = y - 20;
                    }
                    else if (imageindex == 42)
                    {
                        y = y - 22;
                        x = x - 13;
                        // Type 42 is drawn here and again by the common draw below, since sh stays
                        // 42 and x and y are unchanged, so both copies land on the same spot.
                        Graphics2.drawImage(x, y, m_Image_Bank, imageindex);

                    }
                    else if (imageindex == 43)
                    {
                        x = x - 15;
                        y = y - 29;
                    }
                    else if (imageindex == 44)
                    {
                        x = x - 15;
                        y = y - 30;
                    }
                    else if (imageindex >= 47 && imageindex <= 50)
                    {
                        x = x - 15;
                        y = y - 45;
                    }
                    else if (m_Direction_Struct_1[i].iDirIconType == 51
                            || m_Direction_Struct_1[i].iDirIconType == 52
                            || m_Direction_Struct_1[i].iDirIconType == 53)
                    {
                        drawSprite(51, x, y - 20 - 15);
                        sh = -1;
                    }
                    else if (imageindex == 54 || imageindex == 55)
                    {
                        x = x - 20;
                        y = y - 22;
                    }
                    else if (imageindex == 68)
                    {
                        // Types 68, 69, 74 and 75 are also procedural; each is passed its own type
                        // and drawn 30 higher, and types 68, 69 and 74 are also 30 further left.
                        drawSprite(68, x - 30, y - 15 - 15);
                        sh = -1;

                    }
                    else if (imageindex == 69)
                    {
                        drawSprite(69, x - 30, y - 15 - 15);
                        sh = -1;
                    }
                    else if (imageindex == 74)
                    {
                        drawSprite(74, x - 30, y - 15 - 15);
                        sh = -1;
                    }
                    else if (imageindex == 75)
                    {
                        drawSprite(75, x - 20, y - 15 - 15);
                        sh = -1;
                    }
                    else
                    {
                        // Any other type is moved 15 left and 35 up.
                        x = x - 15;
                        y = y - 35;
                    }

                    // Only a drawn type-39 entry can lower top, and the check uses the adjusted y.
                    // A hidden last entry has sh -1 and leaves top alone.
                    if (sh == 39 && y < top)
                    {
                        top = y;
                    }

                    if (sh != -1)
                    {

                        Graphics2.drawImage(x, y, m_Image_Bank, sh);

                    }
                    // The bottom edge uses the entry's stored type for the height, even when sh
                    // replaced or hid the image.
                    int realHeight = y + m_Image_Bank
                            .getImageHeight(m_Direction_Struct_1[i].iDirIconType);
                    if (realHeight > l)
                    {
                        l = realHeight;
                        i1 = m_Direction_Struct_1[i].iDirIconType;
                    }

                }

                // Layer 0 is drawn unscrolled, with small per-type lifts, and every entry reaches
                // the draw at the end of the loop.
                for (i = 0; i < Count_0; i++)
                {

                    y = CoordUtil.toY(m_Direction_Struct_0[i].iIconY);
                    x = CoordUtil.toX(m_Direction_Struct_0[i].iIconX);

                    int imageindex = m_Direction_Struct_0[i].iDirIconType;

                    if (imageindex == 67)
                    {
                        x = x - 10;
                        y = y - 10 - 5;
                    }
                    else if (imageindex == 41)
                    {
                        y = y - 10 - 5;
                    }
                    else if (imageindex == 42)
                    {
                        y = y - 10;
                        // Type 42 gets an extra copy at its original converted y, and the common
                        // draw adds another 10 higher.
                        Graphics2.drawImage(x, y + 10, m_Image_Bank, imageindex);
                    }
                    else if (imageindex == 39)
                    {
                        y = y - 20 - 10;
                        // Type 39 is lifted 30 for the common draw, with an extra copy 25 lower,
                        // at 5 above its converted y.
                        Graphics2.drawImage(x, y + 25, m_Image_Bank, imageindex);
                    }
                    else
                    {
                        y = y - 10;
                    }

                    Graphics2.drawImage(x, y, m_Image_Bank, imageindex);

                    // Layer 0 can replace layer 1's lowest entry when its bottom edge is strictly
                    // lower.
                    int realHeight = y + m_Image_Bank
                            .getImageHeight(m_Direction_Struct_0[i].iDirIconType);
                    if (realHeight > l)
                    {
                        l = realHeight;
                        i1 = m_Direction_Struct_0[i].iDirIconType;
                    }

                }
                // drawRepeated adds screenHeight back, so undone is always 325 here and tiling
                // always happens. The rows start at y = screenHeight - 35; with an image 40 high,
                // the row count is (325 - 290) / 35 + 1 = 2.
                int co = ((320 - GameCanvasJlet.screenHeight) + 5);
                drawRepeated(i1, 0, co);
                // Returning here keeps the variant-0 hard-wall loop below from running when layer
                // 1 has entries.
                return;
            }
            // Reached only when Count_1 is 0, for example after loadFile. Each hard-wall entry
            // gets its own type-specific offset.
            for (int off2 = 0; off2 < m_Count_HardWall; off2++)
            {
                // Only variant 0 draws the entries; in every variant the loop still updates the
                // lowest-edge tracking below.
                if (GameState.variant == 0)
                {

                    // An exception while positioning or drawing one entry is caught here, so the
                    // loop moves on to the next entry and the edge tracking still runs.
                    try
                    {
                        x = CoordUtil.toX(m_Direction_Struct[off2].iIconX);
                        y = CoordUtil.toY(m_Direction_Struct[off2].iIconY);

                        image = m_Direction_Struct[off2].iDirIconType;

                        if (image == 73)
                        {
                            y = y - 10;

                        }
                        else if (image == 13)
                        {
                            x = x - 20;
                            y = y - 25;
                        }
                        else if (image == 2 || image == 3)
                        {

                            // Types 2 and 3 are always drawn here; only entries at indices
                            // divisible by 4 or 5 are lifted 7.
                            if (off2 % 4 == 0 || off2 % 5 == 0)
                            {
                                y = y - 7;
                            }

                        }
                        else if (image == 8)
                        {
                            x = x - 10;
                            y = y - 15;

                        }
                        else if (image == 12)
                        {

                            y = y - 5;
                            // In play states 1400 through 2100, type 12 is hidden; otherwise it is
                            // drawn with image 8.
                            if (GameCanvasJlet.lastPlayState >= 1400
                                    && GameCanvasJlet.lastPlayState <= 2100)
                            {

                                image = -1;
                            }
                            else
                            {
                                image = 8;
                            }

                        }
                        else if (image == 11)
                        {
                            // Type 11 is drawn with image 5.
                            image = 5;
                            x = x - 10;
                            y = y - 5;

                        }
                        else if (image == 15)
                        {
                            x = x - 20;
                            y = y - 10;
                        }
                        else if (image == 4 || image == 5)
                        {
                            x = x - 10;
                            y = y - 15;
                        }
                        else if (image == 10 || image == 14)
                        {
                            y = y - 10;
                            // Types 10 and 14 follow the same play-state rule, and are drawn with
                            // image 9 outside it.
                            if (GameCanvasJlet.lastPlayState >= 1400
                                    && GameCanvasJlet.lastPlayState <= 2100)
                            {
                                image = -1;
                            }
                            else
                            {
                                image = 9;
                            }

                        }
                        else if (image == 17)
                        {
                            x = x - 20;
                            y = y - 10;
                        }
                        else if (image == 27)
                        {
                            x = x - 25;
                            y = y - 5;
                        }
                        else if (image == 29)
                        {
                            x = x - 25;
                            y = y - 10;
                        }
                        else if (image == 34 || image == 35 || image == 36 || image == 37)
                        {
                            x = x - 25;
                            y = y - 5;
                        }
                        else if (image == 18)
                        {
                            // Procedural types are drawn through drawSprite and then set to -1 so
                            // the bank draw below is skipped.
                            drawSprite(18, x - 20, y - 5 - 5);

                            image = -1;
                        }
                        else if (image == 75)
                        {
                            drawSprite(image, x - 20, y - 5 - 5);

                            image = -1;
                        }
                        else if (image == 74)
                        {
                            drawSprite(image, x - 20, y - 5 - 5);

                            image = -1;
                        }
                        else if (image >= 47 && image <= 50)
                        {
                            // drawn at the raw position
                        }
                        else if (image == 68)
                        {
                            drawSprite(68, x - 20, y - 5);

                            image = -1;
                        }
                        else if (image == 69)
                        {
                            drawSprite(image, x - 20, y - 5);

                            image = -1;
                        }
                        else if (image == 39)
                        {
                            y = y - 5;
                        }
                        else if (image == 42)
                        {
                            y = y - 3;
                        }
                        else
                        {
                            x = x - 20;
                            y = y - 10;
                        }

                        // -1 marks entries that are hidden or already drawn procedurally.
                        if (image != -1)
                        {

                            Graphics2.drawImage(x, y, m_Image_Bank, image);

                        }
                    }
                    catch (Exception e)
                    {
                        String ss = ("m_Direction_Struct[i]=" + m_Direction_Struct[off2]);
                    }
                }

                // This bottom edge is built from the stored iIconY, not from the converted y used
                // in the other paths.
                int realHeight = m_Direction_Struct[off2].iIconY + m_Image_Bank
                        .getImageHeight(m_Direction_Struct[off2].iDirIconType);
                if (realHeight > l)
                {
                    l = realHeight;
                    i1 = m_Direction_Struct[off2].iDirIconType;

                }

            }

            // Here undone is always 310, so drawRepeated lays (310 - 290) / (height - 5) + 1 rows
            // starting at y = screenHeight - 20.
            int co = ((320 - GameCanvasJlet.screenHeight) - 10);

            drawRepeated(i1, 0, co);

        }

    }

    /**
     * Draws the procedural versions of types 18, 51, 68, 69, 74 and 75 with lines and filled
     * rectangles at the given corner; any other type draws nothing. It is static and uses only its
     * arguments and the shared graphics helpers.
     */
    private static void drawSprite(int iconType, int x, int y)
    {
        if (iconType == 18)
        {
            // Type 18 is moved 10 right and drawn as short vertical segments from y to y + 47,
            // with the lower segments one or two columns to the left.
            x = x + 10;

            Graphics2.drawLine(x, y, x, y + 7, 1716486);
            Graphics2.drawLine(x + 1, y, x + 1, y + 5, 1716486);

            Graphics2.drawLine(x - 1, y + 7, x - 1, y + 27, 1716486);
            Graphics2.drawLine(x - 2, y + 17, x - 2, y + 27, 1716486);

            Graphics2.drawLine(x - 1, y + 27, x - 1, y + 47, 1716486);
            Graphics2.drawLine(x, y + 27, x, y + 47, 1716486);
        }
        else if (iconType == 51)
        {
            int i;
            int colorBrick = 0xa2e10b;
            int colorBrickMark = 0x6acb38;

            int colorBG = 0x4f922b;

            int height = 13;
            int width = 45;
            int brickHeight = 3;
            int brickWidth = 5;

            // The first fill passes x + width - 1 and y + height as its far corner, covering the
            // 45-wide block. The second fill lays a two-row band just below it.
            GameCanvasJlet.screenInfo.fillRect(x, y, x + width - 1, y + height, colorBrickMark);
            GameCanvasJlet.screenInfo.fillRect(x, y + height + 1, x + width - 1, y + height + 1 + 1, colorBG);
            // Each drawLine call whose endpoints are equal plots a single pixel. Rows 0, 1, 5, 7,
            // 9 and 11 get pixels in even columns; the next loop gives rows 2, 6, 10 and 12 pixels
            // in odd columns, and rows 3, 4 and 8 stay plain.
            for (int j = 0; j < height; j++)
            {
                if (j == 0 || j == 1 || j == 5 || j == 7 || j == 9 || j == 11)
                {
                    for (i = 0; i < width; i++)
                    {
                        if (i % 2 == 0)
                        {
                            Graphics2.drawLine(x + i, j + y, x + i, j + y, colorBrick);
                        }
                    }
                }
            }
            for (int j = 0; j < height; j++)
            {
                if (j == 2 || j == 6 || j == 10 || j == 12)
                {
                    for (i = 0; i < width; i++)
                    {
                        if (i % 2 != 0)
                        {
                            Graphics2.drawLine(x + i, j + y, x + i, j + y, colorBrick);
                        }
                    }
                }
            }

        }
        else if (iconType == 68)
        {
            int i;
            int colorwood = 0x6cb238;
            int colorWoodMark = 0x6acb38;

            int height = 81 + 0;
            int width = 22;
            int woodHeight = 3;
            int woodWidth = 3;

            // The block is 22 wide and 81 tall, filled first and then marked in groups of rows.
            GameCanvasJlet.screenInfo.fillRect(x, y, x + width - 1, y + height, colorwood);
            for (int j = 0; j < height; j++)
            {
                // The listed rows get pixels in even columns, while the rows in the next loop get
                // odd columns. Neighbouring listed rows therefore alternate, forming short
                // checkered bands.
                if (j == 2 || j == 4 || j == 10 || j == 12 || j == 14 || j == 22 || j == 24
                        || j == 26 || j == 28 || j == 39 || j == 41 || j == 43 || j == 45 || j == 58
                        || j == 60 || j == 62 || j == 64 || j == 66)
                {
                    for (i = 0; i < width; i++)
                    {
                        if (i % 2 == 0)
                        {
                            Graphics2.drawLine(x + i, j + y, x + i, j + y, colorWoodMark);
                        }
                    }
                }
            }
            for (int j = 0; j < height; j++)
            {
                if (j == 3 || j == 11 || j == 13 || j == 23 || j == 25 || j == 27 || j == 38
                        || j == 40 || j == 42 || j == 44 || j == 46 || j == 57 || j == 59 || j == 61
                        || j == 63 || j == 65 || j == 67)
                {
                    for (i = 0; i < width; i++)
                    {
                        if (i % 2 != 0)
                        {
                            Graphics2.drawLine(x + i, j + y, x + i, j + y, colorWoodMark);
                        }
                    }
                }
            }

        }
        else if (iconType == 69)
        {
            int i;
            int colorwood = 0x6cb238;
            int colorWoodMark = 0x6acb38;

            int height = 81 + 0;
            int width = 22;
            int woodHeight = 3;
            int woodWidth = 3;

            GameCanvasJlet.screenInfo.fillRect(x, y, x + width - 1, y + height, colorwood);
            for (int j = 0; j < height; j++)
            {
                // Even rows inside the bands 0 to 12, 30 to 48 and 68 to 82 get even-column
                // pixels, and the next loop adds odd-column pixels on odd rows. The result is a
                // checker pattern in three bands, with plain rows between them.
                if (j >= 0 && j <= 12 || j >= 30 && j <= 48 || j >= 68 && j <= 82)
                {
                    if (j % 2 == 0)
                    {
                        for (i = 0; i < width; i++)
                        {
                            if (i % 2 == 0)
                            {
                                Graphics2.drawLine(x + i, j + y, x + i, j + y, colorWoodMark);
                            }
                        }
                    }
                }
            }
            for (int j = 0; j < height; j++)
            {
                if (j >= 1 && j <= 11 || j >= 31 && j <= 47 || j >= 69 && j <= 81)
                {
                    if (j % 2 != 0)
                    {
                        for (i = 0; i < width; i++)
                        {
                            if (i % 2 != 0)
                            {
                                Graphics2.drawLine(x + i, j + y, x + i, j + y, colorWoodMark);
                            }
                        }
                    }
                }
            }

        }
        else if (iconType == 75)
        {
            int dgColor = 0xffffff;
            int ltColor = 0xca2818;
            int barColor = 0x313238;

            // Type 75 is a short pole with a base bar at rows 14 and 15, a flag shape in rows 0 to
            // 3 that widens to the right, and a vertical line from row 2 to row 11.
            Graphics2.drawLine(x - 1, y + 14, x + 3, y + 14, barColor);
            Graphics2.drawLine(x + 0, y + 15, x + 3, y + 15, barColor);

            Graphics2.drawLine(x + 0, y + 0, x + 1, y + 0, ltColor);
            Graphics2.drawLine(x + 0, y + 1, x + 2, y + 1, ltColor);
            Graphics2.drawLine(x + 1, y + 2, x + 3, y + 2, ltColor);
            Graphics2.drawLine(x + 1, y + 3, x + 4, y + 3, ltColor);

            Graphics2.drawLine(x + 0, y + 2, x + 0, y + 11, dgColor);

            for (int j = 0; j < 3; j++)
            {
                // j << 2 is 0, 4 or 8, so two-pixel marks go at rows 5, 9 and 13 over the pole.
                Graphics2.drawLine(x + 0, (j << 2) + y + 5, x + 0, (j << 2) + y + 5 + 1, ltColor);
            }

        }
        else if (iconType == 74)
        {
            int dgColor = 0xffffff;
            int ltColor = 0xca2818;
            int barColor = 0x313238;

            // Type 74 is a taller version: the pole runs from row 2 to row 34 with the base bar at
            // rows 34 and 35, and the flag in rows 0 to 4 grows one pixel wider per row.
            Graphics2.drawLine(x + 0, y + 2, x + 0, y + 34, dgColor);
            Graphics2.drawLine(x - 1, y + 34, x + 3, y + 34, barColor);
            Graphics2.drawLine(x + 0, y + 35, x + 2, y + 35, barColor);

            Graphics2.drawLine(x + 0, y + 0, x + 1, y + 0, ltColor);
            Graphics2.drawLine(x + 0, y + 1, x + 2, y + 1, ltColor);
            Graphics2.drawLine(x + 0, y + 2, x + 3, y + 2, ltColor);
            Graphics2.drawLine(x + 0, y + 3, x + 4, y + 3, ltColor);
            Graphics2.drawLine(x + 0, y + 4, x + 5, y + 4, ltColor);

            for (int j = 0; j < 3; j++)
            {
                // Marks six rows long start every 10 rows, at rows 0, 10 and 20.
                Graphics2.drawLine(x, j * 10 + y, x, j * 10 + y + 5, ltColor);
            }

        }

    }

    /**
     * Tiles the image of type index across the bottom of the screen when screenHeight + yy is
     * above 290. Rows start at 290 - yy and step down by the image height minus 5, so each row
     * overlaps the previous one by 5. The divisions need an image wider than 0 and taller than 5.
     */
    private void drawRepeated(int index, int xx, int yy)
    {
        int dx = 0;
        // -1 means render found no entry, so nothing is tiled.
        if (index == -1)
        {
            return;
        }
        // Render always passes xx as 0, so the columns start at -toX(0).
        dx = CoordUtil.toX(xx);
        int undone = GameCanvasJlet.screenHeight
                + yy;

        if (undone > 290)
        {
            switch (index)
            {
                case 54:
                case 55:
                    // Types 54 and 55 are tiled using image 42.
                    index = 42;
                    break;
            }
            int imagewidth = m_Image_Bank.getImageWidth(index);
            int imageheight = m_Image_Bank.getImageHeight(index);
            imageheight -= 5;
            // Three extra columns cover the horizontal shift; with screenWidth 240 and an image 40
            // wide, that makes 9 columns.
            int cx = (GameCanvasJlet.screenWidth / imagewidth) + 3;
            // With undone 325 and an image 40 high, the step is 35 and the row count is 35 / 35 +
            // 1 = 2.
            int cy = (undone - 290) / imageheight + 1;

            for (int j = 0; j < cy; j++)
            {
                for (int i = 0; i < cx; i++)
                {
                    Graphics2.drawImage((i * imagewidth - dx), (j * imageheight + 290 - yy),
                            m_Image_Bank, index);
                }
            }
        }
    }

    /**
     * Types outside 62 to 66 always report unflagged; inside that range the flag index is type -
     * 62, so type 64 reads isTree[2].
     */
    private boolean isFlagged(int type)
    {
        if (type < 62 || type > 66)
        {
            return false;
        }
        return isTree[type - 62];
    }

    /**
     * Out-of-range types are ignored, which keeps the index within isTree's five slots.
     */
    private void setFlagged(int type)
    {
        if (type < 62 || type > 66)
        {

        }
        else
        {
            isTree[type - 62] = true;
        }
    }
}
