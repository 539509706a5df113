/*
 * Lists country code strings in a RecyclerView and reports a tapped row to a
 * CountrySelectListener. The constructor's array and listener are handed to each CountryHolder,
 * whose click handler reads the code at the holder's current adapter position. Binding only sets
 * the row text, so the array must hold every position that getItemCount reports.
 */
package com.lorbeno.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;

public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.CountryHolder> {

    private String[] countryCodes;
    private CountrySelectListener listener;

    public CountryCodeAdapter(String[] countryCodes, CountrySelectListener listener) {
        this.countryCodes = countryCodes;
        this.listener = listener;
    }

    @Override
    public CountryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_spinner_countrycode, parent, false);
        return new CountryHolder(view, countryCodes, listener);
    }

    @Override
    public void onBindViewHolder(CountryHolder holder, int position) {
        holder.textView.setText(countryCodes[position]);
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView reads this only when stable ids are enabled; equal code strings produce
        // equal ids.
        return countryCodes[position].hashCode();
    }

    @Override
    public int getItemCount() {
        // A null array is treated as an empty list instead of failing here.
        return countryCodes == null ? 0 : countryCodes.length;
    }

    public interface CountrySelectListener {
        void onCountrySelected(int position, String countryCode);
    }

    /**
     * Being static, the holder keeps no reference to the adapter and gets the array and listener
     * through its constructor.
     */
    static class CountryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.countryCodeText)
        TextView textView;

        CountryHolder(View itemView, final String[] countryCodes, final CountrySelectListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is returned while the row is being removed or is not yet laid
                    // out; skipping it keeps a -1 index out of the array.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onCountrySelected(getAdapterPosition(), countryCodes[getAdapterPosition()]);
                    }
                }
            });
        }
    }
}
