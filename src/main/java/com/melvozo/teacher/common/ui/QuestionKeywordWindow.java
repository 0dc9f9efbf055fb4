/*
 * A popup list of CollegeQuestion results in which the search keyword is shown red inside each
 * title. Callers feed pages through addAll, which records the keyword and sets the footer to
 * finished or idle from the running count and the total. Scrolling to the footer asks the listener
 * to load more for the stored keyword. Tapping a row dismisses the popup and hands that question
 * to the listener.
 */
package com.melvozo.teacher.common.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvozo.teacher.R;
import com.melvozo.teacher.common.ui.listview.AutoLoadListView;
import com.melvozo.teacher.common.ui.listview.LoadingFooter;
import com.melvozo.teacher.common.util.quickadapter.BaseAdapterHelper;
import com.melvozo.teacher.common.util.quickadapter.QuickAdapter;
import com.melvozo.teacher.main.teacher.model.CollegeQuestion;

import java.util.List;

public class QuestionKeywordWindow extends PopupWindow {
    private Context context;
    private QuickAdapter<CollegeQuestion> adapter = null;
    private onSelectListener listener = null;
    private String keyword = "";
    private AutoLoadListView listView = null;

    public QuestionKeywordWindow(Context context, onSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        adapter = new QuickAdapter<CollegeQuestion>(context, R.layout.view_text_pad15) {
            @Override
            protected void convert(BaseAdapterHelper helper, CollegeQuestion item, int position) {
                TextView textView = (TextView) helper.getView();
                textView.setText(makeKeyword(item.getTitle()));
            }
        };

        listView = (AutoLoadListView) View.inflate(context, R.layout.view_autolistview, null);
        setContentView(listView);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // Three quarters of the screen height, e.g. 1920 px gives 1440 px.
        setHeight(dm.heightPixels * 3 / 4);
        setWidth(dm.widthPixels);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.umeng_socialize_popup_dialog);
        setBackgroundDrawable(new BitmapDrawable());

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
        listView.setOnLoadNextListener(onLoadNextListener);
    }

    private SpannableString makeKeyword(String content) {
        SpannableString styledText;
        // Only the first match in the title is coloured, e.g. title "a b a" with keyword "a"
        // colours index 0 only.
        int start = content.indexOf(keyword);
        if (start == -1){
            styledText = new SpannableString(content);
        }else{
            styledText = new SpannableString(content);
            styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return styledText;
    }

    /**
     * Empties the rows, but the stored keyword and the footer state stay as they were.
     */
    public void clear() {
        adapter.clear();
    }

    public int getCount() {
        return adapter.getCount();
    }

    public void addAll(List<CollegeQuestion> questionList, String keyword, int total) {
        // Stored before rows are added so convert highlights with it, and onLoadMore later sends
        // this same keyword back.
        this.keyword = keyword;
        adapter.addAll(questionList);
        // The end is reached on an empty page or once the rows cover the total, e.g. total 25: 20
        // rows gives Idle, and after 5 more, 25 >= 25 gives TheEnd.
        if (questionList.size() == 0 || adapter.getCount() >= total) {
            listView.setState(LoadingFooter.State.TheEnd);
        } else {
            listView.setState(LoadingFooter.State.Idle);
        }
    }

    @Override
    public void showAsDropDown(View parent) {
        super.showAsDropDown(parent);
    }

    AdapterView.OnItemClickListener onItemClickListener = (parent, view, position, id) -> {
        // The popup closes before the listener runs, so the listener can open other UI.
        dismiss();
        if (listener != null) {
            listener.onSelect(adapter.getItem(position));
        }
    };

    AutoLoadListView.OnLoadNextListener onLoadNextListener = new AutoLoadListView.OnLoadNextListener() {
        @Override
        public void onLoadNext() {
            if (listener != null) {
                listener.onLoadMore(keyword);
            }
        }

        @Override
        public void onFooterClick() {

        }
    };

    /**
     * Implemented by the caller to receive the chosen question and to fetch the next page for a
     * keyword.
     */
    public interface onSelectListener {
        void onSelect(CollegeQuestion question);

        void onLoadMore(String keyword);
    }
}
