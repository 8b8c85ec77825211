/*
 * Serialises ArrayListWithCounter with XStream. It writes the private counter field, read by
 * reflection, as a leading counter node and then the list elements through the inherited
 * collection handling; reading follows the same order.
 */
package pl.calmero.oze.storage;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.collections.CollectionConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.mapper.Mapper;

import java.lang.reflect.Field;

import pl.calmero.oze.building.ArrayListWithCounter;

/**
 * The same as {@link CollectionConverter}  but stores also counter field
 *
 */
final class ArrayListWithCounterConverter extends CollectionConverter {

	public ArrayListWithCounterConverter(Mapper mapper) {
		super(mapper);
	}

	@Override
	public boolean canConvert(Class type) {
		// Matches the exact class only, not subclasses.
		return type.equals(ArrayListWithCounter.class);
	}

	@Override
	public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
		try {
			writer.startNode("counter");
			Field f = ArrayListWithCounter.class.getDeclaredField("counter");
			f.setAccessible(true);
			writer.setValue(f.get(source).toString());
			writer.endNode();
			
			super.marshal(source, writer, context);
			
			} catch (Exception e) {
				// Reflection failures are rethrown wrapped in RuntimeException.
				throw new RuntimeException(e);
			}
	}

	@Override
	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
		try {
			// The first child is taken as the counter, which holds because marshal writes it
			// before any element; moveUp then leaves only the elements for the inherited code.
			reader.moveDown();
			Field f = ArrayListWithCounter.class.getDeclaredField("counter");
			f.setAccessible(true);
			int counter = Integer.parseInt(reader.getValue());
			reader.moveUp();
			
			Object list = super.unmarshal(reader, context);
			
			f.set(list, counter);
			return list;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}
