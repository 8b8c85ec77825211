/*
 * Lists the current building's energy balances and lets the user attach, edit or remove benefits
 * by list index. The balances list is rebuilt from the building before the view is refreshed, so
 * indexes always refer to the latest concatenation. Editing is delegated to BenefitEditPresenter.
 * Changes mark the building as modified and notify the global mediator. When a balance is
 * replaced, its benefits move to the new balance with balance-derived figures refreshed.
 */
package pl.calmero.oze.algorithm.benefit;

import java.util.ArrayList;
import java.util.List;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.GlobalMediator;
import pl.calmero.oze.ViewContainer;
import pl.calmero.oze.algorithm.balance.EnergyBalance;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.building.BuildingManager;

public final class BenefitPresenter extends AbstractPresenter {
    
    public BenefitPresenter(BuildingManager buildingManager, GlobalMediator mediator) {
        this.buildingManager = buildingManager;
        this.mediator = mediator;
        // The presenter registers itself with the mediator during construction, so the mediator
        // holds this instance from then on.
        mediator.benefitPresenter = this;
    }
    
    @Override
    public void activateView(ViewContainer container) throws Exception {
        // With no building, the view is shown without being given a new list.
        if (getBuilding() != null) {
            setBalances();
            view.setList(balances);
        }
        
        container.setView(view);
    }
    
    /**
     * Powiadamia prezentacja o modyfikacji listy bilansów. Przeładowuje widok.
     */
    public void balanceListModified() {
        if (getBuilding() != null) {
            setBalances();
            view.setList(balances);
        }
    }
    
    /**
     * The order is electric, then heat, then combined balances. With 2 electric and 3 heat
     * balances, index 2 is the first heat balance, and define, edit and remove all rely on this
     * order.
     */
    private void setBalances() {
        balances.clear();
        balances.addAll(getBuilding().electricBalances);
        balances.addAll(getBuilding().heatBalances);
        balances.addAll(getBuilding().electricandHeatBalances);
    }
    
    Benefits define(int index) throws Exception {
        if (getBuilding() == null) {
            throw new IllegalStateException("Zdefiniuj bilans.");
        }
        
        // An index outside the current list makes get throw before any editing starts.
        EnergyBalance balance = balances.get(index);
        
        boolean isUsed = buildingManager.isUsed(balance);
        
        BenefitEditPresenter p = new BenefitEditPresenter(balance, isUsed);
        p.activateView();
        
        // A null result means editing produced nothing. The balance, the modified flag and the
        // mediator are then left untouched.
        if (p.benefits != null) {
            balance.setBenefits(p.benefits);
            
            buildingManager.setModified(true);
            mediator.benefitModified(balance);
            return p.benefits;
        } else {
            return null;
        }
    }
    
    Benefits edit(int index) throws Exception {
        // Wykorzystanie define, bo zachodzi ten sam mechanizm, co define.
        return define(index);
    }
    
    void remove(int index) {
        // Benefits of a balance that the manager reports as used cannot be removed, and an
        // exception is thrown instead.
        if (buildingManager.isUsed(balances.get(index))) {
            throw new IllegalStateException("Obiekt jest używany.");
        } else {
            buildingManager.setModified(true);
            balances.get(index).setBenefits(null);
        }
    }
    
    /**
     * Podmienia zdefiniowana zależność, nowa ma ten sam model z nowego bilansu.
     */
    public void balanceModified(EnergyBalance oldBalance, EnergyBalance newBalance) {
        // The list is refreshed before copying, and balanceListModified refreshes it again and
        // pushes it to the view.
        setBalances();
        
        if (oldBalance.getBenefits() != null) {
            Benefits benefits = copyBenefits(oldBalance.getBenefits(), newBalance);
            newBalance.setBenefits(benefits);
            
            mediator.benefitModified(newBalance);
        }
        balanceListModified();
    }
    
    /**
     * Clones the old benefits and refreshes the values taken from the balance: CO2 emission, OZE
     * share, and coal, oil, gas, biomass, biogas and electricity demand. Prices and economic inputs
     * carry over unchanged. Coal, oil and biomass demand go from kilograms divided by 1000, so 1500
     * kg becomes 1.5.
     */
    private static Benefits copyBenefits(Benefits oldBenefits, EnergyBalance newBalance) {
        Benefits result = oldBenefits.clone();
        
        CO2EmmisionFunction co2 = result.getCO2Emission();
        if (co2 != null) {
            co2.setEmission(newBalance.getAnualCO2Emmision());
        }
        
        OZEShareFunction oze = result.getOZEShare();
        if (oze != null) {
            oze.setValue(newBalance.getOZEShare());
        }
        
        OperationCostFunction oc = result.getOperationCost();
        if (oc != null) {
            oc.setAnualCoalDemandInt(newBalance.getAnualCoalDemandInkg() / 1000.0);
            oc.setAnualOilDemandInt(newBalance.getAnualOilDemandInkg() / 1000.0);
            oc.setAnualGasDemandInm3(newBalance.getAnualGasDemandInkg());
            oc.setAnualBiomassDemandInt(newBalance.getAnualBiomassDemandInkg() / 1000.0);
            oc.setAnualBioGasDemandInm3(newBalance.getAnualBiogasDemandInm3());
            oc.setAnualElectricDemandInkWh(newBalance.getAnualElectricityDemandInkWh());
        }
        
        return result;
    }
    
    /**
     * May return null when no building is loaded. Callers check for that before calling
     * setBalances.
     */
    private Building getBuilding() {
        return buildingManager.getBuilding();
    }
    
    private final BenefitView view = new BenefitView(this);
    
    private final BuildingManager buildingManager;
    
    /**
     * Cached view of the building's balances, cleared and refilled by setBalances.
     */
    private final List<EnergyBalance> balances = new ArrayList<>();
    
    private final GlobalMediator mediator;
}
