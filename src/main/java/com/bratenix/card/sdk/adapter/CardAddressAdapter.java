/*
 * Binds a list of express address items to rows that show name, phone, joined address, a default
 * tag and a selected mark, inside a swipe menu with set-default and delete buttons. getView reuses
 * rows through a ViewHolder kept in the row's tag, and on every call it rebinds every text field
 * and click handler. Each row action goes back to the caller through UpdateAddressListener as a
 * list position, and the adapter itself never changes the list.
 */
package com.bratenix.card.sdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.rsp.item.QueryExpressAddressItem;

import java.util.List;

public class CardAddressAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Read by position in getCount, getItem and getView; setAddressItemList swaps it without
     * notifying, so the caller must call notifyDataSetChanged afterwards for rows to refresh.
     */
    private List<QueryExpressAddressItem> addressItemList;
    private int selectPosition = -1;
    /**
     * Receives every row action; it must be set before the first click, because the handlers call
     * it without a null check.
     */
    private UpdateAddressListener updateAddressListener;


    public CardAddressAdapter(Context context, List<QueryExpressAddressItem> addressItemList) {
        this.context = context;
        this.addressItemList = addressItemList;
    }


    @Override
    public int getCount() {
        return addressItemList.size();
    }

    @Override
    public QueryExpressAddressItem getItem(int position) {
        return addressItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in its tag, so the view lookups below run
        // only once per inflated row.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.card_item_address, null);
            viewHolder = new ViewHolder();
            viewHolder.person_address_name_tv = convertView.findViewById(R.id.person_address_name_tv);
            viewHolder.person_address_phone_tv = convertView.findViewById(R.id.person_address_phone_tv);
            viewHolder.person_address_detial_tv = convertView.findViewById(R.id.person_address_detial_tv);
            viewHolder.person_address_edit_img = convertView.findViewById(R.id.person_address_edit_img);
            viewHolder.person_address_default_tv = convertView.findViewById(R.id.person_address_default_tv);
            viewHolder.person_address_select_img = convertView.findViewById(R.id.person_address_select_img);
            viewHolder.person_address_delete_img = convertView.findViewById(R.id.person_address_delete_img);
            viewHolder.person_address_default_img = convertView.findViewById(R.id.person_address_default_img);
            viewHolder.address_item_layout = convertView.findViewById(R.id.address_item_layout);
            viewHolder.swipeMenuLayout = convertView.findViewById(R.id.swipeMenuLayout);
            convertView.setTag(viewHolder);
        }
        QueryExpressAddressItem addressItem = addressItemList.get(position);
        // Each text field is written when the value is non-empty. An empty value clears the text
        // the reused view last showed.
        if (!TextUtils.isEmpty(addressItem.getUsername())) {
            viewHolder.person_address_name_tv.setText(addressItem.getUsername());
        } else {
            viewHolder.person_address_name_tv.setText("");
        }
        if (!TextUtils.isEmpty(addressItem.getTelephone())) {
            viewHolder.person_address_phone_tv.setText(addressItem.getTelephone());
        } else {
            viewHolder.person_address_phone_tv.setText("");
        }
        // The detail line joins location and address with no separator and shows only when both
        // are non-empty; for example, location "X" with an empty address shows nothing.
        if (!TextUtils.isEmpty(addressItem.getDelocation()) && !TextUtils.isEmpty(addressItem.getDeaddress())) {
            viewHolder.person_address_detial_tv.setText(addressItem.getDelocation() + addressItem.getDeaddress());
        } else {
            viewHolder.person_address_detial_tv.setText("");
        }
        if (!TextUtils.isEmpty(addressItem.getDesign())) {
            // Design "1" marks the default address and shows the default tag; any other non-empty
            // value hides it.
            if ("1".equals(addressItem.getDesign())) {
                viewHolder.person_address_default_tv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.person_address_default_tv.setVisibility(View.GONE);
            }
        }
        // The selected mark follows the item's own isSelect flag.
        if (addressItem.isSelect()) {
            viewHolder.person_address_select_img.setVisibility(View.VISIBLE);
        } else {
            viewHolder.person_address_select_img.setVisibility(View.GONE);
        }

        // Handlers are set again on every bind, so a reused row reports the position it shows now
        // rather than the one it was inflated for.
        viewHolder.address_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAddressListener.itemClick(position);
            }
        });

        viewHolder.person_address_edit_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAddressListener.update(position);
            }
        });


        viewHolder.person_address_default_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAddressListener.setDefault(position);
                // Closes this row's swipe menu at once after the action is passed on.
                viewHolder.swipeMenuLayout.quickClose();
            }
        });
        viewHolder.person_address_delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAddressListener.delete(position);
                viewHolder.swipeMenuLayout.quickClose();
            }
        });
        return convertView;
    }

    /**
     * Replaces the backing list without notifying the view.
     */
    public void setAddressItemList(List<QueryExpressAddressItem> addressItemList) {
        this.addressItemList = addressItemList;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setUpdateAddressListener(UpdateAddressListener updateAddressListener) {
        this.updateAddressListener = updateAddressListener;
    }

    /**
     * Row callbacks, each given the row's list position: a tap on the row body, the edit icon, the
     * delete button or the set-default button.
     */
    public interface UpdateAddressListener {
        void itemClick(int position);

        void update(int position);

        void delete(int position);

        void setDefault(int position);
    }

    /**
     * Holds the row's child views so that getView looks them up only when a row is inflated; the
     * delete and set-default controls are declared as TextViews.
     */
    static class ViewHolder {
        TextView person_address_name_tv;
        TextView person_address_phone_tv;
        TextView person_address_detial_tv;
        ImageView person_address_edit_img;
        TextView person_address_default_tv;
        ImageView person_address_select_img;
        TextView person_address_delete_img;
        TextView person_address_default_img;
        RelativeLayout address_item_layout;
        SwipeMenuLayout swipeMenuLayout;
    }
}
