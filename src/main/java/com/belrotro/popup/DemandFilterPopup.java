/*
 * Popup with three filter panels for the video list. The category panel has two lists, parents and
 * their children; one shared list shows either the sort or the price options. Selector picks the
 * panel and records tab. Picking an item in the child list or the shared list closes the popup,
 * updates the popup's own tab labels, and reports the text, selectedType and tab to the
 * FilterSelectListener. Category data is fetched once into the static tagData, reshaped by
 * onTagSelected, and then feeds both lists. FilterItemClickListener swaps the child list when a
 * parent is picked.
 */
package com.belrotro.popup;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.adapter.ChildTagAdapter;
import com.belrotro.adapter.DemandTagAdapter;
import com.belrotro.adapter.TextTagAdapter;
import com.belrotro.base.BasePopup;
import com.belrotro.bean.DemandTagBean;
import com.belrotro.eventBean.EventDemandPop2DemandBean;
import com.belrotro.inteface.DemandTagCallback;
import com.belrotro.presenter.DemandTagLoader;
import com.belrotro.utils.WindowUils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 筛选视频分类弹出框
 */
public class DemandFilterPopup extends BasePopup implements OnItemClickListener, DemandTagCallback {
    @ViewInject(R.id.id_parent_list)
    private ListView parentList;
    @ViewInject(R.id.id_child_list)
    ListView childList;
    @ViewInject(R.id.id_sort_list)
    private ListView sortList;
    @ViewInject(R.id.id_video_Type_layout)
    private LinearLayout typeLayout;
    @ViewInject(R.id.id_video_Sort_layout)
    private LinearLayout sortLayout;
    @ViewInject(R.id.id_type_text)
    private TextView typeText;
    @ViewInject(R.id.id_sort_text)
    private TextView sortText;
    @ViewInject(R.id.id_price_text)
    private TextView priceText;
    private DemandTagLoader tagRequest;
    private TextTagAdapter sortAdapter;
    DemandTagAdapter parentAdapter;
    ChildTagAdapter childAdapter;
    /**
     * Static, so categories are fetched once and shared by every instance and by
     * FilterItemClickListener. It stays null until the first load succeeds.
     */
    static DemandTagBean tagData;
    /**
     * Name of the last parent picked, sent with each selection. It stays 全部 until a parent row is
     * clicked.
     */
    String selectedType = "全部";
    @ViewInject(R.id.id_container)
    private LinearLayout container;
    private FilterSelectListener listener;
    private String[] sortNames = {"最新发布", "最受欢迎"};
    private String[] priceNames = {"价格从低至高", "价格从高至低"};

    private List<String> sortItems = new ArrayList<>();
    private List<String> priceItems = new ArrayList<>();

    private Activity activity2;
    private int tab;  //1类别, 2排序, 3价格

    public DemandFilterPopup(Activity activity) {
        super(activity, View.inflate(activity, R.layout.demand_filter_popup, null),
                WindowUils.getScreenSize(1, activity),
                WindowUils.getScreenSize(2, activity));
        activity2 = activity;
        tagRequest = new DemandTagLoader(activity, this);
        // The option arrays are copied into lists once, and Selector later swaps these lists into
        // the shared sort list.
        Collections.addAll(sortItems, sortNames);
        Collections.addAll(priceItems, priceNames);
        // Starts empty, so the list shows nothing until Selector fills it for tab 2 or 3. sortList
        // must already be injected once super returns.
        sortAdapter = new TextTagAdapter(activity, new ArrayList<String>(), R.layout.popup_type_item);
        sortList.setAdapter(sortAdapter);
        // Later instances skip the request and build their lists from the cached tagData.
        if (tagData == null) {
            tagRequest.loadTag("http://www.videoapp.example/app/app_api/getvideocategory");
        } else {
            populateLists();
        }
    }

    private void populateLists() {
        List<DemandTagBean.ParentType> parentTypes = new ArrayList<>();
        // Copied into new lists here, while FilterItemClickListener reads positions directly from
        // tagData.
        parentTypes.addAll(tagData.getData());

        parentAdapter = new DemandTagAdapter(activity2, parentTypes);
        parentList.setAdapter(parentAdapter);
        List<DemandTagBean.ParentType.ChildType> childTypes = new ArrayList<>();
        // The first parent's children fill the child list at the start. After onTagSelected, that
        // first parent is the combined 全部 entry.
        childTypes.addAll(tagData.getData().get(0).getType());
        childAdapter = new ChildTagAdapter(activity2, childTypes, R.layout.popup_type_item);
        childList.setAdapter(childAdapter);
    }

    public void Selector(View view) {
        // Retries the category request when nothing has loaded yet.
        if (tagData == null && parentAdapter == null) {
            tagRequest.loadTag("http://www.videoapp.example/app/app_api/getvideocategory");
        }
        switch (view.getId()) {
            case R.id.category: // LiveApplyActivity's category field opens the category panel
            case R.id.id_add_filter:
                // Panels toggle only when the requested one is hidden, so a repeated click leaves
                // the layout unchanged.
                if (typeLayout.getVisibility() == View.GONE) {
                    sortLayout.setVisibility(View.GONE);
                    typeLayout.setVisibility(View.VISIBLE);
                }
                tab = 1;
                break;
            case R.id.id_teach_filter:
                if (sortLayout.getVisibility() == View.GONE) {
                    sortLayout.setVisibility(View.VISIBLE);
                    typeLayout.setVisibility(View.GONE);
                }
                tab = 2;
                // Sort and price share sortList, and setData swaps which options it shows.
                sortAdapter.setData(sortItems);
                break;
            case R.id.id_pay_filter:
                if (sortLayout.getVisibility() == View.GONE) {
                    sortLayout.setVisibility(View.VISIBLE);
                    typeLayout.setVisibility(View.GONE);
                }
                tab = 3;
                sortAdapter.setData(priceItems);
                break;

        }
    }

    @Override
    public void setupPopup() {
        // Child and shared-list clicks go to onItemClick and end the selection. A parent click
        // only refreshes the child list.
        childList.setOnItemClickListener(this);
        sortList.setOnItemClickListener(this);
        parentList.setOnItemClickListener(new FilterItemClickListener(this));
    }

    @Override
    public void onTagSelected(DemandTagBean tagBean) {
        tagData = tagBean;
        // 在列表首位加入"全部"分类，包含所有子分类
        DemandTagBean.ParentType allParent = tagBean.new ParentType("全部");
        allParent.setType(new ArrayList<DemandTagBean.ParentType.ChildType>());
        allParent.getType().add(0, allParent.new ChildType("全部"));
        // Children are collected before each parent gets its own leading 全部, so the combined list
        // holds a single 全部. For parents A [a1, a2] and B [b1], the result is 全部 [全部, a1, a2, b1],
        // A [全部, a1, a2], B [全部, b1].
        for (DemandTagBean.ParentType data : tagBean.getData()) {
            allParent.getType().addAll(data.getType());
            data.getType().add(0, data.new ChildType("全部"));
        }
        // The combined parent goes first, so parent adapter rows line up with the positions in
        // this list.
        tagBean.getData().add(0, allParent);
        populateLists();
    }

    public void setListener(FilterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTagSelected(String pName) {
        // Replaces the shared list's adapter with a new empty one, which Selector then fills.
        sortAdapter = new TextTagAdapter(activity2, new ArrayList<String>(), R.layout.popup_type_item);
        sortList.setAdapter(sortAdapter);
    }

    public void hideContainer() {
        container.setVisibility(View.GONE);
    }

    @Override
    public void init(View view) {
        ViewUtils.inject(this, view);
    }

    @OnClick({R.id.id_add_filter, R.id.id_pay_filter, R.id.id_teach_filter, R.id.id_expand_popup, R.id.id_expand_container})
    public void onClick(View view) {
        // The tab buttons inside the popup switch panels just like the fragment's buttons do. Both
        // expand views only close the popup.
        switch (view.getId()) {
            case R.id.id_add_filter:
                tab = 1;
                Selector(view);
                break;
            case R.id.id_teach_filter:
                tab = 2;
                Selector(view);
                break;
            case R.id.id_pay_filter:
                tab = 3;
                Selector(view);
                break;
            case R.id.id_expand_popup:
                dismiss();
                break;
            case R.id.id_expand_container:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The value sent on is the tag set on tag_view, not its displayed text.
        TextView itemLable = (TextView) view.findViewById(R.id.tag_view);
        dismiss();
        String result = (String) itemLable.getTag();
        // Price labels get a short form. These two strings occur only in the price options.
        if (result.equals("价格从低至高")) {
            priceText.setText("价格最低");
        }
        if (result.equals("价格从高至低")) {
            priceText.setText("价格最高");
        }
        if (tab == 1) {
            typeText.setText(result);
        }
        if (tab == 2) {
            sortText.setText(result);
        }
        // With no listener, the labels still change but nothing reloads.
        if (listener != null) {
            listener.onFilterSelect(new EventDemandPop2DemandBean(result, selectedType, tab));
        }
    }
}
