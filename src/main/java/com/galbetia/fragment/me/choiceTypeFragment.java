/*
 * Shows the three kinds in a plain ListView built in code. A tap stores the kind on the host
 * before navigating, so the host must be a PersonalExtendActivity. Kinds other than boiler use pop
 * the back stack at once.
 */
package com.galbetia.fragment.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galbetia.activity.PersonalExtendActivity;
import com.galbetia.application.MyApplication;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.viessmanndemo.R;

/**
 * Picks the kind of a feedback. Feedback on the boiler's use also needs the boiler: the family, then
 * the device, are chosen next (FamilyFragment in mode 4, then unBindFragment).
 */
public class choiceTypeFragment extends Fragment {

    static final String BOILER_USE = "壁挂炉使用";
    /**
     * Row positions index this array directly, so its order is the list's order. The first entry
     * is the one that leads on to the family choice.
     */
    private static final String[] TYPES = {BOILER_USE, "App使用", "其他"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, TYPES));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((PersonalExtendActivity) getActivity()).setChoice_type(TYPES[position]);
                // Compared by value with BOILER_USE, so this branch still holds if the array is
                // reordered.
                if (BOILER_USE.equals(TYPES[position])) {
                    MyApplication.setIsSelectFamily(4);
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.fl_app_constrainer,
                            FamilyFragment.class, "FamilyFragment", true, true);
                } else {
                    // Pops only the top back-stack entry, returning to the screen shown before
                    // this list.
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
        return list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle("反馈类型");
    }
}
