/*
 * Shows one energy balance's yearly figures in an edit view, along with any benefit functions
 * already attached to it, and turns the user's input back into a new Benefits object. The
 * constructor writes into the view in a fixed order: first the balance-derived values, then each
 * stored function, and later sections overwrite fields written by earlier ones. editionComplete
 * reads the view back and builds one function per section whose activity flag is on. It publishes
 * the result in the benefits field only after economic validation passes. The caller calls
 * activateView and then reads benefits.
 */
package pl.calmero.oze.algorithm.benefit;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.algorithm.balance.EnergyBalance;
import pl.calmero.oze.util.Formatters;
import pl.calmero.oze.util.Parsers;

/**
 * Pozwala przypisać korzyść do bilansu.
 */
final class BenefitEditPresenter extends AbstractPresenter {

    /**
     * The balance is only read here and is not kept. isUsed only decides whether the activity
     * switches can be toggled, and that is applied only when the balance already has benefits.
     */
    BenefitEditPresenter(EnergyBalance balance, boolean isUsed) {
        // Dane podstawowe.
        view.setAnualBiomassDemand(Formatters.doubleToString(balance.getAnualBiomassDemandInkg() / 1000.0));
        // Coal and oil demand are divided by 1000, like the biomass figure above, so 2500 kg is
        // shown as 2.5. Gas, biogas and electricity demand on the next lines are shown as they
        // come from the balance.
        view.setAnualCoalDemand(Formatters.doubleToString(balance.getAnualCoalDemandInkg() / 1000.0));
        view.setAnualOilDemand(Formatters.doubleToString(balance.getAnualOilDemandInkg() / 1000.0));
        view.setAnualGasDemand(Formatters.doubleToString(balance.getAnualGasDemandInkg()));
        view.setAnualBioGasDemand(Formatters.doubleToString(balance.getAnualBiogasDemandInm3()));
        view.setAnualElectricDemand(Formatters.doubleToString(balance.getAnualElectricityDemandInkWh()));
        view.setCO2Emission(Formatters.doubleToString(balance.getAnualCO2Emmision()));
        // The share is formatted as a percentage, and editionComplete parses it back with
        // parsePercentOrEmpty, so the two must stay matched.
        view.setOZEShare(Formatters.percentToString(balance.getOZEShare()));
        
        // Heat and electricity parts of the view are switched on only for the kinds of energy the
        // balance covers.
        view.setHeatEnabled(balance.concernsHeat());
        view.setElectricityEnabled(balance.concernsElectricity());
        
        // With no benefits, only the basic figures above are shown and every section keeps the
        // view's initial active state.
        Benefits benefits = balance.getBenefits();
        if (benefits != null) {
            // A balance that the building manager reports as used has its switches disabled, so
            // sections cannot be turned on or off, though the values stay visible.
            view.setActivitySwichesEnabled(!isUsed);
            
            // Koszty utworzenia.
            if (benefits.getInvestmentCost() != null) {
                InvestmentCostFunction function = benefits.getInvestmentCost();
                // Setting the flag matters beyond display: editionComplete rebuilds this function
                // only while the flag is still set.
                view.setIncestmentCostActive(true);
                
                // Each of the eleven installation costs goes into its own field, and
                // editionComplete reads the same field back into the same property.
                view.setElectricAccumulatorInstallationCost(Formatters.doubleToString(function.getElectricAccumulator()));
                view.setElectricBesicProducerInstallationCost(Formatters.doubleToString(function.getElectricBaseSupplier()));
                view.setElectricOtherInstallationCost(Formatters.doubleToString(function.getElectricOther()));
                view.setElectricPeakSupplierInstallactionCost(Formatters.doubleToString(function.getElectricPeakSupplier()));
                view.setElectricPowerGridLinkCost(Formatters.doubleToString(function.getElectricPowerGridLink()));
                
                view.setHeatAccumulatorInstallationCost(Formatters.doubleToString(function.getHeatAccumulator()));
                view.setHeatBaseSupplierInstallationCost(Formatters.doubleToString(function.getHeatBaseSupplier()));
                view.setHeatOtherInstallationCost(Formatters.doubleToString(function.getHeatOther()));
                view.setHeatPeakSupplierInstallationCost(Formatters.doubleToString(function.getHeatPeakSupplier()));
                view.setHeatPowerGridLinkCost(Formatters.doubleToString(function.getHeatPowerGridLink()));
                
                view.setCoolingInstallationCost(Formatters.doubleToString(function.getCoolingInstallation()));
            }

            // Koszty eksploatacji.
            if (benefits.getOperationCost() != null) {
                OperationCostFunction function = benefits.getOperationCost();
                // This section overwrites the demand fields filled from the balance at the top, so
                // the stored demand is shown instead. For example, a stored coal demand of 3.0
                // replaces a balance value of 2.5.
                view.setOperationCostActive(true);

                // The stored demands are already in the scaled units shown in the view, so they
                // are not divided by 1000 again.
                view.setAnualBiomassDemand(Formatters.doubleToString(function.getAnualBiomassDemandInt()));
                view.setBiomassPrice(Formatters.doubleToString(function.getBiomassPricePert()));

                view.setAnualCoalDemand(Formatters.doubleToString(function.getAnualCoalDemandInt()));
                view.setCoalPrice(Formatters.doubleToString(function.getCoalPricePert()));

                view.setAnualOilDemand(Formatters.doubleToString(function.getAnualOilDemandInt()));
                view.setOilPrice(Formatters.doubleToString(function.getOilPricePert()));

                // Gas uses both a per-unit price and a monthly price field, which editionComplete
                // reads back separately.
                view.setAnualGasDemand(Formatters.doubleToString(function.getAnualGasDemandInm3()));
                view.setGasPrice(Formatters.doubleToString(function.getGasPricePerm3()));
                view.setGasMonthPrice(Formatters.doubleToString(function.getGasMonthPrice()));
                
                view.setAnualBioGasDemand(Formatters.doubleToString(function.getAnualBioGasDemandInm3()));
                view.setBioGasPrice(Formatters.doubleToString(function.getBioGasPricePerm3()));
                view.setGasMonthPrice(Formatters.doubleToString(function.getGasMonthPrice()));
                
                // Electricity, like gas, has a monthly price in addition to its per-kWh price.
                view.setAnualElectricDemand(Formatters.doubleToString(function.getAnualElectricDemandInkWh()));
                view.setElectricPrice(Formatters.doubleToString(function.getElectricityPricePerkWh()));
                view.setElectricMonthPrice(Formatters.doubleToString(function.getElectricityMonthPrice()));

                // Service, inspection and maintenance costs are yearly amounts with no link to the
                // balance.
                view.setAnualServiceCost(Formatters.doubleToString(function.getAnualServiceCost()));
                view.setAnualInspectionCost(Formatters.doubleToString(function.getAnualInspectionCost()));
                view.setAnualMaintenanceCost(Formatters.doubleToString(function.getAnualMaintenanceCost()));
            }

            // Komfort.
            if (benefits.getComfort() != null) {
                UsageComfortFunction function = benefits.getComfort();
                view.setComfortActive(true);

                // The comfort value is passed unformatted, so the view receives the function's own
                // value type rather than a string.
                view.setComfort(function.getValue());
            }

            // Bezpieczenstwo dostawy energii.
            if (benefits.getDeliverySecurity() != null) {
                DeliverySecurityFunction function = benefits.getDeliverySecurity();
                view.setSecurityActive(true);

                view.setSecurity(function.getValue());
            }

            // NPV
            if (benefits.getNPV() != null) {
                NPVFunction function = benefits.getNPV();
                // NPV, NPVR, PI, DPP, PP and IRR all write the same set of view fields (period,
                // costs, subsidies, rate).
                view.setNPVActive(true);

                // The period is an integer and goes through integerToString, unlike the double
                // fields that follow.
                view.setPeriond(Formatters.integerToString(function.getPeriodInYears()));
                view.setInvestmentCost(Formatters.doubleToString(function.getInvestmentCost()));
                view.setOperationCostBefore(Formatters.doubleToString(function.getOperationCostBefore()));
                view.setOperationCostAfter(Formatters.doubleToString(function.getOperationCostAfter()));
                view.setConstantSubsidy(Formatters.doubleToString(function.getConstSubsidy()));
                // Percent subsidy and rate use percentToString so they match parsePercentOrEmpty
                // on the way back.
                view.setPercentSubsidy(Formatters.percentToString(function.getPercentSubsidy()));
                view.setRate(Formatters.percentToString(function.getRate()));
            }
            // NPVR
            if (benefits.getNPVR() != null) {
                NPVRFunction function = benefits.getNPVR();
                view.setNPVRActive(true);

                // These shared fields are overwritten here, so when several economic functions
                // exist, the last one in the order NPV, NPVR, PI, DPP, PP, IRR decides what is
                // shown. For example, NPV with a 10-year period followed by PI with 15 years
                // leaves 15 in the view.
                view.setPeriond(Formatters.integerToString(function.getPeriodInYears()));
                view.setInvestmentCost(Formatters.doubleToString(function.getInvestmentCost()));
                view.setOperationCostBefore(Formatters.doubleToString(function.getOperationCostBefore()));
                view.setOperationCostAfter(Formatters.doubleToString(function.getOperationCostAfter()));
                view.setConstantSubsidy(Formatters.doubleToString(function.getConstSubsidy()));
                view.setPercentSubsidy(Formatters.percentToString(function.getPercentSubsidy()));
                view.setRate(Formatters.percentToString(function.getRate()));
            }
            // PI
            if (benefits.getPI() != null) {
                PIFunction function = benefits.getPI();
                view.setPIActive(true);

                view.setPeriond(Formatters.integerToString(function.getPeriodInYears()));
                view.setInvestmentCost(Formatters.doubleToString(function.getInvestmentCost()));
                view.setOperationCostBefore(Formatters.doubleToString(function.getOperationCostBefore()));
                view.setOperationCostAfter(Formatters.doubleToString(function.getOperationCostAfter()));
                view.setConstantSubsidy(Formatters.doubleToString(function.getConstSubsidy()));
                view.setPercentSubsidy(Formatters.percentToString(function.getPercentSubsidy()));
                view.setRate(Formatters.percentToString(function.getRate()));
            }
            // DPP
            if (benefits.getDPP() != null) {
                DPPFunction function = benefits.getDPP();
                view.setDPPActive(true);

                view.setPeriond(Formatters.integerToString(function.getPeriodInYears()));
                view.setInvestmentCost(Formatters.doubleToString(function.getInvestmentCost()));
                view.setOperationCostBefore(Formatters.doubleToString(function.getOperationCostBefore()));
                view.setOperationCostAfter(Formatters.doubleToString(function.getOperationCostAfter()));
                view.setConstantSubsidy(Formatters.doubleToString(function.getConstSubsidy()));
                view.setPercentSubsidy(Formatters.percentToString(function.getPercentSubsidy()));
                view.setRate(Formatters.percentToString(function.getRate()));
            }
            // PP
            if (benefits.getPP() != null) {
                PPFunction function = benefits.getPP();
                view.setPPActive(true);

                view.setPeriond(Formatters.integerToString(function.getPeriodInYears()));
                view.setInvestmentCost(Formatters.doubleToString(function.getInvestmentCost()));
                view.setOperationCostBefore(Formatters.doubleToString(function.getOperationCostBefore()));
                view.setOperationCostAfter(Formatters.doubleToString(function.getOperationCostAfter()));
                view.setConstantSubsidy(Formatters.doubleToString(function.getConstSubsidy()));
                view.setPercentSubsidy(Formatters.percentToString(function.getPercentSubsidy()));
                view.setRate(Formatters.percentToString(function.getRate()));
            }
            // IRR
            if (benefits.getIRR() != null) {
                IRRFunction function = benefits.getIRR();
                // IRR writes no rate, so the rate field keeps whatever an earlier economic section
                // or the view's initial state put there.
                view.setIRRActive(true);

                view.setPeriond(Formatters.integerToString(function.getPeriodInYears()));
                view.setInvestmentCost(Formatters.doubleToString(function.getInvestmentCost()));
                view.setOperationCostBefore(Formatters.doubleToString(function.getOperationCostBefore()));
                view.setOperationCostAfter(Formatters.doubleToString(function.getOperationCostAfter()));
                view.setConstantSubsidy(Formatters.doubleToString(function.getConstSubsidy()));
                view.setPercentSubsidy(Formatters.percentToString(function.getPercentSubsidy()));
            }
            
            // CO2 Emission
            if (benefits.getCO2Emission() != null) {
                CO2EmmisionFunction function = benefits.getCO2Emission();
                view.setCO2EmissionActive(true);
                // The stored emission replaces the balance-derived CO2 value written at the top.
                view.setCO2Emission(Formatters.doubleToString(function.getEmission()));
            }
            // OZEShare
            if (benefits.getOZEShare() != null) {
                OZEShareFunction function = benefits.getOZEShare();
                view.setOZEShareActive(true);
                // The stored share replaces the balance's OZE share shown at the top, again as a
                // percentage.
                view.setOZEShare(Formatters.percentToString(function.getValue()));
            }
        }
    }

    /**
     * Builds a fresh Benefits from the view's current state. Each section is independent and is
     * created only if its activity flag is on; inactive sections are never set on the result.
     */
    void editionComplete() {
        Benefits result = new Benefits();

        // Koszty utworzenia.
        if (view.isIncestmentCostActive()) {
            // A new function object is filled from the fields, so nothing from a previously stored
            // function carries over unless it is still in the view.
            InvestmentCostFunction function = new InvestmentCostFunction();

            // Cost fields are parsed with parseDoubleOrEmpty, so the user may leave any of them
            // blank.
            function.setElectricAccumulator(Parsers.parseDoubleOrEmpty(view.getElectricAccumulatorInstallationCost()));
            function.setElectricBaseSupplier(Parsers.parseDoubleOrEmpty(view.getElectricBesicProducerInstallationCost()));
            function.setElectricOther(Parsers.parseDoubleOrEmpty(view.getElectricOtherInstallationCost()));
            function.setElectricPeakSupplier(Parsers.parseDoubleOrEmpty(view.getElectricPeakSupplierInstallactionCost()));
            function.setElectricPowerGridLink(Parsers.parseDoubleOrEmpty(view.getElectricPowerGridLinkCost()));

            function.setHeatAccumulator(Parsers.parseDoubleOrEmpty(view.getHeatAccumulatorInstallationCost()));
            function.setHeatBaseSupplier(Parsers.parseDoubleOrEmpty(view.getHeatBaseSupplierInstallationCost()));
            function.setHeatOther(Parsers.parseDoubleOrEmpty(view.getHeatOtherInstallationCost()));
            function.setHeatPeakSupplier(Parsers.parseDoubleOrEmpty(view.getHeatPeakSupplierInstallationCost()));
            function.setHeatPowerGridLink(Parsers.parseDoubleOrEmpty(view.getHeatPowerGridLinkCost()));

            function.setCoolingInstallation(Parsers.parseDoubleOrEmpty(view.getCoolingInstallationCost()));

            result.setInvestmentCost(function);
        }

        // Koszty eksploatacji.
        if (view.isOperationCostActive()) {
            OperationCostFunction function = new OperationCostFunction();

            // Demands are stored as they appear in the view, without multiplying back by 1000. A
            // shown value of 2.5 is stored as 2.5, matching how the constructor shows stored
            // demands.
            function.setAnualBiomassDemandInt(Parsers.parseDoubleOrEmpty(view.getAnualBiomassDemand()));
            function.setBiomassPricePert(Parsers.parseDoubleOrEmpty(view.getBiomassPrice()));

            function.setAnualCoalDemandInt(Parsers.parseDoubleOrEmpty(view.getAnualCoalDemand()));
            function.setCoalPricePert(Parsers.parseDoubleOrEmpty(view.getCoalPrice()));

            function.setAnualOilDemandInt(Parsers.parseDoubleOrEmpty(view.getAnualOilDemand()));
            function.setOilPricePert(Parsers.parseDoubleOrEmpty(view.getOilPrice()));

            function.setAnualGasDemandInm3(Parsers.parseDoubleOrEmpty(view.getAnualGasDemand()));
            function.setGasPricePerm3(Parsers.parseDoubleOrEmpty(view.getGasPrice()));
            function.setGasMonthPrice(Parsers.parseDoubleOrEmpty(view.getGasMonthPrice()));
            
            // Biogas takes only demand and per-unit price from the view here.
            function.setAnualBioGasDemandInm3(Parsers.parseDoubleOrEmpty(view.getAnualBioGasDemand()));
            function.setBioGasPricePerm3(Parsers.parseDoubleOrEmpty(view.getBioGasPrice()));
            
            // Electricity demand, per-kWh price and monthly price are read back from the same
            // fields the constructor fills.
            function.setAnualElectricDemandInkWh(Parsers.parseDoubleOrEmpty(view.getAnualElectricDemand()));
            function.setElectricityPricePerkWh(Parsers.parseDoubleOrEmpty(view.getElectricPrice()));
            function.setElectricityMonthPrice(Parsers.parseDoubleOrEmpty(view.getElectricMonthPrice()));

            function.setAnualServiceCost(Parsers.parseDoubleOrEmpty(view.getAnualServiceCost()));
            function.setAnualInspectionCost(Parsers.parseDoubleOrEmpty(view.getAnualInspectionCost()));
            function.setAnualMaintenanceCost(Parsers.parseDoubleOrEmpty(view.getAnualMaintenanceCost()));

            result.setOperationCost(function);
        }

        // Komfort.
        if (view.isComfortActive()) {
            UsageComfortFunction function = new UsageComfortFunction();
            
            // The comfort value is passed straight from the view with no parsing.
            function.setValue(view.getComfort());

            result.setComfort(function);
        }

        // Bezpieczenstwo dostawy energii.
        if (view.isSecurityActive()) {
            DeliverySecurityFunction function = new DeliverySecurityFunction();
            
            // The security value is copied straight from the view, like comfort.
            function.setValue(view.getSecurity());

            result.setDeliverySecurity(function);
        }

        // NPV
        if (view.isNPVActive()) {
            NPVFunction function = new NPVFunction();
            
            // The period is the only required economic input and is parsed with parseIntNotEmpty
            // together with a prompt for the investment period. Because all economic sections read
            // the same fields, every active one gets the same period, costs and subsidies.
            function.setPeriodInYears(Parsers.parseIntNotEmpty(view.getPeriod(), "Podaj okres inwestycji."));
            function.setInvestmentCost(Parsers.parseDoubleOrEmpty(view.getInvestmentCost()));
            function.setOperationCostBefore(Parsers.parseDoubleOrEmpty(view.getOperationCostBefore()));
            function.setOperationCostAfter(Parsers.parseDoubleOrEmpty(view.getOperationCostAfter()));
            function.setConstSubsidy(Parsers.parseDoubleOrEmpty(view.getConstantSubsidy()));
            function.setPercentSubsidy(Parsers.parsePercentOrEmpty(view.getPercentSubsidy()));
            function.setRate(Parsers.parsePercentOrEmpty(view.getRate()));
            
            result.setNPV(function);
        }        
        // NPVR
        if (view.isNPVRActive()) {
            // NPVR is filled from exactly the same shared fields as NPV.
            NPVRFunction function = new NPVRFunction();
            
            function.setPeriodInYears(Parsers.parseIntNotEmpty(view.getPeriod(), "Podaj okres inwestycji."));
            function.setInvestmentCost(Parsers.parseDoubleOrEmpty(view.getInvestmentCost()));
            function.setOperationCostBefore(Parsers.parseDoubleOrEmpty(view.getOperationCostBefore()));
            function.setOperationCostAfter(Parsers.parseDoubleOrEmpty(view.getOperationCostAfter()));
            function.setConstSubsidy(Parsers.parseDoubleOrEmpty(view.getConstantSubsidy()));
            function.setPercentSubsidy(Parsers.parsePercentOrEmpty(view.getPercentSubsidy()));
            function.setRate(Parsers.parsePercentOrEmpty(view.getRate()));
            
            result.setNPVR(function);
        }   
        // PI
        if (view.isPIActive()) {
            // PI reads the same shared inputs, including the rate.
            PIFunction function = new PIFunction();
            
            function.setPeriodInYears(Parsers.parseIntNotEmpty(view.getPeriod(), "Podaj okres inwestycji."));
            function.setInvestmentCost(Parsers.parseDoubleOrEmpty(view.getInvestmentCost()));
            function.setOperationCostBefore(Parsers.parseDoubleOrEmpty(view.getOperationCostBefore()));
            function.setOperationCostAfter(Parsers.parseDoubleOrEmpty(view.getOperationCostAfter()));
            function.setConstSubsidy(Parsers.parseDoubleOrEmpty(view.getConstantSubsidy()));
            function.setPercentSubsidy(Parsers.parsePercentOrEmpty(view.getPercentSubsidy()));
            function.setRate(Parsers.parsePercentOrEmpty(view.getRate()));
            
            result.setPI(function);
        }     
        // DPP
        if (view.isDPPActive()) {
            // DPP reads the same shared inputs, including the rate.
            DPPFunction function = new DPPFunction();
            
            function.setPeriodInYears(Parsers.parseIntNotEmpty(view.getPeriod(), "Podaj okres inwestycji."));
            function.setInvestmentCost(Parsers.parseDoubleOrEmpty(view.getInvestmentCost()));
            function.setOperationCostBefore(Parsers.parseDoubleOrEmpty(view.getOperationCostBefore()));
            function.setOperationCostAfter(Parsers.parseDoubleOrEmpty(view.getOperationCostAfter()));
            function.setConstSubsidy(Parsers.parseDoubleOrEmpty(view.getConstantSubsidy()));
            function.setPercentSubsidy(Parsers.parsePercentOrEmpty(view.getPercentSubsidy()));
            function.setRate(Parsers.parsePercentOrEmpty(view.getRate()));
            
            result.setDPP(function);
        }   
        // PP
        if (view.isPPActive()) {
            // PP reads the same shared inputs, including the rate.
            PPFunction function = new PPFunction();
            
            function.setPeriodInYears(Parsers.parseIntNotEmpty(view.getPeriod(), "Podaj okres inwestycji."));
            function.setInvestmentCost(Parsers.parseDoubleOrEmpty(view.getInvestmentCost()));
            function.setOperationCostBefore(Parsers.parseDoubleOrEmpty(view.getOperationCostBefore()));
            function.setOperationCostAfter(Parsers.parseDoubleOrEmpty(view.getOperationCostAfter()));
            function.setConstSubsidy(Parsers.parseDoubleOrEmpty(view.getConstantSubsidy()));
            function.setPercentSubsidy(Parsers.parsePercentOrEmpty(view.getPercentSubsidy()));
            function.setRate(Parsers.parsePercentOrEmpty(view.getRate()));
            
            result.setPP(function);
        }  
        // IRR
        if (view.isIRRActive()) {
            IRRFunction function = new IRRFunction();
            
            // IRR gets the shared period, costs and subsidies but no rate.
            function.setPeriodInYears(Parsers.parseIntNotEmpty(view.getPeriod(), "Podaj okres inwestycji."));
            function.setInvestmentCost(Parsers.parseDoubleOrEmpty(view.getInvestmentCost()));
            function.setOperationCostBefore(Parsers.parseDoubleOrEmpty(view.getOperationCostBefore()));
            function.setOperationCostAfter(Parsers.parseDoubleOrEmpty(view.getOperationCostAfter()));
            function.setConstSubsidy(Parsers.parseDoubleOrEmpty(view.getConstantSubsidy()));
            function.setPercentSubsidy(Parsers.parsePercentOrEmpty(view.getPercentSubsidy()));
            
            result.setIRR(function);
        }       
        
        // CO2 Emission
        if (view.isCO2EmissionActive()) {
            CO2EmmisionFunction function = new CO2EmmisionFunction();
            
            // The emission comes from the editable field, so a value the user typed is stored, not
            // the balance's figure.
            function.setEmission(Parsers.parseDoubleOrEmpty(view.getCO2Emission()));
            
            result.setCO2Emission(function);
        } 
        // OZEShare
        if (view.isOZEShareActive()) {
            OZEShareFunction function = new OZEShareFunction();
            
            // The share is parsed as a percentage, the inverse of how the constructor formatted
            // it.
            function.setValue(Parsers.parsePercentOrEmpty(view.getOZEShare()));
            
            result.setOZEShare(function);
        } 
        
        // Validation runs on the assembled result before it is published. If this call or any
        // parse above throws, the assignment below is never reached and benefits keeps its earlier
        // value, which define treats as no change.
        result.validateEconomic();
        this.benefits = result;
    }

    @Override
    public void activateView() throws Exception {
        // BenefitPresenter.define reads benefits as soon as this returns.
        view.setVisible(true);
    }
    
    /**
     * Although declared last, this initializer runs before the constructor body, so the view
     * already exists when the constructor fills it. The view receives this presenter.
     */
    private final BenefitEditView view = new BenefitEditView(this);
    
    /**
     * Stays null until editionComplete succeeds. It is package-private so BenefitPresenter can
     * read the outcome.
     */
    Benefits benefits = null;
}
