package pt.milalin.custom.adapters.recycler_adapters;

/**
 * The interface Spinner item click.
 *
 * @param <T> the type parameter
 */
public interface SpinnerItemClick<T> {
    /**
     * On item click.
     *
     * @param item the item
     */
    void onItemClick(T item);

    /**
     * On close spinner.
     */
    void onCloseSpinner();

}
