package pl.calmero.oze;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Static helpers for file dialogs, file-name extensions, number checks and error display. The
 * private constructor keeps the class from being instantiated.
 */
public class GUIUtils {
	/**
	 * Utility class
	 */
	private GUIUtils() {
	}
	
	/**
	 * Utility method to show error message
	 * 
	 * @param e
	 *            exception which was thrown
	 */
	public static void showErrorDialog(Exception e) {
		ErrorDialog.show(e);
	}
	
	/**
	 * This method creates and displays dialog that lets user select file.
	 * 
	 * @param parent
	 *            parent of the dialog
	 * @param open
	 *            true if the dialog is open type, that is file must exist
	 * @return selected file or null if dialog was closed
	 */
	public static File getFile(Component parent, boolean open) {
		// This overload always filters the dialog to .oze analysis files. The other overload takes
		// the filter from the caller.
		JFileChooser fileChooser = new JFileChooser();
		FileNameExtensionFilter filter = new FileNameExtensionFilter(
				"Pliki analiz OZE", "oze");
		fileChooser.setFileFilter(filter);
		fileChooser.setDialogTitle(open ? "Otwórz" : "Zapisz");
		// The open dialog is used for reading and the save dialog for writing. The title is set
		// separately, so it follows the same flag.
		int result = open ? fileChooser.showOpenDialog(parent) : fileChooser
				.showSaveDialog(parent);
		// Cancel, closing the window and dialog errors all yield null, so every caller must check
		// for null.
		if (result == JFileChooser.APPROVE_OPTION) {
			return fileChooser.getSelectedFile();
		} else {
			return null;
		}
	}

	/**
	 * This method creates and displays dialog that lets user select file.
	 * 
	 * @param parent
	 *            parent of the dialog
	 * @param open
	 *            true if the dialog is open type, that is file must exist
	 * @param filter select files by extension
	 * @return selected file or null if dialog was closed
	 */
	public static File getFile(Component parent, boolean open, FileNameExtensionFilter filter) {
		// Same as the two-argument version, except that the filter comes from the caller.
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileFilter(filter);
		fileChooser.setDialogTitle(open ? "Otwórz" : "Zapisz");
		int result = open ? fileChooser.showOpenDialog(parent) : fileChooser
				.showSaveDialog(parent);
		if (result == JFileChooser.APPROVE_OPTION) {
			return fileChooser.getSelectedFile();
		} else {
			return null;
		}
	}
	
	/**
	 * Checks whether given string is proper integer number
	 * 
	 * @param text
	 *            string to check
	 * @return true if text consists of digits with an optional leading minus
	 */
	public static boolean isNumber(String text) {
		// The text must be non-empty and non-null. charAt(0) throws on an empty string and a null
		// reference throws NullPointerException.
		int i = 0;
		// ok becomes true only after at least one digit. So "-12" gives true, while "-", "1a" and
		// "1.5" give false. Only the characters are checked, so "99999999999" passes even though
		// it does not fit in an int.
		boolean ok = false;
		if (text.charAt(i) == '-') {
			i++;
		}
		while (i < text.length()) {
			if (text.charAt(i) >= '0' && text.charAt(i) <= '9') {
				ok = true;
			} else {
				return false;
			}
			i++;
		}
		return ok;
	}
	
	/**
	 * test if file gets .oze extension and append it if it's not already there
	 * @param f file to test
	 * @return given file if it already has .oze extension or a new file that gets .oze extension
	 */
	public static File ensureOZE(File f) {
		// The suffix test is case-sensitive, so "plan.OZE" becomes "plan.OZE.oze". Only a file
		// that gets the suffix is made absolute; a matching file is returned unchanged.
		if (!f.getPath().endsWith(".oze")) {
			return new File(f.getAbsolutePath() + ".oze");
		} else {
			return f;
		}
	}

	/**
	 * test if file gets .csv extension and append it if it's not already there
	 * @param f file to test
	 * @return given file if it already has .csv extension or a new file that gets .csv extension
	 */
	public static File ensureCSV(File f) {
		if (!f.getPath().endsWith(".csv")) {
			return new File(f.getAbsolutePath() + ".csv");
		} else {
			return f;
		}
	}

	/**
	 * test if file gets .rtf extension and append it if it's not already there
	 * @param f file to test
	 * @return given file if it already has .rtf extension or a new file that gets .rtf extension
	 */
	public static File ensureRTF(File f) {
		if (!f.getPath().endsWith(".rtf")) {
			return new File(f.getAbsolutePath() + ".rtf");
		} else {
			return f;
		}
	}
	
	/**
	 * Tests if selected file has .oze extension
	 * @param f file to test
	 * @return true if file has .oze extension
	 */
	public static boolean isOZE(File f) {
		// Case-sensitive, matching ensureOZE.
		return f.getPath().endsWith(".oze");
	}

	/**
	 * Asks user whether program can modify selected file
	 * @param file to test
	 * @return true if file doesn't exist or if user agree to change it be overwritten
	 */
	public static boolean canWtiteFile(File file) {
		// A file that does not exist is accepted without asking.
		if (!file.exists()) {
			return true;
		}
		// The dialog has no parent. Only an explicit Yes allows overwriting; No or closing the
		// dialog refuses.
		return JOptionPane.showConfirmDialog(null,
				"Wybrany plik istnieje. Nadpisa\u0107 ?", "Ostrze\u017cenie...",
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION;
	}

	/**
	 * Lets user select or create a file and then writes comma separated text to it
	 * @param csv a text to be stored
	 * @throws Exception throws exception for any error during file processing
	 */
	public static void writeCSV(String csv) throws Exception {
		// Cancelling the dialog or declining to overwrite returns without writing and without
		// error.
		File file = getFile(null, false, new FileNameExtensionFilter(
				"Pliki Microsoft Excel", "csv"));
		if (file != null) {
			file = ensureCSV(file);
			if (canWtiteFile(file)) {
				// FileWriter uses the platform default character encoding.
				FileWriter out = new FileWriter(file);
				// The finally block closes the writer even when write fails; the exception still
				// reaches the caller.
				try {
					out.write(csv);
				} finally {
					out.close();
				}
			}
		}
	}

	/**
	 * Lets user select or create a file and then writes rtf text to it
	 * @param rtf a text to be stored
	 * @throws Exception throws exception for any error during file processing
	 */
	public static void writeRTF(String rtf) throws Exception {
		File file = getFile(null, false, new FileNameExtensionFilter(
				"Pliki Microsoft Word", "rtf"));
		if (file != null) {
			file = ensureRTF(file);
			if (canWtiteFile(file)) {
				// Same flow as writeCSV, but with the .rtf filter and suffix.
				FileWriter out = new FileWriter(file);
				try {
					out.write(rtf);
				} finally {
					out.close();
				}
			}
		}
	}

	/**
	 * Gives the window its designed width and height, or the size its content asks for where that
	 * is larger, and centres it on the screen.
	 */
	public static void packCentred(Window window, int width, int height) {
		window.pack();
		width = Math.max(width, window.getWidth());
		height = Math.max(height, window.getHeight());
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		window.setBounds((screenSize.width - width) / 2, (screenSize.height - height) / 2, width, height);
	}

	/**
	 * Puts the label, the field and the unit, if any, in columns 0, 1 and 2 of the given row of a
	 * GridBagLayout panel; the field takes the spare width.
	 */
	public static void addRow(JPanel panel, int row, String label, JComponent field, String unit) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = row;
		c.insets = new Insets(3, 3, 3, 3);
		c.anchor = GridBagConstraints.EAST;
		panel.add(new JLabel(label), c);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.1;
		panel.add(field, c);
		if (unit != null) {
			c.fill = GridBagConstraints.NONE;
			c.weightx = 0;
			c.anchor = GridBagConstraints.WEST;
			panel.add(new JLabel(unit), c);
		}
	}
}
