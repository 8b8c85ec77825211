package pl.calmero.oze;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.prefs.Preferences;

/**
 * This class represents a latest used file list. The capacity of the list is specified in {@code maxSize}.
 * The list will always be stored in Java Preferences with key {@code key}.
 *
 */
public class LatestFileList extends AbstractList<File> {

	/**
	 * Read list from Java Preferences
	 * @return latest file list
	 * @throws IOException throws exception for any error during reading
	 */
	public static LatestFileList open() throws IOException {
		// Paths are read one per line from a single preferences string.
		LatestFileList fileList = new LatestFileList();
		BufferedReader reader = getReader();
		try {
			fileList.fillForm(reader);
		}
		finally {
			reader.close();
		}
		return fileList;
	}

	/**
	 * stores the list into Java Preferences
	 * @throws Exception throws exception for any error during list storage
	 */
	public void save() throws Exception {
		// clear() removes every key in this package's preferences node, not only the paths key.
		preferences.clear();
		preferences.put(key, toStorableString());
	}

	@Override
	public File get(int index) {
		return list.get(index);
	}

	@Override
	public int size() {
		return list.size();
	}

	@Override
	public boolean add(File file) {
		// Duplicates are found with File.equals, which compares paths. A file already present
		// moves to the front. Otherwise, with all 10 slots used, the last (oldest) entry is
		// dropped before the new one goes in at index 0.
		int index = list.indexOf(file);
		if (index >= 0) {
			list.remove(index);
		} else {
			if (list.size() >= maxSize) {
				list.remove(list.size()-1);
			}
		}
		list.add(0, file);
		return true;
	}

	/**
	 * remove and set bypass the duplicate and capacity rules of add.
	 */
	@Override
	public File remove(int index) {
		return list.remove(index);
	}

	@Override
	public File set(int index, File file) {
		return list.set(index, file);
	}

	/**
	 * Creates and returns array of names of all files stored in the list
	 * @return array of file names
	 */
	public String[] toNames() {
		String[] names = new String[list.size()];
		for (int index = 0; index < list.size(); index++) {
			names[index] = list.get(index).getName();
		}
		return names;
	}

	private LatestFileList() {
	}
	
	/**
	 * Paths whose files no longer exist are skipped. At most maxSize are kept, in stored order.
	 */
	private void fillForm(BufferedReader reader) throws IOException {
		for (String path =  reader.readLine(); path != null; path = reader.readLine()) {
			File file = new File(path);
			if (file.exists()) {
				if (list.size()<maxSize) {
					list.add(file);
				}
			}
		}
	}

	private static BufferedReader getReader() {
		// When the key is absent, the reader yields no lines and the list starts empty.
		return new BufferedReader(new StringReader(preferences.get(key, "")));
	}

	private String toStorableString() {
		StringBuilder buf = new StringBuilder(1000);
		int lastIndex = list.size();
		for (int index = 0; index < lastIndex; index++) {
			// One absolute path per line, newest first, in the form fillForm reads back.
			buf.append(list.get(index).getAbsolutePath()).append('\n');
		}
		return buf.toString();
	}

	private final ArrayList<File> list = new ArrayList<File>(maxSize);
	private final static int maxSize = 10;
	private static Preferences preferences = Preferences
			.userNodeForPackage(LatestFileList.class);
	private static String key = "paths";
}
