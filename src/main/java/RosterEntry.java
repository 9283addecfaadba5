/**
 * One place of the leaderboard: the row of Roster.table that holds it.
 */
public final class RosterEntry
{
    /**
     * Row 0-8 of Roster.table; 8 is the user.
     */
    public int player;
}
