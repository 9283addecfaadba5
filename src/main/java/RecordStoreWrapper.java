/*
 * Wraps a MIDP RecordStore so records are addressed by zero-based index. Every
 * RecordStoreException becomes an undeclared throw of a plain Exception that carries only the
 * original's text. open must run first, because the other methods use the store it sets.
 */
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordStoreWrapper
{
    private RecordStore store;

    public static RecordStoreWrapper open(String name, boolean writable)
    {
        RecordStoreWrapper wrapper = new RecordStoreWrapper();
        try
        {
            // The true argument creates the store if it does not exist yet.
            wrapper.store = RecordStore.openRecordStore(name, true);
            return wrapper;
        }
        catch (RecordStoreException e)
        {
            throw rethrow(new Exception(e.toString()));
        }
    }

    public final int getRecordCount()
    {
        try
        {
            return store.getNumRecords();
        }
        catch (RecordStoreException e)
        {
            throw rethrow(new Exception(e.toString()));
        }
    }

    public final void addRecord(byte[] data)
    {
        try
        {
            store.addRecord(data, 0, data.length);
        }
        catch (RecordStoreException e)
        {
            throw rethrow(new Exception(e.toString()));
        }
    }

    public final void setRecord(int index, byte[] data, int offset, int length)
    {
        try
        {
            // RMS record IDs start at 1, so index 0 is record 1; this matches only while IDs run
            // contiguously from 1.
            store.setRecord(index + 1, data, offset, length);
        }
        catch (RecordStoreException e)
        {
            throw rethrow(new Exception(e.toString()));
        }
    }

    public final byte[] getRecord(int index)
    {
        try
        {
            return store.getRecord(index + 1);
        }
        catch (RecordStoreException e)
        {
            throw rethrow(new Exception(e.toString()));
        }
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast is unchecked and erased, so the Exception leaves unchanged. Its
        // RuntimeException return type lets callers write "throw rethrow(...)" to end each path.
        throw (T) thrown;
    }
}
