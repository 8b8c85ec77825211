package pl.calmero.oze.algorithm.selection.photovoltaic;

import java.io.Serializable;

import pl.calmero.oze.algorithm.selection.HasElectricEnergySupply;
import pl.calmero.oze.algorithm.selection.Selection;
import pl.calmero.oze.energy.EnergyProducer;
import pl.calmero.oze.energy.EnergyVector;

/**
 * Wynik doboru panelu fotowoltaicznego.
 */
public final class PhotoVoltaicSelection extends Selection implements Serializable, HasElectricEnergySupply {
	
	/**
	 * Zwraca sprawność panelu.
	 * @return Sprawność.
	 */
	public double getEfficiency() {
		// Requires setInput to have been called, otherwise this throws NullPointerException.
		return input.panelPerameters.getEfficiency();
	}
	
	/**
	 * Zwraca produkcję energii elektrycznej w kWh.
	 * @return Produkcja energii elektrycznej.
	 */
	@Override
	public EnergyVector getElectricEnergySupplyInkWh() {
		return energySupplyInkWh;
	}
	
	/**
	 * Ustawia produkcję energii elektrycznej.
	 * @param e Produkcja energii elektrycznej.
	 */
	void setEnergySupplyInkWh(EnergyVector e) {
		// Swaps the reference only. Producers created earlier keep the previous vector.
		energySupplyInkWh = e;
	}
	
	public int getPanelCount() {
		return panelCount;
	}
	
	void setPanelCount(int c) {
		panelCount = c;
	}
	
	public double getSatisfactionPercent() {
		return satisfactionPercent;
	}

	void setSatisfactionPercent(double p) {
		satisfactionPercent = p;
	}
	
	public PhotoVoltaicInput getInput() {
		return input;
	}
	
	void setInput(PhotoVoltaicInput input) {
		this.input = input;
	}
	
	/**
	 * Zwraca procent godzin, w których panel pracuje.
	 * @return Procent godzin pracy panelu.
	 */
	@Override
	public double getOperatingTimePercent() {
		// 8760 godzin w roku
		return energySupplyInkWh.countPositiveValues()/8760.0;
	}	
	
	/**
	 * Zwraca ilość godzin, w których panel pracuje.
	 * @return Ilość godzin pracy panelu.
	 */
	public int getOperatingTimeTimeInh() {
		// Counts hours with output above zero. getOperatingTimePercent divides the same count by
		// 8760, so 4380 hours gives 0.5.
		return energySupplyInkWh.countPositiveValues();
	}
	
	/**
	 * Zwraca dostawcę energii.
	 * @return Dostawca energii.
	 */
	@Override
	public EnergyProducer createProducer() {
		// A new producer per call, each bound to the supply vector held at that moment.
		return new PhotoVoltaicProducer(this);
	}	

	// energia elektryczna w kWh
	private EnergyVector energySupplyInkWh = new EnergyVector();	
	// ilość paneli
	private int panelCount;
	// zaspokojenie zapotrzebowania na energię elektryczną
	private double satisfactionPercent;
	// parametry wejściowe algorytmu
	private PhotoVoltaicInput input;
	
	/**
	 * Keep this value so selections serialized earlier still deserialize; an incompatible field
	 * change needs a new value.
	 */
	static final long serialVersionUID = 1;
	
}
