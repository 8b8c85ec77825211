package pl.calmero.oze;

/**
 * Both activateView overloads do nothing by default; a subclass overrides the one it needs.
 */
public abstract class AbstractPresenter {

    /**
     * Activate view.
     *
     * @param container
     * @throws java.lang.Exception
     */
    public void activateView(ViewContainer container) throws Exception {
    }

    /**
     * Activate view.
     *
     * @throws java.lang.Exception
     */
    public void activateView() throws Exception {

    }
}
