package pl.calmero.oze;

/**
 * Implemented by presenters that can start with fresh, empty data.
 */
public interface NoDataPresenter {
	/**
	 * Creates new data. For use in methods that do new actions.
	 * 
	 * @throws Exception
	 *             if any error occurs with data manipulation
	 */
	void createNew() throws Exception;
}
