/*
 * Edits one heated room in a modal dialog. The constructor copies an existing room into the view,
 * and activateView blocks until the dialog closes. editionComplete, called when OK is pressed,
 * parses the fields into a new HeatedRoom stored in room, which stays null if the dialog is
 * cancelled or closed.
 */
package pl.calmero.oze.algorithm.demand.heating;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.util.Formatters;
import pl.calmero.oze.util.Parsers;

final class HeatedRoomEditPresenter extends AbstractPresenter {
    
    HeatedRoomEditPresenter(HeatedRoom in) {
        if (in != null) {
            view.setCubature(Formatters.doubleToString(in.getCubatureInm3()));
            view.setSurface(Formatters.doubleToString(in.getSurfaceInm2()));
            view.setTemperature(Formatters.doubleToString(in.getDesiredTemperatureInC()));
            view.setType(in.getType());
        }
    }

    @Override
    public void activateView() throws Exception {
        view.setVisible(true);
    }

    void editionComplete() {
        HeatedRoom r = new HeatedRoom();
        // Each parse gets its own message, so a blank or invalid field aborts the whole method and
        // the view shows that message.
        r.setCubatureInm3(Parsers.parseDoubleNotEmpty(view.getCubature(), "Podaj kubaturę pomieszczenia"));
        r.setSurfaceInm2(Parsers.parseDoubleNotEmpty(view.getSurface(), "Podaj powierzchnię pomieszczenia"));
        r.setDesiredTemperatureInC((byte) Parsers.parseIntNotEmpty(view.getTemperature(), "Podaj pożądaną temperaturę"));
        r.setType(view.getRoomType());
        // Assigned only after every field has been parsed, so a failure part-way leaves room
        // untouched and the dialog open.
        room = r;
    }

    private final HeatedRoomEditView view = new HeatedRoomEditView(this);
    /**
     * {@code null} when cancelled
     */
    HeatedRoom room;
    
}
