package billingutil;

import java.util.AbstractList;

/**
 * Stand-in for the store billing library, which no registry here serves: an unmodifiable list.
 */
public class ReadOnlyList<E> extends AbstractList<E> {
    public static final ListCursor<Object> DEFAULT_CURSOR = new ListCursor<>(new ReadOnlyList<>(), 0);
    private final Object[] items;

    public ReadOnlyList(Object... items) {
        this.items = items.clone();
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }

    @Override
    public ListCursor<E> iterator() {
        return new ListCursor<>(this, 0);
    }
}
