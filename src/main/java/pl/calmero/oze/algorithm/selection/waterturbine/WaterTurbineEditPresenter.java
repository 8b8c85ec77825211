/*
 * Presenter for the water turbine form. The constructor copies an existing input into the view,
 * editionComplete parses the view back into a new WaterTurbineInput, and readFromFile loads 365
 * values from a CSV file for one of the per-day tables. The view is created in its field
 * initializer with a reference to this presenter, and the building supplies the demand data. At
 * most one flow method is shown or read: it is chosen by the class of the stored flow, or by the
 * option active in the view.
 */
package pl.calmero.oze.algorithm.selection.waterturbine;

import java.io.File;
import java.nio.charset.Charset;

import javax.swing.filechooser.FileNameExtensionFilter;

import com.csvreader.CsvReader;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.util.Formatters;
import pl.calmero.oze.util.Parsers;

final class WaterTurbineEditPresenter extends AbstractPresenter {

    @Override
    public void activateView() throws Exception {
        view.setVisible(true);
    }
    
    /**
     * Field initializers run before this body, so view already exists here. A null input leaves
     * the form at the view's defaults. Each number is formatted through Formatters, and each daily
     * array through vectorToString, which needs at least 365 entries.
     */
    WaterTurbineEditPresenter(Building b, WaterTurbineInput in) {
        this.building = b;
        if (in!=null) {
            view.setLevelDifference(Formatters.doubleToString(in.getLevelDiffereInm()));
            TurbineParameters p = in.turbineParams;
            view.setTurbineType(p.getType());
            view.setInternalEfficiency(Formatters.percentToString(p.getInternalEficiency()));
            view.setElectroMechanicalEfficiency(Formatters.percentToString(p.getEletroMechanicalEfficiency()));
            // Only the branch matching the stored flow's class runs. A null flow fails every
            // instanceof test and leaves every method inactive.
            if (in.getWaterFlow() instanceof PlacedVessel) {
                PlacedVessel flow = (PlacedVessel) in.getWaterFlow();
                view.setPlacedVesselActive(true);
                view.setPlacedVeselVolume(Formatters.doubleToString(flow.getVolumeInm3()));
                view.setPlacedVesselFlowTimes(vectorToString(flow.getTimesIns()));
            }
            else if (in.getWaterFlow() instanceof Poncelet) {
                Poncelet flow = (Poncelet) in.getWaterFlow();
                view.setPonceletActive(true);
                view.setBasinArea(Formatters.doubleToString(flow.getBasinAreaInm2()));
                view.setRiverLenght(Formatters.doubleToString(flow.getRiverLenghtInm()));
                view.setPonceletWidth(Formatters.doubleToString(flow.getWidthInm()));
                view.setPonceletDistancesToSurface(vectorToString(flow.getDistancesToSurfaceInm()));
                view.setPonceletDistancesToBottom(vectorToString(flow.getDistancesToBottomInm()));
            }
            else if (in.getWaterFlow() instanceof Thomson) {
                Thomson flow = (Thomson) in.getWaterFlow();
                view.setThomsonActive(true);
                view.setAngle(Formatters.doubleToString(flow.getAngleInDeg()));
                view.setThomsonDistancesToSurface(vectorToString(flow.getDistanceToSurfaceInm()));
            }
            else if (in.getWaterFlow() instanceof Direct) {
                Direct flow = (Direct) in.getWaterFlow();
                view.setDirectActive(true);
                view.setDirectFlows(vectorToString(flow.getFlowsInm3s()));
            }
        }
    }
    
    /**
     * Builds a fresh input. Each Parsers call or setter throws on an empty or out-of-range entry,
     * and input is assigned only at the end, so after any exception it keeps its previous value.
     */
    void editionComplete() {
        // odczyt danych z formularza
        WaterTurbineInput in = new WaterTurbineInput();
        TurbineParameters p = in.turbineParams;
        // The demand references come from the building, not from the form.
        in.setElectricEnergyDemand(building.getElectricDemand());
        in.setCoolingEnergyDemand(building.getCoolingDemand());
        in.setLevelDiffereInm(Parsers.parseDoubleNotEmpty(view.getLevelDifference(), "Podaj spad."));
        p.setType(view.getTurbineType());
            p.setInternalEficiency(Parsers.parsePercentNotEmpty(view.getInternalEfficiency(), "Podaj sprawność wewnętrzną turbiny."));
            p.setEletroMechanicalEfficiency(Parsers.parsePercentNotEmpty(view.getElectroMechanicalEfficiency(), "Podaj sprawność elektromechaniczną turbiny."));
            // The options are tested in this order and the first active one wins. If none is
            // active, the new input has no water flow.
            if (view.isPlacedVesselActive()) { // Metoda naczynia podstawionego
                final PlacedVessel flow = new PlacedVessel();
                    flow.setVolumeInm3(Parsers.parseDoubleNotEmpty(view.getPlacedVesselVolume(), "Podaj pojemność naczynia."));
                    // parseVector reports the 1-based day whose entry is missing or invalid.
                    flow.setTimesIns(parseVector(view.getPlacedVesselFlowTimes(), "Podaj wartość czasu napełniania w dniu {0}."));
                in.setWaterFlow(flow);
            }
            else if (view.isPonceletActive()) { // Metoda Poncelet'a
                final Poncelet flow = new Poncelet();
                    flow.setBasinAreaInm2(Parsers.parseDoubleNotEmpty(view.getBasinArea(), "Podaj powierzchnię zlewni."));
                    flow.setRiverLenghtInm(Parsers.parseDoubleNotEmpty(view.getRiverLenght(), "Podaj długość cieku wodnego."));
                    flow.setWidthInm(Parsers.parseDoubleNotEmpty(view.getPonceletWidth(), "Podaj szerokość przelewu"));
                    flow.setDistancesToSurfaceInm(
                            parseVector(view.getPonceletDistancesToSurface(), "Podaj wysokość warstwy wody od przelewu do powierzchni w dniu {0}.")
                    );
                    flow.setDistancesToBottomInm(
                            parseVector(view.getPonceletDistancesToBottom(), "Podaj wysokość warstwy wody od dna do przelewu w dniu {0}.")
                    );
                in.setWaterFlow(flow);
            }
            else if (view.isThomsonActive()) { // Metoda Thomson'a
                final Thomson flow = new Thomson();
                    flow.setAngleInDeg(Parsers.parseDoubleNotEmpty(view.getAngle(), "Podaj kąt przelewu."));
                    flow.setDistancesToSurfaceInm(
                            parseVector(view.getThomsonDistancesToSurface(), "Podaj wysokość warstwy wody od przelewu do powierzchni w dniu {0}.")
                    );
                in.setWaterFlow(flow);
            }
            else if (view.isDirectActive()) { // Pomiar bezpośredni
                final Direct flow = new Direct();
                    flow.setFlowsInm3s(parseVector(view.getDirectFlows(), "Podaj wartość przepływu w dniu {0}."));
                in.setWaterFlow(flow);
            }
        this.input = in;
    }    
    
    /**
     * Expects at least 365 strings. The {0} in the message becomes the day number, so index 4 is
     * reported as day 5. Parsing stops at the first bad entry with the exception from Parsers.
     */
    private static double[] parseVector(String[] values, String errMsg) {
        final double[] result = new double[365];
        for(int i=0; i<365; i++) {
            result[i] = Parsers.parseDoubleNotEmpty(values[i], errMsg.replace("{0}", Integer.toString(i+1)));
        }
        return result;
    }
    
    /**
     * Formats the first 365 values; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    private static String[] vectorToString(double[] values) {
        final String[] result = new String[365];
        for (int i=0; i<365; i++) {
            result[i] = Formatters.doubleToString(values[i]);
        }
        return result;
    }
    
    /**
     * Returns null when the chooser gives back no file. Otherwise it reads records split on ';' in
     * the platform charset, taking the first field of each until 365 have been collected.
     */
    String[] readFromFile() throws Exception {
        final File file = GUIUtils.getFile(null, true, new FileNameExtensionFilter("Pliki Microsoft Excel","csv"));
        if (file != null) {
            final CsvReader reader = new CsvReader(file.toString(), ';', Charset.defaultCharset());
            try {
                final String[] result = new String[365];
                int count = 0;
                // An empty first field in any record, or fewer than 365 records, aborts with an
                // exception. The finally block closes the reader on every path.
                while(reader.readRecord() & count<365) {
                    result[count] = reader.get(0);
                    if (result[count].isEmpty()) throw new Exception("Plik musi zawierać przynalmniej jedną kolumnę danych.");
                    count++;
                }
                if (count<365) throw new Exception("Plik musi zawierać przynajmniej 365 wierszy.");
                return result;
            }
            finally {
                reader.close();
            }
        }
        return null;
    }
    
    final WaterTurbineEditView view = new WaterTurbineEditView(this);
    private final Building building;
    /**
     * Null until editionComplete finishes without an exception.
     */
    WaterTurbineInput input;    

}
