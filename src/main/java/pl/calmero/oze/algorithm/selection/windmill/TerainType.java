/*
 * Defines terrain classes, each with a display name, a scaling factor, a roughness and a minimum
 * height. The algorithm multiplies station wind speeds by getRoughnessIn, evaluated at a height
 * never below minHeightInm.
 */
package pl.calmero.oze.algorithm.selection.windmill;

public enum TerainType {

	I("Teren otwarty bez przeszkód", 0.17f, 0.01f, 2),
	II("Teren rolniczy, sporadyczne zabudowania/drzewa", 0.19f, 0.05f, 3),
	III("Przedmieścia", 0.22f, 0.3f, 8),
	IV("Tereny przemysłowe", 0.22f, 0.3f, 8),
	V("Lasy", 0.22f, 0.3f, 8),
	VI("Tereny miejskie, min. 15% powierzchni zabudowane powyżej 15m", 0.24f, 1f, 16);
	
	TerainType(String name, float factor, float roughness, int minHeight) {
		this.name = name;
		this.roughness = roughness;
		this.minHeightInm = minHeight;
		this.factor = factor;
	}
	
	@Override
	public String toString() {
		return name;
	}
	
	public double getRoughnessIn(float height) {
		return factor * Math.log(height / roughness);
	}

	public final int minHeightInm;
	
	private final String name;
	private final float roughness;
	private final float factor;
}
