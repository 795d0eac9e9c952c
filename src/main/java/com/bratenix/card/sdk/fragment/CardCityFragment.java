/*
 * Shows one level of a province and city list in a ListView. When its view is created it requests
 * the entries under the parent code given to newInstance. It copies and sorts the reply by Chinese
 * collation of the names, then shows it through AreaAdapter. A tap passes the chosen item and the
 * level count to the host. An empty reply passes null instead, with the same count. The host must
 * implement OnFragmentInteractionListener, which onAttach checks. It must also be a
 * CardCityListAct, because onCreateView casts to it for the device id and doObRequest. The
 * lifecycle methods call into f_2, z_2 and b_2 around their super calls, in a fixed order.
 */
package com.bratenix.card.sdk.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.f_2;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.act.stk.buy.CardCityListAct;
import com.bratenix.card.sdk.entity.req.GetProvinceListRequest;
import com.bratenix.card.sdk.entity.rsp.GetProvinceListRsp;
import com.bratenix.card.sdk.entity.rsp.item.GetProvinceListItem;
import com.bratenix.card.sdk.observer.PurchaseObserver;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

@SuppressLint("NewApi")
@m_2
public class CardCityFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Argument key for the parent code, which is sent as the request's fid.
     */
    private static final String ARG_PARAM1 = "parentCode";
    /**
     * Argument key for the level count, which is handed back unchanged with every listener
     * callback.
     */
    private static final String ARG_PARAM2 = "count";
    public a0 _nbs_trace;
    ListView mRefreshListView;

    private String mParam1;
    /**
     * Defaults to 0 when no arguments were set.
     */
    private int count;
    private AreaAdapter adapter;
    /**
     * Created only in onCreate, and only when arguments exist; otherwise it stays null.
     */
    Gson gson;
    private OnFragmentInteractionListener mListener;
    CardCityListAct activity;

    @SuppressLint("NewApi")
    public static CardCityFragment newInstance(String parentCode, int number) {
        CardCityFragment fragment = new CardCityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, parentCode);
        args.putInt(ARG_PARAM2, number);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time, so a host without the listener is caught before any request or
        // click.
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        z_2.F(getClass().getName());
        super.onCreate(savedInstanceState);
        // Without arguments, mParam1 stays null, count stays 0 and gson is not created.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            count = getArguments().getInt(ARG_PARAM2);
            gson = new Gson();
        }
        f_2.a(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        f_2.b(getClass().getName(), "com.bratenix.card.sdk.fragment.CardCityFragment", container);
        View view = inflater.inflate(R.layout.card_fragment_city, container, false);
        // Throws ClassCastException if the host activity is not a CardCityListAct.
        activity = (CardCityListAct) getActivity();
        mRefreshListView = (ListView) view.findViewById(R.id.refresh_list_view);
        mRefreshListView.setOnItemClickListener(this);
        GetProvinceListRequest request = new GetProvinceListRequest(activity.getDeviceId_2(), "GetProvinceList.Req");
        request.setFid(mParam1);
        // Produces the JSON string that doObRequest sends; a non-null gson passes the instanceof
        // test and goes through g_2.j.
        String data = !(gson instanceof Gson) ? gson.toJson(request) : g_2.j(gson, request);
        activity.doObRequest(data, new PurchaseObserver<GetProvinceListRsp>(activity) {
            @Override
            public void onSuccess(GetProvinceListRsp value) {
                super.onSuccess(value);
                ArrayList<GetProvinceListItem> provinceList = new ArrayList<>();
                // An empty level sets no adapter, so the list stays blank. The host gets a null
                // item with the current count instead.
                if (value.getProvinceList().size() == 0) {
                    if (mListener != null) {
                        mListener.onFragmentInteraction(null, count);
                    }
                    return;
                }
                // Both branches copy only EnProvinceCity, Id and ProvinceCity into fresh items and
                // mark each as not a leaf, so the adapter never holds the response's own objects.
                if (count == 1) {
                    for (int i = 0; i < value.getProvinceList().size(); i++) {
                        GetProvinceListItem model = new GetProvinceListItem();
                        model.setEnProvinceCity(((GetProvinceListItem) value.getProvinceList().get(i)).getEnProvinceCity());
                        model.setId(((GetProvinceListItem) value.getProvinceList().get(i)).getId());
                        model.setProvinceCity(((GetProvinceListItem) value.getProvinceList().get(i)).getProvinceCity());
                        model.setLeaf(false);
                        provinceList.add(model);
                    }
                } else {
                    for (int i = 0; i < value.getProvinceList().size(); i++) {
                        GetProvinceListItem model = new GetProvinceListItem();
                        model.setEnProvinceCity(((GetProvinceListItem) value.getProvinceList().get(i)).getEnProvinceCity());
                        model.setId(((GetProvinceListItem) value.getProvinceList().get(i)).getId());
                        model.setProvinceCity(((GetProvinceListItem) value.getProvinceList().get(i)).getProvinceCity());
                        model.setLeaf(false);
                        provinceList.add(model);
                    }
                }

                // Orders names by the collation rules for Locale.CHINESE, not by raw char values;
                // a Collator is fetched for each comparison.
                Collections.sort(provinceList, new Comparator<GetProvinceListItem>() {
                    @Override
                    public int compare(GetProvinceListItem t1, GetProvinceListItem t2) {
                        return Collator.getInstance(Locale.CHINESE).compare(t1.getProvinceCity(), t2.getProvinceCity());
                    }
                });

                // Uses the activity captured in onCreateView as the adapter's context.
                adapter = new AreaAdapter(CardCityFragment.this.activity, provinceList);
                Activity host = CardCityFragment.this.getActivity();
                // If the fragment has lost its activity when the reply arrives, the list is not
                // updated, though the adapter field has already been replaced.
                if (host == null) {
                    return;
                }
                // Posts setAdapter to the UI thread, so the ListView is touched there whichever
                // thread delivers onSuccess.
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshListView.setAdapter(adapter);
                    }
                });
            }
        });
        f_2.c(getClass().getName(), "com.bratenix.card.sdk.fragment.CardCityFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener lets late replies and clicks see null and skip the callback.
        mListener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        b_2.c(view,position,this);
        // Reads the row's item through the adapter by position, since getItemId returns 0 for
        // every row.
        GetProvinceListItem model = (GetProvinceListItem) parent.getAdapter().getItem(position);
        if (model == null){
            // b_2.d runs on both exit paths, matching the b_2.c call at the top.
            b_2.d();
            return;
        }
        if (mListener != null) {
            mListener.onFragmentInteraction(model, count);
        }
        b_2.d();
    }

    @Override
    public void onPause() {
        f_2.k().d(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        f_2.e(getClass().getName(), "com.bratenix.card.sdk.fragment.CardCityFragment");
        super.onResume();
        f_2.f(getClass().getName(), "com.bratenix.card.sdk.fragment.CardCityFragment");
    }

    @Override
    public void onStart() {
        f_2.k().g(getClass().getName(), "com.bratenix.card.sdk.fragment.CardCityFragment", this);
        super.onStart();
        f_2.h(getClass().getName(), "com.bratenix.card.sdk.fragment.CardCityFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        f_2.l(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Must be implemented by the host activity to receive the selected item.
     */
    public interface OnFragmentInteractionListener {
        /**
         * item is null when the requested level came back empty; count is the value passed to
         * newInstance.
         */
        void onFragmentInteraction(GetProvinceListItem item, int count);
    }

    class AreaAdapter extends BaseAdapter {
        ArrayList<GetProvinceListItem> provinceList;
        Context context;
        /**
         * Starts at 0, and the row-animation test treats 0 as "no previous row".
         */
        private int lastPosition;

        public AreaAdapter(Context context, ArrayList<GetProvinceListItem> list) {
            provinceList = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return provinceList.size();
        }

        @Override
        public Object getItem(int position) {
            return provinceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AreaAdapter.ViewHolder holder;

            // 如果convertView为null，则新建ConvertView，否则直接使用
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.card_item_city_list,
                        parent, false);
                holder = new AreaAdapter.ViewHolder();
                // Reads android.R.id.text1, so card_item_city_list must contain a TextView with
                // that id.
                holder.textView = (TextView) convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (AreaAdapter.ViewHolder) convertView.getTag();
            }
            GetProvinceListItem model = provinceList.get(position);
            holder.textView.setText(model.getProvinceCity());

            //如果位置大于上次，则视为上滑，向上弹出该item
            if (lastPosition < position && lastPosition != 0) {
                ObjectAnimator animator = ObjectAnimator
                        .ofFloat(convertView, "translationY",
                                convertView.getHeight() * 2, 0)
                        .setDuration(500);
                animator.start();
            }

            // Saved after each bind, so the next call compares against the last row drawn.
            lastPosition = position;
            return convertView;
        }

        class ViewHolder {
            public TextView textView;
        }
    }

}
