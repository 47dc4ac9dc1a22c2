// Stand-in for io.realm.RealmRecyclerViewAdapter (realm android-adapters, not served): with autoUpdate, every commit refreshes the list.
package io.realm;

import android.support.v7.widget.RecyclerView;

public abstract class RealmRecyclerViewAdapter<T extends RealmModel, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    private final OrderedRealmCollection<T> data;

    /**
     * This stub ignores updateOnModification, which in the library controls redrawing modified
     * rows.
     */
    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate, boolean updateOnModification) {
        this.data = data;
        if (autoUpdate) {
            Realm.getDefaultInstance().listeners.add(this::notifyDataSetChanged);
        }
    }

    public T getItem(int index) {
        return data.get(index);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
