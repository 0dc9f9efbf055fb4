/*
 * Shows a list of Student records, one recycled row each, filling avatar, name, subject, province,
 * sex and two scores. A type string fixed at construction changes the rows: for "org" the btnZx
 * button is hidden. The list is kept by reference, so the caller's changes appear after
 * notifyDataSetChanged.
 */
package com.melvozo.teacher.main.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.melvozo.teacher.R;
import com.melvozo.teacher.common.util.sys.ImageLoader;
import com.melvozo.teacher.main.teacher.model.Student;

import java.util.List;

public class StudentAdapter extends BaseAdapter {

    private Context context;
    List<Student> mDatas;
    /**
     * Compared with equals in getView, so it must not be null or every row bind throws.
     */
    private String type;

    public StudentAdapter(Context context, List<Student> mDatas,String type) {
        this.context = context;
        this.mDatas = mDatas;
        this.type=type;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // A new row is inflated only when no view can be recycled, and its holder is stored in
            // the tag for reuse.
            convertView = View.inflate(context, R.layout.layout_student_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For org the button is hidden; other types leave its visibility untouched.
        if (type.equals("org")){
            holder.btnZx.setVisibility(View.GONE);
        }
        Student student = mDatas.get(position);
        ImageLoader.loadImage(student.getPicRealPath(), holder.avatar);
        holder.name.setText(student.getName());
        holder.textSubject.setText(student.getSubject());
        String province="";
        String city="";
        String area="";
        // Null place names fall back to empty strings, so the TextViews never receive null. For
        // example, a student with no province gets an empty area field.
        if (student.getProvince_name() == null) {
            province = "";
        } else {
            province = student.getProvince_name();
        }
        if (student.getCity_name() == null) {
            city = "";
        } else {
            city = student.getCity_name();
        }
        if (student.getArea_name() == null) {
            area = "";
        } else {
            area = student.getArea_name();
        }
        holder.textArea.setText(province);
        holder.sexTv.setText(student.getSex());
        // Scores are concatenated as they come, so a predicted score of 550 reads 预估分:550分.
        holder.yugufenTv.setText("预估分:" + student.getYugufen() + "分");
        holder.gaokaofenTv.setText("高考分:" + student.getGaokaofen() + "分");

        return convertView;
    }

    /**
     * Holds one row's views, found once by ButterKnife when the row is inflated.
     */
    static class ViewHolder {
        @Bind(R.id.avatar)
        RoundedImageView avatar;
        @Bind(R.id.btn_zx)
        ImageView btnZx;
        @Bind(R.id.right)
        LinearLayout right;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.text_subject)
        TextView textSubject;
        @Bind(R.id.text_area)
        TextView textArea;
        @Bind(R.id.sex_tv)
        TextView sexTv;
        @Bind(R.id.yugufen_tv)
        TextView yugufenTv;
        @Bind(R.id.gaokaofen_tv)
        TextView gaokaofenTv;
        @Bind(R.id.contentView)
        RelativeLayout contentView;
        @Bind(R.id.student_rl)
        RelativeLayout studentRl;
        @Bind(R.id.rootLayout)
        LinearLayout rootLayout;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
