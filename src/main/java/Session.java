/**
 * The open round as saved in record 1 (layout read back by loading page 300) and flagged in
 * record 0.
 */
public final class Session
{
    /**
     * Writes the round: bytes 0-3 the running total, 4-10 the user's row, mode and hole, 11-66
     * the opponents, 67-120 the per-hole arrays and 121-125 the selections.
     */
    public final void save()
    {
        // 126 bytes, the same length as record 1 is given when the store is first made.
        byte[] data = new byte[126];
        ByteUtil.writeInt(GameState.runningTotal, data, 0);
        data[4] = (byte) Roster.table[8][0];
        // Each single-byte field keeps only values from -128 to 127; larger values wrap.
        data[5] = (byte) GameState.totalScore;
        data[6] = (byte) Roster.table[8][4];
        data[7] = (byte) GameController.modeFlag;
        data[8] = (byte) GameController.golferIndex;
        data[9] = (byte) GameState.scoreSum;
        // A hole already scored (hidden on its result or scorecard) is saved as done: the round
        // resumes on the next hole.
        int hole = GameState.currentLevel;
        // Only holes 1 to 17 move on, so a scored hole 18 is saved as 18.
        if (hole >= 1 && hole < 18 && GameState.levelFlags[hole - 1] != 0)
        {
            hole++;
        }
        data[10] = (byte) hole;
        for (int p = 0; p < 8; p++)
        {
            // Column 1 goes to bytes 11-18 and column 0 to bytes 19-26, so loading has to read
            // them in that order.
            data[11 + p] = (byte) Roster.table[p][1];
            data[19 + p] = (byte) Roster.table[p][0];
            data[27 + p] = (byte) Roster.table[p][3];
            // Prize money takes 4 bytes per opponent: player 7 uses bytes 63 to 66.
            ByteUtil.writeInt(Roster.table[p][5], data, 35 + (p << 2));
        }
        for (int h = 0; h < 18; h++)
        {
            data[67 + h] = (byte) GameState.levelScores[h];
            data[85 + h] = (byte) GameState.levelStats[h];
            data[103 + h] = (byte) GameState.levelFlags[h];
        }
        data[121] = (byte) GameController.pieceIndex;
        data[122] = (byte) GameController.itemChoice;
        data[123] = (byte) GameController.slotChoice;
        data[124] = (byte) GameState.startOption;
        data[125] = (byte) GameState.savedOption;
        GameCanvasJlet.resourceTable.writeRound(data);
        // Flag 1 marks in record 0 that a round is open.
        GameCanvasJlet.resourceTable.writeRecord(1, GameController.optionIndex, GameState.resumeState);
        // The points earned on the holes played are kept with the round, so a resumed round
        // does not lose them.
        GameCanvasJlet.resourceTable.save();
    }

    /**
     * Puts back what record 1 does not hold: the scorecard of the holes played, the strokes so
     * far and every player's place (as standing before the next hole).
     */
    public final void restore()
    {
        GameState.runningTotal = 0;
        for (int h = 0; h < 18; h++)
        {
            // The copy is taken from levelScores and levelStats, so these must already hold the
            // loaded round.
            GameState.holeScores[h] = GameState.levelScores[h];
            GameState.holeDiffs[h] = GameState.levelStats[h];
            GameState.runningTotal += GameState.levelScores[h];
        }
        for (int p = 0; p < 9; p++)
        {
            // Place is 1 plus the number of players with a lower score, so ties share a place:
            // scores -2, -2 and 0 give 1, 1 and 3.
            int place = 1;
            for (int q = 0; q < 9; q++)
            {
                if (Roster.table[q][3] < Roster.table[p][3])
                {
                    place++;
                }
            }
            Roster.table[p][4] = place;
            GameState.records.totals[p] = place;
        }
    }
}
