/*
 * Backs an editable RecyclerView list of PluginPaidPackage entries. Each row holds a name, a
 * duration amount, a price, a duration-unit spinner and a remove button. onBindViewHolder copies a
 * package into its row, and it locks fields that already hold a value when plugin.getIsp() is
 * true. The holder's text and selection handlers write every edit back into the same packages list
 * at getAdapterPosition(). Callers share that list through getPackages and setPackages, and
 * deletion itself is left to the PluginPackageDeleteListener.
 */
package com.lorbeno.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.lorbeno.R;
import com.lorbeno.model.plugin.Plugin;
import com.lorbeno.model.plugin.PluginPaidPackage;

import java.util.ArrayList;
import java.util.List;

public class PluginEditingAdapter extends RecyclerView.Adapter<PluginEditingAdapter.ViewHolder> {
    /**
     * May be null: getItemCount treats null as empty, and removeItem sets it to null when the last
     * package goes.
     */
    private List<PluginPaidPackage> packages;
    private Context mContext;
    private PluginPackageDeleteListener deleteListener;
    private Plugin plugin;

    public PluginEditingAdapter(Context context, Plugin plugin, ArrayList<PluginPaidPackage> items, PluginPackageDeleteListener deleteListener) {
        this.packages = items;
        mContext = context;
        this.plugin = plugin;
        this.deleteListener=deleteListener;
    }

    /**
     * Maps a stored duration_base label to a spinner index, for example "Weeks" to 1; any other
     * string gives -1, so the caller falls back to getPositionForCode.
     */
    private static int getPositionInSpinner(String s) {
        switch (s) {
            case "Months":
                return 0;

            case "Weeks":
                return 1;

            case "Days":
                return 2;

            default:
                return -1;
        }
    }

    // The code of a duration is the lowercased first letter of its label
    private static String getCodeFromSpinner(Context context, int pos) {
        // The string array is read on every call. pos must lie within the array, or codes.get
        // throws IndexOutOfBoundsException.
        String[] spinnerArray = context.getResources().getStringArray(R.array.plugin_duration_arrays);
        List<String> codes = new ArrayList<>(spinnerArray.length);
        for(String s:spinnerArray) {
            String code = String.valueOf(s.charAt(0)).toLowerCase();
            codes.add(code);
        }
        return codes.get(pos);
    }

    /**
     * A linear search that rebuilds the code list for each index. It returns the first index whose
     * code matches, so if two labels share a first letter the earlier one wins; with no match it
     * returns -1.
     */
    private static int getPositionForCode(Context context, String code) {
        int count = context.getResources().getStringArray(R.array.plugin_duration_arrays).length;
        for (int i = 0; i < count; i++) {
            if (getCodeFromSpinner(context, i).equals(code))
                return i;
        }
        return -1;
    }

    @Override
    public PluginEditingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                              int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = inflater.inflate(R.layout.plugin_editing_cardview_item, parent, false);
        return new PluginEditingAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PluginEditingAdapter.ViewHolder holder, final int position) {
        // setText fires the bound text watcher, and its handler can write the shown text, here "",
        // back into a package. Setting the field to null again keeps an absent value null, and the
        // lock checks below rely on that.
        if (packages.get(position).getPackage_name() != null)
            holder.mName.setText(packages.get(position).getPackage_name());
        else {
            holder.mName.setText("");
            packages.get(position).setPackage_name(null);
        }
        if (packages.get(position).getPackage_price() != null)
            holder.mPrice.setText(packages.get(position).getPackage_price());
        else {
            holder.mPrice.setText("");
            packages.get(position).setPackage_price(null);
        }
        if (packages.get(position).getDuration_unit() != null)
            holder.mDuration.setText(packages.get(position).getDuration_unit());
        else {
            holder.mDuration.setText("");
            packages.get(position).setDuration_unit(null);
        }
        // duration_base may hold either a label or a one-letter code: the label lookup runs first
        // and the code lookup second. When it is null, the spinner keeps whatever selection the
        // recycled row last had.
        if (packages.get(position).getDuration_base() != null) {
            int spinnerPos = getPositionInSpinner(packages.get(position).getDuration_base());
            if (spinnerPos == -1)
                spinnerPos = getPositionForCode(mContext, packages.get(position).getDuration_base());
            holder.typeSpinner.setSelection(spinnerPos);
        }

        // The remove button is disabled and tinted light gray only when getIsp() is true and
        // getPstatus() is 4 or 2; every branch sets both state and tint, because a recycled row
        // keeps its old values.
        if ((this.plugin != null) && this.plugin.getIsp() && (this.plugin.getPstatus() == 4 || this.plugin.getPstatus() == 2)) {
            holder.mRemoveButton.setEnabled(false);
            holder.mRemoveButton.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            holder.mRemoveButton.setEnabled(true);
            holder.mRemoveButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        }

        // A field locks only if it already has a value and getIsp() is true, so blank or new
        // entries stay editable. The same rule repeats below for price, duration and the spinner.
        if ((null != packages.get(position).getPackage_name()) && (null != this.plugin) && this.plugin.getIsp()) {
            holder.mName.setEnabled(false);
            holder.mName.setTextColor(Color.LTGRAY);
        } else {
            holder.mName.setTextColor(Color.BLACK);
            holder.mName.setEnabled(true);
        }

        if ((null != packages.get(position).getPackage_price()) && (null != this.plugin) && this.plugin.getIsp()) {
            holder.mPrice.setEnabled(false);
            holder.mPrice.setTextColor(Color.LTGRAY);
        } else {
            holder.mPrice.setEnabled(true);
            holder.mPrice.setTextColor(Color.BLACK);
        }

        if ((null != packages.get(position).getDuration_unit()) && (null != this.plugin) && this.plugin.getIsp()) {
            holder.mDuration.setEnabled(false);
            holder.mDuration.setTextColor(Color.LTGRAY);
        } else {
            holder.mDuration.setEnabled(true);
            holder.mDuration.setTextColor(Color.BLACK);
        }

        if ((null != packages.get(position).getDuration_base()) && (null != this.plugin) && this.plugin.getIsp()) {
            holder.typeSpinner.setEnabled(false);
        } else {
            holder.typeSpinner.setEnabled(true);
        }

        // set image
        holder.mRemoveButton.setImageResource(R.drawable.ic_delete);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (packages == null) ? 0 : packages.size();
    }

    /**
     * Inserts a blank package at the top, so existing rows shift down by one, and returns 0. When
     * the list was null it is created and a full refresh is sent before the insert.
     */
    public int addItem() {
        if (packages == null) {
            packages = new ArrayList<>();
            notifyDataSetChanged();
        }
        packages.add(0, new PluginPaidPackage());
        notifyItemInserted(0);
        return 0;
    }

    /**
     * Appends at the end and returns the new index; with three packages already present it returns
     * 3.
     */
    public int addItem(PluginPaidPackage pluginPaidPackage) {
        if (packages == null)
            packages = new ArrayList<>();

        packages.add(pluginPaidPackage);
        notifyItemInserted(packages.size() - 1);
        return (packages.size() - 1);
    }

    /**
     * A list that becomes empty is set to null, so getItemCount reports 0 and either addItem
     * creates a new list.
     */
    public void removeItem(int position) {
        // Remove the item from the recycler view
        packages.remove(packages.get(position));
        notifyItemRemoved(position);

        if (packages.size() == 0)
            packages = null;
    }

    public List<PluginPaidPackage> getPackages() {
        return packages;
    }

    /**
     * Because addItem() inserts new blank packages at the front, they occupy the first positions.
     * For example, with 5 packages and oldCount 2 this returns indices 0 to 2. The result is a
     * view backed by packages, not a copy.
     */
    public List<PluginPaidPackage> getNewlyAddedPackages(int oldCount) {
        return packages.subList(0, packages.size() - oldCount);
    }

    /**
     * Holds the caller's list by reference, so later edits made in the rows change that same list.
     */
    public void setPackages(List<PluginPaidPackage> packages) {
        this.packages = packages;
        notifyDataSetChanged();
    }

    /**
     * The adapter does not remove anything on delete; the implementer gets the row position and
     * its package, and can then call removeItem.
     */
    public interface PluginPackageDeleteListener {
        void onPluginPackageDelete(int position, PluginPaidPackage pluginPaidPackage);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.plugin_package_name_edittext)
        EditText mName;
        @BindView(R.id.pluginDuaration_edittext)
        EditText mDuration;
        @BindView(R.id.pluginAddPrice_edittext)
        EditText mPrice;
        @BindView(R.id.spinner_plugin_duration)
        AppCompatSpinner typeSpinner;
        @BindView(R.id.ib_remove)
        ImageButton mRemoveButton;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            mRemoveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the position reflects any
                    // inserts or removals since binding.
                    deleteListener.onPluginPackageDelete(getAdapterPosition(), packages.get(getAdapterPosition()));
                }
            });
        }

        /**
         * Each handler writes the field's text into the package at the holder's current adapter
         * position, so the model follows every keystroke without a save step.
         */
        @OnTextChanged(R.id.plugin_package_name_edittext)
        void handleNameChange(Editable e) {
            packages.get(getAdapterPosition()).setPackage_name(e.toString());
        }

        @OnTextChanged(R.id.pluginDuaration_edittext)
        void handleDurationChange(Editable e) {
            packages.get(getAdapterPosition()).setDuration_unit(e.toString());
        }

        @OnTextChanged(R.id.pluginAddPrice_edittext)
        void handlePriceChange(Editable e) {
            packages.get(getAdapterPosition()).setPackage_price(e.toString());
        }

        /**
         * Stores the code rather than the label: index pos is turned into the lowercased first
         * letter of that array entry by getCodeFromSpinner.
         */
        public void spinnerItemSelected(Spinner s, int pos) {
            packages.get(getAdapterPosition()).setDuration_base(getCodeFromSpinner(mContext, pos));
        }

    }
}
