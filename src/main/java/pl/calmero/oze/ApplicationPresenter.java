/*
 * Coordinates the main window. At construction it either opens the given file in a new workspace
 * or, with no file, shows the start view filled with the recent-file list. Its methods switch the
 * frame between the start view and a workspace, and every change to the recent-file list is saved
 * at once. closing is the only path that ends the program, and it asks about unsaved changes
 * first.
 */
package pl.calmero.oze;

import java.awt.Desktop;
import java.io.File;

import javax.swing.JOptionPane;

final class ApplicationPresenter {

    /**
     * Any failure during start-up is shown in an error dialog and then rethrown, so the caller
     * also learns that construction failed.
     */
    ApplicationPresenter(File file) throws Exception {
        try {
            view = new ApplicationView(this);
            fileList = LatestFileList.open();
            if (file != null) {
                workspacePresenter = new WorkspacePresenter(this);
                workspacePresenter.setFile(file);
                workspacePresenter.activateView(view);
            } else {
                OpenFileView openFileView = new OpenFileView(this);
                openFileView.setLastLilesList(fileList);
                view.setView(openFileView);
            }
        } catch (Exception ex) {
            GUIUtils.showErrorDialog(ex);
            throw ex;
        }
    }

    public void activateView() {
        view.setVisible(true);
    }

    void openFromFile() throws Exception {
        File file = GUIUtils.getFile(view, true);
        if (file != null) {
            openFile(file);
        }
    }

    void openFromLatestList(int index) throws Exception {
        openFile(fileList.get(index));
    }

    void refresh() {
        view.refresh();
    }

    /**
     * The workspace is dropped without checking for unsaved changes, and the start view is rebuilt
     * with the current recent-file list.
     */
    void closeWorkspace() throws Exception {
        workspacePresenter = null;
        OpenFileView openFileView = new OpenFileView(this);
        openFileView.setLastLilesList(fileList);
        view.setView(openFileView);
    }

    void addToLatestFileList(File file) throws Exception {
        fileList.add(file);
        fileList.save();
    }

    /**
     * The cursor is restored in finally even when opening fails; the file enters the recent list
     * only after the workspace has been activated, so a file that fails to open is not added.
     */
    private void openFile(File file) throws Exception {
        try {
            view.setWaitCursor();
            workspacePresenter = new WorkspacePresenter(this);
            workspacePresenter.setFile(file);
            workspacePresenter.activateView(view);
            addToLatestFileList(file);
        } finally {
            view.setDefaultCursor();
        }
    }

    /**
     * No file is set here, unlike openFile, so the workspace starts without one and nothing is
     * added to the recent list.
     */
    void createNew() throws Exception {
        workspacePresenter = new WorkspacePresenter(this);
        workspacePresenter.activateView(view);
    }

    /**
     * The file is deleted from disk only if it exists, but its list entry is removed and the list
     * saved in either case.
     */
    void removeFile(int index) throws Exception {
        File file = fileList.get(index);
        if (file.exists()) {
            file.delete();
        }
        fileList.remove(index);
        fileList.save();
    }

    /**
     * Opens the directory that contains the file in the system's browser through Desktop; nothing
     * happens when the file no longer exists.
     */
    void browseFile(int index) throws Exception {
        File file = fileList.get(index);
        if (file.exists()) {
            Desktop.getDesktop().browse(file.getParentFile().toURI());
        }
    }

    /**
     * Closing the prompt with the window button returns CLOSED_OPTION. It is treated as
     * CANCEL_OPTION, so the application stays open.
     */
    void closing() throws Exception {
        // With no workspace, or one without unsaved changes, the program exits without asking.
        if (workspacePresenter != null && workspacePresenter.isBuildingModified()) {
            int answer = JOptionPane.showConfirmDialog(view, "Czy zapisać zmiany?", "Zamykanie aplikacji...", JOptionPane.YES_NO_CANCEL_OPTION);
            if (answer != JOptionPane.CANCEL_OPTION && answer != JOptionPane.CLOSED_OPTION) {
                if (answer == JOptionPane.YES_OPTION) {
                    // If saving throws or is cancelled, exit is skipped and the window stays open.
                    workspacePresenter.save();
                    if (workspacePresenter.isBuildingModified()) {
                        return;
                    }
                }
                // Reached after NO_OPTION, which discards the changes, or after a save that left
                // nothing modified.
                System.exit(0);
            }
        } else {
            System.exit(0);
        }
    }

    void showAboutDialog() {
        new AboutDialog().setVisible(true);
    }
    private ApplicationView view;
    private LatestFileList fileList;
    private WorkspacePresenter workspacePresenter;
}
