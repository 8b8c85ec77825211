/*
 * Loads an existing WindMillParameters into the edit view's fields, and on completion parses them
 * back into a new WindMillParameters stored in parameters. Parsing and setter validation throw on
 * bad input.
 */
package pl.calmero.oze.algorithm.selection.windmill;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.util.Formatters;
import pl.calmero.oze.util.Parsers;

final class WindMillParametersEditPresenter extends AbstractPresenter {
    /**
     * With a null input the view fields are left as the view creates them. The view field already
     * exists here because field initialisers run before the constructor body.
     */
    WindMillParametersEditPresenter(WindMillParameters input) {
        if (input != null) {
            this.view.setWindMillHeight(Formatters.integerToString(input.getHeightInm()));
            this.view.setMinWindSpeed(Formatters.doubleToString(input.getMinWindSpeedInms()));
            this.view.setNomWindSpeed(Formatters.doubleToString(input.getNominalWindSpeed()));
            this.view.setMaxWindSpeed(Formatters.doubleToString(input.getMaxWindSpeedInms()));
            this.view.setSurfaceMill(Formatters.doubleToString(input.getSurfaceInm2()));
            this.view.setPowerMill(Formatters.doubleToString(input.getPowerInkW()));
            this.view.setWindMillType(input.getType());
        }
    }

    /**Validate data and set output*/
    void editionComplete() {
        // Built as a fresh object and assigned only after every parser and setter succeeds, so any
        // exception leaves parameters holding its previous value. Speed ordering is not checked
        // here.
        WindMillParameters wp = new WindMillParameters();
        wp.setHeightInm(Parsers.parseIntNotEmpty(view.getWindMillHeight(), "Podaj wysokość wiatraka."));
        wp.setMinWindSpeedInms(Parsers.parseIntNotEmpty(view.getMinWindSpeed(), "Podaj minimalną prędkość wiatru"));
        wp.setNominalWindSpeed(Parsers.parseIntNotEmpty(view.getNomWindSpeed(), "Podaj nominalną prędkość wiatru"));
        wp.setMaxWindSpeedInms(Parsers.parseIntNotEmpty(view.getMaxWindSpeed(), "Podaj maksymalną prędkość wiatru"));
        wp.setSurfaceInm2(Parsers.parseDoubleNotEmpty(view.getSurfaceMill(), "Podaj powierzchnię wiatraka"));
        wp.setPowerInkW(Parsers.parseDoubleNotEmpty(view.getPowerMill(), "Podaj moc znamionową wiatraka"));
        wp.setType(view.getWindMillType());
        parameters = wp;
    }
    /**
     * Stays null until editionComplete succeeds.
     */
    WindMillParameters parameters;

    @Override
    public void activateView() throws Exception {
        view.setVisible(true);
    }
    private final WindMillParametersEditView view = new WindMillParametersEditView(this);
}
