/*
 * Saves a Building to a zip file and loads it back, using XStream to turn the object graph into
 * XML. The constructor configures one XStream instance with allowed types, ID references, two
 * custom converters and short element names, and both reading and writing reuse it, so a file is
 * readable only with the same aliases it was written with. save writes a "version" entry and then
 * a "content.xml" entry. read consumes them in that order, rejects versions above 3 and returns
 * the deserialized Building. Each zip stream is opened and closed inside a single read or save
 * call.
 */
package pl.calmero.oze.storage;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.HierarchicalStreamDriver;
import com.thoughtworks.xstream.io.xml.StaxDriver;
import com.thoughtworks.xstream.mapper.MapperWrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import pl.calmero.oze.algorithm.balance.ElectricAndHeatBalanceInput;
import pl.calmero.oze.algorithm.balance.ElectricAndHeatEnergyBalance;
import pl.calmero.oze.algorithm.balance.ElectricBalanceInput;
import pl.calmero.oze.algorithm.balance.ElectricEnergyBalance;
import pl.calmero.oze.algorithm.balance.HeatAccumulatorParameters;
import pl.calmero.oze.algorithm.balance.HeatBalanceInput;
import pl.calmero.oze.algorithm.balance.HeatEnergyBalance;
import pl.calmero.oze.algorithm.balance.HeatingInstallationParameters;
import pl.calmero.oze.algorithm.benefit.Benefits;
import pl.calmero.oze.algorithm.benefit.CO2EmmisionFunction;
import pl.calmero.oze.algorithm.benefit.DPPFunction;
import pl.calmero.oze.algorithm.benefit.DeliverySecurityFunction;
import pl.calmero.oze.algorithm.benefit.IRRFunction;
import pl.calmero.oze.algorithm.benefit.InvestmentCostFunction;
import pl.calmero.oze.algorithm.benefit.NPVFunction;
import pl.calmero.oze.algorithm.benefit.NPVRFunction;
import pl.calmero.oze.algorithm.benefit.OperationCostFunction;
import pl.calmero.oze.algorithm.benefit.PIFunction;
import pl.calmero.oze.algorithm.benefit.PPFunction;
import pl.calmero.oze.algorithm.benefit.UsageComfortFunction;
import pl.calmero.oze.algorithm.choice.ChoiceInput;
import pl.calmero.oze.algorithm.choice.ChoiceResult;
import pl.calmero.oze.algorithm.demand.cooling.CooledRoom;
import pl.calmero.oze.algorithm.demand.cooling.CoolingEfficiency;
import pl.calmero.oze.algorithm.demand.cooling.CoolingEnergyDemand;
import pl.calmero.oze.algorithm.demand.cooling.CoolingInput;
import pl.calmero.oze.algorithm.demand.electricity.ElectricCarParameters;
import pl.calmero.oze.algorithm.demand.electricity.ElectricEnergyDemand;
import pl.calmero.oze.algorithm.demand.electricity.ElectricFlat;
import pl.calmero.oze.algorithm.demand.electricity.ElectricInput;
import pl.calmero.oze.algorithm.demand.heating.AnualDemand;
import pl.calmero.oze.algorithm.demand.heating.EKcoInput;
import pl.calmero.oze.algorithm.demand.heating.HeatedRoom;
import pl.calmero.oze.algorithm.demand.heating.HeatingEfficiency;
import pl.calmero.oze.algorithm.demand.heating.HeatingEnergyDemand;
import pl.calmero.oze.algorithm.demand.heating.HeatingEnergyVector;
import pl.calmero.oze.algorithm.demand.heating.HeatingInput;
import pl.calmero.oze.algorithm.demand.water.MultiFlatWaterInput;
import pl.calmero.oze.algorithm.demand.water.SingleFlatWaterInput;
import pl.calmero.oze.algorithm.demand.water.WaterEfficiency;
import pl.calmero.oze.algorithm.demand.water.WaterEnergyDemand;
import pl.calmero.oze.algorithm.demand.water.WaterEnergyVector;
import pl.calmero.oze.algorithm.demand.water.WaterFlat;
import pl.calmero.oze.algorithm.selection.ElectricPowerGridSelection;
import pl.calmero.oze.algorithm.selection.HeatPowerGridSelection;
import pl.calmero.oze.algorithm.selection.biogas.BioGasInput;
import pl.calmero.oze.algorithm.selection.biogas.BioGasSelection;
import pl.calmero.oze.algorithm.selection.biogas.Substratum;
import pl.calmero.oze.algorithm.selection.biogas.SubstratumList;
import pl.calmero.oze.algorithm.selection.biomassfurnace.BiomassFurnaceInput;
import pl.calmero.oze.algorithm.selection.biomassfurnace.BiomassFurnaceSelection;
import pl.calmero.oze.algorithm.selection.cogenerator.CHPInput;
import pl.calmero.oze.algorithm.selection.cogenerator.CHPSelection;
import pl.calmero.oze.algorithm.selection.cogenerator.GeneratorParameters;
import pl.calmero.oze.algorithm.selection.heatpump.HorisontalHeatPumpInput;
import pl.calmero.oze.algorithm.selection.heatpump.HorisontalHeatPumpSelection;
import pl.calmero.oze.algorithm.selection.heatpump.VerticalHeatPumpInput;
import pl.calmero.oze.algorithm.selection.heatpump.VerticalHeatPumpSelection;
import pl.calmero.oze.algorithm.selection.photovoltaic.PanelParameters;
import pl.calmero.oze.algorithm.selection.photovoltaic.PhotoVoltaicInput;
import pl.calmero.oze.algorithm.selection.photovoltaic.PhotoVoltaicSelection;
import pl.calmero.oze.algorithm.selection.solar.CollectorParameters;
import pl.calmero.oze.algorithm.selection.solar.SolarCollectorInput;
import pl.calmero.oze.algorithm.selection.solar.SolarCollectorSelection;
import pl.calmero.oze.algorithm.selection.standardfurnace.StandardFurnaceInput;
import pl.calmero.oze.algorithm.selection.standardfurnace.StandardFurnaceSelection;
import pl.calmero.oze.algorithm.selection.waterturbine.Direct;
import pl.calmero.oze.algorithm.selection.waterturbine.PlacedVessel;
import pl.calmero.oze.algorithm.selection.waterturbine.Poncelet;
import pl.calmero.oze.algorithm.selection.waterturbine.Thomson;
import pl.calmero.oze.algorithm.selection.waterturbine.TurbineParameters;
import pl.calmero.oze.algorithm.selection.waterturbine.WaterTurbineInput;
import pl.calmero.oze.algorithm.selection.waterturbine.WaterTurbineSelection;
import pl.calmero.oze.algorithm.selection.windmill.WindMillFarmInput;
import pl.calmero.oze.algorithm.selection.windmill.WindMillFarmSelection;
import pl.calmero.oze.algorithm.selection.windmill.WindMillParameters;
import pl.calmero.oze.building.ArrayListWithCounter;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.db.meteo.GeoCoordinates;
import pl.calmero.oze.energy.EnergyVector;

/**
 * Bound to one file for its lifetime; read and save may each be called any number of times, and
 * each call reopens the file.
 */
public final class Storage {

	private final File file;
	/**
	 * Written as decimal text into the version entry by writeVersion; supportsVersion compares
	 * against the literal 3 rather than this field.
	 */
	private static final int version = 3;
	/**
	 * Built once in the constructor, so the aliases, converters and permissions set there govern
	 * both writing and reading.
	 */
	private final XStream xstream;

	public Storage(File file) throws Exception {
		this.file = file;
		xstream = new MyXStream(new StaxDriver());

		// Reading may only instantiate XStream's default permitted types plus anything under
		// pl.calmero.oze. A new stored class outside that package must be allowed here.
		XStream.setupDefaultSecurity(xstream);
		// setupDefaultSecurity starts from a deny-all permission, which clears any earlier
		// permissions, so this allowance must come after it; "**" also matches subpackages.
		xstream.allowTypesByWildcard(new String[] { "pl.calmero.oze.**" });

		// With ID references, an object reachable through several fields is written once with an
		// id and later occurrences point to it. Shared instances and cycles in the Building graph
		// therefore come back as the same objects instead of copies.
		xstream.setMode(XStream.ID_REFERENCES);
		xstream.registerConverter(new CompactArrayConverter(xstream.getMapper()));
		xstream.registerConverter(new ArrayListWithCounterConverter(xstream.getMapper()));

		// classes are written under their simple names instead of fully qualified ones
		shortenName(Building.class);
		// The XML holds only these simple names. Renaming one of these classes, or aliasing two
		// classes with the same simple name, changes how stored elements map back to classes, and
		// files written earlier would no longer resolve the old name.
		shortenName(ArrayListWithCounter.class);
		shortenName(Building.class);
		shortenName(GeoCoordinates.class);
		shortenName(EnergyVector.class);

		shortenName(CooledRoom.class);
		shortenName(CoolingEfficiency.class);
		shortenName(CoolingEnergyDemand.class);
		shortenName(CoolingInput.class);
		shortenName(ElectricCarParameters.class);
		shortenName(ElectricEnergyDemand.class);
		shortenName(ElectricFlat.class);
		shortenName(ElectricInput.class);
		shortenName(HeatedRoom.class);
		shortenName(HeatingEfficiency.class);
		shortenName(HeatingEnergyDemand.class);
		shortenName(HeatingEnergyVector.class);
		shortenName(HeatingInput.class);
		shortenName(EKcoInput.class);
		shortenName(AnualDemand.class);
		shortenName(MultiFlatWaterInput.class);
		shortenName(SingleFlatWaterInput.class);
		shortenName(WaterEfficiency.class);
		shortenName(WaterEnergyDemand.class);
		shortenName(WaterEnergyVector.class);
		shortenName(WaterFlat.class);
		shortenName(ElectricPowerGridSelection.class);
		shortenName(HeatPowerGridSelection.class);
		shortenName(Substratum.class);
		shortenName(SubstratumList.class);
		shortenName(BioGasInput.class);
		shortenName(BioGasSelection.class);
		shortenName(BiomassFurnaceInput.class);
		shortenName(BiomassFurnaceSelection.class);
		shortenName(CHPInput.class);
		shortenName(CHPSelection.class);
		shortenName(GeneratorParameters.class);
		shortenName(HorisontalHeatPumpInput.class);
		shortenName(HorisontalHeatPumpSelection.class);
		shortenName(VerticalHeatPumpInput.class);
		shortenName(VerticalHeatPumpSelection.class);
		shortenName(PhotoVoltaicInput.class);
		shortenName(PhotoVoltaicSelection.class);
		shortenName(PanelParameters.class);
		shortenName(CollectorParameters.class);
		shortenName(SolarCollectorInput.class);
		shortenName(SolarCollectorSelection.class);
		shortenName(StandardFurnaceInput.class);
		shortenName(StandardFurnaceSelection.class);
		shortenName(Direct.class);
		shortenName(PlacedVessel.class);
		shortenName(Poncelet.class);
		shortenName(Thomson.class);
		shortenName(TurbineParameters.class);
		shortenName(WaterTurbineInput.class);
		shortenName(WaterTurbineSelection.class);
		shortenName(WindMillParameters.class);
		shortenName(WindMillFarmInput.class);
		shortenName(WindMillFarmSelection.class);
		shortenName(HeatEnergyBalance.class);
		shortenName(HeatBalanceInput.class);
		shortenName(HeatAccumulatorParameters.class);
		shortenName(HeatingInstallationParameters.class);
		shortenName(ElectricEnergyBalance.class);
		shortenName(ElectricBalanceInput.class);
		shortenName(ElectricAndHeatBalanceInput.class);
		shortenName(ElectricAndHeatEnergyBalance.class);
		shortenName(Benefits.class);
		shortenName(CO2EmmisionFunction.class);
		shortenName(DPPFunction.class);
		shortenName(PPFunction.class);
		shortenName(DeliverySecurityFunction.class);
		shortenName(IRRFunction.class);
		shortenName(InvestmentCostFunction.class);
		shortenName(NPVFunction.class);
		shortenName(NPVRFunction.class);
		shortenName(OperationCostFunction.class);
		shortenName(PIFunction.class);
		shortenName(UsageComfortFunction.class);
		shortenName(ChoiceInput.class);
		shortenName(ChoiceResult.class);
		// The nested class is aliased by its simple name alone, so its element is "Triple" without
		// the enclosing class name.
		shortenName(ChoiceResult.Triple.class);
	}

	/**
	 * Maps the class's simple name to the class in both directions: the name is used as the
	 * element when writing and is resolved back to the class when reading.
	 */
	private void shortenName(Class<?> cls) {
		xstream.alias(cls.getSimpleName(), cls);
	}

	/**
	 * The version is read first because the zip input is sequential; an unsupported version stops
	 * the read before any XML is parsed. The stream is closed in finally whether parsing succeeds
	 * or throws.
	 */
	public Building read() throws IOException, Exception {
		final ZipInputStream in = new ZipInputStream(new FileInputStream(file));
		try {
			final String fileVersion = readVersion(in);
			if (!supportsVersion(fileVersion)) {
				// The message is shown to the user and asks them to install a newer program, since
				// the file uses a later format.
				throw new Exception("Nieobsługiwana wersja pliku. Zainstaluj najnowszą wersję programu.");
			}
			return readContent(in);
		} finally {
			in.close();
		}
	}

	/**
	 * The version entry is written before the content because read expects it first and cannot go
	 * back.
	 */
	public void save(Building b) throws IOException, Exception {
		final ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
		try {
			writeVersion(out);
			writeContent(b, out);
		} finally {
			out.close();
		}
	}

	/**
	 * Parses the first line of the version entry. "3" or "2" give true and "4" gives false. A
	 * missing line (null) or non-numeric text makes parseInt throw, which is turned into false, so
	 * read reports the file as unsupported.
	 */
	private boolean supportsVersion(String fileVersion) {
		try {
			int v = Integer.parseInt(fileVersion);
			return v <= 3;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Advances through entries in stored order and leaves the stream at the start of the matching
	 * entry's data. Entries passed over cannot be revisited, and when no entry matches it returns
	 * null with the stream exhausted.
	 */
	private static ZipEntry getEntry(ZipInputStream in, String name) throws IOException {
		ZipEntry e;
		while ((e = in.getNextEntry()) != null) {
			if (e.getName().equals(name)) {
				return e;
			}
		}
		return null;
	}

	/**
	 * The BufferedReader may read ahead, but ZipInputStream reports end of data at the end of the
	 * current entry, so buffering cannot swallow bytes of content.xml. closeEntry then skips
	 * whatever is left of the entry.
	 */
	private static String readVersion(ZipInputStream in) throws IOException {
		getEntry(in, "version");
		BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		String result = r.readLine();
		in.closeEntry();
		return result;
	}

	private static void writeVersion(ZipOutputStream out) throws IOException {
		// This must be the first entry, since readVersion is called before readContent and
		// getEntry only moves forward.
		out.putNextEntry(new ZipEntry("version"));
		Writer w = new OutputStreamWriter(out, "UTF-8");
		// No line terminator is written; readLine still returns the whole entry as one line
		// because the entry ends there.
		w.write(Integer.toString(version));
		// The flush pushes the encoded text into the zip entry before it is closed. The writer is
		// not closed, because closing an OutputStreamWriter would also close the underlying zip
		// stream.
		w.flush();
		out.closeEntry();
	}

	private void writeContent(Building b, ZipOutputStream out) throws Exception {
		out.putNextEntry(new ZipEntry("content.xml"));
		final ObjectOutputStream oout;
		// "oze" names the root element that wraps the written object in content.xml.
		oout = xstream.createObjectOutputStream(new OutputStreamWriter(out, "UTF-8"), "oze");
		try {
			oout.writeObject(b);
		} finally {
			oout.close();
		}
		out.closeEntry();
	}

	/**
	 * Expects the stream to be just past the version entry; content.xml is found by scanning
	 * forward from there.
	 */
	private Building readContent(ZipInputStream in) throws Exception {
		getEntry(in, "content.xml");
		final ObjectInputStream oin = xstream.createObjectInputStream(new InputStreamReader(in, "UTF-8"));
		try {
			// The cast throws ClassCastException if the root object in the file is not a Building.
			return (Building) oin.readObject();
		} finally {
			oin.close();
		}
	}

	/**
	 * Returns only the last path component, without directories.
	 */
	public String getFileName() {
		return file.getName();
	}

	// XStream whose mapper skips members declared in Object
	private static final class MyXStream extends XStream {

		public MyXStream(HierarchicalStreamDriver driver) {
			super(driver);
		}

		/**
		 * Wraps the default mapper chain so that the check below runs in front of XStream's own
		 * member filtering.
		 */
		@Override
		protected MapperWrapper wrapMapper(MapperWrapper next) {
			return new MapperWrapper(next) {
				@Override
				public boolean shouldSerializeMember(Class definedIn, String fieldName) {
					// Members whose declaring class is Object are left out; for every other member
					// the wrapped mapper decides.
					if (definedIn == Object.class) {
						return false;
					}
					return super.shouldSerializeMember(definedIn, fieldName);
				}
			};
		}
	}

}
