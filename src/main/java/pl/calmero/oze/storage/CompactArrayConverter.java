/*
 * Writes a double[] as one text value with its elements joined by semicolons, instead of one node
 * per element, and parses such text back into a new double[].
 */
package pl.calmero.oze.storage;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.collections.AbstractCollectionConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.mapper.Mapper;

import java.lang.reflect.Array;

final class CompactArrayConverter extends AbstractCollectionConverter {
	
	public CompactArrayConverter(Mapper mapper) {
		super(mapper);
	}
	
	@Override
	public boolean canConvert(Class type) {
		return type.isArray() && type.getComponentType().equals(double.class);

	}

	@Override
	public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {		
		int lastIndex = Array.getLength(source) - 1;
		StringBuilder buf = new StringBuilder(1000);		
		
		// Separators go only between elements: [1.5, 2.0] becomes "1.5;2.0", and an empty array
		// leaves the text empty.
		for(int i=0;i<lastIndex;i++) {
			buf.append(Array.get(source, i)).append(";"); 
		}
		if (lastIndex >= 0) {
			buf.append(Array.get(source, lastIndex));
		}
		writer.setValue(buf.toString());
	}

	@Override
	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {		
		try {
			String str = reader.getValue();
			// Empty text must map to a zero-length array, because "".split(";") yields one empty
			// string that parseDouble would reject.
			String[] splitted = str.isEmpty() ? new String[0] : str.split(";");
			Object array = Array.newInstance(double.class, splitted.length);
			for(int i=0;i<splitted.length;i++) {
				Array.set(array, i, Double.parseDouble(splitted[i])); 
			}
				
			return array;
			
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}
