/*
 * Coordinates one open project: a single BuildingManager and GlobalMediator are shared by six
 * child presenters, each placed into its own container of the workspace view. An optional Storage
 * ties the project to a file. setFile must run before activateView for the building to be loaded
 * from that file, and while storage is null, saving goes through the file chooser. Closing asks
 * about unsaved changes and returns control to the application only once they are saved or
 * discarded.
 */
package pl.calmero.oze;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

import pl.calmero.oze.algorithm.balance.BalancePresenter;
import pl.calmero.oze.algorithm.benefit.BenefitPresenter;
import pl.calmero.oze.algorithm.choice.ChoicePresenter;
import pl.calmero.oze.algorithm.demand.DemandsPresenter;
import pl.calmero.oze.algorithm.selection.SelectionPresenter;
import pl.calmero.oze.building.BuildingManager;
import pl.calmero.oze.building.BuildingPresenter;
import pl.calmero.oze.storage.Storage;

/**
 * Workspace - the place where user defines the building, 
 * agregates its energy balance and executes OZE algorithms.
 */
class WorkspacePresenter extends AbstractPresenter {

    /**
     * The field initializers for buildingManager and mediator have already run here, so every
     * child presenter receives the same two instances.
     */
    WorkspacePresenter(ApplicationPresenter appPresenter) {        
        this.appPresenter = appPresenter;
        this.view = new WorkspaceView(this);
        this.buildingDataPresenter = new BuildingPresenter(buildingManager, mediator);
        this.demandsPresenter = new DemandsPresenter(buildingManager, mediator);
        this.analysesPresenter = new SelectionPresenter(buildingManager, mediator);
        this.benefitPresenter = new BenefitPresenter(buildingManager, mediator);
        this.balancePresenter = new BalancePresenter(buildingManager, mediator);
        this.choicePresenter = new ChoicePresenter(buildingManager, mediator);
    }
    
    @Override
    public void activateView(ViewContainer container) throws Exception {
        if (storage != null) {
            // Without a file, the manager keeps whatever building it already holds.
            buildingManager.setBuilding(storage.read());
        }
        buildingDataPresenter.activateView(view.getBuidingDataViewContainer());
        demandsPresenter.activateView(view.getDemandsViewContainer());
        analysesPresenter.activateView(view.getAnalysesViewContainer());
        balancePresenter.activateView(view.getBalancesViewContainer());
        benefitPresenter.activateView(view.getBenefitViewContainer());
        choicePresenter.activateView(view.getChoiceViewContainer());
        container.setView(view);
    }
    
    void save() throws Exception {
        if (storage != null) {
            doSave();
        } else {
            saveAs();
        }
    }
    
    void saveAs() throws Exception {
        // A null result is treated as a cancelled choice, leaving the current storage untouched.
        File newFile = GUIUtils.getFile(view, false);
        if (newFile != null) {
            newFile = GUIUtils.ensureOZE(newFile);
            if (GUIUtils.canWtiteFile(newFile)) {
                // Storage is replaced only after the chosen file passes the extension and
                // writability steps, so a refused file keeps the previous one.
                storage = new Storage(newFile);
                doSave();
                view.setCurrentFileName(newFile.getName());
                appPresenter.addToLatestFileList(newFile);
                appPresenter.refresh();
            }
        }
    }
    
    private void doSave() throws Exception {
        try {
            view.setWaitCursor();
            // The modified flag is cleared only when the save does not throw; the finally block
            // restores the cursor either way.
            storage.save(buildingManager.getBuilding());
            buildingManager.setModified(false);
        } finally {
            view.setDefaultCursor();
        }
    }
    
    void setFile(File file) throws Exception {
        storage = new Storage(file);
        view.setCurrentFileName(file.getName());
    }

    void close() throws Exception {
        // is there something to save? 
        if (buildingManager.isModified()) {
            // Closing this dialog returns CLOSED_OPTION, which is handled the same as cancel.
            int answer = JOptionPane.showConfirmDialog(view, "Czy zapisać zmiany?", "Zamykanie projektu...", JOptionPane.YES_NO_CANCEL_OPTION);
            if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION) {
                return;
            } else if (answer == JOptionPane.YES_OPTION) {
                save();
                // If the file chooser was cancelled, storage is still null and the flag still set,
                // so the workspace stays open.
                if (buildingManager.isModified()) {
                    return;
                }
            }
            // Reached both for YES after a successful save and for NO, which discards the changes.
            appPresenter.closeWorkspace();
            buildingManager.setModified(false);
        } else {
            appPresenter.closeWorkspace();
        }
    }
    
    void reportProblem() throws Exception {
        final String message = "<html>Wyślij swoje pytanie na adres  <a href=\"mailto:kontakt@support.example\">kontakt@support.example</a> .</html>";
        JOptionPane.showMessageDialog(null, message, "Zgłaszanie problemu.", JOptionPane.INFORMATION_MESSAGE);
    }
    
    void showHelp() throws Exception {
        try {
        // The path is relative to the working directory. An IOException, such as no application
        // being associated with PDF files, shows a message recommending a PDF reader. A missing
        // file makes Desktop.open throw IllegalArgumentException, which leaves the method.
        Desktop.getDesktop().open(new File("Pomoc.pdf"));
        } catch (IOException e) {
            final String message = "<html>Pobierz i zainstaluj program <i>Adobe Reader</i> ze stony <a href=\"http://get.adobe.com/reader\">http://get.adobe.com/reader</a> .</html>";
            JOptionPane.showMessageDialog(null, message, "Nie można wyświetlić pomocy.", JOptionPane.INFORMATION_MESSAGE);
        }
    }
    
    void showAboutDialog() {
        appPresenter.showAboutDialog();
    }
        
    void generateReport() throws Exception {
        if (buildingManager.getBuilding() != null) {
            // A project that was never saved passes a null file name to the report generator.
            String fileName = storage != null ? storage.getFileName() : null;
            GUIUtils.writeRTF(RTFGenerator.generate(buildingManager.getBuilding(), fileName));
        } else {
            JOptionPane.showMessageDialog(view, "Brak danych do raportu.", "Generuj raport...", JOptionPane.INFORMATION_MESSAGE);
        }
    }
    
    public boolean isBuildingModified() {
        return buildingManager.isModified();
    }
    
    private final WorkspaceView view;
    private final ApplicationPresenter appPresenter;
    private final BuildingPresenter buildingDataPresenter;
    private final DemandsPresenter demandsPresenter;
    private final SelectionPresenter analysesPresenter;
    private final BalancePresenter balancePresenter;
    private final BenefitPresenter benefitPresenter;
    private final ChoicePresenter choicePresenter;
    
    private final BuildingManager buildingManager = new BuildingManager();
    private final GlobalMediator mediator = new GlobalMediator();
    
    /**
     * Null until setFile or a successful saveAs; its presence decides whether save writes directly
     * or asks for a file.
     */
    private Storage storage;
}
