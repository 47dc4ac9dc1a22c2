package unnamed;

/**
 * What HistoryAdapter reports to the screen that shows it.
 */
public interface HistoryListener {

    /**
     * HistoryFragment also shows or hides its selection bar on this call.
     */
    void onSelectionCountChanged(int count);

    void onHistoryItemDeleted();

    void onSelectedItemsProcessed();
}
