/*
 * Shows MockedNotification items in a RecyclerView with two row kinds. Type 4 items become alert
 * rows with a message and a read button; all other types become normal rows that can show an
 * oxygen or blood-pressure reading against its ideal from Constants. onCreateViewHolder inflates
 * the row binding into a field and the view holder constructors read that field, so each holder
 * must be built right after its own inflate. The context passed in also acts as the INotification
 * observer and is told when an alert is marked read. refreshList replaces the whole list and
 * redraws every row.
 */
package pt.milalin.custom.adapters.recycler_adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pt.milalin.R;
import pt.milalin.custom.Constants;
import pt.milalin.databinding.NotificationAlertRowBinding;
import pt.milalin.databinding.NotificationNormalRowBinding;
import pt.milalin.model.MockedNotification;

public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The M context.
     */
    private final Context mContext;

    /**
     * Row kinds returned by getItemViewType and checked again in onCreateViewHolder.
     */
    private final int VIEW_TYPE_NORMAL = 0;
    private final int VIEW_TYPE_ALERT = 1;
    /**
     * The Notification list.
     */
    private List<MockedNotification> notificationList;
    /**
     * The M notification normal row binding.
     */
    private NotificationNormalRowBinding mNotificationNormalRowBinding;
    /**
     * The last inflated binding of each kind; it is valid only for the holder built straight after
     * it.
     */
    private NotificationAlertRowBinding mNotificationAlertRowBinding;
    /**
     * The Observer.
     */
    private INotification observer;

    /**
     * Instantiates a new Notifications adapter.
     *
     * @param context the context
     */
    public NotificationsAdapter(Context context) {
        notificationList = new ArrayList<>();
        this.mContext = context;
        // The context must implement INotification, or this cast throws ClassCastException when
        // the adapter is created.
        this.observer = (INotification) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than VIEW_TYPE_NORMAL builds an alert row.
        if (viewType == VIEW_TYPE_NORMAL) {
            mNotificationNormalRowBinding = NotificationNormalRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            LinearLayout view = mNotificationNormalRowBinding.getRoot();
            return new NormalNotifViewHolder(view);
        } else {
            mNotificationAlertRowBinding = NotificationAlertRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            LinearLayout view = mNotificationAlertRowBinding.getRoot();
            return new AlertNotifViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 4 gets an alert row; types 1, 2 and any other value get a normal row.
        return notificationList.get(position).getType() == 4 ? VIEW_TYPE_ALERT : VIEW_TYPE_NORMAL;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MockedNotification item = notificationList.get(position);

        // The holder class, not the item type, picks the branch, which matches the view type
        // chosen in getItemViewType.
        if (holder instanceof NormalNotifViewHolder) {
            NormalNotifViewHolder holderNormal = (NormalNotifViewHolder) holder;

            // Read state sets both label and colour, and both are set on every bind because rows
            // are recycled.
            holderNormal.getButtonRead().setTextColor(
                    item.isState() ? mContext.getColor(R.color.read_green) : mContext.getColor(R.color.colorPrimary));

            holderNormal.getButtonRead().setText(item.isState() ? mContext.getString(R.string.lida) : mContext.getString(R.string.ler));

            // The date string is shown as stored, with no formatting here.
            holderNormal.getTextViewData().setText(item.getDate());
            // Only types 1 and 2 set the title, icon, ideal and value; for any other type this
            // bind leaves those views untouched.
            switch (item.getType()) {
                case 1:
                    holderNormal.getTextViewNotifTitle().setText(mContext.getString(R.string.oxigen));

                    // Below the minimum shows the falling icon, above the maximum the rising one, and
                    // the range inclusive the stable one.
                    if (item.getValueHigh() < Constants.IDEAL_OXIGENIO_MIN)
                        holderNormal.getImageViewValor().setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.descida_risco));
                    else if (item.getValueHigh() > Constants.IDEAL_OXIGENIO_MAX)
                        holderNormal.getImageViewValor().setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.subida_risco));
                    else if (item.getValueHigh() >= Constants.IDEAL_OXIGENIO_MIN && item.getValueHigh() <= Constants.IDEAL_OXIGENIO_MAX)
                        holderNormal.getImageViewValor().setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.estavel));

                    // The ideal text is formatted with the bounds 90 and 95.
                    holderNormal.getTextViewIdeal().setText(mContext.getString(R.string.ideal_oxigenio, Constants.IDEAL_OXIGENIO_MIN, Constants.IDEAL_OXIGENIO_MAX));
                    // Prints the high value with a percent sign, e.g. 93 gives "93%" and the
                    // stable icon; 88 would give the falling icon and 97 the rising one.
                    holderNormal.getTextViewValor().setText(String.format(Locale.getDefault(), "%s%%", item.getValueHigh()));

                    break;
                case 2:
                    holderNormal.getTextViewNotifTitle().setText(mContext.getString(R.string.ta));

                    // The ideal low-to-high ratio is 95/110, about 0.864. A ratio above it shows
                    // the rising icon and a ratio below it shows the falling one. E.g. 80/120
                    // gives 0.667 and falling; 100/110 gives 0.909 and rising.
                    double ideal = (double) Constants.IDEAL_TA_DENOMIN / Constants.IDEAL_TA_NUMER;
                    double measure = (double) item.getValueLow() / item.getValueHigh();
                    if (measure > ideal) {
                        holderNormal.getImageViewValor().setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.subida_risco));
                    } else if (measure < ideal) {
                        holderNormal.getImageViewValor().setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.descida_risco));
                    } else if (measure == ideal) {
                        holderNormal.getImageViewValor().setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.estavel));
                    }
                    // The ideal string receives 95 first, then 110.
                    holderNormal.getTextViewIdeal().setText(mContext.getString(R.string.ideal_tensao_arterial, Constants.IDEAL_TA_DENOMIN, Constants.IDEAL_TA_NUMER));
                    // Low over high, in the order of the ideal above.
                    holderNormal.getTextViewValor().setText(String.format(Locale.getDefault(), "%s/%s", item.getValueLow(), item.getValueHigh()));

                    break;
            }

        } else if (holder instanceof AlertNotifViewHolder) {
            AlertNotifViewHolder holderAlerta = (AlertNotifViewHolder) holder;
            // Alert rows reuse the ideal text view to show the notification message.
            holderAlerta.getTextViewData().setText(item.getDate());
            holderAlerta.getTextViewIdeal().setText(item.getMessage());
            holderAlerta.getButtonRead().setTextColor(
                    item.isState() ? mContext.getColor(R.color.read_green) : mContext.getColor(R.color.colorPrimary));

            // Marks the model as read and hands it to the observer. Nothing notifies the adapter,
            // so the colour changes the next time this row is bound.
            holderAlerta.getButtonRead().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setState(true);
                    observer.notificationReadClick(item);
                }
            });

            // The label is the same whether or not the alert is read; only the colour set above
            // reflects the state.
            holderAlerta.getButtonRead().setText(mContext.getString(R.string._submeter));

        }
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }


    /**
     * Refresh list.
     *
     * @param newNotificationList the new notification list
     */
    public void refreshList(List<MockedNotification> newNotificationList) {
        // Keeps the caller's list rather than a copy, and redraws every row.
        this.notificationList = newNotificationList;
        notifyDataSetChanged();
    }

    /**
     * The interface Notification.
     */
    public interface INotification {
        /**
         * Notification read click.
         *
         * @param model the model
         */
        void notificationReadClick(MockedNotification model);
    }

    /**
     * The type Normal notif view holder.
     */
    public class NormalNotifViewHolder extends RecyclerView.ViewHolder {
        /**
         * The M view.
         */
        private final View mView;
        /**
         * The Image view valor.
         */
        private ImageView imageViewValor;
        /**
         * The Text view notif title.
         */
        private TextView textViewNotifTitle, textViewValor, textViewData, textViewIdeal;
        /**
         * The Button read.
         */
        private Button buttonRead;

        /**
         * Instantiates a new Normal notif view holder.
         *
         * @param view the view
         */
        public NormalNotifViewHolder(View view) {
            // Reads mNotificationNormalRowBinding from the enclosing adapter, which
            // onCreateViewHolder has just set for this very view.
            super(view);
            this.mView = view;
            buttonRead = mNotificationNormalRowBinding.buttonLer;
            textViewValor = mNotificationNormalRowBinding.textViewValor;
            textViewData = mNotificationNormalRowBinding.textViewData;
            textViewIdeal = mNotificationNormalRowBinding.textViewIdeal;
            imageViewValor = mNotificationNormalRowBinding.imageViewValor;
            textViewNotifTitle = mNotificationNormalRowBinding.textViewNotifTitle;
        }

        /**
         * Gets view.
         *
         * @return the view
         */
        public View getView() {
            return mView;
        }

        /**
         * Gets button read.
         *
         * @return the button read
         */
        public Button getButtonRead() {
            return buttonRead;
        }

        /**
         * Gets text view valor.
         *
         * @return the text view valor
         */
        public TextView getTextViewValor() {
            return textViewValor;
        }

        /**
         * Gets text view data.
         *
         * @return the text view data
         */
        public TextView getTextViewData() {
            return textViewData;
        }

        /**
         * Gets text view ideal.
         *
         * @return the text view ideal
         */
        public TextView getTextViewIdeal() {
            return textViewIdeal;
        }

        /**
         * Gets image view valor.
         *
         * @return the image view valor
         */
        public ImageView getImageViewValor() {
            return imageViewValor;
        }

        /**
         * Gets text view notif title.
         *
         * @return the text view notif title
         */
        public TextView getTextViewNotifTitle() {
            return textViewNotifTitle;
        }
    }

    /**
     * Holder for type 4 rows; like the normal holder, it takes its views from the binding field
     * set just before it is built.
     */
    private class AlertNotifViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        private Button buttonRead;
        private TextView textViewData, textViewIdeal;

        public AlertNotifViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            buttonRead = mNotificationAlertRowBinding.buttonLer;
            textViewData = mNotificationAlertRowBinding.textViewData;
            textViewIdeal = mNotificationAlertRowBinding.textViewIdeal;
        }

        public View getView() {
            return mView;
        }

        public TextView getTextViewIdeal() {
            return textViewIdeal;
        }

        public TextView getTextViewData() {
            return textViewData;
        }

        public Button getButtonRead() {
            return buttonRead;
        }
    }
}
