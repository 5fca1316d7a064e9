package billingutil;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Stand-in for the store billing library, which no registry here serves: the read-only cursor of a ReadOnlyList.
 */
public class ListCursor<E> implements Iterator<E> {
    private final List<E> list;
    private int index;

    public ListCursor(List<E> list, int index) {
        this.list = list;
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(index++);
    }
}
