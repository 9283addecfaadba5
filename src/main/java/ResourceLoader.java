import java.io.DataInputStream;
import java.io.InputStream;

public final class ResourceLoader {

	private InputStream resourceStream;
	private ResourceCache cache;

	public final boolean releaseResources() {
		try {
			cache = null;
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Reads a whole resource, of the size given by available(), until every byte is in. Returns
	 * null when the resource is missing or ends early.
	 */
	public final byte[] readResource(String name) {
		byte[] bytes = null;
		try {
			resourceStream = getClass().getResourceAsStream(name);
			int available = resourceStream.available();
			bytes = new byte[available];
			new DataInputStream(resourceStream).readFully(bytes);
			resourceStream.close();
			resourceStream = null;
			return bytes;
		} catch (Exception ex) {
		}
		return null;
	}

	/**
	 * Returns 0 when the resource is missing or cannot be read.
	 */
	public final int getResourceSize(String name) {
		int size = 0;
		try {
			resourceStream = getClass().getResourceAsStream(name);
			size = resourceStream.available();
			resourceStream.close();
		} catch (Exception ex) {
		}
		return size;
	}

	public ResourceLoader() {
	}
}
