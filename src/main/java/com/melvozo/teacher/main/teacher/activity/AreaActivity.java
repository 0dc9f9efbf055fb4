/*
 * Lets the user pick an area from an alphabetical, sticky-header list and returns it to the caller
 * as a "city" extra with RESULT_OK. onCreate binds the views, wires the side letter bar, the item
 * clicks and the search box, then fetches areas from the server. The response gets pinyin
 * initials, is sorted with PinyinComparator, gains a leading "不限区域" row and goes to the adapter.
 * Typing filters the shared cities list by name substring or pinyin prefix. The letter bar jumps
 * to the first row of the touched letter's section.
 */
package com.melvozo.teacher.main.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvozo.teacher.R;
import com.melvozo.teacher.common.config.Api;
import com.melvozo.teacher.common.log.AppLoggerUtils;
import com.melvozo.teacher.common.pinyin.CharacterParser;
import com.melvozo.teacher.common.pinyin.PinyinComparator;
import com.melvozo.teacher.common.ui.SideBar;
import com.melvozo.teacher.common.ui.edittext.ClearEditText;
import com.melvozo.teacher.common.ui.toast.QToast;
import com.melvozo.teacher.common.util.http.HttpManager;
import com.melvozo.teacher.common.util.sys.FastOk;
import com.melvozo.teacher.main.common.activity.BaseActivity;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.main.teacher.adapter.CityIndexAdapter;
import com.melvozo.teacher.main.teacher.model.City;
import com.squareup.okhttp.Request;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 选择区域
 */
public class AreaActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener, AdapterView.OnItemClickListener, TextWatcher {
    @Bind(R.id.headbar_title)
    TextView headbar_title;
    @Bind(R.id.headbar_left_btn_container)
    View headbar_left_btn_container;

    @Bind(R.id.stickListHeadersListView)
    StickyListHeadersListView mStickListHeadersListView;
    @Bind(R.id.sideBar)
    SideBar mSideBar;
    @Bind(R.id.dialog)
    TextView mDialog;
    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;
    @Bind(R.id.clearEditText)
    ClearEditText mClearEditText;

    //城市列表数据
    private List<City> cities = new ArrayList<City>();
    //城市列表适配器
    private CityIndexAdapter cityAdapter;
    //汉字转换成拼音的类
    private CharacterParser characterParser;
    //根据拼音来排列ListView里面的数据类
    private PinyinComparator pinyinComparator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area);
        ButterKnife.bind(this);
        initView();
        getCityData();
    }

    private void initView() {
        headbar_title.setText(R.string.title_area);
        headbar_left_btn_container.setVisibility(View.VISIBLE);
        // characterParser is shared through getInstance; pinyinComparator is used by every sort in
        // this class.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        //字母块点击事件
        mSideBar.setTextView(mDialog);
        mSideBar.setOnTouchingLetterChangedListener(this);
        //具体item点击事件
        mStickListHeadersListView.setDivider(new ColorDrawable(getResources().getColor(R.color.c_line)));
        mStickListHeadersListView.setOnItemClickListener(this);
        // The adapter starts on the empty cities list; later lists reach it through updateList.
        cityAdapter = new CityIndexAdapter(cities);
        mStickListHeadersListView.setAdapter(cityAdapter);
        mClearEditText.addTextChangedListener(this);
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        List<City> filterDataList = new ArrayList<City>();

        // An empty filter uses the cities list itself, not a copy, so the sort below reorders
        // cities in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDataList = cities;
        } else {
            filterDataList.clear();
            for (City city : cities) {
                String name = city.getArea_name();
                // A city is kept if its name contains the typed text or its getSelling string
                // begins with it; both checks are case sensitive. Example: typing "an" keeps a
                // name whose getSelling string starts with "an".
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDataList.add(city);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDataList, pinyinComparator);
        cityAdapter.updateList(filterDataList);
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        //该字母首次出现的位置
        int position = cityAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            mStickListHeadersListView.setSelection(position);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's current list, which may be a filtered one. Intent
        // only accepts City as an extra if it is Serializable or Parcelable.
        City city = (City) cityAdapter.getItem(position);
        Intent intent=new Intent();
        intent.putExtra("city",city);
        setResult(RESULT_OK, intent);
        onFinish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Each change to the text refilters and re-sorts from the full cities list.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //根据输入框输入值的改变来过滤搜索
        filterData(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 地区数据
     */
    private void getCityData() {
        Map<String, String> params = new HashMap<String, String>();
        // Sent with an empty parameter map.
        HttpManager.postAsyn(Api.baseArea_getProvince, new HttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On failure the list keeps its current contents; only the spinner is hidden and a
                // toast is shown.
                AppLoggerUtils.e(request.toString());
                mProgressBar.setVisibility(View.GONE);
                QToast.toast(AreaActivity.this, R.string.net_error_or_service_exception);
            }

            @Override
            public void onResponse(String json) {
                ApiModel apiModel = FastOk.get(json.toString(), ApiModel.class);
                // A missing data field is passed on to getList as null.
                List<City> temp = FastOk.getList(apiModel.getData() == null ? null : apiModel.getData().toString(), City.class);
                // cities is cleared and refilled rather than replaced, so the adapter and
                // filterData keep using the same list object.
                cities.clear();
                cities.addAll(temp);
                for (City city : cities) {
                    // 汉字转换成拼音
                    String pinyin = characterParser.getSelling(city.getArea_name());
                    // The uppercased first character of the pinyin becomes the section letter;
                    // getSelling must return at least one character here, or substring throws.
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    city.setSortLetter(sortString);
                }
                // 根据a-z进行排序源数据
                Collections.sort(cities, pinyinComparator);
                mProgressBar.setVisibility(View.GONE);
                // The placeholder row is inserted after sorting, so it sits first with an empty
                // area code and the "#" section letter.
                City city = new City();
                city.setArea_code("");
                city.setArea_name("不限区域");
                city.setSortLetter("#");
                cities.add(0, city);
                cityAdapter.updateList(cities);
            }
        }, params);
    }
    /**
     * Issues the same area request as getCityData, but adds no placeholder row and logs each
     * computed sort letter.
     */
    private void getCityDataFromCache() {
        Map<String, String> params = new HashMap<String, String>();
        HttpManager.postAsyn(Api.baseArea_getProvince, new HttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                AppLoggerUtils.e(request.toString());
                mProgressBar.setVisibility(View.GONE);
                QToast.toast(AreaActivity.this, R.string.net_error_or_service_exception);
            }

            @Override
            public void onResponse(String json) {
                ApiModel apiModel = FastOk.get(json.toString(), ApiModel.class);
                List<City> temp = FastOk.getList(apiModel.getData() == null ? null : apiModel.getData().toString(), City.class);
                cities.clear();
                cities.addAll(temp);
                for (City city : cities) {
                    // 汉字转换成拼音
                    String pinyin = characterParser.getSelling(city.getArea_name());
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    AppLoggerUtils.e(sortString);
                    city.setSortLetter(sortString);
                }
                // 根据a-z进行排序源数据
                Collections.sort(cities, pinyinComparator);
                mProgressBar.setVisibility(View.GONE);
                cityAdapter.updateList(cities);
            }
        }, params);
    }

    /**
     * The header's left container closes the screen through onFinish without setting a result.
     */
    @OnClick({R.id.headbar_left_btn_container})
    public void modeSwitch(View view) {
        switch (view.getId()) {
            case R.id.headbar_left_btn_container:
                onFinish();
                break;
        }
    }

    /**
     * Reads a JSON array of cities from the asset file named by params[0] on a background thread,
     * then builds the sorted list on the main thread.
     */
    class MyAsyncTask extends AsyncTask<Object, Integer, String> {
        private Context context;

        public MyAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Object... params) {
            String res = "";
            try {
                InputStreamReader inputReader = new InputStreamReader(context.getResources()
                        .getAssets().open((String) params[0]));
                BufferedReader bufReader = new BufferedReader(inputReader);
                String line = "";
                while ((line = bufReader.readLine()) != null) res += line;
            } catch (Exception e) {
                e.printStackTrace();
                // Any read error yields "", which onPostExecute treats as nothing to show, leaving
                // the progress bar visible.
                res = "";
            }
            return res;
        }

        @Override
        protected void onPostExecute(String s) {
            if (!s.equals("")) {
                // Unlike the network paths, this replaces the cities reference, so filterData and
                // the adapter see the new list only through later use and the updateList call
                // below.
                cities = new Gson().fromJson(s, new TypeToken<ArrayList<City>>() {
                }.getType());
                for (City city : cities) {
                    // 汉字转换成拼音
                    String pinyin = characterParser.getSelling(city.getArea_name());
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    city.setSortLetter(sortString);
                }
                // 根据a-z进行排序源数据
                Collections.sort(cities, pinyinComparator);
                mProgressBar.setVisibility(View.GONE);
                City city = new City();
                city.setArea_code("");
                city.setArea_name("不限区域");
                // Here the placeholder row gets "@" as its section letter, not the "#" used in
                // getCityData.
                city.setSortLetter("@");
                cities.add(0, city);
                cityAdapter.updateList(cities);
            }
        }
    }
}
