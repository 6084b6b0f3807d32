/*
 * Lets the user pick an address keyword through Baidu's suggestion search. The city field is
 * prefilled from the "newCityPoi" argument. Each non-empty edit of the keyword field sends a
 * suggestion request scoped to the current city text, and onGetSuggestionResult lists the results;
 * tapping a result copies its key back into the keyword field. The choice is passed on through the
 * "selectCityName" shared preference: confirming stores the trimmed keyword, or "sx" when it is
 * blank, while the back arrow stores "sx". Both routes then pop the back stack.
 */
package com.galbetia.fragment.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbetia.application.MyApplication;
import com.galbetia.utils.ButtonDelayUtil;
import com.galbetia.utils.SPUtils;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamilySelectpoiFragment extends Fragment implements OnGetSuggestionResultListener {

    public static final String TAG = "FamilySelectpoiFragment";

    @BindView(R.id.city)
    EditText mEditCity;
    @BindView(R.id.sug_list)
    ListView mSugListView;
    @BindView(R.id.searchkey)
    AutoCompleteTextView mKeyWordsView;

    private Unbinder mUnbinder;

    /**
     * Created in initView and destroyed in onDestroyView, so it exists only while the view does.
     */
    private SuggestionSearch mSuggestionSearch = null;

    /**
     * Taken from the "newCityPoi" argument; null when the fragment has no arguments.
     */
    private String cityName;
    private String addressName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            cityName = bundle.getString("newCityPoi");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poisugsearch, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // A null or empty cityName leaves the city field as the layout defines it.
        if (!TextUtils.isEmpty(cityName))
            mEditCity.setText(cityName);
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch
                .setOnGetSuggestionResultListener(this);
        // setThreshold(1) sets the character count for this view's own completion dropdown; the
        // suggestions here are shown in mSugListView instead.
        mKeyWordsView.setThreshold(1);
        mKeyWordsView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Clearing the field sends no request and leaves the last suggestions listed. The
                // city text is read on each keystroke, so editing the city only affects later
                // requests.
                if (cs.length() <= 0) {
                    return;
                }
                /**
                 * 使用建议搜索服务获取建议列表，结果在onGetSuggestionResult()中更新
                 */
                mSuggestionSearch
                        .requestSuggestion((new SuggestionSearchOption())
                                .keyword(cs.toString()).city(mEditCity.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        // Written when the view is built, so the key holds "sx" unless a keyword is confirmed.
        SPUtils.setShareData(getActivity(), "selectCityName", "sx");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The host is cast to both BaseBaseActivity and BaseActivity, so it must be both.
        getActivity().setTitle("选择地址");
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled2(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击返回时回退到上一个fragment
                SPUtils.setShareData(getActivity(), "selectCityName", "sx");
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        ((BaseBaseActivity) getActivity()).setRight3(-1, null);
        ((BaseActivity) getActivity()).setRight("确定");
        ((BaseActivity) getActivity()).setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // changeOrSubmit runs only when ButtonDelayUtil.isFastClick() returns true.
                if (ButtonDelayUtil.isFastClick())
                    changeOrSubmit();
            }
        });
    }

    /**
     * Trims before checking, so input of only spaces counts as blank and stores "sx"; for example,
     * "  Park Rd " stores "Park Rd".
     */
    private void changeOrSubmit() {
        if (TextUtils.isEmpty(mKeyWordsView.getText().toString().trim())) {
            SPUtils.setShareData(getActivity(), "selectCityName", "sx");
        } else
            SPUtils.setShareData(getActivity(), "selectCityName", mKeyWordsView.getText().toString().trim());
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
        // Paired with the new instance that initView creates each time the view is rebuilt.
        mSuggestionSearch.destroy();
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        // A null result or list keeps the previous suggestions on screen.
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }
        // 获取在线建议检索结果
        List<Map<String, String>> sugData = new ArrayList<>();
        for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
            // Entries missing a key, city or district are dropped, so the list can show fewer rows
            // than the search returned.
            if (info.getKey() != null && info.getDistrict() != null && info.getCity() != null) {
                Map<String, String> sugMap = new HashMap<>();
                sugMap.put("key", info.getKey());
                sugMap.put("city", info.getCity());
                sugMap.put("dis", info.getDistrict());
                sugData.add(sugMap);
            }
        }
        // Each reply gets a new adapter that replaces the old rows; the keys "key", "city" and
        // "dis" fill the three row TextViews in that order.
        final SimpleAdapter sugAdapter = new SimpleAdapter(MyApplication.mApplicationContext, sugData,
                R.layout.item_layout, new String[]{"key", "city", "dis"}, new int[]{
                R.id.sug_key, R.id.sug_city, R.id.sug_dis});
        mSugListView.setAdapter(sugAdapter);
        mSugListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView keyWordView = view.findViewById(R.id.sug_key);
                TextView cView = view.findViewById(R.id.sug_city);
                TextView disView = view.findViewById(R.id.sug_dis);

                // Setting the text fires the TextWatcher, so picking a suggestion sends a new
                // request for that key.
                mKeyWordsView.setText(keyWordView.getText().toString().trim());
            }
        });
        sugAdapter.notifyDataSetChanged();
    }

}
