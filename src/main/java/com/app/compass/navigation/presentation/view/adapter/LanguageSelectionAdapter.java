/*
 * Shows languages as rows with a name and a radio button, keeping the single selection in the
 * Language objects rather than in the views. A tap on a row clears every item's selected flag,
 * sets the tapped one and rebinds all rows, so the radio states follow the model. getSelectedItem
 * reads the same list that taps modify.
 */
package com.app.compass.navigation.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.compass.navigation.R;
import com.app.compass.navigation.presentation.util.Language;

import java.util.List;

public class LanguageSelectionAdapter extends RecyclerView.Adapter<LanguageSelectionAdapter.ImageViewHolder> {

    Context context;
    List<Language> languageList;

    public LanguageSelectionAdapter(Context context, List<Language> list) {
        this.context = context;
        languageList = list;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language_select, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int position) {
        Language item = languageList.get(position);
        holder.txtLanguageName.setText(item.getLanguageName());
        holder.radioSelected.setChecked(item.isSelected());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are shown.
        return languageList != null ? languageList.size() : 0;
    }

    /**
     * Returns the first selected language, or null when the list is null, empty or has nothing
     * selected; for example, after a tap on row 2 it returns that item.
     */
    public Language getSelectedItem() {
        if (languageList != null && !languageList.isEmpty()) {
            for (Language language : languageList) {
                if (language.isSelected()) {
                    return language;
                }
            }
        }
        return null;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView txtLanguageName;

        private final RadioButton radioSelected;

        private final LinearLayout llView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            txtLanguageName = itemView.findViewById(R.id.txtLanguageName);
            radioSelected = itemView.findViewById(R.id.radioSelected);
            llView = itemView.findViewById(R.id.llView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            for (Language editableImageItem : languageList) {
                editableImageItem.setSelected(false);
            }

            // Skips marking when the row has no adapter position, such as during removal; in that
            // case every item ends up deselected.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                languageList.get(getAdapterPosition()).setSelected(true);
            }
            // A full refresh is needed because the previously checked row, wherever it sits, must
            // be rebound as unchecked.
            notifyDataSetChanged();
        }
    }
}
