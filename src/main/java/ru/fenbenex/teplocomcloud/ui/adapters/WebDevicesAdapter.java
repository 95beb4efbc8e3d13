/*
 * Lists web devices in a RecyclerView and reports taps and long presses with the position and the
 * device. Each row shows a name, a serial number, an online indicator and a divider line. The name
 * falls back to the model title when no alias is set. Click handlers read the holder's position at
 * click time and skip the callback when the holder has none. The list is held by reference; when
 * it is null the adapter shows no rows.
 */
package ru.fenbenex.teplocomcloud.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.TeplocomProvider;
import ru.fenbenex.teplocomcloud.conn_retrofit.entity.WebDevice;

public class WebDevicesAdapter extends RecyclerView.Adapter {
    private List<WebDevice> mWebDevices;
    /**
     * Taken from the parent in onCreateViewHolder and used for the string lookup in
     * onBindViewHolder. RecyclerView creates a holder before binding it, so this is set by then.
     */
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnLongClickListener;

    public WebDevicesAdapter(List<WebDevice> webDevices) {
        mWebDevices = webDevices;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_web_devices, parent, false);
        return new WebDevicesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WebDevicesViewHolder viewHolder = (WebDevicesViewHolder) holder;
        WebDevice webDevice = mWebDevices.get(position);
        // A null alias means none is set; any other alias is shown through toString().
        if (webDevice.getAlias() == null) {
            viewHolder.mNameTv.setText(webDevice.getModel().getTitle());
        } else {
            viewHolder.mNameTv.setText(webDevice.getAlias().toString());
        }
        // Built as label, colon, space, serial number. For example, a label "Serial" and serial
        // 123 give "Serial: 123".
        String serNum = mContext.getString(R.string.web_devices_serial_number) + ": " + webDevice.getSerialNumber();
        viewHolder.mSerialTv.setText(serNum);
        // Online devices get the primary tint and offline devices the ripple colour, both applied
        // through TeplocomProvider.
        if (mWebDevices.get(position).getIsOnline()) {
            TeplocomProvider.setTintToImage(viewHolder.mOnlineStatusIv, R.color.colorPrimary);
        } else {
            TeplocomProvider.setTintToImage(viewHolder.mOnlineStatusIv, R.color.colorRipple);
        }
        // The divider is hidden only on the last row. The else branch restores it because a
        // recycled holder may have last shown the final row.
        if (position == (mWebDevices.size() - 1)) {
            viewHolder.mLine.setVisibility(View.GONE);
        } else {
            viewHolder.mLine.setVisibility(View.VISIBLE);
        }
        viewHolder.mItemView.setOnClickListener(v -> {
            // The position is read at click time because items may have moved since binding.
            // NO_POSITION means the holder has no current position, so the tap is ignored.
            int clickPosition = holder.getAdapterPosition();
            if (mOnItemClickListener != null && clickPosition != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(clickPosition,
                        mWebDevices.get(clickPosition));
            }
        });
        viewHolder.mItemView.setOnLongClickListener(v -> {
            int clickPosition = holder.getAdapterPosition();
            if (mOnLongClickListener != null && clickPosition != RecyclerView.NO_POSITION) {
                mOnLongClickListener.onLongItemClick(clickPosition,
                        mWebDevices.get(clickPosition));
            }
            // Returns true even when no listener is set, which consumes the long press so no
            // ordinary click follows it.
            return true;
        });

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of throwing.
        if (mWebDevices == null) {
            return 0;
        }
        return mWebDevices.size();
    }

    /**
     * Finds the row's views by id once, when the holder is created, so binding only sets their
     * contents.
     */
    public class WebDevicesViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mNameTv;
        private TextView mSerialTv;
        private ImageView mOnlineStatusIv;
        private View mLine;

        WebDevicesViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
            mNameTv = itemView.findViewById(R.id.item_web_devices_name_tv);
            mOnlineStatusIv = itemView.findViewById(R.id.item_web_devices_status_iv);
            mLine = itemView.findViewById(R.id.item_web_devices_line);
            mSerialTv = itemView.findViewById(R.id.item_web_devices_serial_tv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, WebDevice webDevice);
    }

    public interface OnItemLongClickListener {
        void onLongItemClick(int position, WebDevice webDevice);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnLongClickListener(OnItemLongClickListener onLongClickListener) {
        this.mOnLongClickListener = onLongClickListener;
    }
}
