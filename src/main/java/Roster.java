/**
 * The tournament field: table holds a row per player (row 8 is the user) with the name code in
 * columns 0 and 1 (code = column 0 + column 1 * 3), the score against par in column 3, the rank
 * before the current hole in column 4 and the prize money in column 5; order lists the players
 * from first to last place.
 */
public final class Roster
{
    public static int[][] table = new int[9][6];
    public static RosterEntry[] order = new RosterEntry[9];

    static
    {
        for (int p = 0; p < 9; p++)
        {
            order[p] = new RosterEntry();
            order[p].player = p;
        }
    }

    /**
     * A fresh field for a new round: eight different opponents drawn from the 24 names, every
     * score at 0, and the user's row carrying the chosen character.
     */
    public static void reset()
    {
        boolean[] used = new boolean[24];
        for (int p = 0; p < 8; p++)
        {
            int code;
            // Retries until the code is unused. Only eight of the 24 codes are taken, so the loop
            // always ends.
            do
            {
                code = ByteUtil.randomInt(24);
            }
            while (used[code]);
            used[code] = true;
            // Split so that code = column 0 + column 1 * 3: code 17 gives 2 and 5.
            table[p][0] = code % 3;
            table[p][1] = code / 3;
        }
        // Only the character is set on the user's row; column 1 keeps its value.
        table[8][0] = GameController.golferIndex;
        for (int p = 0; p < 9; p++)
        {
            table[p][3] = 0;
            // The first places follow row order, 1 to 9.
            table[p][4] = p + 1;
            table[p][5] = 0;
            order[p].player = p;
        }
    }
}
