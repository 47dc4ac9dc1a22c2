/*
 * Shows translation history entries from a live Realm collection as cards and handles per-row
 * actions: toggling favorite, reading the source text aloud, copying the translated text, and
 * deleting after confirmation. A multi-select mode keeps chosen items in a list. Each change to
 * that list is reported to the listener's count callback, and the affected rows are redrawn so
 * bindItem can highlight them. Writes go through the shared Realm inside explicit transactions. A
 * deletion removes the item from the user's history list before deleting the object itself. The
 * holder's click handlers call back into the adapter with the row's position.
 */
package ez4.ence.translate.adapter;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import ez4.ence.translate.R;

import io.realm.ObjectChangeSet;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObjectChangeListener;
import io.realm.RealmRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.HistoryListener;
import unnamed.HistoryItem;
import unnamed.UserHistory;
import unnamed.FlagHelper;
import android.support.annotation.Nullable;

public class HistoryAdapter extends RealmRecyclerViewAdapter {

    /**
     * Selected entries are held as objects rather than positions. Membership tests and removal
     * therefore depend on how HistoryItem defines equality.
     */
    List<HistoryItem> selectedItems = new ArrayList<>();

    private Realm realm;
    private Context context;

    HistoryListener listener;
    UserHistory history;
    private boolean selectionMode = false;

    TextToSpeech speechEngine;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CardViewHolder instances.
        bindCardViewHolder((CardViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    public HistoryAdapter(Context context, OrderedRealmCollection<HistoryItem> data, UserHistory history, Realm realm, HistoryListener listener) {
        // With auto-update on, the adapter refreshes when rows are added or removed. Updates on
        // modification are off, so field edits do not redraw rows by themselves.
        super(data, true, false);
        this.realm = realm;
        this.context = context;
        this.listener = listener;
        this.history = history;
    }


    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Any change of mode, on or off, drops the current selection and its highlight and reports a
     * count of zero to the listener.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        this.selectedItems.clear();
        listener.onSelectionCountChanged(selectedItems.size());
        notifyDataSetChanged();
    }


    public CardViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_history2, parent, false);
        return new CardViewHolder(v);
    }


    public void bindCardViewHolder(@NonNull CardViewHolder holder, int position) {
        final HistoryItem obj = (HistoryItem) getItem(position);
        // The last argument decides whether the row is drawn highlighted.
        holder.bindItem(context, obj, position, selectionMode, selectedItems.contains(obj));
    }

    public void toggleFavorite(int position) {
        HistoryItem item = (HistoryItem) getItem(position);
        // The flip happens inside a transaction because managed Realm objects can only be changed
        // within one.
        realm.beginTransaction();
        item.setFavories(!item.isFavories());
        realm.commitTransaction();
        // The row is redrawn here because the adapter was built not to refresh when an object is
        // modified.
        notifyItemChanged(position);
    }

    /**
     * Adds an item that is not selected and removes one that is. For example, with two items
     * selected, tapping a third reports 3, and tapping it again reports 2.
     */
    public void toggleSelection(int position) {
        HistoryItem item = (HistoryItem) getItem(position);
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            selectedItems.add(item);
        }
        this.listener.onSelectionCountChanged(selectedItems.size());
        notifyItemChanged(position);
    }


    public void deleteItem(int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.msg_dialog_delete_history).setTitle(R.string.title_dialog_delete_history);

        builder.setPositiveButton(R.string.btn_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The item is fetched by position when the delete is confirmed, not when the
                // dialog opens.
                HistoryItem item = (HistoryItem) getItem(position);
                // Removal from the history list and deletion of the object share one transaction.
                // Once the commit succeeds, the auto-updating collection drops the row.
                realm.beginTransaction();
                history.getHistoryList().remove(item);
                item.deleteFromRealm();
                realm.commitTransaction();
                listener.onHistoryItemDeleted();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog deleteDialog = builder.create();
        deleteDialog.show();
    }

    public void deleteSelectedItems() {
        // With nothing selected, returns without showing the dialog.
        if (selectedItems.size() == 0)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.msg_dialog_delete_history).setTitle(R.string.title_dialog_delete_history);

        builder.setPositiveButton(R.string.btn_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // All selected items are deleted in a single transaction, and the listener is told
                // only after the commit.
                realm.beginTransaction();
                for (HistoryItem item : selectedItems) {
                    history.getHistoryList().remove(item);
                    item.deleteFromRealm();
                }
                realm.commitTransaction();
                listener.onSelectedItemsProcessed();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog deleteDialog = builder.create();
        deleteDialog.show();
    }

    public void selectAll() {

        // Items already in the list are skipped so none is added twice. For example, with 5 rows
        // of which 2 are selected, the count ends at 5.
        for (int i = 0; i < getItemCount(); i++) {
            HistoryItem item = (HistoryItem) getItem(i);
            if (!selectedItems.contains(item)) {
                selectedItems.add(item);
            }
        }

        listener.onSelectionCountChanged(selectedItems.size());
        notifyDataSetChanged();
    }

    /**
     * Each call shuts down the previous engine, which also stops its speech, then builds a new
     * one. The speech starts only in onInit, after the engine reports its initialization result.
     */
    public void speakItem(int position) {
        HistoryItem item = (HistoryItem) getItem(position);
        if (speechEngine != null) {
            speechEngine.shutdown();
        }
        this.speechEngine = new TextToSpeech(this.context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {

                    // The Locale is built from the stored source-language code.
                    int result = speechEngine.setLanguage(new Locale(item.getFromLangCode()));

                    // On missing voice data or an unsupported language, speech falls back to US
                    // English instead of being skipped.
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                        speechEngine.setLanguage(Locale.US);
                    }
                    // QUEUE_FLUSH drops anything still queued on this engine before speaking the
                    // source text.
                    speechEngine.speak(item.getFromText(), TextToSpeech.QUEUE_FLUSH, null);

                } else {
                    Log.e("error", "Initialization Failed!");
                }
            }

        });


    }

    /**
     * Copies the translated text, not the source, as a plain-text clip, then shows a short toast.
     */
    public void copyItemText(Context context, int position) {
        HistoryItem item = (HistoryItem) getItem(position);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", item.getToText());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "Copied!", Toast.LENGTH_SHORT).show();

    }

    /**
     * Sets the flag to true rather than toggling it, so items that are already favorites stay
     * favorites. The listener is notified once, after every item is written.
     */
    public void favoriteSelected() {
        if (selectedItems.size() == 0)
            return;
        for (HistoryItem item : selectedItems) {

            // Each item is written in its own transaction.
            realm.beginTransaction();
            item.setFavories(true);
            realm.commitTransaction();

        }
        this.listener.onSelectedItemsProcessed();
    }

    /**
     * Holds one history card. Its views are filled and its click handlers attached through the
     * generated binding when it is constructed.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgvFromFlag)
        CircleImageView mImgvFromFlag;
        @BindView(R.id.tvFromText)
        TextView mTvFromText;
        @BindView(R.id.imgvToFlag)
        CircleImageView mImgvToFlag;
        @BindView(R.id.tvToText)
        TextView mTvToText;
        @BindView(R.id.imgvFavorite)
        ImageView mImgvFavorite;
        @BindView(R.id.imgvSpeech)
        ImageView mImgvSpeech;
        @BindView(R.id.img_copy)
        ImageView img_copy;

        /**
         * This is the adapter position captured at bind time. The click handlers below act on the
         * current adapter position instead, since rows above may be removed without a rebind.
         */
        int position;

        /**
         * Realm object listener that reacts only to a change of the isFavories field and returns
         * early when the object has been deleted.
         */
        RealmObjectChangeListener changeListener = new RealmObjectChangeListener() {

            @Override
            public void onChange(RealmModel element, @Nullable ObjectChangeSet changeSet) {
                handleChange((HistoryItem) element, changeSet);
            }


            public void handleChange(HistoryItem item, @Nullable ObjectChangeSet changeSet) {
                if (changeSet.isDeleted()) {
                    return;
                }
                if (changeSet.isFieldChanged("isFavories")) {
                    if (item.isFavories())
                        mImgvFavorite.setImageResource(R.drawable.ic_like);
                    else
                        mImgvFavorite.setImageResource(R.drawable.ic_like);
                }
            }
        };


        public CardViewHolder(View v) {
            super(v);
            // Looks up the generated binding for this holder, which fills the annotated fields and
            // wires the three click handlers.
            ButterKnife.bind(this, v);
        }


        /**
         * The position is stored at bind time. Both texts are trimmed for display only, and the
         * stored values are left as they are. A selected row in selection mode is highlighted.
         */
        public void bindItem(Context ctx, HistoryItem object, int position, boolean selectionMode, boolean selected) {
            this.position = position;
            // The highlight appears only when selection mode is on and the item is selected.
            // Otherwise the row is reset to white, which clears any highlight left on a recycled
            // view.
            itemView.setBackgroundResource(selectionMode && selected ? R.color.selected_row : R.color.white);

            // Both flags are chosen from the item's language codes.
            mImgvFromFlag.setImageDrawable(FlagHelper.getFlagDrawable(ctx, object.getFromLangCode()));
            mImgvToFlag.setImageDrawable(FlagHelper.getFlagDrawable(ctx, object.getToLangCode()));
            mTvFromText.setText(object.getFromText().trim());
            mTvToText.setText(object.getToText().trim());

            // The icon reflects the stored favorite flag on every bind, so a recycled row never
            // keeps the previous item's icon.
            if (object.isFavories())
                mImgvFavorite.setImageResource(R.drawable.ic_like_on);
            else
                mImgvFavorite.setImageResource(R.drawable.ic_like);
        }

        @OnClick(R.id.imgvFavorite)
        public void onBtnFavoriteClicked() {
            HistoryAdapter.this.toggleFavorite(getAdapterPosition());

        }

        @OnClick(R.id.imgvSpeech)
        public void onBtnSpeechClicked() {
            HistoryAdapter.this.speakItem(getAdapterPosition());
        }

        @OnClick(R.id.img_copy)
        public void copyFunc() {
            // Uses the adapter's context rather than the row view's for the clipboard and the
            // toast.
            HistoryAdapter.this.copyItemText(context, getAdapterPosition());
        }
    }
}
