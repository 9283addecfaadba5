/**
 * The current standing of each player of Roster.table, compared on the leaderboard with the
 * standing before the hole (Roster.table column 4) to draw the trend.
 */
public final class Records
{
    /**
     * One place per Roster.table row, 1 for the lead; index 8 is the user.
     */
    public int[] totals = new int[9];
}
