/*
 * Converts every .txt file in a fixed directory into binary files. Each input file has two header
 * lines, then 8760 data rows of 46 space-separated columns. All rows are read into memory first.
 * Then the temperature column, the wind column and 33 sun columns are each written as 8760 floats
 * to a file whose name joins six characters of the source name with a suffix. readLine enforces
 * the column count on each row, and writeArray deletes a partly written file when a write fails.
 */
package pl.calmero.oze.db.meteo;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts hourly meteo text files into binary float arrays, one file per column.
 */
public final class IsoBinConverter {
    public static void main(String[] args) throws IOException {
        // The input directory is fixed in code; args are not read.
        final File dir = new File("D:\\prj\\oze\\trunk\\Doc\\Dokumety_zrodlowe\\meteo");
        // index only counts converted files for the progress message.
        int index = 1;
        for(File file : dir.listFiles()) {
            if(!file.isDirectory() && file.toString().endsWith(".txt")) {
                System.out.println("Converting file nr " + index + " name "+file.getName());
                convert(dir,file);
                index++;
            }
        }
    }
    
    private static final void convert(final File dir,final File file) throws IOException {
        // Sized for 8760 rows, which matches 365 × 24 hourly values as the class comment
        // describes.
        final List<List<String>> values = new ArrayList<List<String>>(8760);
        BufferedReader reader = new BufferedReader(new FileReader(file));
        try {
            reader.readLine(); // skip first line
            reader.readLine(); // skip second line
            // linenumber starts at 3 because two header lines were skipped, so error messages give
            // the file's real 1-based line.
            int linenumber = 3;
            // Exactly 8760 rows are read and any further rows are ignored; a file with fewer rows
            // ends in a NullPointerException inside readLine.
            for(int i=0;i<8760;i++) {
                values.add(readLine(reader,linenumber));
                linenumber++;
            }
        } finally {
            reader.close();
        }
        // Characters 3 to 8 of the file name form the output prefix, so names need at least 9
        // characters; for example, abcdefghi.txt gives the prefix defghi.
        String prefix = file.getName().substring(3,9);
        // Column 4 goes to the temperature file and column 7 to the wind file; the sun files
        // follow in column order 13 to 45: tilt 0 facing N, then tilts 30, 45, 60 and 90, each
        // over eight directions from N clockwise to NW.
        writeArray(new File(dir,prefix + ".temp.dat"),getColumn(values,4));
        writeArray(new File(dir,prefix + ".wind.dat"),getColumn(values,7));
        writeArray(new File(dir,prefix + "N.0.sun.dat"),getColumn(values,13));
        writeArray(new File(dir,prefix + "N.30.sun.dat"),getColumn(values,14));
        writeArray(new File(dir,prefix + "NE.30.sun.dat"),getColumn(values,15));
        writeArray(new File(dir,prefix + "E.30.sun.dat"),getColumn(values,16));
        writeArray(new File(dir,prefix + "SE.30.sun.dat"),getColumn(values,17));
        writeArray(new File(dir,prefix + "S.30.sun.dat"),getColumn(values,18));
        writeArray(new File(dir,prefix + "SW.30.sun.dat"),getColumn(values,19));
        writeArray(new File(dir,prefix + "W.30.sun.dat"),getColumn(values,20));
        writeArray(new File(dir,prefix + "NW.30.sun.dat"),getColumn(values,21));
        writeArray(new File(dir,prefix + "N.45.sun.dat"),getColumn(values,22));
        writeArray(new File(dir,prefix + "NE.45.sun.dat"),getColumn(values,23));
        writeArray(new File(dir,prefix + "E.45.sun.dat"),getColumn(values,24));
        writeArray(new File(dir,prefix + "SE.45.sun.dat"),getColumn(values,25));
        writeArray(new File(dir,prefix + "S.45.sun.dat"),getColumn(values,26));
        writeArray(new File(dir,prefix + "SW.45.sun.dat"),getColumn(values,27));
        writeArray(new File(dir,prefix + "W.45.sun.dat"),getColumn(values,28));
        writeArray(new File(dir,prefix + "NW.45.sun.dat"),getColumn(values,29));
        writeArray(new File(dir,prefix + "N.60.sun.dat"),getColumn(values,30));
        writeArray(new File(dir,prefix + "NE.60.sun.dat"),getColumn(values,31));
        writeArray(new File(dir,prefix + "E.60.sun.dat"),getColumn(values,32));
        writeArray(new File(dir,prefix + "SE.60.sun.dat"),getColumn(values,33));
        writeArray(new File(dir,prefix + "S.60.sun.dat"),getColumn(values,34));
        writeArray(new File(dir,prefix + "SW.60.sun.dat"),getColumn(values,35));
        writeArray(new File(dir,prefix + "W.60.sun.dat"),getColumn(values,36));
        writeArray(new File(dir,prefix + "NW.60.sun.dat"),getColumn(values,37));
        writeArray(new File(dir,prefix + "N.90.sun.dat"),getColumn(values,38));
        writeArray(new File(dir,prefix + "NE.90.sun.dat"),getColumn(values,39));
        writeArray(new File(dir,prefix + "E.90.sun.dat"),getColumn(values,40));
        writeArray(new File(dir,prefix + "SE.90.sun.dat"),getColumn(values,41));
        writeArray(new File(dir,prefix + "S.90.sun.dat"),getColumn(values,42));
        writeArray(new File(dir,prefix + "SW.90.sun.dat"),getColumn(values,43));
        writeArray(new File(dir,prefix + "W.90.sun.dat"),getColumn(values,44));
        writeArray(new File(dir,prefix + "NW.90.sun.dat"),getColumn(values,45));
    }
    
    private static List<String> readLine(final BufferedReader reader,int linenumber) throws IOException {
        String line = reader.readLine();
        final String[] parts = line.split(" ");
        final List<String> floats = new ArrayList<String>();
        for(String part : parts) {            
            // trim also drops pieces made only of other whitespace such as tabs, though a tab
            // between two values still leaves them joined in one piece.
            if(!part.trim().isEmpty()) {
                floats.add(part);
            }
        }
        // Every row must have exactly 46 tokens, indices 0 to 45, where 45 is the highest column
        // read in convert.
        if(floats.size() != 46) {
            throw new RuntimeException("Error in line " + linenumber + " size " + floats.size());
        }
        return floats;
    }
    
    /**
     * Parses one column for all 8760 rows; a non-numeric token throws NumberFormatException and
     * stops this file's conversion, and output files already written for it stay on disk.
     */
    private static float [] getColumn(List<List<String>> values,int column) {
        final float [] result = new float [8760];
        for(int i=0;i<8760;i++) {
            result[i] = Float.parseFloat(values.get(i).get(column));
        }
        return result;        
    }
    
    /**
     * DataOutputStream writes each float as 4 big-endian bytes, so each output file is 8760 × 4 =
     * 35040 bytes.
     */
    private static void writeArray(File file,float [] values) throws IOException {
        DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
        try {
            for(float v: values) {
                out.writeFloat(v);
            }
        } catch(IOException ex) {
            out.close();
            file.delete();
            throw ex;
        } finally {
            out.close();
        }        
    }
}
