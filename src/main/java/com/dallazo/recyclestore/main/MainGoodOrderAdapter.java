/*
 * Shows a list of goods attributes, each with a two-column grid of options to pick, and later
 * collects the picks as name/value pairs. The first time a row is bound, its comma-separated value
 * is split into option beans and cached in attributeList under the row's adapter position. Later
 * binds reuse that list, so choices survive scrolling and rebinding. Taps in the inner grid change
 * isSelected on those cached beans. An option whose original text equals Constant.CHANGE_OTHER
 * also opens an input dialog that renames it. getDataSelect then reads every cached list and
 * merges the selected values by attribute name.
 */
package com.dallazo.recyclestore.main;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallazo.recyclestore.Constant;
import com.dallazo.recyclestore.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MainGoodOrderAdapter extends BaseQuickAdapter<AttributeBean.ListBean.AttributeArrBean, BaseViewHolder> {

    private final Map<Integer, AttributeBean.ListBean> selectAttributeList = new HashMap<>();
    /**
     * Per-row option lists keyed by adapter position. convert fills them lazily, the grid's click
     * handler changes them, and getDataSelect reads them. Entries are only added within this
     * class, never removed.
     */
    public final Map<Integer, List<AttributeBean.ListBean>> attributeList = new HashMap<>();

    public MainGoodOrderAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public MainGoodOrderAdapter(@LayoutRes int layoutResId, @Nullable List<AttributeBean.ListBean.AttributeArrBean> data) {
        super(R.layout.good_attribute_list, data);
    }

    public MainGoodOrderAdapter(@Nullable List<AttributeBean.ListBean.AttributeArrBean> data) {
        super(R.layout.good_attribute_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttributeBean.ListBean.AttributeArrBean item) {
        helper.getAdapterPosition();
        // isCheckbox is captured by the click listener below. A value of 1 gives multi-select
        // toggling; any other value gives single-select.
        Integer isCheckbox = item.getIsCheckbox();
        if (item != null){
         helper.setText(R.id.good_order_attribute_tv_name, item.getName());
         String itemValue = item.getValue();
         // When the value is null, the row shows only its name and no grid layout manager or
         // adapter is set.
         if (itemValue != null){
             // Build the option list for this attribute once; the first option starts selected
             if (attributeList.get(helper.getAdapterPosition()) == null){
                 List<AttributeBean.ListBean> nextAttributeList = new ArrayList<>();
                 // String.split drops trailing empty pieces, so "S,M,L" gives three options and
                 // "S,M," gives two. Every option carries the attribute's name so that selections
                 // can be grouped later.
                 List<String> itemDataList = Arrays.asList(itemValue.split(","));
                 for (int i = 0; i < itemDataList.size(); i++) {
                     AttributeBean.ListBean attributeBean = new AttributeBean.ListBean();
                     if (i == 0){
                         attributeBean.setAttributeName(item.getName());
                         attributeBean.setName(itemDataList.get(i));
                         attributeBean.setIsSelected(1);
                     }else {
                         attributeBean.setAttributeName(item.getName());
                         attributeBean.setName(itemDataList.get(i));
                         attributeBean.setIsSelected(0);
                     }
                     nextAttributeList.add(attributeBean);
                 }
                 // Stored under the binding position. From then on the null check above skips
                 // rebuilding, which is what keeps the user's selection.
                 attributeList.put(helper.getAdapterPosition(), nextAttributeList);
             }
             RecyclerView mRecyclerView = helper.getView(R.id.recyclerView);
             // A new layout manager and a new grid adapter are created on every bind, both over
             // the same cached list instance, so changes made through the grid are exactly what
             // getDataSelect later sees.
             mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
             MainGoodItemAdapter mainGoodItemAdapter = new MainGoodItemAdapter(attributeList.get(helper.getAdapterPosition()));
             mRecyclerView.setAdapter(mainGoodItemAdapter);
             mainGoodItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                 @Override
                 public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                     // This bean is the same object held in attributeList, so item and the list
                     // lookups below refer to one entry.
                     AttributeBean.ListBean item = (AttributeBean.ListBean) adapter.getItem(position);
                     // Multi-select toggles the option; single-select keeps only the tapped one
                     if (isCheckbox == 1){
                         // Multi-select: the tap flips this option between 1 and 0 without
                         // touching the other options.
                         if (item.getIsSelected() != 1){
                             attributeList.get(helper.getAdapterPosition()).get(position).setIsSelected(1);
                         }else {
                             attributeList.get(helper.getAdapterPosition()).get(position).setIsSelected(0);
                         }
                     }else {
                         // Single-select: tapping an unselected option clears all options and then
                         // selects it, so A=1,B=0 followed by a tap on B gives A=0,B=1. Tapping
                         // the already selected option changes nothing, so exactly one option
                         // stays selected.
                         if (item.getIsSelected() != 1){
                             for (int i = 0; i < attributeList.get(helper.getAdapterPosition()).size(); i++) {
                                 attributeList.get(helper.getAdapterPosition()).get(i).setIsSelected(0);
                             }
                             attributeList.get(helper.getAdapterPosition()).get(position).setIsSelected(1);
                         }
                     }
                     // 按选项原来的名称判断，输入过内容的“其它”仍可再次输入
                     if (itemValue.split(",")[position].equals(Constant.CHANGE_OTHER)){
                         // Dialog for typing a custom value for the other option; Cancel only
                         // closes it.
                         QMUIDialog.EditTextDialogBuilder  builder = new QMUIDialog.EditTextDialogBuilder(mContext);
                         builder.setTitle("其它：")
                                 .setPlaceholder("请输入")
                                 .setInputType(InputType.TYPE_CLASS_TEXT)
                                 .addAction("取消", new QMUIDialogAction.ActionListener() {
                                     @Override
                                     public void onClick(QMUIDialog dialog, int index) {
                                         dialog.dismiss();
                                     }
                                 })
                                 .addAction("确定", new QMUIDialogAction.ActionListener() {
                                     @Override
                                     public void onClick(QMUIDialog dialog, int index) {
                                         CharSequence text = builder.getEditText().getText();
                                         // Empty input keeps the dialog open and shows a toast.
                                         // Non-empty input replaces this option's display name,
                                         // and getDataSelect then reports that text as the value.
                                         if (text != null && text.length() > 0) {
                                             dialog.dismiss();
                                             attributeList.get(helper.getAdapterPosition()).get(position).setName(text.toString());
                                             mainGoodItemAdapter.notifyDataSetChanged();
                                         } else {
                                             Toast.makeText(mContext, "请输入", Toast.LENGTH_SHORT).show();
                                         }
                                     }
                                 })
                                 .show();
                     }
                     // Redraws the grid right after the selection change. For the other option
                     // this runs before the dialog is answered, and confirming the dialog redraws
                     // again with the new name.
                     mainGoodItemAdapter.notifyDataSetChanged();
                 }
             });
         }

        }
    }

    /**
     * Turns every option with isSelected 1 into an attribute-name/option-name pair, then merges
     * pairs that share a name. Only rows that have been bound have lists, and iterating a HashMap
     * means the result does not follow row order.
     */
    public List<AttributeSelectBean.ListBean> getDataSelect() {
        List<AttributeSelectBean.ListBean> list = new ArrayList<>();
        Set<Integer> keySet = attributeList.keySet();
        for (Integer key : keySet) {
            for (int i = 0; i < attributeList.get(key).size(); i++) {
                if (attributeList.get(key).get(i).getIsSelected() == 1){
                    AttributeSelectBean.ListBean listBean = new AttributeSelectBean.ListBean();
                    listBean.setName(attributeList.get(key).get(i).getAttributeName());
                    listBean.setValue(attributeList.get(key).get(i).getName());
                    // Prints the row key, attribute name and chosen value to standard output.
                    System.out.println(key + attributeList.get(key).get(i).getAttributeName() + ":" + attributeList.get(key).get(i).getName());
                    list.add(listBean);
                }
            }
        }
        return mergeList(list);
    }

    // Joins values that share an attribute name into one entry, separated by spaces
    public static List<AttributeSelectBean.ListBean> mergeList(List<AttributeSelectBean.ListBean> list) {
        // Example: [color:red, size:L, color:blue] becomes color:"red blue" and size:L. The later
        // bean is changed to carry the joined value and replaces the earlier one in the map.
        HashMap<String, AttributeSelectBean.ListBean> map = new HashMap<>();
        for (AttributeSelectBean.ListBean bean : list) {
            if (map.containsKey(bean.getName())) {
                bean.setValue(map.get(bean.getName()).getValue()+" "+bean.getValue());

            }
            map.put(bean.getName(), bean);
        }
        // The passed list itself is emptied and refilled in HashMap order, so the caller's list is
        // changed and the same list is returned.
        list.clear();
        list.addAll(map.values());
        return list;
    }


    /**
     * Text-input dialog. OK closes it only when the field is non-empty; otherwise a toast asks for
     * a value and the dialog stays open. Cancel closes it.
     */
    public void showMenuDialogEditText(Context mContext) {
        QMUIDialog.EditTextDialogBuilder  builder = new QMUIDialog.EditTextDialogBuilder(mContext);
        builder.setTitle("属性值变更：")
                .setPlaceholder("请编辑您变更的属性值")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        CharSequence text = builder.getEditText().getText();
                        if (text != null && text.length() > 0) {
                            dialog.dismiss();
                        } else {
                            Toast.makeText(mContext, "请编辑属性值", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .show();
    }

    /**
     * Inner (non-static) grid adapter that draws one option per cell over a list owned by
     * attributeList.
     */
    public class MainGoodItemAdapter extends BaseQuickAdapter<AttributeBean.ListBean, BaseViewHolder> {

        public MainGoodItemAdapter(@LayoutRes int layoutResId, @Nullable List<AttributeBean.ListBean> data) {
            super(R.layout.good_order_head_item, data);
        }

        public MainGoodItemAdapter(@Nullable List<AttributeBean.ListBean> data) {
            super(R.layout.good_order_head_item, data);
        }

        public MainGoodItemAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, AttributeBean.ListBean item) {
            TextView mTextView = helper.getView(R.id.good_order_tv_name);
            if (item != null){
                helper.setText(R.id.good_order_tv_name, item.getName());
                // isSelected 1 gives the pressed-stroke background and shows the check icon; any
                // other value gives the plain stroke and hides the icon.
                if (item.getIsSelected() == 1){
                    mTextView.setBackgroundResource(R.drawable.edit_text_stroke_pressed);
                    helper.setVisible(R.id.good_order_iv_select, true);
                }else {
                    mTextView.setBackgroundResource(R.drawable.edit_text_stroke);
                    helper.setVisible(R.id.good_order_iv_select,false);
                }
            }

        }
    }
}
