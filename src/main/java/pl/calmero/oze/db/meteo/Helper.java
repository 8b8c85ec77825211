/*
 * Reads the first line of each .txt file in the directory given as the first argument and prints
 * Java statements that build a WeatherStation from it. convert splits that line on spaces,
 * dropping empty pieces. It takes the code from token 1, the name from token 3, and the latitude
 * and longitude arguments from tokens 4 and 6; the other tokens are not used.
 */
package pl.calmero.oze.db.meteo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Prints WeatherStation initialization code for every .txt file in the given directory.
 */
public final class Helper {
    public static void main(String[] args) throws IOException {
        final File dir = new File(args[0]);
        for(File file : dir.listFiles()) {
            // Subdirectories and files not ending in .txt are skipped.
            if(!file.isDirectory() && file.toString().endsWith(".txt")) {
                convert(dir,file);
            }
        }
    }
    
    private static final void convert(final File dir,final File file) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(file));
        try {
            List<String> line = readLine(reader);
            System.out.println("s = new WeatherStation();"); // NOI18N
            System.out.print("s.code = \""); // NOI18N
            System.out.print(line.get(1));
            System.out.println("\";"); // NOI18N
            System.out.print("s.name = \""); // NOI18N
            System.out.print(line.get(3));
            System.out.println("\";"); // NOI18N
            // The tokens are printed verbatim inside the call, so whatever text they hold becomes
            // the generated argument list.
            System.out.print("s.coordinates.setLatitude(");
            System.out.print(line.get(4));
            System.out.println(");");
            System.out.print("s.coordinates.setLongitude(");
            System.out.print(line.get(6));
            System.out.println(");");
            System.out.println("stations.add(s);");
            System.out.println();
        } finally {
            reader.close();
        }
    }
    
    private static List<String> readLine(final BufferedReader reader) throws IOException {
        // Splitting on single spaces yields empty strings between repeated spaces; dropping them
        // lets columns separated by any run of spaces map to consecutive indices.
        final String[] parts = reader.readLine().split(" ");
        final List<String> floats = new ArrayList<String>();
        for(String part : parts) {            
            if(!part.isEmpty()) {
                floats.add(part);
            }
        }
        return floats;
    }
}
