import javax.microedition.rms.RecordStore;

/**
 * Stand-in for RS, a runtime helper that M calls and that is not the game's own: a record store
 * of string records, through the host's RecordStore. Written from its callers in M.
 */
public class RS
{
	/** Opens the store, creating it when needed. */
	public static RecordStore j(String name) throws Exception
	{
		return RecordStore.openRecordStore(name, true);
	}

	public static String j(RecordStore store, int id) throws Exception
	{
		return new String(store.getRecord(id));
	}

	public static void L(RecordStore store) throws Exception
	{
		store.closeRecordStore();
	}

	public static void L(String name) throws Exception
	{
		RecordStore.deleteRecordStore(name);
	}

	/** Adds a record and returns its id. */
	public static int L(RecordStore store, String value) throws Exception
	{
		byte[] data = value.getBytes();
		return store.addRecord(data, 0, data.length);
	}
}
