/*
 * Shows order lines as rows with an amount, an editable count, and plus and minus icons, and hands
 * count changes to the caller instead of applying them, except when an emptied field is reset to
 * zero. Plus and minus clicks go to OnClickAddCloseListenter with a type code and the current
 * count, and typed text goes to OnTextListenter. A delete press removes the entity from the list
 * before passing it to IDeleteItem. Each row's EditText carries its current position as its tag,
 * and the text watcher and focus listener read that tag, so reused rows report the row they now
 * show.
 */
package com.bratenix.card.sdk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.CardMoneyEntity;
import com.bratenix.card.sdk.utils.AmountUtils;

import java.util.ArrayList;

public class CardDzkMoneyItemAdapter extends BaseAdapter {


    private final Context context;

    /**
     * Receives plus and minus clicks with the clicked view, type 2 for plus or 1 for minus, the
     * row position and the count held when the click ran.
     */
    public interface OnClickAddCloseListenter {
        void onItemClick(View v, int type, int pos, int num);
    }

    /**
     * Receives the row position and the full text of the count field on every change, including
     * changes made by setText during binding.
     */
    public interface OnTextListenter {
        void onTextChange(int pos, String content);
    }

    /**
     * Position of the item whose count field was last touched, -1 if none
     */
    private int mTouchItemPosition = -1;
    /**
     * Shared with the caller through getList; add, remove and the delete button change it and
     * notify, while setList and setEnterprisePreOrderBeanList only replace it.
     */
    private ArrayList<CardMoneyEntity> list;
    private OnClickAddCloseListenter onClickAddCloseListenter;
    private OnTextListenter onTextListenter;
    private IDeleteItem deleteItem;


    public CardDzkMoneyItemAdapter(Context context, ArrayList<CardMoneyEntity> list) {
        this.context = context;
        this.list = list;
    }

    public void add(CardMoneyEntity enterprisePreOrderBean) {
        list.add(enterprisePreOrderBean);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CardMoneyEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public ArrayList<CardMoneyEntity> getList() {
        return list;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        final CardMoneyEntity enterprisePreOrderBean = list.get(position);
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.card_item_money_list, null);
            viewHolder = new ViewHolder();
            viewHolder.amount_TV = convertView.findViewById(R.id.amount_TV);
            viewHolder.wubaiyuan_count_ET = convertView.findViewById(R.id.item_wubaiyuan_count_ET);
            // Attached once per inflated row; it reports the position stored in the field's tag,
            // which every bind refreshes, so it stays correct after the row is reused.
            MyTextWatcher myTextWatcher = new MyTextWatcher(position, viewHolder);
            viewHolder.wubaiyuan_count_ET.addTextChangedListener(myTextWatcher);


            viewHolder.jiahao_IV = convertView.findViewById(R.id.item_jiahao_IV);
            viewHolder.jianhao_IV = convertView.findViewById(R.id.item_jianhao_IV);
            viewHolder.btnDelete = convertView.findViewById(R.id.btnDelete);
            viewHolder.swipeMenuLayout = convertView.findViewById(R.id.swipeMenuLayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Records the row when the finger lifts; returning false leaves the touch to the EditText,
        // so the field still takes focus and moves its cursor.
        viewHolder.wubaiyuan_count_ET.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                    mTouchItemPosition = position;
                }
                return false;
            }
        });
        // Must be set before the setText below, because that setText fires the watcher, which
        // reads this tag for the position.
        viewHolder.wubaiyuan_count_ET.setTag(position);

        // After a rebind, only the last touched row takes focus, with its cursor at the end of the
        // text, and every other row drops focus; after typing in row 2, for example,
        // notifyDataSetChanged rebinds row 2 with focus and the other rows without it.
        if (mTouchItemPosition != -1) {
            if (mTouchItemPosition == position) {
                viewHolder.wubaiyuan_count_ET.requestFocus();
                viewHolder.wubaiyuan_count_ET.setSelection(viewHolder.wubaiyuan_count_ET.getText().length());
            } else {
                viewHolder.wubaiyuan_count_ET.clearFocus();
            }
        } else {
            viewHolder.wubaiyuan_count_ET.clearFocus();
        }
        // A count of 0 or less hides the minus icon and the field and leaves only the plus icon; a
        // positive count such as 3 shows both and writes "3" into the field.
        if (enterprisePreOrderBean.getOrder_count() <= 0) {
            invisibile(viewHolder);
            viewHolder.jiahao_IV.setImageResource(R.drawable.card_icon_jiahao);
        } else {
            visibile(viewHolder);
            viewHolder.jiahao_IV.setImageResource(R.drawable.card_icon_add);
            viewHolder.wubaiyuan_count_ET.setText("" + enterprisePreOrderBean.getOrder_count());
        }

        viewHolder.amount_TV.setText("¥" + AmountUtils.TOdouble(Double.parseDouble("" + enterprisePreOrderBean.getOrder_amound())));
        // The position is stored under each icon's own id as the tag key, so the clicked view
        // handed to the listener carries its row.
        viewHolder.jiahao_IV.setTag(R.id.item_jiahao_IV, position);
        viewHolder.jianhao_IV.setTag(R.id.item_jianhao_IV, position);

        // type 2: increase the count
        viewHolder.jiahao_IV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus first runs the focus listener set in visibile, so an emptied
                // field is written back as count 0 before the count is read for the callback.
                viewHolder.wubaiyuan_count_ET.clearFocus();
                onClickAddCloseListenter.onItemClick(v, 2, position, enterprisePreOrderBean.getOrder_count());

            }
        });
        // type 1: decrease the count
        viewHolder.jianhao_IV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.wubaiyuan_count_ET.clearFocus();
                onClickAddCloseListenter.onItemClick(v, 1, position, enterprisePreOrderBean.getOrder_count());

            }
        });

        viewHolder.swipeMenuLayout.setSwipeEnable(false);
        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entity by object, notifies, then hands the removed entity to
                // deleteItem, which must already be set.
                CardMoneyEntity bean= list.get(position);
                list.remove(bean);
                notifyDataSetChanged();
                deleteItem.deleteItem(bean);
                viewHolder.swipeMenuLayout.quickClose();
            }
        });

        return convertView;
    }

    static class ViewHolder {
        TextView amount_TV;
        EditText wubaiyuan_count_ET;
        ImageView jiahao_IV, jianhao_IV;
        ImageView btnDelete;
        SwipeMenuLayout swipeMenuLayout;
    }

    private class MyTextWatcher implements TextWatcher {

        private final int index;
        private final ViewHolder holder;

        public MyTextWatcher(int index, ViewHolder holder) {
            this.index = index;
            this.holder = holder;

        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The position comes from the field's tag, not from the position this watcher was
            // created with.
            onTextListenter.onTextChange((int) holder.wubaiyuan_count_ET.getTag(), s.toString());
            holder.wubaiyuan_count_ET.setSelection(holder.wubaiyuan_count_ET.getText().length());

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    public void remove(CardMoneyEntity bean) {
        list.remove(bean);
        notifyDataSetChanged();
    }

    /**
     * Shows the minus icon and the count field and adds a focus listener to the field. On any
     * focus change with empty text, the listener hides both again, sets that row's count to 0,
     * clears the text (which fires the watcher with an empty string) and notifies so the row is
     * rebound.
     */
    public void visibile(final ViewHolder viewHolder) {
        viewHolder.jianhao_IV.setVisibility(View.VISIBLE);
        viewHolder.wubaiyuan_count_ET.setVisibility(View.VISIBLE);
        viewHolder.wubaiyuan_count_ET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String s = viewHolder.wubaiyuan_count_ET.getText().toString();
                if (TextUtils.isEmpty(s) || s.equals("")) {
                    invisibile(viewHolder);
                    viewHolder.jiahao_IV.setImageResource(R.drawable.card_icon_jiahao);
                    list.get((Integer) viewHolder.wubaiyuan_count_ET.getTag()).setOrder_count(0);
                    viewHolder.wubaiyuan_count_ET.setText("");
                    notifyDataSetChanged();

                }

            }
        });
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden views take no space in the row.
     */
    public void invisibile(ViewHolder viewHolder) {
        viewHolder.jianhao_IV.setVisibility(View.GONE);
        viewHolder.wubaiyuan_count_ET.setVisibility(View.GONE);
    }

    /**
     * Replaces the list without notifying; the caller must call notifyDataSetChanged.
     */
    public void setEnterprisePreOrderBeanList(ArrayList<CardMoneyEntity> list) {
        this.list = list;
    }

    public void setOnClickAddCloseListenter(OnClickAddCloseListenter onClickAddCloseListenter) {
        this.onClickAddCloseListenter = onClickAddCloseListenter;
    }

    public void setOnTextListenter(OnTextListenter onTextListenter) {
        this.onTextListenter = onTextListenter;
    }


    public void setDeleteItem(IDeleteItem deleteItem) {
        this.deleteItem = deleteItem;
    }

    public interface IDeleteItem {
        void deleteItem(CardMoneyEntity bean);

    }

    /**
     * Does the same as setEnterprisePreOrderBeanList.
     */
    public void setList(ArrayList<CardMoneyEntity> list) {
        this.list = list;
    }
}
