/*
 * Binds credit check entries to list rows, each with an icon chosen by the entry's type and three
 * text fields, reusing row views through a ViewHolder kept as the view tag.
 */
package cn.britenor.android.wruser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.adapter2.SimpleListAdapter;
import cn.britenor.android.wruser.entity.CreditCheck;
import cn.britenor.android.wruser.utils.TextViewUtil;

import java.util.List;

public class CreditCheckAdapter extends SimpleListAdapter<CreditCheck> {
    public CreditCheckAdapter(Context context, int itemLayout, List<CreditCheck> listData) {
        super(context, itemLayout, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // New rows are inflated and their four children looked up once; recycled rows reuse the
        // tagged holder.
        if (convertView == null) {
            convertView = inflateItem();
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        CreditCheck creditCheck = getItem(position);
        int imageBG = R.mipmap.inquire_icon01;
        // Types 2 and 3 get their own icons; any other type, including 1 or an unexpected value,
        // keeps the first icon.
        switch (creditCheck.getType()){
            case 2:
                imageBG = R.mipmap.inquire_icon02;
                break;
            case 3:
                imageBG = R.mipmap.inquire_icon03;
                break;
        }
        TextViewUtil.setImageRes(vh.inquireIcon, imageBG);
        TextViewUtil.setText(vh.title, creditCheck.getTitle());
        TextViewUtil.setText(vh.content, creditCheck.getContent());
        TextViewUtil.setText(vh.info, creditCheck.getInfo());
        return convertView;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter.
     */
    class ViewHolder {
        TextView title;
        TextView content;
        TextView info;
        ImageView inquireIcon;
        public ViewHolder(View view){
            title = (TextView) view.findViewById(R.id.tv_title);
            content = (TextView) view.findViewById(R.id.tv_content);
            info = (TextView) view.findViewById(R.id.tv_info);
            inquireIcon = (ImageView) view.findViewById(R.id.iv_inquire);
        }
    }
}
