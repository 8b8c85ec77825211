package pl.calmero.oze.algorithm.demand.cooling;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.util.Formatters;
import pl.calmero.oze.util.Parsers;

final class CooledRoomEditPresenter extends AbstractPresenter {
    
    /**
     * A null room leaves every field empty, for creating a new room.
     */
    CooledRoomEditPresenter(CooledRoom in) {
        if (in != null) {
            view.setCubature(Formatters.doubleToString(in.getCubatureInm3()));
            view.setSurface(Formatters.doubleToString(in.getSurfaceInm2()));
            view.setTemperature(Formatters.integerToString(in.getDesiredTemperatureInC()));
        }
    }

    @Override
    public void activateView() throws Exception {
        view.setVisible(true);
    }

    /**
     * room is assigned only after every parse succeeds. If any step throws, room keeps its
     * previous value and the dialog stays open.
     */
    void editionComplete() {
        CooledRoom r = new CooledRoom();
        r.setCubatureInm3(Parsers.parseDoubleNotEmpty(view.getCubature(), "Podaj kubaturę pomieszczenia"));
        r.setSurfaceInm2(Parsers.parseDoubleNotEmpty(view.getSurface(), "Podaj powierzchnię pomieszczenia"));
        r.setDesiredTemperatureInC((byte) Parsers.parseIntNotEmpty(view.getTemperature(), "Podaj pożądaną temperaturę"));
        room = r;
    }

    private final CooledRoomEditView view = new CooledRoomEditView(this);
    /**
     * {@code null} when cancelled
     */
    CooledRoom room;
    
}
