/*
 * Starts the application: installs Polish button and file-chooser texts and the platform look and
 * feel, then opens the main presenter on the file named by the first command-line argument, or
 * empty. A path that does not exist is treated like no argument at all. An existing file that
 * fails the GUIUtils.isOZE check shows an error dialog, and no window opens.
 */
package pl.calmero.oze;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class Run {

    public static void main(String[] args) throws Exception {
        
        // Runs before any Swing component is built, so dialogs and choosers pick up these texts
        // and the look and feel.
        setSystemLookAndFeel();
        
        File file = getFile(args);
        if (file != null) {
            if (GUIUtils.isOZE(file)) {
                new ApplicationPresenter(file).activateView();
            } else {
                JOptionPane.showMessageDialog(null, "Nieprawidłowy format pliku.", "Błąd!", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            new ApplicationPresenter(null).activateView();
        }
    }

    /**
     * Returns null both when no argument is given (args[0] throws and is caught) and when the path
     * does not exist.
     */
    private static File getFile(String[] args) {
        try {
            File file = new File(args[0]);
            return file.exists() ? file : null;
        } catch (Exception e) {
            return null;
        }
    }
    
    private static void setSystemLookAndFeel() {
        try {
            
            // Entries set through UIManager.put go into the user defaults layer, which outlasts
            // the setLookAndFeel call below, so these texts stay in effect.
            UIManager.put("OptionPane.yesButtonText", "Tak");
            UIManager.put("OptionPane.cancelButtonText", "Anuluj");
            UIManager.put("OptionPane.noButtonText", "Nie");
            UIManager.put("OptionPane.okButtonText", "OK");

            UIManager.put("FileChooser.lookInLabelText", "Szukaj w:");
            UIManager.put("FileChooser.saveInLabelText", "Zapisz w:");
            UIManager.put("FileChooser.filesOfTypeLabelText", "Pliki typu:");
            UIManager.put("FileChooser.fileNameLabelText", "Nazwa:");
            UIManager.put("FileChooser.upFolderToolTipText", "Do góry");
            UIManager.put("FileChooser.newFolderToolTipText", "Utwórz nowy folder");
            UIManager.put("FileChooser.listViewButtonToolTipText", "Lista");
            UIManager.put("FileChooser.detailsViewButtonToolTipText", "Szczegóły");
            UIManager.put("FileChooser.saveButtonText","Zapisz");
            UIManager.put("FileChooser.openButtonText","Otwórz");
            UIManager.put("FileChooser.cancelButtonText","Anuluj");
            UIManager.put("FileChooser.updateButtonText","Uaktualnij");
            UIManager.put("FileChooser.helpButtonText","Pomoc");
            UIManager.put("FileChooser.saveButtonToolTipText","Zapisz");
            UIManager.put("FileChooser.openButtonToolTipText","Otwórz");
            UIManager.put("FileChooser.cancelButtonToolTipText","Anuluj");
            UIManager.put("FileChooser.updateButtonToolTipText","Uaktualnij");
            UIManager.put("FileChooser.helpButtonToolTipText","Pomoc");
            
            // Any failure is swallowed, leaving the default look and feel and whatever texts were
            // already set.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) { }
    }

}
