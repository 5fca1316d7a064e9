package billingutil;

/**
 * Stand-in for the store billing library, which no registry here serves: its shared empty list.
 */
public final class EmptyLists {
    @SuppressWarnings("rawtypes")
    public static final ReadOnlyList EMPTY = new ReadOnlyList<>();

    private EmptyLists() {
    }
}
