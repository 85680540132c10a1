/*
 * Shows RespirationModel entries as a drop-down style list. The first entry is a header row with
 * an arrow, and tapping it closes the list. Each later entry is an option that reports itself to
 * the SpinnerItemClick callback when tapped. Option rows are styled by their selected flag, and
 * the last one gets its own end background. onCreateViewHolder inflates into mBinding and
 * RespirationViewHolder reads its views from that field, so each holder must be built right after
 * its inflate.
 */
package pt.milalin.custom.adapters.recycler_adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pt.milalin.R;
import pt.milalin.databinding.SpinnerItemTextviewBinding;
import pt.milalin.model.RespirationModel;

public class RespirationAdapter extends RecyclerView.Adapter<RespirationAdapter.RespirationViewHolder> {

    private List<RespirationModel> content;
    /**
     * Receives both option taps and header taps; it is set once in the constructor.
     */
    private SpinnerItemClick<RespirationModel> callback;
    /**
     * The M context.
     */
    private Context mContext;
    /**
     * The M binding.
     */
    private SpinnerItemTextviewBinding mBinding;

    /**
     * Instantiates a new Respiration adapter.
     *
     * @param context the context
     */
    public RespirationAdapter(Context context, SpinnerItemClick<RespirationModel> newCallback) {
        mContext = context;
        content = new ArrayList<>();
        callback = newCallback;
    }

    @Override
    public RespirationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mBinding = SpinnerItemTextviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RespirationViewHolder(mBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(RespirationViewHolder holder, int position) {
        RespirationModel item = content.get(position);


        holder.mTextView.setText(item.getContent());
        // Position 0 is always the header, whatever its selected flag, and it never calls
        // onItemClick.
        if (position == 0) {
            holder.mTextView.setTextColor(mContext.getColor(R.color.letter_dark));
            holder.mTextView.setTypeface(ResourcesCompat.getFont(mContext, R.font.roboto_medium));
            holder.mView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.spinner_first_item));
            holder.mView.setOnClickListener(view -> callback.onCloseSpinner());
            // A recycled option row comes with its arrow hidden.
            holder.imageViewArrow.setVisibility(View.VISIBLE);
        } else {

            holder.mView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.spinner_middle_item));

            // Selection only changes the styling here; the adapter never sets the flag, so a new
            // selection shows only after refreshList.
            if (item.isSelected()) {
                holder.mTextView.setTextColor(mContext.getColor(R.color.colorPrimaryDark));
                holder.mTextView.setTypeface(ResourcesCompat.getFont(mContext, R.font.roboto_medium));

                holder.mView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.spinner_middle_item_selected));

                // With five entries, position 4 gets the last-item backgrounds instead of the
                // middle ones.
                if (position == content.size() - 1)
                    holder.mView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.spinner_last_item_selected));


            } else {
                holder.mTextView.setTextColor(mContext.getColor(R.color.darker_gray));
                holder.mTextView.setTypeface(ResourcesCompat.getFont(mContext, R.font.roboto_regular));

                holder.mView.setBackgroundTintList(null);

                if (position == content.size() - 1)
                    holder.mView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.spinner_last_item));

            }
            // The header shows the arrow; option rows always hide it.
            holder.imageViewArrow.setVisibility(View.GONE);
            // Each bind replaces the listener, so a recycled row reports only its current item.
            holder.mView.setOnClickListener(view -> callback.onItemClick(item));
        }
    }

    @Override
    public int getItemCount() {
        return content.size();
    }


    public void refreshList(List<RespirationModel> newContent) {
        // Keeps the caller's list itself and redraws every row.
        this.content = newContent;
        notifyDataSetChanged();
    }

    /**
     * The type Respiration view holder.
     */
    public class RespirationViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private final TextView mTextView;
        private final ImageView imageViewArrow;

        public RespirationViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            // Reads the adapter's mBinding, which must be the binding inflated for this itemView.
            mTextView = mBinding.textViewSpinner;
            imageViewArrow = mBinding.imageViewArrow;
        }


        public View getView() {
            return mView;
        }
    }
}
