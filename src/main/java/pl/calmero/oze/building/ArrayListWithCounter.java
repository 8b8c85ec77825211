package pl.calmero.oze.building;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Zwykłe ArrayList z dodanym licznikiem do tworzenia unikalnych id obiektów przechowywanych na liście.
 *
 * @param <T> typ elementów listy
 */
public final class ArrayListWithCounter<T> extends ArrayList<T> implements Serializable {
    
    /**
     * Returns the current value, then advances it: a fresh list hands out 1, 2, 3 and so on.
     * Removing elements never rewinds the counter.
     */
    public int nextCounterValue() {
        return counter++;
    }
    
    /**
     * Dodaje wszystkie elementy innej listy i przejmuje jej wartość licznika.
     *
     * @param other lista, której elementy są dodawane
     * @return wynik {@link ArrayList#addAll(java.util.Collection)}
     */
    public boolean addAll(final ArrayListWithCounter<? extends T> other) {
        counter = other.counter;
        return super.addAll(other);
    }
    private int counter = 1;
    static final long serialVersionUID = 1L;
}
