/*
 * Hosts four student-list child fragments in a tabbed ViewPager and hands the selected tab its
 * request parameters. initView builds the pages once, wires the pager after layout, registers for
 * EventBus and schedules a delayed childInit. childInit runs again on every page selection and
 * after a filter result. The filter chosen in ConditionActivity comes back through
 * onActivityResult, is kept in studListAttr, shown as a highlighted summary line and turned into
 * parameters. Tab titles other than the first are rewritten by StudListTitle events.
 */
package com.melvozo.teacher.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.extend.http.RequestParams;
import com.melvozo.teacher.R;
import com.melvozo.teacher.util.SpanUtils;
import com.melvozo.teacher.util.UserSession;
import com.melvozo.teacher.adapter.FragmentAdapter;
import com.melvozo.teacher.callback.ParamsAware;
import com.melvozo.teacher.constant.StudType;
import com.melvozo.teacher.constant.StudentListType;
import com.melvozo.teacher.entity.StudListAttr;
import com.melvozo.teacher.ui.activity.ConditionActivity;
import com.melvozo.teacher.ui.basics.BaseFragment;
import com.melvozo.teacher.ui.basics.LazyLoadFragment;
import com.melvozo.teacher.ui.event.StudListTitle;
import com.melvozo.teacher.ui.fragment.student.StudAllFragment;
import com.melvozo.teacher.ui.fragment.student.StudConcernFragment;
import com.melvozo.teacher.ui.fragment.student.StudLookMeFragment;
import com.melvozo.teacher.ui.fragment.student.StudSignUpFragment;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;

public class StudentFragment extends BaseFragment {
    /**
     * Request code for ConditionActivity; onActivityResult reads the filter only when the result
     * carries this code.
     */
    private static final int REQ_CONDITION = 1001;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.image1)
    ImageView image1;

    /**
     * initView builds this only while it is null, so the same four child instances are reused when
     * the view is re-created. Its order must match the tab order, because childInit indexes it by
     * the selected tab position.
     */
    private ArrayList<LazyLoadFragment> fragments = null;

    /**
     * Null until a filter result arrives; while null, childInit sends only the account, item and
     * current province.
     */
    private StudListAttr studListAttr = null;

    @Override
    protected int getLayoutId() {
        return R.layout.ui_fragment_student;
    }

    @Override
    protected void initView() {
        if (fragments == null) {
            fragments = new ArrayList<>();

            fragments.add(new StudAllFragment().setTitle(StudType.ALL.getValue()));
            fragments.add(new StudLookMeFragment().setTitle(StudType.LOOK.getValue()));
            fragments.add(new StudConcernFragment().setTitle(StudType.CONCERN.getValue()));
            fragments.add(new StudSignUpFragment().setTitle(StudType.SUBSCRIBE.getValue()));
        }

        //保证在onCreateView之后执行
        getView().post(new Runnable() {
            @Override
            public void run() {
                FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments);

                viewpager.setAdapter(adapter);
                // Keeps one page on each side of the current one alive.
                viewpager.setOffscreenPageLimit(1);
                tabLayout.setupWithViewPager(viewpager);

                viewpager.addOnPageChangeListener(pageChangeListener);
            }
        });

        // Balanced by the unregister call in onDestroyView; from here on onEventMainThread
        // receives StudListTitle posts.
        EventBus.getDefault().register(this);

        //保证在viewPager初始化之后执行
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                childInit();
            }
        }, 1L * 1000L);
    }

    /**
     * Only page selection matters here: each newly selected tab gets fresh params through
     * childInit.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            childInit();
        }
    };

    /**
     * Builds a RequestParams for the selected tab and passes it through setParams when that
     * fragment implements ParamsAware. Returns quietly when this fragment is not visible, the
     * views are unbound, or no tab is selected yet (position -1). In that last case the delayed
     * call from initView does nothing.
     */
    private void childInit() {
        if (!isVisible() || fragments == null || tabLayout == null) {
            return;
        }

        LazyLoadFragment selectFragment = tabLayout.getSelectedTabPosition() == -1
                ? null : fragments.get(tabLayout.getSelectedTabPosition());
        if (selectFragment == null) {
            return;
        }

        if (selectFragment instanceof ParamsAware) {
            RequestParams params = RequestParams.create();

            params.put("account_id", UserSession.getAccountId());
            params.put("item_id", UserSession.getItemId());
            // With a filter, the score range, science key, province, type key (as a string) and
            // year all come from studListAttr.
            if (studListAttr == null) {
                params.put("province", UserSession.getCurrentProvince().getArea_code());
            } else {
                params.put("startScore", studListAttr.getMinScore())
                        .put("endScore", studListAttr.getMaxScore())
                        .put("studentType", studListAttr.getScienceKey())
                        .put("province", studListAttr.getProvinceCode())
                        .put("target_abroad", String.valueOf(studListAttr.getType().getKey()))
                        .put("user_year", studListAttr.getYear());
            }

            ((ParamsAware) selectFragment).setParams(params);
        }
    }

    @OnClick(R.id.linear2)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), ConditionActivity.class);
        // The current filter, possibly null, goes out under the same key that onActivityResult
        // reads back.
        intent.putExtra("StudListAttr", studListAttr);
        getActivity().startActivityForResult(intent, REQ_CONDITION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, or a missing Intent, leaves the filter and the summary unchanged.
        if (resultCode != 1003 || data == null) {
            return;
        }

        if (requestCode == REQ_CONDITION) {
            studListAttr = data.getParcelableExtra("StudListAttr");

            // Each active condition is appended with a leading "+". The province is added when it
            // has a code. The score range is added unless it is exactly "0" to "750". The science
            // name is added unless its key is "0", the type unless its value is "不限", and the year
            // unless it is "0". Example: province X with range 500-600 gives "X+500-600分".
            StringBuffer sb = new StringBuffer();
            if (!TextUtils.isEmpty(studListAttr.getProvinceCode())) {
                sb.append(studListAttr.getProvinceName());
            }
            if (!"0".equals(studListAttr.getMinScore()) || !"750".equals(studListAttr.getMaxScore())) {
                sb.append("+" + studListAttr.getMinScore());
                sb.append("-" + studListAttr.getMaxScore() + "分");
            }
            if (!"0".equals(studListAttr.getScienceKey())) {
                sb.append("+" + studListAttr.getScienceName());
            }
            if (!"不限".equals(studListAttr.getType().getValue())) {
                if (StudentListType.NO_INTENTION.equals(studListAttr.getType())) {
                    sb.append("+" + StudentListType.NO_INTENTION.getValue());
                } else {
                    sb.append("+有" + studListAttr.getType().getValue() + "留学意向");
                }
            }
            if (!"0".equals(studListAttr.getYear())) {
                sb.append("+" + studListAttr.getYear() + "年高考");
            }
            // Without a province the text starts with "+", which is dropped here; "+500-600分"
            // becomes "500-600分".
            if (sb.length() > 1 && "+".equals(sb.substring(0, 1))) {
                sb.deleteCharAt(0);
            }

            if (sb.length() > 0) {
                sb.insert(0, "已为您筛选 ");
                sb.append("的生源如下：");

                // highlight the filter text between the 6-char prefix and the 6-char suffix
                int idx0 = 0 + 6;
                // The prefix and suffix are six characters each, so idx1 works out to the length
                // of the filter text alone. For "500-600分" the full string has 20 characters, idx0
                // is 6 and idx1 is 8.
                int idx1 = sb.length() - 6 - 6;
                text1.setText(SpanUtils.colorSpan(getActivity(), R.color.colorTheme, sb.toString(), idx0, idx1));
                text1.setVisibility(View.VISIBLE);

                image1.setImageResource(R.mipmap.filter_filling);
            } else {
                text1.setVisibility(View.GONE);
                image1.setImageResource(R.mipmap.filter);
            }

            // Sends fresh params to the selected tab so it reloads with the new filter.
            childInit();
        }
    }

    /**
     * Tabs from index 1 onward are updated. The tab whose index equals the event position takes
     * the event title. Every other tab gets its StudType value back, looked up by its index as a
     * string key. The first tab is never touched, and a position outside that range only resets
     * titles.
     */
    public void onEventMainThread(StudListTitle stud) {
        if (tabLayout == null) {
            return;
        }
        int position = stud.getPosition();
        for (int i = 1; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }

            if (position == i && i != 0) {
                tab.setText(stud.getTitle());
            } else {
                tab.setText(StudType.getValueByKey(String.valueOf(i)));
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


}
