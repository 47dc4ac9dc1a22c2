/*
 * Loads the UserHistory with id 0 through RealmManager, creating it on first use, and gives the
 * rows from items() to a HistoryAdapter. Each row holder gets tap and long-press handlers, and
 * four buttons call the adapter's selection actions. The adapter answers through HistoryListener;
 * those callbacks show or hide the selection bar, update the count and show toasts. A subclass
 * changes which rows show by overriding items().
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import ez4.ence.translate.R;
import ez4.ence.translate.adapter.HistoryAdapter;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;

/**
 * The whole history. "Select" turns selection mode on and off; in it a tap selects a row and the
 * bar offers select all, favourite and delete. A long press deletes one row.
 */
public class HistoryFragment extends Fragment implements HistoryListener {

    private HistoryAdapter adapter;
    private View selectionBar;
    private TextView selectedCount;

    /**
     * By default every row shows, in stored order; FavoriteFragment overrides this with a query.
     */
    OrderedRealmCollection<HistoryItem> items(Realm realm, UserHistory history) {
        return history.getHistoryList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        selectionBar = view.findViewById(R.id.selection_bar);
        selectedCount = view.findViewById(R.id.txt_selected_count);

        // One Realm instance from this manager is passed to both items() and the adapter.
        RealmManager manager = RealmManager.get(getContext());
        UserHistory history = manager.load(UserHistory.class, 0);
        adapter = new HistoryAdapter(getContext(), items(manager.getRealm(), history), history, manager.getRealm(), this) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
                // Outside selection mode, a tap does nothing here.
                holder.itemView.setOnClickListener(v -> {
                    // The position is read at tap time, so it reflects rows removed since the row
                    // was bound.
                    if (isSelectionMode()) toggleSelection(holder.getAdapterPosition());
                });
                holder.itemView.setOnLongClickListener(v -> {
                    // A long press deletes in either mode; returning true consumes it, so no tap
                    // follows.
                    deleteItem(holder.getAdapterPosition());
                    return true;
                });
                return holder;
            }
        };
        RecyclerView list = view.findViewById(R.id.list_history);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);

        view.findViewById(R.id.btn_select).setOnClickListener(v -> adapter.setSelectionMode(!adapter.isSelectionMode()));
        view.findViewById(R.id.btn_select_all).setOnClickListener(v -> adapter.selectAll());
        view.findViewById(R.id.btn_favorite_selected).setOnClickListener(v -> adapter.favoriteSelected());
        view.findViewById(R.id.btn_delete_selected).setOnClickListener(v -> adapter.deleteSelectedItems());
        return view;
    }

    @Override
    public void onSelectionCountChanged(int count) {
        // The bar shows or hides only when the adapter reports a count, following the adapter's
        // mode at that moment.
        selectionBar.setVisibility(adapter.isSelectionMode() ? View.VISIBLE : View.GONE);
        // The count fills the format string, e.g. 3 selected rows.
        selectedCount.setText(getString(R.string.history_selected, count));
    }

    @Override
    public void onHistoryItemDeleted() {
        Toast.makeText(getContext(), R.string.history_deleted, Toast.LENGTH_SHORT).show();
    }

    /** After favouriting or deleting the selection, selection mode ends. */
    @Override
    public void onSelectedItemsProcessed() {
        // Selection mode is turned off before the toast, so the next tap no longer selects.
        adapter.setSelectionMode(false);
        Toast.makeText(getContext(), R.string.history_done, Toast.LENGTH_SHORT).show();
    }
}
