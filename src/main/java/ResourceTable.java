/**
 * The game's saved records, kept in one MIDP record store through RecordStoreWrapper: record 0
 * the open-round flag with its option and resume state, record 1 the saved round, record 2 the
 * player's profile (money, owned equipment, progress, best records and statistics) and record 3
 * the sound, track and speed settings. It also holds the base stats of the three characters and
 * the club ranges.
 */
public final class ResourceTable
{
    private RecordStoreWrapper store;
    public byte[] itemUnlocked = new byte[6];
    public byte[] slotUnlocked = new byte[6];
    /**
     * Base stats per character; the first four get the item and slot bonuses on page 400.
     */
    public int[] firstStats = {190, 180, 170, 180, 200};
    public int[] secondStats = {220, 160, 170, 160, 220};
    public int[] thirdStats = {170, 210, 200, 190, 180};
    /**
     * Full-swing range of each club in metres, indexed by GameState.clubIndex: woods 0-3, irons
     * 4-10, wedges 11-12 and the three putter lengths 13-15.
     */
    public int[] clubRanges = {230, 210, 195, 180, 170, 160, 150, 140, 130, 120, 110, 95, 80, 30, 20, 10};

    /**
     * Opens the store and, on the very first start, writes every record with its defaults; then
     * reads the profile back into GameState.
     */
    public ResourceTable()
    {
        store = RecordStoreWrapper.open("golf", true);
        // An empty store means a first start. The four records are added in the order 0 to 3 that
        // the other methods use.
        if (store.getRecordCount() == 0)
        {
            // A zero flag in record 0 means no open round. Record 1 is 126 bytes, the length
            // Session.save writes.
            store.addRecord(new byte[3]);
            store.addRecord(new byte[126]);
            // The first item and the first slot are owned from the start.
            itemUnlocked[0] = 1;
            slotUnlocked[0] = 1;
            store.addRecord(profile());
            store.addRecord(new byte[] {(byte) GameController.soundFlag, (byte) GameController.trackA, (byte) GameController.speedLevel});
        }
        // The profile is read back even on a first start, so GameState gets exactly the defaults
        // just written.
        byte[] data = loadRecord(2);
        for (int i = 0; i < 6; i++)
        {
            itemUnlocked[i] = data[i];
            slotUnlocked[i] = data[6 + i];
        }
        // 12 flag bytes and then 17 ints, 80 bytes in all. The order of v must match the values
        // array in profile().
        int[] v = new int[17];
        for (int i = 0; i < v.length; i++)
        {
            v[i] = ByteUtil.readInt(data, 12 + 4*i);
        }
        GameState.points = v[0];
        GameState.unlockLevel = v[1];
        GameState.firstRecord = v[2];
        GameState.secondRecord = v[3];
        GameState.thirdRecord = v[4];
        GameState.fourthRecord = v[5];
        GameState.bonus = v[6];
        GameState.penalty = v[7];
        GameState.lieType = v[8];
        GameState.distanceTenths = v[9];
        GameState.distanceYards = v[10];
        GameState.hits = v[11];
        GameState.attempts = v[12];
        GameState.heading = v[13];
        GameState.bestDrive = v[14];
        GameState.longestDrive = v[15];
        GameState.totalStrokes = v[16];
    }

    private byte[] profile()
    {
        // This order is the record layout, and the constructor reads v[i] at the same index.
        int[] values = {GameState.points, GameState.unlockLevel, GameState.firstRecord, GameState.secondRecord, GameState.thirdRecord,
            GameState.fourthRecord, GameState.bonus, GameState.penalty, GameState.lieType, GameState.distanceTenths, GameState.distanceYards,
            GameState.hits, GameState.attempts, GameState.heading, GameState.bestDrive, GameState.longestDrive, GameState.totalStrokes};
        byte[] data = new byte[12 + 4*values.length];
        for (int i = 0; i < 6; i++)
        {
            data[i] = itemUnlocked[i];
            data[6 + i] = slotUnlocked[i];
        }
        for (int i = 0; i < values.length; i++)
        {
            // Value i sits at offset 12 + 4*i: points at 12, totalStrokes at 76.
            ByteUtil.writeInt(values[i], data, 12 + 4*i);
        }
        return data;
    }

    public final byte[] loadRecord(int n)
    {
        return store.getRecord(n);
    }

    /**
     * Writes record 0: the flag, the option and the resume state that page 100 and page 900 read.
     */
    public final void writeRecord(int flag, int option, int resume)
    {
        // Each value keeps only its low byte, so 300 is stored as 44.
        store.setRecord(0, new byte[] {(byte) flag, (byte) option, (byte) resume}, 0, 3);
    }

    public final void writeRound(byte[] data)
    {
        store.setRecord(1, data, 0, data.length);
    }

    /**
     * Saves the profile: owned items and slots, money, progress, best records and statistics.
     */
    public final void save()
    {
        byte[] data = profile();
        store.setRecord(2, data, 0, data.length);
    }

    public final void saveSettings(int sound, int track, int speed)
    {
        store.setRecord(3, new byte[] {(byte) sound, (byte) track, (byte) speed}, 0, 3);
    }

    /**
     * Called as a round starts: the profile is written so the round begins from what was saved.
     */
    public final void reset()
    {
        // Same as save(): the profile as it stands is written.
        save();
    }
}
