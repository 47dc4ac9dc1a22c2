/*
 * Holds two lists: all, given at construction, and shown, which the filter replaces. letterIndex
 * maps an upper-case first letter to the position in all of that letter's first language; binding
 * uses it to place letter headings. Clicks report positions in shown, so callers should resolve
 * them through getLanguage.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import ez4.ence.translate.R;
import ez4.ence.translate.models.YandexLanguageModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Picker rows (letter heading, flag, name) over a filterable language list. */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<YandexLanguageModel> all;
    /**
     * Starts as the same list object as all; each filter pass replaces it with a new list.
     */
    private List<YandexLanguageModel> shown;
    /**
     * Built by the caller; its positions index all, never shown.
     */
    private final HashMap<String, Integer> letterIndex;
    /**
     * Must be set before any row is tapped, because rows call it without checking for null.
     */
    private OnItemClickListener listener;

    public LanguageAdapter(Context context, List<YandexLanguageModel> languages, HashMap<String, Integer> letterIndex) {
        this.context = context;
        this.all = languages;
        this.shown = languages;
        this.letterIndex = letterIndex;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public YandexLanguageModel getLanguage(int position) {
        return shown.get(position);
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        YandexLanguageModel language = shown.get(position);
        // Example: "english" gives the heading "E".
        String letter = language.getName().substring(0, 1).toUpperCase();
        // The heading goes on the letter's first language of the whole list.
        Integer first = letterIndex.get(letter);
        // The check compares references with the entry in all. If "English" is the first E
        // language in all, it keeps its heading when filtered; an E language after it in all never
        // shows one.
        holder.letter.setVisibility(first != null && all.get(first) == language ? View.VISIBLE : View.GONE);
        holder.letter.setText(letter);
        holder.flag.setImageDrawable(FlagHelper.getFlagDrawable(context, language.getCode()));
        holder.name.setText(language.getName());
        // The position is captured at bind time and indexes shown.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, position));
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                // The query is trimmed and lower-cased; an empty query matches every name, because
                // contains("") is true.
                String query = text.toString().trim().toLowerCase();
                List<YandexLanguageModel> found = new ArrayList<>();
                for (YandexLanguageModel language : all) {
                    if (language.getName().toLowerCase().contains(query)) {
                        found.add(language);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                // Filter runs publishResults on the UI thread, so the list is swapped there before
                // the refresh.
                shown = (List<YandexLanguageModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches the heading, name and flag views of one item_language row.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        final TextView letter, name;
        final ImageView flag;

        Holder(View view) {
            super(view);
            letter = view.findViewById(R.id.tvLetter);
            name = view.findViewById(R.id.tvLangName);
            flag = view.findViewById(R.id.imgLangFlag);
        }
    }
}
