import java.io.IOException;
import java.io.InputStream;

public final class ResourceLoader {

	private InputStream resourceStream;
	private ResourceCache cache;

	public final boolean releaseResources() {
		try {
			cache = null;
			return true;
		} catch (Exception ex) {
			new StringBuffer().append("[ERROR EXCEPTION] ").append(
					ex.getMessage()).toString();
			return false;
		}
	}

	/**
	 * Reads a whole resource using the size given by available() and a single read call. Returns
	 * null on an IOException.
	 */
	public final byte[] readResource(String name) {
		byte[] bytes = null;
		try {
			resourceStream = getClass().getResourceAsStream(name);
			int available = resourceStream.available();
			bytes = new byte[available];
			resourceStream.read(bytes, 0, available);
			resourceStream.close();
			resourceStream = null;
			return bytes;
		} catch (IOException ex) {
			new StringBuffer().append("[ERROR EXCEPTION] ").append(
					ex.getMessage()).toString();
		}
		return null;
	}

	/**
	 * Returns 0 when an IOException is thrown.
	 */
	public final int getResourceSize(String name) {
		int size = 0;
		try {
			resourceStream = getClass().getResourceAsStream(name);
			size = resourceStream.available();
			resourceStream.close();
		} catch (IOException ex) {
			new StringBuffer().append("[ERROR EXCEPTION] ").append(
					ex.getMessage()).toString();
		}
		return size;
	}

	public ResourceLoader() {
	}
}
